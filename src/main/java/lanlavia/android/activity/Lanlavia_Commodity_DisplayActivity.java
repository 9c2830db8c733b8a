/*
 * Shows one product's detail page. initData fetches the goods, page 1 of its comments and, when
 * logged in, the cart count, then records the visit in browsing history. initViews reads item,
 * comments and gwsl, so it relies on initData having run first; it fills the image pager, prices,
 * discount, attributes and comments, and wires the buttons. Buttons that need an account send a
 * logged-out user to Lanlavia_Login_Activity. Add-to-cart and buy-now both open an MMAlert that is
 * handed the shopping_cart badge. Every exit goes through thisfinish so that a page opened from a
 * push returns to the main screen.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.app.utils.LanlaviaHistoryUtils;
import lanlavia.android.data.HistoryRecord;
import lanlavia.android.data.LanlaviaGoods;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.MyImageLoader;
import lanlavia.android.shopdata.DetailComment;
import lanlavia.android.shopdata.GoodsComments;
import lanlavia.android.utils.MMAlert;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * 商品详情页：图片、名称、价格、销量、促销、颜色尺码、评论、收藏和购物车数量。
 * 加入购物车和立即购买都弹出颜色尺码选择框（MMAlert）
 */
@SuppressLint("HandlerLeak")
public class Lanlavia_Commodity_DisplayActivity extends Lanlavia_Base_Activity {
	String goodsId;
	/** 从推送进入，返回时回到主页 */
	boolean isFromPush = false;
	LanlaviaGoods item;
	GoodsComments comments;
	/** 购物车商品数量 */
	String gwsl;
	AppApplication app;
	TextView shopping_cart, sum;
	ImageView scbiaosshi;
	private MyImageLoader myImageLoader;

