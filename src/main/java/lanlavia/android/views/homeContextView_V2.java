/*
 * Builds a home page screen from a HomePageData_V2 object: background colour, an image carousel
 * with indicator dots, fixed advertising slots and a two-column grid of topic goods. The
 * one-argument constructor inflates the layout and finds the slot views. setContextLayout then
 * fills each section in turn and ends with getData_V2, which fetches data on a worker thread and
 * posts it to handler, which rebuilds the goods grid on the UI thread. A generation counter shared
 * by getData_V2 and handler lets only the latest fetch redraw. MyTimer sends periodic messages to
 * a caller-supplied Handler while the carousel pager exists.
 */
package lanlavia.android.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.app.utils.Util;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.HomePageData;
import lanlavia.android.data.HomePageData_V2;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;

public class homeContextView_V2 extends LinearLayout {

	/**
	 * The four slots under the carousel, filled in order from IndexAd2; the list is rebuilt on
	 * every setContextLayout call but holds the same four layout views each time.
	 */
	private List<MydpImageView> IndexAd2List;

	private int nowShowIndex = 0;

	private Util iu;

	private HomePageData_V2 HomePageData_V2;

	private ScheduledExecutorService sechExecutorService;

	private LinearLayout HomePage_IndexShowLayout;

	ScrollView scrollView;

	Handler handlerr;

	Handler mHandler;

	private Message ms;
	@SuppressWarnings("unused")
	private int toBannerSelectindex = 0;
	private int currentItem = 0;
	private List<MydpImageView> IndexAd5List;
	private List<Bitmap> OnSelecttagBitmapList;
	private List<Bitmap> UnSelecttagBitmapList;
	private int TopTimerIndex;
	private List<LinearLayout> CenterpageList;
	/**
	 * Four slots of the first center block, tagged 0 to 3 in layout order; the tags are set once,
	 * in the constructor.
	 */
	private List<MydpImageView> CentertagList;
	private List<LinearLayout> CenterpageList1;
	private List<MydpImageView> CentertagList1;
	@SuppressWarnings("unused")
	private int select=0;
	
	/**
	 * Runs on the thread that created this view, so it may touch views after getData_V2 fetches on
	 * a worker thread. It rebuilds contextlayout1 from the first topic only, and skips the
	 * rebuild when TopicList is empty.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Drops any result that is not from the latest getData_V2 call. For example, two calls
			// set generations 1 and 2, so the reply carrying arg1 = 1 is ignored whether it
			// arrives first or last.
			if (msg.arg1 != fetchGeneration)
				return;
			HomePageData_V2 = (HomePageData_V2) msg.obj;

			if (HomePageData_V2 != null && HomePageData_V2.TopicList != null && !HomePageData_V2.TopicList.isEmpty()) {
				contextlayout1.removeAllViews();
				List<HomePageData_V2.TopicList1> TopicList= HomePageData_V2.TopicList;
				List<HomePageData_V2.TopicGoodsList1> TopicGoodsList=TopicList.get(0).TopicGoodsList;
				// Because i steps by two, i%2==0 always holds, and each pass builds one row from
				// goods i and i+1. Five goods give rows (0,1), (2,3) and (4).
				for(int i=0;i<TopicGoodsList.size();i=i+2){
					if(i%2==0){
						LinearLayout layout1=new LinearLayout(context);
						layout1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						layout1.setOrientation(LinearLayout.HORIZONTAL);
						layout1.setPadding(0, 10, 0, 10);
						layout1.addView(getGridView(TopicGoodsList.get(i)));
						// With an odd count, this guard leaves the last row with a single cell
						// instead of reading past the end.
						if(i<TopicGoodsList.size()-1){
						layout1.addView(getGridView(TopicGoodsList.get(i+1)));	}
						contextlayout1.addView(layout1);
					}
				}

			}

		};
	};

	/**
	 * Incremented by each getData_V2 call and compared by handler against the arg1 of each reply.
	 */
	private int fetchGeneration = 0;
	/**
	 * Carousel pages: n pages for n ads, or n+2 when n > 1 because of the wrap-around copies added
	 * in initCarouselViews.
	 */
	private ArrayList<MydpImageView> views;
	/**
	 * One dot per real ad, so its indices follow ad positions, not the padded page positions in
	 * views.
	 */
	private List<ImageView> indeximageList;
	private MyImageLoader myImageLoader;
	LinearLayout contextlayout1;
	int screenWidth;
	/**
	 * Must be an Activity, since the goods click listener casts it to start the commodity screen.
	 */
	private Context context;
	private Handler getTagBitmapHandler;
	private String ActivityName;

