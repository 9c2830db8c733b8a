/*
 * Builds a brand page in two columns: brand images on the left and the selected brand's child
 * categories on the right. AccessToDataAchieve fetches sort list 0 into brandlist. The Accessdata
 * handler, created in CreateContextLayout, then swaps the visible layouts, fills the left column
 * and shows the first brand's children. Touching a brand highlights it and rebuilds the right
 * column through showChildBrands, which also records the brand name in SelectFristBrandName.
 * Releasing a child opens LanlaviaItemListActivity for that category. Both kinds of touch are
 * reported to StatService.
 */
package lanlavia.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.stat.StatService;

import lanlavia.android.Animations.MyAnimation;
import lanlavia.android.R;
import lanlavia.android.app.utils.MyCartListAdapter;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.ChildSort;
import lanlavia.android.data.Sort;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.MyImageLoader;

import java.util.ArrayList;

//品牌分类栏目
public class Lanlavia_Main_brandspage extends Lanlavia_Main_Basepage  implements AbsListView.OnScrollListener {

	/**
	 * Filled by AccessToDataAchieve. The index of a brand in this list is the tag of its
	 * left-column view.
	 */
	ArrayList<Sort> brandlist;
	private ViewPager mViewPager;

	private GridView cartitems;

	private TextView topbartitle;
	private LinearLayout brandChildList;
	private LinearLayout brandlistlayout;
	private MyCartListAdapter MyCartListAdapter;
	
	/**
	 * Reassigned for every brand in setBrandsListLayout, so after the loop it refers to the last
	 * brand's image.
	 */
	private ImageView brandsitemiamge;
	
	private MyImageLoader myImageLoader;
	
