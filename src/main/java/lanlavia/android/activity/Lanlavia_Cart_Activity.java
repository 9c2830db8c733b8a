/*
 * Hosts the cart page view inside the cart_content container of the lanlavia_cartactivity layout,
 * which is set through initPageView. The page loads its data once at creation and again when a
 * result comes back with request code 1.
 */
package lanlavia.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import lanlavia.android.R;

public class Lanlavia_Cart_Activity extends Lanlavia_Base_Activity {
	private Lanlavia_Main_cartpage_V2 Lanlavia_Main_cartpage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			// super.onCreate has already run initPageView, so findViewById below can find
			// cart_content.
			Lanlavia_Main_cartpage=new Lanlavia_Main_cartpage_V2(this, null);
			// Clearing AccessToData before calling AccessTodata is the same pair used for the
			// reload in onActivityResult.
			Lanlavia_Main_cartpage.AccessToData=false;
			Lanlavia_Main_cartpage.AccessTodata();
			Lanlavia_Main_cartpage.setBackgroundColor(Color.rgb(255, 255, 255));
			ViewGroup cart_content = (ViewGroup) findViewById(R.id.cart_content);
			cart_content.addView(Lanlavia_Main_cartpage);
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.lanlavia_cartactivity);
	}
	/**
	 * 请求码为1时重新加载购物车数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (data != null && data.getExtras() != null) {
				data.getExtras().getInt("showpage");
			}
			switch (requestCode) {
			// Only request code 1 reloads the cart; all other codes are ignored.
			case 0x1:
					Lanlavia_Main_cartpage.AccessToData=false;
					Lanlavia_Main_cartpage.AccessTodata();
				break;
			default:
				break;
			}
	}
	private void thisfinish() {
		finish();
	}
}
