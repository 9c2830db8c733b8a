/*
 * Builds every row of a shopping-cart list up front and keeps the quantity and check state of
 * valid items in step with a server. fillingview turns the cart items into ready views: valid
 * items first, in the same order as isStatusitems, then a gray header with a clear button and the
 * invalid rows when any item is invalid; an empty cart gets a single placeholder instead. getView
 * only hands these views back. Row taps toggle selection in selectedList, and the quantity buttons
 * call the server on a worker thread and post the result to a Handler that updates the row.
 * Callers learn of changes through the listener interfaces, most of which are called without a
 * null check and so must be registered before those paths run.
 */
package lanlavia.android.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.MyImageLoader;
import lanlavia.android.views.QuickAction;
import lanlavia.android.views.QuickAction.OnActionItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row positions are stored as view tags and index views; for valid rows they also index
 * isStatusitems, because fillingview appends to both lists together.
 */
public class MyCartListAdapter extends BaseAdapter
{
	private Context context;
	private MyImageLoader myImageLoader;
	/**
	 * Full cart as last passed in, valid and invalid items alike; fillingview reads it and getItem
	 * indexes it directly.
	 */
	public List<LanlaviaCartItem> items;
	/**
	 * Prebuilt row views in display order; getCount and getView read only this list, and
	 * fillingview never calls notifyDataSetChanged itself.
	 */
	private List<View> views;
	/**
	 * Valid items only (isStatus true), rebuilt on each fill; entry i is the item shown by views
	 * entry i for every valid row.
	 */
	public List<LanlaviaCartItem> isStatusitems;
	private boolean isBianJ = false;
	private Map<View, Integer> map = new HashMap<View, Integer>();
	private SelectChangedListener SelectChangedListener;
	private OnItemsEmptyListener OnItemsEmptyListener;
	public onDeleteListener onDeleteListener;
	public OneditdialogLenster OneditdialogLenster;
	/**
	 * Checked valid items; rebuilt by setBianjSelect and changed by the check area, quantity
	 * handler and select-all methods.
	 */
	public ArrayList<LanlaviaCartItem> selectedList;
	/**
	 * Read by fillingview: when true, valid rows open with the editable quantity layout, otherwise
	 * with the read-only x count.
	 */
	public boolean isEdie = false;
	/**
	 * Quantity view of the row most recently switched into edit mode by ZhuangTaiImageListener.
	 */
	private TextView amountShow;
	/**
	 * Reassigned for each valid row in fillingview, so after a fill it refers to the last valid
	 * row built.
	 */
	private TextView amountShoww;
	/**
	 * Step used by the last quantity button press: +1 for plus, -1 for minus.
	 */
	private int amountDelta;
	/**
	 * Item of the row last long-pressed; the delete thread reads this field when it runs, not when
	 * it is started.
	 */
	public LanlaviaCartItem cliccartkitem;
	private File viewfile;
	private ViewGroup.LayoutParams para;
	private View getview;
	EditText lanlavia_cart_count;
	private ChuanzhiChangedListener ChuanzhiChangedListener;
	private String ItemControlname;
	/**
	 * Message codes for handlers; CUANCPAY_SUCCESS is also the code passed to onDeleteListener
	 * after a successful delete.
	 */
	private static final int PAY_SUCCESS = 0;
	private static final int PAY_FAILUIE = 1;
	private static final int PAY_SERVER = 2;
	private static final int CUANCPAY_SUCCESS = 3;
	/**
	 * Set to the tag of the quantity field the user last lifted a finger on; -1 until then.
	 */
	private int index = -1;
	/**
	 * Only stores the list; no rows exist and getCount returns 0 until RefreshItem or fillingview
	 * runs.
	 */
	public MyCartListAdapter(Context ctx, ArrayList<LanlaviaCartItem> cartItems)
	{
		this.context = ctx;
		myImageLoader = new MyImageLoader(ctx);
		views = new ArrayList<View>();
		selectedList = new ArrayList<LanlaviaCartItem>();
		this.items = cartItems;
	}

	@Override
	public int getCount()
	{
		return views.size();
	}
	
