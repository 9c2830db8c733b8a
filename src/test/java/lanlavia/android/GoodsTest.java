/*
 * Robolectric tests for the goods detail screen and the screens it opens: gallery,
 * picture-and-text details, the option sheet, brand coupons, customer service, and the picker that
 * chooses from favourites. Each test opens the detail screen with a goodsId extra and waits for
 * the title to show. The option sheet is whatever dialog is latest; choose taps values by their
 * text, then presses the confirm button with a down and up touch pair. Cart effects are checked
 * through getCartList_v2 and by comparing the badge text with getCartItemAmount. Tests without
 * login() see the logged-out behaviour.
 */
package lanlavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import lanlavia.android.activity.GalleryUrlActivity;
import lanlavia.android.activity.Hand_Baby_DetailsActivity;
import lanlavia.android.activity.Hand_Confirm_OrderActivity;
import lanlavia.android.activity.Lanlavia_Cart_Activity;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.activity.Lanlavia_Commodity_SelectActivity;
import lanlavia.android.activity.Lanlavia_Login_Activity;
import lanlavia.android.activity.Lanlavia_SCActivity;
import lanlavia.android.activity.getCouponActivity;
import lanlavia.android.app.utils.LanlaviaHistoryUtils;
import lanlavia.android.data.FavouriteItem;
import lanlavia.android.data.HistoryRecord;
import lanlavia.android.data.LanlaviaCartBrandItem;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.gallerywidget.GalleryViewPager;

/** Goods detail, gallery, picture-and-text details, the option sheet, brand coupons, customer service, choose from favourites. */
public class GoodsTest extends ShopTestBase {

