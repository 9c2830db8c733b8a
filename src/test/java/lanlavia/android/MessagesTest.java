package lanlavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import cn.jpush.android.api.JPushInterface;
import lanlavia.android.activity.Hand_All_LogisticsMessageActivity;
import lanlavia.android.activity.Hand_All_MessageActivity;
import lanlavia.android.activity.LanlaviaDeliverDetailActivity;
import lanlavia.android.activity.LanlaviaItemListActivity;
import lanlavia.android.activity.LanlaviaMessageBoxOptionsActivity;
import lanlavia.android.activity.LanlaviaTopicActivity;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.activity.Lanlavia_Login_Activity;
import lanlavia.android.activity.Lanlavia_Main_Activity;
import lanlavia.android.activity.Lanlavia_SCActivity;
import lanlavia.android.activity.lanlaviaSettingActivity;
import lanlavia.android.bordcast.MyBroadcastReceiver;
import lanlavia.android.data.ChildSort;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.LanlaviaMessageItem;
import lanlavia.android.data.LanlaviaReceiver;
import lanlavia.android.data.Order;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import obsaLio.PollingService;
import obsaLio.PushService;
import obsaLio.PushTimerService;

/**
 * Message box, messages, parcel messages, JPush messages, the pushed page's download, and the push and
 * parcel checks started at boot. The boot test runs last (its push thread never ends).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MessagesTest extends ShopTestBase {
	/**
	 * Added to the clock value so two freshUser calls in the same 10 ms still get different
	 * numbers.
	 */
	private static int users;

	/** A fresh account registered through the app's own calls (its own read marks, orders, draws), logged in. */
	static void freshUser() {
		// Divides currentTimeMillis by 10, adds the counter, takes the result mod 100000000 and
		// zero-pads it to eight digits after 135. For example, millis 987654321 with counter 0
		// give 98765432, so the number is 13598765432.
		String tel = String.format("135%08d", (System.currentTimeMillis() / 10 + users++) % 100000000);
		LanlaviaShoppingUtils su = LanlaviaShoppingUtils.getInstance();
		// Registration takes three calls, and each must return true: the name check, register, and
		// confirm with the code server.smsCode gives for that number, a fixed password and the
		// application.
		assertTrue(su.checkusername(tel));
		assertTrue(su.register(tel));
		assertTrue(su.confirmRegister(tel, server.smsCode(tel), "msg2015ok", (lanlavia.android.app.utils.AppApplication) RuntimeEnvironment.getApplication()));
	}

	private static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * The Intent a notification would launch, taken from the shadow of its contentIntent without
	 * firing it.
	 */
	private static Intent opens(Notification n) {
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	/**
	 * Returns the first child of listViewmessage, the layout holding one view per message, or null
	 * while the list has no children; tests poll this with waitFor.
	 */
	private static LinearLayout rows(android.app.Activity page) {
		ViewGroup list = (ViewGroup) page.findViewById(R.id.listViewmessage);
		return list.getChildCount() == 0 ? null : (LinearLayout) list.getChildAt(0);
	}

	/**
	 * Builds the JSON payload with the keys Title, ID, Attench and Type, sends it as a JPush
	 * message-received broadcast, and idles so the receiver has run before the test checks.
	 */
	private static void jpush(String type, String attench) throws Exception {
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, new org.json.JSONObject().put("Title", "推送标题").put("ID", "7")
				.put("Attench", attench).put("Type", type).toString());
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		idle();
	}

	@Test
	public void jpushMessageNotifiesTheGoodsItNames() throws Exception {
		login();
		jpush("3", "105");
		// Pushes post under notification id 1, so the second push below replaces the first, and
		// reading id 1 again must give the new goods.
		Notification n = shadowOf(notifications()).getNotification(1);
		assertNotNull(n);
		assertEquals("推送标题", shadowOf(n).getContentText().toString());
		Intent detail = opens(n);
		assertEquals(Lanlavia_Commodity_DisplayActivity.class.getName(), screen(detail));
		assertEquals("105", detail.getStringExtra("goodsId"));
		assertTrue(detail.getBooleanExtra("isFromPush", false));
		// the next push's notification opens its own goods
		jpush("3", "111");
		assertEquals("111", opens(shadowOf(notifications()).getNotification(1)).getStringExtra("goodsId"));
	}

	@Test
	public void jpushLuckyDrawOpensLoginWhenLoggedOut() throws Exception {
		// An empty user key counts as logged out. Type 4 then starts login from the application
		// context, which Android allows only with FLAG_ACTIVITY_NEW_TASK, so the flag is checked.
		app().setUserKey("");
		jpush("4", "");
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Lanlavia_Login_Activity.class.getName(), screen(login));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void logisticsRowsOpenParcelTracking() {
		login();
		Hand_All_LogisticsMessageActivity page = start(Hand_All_LogisticsMessageActivity.class);
		waitFor(() -> rows(page) != null);
		LinearLayout rows = rows(page);
		// The shared account must have at least two parcel rows, each showing an order label and a
		// tracking number starting with SF.
		assertTrue(rows.getChildCount() >= 2);
		View first = rows.getChildAt(0);
		String text = textOf(first);
		assertTrue(text, text.contains("您的订单：") && text.contains("快递编号：SF"));
		// Cuts the fixed label prefix off logistics_dingdan to get the order number, which the
		// click must pass on as orderId.
		String orderSn = ((TextView) first.findViewById(R.id.logistics_dingdan)).getText().toString().substring("您的订单：".length());
		first.performClick();
		Intent tracking = nextStarted(page);
		assertEquals(LanlaviaDeliverDetailActivity.class.getName(), screen(tracking));
		assertEquals(orderSn, tracking.getStringExtra("orderId"));
	}

	@Test
	public void messageBoxOpensFromTheHomeLogo() {
		login();
		Lanlavia_Main_Activity main = start(Lanlavia_Main_Activity.class);
		// Waits for the logo to exist, since the home page builds its views after start.
		waitFor(() -> main.findViewById(R.id.lanlavia_homepage_logo) != null);
		main.findViewById(R.id.lanlavia_homepage_logo).performClick();
		Intent box = nextStarted(main);
		assertEquals(LanlaviaMessageBoxOptionsActivity.class.getName(), screen(box));

		LanlaviaMessageBoxOptionsActivity page = start(LanlaviaMessageBoxOptionsActivity.class, box);
		assertTrue(textOf(page.getWindow().getDecorView()).contains("消息盒子"));
		page.findViewById(R.id.messagebox_message).performClick();
		assertEquals(Hand_All_MessageActivity.class.getName(), screen(nextStarted(page)));
		page.findViewById(R.id.messagebox_logistics).performClick();
		assertEquals(Hand_All_LogisticsMessageActivity.class.getName(), screen(nextStarted(page)));
		page.findViewById(R.id.messagebox_customer).performClick();
		assertEquals(Lanlavia_SCActivity.class.getName(), screen(nextStarted(page)));
		// The settings entry is reached by position, as child 2 of the public top layout field.
		page.lanlavia_HomePage_TopLayout.getChildAt(2).performClick();
		assertEquals(lanlaviaSettingActivity.class.getName(), screen(nextStarted(page)));

		// With the key cleared, the same logistics entry opens login instead of the parcel list.
		app().setUserKey("");
		page.findViewById(R.id.messagebox_logistics).performClick();
		assertEquals(Lanlavia_Login_Activity.class.getName(), screen(nextStarted(page)));
	}

	@Test
	public void messagesShowNewestFirstAndATapReadsAndOpensIt() {
		freshUser();
		Hand_All_MessageActivity page = start(Hand_All_MessageActivity.class);
		waitFor(() -> rows(page) != null);
		LinearLayout rows = rows(page);
		// A fresh account sees exactly five messages, newest first; row 4 is an ended activity,
		// and row 0 is not marked ended.
		assertEquals(5, rows.getChildCount());
		assertTrue(textOf(rows.getChildAt(0)).contains("春季新品已上架"));
		assertTrue(textOf(rows.getChildAt(1)).contains("限时特价59元"));
		assertTrue(textOf(rows.getChildAt(4)).contains("感谢参与"));
		assertTrue(textOf(rows.getChildAt(4)).contains("活动已结束"));
		assertFalse(textOf(rows.getChildAt(0)).contains("活动已结束"));
		// Unread descriptions use supergridview_background and read ones handugrey. The goods
		// message in row 1 starts unread, turns read on click, and is still read when the page is
		// opened again, while row 0 stays unread.
		int unread = page.getResources().getColor(R.color.supergridview_background);
		int read = page.getResources().getColor(R.color.handugrey);
		TextView goods = (TextView) rows.getChildAt(1).findViewById(R.id.message_Item_desc);
		assertEquals(unread, goods.getCurrentTextColor());

		rows.getChildAt(1).performClick();
		Intent detail = nextStarted(page);
		assertEquals(Lanlavia_Commodity_DisplayActivity.class.getName(), screen(detail));
		assertEquals("105", detail.getStringExtra("goodsId"));
		assertEquals(read, goods.getCurrentTextColor());

		Hand_All_MessageActivity again = start(Hand_All_MessageActivity.class);
		waitFor(() -> rows(again) != null);
		assertEquals(read, ((TextView) rows(again).getChildAt(1).findViewById(R.id.message_Item_desc)).getCurrentTextColor());
		assertEquals(unread, ((TextView) rows(again).getChildAt(0).findViewById(R.id.message_Item_desc)).getCurrentTextColor());
	}

	@Test
	public void aCategoryMessageComesBackAsANotificationOfItsGoodsList() {
		freshUser();
		Hand_All_MessageActivity page = start(Hand_All_MessageActivity.class);
		waitFor(() -> rows(page) != null);
		rows(page).getChildAt(3).performClick(); // 配饰分类上新, category 32
		// Clicking a category message posts notification 1 instead of opening a screen; that
		// notification's intent opens the item list in sort mode.
		waitFor(() -> shadowOf(notifications()).getNotification(1) != null);
		Intent list = opens(shadowOf(notifications()).getNotification(1));
		assertEquals(LanlaviaItemListActivity.class.getName(), screen(list));
		assertEquals("sort", list.getStringExtra("action"));
		assertEquals("32", ((ChildSort) list.getSerializableExtra("child")).childSortId);
	}

	@Test
	public void moreThanTwentyMessagesShowTwentyOneRowsWithTheirTimes() throws Exception {
		freshUser();
		Hand_All_MessageActivity page = start(Hand_All_MessageActivity.class);
		waitFor(() -> rows(page) != null);
		// Replaces the private comments list with 25 copies of the first message and rebuilds the
		// rows by invoking the private setMyMessageData, so no extra server data is needed.
		Field f = Hand_All_MessageActivity.class.getDeclaredField("comments");
		f.setAccessible(true);
		@SuppressWarnings("unchecked")
		ArrayList<LanlaviaMessageItem> comments = (ArrayList<LanlaviaMessageItem>) f.get(page);
		f.set(page, new ArrayList<>(Collections.nCopies(25, comments.get(0))));
		Method build = Hand_All_MessageActivity.class.getDeclaredMethod("setMyMessageData");
		build.setAccessible(true);
		build.invoke(page);
		// Twenty-five messages give 21 rows, and row 20 must still show a time.
		assertEquals(21, rows(page).getChildCount());
		assertFalse(((TextView) rows(page).getChildAt(20).findViewById(R.id.message_time)).getText().toString().isEmpty());
	}

	@Test
	public void messageTimesReadAnHourOldMessageAsItsClockTime() throws Exception {
		login();
		Hand_All_MessageActivity page = start(Hand_All_MessageActivity.class);
		// the app reads "now" as the server's (China) wall clock
		SimpleDateFormat china = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		china.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		// the newest message, an hour old, is dated by the server in China time and shown by it
		waitFor(() -> rows(page) != null);
		String sentAt = LanlaviaShoppingUtils.getInstance().getMessages().get(0).sendTime;
		// The age is now minus sendTime parsed as China time, and it must lie in the range from
		// one hour up to, but not including, two hours.
		long age = System.currentTimeMillis() - china.parse(sentAt).getTime();
		assertTrue(sentAt, age >= 3600 * 1000L && age < 2 * 3600 * 1000L);
		// If sentAt's first ten characters equal today's China date, the expected label is HH:mm
		// with one leading zero dropped, so 09:05 becomes 9:05; otherwise it is the fixed string
		// for the previous day.
		String clock = sentAt.startsWith(china.format(new Date()).substring(0, 10)) ? sentAt.substring(11, 16).replaceFirst("^0", "") : "昨天";
		assertEquals(clock, ((TextView) rows(page).getChildAt(0).findViewById(R.id.message_time)).getText().toString());
		// A message 70 minutes old must read as its clock time. Assume skips the rest of the test,
		// rather than failing, when that moment falls on the previous China day.
		Date sent = new Date(System.currentTimeMillis() - 70 * 60 * 1000L);
		org.junit.Assume.assumeTrue(china.format(sent).substring(0, 10).equals(china.format(new Date()).substring(0, 10)));
		assertEquals(china.format(sent).substring(11, 16).replaceFirst("^0", ""), page.timeLogich(china.format(sent)));
		// A message 25 minutes and 5 seconds old must read as 25 minutes; again Assume skips the
		// check across midnight.
		Date recent = new Date(System.currentTimeMillis() - 25 * 60 * 1000L - 5000);
		org.junit.Assume.assumeTrue(china.format(recent).substring(0, 10).equals(china.format(new Date()).substring(0, 10)));
		assertEquals("25分钟前", page.timeLogich(china.format(recent)));
	}

	/** An order of the fresh account, paid on delivery and shipped by the back office. */
	private static String shippedOrder() throws Exception {
		// Adds a receiver, orders one unit of the first product of goods 118, then calls the admin
		// ship endpoint on the server root so the order is shipped.
		LanlaviaUtils lu = LanlaviaUtils.getInstance();
		LanlaviaReceiver r = new LanlaviaReceiver();
		r.name = "赵六";
		r.tel = "13912345678";
		r.postNum = "200030";
		r.province = "上海";
		r.city = "上海市";
		r.district = "徐汇区";
		r.address = "漕溪北路1号";
		assertTrue(lu.addReceiver(r));
		LanlaviaCartItem item = new LanlaviaCartItem();
		item.goodsId = "118";
		item.productId = lu.getGoods("118").productList.get(0).productId;
		item.amount = 1;
		// Uses the first receiver in the list, which for a fresh account is the one just added,
		// and passes the fixed order options after the item list.
		Order order = lu.submitOrder(lu.getReceiverList(RuntimeEnvironment.getApplication()).get(0).receiverId,
				new ArrayList<>(Arrays.asList(item)), null, null, "3", 1, false, "", 0, "0");
		// Reading the body to the end makes the ship request complete before the order id is
		// returned.
		try (InputStream in = new URL(server.root() + "admin.php?func=ship&orderId=" + order.orderId).openStream()) {
			in.readAllBytes();
		}
		return order.orderId;
	}

	@Test
	public void theBootStartsPushChecksAndTheirAlarmPollsParcels() throws Exception {
		freshUser();
		String orderId = shippedOrder();
		// The boot broadcast starts PushService and then PushTimerService, and the two
		// getNextStartedService calls expect them in that order.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PushService.class.getName(), screen(push));
		assertEquals(PushTimerService.class.getName(), screen(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()));

		// the push check: the newest message not read yet comes as a notification opening its topic
		Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);
		waitFor(() -> shadowOf(notifications()).getNotification(1) != null);
		Intent topic = opens(shadowOf(notifications()).getNotification(1));
		assertEquals(LanlaviaTopicActivity.class.getName(), screen(topic));
		assertEquals("1", topic.getStringExtra("topicId"));

		// its alarm: MyBroadcastReceiver starts the parcel check, which notifies the shipped order
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// The next scheduled alarm must be a broadcast to MyBroadcastReceiver. send fires it, and
		// idle lets the receiver start PollingService.
		PendingIntent alarm = shadowOf(alarms).getNextScheduledAlarm().operation;
		assertTrue(shadowOf(alarm).isBroadcast());
		assertEquals(MyBroadcastReceiver.class.getName(), screen(shadowOf(alarm).getSavedIntent()));
		alarm.send();
		idle();
		Intent polling = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PollingService.class.getName(), screen(polling));
		Robolectric.buildService(PollingService.class, polling).create().startCommand(0, 1);
		// Parcel notifications are posted under the order id's hashCode, so each order has its own
		// notification and does not replace push id 1.
		waitFor(() -> shadowOf(notifications()).getNotification(orderId.hashCode()) != null);
		Intent tracking = opens(shadowOf(notifications()).getNotification(orderId.hashCode()));
		assertEquals(LanlaviaDeliverDetailActivity.class.getName(), screen(tracking));
		assertEquals(orderId, tracking.getStringExtra("orderId"));

		// all read: the push thread, which never ends, finds nothing more to notify
		for (LanlaviaMessageItem m : LanlaviaShoppingUtils.getInstance().getMessages())
			LanlaviaShoppingUtils.getInstance().readMessage(m.msgId);
	}
}
