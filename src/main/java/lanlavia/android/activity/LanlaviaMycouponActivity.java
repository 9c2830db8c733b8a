/*
 * Shows the user's coupons in two tabs. It splits the list from LanlaviaUtils by kindCode into
 * list1 and list2 and renders each item as an inflated card inside a scrolling vertical
 * LinearLayout. initData fills the lists, and initViews builds both tabs from them. initPageView
 * adds a top-bar filter button whose popup rebuilds the visible tab's cards by status, using
 * isCoupon to pick the tab and showStatus1 or showStatus2 to remember each tab's filter. Adding a
 * coupon number runs addCoupon on a worker thread and reports back to the UI through Handlers.
 */
package lanlavia.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.app.utils.NetWorkUtils;
import lanlavia.android.data.Coupon;
import lanlavia.android.data.utils.LanlaviaUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LanlaviaMycouponActivity extends Lanlavia_Base_Activity {
	TextView tag1;
	TextView tag2;
	LinearLayout layout1;
	LinearLayout layout2;
	LinearLayout contentLayout1;
	LinearLayout contentLayout2;
	/**
	 * list1 holds the kindCode 0 items shown in the first tab; list2 holds the kindCode 1 items
	 * shown in the second tab.
	 */
	ArrayList<Coupon> list1, list2;
	EditText et;
	AppApplication app;

	Dialog addCouponDialog;

	// -1显示所有，0未开始，1过期，2未使用，3已使用
	int showStatus1 = -1;
	int showStatus2 = -1;

	/**
	 * True while the first tab is selected. The tab listeners set it, and the popup filter reads
	 * it to choose which list, status field and content layout to rebuild.
	 */
	private boolean isCoupon = false;

	/* 根据网络状态显示服务器错误或网络错误 */
	Handler showErrorDialogHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			NetWorkUtils nwu = new NetWorkUtils(LanlaviaMycouponActivity.this);
			// The message content is ignored: with a network connection the failure is reported as
			// a server error, otherwise as a network error.
			if (nwu.getNetWorkStatus()) {
				new AlertDialog.Builder(LanlaviaMycouponActivity.this)
						.setTitle(
								getResources().getString(R.string.error))
						.setMessage(
								getResources().getString(
										R.string.server_errormessage))
						.show();
			} else {
				new AlertDialog.Builder(LanlaviaMycouponActivity.this)
						.setTitle(
								getResources().getString(R.string.error))
						.setMessage(
								getResources().getString(
										R.string.net_errormessage)).show();
			}
		};
	};
	/**
	 * Receives the addCoupon outcome from the worker thread. what 0 shows success and reloads,
	 * while what 1 and every other value show the same server error dialog.
	 */
	Handler addHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0){

				new AlertDialog.Builder(LanlaviaMycouponActivity.this)
				.setTitle("添加成功")
				.setMessage(
						"已成功添加").show();
				// 重新加载列表，新添加的优惠券随之显示
				refresh();}

			else if (msg.what ==1){
			new AlertDialog.Builder(LanlaviaMycouponActivity.this)
					.setTitle(
							getResources().getString(R.string.error))
					.setMessage(
							getResources().getString(
									R.string.server_errormessage))
					.show();
		}
		else {
				new AlertDialog.Builder(LanlaviaMycouponActivity.this)
						.setTitle(
								getResources().getString(R.string.error))
						.setMessage(
								getResources().getString(
										R.string.server_errormessage))
						.show();
			}

		};
	};

private PopupWindow pop;
private View poplayout;
private List<View> popitemlist;

private SimpleDateFormat sdf;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
}

@Override
protected void initData() {
	super.initData();	
	app=(AppApplication) getApplication();
	// Month is printed without padding and day with two digits, so month 3 day 5 renders as
	// "-3-05".
	sdf=new SimpleDateFormat("yyyy-M-dd");
	ArrayList<Coupon> list = LanlaviaUtils.getInstance().getCouponList();
	list1 = new ArrayList<Coupon>();
	list2 = new ArrayList<Coupon>();
	// With a null or empty list both tabs stay empty and show the lanlavia_nocoupon text.
	if (list != null && list.size() != 0) {
		for (int i = 0; i < list.size(); i++) {
			Coupon cp = list.get(i);
			// Coupons with any kindCode other than 0 or 1 are put in neither list and are never
			// displayed.
			switch (cp.kindCode) {
			case 0:
				list1.add(cp);
				break;
			case 1:
				list2.add(cp);
				break;
			}
		}
	}
	

}

