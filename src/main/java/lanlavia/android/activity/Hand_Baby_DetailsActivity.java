/*
 * Shows one product's details and purchase buttons. initData reads the LanlaviaGoods passed in the
 * intent extras under "item", the cart amount and the goods' HTML, and picks the price to show.
 * initViews then wires the back, cart, customer-service and two purchase controls and puts a
 * WebView with that HTML into the img_webview layout. initViews reads app, item, gwsl and data,
 * which initData sets, so it depends on initData having run first. The shared app.isLoggedIn flag
 * decides whether cart and purchase actions go ahead or open the login screen.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.LanlaviaGoods;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.utils.MMAlert;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * 婴幼儿详情页
 */
@SuppressLint("SetJavaScriptEnabled")
public class Hand_Baby_DetailsActivity extends Lanlavia_Base_Activity {
	// 显示宽、高
	private int displayWidth, displayHeight; 
	/**
	 * Both start at 1 and nothing in this class changes them.
	 */
	private float scaleWidth=1, scaleHeight=1;
	LanlaviaGoods item;
	private String data;
	/** 商品价格 */
	private String goodpices;
	TextView vi;
	private RelativeLayout titleLayout;
	private RelativeLayout bodyxiaonengkefu;
	private View.OnClickListener bodyxiaonengkefuclick;
	private Bitmap bmp;
	AppApplication app;
	LinearLayout webViewLayout;
	LinearLayout lanlavia_detail_webviewlayout;
	LinearLayout tianjdif;
	WebView webView ,wv;
	Bitmap bitmap;
	ProgressDialog progressDialog;
	WebViewClient client;
	/**
	 * Cart amount string set in initData; null hides the badge in initViews.
	 */
	protected String gwsl;
	protected int screenWidth;
	TextView shopping_count;
	private ZoomControls zoomcontrols = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		app = (AppApplication) getApplication();
		app.setIsLoggedIn();
		ActivityName = "图文详情";
		Bundle bundle = getIntent().getExtras();
		item = (LanlaviaGoods) bundle.getSerializable("item");
		// Cart amount and HTML are read here once; initViews only uses these stored values.
		gwsl = LanlaviaShoppingUtils.getInstance().getCartItemAmount();
		data = LanlaviaUtils.getInstance().getHTMLData(item.goodsId);
		if (item != null) {
			// The rank price wins only when it is positive and below the base price, which is
			// salePrice for items on sale and price otherwise. Example: on sale, salePrice 99 and
			// rankPrice 89.5 gives "89.50"; rankPrice 0 gives "99.00".
			if (item.isOnSale) {
				if (item.rankPrice != 0 && item.rankPrice > 0
						&& item.rankPrice < item.salePrice) {
					goodpices = getPriceString(item.rankPrice);
				} else {
					goodpices = getPriceString(item.salePrice);
				}
			} else {
				if (item.rankPrice != 0 && item.rankPrice > 0
						&& item.rankPrice < item.price) {
					goodpices = getPriceString(item.rankPrice);
				} else {
					goodpices = getPriceString(item.price);
				}
			}
		}
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.hand_baby_details);// 布局文件
		try {
			// Any failure here, including a layout without a statusbar view, is swallowed so the
			// page still opens without the coloured bar.
			View tDecorView = findViewById(R.id.statusbar);
			// 状态栏着色并设置高度
			tDecorView
					.setBackgroundColor(Color.rgb(200, 10, 40));
			tDecorView.setLayoutParams(new LinearLayout.LayoutParams(
					new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							getStatusBarHeight())));
		} catch (Exception e) {
		}

	}

	@SuppressLint("NewApi")
	@TargetApi(7)
	@Override
	protected void initViews() {
		super.initViews();
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		// 进度条
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("正在处理");
		final ImageButton backButton = (ImageButton) findViewById(R.id.btn_backs);
		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every event, so DOWN shows the pressed drawable, UP
				// closes the page and CANCEL clears the background; no click listener runs.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					backButton.setBackgroundResource(R.drawable.back);
					break;
				case MotionEvent.ACTION_UP:
					finish();
					break;
				case MotionEvent.ACTION_CANCEL:
					backButton.setBackgroundDrawable(null);
					break;
				}
				return true;
			}
		});
		shopping_count = (TextView) findViewById(R.id.shopping_count);
		// The count badge shows only when the user is logged in and a cart amount was read.
		if (app.isLoggedIn) {
			shopping_count.setVisibility(View.VISIBLE);
			if (gwsl != null) {
				shopping_count.setText(gwsl);
			} else {
				shopping_count.setVisibility(View.GONE);
			}
		} else {
			shopping_count.setVisibility(View.GONE);
		}
		ImageView boby_cart = (ImageView) findViewById(R.id.boby_cart);
		bodyxiaonengkefu = (RelativeLayout) findViewById(R.id.bodyxiaonengkefug);
		bodyxiaonengkefu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Hand_Baby_DetailsActivity.this, Lanlavia_SCActivity.class);
				startActivity(intent);
			}
		});

		boby_cart.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Only ACTION_UP acts. A logged-in user goes to the cart and this page closes;
				// otherwise login opens and this page stays behind it.
				switch (arg1.getAction()) {
				case MotionEvent.ACTION_UP: {
					if (app.isLoggedIn) {
						Intent intent = new Intent();
						intent.setClass(Hand_Baby_DetailsActivity.this,
								Lanlavia_Cart_Activity.class);
						startActivity(intent);
						finish();
					} else {
						Intent intent = new Intent();
						intent.setClass(Hand_Baby_DetailsActivity.this,
								Lanlavia_Login_Activity.class);
						startActivity(intent);
					}
				}

					break;
				}

				return true;
			}

		});
		final Button lkgm = (Button) findViewById(R.id.bobylkgm);
		final Button gwc = (Button) findViewById(R.id.bobygwc);
		gwc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Both purchase buttons open an MMAlert for the current item and differ only in
				// the integer mode passed, 2 here and 1 for the other button.
				if (app.isLoggedIn) {
					if (item != null) {
						new MMAlert(Hand_Baby_DetailsActivity.this, item, 2, shopping_count,
								item.goodsId);
					}
				} else {
					Intent intent = new Intent();
					intent.setClass(Hand_Baby_DetailsActivity.this,
							Lanlavia_Login_Activity.class);
					startActivity(intent);
				}
			}
		});
		lkgm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (app.isLoggedIn) {
					if (item != null) {
						new MMAlert(Hand_Baby_DetailsActivity.this, item, 1, shopping_count,
								item.goodsId);
					}
				} else {
					// The logged-out buy path dismisses the progress dialog before opening login.
					progressDialog.dismiss();
					Intent intent = new Intent();
					intent.setClass(Hand_Baby_DetailsActivity.this,
							Lanlavia_Login_Activity.class);
					startActivity(intent);
				}
			}
		});
		// 获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.displayWidth = dm.widthPixels;

		webViewLayout = (LinearLayout) findViewById(R.id.img_webview);
		webView = new WebView(this);
		if(data!=null){
			// Empty base URL with UTF-8 HTML; when data is null the WebView is still added but
			// stays blank.
			webView.loadDataWithBaseURL("", data.toString(), "text/html","UTF-8", "");
		}
		webView.setScrollContainer(false);
		webView.setScrollbarFadingEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setDefaultFontSize(20);
		settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
		settings.setSupportZoom(true); // 支持缩放
		settings.setUseWideViewPort(true); // 启用宽视口
		settings.setLoadWithOverviewMode(true);
		// 隐藏webview缩放按钮

		if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
			setZoomControlGoneX(settings, new Object[] { Boolean.FALSE });
		} else {
			setZoomControlGone(webView);
		}
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// 修正宽度与高度
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth,
				ViewGroup.LayoutParams.FILL_PARENT);
		// The WebView is made ten percent wider than the screen with integer division, e.g. 720
		// gives 720 + 72 = 792 pixels; the height wraps its content.
		params.width = (screenWidth + (screenWidth * 1) / 10);
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		webView.setMinimumHeight(1);
		// The load from onCreate and the one from onResume both end here: keep one page only.
		webViewLayout.removeAllViews();
		webViewLayout.addView(webView, params);
	}

	private String getPriceString(float price) {
		String priecumPrice = new String();
		// Always two decimals and at least one integer digit with no grouping: 5 gives "5.00", 0.5
		// gives "0.50", 1234.5 gives "1234.50".
		DecimalFormat fnum = new DecimalFormat("##0.00");
		priecumPrice = fnum.format(price);
		return priecumPrice;
	}

	/**
	 * 通过反射调用 setDisplayZoomControls(false) 隐藏WebView缩放控件
	 */

	public void setZoomControlGoneX(WebSettings view, Object[] args) {
		Class classType = view.getClass();
		try {
			Class[] argsClass = new Class[args.length];
			for (int i = 0, j = args.length; i < j; i++) {
				argsClass[i] = args[i].getClass();
			}
			// Scans the public methods of the settings object and calls the first named
			// setDisplayZoomControls with false; if none exists nothing happens, and call errors
			// are only printed.
			Method[] ms = classType.getMethods();
			for (int i = 0; i < ms.length; i++) {
				if (ms[i].getName().equals("setDisplayZoomControls")) {
					try {
						ms[i].invoke(view, false); // 这是有参的调用
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过反射替换WebView的缩放控制器，隐藏缩放按钮
	 */
	public void setZoomControlGone(View view) {
		Field field;
		try {
			// Reads the private mZoomButtonsController field by name; where the field is absent,
			// the exception is printed and zoom buttons are left as they were.
			field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			// A new controller with its zoom controls set GONE replaces the WebView's own, so the
			// buttons never appear.
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including right after the first start.
		shoppingIsHaveData();
	}

	public void shoppingIsHaveData() {
		refresh();
	}

	/**
	 * Builds a 32-character string by picking characters uniformly, with repeats, from rules.
	 * Example: rules "ab" gives 32 characters each 'a' or 'b'. A null rules skips every pick and
	 * returns ""; an empty rules makes nextInt(0) throw IllegalArgumentException.
	 */
	public static String getUUIDByRules(String rules) {
		String radStr = rules;
		StringBuffer generateRandStr = new StringBuffer();
		Random rand = new Random();
		int length = 32;
		int rpoint = 0;
		for (int i = 0; i < length; i++) {
			if (rules != null) {
				rpoint = rules.length();
				int randNum = rand.nextInt(rpoint);
				generateRandStr.append(radStr.substring(randNum, randNum + 1));
			}
		}
		// Concatenating with "" turns the StringBuffer into a String.
		return "" + generateRandStr;
	}

}
