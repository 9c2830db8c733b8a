/*
 * Lists the user's usable coupons for an order, lets the user add one by serial number, and
 * returns the tapped coupon to the caller. initData reads totalPrice and filters the cached coupon
 * list into list1, and initViews turns each list1 coupon into a row map in map1, which MyAdapter
 * renders. Adding a coupon runs on a worker thread that reloads and filters the coupons, then
 * posts ADD_COUPON to handlers, which replaces list1 and rebuilds map1 and the adapter. Item
 * clicks read map1 by row and return the list1 coupon at that index, so the two lists must stay
 * index-aligned.
 */
package lanlavia.android.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.data.Coupon;
import lanlavia.android.data.Couponn;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.UserDefinedDialog;
import lanlavia.android.shopdata.LanlaviaCartPriceInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the stored coupons with kindCode 1 and status 2, and lets the user add a coupon by serial
 * number. Tapping a row returns the chosen coupon as a Couponn in the "pon" extra with RESULT_OK.
 */
public class Hand_Red_DealsActivity extends Lanlavia_Base_Activity {
	TextView pref;
	TextView selectCoupon;
	TextView prefText;
	TextView deliver;
	String orderId;
	TextView lanlavia_coupon_wode;
	String couponId;
	String deliverMethodId;
	float coupon;
	float deliverPrice;
	float activityPrice;
	float bonus;
	float payPrice;
	float totalCoupon;
	ArrayList<String> reds;
	ProgressDialog pd;
	EditText xuliehao;
	ArrayList<Coupon> preferentials;
	Dialog addCouponDialog;
	ArrayList<Coupon> coupons;
	ArrayList<Coupon> list;
	ArrayList<Coupon> list1;
	ArrayList<Coupon> redPackets;
	ArrayList<String> delivers;
	ArrayList<String> coups;
	float totalPrice;
	ArrayList<String> payWays;
	LanlaviaCartPriceInfo info;
	LinearLayout tianjdif;
	/**
	 * Row index of the last tapped coupon, or -1 before any tap.
	 */
	private int PretialId = -1; 
	long startTime;
	public boolean useCoupBoth;
	protected int screenWidth;
    private LinearLayout titleLayout;
	ListView listView;
	MyAdapter shipei;
	/**
	 * oldView and last_item track the highlighted row, so the next tap can reset it to gray and
	 * rebinds can repaint it red.
	 */
	private View oldView;
	private int last_item = -1;
	List<Map<String, Object>> map1;
	private List<Map<String, Object>> data;
	/**
	 * Holds the drawable id picked by the status switch for the most recently processed coupon;
	 * MyAdapter and the click handler read this single field for every row.
	 */
	int status = -1;
	private static final int PAY_SUCCESS = 0;
	private static final int ADD_COUPON = 1;
	private static final int PAY_FAIL = 2;
	private static final int RECEIVER = 3;
	private static final int FREIGHT_SUCCESS = 5;
	private static final int FREIGHT_FAIL = 6;
	private static final int MESSAGE = 10;
	private static final int ADDRESS_FAIL = 13;
	/**
	 * Created on the main thread and bound to its looper, so handleMessage can update views with
	 * the worker thread's results.
	 */
	private Handler handlers = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case ADD_COUPON:
				int resultaC = msg.arg1;
				// The progress dialog is dismissed for every result code before the toast: 0 means
				// the coupon was added, 1 a failed add, and any other value a server error.
				pd.dismiss();
				if(resultaC == 0) {
					Toast.makeText(getApplicationContext(), "添加成功",
							Toast.LENGTH_LONG).show();
					// The worker sets msg.obj only when the result is 0, so it is read only in
					// this branch.
					preferentials = (ArrayList<Coupon>) msg.obj;
					list1 = preferentials;
					// map1 is replaced rather than reused, and a new adapter is built around it
					// below, because MyAdapter's getView reads the outer map1 field.
					map1.clear();
					map1 = new ArrayList<Map<String, Object>>();
					for (Coupon coupon : preferentials) {
						Map<String, Object> map = new HashMap<String, Object>();
						// Coupons whose minimum order is above totalPrice get no row; with
						// totalPrice 80, a coupon with startPrice 100 is skipped. The worker
						// applies the same test to list1.
						if (totalPrice >= coupon.startPrice) {
						map.put("nametext", coupon.name);

						switch (coupon.status) {
						case 0:
							status = R.drawable.mark_fails_to_start;
							break;
						case 1:
							status = R.drawable.marktimeout;
							break;
						case 2:
							status = R.drawable.mark_can_use;
							break;
						case 3:
							status = R.drawable.mark_used;
							break;
						}

						map.put("statustext", status);
						map.put("value", coupon.value);
						map.put("valuetext", "金额:" + coupon.value + "元");
						// A status 0 coupon only gets a start date and is never added, so rows
						// exist only for the other statuses.
						if (coupon.status == 0) {
							map.put("startdatetext", "开始时间:"
									+ coupon.startDate.toLocaleString());
						} else {
							map.put("enddatetext", "到期时间:"
									+ coupon.endDate.toLocaleString());
							map.put("pricetext", "最小订单金额:"
									+ coupon.startPrice + "元");
							map.put("couponid", coupon.couponId);
							map.put("kindcode", coupon.kindCode);

							map1.add(map);
						}
						}
					} 
					shipei = new MyAdapter(map1,
							Hand_Red_DealsActivity.this);
					listView.setAdapter(shipei);
					listView.setDividerHeight(20);
					// Re-measures so the list's height fits the new row count.
					setListViewHeightBasedOnChildren(listView);
					
				} else if(1 == resultaC){
					Toast.makeText(getApplicationContext(), "添加失败",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), "服务器错误",
							Toast.LENGTH_LONG).show();
				}
				break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		ActivityName = "我的红包";
		Bundle extras = getIntent().getExtras();
        // Defaults to 0 when the extra is missing, and then only coupons with a startPrice of 0 or
        // less pass the handler's price test.
        totalPrice = extras.getFloat("totalPrice", 0);
		list = LanlaviaUtils.getInstance().getCouponList();
		list1 = new ArrayList<Coupon>();
		// A null or empty cached list leaves list1 empty and gives an empty list. Only kindCode 1
		// coupons with status 2 are kept.
		if (list != null) {
			if (list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					Coupon cp = list.get(i);
					switch (cp.kindCode) {
					case 1:
						if (cp.status == 2) {
							list1.add(cp);
						}
						break;
					}
				}
			}
		}
		
	}

	@Override
	protected void initViews() {
		super.initViews();
		setContentView(R.layout.hand_red_deals);
		screenWidth=getWindowManager().getDefaultDisplay().getWidth();
		titleLayout = (LinearLayout) findViewById(R.id.lanlavia_main_wodeyouhuiqun);
		// The title bar height is 88/640 of the screen width; a 720 px wide screen gives
		// 720*88/640 = 99 px with integer division.
		titleLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				screenWidth*88/640));
		final ImageView backButton = (ImageView) findViewById(R.id.lanlavia_pay_order_backbutton);
		backButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns true for every event so the button keeps getting the gesture through to
				// ACTION_UP; a cancelled touch only clears the pressed background.
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					backButton.setBackgroundDrawable(null);
					finish();
					break;
				case MotionEvent.ACTION_CANCEL:
					backButton.setBackgroundDrawable(null);
					break;
				}
				return true;
			}
		});
		xuliehao = (EditText) findViewById(R.id.xuliehao);
		
		lanlavia_coupon_wode = (TextView) findViewById(R.id.lanlavia_coupon_wode);
		map1 = new ArrayList<Map<String, Object>>();
		// Every list1 coupon has status 2 at this point, so each one becomes a row and row i
		// matches list1 index i.
		for (int i = 0; i < list1.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			Coupon cp = list1.get(i);
			map.put("nametext", cp.name);

			switch (cp.status) {
			case 0:
				status = R.drawable.mark_fails_to_start;
				break;
			case 1:
				status = R.drawable.marktimeout;
				break;
			case 2:
				status = R.drawable.mark_can_use;
				break;
			case 3:
				status = R.drawable.mark_used;
				break;
			}

			map.put("statustext", status);
			map.put("value", cp.value);
			map.put("valuetext", "金额:" + cp.value + "元");
			if (cp.status == 0) {
				map.put("startdatetext","开始时间:"+cp.startDate.toLocaleString());
			} else {
				map.put("enddatetext","到期时间:"+cp.endDate.toLocaleString());
				map.put("pricetext", "最小订单金额:"+cp.startPrice + "元");
				map.put("couponid", cp.couponId);
				map.put("kindcode", cp.kindCode);

				map1.add(map);
			}
		}
		addCouponDialog=new ProgressDialog(this);
		addCouponDialog.setTitle("正在添加优惠券");
		lanlavia_coupon_wode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// startTime starts at 0, so the first tap always passes. A second tap 2 s later is
				// dropped and does not restart the window.
				long endTime = System.currentTimeMillis();
				// ignore repeated taps within three seconds
				if ((endTime - startTime) > 3000) {
					startTime = System.currentTimeMillis();
					final String couponNum = xuliehao.getText().toString();
					// An empty serial number only shows a toast and sends no request.
					if(TextUtils.isEmpty(couponNum)) {
						Toast.makeText(getApplicationContext(), "不能为空", Toast.LENGTH_SHORT).show();
					} else {
						pd = new ProgressDialog(Hand_Red_DealsActivity.this);
						pd.setTitle("请稍等");
						pd.show();
					
					// The coupon call runs off the main thread, and the result goes back through
					// handlers. A new coupon list is built on this worker thread, and the handler makes it list1.
					new Thread() {
						public void run() {
							// The int result goes to the handler unchanged in arg1, and the
							// handler turns it into a toast.
							int resultCoupon = LanlaviaUtils.getInstance().addCoupon(couponNum);
							System.out.println("添加优惠券结果"+resultCoupon);
							Message message = new Message();
							if(resultCoupon == 0) {
							ArrayList<Coupon> list = LanlaviaUtils.getInstance().getCouponList();
							// If the reload returns null, the current list1 is sent back and the
							// handler rebuilds the rows from it.
							ArrayList<Coupon> fresh = list1;
							if (list != null) {
							// the refreshed list contains all coupons, so rebuild instead of appending
							fresh = new ArrayList<Coupon>();
							for (int i = 0; i < list.size(); i++) {
								Coupon cp = list.get(i);
								switch (cp.kindCode) {
								case 1:
									// same totalPrice filter as map1 in the handler, so rows and list1 line up
									if (cp.status == 2 && totalPrice >= cp.startPrice) {
										fresh.add(cp);
									}
									break;
								}
							}
							}
							message.obj = fresh;
							}
							message.arg1 = resultCoupon;
							message.what = ADD_COUPON;
							handlers.sendMessage(message);
						};
					}.start();
					}
				}
			}
		});
		
			// Both this adapter and the one built in the handler wrap map1, which getView also
			// reads directly.
			shipei = new MyAdapter(map1,
					Hand_Red_DealsActivity.this);
	
		listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(shipei);
		listView.setDividerHeight(20);
		setListViewHeightBasedOnChildren(listView);
		Bundle extras = getIntent().getExtras();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> adapter, final View view,
					final int position, long arg3) {
				// position indexes map1 rows, which line up with list1 entries.
				PretialId = position;
				
				//选中的优惠劵背景改为红色
				view.setBackgroundResource(R.color.red);
				if(PretialId!=-1)
				{
					int kindcode1=(Integer)map1.get(position).get("kindcode");
					coupon=(Float)map1.get(position).get("value");
					couponId=(String)map1.get(position).get("couponid");
					totalCoupon = coupon + bonus;
					// A kindCode 0 row asks for confirmation first. Its confirm button returns the
					// coupon at this index of list, the full cached list, and the other button
					// does nothing.
					if(kindcode1==0){
						new UserDefinedDialog(Hand_Red_DealsActivity.this, "亲,已选优惠劵无法参加满减活动哦!", new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								final ImageView view2=(ImageView)view.findViewById(R.id.statustext);
								
							  	Bundle bd = new Bundle();
					    		 Coupon pon =  list.get(PretialId);
					    		 bd.putSerializable("pon",toCouponn(pon));
					    		
					     		 setResult(RESULT_OK,getIntent().putExtras(bd)); 
								finish();
							}
						}, new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
							}
						}).show();
						}
							// A kindCode 1 row returns its list1 coupon, converted by toCouponn,
							// in the "pon" extra of the launching intent and closes the screen.
							if(kindcode1==1){
								Bundle bd = new Bundle();
					    		 Coupon pon =  list1.get(PretialId);
					    		 bd.putSerializable("pon",toCouponn(pon));					    		
					     		 setResult(RESULT_OK,getIntent().putExtras(bd)); 
								finish();
							}
} // 之前选中的优惠劵背景改回正常灰色
							// Resets the previously tapped row to gray only when a different row
							// is tapped, so tapping the same row twice keeps it red.
							if (last_item != -1 && last_item != position) {
								oldView.setBackgroundResource(R.color.lanlavia_detail_backgrayy);
								final ImageView statustext1 = (ImageView) oldView.findViewById(R.id.statustext);
								
								statustext1.setImageResource(status);
								
								}

							// Recorded after the reset, so the next tap compares against this row.
							oldView = view;
							last_item = position;
						}
				
		});
		

	}
	/**
	 * 确认订单页按 Couponn 读取 "pon"；Coupon 的 categrid（JSONArray）不能序列化，所以只传其余字段
	 */
	static Couponn toCouponn(Coupon cp) {
		Couponn pon = new Couponn();
		pon.kindCode = cp.kindCode;
		pon.couponId = cp.couponId;
		pon.startDate = cp.startDate;
		pon.endDate = cp.endDate;
		pon.startPrice = cp.startPrice;
		pon.value = cp.value;
		pon.name = cp.name;
		pon.status = cp.status;
		return pon;
	}
	/**
	 * Sets the list's height to every row's measured height plus the dividers between rows plus 10
	 * px; three 100 px rows with 20 px dividers give 300 + 40 + 10 = 350. Each row is built
	 * through the adapter, with no recycled view, just to be measured.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		params.height += 10;
		listView.setLayoutParams(params);
	}
	/**
	 * Formats with exactly two decimals and at least one integer digit, so 5 gives "5.00" and 0.5
	 * gives "0.50".
	 */
	private String getPriceString(float price)
    {
    	String getPriceStr = new String();
	    DecimalFormat fnum = new DecimalFormat("##0.00"); 
	    getPriceStr=fnum.format(price);
	    return getPriceStr;
	    
    }
	/**
	 * The row count comes from the list passed in, but getView reads the outer map1, so the two
	 * must be the same list; both call sites pass map1.
	 */
	private final class MyAdapter extends BaseAdapter{
		ViewHolder holder=null;
		private LayoutInflater mInflater = null;
		private List<Map<String, Object>> list = null;

		public MyAdapter(List<Map<String, Object>> list, Context context) {
			super();
			this.list = list;
			mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if ( convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.orderdetails_child, null);
				holder.couponid = (TextView)convertView.findViewById(R.id.couponid);
				holder.nametext = (TextView)convertView.findViewById(R.id.nametext);
				holder.statustext = (ImageView)convertView.findViewById(R.id.statustext);
				holder.valuetext = (TextView)convertView.findViewById(R.id.valuetext);
				holder.startdatetext = (TextView)convertView.findViewById(R.id.startdatetext);
				holder.enddatetext = (TextView)convertView.findViewById(R.id.enddatetext);
				holder.pricetext = (TextView)convertView.findViewById(R.id.pricetext);
				holder.kindcode = (TextView)convertView.findViewById(R.id.kindcode);
				convertView.setBackgroundResource(R.color.lanlavia_detail_backgrayy);
				convertView.setTag(holder);
			} else {
				holder=(ViewHolder)convertView.getTag();
				convertView.setBackgroundResource(R.color.lanlavia_detail_backgrayy);

				convertView.setTag(holder);

				
			}
			
				holder.nametext.setText((String)map1.get(position).get("nametext"));
				holder.statustext.setTag((Integer)map1.get(position).get("statustext"));
				holder.valuetext.setText((String)map1.get(position).get("valuetext"));
				holder.startdatetext.setText((String)map1.get(position).get("startdatetext"));
				holder.enddatetext.setText((String)map1.get(position).get("enddatetext"));
				holder.pricetext.setText((String)map1.get(position).get("pricetext"));
				holder.couponid.setText((String)map1.get(position).get("couponid"));
				holder.kindcode.setText((Integer)map1.get(position).get("kindcode")+"");

				 // The last tapped row is repainted red when rebound, so its highlight survives
				 // recycling. Other rows go back to gray and get the shared status drawable.
				 if(last_item == position){
				
					
					final ImageView view = (ImageView) convertView.findViewById(R.id.statustext);
					convertView.setBackgroundResource(R.color.red);
					
				} else {
					convertView.setBackgroundResource(R.color.lanlavia_detail_backgrayy);
					final ImageView statustext = (ImageView) convertView.findViewById(R.id.statustext);
					
					statustext.setImageResource(status);
				}
				
				return convertView;
			}

		}

	
	/**
	 * Caches a row's views so recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder {
		public TextView couponid;
		public TextView kindcode;
		public TextView nametext;
		public ImageView statustext;
		public TextView valuetext;
		public TextView startdatetext;
		public TextView enddatetext;
		public TextView pricetext;


	}

}
