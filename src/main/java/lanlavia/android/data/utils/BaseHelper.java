/*
 * Static helpers that build a dialog and show it at once. The context must be able to host a
 * dialog window, such as an Activity.
 */
package lanlavia.android.data.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 支付用的对话框：提示框和进度框
 */
public class BaseHelper {

	/**
	 * 显示带图标的提示框，只有确定按钮
	 */
	public static void showDialog(Context context, String title, String message, int icon) {
		// With a null listener, the button only dismisses the dialog.
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	/**
	 * 显示进度框
	 */
	public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		// Returned so that the caller can dismiss it when its work ends.
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}
}
