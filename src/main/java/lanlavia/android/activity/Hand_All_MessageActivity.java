/*
 * Shows the signed-in user's message list, newest first, and opens what a message points to when
 * its row is tapped. The base-class hooks feed each other: initData sets app and loads and sorts
 * comments through intitData, initPageView sets the layout, and initViews reads app, so initData
 * has to run before it. initViews then draws the rows through setMyMessageData or opens the login
 * page. A tap greys the row, and a worker thread marks the message read and passes unexpired ones
 * to huodong. huodong starts a page, or for a category finds the matching child and posts a
 * notification through startClassHandler.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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

/**
 * 
 * All Messaging page
 */
public class Hand_All_MessageActivity extends Lanlavia_Base_Activity {
	/**
	 * Container that setMyMessageData clears and then fills with one vertical column holding every
	 * row.
	 */
	private LinearLayout  lv;
	/**
	 * Set in initData and read for isLoggedIn both in initViews and in huodong's type 4 branch.
	 */
	static AppApplication app;
	/**
	 * Filled and sorted by intitData. It stays null when the fetch returns null, and
	 * setMyMessageData then draws nothing.
	 */
	private ArrayList<LanlaviaMessageItem> comments;
	/**
	 * The only message code that handlers checks for, and handling it does nothing.
	 */
	private static final int PAY_SUCCESS = 0;
	ImageView lanlavia_message_backbutton;
	private HandAllMessageAdapter adapter;
	
