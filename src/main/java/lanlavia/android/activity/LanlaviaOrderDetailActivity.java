/*
 * Shows one order's details and lets the user act on it or leave with a result. initData reads the
 * order id and price from the launching intent, then loads the delivery record and the order
 * detail for that id. initViews stacks programmatically built sections into the content layout,
 * separated by grey bars: receiver, latest delivery entry (only when entries exist), items and
 * order info. The section builders read orderDetail, list, dpsize, the touch colours and util, so
 * they depend on onCreate and initData having set those fields. Tapping the delivery block or an
 * item row opens the delivery detail or product screen, and each exit through FinishThis returns
 * RESULT_FIRST_USER with an "isrefresh" flag.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.Util;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.Order;
import lanlavia.android.data.OrderDetail;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.shopdata.DeliverDetail;
import lanlavia.android.views.OrderActionView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;

@SuppressLint("ResourceAsColor")
public class LanlaviaOrderDetailActivity extends Lanlavia_Base_Activity
{
	/**
	 * Action bar for the order; initViews only creates it when the order detail loaded and an
	 * "orderPrice" extra was supplied.
	 */
	private OrderActionView orderActionView;
	/**
	 * Scale factor from AppOverallData.getDpValue. Layout sizes are written as base numbers times
	 * dpsize and then cast down, e.g. with dpsize 1.5, (int)(20*1.5) gives 30 pixels.
	 */
	private float dpsize;
	private LinearLayout lanlavia_OrderDetail_titleview;
	protected float topTextSize = 18f;
	/**
	 * Null when getOrderDetail throws JSONException or is never called; initViews then builds no
	 * content.
	 */
	protected OrderDetail orderDetail;
	private Context context;	// context
	/**
	 * Delivery entries taken from details.details; only the entry at index 0 is displayed.
	 */
	ArrayList<DeliverDetail.DeliverItem> list;	
	private DeliverDetail details;
    private Util util;
    private RelativeLayout lanlavia_HomePage_TopLayout;
    /**
     * Row background while a finger is down on an item row in getItemLayout(item);
     * defualtclickcolor restores it on release or cancel.
     */
    private int unclickcolor;
    private int onclickcolor;
    private int defualtclickcolor;//未点击样式
    /**
     * getDeliverLayout fills this and deliverInfo from the first delivery entry.
     */
    String deliverDate;
    /**
     * Support number read in initData; kefuPhone shows it and dials it.
     */
    private String phone;
    String deliverInfo;
    TextView textwl;
    TextView textwls;
    /**
     * Holder in the layout that receives the OrderActionView.
     */
    private LinearLayout lanlavia_OrderDetail_ActionButtom;
    /**
     * Value of the "orderId" intent extra; it is the key for both the delivery lookup and the
     * order detail lookup.
     */
    protected String orderId;
    /**
     * Value of the "orderPrice" extra. It is shown as given in the order info and passed to
     * OrderActionView; when it is absent, no action bar is added.
     */
    protected String orderPrice;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// context and util are assigned after super.onCreate; getItemLayout(item) uses both, to
		// load images and to start the product screen.
		super.onCreate(savedInstanceState);
		context = this;
		util = new Util(context);
		
	}
	@Override
	protected void initData()
	{
		super.initData();
		phone = LanlaviaUtils.getInstance().PhoneNumber();
		ActivityName = "订单详情";
		orderId = this.getIntent().getStringExtra("orderId");
		
		details = LanlaviaShoppingUtils.getInstance().getDeliverDetail(orderId);
		// When no delivery details come back, nothing else is loaded: list, orderPrice,
		// orderDetail, the colours and dpsize all stay unset. initViews checks the same condition,
		// plus a missing orderDetail, and builds no content in either case, so the checks must stay in step.
		if(details==null || details.details == null) {
			
		}else
		{
			list = details.details;
			orderPrice = this.getIntent().getStringExtra("orderPrice");		
			try
			{
				// On JSONException the trace is printed and orderDetail stays null; the colours
				// and dpsize below are still set.
				orderDetail = LanlaviaUtils.getInstance().getOrderDetail(orderId);
				
			} catch (JSONException e)
			{
				e.printStackTrace();
			}		
			
			// Item-row touch colours: light grey while pressed, white at rest.
			unclickcolor = Color.rgb(237, 237, 237);  //按下颜色
			onclickcolor = Color.rgb(227, 227, 227);
			defualtclickcolor = Color.rgb(255, 255, 255);//普通颜色
			dpsize = AppOverallData.getDpValue(this);
		}
	}
	
	@Override
	protected void initPageView()
	{
		titleName = "订单信息";
		// The title container is looked up only after setContentView, because findViewById
		// searches the content that has been set. The result goes into the base-class field
		// lanlavia_titleview.
		setContentView(R.layout.lanlavia_order_derdetail_layout);
		lanlavia_titleview = (LinearLayout) findViewById(R.id.lanlavia_OrderDetail_titleview);
		// The top-bar back button leaves without asking the caller to refresh.
		super.setOnBackButtonListener(new OnBackButtonListener()
		{
			
			@Override
			public void OnBackButton()
			{
				FinishThis(false);
			}
		});
		super.supersetTopbar();
	}
	@Override
	protected void initViews()
	{
		super.initViews();
		// Same gate as initData, plus a null orderDetail, so a failed load adds no sections and no
		// action bar.
		if(details == null || details.details == null || orderDetail == null) {
			
		}else
		{
			LinearLayout contentLayout = (LinearLayout) findViewById(R.id.lanlavia_order_detail_contentlayout);
			lanlavia_OrderDetail_ActionButtom = (LinearLayout) findViewById(R.id.lanlavia_OrderDetail_ActionButtom);
					
			// Sections are added in display order. henggang is called once per separator, because
			// each call returns a fresh view and a view can have only one parent.
			contentLayout.addView(getReceiverLayout());	
			contentLayout.addView(henggang());
			// details.details is non-null here, so only an empty list hides the delivery block and
			// its separator.
			if(list != null && list.size() != 0) {//判断有无物流信息		
			contentLayout.addView(getDeliverLayout());	
			contentLayout.addView(henggang());
			}
			contentLayout.addView(getItemLayout());
			contentLayout.addView(henggang());
			contentLayout.addView(getDetailLayout());
			// orderDetail is non-null at this point; the check that matters is the "orderPrice"
			// extra.
			if(orderDetail !=null && orderPrice != null)
			{			
				// OrderActionView receives a copy of the order built by getOrderData, plus the
				// status code string, the comment flag and the price.
				orderActionView = new OrderActionView(this, orderDetail.statusCodeStr,orderDetail.CanComment, getOrderData(orderDetail), orderPrice);
				lanlavia_OrderDetail_ActionButtom.addView(orderActionView);		
				// After a cancel the activity closes and reports isSuccess, so "isrefresh" is true
				// only when the cancel succeeded.
				orderActionView.setOnCancelSuccessListener(new OrderActionView.OnCancelSuccessListener()
				{
					@Override
					public void OnCancelAuccess(boolean isSuccess)
					{
						FinishThis(isSuccess);
					}
				});
			}
		}	
	}
	/**
	 * Copies the fields OrderActionView needs from the detail into an Order. The for-each loop
	 * dereferences itemList, so it must be non-null; an empty list gives an order with no items.
	 */
	public Order getOrderData(OrderDetail orderDetail)
	{
		Order ActionOrder = new Order();
		ActionOrder.orderId = orderDetail.orderId ;
		ActionOrder.itemList = new ArrayList<Order.OrderItem>();
		for(OrderDetail.ItemInOrder iio :orderDetail.itemList)
		{
			// OrderItem is an inner class, so each one is created through the Order instance it
			// belongs to.
			Order.OrderItem oi = ActionOrder.new OrderItem();
			oi.itemId = iio.itemId ;
			// productId is filled with the same item id as itemId.
			oi.productId = iio.itemId;
			oi.imgUrl = iio.imgUrl;
			oi.name = iio.name;
			oi.amount = iio.amount;
			oi.price = iio.price ;
			oi.detail = iio.detail ;
			// Every copied item starts with a rate of 5.
			oi.rate = 5;
			ActionOrder.itemList.add(oi);
		}	
		return ActionOrder;
	}
	/**
	 * Shared exit for the back button, the back key and a cancel. It puts "isrefresh" in a bundle
	 * on the result intent, sets RESULT_FIRST_USER rather than RESULT_OK, then finishes.
	 */
	public void FinishThis(boolean isSuccess)
	{
		Intent resultintent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isrefresh", isSuccess);
		resultintent.putExtras(bundle);
		setResult(Activity.RESULT_FIRST_USER, resultintent);
		finish();		
	}
	
	/**
	 * Back closes through FinishThis(false), so the caller still gets a result. Back, menu and
	 * home all return false, and any other key goes to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean iskeyodwn = false;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			FinishThis(false);
		}else if(keyCode==KeyEvent.KEYCODE_MENU||keyCode==KeyEvent.KEYCODE_HOME)
		{
			// menu and home keys are ignored
		}else
		{
			iskeyodwn = super.onKeyDown(keyCode, event);
		}
		return iskeyodwn;
	}

	/**
	 * 设置横线
	 */
	private LinearLayout henggang()
	{
		// Builds a separator: a full-width image 15 raw pixels tall, not scaled by dpsize, with
		// the grey colour stretched over it by FIT_XY, inside a vertical wrapper.
		ViewGroup.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout result = new LinearLayout(this);
		result.setLayoutParams(p);
		result.setOrientation(LinearLayout.VERTICAL);
		ImageView line = new ImageView(this);
		line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,15));
		line.setScaleType(ImageView.ScaleType.FIT_XY);
		line.setImageResource(R.color.gray);
		result.addView(line);
		return result;
	}

	/**
	 * 客服电话
	 */
	private LinearLayout kefuPhone()
	{
			// Builds a support-phone row: an icon plus a black 18sp text showing the number, which
			// starts a call when tapped. Paddings here are raw pixels.
			ViewGroup.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout result = new LinearLayout(this);
			result.setLayoutParams(p);
			result.setPadding(10,30,0,30);
			result.setOrientation(LinearLayout.HORIZONTAL);
			ImageView iv1 = new ImageView(this);
			iv1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			iv1.setScaleType(ImageView.ScaleType.FIT_XY);
			iv1.setImageResource(R.drawable.kefu);
			iv1.setPadding(30,13,0,0);
			result.addView(iv1);
			TextView titleText1 = new TextView(this);
			titleText1.setPadding(30,0,0,0);
			titleText1.setText("客服电话:  "+phone);
			titleText1.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					// ACTION_CALL dials directly and needs the CALL_PHONE permission. The number
					// is whatever LanlaviaUtils returned in initData.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
					startActivity(intent);	
			}});
			titleText1.setTextSize(18f);
			titleText1.setTextColor(Color.BLACK);
			result.addView(titleText1);
			return result;
	}

	/**
	 * 设置订单信息
	 */
	private LinearLayout getDetailLayout()
	{
		ViewGroup.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout result = new LinearLayout(this);
		result.setLayoutParams(p);
		result.setOrientation(LinearLayout.VERTICAL);
		int left = (int) (20 * dpsize);
		int top = (int) (10 * dpsize);
		int buttom = (int) (10 * dpsize);
		TextView titleText = new TextView(this);
		titleText.setTextColor(Color.BLACK);
		titleText.setText("订单信息");
		titleText.setLayoutParams(p);
		titleText.setTextSize(18f);
		titleText.setPadding(left, top, 2, buttom);
		left = (int) (30 * dpsize);
		top = (int) (5 * dpsize);
		buttom = (int) (5 * dpsize);
		ArrayList<TextView> textList = new ArrayList<TextView>();
		TextView t1 = new TextView(this);
		t1.setText("订单编号："+orderDetail.orderId);
		TextView t7 = new TextView(this);
		t7.setText("订单总价："+orderPrice);
		TextView t2 = new TextView(this);
		// Status code 3 does not show statusStr; CanComment decides between the awaiting-review
		// and already-reviewed labels. Any other code shows statusStr as received.
		if(orderDetail.statusCode == 3)
		{
			if(orderDetail.CanComment==true)
				t2.setText("订单状态：待评价");
			else
				t2.setText("订单状态：已评价");
		}else
		{
			t2.setText("订单状态：" + orderDetail.statusStr);
		}
		
		TextView t3 = new TextView(this); 
		t3.setText("送货方式："+orderDetail.deliverMeasure);
		TextView t4 = new TextView(this);
		t4.setText("付款方式："+orderDetail.payMeasureStr);
		TextView t5 = new TextView(this);
		t5.setText("订单时间："+orderDetail.date.toLocaleString());
		TextView t6 = new TextView(this);
		t6.setText("订单备注："+orderDetail.orderRemark);
		// The order of adds sets the display order: id, total price (t7), status, delivery method,
		// payment method, time, remark.
		textList.add(t1);
		textList.add(t7);
		textList.add(t2);
		textList.add(t3);
		textList.add(t4);
		textList.add(t5);
		textList.add(t6);
		result.addView(titleText);
		// All lines share the same colour, layout params, padding and 14sp size.
		for (int i = 0; i < textList.size(); i++)
		{
			textList.get(i).setTextColor(Color.BLACK);
			textList.get(i).setLayoutParams(p);
			textList.get(i).setPadding(left, top, 2, buttom);
			textList.get(i).setTextSize(14f);
			result.addView(textList.get(i));
		}
		return result;
		
	}
		
	/**
	 * Builds the delivery block: a left icon, a right arrow centred vertically, and a text column
	 * with the entry's info over its date. The column has no position rules, so it sits at the top
	 * left, and its 65-pixel left padding pushes the text past the icon.
	 */
	private RelativeLayout getDeliverLayout()
	{
		int left = (int)(10*dpsize);
		int top = (int)(20*dpsize);
		int i = (int)(10*dpsize);
		int buttom = (int)(20*dpsize);
		ViewGroup.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout result = new RelativeLayout(this);
		result.setLayoutParams(p);
		result.setPadding(left,top,30,buttom);
		
		LinearLayout result3 = new LinearLayout(this);
		result3.setLayoutParams(p);
		result3.setOrientation(LinearLayout.VERTICAL);
		result3.setPadding(65,0,0,0);
		TextView textwl = new TextView(this);
		textwl.setTextSize(18f);
	
		textwl.setTextColor(Color.BLACK);
		TextView textwls = new TextView(this);
		textwls.setTextColor(Color.BLACK);
		// Each pass reads entry 0, so for any list size the block shows the first entry's info and
		// date, and deliverInfo and deliverDate end up holding them. An empty list never reaches
		// here, because initViews skips this section.
		for(int i1=0;i1<list.size();i1++)
		{
			deliverDate = list.get(0).date;	
			deliverInfo = list.get(0).info;	
			textwl.setText(deliverInfo);
			textwls.setText(deliverDate);
		}
        result3.addView(textwl);
        result3.addView(textwls);
        
        ImageView iv1 = new ImageView(this);
		iv1.setScaleType(ImageView.ScaleType.FIT_XY); 
		iv1.setImageResource(R.drawable.wlbz);
		iv1.setPadding(5, 25, 20, 0);		
		RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		iv1.setLayoutParams(rp1);		

		ImageView iv = new ImageView(this);
		iv.setScaleType(ImageView.ScaleType.FIT_XY); 
		iv.setImageResource(R.drawable.more);	
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp.addRule(RelativeLayout.CENTER_VERTICAL);
		iv.setLayoutParams(rp);
		View.OnTouchListener listener = new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
				case MotionEvent.ACTION_UP://当屏幕检测到手指抬起操作的时候
					Intent intent = new Intent();
					intent.setClass(LanlaviaOrderDetailActivity.this, LanlaviaDeliverDetailActivity.class);
					intent.putExtra("orderId", orderDetail.orderId);
					startActivity(intent);
					break;
				}			
				// Returning true for every event, ACTION_DOWN included, keeps the block receiving
				// the gesture, so ACTION_UP arrives. Any lift counts, even after the finger drags
				// off the block.
				return true;
			}
		};
		// The listener sits on the whole RelativeLayout, so touching anywhere in the block opens
		// the delivery detail screen for this order.
		result.setOnTouchListener(listener);		
		result.addView(iv);	
		result.addView(iv1);	
		result.addView(result3);	
		
		return result;
	}

	/**
	 * 收货信息
	 */
	private LinearLayout getReceiverLayout()
	{
		// Builds the receiver section: a title, then a row with an address icon beside a column
		// holding name and phone over the address. One params object, with weight 1 and a 1-pixel
		// top margin, is shared by the section, the title and the inner layouts.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1);
		p.setMargins(0,1,0,0);
		LinearLayout result = new LinearLayout(this);
		result.setLayoutParams(p);
		result.setPadding(15, 0, 0, 60);
		result.setOrientation(LinearLayout.VERTICAL);
		int left = (int) (20 * dpsize);
		int top = (int) (10 * dpsize);
		int buttom = (int) (10 * dpsize);
		TextView titleText = new TextView(this);
		titleText.setTextColor(Color.BLACK);
		titleText.setText("收货信息");
		titleText.setLayoutParams(p);
		titleText.setTextSize(18f);
		titleText.setPadding(left, top, 2, buttom);
		int left1 = (int) (30 * dpsize);
		int top1 = (int) (5 * dpsize);
		int buttom1 = (int) (5 * dpsize);
		result.addView(titleText);
		LinearLayout resultLy = new LinearLayout(this);
		resultLy.setLayoutParams(p);
		resultLy.setOrientation(LinearLayout.HORIZONTAL);
		resultLy.setPadding(10,10,0,0);
		ImageView iv = new ImageView(this);
		iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setImageResource(R.drawable.addressdd);
		iv.setPadding(0,25,0,0);
		resultLy.addView(iv);
		
		LinearLayout textly = new LinearLayout(this);
		textly.setLayoutParams(p);
		textly.setOrientation(LinearLayout.VERTICAL);
		textly.setPadding(15, 0, 0, 0);
		
		LinearLayout textlys = new LinearLayout(this);
		textlys.setLayoutParams(p);
		textlys.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView t4 = new TextView(this);
		t4.setTextSize(18f);
		t4.setTextColor(Color.BLACK);
		// Name and phone are joined with three spaces; a null field prints as "null" through
		// string concatenation.
		t4.setText("收件人:"+orderDetail.receiverName + "   "+orderDetail.receiverTel);
		textlys.addView(t4);
		
		textly.addView(textlys);
		TextView t5 = new TextView(this);
		t5.setTextColor(Color.BLACK);
		t5.setText("收件地址  " + orderDetail.address);
		textly.addView(t5);
		
		resultLy.addView(textly);
		result.addView(resultLy);
		return result;
	}
	/**
	 * 商品信息
	 */
	
	private LinearLayout getItemLayout()
	{
		// Builds the items section: a title, then one row per entry of orderDetail.itemList, or a
		// single message line when the list is null or empty.
		ViewGroup.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout result = new LinearLayout(this);
		result.setLayoutParams(p);
		result.setOrientation(LinearLayout.VERTICAL);
		int left = (int) (20 * dpsize);
		int top = (int) (10 * dpsize);
		int buttom = (int) (10 * dpsize);
		TextView titleText = new TextView(this);
		titleText.setTextColor(Color.BLACK);
		titleText.setText("商品信息");
		titleText.setLayoutParams(p);
		titleText.setTextSize(18f);
		titleText.setPadding(left, top, 2, buttom);
		int left3 = (int) (30 * dpsize);
		int top3 = (int) (5 * dpsize);
		int buttom3 = (int) (5 * dpsize);
		
		result.addView(titleText);
		ArrayList <OrderDetail.ItemInOrder> list = orderDetail.itemList;
		if(list == null || list.size()==0){
			TextView errorText = new TextView(this);
			errorText.setText("无法获取相关商品信息");
			errorText.setTextColor(Color.BLACK);
			errorText.setTextSize(16f);
			result.addView(errorText);
		}else{
			for(int i3=0;i3<list.size();i3++)//循环为每一项商品赋属相值
			{	
				LinearLayout itemLayout = getItemLayout(list.get(i3));
				// This tag repeats the one getItemLayout(item) sets; the touch handler reads the
				// item back from it.
				itemLayout.setTag(list.get(i3));
				result.addView(itemLayout);
			}
		}
		return result;
	}
	/**
	 * Builds one item row 100*dpsize pixels high: an image 80*dpsize wide, then a column with the
	 * name, a line with price and quantity, and a line with the item detail. Touching the row
	 * highlights it, and lifting opens the product screen for the item.
	 */
	private LinearLayout getItemLayout(OrderDetail.ItemInOrder item)
	{
		LinearLayout result = new LinearLayout(this);
		result.setPadding((int)(10*dpsize), (int)(10*dpsize), (int)(10*dpsize), (int)(10*dpsize));
		LinearLayout.LayoutParams resultparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,(int)(100*dpsize));
		resultparams.setMargins(0,1,0,0);
		result.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,(int)(100*dpsize)));
		result.setOrientation(LinearLayout.HORIZONTAL);
		result.setTag(item);
		
		result.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent motionevent)
			{
				switch(motionevent.getAction())
				{
				// Returning true below keeps ACTION_UP and ACTION_CANCEL coming after this press.
				case MotionEvent.ACTION_DOWN://当屏幕检测到第一个触点按下之后触发 
					view.setBackgroundColor(unclickcolor);
					break;
				case MotionEvent.ACTION_UP://当屏幕检测到最后一个触点松开时触发
					// The item comes from the view tag rather than the captured parameter; its
					// itemId is sent as "goodsId".
					OrderDetail.ItemInOrder iio = (OrderDetail.ItemInOrder) view.getTag();
					Intent intent = new Intent();
		             intent.setClass(context, 
		             Lanlavia_Commodity_DisplayActivity.class);
		             intent.putExtra("goodsId", iio.itemId);
		             context.startActivity(intent);
					// The highlight is cleared after the new screen is started; ACTION_CANCEL also
					// clears it when the gesture is taken away.
					view.setBackgroundColor(defualtclickcolor);
				break;
				case MotionEvent.ACTION_CANCEL:  //触屏操作被取消
					view.setBackgroundColor(defualtclickcolor);
					break;
				}
				return true;
			}
		});
		
		ImageView iv = new ImageView(this);
		iv.setLayoutParams(new LinearLayout.LayoutParams((int)(80*dpsize),ViewGroup.LayoutParams.FILL_PARENT));                        
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// util fills the image from imgUrl.
		util.setBitmapToImageView_LY_test(item.imgUrl, iv, true);		
		result.addView(iv);
		
		LinearLayout textLayout = new LinearLayout(this);
		textLayout.setPadding(15, 0, 0, 0);
		textLayout.setOrientation(LinearLayout.VERTICAL);
		textLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView nameText = new TextView(this);
		nameText.setText(item.name);
		nameText.setMaxLines(2);
		nameText.setTextColor(Color.BLACK);
		nameText.setTextSize(14f);
		nameText.setPadding(10, 2, 10, 2);
		nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		LinearLayout textLayout1 = new LinearLayout(this);
		textLayout1.setOrientation(LinearLayout.HORIZONTAL);
		textLayout1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView priceText = new TextView(this);
		// The price goes through getPriceString, e.g. 19.9 shows as "¥19.90".
		priceText.setText("专享价 : ¥"+getPriceString(item.price));
		priceText.setTextColor(Color.RED);
		priceText.setTextSize(14f);
		priceText.setPadding(10, 2, 10, 2);
		
		TextView strText = new TextView(this);
		strText.setText(item.detail);
		strText.setTextColor(Color.GRAY);
		strText.setTextSize(14f);
		strText.setPadding(10, 2, 10, 2);
		
		new TextView(this);
		// strText is given the detail first and then overwritten, so it ends up showing the
		// quantity, e.g. amount 3 gives "数量:3件". coText shows the detail instead.
		strText.setText("数量:"+item.amount+"件");
		strText.setTextColor(Color.GRAY);
		strText.setTextSize(14f);
		strText.setPadding(10, 2, 10, 2);
		
		LinearLayout textLayout2 = new LinearLayout(this);
		textLayout2.setOrientation(LinearLayout.HORIZONTAL);//水平排列
		textLayout2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView cmText = new TextView(this);
		cmText.setTextColor(Color.GRAY);
		cmText.setTextSize(14f);
		cmText.setPadding(10, 2, 10, 2);
		TextView coText = new TextView(this);
		// item.detail must be non-null, since indexOf is called on it. Each semicolon becomes a
		// wide run of spaces, e.g. "Color:Red;Size:L" shows both parts on one line, spaced apart;
		// text without a semicolon is shown as is.
		String jihe = item.detail ;
		if(jihe.indexOf(";")!=-1)
		{
		String Gprodllj = jihe.replaceAll(";", "              ");
        coText.setText(Gprodllj);
		}else
		{
		coText.setText(jihe);
		}
		coText.setTextColor(Color.GRAY);
		coText.setTextSize(14f);
		coText.setPadding(10, 2, 0, 2);
		textLayout2.addView(coText);
		
		// The name goes on top, then price and quantity side by side, then the detail line.
		textLayout.addView(nameText);
		textLayout1.addView(priceText);
		textLayout1.addView(strText);
		
		textLayout.addView(textLayout1);
		textLayout.addView(textLayout2);
		result.addView(textLayout);
		return result;	
	}
	/**
	 * Formats with the pattern "##0.00": always two decimals and at least one integer digit, with
	 * no grouping. For example, 12.5 gives "12.50", 0.5 gives "0.50" and 3.14159 gives "3.14".
	 * DecimalFormat rounds half-even by default, and the decimal separator follows the default
	 * locale.
	 */
	private String getPriceString(float price)
	{
		String promotionStr = new String();//保留两位小数
		DecimalFormat fnum = new DecimalFormat("##0.00");
		promotionStr = fnum.format(price);
		return promotionStr;
	}
	
}
