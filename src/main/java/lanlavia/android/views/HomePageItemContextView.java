/*
 * Builds one home-page topic block: a vertical white layout with a banner image for the topic,
 * followed by a ViewPager whose pages each hold a horizontal row of up to three goods.
 * CteateLayout builds all pages up front from TopicList and keeps them in views, which the pager
 * adapter adds and removes by position. Tapping a goods item starts
 * Lanlavia_Commodity_DisplayActivity with the item's goods id as the goodsId extra.
 */
package lanlavia.android.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.app.utils.Util;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.HomePageData;
import lanlavia.android.data.HomePageSize;

import java.util.ArrayList;
import java.util.List;

public class HomePageItemContextView extends LinearLayout {

	public Context context;

	public List<View> views;

	public HomePageData.TopicList TopicList;
	public Util iu;
	public ViewPager mViewPager;

	public HomePageItemContextView(Context context,
			HomePageData.TopicList TopicList) {
		super(context);
		this.context = context;
		this.TopicList = TopicList;
		views = new ArrayList<View>();
		iu = new Util(context);
		CteateLayout();
	}

	public void CteateLayout() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.WHITE);
		
		// The banner gets the topic link both as a constructor argument and as its tag, and the ad
		// title in adTile.
		MyadImageView topImage = new MyadImageView(context,
				TopicList.TopicLink, "首页");
		
		LayoutParams linearparams = new LayoutParams(
					HomePageSize.SpecialtopWidth,HomePageSize.SpecialtopHeight);
		
		topImage.setLayoutParams(linearparams);
		topImage.setScaleType(ImageView.ScaleType.FIT_XY);
		topImage.setTag(TopicList.TopicLink);
		topImage.adTile = TopicList.adTitle;
		iu.setBitmapToImageView_LY_test(TopicList.TopicImg, topImage, true);
		this.addView(topImage);
		
		// the inner loop advances i by up to three goods per page
		for (int i = 0; i < TopicList.TopicGoodsList.size();) {
			LinearLayout CommodityLayout = new LinearLayout(context);
			CommodityLayout.setOrientation(LinearLayout.HORIZONTAL);
			// snapvalue marks the page's first index, so the inner loop stops after three goods or
			// at the end of the list: 7 goods give pages of 3, 3 and 1.
			int snapvalue = i;

			for (; i < snapvalue + 3
					&& i < TopicList.TopicGoodsList.size(); i++) {
				LinearLayout CommodityitemLayout = new LinearLayout(context);
				CommodityitemLayout.setOrientation(LinearLayout.VERTICAL);
				CommodityitemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				CommodityitemLayout
						.setLayoutParams(new LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								HomePageSize.SpecialitemHeight + (int) (22 * AppOverallData.getDpValue())));
				HomePageData.TopicGoodsList tl = TopicList.TopicGoodsList
						.get(i);
				// The click handler below reads this goods id tag back.
				CommodityitemLayout.setTag(tl.GoodsId);
				ImageView CommodityItemImage = new ImageView(context);
				CommodityItemImage.setLayoutParams(new LayoutParams(
						HomePageSize.SpecialitemWidth, HomePageSize.SpecialitemHeight));
				CommodityItemImage.setScaleType(ImageView.ScaleType.FIT_XY);
				CommodityItemImage.setPadding(HomePageSize.paddingsize, HomePageSize.paddingsize, HomePageSize.paddingsize, HomePageSize.paddingsize);

				// flag() picks the image field: 1 loads GoodsImg, 0 loads OrgGoodsImg, and any
				// other value loads no image.
				if (AppOverallData.app.flag() == 1) {
					iu.setBitmapToImageView_LY_test(tl.GoodsImg, CommodityItemImage,
							true);
				} else if (AppOverallData.app.flag() == 0) {
					iu.setBitmapToImageView_LY_test(tl.OrgGoodsImg,
							CommodityItemImage, true);
				}
				TextView CommodityItemtext = new TextView(context);
				CommodityItemtext.setTextColor(Color.rgb(184, 0, 30));
				CommodityItemtext.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				CommodityItemtext.setText("专享价:" + tl.GoodsPrice);
				CommodityitemLayout.addView(CommodityItemImage);
				CommodityitemLayout.addView(CommodityItemtext);
				CommodityLayout.addView(CommodityitemLayout);

				CommodityitemLayout
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent tpGoodsDetial = new Intent(context,
										Lanlavia_Commodity_DisplayActivity.class);
								// v is the tapped item layout, so its tag gives that item's goods
								// id.
								tpGoodsDetial.putExtra("goodsId", v.getTag()
										.toString());
								context.startActivity(tpGoodsDetial);
							}
						});
			}

			views.add(CommodityLayout);

		}
		mViewPager = new ViewPager(context);
		mViewPager.setOnPageChangeListener(null);
		// The width fits exactly three items; on a last page with fewer items the remaining width
		// stays empty.
		mViewPager.setLayoutParams(new LayoutParams(
				HomePageSize.SpecialitemWidth * 3, HomePageSize.SpecialitemHeight + (int) (22 * AppOverallData.getDpValue())));

		PagerAdapter mPagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				// With no goods the list is empty and the pager shows no pages.
				return views.size();
			}

			// Both removal and creation look up the page in views by position, so views must not
			// change while the pager is in use.
			@Override
			public void destroyItem(View container, int position, Object object) {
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
		this.addView(mViewPager);

	
	}

}