	public homeContextView_V2(Context context) {
		super(context);
		this.context=context;
		myImageLoader = new MyImageLoader(context);
		removeAllViews();

		// The inflated layout becomes the only child, so every findViewById below searches inside
		// it.
		addView(View.inflate(context, R.layout.lanlavia_homepage_v2, null));
		contextlayout1 = (LinearLayout) findViewById(R.id.contentlayouts);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Screen width in pixels, used by getGridView to give each goods cell half the screen.
		screenWidth = wm.getDefaultDisplay().getWidth();

		CentertagList = new ArrayList<MydpImageView>();
		MydpImageView MydpImageView1 = (MydpImageView) findViewById(R.id.HomePage_IndexAd3_1);
		MydpImageView1.setTag(0);
		CentertagList.add(MydpImageView1);
		MydpImageView MydpImageView2 = (MydpImageView) findViewById(R.id.HomePage_IndexAd3_2);
		MydpImageView2.setTag(1);
		CentertagList.add(MydpImageView2);

		MydpImageView MydpImageView3 = (MydpImageView) findViewById(R.id.HomePage_IndexAd3_3);
		MydpImageView3.setTag(2);
		CentertagList.add(MydpImageView3);

		MydpImageView MydpImageView4 = (MydpImageView) findViewById(R.id.HomePage_IndexAd3_4);
		MydpImageView4.setTag(3);
		CentertagList.add(MydpImageView4);

		CenterpageList = new ArrayList<LinearLayout>();
		LinearLayout CenterPage = (LinearLayout) findViewById(R.id.lanlavia_homepage_centermodlefour);

		CenterpageList.add(CenterPage);
		
		CentertagList1 = new ArrayList<MydpImageView>();
		MydpImageView MydpImageView11 = (MydpImageView) findViewById(R.id.HomePage_IndexAd4_1);
		MydpImageView11.setTag(0);
		CentertagList1.add(MydpImageView11);
		MydpImageView MydpImageView21 = (MydpImageView) findViewById(R.id.HomePage_IndexAd4_2);
		MydpImageView21.setTag(1);
		CentertagList1.add(MydpImageView21);

		MydpImageView MydpImageView31 = (MydpImageView) findViewById(R.id.HomePage_IndexAd4_3);
		MydpImageView31.setTag(2);
		CentertagList1.add(MydpImageView31);
		CenterpageList1 = new ArrayList<LinearLayout>();
		LinearLayout CenterPage1 = (LinearLayout) findViewById(R.id.lanlavia_homepage_centermodlethree);

		CenterpageList1.add(CenterPage1);
	}

