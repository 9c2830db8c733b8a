/*
 * Builds one home-page topic block: a banner image linked to the topic, then up to six goods in
 * rows of three. Each goods cell shows an image and its price and opens the goods display activity
 * with its id. Image loading goes through Util, and sizes come from HomePageSize.
 */
package lanlavia.android.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.app.utils.Util;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.HomePageData;
import lanlavia.android.data.HomePageSize;

import java.util.ArrayList;
import java.util.List;

public class TempHomePageItemContextView extends LinearLayout
{

	public List<View> views;
	public Context context;
	public HomePageData.TopicList TopicList;
	public LinearLayout mViewPager;
	
	public Util iu;

	public TempHomePageItemContextView(Context context, HomePageData.TopicList TopicList)
	{
		super(context);
		this.context = context;
		this.TopicList = TopicList;
		views = new ArrayList<View>();
		iu = new Util(context);
		this.setBackgroundColor(Color.rgb(255, 255, 255));

		CteateLayout();

	}

	public void CteateLayout()
	{
		mViewPager = new LinearLayout(context);
		mViewPager.setOrientation(VERTICAL);
		this.setOrientation(VERTICAL);

		MyadImageView topImage = new MyadImageView(context, TopicList.TopicLink, "首页");
		topImage.setLayoutParams(new LinearLayout.LayoutParams(HomePageSize.SpecialtopWidth, HomePageSize.SpecialtopHeight));

		topImage.setScaleType(ImageView.ScaleType.FIT_XY);
		topImage.setTag(TopicList.TopicLink);
		// The placeholder stays visible until the topic image has loaded into the view.
		topImage.setImageResource(R.drawable.producttopplaceholder);
		iu.setBitmapToImageView_LY_test(TopicList.TopicImg, topImage, true);
		mViewPager.addView(topImage);

		// 最多两行，每行三个商品
		for (int i = 0; i < 6 && i < TopicList.TopicGoodsList.size();)
		{
			// The outer loop header never advances i; the inner loop does, filling one row of up
			// to three starting at snapvalue. Example: 5 goods give rows 0–2 and 3–4, while 8
			// goods give rows 0–2 and 3–5, and then the outer test i < 6 stops the loop.
			int snapvalue = i;
			LinearLayout CommodityLayout = new LinearLayout(context);
			CommodityLayout.setOrientation(HORIZONTAL);
			for (; i < snapvalue + 3 && i < TopicList.TopicGoodsList.size(); i++)
			{
				LinearLayout CommodityitemLayout = new LinearLayout(context);
				CommodityitemLayout.setOrientation(VERTICAL);
				CommodityitemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				HomePageData.TopicGoodsList tl = TopicList.TopicGoodsList.get(i);
				// The click listener below reads this goods id back from the tag.
				CommodityitemLayout.setTag(tl.GoodsId);
				ImageView CommodityItemImage = new ImageView(context);
				CommodityItemImage.setLayoutParams(new LinearLayout.LayoutParams(HomePageSize.SpecialitemWidth, HomePageSize.SpecialitemHeight));
				CommodityItemImage.setScaleType(ImageView.ScaleType.FIT_XY);
				CommodityItemImage.setPadding(HomePageSize.paddingsize, HomePageSize.paddingsize, HomePageSize.paddingsize, HomePageSize.paddingsize);

				// A flag of 1 loads GoodsImg and 0 loads OrgGoodsImg; any other value loads no
				// image, so the cell stays blank.
				if (AppOverallData.app.flag() == 1)
				{
					iu.setBitmapToImageView_LY_test(tl.GoodsImg, CommodityItemImage, true);
				} else if (AppOverallData.app.flag() == 0)
				{
					iu.setBitmapToImageView_LY_test(tl.OrgGoodsImg, CommodityItemImage, true);
				}

				TextView CommodityItemtext = new TextView(context);
				CommodityItemtext.setTextColor(Color.rgb(184, 0, 30));
				CommodityItemtext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				CommodityItemtext.setText("专享价:" + tl.GoodsPrice);
				CommodityitemLayout.addView(CommodityItemImage);
				CommodityitemLayout.addView(CommodityItemtext);
				CommodityLayout.addView(CommodityitemLayout);
				CommodityitemLayout.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						Intent tpGoodsDetial = new Intent(context, Lanlavia_Commodity_DisplayActivity.class);
						tpGoodsDetial.putExtra("goodsId", v.getTag().toString());
						context.startActivity(tpGoodsDetial);
					}
				});
			}
			mViewPager.addView(CommodityLayout);
		}
		addView(mViewPager);
	}

}
