/*
 * Loads the user's messages, sorts them newest first, and builds them as inflated rows inside the
 * listViewmessagebox container. Rows are coloured by read state, and expired ones are covered with
 * a "活动已结束" banner. Tapping a row greys it, then a background thread marks it read on the server
 * and, for a message that has not expired, routes by push type through huodong to a topic,
 * product, shake or special-topic screen. The category type instead searches the sort tree on
 * another thread and hands the match to startClassHandler, which posts a system notification
 * rather than opening the screen.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.data.ChildSort;
import lanlavia.android.data.LanlaviaMessageItem;
import lanlavia.android.data.PushInfo;
import lanlavia.android.data.Sort;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.MyImageLoader;
import lanlavia.android.views.MyMessageImageView;
import lanlavia.android.wheel.widget.adapters.HandAllMessageAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Hand_Message_BoxActivity extends Lanlavia_Base_Activity {

	private MyImageLoader myImageLoader;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Used by setMyMessageData to load each row's picture into the row's MyMessageImageView.
		myImageLoader = new MyImageLoader(Hand_Message_BoxActivity.this);
	}

	@Override
	protected void initData() {
		super.initData();
		// app is a static field shared by all instances. initViews and huodong's shake case read
		// its isLoggedIn flag.
		app = ((AppApplication) getApplication());
		app.setIsLoggedIn();
		intitData();
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.lanlavia_message_box);

	}

	@Override
	protected void initViews() {
		super.initViews();

		lanlavia_message_backbutton = (ImageView) this
				.findViewById(R.id.lanlavia_message_backbuttonbox); // 返回按钮
		// 如果用户按下按钮
		lanlavia_message_backbutton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					finish();
					break;

				}
				return true;
			}
		});

		lv = (LinearLayout) findViewById(R.id.listViewmessagebox);
		// Users who are not logged in are sent to the login screen, and this screen stays behind
		// it with an empty container.
		if (app.isLoggedIn) {
			setMyMessageData();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, Lanlavia_Login_Activity.class);
			startActivity(intent);
		}
	}

	private HandAllMessageAdapter adapter;
	private ArrayList<LanlaviaMessageItem> comments;
	private LinearLayout lv;
	Thread addLikeThread;

	/**
	 * Does nothing when there are no messages, leaving the container untouched. Otherwise it
	 * clears the container, builds every row into one new vertical LinearLayout, and adds that
	 * layout once at the end.
	 */
	private void setMyMessageData() {

		if (comments == null ||comments.size() == 0) {
			return;
		}
		
		 lv.removeAllViews();
		
		
		LinearLayout contextLayoutt = new LinearLayout(Hand_Message_BoxActivity.this);
		contextLayoutt.setOrientation(LinearLayout.VERTICAL);
	
	// More than 20 messages shows indexes 0 through 20, which is 21 rows, with lanlavia_item_message.
	// Otherwise it shows every message with lanlavia_lists_message. Only the short list greys out
	// expired unread messages and hides the title when there is an image.
	if(comments.size()>20){	
		for (int i = 0; i <= 20; i++) {
			final LanlaviaMessageItem item = comments.get(i);
			
			if(item !=null){
				
				
			    LinearLayout contextLinearLayout = (LinearLayout) View.inflate(Hand_Message_BoxActivity.this, R.layout.lanlavia_item_message, null);
			    contextLayoutt.addView(contextLinearLayout);
				final MyMessageImageView img = (MyMessageImageView)contextLinearLayout.findViewById(R.id.lanlavia_message_showIamgedd);
				
				// The download is requested even when item.img is empty. In that case the image
				// view is hidden just below.
				myImageLoader.downLoad(item.img,img.mImage, Hand_Message_BoxActivity.this);
				
				TextView title = (TextView)contextLinearLayout.findViewById(R.id.message_Item_title);
				// The two leading tab characters indent the title.
				title.setText("\t\t" + item.title);
				TextView txt = (TextView)contextLinearLayout.findViewById(R.id.message_Item_desc);
				txt.setText(item.content);
				
				
			
				TextView message_time = (TextView)contextLinearLayout.findViewById(R.id.message_time);
				// sendTime goes through timeLogich, so the row shows a relative label such as
				// "N分钟前" instead of the raw timestamp.
				message_time.setText(timeLogich(item.sendTime + ""));
				
				final FrameLayout layout1 = (FrameLayout)contextLinearLayout.findViewById(R.id.layoutcontentt);

				final FrameLayout layout2 = (FrameLayout)contextLinearLayout.findViewById(R.id.messageimgitems);
				
				// 这里判断消息是否读已经read ，
				if(item.isRead.equalsIgnoreCase("0")){//0 未读 1已读
					// In the long list only isRead decides the colour: "0" gets the highlight
					// colour and any other value gets grey.
					title.setTextColor(getResources().getColor(R.color.supergridview_background));
					txt.setTextColor(getResources().getColor(R.color.supergridview_background));
				}else{
					title.setTextColor(getResources().getColor(R.color.handugrey));
					txt.setTextColor(getResources().getColor(R.color.handugrey));
				}
				
				
				// With no image, the expired banner covers the text frame layout1. With an image,
				// it covers the image frame layout2.
				if (item.img.equalsIgnoreCase("")) {
					img.setVisibility(View.GONE);
					if (item.isExpired == 1) {
						// timeLogicc sizes the banner from the frame's measured width and height.
						// Posting defers the call until the frame has gone through layout, rather
						// than reading its size while the row is still being built.
						layout1.post(new Runnable() {

							@Override
							public void run() {

								timeLogicc(layout1);

							}
						});

					}

				} else {
					img.setVisibility(View.VISIBLE);
					if (item.isExpired == 1) {

						layout2.post(new Runnable() {

							@Override
							public void run() {

								timeLogicc(layout2);
							}
						});

						
					}
					
					
				}
				
				
				// The tag carries the message to likeOnClickListener, which has only the clicked
				// view to work from.
				contextLinearLayout.setTag(comments.get(i));
				contextLinearLayout.setOnClickListener(likeOnClickListener);
				
			}
			}
		}else{
	for (int i = 0; i < comments.size(); i++) {
		
		final LanlaviaMessageItem item = comments.get(i);
		
		if(item !=null){
			
			 LinearLayout contextLinearLayout = (LinearLayout) View.inflate(Hand_Message_BoxActivity.this, R.layout.lanlavia_lists_message, null);
			 contextLayoutt.addView(contextLinearLayout);
		  
			final MyMessageImageView img = (MyMessageImageView)contextLinearLayout.findViewById(R.id.lanlavia_message_showIamgedd);
			
			myImageLoader.downLoad(item.img,img.mImage, Hand_Message_BoxActivity.this);
			
			TextView title = (TextView)contextLinearLayout.findViewById(R.id.message_Item_title);
			title.setText("\t\t" + item.title);
			TextView txt = (TextView)contextLinearLayout.findViewById(R.id.message_Item_desc);
			txt.setText(item.content);
			
			TextView message_time = (TextView)contextLinearLayout.findViewById(R.id.message_time);
			
			message_time.setText(timeLogich(item.sendTime + ""));
			
			final FrameLayout layout1 = (FrameLayout)contextLinearLayout.findViewById(R.id.layoutcontentt);
			
			final FrameLayout layout2 = (FrameLayout)contextLinearLayout.findViewById(R.id.messageimgitems);
			
			// 这里判断消息是否读已经read ，
			if(item.isRead.equalsIgnoreCase("0")){//0 未读 1已读
			
				if(item.isExpired == 1){
					title.setTextColor(getResources().getColor(R.color.handugrey));
					txt.setTextColor(getResources().getColor(R.color.handugrey));
					
				}else{
					title.setTextColor(getResources().getColor(R.color.supergridview_background));
					txt.setTextColor(getResources().getColor(R.color.supergridview_background));
				}
				
			}else{
				title.setTextColor(getResources().getColor(R.color.handugrey));
				txt.setTextColor(getResources().getColor(R.color.handugrey));
			}
			
			if (item.img.equalsIgnoreCase("")) {
				
				title.setVisibility(View.VISIBLE);
				img.setVisibility(View.GONE);
           
				if(item.isExpired == 1){
					
					layout1.post(new Runnable() {
						
						@Override
						public void run() {
							
							
							timeLogicc(layout1);
 
							
						}
					});
				
				}
				
			
			}
			else{
				
				
				img.setVisibility(View.VISIBLE);
				// When a picture is present, the short-list row shows only the picture and hides
				// the title.
				title.setVisibility(View.GONE);
				if(item.isExpired == 1){
					
						layout2.post(new Runnable() {
						
						@Override
						public void run() {
							
							timeLogicc(layout2);
							
						}
					});
				}
				
			}
			contextLinearLayout.setTag(comments.get(i));
			contextLinearLayout.setOnClickListener(likeOnClickListener);

		}
		}
	}
		lv.addView(contextLayoutt);
		
		
	}

	public View.OnClickListener likeOnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
	
			
			
			// The tag was set to this row's message in setMyMessageData.
			final LanlaviaMessageItem item = (LanlaviaMessageItem) v
					.getTag();
			// 标记已读
			TextView title = (TextView) v.findViewById(R.id.message_Item_title);
			TextView text = (TextView) v.findViewById(R.id.message_Item_desc);
			// The row turns grey at once on the UI thread, before the server call on the thread
			// below has run.
			title.setTextColor(getResources().getColor(R.color.handugrey));
			text.setTextColor(getResources().getColor(R.color.handugrey));
			addLikeThread = new Thread() {

				public void run() {
					super.run();
					// readMessage and any routing that follows run on this thread, not the UI
					// thread.
					LanlaviaShoppingUtils.getInstance().readMessage(
							item.msgId);
					// Expired messages are only marked read and open no screen.
					if (item.isExpired != 1) {
						final PushInfo info = new PushInfo();
						// A non-numeric type or msgId throws NumberFormatException here. That ends
						// the thread after the read call but before any navigation.
						info.Type = Integer.parseInt(item.type);
						info.Title = item.title;
						info.Attench = item.attench;
						info.ID = Integer.parseInt(item.msgId);
						
						info.Content = item.content;

						huodong(info);
					}
				}
			};
			addLikeThread.start();
		}
	};

	// 按推送类型跳转到对应页面
	private void huodong(PushInfo info) {
		// Types 1 to 5 each lead somewhere, and any other value does nothing. Types 1 and 5 both
		// open LanlaviaTopicActivity, but type 1 passes Attench as "httpurl" and type 5 passes it
		// as "topicId".
		switch (info.Type) {
		case 1:// 1主题
				// 跳转
			Intent intent = new Intent();
			intent.setClass(Hand_Message_BoxActivity.this,
					LanlaviaTopicActivity.class);
			intent.putExtra("httpurl", info.Attench);
			intent.putExtra("isFromPush", false);
			startActivity(intent);
			return;
		case 2:// 2分类
			// The thread fetches sort list 0 and compares every child's childSortId with Attench.
			// On a match it stores the child in the child field before sending, because
			// startClassHandler reads that field. The break leaves only the inner loop, so the
			// outer loop keeps scanning the remaining parents.
			Thread classThread = new Thread() {
				public void run() {
					super.run();
					ArrayList<Sort> list = LanlaviaUtils.getInstance()
							.getSortList(0);
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							
							ArrayList<ChildSort> children = list.get(i).children;
							if (children == null || children.size() <= 0) {
								continue;
							}
							for (int j = 0; j < children.size(); j++) {
						
								if (children.get(j).childSortId
										.equals(info.Attench)) {
									child = children.get(j);
									Message msg = new Message();
									msg.obj = info;
									startClassHandler.sendMessage(msg);
									break;
								}
							}
						}
					}
				}
			};
			classThread.start();
			return;
		case 3:// 3商品
			Intent intentGid = new Intent();
			intentGid.setClass(Hand_Message_BoxActivity.this,
					Lanlavia_Commodity_DisplayActivity.class);
			intentGid.putExtra("goodsId", info.Attench);
			intentGid.putExtra("isFromPush", false);
			startActivity(intentGid);
			
			return;
		case 4:// 4摇一摇
			// The shake screen requires login; otherwise the login screen opens instead.
			if (app.isLoggedIn) {
				Intent shakeInte = new Intent(Hand_Message_BoxActivity.this,
						ShockMeActivity.class);
				shakeInte.putExtra("isFromPush", false);
				startActivity(shakeInte);
			} else {
				Intent intent2 = new Intent();
				intent2.setClass(Hand_Message_BoxActivity.this,
						Lanlavia_Login_Activity.class);
				startActivity(intent2);
			}
			return;
		case 5:// 5专题
			Intent tintent = new Intent();
			tintent.setClass(Hand_Message_BoxActivity.this,
					LanlaviaTopicActivity.class);
			tintent.putExtra("topicId", info.Attench);
			tintent.putExtra("isFromPush", false);
			startActivity(tintent);
			
			
			return;
		default:
			return;
		}
	}
	
	// 将发送时间转换为“刚刚”“几分钟前”“昨天”等显示文字
	@SuppressLint("SimpleDateFormat")
	public String timeLogich(String time){
			// Returns "" when either parse fails. Worked examples: a message 40 minutes old gives
			// days2 0, hours 0 and minutes 40, so "40分钟前". One sent three hours earlier today
			// gives hours 3 and shows its clock time. One from the previous calendar day gives
			// days2 1 and shows 昨天. Anything older shows chul, its yyyy-MM-dd date.
			String timee = "";
			Calendar calendar = Calendar.getInstance();
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// The current date and time are taken as GMT+08 wall-clock fields, then rebuilt into
			// strings for parsing below.
			calendar.setTimeZone(TimeZone.getTimeZone("GMT+08"));
			
			String date = calendar.get(Calendar.YEAR) + "-0"
					+ (calendar.get(Calendar.MONTH) + 1) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH);

			String time2 = calendar.get(Calendar.HOUR_OF_DAY) + ":"
					+ calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
