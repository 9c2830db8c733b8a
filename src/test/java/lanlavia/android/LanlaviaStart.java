package lanlavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import lanlavia.android.activity.LanlaviaGuideActivity;
import lanlavia.android.activity.LanlaviaLoadingActivity;
import lanlavia.android.activity.Lanlavia_Main_Activity;

/**
 * The program's start: the stand-in shop server comes up, the app is pointed at it, and the launcher
 * runs as a user starts it, through the splash and the first-run guide to the main screen, printing
 * what each screen shows. Run it with: mvn -q test -Dtest=LanlaviaStart
 */
public class LanlaviaStart extends ShopTestBase {

	@Test
	public void firstStartGoesThroughTheGuideToTheHomePage() {
		LanlaviaLoadingActivity loading = start(LanlaviaLoadingActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		show("启动页", loading);
		Intent toGuide = nextStarted(loading);
		assertEquals(LanlaviaGuideActivity.class.getName(), toGuide.getComponent().getClassName());

		LanlaviaGuideActivity guide = Robolectric.buildActivity(LanlaviaGuideActivity.class, toGuide).setup().get();
		ViewPager[] pager = new ViewPager[1];
		waitFor(() -> (pager[0] = find(guide.getWindow().getDecorView(), ViewPager.class)) != null);
		show("导航页", guide);
		pager[0].setCurrentItem(pager[0].getAdapter().getCount() - 1);
		flingLeft(guide);
		Intent toMain = nextStarted(guide);
		assertEquals(Lanlavia_Main_Activity.class.getName(), toMain.getComponent().getClassName());

		Lanlavia_Main_Activity main = Robolectric.buildActivity(Lanlavia_Main_Activity.class, toMain).setup().get();
		waitFor(() -> textOf(main.findViewById(R.id.ContextLayout)).contains("￥"));
		show("首页", main);
	}

	@Test
	public void laterStartsGoStraightToTheMainScreen() {
		app().getSharedPreferences("moboapp_info", 0).edit().putBoolean("isFirst", false).commit();
		LanlaviaLoadingActivity loading = start(LanlaviaLoadingActivity.class);
		Intent toMain = nextStarted(loading);
		assertEquals(Lanlavia_Main_Activity.class.getName(), toMain.getComponent().getClassName());
		assertEquals(1, toMain.getIntExtra("showpage", 0));
	}

	/** A quick leftward swipe across most of the screen, as a finger flings the last guide page away. */
	static void flingLeft(Activity activity) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 500, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 500, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 500, 0));
	}

	private static void show(String screen, Activity activity) {
		String text = textOf(activity.getWindow().getDecorView());
		System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")\n" + text);
		assertTrue(activity.getWindow().getDecorView().isShown() || !text.isEmpty());
	}
}
