/*
 * A tile that lays a text badge over a full-size image, built only by the XML constructor. That
 * constructor reads a drawable (index 0) and a string (index 1) from the MyMessage styleable. The
 * image fills the frame, and the text sits in a padded box with a background, pinned to the
 * top-right corner above the image. A touch listener consumes every event and reports each release
 * to the registered OnCLickChangeListener. setShowtext shows or hides the badge, and setShowText
 * replaces its text.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.data.AppOverallData;

public class MessageChangeView extends FrameLayout
{
	public LinearLayout lineartest;
	public LinearLayout lineartestt;
	public TextView showtext;
	public ImageView changeContextImageView;
	public Drawable  UnClickImage;
	/**
	 * Builds no children and leaves every view field null; setShowtext and setShowText rely on the
	 * XML constructor having run.
	 */
	public MessageChangeView(Context context, int onclickr,int unclickr)
	{
		super(context);
	}
	/**
	 * Set to true only by the XML constructor; nothing in this class reads it.
	 */
	public boolean isfromxml = false;
	@SuppressLint("ResourceAsColor")
	public MessageChangeView(Context context, AttributeSet attrs)
	{
		super(context,attrs);
		isfromxml = true;
		showtext = new TextView(context);
		
		// Indexes 0 and 1 follow the attribute order of the MyMessage styleable. The array is
		// recycled only after both values are read, after the setText call below.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.MyMessage);
		UnClickImage = typedArray.
				getDrawable(0);
		changeContextImageView = new ImageView(context);
		changeContextImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		changeContextImageView.setImageDrawable(UnClickImage);
		
		changeContextImageView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		
		lineartest = new LinearLayout(context);
		FrameLayout.LayoutParams showtextlayoutparams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lineartest.setLayoutParams(showtextlayoutparams);
		lineartest.setGravity(Gravity.TOP|Gravity.RIGHT);
		
		lineartestt = new LinearLayout(context);
		LinearLayout.LayoutParams showtextlay = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lineartestt.setLayoutParams(showtextlay);
		lineartestt.setGravity(Gravity.CENTER);
		
		
		// The left and right padding is six times AppOverallData.dpvalue; the vertical padding is
		// zero.
		lineartestt.setPadding(AppOverallData.dpvalue*6, 0, AppOverallData.dpvalue*6, 0);
		
		showtext.setText(typedArray.getString(1));
		typedArray.recycle();
		lineartestt.addView(showtext);
        lineartestt.setBackgroundResource(R.drawable.lanlavia_message_items);
		
		showtext.setTextColor(Color.rgb(255, 255, 255));
		
		
		lineartest.addView(lineartestt);
		
	
		setOnTouchListener(onTouchListener);
		// The image is added before the badge frame, so the badge draws on top of it.
		addView(changeContextImageView);
		addView(lineartest);
	}
	// consumes every touch without changing the view
	public OnTouchListener onTouchListener = new OnTouchListener() 
	{
		public boolean onTouch(View v, MotionEvent event)
		{
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				// v is this tile, so the listener learns which tile was released; with no listener
				// the release is still consumed.
				if (thisCLickChangeListener != null) {
					thisCLickChangeListener.OnCLickChange(v);
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_CANCEL:
			}			         
			return true;
		}
	};
	/**
	 * isShow goes straight to setVisibility, so callers pass View.VISIBLE, INVISIBLE or GONE.
	 */
	public void setShowtext(int isShow) {
		lineartest.setVisibility(isShow);
	}
	public OnCLickChangeListener thisCLickChangeListener;
	public interface OnCLickChangeListener{
		public void OnCLickChange(View view);
	}
	public void setOnCLickChangeListener(OnCLickChangeListener onclick){
		thisCLickChangeListener = onclick;
	}
	public void setShowText(String text) {
		showtext.setText(text);
	}
}
