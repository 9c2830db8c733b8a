/*
 * List adapter that lists strings as RadioButton rows with a single marked choice, held in
 * selectedPosition. getView sets the hongquan or quan image on every bind, comparing each row with
 * selectedPosition. The first time row 0's view is created with nothing selected, row 0 becomes
 * the choice. setSelectedPosition only records the value, so the caller must refresh the list to
 * show it.
 */
package lanlavia.android.data.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import lanlavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class Hand_RidioButtonAdaptefs extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private int selectItem = -1;
	/**
	 * -1 stands for no choice. getSelectedPosition returns it unchanged, so callers must handle
	 * -1.
	 */
	public int selectedPosition = -1;

	RadioButton temp;
	List<String> list = new ArrayList<String>();

	public Hand_RidioButtonAdaptefs(Context context, List<String> listfs) {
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
	 * No redraw happens here. Only rows bound after this call show the new choice.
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
			// A newly created view at position 0 selects row 0 when no selection has been set
			// yet. Recycled views skip this.
			if (position == 0 && selectedPosition == -1) {
				selectedPosition = 0;
				radio.setSelected(true);
				ImageView imgjj = (ImageView) radio.findViewById(R.id.imgjj);
				imgjj.setImageResource(R.drawable.hongquan);
			}
		} else {
			radio = (RadioButton) convertView;
		}
		// Blocking focus on the children keeps item clicks on the row itself.
		radio.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// Both branches are needed because recycled views keep their old mark. For example, with
		// selectedPosition 0, a reused view for row 3 is reset to quan.
		if (selectedPosition == position) {
			radio.setSelected(true);
			ImageView imgjj = (ImageView) radio.findViewById(R.id.imgjj);
			imgjj.setImageResource(R.drawable.hongquan);
		} else {
			radio.setSelected(false);
			ImageView imgjj = (ImageView) radio.findViewById(R.id.imgjj);
			imgjj.setImageResource(R.drawable.quan);
		}

		// Adding "" makes a null entry show as "null".
		radio.setText(list.get(position) + "");

		return radio;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;

	}

}
