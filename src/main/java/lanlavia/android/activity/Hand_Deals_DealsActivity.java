/*
 * Lists the coupons that can be used on the current order and lets the user add a coupon by serial
 * number. initData reads the brand-to-subtotal map from the "categorymap" extra and filters the
 * shared coupon list through getDeals into list1. showList rebuilds the ListView from list1 and
 * shows or hides the empty hint. An add runs addCoupon on a worker thread, which refilters on
 * success and posts to handlers, so list1 is only replaced on the main thread. Tapping a row
 * returns the chosen coupon.
 */
package lanlavia.android.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.data.Coupon;
import lanlavia.android.data.utils.LanlaviaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺优惠券：列出可用于本订单的优惠券（kindCode 0、有效、所属品牌的小计达到最小订单金额），
 * 可按序列号添加。点选一张返回 RESULT_OK，"pon" 为所选的 Couponn。
 */
public class Hand_Deals_DealsActivity extends Lanlavia_Base_Activity {
	/**
	 * The only message code handlers acts on; any other what value falls through the switch with
	 * no effect.
	 */
	private static final int ADD_COUPON = 1;
	/** 品牌id → 该品牌商品小计 */
	HashMap<String, Float> categorymap;
	/** 可用的优惠券，与列表行一一对应 */
	ArrayList<Coupon> list1;
	ListView listView;
	EditText xuliehao;
	TextView lanlavia_coupon_wode, wodexianhsitishi;
	ProgressDialog pd;
	/**
	 * Starts at 0, so the first click always passes the 3000 ms check because the current time is
	 * far larger than 3000.
	 */
	long startTime;

	/**
	 * Created while the activity is constructed, so handleMessage runs on the main thread even
	 * though the worker thread posts to it.
	 */
	private Handler handlers = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ADD_COUPON:
				// arg1：0 添加成功，1 添加失败，其他为服务器错误
				pd.dismiss();
				if (msg.arg1 == 0) {
					Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_LONG).show();
					// obj is set only when arg1 is 0, which is exactly this branch, so the
					// unchecked cast gets the refiltered list.
					list1 = (ArrayList<Coupon>) msg.obj;
					showList();
				} else if (msg.arg1 == 1) {
					Toast.makeText(getApplicationContext(), "添加失败", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), "服务器错误", Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	};

	@SuppressWarnings("unchecked")
	@Override
	protected void initData() {
		super.initData();
		ActivityName = "店铺优惠券";
		// getDeals dereferences this map, so it has to be read before the coupon list is filtered
		// on the next line.
		categorymap = (HashMap<String, Float>) getIntent().getSerializableExtra("categorymap");
		list1 = getDeals(LanlaviaUtils.getInstance().getCouponList());
	}

	/**
	 * 只保留 kindCode 0、状态 2（有效），且适用品牌之一在本订单中小计不低于 startPrice 的优惠券
	 */
	private ArrayList<Coupon> getDeals(ArrayList<Coupon> list) {
		// A coupon is kept as soon as any brand id in categrid maps to a subtotal of at least
		// startPrice. The break stops it being added twice when several brands qualify. Example:
		// categrid ["7","9"], categorymap {"9": 120.0}, startPrice 100 gives null for "7", which
		// is skipped, and 120 ≥ 100 for "9", so the coupon is added once.
		ArrayList<Coupon> result = new ArrayList<Coupon>();
		for (Coupon cp : list) {
			if (cp.kindCode != 0 || cp.status != 2 || cp.categrid == null) {
				continue;
			}
			for (int l = 0; l < cp.categrid.length(); l++) {
				Float cateshul = categorymap.get(cp.categrid.optString(l));
				if (cateshul != null && cateshul >= cp.startPrice) {
					result.add(cp);
					break;
				}
			}
		}
		return result;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.hand_deals_deals);
	}

	@Override
	protected void initViews() {
		super.initViews();
		final ImageView backButton = (ImageView) findViewById(R.id.lanlavia_pay_order_backbutton);
		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					finish();
				}
				return true;
			}
		});
		xuliehao = (EditText) findViewById(R.id.xuliehao);
		wodexianhsitishi = (TextView) findViewById(R.id.wodexianhsitishi);
		lanlavia_coupon_wode = (TextView) findViewById(R.id.lanlavia_coupon_wode);
		lanlavia_coupon_wode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long endTime = System.currentTimeMillis();
				// 三秒内重复点击不处理
				if ((endTime - startTime) > 3000) {
					startTime = System.currentTimeMillis();
					final String couponNum = xuliehao.getText().toString();
					if (TextUtils.isEmpty(couponNum)) {
						Toast.makeText(getApplicationContext(), "不能为空", Toast.LENGTH_SHORT).show();
					} else {
						// A new dialog is created for each accepted click; handlers dismisses
						// whichever one pd holds when the reply arrives.
						pd = new ProgressDialog(Hand_Deals_DealsActivity.this);
						pd.setTitle("请稍等");
						pd.show();
						new Thread() {
							public void run() {
								Message message = new Message();
								// The return code goes into arg1 unchanged: handlers reads 0 as
								// success, 1 as failure and any other value as a server error.
								message.arg1 = LanlaviaUtils.getInstance().addCoupon(couponNum);
								if (message.arg1 == 0) {
									// After a successful add the coupon list is reread and
									// refiltered here, on the worker thread, so handlers receives
									// a ready list to show.
									message.obj = getDeals(LanlaviaUtils.getInstance().getCouponList());
								}
								message.what = ADD_COUPON;
								handlers.sendMessage(message);
							};
						}.start();
					}
				}
			}
		});
		listView = (ListView) findViewById(R.id.listview);
		listView.setDividerHeight(20);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
				view.setBackgroundResource(R.color.red);
				Bundle bd = new Bundle();
				// position indexes list1 directly, which works because showList builds exactly one
				// row per list1 entry in the same order.
				bd.putSerializable("pon", Hand_Red_DealsActivity.toCouponn(list1.get(position)));
				// The extras are added to the launching intent itself, and that intent is sent
				// back as the result.
				setResult(RESULT_OK, getIntent().putExtras(bd));
				finish();
			}
		});
		showList();
	}

	/** 按 list1 填列表，没有可用的优惠券时显示提示 */
	private void showList() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (Coupon cp : list1) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("nametext", cp.name);
			map.put("valuetext", "金额:" + cp.value + "元");
			map.put("pricetext", "最小订单金额:" + cp.startPrice + "元");
			map.put("enddatetext", cp.endDate == null ? "" : "到期时间:" + cp.endDate.toLocaleString());
			// Every row gets the can-use mark, because getDeals keeps only status 2 coupons.
			map.put("statustext", R.drawable.mark_can_use);
			data.add(map);
		}
		// The keys and the view ids are paired by array position, so reordering one array without
		// the other swaps the columns.
		listView.setAdapter(new SimpleAdapter(this, data, R.layout.orderdetails_child,
				new String[] { "nametext", "valuetext", "pricetext", "enddatetext", "statustext" },
				new int[] { R.id.nametext, R.id.valuetext, R.id.pricetext, R.id.enddatetext, R.id.statustext }));
		wodexianhsitishi.setVisibility(list1.size() == 0 ? View.VISIBLE : View.GONE);
	}
}
