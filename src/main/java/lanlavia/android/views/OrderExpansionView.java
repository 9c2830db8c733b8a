/*
 * Shows a paged list of orders of one kind as cards stacked in a vertical layout. setDataView or
 * LoadMore starts a background thread that calls fetchData, which loads the next page through
 * LanlaviaUtils and posts to handler. The handler then runs initContextLayout, which does one-time
 * sizing, reports progress to isOverHander, and adds one card per order through CreateGroupView
 * and initOrderContext. pageNum, listdata and the layout parameters are shared between the fetch
 * thread and the handler. Touching a goods thumbnail opens the goods display activity, tapping a
 * card calls OnCheckOrderDetailListener, and a successful cancel from an OrderActionView reaches
 * CancelorderListener through the CancelOrder handler.
 */
package lanlavia.android.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.stat.StatService;

import lanlavia.android.R;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.Order;
import lanlavia.android.data.OrderListData;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.MyImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderExpansionView extends LinearLayout
{
	private OrderListData listdata;
	/**
	 * Receives progress codes: 1 after the first page is laid out, 3 after each later page, and 2
	 * once pageNum has passed the page count.
	 */
	private Handler isOverHander;
	private MyImageLoader myImageLoader;
	private List<View> orderviewlist;
	/**
	 * Next page to request, starting at 1; fetchData increments it after each request.
	 */
	private int pageNum = 1;
	private SimpleDateFormat sdf;
	private float dpSize;
	private RelativeLayout.LayoutParams lanlavia_order_ActionParams;
	private Thread getdataThread;
	private boolean isFrist = true;//布局只初始化一次的判断
	private Handler CancelOrder;
	private String Order_Cancel_index;
	public OnEmptyListener OnEmptyListener;
	private int unclickcolor = Color.rgb(237, 237, 237);
	private int onclickcolor = Color.rgb(227, 227, 227);
	private int kindCode;
	private LinearLayout contextLayout;
	private Context context;
	private LinearLayout.LayoutParams imageparams;

	/**
	 * Built with no Looper argument, so it runs on the thread that created this view, which lets
	 * the fetch thread hand each page back for layout work.
	 */
	protected Handler handler = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			// Example: with PageCount 1, the first fetch leaves pageNum at 2, so 2 > 1 and code 2
			// is sent before initContextLayout sends the page's own code 1 or 3.
			if (pageNum > listdata.PageCount)
			{
				// 已加载完所有页
				isOverHander.sendEmptyMessage(2);
			}
			initContextLayout();
		}

	};

	public Handler timerHandler = new Handler()
	{

		@Override
		public void handleMessage(android.os.Message msg)
		{

		}
	};
	/**
	 * Returns true for every event, so a gesture on an item thumbnail is consumed here and does
	 * not reach the card's order-detail click listener.
	 */
	OnTouchListener OrderItemOnTouchListener = new OnTouchListener()
	{

		public boolean onTouch(View v, MotionEvent event)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
				{
					v.setBackgroundColor(onclickcolor);
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					Intent intent = new Intent();
					intent.setClass(context, Lanlavia_Commodity_DisplayActivity.class);
					// The tag is the goods item id set in initOrderContext.
					intent.putExtra("goodsId", v.getTag().toString());
					context.startActivity(intent);
					v.setBackgroundColor(Color.WHITE);
					break;
				}
				case MotionEvent.ACTION_CANCEL:
				{
					v.setBackgroundColor(Color.WHITE);
					break;
				}
			}
			return true;
		}

	};

	/**
	 * Order matters here: setViewData builds contextLayout from context, so context is assigned
	 * first, and contextLayout must exist before addView.
	 */
	public OrderExpansionView(Context con, int kindcode, Handler isOverHander)
	{
		super(con);
		this.context = con;
		this.isOverHander = isOverHander;
		setViewData();
		myImageLoader = new MyImageLoader(con);
		this.kindCode = kindcode;
		this.addView(contextLayout);

	}

	/**
	 * Loads the first page on a new thread; kindCode is already set by the constructor.
	 */
	public void setDataView()
	{
		getdataThread = new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				fetchData();
			}
		};
		getdataThread.start();
	}

	public void fetchData()
	{
		// Fetches when nothing is loaded yet or when pageNum has not passed the PageCount of the
		// last response; otherwise it returns without posting, so no further layout happens.
		if (listdata == null || pageNum <= listdata.PageCount)// 当前list只有一页数据并请求大于一页的数据时直接返回，不再请求
		{
			// Replaces listdata with the new page; the handler lays out whatever page this field
			// holds at the moment it runs.
			listdata = LanlaviaUtils.getInstance().getOrderList(kindCode, pageNum, OrderListData.PageListCount);
			pageNum++;
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		}

	}

	public void LoadMore()
	{
		Thread LoadMoreThread = new Thread()
		{
			public void run()
			{
				super.run();
				fetchData();
			};
		};
		LoadMoreThread.start();
	}

	public void setViewData()
	{
		orderviewlist = new ArrayList<View>();
		// Month without padding, day padded to two digits, 24-hour time.
		sdf = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
		this.setOrientation(VERTICAL);
		setDialog();
		contextLayout = new LinearLayout(context);
		contextLayout.setOrientation(VERTICAL);
	}

	public void setDialog()
	{
		// Forwards message 0, posted by a card's cancel callback, to CancelorderListener; that
		// listener is called without a null check, so it must be set before any cancel can
		// succeed.
		CancelOrder = new Handler()
		{

			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
					case 0:
					{
						CancelorderListener.OnCancelAuccess(true);
						break;
					}
				}
			}
		};
	}

	public void RemoveIndexView(View removev)
	{
		contextLayout.removeView(removev);
	}

	public void setContextIndentation(int Indentation)
	{
		contextLayout.setPadding(Indentation, 0, 0, 0);
	}

	
	public void initContextLayout()
	{

		// The layout parameters and dpSize are created on the first page only; CreateGroupView and
		// initOrderContext read them, so this step runs before AddListItem.
		if (isFrist)
		{
			lanlavia_order_ActionParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lanlavia_order_ActionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			dpSize = AppOverallData.getDpValue(context);
			// Thumbnail size is 70 dp; for example, a dp value of 2.0 gives 140 by 140 pixels.
			imageparams = new LinearLayout.LayoutParams((int) (dpSize * 70.0f), (int) (dpSize * 70.0f));
			isFrist = false;
			isOverHander.sendEmptyMessage(1);
		} else
		{
			isOverHander.sendEmptyMessage(3);
		}

		AddListItem(listdata.list);

	}

	public void AddListItem(ArrayList<Order> pll)
	{
		// An empty page adds a tappable placeholder instead of cards. The placeholder is half the
		// screen tall, and its image is two thirds of the screen width and height.
		if (pll.size() > 0)
		{
			for (Order od : pll)
			{
				View itemview = CreateGroupView(od);
				orderviewlist.add(itemview);
				contextLayout.addView(itemview);
			}
		} else
		{

			RelativeLayout isimptylayout = new RelativeLayout(context);
			isimptylayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppOverallData.screenHeight / 2));
			isimptylayout.setGravity(Gravity.CENTER);
			isimptylayout.setBackgroundColor(Color.rgb(255, 255, 255));
			ImageView isempty = new ImageView(context);
			isempty.setImageResource(R.drawable.orderemptyclick);
			isempty.setLayoutParams(new AbsListView.LayoutParams(AppOverallData.screenWidth / 3 * 2, AppOverallData.screenHeight / 3 * 2));
			isimptylayout.addView(isempty);
			isimptylayout.setOnClickListener(new OnClickListener()
			{

				public void onClick(View arg0)
				{
					// 无订单时，点击事件跳转
					if (OnEmptyListener != null)
					{
						OnEmptyListener.OnEmpty();
					}

				}
			});
			contextLayout.addView(isimptylayout);
		}

	}

	public void setOnEmptyListener(OnEmptyListener _OnEmptyListener)
	{
		this.OnEmptyListener = _OnEmptyListener;
	}

	public interface OnEmptyListener
	{
		public void OnEmpty();
	}

	/****
	 * 创建对应的组
	 */

	public View CreateGroupView(Order ordertext)
	{
		LinearLayout orderitemlayout = (LinearLayout) View.inflate(context, R.layout.lanlavia_order_item_layout, null);
        // The whole Order is stored as the tag so the detail click can read orderId and totalPrice
        // back from the view.
        orderitemlayout.setTag(ordertext);
        orderitemlayout.setOnClickListener(lanlavia_order_CheckOrderButtonClick);
		((TextView) orderitemlayout.findViewById(R.id.lanlavia_orderitem_time)).setText(sdf.format(ordertext.date));
		((TextView) orderitemlayout.findViewById(R.id.lanlavia_orderitem_orderMoneyText)).setText("￥" + ordertext.totalPrice);
		/* 添加订单分组数据 */
		RelativeLayout layout = (RelativeLayout) orderitemlayout.findViewById(R.id.lanlavia_orderListitem_contextLayout);
		LinearLayout layout1 = (LinearLayout) orderitemlayout.findViewById(R.id.lanlavia_orderListitem_commoditylist);
		initOrderContext(ordertext, (RelativeLayout) orderitemlayout.findViewById(R.id.lanlavia_orderListitem_commoditylistjustone),
				(LinearLayout) orderitemlayout.findViewById(R.id.lanlavia_orderListitem_commoditylist),
				(RelativeLayout) orderitemlayout.findViewById(R.id.lanlavia_orderListitem_infoActionlayout));
		return orderitemlayout;
	}

	public void initOrderContext(Order ordertext, RelativeLayout lanlavia_orderListitem_commoditylistjustone, LinearLayout lanlavia_orderListitem_commoditylist, RelativeLayout lanlavia_orderListitem_infoActionlayout)
	{
		// With more than one item, it adds a row of 70 dp thumbnails with 5 dp padding. Otherwise
		// it adds one detailed row built from the first item, so itemList must hold at least one
		// entry.
		if (ordertext.itemList.size() > 1)// 当前商品的种类大于一种的时候；
		{
			int paddingone = (int) (5.0F * dpSize);
			for (Order.OrderItem oi : ordertext.itemList)
			{
				LinearLayout itemLayout = new LinearLayout(context);

				itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				itemLayout.setPadding(paddingone, paddingone, paddingone, paddingone);
				itemLayout.setTag(oi.itemId);
				itemLayout.setOnTouchListener(OrderItemOnTouchListener);
				ImageView itemshowimage = new ImageView(context);
				itemLayout.addView(itemshowimage);
				itemshowimage.setLayoutParams(imageparams);
				myImageLoader.downLoad(oi.imgUrl, itemshowimage, context);
				lanlavia_orderListitem_commoditylist.addView(itemLayout);
			}
		} else
		{
			View oneChildView = CreateChildView(ordertext.itemList.get(0));
			oneChildView.setTag(ordertext.itemList.get(0).itemId);

			oneChildView.setOnTouchListener(OrderItemOnTouchListener);
			lanlavia_orderListitem_commoditylistjustone.addView(oneChildView);
		}
		View orderinfo = View.inflate(context, R.layout.lanlavia_orderlist_infolayout, null);
		((TextView) orderinfo.findViewById(R.id.lanlavia_orderitem_orderid)).setText("订单号:" + ordertext.orderId);
		// For kind index 3, the status shows KindName while the order can still be commented on,
		// and a fixed already-reviewed label once it cannot.
		if (ordertext.kindindex == 3)
		{
			if (ordertext.canComment)
			{
				((TextView) orderinfo.findViewById(R.id.lanlavia_orderitem_state)).setText("状态:" + ordertext.KindName);
			} else
			{
				((TextView) orderinfo.findViewById(R.id.lanlavia_orderitem_state)).setText("状态:已评价");
			}
		} else
		{
			((TextView) orderinfo.findViewById(R.id.lanlavia_orderitem_state)).setText("状态:" + ordertext.KindName);
		}
		((TextView) orderinfo.findViewById(R.id.lanlavia_orderitem_count)).setText("共" + ordertext.itemList.size() + "件商品");
		lanlavia_orderListitem_infoActionlayout.addView(orderinfo);
		// Each card gets its own copy of lanlavia_order_ActionParams, which pins the action buttons to
		// the bottom of the info area.
		OrderActionView OrderActionView1 = new OrderActionView(context, ordertext.OrderKind, ordertext.canComment, ordertext, ordertext.totalPrice + "");
		OrderActionView1.setLayoutParams(new RelativeLayout.LayoutParams(lanlavia_order_ActionParams));
		lanlavia_orderListitem_infoActionlayout.addView(OrderActionView1);
		// A successful cancel is routed through the CancelOrder handler rather than calling
		// CancelorderListener directly.
		OrderActionView1.setOnCancelSuccessListener(new OrderActionView.OnCancelSuccessListener()
		{

			public void OnCancelAuccess(boolean isSuccess)
			{
				if (isSuccess)
				{
					CancelOrder.sendEmptyMessage(0);
				}
			}
		});

	}

	/**
	 * Builds the detailed single-item row; semicolons in detail become spaces, so "a;b" is shown
	 * as "a b".
	 */
	public View CreateChildView(Order.OrderItem oi)
	{
		RelativeLayout orderCommodityitemlayout = (RelativeLayout) View.inflate(context, R.layout.lanlavia_order_commodity_layout, null);
		((TextView) orderCommodityitemlayout.findViewById(R.id.lanlavia_orderCommodity_itemtext)).setText(oi.name);

		ImageView lanlavia_orderCommodity_itemimage = (ImageView) orderCommodityitemlayout.findViewById(R.id.lanlavia_orderCommodity_itemimage);
		myImageLoader.downLoad(oi.imgUrl, lanlavia_orderCommodity_itemimage, context);

		((TextView) orderCommodityitemlayout.findViewById(R.id.lanlavia_orderCommodity_iteminfo)).setText(oi.detail.replace(";", " "));
		((TextView) orderCommodityitemlayout.findViewById(R.id.lanlavia_orderCommodity_itemNum)).setText("数量:" + oi.amount);
		((TextView) orderCommodityitemlayout.findViewById(R.id.lanlavia_orderCommodity_itemPrice)).setText("价格:￥" + oi.price);
		return orderCommodityitemlayout;
	}

	public void setOnCancelorderListener(CancelorderListener _cancelsuccesslistener)
	{
		this.CancelorderListener = _cancelsuccesslistener;
	}

	public CancelorderListener CancelorderListener;

	public interface CancelorderListener
	{
		public void OnCancelAuccess(boolean isSuccess);
	}

	public OnCheckOrderDetailListener OnCheckOrderDetailListener;

	public void setOnCheckOrderDetailListener(OnCheckOrderDetailListener CheckOrderDetailListener)
	{
		this.OnCheckOrderDetailListener = CheckOrderDetailListener;
	}

	public interface OnCheckOrderDetailListener
	{
		public void OnCheckOrderDetatil(String orderId, String money);
	}
	
	/**
	 * Reads the Order tag set in CreateGroupView; the StatService event is logged only when a
	 * listener is set.
	 */
	View.OnClickListener lanlavia_order_CheckOrderButtonClick = new OnClickListener()
	{
		public void onClick(View arg0)
		{
			if (OnCheckOrderDetailListener != null)
			{
				StatService.trackCustomEvent(context, "订单列表", "查看订单详情");
				OnCheckOrderDetailListener.OnCheckOrderDetatil(((Order) arg0.getTag()).orderId, ((Order) arg0.getTag()).totalPrice+"");
			}
		}
	};
	
	 /**
	  * Switches between the pressed and normal red rounded backgrounds and consumes every event.
	  */
	 OnTouchListener lanlavia_order_Confirmreceipt_OnTouch = new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					v.setBackgroundResource(R.drawable.corners_backgroundredclik);
					break;
				}
				case MotionEvent.ACTION_UP: {
					v.setBackgroundResource(R.drawable.corners_backgroundred);
					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					v.setBackgroundResource(R.drawable.corners_backgroundred);
					break;
				}
				}
				return true;
			}

		};
}
