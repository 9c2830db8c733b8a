/*
 * Drives the shake lottery, its events page, the login detour and the home page sign-in through
 * Robolectric against the shop server that ShopTestBase points the app at. phoneCanShake runs
 * before each test to register an accelerometer and a media info provider. lottery starts the draw
 * screen, waits for both base classes' refresh threads and checks that the screen is drawn. shake
 * then fires one accelerometer event and steps the main looper until the wheel's final animation
 * and a new dialog appear, so each test's assertions read that dialog or the next started intent.
 */
package lanlavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;

import lanlavia.android.activity.LanlaviaMycouponActivity;
import lanlavia.android.activity.Lanlavia_Base_Activity;
import lanlavia.android.activity.Lanlavia_Login_Activity;
import lanlavia.android.activity.Lanlavia_Main_Activity;
import lanlavia.android.activity.ShockEventActivity;
import lanlavia.android.activity.ShockMeActivity;
import lanlavia.android.activity.ShopBaseActivity;
import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.app.utils.ShockUtil;
import lanlavia.android.data.ShockInfo;
import lanlavia.android.views.MydpImageView;

/** The shake lottery, its events page, and the daily sign-in. */
public class ShakeTest extends ShopTestBase {

	private static Sensor accelerometer;

	@Before
	public void phoneCanShake() {
		// the phone has an accelerometer and plays the shipped shake sound
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Adds the sensor to the shadow SensorManager so the screen finds an accelerometer when it
		// asks for one, and sendSensorEventToListeners in shake has a listener to reach.
		shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		// Every data source reports a 500 ms duration with no preparation delay, so the shake
		// sound can be prepared and played under the shadow player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/**
	 * The class name of the screen an intent targets; an intent without a component throws
	 * NullPointerException here.
	 */
	private static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** The draw screen once its start has run (both base classes load it: two worker threads, each then initViews). */
	private ShockMeActivity lottery() {
		// setup() returns before the refresh threads finish, so the screen is not yet usable.
		ShockMeActivity me = start(ShockMeActivity.class);
		try {
			// Each base class declares its own private refreshThread field, so the field is read
			// once per class through reflection.
			for (Class<?> base : new Class<?>[] { ShopBaseActivity.class, Lanlavia_Base_Activity.class }) {
				Field f = base.getDeclaredField("refreshThread");
				f.setAccessible(true);
				((Thread) f.get(me)).join(15000);
			}
		} catch (Exception e) {
			// A missing field, a null thread or a reflection failure fails the test. A join that
			// outlasts its 15 s limit does not fail here; the pointer assertion below catches
			// that.
			throw new AssertionError(e);
		}
		// Runs the initViews calls that the two threads posted to the main looper.
		idle();
		// The pointer image is only set once loading has finished, so a drawable here proves the
		// screen is ready.
		assertNotNull(((ImageView) me.findViewById(R.id.lanlavia_shockme_pointer)).getDrawable());
		return me;
	}

	/**
	 * A down at the current uptime and an up 50 ms later, both at (1, 1), dispatched as raw
	 * touches so the view's touch handling runs rather than only its click listener.
	 */
	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** A hard shake of the phone, then the draw and the wheel until its result dialog shows. */
	private static Dialog shake(ShockMeActivity me) {
		// The last dialog before the shake, kept so an earlier dialog is not mistaken for this
		// draw's result.
		Dialog before = ShadowDialog.getLatestDialog();
		// A single reading of 15, 12 and 9 on the three axes, about 21.2 in magnitude (the square
		// root of 450), well over gravity's 9.8.
		SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] { 15, 12, 9 }).build();
		shadowOf((SensorManager) me.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(event);
		View wheel = me.findViewById(R.id.lanlavia_shockme_turntable);
		waitFor(() -> {
			Animation a = wheel.getAnimation();
			return a != null && a.getDuration() == 2000; // the stop on the prize, after the server's answer
		});
		// Each pass advances the looper clock by 100 ms, so the 2000 ms stop animation can end and
		// the result dialog can appear; the wait only ends on a dialog that differs from the one
		// before the shake.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null;
		});
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Fails with ClassCastException or NullPointerException if the dialog has no text view with
	 * this id.
	 */
	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void theEventsPageShowsBothEventsAndOpensTheDraw() {
		MessagesTest.freshUser();
		ShockMeActivity me = lottery();
		tap(me.findViewById(R.id.lanlavia_shockme_top_searchbutton));
		Intent events = nextStarted(me);
		assertEquals(ShockEventActivity.class.getName(), screen(events));

		ShockEventActivity page = start(ShockEventActivity.class, events);
		View current = page.findViewById(R.id.lanlavia_shockevent_currentevent_layout);
		waitFor(() -> current.getVisibility() == View.VISIBLE);
		String shown = textOf(page.findViewById(R.id.lanlavia_shockevent_contentlayout));
		assertTrue(shown, shown.contains("今天，摇一摇抽红包") && shown.contains("正在进行中..."));
		assertTrue(shown, shown.contains("夏日摇一摇") && shown.contains("开始"));
		// the next event starts in a month: its line names that day, not today
		String day = new SimpleDateFormat("MM月dd日").format(ShockUtil.getInstance().checkDrawStatus().NextBeginTime);
		assertTrue(shown, shown.contains(day + "，夏日摇一摇"));
		// Both event images must have been saved with content, not just created empty.
		assertTrue(new File(AppGlobal.SHOCK_CURRENT_IMAGE_PATH).length() > 0);
		assertTrue(new File(AppGlobal.SHOCK_NEXT_IMAGE_PATH).length() > 0);
		assertNotNull(((ImageView) page.findViewById(R.id.lanlavia_shockevent_currentevent_image)).getDrawable());

		// Clicking the running event opens the draw and closes the events page.
		current.performClick();
		assertEquals(ShockMeActivity.class.getName(), screen(nextStarted(page)));
		assertTrue(page.isFinishing());
	}

	@Test
	public void aShakeDrawsAndAWinLeadsToMyCoupons() {
		MessagesTest.freshUser();
		ShockMeActivity me = lottery();
		Dialog result = shake(me);
		Vibrator vibrator = (Vibrator) me.getSystemService(Context.VIBRATOR_SERVICE);
		// The shake buzzes the phone for 200 ms.
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
		// an account's first draw wins
		assertEquals("5元红包", text(result, R.id.dialog_message));
		// On a win, the cancel button is labelled "查看奖品" and leads to the coupon list.
		assertEquals("查看奖品", text(result, R.id.cancel));
		result.findViewById(R.id.cancel).performClick();
		assertEquals(LanlaviaMycouponActivity.class.getName(), screen(nextStarted(me)));
		assertTrue(me.isFinishing());
	}

	@Test
	public void whenTheDrawsAreUsedUpAShakeShowsTheLimit() {
		MessagesTest.freshUser();
		ShockUtil.initContext(app());
		// A fresh account starts with three draws. Each getDrawResult call spends one, so the loop
		// expects 2, 1 and then 0 left.
		assertEquals(3, ShockUtil.getInstance().checkDrawStatus().CurrentTime_Left);
		for (int left = 2; left >= 0; left--) {
			ShockInfo draw = ShockUtil.getInstance().getDrawResult();
			assertEquals(left, draw.Time_Left);
		}
		// With no draws left, the shake on the screen gets the limit message instead of a prize.
		ShockMeActivity me = lottery();
		Dialog result = shake(me);
		assertEquals("抱歉, 抽奖次数达到上限，下次再来吧!", text(result, R.id.dialog_message));
		result.findViewById(R.id.ok).performClick();
		assertTrue(me.isFinishing());
	}

	@Test
	public void loggedOutTheDrawOpensLogin() {
		// An empty user key counts as logged out.
		app().setUserKey("");
		ShockMeActivity me = start(ShockMeActivity.class);
		assertEquals(Lanlavia_Login_Activity.class.getName(), screen(nextStarted(me)));
	}

	@Test
	public void aLoginAskedForByTheLotteryGoesOnToTheDraw() {
		app().setUserKey("");
		// The "shock" target tells the login screen where to go after it succeeds.
		Lanlavia_Login_Activity login = start(Lanlavia_Login_Activity.class, new Intent().putExtra("target", "shock"));
		((TextView) login.findViewById(R.id.lanlavia_loginusername)).setText(lanlavia.stub.ShopServer.DEMO_USER);
		((TextView) login.findViewById(R.id.lanlavia_loginpassword)).setText(lanlavia.stub.ShopServer.DEMO_PASSWORD);
		login.findViewById(R.id.lanlavia_login_submitbutton).performClick();
		// Waits because login runs off the main thread and finishes the screen only when the
		// answer comes back.
		waitFor(login::isFinishing);
		assertEquals(ShockMeActivity.class.getName(), screen(nextStarted(login)));
	}

	/**
	 * Depth-first search for the first MydpImageView whose adTile equals the title, the view
	 * itself included; returns null when none matches.
	 */
	private static MydpImageView find(View v, String title) {
		if (v instanceof MydpImageView && title.equals(((MydpImageView) v).adTile))
			return (MydpImageView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				MydpImageView found = find(((ViewGroup) v).getChildAt(i), title);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void theDailySignInOnTheHomePageCountsOncePerDay() {
		MessagesTest.freshUser();
		Lanlavia_Main_Activity main = start(Lanlavia_Main_Activity.class);
		// A one-element array, so the lambda below can store the view it finds.
		MydpImageView[] sign = new MydpImageView[1];
		waitFor(() -> (sign[0] = find(main.getWindow().getDecorView(), "每日签到")) != null);
		sign[0].performClick();
		// The first sign-in of the day gives a toast starting with "签到成功". The second click the
		// same day only gives "已签到".
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("签到成功"));
		sign[0].performClick();
		waitFor(() -> "已签到".equals(ShadowToast.getTextOfLatestToast()));
	}
}
