/*
 * A ScrollView with a public canScroll switch: while it is false, onInterceptTouchEvent returns
 * false, so touches go to the child views instead of starting a scroll.
 */
package lanlavia.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyDragScrollView extends ScrollView {
	private GestureDetector mGestureDetector;

	public boolean canScroll = true;
	public MyDragScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyDragScrollView(Context context) {
		this(context, null);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(!canScroll)
			return canScroll;
		return super.onInterceptTouchEvent(ev);
	}
}
