/*
 * A pager that moves through a caller-supplied list of views on its own. startRoll() posts a
 * runnable that advances one page every three seconds and reposts itself, wrapping from the last
 * page to index 0. Each page selection repaints the dot array, giving the focused resource to the
 * dot at the new position. A touch down pauses the roll. A near-still lift reports a click on the
 * current page, and lift or cancel resume the roll if it was started. Detaching stops the roll and
 * clears the flag.
 */
package lanlavia.android.utils;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 自动轮播的 ViewPager：每 3 秒翻到下一页（最后一页之后回到第一页），
 * 翻页时更新小圆点，点击页面时回调 OnPagerClickCallback
 */
public class RollViewPager extends ViewPager {

	private static final int ROLL_INTERVAL = 3000;

	private ImageView[] dots;
	private int focusedRes;
	private int normalRes;
	private OnPagerClickCallback onPagerClickCallback;
	private List<? extends View> uriList;
	/**
	 * Keeps startRoll from posting a second runnable; it is cleared only on detach.
	 */
	private boolean isRolling = false;
	private float downX;
	private float downY;

	private Handler handler = new Handler();
	private Runnable rollRunnable = new Runnable() {

		@Override
		public void run() {
			if (uriList != null && uriList.size() > 0) {
				// The modulo wraps the index. With 4 pages, index 3 goes to (3 + 1) % 4 = 0.
				setCurrentItem((getCurrentItem() + 1) % uriList.size());
			}
			// Reposts even when the list is empty, so the loop runs until its callbacks are
			// removed.
			handler.postDelayed(this, ROLL_INTERVAL);
		}
	};

	public RollViewPager(Context context, ImageView[] dots, int focusedRes, int normalRes,
			OnPagerClickCallback onPagerClickCallback) {
		super(context);
		this.dots = dots;
		this.focusedRes = focusedRes;
		this.normalRes = normalRes;
		this.onPagerClickCallback = onPagerClickCallback;
		setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Each dot is set, so one dot per page is expected. A position at or past
				// dots.length leaves every dot normal.
				for (int i = 0; i < RollViewPager.this.dots.length; i++) {
					RollViewPager.this.dots[i].setBackgroundResource(i == position ? RollViewPager.this.focusedRes
							: RollViewPager.this.normalRes);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * 设置轮播的页面
	 */
	public void setUriList(List<? extends View> uriList) {
		this.uriList = uriList;
		setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// The pages are the views themselves, so an identity check matches a page to its
				// key object.
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return RollViewPager.this.uriList.size();
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView((View) object);
			}

			@Override
			public Object instantiateItem(View container, int position) {
				View view = RollViewPager.this.uriList.get(position);
				((ViewGroup) container).addView(view);
				return view;
			}
		});
	}

	/**
	 * 开始轮播
	 */
	public void startRoll() {
		if (!isRolling) {
			isRolling = true;
			handler.postDelayed(rollRunnable, ROLL_INTERVAL);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 手指按下时暂停轮播
			handler.removeCallbacks(rollRunnable);
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// A tap is a lift within 10 px of the down point on both axes. For example, down at
			// (100, 50) and up at (105, 58) counts as a tap.
			if (Math.abs(ev.getX() - downX) < 10 && Math.abs(ev.getY() - downY) < 10
					&& onPagerClickCallback != null) {
				onPagerClickCallback.onPagerClick(getCurrentItem());
			}
			// 抬起和取消时都继续轮播
		case MotionEvent.ACTION_CANCEL:
			if (isRolling) {
				// A fresh post is needed because ACTION_DOWN removed the pending run.
				handler.postDelayed(rollRunnable, ROLL_INTERVAL);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the callbacks keeps the runnable from advancing a pager that is no longer
		// attached.
		handler.removeCallbacks(rollRunnable);
		isRolling = false;
		super.onDetachedFromWindow();
	}

	public interface OnPagerClickCallback {
		public void onPagerClick(int position);
	}
}
