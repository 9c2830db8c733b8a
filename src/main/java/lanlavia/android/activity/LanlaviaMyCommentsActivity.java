/*
 * Lists the user's own product reviews and deletes one after a confirmation dialog. initData loads
 * the list with getMyComment, and initViews clears contentLayout and adds one row per review, or a
 * notice when there are none. Each row's delete button asks for confirmation and then calls
 * deleteComment. That runs the server call on a worker thread and reports to deleteHandler, which
 * calls refresh on success.
 */
package lanlavia.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.ImageUtils;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.MyComment;
import lanlavia.android.data.utils.LanlaviaUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 我的评论：列出自己发表的商品评价，可删除
 */
public class LanlaviaMyCommentsActivity extends Lanlavia_Base_Activity {
	LinearLayout contentLayout;
	ArrayList<MyComment> list;
	private ImageUtils iu;
	/**
	 * The month is not zero-padded while the day is, and hours use the 24-hour clock.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd HH:mm");

	/** 1 删除成功，重新加载；0 删除失败 */
	Handler deleteHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				Toast.makeText(LanlaviaMyCommentsActivity.this, "评论已删除", Toast.LENGTH_SHORT).show();
				// Reloading goes through the base class rather than removing the single row here.
				refresh();
			} else {
				Toast.makeText(LanlaviaMyCommentsActivity.this, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initPageView() {
		ActivityName = "我的评论界面";
		titleName = "我的评论";
		setContentView(R.layout.lanlavia_mycomment_activity);
		lanlavia_titleview = (LinearLayout) findViewById(R.id.lanlavia_mycomment_titlelayout);
		setOnBackButtonListener(new OnBackButtonListener() {
			public void OnBackButton() {
				finish();
			}
		});
		supersetTopbar();
		iu = ImageUtils.getInstance(this);
	}

	@Override
	protected void initData() {
		super.initData();
		list = LanlaviaUtils.getInstance().getMyComment();
	}

	@Override
	protected void initViews() {
		super.initViews();
		contentLayout = (LinearLayout) findViewById(R.id.lanlavia_comment_contentlayout);
		// Clearing first means that rebuilding the page starts from an empty layout instead of
		// appending duplicate rows.
		contentLayout.removeAllViews();
		if (list.size() == 0) {
			TextView tv = new TextView(this);
			tv.setText("您还没有发表过评论");
			tv.setTextColor(Color.BLACK);
			tv.setPadding(20, 20, 20, 20);
			contentLayout.addView(tv);
			return;
		}
		for (MyComment comment : list) {
			contentLayout.addView(getItemView(comment));
		}
	}

	private View getItemView(final MyComment comment) {
		// The dp factor turns the 70-unit thumbnail size into pixels for the current screen
		// density.
		float dp = AppOverallData.getDpValue(this);
		LinearLayout item = new LinearLayout(this);
		item.setOrientation(LinearLayout.HORIZONTAL);
		item.setBackgroundColor(Color.WHITE);
		item.setPadding(10, 10, 10, 10);
		ImageView image = new ImageView(this);
		image.setLayoutParams(new LinearLayout.LayoutParams((int) (70 * dp), (int) (70 * dp)));
		// Only URLs that start with http are loaded; any other value leaves an empty image at the
		// fixed size, so rows stay aligned.
		if (comment.imgUrl != null && comment.imgUrl.startsWith("http")) {
			iu.setBitmapToImageView(comment.imgUrl, image, true);
		}
		item.addView(image);
		LinearLayout texts = new LinearLayout(this);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(15, 0, 0, 0);
		// Zero width with weight 1 makes the text column take whatever width is left between the
		// thumbnail and the delete button.
		texts.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		TextView name = new TextView(this);
		name.setText(comment.name);
		name.setTextColor(Color.BLACK);
		texts.addView(name);
		// A small, read-only five-star bar; setRating takes the comment's rate as is.
		RatingBar rate = new RatingBar(this, null, android.R.attr.ratingBarStyleSmall);
		rate.setNumStars(5);
		rate.setIsIndicator(true);
		rate.setRating(comment.rate);
		texts.addView(rate);
		TextView content = new TextView(this);
		content.setText(comment.content);
		content.setTextColor(Color.DKGRAY);
		texts.addView(content);
		if (comment.date != null) {
			TextView date = new TextView(this);
			date.setText(sdf.format(comment.date));
			date.setTextColor(Color.GRAY);
			texts.addView(date);
		}
		item.addView(texts);
		TextView delete = new TextView(this);
		delete.setText("删除");
		delete.setTextColor(Color.rgb(200, 10, 40));
		delete.setGravity(Gravity.CENTER);
		delete.setPadding(15, 15, 15, 15);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(LanlaviaMyCommentsActivity.this).setTitle("删除评论")
						.setMessage("是否删除该评论")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The commentId comes from the comment captured when this row was
								// built, so each dialog deletes its own row's comment.
								deleteComment(comment.commentId);
							}
						}).setNegativeButton("取消", null).show();
			}
		});
		item.addView(delete);
		return item;
	}

	private void deleteComment(final String commentId) {
		new Thread() {
			public void run() {
				super.run();
				// The utility takes a list of ids, so the single id is wrapped in a one-element
				// list.
				ArrayList<String> ids = new ArrayList<String>();
				ids.add(commentId);
				deleteHandler.sendEmptyMessage(LanlaviaUtils.getInstance().deleteComment(ids) ? 1 : 0);
			}
		}.start();
	}
}
