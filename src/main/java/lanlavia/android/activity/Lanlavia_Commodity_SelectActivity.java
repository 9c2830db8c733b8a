/*
 * Shows one goods with its first image, name and total stock, then immediately opens the MMAlert
 * colour and size dialog in the mode from the gwlx extra. The sortid view shows the current cart
 * count and is handed to the dialog. A goods with no id closes the page before any of this
 * happens.
 */
package lanlavia.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.data.LanlaviaGoods;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.MyImageLoader;
import lanlavia.android.utils.MMAlert;

/**
 * 商品选择页（收藏夹"加入购物车"进入）：显示商品，弹出颜色尺码选择框（MMAlert），选好后加入购物车
 */
public class Lanlavia_Commodity_SelectActivity extends Lanlavia_Base_Activity {
	String goodsId;
	/** 2：加入购物车，1：立即购买 */
	int gwlx;
	LanlaviaGoods item;
	/** 购物车商品数量 */
	String gwsl;
	TextView sortid;

	@Override
	protected void initPageView() {
		super.initPageView();
		ActivityName = "商品选择页";
		setContentView(R.layout.hand_merchandise_select);
	}

	@Override
	protected void initData() {
		super.initData();
		goodsId = getIntent().getStringExtra("goodsId");
		// Defaults to 2 when the caller passes no gwlx extra.
		gwlx = getIntent().getIntExtra("gwlx", 2);
		item = LanlaviaUtils.getInstance().getGoods(goodsId);
		// Fetched without a login check, unlike on the detail page.
		gwsl = LanlaviaShoppingUtils.getInstance().getCartItemAmount();
	}

	@Override
	protected void initViews() {
		super.initViews();
		((ImageView) findViewById(R.id.btn_backhehe)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if (item.goodsId == null || item.goodsId.equals("")) {
			Toast.makeText(this, "商品信息加载失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		ImageView img3 = (ImageView) findViewById(R.id.img3);
		img3.setImageResource(R.drawable.default_image);
		if (item.imgUrlList.size() > 0) {
			new MyImageLoader(this).downLoad(item.imgUrlList.get(0), img3, this);
		}
		((TextView) findViewById(R.id.text)).setText(item.goodsName);
		((TextView) findViewById(R.id.kecunshu)).setText("总库存:" + item.goodsNum + "件");
		// 购物车数量，加入后由选择框更新
		sortid = (TextView) findViewById(R.id.sortid);
		// When the count is null or empty, sortid keeps the visibility set in the layout.
		if (gwsl != null && !gwsl.equals("")) {
			sortid.setVisibility(View.VISIBLE);
			sortid.setText(gwsl);
		}
		((Button) findViewById(R.id.lanlavia_main_libiao)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MMAlert(Lanlavia_Commodity_SelectActivity.this, item, gwlx, sortid, goodsId);
			}
		});
		// Opened once as soon as the page is built, so the user lands directly in the selection;
		// the button above reopens it.
		new MMAlert(this, item, gwlx, sortid, goodsId);
	}
}
