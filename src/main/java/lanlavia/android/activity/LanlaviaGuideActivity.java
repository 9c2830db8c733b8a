/*
 * First-run walkthrough that pages through three full-screen images in a ViewPager built in code.
 * The adapter serves prebuilt views from list, and the page-change listener records the visible
 * page in currentItem. dispatchTouchEvent passes every touch to a GestureDetector. Its fling
 * handler acts only on the last page: after a long enough leftward swipe it saves isFirst=false,
 * opens the main activity with showpage=1 and closes this screen.
 */
package lanlavia.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.views.MydpImageView;

import java.util.ArrayList;
import java.util.List;

/*
 * 导航页面
 */
public class LanlaviaGuideActivity extends ShopBaseActivity2 {
	/**
	 * Written by onPageSelected and read by onFling to tell whether the last page is showing.
	 */
	private int currentItem = 0;
	private List<View> list;
	private ViewPager vp;
	private GestureDetector gestureDetector;
	// 手指滑动的最小长度
	private int flaggingWidth = screenWidth/3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		init();
	}

	/**
	 * 作用:初始化
	 */
	private void init() {
		LinearLayout page;
		page= new LinearLayout(this);
		page.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		LinearLayout.LayoutParams paramew=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		gestureDetector = new GestureDetector(new GuideViewTouch());
		MydpImageView image = new MydpImageView(this, 640, 1136, R.drawable.lanlavia_isfristone, "导航页");
		MydpImageView image2 = new MydpImageView(this, 640, 1136, R.drawable.lanlavia_isfristdouble, "导航页");
		MydpImageView image3 = new MydpImageView(this, 640, 1136, R.drawable.lanlavia_isfristthird, "导航页");

		 // Insertion order is the page order, and onFling treats index list.size()-1 as the final
		 // page.
		 list=new ArrayList<View>();
		//将要分页显示的View装入数组中
		list.add(image);
		list.add(image2);
		list.add(image3);

		vp=new ViewPager(this);
		vp.setAdapter(new GuidePagerAdapter());
		page.addView(vp);
		vp.setOnPageChangeListener(new GuidePageChangeListener());
		setContentView(page);
	}


	private class GuidePagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			 // Removes the same prebuilt view that instantiateItem added, so the pages are reused
			 // rather than recreated.
			 vp.removeView(list.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returns the view itself as the page key, which is why isViewFromObject can compare
			// by identity.
			vp.addView(list.get(position));
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}
	}
	private class GuidePageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			currentItem=arg0;
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		 if(ev == null){
	          return false;
	      }
	      // When the detector consumes a fling, the event is turned into ACTION_CANCEL before the
	      // normal dispatch, so the pager drops that gesture while the next screen starts.
	      if (gestureDetector.onTouchEvent(ev)) {
	          ev.setAction(MotionEvent.ACTION_CANCEL);
	      }
	      return super.dispatchTouchEvent(ev);
	}
	private class GuideViewTouch extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // On any earlier page the fling is not consumed and the pager swipes normally.
            if (currentItem != list.size() - 1) {
                return false;
            }
            // Only mostly horizontal flings count.
            if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
                // The outer test accepts both directions; only the inner test (start X minus end X
                // at least flaggingWidth) acts. For example, 600→300 on a 720px screen gives 300 ≥
                // 240 and proceeds, while 300→600 gives -300 and returns false.
                if ((e1.getX() - e2.getX() <= -flaggingWidth)
                        || (e1.getX() - e2.getX() >= flaggingWidth)) {
                    if ((e1.getX() - e2.getX()) >= flaggingWidth) {
                        Intent intent = new Intent();
                  		intent.setClass(LanlaviaGuideActivity.this, Lanlavia_Main_Activity.class);
                  		intent.putExtra("showpage", 1);
                  		SharedPreferences sp = getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, MODE_PRIVATE);
            			SharedPreferences.Editor editor = sp.edit();
            			// commit writes synchronously before the main activity starts; the loading
            			// screen reads this flag (default true) to decide whether to show this
            			// guide.
            			editor.putBoolean("isFirst", false);
            			editor.commit();
                  		startActivity(intent);
                  		finish();
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
