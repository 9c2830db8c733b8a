/*
 * A horizontal slide-to-close control: a square head image sits over a full-size background layout
 * and can be dragged with a finger. Moves go through ChangeLayout, which keeps the head inside the
 * view, pins it at x = 0 when pushed past the left edge, and reports the fraction of the track
 * covered to OnMoveListener. Releasing with the head near the parent's right edge calls
 * OnCloseListener. Any other release, or a cancel, starts MyTimer_2, which slides the head back to
 * the left edge. Positions are set with View.layout, not with layout params.
 */
package lanlavia.android.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lanlavia.android.data.AppOverallData;

import java.util.Timer;
import java.util.TimerTask;

public class DragView extends AbsoluteLayout {

	public ImageView HeadImageView;

	private LinearLayout BackViewLayout;

	/**
	 * Pixels moved back per rebound tick; also subtracted from the head's left edge before the
	 * close test on release.
	 */
	private int backdistance = 10;

	private int xdistance;

	private int xposition;

	public OnMoveListener OnMoveListener;

	private MyTimer MyTimer_2;

	public boolean isMove = false;

	public OnCloseListener OnCloseListener;

	public DragView(Context context) {
		super(context);
		HeadImageView = new ImageView(context);
		HeadImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		HeadImageView.setLayoutParams(new AbsoluteLayout.LayoutParams(
				(int) (90 * AppOverallData.getDpValue()), (int) (90 * AppOverallData.getDpValue()),
				0, 0));
		BackViewLayout = new LinearLayout(context);
		BackViewLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 0, 0));
		addView(BackViewLayout);
		addView(HeadImageView);

		setlistener();
	}

	public DragView(Context context, AttributeSet attrs) {
		super(context, attrs);
		HeadImageView = new ImageView(context);
		BackViewLayout = new LinearLayout(context);
		BackViewLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 0, 0));
		addView(BackViewLayout);
		addView(HeadImageView);

		setlistener();
	}

	private void setlistener() {
		HeadImageView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isMove = true;
					// mytimer stays null until the first startTimer, so the guard skips cancelling
					// a timer that was never created.
					if (MyTimer_2.mytimer != null) {
						MyTimer_2.stopTimer();
					}
					xposition = (int) event.getRawX();
					break;
				case MotionEvent.ACTION_UP:
					// Example with a 400 px parent and a 90 px head at left 305: upleft is 295 and
					// upright is 385, which reaches 400 - 15, so the view closes.
					int upleft = HeadImageView.getLeft() - backdistance;
					int upright = upleft + HeadImageView.getWidth();
					if (upright >= ((View) HeadImageView.getParent())
							.getWidth() - 15) {
						isMove = false;
						if (OnCloseListener != null) {
							OnCloseListener.OnClose();
						}
					} else {
						isMove = false;
						MyTimer_2.startTimer();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					MyTimer_2.startTimer();

					break;
				case MotionEvent.ACTION_MOVE:
					// Uses raw screen coordinates and resets xposition on each move, so each step
					// shifts the head by the finger's travel since the last event.
					xdistance = (int) (event.getRawX() - xposition);
					xposition = (int) event.getRawX();
					int left = v.getLeft() + xdistance;
					int i = left + v.getWidth();
					ChangeLayout(v, left);
					break;

				}
				return true;
			}
		});
		// Each 5 ms tick moves the head left by backdistance through ChangeLayout, so
		// OnMoveListener sees the fraction fall. When the next left would be 0 or less, the timer
		// stops and the head snaps to x = 0. From left 200 this takes 19 moves, and the 20th tick
		// stops it.
		MyTimer_2 = new MyTimer(0, 5, new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int left = HeadImageView.getLeft() - backdistance;
				int right = left + HeadImageView.getWidth();
				if (left > 0
						&& right < ((View) HeadImageView.getParent())
								.getWidth()) {
					ChangeLayout(HeadImageView, left);
				} else {
					MyTimer_2.stopTimer();
					HeadImageView.layout(0, HeadImageView.getTop(),
							HeadImageView.getWidth(),
							HeadImageView.getBottom());

				}
			};
		});
	}

	public void HeadRebound() {
		MyTimer_2.startTimer();
	}

	/**
	 * A position whose right edge would reach or pass the parent's width is ignored, and the head
	 * stays where it was.
	 */
	public void ChangeLayout(View changeview, int left) {

		int right = left + changeview.getWidth();
		if (left > 0
				&& right < ((View) changeview.getParent()).getWidth()) {
			int backWidth = ((View) changeview.getParent()).getWidth();
			changeview.layout(left, changeview.getTop(), right,
					changeview.getBottom());
			if (OnMoveListener != null) {
				// The fraction divides left by the track length, which is this view's width minus
				// the head width: with 400 and 90, left 155 gives 0.5.
				OnMoveListener
						.OnMove(left / (getWidth() - HeadImageView.getWidth() + 0.0d));
			}
		} else if (left <= 0) {
			changeview.layout(0, changeview.getTop(), changeview.getWidth(),
					changeview.getBottom());
		}
	}

	public void setHeadImageView(int ImageViewResource) {
		HeadImageView.setImageResource(ImageViewResource);
	}

	public void setHeadImageView(Drawable ImageViewDrawable) {
		HeadImageView.setImageDrawable(ImageViewDrawable);
	}

	public void setBackViewLayout(View contextLayout) {
		BackViewLayout.addView(contextLayout);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Keeps the head a square as tall as the view, placed at (0, 0), whenever the size
		// changes.
		HeadImageView.setLayoutParams(new AbsoluteLayout.LayoutParams(h, h, 0,
				0));
	}

	public void setParams() {
		HeadImageView.setLayoutParams(new AbsoluteLayout.LayoutParams(
				getHeight(), getHeight(), 0, 0));
	}

	private class MyTimer {
		private int jiange;
		private int timeint = 0;
		private int yanchi;
		Handler handler;
		TimerTask task;
		private Timer mytimer;

		public MyTimer(int _yanchi, int _jiange, Handler h) {
			jiange = _jiange;
			yanchi = _yanchi;
			handler = h;
		}

		public void startTimer() {
			// A TimerTask cannot be scheduled twice, so each start builds a new task and a new
			// daemon Timer, cancelling the old one so only one runs.
			task = new TimerTask() {
				public void run() {
					Message message = new Message();
					// The tick counter goes into Message.what; the rebound handler does not read
					// it.
					message.what = timeint;
					timeint++;
					handler.sendMessage(message);
				}
			};
			if (mytimer != null) {
				mytimer.cancel();
			}
			mytimer = null;
			mytimer = new Timer(true);

			mytimer.schedule(task, yanchi, jiange);
		}

		public void stopTimer() {
			mytimer.cancel();
		}

	}

	public interface OnMoveListener {
		public void OnMove(Double movedistancepercentage);
	}

	public void setOnMoveListener(OnMoveListener _OnMoveListener) {
		this.OnMoveListener = _OnMoveListener;
	}

	public interface OnCloseListener {
		public void OnClose();
	}

	public void setOnCloseListener(OnCloseListener _OnCloseListener) {
		this.OnCloseListener = _OnCloseListener;
	}

}
