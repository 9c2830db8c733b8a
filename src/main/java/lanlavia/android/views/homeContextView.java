/*
 * Builds a vertical home page from a HomePageData. The constructor computes sizes through
 * HomePageSize.setSize and sets the background. It then builds the carousel pages, the top section
 * and the topic list, and ends with the footer. The top section holds a ViewPager with a dot
 * indicator and two rows of IndexAd2 images, and the footer is built from IndexAd3.
 * addCarouselViews must run before setTopLayout, which reads the views list it fills.
 * indeximageList is shared between setTopLayout, the page listener and ClearindexImageList. Each
 * image first shows a placeholder drawable and is then handed to Util.setBitmapToImageView_LY_test
 * with its AdImg.
 */
package lanlavia.android.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lanlavia.android.R;
import lanlavia.android.app.utils.Util;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.HomePageData;
import lanlavia.android.data.HomePageSize;

import java.util.ArrayList;
import java.util.List;

public class homeContextView extends LinearLayout {
	private ViewPager mViewPager;
	/**
	 * Carousel indicator dots, one per carousel page, filled only when there is more than one
	 * page.
	 */
	private List<ImageView> indeximageList;
	private Context context;
	private HomePageData HomePageData;
	private Util iu;
	/**
	 * Carousel pages built by addCarouselViews; the PagerAdapter serves them by position.
	 */
	private ArrayList<View> views;
	private float TopCarouselWidth;
	private float TopCarouselHeight;

	public homeContextView(Context context, HomePageData _HomePageData) {
		super(context);
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);
		HomePageData = _HomePageData;
		iu = new Util(context);
		// Must run before any layout method, since they all read HomePageSize fields.
		HomePageSize.setSize();
		// colors holds red, green and blue components in that order, as Color.rgb takes them.
		setBackgroundColor(Color.rgb(HomePageData.colors[0],
				HomePageData.colors[1], HomePageData.colors[2]));
		// 初始化轮播数据
		addCarouselViews();
		// Top, topic list, then footer: the order of these calls is the order of the rows on
		// screen.
		setTopLayout();

		setContextLayout();