	/** Opens the goods detail as the lists do, and waits for the goods to show. */
	private Lanlavia_Commodity_DisplayActivity openGoods(String goodsId) {
		Intent intent = new Intent();
		intent.putExtra("goodsId", goodsId);
		Lanlavia_Commodity_DisplayActivity a = start(Lanlavia_Commodity_DisplayActivity.class, intent);
		// The title field fills in only after the goods have loaded, so an empty title means the
		// screen is not ready.
		waitFor(() -> text(a, R.id.tv_titleshiju).length() > 0);
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The option sheet (MMAlert) now showing: its tag rows, amount row and confirm button. */
	private static ViewGroup sheet() {
		// Fetched again on every call, so each step sees the dialog that is latest after the
		// previous tap.
		Dialog dlg = ShadowDialog.getLatestDialog();
		assertTrue(dlg.isShowing());
		return (ViewGroup) dlg.findViewById(R.id.lanlavia_detail_contentlayout20);
	}

	/** Picks the values and presses the confirm button (it acts on the press). */
	private static void choose(String... values) {
		for (String v : values) {
			findText(sheet(), v).performClick();
			// Lets each tap's changes, such as disabling sold-out values, take effect before the
			// next value is looked up.
			idle();
		}
		ViewGroup sheet = sheet();
		// The confirm button is found by position: the first child of the sheet's last row. A
		// change to the sheet's layout would change what is pressed.
		View confirm = ((ViewGroup) sheet.getChildAt(sheet.getChildCount() - 1)).getChildAt(0);
		touch(confirm, MotionEvent.ACTION_DOWN);
		touch(confirm, MotionEvent.ACTION_UP);
	}

	private static boolean cartHas(String productId) {
		// Scans every line of every brand group and stops at the first match.
		for (LanlaviaCartBrandItem b : LanlaviaShoppingUtils.getInstance().getCartList_v2())
			for (int i = 0; i < b.LanlaviaCartItemlist.size(); i++)
				if (productId.equals(b.LanlaviaCartItemlist.get(i).productId))
					return true;
		return false;
	}

	private static AlertDialog waitForAlert(String title) {
		// Matches on the alert's title, so an older alert with another title keeps the wait going.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void detailShowsTheGoodsItsCommentsAndCartCountAndIsRecordedInHistory() {
		login();
		// The badge is compared with the cart count read before the screen opens.
		String inCart = LanlaviaShoppingUtils.getInstance().getCartItemAmount();
		Lanlavia_Commodity_DisplayActivity a = openGoods("101");
		String shown = textOf(a.getWindow().getDecorView());
		assertEquals("碎花雪纺连衣裙", text(a, R.id.tv_titleshiju));
		assertEquals("¥259.00", text(a, R.id.pricesale));
		assertEquals("¥499.00", text(a, R.id.pricenormal));
		// 259 / 499 is about 0.519, shown as 5.2折.
		assertEquals("5.2折", text(a, R.id.zhekou));
		assertTrue(shown, shown.contains("销量：86件") && shown.contains("全场满300减30"));
		assertTrue(shown, shown.contains("颜色：红色,蓝色") && shown.contains("尺码：S,M,L"));
		assertTrue(shown, shown.contains("累计评价(2)") && shown.contains("面料很舒服，尺码正好。") && shown.contains("颜色比图片略深。"));
		ViewPager vp = (ViewPager) a.findViewById(R.id.vp);
		assertTrue(vp.getAdapter().getCount() > 0);
		// The counter starts at the first image, so it reads 1 over the number of pages.
		assertEquals("1/" + vp.getAdapter().getCount(), text(a, R.id.sum));
		assertEquals(inCart, text(a, R.id.shopping_cart));
		boolean recorded = false;
		for (HistoryRecord r : LanlaviaHistoryUtils.getInstance(a).getHistoryRecords())
			recorded |= "101".equals(r.goodsId) && "碎花雪纺连衣裙".equals(r.goodsName) && r.price == 259f;
		assertTrue(recorded);
	}

	@Test
	public void favouriteButtonAddsTheGoodsToMyFavourites() {
		login();
		// Removes 103 from the favourites first, so the button adds it anew; the removal's result
		// is not checked.
		LanlaviaUtils.getInstance().delFavourites(new ArrayList<String>(Arrays.asList("103")));
		Lanlavia_Commodity_DisplayActivity a = openGoods("103");
		a.findViewById(R.id.scbiaosshi).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		boolean found = false;
		for (FavouriteItem f : LanlaviaUtils.getInstance().getFavouriteItems())
			found |= "103".equals(f.itemId);
		assertTrue(found);
	}

	@Test
	public void imageOpensTheGalleryOfLargeImagesWithItsCounter() {
		Lanlavia_Commodity_DisplayActivity a = openGoods("101");
		ViewPager vp = (ViewPager) a.findViewById(R.id.vp);
		vp.getChildAt(0).performClick();
		Intent intent = nextStarted(a);
		assertEquals(GalleryUrlActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("101", intent.getStringExtra("goodsId"));
		// weizhi carries the index of the tapped image, 0 for the first.
		assertEquals(0, intent.getIntExtra("weizhi", -1));

		int total = LanlaviaUtils.getInstance().getGoods("101").imgLargeUrlList.size();
		// More than one large image is needed, so the move to page 2 below is possible.
		assertTrue(total > 1);
		GalleryUrlActivity g = start(GalleryUrlActivity.class, intent);
		waitFor(() -> g.findViewById(R.id.sz) != null); // the page is laid out once the goods are read
		assertEquals("1/" + total, text(g, R.id.sz));
		GalleryViewPager viewer = (GalleryViewPager) g.findViewById(R.id.viewer);
		assertNotNull(viewer.mCurrentView);
		touch(viewer, MotionEvent.ACTION_DOWN);
		touch(viewer, MotionEvent.ACTION_UP);
		viewer.setCurrentItem(1);
		idle();
		// After moving to the second image, the counter reads 2 over the total.
		assertEquals("2/" + total, text(g, R.id.sz));
	}

	@Test
	public void pictureAndTextDetailsShowTheHtmlOnceWithCartAndService() throws Exception {
		login();
		Lanlavia_Commodity_DisplayActivity a = openGoods("101");
		a.findViewById(R.id.lanlavia_tuwenxiangqing).performClick();
		Intent intent = nextStarted(a);
		assertEquals(Hand_Baby_DetailsActivity.class.getName(), intent.getComponent().getClassName());
		Hand_Baby_DetailsActivity d = start(Hand_Baby_DetailsActivity.class, intent);
		LinearLayout web = (LinearLayout) d.findViewById(R.id.img_webview);
		waitFor(() -> ((LinearLayout) d.findViewById(R.id.img_webview)).getChildCount() > 0);
		Thread.sleep(1500); // the load started in onCreate comes a second after the one from onResume
		idle();
		// Looked up again after the second load, since the container may have been refilled.
		web = (LinearLayout) d.findViewById(R.id.img_webview);
		// Even with the two loads, the container ends up holding exactly one WebView.
		assertEquals(1, web.getChildCount());
		String html = shadowOf((WebView) web.getChildAt(0)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("轻盈雪纺面料"));
		assertEquals(LanlaviaShoppingUtils.getInstance().getCartItemAmount(), text(d, R.id.shopping_count));
		d.findViewById(R.id.bodyxiaonengkefug).performClick();
		assertEquals(Lanlavia_SCActivity.class.getName(), nextStarted(d).getComponent().getClassName());
		touch(d.findViewById(R.id.boby_cart), MotionEvent.ACTION_UP);
		assertEquals(Lanlavia_Cart_Activity.class.getName(), nextStarted(d).getComponent().getClassName());
	}

	@Test
	public void addToCartAddsTheChosenProductUpdatesTheBadgeAndOffersTheCart() {
		login();
		// Prefixing "0" makes an empty count parse as 0, for example "" gives "0" and "5" gives
		// "05", which is 5.
		int before = Integer.parseInt("0" + LanlaviaShoppingUtils.getInstance().getCartItemAmount());
		Lanlavia_Commodity_DisplayActivity a = openGoods("102");
		a.findViewById(R.id.gwc).performClick();
		// For goods 102, 驼色 in size L is product 10206, checked below.
		choose("驼色", "L");
		AlertDialog added = waitForAlert("加入购物车成功");
		String now = LanlaviaShoppingUtils.getInstance().getCartItemAmount();
		assertTrue(Integer.parseInt(now) > before);
		waitFor(() -> now.equals(text(a, R.id.shopping_cart)));
		assertTrue(cartHas("10206"));
		// The success alert's positive button opens the cart screen.
		added.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(Lanlavia_Cart_Activity.class.getName(), nextStarted(a).getComponent().getClassName());
	}

	@Test
	public void sheetKeepsTheAmountWithinStockAndDisablesSoldOutValues() {
		login();
		Lanlavia_Commodity_DisplayActivity a = openGoods("101");
		a.findViewById(R.id.gwc).performClick();
		findText(sheet(), "蓝色").performClick();
		assertFalse(findText(sheet(), "L").isEnabled()); // 蓝色 L is sold out
		findText(sheet(), "M").performClick();
		// The amount row is the second child of the 数量 label's parent; inside it, child 1 shows
		// the amount and child 2 is the plus control.
		ViewGroup amountRow = (ViewGroup) ((ViewGroup) findText(sheet(), "数量").getParent()).getChildAt(1);
		TextView amount = (TextView) amountRow.getChildAt(1);
		// Twenty presses go well past the limit, to show that the amount stops rising.
		for (int i = 0; i < 20; i++) {
			touch(amountRow.getChildAt(2), MotionEvent.ACTION_DOWN);
			touch(amountRow.getChildAt(2), MotionEvent.ACTION_UP);
		}
		// The amount stops at 12 for 蓝色 M, however many more presses follow.
		assertEquals("12", amount.getText().toString());
	}

	@Test
	public void addToCartAndCouponsLoggedOutOpenLogin() {
		// Without login(), both the cart button and the coupon button start the login screen
		// instead.
		Lanlavia_Commodity_DisplayActivity a = openGoods("101");
		a.findViewById(R.id.gwc).performClick();
		assertEquals(Lanlavia_Login_Activity.class.getName(), nextStarted(a).getComponent().getClassName());
		a.findViewById(R.id.getcoupon).performClick();
		assertEquals(Lanlavia_Login_Activity.class.getName(), nextStarted(a).getComponent().getClassName());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void buyNowOpensTheConfirmOrderScreenWithTheChosenProduct() {
		login();
		Lanlavia_Commodity_DisplayActivity a = openGoods("101");
		a.findViewById(R.id.lkgm).performClick();
		choose("M", "红色"); // size first: the chosen pair is still what is bought
		Intent intent = nextStarted(a);
		assertEquals(Hand_Confirm_OrderActivity.class.getName(), intent.getComponent().getClassName());
		// Buying from the goods page sends 1 for gwlx, where a cart checkout sends 2.
		assertEquals(1, intent.getIntExtra("gwlx", 0));
		ArrayList<LanlaviaCartBrandItem> items = (ArrayList<LanlaviaCartBrandItem>) intent.getSerializableExtra("itemList");
		// 红色 in size M is product 10102.
		assertEquals("10102", items.get(0).LanlaviaCartItemlist.get(0).productId);
		assertNotNull(intent.getSerializableExtra("priceInfo"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void goodsWithoutTagsAreAddedToTheCartAndBoughtWithNoValueToChoose() {
		login();
		Lanlavia_Commodity_DisplayActivity a = openGoods("121"); // its only product has no colour or size
		a.findViewById(R.id.gwc).performClick();
		// With no values to pick, choose only presses confirm.
		choose();
		waitForAlert("加入购物车成功");
		assertTrue(cartHas("12101"));
		a.findViewById(R.id.lkgm).performClick();
		choose();
		Intent intent = nextStarted(a);
		assertEquals(Hand_Confirm_OrderActivity.class.getName(), intent.getComponent().getClassName());
		ArrayList<LanlaviaCartBrandItem> items = (ArrayList<LanlaviaCartBrandItem>) intent.getSerializableExtra("itemList");
		assertEquals("12101", items.get(0).LanlaviaCartItemlist.get(0).productId);
	}

	@Test
	public void brandCouponsAreListedAndOneCanBeClaimed() {
		login();
		Lanlavia_Commodity_DisplayActivity a = openGoods("104");
		a.findViewById(R.id.getcoupon).performClick();
		Intent intent = nextStarted(a);
		assertEquals(getCouponActivity.class.getName(), intent.getComponent().getClassName());
		getCouponActivity c = start(getCouponActivity.class, intent);
		ListView list = (ListView) c.findViewById(R.id.couponListView);
		waitFor(() -> list.getAdapter() != null);
		// The coupon screen's title shows the brand that the detail screen passed as Brand.
		assertEquals(intent.getStringExtra("Brand"), text(c, R.id.lanlavia_coupon_top_title));
		assertTrue(list.getAdapter().getCount() > 0);
		// Builds the list's child views so that the first row's button can be found.
		shadowOf(list).populateItems();
		TextView button = (TextView) list.getChildAt(0).findViewById(R.id.requestbutton);
		assertEquals("领取", button.getText().toString());
		button.performClick();
		waitFor(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> {
			// Rebuilt on every poll, because the row only shows 已领取 once the list has been
			// refreshed after the claim.
			shadowOf(list).populateItems();
			return "已领取".equals(((TextView) list.getChildAt(0).findViewById(R.id.requestbutton)).getText().toString());
		});
	}

	@Test
	public void customerServiceShowsTheShopsServicePhone() {
		Lanlavia_Commodity_DisplayActivity a = openGoods("101");
		a.findViewById(R.id.xiaonengkefuf).performClick();
		Lanlavia_SCActivity sc = start(Lanlavia_SCActivity.class, nextStarted(a));
		waitFor(() -> shadowOf((WebView) sc.findViewById(R.id.sc_webview)).getLastLoadDataWithBaseURL() != null);
		String page = shadowOf((WebView) sc.findViewById(R.id.sc_webview)).getLastLoadDataWithBaseURL().data;
		// The page must hold a tel: link to the phone number from the utilities.
		assertTrue(page, page.contains("tel:" + LanlaviaUtils.getInstance().PhoneNumber()));
	}

	@Test
	public void chooseFromFavouritesAddsTheChosenProductToTheCart() {
		login();
		Intent intent = new Intent();
		intent.putExtra("goodsId", "113");
		// The picker is opened with goods 113 and a gwlx of 2.
		intent.putExtra("gwlx", 2);
		Lanlavia_Commodity_SelectActivity s = start(Lanlavia_Commodity_SelectActivity.class, intent);
		waitFor(() -> text(s, R.id.text).length() > 0);
		assertEquals("真皮单肩托特包", text(s, R.id.text));
		choose("黑色", "均码");
		waitForAlert("加入购物车成功");
		// 黑色 in the one size 均码 is product 11302.
		assertTrue(cartHas("11302"));
		String now = LanlaviaShoppingUtils.getInstance().getCartItemAmount();
		// The picker's sortid field shows the cart count and must reach the new total.
		waitFor(() -> now.equals(text(s, R.id.sortid)));
	}
}
