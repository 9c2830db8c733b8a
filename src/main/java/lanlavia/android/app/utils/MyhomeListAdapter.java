/*
 * Cart list adapter that keeps a checked flag on each item and reports every change to the
 * selected total to a SelectChangedListener as a signed amount. Rows come from views, which
 * fillingview leaves as it is, while RefreshItem swaps in the items list. Row i is paired with
 * items.get(i), so both lists have to match in length and order. A long-press menu offers edit and
 * delete; delete runs on a worker thread and calls onDeleteListener when it succeeds.
 */
package lanlavia.android.app.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import lanlavia.android.R;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.views.QuickAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建自定义适配器
 *
 */
public class MyhomeListAdapter  extends BaseAdapter{
	private Context context;
	private View getview;
	private List<View> views;
	private List<LanlaviaCartItem> items;
	private File viewfile;
	private String ItemControlname;
	private ViewGroup.LayoutParams para;
	/**
	 * items stays null until RefreshItem is called, so getItem and the select methods depend on
	 * that call.
	 */
	public MyhomeListAdapter(Context c) {
		context = c;
		views = new ArrayList<View>();
		selectedList = new ArrayList<LanlaviaCartItem>();
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		views.get(position).setTag(position);
		return views.get(position);
	}
	/**
	 * 设置新的数据并重新生成列表视图
	 * @param LanlaviaCartItemlist
	 */
	public void RefreshItem(List<LanlaviaCartItem> LanlaviaCartItemlist) {
		// Keeps the caller's list by reference; fillingview is called next but has an empty body.
		items = LanlaviaCartItemlist;
		fillingview();
	}
	public void fillingview(){
		
	}
	public void setImageChecked(){
		for(int i = 0;i<views.size();i++){
			LinearLayout changeview = ((LinearLayout)views.get(i).findViewById(R.id.lanlavia_cart_checkedlayout));
			changeview.setTag(i);
			// Clicks on the checked area go to CheckedImageListener, which reads back the index
			// set as the tag.
			changeview.setOnClickListener(CheckedImageListener);
		}
	}
	View.OnLongClickListener itemlongclick = new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			// Action ids decide the branch below: id 1 does nothing and any other id deletes.
			ActionItem addItem 		= new ActionItem(1, null, R.drawable.lanlavia_cart_editunclick);
			ActionItem acceptItem 	= new ActionItem(2, null, R.drawable.lanlavia_cart_deleteunclick);
			QuickAction mQuickAction = new QuickAction(context);
			// Relies on the Integer position that getView stores as the row's tag.
			final int clickitem = (Integer)v.getTag();
			mQuickAction.addActionItem(addItem);
			mQuickAction.addActionItem(acceptItem);
	        mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
				@Override
				public void onItemClick(QuickAction source, int pos, int actionId) {
					ActionItem actionItem = source.getActionItem(pos);
					switch(actionId){
					case 1:
						break;
					default:
					{
						// 点击了删除
							Thread delThread = new Thread(){
								public void run(){
									super.run();
									// Runs on the worker thread, so onDeleteSuccess(3) is called
									// off the UI thread and the listener must already be set.
									if(LanlaviaShoppingUtils.getInstance().deleteCartItemAmount(items.get(clickitem).goodsId, items.get(clickitem).productId)){
										onDeleteListener.onDeleteSuccess(3);
									}
								}
							};
							delThread.start();
					}		
					}
				}
			});
	        mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {        
				@Override
				public void onDismiss() {
				}
			});
	        mQuickAction.show(v);
			return true;
		}
	};
	public interface onDeleteListener{
		public void onDeleteSuccess(int type);
	}
	public onDeleteListener onDeleteListener;
	public void setonDeleteListener(onDeleteListener _ondeletelistener){
		onDeleteListener = _ondeletelistener;
	}
	public View.OnClickListener CheckedImageListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// The tag is parsed from its text, which works for the Integer index set by
			// setImageChecked.
			int checkindex = Integer.valueOf(arg0.getTag().toString());
			LanlaviaCartItem selectitem;
			ImageView changeview =  ((ImageView)arg0.findViewById(R.id.lanlavia_cart_isSelect));
			// Flips the item's flag and reports the row total as a signed delta; amount 2 at price
			// 15 reports +30 on check and -30 on uncheck.
			if(items.get(checkindex).isChecked){
				changeview.setImageResource(R.drawable.lanlavia_cart_unselect);
				selectitem = items.get(checkindex);
				selectitem.isChecked = false;
				selectedList.remove(selectitem);
				SelectChangedListener.OnSelectChanged(0 - selectitem.amount * selectitem.price);
				
			}else{
				changeview.setImageResource(R.drawable.lanlavia_cart_onselect);
				selectitem = items.get(checkindex);
				selectitem.isChecked = true;
				selectedList.add(selectitem);
				SelectChangedListener.OnSelectChanged(selectitem.amount * selectitem.price);
			}
		}
	};
	/**
	 * Only rows that were unchecked are reported, so the total is not counted twice. Those rows
	 * are added to selectedList.
	 */
	public void setAllSelect(){
		for(int i=0;i<views.size();i++){
			ImageView changeview =  ((ImageView)views.get(i).findViewById(R.id.lanlavia_cart_isSelect));
			// Every row's icon is set, including rows that were already checked.
			changeview.setImageResource(R.drawable.lanlavia_cart_onselect);
			LanlaviaCartItem selectitem = items.get(i);
			if(!selectitem.isChecked){
				selectitem.isChecked = true;
				selectedList.add(selectitem);
				SelectChangedListener.OnSelectChanged(selectitem.amount * selectitem.price);
			}
		}
	}
	/**
	 * Only rows that were checked are reported, as negative amounts. Those rows are removed from
	 * selectedList.
	 */
	public void CancelAllSelect(){
		for(int i=0;i<views.size();i++){
			ImageView changeview =  ((ImageView)views.get(i).findViewById(R.id.lanlavia_cart_isSelect));
			changeview.setImageResource(R.drawable.lanlavia_cart_unselect);
			LanlaviaCartItem selectitem = items.get(i);
			if(selectitem.isChecked){
				selectitem.isChecked = false;
				selectedList.remove(selectitem);
				SelectChangedListener.OnSelectChanged(0 - selectitem.amount * selectitem.price);
			}
		}
	}
	public interface SelectChangedListener {
        public void OnSelectChanged(float AccMoney);
    }
	/**
	 * Called without a null check by all three select methods, so it must be set before any of
	 * them runs.
	 */
	private SelectChangedListener SelectChangedListener;
	public void setSelectChangeListener(SelectChangedListener sl){
		SelectChangedListener = sl;
	}
	/**
	 * Holds the checked items in the order they were checked.
	 */
	public ArrayList<LanlaviaCartItem> selectedList;
}
