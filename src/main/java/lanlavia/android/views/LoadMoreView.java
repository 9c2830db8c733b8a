/*
 * A tappable footer row that swaps its text label for an inflated progress layout and notifies a
 * listener. The constructor stacks both children in a centred RelativeLayout, with the progress
 * layout hidden. Releasing a touch hides the label, shows the progress layout and calls
 * OnLoadMore; the caller then calls loadend to bring the label back. Pressing tints the background
 * grey, and moving or releasing turns it white again.
 */
package lanlavia.android.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanlavia.android.R;

public class LoadMoreView extends RelativeLayout
{
	private Context context;
	/**
	 * Public, and also set through setOnLoadMoreListener; while it is null a release only swaps
	 * the two children.
	 */
	public OnLoadMoreListener OnLoadMoreListener;
	private View thisView,LoadMorelayout;
	private TextView showTextView;
	private ProgressBar showProgressBar;
	
	public LoadMoreView(Context _context,String _showtext) {
		super(_context);
		this.context  = _context;
		thisView = this;
		this.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		// Inflated without a parent and hidden, so only the label shows until the first release.
		LoadMorelayout = (View)View.inflate(_context, R.layout.ref2, null);
		LoadMorelayout.setVisibility(View.INVISIBLE);
		this.addView(LoadMorelayout);
		showTextView = new TextView(context);
		showTextView.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		showTextView.setText(_showtext);
		showTextView.setGravity(Gravity.CENTER_VERTICAL);
		this.addView(showTextView);
		
		this.setOnTouchListener(new OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event)
			{	
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					thisView.setBackgroundColor(Color.rgb(213, 213, 213));
					break;
				// A release calls OnLoadMore again even while an earlier load is showing; only
				// loadend returns the row to its label state.
				case MotionEvent.ACTION_UP:
					thisView.setBackgroundColor(Color.rgb(255, 255, 255));
					showTextView.setVisibility(View.INVISIBLE);
					
					LoadMorelayout.setVisibility(View.VISIBLE);
					if(OnLoadMoreListener!=null)
						OnLoadMoreListener.OnLoadMore();
					break;
				case MotionEvent.ACTION_MOVE:
					thisView.setBackgroundColor(Color.rgb(255, 255, 255));
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_CANCEL:
				}			         
				// Returning true consumes the gesture, so this view keeps receiving the MOVE and
				// UP events that follow a DOWN.
				return true;
			}
		});
	}
	public void loadend(){
		showTextView.setVisibility(View.VISIBLE);
		LoadMorelayout.setVisibility(View.INVISIBLE);
	}
	public void setOnLoadMoreListener(OnLoadMoreListener _OnLoadMoreListener){
		this.OnLoadMoreListener = _OnLoadMoreListener;
	}
	public interface OnLoadMoreListener{
		public void OnLoadMore();
	}
}
