/*
 * Drives the account screens through Robolectric against the server of the base class. Each test
 * sets or clears the login, starts an activity, types into its fields and clicks or touches views.
 * It then polls for toasts, dialogs, finishing or started intents, because most requests answer
 * off the main thread. Screens that load on their own worker thread are synchronised with ready(),
 * which joins that thread before idling the main looper. Login state lives in app() and the
 * LanlaviaUtils and LanlaviaShoppingUtils singletons, so tests clear the user key or register a
 * different phone number each time.
 */
package lanlavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lanlavia.android.activity.LanlaviaChangePassWordActivity;
import lanlavia.android.activity.LanlaviaMyAddressActivity;
import lanlavia.android.activity.LanlaviaPersonalDataActivity;
import lanlavia.android.activity.Lanlavia_GetBack_PassWordActivity;
import lanlavia.android.activity.Lanlavia_Login_Activity;
import lanlavia.android.activity.Lanlavia_Main_Activity;
import lanlavia.android.activity.Lanlavia_Main_ThreadLogin;
import lanlavia.android.activity.Lanlavia_Main_loginpage;
import lanlavia.android.activity.Lanlavia_Main_personalpage;
import lanlavia.android.activity.Lanlavia_Registration_Activity;
import lanlavia.android.activity.Lanlavia__PassWord_InspectionActivity;
import lanlavia.android.activity.Lanlavia__PassWord_ResetActivity;
import lanlavia.android.activity.feedBackActivity;
import lanlavia.android.activity.lanlaviaSettingActivity;
import lanlavia.android.activity.withOursActivity;
import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.stub.ShopServer;

/** Login, registration, third-party login, password recovery, personal data, settings, feedback. */
public class AccountTest extends ShopTestBase {

	/** Makes an account through the app's own registration calls and leaves it logged in. */
	private void account(String phone, String password) {
		LanlaviaShoppingUtils lsu = LanlaviaShoppingUtils.getInstance();
		// The result of checkusername is ignored; only register and confirmRegister must succeed.
		lsu.checkusername(phone);
		assertTrue(lsu.register(phone));
		// The SMS code is read straight from the server's record for this phone, so the code that
		// register just issued is the one confirmed.
		assertTrue(lsu.confirmRegister(phone, server.smsCode(phone), password, app()));
	}

	/** Waits until the screen's own start (a worker thread, then initViews) has run. */
	private static void ready(Activity a) {
		try {
			// refreshThread is declared on the base activity class, so it is looked up there by
			// reflection even though the activity is a subclass. The join waits at most ten
			// seconds and then goes on.
			Field f = Class.forName("lanlavia.android.activity.Lanlavia_Base_Activity").getDeclaredField("refreshThread");
			f.setAccessible(true);
			((Thread) f.get(a)).join(10000);
		} catch (Exception e) {
			// Any reflection failure or interruption becomes a test failure instead of a checked
			// exception.
			throw new AssertionError(e);
		}
		// The join only ends the background work; idle() then runs the main-looper messages that
		// work posted.
		idle();
	}

	/** The main screen on the me tab. */
	private Lanlavia_Main_Activity meTab() {
		// showpage 5 is the same extra that the third-party login and personal data flows send
		// back to open this tab.
		return start(Lanlavia_Main_Activity.class, new Intent().putExtra("showpage", 5));
	}

	private static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	/**
	 * Searches from the decor view, so fields inside overlays and included layouts are found as
	 * well.
	 */
	private static void type(Activity a, int id, String text) {
		type(a.getWindow().getDecorView(), id, text);
	}

	/**
	 * The cast means an id of another view type throws ClassCastException, and an unknown id
	 * throws NullPointerException.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A tap on a view that acts on its touch events (OnTouchListener). */
	private static void touch(View v) {
		// A down and then an up at (1,1) with zero times; performClick would not reach views that
		// act only in their OnTouchListener.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	private static View dialogView() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Fails the test if no dialog has been recorded yet.
		assertNotNull(d);
		return d.getWindow().getDecorView();
	}

