/*
 * Shows a goods item's large images in a swipeable pager with a page counter. initData reads the
 * starting index and goods id from the intent, looks the goods up through LanlaviaUtils and takes
 * its imgLargeUrlList. initViews then sets the layout, sizes the title bar and wires the back
 * button. When the list is not null, it also attaches a UrlPagerAdapter and moves to the starting
 * page. items is filled in initData and read in initViews, so initData has to run first.
 */
package lanlavia.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.LanlaviaGoods;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.gallerywidget.BasePagerAdapter;
import lanlavia.android.gallerywidget.GalleryViewPager;
import lanlavia.android.gallerywidget.UrlPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 类描述:画廊
 */
public class GalleryUrlActivity extends Lanlavia_Base_Activity
{
	
	private GalleryViewPager mViewPager;
    private RelativeLayout titleLayout;
    /**
     * Display width in pixels, read in initViews and used to size the title bar.
     */
    protected int screenWidth;
    LanlaviaGoods item;
    String dnaqing = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Zero-based index of the first image to show, taken from the "weizhi" extra. getInt gives 0
	 * when the key is absent, but getExtras must not be null.
	 */
	int ss;
	AppApplication app;
	
	@Override
	protected void initData()
	{
		super.initData();
		ActivityName = "商品展示页";
		Intent data = getIntent();
		ss = data.getExtras().getInt("weizhi");
		String goodsId = getIntent().getStringExtra("goodsId");
        // If no goods matches the id, item stays null and items keeps its empty default list, so
        // the pager gets no pages. If a goods is found but its image list is null, items becomes
        // null and initViews skips the pager setup.
        item= LanlaviaUtils.getInstance().getGoods(goodsId);
        
        if(item!=null)
           items=item.imgLargeUrlList;

    }

	@Override
	protected void initViews()
	{
		super.initViews();
		setContentView(R.layout.hand_gallery_url);
        screenWidth=getWindowManager().getDefaultDisplay().getWidth();
        titleLayout = (RelativeLayout) findViewById(R.id.lanlavia_main_titlelayoutshuliang);
        sz = (TextView) findViewById(R.id.sz);
        // Keeps the title bar at an 88:640 ratio to the width. With integer math, a 720-px screen
        // gives 720*88/640 = 99 px.
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,screenWidth*88/640));
        app= (AppApplication) getApplication();
        app.setIsLoggedIn();
		final ImageView backButton = (ImageView)findViewById(R.id.url_back);
		backButton.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Returning true for every event keeps the whole gesture on this view. Releasing
				// finishes the activity; a cancel only clears the background.
				switch (event.getAction())
				{
					case MotionEvent.ACTION_UP:
						backButton.setBackgroundDrawable(null);
						finish();
						break;

					case MotionEvent.ACTION_CANCEL:
						backButton.setBackgroundDrawable(null);
						break;
				}
				return true;
			}
		});
		
		if (items != null)
		{
			// The counter is one-based. ss = 2 with five images shows 3/5, and the adapter
			// callback keeps the counter current as pages change.
			sz.setText((ss + 1)+"/"+items.size());
			UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, items);
			pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener()
			{
				@Override
				public void onItemChange(int currentPosition)
				{
					sz.setText((currentPosition + 1)+"/"+items.size());
				}
			});
			mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
			mViewPager.setAdapter(pagerAdapter);
			// Jumps to the tapped image; this only works because the adapter was set on the line
			// before.
			mViewPager.setCurrentItem(ss);
		}		
	}
	
	TextView sz;
	List<String> items = new ArrayList<String>();
}
