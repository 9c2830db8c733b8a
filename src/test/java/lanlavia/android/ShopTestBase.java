package lanlavia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import lanlavia.android.activity.LanlaviaLoadingActivity;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.app.utils.PushUtil;
import lanlavia.android.app.utils.ShockUtil;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.stub.ShopServer;
import obsaLio.PollingService;

/**
 * Runs each test against the stand-in shop server (started once), with the app's server addresses
 * pointed at it and external storage mounted, as on a phone with a card.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
	protected static ShopServer server;

	@Before
	public void pointAppAtServer() throws Exception {
		if (server == null)
			server = ShopServer.start();
		pointAt(server);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Points every server address of the app at the given server. */
	static void pointAt(ShopServer server) {
		AppGlobal.HttpAddRESS = server.apiBase();
		LanlaviaUtils.HttpAddress = server.apiBase();
		LanlaviaShoppingUtils.HttpAddress = server.apiBase();
		LanlaviaUtils.UPDATE_URL = local(LanlaviaUtils.UPDATE_URL, server);
		ShockUtil.URL_IS_ALLOW = local(ShockUtil.URL_IS_ALLOW, server);
		ShockUtil.URL_DRAW_RESULT = local(ShockUtil.URL_DRAW_RESULT, server);
		PushUtil.URL_PUSHCHECK = local(PushUtil.URL_PUSHCHECK, server);
		PollingService.URL_PUSHWLCHECK = local(PollingService.URL_PUSHWLCHECK, server);
		LanlaviaLoadingActivity.LOADING_IMAGE_URL = server.root() + "admin/upload/dynamicImg.jpg";
	}

	private static String local(String url, ShopServer server) {
		return server.apiBase() + url.substring(url.indexOf("api.php?") + "api.php?".length());
	}

	protected AppApplication app() {
		return (AppApplication) RuntimeEnvironment.getApplication();
	}

	/** Logs the seeded account in, as a successful login leaves the app. */
	protected void login() {
		app().setUserKey(server.keyOf(ShopServer.DEMO_USER));
	}

	protected <T extends Activity> T start(Class<T> screen, Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), screen);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	protected <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent());
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (worker threads post their results to it). */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The screen the activity started last (and takes it off the list), waiting for it to come. */
	protected static Intent nextStarted(Activity from) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The first view of the type under a view, the view itself included. */
	@SuppressWarnings("unchecked")
	protected static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root))
			return (T) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The text view under a view that shows exactly this text. */
	protected static TextView findText(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** A touch event of the given action on the view, as a finger gives it. */
	protected static void touch(View v, int action) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
	}

	/** All text shown under a view, for assertions on what the screen shows. */
	protected static String textOf(View view) {
		StringBuilder text = new StringBuilder();
		collect(view, text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			text.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), text);
	}
}
