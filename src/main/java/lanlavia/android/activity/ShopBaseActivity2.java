/*
 * A standalone version of the SD-card-gated base screen, built on Activity, with empty initData
 * and initViews for subclasses to fill. When a card is mounted, onCreate shows a centred progress
 * bar, records the display size and runs initData on a new thread. The handler then calls
 * initViews on the main thread. Without a card, onResume shows sdcardDialog, and dismissing it
 * kills the process. refresh brings back the progress bar and repeats the same cycle.
 */
package lanlavia.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class ShopBaseActivity2 extends Activity{
	protected int screenWidth;
	protected int screenHeight;
	protected Dialog sdcardDialog;//定义一个dialog用于显示sdcard错误信息
	/**
	 * Created on the main thread, so initViews always runs there, after the worker thread's
	 * initData has returned.
	 */
	protected Handler handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initViews();
		}
	};
	/**
	 * Posting any message here rebuilds the screen through refresh on the main thread.
	 */
	protected Handler refreshHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			refresh();
		}
		
	};
	protected Thread refreshThread;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdcardDialog=new AlertDialog.Builder(this)
		.setTitle("韩都衣舍")
		.setMessage("SD卡加载错误.请在SD卡可用的状态下使用韩都衣舍客户端")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sdcardDialog.dismiss();
			}
		}).create();
		// The listener fires on every dismissal, including from the button above, and ends the
		// process.
		sdcardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		// When the card is missing, nothing is loaded here; the dialog shown by onResume is the
		// only thing the user can act on.
		if(isSdCardMount())
		{
			//首先设置一个进度条运行这个界面
			LinearLayout layout=new LinearLayout(this);
			layout.setGravity(Gravity.CENTER);
			ProgressBar pb=new ProgressBar(this);
			layout.addView(pb);
			setContentView(layout);
			// Width and height come from the default display and are set again by refresh.
			screenWidth=getWindowManager().getDefaultDisplay().getWidth();
			screenHeight=getWindowManager().getDefaultDisplay().getHeight();
			// initData must not touch views because it runs on this thread; only the message that
			// follows moves work back to the main thread.
			refreshThread=new Thread(){

				@Override
				public void run() {
					super.run();
					initData();
					Message msg=new Message();
					msg.what=1;
					handler.sendMessage(msg);
				}
				
			};
			refreshThread.start();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a card that was unmounted while the screen was in the
		// background is caught here.
		if(!isSdCardMount())
		{
			sdcardDialog.show();
		}
	}
	/**
	 * 判断sdcard是否加载成功
	 */
	protected boolean isSdCardMount()
	{
		// Only the MEDIA_MOUNTED state counts as available; a read-only mount returns false.
		boolean sdCardExist=Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(sdCardExist)
		{
			return true;
		}
		return false;
	}
	/**
	 * 初始化数据
	 * 运行于新开的线程当中
	 */
	protected void initData()
	{
		
	}
	/**
	 * 初始化页面
	 */
	protected void initViews()
	{
		
	}
	/**
	 * The progress bar stays in place until a subclass's initViews sets new content.
	 */
	public void refresh() {
		LinearLayout layout=new LinearLayout(this);
		layout.setGravity(Gravity.CENTER);
		ProgressBar pb=new ProgressBar(this);
		layout.addView(pb);
		setContentView(layout);
		screenWidth=getWindowManager().getDefaultDisplay().getWidth();
		screenHeight=getWindowManager().getDefaultDisplay().getHeight();
		// A new, unnamed thread starts on each call, so two quick refreshes can overlap in
		// initData.
		Thread refreshThisThread=new Thread(){

			@Override
			public void run() {
				super.run();
				initData();
				Message msg=new Message();
				msg.what=1;
				handler.sendMessage(msg);
			}
			
		};
		refreshThisThread.start();
	}
}
