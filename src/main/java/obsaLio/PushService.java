/*
 * On creation, schedules an inexact repeating RTC alarm that fires MyBroadcastReceiver about every
 * five seconds. On a start command, it runs at most one background thread that asks PushUtil for
 * the push state about every fifteen seconds. onCreate gives PushUtil a context before any start
 * command can launch the thread. onDestroy cancels the alarm and interrupts the thread.
 */
package obsaLio;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import lanlavia.android.app.utils.PushUtil;
import lanlavia.android.bordcast.MyBroadcastReceiver;
import lanlavia.android.data.PushInfo;

/**
 * Push 功能的 Service 类
 */
public class PushService extends Service {

	AlarmManager mAlarmManager = null;// Alarm管理者
	PendingIntent mPendingIntent = null;// 处理与广播的PendingIntent
	/**
	 * Null means that no polling thread exists; it is set on the first start command and cleared
	 * in onDestroy.
	 */
	Thread checkThread = null;// 推送检查线程，只开一个

	public final static String ACTION = "obsaLio.PushService";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


	@Override
	public void onCreate() {
		PushUtil.initContext(this);

		// 注册广播
		Log.e("mReceiver", "注册广播....");

		Intent intent = new Intent(getApplicationContext(),MyBroadcastReceiver.class);
		mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		mPendingIntent = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		long firstime = System.currentTimeMillis();

		// An RTC alarm does not wake the device, so while the device sleeps, deliveries wait until
		// it wakes.
		mAlarmManager.setInexactRepeating(AlarmManager.RTC, firstime, 5 * 1000,
				mPendingIntent);
		
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.e("mReceiver", "注销广播....");
		if (mAlarmManager != null && mPendingIntent != null) {
			mAlarmManager.cancel(mPendingIntent);
		}
		if (checkThread != null) {
			checkThread.interrupt();
			checkThread = null;
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// PushTimerService 会定时再启动本服务，检查线程已在运行时不再新开
		if (checkThread == null) {
		checkThread = new Thread() {
			public void run() {
				super.run();
				while (true) {
					try {
						PushInfo push = PushUtil.getInstance().checkPushState();
						// A Type of 0 is skipped; any other type is passed to the handler.
						if (push.Type != 0) {
							PushUtil.getInstance().pushInfoHandler(push);
						}
						// The two sleeps give a 15-second pause in total. An interrupt from
						// onDestroy lands here and ends the loop.
						sleep(10 * 1000);// 暂停 10 秒，然后 再去获取消息
						sleep(5 * 1000);
						
						
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
				}
			};
		};
		checkThread.start();
		}

		return super.onStartCommand(intent, flags, startId);
	}

}
