/*
 * A RelativeLayout holding a click-change listener, pressed and normal images, resource ids and a
 * text view, plus a touch listener that consumes every event.
 */
package lanlavia.android.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleContextView extends RelativeLayout
{
	public OnCLickChangeListener thisCLickChangeListener;
	public ImageView changeContextImageView;
	public Drawable OnClickImage;
	public Drawable UnClickImage;
	public int onClickResource;
	public int unClickResource;
	public boolean isfromxml = false;// 判断是代码中引用的还是xml中引用的；
	public TextView showtext;

	/**
	 * Both constructors only call super and fill none of the fields, so showtext must be assigned
	 * before setShowText is called.
	 */
	public TitleContextView(Context context, int onclickr, int unclickr)
	{
		super(context);
	}

	public TitleContextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnCLickChangeListener(OnCLickChangeListener onclick)
	{
		this.thisCLickChangeListener = onclick;
	}

	public interface OnCLickChangeListener
	{
		public void OnCLickChange(View showimage);
	}

	public void setShowText(String text)
	{
		showtext.setText(text);

	}

	// 消费所有触摸事件
	public OnTouchListener onTouchListener = new OnTouchListener()
	{
		// Every action falls to the default case, and returning true claims the whole gesture.
		public boolean onTouch(View v, MotionEvent event)
		{
			switch (event.getAction())
			{
				default:
				{
					break;
				}
			}
			return true;
		}
	};
}