	public Lanlavia_Main_brandspage(Context con,
			Handler _CreateLayoutHandler) {
		super( con, _CreateLayoutHandler);
		myImageLoader = new MyImageLoader(con);
	}
	/**
	 * 设置顶部导航
	 */
	protected void CreateTopLayout() {
		super.CreateTopLayout();
		topbartitle = new TextView(context);
		topbartitle.setText("品牌列表");
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(topTextSize);
		RelativeLayout.LayoutParams topbartitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topbartitle.setLayoutParams(topbartitleParams);
		ImageView lanlavia_home_searchbutton = new ImageView(context);
		RelativeLayout.LayoutParams searchbuttonParams = new RelativeLayout.LayoutParams(
				AppOverallData.getTopHeight(), AppOverallData.getTopHeight() + 5);
		searchbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lanlavia_home_searchbutton.setLayoutParams(searchbuttonParams);
		lanlavia_home_searchbutton
				.setBackgroundResource(R.drawable.lanlavia_home_searchiamge);
		lanlavia_home_searchbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent searchIntent = new Intent(context,
						LanlaviaSearchActivity.class);
				context.startActivity(searchIntent);
			}
		});
		lanlavia_HomePage_TopLayout.addView(lanlavia_home_searchbutton);
		lanlavia_HomePage_TopLayout.addView(topbartitle);

	}

	/**
	 * 品牌列表样式
	 */
	public void CreateContextLayout() {
		// The inflated layout supplies both columns. Both are looked up inside the no-scroll
		// content layout, so it must be added before the findViewById calls.
		View contextlayout = View.inflate(context,
				R.layout.lanlavia_sortcontext_activity, null);
		contextlayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		lanlavia_HomePage_NoScrollContextLayout.addView(contextlayout);

		// 初始化列表
		brandlistlayout = (LinearLayout) lanlavia_HomePage_NoScrollContextLayout
				.findViewById(R.id.lanlavia_brands_contentlayout);
		brandlistlayout.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		brandlistlayout.setOrientation(LinearLayout.VERTICAL);
		brandChildList = (LinearLayout) lanlavia_HomePage_NoScrollContextLayout
				.findViewById(R.id.lanlavia_childbrands_contentlayout);
		brandChildList.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		brandChildList.setOrientation(LinearLayout.VERTICAL);

		// Runs once data has been fetched. If brandlist is null or empty, only the visibility
		// changes happen and both columns stay empty. The first brand is shown without going
		// through showChildBrands, so SelectFristBrandName stays "" until a brand is touched.
		Accessdata = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				scrollview.setVisibility(View.GONE);
				lanlavia_HomePage_NoDataContextLayout.setVisibility(View.GONE);
				lanlavia_HomePage_NoScrollContextLayout.setVisibility(View.VISIBLE);
				// 导入数据
				if (brandlist != null && brandlist.size() > 0) {
					setBrandsListLayout();
					setChildBrandsListlayout(brandlist.get(0).children);
					// Index 0 of brandViewlist matches brandlist index 0 because
					// setBrandsListLayout adds views in list order.
					brandViewlist.get(0).setBackgroundColor(Color.WHITE);
				}
			}
		};

	}

	@Override
	public boolean AccessToDataAchieve() {
		// Success only needs a non-null list, so an empty list still counts as fetched.
		// AccessToData ends false on both paths.
		boolean obtainresult = false;
		// 获取品牌分类列表
		brandlist =  LanlaviaUtils
				.getInstance().getSortList(0);
		AccessToData = false;
		if (brandlist != null) {
			obtainresult = true;
			AccessToData = false;
		}
		return obtainresult;
	}
	/**
	 * 列表按钮点击事件
	 */
	public View.OnClickListener branditemClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Depends on the same integer tag that showChildBrands parses.
			showChildBrands(v);

		}
	};
	/**
	 * 方框点击事件
	 */
	public View.OnClickListener selectimage = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};
	private MyAnimation MyAnimation = new MyAnimation();

	/**
	 * Every left-column item in brandlist order, so the touch handler can reset all backgrounds
	 * before highlighting one.
	 */
	private ArrayList<View> brandViewlist = new ArrayList<View>();
	private ArrayList<LinearLayout> brandChildViewlist = new ArrayList<LinearLayout>();
	/**
	 * Name of the brand last shown through showChildBrands, used as the label in both tracked
	 * events.
	 */
	private String SelectFristBrandName = "";
	/**
	 * 品牌点击事件
	 */
	public View.OnTouchListener OnBrandsCLickListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Selection happens on ACTION_DOWN, so the right column changes as soon as a finger
			// lands. ACTION_UP only sends the event. Returning true consumes every event so the
			// view keeps getting the rest of the gesture.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				for (View view : brandViewlist) {
					view.setBackgroundResource(R.drawable.lanlavia_brands_item_bg);
				}
				v.setBackgroundColor(Color.WHITE);
				showChildBrands(v);

				break;
			case MotionEvent.ACTION_MOVE:

				break;
			case MotionEvent.ACTION_UP:

				StatService.trackCustomEvent(context, "品牌分类页-左侧品牌", "品牌:"+SelectFristBrandName);
				break;
			case MotionEvent.ACTION_CANCEL:

				break;
			}
			return true;
		}
	};

	/**
	 * 填充左侧品牌列表
	 */
	public void setBrandsListLayout() {
		String brand =  Build.BRAND;
		// The density value is truncated to an int. If getDpValue returned 1.5, dpvalue would be 1
		// and a brand item would be 50 pixels high, not 75.
		int dpvalue = (int) AppOverallData.getDpValue();
		for (int i = 0; i < brandlist.size(); i++) {
			final Sort s = brandlist.get(i);
			LinearLayout brandsitemLayout = new LinearLayout(context);
			brandsitemLayout.setGravity(Gravity.CENTER);
			brandsitemiamge = new ImageView(context);
			// For one device brand, matched case-insensitively, the image wraps its content; every
			// other brand gets full width and a fixed 50*dpvalue height.
			if (brand.equalsIgnoreCase("vivo")) {
				LinearLayout.LayoutParams brandschildtextParamss = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				brandschildtextParamss.setMargins(0, 0, 0, 0);
				brandsitemiamge.setLayoutParams(brandschildtextParamss);
			}else{
				brandsitemiamge.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 50*dpvalue));
			}
		
			
			brandsitemLayout.addView(brandsitemiamge);

			brandsitemLayout
					.setBackgroundResource(R.drawable.lanlavia_brands_item_bg);
			myImageLoader.downLoad(s.imgUrl, brandsitemiamge, context);
			brandlistlayout.addView(brandsitemLayout);
			brandViewlist.add(brandsitemLayout);
			// The tag is the brandlist index that showChildBrands parses back.
			brandsitemLayout.setTag(i);
			brandsitemLayout.setOnTouchListener(OnBrandsCLickListener);

		}

	}

	/**
	 * 显示右侧子栏目
	 */

	private void setChildBrandsListlayout(final ArrayList<ChildSort> childs) {
		// Both the view list and the column are emptied first, so the right side shows only the
		// newly chosen brand's children.
		brandChildViewlist.clear();
		brandChildList.removeAllViews();
		String brand = Build.BRAND;
		int dpvalue = (int) AppOverallData.getDpValue();
		for (final ChildSort c : childs) {

			LinearLayout brandschildlayout = new LinearLayout(context);
			if (brand.equalsIgnoreCase("vivo")) {
				
				// The device brand changes the top padding and the text height below, so rows are
				// spaced differently on that brand.
				brandschildlayout.setPadding(10*dpvalue, 0, 0, 0);
			}
			else{
				// 子栏目
				brandschildlayout.setPadding(10*dpvalue, 13*dpvalue, 0, 0);
			}
			

			brandschildlayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams childlayoutparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			brandschildlayout.setLayoutParams(childlayoutparams);
			TextView brandschildtext = new TextView(context);
			if (brand.equalsIgnoreCase("vivo")) {
				LinearLayout.LayoutParams brandschildtextParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, 73*dpvalue);
				brandschildtextParams.setMargins(0, 0, 0, 0);
				brandschildtext.setLayoutParams(brandschildtextParams);
			}else{
				LinearLayout.LayoutParams brandschildtextParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				brandschildtextParams.setMargins(0, 0, 0, 12*dpvalue);
				brandschildtext.setLayoutParams(brandschildtextParams);
			}
			
			
			brandschildtext.setGravity(Gravity.CENTER);
			brandschildtext.setTextSize(18f);
			brandschildtext.setText(c.childSortName);
			brandschildtext.setTextColor(Color.rgb(102, 102, 102));
			ImageView brandschildline = new ImageView(context);
		
			brandschildline.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 2));
			brandschildline
					.setImageResource(R.drawable.lanlavia_brands_item_bg);
			brandschildlayout.addView(brandschildtext);
			brandschildlayout.addView(brandschildline);
			brandChildViewlist.add(brandschildlayout);
			brandChildList.addView(brandschildlayout);
			// The ChildSort is stored as the tag so ACTION_UP can read it back and pass it to the
			// item list.
			brandschildlayout.setTag(c);
			
			brandschildlayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// A press shades the row grey (238). ACTION_MOVE and ACTION_CANCEL restore
					// white. ACTION_UP restores white and then opens the list, even after a move.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						v.setBackgroundColor(Color.rgb(238, 238, 238));
						break;
					case MotionEvent.ACTION_MOVE:
						v.setBackgroundColor(Color.rgb(255, 255, 255));
						
						break;
					case MotionEvent.ACTION_OUTSIDE:
						
						break;
					case MotionEvent.ACTION_UP:
						// 得到子分类
						v.setBackgroundColor(Color.rgb(255, 255, 255));
						ChildSort cs = (ChildSort) v.getTag();
						Intent intent = new Intent();
						intent.setClass(context, LanlaviaItemListActivity.class);
						Bundle bd = new Bundle();
						// The item list screen receives action "sort" plus the serialized
						// ChildSort.
						bd.putString("action", "sort");
						bd.putSerializable("child", cs);
						StatService.trackCustomEvent(context, "品牌分类页-右侧类目", "品牌:"+SelectFristBrandName+" 其下子分类:"+cs.childSortName);
						intent.putExtras(bd);
						context.startActivity(intent);
						break;
					case MotionEvent.ACTION_CANCEL:
						v.setBackgroundColor(Color.rgb(255, 255, 255));
						
						break;
					}

					return true;
				}
			});
			
			
		}

	}

	/**
	 * 设置右侧布局
	 * 
	 */
	public void showChildBrands(View v) {
		// The tag is turned to a string and parsed as an int. With tag 2, for example, the right
		// column shows brandlist.get(2).children. A tag that is not a number would throw
		// NumberFormatException.
		this.setChildBrandsListlayout(brandlist.get(Integer.valueOf(v.getTag().toString())).children);
		SelectFristBrandName = brandlist.get(Integer.valueOf(v.getTag().toString())).name;
		
	}

	/**
	 * Both scroll callbacks are empty; they exist only to satisfy AbsListView.OnScrollListener.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void CreateAction() {

	}

}
