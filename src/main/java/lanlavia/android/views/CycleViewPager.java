/*
 * A ViewPager that loops and advances itself on a timer. Whenever scrolling settles, CheckIndex
 * jumps without animation from the first page to the second-to-last and from the last page to the
 * second, so scrolling appears to wrap around. The listener receives the index counted from the
 * second page. A daemon java.util.Timer posts to a Handler every AutoCycleInterval milliseconds,
 * and CycleAuto moves one page forward only while no drag or settle is in progress. The timer is
 * cancelled on detach and recreated on attach.
 */
package lanlavia.android.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CycleViewPager extends ViewPager {
	private List<?> views;
	private boolean CanAutoCycle = true;
	private int AutoCycleInterval = 3000;
	private MyTimer MyTimer;

	public CycleViewPager(Context context) {
		super(context);
		intiThis();

	}

	public CycleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		intiThis();

	}

	public CycleViewPager(Context context, List<View> _views) {
		super(context);
		intiThis();
		setViews(_views);
	}

	/**
	 * Call after construction to supply pages: the adapter rebuilds, the pager jumps to index 1,
	 * and the auto-cycle timer starts.
	 */
	public void setViews(List<?> _views) {
		this.views = _views;
		mPagerAdapter.notifyDataSetChanged();
		ToFrist();
		CreateTimer();
	}

	private void intiThis() {
		setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				Log.d("arg0", arg0 + "");
				// State 0 is SCROLL_STATE_IDLE; dragging or settling pauses auto-cycling until the
				// pager is idle again.
				if (arg0 == 0) {
					CanAutoCycle = true;
					CheckIndex();
				} else {
					CanAutoCycle = false;
				}
			}
		});

		setAdapter(mPagerAdapter);
	}

	/**
	 * Example with 5 pages: settling on 4 jumps to 1 and reports 0, and settling on 0 jumps to 3
	 * and reports 2.
	 */
	private void CheckIndex() {
		int SelelctIndex = getCurrentItem();
		if (SelelctIndex == 0) {
			ToLast();
		}
		if (SelelctIndex == views.size() - 1) {
			ToFrist();
		}
		if (OnSelectPageCangeListener != null) {
			OnSelectPageCangeListener.OnSelectPageCange(getCurrentItem() - 1);
		}
	}

	private void ToLast() {

		setCurrentItem(views.size() - 2, false);
	}

	private void ToFrist() {

		setCurrentItem(1, false);
	}

	private void CreateTimer() {
		ChangeAutoCycleInterval(AutoCycleInterval);
	}

	public void ChangeAutoCycleInterval(int interval) {
		// The Handler binds to the calling thread's Looper, so CycleAuto runs there and not on the
		// Timer thread.
		Handler MyTimerHandler = new Handler() {
			public void handleMessage(Message msg) {
				CycleAuto();
			}
		};
		// Cancelling first keeps a single timer alive when the interval changes.
		if (MyTimer != null) {
			MyTimer.stopTimer();
		}
		MyTimer = new MyTimer(0, interval, MyTimerHandler);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (MyTimer != null) {
			// A cancelled Timer cannot be rescheduled, so reattaching builds a new one with the
			// stored interval.
			ChangeAutoCycleInterval(MyTimer.jiange);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (MyTimer != null) {
			MyTimer.stopTimer();
		}
		super.onDetachedFromWindow();
	}

	private void CycleAuto() {
		if (CanAutoCycle) {
			setCurrentItem(getCurrentItem() + 1);
		}
	}

	private void TimeNext() {
		setCurrentItem(getCurrentItem() + 1);
	}

	public class MyTimer {
		int yanchi;
		int jiange;
		private int timeint = 0;
		private Timer mytimer;
		boolean isPause = false;
		Handler handler;
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				handler.sendEmptyMessage(1);
			}

		};

		public MyTimer(int _yanchi, int _jiange, Handler h) {
			yanchi = _yanchi;
			jiange = _jiange;
			mytimer = new Timer(true);
			handler = h;
			mytimer.schedule(task, _yanchi, _jiange);
		}

		public void stopTimer() {
			mytimer.cancel();
		}

		public void pauseTimer(boolean _isPause) {
			this.isPause = _isPause;
		}

	}

	private PagerAdapter mPagerAdapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return views == null ? 0 : views.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// After setViews every page is rebuilt from the new list.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Adds the page only when it has no parent, so a view already in the pager is not
			// added twice.
			if(((View)views.get(position)).getParent()==null){
				((ViewGroup) container).addView((View) views.get(position));
			}
			return views.get(position);
		}
	};
	public interface OnSelectPageCangeListener {
		public void OnSelectPageCange(int SelectIndex);
	}

	private OnSelectPageCangeListener OnSelectPageCangeListener;

	public void setOnSelectPageCangeListener(
			OnSelectPageCangeListener _OnSelectPageCangeListener) {
		this.OnSelectPageCangeListener = _OnSelectPageCangeListener;
	}

}
