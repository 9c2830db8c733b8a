/*
 * Handles push broadcasts from JPush: for a custom-message action, onReceive parses the message
 * extra as JSON into a PushInfo and hands it to the PushUtil singleton, after first giving
 * PushUtil the receiving context. Other actions are received but do nothing. The class also holds
 * a static listener list that parseMessage notifies in order, and showNotify, which posts a
 * vibrating notification through PushApplication's NotificationManager under a fixed id.
 */
package lanlavia.android.receiver;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import lanlavia.android.app.utils.PushUtil;
import lanlavia.android.data.LanlaviaMessage;
import lanlavia.android.data.PushInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends BroadcastReceiver {
	/**
	 * Fixed id 0, so each notify call replaces the previous notification instead of adding one;
	 * PushApplication.showNotification also posts under id 0.
	 */
	public static final int NOTIFY_ID = 0;
	/**
	 * Static, so the count is shared by every receiver instance; showNotify adds one per call.
	 */
	public static int mNewNum = 0;
	public static ArrayList<onNewMessageListener> msgListeners = new ArrayList<MessageReceiver.onNewMessageListener>();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Runs before getInstance() is used below, so PushUtil has a context when it handles the
		// info.
		PushUtil.initContext(context);
		PushInfo info = new PushInfo();
		try {
			if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
					JSONObject tempObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_MESSAGE));
					info.Title = tempObject.getString("Title");
					// ID and Type arrive as JSON strings; a non-numeric value throws
					// NumberFormatException, which the JSONException handler below does not catch.
					info.ID = Integer.parseInt(tempObject.getString("ID"));
					info.Attench = tempObject.getString("Attench");
					info.Type = Integer.parseInt(tempObject.getString("Type"));
					PushUtil.getInstance().pushInfoHandler(info);
				}
			}catch (JSONException e) {
				// A malformed message or a missing key is logged here and the message is dropped.
				e.printStackTrace();
			}
	}

	private void parseMessage(LanlaviaMessage lanlaviaMessage) {
		Log.i("萨达哈撒大声地", "的萨达");
		if (msgListeners.size() > 0) {
			for (int i = 0; i < msgListeners.size(); i++) {
				msgListeners.get(i).onNewMessage(lanlaviaMessage);
			}
		}
	}

	private void showNotify(LanlaviaMessage lanlaviaMessage) {
		mNewNum++;
		PushApplication application = PushApplication.getInstance();
		Notification notification = new Notification(0,
				lanlaviaMessage.getMessagetilte() + ":" + lanlaviaMessage.getMessagedetails(), System.currentTimeMillis());
		//点击后是否消失
		notification.flags = notification.FLAG_NO_CLEAR;
		//设为默认振动
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		//设置notification的视图
		notification.contentView = null;
		application.getNotificationManager().notify(NOTIFY_ID, notification);
	}
		
	public interface onNewMessageListener {
		void onNewMessage(LanlaviaMessage lanlaviaMessage);
	}
	
	/**
	 * Reads the notification id as an int and the connection-change flag as a boolean, because
	 * those extras are not strings.
	 */
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
}
