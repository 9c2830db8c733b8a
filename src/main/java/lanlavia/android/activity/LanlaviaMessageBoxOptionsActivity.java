/*
 * Message box hub. It builds a red title bar with a back button, a centered title and a settings
 * icon on the right that logs a custom stats event and opens the settings screen. It then wires
 * three rows: the message and logistics rows open their list screens only when app.isLoggedIn is
 * true and open the login screen otherwise, while the customer-service row opens
 * Lanlavia_SCActivity without a login check. initPageView sets context and the static app before
 * calling setTopbar, because the icon view and the click handlers depend on both.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.stat.StatService;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.AppOverallData;

/**
 * 消息盒子选项页面栏目
 */
@SuppressLint("ResourceAsColor")
public class LanlaviaMessageBoxOptionsActivity extends Lanlavia_Base_Activity {

	/** 当前界面上下文对象 */
	private Context context;

	/**
	 * Static reference to the application object cast to AppApplication, reassigned each time
	 * initPageView runs; the row handlers read its isLoggedIn flag.
	 */
	public static AppApplication app = null;
	private String activityTitle = "消息盒子";

	LinearLayout lanlavia_Message_titleview;

	public RelativeLayout lanlavia_HomePage_TopLayout;

	/** 标题文本大小 */
	protected float topTextSize = 18.0F;
	private TextView topbartitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent();

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		// Sets the inherited ActivityName field to this screen's label.
		ActivityName = "消息盒子";
	}

	private void thisfinish() {
		finish();
	}

	private void setTopbar() {

		// 定义一个TopizLayout到主Layout显示题标部分要容
		this.lanlavia_HomePage_TopLayout = new RelativeLayout(this);
		LinearLayout.LayoutParams lanlavia_HomePage_TopLayout_Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				AppOverallData.getTopHeight());
		lanlavia_HomePage_TopLayout.setLayoutParams(lanlavia_HomePage_TopLayout_Params);
		lanlavia_HomePage_TopLayout.setBackgroundColor(Color.rgb(200, 10, 40));
		lanlavia_Message_titleview.addView(this.lanlavia_HomePage_TopLayout);

		// 退出按钮
		ImageView lanlavia_home_back = new ImageView(this);
		RelativeLayout.LayoutParams searchbuttonParams = new RelativeLayout.LayoutParams(
				AppOverallData.getTopHeight(), AppOverallData.getTopHeight());
		searchbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lanlavia_home_back.setLayoutParams(searchbuttonParams);
		lanlavia_home_back.setBackgroundResource(R.drawable.lanlavia_image_back);
		lanlavia_home_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				thisfinish();
			}
		});
		this.lanlavia_HomePage_TopLayout.addView(lanlavia_home_back);

		TextView topbartitle = new TextView(this);
		topbartitle.setText(activityTitle);
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(topTextSize);
		RelativeLayout.LayoutParams topbartitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topbartitle.setLayoutParams(topbartitleParams);
		this.lanlavia_HomePage_TopLayout.addView(topbartitle);

		// 顶部右边传入设置图标
		float width = (float) (AppOverallData.getTopHeight() * 0.8636363636363636);
		// Built with context, which must already be set by initPageView.
		ImageView allselectiamge = new ImageView(context);
		// Padding is measured in multiples of AppOverallData.dpvalue: 8 on the left, top and
		// bottom and 15 on the right, keeping the icon clear of the right edge.
		allselectiamge.setPadding(8 * AppOverallData.dpvalue, 8
				* AppOverallData.dpvalue, 15 * AppOverallData.dpvalue,
				8 * AppOverallData.dpvalue);
		RelativeLayout.LayoutParams allselectlayoutParams = new RelativeLayout.LayoutParams(
				(int) width, AppOverallData.getTopHeight());
		allselectlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		allselectiamge.setImageResource(R.drawable.lanlavia_personal_setting);
		allselectiamge.setLayoutParams(allselectlayoutParams);
		allselectiamge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The stats event is recorded before the settings screen is launched.
				StatService.trackCustomEvent(context, "消息盒子", "设置");
				Intent settingclick = new Intent(
						LanlaviaMessageBoxOptionsActivity.this.context,
						lanlaviaSettingActivity.class);
				LanlaviaMessageBoxOptionsActivity.this.context
						.startActivity(settingclick);

			}
		});
		this.lanlavia_HomePage_TopLayout.addView(allselectiamge);
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		// context and app must be set before setTopbar and the click listeners, which create views
		// with context and read app.isLoggedIn.
		this.context = this;
		app = (AppApplication) context.getApplicationContext();
		setContentView(R.layout.lanlavia_messagebox_layout);
		// The title container must be looked up before setTopbar adds the bar into it.
		lanlavia_Message_titleview = (LinearLayout) findViewById(R.id.lanlavia_Message_titleview);
		setTopbar();
		// 消息盒子
		LinearLayout messagebox_message = (LinearLayout) findViewById(R.id.messagebox_message);
		messagebox_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showcartpage();
			}
		});
		// 物流信息
		LinearLayout messagebox_logistics = (LinearLayout) findViewById(R.id.messagebox_logistics);
		messagebox_logistics.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showlogistics();
			}
		});
		// 客服消息
		LinearLayout messagebox_customer = (LinearLayout) findViewById(R.id.messagebox_customer);
		messagebox_customer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent kefuIntent = new Intent();
				kefuIntent.setClass(LanlaviaMessageBoxOptionsActivity.this,
						Lanlavia_SCActivity.class);
				startActivity(kefuIntent);
			}
		});

	}

	/**
	 * Opens Hand_All_MessageActivity for a logged-in user; otherwise it opens the login screen
	 * instead.
	 */
	public void showcartpage() {
		if (app.isLoggedIn) {
			Intent searchIntent = new Intent(context,
					Hand_All_MessageActivity.class);
			context.startActivity(searchIntent);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, Lanlavia_Login_Activity.class);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Same login gate as showcartpage, but opens Hand_All_LogisticsMessageActivity.
	 */
	public void showlogistics() {
		if (app.isLoggedIn) {
			Intent searchIntent = new Intent(context,
					Hand_All_LogisticsMessageActivity.class);
			context.startActivity(searchIntent);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, Lanlavia_Login_Activity.class);
			context.startActivity(intent);
		}
	}
}
