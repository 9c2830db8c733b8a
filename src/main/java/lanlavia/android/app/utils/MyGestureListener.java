/*
 * Turns a mostly horizontal fling into a left or right swipe callback for whichever listener is
 * set. onFling returns true only when it recognises a swipe, so other flings are not consumed.
 */
package lanlavia.android.app.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听：水平滑动时回调向左滑、向右滑的监听
 */
public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

	/** 最小滑动距离（像素） */
	private static final int FLING_MIN_DISTANCE = 100;
	/** 最小滑动速度 */
	private static final int FLING_MIN_VELOCITY = 200;

	private OnLeftplansListener onLeftplansListener;
	private OnRightPlansListener onRightPlansListener;

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Rejects slow flings and mostly vertical ones. A move of dx 150 and dy 200 is ignored as
		// vertical, and a horizontal velocity of 150 is below the 200 minimum.
		if (e1 == null || Math.abs(velocityX) < FLING_MIN_VELOCITY
				|| Math.abs(e1.getX() - e2.getX()) < Math.abs(e1.getY() - e2.getY())) {
			return false;
		}
		// dx is start minus end, so 150 means the finger moved left past the 100 threshold. Moves
		// between -100 and 100 fall through and return false.
		if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE) {
			// 向左滑
			if (onLeftplansListener != null) {
				onLeftplansListener.onLeftplans();
			}
			// The swipe is consumed even when no listener is set.
			return true;
		}
		if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE) {
			// 向右滑
			if (onRightPlansListener != null) {
				onRightPlansListener.onRightPlans();
			}
			return true;
		}
		return false;
	}

	public void setOnLeftplansListener(OnLeftplansListener oll) {
		this.onLeftplansListener = oll;
	}

	public void setOnRightPlansListener(OnRightPlansListener orl) {
		this.onRightPlansListener = orl;
	}

	public interface OnLeftplansListener {
		public void onLeftplans();
	}

	public interface OnRightPlansListener {
		public void onRightPlans();
	}
}
