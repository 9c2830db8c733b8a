/*
 * Shows the shopping cart page: a header with a hidden back button, a title and an edit toggle, a
 * list of cart items shown through MyCartListAdapter, running totals and a checkout button.
 * AccessToDataAchieve reads the cart list from LanlaviaShoppingUtils. The Accessdata handler then
 * builds the list on the first fill, or hands the new list to the adapter afterwards, and selects
 * every item. Each selection change starts a background price request. Its reply reaches
 * getPriceHandler, which updates the totals and priceall and drops stale replies by request id.
 * Checkout passes the selected items and the last price info to Hand_Confirm_OrderActivity.
 */
package lanlavia.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.MyCartListAdapter;
import lanlavia.android.app.utils.NetWorkUtils;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.shopdata.LanlaviaCartPriceInfo;
import lanlavia.android.views.PullDownListView;

import java.util.ArrayList;

/**
 * 首页-Cart窗体
 */
public class Lanlavia_Main_cartpage extends Lanlavia_Main_Basepage implements PullDownListView.OnRefreshListioner {

	

	/**
	 * Receives the result codes forwarded by the adapter's delete callback. Code 2 only checks
	 * connectivity and warns when offline. Code 3 reloads the cart list and redraws it. Any other
	 * code is ignored.
	 */
	Handler editHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			NetWorkUtils nwu = new NetWorkUtils(context);
			switch (msg.what) {
			
			case 2:
				boolean isOn = nwu.getNetWorkStatus();
				if (!isOn) {
					Toast.makeText(context, "网络不给哦，请检查一下吧", 100).show();
				}
				break;
			case 3:
				AccessToData = false;
				AccessTodata();
				MyCartListAdapter.notifyDataSetChanged();
				break;
			}
		};
	};

	/** 返回按钮 */
	ImageView lanlavia_home_back;
	
	public View.OnClickListener selectimage;

	/** 选全 */
	public ImageView allselectiamge;
	public Handler onRefreshHandler = new Handler() {};
	private PullDownListView mPullDownView;
	private ListView cartitems;
	/** 结算按钮 */
	private Button lanlavia_cart_submit;
	/** 购物车列表适配器 */
	public MyCartListAdapter MyCartListAdapter;
	/** 购物车条目列表*/
	private ArrayList<LanlaviaCartItem> LanlaviaCartItemlist;
	/** 是否全选 */
	private boolean isAllSelect = false;
	/**总金额*/
	private TextView lanlavia_cart_Sell;
	/**节省金额*/
	private TextView lanlavia_cart_Savemoney; 
	
	
	private View.OnClickListener EditeItem;
	
	private View.OnClickListener allSelectItem;
	
	private View.OnFocusChangeListener allSelectItemm;
	/**总金额*/
	private float cartsell = 0;
	/** 购物篮金额*/
	private LanlaviaCartPriceInfo LanlaviaCartPriceInfo = new LanlaviaCartPriceInfo();
	/**
	 * Stays true until the first data arrival has built the adapter; the Accessdata handler uses
	 * it to choose between building the list and refreshing the existing adapter.
	 */
	public boolean isFristFill = true;
	
	private TextView tv_top_edit;
	
	/**
	 * Edit-mode flag copied into the adapter's isEdie; EditeItem flips it and the adapter's
	 * ChuanzhiChangedListener can overwrite it.
	 */
	private boolean isEdie = true;

	public onBackClickListener onBackClickListener;
	
	
	/*****************************************构造函数************************************/
	public Lanlavia_Main_cartpage(Context con, Handler _CreateLayoutHandler) {
		super(con, _CreateLayoutHandler);
	}
	/**
	 * Held here until FillingCartItemList creates the adapter, so setAdapterOneditdialogLenster
	 * has to be called before the first data fill for the adapter to receive it.
	 */
	public MyCartListAdapter.OneditdialogLenster AdapterOneditdialogLenster;
	
	public void setAdapterOneditdialogLenster(MyCartListAdapter.OneditdialogLenster _AdapterOneditdialogLenster){
		AdapterOneditdialogLenster = _AdapterOneditdialogLenster;
	}

	/*******************************************************************************************************************/
	/**
	 * 创建head方法
	 */
	@Override
	protected void CreateTopLayout() {
		super.CreateTopLayout();
		// 添加返回按钮
		lanlavia_home_back = new ImageView(context);
		RelativeLayout.LayoutParams searchbuttonParams = new RelativeLayout.LayoutParams(AppOverallData.getTopHeight(), AppOverallData.getTopHeight());
		searchbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lanlavia_home_back.setLayoutParams(searchbuttonParams);
		lanlavia_home_back.setBackgroundResource(R.drawable.lanlavia_image_back);
		
		lanlavia_home_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button starts hidden; a click works only after setonBackClickListener has
				// supplied a listener.
				onBackClickListener.onBackClick();
			}
		});
		
		this.lanlavia_HomePage_TopLayout.addView(lanlavia_home_back);
		lanlavia_home_back.setVisibility(View.GONE);
		
		// 添加主标题
		TextView topbartitle = new TextView(context);
		topbartitle.setText("购 物 车");
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(topTextSize);
		RelativeLayout.LayoutParams topbartitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topbartitle.setLayoutParams(topbartitleParams);
		tv_top_edit = new TextView(context);
		// Fixed width of 80 pixels with a 20 pixel right margin, pinned to the right edge of the
		// top bar.
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(80, RelativeLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		localLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		localLayoutParams.rightMargin = 20;
		tv_top_edit.setText("编辑");
		tv_top_edit.setTextColor(Color.WHITE);
		tv_top_edit.setTextSize(topTextSize);
		// Registers whatever EditeItem holds at this moment; EditeItem is assigned in
		// CreateAction, so the label reacts to taps only if CreateAction has already run.
		tv_top_edit.setOnClickListener(EditeItem);
		tv_top_edit.setLayoutParams(localLayoutParams);
		
		this.lanlavia_HomePage_TopLayout.addView(topbartitle);
		this.lanlavia_HomePage_TopLayout.addView(tv_top_edit);
	}
	
	public void setonBackClickListener(onBackClickListener onBackClickListener){
		this.onBackClickListener = onBackClickListener;
	}
	
	public interface onBackClickListener{
		public void onBackClick();
	}

	/*******************************************************************************************************************/
	/**
	 * 加载购物车列表
	 * 
	 * @return 是否取到数据
	 */
	@Override
	public boolean AccessToDataAchieve() {
		// Returns false when the shopping utility has no list, leaving AccessToData unchanged; an
		// empty list still counts as data.
		LanlaviaCartItemlist = LanlaviaShoppingUtils.getInstance().getCartList();
		
		if(LanlaviaCartItemlist == null){
			return false;
		}else{
			AccessToData = true;
		}
		return true;
	}

	/*******************************************************************************************************************/
	/**
	 * RelativeLayout上层窗体
	 */
	@Override
	public void CreateContextLayout() {
		// Every findViewById lookup in this class, including those in FillingCartItemList, depends
		// on this layout being inflated first.
		lanlavia_HomePage_NoScrollContextLayout.addView(
				View.inflate(context, R.layout.lanlavia_cartview_layout, null));
		lanlavia_cart_submit = (Button) this.findViewById(R.id.lanlavia_cart_submit);
		lanlavia_cart_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bd = new Bundle();
				// Checkout needs at least one selected item and priceall above zero. priceall
				// starts at 0 and becomes -1 when the price is not positive or goods are out of
				// stock, so these block submission.
				if(MyCartListAdapter.selectedList.size() > 0 && priceall > 0){
					// The confirm screen receives the selected items, the most recent price info,
					// a flag marking the cart as origin, and gwlx set to 2.
					bd.putSerializable("itemList", MyCartListAdapter.selectedList);
					bd.putSerializable("priceInfo", LanlaviaCartPriceInfo);
					bd.putBoolean("isFromCart", true);
					bd.putInt("gwlx", 2);
					intent.putExtras(bd);
					intent.setClass(context, Hand_Confirm_OrderActivity.class);
					context.startActivity(intent);
				}
			}
		});
	}
	private float priceall = 0;
	/**
	 * Counter stamped on each price request; OnSelectChanged increments it before starting a
	 * request, so only the newest reply is applied.
	 */
	private int priceRequestId = 0;
	Handler getPriceHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Drops superseded replies. If the selection changes twice, ids 1 and 2 are issued,
			// and a late reply carrying 1 no longer matches 2 and is discarded. Emptying the
			// selection also bumps the id, so an in-flight reply cannot overwrite the zeroed
			// totals.
			if(msg.arg1 != priceRequestId) return;
			LanlaviaCartPriceInfo = (LanlaviaCartPriceInfo) msg.obj;
			// When goods are out of stock, a toast is shown and priceall becomes -1; the totals
			// keep their previous values.
			if(LanlaviaCartPriceInfo.lackGoods != null && LanlaviaCartPriceInfo.lackGoods.length() != 0){
				priceall = -1;
				Toast.makeText(context, LanlaviaCartPriceInfo.lackGoods + "已缺货，请选择其它商品", 300).show();
			}else if(LanlaviaCartPriceInfo.price > 0){
				// Example: price 100 and discount 15 give priceall 85, a total label of 85 and a
				// saving of 15.
				priceall = LanlaviaCartPriceInfo.price - LanlaviaCartPriceInfo.discount;
				lanlavia_cart_Sell.setText("总金额:￥" + (LanlaviaCartPriceInfo.price - LanlaviaCartPriceInfo.discount));
				lanlavia_cart_Savemoney.setText("节省:￥" + LanlaviaCartPriceInfo.discount);
			}else{
				priceall = -1;
				lanlavia_cart_Sell.setText("总金额:￥ 0.0");
				lanlavia_cart_Savemoney.setText("节省:￥ 0.0");
			}
		};
	};

	/*******************************************************************************************************************/
	/**
	 * 创建CreateAction方法
	 */
	@Override
	public void CreateAction() {
		 // Runs once data is available. The first call builds the list through
		 // FillingCartItemList; later calls give the newly read list to the existing adapter. Both
		 // branches select every item, then show the cart content in place of the scroll view and
		 // the empty-data layout.
		 Accessdata = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(isFristFill){
					FillingCartItemList();
					isFristFill = false;
					MyCartListAdapter.setAllSelect();
					isAllSelect = true;
				}else{
					// Before reselecting, zeroes the totals when the adapter currently has no
					// selected items.
					if(MyCartListAdapter.selectedList.size() <= 0){
						lanlavia_cart_Sell.setText("总金额:￥ 0");
						lanlavia_cart_Savemoney.setText("节省:￥ 0");
					}
					MyCartListAdapter.RefreshItem(LanlaviaCartItemlist);
					MyCartListAdapter.notifyDataSetChanged();
					MyCartListAdapter.setAllSelect();;
					isAllSelect = true;
					isFristFill = false;
				}
				lanlavia_HomePage_NoScrollContextLayout.setVisibility(View.VISIBLE);
				scrollview.setVisibility(View.GONE);
				lanlavia_HomePage_NoDataContextLayout.setVisibility(View.GONE);
			}
		};
		allSelectItem = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap when not all items are selected selects them all. A tap when all are
				// selected clears the selection, but only if the adapter holds items, so an empty
				// cart keeps the selected icon and state.
				if(!isAllSelect){
					((ImageView)v).setImageResource(R.drawable.lanlavia_cart_onselect);
					MyCartListAdapter.setAllSelect();
					isAllSelect = true;
				}else{
					if (MyCartListAdapter.items.size() > 0){
						((ImageView)v).setImageResource(R.drawable.lanlavia_cart_unselect);
						MyCartListAdapter.CancelAllSelect();
						isAllSelect = false;
					}
				}
			}
		};
		EditeItem = new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				// Toggles edit mode. The label reads 编辑 after leaving edit mode and 完成 after
				// entering it, and the adapter rebuilds its views with fillingview in both
				// directions.
				if(isEdie){
					isEdie = false;
					tv_top_edit.setText("编辑");
					MyCartListAdapter.isEdie = false;
					MyCartListAdapter.fillingview();
					MyCartListAdapter.notifyDataSetChanged();
				}else if(!isEdie){
					isEdie=true;
					tv_top_edit.setText("完成");
					MyCartListAdapter.isEdie=true;
					MyCartListAdapter.fillingview();
					MyCartListAdapter.notifyDataSetChanged();
				}
			}
		};
		selectimage = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		};

			 
		
		
	}
	
	public void  FillingCartItemList(){
		// Must run after CreateContextLayout has inflated the cart layout; the adapter is built
		// from the list read by AccessToDataAchieve.
		allselectiamge = (ImageView) this.findViewById(R.id.lanlavia_cartedit_allselectiamge);
		/** 全选图标 */
		allselectiamge.setOnClickListener(allSelectItem);
		
		/**总金额*/
		lanlavia_cart_Sell = (TextView)this.findViewById(R.id.lanlavia_cart_Sell);
		/**节省金额*/
		lanlavia_cart_Savemoney = (TextView)this.findViewById(R.id.lanlavia_cart_Savemoney);
		
		
		
		MyCartListAdapter = new MyCartListAdapter(context, LanlaviaCartItemlist);
		
		MyCartListAdapter.setChuanzhiChangedListener(new MyCartListAdapter.ChuanzhiChangedListener(){
			@Override
			public void ChuanzhiChanged(boolean Edie) {
				// The adapter can switch edit mode itself; the header label becomes 完成 whatever
				// value it passes.
				isEdie = Edie;
				tv_top_edit.setText("完成");
			}
		});
		
		MyCartListAdapter.setOnItemsEmptyListener(new MyCartListAdapter.OnItemsEmptyListener() {
			public void OnItemEmpty() {
				// When the adapter runs out of items, the totals are reset to zero here, because
				// no price request follows.
				lanlavia_cart_Sell.setText("总金额:￥ 0");
				lanlavia_cart_Savemoney.setText("节省:￥ 0");
			}
		});
		
		MyCartListAdapter.setOneditdialogLenster(AdapterOneditdialogLenster);
		MyCartListAdapter.fillingview();
		MyCartListAdapter.setSelectChangeListener(new MyCartListAdapter.SelectChangedListener() {
			
			@Override
			public void OnSelectChanged() {
				// Each change claims a new request id, even when no request is sent.
				final int requestId = ++priceRequestId;
				if(MyCartListAdapter.selectedList.size() > 0){
					Thread getPriceThread = new Thread(){//获取购物篮价格
						@Override
						public void run() {
							super.run();
							// The result is handed to getPriceHandler, which stores it in
							// LanlaviaCartPriceInfo for the submit button.
							LanlaviaCartPriceInfo result = LanlaviaShoppingUtils.getInstance().getCartPrice(MyCartListAdapter.selectedList);
							// A null result, or one without info, sends nothing, so the totals and
							// priceall keep their previous values.
							if(result != null && result.info != null)
								getPriceHandler.sendMessage(getPriceHandler.obtainMessage(0, requestId, 0, result));
						}
					};
					getPriceThread.start();
				}else{
					lanlavia_cart_Sell.setText("总金额:￥ 0");
					lanlavia_cart_Savemoney.setText("节省:￥ 0");
				}
				// The select-all icon shows as selected only when the selected count equals the
				// size of isStatusitems; for example, 3 of 3 shows selected, while 2 of 3 shows
				// unselected.
				if(MyCartListAdapter.isStatusitems.size() == MyCartListAdapter.selectedList.size())
					allselectiamge.setImageResource(R.drawable.lanlavia_cart_onselect);
				else
					allselectiamge.setImageResource(R.drawable.lanlavia_cart_unselect);
				
				// The checkout label carries the selected count, for example 结算(2) for two items.
				lanlavia_cart_submit.setText("结算(" + MyCartListAdapter.selectedList.size() + ")");
			}
		});
		
		MyCartListAdapter.setonDeleteListener(new MyCartListAdapter.onDeleteListener() {

			@Override
			public void onDeleteSuccess(int result) {
				// Passes the delete result code to editHandler, which decides from it whether to
				// check the network or reload the list.
				editHandler.sendEmptyMessage(result);
			}
		});
		
		ListView DataListView = (ListView)findViewById(R.id.lanlavia_cart_cartitems);
		DataListView.setAdapter(MyCartListAdapter);
		
		
		TextView view = (TextView)findViewById(R.id.lanlavia_cart_itemSell);//金额标识
	}

	@Override
	public void onRefresh() {
		// Clears AccessToData before calling AccessTodata, the same sequence editHandler runs for
		// code 3.
		AccessToData = false;
		AccessTodata();
		MyCartListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore() {
		
	}
	
}
