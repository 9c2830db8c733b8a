/*
 * An image button on a RelativeLayout that reacts to touch. Pressing swaps in the pressed picture.
 * Lifting or cancelling restores the normal picture, and lifting also calls the registered
 * OnCLickChangeListener. The two constructors build it differently, and isfromxml records which
 * one ran so the shared touch listener picks resource ids or drawables. Only the XML constructor
 * builds the white-text badge in the top-right corner, which starts hidden and is shown or
 * relabelled through setShowtext and setShowText.
 */
package lanlavia.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.data.AppOverallData;

public class ClickChangeView extends RelativeLayout {

	public  LinearLayout lineartest;

	/**
	 * Set by the constructor and read by the touch handler on every event: true uses the
	 * drawables, false uses the resource ids.
	 */
	public boolean isfromxml = false;

	public ImageView changeContextImageView;

	public Drawable OnClickImage;

	public Drawable UnClickImage;

	public int onClickResource;

	public int unClickResource;

	public OnCLickChangeListener thisCLickChangeListener;

	public TextView showtext;

	/**
	 * Programmatic form: only the image, loaded from the two resource ids, fills the view, and
	 * lineartest and showtext stay null.
	 */
	public ClickChangeView(Context context, int onclickr, int unclickr) {
		super(context);
		isfromxml = false;
		this.onClickResource = onclickr;
		this.unClickResource = unclickr;
		changeContextImageView = new ImageView(context);
		changeContextImageView.setImageResource(unClickResource);
		changeContextImageView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		setOnTouchListener(onTouchListener);
		addView(changeContextImageView);
	}

	@SuppressLint("Recycle")
	public ClickChangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		isfromxml = true;
		showtext = new TextView(context);
		// Indices 0, 1 and 2 of MyAttribute are read below as the pressed drawable, the normal
		// drawable and the badge text, and the array is recycled only after all three reads.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MyAttribute);
		OnClickImage = a.getDrawable(0);
		UnClickImage = a
				.getDrawable(1);
		changeContextImageView = new ImageView(context);
		changeContextImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		changeContextImageView.setImageDrawable(UnClickImage);
		LayoutParams lrl = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		changeContextImageView.setLayoutParams(lrl);
		
		 lineartest=new LinearLayout(context);
		 LayoutParams showtextlayoutparams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 // Top and right margins are 6 and 15 times AppOverallData.dpvalue, which sets the badge
		 // in from the top-right corner.
		 showtextlayoutparams.setMargins(0, AppOverallData.dpvalue*6, AppOverallData.dpvalue*15, 0);
		 showtextlayoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		 lineartest.setLayoutParams(showtextlayoutparams);
		 lineartest.setOrientation(LinearLayout.VERTICAL); 
		 lineartest.setGravity(Gravity.CENTER_HORIZONTAL);
		 lineartest.setBackgroundResource(R.drawable.personal_waitnum_backgroundred);
		 lineartest.setPadding(AppOverallData.dpvalue*6, 0, AppOverallData.dpvalue*6, 0);
		showtext.setText(a.getString(2));
		a.recycle();
		lineartest.addView(showtext);
		showtext.setTextColor(Color.rgb(255, 255, 255));
		// INVISIBLE keeps the badge's layout space but hides it until setShowtext(View.VISIBLE) is
		// called.
		setShowtext(View.INVISIBLE);
		setOnTouchListener(onTouchListener);
		addView(changeContextImageView);
		addView(lineartest);
	}

	public OnTouchListener onTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isfromxml) {
					changeContextImageView.setImageDrawable(OnClickImage);
				} else {
					changeContextImageView.setImageResource(onClickResource);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (isfromxml) {
					changeContextImageView.setImageDrawable(UnClickImage);
				} else {
					changeContextImageView.setImageResource(unClickResource);
				}
				// Fires on any ACTION_UP, wherever the finger lifted; ACTION_CANCEL below only
				// restores the image.
				if (thisCLickChangeListener != null) {
					thisCLickChangeListener.OnCLickChange(v);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (isfromxml) {
					changeContextImageView.setImageDrawable(UnClickImage);
				} else {
					changeContextImageView.setImageResource(unClickResource);
				}
				break;
			}
			// Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
			// this listener, so ACTION_UP and ACTION_CANCEL arrive here.
			return true;
		}
	};

	public interface OnCLickChangeListener {
		public void OnCLickChange(View v);
	}

	/**
	 * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
	 */
	public void setShowtext(int isShow){
		lineartest.setVisibility(isShow);
	}
	
	public void setOnCLickChangeListener(OnCLickChangeListener onclick) {
		this.thisCLickChangeListener = onclick;
	}

	public void setShowText(String text){
		showtext.setText(text);
	}
}
