/*
 * Exercises the brands tab, the goods list screen and the life tab with Robolectric. Tests start
 * activities with hand-built intents, act on views, then compare what is shown with the same
 * queries made directly through LanlaviaUtils. names(View) pulls the goods names from the rendered
 * text, saleMarks counts the sale badges by drawable resource, and waitFor polls until background
 * loads reach the views.
 */
package lanlavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import lanlavia.android.activity.LanlaviaItemListActivity;
import lanlavia.android.activity.LanlaviaSearchActivity;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.activity.Lanlavia_Login_Activity;
import lanlavia.android.activity.Lanlavia_Main_Activity;
import lanlavia.android.activity.Lanlavia_Main_Life;
import lanlavia.android.activity.Lanlavia_Main_brandspage;
import lanlavia.android.data.ChildSort;
import lanlavia.android.data.LanlaviaGoods;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;

/**
 * The brands tab, the goods list (modes, sorts, paging, search inside it) and the life tab,
 * from the main screen against the stand-in server.
 */
public class BrandsLifeTest extends ShopTestBase {
	/**
	 * Counts the accounts made in this run; together with the clock it builds a new phone number
	 * for each registration.
	 */
	private static int accounts;

	private static void tab(Lanlavia_Main_Activity main, int index) {
		// index is 1-based: tab 3 is child 2 of the first child of the bottom layout.
		ViewGroup menu = (ViewGroup) ((ViewGroup) main.findViewById(R.id.BottomLayout)).getChildAt(0);
		menu.getChildAt(index - 1).performClick();
		// Runs the main-looper work that the click posted.
		idle();
	}

	private static Intent list(String action, String keyword, String childId, String childName) {
		// action and keyword are always set, even to null. A ChildSort extra is added only when a
		// child id is given.
		Intent intent = new Intent().putExtra("action", action).putExtra("keyword", keyword);
		if (childId != null) {
			ChildSort child = new ChildSort();
			child.childSortId = childId;
			child.childSortName = childName;
			intent.putExtra("child", child);
		}
		return intent;
	}

	/** The goods names the list shows, in order (the other texts are prices and notices). */
	private static List<String> names(View content) {
		// Splits the content's whole text into lines and drops empty ones and those starting with
		// the price label, leaving the names in display order.
		List<String> names = new ArrayList<String>();
		for (String line : textOf(content).split("\n"))
			if (!line.isEmpty() && !line.startsWith("价格"))
				names.add(line);
		return names;
	}

	/** The sale marks the list shows. */
	private static int saleMarks(View v) {
		// An ImageView counts 1 only if its drawable was made from lanlavia_onsale_left. A group
		// adds up its children recursively; any other view counts 0.
		if (v instanceof ImageView && ((ImageView) v).getDrawable() != null)
			return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.lanlavia_onsale_left ? 1 : 0;
		int marks = 0;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			marks += saleMarks(((ViewGroup) v).getChildAt(i));
		return marks;
	}

	private static List<String> names(List<LanlaviaGoods> goods) {
		List<String> names = new ArrayList<String>();
		for (LanlaviaGoods g : goods)
			names.add(g.goodsName);
		return names;
	}

