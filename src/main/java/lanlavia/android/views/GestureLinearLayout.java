/*
 * A LinearLayout that passes its touches to a GestureDetector driven by MyGestureListener; the
 * left and right listeners are set through this class.
 */
package lanlavia.android.views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import lanlavia.android.app.utils.MyGestureListener;

public class GestureLinearLayout extends LinearLayout {

	private MyGestureListener MyGestureListener = new MyGestureListener();

	private GestureDetector mgest;

	public GestureLinearLayout(Context context) {
		super(context);
		mgest = new GestureDetector(context, MyGestureListener);
		setLongClickable(true);
	}

	public void setOnLeftplansListener(MyGestureListener.OnLeftplansListener oll) {
		MyGestureListener.setOnLeftplansListener(oll);
	}

	public void setOnRightPlansListener(MyGestureListener.OnRightPlansListener orl) {
		MyGestureListener.setOnRightPlansListener(orl);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mgest.onTouchEvent(event);
		// Returning true keeps the whole gesture coming here, so the detector sees every event
		// after ACTION_DOWN.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning the detector's result lets this layout take a gesture from its children once
		// the detector reports it handled.
		return mgest.onTouchEvent(event);
	}

}
