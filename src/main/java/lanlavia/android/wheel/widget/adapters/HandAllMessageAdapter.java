/*
 * Feeds message rows to a ListView. getView reuses rows through a ViewHolder, loads each item's
 * picture with MyImageLoader, and shows the title, content and a relative send time from
 * timeLogich. It colours text by the read flag and, for expired items, moves the row's TextView
 * into a frame as an "活动已结束" overlay. updateItemData replaces an item by msgId and posts its index
 * to a Handler, whose updateItem greys the matching on-screen row; this needs setListView first.
 * The static helpers parse and format date strings.
 */
package lanlavia.android.wheel.widget.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.data.LanlaviaMessageItem;
import lanlavia.android.data.utils.MyImageLoader;
import lanlavia.android.views.MyMessageImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 消息弹出时候的适配器
 */
public class HandAllMessageAdapter extends BaseAdapter {
	private static String mYear;
	private static String mMonth;
	private static String mDay;
	private static String mWay;
	private ArrayList<LanlaviaMessageItem> mDataList;
	static TextView textView;
	private MyImageLoader myImageLoader;
	private ListView mListView;
	/**
	 * Static, so constructing another adapter replaces the context every instance uses.
	 */
	private static Context mContext;
	ArrayList<String> listtime;
	/**
	 * Shared by dateToString for its yyyy-MM-dd output.
	 */
	private static SimpleDateFormat DATE_FORMAT_TILL_SECOND = new SimpleDateFormat(
			"yyyy-MM-dd");
	private static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static int screenWidth = 0;
	private static int screenHihgt = 0;
	private static int width = 0;
	private static int hihgt = 0;

	/**
	 * Needed by updateItem; without it an item update changes the data but recolours no row.
	 */
	public void setListView(ListView lisv) {
		mListView = lisv;
	}

	/**
	 * Cached on each row view via setTag so recycled rows skip findViewById.
	 */
	static public class ViewHolder {
		public MyMessageImageView img;// 图片
		public TextView title;// 标题
		public TextView txt;// 内容
		public TextView message_time;// 时间
		public FrameLayout layout1;
		public FrameLayout layout2;
		public TextView textView;
		public int with;
		public int hight;
		public LinearLayout tt;
	}

	/**
	 * Finds the list index by msgId (the last match wins), stores the new item there, and posts
	 * that index so updateItem runs on the handler's thread.
	 */
	public void updateItemData(LanlaviaMessageItem item) {
		Message msg = Message.obtain();
		int ids = -1;
		for (int i = 0; i < mDataList.size(); i++) {
			if (mDataList.get(i).msgId == item.msgId) {
				ids = i;
			}
		}
		msg.arg1 = ids;
		mDataList.set(ids, item);
		han.sendMessage(msg);
	}

	public HandAllMessageAdapter(ArrayList<LanlaviaMessageItem> list, Context cont) {
		mDataList = list;
		mContext = cont;
		myImageLoader = new MyImageLoader(mContext);
		WindowManager manager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		// Only the width is read; it is stored in a static field shared by all instances.
		screenWidth = display.getWidth();
	}

