/*
 * Shows one review block per item of the order passed in the intent, each with the item's picture,
 * name, detail, a five-star rating bar and a multi-line text box, followed by a submit button.
 * Building a block appends its rating bar and text box to rateList and editList, so index i in
 * both lists matches order.itemList index i. On submit the texts and integer ratings are gathered
 * on the UI thread, then a worker thread sends them through LanlaviaShoppingUtils and either
 * finishes the screen or asks showErrorDialogHandler to show an error. A separate thread reports a
 * statistics event at the same time.
 */
package lanlavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.ImageUtils;
import lanlavia.android.app.utils.NetWorkUtils;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.Order;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;

import java.util.ArrayList;

public class LanlaviaCommentActivity extends Lanlavia_Base_Activity {
    LinearLayout lanlavia_order_titleview;
    LinearLayout lanlavia_order_contextview;
    /**
     * Read from the intent's "Order" extra in initData; a null order or an empty item list makes
     * initViews show a placeholder text instead of the form.
     */
    Order order;
    LinearLayout contentLayout;
    /**
     * Both lists are filled by getView in item order, and the submit handler relies on that order
     * to pair each text and rating with its item.
     */
    ArrayList<EditText> editList = new ArrayList<EditText>();
    ArrayList<RatingBar> rateList = new ArrayList<RatingBar>();
    ProgressDialog pd;
    private float dpSize;
    /**
     * Created in initViews before any getView call; every item image reuses this one params
     * object.
     */
    private LayoutParams imageparams;
    private ImageUtils iu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        ActivityName = "评价页 ";
        order = (Order) this.getIntent().getExtras().getSerializable("Order");
    }

    @Override
    protected void initPageView() {
        this.setContentView(R.layout.lanlavia_comment_activity);
        // The title container must be found before setTopbar adds the bar to it.
        lanlavia_order_titleview = (LinearLayout) this
                .findViewById(R.id.lanlavia_comment_titlelayout);
        lanlavia_order_contextview = (LinearLayout) this
                .findViewById(R.id.lanlavia_comment_contentlayout);
        setTopbar();
        iu = ImageUtils.getInstance(this);

    }

    public RelativeLayout lanlavia_HomePage_TopLayout;

    private void setTopbar() {

        lanlavia_HomePage_TopLayout = new RelativeLayout(this);
        LayoutParams lanlavia_HomePage_TopLayout_Params = new LayoutParams(
                LayoutParams.MATCH_PARENT, AppOverallData.getTopHeight());
        lanlavia_HomePage_TopLayout.setLayoutParams(lanlavia_HomePage_TopLayout_Params);
        lanlavia_HomePage_TopLayout.setBackgroundColor(Color.rgb(200, 10, 40));
        lanlavia_order_titleview.addView(lanlavia_HomePage_TopLayout);

        ImageView lanlavia_home_back = new ImageView(this);
        // The back image is a square as tall as the bar, pinned to the left, while the title is
        // centered over the whole bar.
        RelativeLayout.LayoutParams searchbuttonParams = new RelativeLayout.LayoutParams(
                AppOverallData.getTopHeight(), AppOverallData.getTopHeight());
        searchbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lanlavia_home_back.setLayoutParams(searchbuttonParams);
        lanlavia_home_back.setBackgroundResource(R.drawable.lanlavia_image_back);
        lanlavia_home_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishThis();
            }
        });
        lanlavia_HomePage_TopLayout.addView(lanlavia_home_back);

        TextView topbartitle = new TextView(this);
        topbartitle.setText("评论");
        topbartitle.setTextColor(android.graphics.Color.WHITE);
        topbartitle.setTextSize(topTextSize);
        RelativeLayout.LayoutParams topbartitleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        topbartitle.setLayoutParams(topbartitleParams);
        lanlavia_HomePage_TopLayout.addView(topbartitle);
    }

    protected float topTextSize = 18f;

    // -----------------------------------------------------------------------------
    // 方法名：FinishThis
    // 详细描述：当点击某个view或者控件时，调用方法，直接finish此Activity
    // 参数：
    // 返回值：void
    // 异常：
    // -----------------------------------------------------------------------------
    public void FinishThis() {
        this.finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        pd = new ProgressDialog(this);
        pd.setTitle("正在提交");
        dpSize = AppOverallData.getDpValue(this);
        // Item images are 80 by 70 dp; with a dpSize of 2 that is 160 by 140 pixels.
        imageparams = new LinearLayout.LayoutParams((int) (80 * dpSize),
                (int) (70 * dpSize));
        // Same layout id that initPageView stored in lanlavia_order_contextview.
        contentLayout = (LinearLayout) findViewById(R.id.lanlavia_comment_contentlayout);
        if (order == null || order.itemList == null
                || order.itemList.size() == 0) {
            TextView tv = new TextView(this);
            tv.setTextSize(16);
            tv.setTextColor(Color.BLACK);
            tv.setText("无可评论商品");
            tv.setPadding(15, 5, 5, 5);
            contentLayout.addView(tv);
        } else {
            for (int i = 0; i < order.itemList.size(); i++) {
                contentLayout.addView(getView(order.itemList.get(i)));
            }
            // The submit row is the full screen width and an eighth of it tall, with the button a
            // third of the width at the right; at a width of 720 that is a 720 by 90 row holding a
            // 240 by 90 button.
            RelativeLayout commitLayout = new RelativeLayout(this);
            commitLayout.setLayoutParams(new LayoutParams(
                    screenWidth, screenWidth / 8));
            Button commitButton = new Button(this);
            commitButton.setTextColor(Color.WHITE);
            commitButton.setBackgroundResource(R.drawable.button_blue);
            commitButton.setText("提交评论");
            RelativeLayout.LayoutParams commitButtonParams = new RelativeLayout.LayoutParams(
                    screenWidth / 3, screenWidth / 8);
            commitButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            commitButton.setLayoutParams(commitButtonParams);
            commitButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The progress dialog is shown before the input is collected and is dismissed
                    // only inside the commit thread.
                    pd.show();
                    final ArrayList<String> strList = new ArrayList<String>();

                    if (editList != null && editList.size() > 0) {
                        // One string per text box in list order; a box with no readable text gets
                        // a placeholder string so strList stays aligned with the items.
                        for (int i = 0; i < editList.size(); i++) {
                            if (editList.get(i) != null
                                    && editList.get(i).getText() != null
                                    && editList.get(i).getText().toString() != null) {
                                strList.add(editList.get(i).getText()
                                        .toString());
                            } else {
                                strList.add("无评论内容··");
                            }
                        }
                    }
                    if (rateList != null && rateList.size() > 0) {
                        for (int i = 0; i < rateList.size(); i++) {
                            // The guard keeps the index inside itemList; getRating is cast down,
                            // so 3.5 stars becomes a rate of 3.
                            if (order.itemList.size() > i) {
                                order.itemList.get(i).rate = (int) (rateList
                                        .get(i).getRating());
                            }
                        }
                    }
                    // The network call runs off the UI thread; on success the screen finishes, on
                    // failure message 0 goes to showErrorDialogHandler so the dialog is built on
                    // the thread that owns that Handler.
                    Thread commitThread = new Thread() {
                        public void run() {
                            super.run();
                            if (LanlaviaShoppingUtils.getInstance().commintComment(
                                    order.orderId, order.itemList, strList)) {
                                pd.dismiss();
                                finish();
                            } else {
                                pd.dismiss();
                                showErrorDialogHandler.sendEmptyMessage(0);
                            }
                        }
                    };
                    commitThread.start();

                    // 上传统计信息
                    Thread statisticsThread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            LanlaviaUtils.getInstance().statistics("message",
                                    order.orderId, "订单评论",
                                    LanlaviaCommentActivity.this);
                        }
                    };
                    statisticsThread.start();
                }

            });
            commitLayout.addView(commitButton);

            contentLayout.addView(commitLayout);
        }
    }

    /**
     * Created with the activity, so it is bound to the Looper of the thread that constructs the
     * activity. It ignores the message code: when the network reports as connected the failure is
     * shown as a server error, otherwise as a network error.
     */
    Handler showErrorDialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NetWorkUtils nwu = new NetWorkUtils(LanlaviaCommentActivity.this);
            if (nwu.getNetWorkStatus()) {
                new AlertDialog.Builder(LanlaviaCommentActivity.this)
                        .setTitle(getResources().getString(R.string.error))
                        .setMessage(
                                getResources().getString(
                                        R.string.server_errormessage)).show();
            } else {
                new AlertDialog.Builder(LanlaviaCommentActivity.this)
                        .setTitle(getResources().getString(R.string.error))
                        .setMessage(
                                getResources().getString(
                                        R.string.net_errormessage)).show();
            }
        }
    };

    private LinearLayout getView(Order.OrderItem item) {
        // Each item starts with a rate of 1; the submit handler later overwrites it with the value
        // of this item's rating bar.
        item.rate = 1;
        int padding1 = (int) (3 * dpSize);

        LinearLayout result = new LinearLayout(this);
        result.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        result.setOrientation(LinearLayout.VERTICAL);
        result.setPadding(0, 0, 0, (int) (10 * dpSize));
        // This second setPadding call is the one in effect: with dpSize 2, padding1 is 6 pixels,
        // giving 6 on top, left and bottom and 12 on the right.
        result.setPadding(padding1, padding1, padding1 * 2, padding1);

        LinearLayout InfoLayout = new LinearLayout(this);
        InfoLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        InfoLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView itemImage = new ImageView(this);

        itemImage.setLayoutParams(imageparams);
        // Right padding of 10 dp keeps the text column away from the picture.
        itemImage.setPadding(0, 0, (int) (10 * dpSize), 0);
        iu.setBitmapToListImageView(item.imgUrl, itemImage, true, 2);
        InfoLayout.addView(itemImage);

        LinearLayout textLayout = new LinearLayout(this);
        textLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textLayout.setOrientation(LinearLayout.VERTICAL);

        TextView nameText = new TextView(this);
        nameText.setTextColor(Color.BLACK);
        nameText.setText(item.name);
        nameText.setTextSize(16);
        textLayout.addView(nameText);

        TextView tagText = new TextView(this);
        tagText.setTextColor(Color.GRAY);
        tagText.setText(item.detail);
        tagText.setTextSize(14);
        textLayout.addView(tagText);

        InfoLayout.addView(textLayout);
        result.addView(InfoLayout);

        TextView rateText = new TextView(this);
        rateText.setTextColor(getResources()
                .getColor(
                        R.color.lanlavia_goodlist_word1));
        rateText.setTextSize(14);
        rateText.setText("评分：");
        rateText.setPadding(0, 0, 5, 0);

        LinearLayout rateLayout = new LinearLayout(this);
        rateLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        rateLayout.setOrientation(LinearLayout.HORIZONTAL);
        rateLayout.setPadding(5, 5, 5, 10);

        // The bar comes from the myratingbar layout, is limited to five stars and preset to a full
        // five, and is recorded in rateList at this item's position.
        RatingBar startRatingBar = (RatingBar) View.inflate(this,
                R.layout.myratingbar, null);
        startRatingBar.setNumStars(5);
        startRatingBar.setRating(5);
        rateList.add(startRatingBar);

        rateLayout.addView(rateText);
        rateLayout.addView(startRatingBar);

        result.addView(rateLayout);

        // A multi-line box a third of the screen width tall, with text starting at the top; it is
        // recorded in editList so its text is sent for this item.
        EditText et = new EditText(this);
        et.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 3));
        et.setGravity(Gravity.TOP);
        et.setSingleLine(false);
        editList.add(et);
        result.addView(et);

        return result;
    }

}
