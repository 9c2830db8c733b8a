/*
 * A ScrollView whose interception of touch gestures can be switched off at run time through
 * setScroll_false.
 */
package lanlavia.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewRes extends ScrollView {

	private boolean scroll_false = true;
	public ScrollViewRes(Context context) {
		super(context);
	}
	public ScrollViewRes(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ScrollViewRes(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
    //设置是否可以滑动
	public void setScroll_false(boolean scroll_false) {
		this.scroll_false = scroll_false;
	}
	

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When false, the view never takes a gesture away from its children, so touches that start
		// on a child stay with that child. When true, ScrollView decides as usual.
		if (scroll_false) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
}
