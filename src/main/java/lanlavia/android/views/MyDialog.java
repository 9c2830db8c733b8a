/*
 * A custom dialog body with a title, an item list and an action row, which shows itself inside an
 * AlertDialog. CreateData inflates the layout and finds the three containers, so addItem and
 * setActionItem can append entries before ShowDialog runs. Each entry keeps its
 * OnItemClickListener as the view tag. On release the entry calls that listener and dismisses the
 * dialog being shown. ShowDialog builds a new AlertDialog on every call, detaches this view from
 * any earlier parent and sets it as the dialog content with no spacing.
 */
package lanlavia.android.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanlavia.android.R;

public class MyDialog extends LinearLayout
{
	private LinearLayout MyDialog_Contents; 
	private LinearLayout MyDialog_Action_Contents; 
	private TextView MyDialog_title;
	private AlertDialog dialogshow;
	private AlertDialog.Builder dialogBuilder;
	
	private Context context;
	public interface OnItemClickListener{
		public void OnItemClick();
	}
	public MyDialog(Context _context) {
		super(_context);
		CreateData(_context);
	}
	public MyDialog(Context _context,String titleString) {
		super(_context);
		CreateData(_context);
		MyDialog_title.setText(titleString);
	}
	/**
	 * Runs from both constructors and must come before every other method, because they use the
	 * containers and the builder it sets up.
	 */
	public void CreateData(Context _context){
		this.context = _context;
		addView(View.inflate(context, R.layout.mydialog_layout, null));
		MyDialog_title = (TextView)findViewById(R.id.MyDialog_title);
		MyDialog_Contents = (LinearLayout)findViewById(R.id.MyDialog_Contents);
		MyDialog_Action_Contents = (LinearLayout)findViewById(R.id.MyDialog_Action_Contents);
		
		dialogBuilder = new AlertDialog.Builder(context);
	}
	public void setTitle(String titleString){
		MyDialog_title.setText(titleString);
	}
	public void setActionItem(String ItemText,OnItemClickListener ItemClick){
		LinearLayout.LayoutParams textparams =
				new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);
		// Every action gets weight 1, so the actions share the row's spare space equally.
		textparams.weight = 1;
		TextView itemTextView = (TextView)View.inflate(context, R.layout.mydialog_actionitem_layout, null);
		itemTextView.setTag(ItemClick);
		itemTextView.setText(ItemText);
		itemTextView.setLayoutParams(textparams);
		itemTextView.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
		itemTextView.setTextColor(Color.rgb(13, 164, 223));
		itemTextView.setOnTouchListener(new OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundColor(Color.rgb(238, 238, 238));
					break;
				case MotionEvent.ACTION_UP:
					((OnItemClickListener)v.getTag()).OnItemClick();
					v.setBackgroundColor(Color.rgb(255, 255, 255));
					// dialogshow stays null until ShowDialog runs, so a release before then only
					// calls the listener.
					if(dialogshow!=null&&dialogshow.isShowing())
						dialogshow.dismiss();
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundColor(Color.rgb(255, 255, 255));
				}			         
				return true;
			}
		});
		
		MyDialog_Action_Contents.addView(itemTextView);
	}
	public void addItem(String ItemText,OnItemClickListener ItemClick){
		LinearLayout.LayoutParams itemTextViewparams =
				new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);
		TextView itemTextView = (TextView)View.inflate(context, R.layout.mydialog_item_layout, null);
		itemTextView.setTag(ItemClick);
		itemTextView.setText(ItemText);
		itemTextView.setGravity(Gravity.CENTER_VERTICAL);
		itemTextView.setTextColor(Color.rgb(131, 139, 139));
		itemTextView.setOnTouchListener(new OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundColor(Color.rgb(238, 238, 238));
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundColor(Color.rgb(255, 255, 255));
					// A null listener makes the item display-only: a release resets its colour but
					// calls nothing and leaves the dialog open.
					if(v.getTag()!=null){
						((OnItemClickListener)v.getTag()).OnItemClick();
						if(dialogshow!=null&&dialogshow.isShowing())
							dialogshow.dismiss();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundColor(Color.rgb(255, 255, 255));
				}			         
				return true;
			}
		});
		// A 1 px light-grey divider follows every item, including the last one.
		LinearLayout.LayoutParams lineparams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				1);
		
		View lineView = new View(context);
		lineView.setBackgroundColor(Color.rgb(220, 220, 220));
		lineView.setLayoutParams(lineparams);
		
		MyDialog_Contents.addView(itemTextView);
		MyDialog_Contents.addView(lineView);
	}
	
	public void ShowDialog(){
		// Each call creates a new AlertDialog, and the touch handlers dismiss whichever one was
		// created last.
		dialogshow = dialogBuilder.create();
		// A view can have only one parent. The parent from an earlier ShowDialog must be removed
		// first, otherwise setView adding it again throws IllegalStateException.
		if(getParent() instanceof ViewGroup)
			((ViewGroup)getParent()).removeView(this);
		// The four zeros remove the spacing AlertDialog puts around a custom view.
		dialogshow.setView(this, 0, 0, 0, 0);
		dialogshow.show();
	}
}