	/**
	 * Runs only the LinearLayout constructor: no layout is inflated and no fields set by the other
	 * constructor are assigned, so setContextLayout relies on the one-argument constructor.
	 */
	public homeContextView_V2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setContextLayout(HomePageData_V2 _HomePageData) {
		nowShowIndex = 0;
		HomePageData_V2 = null;
		HomePageData_V2 = _HomePageData;
		// Sections are filled in a set order: initCarouselViews must fill views before the pager
		// receives them, and getData_V2 runs last because its handler replaces HomePageData_V2
		// with the fetched object.
		if (HomePageData_V2 != null) {
			// 设置背景颜色
			setBackgroundColor(getColorFromString(HomePageData_V2.BackGroundColor.AdLink));
			// 设置轮播
			initCarouselViews();
			// The pager is created only on the first call. Later calls refill the views and dots
			// and hand the refilled views to the pager again.
			if (mViewPager == null)
				setCarousel();
			else
				mViewPager.setViews(views);

			// 第一个广告占位图下面的广告位
			IndexAd2List = new ArrayList<MydpImageView>();
			MydpImageView HomePage_IndexAd2_1 = (MydpImageView) findViewById(R.id.HomePage_IndexAd2_1);
			IndexAd2List.add(HomePage_IndexAd2_1);
			MydpImageView HomePage_IndexAd2_2 = (MydpImageView) findViewById(R.id.HomePage_IndexAd2_2);
			IndexAd2List.add(HomePage_IndexAd2_2);
			MydpImageView HomePage_IndexAd2_3 = (MydpImageView) findViewById(R.id.HomePage_IndexAd2_3);
			IndexAd2List.add(HomePage_IndexAd2_3);
			MydpImageView HomePage_IndexAd2_4 = (MydpImageView) findViewById(R.id.HomePage_IndexAd2_4);
			IndexAd2List.add(HomePage_IndexAd2_4);
			setIndexAd2Context(HomePageData_V2.IndexAd2);

			IndexAd5List=new ArrayList<MydpImageView>();
			MydpImageView HomePage_IndexAd5_1 = (MydpImageView) findViewById(R.id.HomePage_IndexAd5_1);
			IndexAd5List.add(HomePage_IndexAd5_1);
			MydpImageView HomePage_IndexAd5_2 = (MydpImageView) findViewById(R.id.HomePage_IndexAd5_2);
			IndexAd5List.add(HomePage_IndexAd5_2);
			MydpImageView HomePage_IndexAd5_3 = (MydpImageView) findViewById(R.id.HomePage_IndexAd5_3);
			IndexAd5List.add(HomePage_IndexAd5_3);
			setIndexAd3Context(HomePageData_V2.IndexAd5);

            // Index 0 is the only page each center list holds, so 0 is the only index these calls
            // can take.
            setContextContext(0);
            setContextContextsecond(0);
            initTop();

            // Starts the asynchronous refresh; until it lands, the goods grid keeps whatever it
            // showed before.
            getData_V2();
		}
	}

	/**
	 * Parses a comma-separated "r,g,b" string; "255,0,0" gives red. Only the first three parts are
	 * read, and each must be integer text or Integer.valueOf throws NumberFormatException.
	 */
	private int getColorFromString(String colorstr) {
		String[] colorrgb = colorstr.split(",");
		// Fewer than three parts, such as an empty string, fall back to white.
		if (colorrgb.length >= 3) {
			return Color.rgb(Integer.valueOf(colorrgb[0]), Integer.valueOf(colorrgb[1]), Integer.valueOf(colorrgb[2]));
		} else {

			return Color.rgb(255, 255, 255);
		}
	}

	private CycleViewPager mViewPager;

	/**
	 * 设置轮播图
	 */
	private void setCarousel() {
		mViewPager = new CycleViewPager(context);
		RelativeLayout HomePage_CarouselLayout = (RelativeLayout) findViewById(R.id.HomePage_CarouselLayout);
		// Index 1 places the pager right after the layout's first child, so it is drawn above that
		// child and below any later ones.
		HomePage_CarouselLayout.addView(mViewPager, 1);
		mViewPager.setOnSelectPageCangeListener(new CycleViewPager.OnSelectPageCangeListener() {
			@Override
			public void OnSelectPageCange(int SelectIndex) {
				// 更改指示小圆点的图片
				if (indeximageList != null && indeximageList.size() > SelectIndex) {
					ClearindexImageList();
					indeximageList.get(SelectIndex).setImageResource(R.drawable.home_top_hong);
				}

			}
		});

		// setContextLayout calls initCarouselViews before this, so views is already filled on that
		// path.
		if (views != null) {
			mViewPager.setViews(views);
		}
	}

	public void ClearindexImageList() {
		// Expects indeximageList to exist; it is created by initCarouselViews.
		for (ImageView view : indeximageList) {
			view.setImageResource(R.drawable.home_top_kong);
		}
	}

