/*
 * Exercises the order screens of the shop app against the stub server as the demo account, logging
 * in before each test and keeping that account's key for direct API calls. Fixtures are built by
 * calling the server's HTTP API and admin.php directly, bypassing the app, so orders can be left
 * unpaid, shipped or received. The screens are started with the intents the app would use, driven
 * by synthetic touches, dialog clicks and searches for views by text or type, and what they show
 * is compared with what the same API reports at that moment. Because every test shares one
 * account, expectations are read from the API or tied to each test's own order ids instead of
 * fixed totals.
 */
package lanlavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.InputStream;
import java.time.Duration;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lanlavia.android.activity.LanlaviaApplyChangeActivity;
import lanlavia.android.activity.LanlaviaApplyReturnActivity;
import lanlavia.android.activity.LanlaviaCommentActivity;
import lanlavia.android.activity.LanlaviaDeliverDetailActivity;
import lanlavia.android.activity.LanlaviaMyReturnActivity;
import lanlavia.android.activity.LanlaviaOrderDetailActivity;
import lanlavia.android.activity.Lanlavia_Main_Activity;
import lanlavia.android.activity.Lanlavia_Main_OrderListActivity;
import lanlavia.android.activity.Lanlavia_Main_personalpage;
import lanlavia.android.activity.Lanlavia_ZhiFPay_OrderActivity;
import lanlavia.android.activity.lanlaviaSettingActivity;
import lanlavia.android.app.utils.ItemToChange;
import lanlavia.android.data.Order;
import lanlavia.android.views.ClickChangeView;
import lanlavia.stub.ShopServer;
import obneLio.PullToRefreshScrollView;

/** Me tab: personal page, orders by kind, order detail, parcel tracking, comments, returns and exchanges. */
public class OrdersTest extends ShopTestBase {
	/**
	 * The demo account's key, read after logging in and appended to every API call.
	 */
	private String key;

	@Before
	public void logIn() {
		login();
		key = server.keyOf(ShopServer.DEMO_USER);
	}

	// ---------------------------------------------------------------- server fixtures

	private JSONObject api(String query) throws Exception {
		// The query must already hold a parameter, since the key is joined with "&"; the response
		// body must be a JSON object.
		return new JSONObject(get(server.apiBase() + query + "&Key=" + key));
	}

	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** Places an order of one goods line for the demo account: then "" stays unpaid, "ship" is shipped, "receive" received. */
	private String placeOrder(String goodsId, String tags, int amount, String then) throws Exception {
		// Uses the account's first consignee, so the demo account must have at least one.
		String receiver = api("method=consignee&func=get_consignee").getJSONArray("CommentArray").getJSONObject(0).getString("ReceiverInfoId");
		// Any non-empty then selects the cod payment and delivery values, and the back office
		// ships the order.
		boolean cod = !then.isEmpty();
		// The product is named by its tag string, such as "灰色 S", in the ProductId field.
		String lines = "[{\"GoodsId\":\"" + goodsId + "\",\"ProductId\":\"" + tags + "\",\"Amount\":" + amount + "}]";
		String id = api("method=order&func=add_order&GoodsArray=" + URLEncoder.encode(lines, "UTF-8") + "&ReceiverInfoId=" + receiver
				+ "&PayMeasure=" + (cod ? 1 : 0) + "&deliverMethodId=" + (cod ? 3 : 1) + "&Integral=0").getString("orderId");
		// Shipping through admin.php must answer "success", otherwise the fixture fails here.
		if (cod)
			assertEquals("success", get(server.root() + "admin.php?func=ship&orderId=" + id));
		// Only "receive" goes on to confirm receipt; "ship" stops at shipped.
		if (then.equals("receive"))
			api("method=order&func=confirm_order_received&OrderID=" + id);
		return id;
	}

	private JSONObject orderCounts() throws Exception {
		return api("method=order&func=get_order_count").getJSONObject("Result");
	}

