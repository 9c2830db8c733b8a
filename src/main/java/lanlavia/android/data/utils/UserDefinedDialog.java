/*
 * Confirmation dialog built entirely in code: a white vertical layout holding a centred message
 * and two buttons of equal width. Each button dismisses the dialog first, then calls the matching
 * listener if one was given, so a null listener simply closes it.
 */
package lanlavia.android.data.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义确认对话框：提示内容、确定和取消按钮，点击按钮后关闭对话框并回调
 */
public class UserDefinedDialog extends Dialog {

	public UserDefinedDialog(Context context, String msg, final View.OnClickListener ok,
			final View.OnClickListener cancel) {
		super(context);
		// This must run before setContentView, because Android throws if a window feature is
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(30, 30, 30, 20);

		TextView msgView = new TextView(context);
		msgView.setText(msg);
		msgView.setTextColor(Color.BLACK);
		msgView.setTextSize(16);
		msgView.setGravity(Gravity.CENTER);
		msgView.setPadding(0, 20, 0, 30);
		layout.addView(msgView);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button okButton = new Button(context);
		okButton.setText("确定");
		Button cancelButton = new Button(context);
		cancelButton.setText("取消");
		// Width 0 with weight 1 on both buttons splits the row evenly between them.
		buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttons);

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because the dialog is dismissed first, the listener runs with the dialog already
				// closed and receives the button as its view.
				dismiss();
				if (ok != null) {
					ok.onClick(v);
				}
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (cancel != null) {
					cancel.onClick(v);
				}
			}
		});
		setContentView(layout);
	}
}