	public void initCarouselViews() {

		// The first call creates the lists and finds the dot row; later calls clear and reuse
		// them, so the pager and listener keep the same list objects.
		if (views == null) {
			views = new ArrayList<MydpImageView>();
			indeximageList = new ArrayList<ImageView>();
			HomePage_IndexShowLayout = (LinearLayout) findViewById(R.id.HomePage_IndexShowLayout);
		} else {
			views.clear();
			indeximageList.clear();
			HomePage_IndexShowLayout.removeAllViews();
		}
		LinearLayout.LayoutParams indeximageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Dots get 2dp on the left and 3dp on the right, scaled by AppOverallData.getDpValue().
		indeximageParams.setMargins((int) (2 * AppOverallData.getDpValue()), 0, (int) (3 * AppOverallData.getDpValue()), 0);
		// Each ad yields one carousel page and one empty indicator dot, both added in ad order.
		for (int i = 0; i < HomePageData_V2.IndexAd1.size(); i++) {
			// 设置轮播图视图
			MydpImageView viewItem = new MydpImageView(context, 640, 280, R.drawable.bandplaceholder, "首页");
			// 设置广告位的连接地址与tag
			viewItem.setActionUrl_Title(HomePageData_V2.IndexAd1.get(i).AdLink, HomePageData_V2.IndexAd1.get(i).adTitle, "轮播");
			// 通过缓存，从网络获取图片
			myImageLoader.downLoad(HomePageData_V2.IndexAd1.get(i).AdImg, viewItem.mImage, context);

			views.add(viewItem);
			// 设置轮播图指示器视图
			ImageView indeximageview = new ImageView(context);
			indeximageview.setImageResource(R.drawable.home_top_kong);
			indeximageview.setLayoutParams(indeximageParams);
			HomePage_IndexShowLayout.addView(indeximageview);
			indeximageList.add(indeximageview);
		}
		// For a looping pager, a copy of the last ad is put in front and a copy of the first ad at
		// the end. Three ads a, b, c give pages [c, a, b, c, a] while the dots stay at three.
		if (HomePageData_V2.IndexAd1.size() > 1) {
			// 设置轮播图视图
			MydpImageView viewItemTempFrist = new MydpImageView(context, 640, 280, R.drawable.bandplaceholder, "首页");
			// 设置广告位的连接地址与tag
			viewItemTempFrist.setActionUrl_Title(HomePageData_V2.IndexAd1.get(HomePageData_V2.IndexAd1.size() - 1).AdLink,
					HomePageData_V2.IndexAd1.get(HomePageData_V2.IndexAd1.size() - 1).adTitle, "轮播");
			// 通过缓存，从网络获取图片
			myImageLoader.downLoad(HomePageData_V2.IndexAd1.get(HomePageData_V2.IndexAd1.size() - 1).AdImg, viewItemTempFrist.mImage, context);
			views.add(0, viewItemTempFrist);

			// 设置轮播图视图
			MydpImageView viewItemTempLast = new MydpImageView(context, 640, 280, R.drawable.bandplaceholder, "首页");
			// 设置广告位的连接地址与tag
			viewItemTempLast.setActionUrl_Title(HomePageData_V2.IndexAd1.get(0).AdLink, HomePageData_V2.IndexAd1.get(0).adTitle, "轮播");
			// 通过缓存，从网络获取图片
			myImageLoader.downLoad(HomePageData_V2.IndexAd1.get(0).AdImg, viewItemTempLast.mImage, context);
			views.add(viewItemTempLast);
		}
		// Marks the first dot as selected, since toBannerSelectindex stays 0; this needs at least
		// one entry in IndexAd1, or get throws IndexOutOfBoundsException.
		indeximageList.get(toBannerSelectindex).setImageResource(R.drawable.home_top_hong);

	}

