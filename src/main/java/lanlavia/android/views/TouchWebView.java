/*
 * A WebView that, when given an enclosing ScrollView, keeps that ScrollView from taking touch
 * gestures while one is in progress, so the page can handle them itself.
 */
package lanlavia.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ScrollView;

public class TouchWebView extends WebView {
	ScrollView scrollView;
	
	public TouchWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only this constructor sets scrollView, which onTouchEvent uses when it is set.
	 */
	public TouchWebView(Context context, ScrollView scrollView) {
		super(context);
		this.scrollView = scrollView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scrollView == null) return super.onTouchEvent(event);
		// On ACTION_UP the ScrollView may intercept again; for every other action it is blocked,
		// so a drag inside the page is not taken over by the outer scroll.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			scrollView.requestDisallowInterceptTouchEvent(false);
			requestDisallowInterceptTouchEvent(true);
		} else {
			scrollView.requestDisallowInterceptTouchEvent(true);
			requestDisallowInterceptTouchEvent(false);
		}
		return super.onTouchEvent(event);
	}
	
}
