/*
 * Drives the personal-area screens of the shop app under Robolectric against the shared stub
 * server, and each test registers a new account first so that no test sees another's addresses,
 * coupons or favourites. Tests seed data through the LanlaviaUtils and LanlaviaShoppingUtils
 * calls, start the activity, and wait on the main looper for its asynchronous loads. They then act
 * through views, using clicks, synthetic touches and dialog buttons, and check both the screen and
 * what the same utils read back from the server. A page does not open its child screens by itself
 * here: each intent it starts is taken with nextStarted, built into an activity by hand where
 * needed, and its result is handed back through receiveResult.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lanlavia.android.activity.LanlaviaAddReceiverActivity;
import lanlavia.android.activity.LanlaviaMyAddressActivity;
import lanlavia.android.activity.LanlaviaMyCommentsActivity;
import lanlavia.android.activity.LanlaviaMyHistoryActivity;
import lanlavia.android.activity.LanlaviaMycouponActivity;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.activity.Lanlavia_Commodity_SelectActivity;
import lanlavia.android.activity.Lanlavia_Main_Activity;
import lanlavia.android.activity.Lanlavia_Main_FavoritesActivity;
import lanlavia.android.app.utils.LanlaviaHistoryUtils;
import lanlavia.android.app.utils.MyFavoritesListAdapter;
import lanlavia.android.data.HistoryRecord;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.LanlaviaReceiver;
import lanlavia.android.data.Order;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.views.PullDownListView;
import myaddress.myAddressAdapter;

/**
 * Addresses, coupons, favourites, browsing history and my comments, each screen started as
 * the personal page starts it, for an account of its own (the server's state is shared by all tests).
 */
public class MineTest extends ShopTestBase {
	/**
	 * Static so it keeps counting across test instances (JUnit makes one per test), which keeps
	 * phone numbers distinct even when two registrations fall in the same millisecond.
	 */
	private static int accounts;

	/** Registers a new account through the app's register calls and leaves it logged in. */
	private void freshUser() {
		// "1390", then the last three digits of the clock, zero-padded, then the counter padded to
		// four digits, giving 11 digits. For example, clock ending in 42 and counter 7 give
		// 13900420007.
		String tel = String.format("1390%03d%04d", System.currentTimeMillis() % 1000, ++accounts);
		assertTrue(LanlaviaShoppingUtils.getInstance().register(tel));
		// The stub server holds the SMS code it issued for this number, so the confirm step reads
		// it from there; both calls are asserted so that a failed registration stops the test at
		// setup.
		assertTrue(LanlaviaShoppingUtils.getInstance().confirmRegister(tel, server.smsCode(tel), "abc12345", app()));
	}

