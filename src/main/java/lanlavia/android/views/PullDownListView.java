/*
 * A vertical layout that holds a ListView whose first row is a non-selectable text header and
 * whose footer is a load-more text. A touch listener on the list tracks drags that begin with the
 * list at its top. Half the drag distance becomes the header's top padding. Lifting once that half
 * reaches half of 60 dp starts a refresh and calls onRefresh. The header stays in the refreshing
 * state until onRefreshComplete() resets it. setMore controls whether the footer shows and whether
 * its click calls onLoadMore.
 */
package lanlavia.android.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新列表：列表首行为下拉提示头部，在顶部下拉超过一定距离松开后回调onRefresh；
 * setMore(true)时列表尾部显示"加载更多"，点击回调onLoadMore
 */
public class PullDownListView extends LinearLayout {

	public interface OnRefreshListioner {
		public void onRefresh();

		public void onLoadMore();
	}

	/** 列表，首行为下拉头部 */
	public ListView mListView;
	private TextView headerView;
	private TextView moreView;
	private OnRefreshListioner mRefreshListioner;
	private boolean isRefreshing = false;
	private boolean hasMore = false;
	/**
	 * -1 means no drag has started from the top; 0 or more is the y where pulling began.
	 */
	private float startY = -1;
	/** 下拉多少像素松开后刷新 */
	private int refreshDistance;

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		// 60 dp in pixels; for example, density 2 gives 120.
		refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
		mListView = new ListView(context);
		mListView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		mListView.setCacheColorHint(Color.TRANSPARENT);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setTextColor(Color.GRAY);
		headerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		resetHeader();
		mListView.addHeaderView(headerView, null, false);
		moreView = new TextView(context);
		moreView.setGravity(Gravity.CENTER);
		moreView.setPadding(0, 20, 0, 20);
		moreView.setText("加载更多");
		moreView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hasMore && mRefreshListioner != null) {
					mRefreshListioner.onLoadMore();
				}
			}
		});
		mListView.addFooterView(moreView, null, false);
		moreView.setVisibility(View.GONE);
		mListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A drag counts only if it begins with the list at its top.
					startY = atTop() ? event.getY() : -1;
					break;
				case MotionEvent.ACTION_MOVE:
					// Lets a drag that scrolled the list back to its top start pulling from that
					// point.
					if (startY < 0 && atTop()) {
						startY = event.getY();
					}
					if (startY >= 0 && !isRefreshing) {
						// Halving damps the pull. For example, a 140 px drag gives 70 px of
						// padding. At density 2 that reaches refreshDistance / 2 = 60 and shows
						// the release text.
						int pull = (int) (event.getY() - startY) / 2;
						if (pull > 0) {
							headerView.setPadding(0, pull, 0, 10);
							headerView.setText(pull >= refreshDistance / 2 ? "松开刷新" : "下拉刷新");
						}
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// Only ACTION_UP can start a refresh; a cancel at the same distance just
					// resets the header.
					if (startY >= 0 && !isRefreshing
							&& (event.getY() - startY) / 2 >= refreshDistance / 2
							&& event.getAction() == MotionEvent.ACTION_UP) {
						isRefreshing = true;
						headerView.setPadding(0, 10, 0, 10);
						headerView.setText("正在刷新...");
						if (mRefreshListioner != null) {
							mRefreshListioner.onRefresh();
						}
					} else if (!isRefreshing) {
						resetHeader();
					}
					startY = -1;
					break;
				}
				// Returning false lets the list still handle the touch, so it keeps scrolling as
				// usual.
				return false;
			}
		});
		addView(mListView);
	}

	private boolean atTop() {
		// The list is at its top when the first position is visible and its first child is not
		// scrolled above the list's top, or when it has no children yet.
		return mListView.getFirstVisiblePosition() == 0
				&& (mListView.getChildCount() == 0 || mListView.getChildAt(0).getTop() >= 0);
	}

	private void resetHeader() {
		headerView.setPadding(0, 0, 0, 0);
		headerView.setText("下拉刷新");
	}

	public void setRefreshListioner(OnRefreshListioner listioner) {
		mRefreshListioner = listioner;
	}

	/** 是否还有更多，决定尾部"加载更多"是否显示 */
	public void setMore(boolean more) {
		hasMore = more;
		moreView.setVisibility(more ? View.VISIBLE : View.GONE);
	}

	/** 刷新完成，收起头部 */
	public void onRefreshComplete() {
		isRefreshing = false;
		resetHeader();
	}
}
