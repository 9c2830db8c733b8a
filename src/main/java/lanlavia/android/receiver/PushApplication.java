/*
 * An Application subclass that stores itself in a static field during onCreate, so code without a
 * context, such as MessageReceiver.showNotify, can reach it through getInstance(). It creates the
 * NotificationManager lazily on first use and keeps it. showNotification posts an ongoing
 * notification that opens Lanlavia_Main_Activity.
 */
package lanlavia.android.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import lanlavia.android.activity.Lanlavia_Main_Activity;
import lanlavia.android.app.utils.AppApplication;

public class PushApplication extends AppApplication {
	private static PushApplication mApplication;
	private NotificationManager mNotificationManager;
	private Notification mNotification;
	
	public NotificationManager getNotificationManager() {
		if (mNotificationManager == null) {
			mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return mNotificationManager;
	}
	
	public static synchronized PushApplication getInstance() {
		// Returns null until onCreate has run.
		return mApplication;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		 mApplication = this;
	}
	
	public void showNotification() {
		int icon = getApplicationInfo().icon;
		CharSequence tickerText = "云送正在后台运行";
		long when = System.currentTimeMillis();
		mNotification = new Notification(icon, tickerText, when);
		// FLAG_ONGOING_EVENT keeps the notification shown until it is cancelled in code.
		mNotification.flags = mNotification.FLAG_ONGOING_EVENT;
		Intent intent = new Intent(this, Lanlavia_Main_Activity.class);
		PendingIntent pendIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification.contentIntent = pendIntent;
		// Uses id 0, the same as MessageReceiver.NOTIFY_ID, so either notification replaces the
		// other.
		getNotificationManager().notify(0, mNotification);
	}
	
	
}
