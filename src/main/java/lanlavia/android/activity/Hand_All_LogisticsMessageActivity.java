/*
 * Shows the user's logistics messages as a column of tappable rows, and opens the delivery detail
 * for the order in a tapped row. initData fetches the messages from LanlaviaShoppingUtils and
 * sorts them newest first by UpdateTime. initViews finds the list container, then either builds
 * the rows or sends a user who is not logged in to the login screen. Each row shows the goods
 * image, status, order and express numbers, and a relative time label from timeLogich. The class
 * also holds helpers for navigation by push type, notifications, overlay labels and image scaling.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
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
import lanlavia.android.data.LanlaviaLogisticsMessage;
import lanlavia.android.data.LanlaviaMessageItem;
import lanlavia.android.data.PushInfo;
import lanlavia.android.data.Sort;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.MyImageLoader;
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

public class Hand_All_LogisticsMessageActivity extends Lanlavia_Base_Activity
{
	/**
	 * Messages for the list, fetched and sorted in initData. While it is null, setMyMessageData
	 * shows nothing.
	 */
	private ArrayList<LanlaviaLogisticsMessage> comments;
	static private final int PAY_SUCCESS = 0;
	private Handler handlers = new Handler()
	{	
		@Override
		public void handleMessage(Message msg)
		{
			int what=msg.what;
		}
	};
	private ChildSort child;
    /**
     * Each row's tag holds its LanlaviaLogisticsMessage, set in setMyMessageData. A tap opens the
     * delivery detail with that message's order number as "orderId".
     */
    public View.OnClickListener likeOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {	
			LanlaviaLogisticsMessage item=(LanlaviaLogisticsMessage)v.getTag();
		    Intent intent = new Intent();
	        intent.setClass(Hand_All_LogisticsMessageActivity.this, LanlaviaDeliverDetailActivity.class);
	        intent.putExtra("orderId" , item.OrderSn.toString());
	        startActivity(intent);
        }
    };
	
	/**
	 * Static, so every instance shares it. It is assigned in initData and read by initViews and
	 * huodong for isLoggedIn.
	 */
	static AppApplication app;
	Thread addLikeThread;
	private LinearLayout lv;
	ImageView lanlavia_message_backbutton;
	private MyImageLoader myImageLoader;
	private HandAllMessageAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		myImageLoader = new MyImageLoader(this);
	}
	
	@Override
	protected void initData()
	{
		super.initData();
		app= (AppApplication) getApplication();
        app.setIsLoggedIn();
		intitData();
	}
	
	@Override
	protected void initPageView()
	{
		super.initPageView();
		setContentView(R.layout.lanlavia_all_message);
		
	}
	
	@Override
	protected void initViews()
	{
		super.initViews();
		// lv comes from the layout set in initPageView. app must already be assigned by initData,
		// because isLoggedIn is read below.
		lv=(LinearLayout)findViewById(R.id.listViewmessage);
        lanlavia_message_backbutton = (ImageView) findViewById(R.id.lanlavia_message_backbutton);
        lanlavia_message_backbutton.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				switch (event.getAction())
				{
				case MotionEvent.ACTION_UP:
					finish();
					break;
				}
				return true;
			}
		});
		// A user who is not logged in gets no list. The login screen opens on top, and this
		// activity stays on the back stack behind it.
		if (app.isLoggedIn)
        {
            setMyMessageData();
        }
        else
        {
            Intent intent = new Intent();
            intent.setClass(this, Lanlavia_Login_Activity.class);
            startActivity(intent);
        }
	}
	
	private void setMyMessageData()
	{		
		if (comments != null)
		{
			// Clearing lv first makes a repeated call replace the rows instead of adding more. All
			// rows go into one vertical container, which is attached at the end.
			lv.removeAllViews();
			LinearLayout contextLayoutt = new LinearLayout(this);
			contextLayoutt.setOrientation(LinearLayout.VERTICAL);
			// Long lists are capped. With 30 messages the loop renders indices 0 to 20, which is
			// 21 rows; with 20 or fewer, every message is rendered.
			if (comments.size() > 20)
			{
                for (int i = 0; i <= 20; i++)
				{
					LanlaviaLogisticsMessage item = comments.get(i);
					// Null entries are skipped and leave no gap.
					if (item != null)
					{
						
						LinearLayout contextLinearLayout = (LinearLayout) View.inflate(this, R.layout.lanlavia_lists_logisticsmessage, null);
						contextLayoutt.addView(contextLinearLayout);
						ImageView img = (ImageView) contextLinearLayout.findViewById(R.id.lanlavia_message_showlogisticsIamge);
						myImageLoader.downLoad(item.GoodsImg, img, this);
						TextView title = (TextView) contextLinearLayout.findViewById(R.id.message_logistics_title);	
						// The two leading tabs indent the status text inside its row.
						title.setText("\t\t"+item.ExpStatus);
						TextView logistics_dingdan = (TextView) contextLinearLayout.findViewById(R.id.logistics_dingdan);
						logistics_dingdan.setText("您的订单："+item.OrderSn);
						TextView logistics_kuaidi = (TextView) contextLinearLayout.findViewById(R.id.logistics_kuaidi);
						logistics_kuaidi.setText("快递编号："+item.ExpSn);
						TextView message_time = (TextView) contextLinearLayout.findViewById(R.id.message_logisticstime);
						// Appending "" turns a null UpdateTime into the text null. That text fails
						// to parse in timeLogich, so the time label comes out empty.
						message_time.setText(timeLogich(item.UpdateTime+""));
						FrameLayout layout = (FrameLayout) contextLinearLayout.findViewById(R.id.logisticslayoutcontent);
						// The tag lets likeOnClickListener get this message back when the row is
						// tapped.
						contextLinearLayout.setTag(comments.get(i));
						contextLinearLayout.setOnClickListener(likeOnClickListener);
					}
				}
			}
			else
			{
				for (int i = 0; i < comments.size(); i++)
				{
					LanlaviaLogisticsMessage item = comments.get(i);
					if (item != null)
					{
						LinearLayout contextLinearLayout = (LinearLayout) View.inflate(this, R.layout.lanlavia_lists_logisticsmessage, null);
						contextLayoutt.addView(contextLinearLayout);
						ImageView img = (ImageView) contextLinearLayout.findViewById(R.id.lanlavia_message_showlogisticsIamge);
						myImageLoader.downLoad(item.GoodsImg, img, this);						
						TextView title = (TextView) contextLinearLayout.findViewById(R.id.message_logistics_title);	
						title.setText("\t\t"+item.ExpStatus);	
						TextView logistics_dingdan = (TextView) contextLinearLayout.findViewById(R.id.logistics_dingdan);
						logistics_dingdan.setText("您的订单："+item.OrderSn);
						TextView logistics_kuaidi = (TextView) contextLinearLayout.findViewById(R.id.logistics_kuaidi);
						logistics_kuaidi.setText("快递编号："+item.ExpSn);
						TextView message_time = (TextView) contextLinearLayout.findViewById(R.id.message_logisticstime);
						message_time.setText(timeLogich(item.UpdateTime+""));
						FrameLayout layout = (FrameLayout) contextLinearLayout.findViewById(R.id.logisticslayoutcontent);
						contextLinearLayout.setTag(comments.get(i));
						contextLinearLayout.setOnClickListener(likeOnClickListener);
					}
				}
			}
			lv.addView(contextLayoutt);	
		}
	}
	
	/**
	 * Covers a FrameLayout with a translucent label sized to the image's measured size. Measured
	 * sizes are 0 before a layout pass, so this has to be called after the image has been
	 * measured.
	 */
	public void timeLogicc(FrameLayout layout1,ImageView img)
	{
		TextView textView = new TextView(Hand_All_LogisticsMessageActivity.this);
		 textView.setTextColor(Color.WHITE);
		 textView.setTextSize(20);
		 textView.setText("活动已结束");
		 textView.setGravity(Gravity.CENTER);
		 textView.setLayoutParams(new ViewGroup.LayoutParams(img.getMeasuredWidth(), img.getMeasuredHeight()));
		 textView.setBackgroundColor(Color.parseColor("#86222222"));
		 ViewGroup parent=(ViewGroup) textView.getParent();
		 if(parent!=null)
		 parent.removeView(textView);
		 layout1.addView(textView);
	}
	
	/**
	 * Same overlay as timeLogicc, except it takes its size from the FrameLayout itself.
	 */
	public void timeLogic(FrameLayout layout1)
	{
		TextView textView = new TextView(Hand_All_LogisticsMessageActivity.this);
		 textView.setTextColor(Color.WHITE);
		 textView.setTextSize(20);
		 textView.setText("活动已结束");
		 textView.setGravity(Gravity.CENTER);
		 textView.setLayoutParams(new ViewGroup.LayoutParams(layout1.getMeasuredWidth(), layout1.getMeasuredHeight()));
		 textView.setBackgroundColor(Color.parseColor("#86222222"));
		 ViewGroup parent=(ViewGroup) textView.getParent();
		 if(parent!=null)
		 parent.removeView(textView);
		 layout1.addView(textView);
	}
	
	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a short label. It gives HH:mm for today when
	 * an hour or more has passed. It gives "N分钟前" when 2 to 59 minutes have passed, "刚刚" for
	 * other times today, "昨天" for the previous calendar day, and the date otherwise. It returns ""
	 * when parsing fails.
	 */
	@SuppressLint("SimpleDateFormat")
	public String timeLogich(String times)
	{
		
		Calendar calendar = Calendar.getInstance();
		 DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 DateFormat df2=new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		 Date begin;
		
	     // The current time is read in GMT+08 and written in the same text pattern as the input.
	     // Both are then parsed by the same formatter, so the subtraction below compares
	     // wall-clock values.
	     calendar.setTimeZone(TimeZone.getTimeZone("GMT+08"));
	     String date = calendar.get(Calendar.YEAR)+"-0"+ (calendar.get(Calendar.MONTH) + 1)+"-"+ calendar.get(Calendar.DAY_OF_MONTH);
	     String time = calendar.get(Calendar.HOUR_OF_DAY)+":"+ calendar.get(Calendar.MINUTE)+":"+ calendar.get(Calendar.SECOND);
	     String timee="";
	      try 
		  {
	    	begin = df.parse(date+" "+time);
			   Date end = df.parse(times);
			   String dataFormatter=date;
			   // df2 reads only the yyyy-MM-dd prefix of each string, so begin2 and end2 are
			   // midnights and daysss counts calendar days between them. A message from 23:50
			   // yesterday, read at 00:10 today, gives daysss = 1 even though only 20 minutes have
			   // passed.
			   Date begin2 = df2.parse(dataFormatter);
			   Date end2 = df2.parse(times);
			   GregorianCalendar cal3 = new GregorianCalendar();
			   GregorianCalendar cal4 = new GregorianCalendar();
			   cal3.setTime(begin2);
			   cal4.setTime(end2);
			   long diff2 = (cal3.getTimeInMillis() - cal4.getTimeInMillis()) / 1000;
			   int daysss = (int) diff2/ 86400;
			   
				SimpleDateFormat formatterss = sdf;
			   // chul is the message's own date as yyyy-MM-dd, shown for anything older than
			   // yesterday.
			   String chul=formatterss.format(end);			  
			   
			   int endhours=end.getHours();
			   int enminutes=end.getMinutes();
			   
			   
			   GregorianCalendar cal1 = new GregorianCalendar();
			   GregorianCalendar cal2 = new GregorianCalendar();
			   cal1.setTime(begin);
			   cal2.setTime(end);
			   // diff is the gap in seconds from the message to now, and hours and minutes are its
			   // remainder parts. A message at 12:07 read at 14:30 gives diff = 8580 and hours =
			   // 2, so the label is the clock time 12:07.
			   long diff = (cal1.getTimeInMillis() - cal2.getTimeInMillis()) / 1000;
			   int days = (int) diff/ 86400;
			   int hours = (int) diff % 86400 / 3600;
			   int minutes = (int) diff % 3600 / 60;
			   int miao = (int) diff % 60 / 60;
			   if(daysss<1)//当前时间和结束时间是一天 
				{
				   if(hours>=1)
				   {
					   // Pads minutes to two digits, so the label reads 9:05 instead of 9:5; hours
					   // are not padded.
					   if(enminutes<10)
					   {
						   timee=endhours+":0"+enminutes;
					   }
					   else
					   {
						   timee=endhours+":"+enminutes;
					   }
					   
				   }
				   else
				   {
					   // Under an hour, 25 minutes gives 25分钟前. A count of 0 or 1, or a negative
					   // count from a message time later than now, falls back to 刚刚.
					   if (minutes<0)
					   {
						   timee="刚刚";
					   }
					   else if(1<minutes && minutes<60)
					   {
						   timee=minutes+"分钟前";
					   }
					   else
					   {
						   timee="刚刚";	
					   }	
				   } 
				}
			   else if(daysss==1)
			   {
				   if(hours>23 || minutes>59 ||miao>59)
				   {
					   timee=chul;
				   }
				   else
				   {
					   timee="昨天";
				   }
				   
			   }
			   else
			   {
				   // A daysss of 2 or more shows the plain message date.
				   timee=chul;
			   }
			   
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return timee;
	}
	/**
	 * 跳转
	 */
	private void huodong(PushInfo info)
	{
		// Type chooses the target, and Attench is read differently by each case: a topic URL for
		// 1, a category id for 2, a goods id for 3, and a topic id for 5. Type 4 opens
		// ShockMeActivity when the user is logged in and the login screen otherwise. Any other
		// value does nothing.
		switch (info.Type)
		{
		case 1:
			Intent intent = new Intent();
			intent.setClass(Hand_All_LogisticsMessageActivity.this, LanlaviaTopicActivity.class); // 页面跳转到专题
			intent.putExtra("httpurl", info.Attench); // 传递专题Url
			intent.putExtra("isFromPush", false);
			startActivity(intent);
			break;
		case 2:
			Thread classThread=new Thread()
			  {
				  @Override
				  public void run()
				  {
					super.run();
					
					// The category list is fetched on a background thread. Every top-level sort's
					// children are searched for a childSortId equal to Attench, and when nothing
					// matches, nothing happens.
					ArrayList<Sort> sort = LanlaviaUtils.getInstance().getSortList(0);
					if(sort!=null && sort.size()>0)
					{
						for(int i=0;i<sort.size();i++)
						{
							ArrayList<ChildSort> childrens=sort.get(i).children;
							if(childrens!=null && childrens.size()>0)
							{
								for(int j=0;j<childrens.size();j++)
								{
									if(childrens.get(j).childSortId.equals(info.Attench))
									{
										// The match is stored in the child field before the
										// message is sent, because startClassHandler reads it from
										// there.
										child=childrens.get(j);
										Message msg=new Message();
										msg.obj=info;
										startClassHandler.sendMessage(msg);;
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
			Intent intents = new Intent();
			intents.setClass(Hand_All_LogisticsMessageActivity.this, Lanlavia_Commodity_DisplayActivity.class); // 页面跳转到商品详情页
			intents.putExtra("goodsId", info.Attench); // 传递推送商品ID
		    intents.putExtra("isFromPush", false);
			startActivity(intents);
			break;
		case 4:
			if (app.isLoggedIn)
			{
				Intent i = new Intent(Hand_All_LogisticsMessageActivity.this, ShockMeActivity.class);
				i.putExtra("isFromPush", false);
				startActivity(i);
			}
			else
			{
				Intent intentl = new Intent();
				intentl.setClass(Hand_All_LogisticsMessageActivity.this, Lanlavia_Login_Activity.class);
				startActivity(intentl);
			}
			
			break;
		case 5:
			Intent intentt = new Intent();
			intentt.setClass(Hand_All_LogisticsMessageActivity.this,LanlaviaTopicActivity.class); // 页面跳转到专题
			intentt.putExtra("topicId", info.Attench); // 传递专题id
			intentt.putExtra("isFromPush", false);
			startActivity(intentt);
			break;
		default:
			break;
		}
	}
	/**
	 * 跳转分类
	 */
	private Handler startClassHandler=new Handler()
	{
		// Runs on the main thread that built the activity and reads child as set by the search
		// thread. It delivers the category list as a notification instead of opening it directly.
		public void handleMessage(Message msg) 
		{
			Intent intent = new Intent();
			intent.putExtra("isFromPush", true);
			Bundle bd = new Bundle();
			bd.putString("action", "sort");
			bd.putSerializable("child", child);
			intent.setClass(Hand_All_LogisticsMessageActivity.this, LanlaviaItemListActivity.class);
			intent.putExtras(bd);
			pushNotification(intent, (PushInfo)msg.obj);
		};
	};
	
	 private void intitData()
	{
		comments = LanlaviaShoppingUtils.getInstance().getLogisticsMessages();
		if (comments != null && comments.size() > 0)
		{
			// Sorts newest first by UpdateTime. Each UpdateTime must parse as yyyy-MM-dd HH:mm,
			// because stringToDate returns null otherwise and compareTo would then throw.
			Collections.sort(comments, new Comparator<LanlaviaLogisticsMessage>()
			{
				public int compare(LanlaviaMessageItem lhs, LanlaviaMessageItem rhs)
				{
					Date date1 = stringToDate(lhs.sendTime);
					Date date2 = stringToDate(rhs.sendTime);
					if (date1.before(date2))
					{
						return 1;
					}
					return -1;
				}

				@Override
				public int compare(LanlaviaLogisticsMessage lhs, LanlaviaLogisticsMessage rhs) {
					// 按更新时间倒序
					return stringToDate(rhs.UpdateTime).compareTo(stringToDate(lhs.UpdateTime));
				}
			});
			this.comments = comments;
		}
	}
	 
	 /**
	  * Parses only as far as the minutes, so text after them such as seconds is ignored. An
	  * unparseable string yields null instead of throwing.
	  */
	 public static Date stringToDate(String dateString)
		{
			ParsePosition position = new ParsePosition(0);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			Date dateValue = simpleDateFormat.parse(dateString, position);
			return dateValue;
		}
	
	 public void pushNotification(Intent intent, PushInfo info)
		{
			// Stores 2 under SHARED_PREFERENCES_SHOWNID before anything is shown.
			setShownId(2);
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			Notification n = new Notification();

			n.icon = R.drawable.ic_launcher;
			n.tickerText = "您收到了来自韩都衣舍的推送信息";

			n.defaults = Notification.DEFAULT_SOUND;

			n.audioStreamType = Notification.STREAM_DEFAULT;
			// With a null intent the notification is built but never posted.
			if (intent != null)
			{
				// NEW_TASK is needed because the intent is started from a notification, outside
				// any task of this activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0x40000000);

				n.flags = Notification.FLAG_AUTO_CANCEL;
				n.setLatestEventInfo(this, info.Title, info.Content, pi);
				// cancelAll followed by notify with id 1 leaves only this one of the app's
				// notifications showing. FLAG_AUTO_CANCEL removes it once it is tapped.
				nm.cancelAll();
				nm.notify(1, n);
			}
		}
		
		void setShownId(int num)
		{
			SharedPreferences sp = getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			// commit writes synchronously and returns only after the value is stored.
			sp.edit().putInt(AppGlobal.SHARED_PREFERENCES_SHOWNID, num).commit();
		}
		
		//对图片进行缩放
		public static void setImageViewMathParent(Activity context, ImageView image, int source)
		{			
			Bitmap bitmap = BitmapFactory
					.decodeResource(context.getResources(), source);
			
			DisplayMetrics dm = new DisplayMetrics(); 
			context.getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率 
			// Both branches scale both axes by screen width divided by bitmap width, so the result
			// always matches the screen width. For example, a 540x960 bitmap on a 1080-px screen
			// becomes 1080x1920.
			float scalew = (float) (dm.widthPixels) / (float) bitmap.getWidth();  
			image.setScaleType(ImageView.ScaleType.MATRIX);
			Matrix matrix = new Matrix(); 
			image.setAdjustViewBounds(true);
			//确定图片是否溢出屏幕
			if (dm.widthPixels < bitmap.getWidth())
			{
				matrix.postScale(scalew, scalew); // 长和宽放大缩小的比例
			}
			else
			{
				matrix.postScale(scalew, scalew);
			}
			
			Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			image.setImageBitmap(scaled);
			image.setMaxWidth(dm.widthPixels);
			// The max height is the larger of the screen height and the unscaled bitmap height.
			int ss;
			if(dm.heightPixels>bitmap.getHeight())
			{
				ss=dm.heightPixels;
			}
			else
			{
				ss=bitmap.getHeight();
			}
			image.setMaxHeight(ss);
			// createBitmap can return the source itself, so the original is recycled only when a
			// new bitmap was made.
			if (bitmap != null && !bitmap.isRecycled() && scaled != bitmap)
				bitmap.recycle();
		}
}
