/*
 * Hosts the five main tabs as views stacked in ContextLayout and shows one at a time. For the cart
 * and personal tabs it overlays a login view in popwins when the user is logged out. Every tab
 * change goes through showPage: bottom-menu clicks via tabHandler, the showpage extra at start and
 * in onNewIntent, results from the settings and order screens, login success and returning from
 * registration. nowpage records the visible tab so showPage can hide it and reload the right one.
 * The lifecycle callbacks check bottomMenu first, because onCreate builds nothing when there is no
 * SD card.
 */
package lanlavia.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lanlavia.android.R;
import lanlavia.android.data.LifeData;
import lanlavia.android.views.BottomMenu;

/**
 * 主界面：首页、微生活、品牌、购物车、我的 五个页面和底部菜单；未登录时购物车和我的显示登录页（popwins）
 */
public class Lanlavia_Main_Activity extends Lanlavia_Base_Activity {
	private Lanlavia_Main_homepage homepage;
	private Lanlavia_Main_Life lifepage;
	private Lanlavia_Main_brandspage brandspage;
	private Lanlavia_Main_cartpage_V2 cartpage;
	private Lanlavia_Main_personalpage personalpage;
	private Lanlavia_Main_loginpage loginpage;
	private BottomMenu bottomMenu;
	private LinearLayout popwins;
	/** 当前显示的页面 1：首页 2：微生活 3：品牌 4：购物车 5：我的 */
	private int nowpage = 0;

	/** 底部菜单点击后切换页面 */
	private Handler tabHandler = new Handler() {
		// BottomMenu puts the tab index in msg.what.
		public void handleMessage(Message msg) {
			showPage(msg.what);
		}
	};

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.lanlavia_main_layout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 没有SD卡时父类只显示提示框
		if (!isSdCardMount())
			return;
		ActivityName = "主界面";
		RelativeLayout contextLayout = (RelativeLayout) findViewById(R.id.ContextLayout);
		popwins = (LinearLayout) findViewById(R.id.popwins);
		// 首页先创建：它设置 AppOverallData 的 context 和 app，其他页面要用
		homepage = new Lanlavia_Main_homepage(this, CreateLayoutHandler);
		lifepage = new Lanlavia_Main_Life(this, CreateLayoutHandler);
		brandspage = new Lanlavia_Main_brandspage(this, CreateLayoutHandler);
		cartpage = new Lanlavia_Main_cartpage_V2(this, CreateLayoutHandler);
		personalpage = new Lanlavia_Main_personalpage(this, CreateLayoutHandler);
		// Every tab starts hidden; showPage makes exactly one visible.
		View[] pages = { homepage, lifepage, brandspage, cartpage, personalpage };
		for (View page : pages) {
			page.setVisibility(View.GONE);
			contextLayout.addView(page);
		}
		lifepage.setOnShareClickListener(new Lanlavia_Main_Life.OnShareClickListener() {
			public void OnShareClick(LifeData data) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_SUBJECT, data.title);
				share.putExtra(Intent.EXTRA_TEXT, data.title + " " + data.share_url);
				startActivity(Intent.createChooser(share, "分享"));
			}
		});
		personalpage.setOnSettingClickListener(new Lanlavia_Main_personalpage.OnSettingClickListener() {
			public void OnSettingClick() {
				// onActivityResult does not look at request codes 1 and 3. Any returned data
				// intent switches to its showpage extra or reloads the current tab.
				startActivityForResult(new Intent(Lanlavia_Main_Activity.this, lanlaviaSettingActivity.class), 1);
			}
		});
		personalpage.setOnOrderCheckListener(new Lanlavia_Main_personalpage.OnOrderCheckListener() {
			public void OnOrderCheck(Intent intent) {
				startActivityForResult(intent, 3);
			}
		});
		loginpage = new Lanlavia_Main_loginpage(this, CreateLayoutHandler);
		loginpage.setBackgroundColor(Color.rgb(255, 255, 255));
		loginpage.setloginSuccessListener(new Lanlavia_Main_loginpage.loginSuccessListener() {
			public void loginSuccess() {
				// Re-showing the current tab hides the login overlay, since the user is now logged
				// in, and loads that tab's data.
				showPage(nowpage);
			}
		});
		loginpage.setregistrationbuttomclick(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Lanlavia_Main_Activity.this, Lanlavia_Registration_Activity.class));
			}
		});
		popwins.addView(loginpage);
		bottomMenu = new BottomMenu(this, tabHandler, popwins);
		((LinearLayout) findViewById(R.id.BottomLayout)).addView(bottomMenu);
		// Defaults to 1; showPage also turns out-of-range values into 1.
		showPage(getIntent().getIntExtra("showpage", 1));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see the newest extras.
		setIntent(intent);
		if (bottomMenu != null)
			showPage(intent.getIntExtra("showpage", 1));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从注册页回来时已登录：当前页去掉登录页并加载，同 loginSuccess
		if (bottomMenu != null && popwins.getVisibility() == View.VISIBLE && BottomMenu.app.isLoggedIn)
			showPage(nowpage);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no data intent leaves the tab alone. Data without a showpage extra reloads
		// the current tab.
		if (data != null && bottomMenu != null) {
			showPage(data.getIntExtra("showpage", nowpage));
		}
	}

	/**
	 * Maps 2 to 5 to their pages. 1 (home) and any other value give null, so callers handle home
	 * separately and only pass indexes above 1.
	 */
	private Lanlavia_Main_Basepage getBasepage(int index) {
		switch (index) {
		case 2:
			return lifepage;
		case 3:
			return brandspage;
		case 4:
			return cartpage;
		case 5:
			return personalpage;
		}
		return null;
	}

	/** 切换到第 index 个页面 */
	private void showPage(int index) {
		// For example, 0 or 7 become 1, the home tab.
		if (index < 1 || index > 5)
			index = 1;
		// The menu highlight is updated even when the tab does not change.
		bottomMenu.ChangeSelected(index);
		// Views are hidden and shown only on a real change; selecting the same tab again goes
		// straight to reloading.
		if (index != nowpage) {
			if (nowpage == 1) {
				// Home has its own popup, which is closed before the tab is hidden.
				homepage.HidePpo();
				homepage.setVisibility(View.GONE);
			} else if (nowpage > 1) {
				getBasepage(nowpage).setVisibility(View.GONE);
			}
			(index == 1 ? homepage : getBasepage(index)).setVisibility(View.VISIBLE);
		}
		nowpage = index;
		// 购物车和我的：未登录时显示登录页，登录后每次进入都重新加载
		if (index >= 4) {
			popwins.setVisibility(BottomMenu.app.isLoggedIn ? View.GONE : View.VISIBLE);
			if (!BottomMenu.app.isLoggedIn)
				return;
			// Reset before each load of these two tabs while logged in. When logged out, the
			// method returned above, so nothing is loaded behind the overlay.
			getBasepage(index).AccessToData = false;
		}
		// Home and tabs 2 and 3 are reloaded on every call too, including when the same tab is
		// selected again.
		loadPage(index);
	}

	private void loadPage(int index) {
		if (index == 1) {
			homepage.AccessTodata();
		} else if (index > 1) {
			getBasepage(index).AccessTodata();
		}
	}
}
