/*
 * Robolectric tests that drive the cart tab, the cart screen, the order confirmation page with its
 * pickers, the order-submitted page and online payment. They run against the server and helpers
 * inherited from ShopTestBase. Most tests register a fresh account with newUser, so the cart,
 * coupons and orders start empty. They seed cart lines through the shopping utilities, then start
 * screens and wait on shown text, because prices and totals arrive after the screen opens. A
 * picker is reached by calling open on the confirm page's queued start intent, driven with
 * pickRow, and its result fed back with answer, so open must come before answer for each picker.
 */
package lanlavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import lanlavia.android.activity.Hand_Confirm_OrderActivity;
import lanlavia.android.activity.Hand_Deals_DealsActivity;
import lanlavia.android.activity.Hand_DeliveryMode_OrderActivity;
import lanlavia.android.activity.Hand_Payment_OrderActivity;
import lanlavia.android.activity.Hand_Red_DealsActivity;
import lanlavia.android.activity.Lanlavia_Cart_Activity;
import lanlavia.android.activity.Lanlavia_Main_Activity;
import lanlavia.android.activity.Lanlavia_Main_cartpage_V2;
import lanlavia.android.activity.Lanlavia_Pay_OrderActivity;
import lanlavia.android.activity.Lanlavia_ZhiFPay_OrderActivity;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.Couponn;
import lanlavia.android.data.Freight;
import lanlavia.android.data.LanlaviaCartBrandItem;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.LanlaviaReceiver;
import lanlavia.android.data.Order;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.shopdata.LanlaviaCartPriceInfo;
import lanlavia.android.views.CartCommodityItem;
import lanlavia.android.views.CartGroupItem;

/** Cart (tab and screen), confirm order with its pickers, order submitted and online payment. */
public class CartTest extends ShopTestBase {
	/**
	 * Added to the clock value so that two registrations within the same 10 ms still get different
	 * phone numbers. It is static, so it keeps counting across every test in the class.
	 */
	private static int users;

	/** A fresh account registered through the app's calls (its own cart, coupons and orders), logged in. */
	private void newUser(boolean withAddress) {
		AppOverallData.setContext(app()); // as the launcher does at the start
		// The number is "137" followed by eight digits. For example, 12345678901 ms divided by 10
		// gives 1234567890, plus a counter of 0, taken mod 100000000, gives 34567890, so the
		// number is "13734567890".
		String tel = String.format("137%08d", (System.currentTimeMillis() / 10 + users++) % 100000000);
		LanlaviaShoppingUtils su = LanlaviaShoppingUtils.getInstance();
		// The name check must pass before register, and confirmRegister needs the SMS code the
		// test server issued for this number; each step is asserted, so a failure stops the test
		// here.
		assertTrue(su.checkusername(tel));
		assertTrue(su.register(tel));
		assertTrue(su.confirmRegister(tel, server.smsCode(tel), "cart2015ok", app()));
		// Tests that need the "no default receiver" dialog pass false, so the account starts with
		// no address.
		if (withAddress)
			address("张丽", "上海", "上海", "徐汇", "漕溪北路88号");
	}

	/**
	 * Every receiver made here shares one phone number and postcode and differs only in name and
	 * place; addReceiver must report true.
	 */
	private static void address(String name, String province, String city, String district, String street) {
		LanlaviaReceiver r = new LanlaviaReceiver();
		r.name = name;
		r.tel = "13912345678";
		r.postNum = "200030";
		r.province = province;
		r.city = city;
		r.district = district;
		r.address = street;
		assertTrue(LanlaviaUtils.getInstance().addReceiver(r));
	}

	private static void addToCart(String productId, int amount) {
		// The goods id is taken as the first three characters of the product id, so "10101" is
		// added under goods "101". The call's result must be 0 for the test to go on.
		assertEquals(0, LanlaviaShoppingUtils.getInstance().addToCart(productId.substring(0, 3), productId, amount));
	}

