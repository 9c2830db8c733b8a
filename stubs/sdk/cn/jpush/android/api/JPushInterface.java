/* Stand-in for the JPush SDK's JPushInterface (push service, not rebuilt here): the constants the app
 * reads and calls that do nothing. A custom message reaches the app as the SDK delivers it, a broadcast
 * with ACTION_MESSAGE_RECEIVED and EXTRA_MESSAGE. */
package cn.jpush.android.api;

import java.util.Set;

import android.app.Activity;
import android.content.Context;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	public static void init(Context context) {
	}

	public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
		if (callback != null)
			callback.gotResult(0, null, tags);
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
