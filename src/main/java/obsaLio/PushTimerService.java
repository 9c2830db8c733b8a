/*
 * Its background thread restarts PushService on a schedule. The first restart follows a random
 * delay under two hours, and later restarts come every two hours. A wakeup outside the 8-to-21
 * hour window is delayed by the hours until the next 8 o'clock. PushService keeps only one polling
 * thread, so repeated starts add no threads. onDestroy interrupts the thread and ends the loop.
 */
package obsaLio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Calendar;
import java.util.Random;

public class PushTimerService extends Service {
	/**
	 * Two hours in milliseconds, which is 7,200,000 and fits in an int.
	 */
	public static final int PUSH_CHECK_INTERVAL = 1000 * 60 * 60 * 2;
	public static final int START_PUSH_TIME = 8;
	public static final int END_PUSH_TIME = 21;
	private Thread thread;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					try {
						Thread.sleep(getFirstSleepTime());
						startPushCheckService();
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (true) {
					try {
						Thread.sleep(getSleepTime());
						startPushCheckService();
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
				}
			}

		});
		thread.start();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (thread != null) {
			thread.interrupt();
		}
		super.onDestroy();
	}
	
	public void startPushCheckService(){
		Intent intent = new Intent(this,PushService.class);
		startService(intent);
	}
	
	public long getFirstSleepTime(){
		Calendar cal = Calendar.getInstance();
		int nowHour = cal.get(Calendar.HOUR_OF_DAY);
		Random rand = new Random();
		// A random offset from 0 up to, but not including, two hours spreads out the first check.
		int value = rand.nextInt(PUSH_CHECK_INTERVAL);
		// 推送时段之外，延后到下一个推送开始时间
		if(nowHour > END_PUSH_TIME || nowHour < START_PUSH_TIME){
			if(nowHour >= 0 && nowHour < START_PUSH_TIME)
				value += (START_PUSH_TIME - nowHour)*60*60*1000;
			else
				value += (24 + START_PUSH_TIME - nowHour)*60*60*1000;
		}
		return value;
	}
	
	public long getSleepTime(){
		Calendar cal = Calendar.getInstance();
		int nowHour = cal.get(Calendar.HOUR_OF_DAY);
		// A later wakeup that falls outside the window is moved the same way, e.g. at hour 22 the
		// delay becomes 2+10 = 12 hours.
		int value = PUSH_CHECK_INTERVAL;
		// 推送时段之外，延后到下一个推送开始时间
		if(nowHour > END_PUSH_TIME || nowHour < START_PUSH_TIME){
			if(nowHour >= 0 && nowHour < START_PUSH_TIME)
				value += (START_PUSH_TIME - nowHour)*60*60*1000;
			else
				value += (24 + START_PUSH_TIME - nowHour)*60*60*1000;
		}
		return value;
	}
}
