/*
 * Lists receiver addresses and marks as the default the row whose receiverId, parsed as an int,
 * equals selectedItem. Each row's check view and edit view report clicks to the ListItemClickHelp
 * callback with the row view, the parent, the position and the clicked child's id as which. The
 * delete view does the same on rows other than the default. The callback therefore tells the
 * actions apart by view id. The delete view's clickable state is also set through the sure
 * Handler: getView starts a thread that sends message 1 for the default row or 2 for others,
 * carrying that delete view. setSelectedItem and setList change state that getView reads, so new
 * values show after the list redraws.
 */
package myaddress;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.data.LanlaviaReceiver;

import java.util.ArrayList;

public class myAddressAdapter extends BaseAdapter {
	private static final int DELETE = 0x02;
	private ViewHolder holder;
	private Context context;
	private ListItemClickHelp callback;
	private ArrayList<LanlaviaReceiver> list;
	/**
	 * Compared with each parsed receiverId; starting at 0, a receiverId of "0" is treated as
	 * default until setSelectedItem is called.
	 */
	private int selectedItem = 0;
	private int deleteId;
	public int dposition;

	public int getDposition() {
		return dposition;
	}

	public void setDposition(int dposition) {
		this.dposition = dposition;
	}

	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
	}

	public myAddressAdapter(Context context, ArrayList<LanlaviaReceiver> list, ListItemClickHelp callback) {
		this.context = context;
		this.callback = callback;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.myaddress, null);
			holder.province = (TextView) convertView.findViewById(R.id.province);
			holder.city = (TextView) convertView.findViewById(R.id.city);
			holder.district = (TextView) convertView.findViewById(R.id.district);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.tel = (TextView) convertView.findViewById(R.id.tel);
			holder.post = (TextView) convertView.findViewById(R.id.post);
			holder.Rbutton = (CheckedTextView) convertView.findViewById(R.id.rbutton);
			holder.Edit = (TextView) convertView.findViewById(R.id.edits);
			holder.delete = (TextView) convertView.findViewById(R.id.dropAddr);
			holder.sure = (TextView) convertView.findViewById(R.id.sure);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final int p = position;
		final View view = convertView;
		// These child view ids become the which argument, so the callback can tell check, edit and
		// delete clicks apart.
		final int one = holder.Rbutton.getId();
		final int two = holder.Edit.getId();
		final int three = holder.delete.getId();
		// parseInt throws NumberFormatException if receiverId is not a decimal integer. For
		// example, with selectedItem 15 the row whose receiverId is "15" becomes the default.
		if (Integer.parseInt(list.get(position).receiverId) == selectedItem) {
			holder.sure.setText("默认地址");
			holder.Rbutton.setChecked(true);
			LanlaviaReceiver hd = list.get(position);
			holder.province.setText(hd.province);
			holder.city.setText(hd.city);
			holder.district.setText(hd.district);
			holder.address.setText(hd.address);
			holder.name.setText(hd.name);
			holder.tel.setText(hd.tel);
			holder.post.setText(hd.postNum);
			holder.isDefault = hd.isDefault;

			final TextView deleteView = holder.delete;
			// Clears any delete action left on a recycled view that last showed a non-default row.
			holder.delete.setOnClickListener(null);
			Thread thread = new Thread() {

				@Override
				public void run() {
					super.run();
					// The message carries this row's delete view, and the Handler turns off its
					// clickability on its own thread once this worker posts.
					sure.obtainMessage(1, deleteView).sendToTarget();
				}
			};
			thread.start();
			holder.Rbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onClick(view, parent, p, one);
				}
			});
			holder.Edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onClick(view, parent, p, two);
				}
			});

		} else {
			holder.Rbutton.setChecked(false);
			// Set clickable right away, and again when message 2 from the thread below reaches the
			// Handler.
			holder.delete.setClickable(true);
			LanlaviaReceiver hd = list.get(position);
			holder.province.setText(hd.province);
			holder.city.setText(hd.city);
			holder.district.setText(hd.district);
			holder.address.setText(hd.address);
			holder.name.setText(hd.name);
			holder.tel.setText(hd.tel);
			holder.post.setText(hd.postNum);
			holder.isDefault = hd.isDefault;
			holder.sure.setText("设为默认地址");

			final TextView deleteView = holder.delete;
			Thread thread = new Thread() {

				@Override
				public void run() {
					super.run();
					sure.obtainMessage(2, deleteView).sendToTarget();
				}
			};
			thread.start();

			holder.Rbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onClick(view, parent, p, one);
				}
			});
			holder.Edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onClick(view, parent, p, two);
				}
			});
			// Delete is wired only on non-default rows, so the default address never reports a
			// delete through the callback.
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onClick(view, parent, p, three);
				}
			});
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView province;
		TextView city;
		TextView district;
		TextView address;
		TextView name;
		TextView tel;
		TextView post;
		CheckedTextView Rbutton;
		TextView Edit;
		TextView delete;
		TextView sure;
		boolean isDefault;
	}

	public ArrayList<LanlaviaReceiver> getList() {
		return list;
	}

	public void setList(ArrayList<LanlaviaReceiver> list) {
		this.list = list;
	}

	/**
	 * Message 1 makes delete unclickable and 2 makes it clickable, acting on the delete view
	 * carried in the message.
	 */
	Handler sure = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				((TextView) msg.obj).setClickable(false);
				break;
			case 2:
				((TextView) msg.obj).setClickable(true);
				break;
			}
		}
	};

	TextView textView;
}
