/*
 * A LinearLayout holding a title container and then a content container. The title is inflated at
 * construction unless its resource id is -1. The content is inflated only when initContextLayout
 * is called. timerHandler stores the content container's current height in contextheight whenever
 * it receives a message.
 */
package lanlavia.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import lanlavia.android.app.utils.MyTimer;

public class ExpansionView extends LinearLayout {

	private Context context;

	private int titleLayoutResource;

	private int contextLayoutResource;

	private int contextheight;

	private int nowheitght;

	private LinearLayout titleLayout;

	private LinearLayout contextLayout;

	public ExpansionView(Context con, int tr, int cr) {
		super(con);
		this.context = con;
		this.titleLayoutResource = tr;
		this.contextLayoutResource = cr;
		titleLayout = new LinearLayout(context);
		contextLayout = new LinearLayout(context);
		addView(titleLayout);
		addView(contextLayout);
		
		if (titleLayoutResource != -1) {
			titleLayout.addView((LinearLayout) View.inflate(context,
					titleLayoutResource, null));
		}
		
		ExpansionTimer = new MyTimer(0, 40, timerHandler);
		contextLayout.setVisibility(9);
	}

	public void settitleLayoutParams(LayoutParams tlp) {
		titleLayout.setLayoutParams(tlp);
	}

	private MyTimer ExpansionTimer;

	@SuppressLint("HandlerLeak")
	public Handler timerHandler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {

			contextheight = contextLayout.getHeight();
		}

	};

	public void setContextIndentation(int Indentation){
		// Only the left padding is given a value; it indents the content and sets the other three
		// paddings to 0.
		contextLayout.setPadding(Indentation, 0, 0, 0);
	}
	
	public void initContextLayout() {
		// The inflated root is cast to LinearLayout, so the content resource needs a LinearLayout
		// at its root.
		contextLayout.addView((LinearLayout) View.inflate(context,
				contextLayoutResource, null));
	}

	public OnClickListener ExpansionClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};
}
