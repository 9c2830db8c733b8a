/*
 * Keeps one shared Toast, created long on the first call and given new text on later calls. It is
 * cancelled on the main looper after the requested number of milliseconds.
 */
package lanlavia.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 显示指定时长（毫秒）的提示，新的提示替换正在显示的提示
 */
public class CustomToast {

	private static Toast mToast;
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	private static Runnable r = new Runnable() {
		public void run() {
			if (mToast != null) {
				mToast.cancel();
			}
		}
	};

	public static void showToast(Context mContext, String text, int duration) {
		// Dropping the pending cancel stops an earlier call's timer from cutting this toast short.
		mHandler.removeCallbacks(r);
		if (mToast != null) {
			mToast.setText(text);
		} else {
			mToast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
		}
		mHandler.postDelayed(r, duration);
		mToast.show();
	}
}