@Override
protected void initPageView() {
	titleName="我的优惠";
	setContentView(R.layout.lanlavia_mycoupon_activity);
	lanlavia_titleview = (LinearLayout) findViewById(R.id.lanlavia_main_wodeyouhuiqun);

	super.setOnBackButtonListener(new OnBackButtonListener() {
		public void OnBackButton() {
			FinishThis();
		}

	});
	super.supersetTopbar();
	
	// The filter button is built in code and placed at the right of the top bar layout, vertically
	// centered, with a transparent background.
	Button shaixuan = new Button(this);
	shaixuan.setText("筛选");
	shaixuan.setTextColor(Color.WHITE);
	shaixuan.setGravity(Gravity.CENTER);
	shaixuan.setTextSize(17f);
	shaixuan.setBackgroundColor(0x00000000);
	RelativeLayout.LayoutParams shaixuanparams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	shaixuanparams.addRule(RelativeLayout.CENTER_VERTICAL);
	shaixuanparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	shaixuanparams.setMargins(0, 2, 0, 0);
	
	shaixuan.setLayoutParams(shaixuanparams);
	lanlavia_HomePage_TopLayout.addView(shaixuan);
	
	
	poplayout=new LinearLayout(this);
	poplayout=View.inflate(this, R.layout.lanlavia_coupon_poplayout, null);
	
	// A focusable popup with a background drawable and outside touch enabled closes when the user
	// taps outside it.
	pop=new PopupWindow(poplayout,android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,false);
	pop.setFocusable(true);
	pop.setBackgroundDrawable(getResources().getDrawable(R.drawable.panel_background_sodino1));
	pop.setOutsideTouchable(true);
	
	shaixuan.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Tapping the filter button again while the popup is open closes it instead of
			// reopening it.
			if(pop.isShowing()){
				pop.dismiss();
			}else{
				pop.showAsDropDown(v);
			}
			
		}
	});
	
	// These five rows map one-to-one to the status codes chosen below; the switch dispatches on
	// view id, so list order does not matter.
	popitemlist=new ArrayList<View>();
	popitemlist.add(poplayout.findViewById(R.id.lanlavia_coupon_all));
	popitemlist.add(poplayout.findViewById(R.id.lanlavia_coupon_markunused));
	popitemlist.add(poplayout.findViewById(R.id.lanlavia_coupon_markused));
	popitemlist.add(poplayout.findViewById(R.id.lanlavia_coupon_marktimeout));
	popitemlist.add(poplayout.findViewById(R.id.lanlavia_coupon_marktimenotbegin));
	
	for(final View v:popitemlist){
		v.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// DOWN greys the row as press feedback. UP restores white and applies the filter.
				// MOVE restores white without filtering.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundColor(Color.rgb(239, 239, 239));//灰色
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundColor(Color.WHITE);
					
					pop.dismiss();
					// Only the visible tab is refiltered; the other tab keeps its own showStatus
					// value and existing cards.
					if (isCoupon) {
						switch (v.getId()) {

						case R.id.lanlavia_coupon_all:
							showStatus1 = -1;
							break;

						case R.id.lanlavia_coupon_markunused:
							// 未使用
							showStatus1 = 2;
							break;
						case R.id.lanlavia_coupon_markused:
							// 已使用
							showStatus1 = 3;
							break;
						case R.id.lanlavia_coupon_marktimeout:
							// 过期失效
							showStatus1 = 1;
							break;
						case R.id.lanlavia_coupon_marktimenotbegin:
							// 未开始
							showStatus1 = 0;
							break;

						}
						// The old cards must be removed first because setContentLayout1 only
						// appends; otherwise the filtered cards would follow the previous ones.
						contentLayout1.removeAllViews();
						setContentLayout1();

						// setContentLayout1 already adds the lanlavia_nocoupon text when list1 is
						// empty. So this message only appears when the list has items but none
						// match the filter.
						if (contentLayout1.getChildCount() == 0) {
							TextView tv = new TextView(
									LanlaviaMycouponActivity.this);
							tv.setTextColor(Color.BLACK);
							tv.setText("无相应的优惠券信息");
							contentLayout1.addView(tv);
						}

					} else {
						switch (v.getId()) {

						case R.id.lanlavia_coupon_all:
							showStatus2 = -1;
							break;

						case R.id.lanlavia_coupon_markunused:
							// 未使用
							showStatus2 = 2;
							break;
						case R.id.lanlavia_coupon_markused:
							// 已使用
							showStatus2 = 3;
							break;
						case R.id.lanlavia_coupon_marktimeout:
							// 过期失效
							showStatus2 = 1;
							break;
						case R.id.lanlavia_coupon_marktimenotbegin:
							// 未开始
							showStatus2 = 0;
							break;

						}
						// Same rebuild as the first tab, driven by showStatus2 and list2, with its
						// own empty-result text.
						contentLayout2.removeAllViews();
						setContentLayout2();
						if (contentLayout2.getChildCount() == 0) {
							TextView tv = new TextView(
									LanlaviaMycouponActivity.this);
							tv.setTextColor(Color.BLACK);
							tv.setText("无相应的红包信息");
							contentLayout2.addView(tv);
						}

					}
					
					break;
				case MotionEvent.ACTION_MOVE:
					v.setBackgroundColor(Color.WHITE);
					break;
				

				default:
					break;
				}
				// Returning true consumes ACTION_DOWN, which is required for the ACTION_UP that
				// performs the filtering to be delivered to this listener.
				return true;
			}
		});
	}
	
}