	/** 收藏结果：0 成功 */
	private Handler favouriteHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				item.isCollect = true;
				scbiaosshi.setImageResource(R.drawable.lanlavia_detail_favourite2);
				Toast.makeText(Lanlavia_Commodity_DisplayActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(Lanlavia_Commodity_DisplayActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void initPageView() {
		super.initPageView();
		ActivityName = "商品详情页";
		app = (AppApplication) getApplication();
		setContentView(R.layout.hand_merchandise_display);
	}

	@Override
	protected void initData() {
		super.initData();
		// Recomputes isLoggedIn from the saved key before the login-dependent fetch below, so a
		// login made on another page is picked up here.
		app.setIsLoggedIn();
		goodsId = getIntent().getStringExtra("goodsId");
		isFromPush = getIntent().getBooleanExtra("isFromPush", false);
		item = LanlaviaUtils.getInstance().getGoods(goodsId);
		// Only page 1 of comments is fetched, and initViews renders every comment in it.
		comments = LanlaviaShoppingUtils.getInstance().getComments(goodsId, 1);
		if (app.isLoggedIn) {
			gwsl = LanlaviaShoppingUtils.getInstance().getCartItemAmount();
		}
		// 记入浏览历史
		if (item.goodsId != null && !item.goodsId.equals("")) {
			// Only a loaded item with a non-empty goodsId is recorded. The stored price is the
			// same effective price shown on the page, and the first image, if any, becomes the
			// thumbnail.
			HistoryRecord record = new HistoryRecord();
			record.goodsId = item.goodsId;
			record.goodsName = item.goodsName;
			record.price = getSalePrice(item);
			if (item.imgUrlList.size() > 0)
				record.img = item.imgUrlList.get(0);
			record.date = new Date();
			LanlaviaHistoryUtils.getInstance(getApplicationContext()).addHistory(record);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		ImageView backMain = (ImageView) findViewById(R.id.backMain);
		backMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				thisfinish();
			}
		});
		// A failed load leaves goodsId null or empty. The page closes through thisfinish, and
		// because of the return nothing below is filled or wired.
		if (item.goodsId == null || item.goodsId.equals("")) {
			Toast.makeText(this, "商品信息加载失败", Toast.LENGTH_SHORT).show();
			thisfinish();
			return;
		}
		myImageLoader = new MyImageLoader(this);

		// 商品图片，点击看大图
		sum = (TextView) findViewById(R.id.sum);
		ViewPager vp = (ViewPager) findViewById(R.id.vp);
		vp.setAdapter(new ImagePagerAdapter());
		// The counter starts at 1/n, or at 0/0 with no images. With 3 images it shows 1/3, and
		// selecting page index 2 later shows 3/3.
		sum.setText((item.imgUrlList.size() > 0 ? 1 : 0) + "/" + item.imgUrlList.size());
		vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				sum.setText((position + 1) + "/" + item.imgUrlList.size());
			}
		});

		((TextView) findViewById(R.id.tv_titleshiju)).setText(item.goodsName);
		// Computed once and reused for both the sale label and the discount ratio below.
		float salePrice = getSalePrice(item);
		((TextView) findViewById(R.id.pricesale)).setText("¥" + getPriceString(salePrice));
		TextView pricenormal = (TextView) findViewById(R.id.pricenormal);
		pricenormal.setText("¥" + getPriceString(item.marketPrice));
		pricenormal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// 折扣：售价占市场价的十分之几，如 99/199 显示 5.0折
		if (item.marketPrice > 0) {
			((TextView) findViewById(R.id.zhekou)).setText(new DecimalFormat("0.0").format(salePrice * 10 / item.marketPrice) + "折");
		}
		((TextView) findViewById(R.id.xiaoliang)).setText("销量：" + item.sellCount + "件");
		// 促销
		if (item.proMotions == null || item.proMotions.equals("")) {
			// With no promotion text, the whole promotion row is hidden rather than left empty.
			findViewById(R.id.lanlavia_account_myyouhuilayout).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.lanlavia_myyouhuihd_text)).setText(item.proMotions);
		}
		((TextView) findViewById(R.id.lanlavia_account_shangpp)).setText("品牌：" + item.brand);
		((TextView) findViewById(R.id.lanlavia_account_shangphuohao)).setText("货号：" + item.goodsSn);
		((TextView) findViewById(R.id.lanlavia_xiangqing_yanse)).setText("颜色：" + item.goodsYanSe);
		((TextView) findViewById(R.id.lanlavia_xiangqing_chic)).setText("尺码：" + item.goodsChic);

		// 评论
		((TextView) findViewById(R.id.lanlavia_account_leijpinj)).setText("累计评价(" + item.CommentCount + ")");
		LinearLayout commentLayout = (LinearLayout) findViewById(R.id.lanlavia_account_leijpinjpl);
		// Cleared first so the layout holds only the fetched comments. Each comment adds two
		// TextViews: a header with user, date and rating, and a body padded 10px at the bottom.
		commentLayout.removeAllViews();
		for (int i = 0; i < comments.commentList.size(); i++) {
			DetailComment comment = comments.commentList.get(i);
			TextView userText = new TextView(this);
			userText.setTextColor(getResources().getColor(R.color.lanlavia_goodlist_word3));
			userText.setText(comment.userName + "  " + comment.date + "  " + comment.rate + "分");
			TextView contentText = new TextView(this);
			contentText.setTextColor(getResources().getColor(R.color.lanlavia_goodlist_word1));
			contentText.setPadding(0, 0, 0, 10);
			contentText.setText(comment.content);
			commentLayout.addView(userText);
			commentLayout.addView(contentText);
		}

		// 收藏
		scbiaosshi = (ImageView) findViewById(R.id.scbiaosshi);
		// The starting icon follows isCollect as loaded with the goods; favouriteHandler switches
		// it after a successful add.
		scbiaosshi.setImageResource(item.isCollect ? R.drawable.lanlavia_detail_favourite2 : R.drawable.lanlavia_detail_favourite1);
		scbiaosshi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!app.isLoggedIn) {
					toLogin();
				} else if (item.isCollect) {
					Toast.makeText(Lanlavia_Commodity_DisplayActivity.this, "已收藏", Toast.LENGTH_SHORT).show();
				} else {
					// The network call runs off the main thread, and its int result travels as the
					// message's what to favouriteHandler, which does the UI update.
					new Thread() {
						public void run() {
							favouriteHandler.sendEmptyMessage(LanlaviaUtils.getInstance().addToFavourites(item.goodsId));
						}
					}.start();
				}
			}
		});

		// 购物车数量
		shopping_cart = (TextView) findViewById(R.id.shopping_cart);
		// The badge shows only when the user is logged in and a non-empty count came back from
		// initData.
		if (app.isLoggedIn && gwsl != null && !gwsl.equals("")) {
			shopping_cart.setVisibility(View.VISIBLE);
			shopping_cart.setText(gwsl);
		} else {
			shopping_cart.setVisibility(View.GONE);
		}
		findViewById(R.id.gwctub).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (app.isLoggedIn) {
					startActivity(new Intent(Lanlavia_Commodity_DisplayActivity.this, Lanlavia_Cart_Activity.class));
				} else {
					toLogin();
				}
			}
		});

		// 品牌优惠券
		findViewById(R.id.getcoupon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!app.isLoggedIn) {
					toLogin();
					return;
				}
				Intent intent = new Intent(Lanlavia_Commodity_DisplayActivity.this, getCouponActivity.class);
				intent.putExtra("goodsId", item.goodsId);
				intent.putExtra("Brand", item.brand);
				startActivity(intent);
			}
		});
		// 图文详情
		findViewById(R.id.lanlavia_tuwenxiangqing).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Lanlavia_Commodity_DisplayActivity.this, Hand_Baby_DetailsActivity.class);
				// The whole LanlaviaGoods object goes in as an extra, which compiles only because
				// it is Serializable or Parcelable.
				intent.putExtra("item", item);
				startActivity(intent);
			}
		});
		// 客服
		((RelativeLayout) findViewById(R.id.xiaonengkefuf)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Lanlavia_Commodity_DisplayActivity.this, Lanlavia_SCActivity.class));
			}
		});
		// 加入购物车（2）和立即购买（1）都先选择颜色尺码
		((Button) findViewById(R.id.gwc)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (app.isLoggedIn) {
					// Mode 2 here and mode 1 in the buy-now button below; both hand the dialog the
					// shopping_cart badge view along with the goods.
					new MMAlert(Lanlavia_Commodity_DisplayActivity.this, item, 2, shopping_cart, item.goodsId);
				} else {
					toLogin();
				}
			}
		});
		((Button) findViewById(R.id.lkgm)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (app.isLoggedIn) {
					new MMAlert(Lanlavia_Commodity_DisplayActivity.this, item, 1, shopping_cart, item.goodsId);
				} else {
					toLogin();
				}
			}
		});
	}

	private void toLogin() {
		Intent intent = new Intent();
		intent.setClass(this, Lanlavia_Login_Activity.class);
		startActivity(intent);
	}

	/**
	 * Shared by the back icon, the back key and the failed-load path. A page opened from a push
	 * starts Lanlavia_Main_Activity with showpage 1, the home tab, before closing.
	 */
	private void thisfinish() {
		if (isFromPush) {
			Intent intent = new Intent();
			intent.putExtra("showpage", 1);
			intent.setClass(this, Lanlavia_Main_Activity.class);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Handling Back on key up and returning true keeps the default back handling from running,
		// so every back press goes through thisfinish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			thisfinish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/** 会员价为正且低于基准价时按会员价卖；促销中的商品以促销价为基准 */
	static float getSalePrice(LanlaviaGoods goods) {
		float base = goods.isOnSale ? goods.salePrice : goods.price;
		if (goods.rankPrice > 0 && goods.rankPrice < base)
			return goods.rankPrice;
		return base;
	}

	private String getPriceString(float price) {
		// Always two decimals with at least one integer digit: 5 becomes 5.00 and 0.5 becomes
		// 0.50.
		return new DecimalFormat("##0.00").format(price);
	}

	/** 商品图片，点击打开大图画廊并停在这一张 */
	class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// One page per image URL; an empty list gives an empty pager.
			return item.imgUrlList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is the ImageView itself, since instantiateItem returns the
			// view it adds.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView iv = new ImageView(Lanlavia_Commodity_DisplayActivity.this);
			iv.setScaleType(ScaleType.FIT_CENTER);
			// The placeholder stays visible until the download fills the view.
			iv.setImageResource(R.drawable.default_image);
			myImageLoader.downLoad(item.imgUrlList.get(position), iv, Lanlavia_Commodity_DisplayActivity.this);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Lanlavia_Commodity_DisplayActivity.this, GalleryUrlActivity.class);
					intent.putExtra("goodsId", item.goodsId);
					// The position is passed so the gallery opens on the image that was tapped.
					intent.putExtra("weizhi", position);
					startActivity(intent);
				}
			});
			container.addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added when the pager drops that page.
			container.removeView((View) object);
		}
	}
}
