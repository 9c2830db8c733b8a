/*
 * Shows a list of Bonus coupons, one row per coupon with its amount, name, validity window and a
 * request button that stays live only while isget is 1. A click on the button reads the row
 * position from the button's tag and calls requestCoupon on a worker thread. The result is posted
 * to the handlers Handler as message 0 or 1. On 0, the Handler rebuilds the reload task through
 * setDataList and runs it on a new thread, which fetches the list for goodsid and swaps it into
 * result on the Handler's thread. The fields result and goodsid are shared by getView, onClick and
 * the reload task.
 */
package myaddress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.data.Bonus;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.utils.CustomToast;

import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Holds the caller's list by reference once the constructor runs; the reload task later
	 * replaces it with a newly fetched list.
	 */
	ArrayList<Bonus> result = new ArrayList<Bonus>();
	private ViewHolder holder;
	private Context context;
	CouponAdapter couponAdapter;
	int requestId;
	String goodsid;
	Runnable runnable;

	public CouponAdapter(Context context, ArrayList<Bonus> result, String goodsid) {
		this.context = context;
		this.result = result;
		this.goodsid = goodsid;
	}

	public ArrayList<Bonus> getResult() {
		return result;
	}

	/**
	 * Changes only goodsid; the rows on screen stay as they are until the reload task next runs.
	 */
	public void setResult(String goodsId) {
		this.goodsid = goodsId;
	}

	public void setDataList() {
		// Only builds the reload task. Nothing is fetched until something runs this Runnable;
		// running it fetches the list for goodsid and hands it to the UI thread, which shows it.
		runnable = new Runnable() {
			@Override
			public void run() {
				final ArrayList<Bonus> list = LanlaviaUtils.getInstance().getCouponListforBrand(goodsid);
				handlers.post(new Runnable() {
					@Override
					public void run() {
						// Assigned on the Handler's thread, the one getView runs on, just before
						// notifyDataSetChanged redraws the rows from the new list.
						result = list;
						CouponAdapter.this.notifyDataSetChanged();
					}
				});
			}
		};
	}

	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.coupon_list_item, null);

			holder.Pricecoupon = (TextView) convertView.findViewById(R.id.pricecoupon);
			holder.CouponValue = (TextView) convertView.findViewById(R.id.couponValue);
			holder.coupondata = (TextView) convertView.findViewById(R.id.coupondate);
			holder.requestButton = (Button) convertView.findViewById(R.id.requestbutton);
			holder.defaultBackground = holder.requestButton.getBackground();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Bonus co = result.get(position);
		// The amount is bonusmoney with the suffix appended, so a value of 50 shows as 50元.
		holder.Pricecoupon.setText(new StringBuilder(String.valueOf(co.bonusmoney)).append("元").toString());
		holder.CouponValue.setText(co.bonusname);
		holder.coupondata.setText("使用期限 " + co.starttime + "-" + co.endtime);
		// Only isget equal to 1 leaves the button live; any other value shows the taken state.
		if (co.isget == 1) {
			holder.requestButton.setOnClickListener(this);
			holder.requestButton.setText("领取");
			// Restores the saved background because a recycled row may still carry the gray color
			// set in the else branch.
			holder.requestButton.setBackgroundDrawable(holder.defaultBackground);
			holder.requestButton.setClickable(true);
			// onClick reads this position back to find the Bonus the row shows.
			holder.requestButton.setTag(position);
		} else {
			holder.requestButton.setText("已领取");
			holder.requestButton.setBackgroundColor(context.getResources().getColor(R.color.gray));
			holder.requestButton.setClickable(false);
		}

		return convertView;
	}

	static private class ViewHolder {
		TextView Pricecoupon;
		TextView CouponValue;
		TextView coupondata;
		Button requestButton;
		Drawable defaultBackground;
	}

	@Override
	public void onClick(View v) {
		// Casts the tag stored by getView; the lookup uses result as it stands at click time.
		int requestId = (Integer) v.getTag();
		final Bonus co = result.get(requestId);
		Thread thread = new Thread() {
			@Override
			@SuppressLint("ShowToast")
			public void run() {
				// Runs off the UI thread, so the outcome goes through the Handler. A return of 0
				// sends message 0 and any other value sends 1.
				int result = LanlaviaUtils.getInstance().requestCoupon(co.bonusid);

				if (result == 0)
					handlers.sendEmptyMessage(0);
				else {
					handlers.sendEmptyMessage(1);
				}
			}
		};
		thread.start();
	}

	/**
	 * Built in a field initializer with the no-argument constructor, so it binds to the Looper of
	 * the thread that constructs the adapter. Toasts and notifyDataSetChanged need that to be the
	 * UI thread.
	 */
	Handler handlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				CustomToast.showToast(context, "获取失败", 1000);
				CouponAdapter.this.notifyDataSetChanged();
				break;
			case 0:
				CustomToast.showToast(context, "获取成功", 1000);
				// setDataList has to come first, because runnable stays null until it has run
				// once.
				CouponAdapter.this.setDataList();
				new Thread(runnable).start();
				break;
			case 1:
				CustomToast.showToast(context, "已领取", 1000);
				CouponAdapter.this.notifyDataSetChanged();
				break;
			}
		}
	};

}
