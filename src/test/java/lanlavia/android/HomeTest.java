/*
 * Drives the home tab, search, the QR and logo buttons and the topic page in Robolectric, judging
 * each step by the Intent a click or key starts: its component class and extras. Most tests start
 * the main activity and go through loadedHome, which waits until the home page's goods layout has
 * children before anything is clicked. The tests share static state. The search history singleton
 * is dropped by reflection before and after search tests. LanlaviaUtils.HttpAddress is changed by
 * one test and pointed back with pointAt, so a test that changes it must restore it before it
 * ends.
 */
package lanlavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.example.qr_codescan.MipcaActivityCapture;

import lanlavia.android.activity.LanlaviaItemListActivity;
import lanlavia.android.activity.LanlaviaMessageBoxOptionsActivity;
import lanlavia.android.activity.LanlaviaSearchActivity;
import lanlavia.android.activity.LanlaviaTopicActivity;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.activity.Lanlavia_Login_Activity;
import lanlavia.android.activity.Lanlavia_Main_Activity;
import lanlavia.android.activity.Lanlavia_Main_homepage;
import lanlavia.android.data.ChildSort;
import lanlavia.android.data.utils.LanlaviaSearchHistoryUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.views.CycleViewPager;
import lanlavia.android.views.homeContextView_V2;
import obneLio.MyScrollView;
import obneLio.PullToRefreshScrollView;

/**
 * The home tab (content, ads, pull to refresh, no-data view), search with its history, the
 * QR button, the topic page and the logo, from the main screen against the stand-in server.
 */
public class HomeTest extends ShopTestBase {

	/**
	 * Finds the home page by class under ContextLayout without waiting for it to load; the QR test
	 * uses it directly, while the tests that click content go through loadedHome.
	 */
	static Lanlavia_Main_homepage homepage(Lanlavia_Main_Activity main) {
		return find(main.findViewById(R.id.ContextLayout), Lanlavia_Main_homepage.class);
	}

	/** Starts the main screen and waits until the home page shows the topic goods. */
	private Lanlavia_Main_homepage loadedHome(Lanlavia_Main_Activity main) {
		Lanlavia_Main_homepage home = homepage(main);
		// The null check comes first because contentlayouts may not exist yet when polling starts;
		// loading counts as done only once it also has at least one child.
		waitFor(() -> home.findViewById(R.id.contentlayouts) != null
				&& ((ViewGroup) home.findViewById(R.id.contentlayouts)).getChildCount() > 0);
		return home;
	}

