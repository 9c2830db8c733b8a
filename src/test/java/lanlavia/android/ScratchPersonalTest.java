package lanlavia.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import lanlavia.android.activity.LanlaviaOrderDetailActivity;
import lanlavia.android.activity.Lanlavia_Main_personalpage;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.views.ClickChangeView;

/** scratch: hosts the personal page as the main screen would, until its full version is in. */
public class ScratchPersonalTest extends ShopTestBase {
	@Test
	public void t() {
		login();
		Activity a = start(LanlaviaOrderDetailActivity.class, new Intent().putExtra("orderId", "x"));
		AppOverallData.setContext(a);
		AppOverallData.app = app();
		Lanlavia_Main_personalpage p = new Lanlavia_Main_personalpage(a, new Handler());
		final Intent[] got = new Intent[1];
		p.setOnSettingClickListener(() -> got[0] = new Intent("settings"));
		p.setOnOrderCheckListener(i -> got[0] = i);
		a.setContentView(p);
		p.AccessTodata();
		TextView name = a.findViewById(R.id.lanlavia_personal_UserName);
		waitFor(() -> name.getText().length() > 0);
		System.out.println("SCRATCH " + textOf(p).replace("\n", "|"));
		ImageView avatar = a.findViewById(R.id.lanlavia_personal_UserImage);
		// (Picasso's dispatcher batches its results on a delay: let the clock run)
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			return avatar.getDrawable() != null && avatar.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
		});
		ClickChangeView unpaid = a.findViewById(R.id.lanlavia_personal_awaitingpayment);
		unpaid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		unpaid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		System.out.println("SCRATCH " + got[0] + " " + got[0].getStringExtra("kind"));
		((ImageView) p.lanlavia_HomePage_TopLayout.getChildAt(1)).performClick();
		System.out.println("SCRATCH " + got[0]);
	}
}
