/*
 * Hosts a third-party login web page in a WebView, loading the URL passed in the "threadurl"
 * intent extra, under a red top bar with a back button and a centred title. setContextView expects
 * initData to have set threadurl and initPageView to have found the content layout before
 * initViews calls it. The WebViewClient checks each URL against two prefixes. For the key
 * callback, it stores the text after the last '?' as the user key on the shared AppApplication,
 * marks the user logged in, clears WebView cache and cookies, and finishes. The session prefix
 * only finishes the activity.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.Order;

import java.util.ArrayList;

public class Lanlavia_Main_ThreadLogin extends Lanlavia_Base_Activity {
	private String threadurl;
	private Context context;
	/**
	 * Static, and set in initData; the WebViewClient callbacks write the login key and logged-in
	 * flag through it.
	 */
	public static   AppApplication app;
	LinearLayout lanlavia_order_titleview;
	RelativeLayout lanlavia_order_contextview;
	public RelativeLayout lanlavia_HomePage_TopLayout;
	/**
	 * Created on the first ordinary page start and reused for later pages; it stays null until
	 * then.
	 */
	private ProgressDialog pd;
	private ArrayList<Order> list;
	protected float topTextSize = 18;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		context = this;
		ActivityName = "第三方登录";
		app = (AppApplication) this.getApplication();
		threadurl = this.getIntent().getStringExtra("threadurl");
	}

	@Override
	protected void initPageView() {
		setContentView(R.layout.lanlavia_order_view_layout);
		lanlavia_order_titleview = (LinearLayout) findViewById(R.id.lanlavia_order_titleview);
		lanlavia_order_contextview = (RelativeLayout) findViewById(R.id.lanlavia_order_contextLayout);
		setTopbar();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setContextView();

	}

	public void ToastShow(String text) {
		Toast.makeText(this, text, 100).show();
	}

	/**
	 * 加载第三方登录页面
	 * 
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setContextView() {
		// Drops any earlier WebView so the content area holds only the one built here.
		lanlavia_order_contextview.removeAllViews();
		WebViewClient wvc = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean disableLoad = false;
				/** 判断当前链接是否是回调页 */
				String startUrl = "http://url/?Key";
				if (url.startsWith(startUrl)) {
					int length = url.length();
					int index = url.lastIndexOf("?");
					url = url.substring(index + 1, length);
					app.setUserKey(url);

					app.setLoggedIn(true);

					// Wipes cache and every cookie so a later login page starts without this
					// session's web state.
					view.clearCache(true);
					CookieManager cm;
					cm = CookieManager.getInstance();
					cm.removeAllCookie();

					Intent intent = new Intent();
					intent.setClass(Lanlavia_Main_ThreadLogin.this,
							Lanlavia_Main_Activity.class);
					intent.putExtra("showpage", 5);
					startActivity(intent);
					Lanlavia_Main_ThreadLogin.this.finish();

					/** 拦截加载该url */
					disableLoad = true;
				} else if (url.startsWith("http://url/?sessionId")) {
					Lanlavia_Main_ThreadLogin.this.finish();
					/** 拦截加载该url */
					disableLoad = true;
				}
				// Returning true stops the WebView from loading a matched callback URL; false lets
				// any other URL load normally.
				if (disableLoad)
					return true;
				else
					return false;
			}

			// 网页开始加载
			@SuppressLint({ "InlinedApi", "NewApi" })
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				// Handles the same two prefixes for loads that reach onPageStarted. Unlike
				// shouldOverrideUrlLoading, it does not start the main activity; it only finishes.
				String startUrl = "http://url/?Key";
				if (url.startsWith(startUrl)) {

					int length = url.length();
					int index = url.lastIndexOf("?");
					url = url.substring(index + 1, length);

					app.setUserKey(url);

					app.setLoggedIn(true);

					view.clearCache(true);
					CookieManager cm;
					cm = CookieManager.getInstance();
					cm.removeAllCookie();
					Lanlavia_Main_ThreadLogin.this.finish();
				} else if (url.startsWith("http://url/?sessionId")) {
					Lanlavia_Main_ThreadLogin.this.finish();
				} else {
					
					// 打开提示对话框
					 try {
						// The progress dialog appears only for non-callback pages. Any exception
						// from show is swallowed so a page start cannot crash the activity.
						if (pd == null)
							pd = new ProgressDialog(Lanlavia_Main_ThreadLogin.this);
						pd.show();

					} catch (Exception e) {
					}
					super.onPageStarted(view, url, favicon);
				}

			}

			@Override
			public void onPageFinished(WebView view, String url) {

				// pd is still null if no ordinary page has started, so dismiss can throw here; the
				// exception is only printed.
				try {
				 	 pd.dismiss();
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				
				super.onPageFinished(view, url);
			}

		};
		WebView wv = new WebView(this);
		wv.setWebViewClient(wvc);
		wv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		wv.getSettings().setSupportZoom(false);
		// LOAD_NO_CACHE fetches the login page from the network on every load.
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv.getSettings().setBuiltInZoomControls(true);
		// The login page needs scripts, which is why the method carries the SetJavaScriptEnabled
		// lint suppression.
		wv.getSettings().setJavaScriptEnabled(true);
		wv.requestFocus();
		wv.loadUrl(threadurl);
		lanlavia_order_contextview.addView(wv);

	}

	/**
	 * 关闭当前页面返回上一级界面
	 * 
	 * 
	 */
	private void thisfinish() {
		finish();
	}

	/**
	 * 通栏布局
	 * 
	 */
	private void setTopbar() {
		// The bar is getTopHeight pixels tall. The back button is a square of that size pinned
		// left, and the title is centred in the bar.
		lanlavia_HomePage_TopLayout = new RelativeLayout(this);
		LinearLayout.LayoutParams lanlavia_HomePage_TopLayout_Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, AppOverallData.getTopHeight());
		lanlavia_HomePage_TopLayout
				.setLayoutParams(lanlavia_HomePage_TopLayout_Params);
		lanlavia_HomePage_TopLayout.setBackgroundColor(Color.rgb(200, 10, 40));
		lanlavia_order_titleview.addView(lanlavia_HomePage_TopLayout);
		ImageView lanlavia_home_back = new ImageView(this);
		RelativeLayout.LayoutParams searchbuttonParams = new RelativeLayout.LayoutParams(
				AppOverallData.getTopHeight(), AppOverallData.getTopHeight());
		searchbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lanlavia_home_back.setLayoutParams(searchbuttonParams);
		lanlavia_home_back.setBackgroundResource(R.drawable.lanlavia_image_back);
		lanlavia_home_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back closes this screen without touching the login state.
				Lanlavia_Main_ThreadLogin.this.thisfinish();
			}
		});
		lanlavia_HomePage_TopLayout.addView(lanlavia_home_back);

		/** 顶部标题 */

		final TextView topbartitle = new TextView(this);
		topbartitle.setText("登 录");
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(topTextSize);
		RelativeLayout.LayoutParams topbartitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topbartitle.setLayoutParams(topbartitleParams);
		lanlavia_HomePage_TopLayout.addView(topbartitle);

	}

}