	private void setIndexAd2Context(List<HomePageData.ActionImage> IndexAd2) {

		// Fills only as many slots as both lists allow: extra ads are ignored, and slots without
		// an ad keep their previous content.
		for (int i = 0; i < IndexAd2.size() && i < IndexAd2List.size(); i++) {
			MydpImageView mydiv = IndexAd2List.get(i);
			mydiv.setActionUrl_Title(IndexAd2.get(i).AdLink, IndexAd2.get(i).adTitle, "轮播下横条");
			// 通过缓存，从网络获取图片
			myImageLoader.downLoad(IndexAd2.get(i).AdImg, mydiv.mImage, context);
		}

	}

	/**
	 * Walks a fixed view tree: child 0 is a row whose first child is an image and whose second
	 * child is a column of two images, and child 1 is an image. IndexAd3 entries 0 to 3 go to
	 * these four in that order, so IndexAd3 needs at least four entries.
	 */
	private void setContextContext(int index) {
		LinearLayout showLinearlayout=CenterpageList.get(index);
		List<HomePageData.ActionImage> IndexAd3 = HomePageData_V2.IndexAd3;

		MydpImageView mdiv = (MydpImageView) ((LinearLayout) showLinearlayout.getChildAt(0)).getChildAt(0);
		mdiv.setActionUrl_Titlee(IndexAd3.get(0).AdLink, IndexAd3.get(0).adTitle, "右侧活动", index);
		myImageLoader.downLoad(IndexAd3.get(0).AdImg, mdiv.mImage, context);

		// 通过缓存，从网络获取图片
		MydpImageView mdiv1 = (MydpImageView) ((LinearLayout) ((LinearLayout) showLinearlayout.getChildAt(0)).getChildAt(1))
				.getChildAt(0);
		mdiv1.setActionUrl_Titlee(IndexAd3.get(1).AdLink, IndexAd3.get(1).adTitle, "右侧活动", index);
		myImageLoader.downLoad(IndexAd3.get(1).AdImg, mdiv1.mImage, context);
		// 通过缓存，从网络获取图片
		MydpImageView mdiv2 = (MydpImageView) ((LinearLayout) ((LinearLayout) showLinearlayout.getChildAt(0)).getChildAt(1))
				.getChildAt(1);
		mdiv2.setActionUrl_Titlee(IndexAd3.get(2).AdLink, IndexAd3.get(2).adTitle, "右侧活动", index);

		myImageLoader.downLoad(IndexAd3.get(2).AdImg, mdiv2.mImage, context);
		MydpImageView mdiv3 = (MydpImageView) showLinearlayout.getChildAt(1);
		mdiv3.setActionUrl_Titlee(IndexAd3.get(3).AdLink, IndexAd3.get(3).adTitle, "右侧活动", index);
		// 通过缓存，从网络获取图片
		myImageLoader.downLoad(IndexAd3.get(3).AdImg, mdiv3.mImage, context);
	}
	/**
	 * Same tree walk as setContextContext but for three images only, so IndexAd4 needs at least
	 * three entries; its fourth entry is used by initTop.
	 */
	private void setContextContextsecond(int index) {
		LinearLayout showLinearlayout =CenterpageList1.get(index);
		List<HomePageData.ActionImage> IndexAd4 = HomePageData_V2.IndexAd4;


		MydpImageView mdiv = (MydpImageView) ((LinearLayout) showLinearlayout.getChildAt(0)).getChildAt(0);
		mdiv.setActionUrl_Titlee(IndexAd4.get(0).AdLink, IndexAd4.get(0).adTitle, "右侧活动", index);
		myImageLoader.downLoad(IndexAd4.get(0).AdImg, mdiv.mImage, context);

		// 通过缓存，从网络获取图片
		MydpImageView mdiv1 = (MydpImageView) ((LinearLayout) ((LinearLayout) showLinearlayout.getChildAt(0)).getChildAt(1))
				.getChildAt(0);
		mdiv1.setActionUrl_Titlee(IndexAd4.get(1).AdLink, IndexAd4.get(1).adTitle, "右侧活动", index);
		myImageLoader.downLoad(IndexAd4.get(1).AdImg, mdiv1.mImage, context);
		// 通过缓存，从网络获取图片
		MydpImageView mdiv2 = (MydpImageView) ((LinearLayout) ((LinearLayout) showLinearlayout.getChildAt(0)).getChildAt(1))
				.getChildAt(1);
		mdiv2.setActionUrl_Titlee(IndexAd4.get(2).AdLink, IndexAd4.get(2).adTitle, "右侧活动", index);

		myImageLoader.downLoad(IndexAd4.get(2).AdImg, mdiv2.mImage, context);

	}