	/**
	 * Bound to the Looper of the thread that builds the adapter; it forwards arg1, the list index,
	 * to updateItem.
	 */
	@SuppressLint("HandlerLeak")
	private Handler han = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			updateItem(msg.arg1);
		}
	};

	private void updateItem(int index) {
		if (mListView != null) {
			// Child views cover only visible rows, so the adapter index is shifted: with first
			// visible 5, index 7 is child 2.
			int visiblePosition = mListView.getFirstVisiblePosition();
			View view = mListView.getChildAt(index - visiblePosition);
			// 该项不在可见范围内时没有对应的子视图
			if (view == null) {
				return;
			}
			// Greys title and text with the same colour getView uses for read items.
			ViewHolder vier = (ViewHolder) view.getTag();
			vier.txt.setTextColor(mContext.getResources().getColor(
					R.color.handugrey));
			vier.title.setTextColor(mContext.getResources().getColor(
					R.color.handugrey));

			LanlaviaMessageItem item = (LanlaviaMessageItem) getItem(index);
		}
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Views are inflated and looked up only for new rows; recycled rows reuse the holder from
		// their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.lanlavia_lists_message, null);
			holder.img = (MyMessageImageView) convertView
					.findViewById(R.id.lanlavia_message_showIamgedd);
			holder.title = (TextView) convertView
					.findViewById(R.id.message_Item_title);
			holder.txt = (TextView) convertView
					.findViewById(R.id.message_Item_desc);
			holder.message_time = (TextView) convertView
					.findViewById(R.id.message_time);
			holder.layout1 = (FrameLayout) convertView
					.findViewById(R.id.layoutcontentt);
			holder.layout2 = (FrameLayout) convertView
					.findViewById(R.id.messageimgitems);
			holder.textView = (TextView) convertView
					.findViewById(R.id.textView);
			holder.tt = (LinearLayout) convertView
					.findViewById(R.id.cotentmessage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LanlaviaMessageItem iem = ((LanlaviaMessageItem) mDataList.get(position));
		if (iem != null) {
			// The loader fills the image inside the custom view, using the item's img value as the
			// source.
			myImageLoader.downLoad(((LanlaviaMessageItem) mDataList.get(position)).img, holder.img.mImage,mContext);
			// The title is indented with two tabs; the time label comes from timeLogich.
			holder.title.setText("\t\t" + mDataList.get(position).title);
			holder.txt.setText(mDataList.get(position).content);
			holder.message_time.setText(timeLogich(mDataList.get(position).sendTime));
			// isRead is a string: "0" marks unread and gets the highlight colour, while any other
			// value gets the read grey.
			if (((LanlaviaMessageItem) mDataList.get(position)).isRead
					.equalsIgnoreCase("0")) {
				holder.title.setTextColor(mContext.getResources().getColor(
						R.color.supergridview_background));
				holder.txt.setTextColor(mContext.getResources().getColor(
						R.color.supergridview_background));
			} else {
				holder.title.setTextColor(mContext.getResources().getColor(
						R.color.handugrey));
				holder.txt.setTextColor(mContext.getResources().getColor(
						R.color.handugrey));
			}
			// An empty img string means no picture: the image is hidden and an expired overlay
			// uses the fixed-size variant in layout1; otherwise the overlay covers the image area
			// in layout2.
			if (((LanlaviaMessageItem) mDataList.get(position)).img
					.equalsIgnoreCase("")) {
				holder.img.setVisibility(View.GONE);
				if (((LanlaviaMessageItem) mDataList.get(position)).isExpired == 1) {
					holder.textView.setVisibility(View.VISIBLE);
					Log.i("图片", holder.img.getMeasuredWidth() + "-"
							+ holder.img.getMeasuredHeight());
					Log.i("layout", holder.tt.getMeasuredWidth() + "-"
							+ holder.tt.getMeasuredHeight());
					timeLogicc(holder.layout1, holder, holder.textView);
				} else {
					holder.textView.setVisibility(View.GONE);
				}
			} else {
				holder.img.setVisibility(View.VISIBLE);
				if (((LanlaviaMessageItem) mDataList.get(position)).isExpired == 1) {
					holder.textView.setVisibility(View.VISIBLE);
					timeLogicc(holder.layout2, holder.img, holder.textView);
				} else {
					holder.textView.setVisibility(View.GONE);
				}
			}
		}

		return convertView;
	}

	/**
	 * 在图片上显示“活动已结束”遮罩
	 */
	static public void timeLogicc(FrameLayout layout, MyMessageImageView img,
			TextView textView) {
		// Styles the row's TextView as a full-size overlay; #86222222 is ARGB, a dark grey at
		// alpha 0x86, so the picture shows through.
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(20);
		textView.setText("活动已结束");
		textView.setGravity(Gravity.CENTER);
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		textView.setBackgroundColor(Color.parseColor("#86222222"));
		// A view may have only one parent, and addView throws if it already has one, so the
		// TextView is detached before being moved into the target layout.
		ViewGroup parent = (ViewGroup) textView.getParent();
		if (parent != null) {
			parent.removeView(textView);
		}
		layout.addView(textView);
	}

	/**
	 * 无图片时以固定大小显示“活动已结束”遮罩
	 */
	public void timeLogicc(FrameLayout layout1, ViewHolder holder,
			TextView textView) {
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(20);
		textView.setText("活动已结束");
		textView.setGravity(Gravity.CENTER);
		// Fixed at 660 by 261 pixels, independent of screen density.
		textView.setLayoutParams(new ViewGroup.LayoutParams(660, 261));
		textView.setBackgroundColor(Color.parseColor("#86222222"));
		ViewGroup parent = (ViewGroup) textView.getParent();
		if (parent != null) {
			parent.removeView(textView);
		}
		layout1.addView(textView);
	}

	/**
	 * 时间判断
	 */
	@SuppressLint("SimpleDateFormat")
	public String timeLogich(String dateStr) {
		// Compares now with the send time parsed as yyyy-MM-dd HH:mm:ss and returns a short label;
		// on a parse failure it returns an empty string.
		Log.i("时间", dateStr);
		Calendar calendar = Calendar.getInstance();
		DateFormat df =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
        SimpleDateFormat  sdf = new SimpleDateFormat  ("yyyy-MM-dd"); 
		// Calendar fields are read in GMT+08 and rebuilt into a string, which df then parses in
		// the device's default zone.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		String date = calendar.get(Calendar.YEAR)+ "-0" + (calendar.get(Calendar.MONTH) + 1) + "-"
				+ calendar.get(Calendar.DAY_OF_MONTH);
		String time = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE)
				+ ":" + calendar.get(Calendar.SECOND);
		String timee = "";
		  try {  
	            Date begin=df.parse(date +" "+time);  
	            Date end = df.parse(dateStr); 
	            int endhours=end.getHours();
	            int enminutes=end.getMinutes();
	            String chul = sdf.format(end);
	            GregorianCalendar cal1 = new GregorianCalendar();  
	            GregorianCalendar cal2 = new GregorianCalendar();  
	            cal1.setTime(begin);  
	            cal2.setTime(end);  
	            // diff is in seconds, now minus send time; days, hours and minutes split it, e.g.
	            // 5400 gives 0 days, 1 hour, 30 minutes.
	            long diff = (cal1.getTimeInMillis() - cal2.getTimeInMillis())/1000;  
	            int days = (int) diff/ (24*60*60);  
	            int hours = (int) diff % (24 * 60 * 60) / (60*60);     
	            int minutes = (int) diff % (60*60) / 60;  
	            // Under a day: one or more whole hours shows the send time as H:m without padding
	            // (9:05 becomes 9:5); 2 to 59 minutes shows "N分钟前" and less shows 刚刚. A future
	            // send time gives a negative diff and also lands on 刚刚.
	            if(days<1){
	            	if(hours>=1){
	            		timee=endhours+":"+enminutes;
	            	}else{
	            		if(minutes>1){
	            			timee=minutes+"分钟前";
	            		}else{
	            			timee="刚刚";
	            		}
	            	}
	            }else{
	            	// Example: diff 100000 gives days 1 and 昨天; 200000 gives days 2 and the send
	            	// date as yyyy-MM-dd.
	            	if(days==1){
	            		timee="昨天";
	            	}else{
	            		timee=chul;
	            	}
	            }
	        } catch (ParseException e)  
	    {  
	        e.printStackTrace();  
	    }
	  return timee;
	}

	/**
	 * Uses buckets based on seconds: 1 to 59 seconds gives N秒前, 61 to 3599 gives N分钟前, then up to
	 * a day N小时前 (7200 gives 2小时前), the next day 昨天, and anything else the date via dateToString.
	 */
	public String timeLogicc(String dateStr) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DATE);
		long now = calendar.getTimeInMillis();
		Date date = strToDate(dateStr, DATE_FORMAT);
		calendar.setTime(date);
		long past = calendar.getTimeInMillis();
		long time = (now - past) / 1000;
		StringBuffer sb = new StringBuffer();
		return time > 0 && time < 60 ? sb.append(time + "秒前").toString()
				: time > 60 && time < 3600 ? sb.append((time / 60) + "分钟前")
						.toString() : time >= 3600 && time < 24 * 60 * 60 ? sb
						.append((time / 3600) + "小时前").toString()
						: time >= 24 * 60 * 60 && time < 2 * 24 * 60 * 60 ? sb
								.append("昨天").toString() : dateToString(dateStr,
								DATE_FORMAT);
	}

	/**
	 * 获取本周第一天 days大于0 时间往后推迟
	 */
	private int getMondayPlus() {
		Calendar cd = Calendar.getInstance();
		// DAY_OF_WEEK counts Sunday as 1, so after subtracting 1 Monday is 1 and Sunday 0: Monday
		// returns 0, Wednesday (3) returns -2, Sunday returns 1.
		int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 1;
		if (dayOfWeek == 1) {
			return 0;
		} else {
			return 1 - dayOfWeek;
		}
	}

	public static String dateToString(String timeStr, String format) {
		// Parses with the given pattern and formats the result with the shared yyyy-MM-dd
		// formatter.
		Date date = strToDate(timeStr, format);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.YEAR) == getYear() ? DATE_FORMAT_TILL_SECOND
				.format(date) : DATE_FORMAT_TILL_SECOND.format(date);
	}

	public static int getYear() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * Returns null for a null or empty string and also when parsing fails, after printing the
	 * stack trace.
	 */
	public static Date strToDate(String dateStr, String format) {
		Date date = null;
		if (!TextUtils.isEmpty(dateStr)) {
			DateFormat df = new SimpleDateFormat(format);
			try {
				date = df.parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}
}
