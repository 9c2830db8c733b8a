/*
 * Shows the user's orders filtered by the "kind" extra, using the "type" extra only to pick a page
 * name. An OrderExpansionView sits inside a pull-to-refresh scroll view that allows pull-up
 * loading only. It reports back through isCreateOverHandler and through listeners for detail,
 * empty and cancel events. Opening an order starts the detail screen with request code 1. A
 * returned "isrefresh" flag rebuilds the list through the Refresh handler. Leaving the screen
 * always goes through FinishThis, which returns result code 3 with a "showpage" index.
 */
package lanlavia.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.lanlaviaOrderListAdapter;
import lanlavia.android.views.OrderExpansionView;

import obneLio.MyScrollView;
import obneLio.PullToRefreshBase;
import obneLio.PullToRefreshScrollView;

/*
 * 我的订单界面
 */
public class Lanlavia_Main_OrderListActivity extends Lanlavia_Base_Activity {
	
	private OrderExpansionView OrderExpansionView;
	RelativeLayout lanlavia_order_contextview;
	private Context context;
	/**
	 * 0 covers both "canceled" and any unrecognised kind.
	 */
	private int kindCode =0;
	private String kind;
	private String type;
	private ExpandableListView lanlavia_order_itemListView; 
	private lanlaviaOrderListAdapter lanlavia_order_itemListViewadapter;
	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;
	private LinearLayout contentLayout;
	/**
	 * The code shown never reads these paging values.
	 */
	private int pageNum = 1,pageCount =10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initData() {
		super.initData();
		context =this;
		// type is set in initPageView, so this relies on initPageView having run first; any other
		// value falls back to the 全部订单 name.
		if(type.equals("待付款"))
		ActivityName = "待付款界面 ";
		else if(type.equals("待发货"))
		ActivityName = "待发货界面 ";
		else if(type.equals("待收货"))
		ActivityName = "待收货界面 ";
		else if(type.equals("已完成"))
		ActivityName = "已完成界面 ";
		else if(type.equals("全部订单"))
		ActivityName = "全部订单界面 ";
		else if(type.equals("退换订单"))
		ActivityName = "退换订单界面 ";
		else
		ActivityName = "全部订单界面 ";
	}
	@Override
	protected void initPageView() {
		kind =getIntent().getStringExtra("kind");
		type =getIntent().getStringExtra("type");
		// kind must be non-null. An unmatched kind keeps kindCode 0 and leaves titleName
		// unchanged.
		if(kind.equals("unpayed")){
			kindCode =1;
			titleName = "待付款订单";
		}
		else if(kind.equals("payed")){
			kindCode =2;
			titleName = "待发货订单";
		}
		else if(kind.equals("finished")){
			kindCode =3;
			titleName = "已完成订单";
		}
		else if(kind.equals("canceled")){
			kindCode =0;
			titleName = "已取消订单";
		}
		else if(kind.equals("returned")){
			kindCode =4;
			titleName = "已退货订单";
		}
		else if(kind.equals("shipped")){
			kindCode =5;
			titleName = "待收货订单";
		}
		else if(kind.endsWith("allorder")){
			kindCode =-1;
			titleName = "我的订单";
		}
		setContentView(R.layout.lanlavia_order_view_layout);
		lanlavia_titleview=(LinearLayout) findViewById(R.id.lanlavia_order_titleview);
		super.setOnBackButtonListener(new Lanlavia_Base_Activity.OnBackButtonListener() {
			
			@Override
			public void OnBackButton() {
				FinishThis(5);
			}
		});
		// Called after the title view is looked up in the inflated layout, so the base class can
		// build the top bar into it.
		super.supersetTopbar();
	}
	@Override
	protected void initViews() {
		super.initViews();
		lanlavia_order_contextview =(RelativeLayout) findViewById(R.id.lanlavia_order_contextLayout);
		setContextView();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Only request code 1 (the order detail screen) is handled. A true "isrefresh"
			// rebuilds the whole list.
			Bundle b =data.getExtras(); //data为订单详情界面回传的Intent
			boolean refresh = b.getBoolean("isrefresh");
			if(refresh){
				Thread getPriceThread = new Thread(){
					public void run() {
						// The worker thread only posts message 1, so setContextView still runs on
						// the thread that owns Refresh.
						Refresh.sendEmptyMessage(1);
					};
				};
				getPriceThread.start();
			}
		default:
			break;
		}
	}
	public void ToastShow(String str){
		Toast.makeText(this, str, 100).show();
	}
	
	public Handler Refresh = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				setContextView();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Each call discards the old list view and creates a new OrderExpansionView and scroll view.
	 * The loading dialog shown here stays up until message 1 reaches isCreateOverHandler.
	 */
	private void setContextView(){
		dia.show();
		lanlavia_order_contextview.removeAllViews();
		OrderExpansionView = new OrderExpansionView(context,kindCode,isCreateOverHandler);
		OrderExpansionView.setOnCheckOrderDetailListener(new OrderExpansionView.OnCheckOrderDetailListener() {
			
			@Override
			public void OnCheckOrderDetatil(String OrderID, String OrderPrice) {
				checkOrderDetail(OrderID, OrderPrice);
			}
		});
		OrderExpansionView.setOnEmptyListener(new OrderExpansionView.OnEmptyListener() {
			@Override
			public void OnEmpty() {
				// An empty list closes the screen with showpage 1 instead of showing an empty
				// view.
				FinishThis(1);
			}
		});
		OrderExpansionView.setOnCancelorderListener(new OrderExpansionView.CancelorderListener() {
			
			@Override
			public void OnCancelAuccess(boolean isSuccess) {
				if(isSuccess){
					// A successful cancel rebuilds the list from scratch through this same method.
					setContextView();
				}
			}
		});
		mPullScrollView = new PullToRefreshScrollView(context);
		RelativeLayout.LayoutParams mPullScrollViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mPullScrollView.setLayoutParams(mPullScrollViewLayoutParams);
		mPullScrollView.setPullRefreshEnabled(false);
		mPullScrollView.setPullLoadEnabled(true);
		mPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
			}

			/**
			 * 上拉加载更多
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				
				OrderExpansionView.LoadMore();
			}

		
		});
		mScrollView = mPullScrollView.getRefreshableView();
		mScrollView.addView(OrderExpansionView);
		lanlavia_order_contextview.addView(mPullScrollView);
		// Called last, after the view and all listeners are attached, so callbacks that arrive
		// while loading find them in place.
		OrderExpansionView.setDataView();
	}
	private void checkOrderDetail(String OrderID,String OrderPrice){
		Intent intent = new Intent();
		intent.putExtra("orderId", OrderID);
		intent.putExtra("orderPrice", OrderPrice);
		intent.setClass(context, LanlaviaOrderDetailActivity.class);
		startActivityForResult(intent, 1);
	}
	
	public void FinishThis(int pageindex){
		Intent resultintent = new Intent();
		Bundle bundle = new Bundle();  
        bundle.putInt("showpage", pageindex);  
        resultintent.putExtras(bundle);
		// The caller receives result code 3; pageindex is 5 for a back press and 1 when the list
		// is empty.
		setResult(3,resultintent);
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes through FinishThis and returns false; menu and home are left unhandled by
		// returning false; every other key goes to the base class.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			 FinishThis(5);
		}else if(keyCode == KeyEvent.KEYCODE_MENU||keyCode == KeyEvent.KEYCODE_HOME) {  
			return false;
	    }else {
	        return super.onKeyDown(keyCode, event);
	    }  
	    
		return false;
	}
	/**
	 * Message codes sent by OrderExpansionView: 1 closes the loading dialog, 2 turns off pull-up
	 * loading when nothing more can load, and 3 ends the current pull-up animation.
	 */
	private Handler isCreateOverHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				dia.cancel();
				break;
			case 2:
				mPullScrollView.setPullLoadEnabled(false);
				break;
			case 3:
				mPullScrollView.onPullUpRefreshComplete();
				break;
			default:
				break;
			}
		}
	};

}
