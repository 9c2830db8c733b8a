/*
 * An ImageView that works as an advertisement tile: on click it reads the action URL given to the
 * constructor or to setActionUrl, records a StatService custom event, and opens an activity chosen
 * by the URL's scheme prefix. Prefixes are matched without regard to case. Class, activity and
 * detail ids are taken from the lower-cased URL, while http and https links keep their case and
 * are only trimmed. The XML constructor also works out a pixel width and height from attributes,
 * using one screen width cached in a static field that all instances share.
 */
package lanlavia.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.stat.StatService;

import lanlavia.android.R;
import lanlavia.android.activity.LanlaviaItemListActivity;
import lanlavia.android.activity.LanlaviaTopicActivity;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.activity.Lanlavia_Login_Activity;
import lanlavia.android.activity.ShockMeActivity;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.ChildSort;

public class MyadImageView extends ImageView {
	private String ActionUrl;
	private Context context;
	private int width;
	private int height;
	private String imgUrl;
	/**
	 * Display width in pixels, shared by every instance; -1 means not read yet, so only the first
	 * constructor that needs it queries the WindowManager.
	 */
	private static int screenWidth = -1;
	/**
	 * Sent as the "topictitle" extra to the topic activity; it is public so callers can replace
	 * the default label before a click.
	 */
	public String adTile = "活动";
	private String ActivityName;
	@SuppressLint("Recycle")
	public MyadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Indices 8, 9 and 10 of the MyAttribute styleable give width, height and the activity
		// name used as the stats event prefix; the -2 defaults make a missing size skip the
		// scaling below.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyAttribute);
		float dpwidth = a.getFloat(8, -2);
		float dpheight = a.getFloat(9, -2);
		ActivityName = a.getString(10);
		a.recycle();
		if (dpwidth > 0) {
			if (screenWidth > 0) {
				// Scales a width given in 640 design units to the screen: on a 1080-pixel screen,
				// dpwidth 320 gives 1080 * 0.5 = 540, truncated toward zero.
				this.width = (int) (screenWidth * (dpwidth / 640));
			} else {
				WindowManager mgWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				Display display = mgWindowManager.getDefaultDisplay();
				screenWidth = display.getWidth();
				this.width = (int) (screenWidth * (dpwidth / 640));
			}
		}
		// Height is only computed when the screen width is already known, either from the width
		// branch above or from an earlier instance; otherwise it stays 0.
		if (dpheight > 0 && screenWidth > 0) {
			this.height = (int) (screenWidth * (dpheight / 640));
		}
		this.context = context;
		setClickListener();
	}




	/**
	 * Builds the view in code: it shows the default image until replaced, takes the action URL
	 * directly, and does no attribute sizing.
	 */
	public MyadImageView(Context _context, String actionurl,String _ActivityName) {
		super(_context);
		this.ActionUrl = actionurl;
		this.context = _context;
		this.setImageResource(R.drawable.default_image);
		setClickListener();
		this.ActivityName=_ActivityName;
	}

	/**
	 * Like the constructor above but with no action URL; the boolean only selects this overload,
	 * and clicks do nothing until setActionUrl is called.
	 */
	public MyadImageView(Context _context,String _ActivityName,boolean wuyong) {
		super(_context);
		this.context = _context;
		this.setImageResource(R.drawable.default_image);
		setClickListener();
		this.ActivityName=_ActivityName;
	}



	public void setActionUrl(String url) {
		this.ActionUrl = url;
	}
	private void setClickListener() {
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				String actionUrl = MyadImageView.this.ActionUrl;
				// A null action URL makes the click do nothing, with no stats event.
				if (actionUrl != null) {
				    //广播集合打点
					StatService.trackCustomEvent(context, ActivityName+"-活动", actionUrl);
					// The prefix checks run in order and each lower-cases the URL again; the first
					// prefix that matches wins.
					if (actionUrl.toLowerCase().startsWith("handuclass:")) {
						// The id comes from the lower-cased URL, so "LanlaviaClass:AB1 " yields
						// "ab1".
						String classid = actionUrl.toLowerCase().replace("handuclass:", "").trim();
						// The class id is wrapped in a ChildSort with an empty name and sent to
						// the item list under action "sort".
						ChildSort item = new ChildSort();
						item.childSortId = classid;
						item.childSortName = "";
						Intent intent = new Intent();
						intent.setClass(MyadImageView.this.context,
								LanlaviaItemListActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("action", "sort");
						bundle.putSerializable("child", item);
						intent.putExtras(bundle);
						MyadImageView.this.context.startActivity(intent);
					} else if (actionUrl.toLowerCase().startsWith(
							"handuactivity:")) {
						String topicId = actionUrl.toLowerCase()
								.replace("handuactivity:", "").trim();
						Intent intent = new Intent();
						intent.putExtra("topicId", topicId);
						intent.putExtra("topictitle", adTile);
						intent.setClass(MyadImageView.this.context,
								LanlaviaTopicActivity.class);
						MyadImageView.this.context.startActivity(intent);
					} else if (actionUrl.toLowerCase().startsWith(
							"handudetail:")) {
						String goodsId = actionUrl.toLowerCase()
								.replace("handudetail:", "").trim();
						Intent itemIntent = new Intent();
						itemIntent.setClass(MyadImageView.this.context,
								Lanlavia_Commodity_DisplayActivity.class);
						itemIntent.putExtra("goodsId", goodsId);
						MyadImageView.this.context.startActivity(itemIntent);
					} else if (actionUrl.toLowerCase().startsWith("http:") || actionUrl.toLowerCase().startsWith("https:")) {
						// Unlike the custom schemes, the web URL keeps its case and is only
						// trimmed.
						String topicId = actionUrl.trim();
						Intent intent = new Intent();
						intent.putExtra("topicId", topicId);
						intent.putExtra("httpurl", topicId);
						intent.putExtra("topictitle", adTile);
						intent.setClass(MyadImageView.this.context,
								LanlaviaTopicActivity.class);
						MyadImageView.this.context.startActivity(intent);
					} else if (actionUrl.toLowerCase().startsWith("handurock")) {
						// Reads the global AppOverallData.app, which must be set before any click;
						// logged-out users go to login with target "shock" instead.
						if (AppOverallData.app.isLoggedIn) {
							Intent mIntent = new Intent();
							mIntent.setClass(MyadImageView.this.context,
									ShockMeActivity.class);
							MyadImageView.this.context.startActivity(mIntent);
						} else {
							Intent mIntent = new Intent();
							mIntent.setClass(MyadImageView.this.context,
									Lanlavia_Login_Activity.class);
							Bundle mBundle = new Bundle();
							mBundle.putString("target", "shock");
							mIntent.putExtras(mBundle);
							MyadImageView.this.context.startActivity(mIntent);
						}

					} else if (actionUrl.toLowerCase()
							.startsWith("handubrand:")) {

					}
				}
			}
		});
	}

}