	private static boolean dialogShows(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Returns false until a dialog exists, is showing and holds the text, so waitFor can poll
		// it from before the dialog appears.
		return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), text) != null;
	}

	/** The settings screen, opened from the me tab's settings button. */
	private lanlaviaSettingActivity settings(Lanlavia_Main_Activity main, IntentForResult[] opened) {
		Lanlavia_Main_personalpage me = find(main.getWindow().getDecorView(), Lanlavia_Main_personalpage.class);
		ViewGroup top = me.lanlavia_HomePage_TopLayout;
		// The settings button is the last child of the me tab's top bar.
		top.getChildAt(top.getChildCount() - 1).performClick();
		// The click starts settings for a result. The intent is kept in opened so that a test can
		// later feed the settings result back to main with receiveResult.
		opened[0] = shadowOf(main).getNextStartedActivityForResult();
		// Robolectric only records the started intent, so the test starts the activity itself from
		// it.
		lanlaviaSettingActivity s = start(lanlaviaSettingActivity.class, opened[0].intent);
		ready(s);
		return s;
	}

	@Test
	public void loginOnTheMeTabOverlayClosesItAndLoadsTheTab() {
		// An empty user key leaves the me tab logged out, so the login overlay popwins is visible.
		app().setUserKey("");
		Lanlavia_Main_Activity main = meTab();
		View popwins = main.findViewById(R.id.popwins);
		assertEquals(View.VISIBLE, popwins.getVisibility());
		type(popwins, R.id.lanlavia_loginusername, ShopServer.DEMO_USER);
		type(popwins, R.id.lanlavia_loginpassword, ShopServer.DEMO_PASSWORD);
		popwins.findViewById(R.id.lanlavia_login_submitbutton).performClick();
		// Login answers off the main thread, so the hiding of the overlay is polled rather than
		// asserted at once.
		waitFor(() -> popwins.getVisibility() == View.GONE);
		assertTrue(app().isLoggedIn);
		assertEquals(ShopServer.DEMO_USER, LanlaviaUtils.getInstance().getUserInfo().userName);
		waitFor(() -> text(main, R.id.lanlavia_personal_UserName).equals(ShopServer.DEMO_USER));
	}

	@Test
	public void registeringFromTheOverlayClosesItOnTheWayBack() {
		app().setUserKey("");
		// Built through a controller instead of start() so the same instance can be paused,
		// stopped and restarted.
		ActivityController<Lanlavia_Main_Activity> screen = Robolectric.buildActivity(Lanlavia_Main_Activity.class,
				new Intent().putExtra("showpage", 5)).setup();
		Lanlavia_Main_Activity main = screen.get();
		View popwins = main.findViewById(R.id.popwins);
		popwins.findViewById(R.id.lanlavia_login_registrationbutton).performClick();
		assertEquals(Lanlavia_Registration_Activity.class.getName(), nextStarted(main).getComponent().getClassName());
		screen.pause().stop();
		account("13911110003", "regpass123"); // what the registration screen does: the account is logged in
		// Restarting and resuming must pick up the login made meanwhile: the overlay hides and the
		// me tab shows the new number.
		screen.restart().resume();
		waitFor(() -> popwins.getVisibility() == View.GONE);
		waitFor(() -> text(main, R.id.lanlavia_personal_UserName).equals("13911110003"));
	}

	@Test
	public void loginScreenRefusesAWrongPasswordThenCloses() {
		app().setUserKey("");
		Lanlavia_Login_Activity login = start(Lanlavia_Login_Activity.class);
		type(login, R.id.lanlavia_loginusername, ShopServer.DEMO_USER);
		type(login, R.id.lanlavia_loginpassword, "wrong-pass1");
		login.findViewById(R.id.lanlavia_login_submitbutton).performClick();
		// The wrong password keeps the screen open and the user logged out; the retry with the
		// right password must finish it.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(app().isLoggedIn);
		assertFalse(login.isFinishing());
		type(login, R.id.lanlavia_loginpassword, ShopServer.DEMO_PASSWORD);
		login.findViewById(R.id.lanlavia_login_submitbutton).performClick();
		waitFor(login::isFinishing);
		assertTrue(app().isLoggedIn);
	}

	@Test
	public void registrationChecksThePhoneSendsTheCodeAndLogsIn() {
		app().setUserKey("");
		Lanlavia_Login_Activity login = start(Lanlavia_Login_Activity.class);
		login.findViewById(R.id.lanlavia_login_registrationbutton).performClick();
		Lanlavia_Registration_Activity reg = start(Lanlavia_Registration_Activity.class, nextStarted(login));
		// Opening registration finishes the login screen.
		assertTrue(login.isFinishing());
		// a phone that already has an account gets no code
		type(reg, R.id.lanlavia_registrationusername, ShopServer.DEMO_USER);
		reg.findViewById(R.id.lanlavia_registration_getCaptcha).performClick();
		waitFor(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
		String phone = "13911110002";
		type(reg, R.id.lanlavia_registrationusername, phone);
		reg.findViewById(R.id.lanlavia_registration_getCaptcha).performClick();
		// The countdown text shows that the code request went through; the toast is checked only
		// after it.
		waitFor(() -> text(reg, R.id.lanlavia_registration_getCodeText).endsWith("秒后可重新获取验证码"));
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		// passwords that differ in case only do not match
		type(reg, R.id.lanlavia_registrationpassword, "regpass123");
		type(reg, R.id.lanlavia_registrationpassAgainword, "Regpass123");
		// The mismatch check needs no wait: its toast is asserted right after the click, so it
		// runs on the main thread before any request.
		reg.findViewById(R.id.lanlavia_registration_buttonlayout).performClick();
		assertEquals("确认密码与密码不一致", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.lanlavia_registrationpassword, "regpass123");
		type(reg, R.id.lanlavia_registrationpassAgainword, "regpass123");
		// The code comes from the server's record for this phone.
		type(reg, R.id.lanlavia_registrationCode, server.smsCode(phone));
		reg.findViewById(R.id.lanlavia_registration_buttonlayout).performClick();
		waitFor(reg::isFinishing);
		assertTrue(app().isLoggedIn);
		assertEquals(phone, LanlaviaUtils.getInstance().getUserInfo().userName);
	}

	@Test
	public void thirdPartyLoginKeepsTheKeyOfTheCallbackAndOpensTheMeTab() throws Exception {
		app().setUserKey("");
		Lanlavia_Main_Activity main = meTab();
		Lanlavia_Main_loginpage page = find(main.findViewById(R.id.popwins), Lanlavia_Main_loginpage.class);
		// The test waits for the page's AccessToData flag before tapping the third-party button.
		waitFor(() -> page.AccessToData);
		main.findViewById(R.id.lanlavia_login_QQlogin).performClick();
		Lanlavia_Main_ThreadLogin oauth = start(Lanlavia_Main_ThreadLogin.class, nextStarted(main));
		ready(oauth);
		WebView web = find(oauth.findViewById(R.id.lanlavia_order_contextLayout), WebView.class);
		String signIn = shadowOf(web).getLastLoadedUrl();
		// The WebView's last URL must be the sign-in page under the server root.
		assertTrue(signIn.startsWith(server.root()));
		// the sign-in page answers with the callback; the WebView hands it to the page's client
		String html;
		// The shadow WebView renders nothing, so the page is fetched over HTTP to find its
		// callback link.
		try (InputStream in = new URL(signIn).openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher callback = Pattern.compile("href=\"(http://url/\\?Key[^\"]*)\"").matcher(html);
		assertTrue(callback.find());
		// Calling shouldOverrideUrlLoading directly plays the link being followed. True means the
		// client handled the URL itself.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback.group(1)));
		Intent home = nextStarted(oauth);
		assertEquals(Lanlavia_Main_Activity.class.getName(), home.getComponent().getClassName());
		// The client must open the main screen on tab 5, finish itself and log in the user that
		// the callback's key belongs to.
		assertEquals(5, home.getIntExtra("showpage", 0));
		assertTrue(oauth.isFinishing());
		assertTrue(app().isLoggedIn);
		assertEquals("oauth0_user", LanlaviaUtils.getInstance().getUserInfo().userName);
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() {
		String phone = "13911110004";
		account(phone, "oldpass123");
		// Clearing the key logs the new account out before the login screen opens.
		app().setUserKey("");
		Lanlavia_Login_Activity login = start(Lanlavia_Login_Activity.class);
		login.findViewById(R.id.lanlavia_getback_password).performClick();
		Lanlavia_GetBack_PassWordActivity step1 = start(Lanlavia_GetBack_PassWordActivity.class, nextStarted(login));
		ready(step1);
		type(step1, R.id.lanlavia_loginname, phone);
		step1.findViewById(R.id.lanlavia_bianhuaq).performClick();
		Intent toCode = nextStarted(step1);
		assertEquals(phone, toCode.getStringExtra("username"));
		// Moving on to the code step finishes the first step.
		assertTrue(step1.isFinishing());
		Lanlavia__PassWord_InspectionActivity step2 = start(Lanlavia__PassWord_InspectionActivity.class, toCode);
		ready(step2);
		assertEquals(phone, text(step2, R.id.telphonename));
		// account() already sent a code, so the current code is kept to detect a new one.
		String first = server.smsCode(phone);
		// Advancing the main looper 61 seconds runs out any resend countdown, so the next click
		// asks for a new code. The change of the stored code proves the request arrived.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		step2.findViewById(R.id.lanlavia_go_yanzhengma).performClick();
		waitFor(() -> !first.equals(server.smsCode(phone)));
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		type(step2, R.id.passwordins, server.smsCode(phone));
		// The next buttons act on touch events, hence touch() instead of performClick().
		touch(step2.findViewById(R.id.lanlavia_go_passwrodins));
		Lanlavia__PassWord_ResetActivity step3 = start(Lanlavia__PassWord_ResetActivity.class, nextStarted(step2));
		ready(step3);
		type(step3, R.id.lanlavia_xinpass1, "newpass456");
		// The two new passwords differ only in the first letter's case and must be refused.
		type(step3, R.id.lanlavia_xinpass2, "Newpass456");
		touch(step3.findViewById(R.id.lanlavia_changpassword_submitgg));
		assertEquals("确认密码和新密码输入不一致", ShadowToast.getTextOfLatestToast());
		type(step3, R.id.lanlavia_xinpass2, "newpass456");
		touch(step3.findViewById(R.id.lanlavia_changpassword_submitgg));
		waitFor(() -> dialogShows("修改密码成功，请重新登录!"));
		touch(findText(dialogView(), "重新登录"));
		waitFor(step3::isFinishing);
		// login returns an empty string for refused credentials and a longer one when accepted.
		// The old password now fails and the new one works.
		assertEquals("", LanlaviaShoppingUtils.getInstance().login(phone, "oldpass123"));
		assertTrue(LanlaviaShoppingUtils.getInstance().login(phone, "newpass456").length() > 1);
	}

	@Test
	public void personalDataChangesTheSexAndThePassword() {
		String phone = "13911110005";
		account(phone, "oldpass123");
		Lanlavia_Main_Activity main = meTab();
		waitFor(() -> text(main, R.id.lanlavia_personal_UserName).equals(phone));
		// Tapping the user image opens personal data for a result.
		main.findViewById(R.id.lanlavia_personal_UserImage).performClick();
		IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
		LanlaviaPersonalDataActivity data = start(LanlaviaPersonalDataActivity.class, opened.intent);
		ready(data);
		assertEquals(phone, text(data, R.id.lanlavia_personaldata_MyAccount));
		// A new account starts with the default sex value; picking the female option in the dialog
		// must update both the screen and the cached user info.
		assertEquals("保密", text(data, R.id.lanlavia_personaldata_Sex));
		data.findViewById(R.id.lanlavia_personaldata_Sex).performClick();
		touch(findText(dialogView(), "女"));
		waitFor(() -> text(data, R.id.lanlavia_personaldata_Sex).equals("女"));
		assertEquals("女", LanlaviaUtils.getInstance().getUserInfo().Sex);

		data.findViewById(R.id.lanlavia_personaldata_PassWrod).performClick();
		IntentForResult change = shadowOf(data).getNextStartedActivityForResult();
		LanlaviaChangePassWordActivity pw = start(LanlaviaChangePassWordActivity.class, change.intent);
		type(pw, R.id.lanlavia_changpass_oldpass_EditText, "oldpass123");
		type(pw, R.id.lanlavia_changpass_newpass_EditText, "newpass456");
		type(pw, R.id.lanlavia_changpass_confirmpass_EditText, "newpass456");
		touch(pw.findViewById(R.id.lanlavia_changpass_submit));
		// Changing the password logs the user out, which is polled because the change answers off
		// the main thread.
		waitFor(() -> !app().isLoggedIn);
		touch(findText(dialogView(), "重新登录"));
		assertTrue(pw.isFinishing());
		// Robolectric does not pass results between activities, so the result that pw set is
		// handed to data by hand. data then finishes with result code 1 and showpage 5 for the
		// main screen.
		shadowOf(data).receiveResult(change.intent, shadowOf(pw).getResultCode(), shadowOf(pw).getResultIntent());
		assertTrue(data.isFinishing());
		assertEquals(1, shadowOf(data).getResultCode());
		assertEquals(5, shadowOf(data).getResultIntent().getIntExtra("showpage", 0));
		assertTrue(LanlaviaShoppingUtils.getInstance().login(phone, "newpass456").length() > 1);
	}

	@Test
	public void passwordChangeRefusesAWrongOldPasswordAndAWeakNewOne() {
		String phone = "13911110006";
		account(phone, "oldpass123");
		LanlaviaChangePassWordActivity pw = start(LanlaviaChangePassWordActivity.class);
		type(pw, R.id.lanlavia_changpass_oldpass_EditText, "oldpass123");
		type(pw, R.id.lanlavia_changpass_newpass_EditText, "12345678");
		type(pw, R.id.lanlavia_changpass_confirmpass_EditText, "12345678");
		// 12345678 is refused by the rule check at once, since the toast is asserted without
		// waiting.
		touch(pw.findViewById(R.id.lanlavia_changpass_submit));
		assertEquals("新密码不符合规则", ShadowToast.getTextOfLatestToast());
		type(pw, R.id.lanlavia_changpass_oldpass_EditText, "notmine123");
		type(pw, R.id.lanlavia_changpass_newpass_EditText, "newpass456");
		type(pw, R.id.lanlavia_changpass_confirmpass_EditText, "newpass456");
		touch(pw.findViewById(R.id.lanlavia_changpass_submit));
		// The wrong old password is refused by the server, so this toast is polled. Neither
		// refusal changes the login or the stored password.
		waitFor(() -> "当前登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(app().isLoggedIn);
		assertTrue(LanlaviaShoppingUtils.getInstance().login(phone, "oldpass123").length() > 1);
	}

	@Test
	public void settingsRowsDoTheirWork() throws Exception {
		login();
		Lanlavia_Main_Activity main = meTab();
		lanlaviaSettingActivity s = settings(main, new IntentForResult[1]);
		assertEquals("400-820-1234", text(s, R.id.phoneNumer));
		// image mode: the tick follows the saved mode when the screen opens again
		assertEquals(View.VISIBLE, s.findViewById(R.id.zn).getVisibility());
		s.findViewById(R.id.ptView).performClick();
		// Tapping ptView stores mode 2 in app().flag(). A freshly started settings screen reads it
		// and ticks pt instead of zn.
		assertEquals(2, app().flag());
		lanlaviaSettingActivity again = start(lanlaviaSettingActivity.class);
		ready(again);
		assertEquals(View.VISIBLE, again.findViewById(R.id.pt).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.zn).getVisibility());
		// image cache
		File cached = new File(Environment.getExternalStorageDirectory(), ".lanlavia/images/cached");
		// A file is placed in the image cache folder on external storage; confirming the
		// clear-cache dialog must delete it.
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		s.findViewById(R.id.cache).performClick();
		dialogView().findViewById(R.id.positiveButton).performClick();
		assertFalse(cached.exists());
		assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
		// push switch
		s.findViewById(R.id.wiperSwitch1).performClick();
		// The switch stores false under key state in the setting preferences. The read defaults to
		// true, so only a stored false ends the wait.
		waitFor(() -> !s.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("state", true));
		// version check: the shop offers a version newer than this one
		int version = AppGlobal.versionCode;
		// Lowering the app's version code by one makes the server's version newer. The finally
		// restores it even if the check fails, since versionCode is a static shared by later
		// tests.
		AppGlobal.versionCode = version - 1;
		try {
			s.findViewById(R.id.checkVersion).performClick();
			// The first dialog confirms the check; the update dialog that follows is found by its
			// title.
			dialogView().findViewById(R.id.positiveButton).performClick();
			waitFor(() -> dialogShows("更新版本"));
		} finally {
			AppGlobal.versionCode = version;
		}
		dialogView().findViewById(R.id.positiveButton).performClick();
		// Confirming the update opens a URL under the server's download path.
		assertTrue(nextStarted(s).getDataString().startsWith(server.root() + "download/"));
		// addresses, personal data, feedback, about
		s.findViewById(R.id.addressAdmin).performClick();
		// For these rows only the started intent is checked; the screens themselves are not
		// started.
		assertEquals(LanlaviaMyAddressActivity.class.getName(), nextStarted(s).getComponent().getClassName());
		s.findViewById(R.id.personalDataEdit).performClick();
		assertEquals(LanlaviaPersonalDataActivity.class.getName(), nextStarted(s).getComponent().getClassName());
		s.findViewById(R.id.feedback1).performClick();
		assertEquals(feedBackActivity.class.getName(), nextStarted(s).getComponent().getClassName());
		s.findViewById(R.id.withOurs).performClick();
		withOursActivity about = start(withOursActivity.class, nextStarted(s));
		ready(about);
		// The about screen's back button must finish it.
		about.findViewById(R.id.with_backbutton).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void logoutGoesBackToTheMeTabLoggedOut() {
		login();
		Lanlavia_Main_Activity main = meTab();
		IntentForResult[] opened = new IntentForResult[1];
		lanlaviaSettingActivity s = settings(main, opened);
		s.findViewById(R.id.out).performClick();
		// Logout finishes settings and sets the user key to an empty string.
		waitFor(s::isFinishing);
		assertFalse(app().isLoggedIn);
		assertEquals("", app().getUserKey());
		// Feeding the settings result to main must bring the login overlay back on the me tab.
		shadowOf(main).receiveResult(opened[0].intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		assertEquals(View.VISIBLE, main.findViewById(R.id.popwins).getVisibility());
	}

	@Test
	public void feedbackIsSentToTheShop() throws Exception {
		login();
		feedBackActivity fb = start(feedBackActivity.class);
		ready(fb);
		// an empty text is refused by the shop: the screen says so and stays
		fb.findViewById(R.id.lanlavia_submit).performClick();
		// The expected text is the app's server_errormessage string resource.
		waitFor(() -> dialogShows(fb.getString(R.string.server_errormessage)));
		assertFalse(fb.isFinishing());
		type(fb, R.id.advise, "Nice app, 物流很快&服务好"); // sent whole, spaces and & too
		fb.findViewById(R.id.lanlavia_submit).performClick();
		waitFor(fb::isFinishing);
		// The server keeps sent feedback in a private list inside its private shop state, so both
		// are read by reflection.
		Field shop = ShopServer.class.getDeclaredField("shop");
		shop.setAccessible(true);
		Object state = shop.get(server);
		Field feedback = state.getClass().getDeclaredField("feedback");
		feedback.setAccessible(true);
		List<?> sent = (List<?>) feedback.get(state);
		// The last entry must contain the whole text, so spaces, & and non-ASCII characters must
		// come through the request intact.
		assertTrue(sent.get(sent.size() - 1).toString().contains("Nice app, 物流很快&服务好"));
	}
}