	/**监听*/
	public void setOnItemsEmptyListener(OnItemsEmptyListener listener)
	{
		this.OnItemsEmptyListener = listener;
	}
	
	public void setonDeleteListener(onDeleteListener listener)
	{
		this.onDeleteListener = listener;
	}
	
	public void setOneditdialogLenster(OneditdialogLenster listener)
	{
		this.OneditdialogLenster = listener;
	}
	
	public interface OnItemsEmptyListener
	{
		void OnItemEmpty();
	}
	
	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is ignored and each position returns the same prebuilt view, so rows are not
		// recycled and state set on them persists between scrolls.
		return views.get(position);
	}
	
	/**
	 * Replaces the cart and rebuilds all rows; the list widget still has to be refreshed for the
	 * new views to show.
	 */
	public void RefreshItem(List<LanlaviaCartItem> LanlaviaCartItemlist)
	{
		this.items = LanlaviaCartItemlist;
		fillingview();	
	}
	
	/**
	 * Rebuilds views from items. Valid items become full rows; if any item is invalid, a header
	 * and the invalid rows follow them; null or empty items give one placeholder and call
	 * OnItemsEmptyListener, which must be set.
	 */
	public void fillingview()
	{
		views.clear();
		boolean isHaveNull = false;
		int cnetertextNum = 0;
		if(items != null && items.size() > 0)
		{
			// Appended in step with views below, which keeps the two lists indexed alike for valid
			// rows.
			isStatusitems = new ArrayList<LanlaviaCartItem>();
			for (int i = 0; i < items.size(); i++)
			{
				final LanlaviaCartItem h = items.get(i);
				if(h.isStatus)
				{
					isStatusitems.add(h);
					View itemview = new View(context);
					itemview = View.inflate(context, R.layout.hand_adapter_listview_cart, null);
					final ImageView lanlavia_cart_itemimage = (ImageView) itemview.findViewById(R.id.lanlavia_cart_itemimage);//商品图片imageview
					myImageLoader.downLoad(h.imgUrl, lanlavia_cart_itemimage, context);//商品图片设置
				
					final TextView lanlavia_cart_itemtext = (TextView) itemview.findViewById(R.id.lanlavia_cart_itemtext);//商品名称
					lanlavia_cart_itemtext.setText(h.goodsName);
					
					final TextView lanlavia_cart_itemPrice  = (TextView) itemview.findViewById(R.id.lanlavia_cart_itemPrice); //商品价格
					lanlavia_cart_itemPrice.setText("小计:￥"+h.price);
					
					final TextView lanlavia_cart_iteminfo = (TextView) itemview.findViewById(R.id.lanlavia_cart_iteminfo); //商品说明描述
					lanlavia_cart_iteminfo.setText(h.tags+"");
					
					// 数量的获取
					final LinearLayout tex=(LinearLayout) itemview.findViewById(R.id.lanlavia_cart_sulxx);
					final LinearLayout tex2=(LinearLayout) itemview.findViewById(R.id.lanlavia_cart_sulxunzxx);
					final TextView lanlavia_cart_itemSubtotal =(TextView)itemview.findViewById(R.id.lanlavia_cart_item);
						
						
					//允许编辑
					amountShoww=(TextView)itemview.findViewById(R.id.amountShow);//数量显示
					// Tagged with the index in items, which equals the row index only while no
					// invalid item comes before this one; ZhuangTaiImageListener re-tags it with
					// the row index before any handler message reads it.
					amountShoww.setTag(i);
					amountShoww.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
					// Only records which quantity field was touched; returning false lets the
					// field handle the touch as usual.
					amountShoww.setOnTouchListener(new OnTouchListener() {
						
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) {
								index =Integer.valueOf(v.getTag().toString());
							}
							return false;
						}
					});
					
					if(amountShoww instanceof Spannable)
					{
						
						Spannable spanText = (Spannable)amountShoww;
						Selection.setSelection(spanText, amountShoww.length());
					}
					// Edit mode shows the amount in the editable layout; otherwise the read-only
					// layout shows it as x followed by the count, e.g. x3.
					if(isEdie)
					{
						tex.setVisibility(View.GONE);
						tex2.setVisibility(View.VISIBLE);
						amountShoww.setText(h.amount+"");
					}else
					{
						tex.setVisibility(View.VISIBLE);
						tex2.setVisibility(View.GONE);
						lanlavia_cart_itemSubtotal.setText("x"+h.amount);
					}
					
					// Valid rows get the long-press menu; invalid rows built below get a tap that
					// opens the product page instead.
					itemview.setOnLongClickListener(itemlongclick);
					itemview.setTag(h);
					views.add(itemview);
				}else
				{
					cnetertextNum ++;											
					isHaveNull = true;
				}
				// Called after each item, so by the end of the loop every valid row has its
				// listeners and check icon; the header and invalid rows added after the loop are
				// not passed through either method.
				setImageChecked();
				setBianjSelect();
				
			}
			if(isHaveNull)
			{
				RelativeLayout CenterLayout = new RelativeLayout(context);
				CenterLayout.setBackgroundColor(Color.rgb(212, 212, 212));
				// Row height is 50 multiplied by AppOverallData.getDpValue(); with a value of 2
				// this gives 100 px.
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, (int)(50 * AppOverallData.getDpValue()));
				CenterLayout.setLayoutParams(params);
				CenterLayout.setPadding((int)(20 * AppOverallData.getDpValue()), 0, (int)(10 * AppOverallData.getDpValue()), 0);
				
				TextView centertextshow = new TextView(context);
				centertextshow.setTextSize(18);
				centertextshow.setTextColor(Color.rgb(150, 150, 150));
				// Shows how many items are invalid, e.g. three invalid items give 无效商品(3).
				centertextshow.setText("无效商品(" + cnetertextNum + ")");
				RelativeLayout.LayoutParams centertextlayoutparams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				centertextlayoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				centertextlayoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
				centertextshow.setLayoutParams(centertextlayoutparams);
				CenterLayout.addView(centertextshow);
				
				Button centerbutton = new Button(context);
				centerbutton.setBackgroundColor(Color.rgb(238, 238 , 238));
				centerbutton.setTextSize(16);
				centerbutton.setTextColor(Color.rgb(150, 150, 150));
				centerbutton.setPadding((int)(20 * AppOverallData.getDpValue()), (int)(6 * AppOverallData.getDpValue()), (int)(20 * AppOverallData.getDpValue()), (int)(6 * AppOverallData.getDpValue()));
				RelativeLayout.LayoutParams centerbuttonlayoutparams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				centerbuttonlayoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				centerbuttonlayoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
				centerbutton.setText("清空");
				centerbutton.setLayoutParams(centerbuttonlayoutparams);
				// The header goes into views before the invalid rows, so it sits directly above
				// them.
				views.add(CenterLayout);
				CenterLayout.addView(centerbutton);
				// Handles the press by hand: DOWN darkens the button, UP and CANCEL restore it,
				// and only UP clears; returning true consumes every event, so no click listener
				// fires.
				centerbutton.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction())
						{
						case MotionEvent.ACTION_UP:
							v.setBackgroundColor(Color.rgb(238, 238, 238));
							//清空数据
							
							for(LanlaviaCartItem h:items)
							{
								if(!h.isStatus)
								{
									final String goodsid = h.goodsId;
									final String productid = h.productId;
									// One thread per invalid item; each successful delete calls
									// onDeleteListener on its own worker thread, so the listener
									// can run several times per tap and must move any UI work to
									// the main thread.
									Thread delThread = new Thread()
									{
										@Override
										public void run()
										{
											super.run();
											if(LanlaviaShoppingUtils.getInstance().deleteCartItemAmount(goodsid, productid))
											{
												onDeleteListener.onDeleteSuccess(CUANCPAY_SUCCESS);
											}
										}
									};
									delThread.start();									
								}
							}
							break;
						case MotionEvent.ACTION_CANCEL:
							v.setBackgroundColor(Color.rgb(238, 238, 238));
							break;
						case MotionEvent.ACTION_DOWN:
							v.setBackgroundColor(Color.rgb(200, 200, 200));
							break;
						default:
							break;
						}
						return true;
					}
				});
				
			
				// Invalid rows reuse the same layout but keep the fixed x count, hide the check
				// area and open the product page on tap.
				for(LanlaviaCartItem h:items)
				{
					if(!h.isStatus)
					{
						View itemview = new View(context);
						itemview = View.inflate(context, R.layout.hand_adapter_listview_cart, null);
						ImageView lanlavia_cart_itemimage = (ImageView) itemview.findViewById(R.id.lanlavia_cart_itemimage);//商品图片imageview
						myImageLoader.downLoad(h.imgUrl, lanlavia_cart_itemimage, context);//商品图片设置
						
						TextView lanlavia_cart_itemtext = (TextView) itemview.findViewById(R.id.lanlavia_cart_itemtext);//商品名称
						lanlavia_cart_itemtext.setText(h.goodsName);
						
						TextView lanlavia_cart_itemPrice  = (TextView) itemview.findViewById(R.id.lanlavia_cart_itemPrice); //商品价格
						lanlavia_cart_itemPrice.setText("小计:￥"+h.price);
						
						TextView lanlavia_cart_iteminfo = (TextView) itemview.findViewById(R.id.lanlavia_cart_iteminfo); //商品说明描述
						lanlavia_cart_iteminfo.setText(h.tags+"");
						
						final TextView lanlavia_cart_itemSubtotal =(TextView)itemview.findViewById(R.id.lanlavia_cart_item);
						lanlavia_cart_itemSubtotal.setText("x"+h.amount);
						
						itemview.setOnClickListener(itemclick);
						
						LinearLayout changeview = (LinearLayout)itemview.findViewById(R.id.lanlavia_cart_checkedlayout);
						changeview.setVisibility(View.GONE);
						
						itemview.setTag(h);
						views.add(itemview);
					}		
				}
			}
		}
		else {
			// Reached for null or empty items; the empty listener is called before the placeholder
			// is built and must be registered.
			OnItemsEmptyListener.OnItemEmpty();
			RelativeLayout isimptylayout = new RelativeLayout(context);
			// Placeholder is half the screen height tall, with a square image half the screen
			// width on each side.
			isimptylayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,(int)(AppOverallData.screenHeight/2)));
			isimptylayout.setGravity(Gravity.CENTER);
			isimptylayout.setBackgroundColor(Color.rgb(255, 255, 255));
		
			ImageView isempty = new ImageView(context);
			isempty.setImageResource(R.drawable.lanlavia_cart_empty);
			isempty.setLayoutParams(new AbsListView.LayoutParams( AppOverallData.screenWidth /2, AppOverallData.screenWidth /2));											
			isimptylayout.addView(isempty);
			
			views.add(isimptylayout);
		}
	}
	/**
	 * Shows a QuickAction anchored on the row. Action id 1 opens a dialog and passes the item to
	 * OneditdialogLenster if one is set; any other id deletes the item on the server in a
	 * background thread and reports CUANCPAY_SUCCESS to onDeleteListener on success. Returning
	 * true stops a normal click from following the long press.
	 */
	OnLongClickListener itemlongclick = new OnLongClickListener() {
		
		public boolean onLongClick(View v) {
			
			
			ActionItem editItem = new ActionItem(1, null, R.drawable.lanlavia_cart_editunclick);
			ActionItem acceptItem = new ActionItem(2, null, R.drawable.lanlavia_cart_deleteunclick);
			
			QuickAction mQuickAction = new QuickAction(context);
			// The row tag is the cart item set in fillingview.
			cliccartkitem=(LanlaviaCartItem)v.getTag();
			mQuickAction.addActionItem(acceptItem);
			mQuickAction.setOnActionItemClickListener(new OnActionItemClickListener()
			{
				@Override
				public void onItemClick(QuickAction quickAction, int pos, int actionId)
				{
					@SuppressWarnings("unused")
					ActionItem actionItem = quickAction.getActionItem(pos);
					if(actionId==1)
					{
						Dialog editdialog = new Dialog(context, R.style.TANCStyle);
						if (OneditdialogLenster != null) 
						{
							OneditdialogLenster.Oneditdialog(cliccartkitem);
						}
						editdialog.show();						
					}else
					{
						Thread delThread = new Thread(){
							@Override
							public void run(){
								super.run();
								if(LanlaviaShoppingUtils.getInstance().deleteCartItemAmount(cliccartkitem.goodsId, cliccartkitem.productId)){
									onDeleteListener.onDeleteSuccess(CUANCPAY_SUCCESS);
								}
							}	
						};
						delThread.start();
						
					}
						
				}

			});
			mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
				public void onDismiss() {
				}
			});
			mQuickAction.show(v);
			return true;
		}
	};
	
	/**
	 * Created along with the adapter, so it runs on the looper of the thread that built the
	 * adapter; the quantity threads post here so that views are only changed on that thread.
	 */
	private Handler handlers = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			NetWorkUtils nwu = new NetWorkUtils(context);
			switch(msg.what)
			{
				case PAY_SUCCESS:
					TextView view = (TextView)msg.obj;
					// The new quantity is the value that was sent to the server, carried in
					// arg1. For example, "3" with +1 becomes 4.
					int shul = msg.arg1;
					// A negative target is shown as 1, e.g. -2 becomes 1; zero is kept as it is.
					if(shul < 0)
					{
						shul = 1;
					}
					view.setText(String.valueOf(shul));
					int checkindex =Integer.valueOf(view.getTag().toString());
					// The tag on the amount view is a row position. It indexes views and
					// isStatusitems.
					if(((LanlaviaCartItem)views.get(checkindex).getTag()).isChecked)
					{
						// With an empty selectedList the stored amount is left as it was, but the
						// listener is still notified.
						if(selectedList.size() > 0)
						{					
							LanlaviaCartItem selectitem = isStatusitems.get(checkindex);
							if(selectitem != null)
							{
								selectitem.amount = shul;
							}
						}
						SelectChangedListener.OnSelectChanged();
					}else
					{
						// A row whose quantity changed while unchecked becomes checked with the
						// new amount, is added to selectedList and its icon is redrawn.
						LanlaviaCartItem selectitem = isStatusitems.get(checkindex);
						selectitem.isChecked = true;
						selectitem.amount = shul;
						selectedList.add(selectitem);
						((ImageView)views.get(checkindex).findViewById(R.id.lanlavia_cart_isSelect)).setImageResource(R.drawable.lanlavia_cart_onselect);
						SelectChangedListener.OnSelectChanged();
					}
					break;
				// Result code 1: with no network a generic server error is shown, otherwise the
				// failure is reported as insufficient stock.
				case PAY_FAILUIE:
					if(!nwu.getNetWorkStatus())
					{
						new AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.error)).setMessage(context.getResources().getString(R.string.server_errormessage)).show();
					}else
					{
						new AlertDialog.Builder(context).setTitle("修改数量失败").setMessage("存货数量不足").show();
					}
					break;
				// Any other result code shows a message only when the network is down; with a
				// connection nothing is shown.
				case PAY_SERVER:
					if(!nwu.getNetWorkStatus())
					{
						new AlertDialog.Builder(context).setTitle("删除失败").setMessage("服务器错误").show();
					}
					break;
				// Reads the amount from the view's text rather than from arg1, and for a checked
				// row looks the item up in selectedList at the row position.
				case CUANCPAY_SUCCESS:
					TextView view2 = (TextView)msg.obj;
					int shull = Integer.valueOf(view2.getText().toString());
					int checkindexx =Integer.valueOf(view2.getTag().toString());
					if(((LanlaviaCartItem)views.get(checkindexx).getTag()).isChecked)
					{
						if(selectedList.size() > 0)
						{					
							LanlaviaCartItem selectitem = selectedList.get(checkindexx);
							if(selectitem != null)
							{
								selectitem.amount = shull;
							}
						}
						SelectChangedListener.OnSelectChanged();
					}
					else
					{
						// The row's item becomes checked with the shown amount here, but it is not
						// added to selectedList and its icon is left unchanged.
						LanlaviaCartItem selectitem = isStatusitems.get(checkindexx);
						selectitem.isChecked = true;
						selectitem.amount = shull;
						SelectChangedListener.OnSelectChanged();
					}
					break;
					
			}
		}
	};
	
	/**
	 * Receives CUANCPAY_SUCCESS after a server delete succeeds; it is called on a worker thread.
	 */
	public interface onDeleteListener
	{
		public void onDeleteSuccess(int result);
	}
	/**
	 * Receives the long-pressed item when the action with id 1 is chosen.
	 */
	public interface OneditdialogLenster
	{
		public void Oneditdialog(LanlaviaCartItem cartItem);
	}
	/**
	 * Attached only to invalid rows; opens the product display screen with the item's goodsId in
	 * the goodsId extra.
	 */
	OnClickListener itemclick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(context, Lanlavia_Commodity_DisplayActivity.class);
			intent.putExtra("goodsId", ((LanlaviaCartItem)v.getTag()).goodsId);
			context.startActivity(intent);			
		}
	};
	
	/**
	 * Attached by setImageChecked to each valid row's check area, whose tag is the row index.
	 * Flips the item's isChecked flag, swaps the icon, adds or removes the matching isStatusitems
	 * entry in selectedList and notifies SelectChangedListener. The icon is searched only inside
	 * the tapped area.
	 */
	public View.OnClickListener CheckedImageListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int checkindex =Integer.valueOf(v.getTag().toString());
			//更改选择状态
			ImageView changeview = (ImageView)v.findViewById(R.id.lanlavia_cart_isSelect);
			if(((LanlaviaCartItem)views.get(checkindex).getTag()).isChecked)
			{
				changeview.setImageResource(R.drawable.lanlavia_cart_unselect);
				LanlaviaCartItem selectitem = isStatusitems.get(checkindex);
				selectitem.isChecked = false;
				selectedList.remove(selectitem);
				SelectChangedListener.OnSelectChanged();
			}else
			{
				changeview.setImageResource(R.drawable.lanlavia_cart_onselect);
				LanlaviaCartItem selectitem = isStatusitems.get(checkindex);
				selectitem.isChecked = true;
				selectedList.add(selectitem);
				SelectChangedListener.OnSelectChanged();
			}
		
		}
	};
	
	
	
	/**
	 * Puts one row into quantity-edit mode. It reports true to ChuanzhiChangedListener, which must
	 * be set, shows the editable layout and tags the plus, minus and quantity views with the row
	 * index. It then fills in the current amount and attaches the button handlers again.
	 */
	public View.OnClickListener ZhuangTaiImageListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			final int checkindex =Integer.valueOf(v.getTag().toString());

			ChuanzhiChangedListener.ChuanzhiChanged(true);
			// 获取父控件
			final View vv = views.get(checkindex);
			final LinearLayout tex=(LinearLayout) vv.findViewById(R.id.lanlavia_cart_sulxx);
			final LinearLayout tex2=(LinearLayout) vv.findViewById(R.id.lanlavia_cart_sulxunzxx);
			// 数量的获取
			tex.setVisibility(View.GONE);
			tex2.setVisibility(View.VISIBLE);
			// 增加商品
			ImageView lanlavia_cart_slzj = (ImageView) vv.findViewById(R.id.lanlavia_cart_slzj);
			lanlavia_cart_slzj.setTag(checkindex);
			// 减少商品
			ImageView lanlavia_cart_sljs = (ImageView) vv.findViewById(R.id.lanlavia_cart_sljs);
			lanlavia_cart_sljs.setTag(checkindex);

			// Captured by both button handlers; its goodsId and productId identify the cart line
			// on the server.
			final LanlaviaCartItem selectitem = (LanlaviaCartItem) vv.getTag();
			// 数量编辑的获取
			amountShow=(TextView)vv.findViewById(R.id.amountShow);
			amountShow.setTag(checkindex);
			amountShow.setText(selectitem.amount+"");

			// 增加
			lanlavia_cart_slzj.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						// Only a finger lift acts; the row is looked up again from the tag so the
						// current text is read.
						int checkindex = Integer.valueOf(v.getTag().toString());
						View vv = views.get(checkindex);

						final TextView amountShow = (TextView)vv.findViewById(R.id.amountShow);
						final int amount = Integer.valueOf(amountShow.getText().toString()); // 输入框中的数量
						// Upper bound 99: from 98 the target 99 is sent; at 99 nothing happens.
						// The shown text only changes once the server answers through the handler.
						if(amount<99)
						{
							// The target amount goes to the server and back to the handler in arg1.
							amountDelta = 1;																
							final int target = amount + amountDelta;
							// 修改服务端数量（异步方法）
							Thread amountThread = new Thread()
							{
								@Override
								public void run()
								{
									super.run();
									// Blocking server call off the UI thread; result 0 means
									// success, 1 a stock failure and any other value a server
									// error, each posted with the quantity view as obj.
									int result = LanlaviaShoppingUtils.getInstance().changeCartItemAmount(selectitem.goodsId, selectitem.productId,target);
									if(result == 0)
									{
										Message message = Message.obtain();
										message.obj= amountShow;
										message.arg1 = target;
										message.what = PAY_SUCCESS;
										handlers.sendMessage(message);
									}else if(result == 1)
									{
										Message message = Message.obtain();
										message.obj= amountShow;
										message.what = PAY_FAILUIE;
										handlers.sendMessage(message);
									}else
									{
										Message message = Message.obtain();
										message.obj= amountShow;
										message.what = PAY_SERVER;
										handlers.sendMessage(message);
									}
								}
								
							};
							amountThread.start();
						}	
						break;
					default:
						break;
					}
					// Returning true consumes the touch, so no click listener on the button fires.
					return true;
				}
			});
			// 减少
			lanlavia_cart_sljs.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						int checkindex = Integer.valueOf(v.getTag().toString());
						View vv = views.get(checkindex);
						
						final TextView amountShow = (TextView)vv.findViewById(R.id.amountShow);
						final int amountt = Integer.valueOf(amountShow.getText().toString()); // 输入框中的数量
						// Lower bound 1: from 2 the target 1 is sent; at 1 nothing happens, so
						// these buttons never lower the quantity below 1.
						if(amountt>1)
						{
							amountDelta = -1;
							final int target = amountt + amountDelta;
							// 修改服务端数量（异步方法）
									
							//根据amountshow中数量变化
							Thread amountThread = new Thread()
							{
								@Override
								public void run()
								{
									super.run();																
									int result = LanlaviaShoppingUtils.getInstance().changeCartItemAmount(selectitem.goodsId, selectitem.productId,target);
									if(result == 0)
									{
										Message message = Message.obtain();
										message.obj= amountShow;
										message.arg1 = target;
										message.what = PAY_SUCCESS;
										handlers.sendMessage(message);
									}else if(result == 1)
									{
										Message message = Message.obtain();
										message.obj= amountShow;
										message.what = PAY_FAILUIE;
										handlers.sendMessage(message);
									}else
									{
										Message message = Message.obtain();
										message.obj= amountShow;
										message.what = PAY_SERVER;
										handlers.sendMessage(message);
									}
								}
								
							};
							amountThread.start();	
						}							
						break;
					default:
						break;
					}
					return true;
				}
			});			
		}
	};
	
	
	/**
	 * Tags each row's check area and edit area with its position in views and attaches the shared
	 * listeners; rows that lack either area are skipped by the null checks.
	 */
	public void setImageChecked()
	{
		if(views.size()>0)
		{
			for(int i = 0; i < views.size(); i++)
			{
				View v = views.get(i);
				
				LinearLayout changeview = (LinearLayout)v.findViewById(R.id.lanlavia_cart_checkedlayout);
				if(changeview!=null)
				{
					changeview.setTag(i);
					changeview.setOnClickListener(CheckedImageListener);
				}				
				//状态分类的监听器
				LinearLayout zhuangtail=(LinearLayout) v.findViewById(R.id.lanlavia_cart_zhuangtailayout);
				if(zhuangtail!=null)
				{
					zhuangtail.setTag(i);
					zhuangtail.setOnClickListener(ZhuangTaiImageListener);
				}
				
			}
		}
	}

	/**
	 * Rebuilds selectedList from the rows' isChecked flags and sets each check icon to match. It
	 * reads isStatusitems at the row position, which matches only while valid rows fill the first
	 * positions of views in isStatusitems order, as fillingview builds them.
	 */
	public void setBianjSelect()
	{
		if(views.size()>0)
		{
			//重新填充数据（确保后面获取的ListView的Tag是全面处理后面的数据）
			selectedList.clear();
			for(int i = 0; i < views.size(); i++)
			{
				View v = views.get(i);
				ImageView changeview = (ImageView)v.findViewById(R.id.lanlavia_cart_isSelect);
				if((LanlaviaCartItem)v.getTag() != null && ((LanlaviaCartItem)v.getTag()).isStatus)
				{
					if(((LanlaviaCartItem)v.getTag()).isChecked)
					{
						changeview.setImageResource(R.drawable.lanlavia_cart_onselect);
						LanlaviaCartItem selectitem = isStatusitems.get(i);
						selectitem.isChecked = true;
						selectedList.add(selectitem);
					}
					else
					{
						changeview.setImageResource(R.drawable.lanlavia_cart_unselect);
						LanlaviaCartItem selectitem = isStatusitems.get(i);
						selectitem.isChecked = false;
						selectedList.remove(selectitem);
					}
				}							
			}
		}
	}
	
	//全选改变
	public void setAllSelect()
	{
		// Clears the selection, then marks each valid row not yet checked, switches its icon and
		// adds it; the header row has no tag and is skipped. The listener is notified only when
		// items is non-empty.
		selectedList.clear();
		if(items.size()>0)
		{
			for(int i = 0; i < views.size(); i++)
			{
				View v = views.get(i);
				LanlaviaCartItem selectitem = (LanlaviaCartItem)v.getTag();
				if(selectitem!=null)
				{
					if(!selectitem.isChecked)
					{
						if(selectitem.isStatus)
						{
							selectitem.isChecked = true;
							ImageView changeview = (ImageView)v.findViewById(R.id.lanlavia_cart_isSelect);
							changeview.setImageResource(R.drawable.lanlavia_cart_onselect);
							selectedList.add(selectitem);
						}						
					}
				}							
			}
			SelectChangedListener.OnSelectChanged();
		}
	}
	
	/**
	 * Unchecks every checked valid row and resets its icon, then empties selectedList and notifies
	 * the listener every time, even when nothing was checked.
	 */
	public void CancelAllSelect()
	{
		for(int i = 0; i < views.size(); i++)
		{
			View v = views.get(i);
			LanlaviaCartItem selectitem = (LanlaviaCartItem)v.getTag();
			if(selectitem!=null)
			{
				if(selectitem.isChecked)
				{
					if(selectitem.isStatus)
					{
						selectitem.isChecked = false;
						ImageView changeview = (ImageView)v.findViewById(R.id.lanlavia_cart_isSelect);
						changeview.setImageResource(R.drawable.lanlavia_cart_unselect);
					}
				}
			}							
		}
		selectedList.clear();
		SelectChangedListener.OnSelectChanged();
	}
	//全选结束
	
	public void setSelectChangeListener(SelectChangedListener listener)
	{
		this.SelectChangedListener = listener;
	}
	
	public void setChuanzhiChangedListener(ChuanzhiChangedListener listener)
	{
		this.ChuanzhiChangedListener = listener;
	}
	
	//SelectChangedListener监听事件
	public interface SelectChangedListener
	{
		/**
		 * Called after the selection, or the amount of a selected row, changes.
		 */
		void  OnSelectChanged();
	}
	
	public interface ChuanzhiChangedListener
	{
		/**
		 * Called with true each time a row enters quantity-edit mode.
		 */
		void ChuanzhiChanged(boolean all_select);
	}
	
}