public void FinishThis() {
	finish();
}

@Override
protected void initViews() {
	super.initViews();
	// ColorList must exist before setLayout1 and setLayout2 call getView, which indexes into it
	// for every card.
	setColorList();
	tag1 = (TextView) findViewById(R.id.lanlavia_coupon_couponTab1);
	tag2 = (TextView) findViewById(R.id.lanlavia_coupon_couponTab2);

	final int colortagselect = Color.rgb(200, 10, 40);

	tag1.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			isCoupon = true;
			tag1.setBackgroundColor(colortagselect);
			tag1.setTextColor(Color.WHITE);
			tag2.setBackgroundColor(Color.WHITE);
			tag2.setTextColor(Color.GRAY);
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);

		}
	});

	tag2.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			isCoupon = false;
			tag2.setBackgroundColor(colortagselect);
			tag2.setTextColor(Color.WHITE);
			tag1.setBackgroundColor(Color.WHITE);
			tag1.setTextColor(Color.GRAY);
			layout2.setVisibility(View.VISIBLE);
			layout1.setVisibility(View.GONE);
		}
	});
	// layout1 and layout2 are looked up here, after the tab listeners are registered but before
	// performClick below, which uses them.
	layout1 = (LinearLayout) findViewById(R.id.lanlavia_coupon_layout1);
	layout2 = (LinearLayout) findViewById(R.id.lanlavia_coupon_layout2);
	layout1.setPadding(15, 2, 15, 2);
	layout2.setPadding(15, 2, 15, 2);

	contentLayout1 = new LinearLayout(LanlaviaMycouponActivity.this);
	contentLayout1.setLayoutParams(new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT));
	contentLayout1.setOrientation(LinearLayout.VERTICAL);

	contentLayout2 = new LinearLayout(LanlaviaMycouponActivity.this);
	contentLayout2.setLayoutParams(new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT));
	contentLayout2.setOrientation(LinearLayout.VERTICAL);

	// Both tabs are built once here with showStatus -1, so every item of each list is shown until
	// a filter is chosen.
	setLayout1();
	setLayout2();

	addCouponDialog = new ProgressDialog(this);
	addCouponDialog.setTitle("正在添加优惠券");
	
	// Simulating a tap on the first tab sets isCoupon to true, shows layout1 and hides layout2, so
	// the filter initially targets the coupon list.
	tag1.performClick();
}




private void setLayout1() {
	et = (EditText) findViewById(R.id.lanlavia_mycoupon_newnumber);
	LinearLayout buttonAndSpinner = new LinearLayout(this);
	buttonAndSpinner.setLayoutParams(new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT));
	buttonAndSpinner.setOrientation(LinearLayout.HORIZONTAL);
	buttonAndSpinner.setPadding(0, 5, 0, 5);
	Button bt = (Button) findViewById(R.id.lanlavia_mycoupon_addnumber);
	bt.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The text is read on the UI thread before the worker starts, so the thread works with
			// a fixed copy of the entered number.
			final String couponNum = et.getText().toString();
			addCouponDialog.show();
			Thread thread = new Thread() {

				@Override
				public void run() {
					super.run();
					// addCoupon runs off the UI thread. 0 means success, 1 sends the addHandler
					// error, and any other value is routed to the network-aware error dialog.
					int result = LanlaviaUtils.getInstance().addCoupon(
							couponNum);
					if (result == 0) {
						addHandler.sendEmptyMessage(0);
						addCouponDialog.dismiss();
					} else {
						if (result == 1) {
							addCouponDialog.dismiss();
							addHandler.sendEmptyMessage(1);
						} else {
							addCouponDialog.dismiss();
							showErrorDialogHandler.sendEmptyMessage(0);
						}
					}
				}

			};
			thread.start();
		}

	});

	layout1.addView(buttonAndSpinner);

	setContentLayout1();
	ScrollView sv1 = new ScrollView(this);
	sv1.addView(contentLayout1);
	sv1.setVerticalScrollBarEnabled(false);
	layout1.addView(sv1);
}

