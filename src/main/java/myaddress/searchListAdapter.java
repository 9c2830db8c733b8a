/*
 * Shows goods in one of three row layouts chosen by type, sized from screenWidth. Type 1 is a
 * plain list row, type 2 a square picture of width screenWidth - 40, and type 3 a square grid cell
 * about half the screen wide. getView inflates and sizes the layout only when no view is recycled.
 * It then binds the name and the three prices, and loads an image field picked by type (and for
 * type 2 by tag) through ImageUtils. isOnSale switches between the sale price group with its badge
 * and the regular price group. type and tag are set only in the constructor here, so a recycled
 * view matches the layout the current type would inflate.
 */
package myaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.ImageUtils;
import lanlavia.android.data.LanlaviaGoods;

import java.util.ArrayList;

public class searchListAdapter extends BaseAdapter {

	int screenWidth;
	private ArrayList<LanlaviaGoods> itemList;
	private ViewHolder holder;
	private Context context;
	int type;
	int tag;

	public searchListAdapter(Context context, ArrayList<LanlaviaGoods> itemList, int type, int screenWidth, int tag) {
		this.context = context;
		this.itemList = itemList;
		this.type = type;
		this.screenWidth = screenWidth;
		this.tag = tag;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new ViewHolder();
			// A type outside 1 to 3 inflates nothing, leaving convertView null, so the
			// findViewById calls below throw NullPointerException.
			if (type == 1) {
				convertView = LayoutInflater.from(context).inflate(R.layout.lanlavia_list_items, null);
				holder.lanlavia_img = (ImageView) convertView.findViewById(R.id.lanlavia_img);
			} else if (type == 2) {
				convertView = LayoutInflater.from(context).inflate(R.layout.lanlavia_listview_item, null);
				holder.frameLayout = (FrameLayout) convertView.findViewById(R.id.picList);
				// With screenWidth 720 the picture frame and image become a 680 by 680 square.
				holder.frameLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 40, screenWidth - 40));
				holder.lanlavia_img = (ImageView) convertView.findViewById(R.id.lanlavia_img);
				holder.lanlavia_img.setLayoutParams(new FrameLayout.LayoutParams(screenWidth - 40, screenWidth - 40));
			} else if (type == 3) {
				convertView = LayoutInflater.from(context).inflate(R.layout.lanlavia_listview_items, null);
				holder.frameLayout1 = (FrameLayout) convertView.findViewById(R.id.gridpic);
				// Integer division: screenWidth 720 or 721 both give 360 - 20 = 340 per side.
				holder.frameLayout1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2 - 20, screenWidth / 2 - 20));
				holder.lanlavia_img = (ImageView) convertView.findViewById(R.id.lanlavia_img);
				holder.lanlavia_img.setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 2 - 20,
						screenWidth / 2 - 20));
			}
			holder.pricelayout = (LinearLayout) convertView.findViewById(R.id.pricelayout);
			holder.salelayout = (LinearLayout) convertView.findViewById(R.id.salelayout);
			holder.lanlavia_img_tag = (ImageView) convertView.findViewById(R.id.lanlavia_img_tag);
			holder.goodName = (TextView) convertView.findViewById(R.id.goodName);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.salePrice = (TextView) convertView.findViewById(R.id.salePrice);
			holder.marketPrice = (TextView) convertView.findViewById(R.id.marketPrice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LanlaviaGoods hd = itemList.get(position);
		holder.goodName.setText(hd.goodsName);
		// Float.toString shows one decimal for whole values, so 10f appears as 10.0 and 12.5f as
		// 12.5.
		holder.price.setText(Float.toString(hd.price));
		holder.salePrice.setText(Float.toString(hd.salePrice));
		holder.marketPrice.setText(Float.toString(hd.marketPrice));
		if (type == 2) {
			// tag 0 loads imgL and tag 1 loads imageUrls; any other tag sets no image, so a
			// recycled view keeps the picture it last showed.
			if (tag == 0) {
				ImageUtils imageUtils = ImageUtils.getInstance(context);
				imageUtils.setBitmapToImageView(hd.imgL, holder.lanlavia_img, true);
			}
			if (tag == 1) {
				ImageUtils imageUtils = ImageUtils.getInstance(context);
				imageUtils.setBitmapToImageView(hd.imageUrls, holder.lanlavia_img, true);
			}
		} else if (type == 1) {
			ImageUtils imageUtils = ImageUtils.getInstance(context);
			imageUtils.setBitmapToImageView(hd.imgS, holder.lanlavia_img, true);
		} else if (type == 3) {
			ImageUtils imageUtils = ImageUtils.getInstance(context);
			imageUtils.setBitmapToImageView(hd.imgM, holder.lanlavia_img, true);
		}

		// Exactly one price group is visible per row, and the badge on the picture follows the
		// sale group.
		if (hd.isOnSale) {
			holder.lanlavia_img_tag.setVisibility(View.VISIBLE);
			holder.salelayout.setVisibility(View.VISIBLE);
			holder.pricelayout.setVisibility(View.GONE);
		} else {
			holder.lanlavia_img_tag.setVisibility(View.GONE);
			holder.salelayout.setVisibility(View.GONE);
			holder.pricelayout.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private static class ViewHolder {
		FrameLayout frameLayout;
		FrameLayout frameLayout1;
		TextView goodName;
		TextView price;
		TextView salePrice;
		TextView marketPrice;
		ImageView lanlavia_img;
		ImageView lanlavia_img_tag;
		LinearLayout result;
		LinearLayout pricelayout;
		LinearLayout salelayout;
	}
}