		setFootLayout();
	}

	public void setTopLayout() {
		// With IndexAd1 null or empty, the whole top section is skipped, including the IndexAd2
		// rows.
		if (HomePageData.IndexAd1 != null && HomePageData.IndexAd1.size() != 0) {
			RelativeLayout topcontextLayout = new RelativeLayout(context);
			topcontextLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					HomePageSize.TopCarouselItemWidth,
					HomePageSize.TopCarouselItemHeight));

			// views holds one entry per IndexAd1 item, so this holds whenever the outer check
			// passes.
			if (views != null && views.size() != 0) {

				// 轮播图片指示图
				LinearLayout indeximageLayout = new LinearLayout(context);
				RelativeLayout.LayoutParams indexiamgeLayoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				indexiamgeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				indexiamgeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				indeximageLayout.setLayoutParams(indexiamgeLayoutParams);
				indeximageLayout.setOrientation(LinearLayout.HORIZONTAL);
				indeximageList = new ArrayList<ImageView>();
				LinearLayout.LayoutParams indeximageParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Margins are 5 dp at the sides and 8 dp above and below; with a dp value of 2.0
				// that is 10 and 16 pixels.
				indeximageParams.setMargins((int) (5 * AppOverallData
						.getDpValue()), (int) (8 * AppOverallData.getDpValue()),
						(int) (5 * AppOverallData.getDpValue()),
						(int) (8 * AppOverallData.getDpValue()));
				// A single page gets no dots, so indeximageList stays empty.
				if (views != null && views.size() > 1) {
					// 初始化各点
					for (int i = 0; i < views.size(); i++) {
						ImageView indeximageview = new ImageView(context);
						indeximageview.setImageResource(R.drawable.home_top_kong);
						indeximageview.setLayoutParams(indeximageParams);
						indeximageLayout.addView(indeximageview);
						indeximageList.add(indeximageview);
					}
					// 默认第一个是红色的
					indeximageList.get(0).setImageResource(
							R.drawable.home_top_hong);
				}
				// 轮播视图
				mViewPager = new ViewPager(context);
				mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int arg0) {

					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageSelected(int index) {
						// Selecting page 2 of 4 resets all four dots to home_top_kong, then sets
						// dot 2 to home_top_hong.
						ClearindexImageList();
						indeximageList.get(index).setImageResource(
								R.drawable.home_top_hong);
					}
				});
				PagerAdapter mPagerAdapter = new PagerAdapter() {

					@Override
					public boolean isViewFromObject(View arg0, Object arg1) {

						// Each page's key object is its view itself, as returned by
						// instantiateItem.
						return arg0 == arg1;
					}

					@Override
					public int getCount() {

						return views.size();
					}

					// Removes the view from the pager only; it stays in views so instantiateItem
					// can add it again later.
					@Override
					public void destroyItem(View container, int position,
							Object object) {
						((ViewPager) container).removeView(views.get(position));
					}

					@Override
					public Object instantiateItem(View container, int position) {
						((ViewPager) container).addView(views.get(position));
						return views.get(position);
					}
				};
				mViewPager.setAdapter(mPagerAdapter);
				mViewPager.setCurrentItem(0);
				// The pager fills the container, which has the same carousel item size.
				mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(
						HomePageSize.TopCarouselItemWidth,
						HomePageSize.TopCarouselItemHeight));

				topcontextLayout.addView(mViewPager);
				// Added after the pager so the dots are drawn over it, centred at the bottom.
				topcontextLayout.addView(indeximageLayout);

				this.addView(topcontextLayout);
			}

			// 主页第一层三个图
			LinearLayout TopThreeLayout = new LinearLayout(context);
			TopThreeLayout.setPadding(HomePageSize.paddingsize,
					HomePageSize.toppaddingsize, HomePageSize.paddingsize, 0);
			// Only non-emptiness is checked; this row reads entries 0 to 2 and the next row reads
			// entries 3 and 4.
			if (HomePageData.IndexAd2 != null
					&& HomePageData.IndexAd2.size() > 0) {
				for (int i = 0; i < 3; i++) {
					MyadImageView TopThreeitem = new MyadImageView(context,
							HomePageData.IndexAd2.get(i).AdLink, "首页");
					TopThreeitem.setLayoutParams(new LinearLayout.LayoutParams(
							HomePageSize.TopThreeItemWidth,
							HomePageSize.TopThreeItemHeight));
					TopThreeitem.setScaleType(ImageView.ScaleType.FIT_XY);
					// The placeholder stays visible until the loader below sets the fetched image.
					TopThreeitem.setImageResource(R.drawable.topthreeplaceholder);
					TopThreeitem.adTile = HomePageData.IndexAd2.get(i).adTitle;
					TopThreeLayout.addView(TopThreeitem);

					if (HomePageData.IndexAd2 != null) {
						iu.setBitmapToImageView_LY_test(
								HomePageData.IndexAd2.get(i).AdImg,
								TopThreeitem, true);
					
					}

				}
			}
			// Added even when IndexAd2 is empty, giving an empty padded row, unlike the second row
			// below.
			this.addView(TopThreeLayout);

			// 主页第二层两个图
			LinearLayout TopTwolayout = new LinearLayout(context);
			TopTwolayout.setPadding(HomePageSize.paddingsize,
					HomePageSize.toppaddingsize, HomePageSize.paddingsize, 0);
			if (HomePageData.IndexAd2 != null
					&& HomePageData.IndexAd2.size() > 0) {
				for (int i = 3; i < 5; i++) {
					MyadImageView TopTwoitem = new MyadImageView(context,
							HomePageData.IndexAd2.get(i).AdLink, "首页");
					TopTwoitem.setLayoutParams(new LinearLayout.LayoutParams(
							HomePageSize.TopTwoItemWidth,
							HomePageSize.TopTwoItemHeight));
					TopTwoitem.setScaleType(ImageView.ScaleType.FIT_XY);
					TopTwoitem.adTile = HomePageData.IndexAd2.get(i).adTitle;
					TopTwolayout.addView(TopTwoitem);
					TopTwoitem.setImageResource(R.drawable.topywoplaceholder);
					if (HomePageData.IndexAd2 != null) {
						iu.setBitmapToImageView_LY_test(
								HomePageData.IndexAd2.get(i).AdImg, TopTwoitem,
								true);
					}
				}
				// Added only inside the IndexAd2 check.
				this.addView(TopTwolayout);
			}

			// 主页第三层一个图
			LinearLayout TopTwoItem = new LinearLayout(context);
			TopTwoItem.setPadding(HomePageSize.paddingsize,
					HomePageSize.toppaddingsize, HomePageSize.paddingsize, 0);
		}
	}

	/**
	 * Resets every dot to the unselected drawable; onPageSelected then highlights one.
	 */
	public void ClearindexImageList() {
		for (ImageView view : indeximageList) {
			view.setImageResource(R.drawable.home_top_kong);
		}
	}

	/**
	 * Leaves HomePageData and iu unset and builds no children.
	 */
	public homeContextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Makes one MyadImageView per IndexAd1 entry, in list order, all sharing one LayoutParams
	 * instance.
	 */
	public void addCarouselViews() {
		// 主页的广告轮播图
		android.widget.RelativeLayout.LayoutParams imageparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Recreated on each call, so earlier pages are dropped.
		views = new ArrayList<View>();

		if (HomePageData.IndexAd1 != null && HomePageData.IndexAd1.size() > 0) {
			for (HomePageData.ActionImage ai : HomePageData.IndexAd1) {
				MyadImageView ButtomLeftimage = new MyadImageView(context,
						ai.AdLink, "首页");
				ButtomLeftimage.setLayoutParams(imageparams);
				ButtomLeftimage.setScaleType(ImageView.ScaleType.FIT_XY);
				ButtomLeftimage.setImageResource(R.drawable.bandplaceholder);
				ButtomLeftimage.adTile = ai.adTitle;
				iu.setBitmapToImageView_LY_test(ai.AdImg, ButtomLeftimage, true);
				views.add(ButtomLeftimage);
			}
		}
	}

	/**
	 * Adds one HomePageItemContextView per topic in list order; the padded container is added even
	 * when there are no topics.
	 */
	public void setContextLayout() {
		LinearLayout ContextLayou = new LinearLayout(context);
		ContextLayou.setOrientation(LinearLayout.VERTICAL);
		ContextLayou.setPadding(HomePageSize.paddingsize,
				HomePageSize.toppaddingsize, HomePageSize.paddingsize, 0);

		if (HomePageData.TopicList != null
				&& HomePageData.TopicList.size() != 0) {
			for (HomePageData.TopicList tl : HomePageData.TopicList) {
				HomePageItemContextView TempHomePageItemContextView = new HomePageItemContextView(
						context, tl);
				ContextLayou.addView(TempHomePageItemContextView);
			}
		}
		this.addView(ContextLayou);
	}

	public void setFootLayout() {
		// 背景 底部
		if (HomePageData.IndexAd3 != null
				&& HomePageData.IndexAd3.size() != 0) {
			LinearLayout FootLayout = new LinearLayout(context);
			FootLayout.setOrientation(LinearLayout.VERTICAL);
			FootLayout.setPadding(HomePageSize.paddingsize, 0,
					HomePageSize.paddingsize, 0);
			ImageView FootLayoutTitle = new ImageView(context);
			FootLayoutTitle.setLayoutParams(new LinearLayout.LayoutParams(
					HomePageSize.foottitleWidth, HomePageSize.foottitleHeight));
			FootLayoutTitle.setScaleType(ImageView.ScaleType.FIT_XY);
			FootLayoutTitle.setImageResource(R.drawable.image26);
			FootLayout.addView(FootLayoutTitle);
			// The title image takes the last IndexAd3 entry, while its placeholder is image26.
			if (HomePageData.IndexAd3 != null) {
				iu.setBitmapToImageView_LY_test(
						HomePageData.IndexAd3.get(
								HomePageData.IndexAd3.size() - 1).AdImg,
						FootLayoutTitle, true);
			}

			LinearLayout FootLayoutTop = new LinearLayout(context);
			FootLayoutTop.setOrientation(LinearLayout.HORIZONTAL);
			// 底部上部 左
			LinearLayout TopLeft = new LinearLayout(context);
			TopLeft.setOrientation(LinearLayout.VERTICAL);
			// Left column uses entries 1 and 2, capped by the list size: with two entries only
			// entry 1 is shown.
			for (int i = 1; i < Math.min(3, HomePageData.IndexAd3.size()); i++) {
				MyadImageView TopLeftimage = new MyadImageView(context,
						HomePageData.IndexAd3.get(i).AdLink, "首页");
				TopLeftimage.adTile = HomePageData.IndexAd3.get(i).adTitle;
				TopLeftimage.setLayoutParams(new LinearLayout.LayoutParams(
						HomePageSize.foot2Width, HomePageSize.foot2Height));
				TopLeftimage.setScaleType(ImageView.ScaleType.FIT_XY);
				TopLeftimage.setImageResource(R.drawable.speciessmallplaceholder);
				TopLeft.addView(TopLeftimage);
				if (HomePageData.IndexAd3 != null) {
					iu.setBitmapToImageView_LY_test(
							HomePageData.IndexAd3.get(i).AdImg, TopLeftimage,
							true);
				}
			}
			FootLayoutTop.addView(TopLeft);
			// 底部上部 右
			MyadImageView TopRightimage = new MyadImageView(context,
					HomePageData.IndexAd3.get(0).AdLink, "首页");
			TopRightimage.adTile = HomePageData.IndexAd3.get(0).adTitle;
			TopRightimage.setLayoutParams(new LinearLayout.LayoutParams(
					HomePageSize.foot1Width, HomePageSize.foot1Height));
			TopRightimage.setScaleType(ImageView.ScaleType.FIT_XY);
			TopRightimage.setImageResource(R.drawable.speciesbigplaceholder);
			FootLayoutTop.addView(TopRightimage);
			if (HomePageData.IndexAd3 != null) {
				iu.setBitmapToImageView_LY_test(
						HomePageData.IndexAd3.get(0).AdImg, TopRightimage, true);

			}

			// 底部下面的三个图标
			LinearLayout FootLayoutButtom = new LinearLayout(context);
			FootLayoutButtom.setOrientation(LinearLayout.HORIZONTAL);
			// Bottom row uses entries 3 to 5: with four entries only entry 3 is shown, and with
			// three or fewer the row is empty.
			for (int i = 3; i < Math.min(6, HomePageData.IndexAd3.size()); i++) {
				MyadImageView ButtomLeftimage = new MyadImageView(context,
						HomePageData.IndexAd3.get(i).AdLink, "首页");
				ButtomLeftimage.adTile = HomePageData.IndexAd3.get(i).adTitle;
				ButtomLeftimage.setLayoutParams(new LinearLayout.LayoutParams(
						HomePageSize.foot2Width, HomePageSize.foot2Height));
				ButtomLeftimage.setScaleType(ImageView.ScaleType.FIT_XY);
				ButtomLeftimage.setImageResource(R.drawable.speciessmallplaceholder);
				FootLayoutButtom.addView(ButtomLeftimage);
				if (HomePageData.IndexAd3 != null) {
					iu.setBitmapToImageView_LY_test(
							HomePageData.IndexAd3.get(i).AdImg,
							ButtomLeftimage, true);
				}
			}
			// The two-part top block goes above the bottom row inside the footer.
			FootLayout.addView(FootLayoutTop);
			FootLayout.addView(FootLayoutButtom);
			this.addView(FootLayout);

		}

	}
}
