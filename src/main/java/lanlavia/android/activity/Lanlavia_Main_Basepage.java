/*
 * Builds a vertical page view with a fixed-height red top bar and three stacked containers below
 * it: a scrolling one, a non-scrolling one and one for a "no data" message, all hidden at first.
 * Subclasses supply their handlers and child views through the two abstract hooks, which the
 * constructor calls before and after the base layouts are built. AccessTodata starts a background
 * thread that checks connectivity, runs AccessToDataAchieve and posts the outcome to
 * dataisnullhandler. That handler either forwards a message to the subclass's Accessdata handler
 * or shows an inflated reload view. show and hide fade the whole page with alpha animations whose
 * listeners switch its visibility.
 */
package lanlavia.android.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.AppOverallData;

public abstract class Lanlavia_Main_Basepage extends LinearLayout {
	ScrollView scrollview;
	/**
	 * Receives a message after a successful load; while a subclass leaves it null, nothing is
	 * forwarded.
	 */
	protected Handler Accessdata;
	private View datanullview;
	public RelativeLayout lanlavia_HomePage_TopLayout, lanlavia_HomePage_ContextLayout, lanlavia_HomePage_NoScrollContextLayout,
			lanlavia_HomePage_NoDataContextLayout;
	public Context context;
	/**
	 * Set true by the loader thread after a successful load; while true, AccessTodata starts no
	 * new thread, and the reload button clears it to allow another attempt.
	 */
	public boolean AccessToData = false;

	protected Thread refreshThread;
	public static AppApplication app;
	private AlphaAnimation showanimation;
	private AlphaAnimation hideanimation;
	private Animation.AnimationListener showlistener;
	private Animation.AnimationListener hidelistener;
	protected float topTextSize = 18;

	/**
	 * Optional outside handler told of load progress: what 1 when the loader thread starts, -1
	 * when the result reaches dataisnullhandler; null skips both messages.
	 */
	private Handler CreateLayoutHandler;

	public Lanlavia_Main_Basepage(Context ctx, Handler CreateLayoutHandler) {
		super(ctx);
		context = ctx;
		this.CreateLayoutHandler = CreateLayoutHandler;
		// Runs before any layout exists, so the container fields are still null inside a
		// subclass's CreateAction.
		CreateAction();
		setOrientation(VERTICAL);
		CreateTopLayout();
		CreateBaseContextLayout();
		// Called after the base layouts exist, so subclasses can add children to
		// lanlavia_HomePage_ContextLayout and the other containers.
		CreateContextLayout();
		// The listeners must exist before CreateAnimation attaches them; otherwise null listeners
		// would be attached and the fades would not switch visibility.
		createshowshowlistener();
		createhidelistener();
		CreateAnimation();
		this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
		AccessToData = false;
	}

	/**
	 * 显示与隐藏的动画
	 */
	public void CreateAnimation() {
		// Both fades last 260 ms; the hide listener sets GONE only when the fade ends, so the page
		// stays on screen while it fades out.
		showanimation = new AlphaAnimation(0, 1);
		showanimation.setDuration(260);
		showanimation.setAnimationListener(showlistener);

		hideanimation = new AlphaAnimation(1, 0);
		hideanimation.setDuration(260);
		hideanimation.setAnimationListener(hidelistener);
	}

	public void animationshow() {
		setVisibility(View.VISIBLE);
	}

	public void animationhide() {
		setVisibility(View.GONE);
	}

	public void setAnimation() {
	}

