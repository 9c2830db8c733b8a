/*
 * A base screen that checks for mounted external storage, lays out the page, loads data on a
 * background thread and then finishes view setup on the main thread. If storage is not mounted, it
 * shows a dialog whose dismissal kills the process. Otherwise it stores the screen size in
 * AppOverallData, calls initPageView so a subclass can set its layout, and starts a thread that
 * waits one second, runs initData and posts to handler, which calls initViews. refresh repeats
 * that path without the wait. onResume and onPause wrap each visit in StatService page tracking
 * under ActivityName.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.stat.StatService;

import lanlavia.android.R;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.views.CustomProgressDialog;

public class Lanlavia_Base_Activity extends FragmentActivity {
	/**
	 * 页面名字
	 */
	public String ActivityName = "父类页面";
	
	/** 
	 * 屏幕宽度（像素）
	 */
	protected int screenWidth;
	/** 
	 * 屏幕高度（像素）
	 */
	protected int screenHeight;
	
	public static int screenSpWidth;
	public static int screenSpHeight;
	
	/** 用于初始化页面 */
	protected Handler handler = new Handler() {
		// The Handler is created with no Looper while the activity is built, so it is bound to the
		// main thread, and initViews runs there after a worker thread's initData.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initViews();// 刷新显示页面
		}

	};
	
	/** 用于触发页面刷新 */
	protected Handler refreshHandler = new Handler() {
		// A message posted here runs refresh on the main thread.
		public void handleMessage(Message msg) {
			refresh();
		}
	};
	
	/** 重新刷新 */
	protected Thread refreshThread;
	/** Android进度条 */
	protected CustomProgressDialog dia;
	
	
	
	/**
	 * 顶上标题栏
	 * */
	public RelativeLayout lanlavia_HomePage_TopLayout;
	public LinearLayout lanlavia_titleview;
	public ImageView lanlavia_home_back;
	public OnBackButtonListener OnBackButtonListener;
	protected Dialog sdcardDialog;
	/**
	 * 顶栏字体大小
	 */
	protected float topTextSize=18;
	
	public interface OnBackButtonListener{  
        public void OnBackButton();  
    }  
	public String titleName="";

	
	
	/**
	 * lanlavia_titleview must be set before this is called. Tapping the back image calls
	 * OnBackButtonListener without a null check, so setOnBackButtonListener must come first.
	 */
	public void supersetTopbar() {
		lanlavia_HomePage_TopLayout = new RelativeLayout(this);
		// The bar's height comes from AppOverallData.getTopHeight, which also sizes the back
		// button below.
		LinearLayout.LayoutParams lanlavia_HomePage_TopLayout_Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT , AppOverallData.getTopHeight());
		lanlavia_HomePage_TopLayout.setLayoutParams(lanlavia_HomePage_TopLayout_Params);
		// The same red is applied to the status bar view in onStart, so the two bars look joined.
		lanlavia_HomePage_TopLayout.setBackgroundColor(Color.rgb(200,10 , 40));
		lanlavia_titleview.addView(lanlavia_HomePage_TopLayout);
		lanlavia_home_back=new ImageView(this);
		// The back button is a square one bar-height wide, pinned to the left edge.
		RelativeLayout.LayoutParams searchbuttonParams = new RelativeLayout.LayoutParams(AppOverallData.getTopHeight(),	AppOverallData.getTopHeight());
		searchbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lanlavia_home_back.setLayoutParams(searchbuttonParams);
		lanlavia_home_back.setBackgroundResource(R.drawable.lanlavia_image_back);
		lanlavia_home_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				OnBackButtonListener.OnBackButton();
			}
		});
		lanlavia_HomePage_TopLayout.addView(lanlavia_home_back);
		
		TextView topbartitle=new TextView(this);
		topbartitle.setText(titleName);
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(topTextSize);
		RelativeLayout.LayoutParams topbartitleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topbartitle.setLayoutParams(topbartitleParams);
		lanlavia_HomePage_TopLayout.addView(topbartitle);
	}
	public void setOnBackButtonListener(OnBackButtonListener _OnBackButtonListener){
		this.OnBackButtonListener=_OnBackButtonListener;
	}
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// From API 19 on, the window draws behind the translucent status and navigation bars,
		// which is why onStart sizes a statusbar view to fill that gap.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
		}
		
			// The dialog is built before the check because onResume may also need to show it.
			setSdCardDialog();
			if (!isSdCardMount()) {
				sdcardDialog.show();
			}else{
				LinearLayout lay = new LinearLayout(this);
				lay.setGravity(Gravity.CENTER);
				dia = CustomProgressDialog.createDialog(this);

				screenWidth = getWindowManager().getDefaultDisplay().getWidth();
				screenHeight = getWindowManager().getDefaultDisplay().getHeight();
				
				// The sizes are copied into AppOverallData so that code outside this activity can
				// read them.
				AppOverallData.screenWidth=screenWidth;
				AppOverallData.screenHeight=screenHeight;
				
				DisplayMetrics dm = new DisplayMetrics();   
				this.getWindowManager().getDefaultDisplay().getMetrics(dm);
				            
				AppOverallData.screenSpWidth=dm.widthPixels;
				AppOverallData.screenSpHeight=dm.heightPixels;
				
				// initPageView runs before the thread starts and before a subclass's onCreate
				// body, so the content view exists when those code paths look up views.
				initPageView();
				
				
//				在新线程中初始化数据
				refreshThread = new Thread() {
					public void run() {
						super.run();
						try {
							// The load is delayed by 1000 ms. An interrupt is only logged, and
							// loading goes on.
							sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// initData runs on this worker thread, so overrides must not touch views;
						// view work belongs in initViews.
						initData();
						Message m = new Message();
						m.what = 1;
						handler.sendMessage(m);
					}
				};
				refreshThread.start();
			}
		
		
	}
	private void setSdCardDialog() {
		sdcardDialog = new AlertDialog.Builder(this)
		.setTitle("示例商城")
		.setMessage("SD卡加载错\ufffd?请在SD卡可用的状\ufffd?下使用示例商城客户端")
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
			public void onClick(
					DialogInterface dialog,
					int which) {
				// Dismissing the dialog fires the listener below, so pressing OK ends the app.
				sdcardDialog.dismiss();
			}
		})
		.create();
		sdcardDialog
		.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				// Any dismissal, by button or otherwise, kills the current process.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}
	@Override
	protected void onStart() {
		super.onStart();
		try {
			// If the layout has no statusbar view, findViewById returns null and the resulting
			// exception is swallowed by the empty catch.
			View view = this.findViewById(R.id.statusbar);
			view.setBackgroundColor(Color.rgb(200, 10, 40));
			// The height is the platform status bar height, or 0 if it cannot be found.
			view.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					getStatusBarHeight())));
		} catch (Exception e) {

		}
	}
	
	
	
	/**
	 * 获取状态栏的高度
	 */
	public int getStatusBarHeight() {
		int result = 0;
		// getIdentifier returns 0 when the platform has no such dimen, so result stays 0.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// ActivityName is read at each call, so begin and end use whatever value it holds at that
		// moment.
		StatService.trackBeginPage(this, ActivityName);
		// The check repeats on every resume, since storage may have been unmounted while the
		// activity was in the background.
		if (!isSdCardMount()) {
			sdcardDialog.show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		StatService.trackEndPage(this, ActivityName);
	}
	protected boolean isSdCardMount() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		return sdCardExist;
	}
	protected void initData(){
		
	}
	protected void initPageView(){
		
	}
	/**
	 * 更新显示界面
	 */
	protected void initViews() {
		//关闭进度条
		dia.cancel();
	}
	public void refresh() {
		// For subclasses that call setContentView in initPageView, this replaces the whole layout
		// before the data is reloaded.
		initPageView();
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();// 获取屏幕宽度
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();// 获取屏幕高度
		// This local variable shadows the refreshThread field, so the field keeps the thread
		// started in onCreate.
		Thread refreshThread = new Thread() {
			public void run() {
				super.run();
				// There is no one-second wait here, unlike onCreate; initData still runs off the
				// main thread, and initViews follows through handler.
				initData();
				Message m = new Message();
				m.what = 1;
				handler.sendMessage(m);
			}
		};
		refreshThread.start();
	}
	protected Handler CreateLayoutHandler = new Handler() {

		public void handleMessage(Message msg) {
			// 关闭加载页面
			switch (msg.what) {
				// Only what == -1 cancels the progress dialog; every other value is ignored.
				case -1:
					dia.cancel();
					break;
					
	
			}
		}
	};
	
}