	/**
	 * Flattens the brand groups returned by getCartList_v2 into one list of lines, brand by brand.
	 * It reads the current state each time, so it reflects changes made through the screens.
	 */
	private static ArrayList<LanlaviaCartItem> cart() {
		ArrayList<LanlaviaCartItem> items = new ArrayList<LanlaviaCartItem>();
		for (LanlaviaCartBrandItem b : LanlaviaShoppingUtils.getInstance().getCartList_v2())
			items.addAll(b.LanlaviaCartItemlist);
		return items;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Sends only an ACTION_UP at (1,1), with no preceding ACTION_DOWN. The confirm page rows in
	 * these tests are driven this way, and the tests then look for the screen each row started.
	 */
	private static void touchUp(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/**
	 * Depth-first walk of the view tree. Only a view that is itself VISIBLE is collected, but the
	 * walk still descends into hidden groups, so a visible child of a GONE parent is still
	 * returned.
	 */
	private static <T extends View> List<T> all(View root, Class<T> type, List<T> found) {
		if (type.isInstance(root) && root.getVisibility() == View.VISIBLE)
			found.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				all(((ViewGroup) root).getChildAt(i), type, found);
		return found;
	}

	private static <T extends View> List<T> all(Activity a, Class<T> type) {
		return all(a.getWindow().getDecorView(), type, new ArrayList<T>());
	}

	/**
	 * Returns the first visible TextView, in tree order, whose text equals the given text exactly;
	 * Buttons qualify, since they are TextViews.
	 */
	private static View withText(View root, String text) {
		for (TextView t : all(root, TextView.class, new ArrayList<TextView>()))
			if (t.getText().toString().equals(text))
				return t;
		throw new AssertionError("no " + text);
	}

	/** The cart row of a goods. */
	private static CartCommodityItem row(Activity a, String goodsName) {
		// Matches rows by the goods name shown in the row and returns the first row found.
		for (CartCommodityItem r : all(a, CartCommodityItem.class))
			if (goodsName.equals(text(r, R.id.lanlavia_cart_Commodity_name)))
				return r;
		throw new AssertionError("no row " + goodsName);
	}

	/**
	 * The expected text is "总金额:￥" plus the given total, so callers pass only the number part,
	 * such as "526.00" or " 0.0".
	 */
	private static void waitForTotal(Activity a, String total) {
		try {
			waitFor(() -> text(a, R.id.lanlavia_cart_Sell).equals("总金额:￥" + total));
		} catch (AssertionError e) {
			assertEquals("总金额:￥" + total, text(a, R.id.lanlavia_cart_Sell));
		}
	}

	/** Opens the cart as the goods screens do, waits for its first total and presses 去结算. */
	private Intent checkout() {
		Lanlavia_Cart_Activity cart = start(Lanlavia_Cart_Activity.class);
		// Only a two-decimal amount matches, so the cart counts as ready once a real total such as
		// "208.00" is shown.
		waitFor(() -> text(cart, R.id.lanlavia_cart_Sell).matches("总金额:￥\\d+\\.\\d\\d"));
		cart.findViewById(R.id.lanlavia_cart_submit).performClick();
		// The cart's start intent is handed back so the caller can start the confirm page with
		// exactly the extras the cart built.
		Intent intent = nextStarted(cart);
		assertEquals(Hand_Confirm_OrderActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private Hand_Confirm_OrderActivity confirm(Intent fromCart) {
		Hand_Confirm_OrderActivity c = start(Hand_Confirm_OrderActivity.class, fromCart);
		// The confirm page counts as loaded once its total field has any text.
		waitFor(() -> text(c, R.id.zongjine).length() > 0);
		return c;
	}

	/** Opens the screen the confirm page started, as the system would. */
	/** An item list of one brand holding one line of one piece, as the goods page sends it. */
	private static ArrayList<LanlaviaCartBrandItem> oneLine(String goodsId, String productId, float price) {
		// Only goods id, product id, amount and price are set; the brand group is created with
		// nothing else filled in.
		LanlaviaCartItem item = new LanlaviaCartItem();
		item.goodsId = goodsId;
		item.productId = productId;
		item.amount = 1;
		item.price = price;
		LanlaviaCartBrandItem brand = new LanlaviaCartBrandItem();
		brand.LanlaviaCartItemlist.add(item);
		ArrayList<LanlaviaCartBrandItem> items = new ArrayList<LanlaviaCartBrandItem>();
		items.add(brand);
		return items;
	}

	private <T extends Activity> T open(Activity from, Class<T> screen) {
		// Only peeks at the queued intent and does not consume it, so that answer can later pop
		// the same intent with getNextStartedActivity and deliver the picker's result against it.
		Intent started = shadowOf(from).peekNextStartedActivity();
		assertNotNull(started);
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return start(screen, started);
	}

	/** Hands the result a finished picker set back to the screen that started it. */
	private static void answer(Activity from, Activity picker) {
		// The picker must already have finished itself with RESULT_OK; a picker that is not
		// finishing fails here.
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent started = shadowOf(from).getNextStartedActivity();
		shadowOf(from).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		// Lets the confirm page's result handler run before the caller reads its fields.
		idle();
	}

	private static void pickRow(Activity picker, int listId, int buttonId, int row) {
		// Waits until the picker's list exists and has an adapter, because the list is filled
		// after the screen opens.
		waitFor(() -> picker.findViewById(listId) != null && ((ListView) picker.findViewById(listId)).getAdapter() != null);
		ListView list = (ListView) picker.findViewById(listId);
		// A fresh row view is built from the adapter with no recycled view, instead of using a
		// child already on screen, so it works even before the list is laid out.
		View view = list.getAdapter().getView(row, null, list);
		// A buttonId of 0 means the row has no button of its own, and a list item click is made
		// instead.
		if (buttonId != 0)
			view.findViewById(buttonId).performClick();
		else
			list.performItemClick(view, row, row);
	}

	private static void pressOk(Dialog dialog) {
		// Presses the dialog's "确定" button, found by its text, and then lets the resulting work
		// run.
		withText(dialog.getWindow().getDecorView(), "确定").performClick();
		idle();
	}

	@Test
	public void cartTabGroupsByBrandTotalsSelectionAndChecksOut() {
		newUser(true);
		addToCart("10101", 1); // 兰拉维亚 259
		addToCart("11201", 1); // 兰拉维亚 179
		addToCart("10501", 2); // 米索 59 x2
		Intent intent = new Intent();
		intent.putExtra("showpage", 4);
		// The showpage extra of 4 opens the main screen on its cart tab for this test.
		Lanlavia_Main_Activity main = start(Lanlavia_Main_Activity.class, intent);
		waitForTotal(main, "526.00"); // 556 less the 满300减30 promotion
		assertEquals("节省:￥30.0", text(main, R.id.lanlavia_cart_Savemoney));
		List<CartGroupItem> groups = all(main, CartGroupItem.class);
		// One group per brand, in the order checked below.
		assertEquals(2, groups.size());
		assertEquals("兰拉维亚", text(groups.get(0), R.id.lanlavia_cart_brandGround_name));
		assertEquals("米索", text(groups.get(1), R.id.lanlavia_cart_brandGround_name));
		assertEquals("x2", text(row(main, "纯棉印花圆领T恤"), R.id.lanlavia_cart_Commodity_itemnumText));

		// Unselecting the 米索 group leaves 259 + 179 = 438, still at least 300, so 438 − 30 = 408.
		groups.get(1).findViewById(R.id.lanlavia_cart_brandGround_selectbutton).performClick();
		waitForTotal(main, "408.00");
		// Unselecting the 179 line leaves 259, under 300, so no promotion applies and the saving
		// drops to 0.
		row(main, "休闲九分西裤").findViewById(R.id.lanlavia_cart_Commodity_select).performClick();
		waitForTotal(main, "259.00");
		assertEquals("节省:￥0.0", text(main, R.id.lanlavia_cart_Savemoney));

		main.findViewById(R.id.lanlavia_cart_submit).performClick();
		Intent toConfirm = nextStarted(main);
		assertEquals(Hand_Confirm_OrderActivity.class.getName(), toConfirm.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		ArrayList<LanlaviaCartBrandItem> itemList = (ArrayList<LanlaviaCartBrandItem>) toConfirm.getSerializableExtra("itemList");
		assertEquals(1, itemList.size());
		assertEquals("10101", itemList.get(0).LanlaviaCartItemlist.get(0).productId);
		assertEquals(1, itemList.get(0).LanlaviaCartItemlist.size());
		assertEquals(259f, ((LanlaviaCartPriceInfo) toConfirm.getSerializableExtra("priceInfo")).price, 0.001);
		assertTrue(toConfirm.getBooleanExtra("isFromCart", false));
		// A cart checkout sends 2 for gwlx; buying from the goods page sends 1.
		assertEquals(2, toConfirm.getIntExtra("gwlx", 0));

		// select all, then clear all: nothing to check out
		main.findViewById(R.id.lanlavia_cartedit_allselectiamge).performClick();
		waitForTotal(main, "526.00");
		main.findViewById(R.id.lanlavia_cartedit_allselectiamge).performClick();
		// The cleared total is shown as " 0.0", with a leading space and one decimal, not in the
		// two-decimal form.
		waitForTotal(main, " 0.0");
		main.findViewById(R.id.lanlavia_cart_submit).performClick();
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		// Waits until no thread is still running the cart page's inner classes, so no price fetch
		// outlives the test.
		waitFor(() -> running(Lanlavia_Main_cartpage_V2.class) == 0); // each price fetch's thread has ended
	}

	/** Live threads running code of the class (its inner classes included). */
	private static long running(Class<?> type) {
		// Counts threads whose stack has any frame from a class named after the given class plus
		// "$", which covers its inner, anonymous and lambda classes but not the outer class
		// itself.
		return Thread.getAllStackTraces().values().stream()
				.filter(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith(type.getName() + "$"))).count();
	}

	@Test
	public void cartScreenChangesAnAmountAndDeletesThroughTheItemMenu() {
		// No address is needed, because this test never leaves the cart screen.
		newUser(false);
		addToCart("11401", 1); // 米索 帆布双肩包 139
		addToCart("11801", 1); // 北岸 棒球帽 69
		Lanlavia_Cart_Activity cart = start(Lanlavia_Cart_Activity.class);
		// 139 + 69 = 208 is under 300, so no promotion applies.
		waitForTotal(cart, "208.00");

		// The "编辑" button switches the rows into edit mode, which shows each row's amount
		// controls.
		withText(cart.getWindow().getDecorView(), "编辑").performClick();
		CartCommodityItem bag = row(cart, "帆布双肩包");
		assertEquals(View.VISIBLE, bag.findViewById(R.id.lanlavia_cart_Commodity_editLayout).getVisibility());
		bag.findViewById(R.id.lanlavia_cart_Commodity_editjian).performClick(); // refused at 1: + then counts from 1
		assertEquals("购买数量不可以小于零哦，亲", ShadowToast.getTextOfLatestToast());
		// Plus raises the bag from 1 to 2, so the subtotal becomes 2 × 139 = 278.
		bag.findViewById(R.id.lanlavia_cart_Commodity_editjia).performClick();
		waitFor(() -> text(bag, R.id.lanlavia_cart_Commodity_itemnumText).equals("x2"));
		assertEquals("小计:￥278.0", text(bag, R.id.lanlavia_cart_Commodity_Subtotal));
		// 278 + 69 = 347 reaches 300, so the 30 promotion now applies.
		waitForTotal(cart, "317.00"); // 347 less 30
		// The bag is the first line of the flattened cart, and its new amount has reached the
		// stored cart.
		assertEquals(2, cart().get(0).amount);

		CartCommodityItem cap = row(cart, "棒球帽");
		// A long press on a row opens a popup menu; its first entry in the tracks group deletes
		// the row.
		cap.performLongClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		((ViewGroup) menu.getContentView().findViewById(R.id.tracks)).getChildAt(0).performClick();
		waitFor(() -> cap.getVisibility() == View.GONE);
		assertFalse(menu.isShowing());
		assertEquals(1, all(cart, CartGroupItem.class).size()); // the emptied brand is hidden
		// Without the cap, 278 is under 300 again, so the promotion drops away.
		waitForTotal(cart, "278.00");
		assertEquals(1, cart().size());
	}

	@Test
	public void cartAmountAboveStockIsRefusedAndTheFieldRestored() {
		newUser(false);
		// Three pieces are added, which already uses all the stock.
		addToCart("11601", 3); // 真丝印花方巾, stock 3
		Lanlavia_Cart_Activity cart = start(Lanlavia_Cart_Activity.class);
		waitForTotal(cart, "567.00"); // 3 x 199 less 30
		withText(cart.getWindow().getDecorView(), "编辑").performClick();
		CartCommodityItem scarf = row(cart, "真丝印花方巾");
		// Plus would ask for 4, more than the stock of 3.
		scarf.findViewById(R.id.lanlavia_cart_Commodity_editjia).performClick();
		waitFor(() -> "数量不足了哦,亲!".equals(ShadowToast.getTextOfLatestToast()));
		// Both the edit field and the amount label go back to 3, and the stored cart keeps 3.
		assertEquals("3", text(scarf, R.id.lanlavia_cart_Commodity_editnum));
		assertEquals("x3", text(scarf, R.id.lanlavia_cart_Commodity_itemnumText));
		assertEquals(3, cart().get(0).amount);
		// the refused change is forgotten: − counts from the 3 shown
		scarf.findViewById(R.id.lanlavia_cart_Commodity_editjian).performClick();
		waitFor(() -> text(scarf, R.id.lanlavia_cart_Commodity_itemnumText).equals("x2"));
	}

	@Test
	public void confirmPicksDeliveryAndPaymentAndSubmitsCashOnDelivery() {
		newUser(true);
		// 2 × 59 + 139 = 257, under 300, so no promotion applies, but it is over 199.
		addToCart("10502", 2); // 59 x2
		addToCart("11402", 1); // 139
		Hand_Confirm_OrderActivity c = confirm(checkout());
		assertEquals("张丽", text(c, R.id.lanlavia_orders_person));
		// The address line joins province, city, district and street with the 省, 市 and 区 suffixes.
		assertEquals("上海省上海市徐汇区漕溪北路88号", text(c, R.id.lanlavia_orders_dizhisq));
		assertEquals("×3件", text(c, R.id.shangpjies));
		assertEquals("0.0", text(c, R.id.yunfei)); // 普通快递 is free over 199
		assertEquals("¥257.00元", text(c, R.id.zongjine));

		// Opens the delivery picker; row 1 there is a delivery that costs 20 on this order.
		touchUp(c.findViewById(R.id.lanlavia_orders_peihfs));
		Hand_DeliveryMode_OrderActivity d = open(c, Hand_DeliveryMode_OrderActivity.class);
		pickRow(d, R.id.list_derview, R.id.deliverymode, 1);
		answer(c, d);
		assertEquals("20.0", text(c, R.id.yunfei));
		// 257 + 20 = 277.
		assertEquals("¥277.00元", text(c, R.id.zongjine));

		touchUp(c.findViewById(R.id.lanlavia_orders_zhiffs));
		Hand_Payment_OrderActivity p = open(c, Hand_Payment_OrderActivity.class);
		waitFor(() -> p.findViewById(R.id.list_paymentview) != null);
		ListView ways = (ListView) p.findViewById(R.id.list_paymentview);
		// The pay ways are listed online first and cash on delivery second, so row 1 picks cash on
		// delivery.
		assertEquals(2, ways.getAdapter().getCount());
		assertEquals("支付宝在线", ways.getAdapter().getItem(0));
		assertEquals("货到付款", ways.getAdapter().getItem(1));
		pickRow(p, R.id.list_paymentview, R.id.payment, 1);
		answer(c, p);
		assertEquals("货到付款", text(c, R.id.lanlavia_orders_zhifsname));
		// With cash on delivery chosen, the freight becomes 15, so the total is 257 + 15 = 272.
		assertEquals("15.0", text(c, R.id.yunfei));
		assertEquals("¥272.00元", text(c, R.id.zongjine));

		((TextView) c.findViewById(R.id.lanlavia_kuhu_liuyan)).setText("请周末送货");
		// Submitting a cash-on-delivery order first asks for confirmation in a dialog, which
		// pressOk accepts.
		c.findViewById(R.id.tijiangdin).performClick();
		pressOk(ShadowDialog.getLatestDialog());
		Intent done = nextStarted(c);
		assertEquals(Lanlavia_Pay_OrderActivity.class.getName(), done.getComponent().getClassName());
		// The submitted order reaches the order-submitted page under the payInfo extra, carrying
		// the shown total.
		Order order = (Order) done.getSerializableExtra("payInfo");
		assertEquals(272f, order.totalPrice, 0.001);
		assertTrue(c.isFinishing());
		assertEquals(0, cart().size()); // ordered from the cart: its lines left it
	}

	@Test
	public void cashOnDeliveryRefusedByTheServerTakesTheWaitDialogAway() {
		newUser(true);
		// The item list is given directly, as the goods page does, so the order does not come from
		// the cart.
		Hand_Confirm_OrderActivity c = confirm(new Intent().putExtra("itemList", oneLine("106", "10601", 129))); // sold out: the server refuses the order
		touchUp(c.findViewById(R.id.lanlavia_orders_zhiffs));
		Hand_Payment_OrderActivity p = open(c, Hand_Payment_OrderActivity.class);
		pickRow(p, R.id.list_paymentview, R.id.payment, 1); // 货到付款
		answer(c, p);
		c.findViewById(R.id.tijiangdin).performClick();
		pressOk(ShadowDialog.getLatestDialog());
		// After the confirm dialog, the latest dialog is the wait dialog shown while the order is
		// submitted.
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog);
		waitFor(() -> "加载订单信息失败".equals(ShadowToast.getTextOfLatestToast()));
		// Once the failure toast has appeared, the wait dialog must have been dismissed.
		assertFalse(wait.isShowing());
	}

	@Test
	public void confirmTakesRedPacketAndStoreCouponAndSubmitsOnline() {
		newUser(true);
		// Both coupons are added to the fresh account; a result of 0 is what the test requires.
		assertEquals(0, LanlaviaUtils.getInstance().addCoupon("LANLAVIA10")); // 红包 10 over 100
		assertEquals(0, LanlaviaUtils.getInstance().addCoupon("BRAND30")); // 兰拉维亚 30 over 300
		addToCart("10302", 1); // 兰拉维亚 459
		Hand_Confirm_OrderActivity c = confirm(checkout());
		// 459 − 30 = 429.
		assertEquals("¥429.00元", text(c, R.id.zongjine)); // less the 30 promotion

		touchUp(c.findViewById(R.id.lanlavia_orders_hongbao));
		// The red packet picker is told the current total of 429, against which it checks each
		// packet's threshold.
		assertEquals(429f, shadowOf(c).peekNextStartedActivity().getFloatExtra("totalPrice", 0), 0.001);
		Hand_Red_DealsActivity red = open(c, Hand_Red_DealsActivity.class);
		pickRow(red, R.id.listview, 0, 0);
		assertTrue(shadowOf(red).getResultIntent().getSerializableExtra("pon") instanceof Couponn);
		answer(c, red);
		assertEquals("10元红包", text(c, R.id.wodehongbao));
		// The 10 red packet gives 429 − 10 = 419.
		assertEquals("¥419.00元", text(c, R.id.zongjine));

		touchUp(c.findViewById(R.id.lanlavia_orders_youhuiquan));
		@SuppressWarnings("unchecked")
		HashMap<String, Float> categorymap = (HashMap<String, Float>) shadowOf(c).peekNextStartedActivity()
				.getSerializableExtra("categorymap");
		// The store coupon picker gets one subtotal per key; key "1" holds the single 459 line.
		assertEquals(459f, categorymap.get("1"), 0.001);
		Hand_Deals_DealsActivity deals = open(c, Hand_Deals_DealsActivity.class);
		pickRow(deals, R.id.listview, 0, 0);
		answer(c, deals);
		assertEquals("兰拉维亚满300减30", text(c, R.id.wodeyouhui));
		assertEquals("30.0", text(c, R.id.wodeyouhuiquanmoney));
		// The 30 coupon takes the place of the 30 promotion, so the total stays at 419 instead of
		// falling to 389.
		assertEquals("¥419.00元", text(c, R.id.zongjine)); // the coupon replaces the promotion

		// For an online payment no confirm dialog comes up; the payment screen starts at once.
		c.findViewById(R.id.tijiangdin).performClick();
		Intent pay = nextStarted(c);
		assertEquals(Lanlavia_ZhiFPay_OrderActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(419f, ((Order) pay.getSerializableExtra("payInfo")).totalPrice, 0.001);
	}

	@Test
	public void storeCouponPickerOffersOnlyCouponsWhoseBrandReachesTheirThreshold() {
		newUser(true);
		assertEquals(0, LanlaviaUtils.getInstance().addCoupon("BRAND30"));
		HashMap<String, Float> categorymap = new HashMap<String, Float>();
		// 299 falls one short of the 300 that BRAND30 needs, so the coupon is not offered.
		categorymap.put("1", 299f);
		categorymap.put("2", 500f);
		Intent intent = new Intent();
		intent.putExtra("categorymap", categorymap);
		Hand_Deals_DealsActivity deals = start(Hand_Deals_DealsActivity.class, intent);
		waitFor(() -> ((ListView) deals.findViewById(R.id.listview)).getAdapter() != null);
		assertEquals(0, ((ListView) deals.findViewById(R.id.listview)).getAdapter().getCount());
		// With an empty list, the hint view is shown.
		assertEquals(View.VISIBLE, deals.findViewById(R.id.wodexianhsitishi).getVisibility());
	}

	@Test
	public void redPacketAddedBySerialReturnsTheCouponOfTheTappedRow() {
		newUser(true);
		assertEquals(0, LanlaviaUtils.getInstance().addCoupon("NEWUSER20")); // 20 over 200: above this order
		Intent intent = new Intent();
		// 150 is below NEWUSER20's 200 threshold, so only the packet added below is listed.
		intent.putExtra("totalPrice", 150f);
		Hand_Red_DealsActivity red = start(Hand_Red_DealsActivity.class, intent);
		waitFor(() -> red.findViewById(R.id.xuliehao) != null);
		((TextView) red.findViewById(R.id.xuliehao)).setText("LANLAVIA10");
		// Adds the red packet whose serial was typed into the xuliehao field, then lists it.
		red.findViewById(R.id.lanlavia_coupon_wode).performClick();
		waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		ListView list = (ListView) red.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		pickRow(red, R.id.listview, 0, 0);
		assertEquals("10元红包", ((Couponn) shadowOf(red).getResultIntent().getSerializableExtra("pon")).name);
	}

	@Test
	public void anotherAddressIsUsedWithTheChosenPaymentsDeliveries() {
		newUser(true);
		// This second receiver is added as well; the Shanghai one stays the default that checkout
		// uses.
		address("李明", "新疆", "乌鲁木齐", "天山", "解放南路1号"); // remote: +10 freight
		addToCart("10503", 1); // 59
		Hand_Confirm_OrderActivity c = confirm(checkout());
		touchUp(c.findViewById(R.id.lanlavia_orders_zhiffs));
		Hand_Payment_OrderActivity p = open(c, Hand_Payment_OrderActivity.class);
		pickRow(p, R.id.list_paymentview, R.id.payment, 1); // 货到付款
		answer(c, p);
		// 59 is under 199, and cash on delivery to the default address costs 15 freight.
		assertEquals("15.0", text(c, R.id.yunfei));

		touchUp(c.findViewById(R.id.lanlavia_orders_dizhi));
		Intent started = shadowOf(c).peekNextStartedActivity();
		assertEquals("lanlavia.android.activity.LanlaviaMyAddressActivity", started.getComponent().getClassName());
		// The address screen is opened with cans 1.
		assertEquals(1, started.getIntExtra("cans", 0));
		LanlaviaReceiver other = null;
		for (LanlaviaReceiver r : LanlaviaUtils.getInstance().getReceiverList(c))
			if ("李明".equals(r.name))
				other = r;
		// what the address screen returns for the chosen address
		shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("dizhi", other));
		waitFor(() -> text(c, R.id.lanlavia_orders_person).equals("李明"));
		assertTrue(text(c, R.id.lanlavia_orders_dizhisq).contains("解放南路1号"));
		// The remote address adds 10 to the cash-on-delivery freight: 15 + 10 = 25, and 59 + 25 =
		// 84.
		assertEquals("25.0", text(c, R.id.yunfei)); // its own freight, and the total with it
		assertEquals("¥84.00元", text(c, R.id.zongjine));

		touchUp(c.findViewById(R.id.lanlavia_orders_peihfs));
		@SuppressWarnings("unchecked")
		ArrayList<Freight> delivers = (ArrayList<Freight>) shadowOf(c).getNextStartedActivity().getSerializableExtra("delivers");
		// For this address, only the cash-on-delivery express is offered to the delivery picker,
		// at 25.
		assertEquals(1, delivers.size());
		assertEquals("货到付款快递", delivers.get(0).deliverMethodName);
		assertEquals(25f, delivers.get(0).price, 0.001);

		// an address with no cash on delivery: the old delivery is not sent, the choice is asked again
		address("王芳", "西藏", "拉萨", "城关", "北京中路2号");
		for (LanlaviaReceiver r : LanlaviaUtils.getInstance().getReceiverList(c))
			if ("王芳".equals(r.name))
				other = r;
		touchUp(c.findViewById(R.id.lanlavia_orders_dizhi));
		shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("dizhi", other));
		waitFor(() -> text(c, R.id.lanlavia_orders_person).equals("王芳"));
		c.findViewById(R.id.tijiangdin).performClick();
		// Submitting is refused, and the user is asked to choose payment and delivery again.
		assertEquals("请先选择支付方式和配送方式请重新选择", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutReceiverTheConfirmPageSendsToTheAddressScreen() {
		newUser(false);
		addToCart("11701", 1);
		// The checkout intent is started directly, without confirm(), because no total loads while
		// there is no receiver.
		Hand_Confirm_OrderActivity c = start(Hand_Confirm_OrderActivity.class, checkout());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("没有默认收货人，请添加", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent started = nextStarted(c);
		assertEquals("lanlavia.android.activity.LanlaviaMyAddressActivity", started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("cans", 0));
		// backed out of without an address: the payment row has nothing to offer yet
		shadowOf(c).receiveResult(started, Activity.RESULT_CANCELED, null);
		touchUp(c.findViewById(R.id.lanlavia_orders_zhiffs));
		// With no address yet, the payment row starts no picker.
		assertNull(shadowOf(c).peekNextStartedActivity());
		((TextView) c.findViewById(R.id.lanlavia_wo_txjif)).setText("0"); // points typed before any freight
		touchUp(c.findViewById(R.id.lanlavia_orders_dizhi));
		started = nextStarted(c);
		// the address added there comes back, and the payment picker then offers its pay methods
		address("张丽", "上海", "上海", "徐汇", "漕溪北路88号");
		LanlaviaReceiver added = LanlaviaUtils.getInstance().getReceiverList(c).get(0);
		shadowOf(c).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("dizhi", added));
		waitFor(() -> text(c, R.id.lanlavia_orders_person).equals("张丽"));
		// For this address, 89 + 10 = 99.
		assertEquals("10.0", text(c, R.id.yunfei)); // its delivery and freight
		assertEquals("¥99.00元", text(c, R.id.zongjine));
		touchUp(c.findViewById(R.id.lanlavia_orders_zhiffs));
		assertEquals(2, ((ArrayList<?>) open(c, Hand_Payment_OrderActivity.class).getIntent().getSerializableExtra("payWays")).size());
		// open only peeked at the payment picker's intent, so it is cleared here; otherwise
		// nextStarted would return the picker instead of the intent started by submitting.
		shadowOf(c).clearNextStartedActivities();
		c.findViewById(R.id.tijiangdin).performClick();
		// With no payment picked on this page, submitting goes to the online payment screen.
		assertEquals(Lanlavia_ZhiFPay_OrderActivity.class.getName(), nextStarted(c).getComponent().getClassName());
	}

	@Test
	public void theSeededAddressShowsEachEndingOnce() {
		AppOverallData.setContext(app());
		// Uses the account from login(), whose seeded default address is read here, instead of a
		// fresh user.
		login();
		Hand_Confirm_OrderActivity c = confirm(new Intent().putExtra("itemList", oneLine("117", "11701", 89)));
		// Each part of the address appears exactly once, with its suffix.
		assertEquals("上海省上海市徐汇区漕溪北路88号", text(c, R.id.lanlavia_orders_dizhisq));
	}

	@Test
	public void orderSubmittedPageShowsTheOrderAndLeadsToItOrHome() {
		newUser(true);
		addToCart("11702", 1); // 89
		LanlaviaUtils u = LanlaviaUtils.getInstance();
		// The order is submitted directly through the utilities instead of through the confirm
		// page.
		Order order = u.submitOrder(LanlaviaShoppingUtils.getInstance().getDefaultReceiver().receiverId, cart(), "", "", "3", 1, true, "",
				0, "0");
		Intent intent = new Intent();
		intent.putExtra("payInfo", order);
		Lanlavia_Pay_OrderActivity a = start(Lanlavia_Pay_OrderActivity.class, intent);
		waitFor(() -> textOf(a.findViewById(R.id.lanlavia_pay_order_contentlayout)).contains("订单号：" + order.orderId));
		// The 89 goods plus 15 freight come to 104.0.
		assertTrue(textOf(a.findViewById(R.id.lanlavia_pay_order_contentlayout)).contains("订单价格：104.0 元"));

		withText(a.getWindow().getDecorView(), "我的订单").performClick();
		Intent detail = nextStarted(a);
		assertEquals("lanlavia.android.activity.LanlaviaOrderDetailActivity", detail.getComponent().getClassName());
		assertEquals(order.orderId, detail.getStringExtra("orderId"));
		// The order detail screen gets the order id and the price as the string "104.0".
		assertEquals("104.0", detail.getStringExtra("orderPrice"));

		withText(a.getWindow().getDecorView(), "返回首页").performClick();
		Intent home = nextStarted(a);
		assertEquals(Lanlavia_Main_Activity.class.getName(), home.getComponent().getClassName());
		// Returning home opens the main screen with showpage 1 and finishes this page.
		assertEquals(1, home.getIntExtra("showpage", 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void onlinePaymentSignsAndShowsTheUnpaidOutcome() {
		newUser(true);
		addToCart("11802", 1); // 69
		LanlaviaUtils u = LanlaviaUtils.getInstance();
		Order order = u.submitOrder(LanlaviaShoppingUtils.getInstance().getDefaultReceiver().receiverId, cart(), "", "", "1", 0, true, "",
				0, "0");
		Intent intent = new Intent();
		intent.putExtra("payInfo", order);
		Lanlavia_ZhiFPay_OrderActivity a = start(Lanlavia_ZhiFPay_OrderActivity.class, intent);
		waitFor(() -> text(a, R.id.pay_ordernumber).equals(order.orderId));
		// The amount is shown with two decimals followed by 元.
		assertEquals("79.00元", text(a, R.id.pay_money)); // 69 + 10 freight

		a.findViewById(R.id.pay).performClick();
		// The pay button ends with the screen finishing itself.
		waitFor(a::isFinishing);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// The order can still be fetched by its id after the failed payment.
		assertNotNull(u.mySubmitOrder(order.orderId, 0)); // still awaiting payment
	}
}