	private void createshowshowlistener() {
		showlistener = new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				animationshow();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		};
	}

	private void createhidelistener() {
		hidelistener = new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animationhide();
			}
		};
	}

	protected void CreateTopLayout() {
		// 设置头条布局
		lanlavia_HomePage_TopLayout = new RelativeLayout(context);
		// 设置页面基本布局的参数及背景色
		android.widget.LinearLayout.LayoutParams lanlavia_HomePage_TopLayout_Params = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT, AppOverallData.getTopHeight());
		lanlavia_HomePage_TopLayout.setLayoutParams(lanlavia_HomePage_TopLayout_Params);
		lanlavia_HomePage_TopLayout.setBackgroundColor(Color.rgb(200, 10, 40));
		addView(lanlavia_HomePage_TopLayout);
	}

	public void CreateBaseContextLayout() {
		// 设置页面基本布局的参数
		scrollview = new ScrollView(context);
		scrollview.setVerticalScrollBarEnabled(false);
		scrollview.setFillViewport(true);
		android.widget.LinearLayout.LayoutParams lanlavia_HomePage_ContextLayout_Params = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT,
				android.widget.LinearLayout.LayoutParams.FILL_PARENT);
		scrollview.setLayoutParams(lanlavia_HomePage_ContextLayout_Params);
		// All three containers start GONE; a subclass or dataisnullhandler decides which one
		// becomes visible.
		scrollview.setVisibility(View.GONE);

		lanlavia_HomePage_ContextLayout = new RelativeLayout(context);
		lanlavia_HomePage_ContextLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT,
				android.widget.LinearLayout.LayoutParams.FILL_PARENT));
		scrollview.addView(lanlavia_HomePage_ContextLayout);
		this.addView(scrollview);

		lanlavia_HomePage_NoScrollContextLayout = new RelativeLayout(context);
		// Reuses the scroll view's params object, so all three containers fill the space under the
		// top bar.
		lanlavia_HomePage_NoScrollContextLayout.setLayoutParams(lanlavia_HomePage_ContextLayout_Params);
		lanlavia_HomePage_NoScrollContextLayout.setVisibility(View.GONE);
		this.addView(lanlavia_HomePage_NoScrollContextLayout);

		lanlavia_HomePage_NoDataContextLayout = new RelativeLayout(context);
		lanlavia_HomePage_NoDataContextLayout.setLayoutParams(lanlavia_HomePage_ContextLayout_Params);
		lanlavia_HomePage_NoDataContextLayout.setVisibility(View.GONE);
		this.addView(lanlavia_HomePage_NoDataContextLayout);
	}

	/**
	 * 加载页面许要用到的子布局
	 */
	public abstract void CreateContextLayout();

	/**
	 * 创建消息处理器
	 */
	public abstract void CreateAction();

	/**
	 * 访问数据，采用异步线程来加载数据
	 */
	public void AccessTodata() {
		// Hides the no-data container on every call, so a retry does not keep the reload view on
		// screen while loading.
		lanlavia_HomePage_NoDataContextLayout.setVisibility(View.GONE);
		if (!AccessToData) {
			refreshThread = new Thread() {
				public void run() {
					super.run();
					if (CreateLayoutHandler != null) {
						CreateLayoutHandler.sendEmptyMessage(1);
					}
					// The context is cast to Activity, so the page must be built with an Activity
					// context.
					if (isNetworkAvailable((Activity) context)) {
						// AccessToDataAchieve runs on this background thread, so an override must
						// not touch views; its outcome reaches the UI only through the message
						// posted next.
						AccessToDataAchieve();
						dataisnullhandler.sendEmptyMessage(1);
						AccessToData = true;
					} else {
						dataisnullhandler.sendEmptyMessage(-1);
					}
				}
			};
			refreshThread.start();
		}
	}

	/**
	 * 异步线程执行具体任务的函数
	 */
	public boolean AccessToDataAchieve() {
		return true;
	}

	/**
	 * 访问数据如果为空处理器 根据访问情况，更新子布局
	 */
	private Handler dataisnullhandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Sends -1 for both success and failure, so the outside handler learns that loading
			// has finished.
			if (CreateLayoutHandler != null) {
				CreateLayoutHandler.sendEmptyMessage(-1);
			}
			if (msg.what == 1) {

				if (Accessdata != null) {
					Message msg1 = new Message();
					msg.what = 1;
					Accessdata.sendMessage(msg1);
				}
			} else {
				// Inflates the no-data view only on the first failure; later failures reuse it.
				if (datanullview == null) {
					datanullview = View.inflate(context, R.layout.lanlavia_main_datanull_layout, null);
					datanullview.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
					datanullview.findViewById(R.id.lanlavia_main_datanull_Reload).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									datanullview.setVisibility(View.GONE);
									// Clearing the flag first lets AccessTodata start a fresh
									// loader thread.
									AccessToData = false;
									AccessTodata();
								}
							});
					lanlavia_HomePage_NoDataContextLayout.addView(datanullview);
					lanlavia_HomePage_NoDataContextLayout.setBackgroundColor(Color.WHITE);

				}
				// Hides both content containers so that only the no-data view shows.
				scrollview.setVisibility(View.GONE);
				lanlavia_HomePage_NoScrollContextLayout.setVisibility(View.GONE);
				lanlavia_HomePage_NoDataContextLayout.setVisibility(View.VISIBLE);
				datanullview.setVisibility(View.VISIBLE);
			}
		}
	};

	public interface intiDataOverListener {
		void intiDataOver();
	}

	public intiDataOverListener intiDataOverListener;

	public void setintiDataOverListener(intiDataOverListener intiDataOverListener1) {
		intiDataOverListener = intiDataOverListener1;

	}

	// ------检查网络是否可用------------
	public boolean isNetworkAvailable(Activity activity) {
		Context context = activity.getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public void show() {
		setVisibility(View.VISIBLE);
		startAnimation(showanimation);
	}

	public void hide() {
		// The view stays VISIBLE during the 260 ms fade and is set GONE by the hide listener at
		// its end.
		startAnimation(hideanimation);
	}
}