try {
			Date begin = df.parse(date+ " " + time2);
			// The send time must include seconds to parse with df. Without them the method ends in
			// the catch and returns "".
			Date end = df.parse(time);
			
			Date begin2 = df2.parse(date);
			// DateFormat.parse(String) reads only the leading yyyy-MM-dd and ignores the time
			// part, so begin2 and end2 are midnights of the two days.
			Date end2 = df2.parse(time);
			
			GregorianCalendar cal3 = new GregorianCalendar();
	        GregorianCalendar cal4 = new GregorianCalendar();  
	        cal3.setTime(begin2);  
	        cal4.setTime(end2);  
	        // days2 counts whole calendar days between today and the send date, whatever the hour.
	        long diff2 = (cal3.getTimeInMillis() - cal4.getTimeInMillis())/1000;
	        int days2 = (int) diff2/(24*3600);

			String chul = sdf.format(end);
			
			int endhours = end.getHours();
			
			int enminutes = end.getMinutes();
			
			GregorianCalendar cal1 = new GregorianCalendar();  
	        GregorianCalendar cal2 = new GregorianCalendar();  
	        cal1.setTime(begin);  
	        cal2.setTime(end); 

	        // diff is the age in seconds. hours and minutes are remainders within the day and the
	        // hour. For example, 5400 seconds gives i 0, hours 1 and minutes 30.
	        long diff = (cal1.getTimeInMillis() - cal2.getTimeInMillis())/1000;
			int i = (int) diff/(24*3600);  
			int hours = (int)(diff % (24*3600)) /  3600;
			int minutes = (int)(diff % 3600) / 60;
			int miao = (int)(diff % 60) / 60;
				// Same calendar day: one hour old or more shows the clock time, e.g. 9:05.
				// Otherwise 2–59 minutes shows "N分钟前" and anything else shows 刚刚.
				if (days2 < 1) {
					if (hours >= 1) {
						if (enminutes < 10) {
							timee =  endhours + ":0" + enminutes;
						} else {
							timee = endhours + ":" + enminutes;
						}
					} else {
						if (minutes >= 0) { 
							if (1 < minutes && minutes < 60) {
								timee =  minutes+ "分钟前";
							} else {
								timee = "刚刚";
							}
						} else {
							timee = "刚刚";
						}
					}
				} else if (days2 == 1) {
					if (hours <= 23 && minutes <= 59 && miao <= 59) {
						timee =  "昨天";
					} else {
						timee = chul;
					}
				} else {
					timee = chul;
				}
} catch (ParseException e) {
	e.printStackTrace();
}
			
		return timee;
	}
	
	private static final int PAY_SUCCESS = 0;
	private Handler handlers = new Handler() {
		public void handleMessage(android.os.Message msg) {
			int what = msg.what;
			switch (what) {
			case PAY_SUCCESS:

				break;
			}
		}
	};
	
	ImageView lanlavia_message_backbutton;
	// 在已过期消息上覆盖“活动已结束”提示
	public  void timeLogicc(FrameLayout layout1){
					
					// Builds a white, 20-size, centred label on a translucent dark background. It
					// is sized to the frame's measured size and added last, so it draws over the
					// frame's other children.
					TextView textView = new TextView(this);
					textView.setTextColor(Color.WHITE);
					textView.setTextSize(20);
					textView.setText("活动已结束");
					textView.setGravity(Gravity.CENTER);
					
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(layout1.getMeasuredWidth(),
							layout1.getMeasuredHeight());
					textView.setLayoutParams(params);
					textView.setBackgroundColor(Color.parseColor("#86222222"));
					ViewGroup parent = (ViewGroup) textView.getParent();
					if (parent != null) {
						parent.removeView(textView);
					}
					layout1.addView(textView);
				}
	
	static AppApplication app;
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there even though the
	 * message comes from the category search thread.
	 */
	private Handler startClassHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			// 打开class
			Intent intent = new Intent();
			intent.putExtra("isFromPush", true);
			Bundle bd = new Bundle();
			bd.putString("action", "sort");
			// child is the field set by the search thread just before it sent this message.
			bd.putSerializable("child", child);
			intent.setClass(Hand_Message_BoxActivity.this,
					LanlaviaItemListActivity.class);
			intent.putExtras(bd);
			pushNotification(intent,(PushInfo)msg.obj);
		};
	};
	private ChildSort child;
	
	
	// notification
		public void pushNotification(Intent intent,PushInfo info)
		{
			// 记录应用
			setShownId(2);
			// Every call uses id 1, and cancelAll below clears earlier notifications, so only the
			// latest one stays visible.
			int mId = 1;
			// 实例化notificationManager对象
			NotificationManager manager = (NotificationManager) getSystemService (Context.NOTIFICATION_SERVICE);
			// 实例化notification对象
			Notification notification = new Notification();
			// 设置图标
			notification.icon = R.drawable.ic_launcher;
			// 设置提示信息
			notification.tickerText = "您收到了来自示例商城的推送信息";
			// 设置使用系统默认声音
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.audioStreamType = -1;
			// 设置点击通知后自动清除
			if (intent != null)
			{	
			    // The notification launches the screen from outside any existing task, which
			    // requires FLAG_ACTIVITY_NEW_TASK.
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    // FLAG_ONE_SHOT makes the pending intent usable once; tapping the notification
			    // consumes it.
			    PendingIntent pendingIntent = PendingIntent.getActivity ( this, 0 , 
			      intent ,  
			      PendingIntent.FLAG_ONE_SHOT); 
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.setLatestEventInfo(this, info.Title,info.Content, pendingIntent);
				manager.cancelAll();
				manager.notify(mId, notification);
			}
		}
		
		// 设置当前ID
		void setShownId(int index)
		{
			// Stores index under AppGlobal.SHARED_PREFERENCES_SHOWNID in the app's private
			// preferences. commit writes it synchronously before returning.
			SharedPreferences sp = Hand_Message_BoxActivity.this.getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME,
					Context.MODE_PRIVATE);
			sp.edit().putInt(AppGlobal.SHARED_PREFERENCES_SHOWNID, index).commit();
		}

	private void intitData() {
		// The list arrives from LanlaviaShoppingUtils, and a null or empty result is left as is.
		// setMyMessageData then skips building rows.
		comments = LanlaviaShoppingUtils.getInstance().getMessages(); // 得到的所有MSG数据
		// 数据倒序
		if (comments != null && comments.size() > 0) {
			// Sorts newest first. Equal times compare as 0. Every sendTime
			// must parse as yyyy-MM-dd HH:mm, because stringToDate returns null otherwise.
			Collections.sort(comments,
					new Comparator<LanlaviaMessageItem>() {
						@Override
						public int compare(LanlaviaMessageItem lhs,
								LanlaviaMessageItem rhs) {
							Date dateLeft = stringToDate(lhs.sendTime);
							Date dateRight = stringToDate(rhs.sendTime);
							if (dateLeft.equals(dateRight)) {
								return 0;
							}
							if (dateLeft.before(dateRight)) {
								return 1;
							} else {
								return -1;
							}
						}
					});

			comments = comments;
		}
	}

	/**
	 * Parses from the start of the string and ignores trailing text, so a value that also has
	 * seconds still parses. Unlike timeLogich, this parse needs only hours and minutes. It returns
	 * null on failure.
	 */
	public static Date stringToDate(String dateString) {
		ParsePosition position = new ParsePosition(0);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date dateValue = simpleDateFormat.parse(dateString, position);
		return dateValue;
	}
}
