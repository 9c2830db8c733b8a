/*
 * Shows cart items as prebuilt read-only rows. The constructor calls fillingview, which inflates
 * one row per item with its image, name, price, amount, tags and subtotal, or builds a single
 * placeholder row when the list is null or empty. getCount and getView serve those rows by
 * position, and setImageChecked tags each item row's checked layout with its index.
 */
package lanlavia.android.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.LanlaviaCartItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建自定义适配器
 *
 */
public class MyGoodsListAdapter  extends BaseAdapter{
	private Context context;
	private View getview;
	private List<View> views;
	public List<LanlaviaCartItem> items;
	private File viewfile;
	private String ItemControlname;
	private ViewGroup.LayoutParams para;
	private LayoutInflater layoutInflater;
	/**
	 * The caller's list is kept by reference and read again whenever fillingview runs.
	 */
	public MyGoodsListAdapter(Context c,ArrayList<LanlaviaCartItem> ah) {
		context = c;
		views = new ArrayList<View>();
		selectedList = new ArrayList<LanlaviaCartItem>();
		items = new ArrayList<LanlaviaCartItem>();
		items = ah;
		layoutInflater  = LayoutInflater.from(context);
		fillingview();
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
	 * 重新生成列表视图
	 * @param LanlaviaCartItemlist
	 */
	public void RefreshItem(List<LanlaviaCartItem> LanlaviaCartItemlist) {
		// Rebuilds rows from the list held in items; the parameter is not read.
		fillingview();
	}
	public void fillingview(){
		ImageUtils iu = ImageUtils.getInstance(context);
		// Clearing first means repeated calls replace the rows rather than adding to them.
		views.clear();
		if(items!=null&&items.size()>0){
			for(LanlaviaCartItem h:items){
				View itemview1 = new View(context);
				itemview1= layoutInflater.inflate(R.layout.lanlavia_cartitem2_layout, null);
				ImageView lanlavia_cart_itemimage=(ImageView) itemview1.findViewById(R.id.lanlavia_cart_itemimage);
				iu.setBitmapToImageView(h.imgUrl, lanlavia_cart_itemimage, true);
				TextView lanlavia_cart_itemtext = (TextView) itemview1.findViewById(R.id.lanlavia_cart_itemtext);
				lanlavia_cart_itemtext.setText(h.goodsName);
				TextView lanlavia_cart_itemPrice = (TextView) itemview1.findViewById(R.id.lanlavia_cart_itemPrice);
				lanlavia_cart_itemPrice.setText("价格:￥"+h.price);
				TextView lanlavia_cart_itemNum = (TextView) itemview1.findViewById(R.id.lanlavia_cart_itemNum);
				lanlavia_cart_itemNum.setText("数量:"+h.amount);
				TextView lanlavia_cart_iteminfo = (TextView) itemview1.findViewById(R.id.lanlavia_cart_iteminfo);
				lanlavia_cart_iteminfo.setText(h.tags+"");
				TextView lanlavia_cart_itemSubtotal = (TextView) itemview1.findViewById(R.id.lanlavia_cart_itemSubtotal);
				// Subtotal is amount multiplied by price, turned into text by string
				// concatenation.
				lanlavia_cart_itemSubtotal.setText(h.amount*h.price+"");
				views.add(itemview1);
			}
			// Only item rows contain lanlavia_cart_checkedlayout, so this runs only in the non-empty
			// branch.
			setImageChecked();
		}else{
			// 购物车为空时显示占位图片
			RelativeLayout isimptylayout = new RelativeLayout(context);
			// The placeholder is half the screen height tall; with screenWidth 720 the image
			// inside is 360 by 360.
			isimptylayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,AppOverallData.screenHeight/2));
			isimptylayout.setGravity(Gravity.CENTER);
			isimptylayout.setBackgroundColor(Color.rgb(255, 255, 255));
			ImageView isempty = new ImageView(context);
			isempty.setImageResource(R.drawable.lanlavia_cart_empty);
			isempty.setLayoutParams(new AbsListView.LayoutParams(AppOverallData.screenWidth/2,AppOverallData.screenWidth/2));
			isimptylayout.addView(isempty);
			views.add(isimptylayout);
		}
	}
	/**
	 * Only sets each checked layout's tag to its row index; no click listener is attached here.
	 */
	public void setImageChecked(){
		for(int i = 0;i<views.size();i++){
			LinearLayout changeview = ((LinearLayout)views.get(i).findViewById(R.id.lanlavia_cart_checkedlayout));
			changeview.setTag(i);
		}
	}
	/**
	 * Starts empty; nothing in this class adds to it.
	 */
	public ArrayList<LanlaviaCartItem> selectedList;
}