	/**
	 * Replaced on every tap, so it refers only to the thread started by the latest tap.
	 */
	Thread addLikeThread;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myImageLoader = new MyImageLoader(this);
		
	}

	private Handler handlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			case PAY_SUCCESS:
				break;

			}
		}
	};

	@Override
	protected void initData() {
		super.initData();
		app = (AppApplication) getApplication();
		app.setIsLoggedIn();//判断是否已经登录
		intitData();
	
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.lanlavia_all_message);
		
	}
	@Override
	protected void initViews() {
		super.initViews();
        lv = (LinearLayout)findViewById(R.id.listViewmessage);
		lanlavia_message_backbutton = (ImageView) findViewById(R.id.lanlavia_message_backbutton);
		// Returning true consumes every touch, so the view's own click handling never runs. The
		// page closes only on ACTION_UP.
		lanlavia_message_backbutton.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					finish();
					break;
				}
				return true;
			
			}});
	
		
		// Without a login the list stays empty and the login page opens on top of this activity.
		if(app.isLoggedIn){
			setMyMessageData();
		}else{
			Intent intent = new Intent();
			intent.setClass(Hand_All_MessageActivity.this, Lanlavia_Login_Activity.class);
			startActivity(intent);
		}

	}
	
	 private void setMyMessageData() {
		 if(comments != null){
			 lv.removeAllViews();
			 // Rows are built into this fresh column, which is added to lv once all of them are
			 // done.
			 LinearLayout contextLayoutt = new LinearLayout(this);
			 contextLayoutt.setOrientation(LinearLayout.VERTICAL);
			 // This branch sets title visibility and unread colouring the same way as the
			 // branch below.
			 if(comments.size() > 20){
				// 超过20条时只显示前21条
				for(int i = 0; i <= 20; i++){
					final LanlaviaMessageItem item = comments.get(i);
					if(item != null){
						
						final LinearLayout contextLinearLayout = (LinearLayout)View.inflate(this, R.layout.lanlavia_lists_message, null);
						contextLayoutt.addView(contextLinearLayout);
						final MyMessageImageView img =(MyMessageImageView)contextLinearLayout.findViewById(R.id.lanlavia_message_showIamgedd);
						myImageLoader.downLoad(item.img, img.mImage, this);
						TextView title =(TextView)contextLinearLayout.findViewById(R.id.message_Item_title);
						title.setText("\t\t"+item.title);
						final TextView txt = (TextView)contextLinearLayout.findViewById(R.id.message_Item_desc);
						txt.setText(item.content);
						TextView message_time =(TextView)contextLinearLayout.findViewById(R.id.message_time);
						// Concatenating with "" turns a null sendTime into the text "null", which
						// timeLogich fails to parse, so the row shows an empty time.
						message_time.setText(timeLogich(item.sendTime+""));
						final FrameLayout layout1 = (FrameLayout) contextLinearLayout.findViewById(R.id.layoutcontentt);
						final FrameLayout layout2 = (FrameLayout) contextLinearLayout.findViewById(R.id.messageimgitems);
						if(item.isRead.equalsIgnoreCase("0") && item.isExpired != 1){
							title.setTextColor(getResources().getColor(
									R.color.supergridview_background));
							txt.setTextColor(getResources().getColor(
									R.color.supergridview_background));
						}else{
							title.setTextColor(getResources().getColor(
									R.color.handugrey));
							txt.setTextColor(getResources().getColor(
									R.color.handugrey));
						}
						// An empty image URL makes a text-only row. post defers the overlay until
						// after this method returns, because timeLogicc sizes its label from
						// layout1's measured size, and that size is zero until layout1 has been
						// measured.
						if(item.img.equalsIgnoreCase("")){
							title.setVisibility(View.VISIBLE);
							img.setVisibility(View.GONE);
							if(item.isExpired == 1){
								img.post(new Runnable() {
									@Override
									public void run() {
										timeLogicc(layout1, img);
									}
								});
							}	
						}else{
							img.setVisibility(View.VISIBLE);
							title.setVisibility(View.GONE);
							if(item.isExpired == 1){
								layout2.post(new Runnable() {
							    	@Override
							    	public void run() {
							    		timeLogic(layout2);
							    	}
							    });
							}
							
						}
						
						// The tag carries the item to likeOnClickListener, which reads it back
						// with getTag.
						contextLinearLayout.setTag(comments.get(i));
						contextLinearLayout.setOnClickListener(likeOnClickListener);
						
					}
				}
			 }else{
				for(int i = 0; i < comments.size(); i++){
					// Same row building as the branch above, here applied to every item in
					// comments.
					final LanlaviaMessageItem item = comments.get(i);
					if(item != null){
						
						final LinearLayout contextLinearLayout = (LinearLayout)View.inflate(this, R.layout.lanlavia_lists_message, null);
						contextLayoutt.addView(contextLinearLayout);
						final MyMessageImageView img =(MyMessageImageView)contextLinearLayout.findViewById(R.id.lanlavia_message_showIamgedd);
						myImageLoader.downLoad(item.img, img.mImage, this);
						TextView title =(TextView)contextLinearLayout.findViewById(R.id.message_Item_title);
						title.setText("\t\t"+item.title);
						final TextView txt = (TextView)contextLinearLayout.findViewById(R.id.message_Item_desc);
						txt.setText(item.content);
						TextView message_time =(TextView)contextLinearLayout.findViewById(R.id.message_time);
						message_time.setText(timeLogich(item.sendTime+""));
						final FrameLayout layout1 = (FrameLayout) contextLinearLayout.findViewById(R.id.layoutcontentt);
						final FrameLayout layout2 = (FrameLayout) contextLinearLayout.findViewById(R.id.messageimgitems);
						// Unread items that are not expired get the highlight colour. Expired or
						// read items are grey.
						if(item.isRead.equalsIgnoreCase("0")){
							if(item.isExpired == 1){
								title.setTextColor(getResources().getColor(
										R.color.handugrey));
								txt.setTextColor(getResources().getColor(
										R.color.handugrey));
							}else{
								title.setTextColor(getResources().getColor(
										R.color.supergridview_background));
								txt.setTextColor(getResources().getColor(
										R.color.supergridview_background));
							}
						}else{
							title.setTextColor(getResources().getColor(
									R.color.handugrey));
							txt.setTextColor(getResources().getColor(
									R.color.handugrey));
						}
						if(item.img.equalsIgnoreCase("")){
							title.setVisibility(View.VISIBLE);
							img.setVisibility(View.GONE);
							if(item.isExpired == 1){
								img.post(new Runnable() {
									@Override
									public void run() {
										timeLogicc(layout1, img);
									}
								});
							}	
						}else{
							img.setVisibility(View.VISIBLE);
							title.setVisibility(View.GONE);
							if(item.isExpired == 1){
								layout2.post(new Runnable() {
							    	@Override
							    	public void run() {
							    		timeLogic(layout2);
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
  
	   
	}
	/**
	 * Covers layout1 with a translucent "活动已结束" label sized to layout1's measured size.
	 */
	public void  timeLogicc(FrameLayout layout1,MyMessageImageView img){
		TextView textView = new TextView(this);  
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(20);
		textView.setText("活动已结束");
		textView.setGravity(Gravity.CENTER);
		ViewGroup.LayoutParams lpp=new ViewGroup.LayoutParams(layout1.getMeasuredWidth(),layout1.getMeasuredHeight());
		textView.setLayoutParams(lpp);
		textView.setBackgroundColor(Color.parseColor("#86222222")); 
		ViewGroup parent = (ViewGroup) textView.getParent();  
		if (parent != null) {
		parent.removeView(textView);
		}
		layout1.addView(textView); 
	}
	/**
	 * Same overlay as timeLogicc, laid over the image frame of a row. The colour #86222222 is
	 * ARGB, so the dark grey is partly see-through over the picture.
	 */
	public void  timeLogic(FrameLayout layout1){
		TextView textView = new TextView(this);  
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(20);
		textView.setText("活动已结束");
		textView.setGravity(Gravity.CENTER);
		ViewGroup.LayoutParams lpp=new ViewGroup.LayoutParams(layout1.getMeasuredWidth(),layout1.getMeasuredHeight());
		textView.setLayoutParams(lpp);
		textView.setBackgroundColor(Color.parseColor("#86222222")); 
		ViewGroup parent = (ViewGroup) textView.getParent();  
		if (parent != null) {
		parent.removeView(textView);
		}
		layout1.addView(textView); 
	}
	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" send time into a label: minutes ago or "刚刚", then H:mm later
	 * the same day, "昨天" for one day earlier, and the bare date otherwise. If either the current
	 * time or str fails to parse, the ParseException is caught and "" is returned.
	 */
	@SuppressLint("SimpleDateFormat") public String  timeLogich(String str){
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		// The current time is read in GMT+08, written out as text and parsed back with df. The "0"
		// always goes before the month, so March becomes "03".
		String date = calendar.get(Calendar.YEAR)+"-"+"0"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
		String time = calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE)+":"+calendar.get(Calendar.SECOND);
		String timee = "";
		try {
			Date begin = df.parse(date+" "+time);	//获取当前手机系统时间 
			// str must carry seconds. A value like "2-digit-hour:minute" with no seconds makes
			// parse throw, and the method returns "".
			Date end = df.parse(str);	//后台给的时间
			
			Date date1 = dfs.parse(date);//当前手机系统时间 只有天
			// DateFormat.parse reads only the leading date and ignores the time after it, so date2
			// is midnight of the send day.
			Date date2 = dfs.parse(str);//后台时间只有天
			
			GregorianCalendar cal1 = new GregorianCalendar();
			// 转换日期
			GregorianCalendar cal2 = new GregorianCalendar();
			cal1.setTime(date1);
			cal2.setTime(date2);
			
			//开始转换日期
			long timeDiff1 = ( cal1.getTimeInMillis() - cal2.getTimeInMillis() ) / 1000;
			// Counts whole days between the two midnights. A message sent on the previous day
			// gives 86400 seconds, so days1 is 1. A send date in the future makes it negative.
			int days1 =  (int)timeDiff1/(24 * 3600);//转换时间天数
			
			
			String chul=sdf.format(end); 
			Date d2 = end; 
			Date d5 =end;  
			int  endhours=d2.getHours();   //后台时间的小时
			int  enminutes=d5.getMinutes();   //后台时间的分钟
			
			GregorianCalendar cal = new GregorianCalendar();
			// 转换日期
			GregorianCalendar cal3 = new GregorianCalendar();
			cal.setTime(begin);
			cal3.setTime(end);
			
			//开始转换日期
			long between = ( cal.getTimeInMillis() - cal3.getTimeInMillis() ) / 1000;//开始分小时秒 天
		    // between counts the seconds since sending. For example, 5400 seconds gives h = 1 and
		    // m = 30, so on the same day the row shows the send time as H:mm.
		    int d1 = (int)between/(24*3600);
		    int h = (int)between%(24*3600)/3600;
		    int m = (int)between%3600/60;
		    int miao = (int)between%60/60;
		
		    if(days1<1){
		    	// From one whole hour on, the send time is shown as "H:mm". Below that, m alone
		    	// decides. 1500 seconds gives "25分钟前", and m of 0 or 1 gives "刚刚".
		    	if (h>=1) {
		    		//隔一个小时
					if(enminutes<10){
						  // Minutes below 10 are padded, so 9 o'clock and 5 minutes shows as
						  // "9:05". Hours are never padded.
						  timee = endhours+":"+"0"+enminutes;
					}else{
						  timee = endhours+":"+enminutes;
					}
				}else{
						if (m>=0) {
							 if (1<m&&m<60) {
								 timee =m+"分钟前";
							}else{
								 timee ="刚刚";
							}
						}else{
							 timee ="刚刚";
						}
				}
		    }else if(days1==1){
		    	// h, m and miao are remainders that stay within these bounds for any between, so a
		    	// one-day gap shows "昨天".
		    	if(h<=23&&m<=59&&miao<=59){
		    		timee ="昨天";
		    	}else{
		    		timee =chul;
		    	}
		    }else{
		    	// A gap of two or more days, or a negative days1, shows only the send date,
		    	// formatted as yyyy-MM-dd.
		    	timee =chul;
		    }
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timee;
	}
	
	/**
	 * Greys the row at once on the UI thread. The network call and the routing then run on a new
	 * thread, so every tap starts its own thread.
	 */
	public View.OnClickListener likeOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final LanlaviaMessageItem item = (LanlaviaMessageItem) v.getTag();
			TextView title =(TextView)v.findViewById(R.id.message_Item_title);
			TextView txt = (TextView)v.findViewById(R.id.message_Item_desc);
			
			title.setTextColor(getResources().getColor(
					R.color.handugrey));
			txt.setTextColor(getResources().getColor(
					R.color.handugrey));
			addLikeThread = new Thread(){
				@Override
				public void run() {
					super.run();
					// Expired messages are still reported as read, but only unexpired ones go on
					// to huodong.
					LanlaviaShoppingUtils.getInstance().readMessage(item.msgId);//通知后台消息已读

					if(item.isExpired != 1){
						//没过期
						PushInfo info = new PushInfo();
						// Integer.parseInt throws NumberFormatException on a type or msgId that is
						// not numeric, and that ends this thread before huodong runs.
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
	/**
	 * Written by the category search thread just before it messages startClassHandler, and read by
	 * that handler to build the intent.
	 */
	private ChildSort child;
	
	/**
	 * Created while the activity is being built, so it runs on the main thread. For a matching
	 * category it builds an item-list intent and posts it as a notification instead of opening the
	 * page directly.
	 */
	private Handler startClassHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			Intent intent = new Intent();
			intent.putExtra("isFromPush", true);
			Bundle bd = new Bundle();
			bd.putString("action", "sort");
			bd.putSerializable("child", child);
			intent.setClass(Hand_All_MessageActivity.this, LanlaviaItemListActivity.class);
			intent.putExtras(bd);
			pushNotification(intent, (PushInfo)msg.obj);
			};
		
	};
	private MyImageLoader myImageLoader;
	/**
	 * Chooses a page by PushInfo.Type. Types 1 and 5 both open the topic page, with Attench sent
	 * as "httpurl" for 1 and as "topicId" for 5. Type 4 needs a login, and any other type does
	 * nothing.
	 */
	private void huodong(PushInfo info){
		
		switch (info.Type) {

			case 1:
				// 可能是HanduTopicActivity
				Intent intent1 = new Intent();
				intent1.setClass(Hand_All_MessageActivity.this , LanlaviaTopicActivity.class);
				intent1.putExtra("httpurl" , info.Attench);
				intent1.putExtra("isFromPush", false);
				startActivity(intent1);

				break;
			case 2:
				// 分类，查找对应的子分类后通过通知打开HanduItemListActivity
				Thread classThread = new Thread(){
					@Override
					public void run() {
						super.run();
						// The category list is fetched off the UI thread. If no child's
						// childSortId equals Attench, nothing happens.
						ArrayList<Sort> list = LanlaviaUtils.getInstance().getSortList(0);
						if(list != null && list.size() > 0){
							for(int i = 0; i < list.size(); i ++){
								final ArrayList<ChildSort> children = list.get(i).children;
								if(children != null && children.size() > 0){
									for(int j = 0; j < children.size(); j ++){
										
										if(children.get(j).childSortId.equals(info.Attench)){
											child = (ChildSort)(children.get(j));
											Message msg = new Message();
											msg.obj = info;
											startClassHandler.sendMessage(msg);
											// break leaves only the inner loop, so a match in a
											// later Sort sends another message and overwrites
											// child.
											break;
										}
									}
								}
							}
						}
					}
				};
				classThread.start();

				break;
			case 3:
				// 商品详情Handu_Commodity_DisplayActivity
				Intent intent3 = new Intent();
				intent3.setClass(Hand_All_MessageActivity.this , Lanlavia_Commodity_DisplayActivity.class);
				intent3.putExtra("goodsId" , info.Attench);
				intent3.putExtra("isFromPush", false);
				startActivity(intent3);
				break;
			case 4:
				// 可能是摇一摇ShockMeActivity
				if(app.isLoggedIn){
					Intent intent4 = new Intent(this , ShockMeActivity.class);
					intent4.putExtra("isFromPush", false);
					startActivity(intent4);
				}else{
					Intent intent = new Intent();
					intent.setClass(Hand_All_MessageActivity.this, Lanlavia_Login_Activity.class);
					startActivity(intent);
				}
				break;
			case 5:
				// 可能是HanduTopicActivity
				Intent intent5 = new Intent();
				intent5.setClass(Hand_All_MessageActivity.this , LanlaviaTopicActivity.class);
				intent5.putExtra("topicId" , info.Attench);
				intent5.putExtra("isFromPush", false);
				startActivity(intent5);
				break;
			default:
				break;
		}
		
	}
	/**
	 * 获取消息列表并按发送时间倒序排列
	 */
	private void intitData() {
		
		// Messages are sorted by the minute-precision dates that stringToDate produces.
		comments = LanlaviaShoppingUtils.getInstance().getMessages();
		if (comments != null && comments.size() > 0) {
			// Sorts newest first. Equal times keep their original order. A sendTime that
			// stringToDate cannot parse yields null, and calling compareTo on it throws.
			Collections.sort(comments, new Comparator<LanlaviaMessageItem>() {
				@Override
				public int compare(LanlaviaMessageItem lhs, LanlaviaMessageItem rhs) {
					Date date1 = stringToDate(lhs.sendTime);
					Date date2 = stringToDate(rhs.sendTime);
					
					return date2.compareTo(date1);
				}
			});
			
			comments = comments;
			
		}

		
	}
	/**
	 * Parses only the leading "yyyy-MM-dd HH:mm" through a ParsePosition, so trailing seconds are
	 * ignored and two messages sent in the same minute compare as equal. It returns null instead
	 * of throwing when parsing fails.
	 */
	public static Date stringToDate(String dateString) {
		ParsePosition position = new ParsePosition(0);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		Date dateValue = simpleDateFormat.parse(dateString, position);
		return dateValue;
	}
	
	/**
	 * 将拼好的Intent进行封装，交给系统Notification
	 * @param intent
	 * @param info
	 */
	public void pushNotification( Intent intent , PushInfo info) {
		// The shown id is stored even when intent is null and no notification is posted.
		setShownId(2);
		NotificationManager nm = ( NotificationManager )getSystemService(NOTIFICATION_SERVICE);
		Notification n = new Notification();
		n.icon = R.drawable.ic_launcher;
		n.tickerText = "您收到了来自韩都衣舍的推送信息";
		n.defaults = Notification.DEFAULT_SOUND;//设定是否有声音，振动，闪光灯什么的
		n.audioStreamType = Notification.STREAM_DEFAULT;
		if( intent != null ) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// FLAG_ONE_SHOT fires once only; FLAG_UPDATE_CURRENT gives request code 0 this push's extras.
			PendingIntent pendingIntent = PendingIntent.getActivity(this , 0 , intent , PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
			n.flags = Notification.FLAG_AUTO_CANCEL;
			
			// The notification shows the push's title and content. With FLAG_AUTO_CANCEL it
			// disappears once tapped.
			n.setLatestEventInfo(
					this ,
					info.Title,
					info.Content,
					pendingIntent);
			// All of this app's notifications are cleared and this one is posted under the fixed
			// id 1, so only the newest pushed category stays visible.
			nm.cancelAll();//取消之前的所有通知
			nm.notify(1 , n);
		}
	}
	
	/**
	 * commit writes the value synchronously, before pushNotification goes on.
	 */
	void setShownId( int id ) {
		SharedPreferences sp = getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME , MODE_PRIVATE);
		sp.edit()
			.putInt( AppGlobal.SHARED_PREFERENCES_SHOWNID , id )
			.commit();
	}
	
	/**
	 * Decodes a drawable only to read its size, then sets a matrix on image that scales by the
	 * ratio of screen width to bitmap width. The decoded bitmap is never set on image and is
	 * recycled at the end.
	 */
	public static void setImageViewMathParent(Activity context , ImageView image , int source) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), source);
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float scalew = (float) dm.widthPixels / (float) bitmap.getWidth();//屏幕宽与图片宽的比例
		image.setScaleType(ImageView.ScaleType.MATRIX);
		Matrix matrix = new Matrix();
		image.setAdjustViewBounds(true);
		// With a 1080 px screen and a 540 px bitmap, scalew = 2 and the matrix scales by 2. With
		// a 2160 px bitmap, scalew = 0.5 and it scales by 0.5.
		if(dm.widthPixels < bitmap.getWidth()){
			matrix.postScale(scalew, scalew);// 长和宽放大缩小的比例
		}else{
			matrix.postScale(scalew, scalew);// 长和宽放大缩小的比例
		}
		image.setImageMatrix(matrix);
		image.setMaxWidth(dm.widthPixels);
		// The maximum height is the larger of the screen height and the bitmap height. A 1920 px
		// screen with an 800 px bitmap allows 1920.
		float ss = (dm.heightPixels > bitmap.getHeight()) ? dm.heightPixels : bitmap.getHeight();
		image.setMaxHeight((int)ss);
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
		}
	}
}
