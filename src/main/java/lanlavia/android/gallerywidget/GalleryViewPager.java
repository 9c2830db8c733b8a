package lanlavia.android.gallerywidget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import lanlavia.android.views.TouchImageView;

/**
 * The ViewPager that will allow for scrolling between the different "views"
 * within our GalleryView.
 * 
 */
public class GalleryViewPager extends ViewPager{
	PointF last;
	public TouchImageView mCurrentView;
	
	public GalleryViewPager(Context context) {
		super(context);
	}
	
	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private float[] handleMotionEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				last = new PointF(event.getX(0), event.getY(0));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
				PointF curr = new PointF(event.getX(0), event.getY(0));
				float differenceXs[] = {curr.x - last.x, curr.y - last.y};
				return differenceXs;
		}
		return null;
	}
	
	public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_UP:
                super.onTouchEvent(event);
       }

       // Handle interactions with gestures
		float[] differenceXs = handleMotionEvent(event);
		// Verify whether we should receive the event or not
		if (mCurrentView.pagerCanScroll()) {
			return super.onTouchEvent(event);
		} else if (differenceXs != null && mCurrentView.onRightSide && differenceXs[0] < 0) {
			// We're allowed to scroll 'right'.
			return super.onTouchEvent(event);
		} else if (differenceXs != null && mCurrentView.onLeftSide && differenceXs[0] > 0) {
			// We're allowed to scroll 'left'.
			return super.onTouchEvent(event);
		} else if (differenceXs == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
        switch(event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_UP:
                super.onInterceptTouchEvent(event);
        }

       // Handle interactions with gestures
		float[] differenceXs = handleMotionEvent(event);

		// Verify whether we should receive the event or not
		if (mCurrentView.pagerCanScroll()) {
			return super.onInterceptTouchEvent(event);
		} else if (differenceXs != null && mCurrentView.onRightSide && differenceXs[0] < 0) {
			// We're allowed to scroll 'right'.
			return super.onInterceptTouchEvent(event);
		} else if (differenceXs != null && mCurrentView.onLeftSide && differenceXs[0] > 0) {
			// We're allowed to scroll 'left'.
			return super.onInterceptTouchEvent(event);
		} else if (differenceXs == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
			return super.onInterceptTouchEvent(event);
		}
		return false;		
	}
}
