/*
 * Shows favourite items as prebuilt rows: fillingview inflates one row per item into views, and
 * getCount and getView serve those rows by position, so fillingview has to run before the list
 * shows anything. Touching a row's cancel area puts that item's id in itemIdList and opens a
 * confirm dialog. Confirming deletes the ids on a worker thread and posts the result to
 * threadHandler. threadHandler then removes the matching item and row at the same index, keeping
 * items and views aligned.
 */
package lanlavia.android.app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.activity.Lanlavia_Commodity_SelectActivity;
import lanlavia.android.data.FavouriteItem;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.UserDefinedDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建自定义适配器
 *
 */
public class MyFavoritesListAdapter  extends BaseAdapter{
	private Context context;
	private View getview;
	private List<View> views;
	public ArrayList<FavouriteItem> items;
	private File viewfile;
	private ViewGroup.LayoutParams para;
	private String NowClickSelectItemID;
	private ArrayList<String> itemIdList;
	private String ItemControlname;
	private ImageUtils iu;
	/**
	 * No rows are built here; getCount stays zero until fillingview runs, even when filist is not
	 * empty.
	 */
	public MyFavoritesListAdapter(Context c,ArrayList<FavouriteItem> filist) {
		context = c;
		views = new ArrayList<View>();
		items = filist;
		iu = ImageUtils.getInstance(context);
		itemIdList = new ArrayList<String>();
		sdf = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
		Cancel_OnTouchDialog = new UserDefinedDialog(context, "是否取消该收藏商品", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Copies the pending ids so the worker thread reads a snapshot that later touches,
				// which clear itemIdList, cannot change.
				final ArrayList<String> delIds = new ArrayList<String>(itemIdList);
				Thread thread = new Thread(){
					public void run(){
						super.run();
						// delFavourites runs off the calling thread, and its result goes back
						// through threadHandler: what 1 with the deleted ids as obj on success,
						// what -1 on failure.
						if(LanlaviaUtils.getInstance().delFavourites(delIds)){
							threadHandler.obtainMessage(1, delIds).sendToTarget();
						}else{
							threadHandler.sendEmptyMessage(-1);
						}
					}
				};
				thread.start();
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				itemIdList.remove(NowClickSelectItemID);
			}
		});
	}

	@Override
	public int getCount() {
		// Counts built rows, not items, so the two can differ before fillingview runs.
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
		// Stores the position as the row's tag; convertView is not used because every position
		// already has its own built view.
		views.get(position).setTag(position);
		return views.get(position);
	}
	/**
	 * 为每个收藏商品生成列表视图
	 */
	public void fillingview(){
		// Rows are appended to views, which this method does not clear.
		for(final FavouriteItem h:items){
			View itemview1= View.inflate(context, R.layout.lanlavia_favoritesitem_layout, null);
			itemview1.setBackgroundColor(Color.rgb(255, 255, 255));
			ImageView lanlavia_cart_itemimage=(ImageView) itemview1.findViewById(R.id.lanlavia_FavoritesCommodity_itemimage);
			iu.setBitmapToImageView(h.img, lanlavia_cart_itemimage, true);
			TextView lanlavia_cart_itemtext = (TextView) itemview1.findViewById(R.id.lanlavia_FavoritesCommodity_itemtext);
			lanlavia_cart_itemtext.setText(h.name);
			TextView lanlavia_cart_itemPrice = (TextView) itemview1.findViewById(R.id.lanlavia_FavoritesCommodity_itemPrice);
			lanlavia_cart_itemPrice.setText("价格:￥"+h.price);
			TextView lanlavia_cart_itemNum = (TextView) itemview1.findViewById(R.id.lanlavia_FavoritesCommodity_addtime);
			// Month is written without padding and day with two digits, per the pattern set in the
			// constructor.
			lanlavia_cart_itemNum.setText(""+sdf.format(h.date));
			LinearLayout lanlavia_favorites_Cancelfavorites = (LinearLayout) itemview1.findViewById(R.id.lanlavia_favorites_Cancelfavorites);
			// The item itself is the tag, so the listener reads it back from the touched view
			// rather than capturing a position.
			lanlavia_favorites_Cancelfavorites.setTag(h);
			lanlavia_favorites_Cancelfavorites.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction()){
					// DOWN only swaps the icon to its pressed image; the dialog waits for UP.
					case MotionEvent.ACTION_DOWN:
						((ImageView)v.findViewById(R.id.lanlavia_favorites_Cancelimage)).setImageResource(R.drawable.lanlavia_favorites_onclick);
					break;
					case MotionEvent.ACTION_UP:
						((ImageView)v.findViewById(R.id.lanlavia_favorites_Cancelimage)).setImageResource(R.drawable.lanlavia_favorites_unclick);
						// Clearing first means only the one touched item is pending when the
						// dialog is confirmed.
						itemIdList.clear();
						itemIdList.add(((FavouriteItem)v.getTag()).itemId);
						Cancel_OnTouchDialog.show();
					break;
					case MotionEvent.ACTION_MOVE:
					break;
					// CANCEL restores the icon without opening the dialog.
					case MotionEvent.ACTION_CANCEL:
						((ImageView)v.findViewById(R.id.lanlavia_favorites_Cancelimage)).setImageResource(R.drawable.lanlavia_favorites_unclick);
					break;
					}
					// Returning true on DOWN is what makes the later MOVE, UP and CANCEL events
					// reach this listener.
					return true;
				}
			});
			LinearLayout lanlavia_favorites_AddCart = (LinearLayout) itemview1.findViewById(R.id.lanlavia_favorites_AddCart);
			lanlavia_favorites_AddCart.setTag(h);
			lanlavia_favorites_AddCart.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction()){
						case MotionEvent.ACTION_DOWN:
						break;
						case MotionEvent.ACTION_UP:
							// UP opens the selection screen with the item's id as goodsId and gwlx
							// set to 2.
							Intent toselectgoods = new Intent(context,Lanlavia_Commodity_SelectActivity.class);
							FavouriteItem FI = (FavouriteItem)v.getTag();
							toselectgoods.putExtra("goodsId", FI.itemId);
							toselectgoods.putExtra("gwlx", 2);
							context.startActivity(toselectgoods);
						break;
						case MotionEvent.ACTION_MOVE:
						break;
						case MotionEvent.ACTION_CANCEL:
						break;
					}
					return true;
				}
			});
			views.add(itemview1);
		}
	}
	/**
	 * Tags each row's checked layout with its index and attaches CheckedImageListener, whose
	 * onClick has an empty body.
	 */
	public void setImageChecked(){
		for(int i = 0;i<views.size();i++){
			LinearLayout changeview = ((LinearLayout)views.get(i).findViewById(R.id.lanlavia_cart_checkedlayout));
			changeview.setTag(i);
			changeview.setOnClickListener(CheckedImageListener);
		}
	}
	public View.OnClickListener CheckedImageListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};
	public interface SelectChangedListener {
        public void OnSelectChanged(float AccMoney);
    }
	private SelectChangedListener SelectChangedListener;
	public void setSelectChangeListener(SelectChangedListener sl){
		SelectChangedListener = sl;
	}
	/**
	 * Makes the list call getCount and getView again; the row views themselves are not rebuilt.
	 */
	public void RefrdshList(){
		notifyDataSetChanged();
	}
	private UserDefinedDialog Cancel_OnTouchDialog;
	/**
	 * Bound to the looper of the thread that builds the adapter, so items and views are changed on
	 * that thread, not the worker's.
	 */
	public Handler threadHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 1:
				Toast.makeText(context, "收藏已取消", 100).show();
				RefrdshList();
				int deleteinde;
				// obj is the id list posted by the dialog's worker thread.
				for(String ii:(ArrayList<String>)msg.obj){
					deleteinde = -1;
					// Ids match ignoring case, and the last match wins; with items whose ids are
					// a, b, a and id a, index 2 is removed and items becomes a, b.
					for(int i =0;i<items.size();i++){
						if(items.get(i).itemId.equalsIgnoreCase(ii)){
							deleteinde = i;
						}
					}
					if(deleteinde!=-1){
						// Removing the same index from both lists keeps row i paired with item i.
						items.remove(deleteinde);
						views.remove(deleteinde);
					}
				}
				RefrdshList();
				break;
				case -1:
					Toast.makeText(context, "收藏取消失败", 100).show();
					break;
				
				}
		};
	};
	/**
	 * Set in the constructor, before fillingview formats any date with it.
	 */
	SimpleDateFormat sdf ;
}
