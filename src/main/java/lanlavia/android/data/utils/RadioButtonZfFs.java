/*
 * Subclass of RadioButton that adds nothing and builds the same row.
 */
package lanlavia.android.data.utils;

import android.content.Context;

/**
 * 支付方式的单选行，与 RadioButton 相同
 */
public class RadioButtonZfFs extends RadioButton {

	public RadioButtonZfFs(Context context) {
		super(context);
	}
}
