/*
 * Builds a shopping-cart page with a title bar and edit toggle, one CartGroupItem per brand group,
 * a select-all image, total and savings labels, and a submit button. AccessToDataAchieve loads the
 * brand list, then the Accessdata handler calls FillDataLayout, which rebuilds the groups and
 * selects the items of every group whose brand_id is not "-1". Groups report selection, count and
 * delete changes through the two listener interfaces. Each change edits selectedList and calls
 * startgetPriceThread, whose worker passes the price to getPriceHandler to refresh the labels.
 * CreateTopLayout and CreateContextLayout attach listener fields that CreateAction assigns, so
 * CreateAction has to run first for those clicks to work.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.data.LanlaviaCartBrandItem;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.shopdata.LanlaviaCartPriceInfo;
import lanlavia.android.views.CartGroupItem;

import java.util.ArrayList;

public class Lanlavia_Main_cartpage_V2 extends Lanlavia_Main_Basepage {
	private TextView tv_top_edit;
	/**
	 * False while the cart is in normal mode. EditeItem flips it after updating the groups, so it
	 * always describes the state the tap just produced.
	 */
	private boolean isEditSatus = false;
	private View.OnClickListener EditeItem;
	private Button lanlavia_cart_submit;
	private View.OnClickListener lanlavia_cart_submit_clicklistener;
	private ImageView lanlavia_cartedit_allselectiamge;
	private View.OnClickListener lanlavia_cartedit_allselectiamge_clicklistener;
	/**
	 * Holds the argument for the next ToAllSelect call rather than the current state. After
	 * FillDataLayout calls ToAllSelect(false) it becomes true, so the first tap on the image calls
	 * ToAllSelect(true) and clears everything. ChangeCartPageAllSelectStatus also sets it from the
	 * groups' own select-all states.
	 */
	private boolean isAllSelect = true;
	private LinearLayout cartcontentLayout;
	private ArrayList<LanlaviaCartBrandItem> LanlaviaCartBrandItemlist;
	private ArrayList<CartGroupItem> CartGroupItemList;
	private TextView lanlavia_cart_Sell, lanlavia_cart_Savemoney;
	public Lanlavia_Main_cartpage_V2(Context con, Handler _CreateLayoutHandler) {
		super(con, _CreateLayoutHandler);

	}

	@Override
	public void CreateAction() {
		// Toggles every group between edit and normal mode and swaps the label between "完成" and
		// "编辑".
		EditeItem = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isEditSatus) {
					tv_top_edit.setText("完成");
					for (CartGroupItem cgi : CartGroupItemList) {
						cgi.toGroupEdit();
					}
					
				} else {
					tv_top_edit.setText("编辑");
					for (CartGroupItem cgi : CartGroupItemList) {
						cgi.FinishedEdit();
					}
				}
				isEditSatus = !isEditSatus;
			}
		};

		// Replaces the stored price info with every message it receives, but changes the labels
		// and priceall only when lackGoods is null or empty. With price 120.5 and discount 20.5,
		// priceall becomes 100.0 and the total reads "总金额:￥100.00". The savings label shows the
		// discount without formatting. A non-positive price sets priceall to -1, which blocks
		// submit.
		getPriceHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
					LanlaviaCartPriceInfo = (LanlaviaCartPriceInfo) msg.obj;
					if(LanlaviaCartPriceInfo.lackGoods == null || LanlaviaCartPriceInfo.lackGoods.length() == 0){
						if(LanlaviaCartPriceInfo.price > 0){
							priceall = LanlaviaCartPriceInfo.price - LanlaviaCartPriceInfo.discount;
							lanlavia_cart_Sell.setText("总金额:￥"+ String.format("%.2f", LanlaviaCartPriceInfo.price - LanlaviaCartPriceInfo.discount));
							lanlavia_cart_Savemoney.setText("节省:￥" + LanlaviaCartPriceInfo.discount);							
						}
						else{
							priceall = -1;
							lanlavia_cart_Sell.setText("总金额:￥ " + 0.0);
							lanlavia_cart_Savemoney.setText("节省:￥ " + 0.0);
						}
					}
					
			}
			
		};
		
		// Runs once data has been loaded. It builds the groups, then shows the non-scrolling
		// content layout and hides the scroll view and the no-data layout.
		Accessdata = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				FillDataLayout();

				isFristFill = false;
				lanlavia_HomePage_NoScrollContextLayout.setVisibility(View.VISIBLE);
				scrollview.setVisibility(View.GONE);
				lanlavia_HomePage_NoDataContextLayout.setVisibility(View.GONE);
			}
			 
		 };

		lanlavia_cartedit_allselectiamge_clicklistener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToAllSelect(isAllSelect);
			}
		};

		// Submit needs a non-empty selection and priceall above zero. priceall starts at 0 and
		// becomes -1 after a zero price, so the order screen opens only after a positive price has
		// been handled. The stored price info is sent as it was last set by getPriceHandler.
		lanlavia_cart_submit_clicklistener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {			
					Intent intent = new Intent();
					Bundle bd = new Bundle();
					if (selectedList.size() > 0 && priceall >0) {
						bd.putSerializable("itemList", getSelectBrandList());
						bd.putSerializable("priceInfo", LanlaviaCartPriceInfo);
						bd.putBoolean("isFromCart", true);
						bd.putInt("gwlx", 2);
						intent.putExtras(bd);
						intent.setClass(context, Hand_Confirm_OrderActivity.class);
						context.startActivity(intent);
					}else{
						android.widget.Toast.makeText(context, "请选择商品", 1000).show();
					}

			}
		};
		
		// Receives selection and count changes from the CartGroupItem instances built in
		// getGroupLayout.
		ChangeNumGetPriceListener = new ChangeNumGetPriceListener() {

			
			@Override
			public void ChangeNumGetPrice(ArrayList<LanlaviaCartItem> removeList,
					boolean action) {
				// Adds or removes a whole batch of items, skipping items already added or already
				// absent, then asks for a new price.
				if(action){
					for(LanlaviaCartItem hci : removeList){
						 if(!selectedList.contains(hci)){
							 selectedList.add(hci);
						 }
					}
				}else{
					for(LanlaviaCartItem hci : removeList){
						 if(selectedList.contains(hci)){
							 selectedList.remove(hci);
						 }
					}
				}
				
				startgetPriceThread();
			}

			@Override
			public void ChangeNumGetPrice(LanlaviaCartItem removeitem,
					boolean action,boolean isChangeCount) {
				// A count change leaves the selection as it is and only asks for a new price.
				// Otherwise action decides between adding and removing the item.
				if(action && !isChangeCount){
					selectedList.add(removeitem);
				}else if(!action && !isChangeCount){
					selectedList.remove(removeitem);
				}
				startgetPriceThread();
			
			}		
		};
		
		OnCartPageDeleteItemListener = new OnCartPageDeleteItemListener() {
			
			@Override
			public void OnCartPageDeleteItem(LanlaviaCartItem removeitem) {
				 // Deleting an unselected item does not change the total, so no price request is
				 // made.
				 if(selectedList.contains(removeitem)){
					 selectedList.remove(removeitem);
					 startgetPriceThread();
				 }
			}
		};

	}

	public ChangeNumGetPriceListener ChangeNumGetPriceListener;
	public interface ChangeNumGetPriceListener{
		public void ChangeNumGetPrice(ArrayList<LanlaviaCartItem> removeList,boolean action);
		public void ChangeNumGetPrice(LanlaviaCartItem removeitem,boolean action,boolean isChangeCount);
	}
	
	public OnCartPageDeleteItemListener OnCartPageDeleteItemListener;
	public interface OnCartPageDeleteItemListener{
		public void OnCartPageDeleteItem(LanlaviaCartItem removeitem);
	}
	
	/**
	 * true clears the selection in every group and in selectedList. false tells every group to
	 * select and fills selectedList with the items of all brands except brand_id "-1". Either way
	 * isAllSelect is set to the opposite of the argument and the price is refetched. An empty
	 * selection zeroes the labels without a fetch.
	 */
	public void ToAllSelect(boolean _isAllSelect) {
		if (_isAllSelect) {
			lanlavia_cartedit_allselectiamge
					.setImageResource(R.drawable.lanlavia_cart_unselect);
			for(CartGroupItem cgi:CartGroupItemList){
				cgi.ChangeSelectFromcartPage(true);
			}
			selectedList.clear();
		} else {
			lanlavia_cartedit_allselectiamge
					.setImageResource(R.drawable.lanlavia_cart_onselect);
			for(CartGroupItem cgi:CartGroupItemList){
				cgi.ChangeSelectFromcartPage(false);
			}
			selectedList.clear();
			for(LanlaviaCartBrandItem chbi : LanlaviaCartBrandItemlist){
				if(!chbi.brand_id.equalsIgnoreCase("-1")){
					for (LanlaviaCartItem hci : chbi.LanlaviaCartItemlist) {
						selectedList.add(hci);
					}
				}
			}
			
		}
		isAllSelect = !_isAllSelect;
		
		startgetPriceThread();
		
	}
	
	/**
	 * Builds new brand groups that hold only the selected items, in the order of the loaded brand
	 * list. Items are matched by goodsId, tags and productId, ignoring case, rather than by object
	 * identity. For example, brand A with items x and y and only y selected yields one group A
	 * containing y. Brands with no match are left out.
	 */
	public ArrayList<LanlaviaCartBrandItem> getSelectBrandList(){
		ArrayList<LanlaviaCartBrandItem> resultList = new ArrayList<LanlaviaCartBrandItem>();
		for(LanlaviaCartBrandItem hcbi : LanlaviaCartBrandItemlist){
			LanlaviaCartBrandItem resultBrand = new LanlaviaCartBrandItem();
			for(LanlaviaCartItem hci : hcbi.LanlaviaCartItemlist){
				for(LanlaviaCartItem SelectHci : selectedList){
					if(hci.goodsId.equalsIgnoreCase(SelectHci.goodsId) && hci.tags.equalsIgnoreCase(SelectHci.tags)
							&& hci.productId.equalsIgnoreCase(SelectHci.productId)){
						resultBrand.LanlaviaCartItemlist.add(hci);
					}
				}
			}
			if(resultBrand.LanlaviaCartItemlist.size() > 0){
				resultBrand.brand_id = hcbi.brand_id;
				resultBrand.brand_name = hcbi.brand_name;
				resultList.add(resultBrand);
			}
		}
		return resultList;
	}

	/**
	 * Null until FillDataLayout creates it, so the listeners, ToAllSelect and startgetPriceThread
	 * depend on a fill having happened.
	 */
	private ArrayList<LanlaviaCartItem> selectedList;
	@Override
	public boolean AccessToDataAchieve() {
		// The old list is cleared before the reference is replaced. A null result from the
		// shopping utility leaves the field null, returns false and leaves AccessToData unchanged.
		if (LanlaviaCartBrandItemlist != null) {
			LanlaviaCartBrandItemlist.clear();
		}

		LanlaviaCartBrandItemlist = LanlaviaShoppingUtils.getInstance()
				.getCartList_v2();

		if (LanlaviaCartBrandItemlist == null) {
			return false;
		} else {
			AccessToData = true;
		}
		return true;
	}

	@Override
	protected void CreateTopLayout() {
		super.CreateTopLayout();
		// 购物车title
		TextView topbartitle = new TextView(context);
		topbartitle.setText("购 物 车");
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(topTextSize);
		RelativeLayout.LayoutParams topbartitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topbartitle.setLayoutParams(topbartitleParams);

		// 购物车编辑
		tv_top_edit = new TextView(context);
		tv_top_edit.setText("编辑");
		tv_top_edit.setTextColor(Color.WHITE);
		tv_top_edit.setTextSize(topTextSize);
		RelativeLayout.LayoutParams tv_top_editParams = new RelativeLayout.LayoutParams(
				80, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tv_top_editParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tv_top_editParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tv_top_editParams.rightMargin = 20;
		tv_top_edit.setOnClickListener(EditeItem);
		tv_top_edit.setLayoutParams(tv_top_editParams);

		lanlavia_HomePage_TopLayout.addView(topbartitle);
		lanlavia_HomePage_TopLayout.addView(tv_top_edit);
	}

	@Override
	public void CreateContextLayout() {
		// Inflates the cart layout into the non-scrolling container, then looks up the submit
		// button, price labels, select-all image and group container, and attaches the click
		// listeners made in CreateAction.
		lanlavia_HomePage_NoScrollContextLayout
				.addView(View.inflate(context, R.layout.lanlavia_cartview_layout_v2,
						null));

		lanlavia_cart_submit = (Button) findViewById(R.id.lanlavia_cart_submit);
		lanlavia_cart_submit.setOnClickListener(lanlavia_cart_submit_clicklistener);

		lanlavia_cart_Sell = (TextView) findViewById(R.id.lanlavia_cart_Sell);
		lanlavia_cart_Savemoney = (TextView) findViewById(R.id.lanlavia_cart_Savemoney);

		lanlavia_cartedit_allselectiamge = (ImageView) findViewById(R.id.lanlavia_cartedit_allselectiamge);
		lanlavia_cartedit_allselectiamge
				.setOnClickListener(lanlavia_cartedit_allselectiamge_clicklistener);

		cartcontentLayout = (LinearLayout) lanlavia_HomePage_NoScrollContextLayout
				.findViewById(R.id.lanlavia_cart_ContextLayout);
	}

	
	/**
	 * Each fill discards the old selection and group views and starts again from the loaded brand
	 * list. Each group reports changes in its own select-all state so the page image can follow.
	 * The closing ToAllSelect(false) selects every eligible item and starts a price request.
	 */
	public void FillDataLayout() {
		cartcontentLayout.removeAllViews();
		selectedList = new ArrayList<LanlaviaCartItem>();
		CartGroupItemList = new ArrayList<CartGroupItem>();
		if (LanlaviaCartBrandItemlist != null) {
			for (LanlaviaCartBrandItem chbi : LanlaviaCartBrandItemlist) {
				CartGroupItem cgi = getGroupLayout(chbi);
				cgi.setchangeGroupAllSelectinterface(new CartGroupItem.changeGroupAllSelectinterface() {
					
					@Override
					public void changeAllSelect() {
						ChangeCartPageAllSelectStatus();
					}
				});
				CartGroupItemList.add(cgi);
				cartcontentLayout.addView(cgi);
			}
			ToAllSelect(false);
		}
	}

	private Handler getPriceHandler;
	private Thread getPriceThread;
	public CartGroupItem getGroupLayout(LanlaviaCartBrandItem chbi) {
		// Hands the page's two listeners to the group, which is how group events reach
		// selectedList and the price request.
		CartGroupItem resultLayout = new CartGroupItem(context, chbi,ChangeNumGetPriceListener,OnCartPageDeleteItemListener);
		return resultLayout;
	}

	public void ChangeCartPageAllSelectStatus() {
		// Sets the page image and isAllSelect from whether every group is fully selected.
		if (getCartPageAllSelect()) {
			lanlavia_cartedit_allselectiamge
					.setImageResource(R.drawable.lanlavia_cart_onselect);
			isAllSelect =true;
		} else {
			lanlavia_cartedit_allselectiamge
					.setImageResource(R.drawable.lanlavia_cart_unselect);
			isAllSelect =false;
		}
	}

	public boolean getCartPageAllSelect() {
		boolean result = true;
		// Stops at the first group that is not fully selected. An empty group list yields true.
		for (CartGroupItem cgi : CartGroupItemList) {
			if (!cgi.isallselect()) {
				result = false;
				break;
			}
		}
		return result;
	}
	
	public void ToEdit(){

	}

	
	private boolean isFristFill =true;
	/**
	 * 0 before any price arrives, -1 after a non-positive price, otherwise price minus discount.
	 * Clearing the selection resets the labels but leaves this value as it was.
	 */
	private float priceall = 0;
	public void startgetPriceThread(){
		// Every call with a non-empty selection starts its own worker thread. A call with an empty
		// selection only resets both labels to 0.0.
		if (selectedList.size() > 0) {
			// The worker reads a copy taken here, so taps while it runs do not change its list.
			final ArrayList<LanlaviaCartItem> selection = new ArrayList<LanlaviaCartItem>(selectedList);
			getPriceThread =new Thread(){
				@Override
				public void run() {
					super.run();
					LanlaviaCartPriceInfo info = LanlaviaShoppingUtils
							.getInstance()
							.getCartPrice(selection);

					// A null result or null info field counts as a failure, and neither the stored
					// price info nor priceall is touched.
					if (info != null
							&& info.info != null) {
						// The handler was created in CreateAction without a Looper argument, so it
						// is bound to that thread's Looper; the price is stored and the labels are
						// updated there rather than on this worker.
						getPriceHandler.obtainMessage(0, info).sendToTarget();
					} else{
						// The toast is shown on the handler's thread, so this worker needs no
						// Looper and ends here.
						getPriceHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "获取总价信息失败", 300)
										.show();
							}
						});
					}
				}
			
			};
			getPriceThread.start();
		}else{
			lanlavia_cart_Sell.setText("总金额:￥ " + 0.0);
			lanlavia_cart_Savemoney.setText("节省:￥ " + 0.0);
		}
	}
	
	/**
	 * Inside this class, the name LanlaviaCartPriceInfo refers to this field rather than the type.
	 * Each successful fetch replaces it through getPriceHandler, on the UI thread.
	 */
	private LanlaviaCartPriceInfo LanlaviaCartPriceInfo = new LanlaviaCartPriceInfo();
	
}