	@Test
	public void brandsTabShowsBrandsTheirSubCategoriesAndOpensTheList() {
		Lanlavia_Main_Activity main = start(Lanlavia_Main_Activity.class);
		tab(main, 3);
		Lanlavia_Main_brandspage brands = find(main.findViewById(R.id.ContextLayout), Lanlavia_Main_brandspage.class);
		assertEquals(View.VISIBLE, brands.getVisibility());
		ViewGroup left = (ViewGroup) brands.findViewById(R.id.lanlavia_brands_contentlayout);
		ViewGroup right = (ViewGroup) brands.findViewById(R.id.lanlavia_childbrands_contentlayout);
		// The brand column fills asynchronously. Three brands are expected, and the first brand's
		// sub-categories are shown on the right.
		waitFor(() -> left.getChildCount() > 0);
		assertEquals(3, left.getChildCount());
		assertTrue(textOf(right).contains("连衣裙"));

		// The brand column reacts to ACTION_DOWN and the sub-category column to ACTION_UP, so each
		// gets only that event.
		touch(left.getChildAt(1), MotionEvent.ACTION_DOWN);
		// After the down on the second brand, the right column shows its four entries in this
		// exact order.
		assertEquals("全部男装\n衬衫\n夹克\n裤装\n", textOf(right));
		touch(right.getChildAt(1), MotionEvent.ACTION_UP);
		Intent list = nextStarted(main);
		assertEquals(LanlaviaItemListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("sort", list.getStringExtra("action"));
		// Child id 21 is the second sub-category of the second brand.
		assertEquals("21", ((ChildSort) list.getSerializableExtra("child")).childSortId);

		// The first child of the top bar opens search.
		brands.lanlavia_HomePage_TopLayout.getChildAt(0).performClick();
		assertEquals(LanlaviaSearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void goodsListShowsACategoryInThreeModes() {
		LanlaviaItemListActivity screen = start(LanlaviaItemListActivity.class, list("sort", null, "11", "连衣裙"));
		ViewGroup content = (ViewGroup) screen.findViewById(R.id.lanlavia_itemlist_contentlayout);
		waitFor(() -> content.getChildCount() > 0);
		List<String> grid = names(content);
		assertEquals(names(LanlaviaUtils.getInstance().getItemList("11", 5, 1)), grid);
		// The grid puts two goods in a row, so 5 goods give (5+1)/2 = 3 rows.
		assertEquals((grid.size() + 1) / 2, content.getChildCount());
		// The server's first page is fetched again to count the goods on sale; each of them must
		// show exactly one sale mark.
		int onSale = 0;
		for (LanlaviaGoods g : LanlaviaUtils.getInstance().getItemList("11", 5, 1))
			onSale += g.isOnSale ? 1 : 0;
		assertTrue(onSale > 0);
		assertEquals(onSale, saleMarks(content));

		View mode = screen.findViewById(R.id.lanlavia_itemlist_top_modebutton);
		mode.performClick(); // big pictures, one a row
		// The mode button cycles from grid to big pictures, with one child per good.
		assertEquals(grid.size(), content.getChildCount());
		assertEquals(grid, names(content));
		mode.performClick(); // list, each row under a line
		// List mode has two children per good, the row and its line; the next click goes back to
		// the grid.
		assertEquals(grid.size() * 2, content.getChildCount());
		assertEquals(grid, names(content));
		assertEquals(onSale, saleMarks(content));
		mode.performClick();
		assertEquals((grid.size() + 1) / 2, content.getChildCount());

		((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
		// The click on the first cell of the first row must start the details screen with the
		// first good's id.
		Intent detail = nextStarted(screen);
		assertEquals(Lanlavia_Commodity_DisplayActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(LanlaviaUtils.getInstance().getItemList("11", 5, 1).get(0).goodsId, detail.getStringExtra("goodsId"));
	}

	@Test
	public void eachSortAsksTheServerInItsOrderBothWays() {
		LanlaviaItemListActivity screen = start(LanlaviaItemListActivity.class, list("search", "", null, null));
		ViewGroup content = (ViewGroup) screen.findViewById(R.id.lanlavia_itemlist_contentlayout);
		waitFor(() -> content.getChildCount() > 0);
		// The list first loads with sort code 5, the same as the search made here.
		assertEquals(names(LanlaviaUtils.getInstance().search("", 5, 1, null)), names(content));
		// tab, then the code of the first and the second tap: a tab keeps its direction until tapped again
		int[][] taps = { { R.id.lanlavia_itemlist_select_price_layout, 0, 1 }, { R.id.lanlavia_itemlist_select_sold_layout, 3, 2 },
				{ R.id.lanlavia_itemlist_select_comment_layout, 7, 6 }, { R.id.lanlavia_itemlist_select_time_layout, 5, 4 } };
		// For each tab, the list after the first and the second tap must equal the server's search
		// with that code; price, for example, gives code 0 and then 1.
		for (int[] tap : taps)
			for (int i = 1; i <= 2; i++) {
				// expected is built before the click, so the wait compares against a fixed list.
				List<String> expected = names(LanlaviaUtils.getInstance().search("", tap[i], 1, null));
				screen.findViewById(tap[0]).performClick();
				waitFor(() -> names(content).equals(expected));
			}
		// Codes 0 and 1 must give different orders, or the price taps would prove nothing.
		assertTrue(!names(LanlaviaUtils.getInstance().search("", 0, 1, null))
				.equals(names(LanlaviaUtils.getInstance().search("", 1, 1, null))));
	}

	@Test
	public void reachingTheBottomLoadsTheNextSixteen() {
		LanlaviaItemListActivity screen = start(LanlaviaItemListActivity.class, list("search", "", null, null));
		ViewGroup content = (ViewGroup) screen.findViewById(R.id.lanlavia_itemlist_contentlayout);
		waitFor(() -> content.getChildCount() > 0);
		// The first page holds 16 goods.
		assertEquals(16, names(content).size());
		// The expected total is page 2, fetched with sort code 5, plus the 16 already shown.
		int all = LanlaviaUtils.getInstance().search("", 5, 2, null).size() + 16;
		View scroll = screen.findViewById(R.id.scrollViewMore);
		long t = SystemClock.uptimeMillis();
		// Scrolling far past the end clamps to the bottom. The move and up events passed straight
		// to onTouch then let the screen see the bottom and load page 2.
		scroll.scrollTo(0, 100000);
		screen.onTouch(scroll, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 1, 1, 0));
		screen.onTouch(scroll, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		waitFor(() -> names(content).size() == all);
		// Page 2 must be appended after the first 16 goods, in server order.
		assertEquals(names(LanlaviaUtils.getInstance().search("", 5, 2, null)), names(content).subList(16, all));
	}

	@Test
	public void searchInsideACategoryKeepsTheModeAndTheCategory() {
		LanlaviaItemListActivity screen = start(LanlaviaItemListActivity.class, list("sort", null, "2", "男装"));
		ViewGroup content = (ViewGroup) screen.findViewById(R.id.lanlavia_itemlist_contentlayout);
		waitFor(() -> content.getChildCount() > 0);
		View mode = screen.findViewById(R.id.lanlavia_itemlist_top_modebutton);
		mode.performClick();
		// Two clicks from the grid reach list mode.
		mode.performClick(); // list mode

		EditText field = (EditText) screen.findViewById(R.id.lanlavia_itemlist_top_title1);
		// The hint names the category that the search stays in.
		assertEquals("继续男装类目下搜索", field.getHint().toString());
		field.performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.search_button).getVisibility());
		field.setText("衬衫");
		screen.findViewById(R.id.search_button).performClick();
		// The search passes child id 2, so only goods of that category match; two hits in list
		// mode give four children.
		List<String> expected = names(LanlaviaUtils.getInstance().search("衬衫", 5, 1, "2"));
		assertEquals(2, expected.size());
		waitFor(() -> names(content).equals(expected));
		assertEquals(expected.size() * 2, content.getChildCount());
	}

	@Test
	public void aSearchWithNoHitsSaysSo() {
		LanlaviaItemListActivity screen = start(LanlaviaItemListActivity.class, list("search", "潜水艇", null, null));
		ViewGroup content = (ViewGroup) screen.findViewById(R.id.lanlavia_itemlist_contentlayout);
		waitFor(() -> textOf(content).equals("搜索记录为空\n"));
		// again from the list's own field, with the keyboard's search key
		EditText field = (EditText) screen.findViewById(R.id.lanlavia_itemlist_top_title);
		field.setText("潜水艇");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The content clears as soon as the search key is handled, before the empty notice comes
		// back asynchronously.
		assertEquals("", textOf(content));
		waitFor(() -> textOf(content).equals("搜索记录为空\n"));
	}

	@Test
	public void pushedListGoesBackToTheMainScreen() {
		LanlaviaItemListActivity screen = start(LanlaviaItemListActivity.class,
				list("sort", null, "31", "包袋").putExtra("isFromPush", true));
		waitFor(() -> ((ViewGroup) screen.findViewById(R.id.lanlavia_itemlist_contentlayout)).getChildCount() > 0);
		// With isFromPush, the back key-up must start the main screen and finish the list.
		screen.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(Lanlavia_Main_Activity.class.getName(), nextStarted(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void lifeTabLikesOnceAndSharesThroughTheMainScreen() {
		Lanlavia_Main_Activity main = start(Lanlavia_Main_Activity.class);
		tab(main, 2);
		Lanlavia_Main_Life life = find(main.findViewById(R.id.ContextLayout), Lanlavia_Main_Life.class);
		waitFor(() -> find(life, TextView.class) != null && textOf(life).contains("春日穿搭指南"));
		View like = life.findViewById(R.id.Life_Like_Button);
		like.performClick();
		// With no login, like opens the login screen.
		assertEquals(Lanlavia_Login_Activity.class.getName(), nextStarted(main).getComponent().getClassName());

		// The number is 1391, then three digits of the clock's milliseconds, then the counter in
		// four digits: 1234567 ms on the first account gives 13915670001.
		String tel = String.format("1391%03d%04d", System.currentTimeMillis() % 1000, ++accounts);
		assertTrue(LanlaviaShoppingUtils.getInstance().register(tel));
		assertTrue(LanlaviaShoppingUtils.getInstance().confirmRegister(tel, server.smsCode(tel), "abc12345", app()));
		TextView count = (TextView) like.findViewById(R.id.Life_LikeNum);
		// The count is shown in parentheses. Stripping them gives the number, so (7) gives 7, and
		// one like must then show (8).
		int before = Integer.parseInt(count.getText().toString().replaceAll("[()]", ""));
		like.performClick();
		String after = "(" + (before + 1) + ")";
		waitFor(() -> count.getText().toString().equals(after));
		like.performClick();
		// A second like by the same user is refused with a toast and leaves the count unchanged.
		waitFor(() -> "您已赞过此活动".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(after, count.getText().toString());

		life.findViewById(R.id.Life_Share_Button).performClick();
		// Share goes through a chooser whose inner intent's text must hold the activity's title
		// and its life page path, while the main screen stays open.
		Intent chooser = nextStarted(main);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("春日穿搭指南"));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/life/1.html"));
		assertFalse(main.isFinishing());
	}
}
