/*
 * List adapter that shows each Freight option as a RadioButton row. Only one row is marked at a
 * time, chosen by selectedPosition. On every bind, getView shows the hongquan image on the
 * selected row and the quan image on the others. When nothing is selected yet, row 0 becomes the
 * selection the first time its view is created.
 */
package lanlavia.android.data.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import lanlavia.android.R;
import lanlavia.android.data.Freight;

import java.util.ArrayList;
import java.util.List;

public class Hand_RidioButtonAdapte extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private int selectItem = -1;
	/**
	 * -1 means no row is selected. The field is public, so callers may also set it directly.
	 */
	public int selectedPosition = -1;

	RadioButton temp;
	List<Freight> list = new ArrayList<Freight>();

	public Hand_RidioButtonAdapte(Context context, List<Freight> listfs) {
		this.context = context;
		this.list = listfs;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Nothing is redrawn here. Rows show the new selection only after the list binds them again,
	 * for example after notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RadioButton radio;
		if (convertView == null) {
			radio = new RadioButton(context);
			// A newly created view at position 0 defaults the selection to 0 when nothing
			// has been selected yet.
			if (position == 0 && selectedPosition == -1) {
				selectedPosition = 0;
				radio.setSelected(true);
				ImageView imgjj = (ImageView) radio.findViewById(R.id.imgjj);
				imgjj.setImageResource(R.drawable.hongquan);
			}
		} else {
			radio = (RadioButton) convertView;
		}
		// Stops child views from taking focus, so list item clicks still reach the row.
		radio.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// This runs on every bind because a recycled view still shows its old row's state. For
		// example, with selectedPosition 2, the view from row 2 reused for row 5 is switched to
		// quan.
		if (selectedPosition == position) {
			radio.setSelected(true);
			ImageView imgjj = (ImageView) radio.findViewById(R.id.imgjj);
			imgjj.setImageResource(R.drawable.hongquan);
		} else {
			radio.setSelected(false);
			ImageView imgjj = (ImageView) radio.findViewById(R.id.imgjj);
			imgjj.setImageResource(R.drawable.quan);
		}

		// The method name and price are joined with no separator.
		radio.setText(list.get(position).deliverMethodName + list.get(position).price);

		return radio;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;

	}

}
