/*
 * Confirm-order screen: it totals the passed cart items, loads the default receiver and that
 * receiver's freight options, and shows them with the payable sum in a two-group expandable list
 * whose group header also floats over the list while scrolling. The screen keeps shared state in
 * totalPrice (goods), price (delivery fee), activityPrice (full reduction) and payPrice,
 * recomputed as totalPrice + price - activityPrice whenever a choice changes. initViews relies on
 * freights and receiver having been filled by initData. Choices made on the address, payment-way,
 * delivery-mode, coupon and bonus screens return through onActivityResult. Work that must reach
 * the views is routed as messages to handlers.
 */
package lanlavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.app.utils.AsyncImageLoaderByPath;
import lanlavia.android.data.Coupon;
import lanlavia.android.data.Freight;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.LanlaviaReceiver;
import lanlavia.android.data.Order;
import lanlavia.android.data.PayInfo;
import lanlavia.android.data.utils.Hand_RidioButtonAdapte;
import lanlavia.android.data.utils.Hand_RidioButtonAdaptefs;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.shopdata.LanlaviaCartPriceInfo;

import obneLio.IExpandable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认订单页
 */
public class Hand_Confirm2_OrderActivity extends Lanlavia_Base_Activity implements
		AbsListView.OnScrollListener, IExpandable {
	private LayoutInflater layoutInflater;
	protected int screenWidth;
	private RelativeLayout titleLayout;
	LinearLayout mydeliebiao;
	TextView peisongfs, yunfei;
	TextView zffangshi;

	Hand_RidioButtonAdapte psAdapte;
	Hand_RidioButtonAdaptefs fsAdapte;
	TextView shangpjine, shangpjies;
	TextView deliver;
	LinearLayout shangpcontentlayout;
	Button tijiangdin;
	TextView zongjine, tongjijine;
	TextView prefText;
	String couponId = "";
	String bonusId = "";
	TextView dingdanbianhao, pref;
	ImageView img1, img2, img3, img4, img6, imgyh;
	EditText lanlavia_kuhu_liuyan;
	TextView selectCoupon;
	ArrayList<CheckBox> checkList = new ArrayList<CheckBox>();
	int amount;
	LanlaviaReceiver dizhi;
	int gwlx;
	LanlaviaCartItem cartItem;

	boolean isPsOpen = true;
	boolean isyhOpenPj = true;
	boolean isSfOpenPj = true;
	boolean isXqOpen = true;
	boolean isZfOpenPj = true;
	boolean isFromCart = false;
	/**
	 * price is the fee of the chosen delivery option, 0 until one is known; activityPrice stays 0
	 * unless promotion info was passed.
	 */
	float price, activityPrice;
	/**
	 * Amount shown as payable, rewritten by every recompute path; a coupon or bonus result changes
	 * its formula.
	 */
	float payPrice;
	/**
	 * Sum of price × amount over the passed items, built once in initData.
	 */
	float totalPrice;
	float totalCoupon;
	AppApplication app;
	TextView lanlavia_orders_person,
			lanlavia_orders_dizhijn, lanlavia_orders_dizhisq, lanlavia_orders_shif,
			lanlavia_orders_youfei, lanlavia_orders_zhifsqh,
			lanlavia_orders_peihfsqh,lanlavia_orders_youhuname,lanlavia_orders_hongbaoname;
	LinearLayout lanlavia_orders_youhui, lanlavia_orders_ssjs, lanlavia_orders_xiangq,
			lanlavia_orders_dizhi, lanlavia_orders_zhiffs, lanlavia_orders_peihfs,lanlavia_orders_hongbao;

	LinearLayout lanlavia_orders_hongbaoyh,lanlavia_woyouhuiquan;
	LinearLayout lanlavia_orders_shiyongjf;
	LinearLayout lanlavia_hongbao;

	FrameLayout lanlavia_orders_peihfschild;
	FrameLayout lanlavia_orders_zhiffschild;
	FrameLayout lanlavia_orders_ssjschild;
	LinearLayout lanlavia_orders_youhuichild;
	LinearLayout lanlavia_orders_xiangqchild;
	ListView pslistView, zflistView;

	ProgressDialog pd;

	long startTime;
	TextView wodehongbao,wodeyouhui,wodemnajianshu;
	/**
	 * deliverWays and onlinePay hold the online-pay (payMethod 0) freights; delivers is the list
	 * the delivery picker indexes into, and freights is the full fetched set it is refilled from.
	 */
	ArrayList<Freight> deliverWays;
	ArrayList<Freight> delivers;
	ArrayList<Freight> freights = new ArrayList<Freight>();
	ArrayList<Freight> onlinePay;
	String deliverMethodId;
	float deliverPrice;
	Button dialog_button_ok, dialog_button_cancel;
	View.OnClickListener orderDzListener;
	View.OnClickListener orderJfListener;
	View.OnClickListener orderPeihListener;
	View.OnClickListener orderSjListener;
	View.OnClickListener orderXiangqListener;
	View.OnClickListener orderZhiffListener;
	/**
	 * Codes shared by two uses: GET_PreTial, GET_AddRess, GET_HongBao, GET_Payment and
	 * GET_DeliveryMode are startActivityForResult request codes, the rest are what values for
	 * handlers.
	 */
	private static final int ADD_COUPON = 1;
	private static final int PAY_SUCCESS = 0;
	private static final int PAY_FAIL = 2;
	private static final int RECEIVER = 3;
	private static final int PAY_SUCCESSZF = 4;
	private static final int FREIGHT_SUCCESS = 5;
	private static final int FREIGHT_FAIL = 6;
	private static final int WAP_SUCCES = 7;
	private static final int WAP_FAIL = 8;
	private static final int WAP_SUCCESS = 9;
	private static final int MESSAGE = 10;
	private static final int GET_PreTial = 14;
	private static final int GET_AddRess = 15;
	private static final int GET_HongBao = 17;
	private static final int DIZHI_COUPON = 16;
	private static final int ADDRESS_FAIL = 13;
	private static final int GET_Payment = 18;
	private static final int GET_DeliveryMode = 19;
	private static final int PAYID = 21;

	public boolean useCoupBoth;
	HashMap<String, Boolean> isCheckedMap;
	ArrayList<LanlaviaCartItem> list;
	LanlaviaReceiver receiver;
	LinearLayout lanlavia_manjian;
	float coupon;
	float bonus;
	int fs;
	/**
	 * ps indexes delivers for the chosen delivery option; it is reset to 0 after each delivery
	 * result, so later refills start from the first option.
	 */
	int ps;
	int jies;
	/**
	 * The index order matters: 0 is online payment and 1 cash on delivery, matching
	 * Freight.payMethod and the index that PAYID receives.
	 */
	ArrayList<String> payWays;
	LinearLayout xianshidingdanxq;
	LanlaviaCartPriceInfo priceInfo;
	ScrollView mianscroll,chirldscroll;
	private List<View> views;
	String[] methods = { "支付宝支付", "支付宝wap支付" };
	int payId = 0;
	
	@Override
	protected void initData() {
		super.initData();
		ActivityName = "商品确认页";
		// getExtras is assumed non-null; the getSerializable calls below would fail if the screen
		// were started without extras.
		Bundle bd = getIntent().getExtras();
		views = new ArrayList<View>();
		priceInfo = (LanlaviaCartPriceInfo) bd.getSerializable("priceInfo");
		// A failed price lookup leaves info empty and discount -1, so the full reduction is taken
		// only with promotion info.
		if (priceInfo != null && priceInfo.info != null && priceInfo.info.length() != 0) {
			activityPrice = priceInfo.discount;
		}
		cartItem = (LanlaviaCartItem) bd.getSerializable("cartItem");
		// Defaults to true when the flag is missing.
		isFromCart = bd.getBoolean("isFromCart", true);
		gwlx = getIntent().getIntExtra("gwlx", 0);
		list = (ArrayList<LanlaviaCartItem>) bd.getSerializable("itemList");
		// The goods total and the default receiver are taken only when an item list was passed.
		if (list != null) {
			for (LanlaviaCartItem item : list) {
				// For example, items at 12.5 × 2 and 5 × 1 give totalPrice 30.0.
				totalPrice += item.price * item.amount;
			}
			receiver = LanlaviaShoppingUtils.getInstance().getDefaultReceiver();
			if (receiver == null) {
				Message message = new Message();
				message.what = RECEIVER;
				// Queued for the handler, which shows a dialog that opens the address list and
				// closes this screen.
				handlers.sendMessage(message);
			} else {
				// initData runs on a worker thread, so the receiver's freights, online and cash on
				// delivery alike, are fetched here into one list.
				for (ArrayList<Freight> ways : LanlaviaUtils.getInstance()
						.getFreight(receiver.receiverId, list).values()) {
					freights.addAll(ways);
				}
			}
		}
	}

	/**
	 * Built with the activity, so its no-argument constructor binds it to the main looper and
	 * every case may touch views directly.
	 */
	private Handler handlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PAY_SUCCESS: {
				pd.dismiss();
				// The Order object travels on to the pay screen under the key "payInfo", and this
				// screen then finishes.
				Order payInfo = (Order) msg.obj;
				Intent intent = new Intent();
				Bundle bd1 = new Bundle();
				bd1.putSerializable("payInfo", payInfo);
				intent.putExtras(bd1);
				intent.setClass(Hand_Confirm2_OrderActivity.this,
						Lanlavia_Pay_OrderActivity.class);
				startActivity(intent);
				finish();
			}
				break;
			case PAY_FAIL:
				pd.dismiss();
				Toast.makeText(Hand_Confirm2_OrderActivity.this, "加载订单信息失败",
						Toast.LENGTH_LONG).show();
				break;
			case ADDRESS_FAIL:
				// No courier covers the area, so acknowledging the dialog closes the screen.
				AlertDialog.Builder builders = new AlertDialog.Builder(
						Hand_Confirm2_OrderActivity.this);
				builders.setTitle("提示");
				builders.setMessage("没有支持该地区的快递");
				builders.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builders.show();
				break;
			case RECEIVER:
				AlertDialog.Builder b = new AlertDialog.Builder(
						Hand_Confirm2_OrderActivity.this);
				b.setTitle("提示");
				b.setMessage("没有默认收货人，请添加");
				b.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								Hand_Confirm2_OrderActivity.this,
								LanlaviaMyAddressActivity.class);
						startActivity(intent);
						finish();
					}
				});
				b.show();
				break;
			case WAP_SUCCESS:
				pd.dismiss();
				String wapURL = (String) msg.obj;
				// Hands the payment URL to whatever app handles a VIEW intent, normally a browser.
				Intent viewIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(wapURL));
				startActivity(viewIntent);
				break;
			case WAP_FAIL:
				pd.dismiss();
				Toast.makeText(Hand_Confirm2_OrderActivity.this, "获取支付宝链接失败",
						Toast.LENGTH_LONG).show();
				break;
			case MESSAGE:
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Hand_Confirm2_OrderActivity.this);
				builder.setTitle("提示");
				builder.setMessage("获取订单信息失败");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				builder.show();
				break;
			case PAY_SUCCESSZF: {
				pd.dismiss();
				PayInfo payInfo = (PayInfo) msg.obj;
				// A null PayInfo only dismisses the dialog; the screen stays open.
				if (payInfo != null) {
					Intent intent = new Intent();
					Bundle bd = new Bundle();
					bd.putSerializable("payInfo", payInfo);
					intent.putExtras(bd);
					intent.setClass(Hand_Confirm2_OrderActivity.this,
							Lanlavia_ZhiFPay_OrderActivity.class);
					startActivity(intent);
					finish();
				}
			}
				break;
			case FREIGHT_SUCCESS:
				ArrayList<Freight> onlinePay = new ArrayList<Freight>();
				// Appends every online-pay freight to delivers without clearing it first, and
				// points deliverWays at the new filtered list.
				for (Freight freight : freights) {
					if (freight.payMethod == 0) {
						onlinePay.add(freight);
						delivers.add(freight);
					}
				}
				deliverWays = onlinePay;

				break;
			case FREIGHT_FAIL:
				Toast.makeText(getApplicationContext(), "获取运费失败",
						Toast.LENGTH_LONG).show();
				break;

			case PAYID:
				// msg.obj carries the chosen pay-way index as text; delivers is emptied and
				// refilled with the freights whose payMethod equals that index.
				delivers.clear();
				String str = (String) msg.obj;
				int fs = Integer.parseInt(str);
				lanlavia_orders_zhifsqh.setText(payWays.get(fs));
				// zffangshi holds the pay-way index itself, "0" or "1", not its label.
				zffangshi.setText(fs + "");
				if (0 == fs) {
					for (Freight freight : freights) {
						if (freight.payMethod == 0) {
							delivers.add(freight);
						}
					}
					if (delivers.size() == 0) {
						lanlavia_orders_youfei.setText("0.0");
						yunfei.setText(price+"");
					} else {
						// In this branch fs is 0, so the first online option supplies the fee.
						price = delivers.get(fs).price;
						lanlavia_orders_youfei.setText(price + "");
						peisongfs.setText(delivers.get(fs).deliverMethodId);
					}
					// For example, totalPrice 30, fee 8 and activityPrice 5 give payPrice 33.0.
					payPrice = totalPrice + price - activityPrice;
					zongjine.setText("¥" + payPrice + "元");
					tongjijine.setText(payPrice + "");
				}
				if (1 == fs) {
					for (Freight freight : freights) {
						if (freight.payMethod == 1) {
							delivers.add(freight);
						}
					}
				}
				// An empty refill shows no delivery method and a zero fee; payPrice is then left
				// as it was.
				if (delivers.size() == 0) {
					lanlavia_orders_peihfsqh.setText("无配送方式");
					lanlavia_orders_youfei.setText("0.0");
					yunfei.setText("0.0");
				} else {
					// ps is normally 0 here because each delivery result resets it, so the first
					// matching option is taken.
					price = delivers.get(ps).price;
					lanlavia_orders_peihfsqh.setText(delivers.get(ps).deliverMethodName
							+ price);
					lanlavia_orders_youfei.setText(price + "");
					peisongfs.setText(delivers.get(ps).deliverMethodId);
					payPrice = totalPrice + price - activityPrice;
					zongjine.setText("¥" + payPrice + "元");
					tongjijine.setText(payPrice + "");
				}
				// Rebuilds both child views, and getChildView rebinds the detail fields from
				// delivers and price.
				mAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private int PretialId = -1;

	@Override
	protected void initPageView() {
		super.initPageView();
		// The layout must be set here because initViews looks up its views afterwards.
		setContentView(R.layout.hand_confirm2_order);
	}

	private MyExpandableListAdapter mAdapter;
	private LayoutInflater mInflater;
	/**
	 * indicatorGroupId is the group currently drawn in the floating header, -1 before any;
	 * indicatorGroupHeight stays 0 until a real group header has been measured.
	 */
	private int indicatorGroupId = -1;
	private ExpandableListView listView;
	private LinearLayout indicatorGroup;
	private int indicatorGroupHeight;
	@Override
	protected void initViews() {
		super.initViews();
		
		layoutInflater = LayoutInflater.from(this);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		titleLayout = (RelativeLayout) findViewById(R.id.lanlavia_main_titlelayout5);
		// Keeps the title bar at 88/640 of the screen width with integer division; a 720 px wide
		// screen gives 720 × 88 / 640 = 99 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				screenWidth, screenWidth * 88 / 640);
		titleLayout.setLayoutParams(params);

		onlinePay = new ArrayList<Freight>();
		delivers = new ArrayList<Freight>();
		// freights is empty when there is no receiver or item list. Only payMethod 0 entries start
		// out in delivers, and the first of them is preselected with its fee.
		for (Freight freight : freights) {
			if (freight.payMethod == 0) {
				onlinePay.add(freight);
				delivers.add(freight);
			}
		}
		// With no online option the fee stays 0.
		if (delivers.size() != 0) {
			price = delivers.get(0).price;
		}
		// Labels are looked up by index, so this order must match the payMethod values.
		payWays = new ArrayList<String>();
		payWays.add("在线支付");
		payWays.add("货到付款");
		
		lanlavia_orders_dizhisq = (TextView) findViewById(R.id.lanlavia_orders_dizhisq);
		lanlavia_orders_dizhijn = (TextView) findViewById(R.id.lanlavia_orders_dizhijn);
		lanlavia_orders_person = (TextView) findViewById(R.id.lanlavia_orders_person);
		// Without a receiver the address rows stay empty, while the queued dialog asks for one.
		if (receiver != null) {
			lanlavia_orders_dizhisq.setText(receiver.province + "省" + receiver.city
					+ "市");
			lanlavia_orders_dizhijn.setText(receiver.province + "省" + receiver.city
					+ "市" + receiver.district + "区" + receiver.address);
			lanlavia_orders_person.setText(receiver.name + receiver.tel);
		}
		lanlavia_orders_dizhi = (LinearLayout) findViewById(R.id.lanlavia_orders_dizhi);
		// Acts only on ACTION_UP and returns true for every event, consuming the touch stream; the
		// address list is opened for a result with "cans" = 1.
		lanlavia_orders_dizhi.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					Intent intent = new Intent(
							Hand_Confirm2_OrderActivity.this,
							LanlaviaMyAddressActivity.class);
					intent.putExtra("cans", 1);
					startActivityForResult(intent, GET_AddRess);
					break;

				default:

					break;
				}
				return true;
			}
		});

		zongjine = (TextView) findViewById(R.id.zongjine);
		tongjijine = (TextView) findViewById(R.id.tongjijine);
	
	 mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	listView = (ExpandableListView) findViewById(R.id.expandableListView);
	indicatorGroup = (LinearLayout) findViewById(R.id.topGroup);
	
	  mAdapter = new  MyExpandableListAdapter(this); 
	  mAdapter.notifyDataSetChanged();
	// The adapter must be attached before expandGroup, which opens the order details group by
	// default.
	listView.setAdapter(mAdapter); 
	
	listView.setOnScrollListener(this);
	listView.setGroupIndicator(null); 
	listView.expandGroup(0);
	//获取浮动条view 
	mInflater.inflate(R.layout.hand_list_item, indicatorGroup,true);
	  IntentFilter filter = new IntentFilter(); filter.addAction(
	  "lanlavia.android.activity.UPDATEINFO");
	 // receiver1 refreshes the list when the details child broadcasts UPDATEINFO.
	 registerReceiver(receiver1, filter); 
	}
	
	/**
	 * Builds one goods row for the details child; the subtotal is amount × price, for example 2 ×
	 * 12.5 shows 25.0.
	 */
	private View getView(LanlaviaCartItem item) {
		View itemview = new View(this);
		itemview = layoutInflater.inflate(R.layout.lanlavia_cartitem2_layout, null);
		ImageView lanlavia_cart_itemimage = (ImageView) itemview.findViewById(R.id.lanlavia_cart_itemimage);
		AsyncImageLoaderByPath asyncImageLoaderByPath = new AsyncImageLoaderByPath(
				this);
		// The image view is tagged with itself before the asynchronous load is started on it.
		lanlavia_cart_itemimage.setTag(lanlavia_cart_itemimage);
		asyncImageLoaderByPath.loadBitmapByPath(item.imgUrl,
				lanlavia_cart_itemimage);

		TextView lanlavia_cart_itemtext = (TextView) itemview
				.findViewById(R.id.lanlavia_cart_itemtext);
		lanlavia_cart_itemtext.setText(item.goodsName);

		TextView lanlavia_cart_itemPrice = (TextView) itemview
				.findViewById(R.id.lanlavia_cart_itemPrice);
		lanlavia_cart_itemPrice.setText("价格:￥" + item.price);

		TextView lanlavia_cart_itemNum = (TextView) itemview
				.findViewById(R.id.lanlavia_cart_itemNum);
		lanlavia_cart_itemNum.setText("数量:" + item.amount);

		TextView lanlavia_cart_iteminfo = (TextView) itemview
				.findViewById(R.id.lanlavia_cart_iteminfo);
		lanlavia_cart_iteminfo.setText(item.tags + "");

		TextView lanlavia_cart_itemSubtotal = (TextView) itemview
				.findViewById(R.id.lanlavia_cart_itemSubtotal);
		lanlavia_cart_itemSubtotal.setText(item.amount * item.price + "");
		return itemview;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		ExpandableListView  listView=(ExpandableListView)view;
        // Finds the flat row under the top-left corner; with no row there, nothing changes.
        int npos = view.pointToPosition(0, 0);
        if (npos == AbsListView.INVALID_POSITION)
            return;
        long pos = listView.getExpandableListPosition(npos);
        int childPos = ExpandableListView.getPackedPositionChild(pos);
        int groupPos = ExpandableListView.getPackedPositionGroup(pos);
        // A group header at the top is visible itself, so its height is measured and the floating
        // copy hidden; when a child row is on top, the copy is shown.
        if (childPos == AdapterView.INVALID_POSITION) {
            View groupView = listView.getChildAt(npos -  listView.getFirstVisiblePosition());
            indicatorGroupHeight = groupView.getHeight();
            indicatorGroup.setVisibility(View.GONE);
        }else{
        	indicatorGroup.setVisibility(View.VISIBLE);
        }
       
        // Until a real header has been measured there is no height to slide the floating copy by.
        if (indicatorGroupHeight == 0)
            return;
       
        if (groupPos != indicatorGroupId) {
            // Rebinds the floating view in place by passing it as convertView, which getGroupView
            // reuses; a tap on it collapses that group.
            mAdapter.getGroupView(groupPos, listView.isGroupExpanded(groupPos), indicatorGroup.getChildAt(0), null);
            indicatorGroupId = groupPos;
            
            indicatorGroup.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listView.collapseGroup(indicatorGroupId);
				}
			});
        }
       
        if (indicatorGroupId == -1)
            return;
       
        int showHeight = indicatorGroupHeight;
        // Looks at the row just below the floating header; if it belongs to another group, that
        // group's header is pushing up from below.
        int nEndPos =  listView.pointToPosition(0, indicatorGroupHeight);
        if (nEndPos != AbsListView.INVALID_POSITION) {
            long pos000 =  listView.getExpandableListPosition(nEndPos);
            int groupPos1 = ExpandableListView.getPackedPositionGroup(pos000);
            if (groupPos1 != this.indicatorGroupId)
                showHeight = listView.getChildAt(nEndPos -  listView.getFirstVisiblePosition()).getTop();
           
           
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indicatorGroup.getLayoutParams();
            // For example, height 60 with the next header's top at 40 gives topMargin -20, sliding
            // the copy up 20 px; within the same group showHeight equals the height and the margin
            // is 0.
            layoutParams.topMargin = - (indicatorGroupHeight - showHeight);
            indicatorGroup.setLayoutParams(layoutParams);
        }
	}

	
	/**
	 * Two groups, each with a single child. The child views are inflated fresh on every call, so
	 * the activity's detail fields always point at the most recently built views and stay null
	 * until that group's child has been built.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter { 
		private String[] groups = { "订单详情", "商品优惠" }; 
		private Context con; 
		private boolean infoSent;
		public MyExpandableListAdapter(Context con) { 
			this.con = con; 
			} 
		
		public Object  getChild(int  groupPosition,   int  childPosition) { 
			// Returns the group position as the child object.
			return  groupPosition; 
			} 
		
		public  long getChildId(int  groupPosition,   int  childPosition) { 
			return  childPosition; 
			} 
		
		public  int  getChildrenCount(int  groupPosition) { return 1; }  
		public  View getGenericView() {     
			View  v = mInflater.inflate(R.layout.hand_order_details,  null); 
			return v; }  
		
		public  View getGenericView2() { 
			View v = mInflater.inflate(R.layout.hand_product_deals,   null);    
		 return v;} 
		 
		/**
		 * groupPosition 0 builds the order details and 1 the product deals; with only two groups,
		 * v is never returned null.
		 */
		public  View getChildView(int  groupPosition,   int  childPosition,   boolean  isLastChild, View  convertView, ViewGroup parent) { 
			View v =  null;

			if(groupPosition==0){
				v = mInflater.inflate(R.layout.hand_order_details,   null);
				xianshidingdanxq=(LinearLayout) v.findViewById(R.id.xianshidingdanxq2);
				  zffangshi = (TextView) v.findViewById(R.id.zffangshi);
					
				  peisongfs = (TextView) v.findViewById(R.id.peisongfs);
				  lanlavia_orders_youfei = (TextView) v.findViewById(R.id.lanlavia_orders_youfei);
				  lanlavia_orders_zhifsqh = (TextView) v.findViewById(R.id.lanlavia_orders_zhifsqh2);
				  lanlavia_orders_peihfsqh = (TextView) v.findViewById(R.id.lanlavia_orders_peihfsqh2);
				
				// No item list was passed when list is null; then no goods rows are shown.
				for (int i = 0; list != null && i < list.size(); i++) {
					xianshidingdanxq.addView(getView(list.get(i)));
				}
				// With no delivery option there is no delivery method id. Otherwise the first
				// delivery option is preselected.
				if(delivers.size()==0){
					deliverMethodId="";
				}else{
					lanlavia_orders_peihfsqh.setText(delivers.get(0).deliverMethodName);
					deliverMethodId=delivers.get(0).deliverMethodId;
					
					lanlavia_orders_youfei.setText(delivers.get(0).price + "");
					peisongfs.setText(delivers.get(0).deliverMethodId);
					
					// The pay-way label is reset to online payment on each rebuild, matching
					// zffangshi "0".
					lanlavia_orders_zhifsqh.setText(payWays.get(0));
				}
				zffangshi.setText("0");
				lanlavia_orders_zhifsqh.setText(payWays.get(0));
				// Uses the stored delivery fee: the first option's fee from initViews, or 0 with no
				// option, until another is chosen.
				payPrice = totalPrice + price - activityPrice;
				String	zonge = "<font size='20'>实付</font><font size='25' color='red'>¥" + payPrice
						+"</font>=<font size='16'>总金额" + totalPrice
						+"+运费" + price+"-满减" + activityPrice
						+"</font>";
				// When delivers is non-empty, peisongfs was just set to the first option's id, so
				// that id becomes deliverMethodId.
				deliverMethodId=peisongfs.getText().toString();
					
				zongjine.setText("¥" + payPrice + "元");
				tongjijine.setText(payPrice + "");
				
				// Points deliverWays at the online-pay list built in initViews.
				deliverWays=onlinePay;
				
				 
				lanlavia_orders_zhiffs = (LinearLayout) v.findViewById(R.id.lanlavia_orders_zhiffs);
				// The pay-way row opens the chooser with the labels list; its pick comes back
				// under GET_Payment.
				lanlavia_orders_zhiffs.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_UP:
							Intent intent = new Intent(
									Hand_Confirm2_OrderActivity.this,
									Hand_Payment_OrderActivity.class);
							Bundle bd = new Bundle();
							bd.putSerializable("payWays", payWays);
							intent.putExtras(bd);
							startActivityForResult(intent, GET_Payment);
							break;

						default:

							break;
						}
						return true;
					}
				});
				 lanlavia_orders_peihfs = (LinearLayout) v
						.findViewById(R.id.lanlavia_orders_peihfs); 
				lanlavia_orders_peihfs
						.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								switch (event.getAction()) {
								case MotionEvent.ACTION_UP:
									// The delivery picker opens only when there is at least one
									// option; its position comes back under GET_DeliveryMode.
									if (delivers.size() != 0) {
										Intent intent = new Intent(
												Hand_Confirm2_OrderActivity.this,
												Hand_DeliveryMode_OrderActivity.class);
										Bundle bd = new Bundle();
										bd.putSerializable("delivers", delivers);
										intent.putExtras(bd);
										startActivityForResult(intent,
												GET_DeliveryMode);
									}
									break;
		
								default:
		
									break;
								}
								return true;
							}
						});
				// Only the first build of the details child sends UPDATEINFO. receiver1 answers it
				// with notifyDataSetChanged, which rebuilds the children, so a send on every build
				// would rebuild them without end.
				if (!infoSent) {
					infoSent = true;
					Intent in=new Intent("lanlavia.android.activity.UPDATEINFO");
					con.sendBroadcast(in);
				}
				return  v; 
			}
		
			if(groupPosition==1){
				v = mInflater.inflate(R.layout.hand_product_deals,   null);
				yunfei=(TextView) v.findViewById(R.id.yunfei);
				if(delivers.size()==0){
					deliverMethodId="";
				}else{
					// The deals group shows the first option's fee; with no option, yunfei keeps
					// its layout text.
					yunfei.setText(delivers.get(0).price + "");
					
				}
			}
		     
			    return   v; 
		 }
		
		public  Object getGroup(int  groupPosition) { 
			return  groups[groupPosition]; 
			}  
		
		public  int  getGroupCount() { 
			return  groups.length; 
			}  
		
		public long getGroupId(int  groupPosition) { 
			return  groupPosition; 
			}  
		/**
		 * Reusing convertView is what lets onScroll redraw the floating header in place; the arrow
		 * image reflects the expanded state.
		 */
		public  View getGroupView(int  groupPosition,   boolean  isExpanded, View  convertView, ViewGroup parent) { 
			View v;
			if  (convertView == null) {   
				
				v = mInflater.inflate(R.layout.hand_list_item,   null);  
				} else  {      
					v = convertView; 
					}    
			TextView textView = (TextView) v.findViewById(R.id.textView);  
			textView.setText(getGroup(groupPosition).toString());   
			ImageView image=(ImageView)v.findViewById(R.id.tubiao2);
			
			if(isExpanded){
				image.setBackgroundResource(R.drawable.jiantou2);
			}else{
				image.setBackgroundResource(R.drawable.jiantou);
			}
			return  v;
			
			} 
		
		public boolean isChildSelectable(int  groupPosition,   int  childPosition) { 
			return  true; 
			} 
		
		 public boolean hasStableIds() {     
			 // Ids are the positions themselves, and they do not change while the screen is open.
			 return true;  
			 } }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		if (reqCode == GET_PreTial) {
			switch (resCode) {
			case RESULT_OK:
				// Reads the fee back from the on-screen text, so that text must parse as a float.
				Coupon pon = (Coupon) data.getExtras().getSerializable("pon");
				deliverPrice = Float.parseFloat(lanlavia_orders_youfei.getText()
						.toString());
				// A coupon replaces the full reduction rather than stacking with it: total 30, fee
				// 8 and coupon 10 give 28.0; the coupon row is shown and the bonus and reduction
				// rows hidden.
				payPrice = totalPrice + deliverPrice - pon.value;
				couponId = pon.couponId;
				String zonge = "<font size='20'>实付</font><font size='25' color='red'>¥" + payPrice
						+"</font>=<font size='14'>总金额" + totalPrice
						+"+运费" + deliverPrice+"-优惠券"+pon.value+"</font>";
				lanlavia_orders_shif.setText(Html
						.fromHtml(zonge));
				
				lanlavia_hongbao.setVisibility(View.GONE);
				lanlavia_woyouhuiquan.setVisibility(View.VISIBLE);
				lanlavia_manjian.setVisibility(View.GONE);
				wodeyouhui.setText(pon.value+"");
				lanlavia_orders_youhuname.setText(pon.name);
				lanlavia_orders_hongbaoname.setText("无");
				zongjine.setText("¥" + payPrice + "元");
				tongjijine.setText(payPrice + "");
			 
				break;

			default:
				break;
			}
		}

		if (reqCode == GET_HongBao) {
			switch (resCode) {
			case RESULT_OK:
					// The fee again comes from the on-screen text.
					Coupon pon = (Coupon) data.getExtras().getSerializable("pon");
					deliverPrice = Float.parseFloat(lanlavia_orders_youfei.getText()
							.toString());
					bonusId= pon.couponId;
					// A bonus stacks with the full reduction: total 30, fee 8, reduction 5 and
					// bonus 3 give 30.0.
					payPrice = totalPrice + deliverPrice- activityPrice-pon.value;
					String	zonge = "<font size='20'>实付</font><font size='25' color='red'>¥" + payPrice
							+"</font>=<font size='14'>总金额" + totalPrice
							+"+运费" + deliverPrice+"-红包"+ pon.value+"-满减" + activityPrice
							+"</font>";
					lanlavia_orders_shif.setText(Html
							.fromHtml(zonge));
					lanlavia_manjian.setVisibility(View.VISIBLE);
					lanlavia_hongbao.setVisibility(View.VISIBLE);
					lanlavia_woyouhuiquan.setVisibility(View.GONE);
					lanlavia_orders_youhuname.setText("无");
					lanlavia_orders_hongbaoname.setText(pon.name);
					wodehongbao.setText(pon.value+"");
					wodemnajianshu.setText(activityPrice+"");
					zongjine.setText("¥" + payPrice + "元");
					tongjijine.setText(payPrice + "");
				break;
			default:
				break;
			}
		}
		

		if (reqCode == GET_AddRess) {
			switch (resCode) {
			case RESULT_OK:
				// The picked address is only displayed; the background thread refetches the
				// default receiver and rebuilds delivers from the existing freights list.
				dizhi = (LanlaviaReceiver) data.getExtras().getSerializable(
						"dizhi");
					lanlavia_orders_dizhisq.setText(dizhi.province + "省"
							+ dizhi.city + "市");
					lanlavia_orders_dizhijn.setText(dizhi.province + "省"
							+ dizhi.city + "市" + dizhi.district + "区"
							+ dizhi.address);
					lanlavia_orders_person.setText(dizhi.name + dizhi.tel);
					new Thread() {
						public void run() {
							delivers.clear();
							receiver = LanlaviaShoppingUtils.getInstance()
									.getDefaultReceiver();
							delivers = new ArrayList<Freight>();
							for (Freight freight : freights) {
								if (freight.payMethod == 0) {
									delivers.add(freight);
								}
							}
							Message message = new Message();
							message.what = DIZHI_COUPON;
							// DIZHI_COUPON goes to handlers once delivers has been rebuilt.
							handlers.sendMessage(message);
						};
					}.start();
				break;
			}
		}
		if (reqCode == GET_Payment) {
			switch (resCode) {
			case RESULT_OK:
				// The chooser returns its position as a string; parseInt throws if it is not a
				// number.
				final String str = data.getExtras().getString("position");
				int fs = Integer.parseInt(str);
				// The index is posted to handlers as PAYID, where delivers and the totals are
				// redone.
				new Thread() {
					@Override
					public void run() {
						Message message = new Message();
						message.obj = str;
						message.what = PAYID;
						handlers.sendMessage(message);
					}
				}.start();
				break;
			default:
				break;
			}
		}
		if (reqCode == GET_DeliveryMode) {
			switch (resCode) {
			case RESULT_OK:
				final String	str = data.getExtras().getString("position");
				// ps indexes delivers, so the list must be unchanged since it was handed to the
				// picker.
				ps = Integer.parseInt(str);
				price = Float.parseFloat(delivers.get(ps).price + "");
				lanlavia_orders_youfei.setText(price + "".toString());
				deliverMethodId = delivers.get(ps).deliverMethodId;
				
				lanlavia_orders_peihfsqh.setText(delivers.get(ps).deliverMethodName+price);
				peisongfs.setText(delivers.get(ps).deliverMethodId);
				// For example, total 30, fee 12 and reduction 5 give 37.0.
				payPrice = totalPrice + price - activityPrice;
				String zonge = "<font size='20'>实付</font><font size='25' color='red'>¥" + payPrice
						+"</font>=<font size='16'>总金额" + totalPrice
						+"+运费" + price+"-满减" + activityPrice
						+"</font>";
				zongjine.setText("¥" + payPrice + "元");
				tongjijine.setText(payPrice + "");
				// ps goes back to 0 so the next PAYID refill starts with the first option.
				ps=0;
				mAdapter.notifyDataSetChanged();

				
				break;
			default:
				break;
			}
		}

	
	}
	BroadcastReceiver receiver1 = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			
				// Rebuilds every child view, which rebinds the activity's detail fields to the
				// fresh views.
				mAdapter.notifyDataSetChanged();
			
			
		}
	};
}
