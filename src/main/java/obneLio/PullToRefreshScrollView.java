/*
 * Makes a MyScrollView the refreshable child of the pull-to-refresh base. The base asks the two
 * readiness checks whether a pull down may start, when scrolled to the top, or a pull up, when
 * scrolled to the bottom of the first child.
 */
package obneLio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可以下拉刷新、上拉加载的 ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<MyScrollView> {

	public PullToRefreshScrollView(Context context) {
		this(context, null);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected MyScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new MyScrollView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		View child = mRefreshableView.getChildAt(0);
		// The bottom is reached once scrollY covers the child's extra height; for example, a child
		// of 1500 in a view of 1000 needs a scrollY of 500 or more. With no child, a pull up is
		// always ready.
		return child == null || mRefreshableView.getScrollY() >= child.getHeight() - mRefreshableView.getHeight();
	}
}