	/** Runs the main looper for a while: ShopBaseActivity loads twice, the second time after 1 s. */
	private static void settle(long ms) {
		// The deadline is wall-clock time, so settle(1500) covers the one-second delayed second
		// load with half a second to spare.
		long end = System.currentTimeMillis() + ms;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/**
	 * Only the name and street address vary; phone, post code and region are fixed, so tests tell
	 * receivers apart by name or address.
	 */
	private static LanlaviaReceiver receiver(String name, String address) {
		LanlaviaReceiver r = new LanlaviaReceiver();
		r.name = name;
		r.tel = "13912345678";
		r.postNum = "100020";
		r.province = "北京";
		r.city = "北京市";
		r.district = "朝阳区";
		r.address = address;
		return r;
	}

	private static ListView addressList(Activity page) {
		return (ListView) page.findViewById(R.id.mylistView);
	}

	/** The addresses shown (none while the page reloads). */
	private static List<LanlaviaReceiver> receivers(Activity page) {
		ListView list = addressList(page);
		// Yields an empty list while the list view or its adapter is absent, so waitFor predicates
		// can poll through a reload without a NullPointerException.
		return list == null || list.getAdapter() == null ? new ArrayList<>() : ((myAddressAdapter) list.getAdapter()).getList();
	}

	private static View row(Activity page, int i) {
		// Builds a new row from the adapter with no convertView, so the row is detached: clicking
		// its buttons runs the adapter's listeners, but it is not the view on screen.
		return addressList(page).getAdapter().getView(i, null, addressList(page));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void confirmAlert() {
		// Precondition: an alert has been shown, otherwise dialog is null. idle() then runs
		// whatever the positive button posted.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Fills the add/edit address screen the list started, saves, and hands its result back. */
	private void saveReceiver(Activity list, Intent started, String name, String region, String address) {
		// The form is built by hand from the very intent the list started, so extras such as the
		// receiver being edited reach it.
		assertEquals(LanlaviaAddReceiverActivity.class.getName(), started.getComponent().getClassName());
		LanlaviaAddReceiverActivity form = Robolectric.buildActivity(LanlaviaAddReceiverActivity.class, started).setup().get();
		// A null name leaves the name field as the form filled it, which is how the edit case
		// keeps the prefilled name.
		if (name != null)
			((EditText) form.findViewById(R.id.lanlavia_addreceiver_nameInput)).setText(name);
		((EditText) form.findViewById(R.id.lanlavia_addreceiver_telInput)).setText("13912345678");
		((EditText) form.findViewById(R.id.lanlavia_addreceiver_dpInput)).setText(region);
		((EditText) form.findViewById(R.id.lanlavia_addreceiver_addressInput)).setText(address);
		form.findViewById(R.id.lanlavia_addreceiver_next).performClick();
		// Saving runs asynchronously, so the form finishes only after the server has answered.
		waitFor(form::isFinishing);
		// The form reports result code 2, and the same intent and code are passed to the list's
		// onActivityResult, after which the callers wait for the list to show the change.
		assertEquals(2, shadowOf(form).getResultCode());
		shadowOf(list).receiveResult(started, 2, null);
	}

	@Test
	public void thePersonalPageOpensEachScreen() {
		freshUser();
		// Opens the main activity on the page holding the arrowlistviewtest rows, then waits until
		// the last of those rows exists.
		Lanlavia_Main_Activity main = start(Lanlavia_Main_Activity.class, new Intent().putExtra("showpage", 5));
		waitFor(() -> main.findViewById(R.id.arrowlistviewtest8) != null);
		// Parallel arrays: touching rows[i] must start screens[i]. The rows are touched rather
		// than clicked because they react to touch events.
		int[] rows = { R.id.arrowlistviewtest3, R.id.arrowlistviewtest5, R.id.arrowlistviewtest6, R.id.arrowlistviewtest7,
				R.id.arrowlistviewtest8 };
		Class<?>[] screens = { LanlaviaMyAddressActivity.class, LanlaviaMycouponActivity.class, LanlaviaMyCommentsActivity.class,
				Lanlavia_Main_FavoritesActivity.class, LanlaviaMyHistoryActivity.class };
		for (int i = 0; i < rows.length; i++) {
			touch(main.findViewById(rows[i]));
			assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
		}
	}

	@Test
	public void addressesAreAddedMadeDefaultAndDeleted() {
		freshUser();
		LanlaviaMyAddressActivity page = start(LanlaviaMyAddressActivity.class);
		// Lets both loads of the page finish; without the cans extra the confirm button addok
		// stays hidden.
		settle(1500);
		assertEquals(View.GONE, page.findViewById(R.id.addok).getVisibility());
		page.findViewById(R.id.add).performClick();
		saveReceiver(page, nextStarted(page), "王五", "北京 北京市 朝阳区", "建国路1号");
		// Each saved result makes the list reload, so the count is awaited rather than read at
		// once.
		waitFor(() -> receivers(page).size() == 1);
		page.findViewById(R.id.add).performClick();
		saveReceiver(page, nextStarted(page), "赵六", "上海 上海市 徐汇区", "漕溪北路2号");
		waitFor(() -> receivers(page).size() == 2);
		// the first address became the default: it is listed first and marked
		assertEquals("王五", receivers(page).get(0).name);
		assertEquals("默认地址", text(row(page, 0), R.id.sure));
		assertEquals("设为默认地址", text(row(page, 1), R.id.sure));

		// rbutton on the second row makes that address the default after the alert is confirmed.
		row(page, 1).findViewById(R.id.rbutton).performClick();
		confirmAlert();
		// Both conditions are needed because the list passes through empty while reloading, and
		// the new default must move to the top.
		waitFor(() -> receivers(page).size() == 2 && receivers(page).get(0).name.equals("赵六"));
		assertEquals("默认地址", text(row(page, 0), R.id.sure));
		// Ties the top row to 赵六's region, 徐汇区, as typed into the form.
		assertEquals("徐汇区", text(row(page, 0), R.id.district));

		// After the reorder, row 1 is 王五, so this deletes the older address and leaves 赵六.
		row(page, 1).findViewById(R.id.dropAddr).performClick();
		confirmAlert();
		waitFor(() -> receivers(page).size() == 1);
		assertEquals("赵六", receivers(page).get(0).name);
		// Cross-checks that the deletion reached the server, not just the list.
		assertEquals(1, LanlaviaUtils.getInstance().getReceiverList(app()).size());
	}

	@Test
	public void anAddressIsEditedInPlace() {
		freshUser();
		// Seeded straight through the utils, so the page shows one address on its first load.
		assertTrue(LanlaviaUtils.getInstance().addReceiver(receiver("王五", "建国路1号")));
		LanlaviaMyAddressActivity page = start(LanlaviaMyAddressActivity.class);
		settle(1500);
		row(page, 0).findViewById(R.id.edits).performClick();
		Intent edit = nextStarted(page);
		// The edit intent carries the chosen LanlaviaReceiver as a serializable extra under
		// "receiver".
		assertEquals("王五", ((LanlaviaReceiver) edit.getSerializableExtra("receiver")).name);
		saveReceiver(page, edit, null, "北京 北京市 海淀区", "中关村3号");
		// The changed street address is what shows that the list has reloaded after the edit.
		waitFor(() -> receivers(page).size() == 1 && receivers(page).get(0).address.equals("中关村3号"));
		assertEquals("海淀区", receivers(page).get(0).district);
		assertEquals("王五", receivers(page).get(0).name);
	}

	@Test
	public void theAddressFormRefusesAnIncompleteRegion() {
		freshUser();
		// Started with no receiver extra, so the form creates a new address.
		LanlaviaAddReceiverActivity form = start(LanlaviaAddReceiverActivity.class);
		((EditText) form.findViewById(R.id.lanlavia_addreceiver_nameInput)).setText("王五");
		((EditText) form.findViewById(R.id.lanlavia_addreceiver_telInput)).setText("13912345678");
		((EditText) form.findViewById(R.id.lanlavia_addreceiver_dpInput)).setText("北京");
		((EditText) form.findViewById(R.id.lanlavia_addreceiver_addressInput)).setText("建国路1号");
		form.findViewById(R.id.lanlavia_addreceiver_next).performClick();
		// 300 ms gives any save time to run; the form must stay open and the server must still
		// have no address.
		settle(300);
		assertFalse(form.isFinishing());
		assertEquals(0, LanlaviaUtils.getInstance().getReceiverList(app()).size());
	}

	@Test
	public void theConfirmScreenGetsTheAddressChosen() {
		freshUser();
		// with no address yet, confirming asks for one and stays
		LanlaviaMyAddressActivity none = start(LanlaviaMyAddressActivity.class, new Intent().putExtra("cans", 1));
		settle(1500);
		none.findViewById(R.id.addok).performClick();
		assertEquals("暂无地址，请先添加地址", ShadowToast.getTextOfLatestToast());
		assertFalse(none.isFinishing());
		assertTrue(LanlaviaUtils.getInstance().addReceiver(receiver("王五", "建国路1号")));
		assertTrue(LanlaviaUtils.getInstance().addReceiver(receiver("赵六", "建国路2号")));
		// A new page instance is needed because the first one loaded before any address existed.
		LanlaviaMyAddressActivity page = start(LanlaviaMyAddressActivity.class, new Intent().putExtra("cans", 1));
		settle(1500);
		ListView list = addressList(page);
		// Selects the second address as position 1 with id 1.
		list.performItemClick(row(page, 1), 1, 1);
		page.findViewById(R.id.addok).performClick();
		// Confirming finishes at once, with RESULT_OK and the chosen receiver under "dizhi".
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		LanlaviaReceiver chosen = (LanlaviaReceiver) shadowOf(page).getResultIntent().getSerializableExtra("dizhi");
		assertEquals("赵六", chosen.name);
	}

	// ------------------------------------------------------------ coupons

	/** The text in a tab's layout, shown or not (empty while the page reloads). */
	private static String shown(Activity page, int layout) {
		// Concatenates the text of every child of the tab, visible or not; a missing tab yields
		// "".
		ViewGroup tab = (ViewGroup) page.findViewById(layout);
		StringBuilder text = new StringBuilder();
		for (int i = 0; tab != null && i < tab.getChildCount(); i++)
			text.append(textOf(tab.getChildAt(i)));
		return text.toString();
	}

	private static void addCode(LanlaviaMycouponActivity page, String code) {
		((EditText) page.findViewById(R.id.lanlavia_mycoupon_newnumber)).setText(code);
		// Only sends the code; the server's answer arrives later as a dialog and a list reload.
		page.findViewById(R.id.lanlavia_mycoupon_addnumber).performClick();
	}

	private static void touch(View v) {
		long t = SystemClock.uptimeMillis();
		// A down event and an up event 50 ms apart at (1,1), then idle() so that click handlers
		// posted by the touch run.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/** Waits past the progress dialog that addCode shows for the title of the answer's dialog. */
	private static String answer() {
		// Precondition: addCode has just shown its progress dialog. The wait ends once a newer
		// AlertDialog is the latest one, and that dialog's title is the answer.
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	/** Picks a status in the filter popup of the title bar's "筛选" button. */
	private static void filter(LanlaviaMycouponActivity page, int item) {
		ViewGroup bar = page.lanlavia_HomePage_TopLayout;
		// Clicks each Button child of the title bar, which opens the filter popup taken next.
		for (int i = 0; i < bar.getChildCount(); i++)
			if (bar.getChildAt(i) instanceof Button)
				bar.getChildAt(i).performClick();
		PopupWindow pop = shadowOf(page.getApplication()).getLatestPopupWindow();
		touch(pop.getContentView().findViewById(item));
	}

	@Test
	public void couponsAreAddedByCodeAndFiltered() {
		freshUser();
		LanlaviaMycouponActivity page = start(LanlaviaMycouponActivity.class);
		// The empty-state text on tab 1 shows that the first load has finished before codes are
		// added.
		waitFor(() -> shown(page, R.id.lanlavia_coupon_layout1).contains("您还没有优惠券"));

		addCode(page, "BRAND30");
		waitFor(() -> shown(page, R.id.lanlavia_coupon_layout1).contains("兰拉维亚满300减30"));
		// A successful add shows an AlertDialog titled 添加成功.
		assertEquals("添加成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		addCode(page, "LANLAVIA10");
		// The red-packet code lands in the second tab's layout, which the next assertion keeps out
		// of the first.
		waitFor(() -> shown(page, R.id.lanlavia_coupon_layout2).contains("10元红包"));
		// the red packet is on the second tab only
		assertFalse(shown(page, R.id.lanlavia_coupon_layout1).contains("10元红包"));
		page.findViewById(R.id.lanlavia_coupon_couponTab2).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.lanlavia_coupon_layout2).getVisibility());
		assertTrue(shown(page, R.id.lanlavia_coupon_layout2).contains("10元红包"));

		// Filtering by used leaves the red-packet tab with its empty message; filtering by unused
		// brings the unused packet back.
		filter(page, R.id.lanlavia_coupon_markused);
		assertTrue(shown(page, R.id.lanlavia_coupon_layout2).contains("无相应的红包信息"));
		filter(page, R.id.lanlavia_coupon_markunused);
		assertTrue(shown(page, R.id.lanlavia_coupon_layout2).contains("10元红包"));

		// a code is sent as typed: one that only begins with a valid code is refused
		addCode(page, "NEWUSER20#2");
		assertEquals("错误", answer());
		// a code used once is refused, and nothing is added
		addCode(page, "LANLAVIA10");
		assertEquals("错误", answer());
		// Only the first two codes were added; both refused codes left the server's coupon list
		// unchanged.
		assertEquals(2, LanlaviaUtils.getInstance().getCouponList().size());
	}

	// ------------------------------------------------------------ favourites

	private static MyFavoritesListAdapter favourites(Activity page) {
		ListView list = ((PullDownListView) page.findViewById(R.id.FavoritesPullDownView)).mListView;
		// The list wraps its adapter in a HeaderViewListAdapter for the pull-down header, so the
		// favourites adapter is unwrapped; the result is null before the first load.
		return list.getAdapter() == null ? null : (MyFavoritesListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static int favouriteCount(Activity page) {
		// -1 means not loaded yet, so a wait for a count is not satisfied early by an empty or
		// absent adapter.
		return favourites(page) == null ? -1 : favourites(page).getCount();
	}

	@Test
	public void favouritesOpenRefreshAndCancel() {
		freshUser();
		// addToFavourites returns 0 for each successful add here.
		assertEquals(0, LanlaviaUtils.getInstance().addToFavourites("101"));
		assertEquals(0, LanlaviaUtils.getInstance().addToFavourites("113"));
		Lanlavia_Main_FavoritesActivity page = start(Lanlavia_Main_FavoritesActivity.class);
		waitFor(() -> favouriteCount(page) == 2);
		assertTrue(textOf(favourites(page).getView(0, null, null)).contains("真皮单肩托特包"));

		// a row opens its goods (the list's first row is the pull-down header)
		ListView list = ((PullDownListView) page.findViewById(R.id.FavoritesPullDownView)).mListView;
		// The header takes list position 0, so adapter item 1 sits at list position 2; that row is
		// goods 101, the first favourite added.
		list.performItemClick(favourites(page).getView(1, null, list), 2, 2);
		Intent open = nextStarted(page);
		assertEquals(Lanlavia_Commodity_DisplayActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("101", open.getStringExtra("goodsId"));

		// pulling the list down reloads it
		assertEquals(0, LanlaviaUtils.getInstance().addToFavourites("105"));
		long t = SystemClock.uptimeMillis();
		// A drag from y=5 down to y=600 at the list's top, followed by release, is the pull that
		// triggers the reload.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 600, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 600, 0));
		waitFor(() -> favouriteCount(page) == 3);

		// cancelling one asks first, then takes it off the list and the server
		touch(favourites(page).getView(0, null, null).findViewById(R.id.lanlavia_favorites_Cancelfavorites));
		// Cancelling asks first in a plain Dialog, so the latest Dialog is read rather than the
		// latest AlertDialog.
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(textOf(ask.getWindow().getDecorView()).contains("是否取消该收藏商品"));
		clickText(ask.getWindow().getDecorView(), "确定");
		// The list reloads to two rows, and the server agrees.
		waitFor(() -> favouriteCount(page) == 2);
		assertEquals(2, LanlaviaUtils.getInstance().getFavouriteItems().size());
		assertFalse(textOf(favourites(page).getView(0, null, null)).contains("纯棉印花圆领T恤"));
	}

	private static void clickText(View v, String text) {
		// Depth-first: return only stops the branch that matched, so each TextView with this exact
		// text under v is clicked, not just the first.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			v.performClick();
			return;
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				clickText(((ViewGroup) v).getChildAt(i), text);
	}

	@Test
	public void aFavouriteGoesToTheCartThroughTheSelectScreen() {
		freshUser();
		assertEquals(0, LanlaviaUtils.getInstance().addToFavourites("107"));
		Lanlavia_Main_FavoritesActivity page = start(Lanlavia_Main_FavoritesActivity.class);
		waitFor(() -> favouriteCount(page) == 1);
		// The add-to-cart button of a favourite row reacts to touch and starts the select screen.
		touch(favourites(page).getView(0, null, null).findViewById(R.id.lanlavia_favorites_AddCart));
		Intent select = nextStarted(page);
		assertEquals(Lanlavia_Commodity_SelectActivity.class.getName(), select.getComponent().getClassName());
		assertEquals("107", select.getStringExtra("goodsId"));
		// The select screen receives the goods id and a gwlx extra of 2.
		assertEquals(2, select.getIntExtra("gwlx", 0));
		// Building the select screen from that intent runs its setup lifecycle, which must
		// complete with the intent as given.
		assertNotNull(Robolectric.buildActivity(Lanlavia_Commodity_SelectActivity.class, select).setup().get());
	}

	// ------------------------------------------------------------ history and comments

	@Test
	public void historyListsTheGoodsOpened() {
		freshUser();
		// Local history is cleared so that the only record is the goods opened next.
		LanlaviaHistoryUtils.getInstance(app()).clearHistory();
		start(Lanlavia_Commodity_DisplayActivity.class, new Intent().putExtra("goodsId", "103"));
		ArrayList<HistoryRecord> seen = LanlaviaHistoryUtils.getInstance(app()).getHistoryRecords();
		waitFor(() -> seen.size() == 1);
		LanlaviaMyHistoryActivity page = start(LanlaviaMyHistoryActivity.class);
		ViewGroup content = (ViewGroup) page.findViewById(R.id.lanlavia_history_contentlayout);
		// The history page fills its content layout asynchronously; the goods name appearing shows
		// it has loaded.
		waitFor(() -> textOf(content).contains("复古格纹长款风衣"));
		// The first row opens the goods it records.
		content.getChildAt(0).performClick();
		Intent open = nextStarted(page);
		assertEquals(Lanlavia_Commodity_DisplayActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("103", open.getStringExtra("goodsId"));
	}

	private static void get(String url) throws Exception {
		// The body is read in full and discarded; only the server-side effect of the GET matters.
		try (InputStream in = new URL(url).openStream()) {
			in.readAllBytes();
		}
	}

	/** Buys goods 118 cash on delivery, has the back office ship it, receives it and comments on it. */
	private void commentOnAnOrder(String content) throws Exception {
		LanlaviaUtils lu = LanlaviaUtils.getInstance();
		assertTrue(lu.addReceiver(receiver("王五", "建国路1号")));
		// The new account has just this one receiver, so index 0 is the one added.
		String receiverId = lu.getReceiverList(app()).get(0).receiverId;
		LanlaviaCartItem item = new LanlaviaCartItem();
		item.goodsId = "118";
		// The cart line uses the first product of goods 118.
		item.productId = lu.getGoods("118").productList.get(0).productId;
		item.amount = 1;
		// The order is placed straight through the utils with fixed payment and delivery
		// arguments, bypassing the cart screens.
		Order order = lu.submitOrder(receiverId, new ArrayList<>(Arrays.asList(item)), null, null, "3", 1, false, "", 0, "0");
		get(server.root() + "admin.php?func=ship&orderId=" + order.orderId);
		// The back-office call ships the order before receipt is confirmed, following the order of
		// steps given in the doc comment.
		assertTrue(LanlaviaShoppingUtils.getInstance().confirmOrder(order.orderId));
		// OrderItem is an inner class of Order, so it is made through the order instance.
		Order.OrderItem commented = order.new OrderItem();
		commented.itemId = "118";
		commented.rate = 4;
		assertTrue(LanlaviaShoppingUtils.getInstance().commintComment(order.orderId, new ArrayList<>(Arrays.asList(commented)),
				new ArrayList<>(Arrays.asList(content))));
	}

	@Test
	public void myCommentsAreListedAndDeleted() throws Exception {
		freshUser();
		commentOnAnOrder("帽子很合适");
		LanlaviaMyCommentsActivity page = start(LanlaviaMyCommentsActivity.class);
		waitFor(() -> textOf(page.findViewById(R.id.lanlavia_comment_contentlayout)).contains("帽子很合适"));
		assertTrue(textOf(page.findViewById(R.id.lanlavia_comment_contentlayout)).contains("棒球帽"));
		// The delete link is a TextView found by its text; confirmAlert then answers the alert it
		// raises.
		clickText(page.findViewById(R.id.lanlavia_comment_contentlayout), "删除");
		confirmAlert();
		// The layout can be absent while the page reloads, hence the null check before reading it.
		waitFor(() -> page.findViewById(R.id.lanlavia_comment_contentlayout) != null
				&& textOf(page.findViewById(R.id.lanlavia_comment_contentlayout)).contains("您还没有发表过评论"));
		assertEquals(0, LanlaviaUtils.getInstance().getMyComment().size());
	}
}
