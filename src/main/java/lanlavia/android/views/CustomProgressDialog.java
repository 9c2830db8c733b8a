/*
 * A loading dialog made through createDialog(), which applies the progress style, sets the
 * progress layout and centres the window.
 */
package lanlavia.android.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import lanlavia.android.R;

/**
 * 加载数据时显示的进度框
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
		customProgressDialog.setContentView(R.layout.customprogressdialog);
		// Gravity is set in place on the window's attribute object before the dialog is shown.
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return customProgressDialog;
	}
}
