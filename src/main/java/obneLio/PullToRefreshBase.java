/*
 * A vertical container that stacks a header text, a content view supplied by a subclass, and a
 * footer text. It turns vertical drags on the content into pull-to-refresh and pull-to-load.
 * onInterceptTouchEvent claims a gesture once it passes the touch slop in an enabled direction
 * where the subclass says the content is at that edge. onTouchEvent then grows the matching layout
 * by the damped distance. On release it asks that layout whether to start refreshing and calls the
 * listener if so. Callers end a refresh with the matching complete method, which collapses the
 * layout.
 */
package obneLio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器：头部和底部是 ILoadingLayout，中间是可刷新的 View
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		/** 下拉松手后刷新 */
		void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		/** 上拉松手后加载更多 */
		void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	/** 阻尼系数 */
	private static final float OFFSET_RADIO = 2.5f;

	T mRefreshableView;
	private LoadingLayout mHeaderLayout;
	private LoadingLayout mFooterLayout;
	private boolean mPullRefreshEnabled = true;
	/**
	 * Pull-up loading stays off until setPullLoadEnabled(true) is called.
	 */
	private boolean mPullLoadEnabled = false;
	private OnRefreshListener<T> mRefreshListener;
	/**
	 * The y of the last down event; drag distances are measured from here.
	 */
	private float mLastMotionY = -1;
	private boolean mIsHandledTouchEvent = false;
	private int mTouchSlop;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = new LoadingLayout(context, "下拉可以刷新", "松开立即刷新");
		mFooterLayout = new LoadingLayout(context, "上拉加载更多", "松开加载更多");
		// This runs inside the base constructor, so the subclass's own field initialisers have not
		// run yet.
		mRefreshableView = createRefreshableView(context, attrs);
		// The header and footer start at height 0; the content gets weight 1 and fills the rest.
		addView(mHeaderLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooterLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 可刷新的 View 是否滚到了顶部 */
	protected abstract boolean isReadyForPullDown();

	/** 可刷新的 View 是否滚到了底部 */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		mPullRefreshEnabled = pullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		mPullLoadEnabled = pullLoadEnabled;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		// The label is only stored; it appears the next time the pull text is set.
		mHeaderLayout.lastUpdated = label;
	}

	/** 下拉刷新结束 */
	public void onPullDownRefreshComplete() {
		mHeaderLayout.setState(ILoadingLayout.State.RESET);
	}

	/** 上拉加载结束 */
	public void onPullUpRefreshComplete() {
		mFooterLayout.setState(ILoadingLayout.State.RESET);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = event.getY();
			mIsHandledTouchEvent = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = event.getY() - mLastMotionY;
			// Below the slop the earlier decision stands, so small jitters do not take over a tap.
			if (Math.abs(deltaY) > mTouchSlop) {
				mIsHandledTouchEvent = (deltaY > 0 && mPullRefreshEnabled && isReadyForPullDown())
						|| (deltaY < 0 && mPullLoadEnabled && isReadyForPullUp());
			}
			break;
		}
		// Returning true sends the rest of the gesture to onTouchEvent.
		return mIsHandledTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// The distance is damped by 2.5. For example, a 300 px drag from the down point gives
			// a 120 px pull.
			float deltaY = (event.getY() - mLastMotionY) / OFFSET_RADIO;
			if (deltaY > 0 && mPullRefreshEnabled && isReadyForPullDown()) {
				mHeaderLayout.onPull(deltaY);
			} else if (deltaY < 0 && mPullLoadEnabled && isReadyForPullUp()) {
				mFooterLayout.onPull(-deltaY);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The header is released first. The footer is released only when the header did not
			// start a refresh, and each resets itself if it was not past its threshold.
			if (mHeaderLayout.release() && mRefreshListener != null) {
				mRefreshListener.onPullDownToRefresh(this);
			} else if (mFooterLayout.release() && mRefreshListener != null) {
				mRefreshListener.onPullUpToRefresh(this);
			}
			return true;
		}
		return false;
	}

	/** 头部和底部的提示 */
	static class LoadingLayout extends TextView implements ILoadingLayout {
		private State mState = State.NONE;
		private final String pullText;
		private final String releaseText;
		CharSequence lastUpdated;

		LoadingLayout(Context context, String pullText, String releaseText) {
			super(context);
			this.pullText = pullText;
			this.releaseText = releaseText;
			setGravity(Gravity.CENTER);
		}

		public int getContentSize() {
			// 60 dp serves both as the release threshold and as the refreshing height; for
			// example, 150 px at density 2.5.
			return (int) (60 * getResources().getDisplayMetrics().density);
		}

		public void onPull(float value) {
			// While refreshing, pulls leave the height and text alone.
			if (mState == State.REFRESHING)
				return;
			setViewHeight((int) value);
			// At density 2, a pull of 120 px or more switches to the release text.
			setState(value >= getContentSize() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
		}

		/** 松手：够高时进入刷新状态，返回 true */
		boolean release() {
			if (mState == State.RELEASE_TO_REFRESH) {
				setState(State.REFRESHING);
				return true;
			}
			// A layout that is already refreshing stays refreshing; the complete methods are what
			// reset it.
			if (mState != State.REFRESHING)
				setState(State.RESET);
			return false;
		}

		public void setState(State state) {
			mState = state;
			if (state == State.RESET) {
				setViewHeight(0);
				setText("");
			} else if (state == State.REFRESHING) {
				setViewHeight(getContentSize());
				setText("正在加载…");
			} else if (state == State.RELEASE_TO_REFRESH) {
				setText(releaseText);
			} else if (state == State.PULL_TO_REFRESH) {
				setText(lastUpdated == null ? pullText : pullText + "\n最后更新：" + lastUpdated);
			}
		}

		private void setViewHeight(int height) {
			// Without layout params the height is left unchanged.
			if (getLayoutParams() != null) {
				getLayoutParams().height = height;
				requestLayout();
			}
		}

		public State getState() {
			return mState;
		}
	}
}
