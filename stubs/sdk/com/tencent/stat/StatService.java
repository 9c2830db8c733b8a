/* Stand-in for Tencent MTA's StatService (an analytics service, not rebuilt here): events are only logged. */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatService {
	public static void trackBeginPage(Context context, String page) {
		Log.d("StatService", "begin " + page);
	}

	public static void trackEndPage(Context context, String page) {
		Log.d("StatService", "end " + page);
	}

	public static void trackCustomEvent(Context context, String event, String... args) {
		Log.d("StatService", event + " " + java.util.Arrays.toString(args));
	}
}
