/*
 * Horizontal row built in code from an icon and a black label, centred vertically.
 */
package lanlavia.android.data.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanlavia.android.R;

/**
 * 单选行：左边选中图标（R.id.imgjj，选中 hongquan 未选 quan），右边文字
 */
public class RadioButton extends LinearLayout {
	private TextView text;

	public RadioButton(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// These padding values are raw pixels, not dp.
		setPadding(10, 10, 10, 10);
		ImageView imgjj = new ImageView(context);
		// The fixed id lets the icon be found with findViewById. It starts with the quan image.
		imgjj.setId(R.id.imgjj);
		imgjj.setImageResource(R.drawable.quan);
		addView(imgjj);
		text = new TextView(context);
		text.setTextColor(Color.BLACK);
		text.setPadding(10, 0, 0, 0);
		addView(text);
	}

	public void setText(CharSequence s) {
		text.setText(s);
	}
}