	/**
	 * The first three IndexAd5 entries fill the three lower slots; a fourth entry, if present, is
	 * used by initTop.
	 */
	private void setIndexAd3Context(List<HomePageData.ActionImage> IndexAd5) {
		for (int i = 0; i < IndexAd5.size() && i < IndexAd5List.size(); i++) {
			MydpImageView mydiv = IndexAd5List.get(i);
			mydiv.setActionUrl_Title(IndexAd5.get(i).AdLink, IndexAd5.get(i).adTitle, "下方补充活动");
			// 通过缓存，从网络获取图片
			myImageLoader.downLoad(IndexAd5.get(i).AdImg, mydiv.mImage, context);
		}

	}

	/**
	 * Fills the section headers from the entries left over by the slot methods: IndexAd3 item 4,
	 * IndexAd4 item 3, IndexAd5 item 3 and the first topic. Each header is set only when its entry
	 * exists, but TopicList itself must be non-null here.
	 */
	private void initTop() {
		List<HomePageData.ActionImage> IndexAd3 = HomePageData_V2.IndexAd3;
		List<HomePageData.ActionImage> IndexAd4 = HomePageData_V2.IndexAd4;
		List<HomePageData.ActionImage> IndexAd5 = HomePageData_V2.IndexAd5;
		List<HomePageData_V2.TopicList1> TopicList= HomePageData_V2.TopicList;
		MydpImageView mdiv = (MydpImageView) findViewById(R.id.toptitle);
		if (IndexAd3.size() > 4) {
			mdiv.setActionUrl_Title(IndexAd3.get(4).AdLink, IndexAd3.get(4).adTitle, "主题惠");
			myImageLoader.downLoad(IndexAd3.get(4).AdImg, mdiv.mImage, context);
		}
		MydpImageView mdiv1 = (MydpImageView) findViewById(R.id.toptitle1);
		if (IndexAd4.size() > 3) {
			mdiv1.setActionUrl_Title(IndexAd4.get(3).AdLink, IndexAd4.get(3).adTitle, "大牌街");
			myImageLoader.downLoad(IndexAd4.get(3).AdImg, mdiv1.mImage, context);
		}
		MydpImageView mdiv2 = (MydpImageView) findViewById(R.id.toptitle2);
		if (IndexAd5.size() > 3) {
			mdiv2.setActionUrl_Title(IndexAd5.get(3).AdLink, IndexAd5.get(3).adTitle, "大牌街");
			myImageLoader.downLoad(IndexAd5.get(3).AdImg, mdiv2.mImage, context);
		}
		MydpImageView mdiv3 = (MydpImageView) findViewById(R.id.toptitle3);
		if (TopicList.size() > 0) {
			mdiv3.setActionUrl_Title(TopicList.get(0).TopicLink, TopicList.get(0).adTitle, "大牌街");
			myImageLoader.downLoad(TopicList.get(0).TopicImg, mdiv3.mImage, context);
		}
	}
	/**
	 * Builds one goods cell: a square image, a name line and a price. On a 720-pixel screen the
	 * cell is 360 wide, and after 10 pixels of padding each side the image is 340 by 340.
	 */
	private LinearLayout getGridView(final HomePageData_V2.TopicGoodsList1 topicGoodsList1){
		LinearLayout  result=new LinearLayout(context);
		result.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/2, LinearLayout.LayoutParams.WRAP_CONTENT));
		result.setOrientation(LinearLayout.VERTICAL);
		result.setPadding(10,0,10,0);

		 FrameLayout frame=new  FrameLayout(context);
		frame.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/2-20, screenWidth/2-20));
		ImageView iv=new ImageView(context);

		iv.setLayoutParams(new FrameLayout.LayoutParams(screenWidth/2-20, screenWidth/2-20));
		iv.setTag(iv);
		myImageLoader.downLoad(topicGoodsList1.GoodsImg, iv, context);

		frame.addView(iv);
		result.addView(frame);
		LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(screenWidth/2-20, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView nameText = new TextView(context);
		nameText.setTextColor(getResources().getColor(R.color.lanlavia_goodlist_word1));
		nameText.setTextSize(12);
		nameText.setText(topicGoodsList1.GoodsName);
		nameText.setPadding(0,5,0,2);
		nameText.setLayoutParams(p);
		// The name is kept to one line and cut off with an ellipsis at the end.
		nameText.setLines(1);
		nameText.setEllipsize(TextUtils.TruncateAt.END);
		nameText.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView price = new TextView(context);
		price.setTextColor(0xffff0000);
		price.setTextSize(14);
		// Price text is the GoodsPrice field prefixed with the yen/yuan sign, drawn in opaque red.
		price.setText("￥"+topicGoodsList1.GoodsPrice);
		price.setGravity(Gravity.CENTER_HORIZONTAL);
		result.addView(nameText);
		result.addView(price);





		// A tap anywhere in the cell opens the commodity screen for this goods id; the listener
		// captures topicGoodsList1, so each cell keeps its own goods.
		result.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, Lanlavia_Commodity_DisplayActivity.class);
				intent.putExtra("gwc", "gwc");
				intent.putExtra("goodsId", topicGoodsList1.GoodsId);
				((Activity)context).startActivity(intent);

			}
		});

		return result;
	}

	/**
	 * The fetch runs off the UI thread; the handler then replaces the whole HomePageData_V2 field
	 * on the UI thread, ignoring results of earlier fetches. The handler is told to redraw only
	 * when parsing succeeds; on JSONException nothing is sent and the old goods stay.
	 */
	public void getData_V2() {
		// The counter is raised before the thread starts, so a later call supersedes this one even
		// if this reply comes back last.
		final int generation = ++fetchGeneration;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					/* 向handler发送消息 */
					handler.obtainMessage(0, generation, 0, LanlaviaUtils.getInstance().getHomePageData_V2(context)).sendToTarget();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Periodic ticker: after yanchi milliseconds it fires every jiange milliseconds and posts a
	 * message to the Handler it was given, unless paused or the carousel pager is not yet created.
	 */
	public class MyTimer {
		private Timer mytimer;
		Handler handler;
		private int timeint = 0;

		int yanchi; // 定时器延迟
		int jiange; // 定时器间隔
		boolean isPause = false;

		public MyTimer(int _yanchi, int _jiange, Handler h) {
			yanchi = _yanchi;
			jiange = _jiange;
			// Passing true runs the Timer's thread as a daemon thread.
			mytimer = new Timer(true);
			handler = h;
			// Scheduling starts in the constructor; task is already set because field initializers
			// run before the constructor body.
			mytimer.schedule(task, _yanchi, _jiange);
		}

		public void stopTimer() {
			// A cancelled Timer cannot schedule again, so restarting needs a new MyTimer.
			mytimer.cancel();
		}

		public void pauseTimer(boolean _isPause) {
			// Pausing only makes each tick do nothing; the schedule keeps running, and resuming
			// continues from the next tick.
			isPause = _isPause;
		}

		TimerTask task = new TimerTask() {
			public void run() {
				if (!isPause && mViewPager != null) {
					synchronized (mViewPager) {
						// This handler is the one passed to the constructor, not the outer goods
						// handler. arg1 carries the running tick count select, which increases by
						// one per message sent.
						ms = handler.obtainMessage();
						ms.arg1 = select;
						handler.sendMessage(ms);
						select++;

					}
				}
			}

		};

	}


}
