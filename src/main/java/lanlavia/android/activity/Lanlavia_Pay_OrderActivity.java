/*
 * Shows the confirmation screen after an order is submitted, built almost entirely in code.
 * initData reads the Order passed as the "payInfo" extra, and initViews, which must run after it
 * because it reads payInfo.orderId and totalPrice, sizes the top bar and adds a title, the order
 * number, the price and two buttons to the content layout. The left button opens the order detail
 * screen for this order; the right one returns to the main activity on page 1 and closes this
 * screen. Sizes scale with screenWidth against a 480-pixel reference.
 */
package lanlavia.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.data.Order;

public class Lanlavia_Pay_OrderActivity extends Lanlavia_Base_Activity {
	private static final int PAY_SUCCESS = 1;
	private static final int PAY_FAIL = 2;
	private static final int WAP_SUCCESS = 5;
	private static final int WAP_FAIL = 6;

	String[] methods = { "支付宝支付", "支付宝wap支付" };

	LinearLayout contentLayout;

	Button payButton;

	int payId = 0;

	float totalPrice;

	int payWay;

	String orderId;

	ProgressDialog pd;

	Order payInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initData() {
		super.initData();
		ActivityName = "支付成功页";
		// Requires an extras Bundle holding a serializable Order under "payInfo"; initViews
		// dereferences it without checking.
		payInfo = (Order)getIntent().getExtras().getSerializable("payInfo");
		if(payInfo == null)
		{
		}
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.lanlavia_pay_order_activity);

	}

	@Override
	protected void initViews() {
		super.initViews();

		final ImageView backButton = (ImageView) findViewById(R.id.lanlavia_pay_order_backbutton);
		// Touch handling stands in for a click listener: press shows the pressed background,
		// cancel clears it, release finishes the activity. Returning true consumes every event, so
		// a click listener on this view would never fire.
		backButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					backButton
							.setBackgroundResource(R.drawable.comment_top_backbutton_back);
					break;
				case MotionEvent.ACTION_CANCEL:
					backButton.setBackgroundDrawable(null);
					break;
				case MotionEvent.ACTION_UP:
					finish();
					break;
				}
				return true;
			}
		});

		// A 70-pixel square on a 480-wide screen, scaled with integer math; for screenWidth 720
		// this is 720*70/480 = 105 pixels.
		LayoutParams bparams = new LinearLayout.LayoutParams(screenWidth * 70
				/ 480, screenWidth * 70 / 480);
		backButton.setLayoutParams(bparams);
		backButton.setPadding(5, 5, 5, 5);
		backButton.setScaleType(ImageView.ScaleType.FIT_XY);
		// Given the same size, padding and scale type as the back button.
		ImageView spaceButton = (ImageView) findViewById(R.id.lanlavia_cart_top_searchbutton);
		LayoutParams spaceparams = new LinearLayout.LayoutParams(screenWidth
				* 70 / 480, screenWidth * 70 / 480);
		spaceButton.setLayoutParams(spaceparams);
		spaceButton.setPadding(5, 5, 5, 5);
		spaceButton.setScaleType(ImageView.ScaleType.FIT_XY);

		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.lanlavia_pay_order_titlelayout);
		// Full width and as tall as the top-bar buttons, so on a 720-pixel screen the bar is 720
		// by 105.
		LayoutParams params = new LinearLayout.LayoutParams(
				screenWidth, screenWidth * 70 / 480);
		titleLayout.setLayoutParams(params);

		contentLayout = (LinearLayout) findViewById(R.id.lanlavia_pay_order_contentlayout);

		contentLayout.setOrientation(LinearLayout.VERTICAL);
		TextView titleText = new TextView(this);
		LayoutParams tempParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleText.setLayoutParams(tempParams);
		titleText.setText("您的订单已经提交成功");
		titleText.setTextColor(Color.BLACK);
		titleText.setBackgroundResource(R.color.lanlavia_orderdetail_gray);
		titleText.setTextSize(18);
		titleText.setPadding(20, 10, 0, 5);
		contentLayout.addView(titleText);
		LinearLayout orderLayout = new LinearLayout(this);
		orderLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams payLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		orderLayout.setLayoutParams(payLayoutParams);
		TextView orderText = new TextView(this);
		LayoutParams orderTextParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		orderText.setLayoutParams(orderTextParams);
		orderText.setText("订单号：" + payInfo.orderId);
		orderText.setTextSize(15);
		orderText.setTextColor(Color.BLACK);
		orderText.setPadding(20, 10, 0, 5);
		orderLayout.addView(orderText);

		LinearLayout priceLayout = new LinearLayout(this);
		priceLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams priceLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		priceLayout.setLayoutParams(priceLayoutParams);
		TextView priceText = new TextView(this);
		LayoutParams priceTextParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		priceText.setLayoutParams(priceTextParams);
		priceText.setText("订单价格：" + payInfo.totalPrice + " 元");
		priceText.setTextSize(15);
		priceText.setTextColor(Color.BLACK);
		priceText.setPadding(20, 10, 0, 5);
		priceLayout.addView(priceText);

		LinearLayout buttonLayout = new LinearLayout(this);
		buttonLayout.setPadding(0, 20, 0, 0);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER);
		LayoutParams buttonLayoutParam = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		buttonLayout.setLayoutParams(buttonLayoutParam);
		// Each button is 2/5 of the width plus 20 wide and 1/7 of the width tall, with margins of
		// width/20 - 20 on the left and width/20 on the right, so two buttons add up to the screen
		// width. For 720: 308 wide plus 16 and 36 of margin gives 360 each, 720 in total, and a
		// height of 102.
		ViewGroup.MarginLayoutParams margin2 = new ViewGroup.MarginLayoutParams(screenWidth * 2 / 5
				+ 20, screenWidth * 1 / 7);
		margin2.setMargins((screenWidth / 20) - 20, 0,
				screenWidth / 20, 0);
		payButton = new Button(this);
		// Each button gets its own LinearLayout.LayoutParams built from the shared margin2, so
		// both share size and margins.
		payButton.setLayoutParams(new LinearLayout.LayoutParams(margin2));
		payButton.setText("我的订单");
		payButton.setTextColor(Color.WHITE);
		payButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.blue_button_off));
		Button cancelButton = new Button(this);
		cancelButton.setLayoutParams(new LinearLayout.LayoutParams(margin2));
		cancelButton.setText("返回首页");
		cancelButton.setTextColor(Color.WHITE);
		cancelButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.blue_button_off));
		buttonLayout.addView(payButton);
		buttonLayout.addView(cancelButton);

		// Added after the title, so the rows read title, order number, price, buttons.
		contentLayout.addView(orderLayout);
		contentLayout.addView(priceLayout);
		contentLayout.addView(buttonLayout);

		payButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the order detail screen; this activity stays on the back stack.
				Intent intent = new Intent();
				intent.putExtra("orderId", payInfo.orderId);
				intent.putExtra("orderPrice", payInfo.totalPrice + ""); // 订单详情页按字符串读取
				intent.setClass(Lanlavia_Pay_OrderActivity.this,
						LanlaviaOrderDetailActivity.class);
				startActivity(intent);
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Goes to the main activity with "showpage" 1 and then finishes, so Back does not
				// return here.
				Intent intent = new Intent();
				intent.setClass(Lanlavia_Pay_OrderActivity.this,
						Lanlavia_Main_Activity.class);
				intent.putExtra("showpage", 1);
				startActivity(intent);
				finish();
			}
		});

	}
}
