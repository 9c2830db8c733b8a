/*
 * Shows the delivery options passed in through the launching intent's "delivers" extra, one button
 * per row, and returns the tapped row's index to the caller. The adapter reads the delivers field
 * directly, so initData must fill it before the list is drawn. Each row's button gets its own
 * lvButtonListener bound to that row's position. That listener sets RESULT_OK and finishes, while
 * the back image finishes without setting a result.
 */
package lanlavia.android.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.data.Freight;

import java.util.ArrayList;

public class Hand_DeliveryMode_OrderActivity extends Lanlavia_Base_Activity {

	/**
	 * Shared by every row: getView overwrites it on each bind, and lvButtonListener reads it at
	 * click time only to compare view ids.
	 */
	ViewHolder holder = null;
	ArrayList<Freight> delivers = new ArrayList<Freight>();
	
	LinearLayout lanlavia_orders_zhiffs;
	LinearLayout lanlavia_orders_ssjs;
	LinearLayout lanlavia_orders_youhui;
	LinearLayout lanlavia_orders_xiangq;
	LinearLayout lanlavia_hongbao;
	LinearLayout lanlavia_orders_shiyongjf;
	LinearLayout lanlavia_orders_xiangqchild;
	LinearLayout lanlavia_orders_youhuichild;
	FrameLayout lanlavia_orders_zhiffschild;
	FrameLayout lanlavia_orders_ssjschild;
	LinearLayout mydeliebiao;
	private LayoutInflater layoutInflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		ActivityName = "分配方式";
		// Expects a serializable ArrayList<Freight> under "delivers". Its size and order become
		// the list's row count and positions.
		delivers = (ArrayList<Freight>)getIntent().getExtras().getSerializable("delivers");
		if(delivers == null){
			
		}
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.hand_deliverymode_order);

	}

	@Override
	protected void initViews() {
		super.initViews();
		ListView list_paymentview = (ListView) this
				.findViewById(R.id.list_derview);
		list_paymentview.setAdapter(new PaymentAdapter());

		ImageView lanlavia_pay_deliverymode_backbutton =(ImageView)this.findViewById(R.id.lanlavia_pay_deliverymode_backbutton);
		// Returning true consumes every touch event. The screen closes only on ACTION_UP, when the
		// finger lifts.
		lanlavia_pay_deliverymode_backbutton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					finish();

					break;

				default:
					break;
				}
				return true;
			}
		});
	}

	private class PaymentAdapter extends BaseAdapter { // 此BaseAdapter处理ListView项

		public int getCount() {

			return delivers.size();
		}

		public Object getItem(int index) {

			return delivers.get(index);
		}

		public long getItemId(int index) {

			return index;
		}

		/**
		 * A new row inflates hand_deliverymode_item and keeps its ViewHolder in the view's tag. A
		 * recycled row takes the holder back from that tag, so the button lookup happens once per
		 * row view.
		 */
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				holder = new ViewHolder();
				{
					view = LayoutInflater.from(Hand_DeliveryMode_OrderActivity.this).inflate(R.layout.hand_deliverymode_item, null);
					holder.clickMeBtn = (Button) view
							.findViewById(R.id.deliverymode);
					
					view.setTag(holder);

				}

			} else
			{
				holder = (ViewHolder) view.getTag();

			}
			Freight product = delivers.get(position);
			// The label is the method name followed by the price in parentheses. For example, name
			// "Express" and price 10 give "Express(10)". The text goes through Html.fromHtml, so
			// markup in the name is rendered rather than shown.
			holder.clickMeBtn.setText(Html.fromHtml(
					product.deliverMethodName + "(" + product.price + ")"));
			// A fresh listener is attached on every bind, so a recycled button always reports the
			// position it currently shows.
			holder.clickMeBtn
					.setOnClickListener(new lvButtonListener(position));

			return view;

		}

	}

	public final class ViewHolder 
	{

		public Button clickMeBtn;

		public TextView passwordTv;

	}

	class lvButtonListener implements View.OnClickListener 
	{

		private int position;

		lvButtonListener(int pos) {
			position = pos;
		}

		public void onClick(View v) {

			int vid = v.getId();

			// 返回所选配送方式的位置
			if(vid == holder.clickMeBtn.getId())
			{
				// All row buttons share the deliverymode id, so this check matches whichever row
				// was tapped. The row index goes back as a string extra, e.g. "2", on this
				// activity's own intent.
				setResult(RESULT_OK,
						getIntent().putExtra("position", position + ""));
				finish();
			}

		}
	}
}
