/*
 * Lists the coupons for one item. onCreate sets the title from the "Brand" extra and starts
 * runnable on a new thread. That thread reads the "goodsId" extra, fetches the coupon list and
 * sends it to handler wrapped as the only element of a list in the message bundle. handler unwraps
 * it on the main thread, shows the tishi hint when the list is empty and sets a CouponAdapter
 * built from the list and goodsId.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.data.Bonus;
import lanlavia.android.data.utils.LanlaviaUtils;

import java.util.ArrayList;

import myaddress.CouponAdapter;

@SuppressLint("HandlerLeak")
public class getCouponActivity extends Activity implements View.OnClickListener{
	TextView tv;
	ListView couponList;
	ImageView backImage;
	/**
	 * Starts empty, is replaced on the worker thread, then again by handler from the message.
	 */
	ArrayList<Bonus> result = new ArrayList<Bonus>();
	CouponAdapter couponAdapter;
	Button ok;
	String goodsId;
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what)
			{
			
			// The message from runnable never sets what, so it keeps the default 0 and lands in
			// this case.
			case 0:
				
				Bundle getBundle = msg.getData();
				ArrayList list = getBundle.getParcelableArrayList("list");
				// Element 0 is the coupon list itself; the outer list exists only to carry it in
				// the bundle.
				result = (ArrayList<Bonus>) list.get(0);
				// An empty result shows the hint view but still sets an adapter, giving an empty
				// list.
				if(result.size()==0)
				{
					TextView tv = (TextView) findViewById(R.id.tishi);
					tv.setVisibility(View.VISIBLE);
				}
				// goodsId is set by runnable before it sends the message, so it is ready here.
				couponAdapter =new CouponAdapter (getCouponActivity.this,result,goodsId);
				
				couponList.setAdapter(couponAdapter);
				break;
			}
		}
	};
	Runnable runnable = new Runnable(){

		@Override
		public void run() {
			// Read on the worker thread; the coupon query is keyed by this ID and not by the brand
			// shown in the title.
			goodsId = getIntent().getStringExtra("goodsId");
			result = LanlaviaUtils.getInstance().getCouponListforBrand(goodsId);
			Message msg = new Message();
			Bundle data = new Bundle();
			// 列表在进程内传递，不经过序列化
			ArrayList list = new ArrayList();
			list.add(result);
			data.putParcelableArrayList("list", list);
			msg.setData(data);
			handler.sendMessage(msg);
		}
		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getcoupon);
		couponList = (ListView)findViewById(R.id.couponListView);
		backImage = (ImageView)findViewById(R.id.lanlavia_coupon_backbutton);
		backImage.setOnClickListener(this);
		tv = (TextView) findViewById(R.id.lanlavia_coupon_top_title);
		Intent intent = getIntent();
		String brand = intent.getStringExtra("Brand");
		tv.setText( brand);
		// The list is fetched off the main thread; couponList stays empty until handler sets the
		// adapter.
		new Thread(runnable).start();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lanlavia_coupon_backbutton://返回
			
			finish();
			break;
		default:
			
			break;
		}
	}

}
