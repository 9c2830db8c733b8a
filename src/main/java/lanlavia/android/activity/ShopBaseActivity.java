/*
 * A base screen that checks for a mounted SD card and, if one is present, runs subclass hooks in a
 * fixed order: initData on a new background thread, then initViews on the main thread through
 * handler. If no card is mounted, onCreate sets no content view and starts no thread, and onResume
 * shows sdcardDialog. Dismissing that dialog ends the process. refresh shows a centred progress
 * bar and runs the same data-then-views cycle again.
 */
package lanlavia.android.activity;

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

public class ShopBaseActivity extends Lanlavia_Base_Activity{
	protected int screenWidth;
	protected int screenHeight;
	protected Dialog sdcardDialog;//定义一个dialog用于显示sdcard错误信息
	/**
	 * Created on the main thread, so handleMessage runs there; any message sent to it, whatever
	 * its what value, makes initViews run after initData has returned on the worker thread.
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
	 * Any message posted here runs refresh on the thread that owns this handler.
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
				// Dismissing here triggers the dismiss listener below, so pressing the button ends
				// the process.
				sdcardDialog.dismiss();
			}
		}).create();
		sdcardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Every dismissal kills the whole process, however the dialog is closed.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		// Without a mounted card the screen keeps no content view and initData never runs;
		// onResume then shows the dialog.
		if(isSdCardMount())
		{
			LinearLayout layout=new LinearLayout(this);
			layout.setGravity(Gravity.CENTER);
			setContentView(layout);
			// The size is read here from the default display and read again on each refresh.
			screenWidth=getWindowManager().getDefaultDisplay().getWidth();
			screenHeight=getWindowManager().getDefaultDisplay().getHeight();
			// initData runs off the main thread, so overrides must not touch views; the message
			// sent afterwards hands control back to the main thread.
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
		// Checked on every resume, so a card removed while the app was paused shows the dialog on
		// return.
		if(!isSdCardMount())
		{
			sdcardDialog.show();
		}
	}
	/**
	 * 判断sdcard是否加载成功
	 */
	@Override
	protected boolean isSdCardMount()
	{
		// True only for the MEDIA_MOUNTED state; read-only and every other state count as not
		// mounted.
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
	@Override
	protected void initData()
	{
		
	}
	/**
	 * 初始化页面
	 */
	@Override
	protected void initViews()
	{
		// Calls cancel on the inherited dia once data loading has finished; subclasses that
		// override this without calling super skip it.
		dia.cancel();
	}
	@Override
	public void refresh() {
		// The current content is replaced by a bare progress bar until initViews builds the page
		// again.
		LinearLayout layout=new LinearLayout(this);
		layout.setGravity(Gravity.CENTER);
		ProgressBar pb=new ProgressBar(this);
		layout.addView(pb);
		setContentView(layout);
		screenWidth=getWindowManager().getDefaultDisplay().getWidth();
		screenHeight=getWindowManager().getDefaultDisplay().getHeight();
		// Each call starts a new thread that is not kept in refreshThread, so repeated calls can
		// run initData at the same time.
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