	/**
	 * Sets the static instance field of LanlaviaSearchHistoryUtils to null so the next getInstance
	 * call cannot hand back the object an earlier test filled or cleared.
	 */
	private static void resetSearchHistory() throws Exception {
		Field f = LanlaviaSearchHistoryUtils.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	@Test
	public void homeShowsServerContentAndEachAdOpensItsLink() {
		Lanlavia_Main_Activity main = start(Lanlavia_Main_Activity.class);
		Lanlavia_Main_homepage home = loadedHome(main);
		assertEquals(View.VISIBLE, home.getVisibility());
		// three topics in the carousel (one dot each), the best topic's goods two to a row
		assertEquals(3, ((ViewGroup) home.findViewById(R.id.HomePage_IndexShowLayout)).getChildCount());
		ViewGroup goods = (ViewGroup) home.findViewById(R.id.contentlayouts);
		assertEquals(2, goods.getChildCount());
		assertTrue(textOf(goods).contains("￥"));

		CycleViewPager carousel = find(home, CycleViewPager.class);
		// The adapter count is pinned at five, although the dot layout above has three children.
		assertTrue(carousel.getAdapter().getCount() == 5);
		// Clicks whichever carousel page is first, so the topicId may be 1, 2 or 3.
		carousel.getChildAt(0).performClick();
		Intent topic = nextStarted(main);
		assertEquals(LanlaviaTopicActivity.class.getName(), topic.getComponent().getClassName());
		assertTrue(topic.getStringExtra("topicId").matches("[123]"));

		// The second-row ad opens the item list in sort mode, carrying a ChildSort whose
		// childSortId must be set.
		home.findViewById(R.id.HomePage_IndexAd2_1).performClick();
		Intent list = nextStarted(main);
		assertEquals(LanlaviaItemListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("sort", list.getStringExtra("action"));
		assertNotNull(((ChildSort) list.getSerializableExtra("child")).childSortId);

		// goodsId must be three digits starting with 1, for example 105 or 118.
		home.findViewById(R.id.HomePage_IndexAd3_3).performClick();
		Intent detail = nextStarted(main);
		assertEquals(Lanlavia_Commodity_DisplayActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("goodsId").matches("1\\d\\d"));

		// the lottery asks a logged-out user to log in first
		home.findViewById(R.id.HomePage_IndexAd3_2).performClick();
		Intent login = nextStarted(main);
		assertEquals(Lanlavia_Login_Activity.class.getName(), login.getComponent().getClassName());
		assertEquals("shock", login.getStringExtra("target"));

		((ViewGroup) goods.getChildAt(0)).getChildAt(0).performClick();
		// Each goods row holds its cards side by side, so child 0 of row 0 is the first card, and
		// clicking it opens the goods detail screen.
		Intent goodsDetail = nextStarted(main);
		assertEquals(Lanlavia_Commodity_DisplayActivity.class.getName(), goodsDetail.getComponent().getClassName());
		assertNotNull(goodsDetail.getStringExtra("goodsId"));
	}

	@Test
	public void pullToRefreshReloadsAndNoDataViewReloadsAgain() {
		Lanlavia_Main_Activity main = start(Lanlavia_Main_Activity.class);
		Lanlavia_Main_homepage home = loadedHome(main);
		PullToRefreshScrollView pull = find(home, PullToRefreshScrollView.class);
		CycleViewPager carousel = find(home, CycleViewPager.class);
		// Keeps the first carousel page so that indexOfChild can show, after the reload, that it
		// was removed rather than reused.
		View oldPage = carousel.getChildAt(0);
		// the server goes away, then the user pulls the page down
		LanlaviaUtils.HttpAddress = "http://127.0.0.1:1/api.php?";
		// All three events share one timestamp. The move and the up go from y 10 to y 600, a
		// 590-pixel drag down, which the view must treat as a refresh.
		long t = SystemClock.uptimeMillis();
		pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
		pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
		waitFor(() -> home.datanullview != null && home.datanullview.getVisibility() == View.VISIBLE);
		// After the failed reload the pull view is GONE and datanullview is shown in its place.
		assertEquals(View.GONE, pull.getVisibility());

		// pointAt restores the address to the running server before Reload is clicked, so the
		// second load can succeed and swap the views back.
		pointAt(server);
		home.datanullview.findViewById(R.id.lanlavia_main_datanull_Reload).performClick();
		waitFor(() -> pull.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, home.datanullview.getVisibility());
		assertNotNull(find(home, homeContextView_V2.class));
		// the carousel shows the reloaded ads, not the pages of the first load
		assertEquals(-1, carousel.indexOfChild(oldPage));
		assertTrue(carousel.getChildCount() > 0);
	}

	@Test
	public void searchFromHomeKeepsHistoryUntilCleared() throws Exception {
		resetSearchHistory();
		Lanlavia_Main_Activity main = start(Lanlavia_Main_Activity.class);
		Lanlavia_Main_homepage home = loadedHome(main);
		EditText field = (EditText) home.findViewById(R.id.lanlavia_homepage_EditView);

		// With the field empty, the search action shows a toast, and a null next activity proves
		// no screen was started.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		field.setText("风衣");
		// Any text in the field makes the search image visible.
		assertEquals(View.VISIBLE, home.findViewById(R.id.lanlavia_home_searchiamge).getVisibility());
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent search = nextStarted(main);
		assertEquals(LanlaviaItemListActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("search", search.getStringExtra("action"));
		assertEquals("风衣", search.getStringExtra("keyword"));

		// the history popup lists the search; a row searches again
		field.setText("");
		// With the field cleared, a click opens the history popup. Its rows come from the private
		// historyContextLayout, and row 0 is the search just made.
		field.performClick();
		ViewGroup rows = historyRows(home);
		assertEquals("风衣", ((TextView) rows.getChildAt(0)).getText().toString());
		// History rows react to an ACTION_UP touch, not to performClick.
		touch(rows.getChildAt(0), MotionEvent.ACTION_UP);
		assertEquals("风衣", nextStarted(main).getStringExtra("keyword"));

		// clearing asks first, and what is cleared stays cleared
		field.performClick();
		rows = historyRows(home);
		// The last row is the clear entry. Touching it opens a dialog, and its positiveButton does
		// the clearing; idle lets that work finish before the row count is read.
		touch(rows.getChildAt(rows.getChildCount() - 1), MotionEvent.ACTION_UP);
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.positiveButton).performClick();
		idle();
		// rows is the same layout object as before, so it emptying in place shows the popup was
		// cleared.
		assertEquals(0, rows.getChildCount());
		// Dropping the singleton again means the empty check runs on an instance other than the
		// one that cleared, so the clear must have been kept beyond memory.
		resetSearchHistory();
		assertTrue(LanlaviaSearchHistoryUtils.getInstance(main).getHistoryRecords().isEmpty());
	}

	/**
	 * Reads the private historyContextLayout field by reflection; this throws NoSuchFieldException
	 * if the field is renamed.
	 */
	private static ViewGroup historyRows(Lanlavia_Main_homepage home) throws Exception {
		Field f = Lanlavia_Main_homepage.class.getDeclaredField("historyContextLayout");
		f.setAccessible(true);
		return (ViewGroup) f.get(home);
	}

	@Test
	public void searchScreenSearchesAndListsHistory() throws Exception {
		resetSearchHistory();
		// The search screen is built on its own with setup, not reached through the main screen;
		// history starts empty because it was reset just before.
		ActivityController<LanlaviaSearchActivity> screen = Robolectric.buildActivity(LanlaviaSearchActivity.class).setup();
		LanlaviaSearchActivity search = screen.get();
		ListView history = (ListView) search.findViewById(R.id.MyListView);
		// The history adapter is not set synchronously by setup, so the test waits for it before
		// checking that hisview is visible.
		waitFor(() -> history.getAdapter() != null);
		assertEquals(View.VISIBLE, search.findViewById(R.id.hisview).getVisibility());

		EditText input = (EditText) search.findViewById(R.id.inputEdit);
		input.setText("围巾");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent list = nextStarted(search);
		assertEquals(LanlaviaItemListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("search", list.getStringExtra("action"));
		assertEquals("围巾", list.getStringExtra("keyword"));

		// back from the list, the search shows at the top of the history
		screen.pause().stop().restart().start().resume();
		// After the stop-and-restart cycle the list holds exactly one entry, the keyword just
		// searched, since history was reset at the start of the test.
		assertEquals(1, history.getAdapter().getCount());
		assertEquals("围巾", history.getAdapter().getItem(0));
		// The lanlavia_histroy id, spelled as in the layout, clears the list at once, with no
		// dialog on this screen.
		search.findViewById(R.id.lanlavia_histroy).performClick();
		assertEquals(0, history.getAdapter().getCount());

		// the Enter key, whose down and up both reach the field's listener, searches once
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("围巾", nextStarted(search).getStringExtra("keyword"));
		// A second null start proves the up event did not trigger another search.
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void qrButtonOpensTheScannerAndLogoTheMessageBox() {
		Lanlavia_Main_Activity main = start(Lanlavia_Main_Activity.class);
		Lanlavia_Main_homepage home = homepage(main);
		// The QR button needs no loaded content, so this test skips loadedHome.
		home.findViewById(R.id.lanlavia_homepage_code).performClick();
		assertEquals(MipcaActivityCapture.class.getName(), nextStarted(main).getComponent().getClassName());

		// While logged out the logo opens login; after login() the same click opens the message
		// box.
		home.findViewById(R.id.lanlavia_homepage_logo).performClick();
		assertEquals(Lanlavia_Login_Activity.class.getName(), nextStarted(main).getComponent().getClassName());
		login();
		home.findViewById(R.id.lanlavia_homepage_logo).performClick();
		assertEquals(LanlaviaMessageBoxOptionsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void topicPageShowsItsGoodsAndPushedTopicReturnsToMain() {
		// Topic 2 is started with only its id, so Back takes the normal path, unlike the pushed
		// topic below.
		LanlaviaTopicActivity topic = start(LanlaviaTopicActivity.class, new Intent().putExtra("topicId", "2"));
		ViewGroup content = (ViewGroup) topic.findViewById(R.id.lanlavia_topic_contentlayout);
		// Waits for a goods name of topic 2 to appear, then checks that the same content has the
		// formatted price line.
		waitFor(() -> textOf(content).contains("商务纯棉长袖衬衫"));
		assertTrue(textOf(content).contains("价格 ： ¥ 189.00"));
		// under the topic's HTML, the goods two to a row
		assertNotNull(find(content, WebView.class));
		// The goods rows are child 1 of the scroll view's single content child, under the WebView.
		// The path is positional and breaks if the layout order changes.
		ViewGroup goods = (ViewGroup) ((ViewGroup) find(content, MyScrollView.class).getChildAt(0)).getChildAt(1);
		((ViewGroup) goods.getChildAt(0)).getChildAt(0).performClick();
		Intent detail = nextStarted(topic);
		assertEquals(Lanlavia_Commodity_DisplayActivity.class.getName(), detail.getComponent().getClassName());
		// The first goods card of topic 2 must carry goodsId 107.
		assertEquals("107", detail.getStringExtra("goodsId"));

		LanlaviaTopicActivity pushed = start(LanlaviaTopicActivity.class,
				new Intent().putExtra("topicId", "1").putExtra("isFromPush", true));
		waitFor(() -> textOf(pushed.findViewById(R.id.lanlavia_topic_contentlayout)).contains("¥"));
		// Back from a topic opened with isFromPush starts the main activity with showpage 1 and
		// finishes the pushed topic, while the earlier topic activity keeps running.
		pushed.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Intent back = nextStarted(pushed);
		assertEquals(Lanlavia_Main_Activity.class.getName(), back.getComponent().getClassName());
		assertEquals(1, back.getIntExtra("showpage", 0));
		assertTrue(pushed.isFinishing());
		assertFalse(topic.isFinishing());
	}
}