/**
 * With showStatus1 -1 every item is appended; otherwise only items whose status equals it. For
 * example, 2 keeps only unused coupons. An empty or null list1 instead adds the lanlavia_nocoupon
 * text, ignoring the filter.
 */
private void setContentLayout1() {
	if (list1 != null && list1.size() != 0) {
		for (int i = 0; i < list1.size(); i++) {
			Coupon item = list1.get(i);
			if (showStatus1 == -1) {
				contentLayout1.addView(getView(item));
			} else {
				if (item.status == showStatus1) {
					contentLayout1.addView(getView(item));
				}
			}

		}
	} else {

		TextView tv = new TextView(LanlaviaMycouponActivity.this);
		tv.setText(getResources().getString(R.string.lanlavia_nocoupon));
		tv.setTextColor(Color.BLACK);
		contentLayout1.addView(tv);
	}
}

private void setLayout2() {
	setContentLayout2();
	ScrollView sv2 = new ScrollView(this);
	sv2.addView(contentLayout2);
	sv2.setVerticalScrollBarEnabled(false);
	layout2.addView(sv2);
}

/**
 * Same logic as setContentLayout1, applied to list2 and showStatus2.
 */
private void setContentLayout2() {
	if (list2 != null && list2.size() != 0) {
		for (int i = 0; i < list2.size(); i++) {
			Coupon item = list2.get(i);

			if (showStatus2 == -1) {
				contentLayout2.addView(getView(item));
			} else {
				if (item.status == showStatus2) {
					contentLayout2.addView(getView(item));
				}
			}
		}
	} else {

		TextView tv = new TextView(LanlaviaMycouponActivity.this);
		tv.setText(getResources().getString(R.string.lanlavia_nocoupon));
		tv.setTextColor(Color.BLACK);
		contentLayout2.addView(tv);
	}
}

/**
 * Inflates one card and fills its name, price, validity period and status stamp from the coupon.
 */
private RelativeLayout getView(Coupon item) {
    new View(this);
	RelativeLayout resultLayout = (RelativeLayout) View.inflate(this, R.layout.coupon_item_layout, null);
	
	LinearLayout result = (LinearLayout) resultLayout
			.findViewById(R.id.coupon_itemtitle_Layout);
	

	// Card header colors cycle through the four ColorList entries. nowColorindex is shared by both
	// tabs and persists across rebuilds, so the fifth card built overall gets index 0 again, and a
	// refiltered list may start on any color.
	if (nowColorindex >= ColorList.size()) {
		nowColorindex = 0;
	}

	result.setBackgroundColor(ColorList.get(nowColorindex));
	nowColorindex++;
	
	TextView nameText = (TextView) resultLayout
			.findViewById(R.id.coupon_item_name);
	nameText.setText(item.name);
	
	TextView valueText = (TextView) resultLayout
			.findViewById(R.id.coupon_item_num);
	valueText.setText("￥: " + getPriceString(item.value));
	
	TextView startDateText = (TextView) resultLayout
			.findViewById(R.id.coupon_item_time);
	// With both dates, the range is shown in the sdf pattern. With only a start date, a locale
	// string with a prefix is shown. Without a start date, the layout's default text stays.
	if (item.startDate != null) {
		if (item.endDate != null) {
			startDateText.setText(sdf.format(item.startDate) + "~" + sdf.format(item.endDate));
		} else {
			startDateText.setText("开始时间:"
					+ item.startDate.toLocaleString());
		}
	}

	ImageView statusImage = (ImageView) resultLayout
			.findViewById(R.id.coupon_itemtitle_iamge);

	// -1 marks "no stamp": status 0 and any unlisted status leave the ImageView as inflated.
	int status = -1;
	switch (item.status) {
	case 0:
		// 不可用 时间未到
		status = -1;
		break;
	case 1:

		status = R.drawable.marktimeout;
		break;
	case 2:
		status = R.drawable.markunused;
		break;
	case 3:

		status = R.drawable.markused;
		break;
	}
	if (status != -1) {
		statusImage.setImageResource(status);
	}

	return resultLayout;
}

private List<Integer> ColorList;

private void setColorList() {
	ColorList = new ArrayList<Integer>();
	ColorList.add(Color.rgb(231, 56, 99));
	ColorList.add(Color.rgb(250, 153, 20));
	ColorList.add(Color.rgb(129, 187, 31));
	ColorList.add(Color.rgb(62, 164, 214));
}

private int nowColorindex = 0;




/**
 * Always two decimals with at least one integer digit, so 5 gives "5.00", 12.5 gives "12.50" and
 * 0.3 gives "0.30".
 */
private String getPriceString(float price) {
	String priceString = new String();
	DecimalFormat fnum = new DecimalFormat("##0.00");
	priceString += fnum.format(price);
	return priceString;
}

}