	// ---------------------------------------------------------------- views

	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View root, Class<T> type, Predicate<T> p) {
		// A view that is not VISIBLE hides its whole subtree. The search is depth-first in
		// pre-order and returns the first match.
		if (root.getVisibility() != View.VISIBLE)
			return null;
		// The unchecked cast follows the isInstance check.
		if (type.isInstance(root) && p.test((T) root))
			return (T) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type, p);
				if (found != null)
					return found;
			}
		return null;
	}

	private static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	private static Button button(View root, String text) {
		return find(root, Button.class, b -> b.getText().toString().equals(text));
	}

	/** The card of an order in an order list (its tag is the Order). */
	private static View card(Activity list, String orderId) {
		// Order cards carry their Order as the view tag, so a card is found by the order id in
		// that tag.
		return find(root(list), View.class, v -> v.getTag() instanceof Order && ((Order) v.getTag()).orderId.equals(orderId));
	}

	private static int cards(View root) {
		// Counts every view tagged with an Order, visible or not, which differs from find.
		int n = root.getTag() instanceof Order ? 1 : 0;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				n += cards(((ViewGroup) root).getChildAt(i));
		return n;
	}

	private static void touch(View v, int action, float y) {
		// Down time and event time are both 0 and x is 1; only y varies, which is enough for the
		// vertical drags used here.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, y, 0));
	}

	/** A finger tap on a view that acts on touch (the order buttons, badges and rows). */
	private static void tap(View v) {
		// Down then up with no idle in between, unlike a click, because these views act on touch.
		touch(v, MotionEvent.ACTION_DOWN, 1);
		touch(v, MotionEvent.ACTION_UP, 1);
	}

	/** Taps 确定 in the confirmation dialog showing. */
	private static void confirm() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Precondition: the latest dialog is still showing; its 确定 button is found by exact text.
		assertTrue(d.isShowing());
		button(d.getWindow().getDecorView(), "确定").performClick();
	}

	/** The message of the alert dialog showing, null if none. */
	private static String alertMessage() {
		android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null both when no alert exists and when the latest one has been dismissed.
		CharSequence m = d == null || !d.isShowing() ? null : shadowOf(d).getMessage();
		return m == null ? null : m.toString();
	}

	private static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private Lanlavia_Main_Activity personalTab() {
		Lanlavia_Main_Activity main = start(Lanlavia_Main_Activity.class, new Intent().putExtra("showpage", 5));
		TextView name = main.findViewById(R.id.lanlavia_personal_UserName);
		// The user name gets filled once the personal page has loaded.
		waitFor(() -> name.getText().length() > 0);
		return main;
	}

	private Lanlavia_Main_OrderListActivity orderList(String kind, String type) {
		// For example, kind "unpayed" with type "待付款" is what the unpaid badge opens.
		return start(Lanlavia_Main_OrderListActivity.class, new Intent().putExtra("kind", kind).putExtra("type", type));
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void personalPageShowsTheUserAndOpensItsScreens() throws Exception {
		// An unpaid order makes the unpaid badge non-zero, so it must be visible.
		placeOrder("105", "灰色 S", 1, "");
		Lanlavia_Main_Activity main = personalTab();
		JSONObject user = api("method=user&func=get_user_info");
		assertEquals(ShopServer.DEMO_USER, ((TextView) main.findViewById(R.id.lanlavia_personal_UserName)).getText().toString());
		assertEquals("会员等级:" + user.getString("VipName"), ((TextView) main.findViewById(R.id.lanlavia_personal_UserLV)).getText().toString());
		assertEquals("积分:" + user.getInt("PayPoints"), ((TextView) main.findViewById(R.id.lanlavia_personal_Userintegration)).getText().toString());
		ClickChangeView unpaid = main.findViewById(R.id.lanlavia_personal_awaitingpayment);
		// The badge must match the server's unpaid count at this moment, not a fixed number.
		assertEquals(String.valueOf(orderCounts().getInt("AmountUnpayed")), unpaid.showtext.getText().toString());
		assertEquals(View.VISIBLE, unpaid.lineartest.getVisibility());
		assertTrue(textOf(main.findViewById(R.id.arrowlistviewtest1)).contains("全部订单(" + orderCounts().getInt("AmountAll") + ")"));
		// the avatar comes through Picasso, rounded
		ImageView avatar = main.findViewById(R.id.lanlavia_personal_UserImage);
		// (Picasso's dispatcher batches its results on a delay: let the clock run)
		waitFor(() -> {
			// Each poll advances the Robolectric clock by 250 ms so that Picasso's delayed batch
			// can be delivered.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			return avatar.getDrawable() != null && avatar.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
		});

		// The personal page is a view inside the main activity, found by its type.
		Lanlavia_Main_personalpage page = find(root(main), Lanlavia_Main_personalpage.class, p -> true);
		// The first ImageView in its title bar opens settings, started for a result.
		find(page.lanlavia_HomePage_TopLayout, ImageView.class, v -> true).performClick();
		ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(lanlaviaSettingActivity.class.getName(), settings.intent.getComponent().getClassName());

		tap(unpaid);
		Intent orders = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Lanlavia_Main_OrderListActivity.class.getName(), orders.getComponent().getClassName());
		assertEquals("unpayed", orders.getStringExtra("kind"));
		assertEquals("待付款", orders.getStringExtra("type"));
	}

	@Test
	public void unpaidOrdersAreCancelledAndPaidAndTheCountsFollow() throws Exception {
		// Two unpaid orders with different sizes: one to cancel, one to pay.
		String cancelled = placeOrder("105", "灰色 M", 1, ""), paid = placeOrder("105", "灰色 L", 1, "");
		Lanlavia_Main_Activity main = personalTab();
		ClickChangeView unpaid = main.findViewById(R.id.lanlavia_personal_awaitingpayment);
		int before = Integer.parseInt(unpaid.showtext.getText().toString());
		tap(unpaid);
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		// The list is built by hand from the same intent, so main's record of started activities
		// is cleared.
		shadowOf(main).clearNextStartedActivities();
		Lanlavia_Main_OrderListActivity list = start(Lanlavia_Main_OrderListActivity.class, open);
		waitFor(() -> card(list, cancelled) != null);

		tap(button(card(list, cancelled), "取消订单"));
		confirm();
		waitForToast("订单" + cancelled + "已取消");
		// Waits for the reload: the paid order is still listed and the cancelled one is gone.
		waitFor(() -> card(list, paid) != null && card(list, cancelled) == null);
		// The server records the cancelled order with status 0.
		assertEquals(0, api("method=order&func=get_order_info&orderId=" + cancelled).getJSONObject("orderInfoItem").getInt("status"));

		tap(button(card(list, paid), "去付款"));
		Intent pay = nextStarted(list);
		assertEquals(Lanlavia_ZhiFPay_OrderActivity.class.getName(), pay.getComponent().getClassName());
		// The pay screen receives the whole Order under "payInfo".
		assertEquals(paid, ((Order) pay.getSerializableExtra("payInfo")).orderId);

		// back to the personal page, which loads its counts again
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Leaving the list with the back key sets result code 3, and that result is passed on to
		// main.
		assertEquals(3, shadowOf(list).getResultCode());
		shadowOf(main).receiveResult(open, 3, shadowOf(list).getResultIntent());
		// Only the cancelled order leaves the unpaid count, since the order sent to pay was never
		// paid, so the badge drops by exactly one.
		waitFor(() -> unpaid.showtext.getText().toString().equals(String.valueOf(before - 1)));
	}

	@Test
	public void allOrdersLoadTenAndMoreOnPullUp() throws Exception {
		// More than ten orders guarantee that a second page exists.
		while (orderCounts().getInt("AmountAll") <= 10)
			placeOrder("105", "粉色 L", 1, "");
		Lanlavia_Main_OrderListActivity list = orderList("allorder", "全部订单");
		// The first load shows exactly ten cards.
		waitFor(() -> cards(root(list)) == 10);
		// scrolled to the end of the list, the finger pulls it up and lets go
		PullToRefreshScrollView pull = find(root(list), PullToRefreshScrollView.class, v -> true);
		// Scrolling to the end first lets the pull-up start from the bottom of the list.
		pull.getRefreshableView().fullScroll(View.FOCUS_DOWN);
		// Pressing at y=500 and moving to 0 before release is a 500-pixel upward drag.
		touch(pull, MotionEvent.ACTION_DOWN, 500);
		touch(pull, MotionEvent.ACTION_MOVE, 0);
		touch(pull, MotionEvent.ACTION_MOVE, 0);
		touch(pull, MotionEvent.ACTION_UP, 0);
		// The second page adds up to ten more: with 14 orders in all it waits for 14 cards, with
		// 30 for 20.
		waitFor(() -> cards(root(list)) == Math.min(20, orderCountsQuietly()));
	}

	private int orderCountsQuietly() {
		try {
			return orderCounts().getInt("AmountAll");
		} catch (Exception e) {
			// Wraps the checked exception so the count can be read inside a waitFor lambda.
			throw new AssertionError(e);
		}
	}

	@Test
	public void orderDetailShowsTheOrderTracksItAndConfirmsReceipt() throws Exception {
		String id = placeOrder("107", "浅蓝 M", 1, "ship");
		LanlaviaOrderDetailActivity detail = start(LanlaviaOrderDetailActivity.class,
				new Intent().putExtra("orderId", id).putExtra("orderPrice", "204.0"));
		LinearLayout content = detail.findViewById(R.id.lanlavia_order_detail_contentlayout);
		waitFor(() -> content.getChildCount() > 0);
		// The latest tracking entry is the first in contentArray.
		String latest = api("method=order&func=get_order_deliver&orderId=" + id).getJSONObject("orderDeliverArray")
				.getJSONArray("contentArray").getJSONObject(0).getString("content");
		String shown = textOf(content);
		assertTrue(shown, shown.contains("收件人:张丽"));
		assertTrue(shown, shown.contains("收件地址  上海省上海市徐汇区漕溪北路88号")); // as the confirm page writes it
		assertTrue(shown, shown.contains(latest));
		assertTrue(shown, shown.contains("商务纯棉长袖衬衫"));
		assertTrue(shown, shown.contains("订单编号：" + id));
		assertTrue(shown, shown.contains("订单状态：已发货"));

		// Taps the direct child row of the content that holds the latest tracking text; that row
		// opens parcel tracking.
		tap(find(content, ViewGroup.class, v -> v.getParent() == content && textOf(v).contains(latest)));
		Intent tracking = nextStarted(detail);
		assertEquals(LanlaviaDeliverDetailActivity.class.getName(), tracking.getComponent().getClassName());
		assertEquals(id, tracking.getStringExtra("orderId"));

		View actions = detail.findViewById(R.id.lanlavia_OrderDetail_ActionButtom);
		// Confirming receipt replaces the action with 去评价, and the server moves the order to
		// status 3.
		tap(button(actions, "确认收货"));
		confirm();
		waitForToast("订单" + id + "已确认收货");
		assertNotNull(button(actions, "去评价"));
		assertEquals(3, api("method=order&func=get_order_info&orderId=" + id).getJSONObject("orderInfoItem").getInt("status"));
	}

	@Test
	public void parcelTrackingShowsCarrierNumberAndTimeline() throws Exception {
		String id = placeOrder("107", "白色 XL", 1, "ship");
		LanlaviaDeliverDetailActivity tracking = start(LanlaviaDeliverDetailActivity.class, new Intent().putExtra("orderId", id));
		LinearLayout items = tracking.findViewById(R.id.lanlavia_deliver_detail_itemlistcontentlayout);
		waitFor(() -> items.getChildCount() > 0);
		JSONObject deliver = api("method=order&func=get_order_deliver&orderId=" + id).getJSONObject("orderDeliverArray");
		assertEquals("物流方式：" + deliver.getString("deliverCompany"),
				((TextView) tracking.findViewById(R.id.lanlavia_deliver_detail_ShippingMethod)).getText().toString());
		assertEquals("运单号码：" + deliver.getString("deliverId"),
				((TextView) tracking.findViewById(R.id.lanlavia_deliver_detail_ShippingNumber)).getText().toString());
		JSONArray timeline = deliver.getJSONArray("contentArray");
		// One row per timeline entry, in the same order as the server lists them.
		assertEquals(timeline.length(), items.getChildCount());
		for (int i = 0; i < timeline.length(); i++) {
			View row = items.getChildAt(i);
			assertEquals(timeline.getJSONObject(i).getString("content"),
					((TextView) row.findViewById(R.id.lanlavia_deliver_nowitemmessage)).getText().toString());
			assertEquals(timeline.getJSONObject(i).getString("date"),
					((TextView) row.findViewById(R.id.lanlavia_deliver_nowitemdate)).getText().toString());
		}
	}

	/** Opens the comment screen from the finished order's 去评价 button. */
	private LanlaviaCommentActivity commentScreen(String id) {
		Lanlavia_Main_OrderListActivity list = orderList("finished", "已完成");
		waitFor(() -> card(list, id) != null);
		tap(button(card(list, id), "去评价"));
		// The comment screen is built by hand from the intent the list's 去评价 button started.
		LanlaviaCommentActivity comment = start(LanlaviaCommentActivity.class, nextStarted(list));
		waitFor(() -> button(root(comment), "提交评论") != null);
		return comment;
	}

	@Test
	public void anOrderIsCommentedWithARatingAndText() throws Exception {
		// A received order is what appears in the finished list with 去评价.
		String id = placeOrder("115", "灰格 均码", 1, "receive");
		LanlaviaCommentActivity comment = commentScreen(id);
		find(root(comment), RatingBar.class, v -> true).setRating(4);
		find(root(comment), EditText.class, v -> true).setText("围巾很暖和");
		button(root(comment), "提交评论").performClick();
		waitFor(comment::isFinishing);
		// The newest comment comes first on page 1, so index 0 is the one just submitted.
		JSONObject newest = api("method=comment&func=list_comments&GoodsId=115&pageNum=1&pageCount=5").getJSONArray("CommentArray").getJSONObject(0);
		assertEquals("围巾很暖和", newest.getString("Content"));
		assertEquals(4, newest.getInt("RateLevel"));
		// The order is marked as commented.
		assertEquals(1, api("method=order&func=get_order_info&orderId=" + id).getJSONObject("orderInfoItem").getInt("isComment"));
	}

	@Test
	public void aCommentTheServerRefusesShowsTheServerError() throws Exception {
		String id = placeOrder("115", "灰格 均码", 1, "receive");
		LanlaviaCommentActivity comment = commentScreen(id);
		// Commenting through the API first means the screen's own submit hits an order that
		// already has a comment; the screen must show server_errormessage and stay open.
		api("method=comment&func=add_comment&OrderId=" + id + "&CommentArray="
				+ URLEncoder.encode("[{\"GoodsId\":\"115\",\"Rate\":5,\"Content\":\"好\"}]", "UTF-8"));
		button(root(comment), "提交评论").performClick();
		waitFor(() -> comment.getString(R.string.server_errormessage).equals(alertMessage()));
		assertFalse(comment.isFinishing());
	}

	/** The after-sales screen with the order picked in its spinner, showing that order's goods. */
	private LanlaviaMyReturnActivity afterSales(String id) {
		LanlaviaMyReturnActivity returns = start(LanlaviaMyReturnActivity.class);
		waitFor(() -> find(root(returns), Spinner.class, v -> true) != null);
		pick(returns, id);
		waitFor(() -> button(root(returns), "申请退货") != null);
		return returns;
	}

	/** Picks an order in the spinner of orders that can be exchanged or returned. */
	private static void pick(LanlaviaMyReturnActivity returns, String id) {
		Spinner sp = find(root(returns), Spinner.class, v -> true);
		int position = 0;
		// Linear search for the order id among the spinner items; the id must be listed.
		while (!sp.getItemAtPosition(position).equals(id))
			position++;
		sp.setSelection(position);
		// The listener is also called directly, so that order's goods load without waiting for the
		// spinner to report the selection.
		sp.getOnItemSelectedListener().onItemSelected(sp, null, position, position);
	}

	/** What the tab of filed requests shows (it is opened to read it). */
	private static String filedTab(LanlaviaMyReturnActivity returns) {
		// Reading this tab switches to it, so callers that need the goods tab again must click tab
		// 1 afterwards.
		returns.findViewById(R.id.lanlavia_return_returnTab2).performClick();
		return textOf(returns.findViewById(R.id.lanlavia_return_layout2));
	}

	private JSONObject returnDetail(String id) throws Exception {
		// The first Order_detail entry is this order's single goods line.
		return api("method=goods&func=return_detail&OrderId=" + id).getJSONArray("Order_detail").getJSONObject(0);
	}

	@Test
	public void aReturnIsFiledListedAndCancelled() throws Exception {
		String id = placeOrder("105", "白色 L", 2, "receive");
		LanlaviaMyReturnActivity returns = afterSales(id);
		// Two pieces bought and none returned leave a returnable amount of 2.
		assertTrue(textOf(root(returns)).contains("可退换数量：2"));
		button(root(returns), "申请退货").performClick();
		Intent open = nextStarted(returns);
		assertEquals(LanlaviaApplyReturnActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(id, open.getStringExtra("OrderId"));
		ItemToChange item = (ItemToChange) open.getSerializableExtra("Item");
		assertEquals(2, item.amount);
		// The item passed to the form carries the price the server reports for that line.
		assertEquals(Float.parseFloat(returnDetail(id).getString("Price")), item.price, 0.001);

		LanlaviaApplyReturnActivity apply = start(LanlaviaApplyReturnActivity.class, open);
		waitFor(() -> button(root(apply), "提交申请") != null);
		find(root(apply), EditText.class, v -> true).setText("尺码偏大");
		button(root(apply), "提交申请").performClick();
		waitFor(apply::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
		JSONObject filed = returnDetail(id).getJSONArray("Return_goods").getJSONObject(0);
		// The filed request is for one piece, although two could be returned.
		assertEquals(1, filed.getInt("Count"));
		assertEquals("尺码偏大", filed.getString("Reason"));

		// back on the after-sales screen (loaded again) the request is listed as filed
		shadowOf(returns).receiveResult(open, Activity.RESULT_OK, null);
		waitFor(() -> filedTab(returns).contains("订单号：" + id));
		assertTrue(filedTab(returns).contains("订单状态：审核中"));

		// and cancelled from the order's goods
		returns.findViewById(R.id.lanlavia_return_returnTab1).performClick();
		pick(returns, id);
		waitFor(() -> find(root(returns), TextView.class, v -> v.getText().toString().equals("取消")) != null);
		tap(find(root(returns), TextView.class, v -> v.getText().toString().equals("取消")));
		// The length check skips the moment during the reload when the tab is empty.
		waitFor(() -> filedTab(returns).length() > 0 && !filedTab(returns).contains("订单号：" + id));
		// Cancelling withdraws the request on the server too.
		assertEquals(0, returnDetail(id).getJSONArray("Return_goods").length());
	}

	@Test
	public void anExchangeIsFiledForAnotherSize() throws Exception {
		String id = placeOrder("105", "粉色 S", 1, "receive");
		LanlaviaMyReturnActivity returns = afterSales(id);
		button(root(returns), "申请换货").performClick();
		Intent open = nextStarted(returns);
		assertEquals(LanlaviaApplyChangeActivity.class.getName(), open.getComponent().getClassName());
		LanlaviaApplyChangeActivity apply = start(LanlaviaApplyChangeActivity.class, open);
		waitFor(() -> button(root(apply), "提交申请") != null);
		Spinner products = find(root(apply), Spinner.class, v -> true);
		int position = 0;
		// Finds the tag of the other size among the products offered for exchange.
		while (!products.getItemAtPosition(position).equals("粉色 M"))
			position++;
		products.setSelection(position);
		find(root(apply), EditText.class, v -> true).setText("偏小");
		button(root(apply), "提交申请").performClick();
		waitFor(apply::isFinishing);
		JSONObject filed = returnDetail(id).getJSONArray("Return_goods").getJSONObject(0);
		// An exchange is filed with Is_change 1 and the new product tag.
		assertEquals(1, filed.getInt("Is_change"));
		assertEquals("粉色 M", filed.getString("Tags"));
	}

	@Test
	public void aReturnBeyondWhatIsLeftIsRefused() throws Exception {
		String id = placeOrder("105", "白色 S", 1, "receive");
		LanlaviaMyReturnActivity returns = afterSales(id);
		button(root(returns), "申请退货").performClick();
		LanlaviaApplyReturnActivity apply = start(LanlaviaApplyReturnActivity.class, nextStarted(returns));
		waitFor(() -> button(root(apply), "提交申请") != null);
		// meanwhile the piece is returned by another way
		api("method=goods&func=return_good&GoodsId=105&ProductId=" + URLEncoder.encode("白色 S", "UTF-8") + "&Number=1&Reason=x&OrderId=" + id);
		button(root(apply), "提交申请").performClick();
		waitFor(() -> "申请提交失败".equals(alertMessage()));
		assertFalse(apply.isFinishing());
	}
}
