/*
 * Shows a promotion screen, either as a plain web page or as a paged two-column product grid.
 * onCreate stores the intent extras, and initData looks up the topic by id. initPageView builds
 * the red title bar, and initViews then picks a layout: a bare WebView when an httpurl extra is
 * present, otherwise a pull-to-load scroll view with the topic's HTML (if any) above the first ten
 * goods. Each pull-up adds the next goods through getMore. Links tapped in the WebView are routed
 * to product, category, topic, shake or login screens by their prefix.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.stat.StatService;

import lanlavia.android.R;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.ChildSort;
import lanlavia.android.data.LanlaviaGoods;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.MyImageLoader;
import lanlavia.android.shopdata.Topic;

import obneLio.MyScrollView;
import obneLio.PullToRefreshBase;
import obneLio.PullToRefreshBase.OnRefreshListener;
import obneLio.PullToRefreshScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class LanlaviaTopicActivity extends Lanlavia_Base_Activity{
	
	/**
	 * Passed to TextView.setTextSize(float), so the value is in scaled pixels.
	 */
	protected float topTextSize = 18;
	public LinearLayout lanlavia_HomePage_TopLayout;
	LinearLayout lanlavia_order_titleview;
	/**
	 * Stays null when there is no topicId or the lookup finds nothing; in that case initViews
	 * builds no scroll view and no grid.
	 */
	Topic topic;
	private String HttpUrl;
	/**
	 * Read in initData; when true, leaving this screen opens the main activity instead of only
	 * finishing.
	 */
	boolean isFromPush = false;
	/**
	 * Shown until the topic title or a loaded page title replaces it.
	 */
	private String activityTitle = "优惠活动";
	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;
	LinearLayout contentLayout;
	private Context context;
	private String TopicID;
	private String topictitle;
	private MyImageLoader myImageLoader;
	/**
	 * Goods already rendered; its size is the offset from which getMore continues.
	 */
	ArrayList<LanlaviaGoods> currentList;
	/**
	 * Horizontal row that holds the topic's HTML WebView above the grid; its height comes from
	 * getDpHenValue.
	 */
	LinearLayout hengtiao;
	boolean isHtmlPage = false;
	private WebView wv;
	private TextView topbartitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so the fields already hold them when anything
		// the base class runs during creation reads them.
		Intent intent = this.getIntent();
		TopicID = intent.getStringExtra("topicId");
		HttpUrl = intent.getStringExtra("httpurl");
		
		topictitle = intent.getStringExtra("topictitle");
		super.onCreate(savedInstanceState);
		context = this;
		myImageLoader = new MyImageLoader(this);
	}
	
	@Override
	protected void initData() {
		super.initData();
		
		ActivityName = "HTML活动页:"+topictitle;
		
		// An empty or missing id skips the lookup, leaving topic null.
		if (TopicID != null && !TopicID.equalsIgnoreCase("")) {
			topic = LanlaviaShoppingUtils.getInstance().getTopicInfo(TopicID);
		}

		isFromPush = this.getIntent().getBooleanExtra("isFromPush", false);
	}
	
	/**
	 * Same exit rule as the back key in onKeyUp.
	 */
	private void thisfinish() {
		if (isFromPush == true) {
			Intent intent = new Intent();
			// Extra read by the main activity when this screen was opened from a push.
			intent.putExtra("showpage", 1);
			intent.setClass(this, Lanlavia_Main_Activity.class);
			startActivity(intent);
			this.finish();
		} else {
			this.finish();
		}
	}
	
	private void setTopbar() {
		lanlavia_HomePage_TopLayout = new LinearLayout(this);
		android.widget.LinearLayout.LayoutParams lanlavia_HomePage_TopLayout_Params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, AppOverallData.getTopHeight());
		lanlavia_HomePage_TopLayout.setLayoutParams(lanlavia_HomePage_TopLayout_Params);
		lanlavia_order_titleview.addView(lanlavia_HomePage_TopLayout);
		lanlavia_HomePage_TopLayout.setBackgroundColor(Color.rgb(200, 10, 40));
		
		
		ImageView lanlavia_home_back = new ImageView(this);
		android.widget.LinearLayout.LayoutParams searchbuttonParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				AppOverallData.getTopHeightt());
		searchbuttonParams.gravity = Gravity.CENTER;
		lanlavia_home_back.setLayoutParams(searchbuttonParams);
		lanlavia_home_back.setPadding(10, 0, 0, 0);
		lanlavia_home_back.setImageResource(R.drawable.lanlavia_image_back);
		lanlavia_home_back.setScaleType(ScaleType.CENTER_CROP);
		lanlavia_home_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				thisfinish();
			}
		});
		lanlavia_HomePage_TopLayout.addView(lanlavia_home_back);

		topbartitle = new TextView(this);
		topbartitle.setText(activityTitle);
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(topTextSize);
	
		LinearLayout.LayoutParams topbartitleParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The back image has not been laid out at this point, so getWidth() returns 0 and the left
		// margin works out to -(16 + text size in pixels).
		int textSize =(int) topbartitle.getPaint().getTextSize();
		int Jul = lanlavia_home_back.getWidth()-16-textSize;
		topbartitleParams.setMargins(Jul, 0, 0, 0);
	
		topbartitle.setLayoutParams(topbartitleParams);
		topbartitle.setGravity(Gravity.CENTER);
		topbartitle.setSingleLine(true);
		lanlavia_HomePage_TopLayout.addView(topbartitle);

		View view = new View(this);
		android.widget.LinearLayout.LayoutParams views = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 1);
		view.setLayoutParams(views);
		view.setBackgroundColor(Color.GRAY);
		
	}
	
	@Override
	protected void initPageView() {
		super.initPageView();
		// The layout must be set before the title container is looked up, and setTopbar needs that
		// container.
		setContentView(R.layout.lanlavia_topic_activity);
		lanlavia_order_titleview = (LinearLayout) this
				.findViewById(R.id.lanlavia_topic_titlelayout);
		setTopbar();
	}

	@Override
	protected void initViews() {
		super.initViews();
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout contentLayoutView = (LinearLayout) findViewById(R.id.lanlavia_topic_contentlayout);
		currentList = new ArrayList<LanlaviaGoods>();
		mPullScrollView = new PullToRefreshScrollView(context);
		mPullScrollView.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// Pull-down is off, so only a pull-up can call getMore.
		mPullScrollView.setPullRefreshEnabled(false);
		mPullScrollView.setPullLoadEnabled(true);
		mPullScrollView.setOnRefreshListener(new OnRefreshListener<MyScrollView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<MyScrollView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<MyScrollView> refreshView) {
				getMore();
			}

		});
		
		hengtiao = new LinearLayout(context);
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,(int)AppOverallData.getDpHenValue());
		hengtiao.setLayoutParams(para);
		hengtiao.setOrientation(LinearLayout.HORIZONTAL);
		
		// An httpurl extra takes priority: the WebView is added directly, with no scroll view and
		// no product grid.
		if(HttpUrl != null)
		{
			isHtmlPage = true;
			contentLayout.addView(getWebView());
			contentLayoutView.addView(contentLayout);	
		}
		else{
			if(topic != null)
			{
				// When the topic has HTML, the WebView goes in the hengtiao row above the goods
				// inside the scroll view.
				if(topic.htmlContent != null && topic.htmlContent.length() > 0)
				{
					hengtiao.addView(getWebView());
					mScrollView = mPullScrollView.getRefreshableView();
					contentLayout.addView(hengtiao);
					mScrollView.addView(contentLayout);
					contentLayoutView.addView(mPullScrollView);
				}
				else{
					mScrollView = mPullScrollView.getRefreshableView();
					mScrollView.addView(contentLayout);
					contentLayoutView.addView(mPullScrollView);
				}
			}
			// With no topic, nothing was attached to contentLayoutView, so the content area stays
			// empty.
			if(topic == null)
			{
				mPullScrollView.setPullRefreshEnabled(false);
				return;
			}

			// A topic without goods keeps whatever HTML was added but turns off pull-up loading.
			if (topic.itemList == null) {
				mPullScrollView.setPullLoadEnabled(false);
				return;
			}
	
			if (topic.itemList.size() == 0) {
				mPullScrollView.setPullLoadEnabled(false);
				return;
			}
	
			// The first page is exactly ten goods, and the topic title is shown only on this
			// branch. With 25 goods, items 0 to 9 are shown now and pull-up stays on.
			if (topic.itemList.size() >= 10) {
				topbartitle.setText(topic.Titlename);
				for (int i = 0; i < 10; i++) {
					currentList.add(topic.itemList.get(i));
				}
				contentLayout.addView(getListLayout(currentList));
			} else {
				mPullScrollView.setPullLoadEnabled(false);
				// Fewer than ten goods are all shown at once; currentList now refers to the
				// topic's own list object.
				currentList = topic.itemList;
				contentLayout.addView(getListLayout(currentList));
			}
		}
	}

	/**
	 * Appends the next page as a separate grid block below the earlier ones. With 25 goods and 10
	 * shown, the first branch adds items 10 to 19; on the next pull, 20+10 is not below 25, so
	 * items 20 to 24 are added and loading stops.
	 */
	private void getMore() {
		// 先得到最后一个产品的位置
		int totalSize = topic.itemList.size();
		int currentSize = currentList.size();
		// Strict comparison: with 30 goods and 20 shown, the else branch adds the last ten and
		// turns loading off.
		if (currentSize + 10 < totalSize) {
			ArrayList<LanlaviaGoods> tempList = new ArrayList<LanlaviaGoods>();
			for (int i = currentSize; i < currentSize + 10; i++) {
				tempList.add(topic.itemList.get(i));
			}
			contentLayout.addView(getListLayout(tempList));
			currentList.addAll(tempList);
		} else {
			ArrayList<LanlaviaGoods> tempList = new ArrayList<LanlaviaGoods>();
			for (int i = currentSize; i < totalSize; i++) {
				tempList.add(topic.itemList.get(i));
			}
			contentLayout.addView(getListLayout(tempList));
			currentList.addAll(tempList);
			mPullScrollView.setPullLoadEnabled(false);
		}
		// Tells the pull view the load has ended so its footer resets.
		mPullScrollView.onPullUpRefreshComplete();
	}
	
		/**
		 * Only passes each message to the default handler.
		 */
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);	
			}
		};
		
	
		@SuppressLint("NewApi")
		private WebView getWebView()
		{
			WebView wv = new WebView(this);
			// The dialog is closed on the first page start or page finish callback.
			dia.show();
			WebChromeClient wvcc = new WebChromeClient() {
				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
					// The loaded page's own title replaces the bar title.
					topbartitle.setText(title);
				}
			};
			
			wv.setWebChromeClient(wvcc);
			WebViewClient client = new WebViewClient() {
	    		public void onPageFinished(WebView view, String url) {
	    		    dia.cancel();
	    		}
	    		public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    			dia.cancel();
	    		}
	    		@Override
	    		public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    			boolean state = false;
	    			LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	    			// Every tapped link resets the WebView's height to wrap its content.
	    			view.setLayoutParams(lp);
	    		    if(url != null)
	    			{
	    		    	// Each non-null URL is logged as a custom statistics event before routing.
	    		    	StatService.trackCustomEvent(context, "活动-HTML页面", url);
	    		    	if(url.startsWith("http://www.shop.example/goods-") && url.endsWith(".html"))
		    		    {
		    		    	url=url.toLowerCase().replaceAll("http://www.shop.example/goods-", "");
							url=url.toLowerCase().replaceAll(".html", "");
		    		    	if(url.length() > 0)
		    		    	{
	    		    			Intent intent = new Intent();
	    	    				intent.setClass(LanlaviaTopicActivity.this, Lanlavia_Commodity_DisplayActivity.class);
	    	    				intent.putExtra("goodsId", url);
	    	    				startActivity(intent);
		    		    	}
		    		    	state = true;
		    		    }
		    		    else if(url.toLowerCase().startsWith("http:"))
	    		    	{
	    		    		String goodsId = url.trim();
	    		    		Intent intent = new Intent();
	    					intent.putExtra("topicId", goodsId);
	    					intent.putExtra("httpurl", goodsId);
	        				intent.setClass(LanlaviaTopicActivity.this, LanlaviaTopicActivity.class);
	        				startActivity(intent);
	        				state = true;
	    		    	}
	    		    	else if (url.toLowerCase().startsWith("handuclass:")) {
							// The id is taken from the lowercased URL, so ids reach the list
							// screen in lower case.
							String sortId = url.toLowerCase().replace("handuclass:", "").trim();
							ChildSort child = new ChildSort();
							child.childSortId = sortId;
							child.childSortName = "";
							Intent intent = new Intent();
							intent.setClass(LanlaviaTopicActivity.this, LanlaviaItemListActivity.class);
							Bundle bd = new Bundle();
							bd.putString("action", "sort");
							bd.putSerializable("child", child);
							intent.putExtras(bd);
							startActivity(intent);
							state = true;
						} else if (url.toLowerCase().startsWith("handuactivity:")) {
							String activityId = url.toLowerCase().replace("handuactivity:", "").trim();
							if(activityId!=null)
							{
								Intent intent = new Intent();
		        				intent.putExtra("topicId", activityId);
		        				intent.setClass(LanlaviaTopicActivity.this, LanlaviaTopicActivity.class);
		        				startActivity(intent);
		        				state = true;
			    				
							}
							
						} else if (url.toLowerCase().startsWith("handudetail:")) {
							String goodsId = url.toLowerCase().replace("handudetail:", "").trim();
							Intent intent = new Intent();
		    				intent.setClass(LanlaviaTopicActivity.this, Lanlavia_Commodity_DisplayActivity.class);
		    				intent.putExtra("goodsId", goodsId);
		    				startActivity(intent);
		    				state = true;
						} else if (url.toLowerCase().startsWith("handurock")) {
							if(AppOverallData.app.isLoggedIn)
							{
								Intent intent = new Intent();
								intent.setClass(LanlaviaTopicActivity.this, ShockMeActivity.class);
			    				startActivity(intent);
			    				state = true;
							}
							else
							{
								Intent intent = new Intent();
			    				intent.setClass(LanlaviaTopicActivity.this, Lanlavia_Login_Activity.class);
			    				Bundle bd = new Bundle();
			    				bd.putString("target", "shock");
			    				intent.putExtras(bd);
			    				startActivity(intent);
			    				state = true;
							}
							
						} else if (url.toLowerCase().startsWith("handubrand:")) {
							state = true;
						}
	    			}
	    		    else
	    		    {
	    		    	// A null URL is left to the default WebViewClient behaviour.
	    		    	state = super.shouldOverrideUrlLoading(view, url);
	    		    }
	    			return state;
	    			
	    		}
	    	};
	    	wv.setWebViewClient(client);
			// Topic HTML is preferred over HttpUrl when both are present.
			if(topic != null && topic.htmlContent != null)
			{
				wv.getSettings().setDefaultTextEncodingName("UTF-8");
				// The stored HTML has entities decoded by changeToHtml before loading, with no
				// base URL.
				wv.loadDataWithBaseURL(null, changeToHtml(topic.htmlContent), "text/html", "utf-8", null);
			}
			else
			{
				wv.loadUrl(HttpUrl);
			}
			LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			wv.setLayoutParams(lp);
			wv.getSettings().setJavaScriptEnabled(true);
			return wv;
		}
	
		/**
		 * Lays the goods out two per row. Five items give rows (0,1), (2,3) and (4), each with 16
		 * px top padding.
		 */
		private LinearLayout getListLayout(ArrayList<LanlaviaGoods> list) {
			LinearLayout result = new LinearLayout(this);
			result.setLayoutParams(new LayoutParams(screenWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			result.setOrientation(LinearLayout.VERTICAL);
			for (int i = 0; i < list.size(); i = i + 2) {
				// i only takes even values, so this test is always true.
				if (i % 2 == 0) {
					LinearLayout layout = new LinearLayout(this);
					layout.setLayoutParams(new LayoutParams(
							LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					layout.setOrientation(LinearLayout.HORIZONTAL);
					layout.setPadding(0, 16, 0, 0);
					layout.addView(getListView(list.get(i)));
					// With an odd count, the last row holds a single cell.
					if (i < list.size() - 1) {
						LinearLayout layoutright = getListView(list.get(i + 1));
						layout.addView(layoutright);
					}
					result.addView(layout);
				}
			}
	
			return result;
		}
	
		@SuppressLint("InlinedApi")
		private LinearLayout getListView(final LanlaviaGoods item) {
			LinearLayout result = new LinearLayout(this);
			result.setLayoutParams(new LayoutParams(
					(int)AppOverallData.getTTopHeightt(),
					LinearLayout.LayoutParams.WRAP_CONTENT));
			result.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout frame = new RelativeLayout(this);
			frame.setLayoutParams(new LayoutParams((int)AppOverallData.getTTopHeightt(), (int)AppOverallData.getTTopHeightt()));
			frame.setPadding(16, 16, 0, 0);
			
			
	
			ImageView iv = new ImageView(this);
			// The image is 1000 px tall, but the frame's fixed square size limits what shows.
			RelativeLayout.LayoutParams ivparams = new RelativeLayout.LayoutParams((int)AppOverallData.getTTopHeightt(),1000);
			iv.setLayoutParams(ivparams);
			int id = R.drawable.lanlavia_huodong_jiazai;
			iv.setImageResource(id);
	
			iv.setTag(iv);
	
			// 去图片
	
			myImageLoader.downLoad(item.imgS, iv, this);
	
			frame.addView(iv);
			
			LinearLayout chuxiao = new LinearLayout(this);
			LinearLayout.LayoutParams chuxiaoParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chuxiao.setLayoutParams(chuxiaoParams);
			chuxiao.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	
			ImageView imang = new ImageView(this);
			// Every cell gets the same topic-wide corner badge, sized screenWidth/6 square at the
			// frame's bottom right.
			if (topic != null && topic.CornerMark != null) {
				myImageLoader.downLoad(topic.CornerMark, imang, this);
			}
			imang.setScaleType(ScaleType.FIT_XY);
			ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(screenWidth/6, screenWidth/6);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mp);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			imang.setLayoutParams(lp);
			frame.addView(imang);
	
			// One params object is shared by the text views, giving each the cell width.
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					(int)AppOverallData.getTTopHeightt(), LinearLayout.LayoutParams.WRAP_CONTENT);
	
			TextView nameText = new TextView(this);
			nameText.setTextColor(getResources().getColor(
					R.color.lanlavia_goodlist_word1));
			nameText.setTextSize(12);
			nameText.setText(item.goodsName);
			nameText.setPadding(0, 5, 0, 2);
			nameText.setLayoutParams(p);
			nameText.setLines(1);
			nameText.setEllipsize(TextUtils.TruncateAt.END);
			nameText.setGravity(Gravity.CENTER_HORIZONTAL);
	
			TextView price = new TextView(this);
			price.setTextColor(getResources().getColor(
					R.color.lanlavia_goodlist_wordred));
			price.setTextSize(12);
			price.setText("价格 ： " + "¥ " + getPriceString(item.price));
			price.setPadding(0, 0, 0, 2);
			price.setLayoutParams(p);
			nameText.setLines(1);
			nameText.setEllipsize(TextUtils.TruncateAt.END);
			price.setGravity(Gravity.CENTER);
	
			TextView priceText = new TextView(this);
			priceText.setTextColor(getResources().getColor(
					R.color.lanlavia_goodlist_wordred));
					priceText.setTextSize(12);
			priceText.setText("价格 ： " + "¥ " + getPriceString(item.salePrice));
			priceText.setPadding(0, 0, 0, 2);
			priceText.setLayoutParams(p);
			priceText.setGravity(Gravity.CENTER);
	
			result.addView(frame);
			result.addView(nameText);
			// Both isOnSale branches pick the price the same way. A rankPrice between 0 and
			// salePrice wins (sale 99, rank 79 shows "79.00"); otherwise salePrice shows, unless
			// salePrice is 0, in which case rankPrice shows.
			if (item.isOnSale) {
				if (item.rankPrice != 0 && item.rankPrice > 0
						&& item.rankPrice < item.salePrice) {
					if (item.rankPrice == 0) {
						priceText.setText("价格 ： " + "¥ "
								+ getPriceString(item.salePrice));
					} else {
						priceText.setText("价格 ： " + "¥ "
								+ getPriceString(item.rankPrice));
					}
				} else {
					if (item.salePrice == 0) {
						priceText.setText("价格 ： " + "¥ "
								+ getPriceString(item.rankPrice));
					} else {
						priceText.setText("价格 ： " + "¥ "
								+ getPriceString(item.salePrice));
					}
				}
			} else {
				if (item.rankPrice != 0 && item.rankPrice > 0
						&& item.rankPrice < item.salePrice) {
					if (item.rankPrice == 0) {
						priceText.setText("价格 ： " + "¥ "
								+ getPriceString(item.salePrice));
					} else {
						priceText.setText("价格 ： " + "¥ "
								+ getPriceString(item.rankPrice));
					}
				} else {
					if (item.salePrice == 0) {
						priceText.setText("价格 ： " + "¥ "
								+ getPriceString(item.rankPrice));
					} else {
						priceText.setText("价格 ： " + "¥ "
								+ getPriceString(item.salePrice));
					}
				}
			}
			result.addView(priceText);
			// Tapping the cell opens the product detail screen for item.goodsId.
			result.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(LanlaviaTopicActivity.this,
							Lanlavia_Commodity_DisplayActivity.class);
					intent.putExtra("goodsId", item.goodsId);
	
					startActivity(intent);
	
				}
			});
			return result;
		}
		
		/**
		 * Decodes escaped HTML. "&amp;" is replaced first, so "&amp;lt;" ends up as "<". The bold
		 * keyword tags are then stripped.
		 */
		public String changeToHtml(String text)
		{
			String t = text.replace("&amp;", "&");
			t = t.replace("&nbsp;", " ");
			t = t.replace("&lt;", "<");
			t = t.replace("&gt;", ">");
			t = t.replace("&quot;", "\"");
			t = t.replace("&nbsp;&nbsp;&nbsp;&nbsp;", " "); 
			t = t.replace("<b>public</b>","public");
			t = t.replace("<b>class</b>", "class");
			t = t.replace("<b>static</b>", "static");
			t = t.replace("<b>void</b>", "void");
			// If any green font tag was present, one closing font tag is appended at the end of
			// the text.
			String s2 = t.replace("<font color=green>//", "//"); 
			if(!t.equals(s2))
			{
				s2 = s2+"</font>";
			}
			
			return s2;
		}
	
		
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean b = false;
		// Back is handled on key release; the return value true marks the event as consumed.
		if (keyCode == event.KEYCODE_BACK) {
			if (isFromPush == true) {
				Intent intent = new Intent();
				intent.putExtra("showpage", 1);
				intent.setClass(this, Lanlavia_Main_Activity.class);
				startActivity(intent);
				this.finish();
			} else {
				this.finish();
			}
			b = true;
		} else {
			b = super.onKeyUp(keyCode, event);
		}
		return b;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	/**
	 * Rebuilds the grid as a single block from all goods in currentList.
	 */
	private void Reload()
	{
		contentLayout.removeAllViews();
		contentLayout.addView(getListLayout(currentList));
	}
	
	/**
	 * Formats with two fixed decimals and at least one integer digit: 5 gives "5.00" and 1234.5
	 * gives "1234.50".
	 */
	private String getPriceString(float price) {
		String result = new String();
		DecimalFormat fnum = new DecimalFormat("##0.00");
		result = fnum.format(price);
		return result;
	}
}
