/*
 * A plain View subclass with only the two standard constructors; it adds no drawing or behaviour
 * of its own.
 */
package lanlavia.android.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件：监听接口（OnWheelChangedListener 等）回调的参数类型
 */
public class WheelView extends View {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
