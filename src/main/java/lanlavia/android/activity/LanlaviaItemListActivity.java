/*
 * Shows goods from either a child category or a keyword search, drawn into contentLayout inside a
 * ScrollView in grid, list or large-picture mode, and loads further pages when the user scrolls to
 * the bottom. initData fetches page 1 from the intent extras, and initViews wires the search
 * field, sort tabs and buttons, then draws whatever itemList holds through changeMode. Each reload
 * (keyword search or sort tab) runs LanlaviaUtils on a new thread, replaces itemList and posts to
 * mHandler, which redraws on the main thread. Paging runs getMore and moreHandler, which append
 * only the new page. The shared fields itemList, keyword, selectMode, mode and setMore carry state
 * between these paths: selectMode is passed to every fetch, and setMore turns off when a fetch
 * returns fewer than 16 items.
 */
package lanlavia.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.ChildSort;
import lanlavia.android.data.LanlaviaGoods;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.MyImageLoader;
import lanlavia.android.views.ClearEditText;
import lanlavia.android.views.ImageViewWithBorder;
import lanlavia.carrey.bitmapcachedemo.ImageManager2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the click listener for the back, search, mode and top buttons, and the
 * touch listener for the ScrollView, so onClick and onTouch below serve several views.
 */
public class LanlaviaItemListActivity extends Lanlavia_Base_Activity implements OnClickListener, OnTouchListener
{
	String action;
	ScrollView scrollView;
	ChildSort sort;
	String keyword;
	private ImageManager2 mImageDownLoader;
	Context context;
	AppApplication app;
	ClearEditText titleTextView;
	LinearLayout lineLayout,contentLayout;
	ListView listView;
	ImageView line;
	View view;
	ImageButton searcher;

	ImageButton modeButton;
	LinearLayout timeSelectLayout,	priceSelectLayout,soldSelectLayout,commentSelectLayout;
	ImageView pinlun,time,price,xiaoliang;
	TextView timeTextView,priceTextView,soldTextView,commentTextView;
	ImageView timeImageView,timeImageView2,priceImageView,priceImageView2,soldImageView,commentImageView;
	Button top_Button;

	ArrayList<LanlaviaGoods>itemList;
	ArrayList<LanlaviaGoods>moreList;
	/**
	 * Counts ACTION_MOVE events since the last lift, so onTouch reacts only to a real drag and not
	 * to a plain tap.
	 */
	private int index = 0;
	int[]location = new int[2];
	/**
	 * True while another page may exist; a fetch of 16 or more items sets it, and fewer than 16
	 * clears it.
	 */
	private boolean setMore = true;
	/**
	 * Set when getMore starts and cleared in moreHandler, so only one page request is in flight at
	 * a time.
	 */
	private boolean loadingMore = false;
	/**
	 * Only appended to by setListMode and setGridMode, so it grows on every redraw.
	 */
	private List<String> mList = null;
	/**
	 * Starts at GRID_MODE; the mode button cycles it and changeMode, moreHandler and moreHandler2
	 * switch on it.
	 */
	private int mode = 0;
	private static final int GRID_MODE = 0;
	private static final int LIST_MODE = 1;
	private static final int PIC_MODE = 2;
	/**
	 * Starts at 5, the same value resolveSelectClick gives for the time tab sorted descending,
	 * which matches tagSelected 0 and timeDown true.
	 */
	private int selectMode= 5;
	boolean timeDown = true;//时间降序
	boolean priceDown = false;//价格降序
	boolean soldDown = true;//销售降序
	boolean commentDown = true;//评论降序
	int tagSelected = 0;//当前选中的排序项
	private MyImageLoader myImageLoader;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		myImageLoader = new MyImageLoader(this);
	}
	/**
	 * Set from the "isFromPush" extra; when true, leaving through back or the back button starts
	 * Lanlavia_Main_Activity first.
	 */
	boolean isFromPush = false;
	@Override
	protected void initData()
	{

		super.initData();
		mList = new ArrayList<String>();
		app = (AppApplication)getApplication();
		isFromPush = getIntent().getBooleanExtra("isFromPush", false);
		Intent intent = getIntent();
		Bundle bd = intent.getExtras();
		action = bd.getString("action");
		keyword = bd.getString("keyword");
		// Any action other than "sort" is treated as a keyword search; action must be present,
		// since equals is called on it.
		if(action.equals("sort"))
		{
			sort =(ChildSort) bd.getSerializable("child");
			// With no category the method returns with itemList still null and ActivityName unset;
			// changeMode later turns the null list into an empty one and shows the empty-result
			// text.
			if(sort==null)return;
			itemList = LanlaviaUtils.getInstance().getItemList(sort.childSortId,selectMode,1);
		}
		else
		{
			keyword = bd.getString("keyword");
			itemList = LanlaviaUtils.getInstance().search(keyword,selectMode, 1,null);
		}
		// 16 is the page size: exactly 16 items leaves setMore true, so scrolling may fetch page
		// 2, while 15 items clears it. A null result leaves setMore at its default.
		if(itemList != null)
		{
			if(itemList.size()<16)
			{
				setMore = false;
			}
			else
			{
				setMore = true;
			}
		}
		if(sort!=null){
			ActivityName = "商品列表界面:"+sort.childSortName;
		}else{
			ActivityName = "商品列表界面";
		}
	}
	@Override
	protected void initPageView()
	{

		super.initPageView();
		setContentView(R.layout.lanlavia_itemlist_activity);
	}

	@Override
	protected void initViews()
	{
		super.initViews();

		modeButton = (ImageButton)findViewById(R.id.lanlavia_itemlist_top_modebutton);
		modeButton.setOnClickListener(this);
		// Sizes scale against a 480-pixel-wide screen: on a 480 screen the button is 70 by 70, on
		// a 720 screen 105 by 105.
		modeButton.setLayoutParams(new LinearLayout.LayoutParams(70*screenWidth/480, 70*screenWidth/480));
		modeButton.setPadding(5, 5, 5, 5);
		modeButton.setScaleType(ScaleType.FIT_XY);


		contentLayout = (LinearLayout)findViewById(R.id.lanlavia_itemlist_contentlayout);
		titleTextView = (ClearEditText)findViewById(R.id.lanlavia_itemlist_top_title);
		titleTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置软键盘的回车键为search样式
		titleTextView.setInputType(EditorInfo.TYPE_CLASS_TEXT);//设置软键盘为通用样式
		// This listener is on the first search field; in the category case titleTextView is
		// rebound to a second field, so this one applies only to the keyword layout.
		titleTextView.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
				// The old results are replaced by a spinner at once; mHandler's changeMode clears
				// the spinner again when the fetch returns.
				contentLayout.removeAllViews();
				LinearLayout progressLayout = new LinearLayout(LanlaviaItemListActivity.this);
				progressLayout.setLayoutParams(new LayoutParams(15,15));
				progressLayout.setGravity(Gravity.CENTER);
				progressLayout.setPadding(0, 50, 0, 0);
				ProgressBar pb = new ProgressBar(LanlaviaItemListActivity.this);
				progressLayout.addView(pb);
				contentLayout.addView(progressLayout);
				contentLayout.invalidate();
			
				modeButton.setVisibility(View.VISIBLE);
				searcher.setVisibility(View.GONE);
				keyword = v.getText().toString();
				// The fetch runs off the main thread and only assigns itemList; all drawing waits
				// for message 4 on mHandler.
				Thread thread = new Thread(){
					public void run() {
						super.run();
						itemList = LanlaviaUtils.getInstance().search(keyword,selectMode, 1,null);
						mHandler.sendEmptyMessage(4);
					};
				};
				thread.start();
				// Returning false leaves the editor action to the default handling as well.
				return false;
			}
		});
		// First draw of the page-1 result from initData, in the starting grid mode.
		changeMode();

		// In a category, the second search row is shown and searches are limited to
		// sort.childSortId instead of passing null.
		if(sort!=null){
			LinearLayout l2 = (LinearLayout)findViewById(R.id.searchL2);
			l2.setVisibility(View.GONE);
			LinearLayout l3 = (LinearLayout)findViewById(R.id.searchL3);
			l3.setVisibility(View.VISIBLE);
			// From here on titleTextView names the category search field, so mHandler's keyboard
			// hiding and the listeners below use this field.
			titleTextView = (ClearEditText) findViewById(R.id.lanlavia_itemlist_top_title1);
			titleTextView.setTextSize(14.0f);
			titleTextView.setHint("继续"+sort.childSortName+"类目下搜索");
			titleTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置软键盘的回车键为search样式
			titleTextView.setInputType(EditorInfo.TYPE_CLASS_TEXT);//设置软键盘为通用样式
			titleTextView.setOnEditorActionListener(new OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					
					contentLayout.removeAllViews();
					LinearLayout progressLayout = new LinearLayout(LanlaviaItemListActivity.this);
					progressLayout.setLayoutParams(new LayoutParams(15,15));
					progressLayout.setGravity(Gravity.CENTER);
					progressLayout.setPadding(0, 50, 0, 0);
					ProgressBar pb = new ProgressBar(LanlaviaItemListActivity.this);
					progressLayout.addView(pb);
					contentLayout.addView(progressLayout);
					contentLayout.invalidate();
				
					modeButton.setVisibility(View.VISIBLE);
					searcher.setVisibility(View.GONE);
					keyword = v.getText().toString();
					Thread thread = new Thread(){
						public void run() {
							super.run();
							itemList = LanlaviaUtils.getInstance().search(keyword,selectMode, 1,sort.childSortId);
							mHandler.sendEmptyMessage(4);
						};
					};
					thread.start();
					return false;
				}
			});
			searcher = (ImageButton)findViewById(R.id.search_button);
			// Tapping the field swaps the mode button for the search button; each search path
			// swaps them back.
			titleTextView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{
					modeButton.setVisibility(View.GONE);
					searcher.setVisibility(View.VISIBLE);
				}
			});
			// This search button searches within the category without showing a spinner, unlike
			// the keyboard search.
			searcher.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(titleTextView.getWindowToken(),0); //强制隐藏键盘
					contentLayout.removeAllViews();
					modeButton.setVisibility(View.VISIBLE);
					searcher.setVisibility(View.GONE);
					keyword = titleTextView.getText().toString();
					Thread thread = new Thread(){
						public void run() {
							super.run();
							itemList = LanlaviaUtils.getInstance().search(keyword,selectMode, 1,sort.childSortId);
							// Drawn like the keyboard's search: mHandler redraws through changeMode in
							// the current mode.
							mHandler.sendEmptyMessage(4);
						};
					};
					thread.start();
				}
			});
		}
		else
		{
			// Keyword case: the field starts with the searched keyword, and the search button is
			// routed to the activity's own onClick.
			titleTextView.setText(keyword);
			titleTextView.setTextSize(14.0f);
			titleTextView.setHint("搜索 商品");
			titleTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置软键盘的回车键为search样式
			titleTextView.setInputType(EditorInfo.TYPE_CLASS_TEXT);//设置软键盘为通用样式
			searcher = (ImageButton)findViewById(R.id.search_button);
			// Routes to the R.id.search_button case of onClick, which searches without a category
			// filter.
			searcher.setOnClickListener(this);
			titleTextView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{
					modeButton.setVisibility(View.GONE);
					searcher.setVisibility(View.VISIBLE);
				}
			});

		}

		LinearLayout titleLayout = (LinearLayout)findViewById(R.id.lanlavia_itemlist_titlelayout);
		titleLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 70*screenWidth/480));

		scrollView = (ScrollView)findViewById(R.id.scrollViewMore);
		// The activity's onTouch watches this ScrollView to show the top button and to trigger
		// paging.
		scrollView.setOnTouchListener(this);

		top_Button = (Button)findViewById(R.id.topbutton);
		top_Button.setOnClickListener(this);


		//以下是按时间，价格，销量，评论排序的title选择栏
		LinearLayout select_Layout = (LinearLayout)findViewById(R.id.lanlavia_itemlist_selectlayout);
		select_Layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// One params object is shared by all four sort tabs: each is a quarter of the screen less
		// 3 pixels wide, for example 117 by 48 on a 480 screen.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth/4-3, screenWidth/10);
		timeSelectLayout = (LinearLayout)findViewById(R.id.lanlavia_itemlist_select_time_layout);
		priceSelectLayout = (LinearLayout)findViewById(R.id.lanlavia_itemlist_select_price_layout);
		soldSelectLayout = (LinearLayout)findViewById(R.id.lanlavia_itemlist_select_sold_layout);
		commentSelectLayout = (LinearLayout)findViewById(R.id.lanlavia_itemlist_select_comment_layout);

		timeSelectLayout.setLayoutParams(lp);
		priceSelectLayout.setLayoutParams(lp);
		soldSelectLayout.setLayoutParams(lp);
		commentSelectLayout.setLayoutParams(lp);

		timeTextView = (TextView)findViewById(R.id.lanlavia_itemlist_select_time_text);
		priceTextView = (TextView)findViewById(R.id.lanlavia_itemlist_select_price_text);
		soldTextView = (TextView)findViewById(R.id.lanlavia_itemlist_select_sold_text);
		commentTextView = (TextView)findViewById(R.id.lanlavia_itemlist_select_comment_text);

		priceTextView.setTextSize(16.0f);
		timeTextView.setTextSize(16.0f);
		soldTextView.setTextSize(16.0f);
		commentTextView.setTextSize(16.0f);

		timeImageView = (ImageView)findViewById(R.id.lanlavia_itemlist_select_time_image);
		timeImageView2 = (ImageView)findViewById(R.id.lanlavia_itemlist_select_time_image1);
		priceImageView = (ImageView)findViewById(R.id.lanlavia_itemlist_select_price_image);
		priceImageView2 = (ImageView)findViewById(R.id.lanlavia_itemlist_select_price_image1);
		soldImageView = (ImageView)findViewById(R.id.lanlavia_itemlist_select_sold_image);
		commentImageView = (ImageView)findViewById(R.id.lanlavia_itemlist_select_comment_image);
		// Only the time tab is grayed at start; resolveSelectClick later sets red for the chosen
		// tab and black for the others.
		timeTextView.setTextColor(Color.GRAY);

		// The tab indices 0 time, 1 price, 2 sold and 3 comment must match the order of layoutList
		// and textList in resolveSelectClick and the cases of its switch.
		OnClickListener timeOnClickListener = new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				resolveSelectClick(0);
			}

		};
		timeSelectLayout.setOnClickListener(timeOnClickListener);
		OnClickListener priceOnClickListener = new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				resolveSelectClick(1);
			}

		};
		priceSelectLayout.setOnClickListener(priceOnClickListener);
		OnClickListener soldOnClickListener = new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				resolveSelectClick(2);
			}

		};
		soldSelectLayout.setOnClickListener(soldOnClickListener);
		OnClickListener commentOnClickListener = new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				resolveSelectClick(3);
			}

		};
		commentSelectLayout.setOnClickListener(commentOnClickListener);
		ImageView backImageView = (ImageView)findViewById(R.id.lanlavia_itemlist_backbutton);
		backImageView.setOnClickListener(this);
		backImageView.setLayoutParams(new LinearLayout.LayoutParams(70*screenWidth/480, 70*screenWidth/480));
		backImageView.setPadding(5, 5, 5, 5);
		backImageView.setScaleType(ScaleType.FIT_XY);
	}
	private void getMore()
	{
		// The list is captured before the thread starts, so moreHandler can tell from the message
		// object whether itemList was replaced meanwhile; for example with 32 items loaded the
		// page asked for is 3.
		final ArrayList<LanlaviaGoods> base = itemList;
		Thread getMoreThread = new Thread(){

			public void run(){
				//每页16条，按已加载数量计算下一页
				int page = base.size()/16 + 1;
				// Cleared first so that a failed fetch reaches moreHandler as null and is dropped
				// there.
				moreList = null;
				if(action.equals("sort")){
					moreList = LanlaviaUtils.getInstance().getItemList(sort.childSortId,selectMode, page);
				}else{
					moreList = LanlaviaUtils.getInstance().search(keyword, selectMode,page,null);
				}
				// The captured list travels as msg.obj; moreHandler compares it by identity with
				// the current itemList.
				moreHandler.sendMessage(moreHandler.obtainMessage(1, base));
			}
		};
		getMoreThread.start();

	}
	/**
	 * Redraws on the main thread after a background fetch has replaced itemList: message 4 comes
	 * from the searches and message 0 from the sort tabs.
	 */
	Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// After a search the keyboard is hidden, then grid rows are added; changeMode below
			// clears contentLayout and redraws in the current mode.
			case 4:
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(titleTextView.getWindowToken(),0); //强制隐藏键盘
				
				if(itemList!=null)
				{
					// Items are laid out two to a row: 5 items give rows (0,1), (2,3) and (4)
					// alone.
					for(int i =0;i<itemList.size();i+=2)
					{
						if(i%2==0){
							LinearLayout layout = new LinearLayout(LanlaviaItemListActivity.this);
							layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
							layout.setOrientation(LinearLayout.HORIZONTAL);
							layout.setPadding(0, 10, 0, 10);
							layout.addView(getGridView(itemList.get(i)));
							if(i<itemList.size()-1)
							{
								layout.addView(getGridView(itemList.get(i+1)));
							}
							contentLayout.addView(layout);
						}
					}
				}
			}
			// Runs for every message, so a tab reload (message 0) is drawn only here, in the
			// current mode.
			changeMode();
			// The same 16-item rule as in initData, applied to the fresh first page.
			if(itemList != null)
			{
				if(itemList.size()<16)
				{
					setMore = false;
				}
				else
				{
					setMore = true;
				}
			}
		}

	};
	/**
	 * Handles the page fetched by getMore, appending it to itemList and to the views without
	 * redrawing what is already shown.
	 */
	Handler moreHandler = new Handler(){

		@Override
		public void handleMessage(Message msg)
		{
			// Cleared before any early return, so a dropped or empty page still lets a later
			// scroll try again.
			loadingMore = false;
			// A page fetched for a list that has since been reloaded is dropped.
			if(msg.obj != itemList)
			{
				return;
			}
			// An empty or failed page leaves setMore unchanged.
			if(moreList==null||moreList.size()==0)
			{
				return;
			}
			if(moreList.size()<16)
			{
				setMore = false;
			}
			else
			{
				setMore = true;
			}
			// Appending before drawing means a later changeMode redraws every page, and the next
			// getMore computes its page from the larger size.
			itemList.addAll(moreList);
			switch (mode)
			{
				case GRID_MODE:
					// Only the new items are paired, so if itemList had an odd count its last row
					// stays half filled and the new page starts a fresh row.
					if(moreList.size()>0)
					{
						for(int i =0;i<moreList.size();i+=2)
						{
							if(i%2==0){
								LinearLayout layout = new LinearLayout(LanlaviaItemListActivity.this);
								layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
								layout.setOrientation(LinearLayout.HORIZONTAL);
								layout.setPadding(0, 10, 0, 10);
								layout.addView(getGridView(moreList.get(i)));
								if(i<moreList.size()-1)
								{
									layout.addView(getGridView(moreList.get(i+1)));
								}
								contentLayout.addView(layout);
							}
						}
					}
				break;
				// List rows get the same 1-pixel gray divider after each item as setListMode.
				case LIST_MODE:
					for(LanlaviaGoods item:moreList)
					{
						ImageView line = new ImageView(LanlaviaItemListActivity.this);
						line.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1));
						line.setScaleType(ScaleType.FIT_XY);
						line.setImageResource(R.color.gray1);
						contentLayout.addView(getListView(item));
						contentLayout.addView(line);
					}
				break;
				case PIC_MODE:
					for(LanlaviaGoods item:moreList)
					{
						contentLayout.addView(getPicView(item));
					}
				break;

			}
		}
	};
	/**
	 * Appends moreList like moreHandler but without the identity check against itemList and
	 * without clearing loadingMore.
	 */
	Handler moreHandler2 = new Handler(){

		@Override
		public void handleMessage(Message msg)
		{
			if(moreList==null||moreList.size()==0)
			{
				return;
			}
			if(moreList.size()<16)
			{
				setMore = false;
			}
			else
			{
				setMore = true;
			}
			itemList.addAll(moreList);
			switch (mode)
			{
				case GRID_MODE:
					for(int i =0;i<moreList.size();i+=2)
					{
						if(i%2==0){
							LinearLayout layout = new LinearLayout(LanlaviaItemListActivity.this);
							layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
							layout.setOrientation(LinearLayout.HORIZONTAL);
							layout.setPadding(0, 10, 0, 10);
							layout.addView(getGridView(moreList.get(i)));
							if(i<moreList.size()-1)
							{
								layout.addView(getGridView(moreList.get(i+1)));
							}
							contentLayout.addView(layout);
						}
					}
				break;
				case LIST_MODE:
					for(LanlaviaGoods item:moreList)
					{
						ImageView line = new ImageView(LanlaviaItemListActivity.this);
						line.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1));
						line.setScaleType(ScaleType.FIT_XY);
						line.setImageResource(R.color.gray1);
						contentLayout.addView(getListView(item));
						contentLayout.addView(line);
					}
				break;
				case PIC_MODE:
					for(LanlaviaGoods item:moreList)
					{
						contentLayout.addView(getPicView(item));
					}
				break;

			}
		}
	};
	/**
	 * Redraws the whole list in the current mode from itemList without fetching; called after each
	 * reload and each mode change.
	 */
	private void changeMode(){
		// A null result from a fetch becomes an empty list here, and paging is turned off.
		if(itemList == null)
		{
			itemList = new ArrayList<LanlaviaGoods>();
			setMore = false;
		}
		// Clears any spinner or old rows first, since each set*Mode method only adds views.
		contentLayout.removeAllViews();
		switch (mode){
			case GRID_MODE:
				setGridMode();
			break;
			case LIST_MODE:
				setListMode();
			break;
			case PIC_MODE:
				setPicMode();
			break;
		}
		// 没有商品时提示
		if(itemList.size()==0){
			TextView tv = new TextView(LanlaviaItemListActivity.this);
			tv.setPadding(25, 15, 25, 15);
			tv.setTextSize(18.0f);
			tv.setText("搜索记录为空");
			contentLayout.addView(tv);
		}
	}
	/**
	 * Handles a tap on sort tab clickedIndex: tapping the current tab flips its direction, tapping
	 * another tab selects it with its stored direction, and then page 1 is fetched again in that
	 * order.
	 */
	private void resolveSelectClick(int clickedIndex){
		contentLayout.removeAllViews();
		LinearLayout progressLayout = new LinearLayout(LanlaviaItemListActivity.this);
		progressLayout.setLayoutParams(new LayoutParams(15,15));
		progressLayout.setGravity(Gravity.CENTER);
		progressLayout.setPadding(0, 50, 0, 0);
		ProgressBar pb = new ProgressBar(LanlaviaItemListActivity.this);
		progressLayout.addView(pb);
		contentLayout.addView(progressLayout);
		// Index i in both lists is the tab of the same index used by the switch below and by
		// tagSelected.
		ArrayList<LinearLayout>layoutList = new ArrayList<LinearLayout>();
		layoutList.add(timeSelectLayout);
		layoutList.add(priceSelectLayout);
		layoutList.add(soldSelectLayout);
		layoutList.add(commentSelectLayout);
		ArrayList<TextView>textList = new ArrayList<TextView>();
		textList.add(timeTextView);
		textList.add(priceTextView);
		textList.add(soldTextView);
		textList.add(commentTextView);
		// Directions are stored per tab, so leaving a tab and coming back keeps its last
		// direction.
		if(clickedIndex == tagSelected)//是要反向处理时
		{
			switch (clickedIndex)
			{
				case 0://时间
					timeDown = !timeDown;
				break;
				case 1://价格...
					priceDown = !priceDown;
				break;
				case 2://销售...
					soldDown = !soldDown;
				break;
				case 3://评论...
					commentDown = !commentDown;
				break;
			}
		}

		if(clickedIndex != tagSelected)//如果点击的是另一个选项，更改tagSelected
		{
			tagSelected = clickedIndex;
		}

		// Only tabs that are not selected have their background cleared.
		for(int i=0;i<4;i++)
		{
			if(i ==tagSelected)
			{
				textList.get(i).setTextColor(Color.RED);
			}
			else
			{
				layoutList.get(i).setBackgroundColor(0x00000000);
				textList.get(i).setTextColor(Color.BLACK);
			}
		}



		// Each tab and direction sets its own selectMode: time 5 down and 4 up, price 1 down and 0
		// up, sold 3 down and 2 up, comment 7 down and 6 up. For example, tapping time from the
		// start flips timeDown and gives 4, while a first tap on price gives 0, since priceDown
		// starts false.
		if(timeDown && tagSelected ==0)
		{
			timeImageView.setImageResource(R.drawable.sanjiaoshang2);
			timeImageView2.setImageResource(R.drawable.sanjiaoxia2);
			selectMode = 5;
		}
		if(!timeDown && tagSelected ==0)
		{
			timeImageView.setImageResource(R.drawable.sanjiaoshang);
			timeImageView2.setImageResource(R.drawable.sanjiaoxia);
			selectMode = 4;
		}
		if(priceDown && tagSelected ==1)
		{
			priceImageView.setImageResource(R.drawable.sanjiaoshang2);
			priceImageView2.setImageResource(R.drawable.sanjiaoxia2);
			selectMode = 1;
		}
		if(!priceDown && tagSelected ==1)
		{
			priceImageView.setImageResource(R.drawable.sanjiaoshang);
			priceImageView2.setImageResource(R.drawable.sanjiaoxia);
			selectMode = 0;
		}
		// The sold and comment arrows are redrawn on every tap whether or not their tab is
		// selected; time and price arrows only change when their tab is selected.
		if(soldDown && tagSelected !=2)
		{
			soldImageView.setImageResource(R.drawable.lanlavia_arrow_down_normal);
		}
		if(soldDown && tagSelected ==2)
		{
			soldImageView.setImageResource(R.drawable.lanlavia_arrow_down_normal);
			selectMode = 3;
		}
		if(!soldDown && tagSelected !=2)
		{
			soldImageView.setImageResource(R.drawable.lanlavia_arrow_up_normal);
		}
		if(!soldDown && tagSelected ==2)
		{
			soldImageView.setImageResource(R.drawable.lanlavia_arrow_up_normal);
			selectMode = 2;
		}
		if(commentDown && tagSelected !=3)
		{
			commentImageView.setImageResource(R.drawable.lanlavia_arrow_down_normal);
		}
		if(commentDown && tagSelected ==3)
		{
			commentImageView.setImageResource(R.drawable.lanlavia_arrow_down_normal);
			selectMode = 7;
		}
		if(!commentDown && tagSelected !=3)
		{
			commentImageView.setImageResource(R.drawable.lanlavia_arrow_up_normal);
		}
		if(!commentDown && tagSelected ==3)
		{
			commentImageView.setImageResource(R.drawable.lanlavia_arrow_up_normal);
			selectMode = 6;
		}

		// The fetch replaces itemList with a new list, so any page still being loaded by getMore
		// is dropped by moreHandler's identity check.
		Thread thread = new Thread(){
			@Override
			public void run() {
				super.run();
				// With a "sort" action and no category the thread returns without posting, so the
				// spinner stays up.
				if(action.equals("sort")){
					if(sort==null)return;
					itemList = LanlaviaUtils.getInstance().getItemList(sort.childSortId,selectMode,1);
				}else{
					
					itemList = LanlaviaUtils.getInstance().search(keyword,selectMode, 1,null);
				}
				// Message 0 skips the search branch of mHandler and goes straight to changeMode.
				mHandler.sendEmptyMessage(0);
				
			}
		};
		thread.start();
		
		
	}

	/**
	 * One row per item, each followed by a 1-pixel divider, drawn from the whole of itemList.
	 */
	private void setListMode(){
		int index = itemList.size();
		for(int i = 0;i<itemList.size();i++)
		{
			LanlaviaGoods item = itemList.get(i);
			ImageView line = new ImageView(LanlaviaItemListActivity.this);
			line.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1));
			line.setScaleType(ScaleType.FIT_XY);
			line.setImageResource(R.color.gray1);
			// Records the item's small image and its position in itemList.
			mList.add(item.imgS + "/" + i);
			contentLayout.addView(getListView(item));
			contentLayout.addView(line);
		}

	}
	/**
	 * Builds one list row: a square thumbnail with an optional on-sale badge at left, and the name
	 * over the price at right; tapping the row opens Lanlavia_Commodity_DisplayActivity with the
	 * item's goodsId.
	 */
	private LinearLayout getListView(LanlaviaGoods item){
		LinearLayout result = new LinearLayout(LanlaviaItemListActivity.this);
		// Sizes follow the screen width: on a 480 screen the thumbnail is 120 square and the row
		// is 140 high.
		result.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenWidth/4+20));
		result.setOrientation(LinearLayout.HORIZONTAL);
		result.setPadding(10, 10, 10, 10);
		FrameLayout frame = new FrameLayout(LanlaviaItemListActivity.this);
		frame.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/4,screenWidth/4));
		ImageView iv = new ImageView(LanlaviaItemListActivity.this);
		iv.setLayoutParams(new FrameLayout.LayoutParams(screenWidth/4,screenWidth/4));
		iv.setBackgroundResource(R.drawable.imageview_background);
		// The image view is tagged with itself before myImageLoader.downLoad is given it together
		// with the small image address.
		iv.setTag(iv);
		myImageLoader.downLoad(item.imgS, iv, this);
		frame.addView(iv);
		if(item.isOnSale)
		{
			ImageView saleImageView = new ImageView(LanlaviaItemListActivity.this);
			saleImageView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth/22,screenWidth/22));
			saleImageView.setScaleType(ScaleType.FIT_XY);
			saleImageView.setImageResource(R.drawable.lanlavia_onsale_left);
			frame.addView(saleImageView);
		}

		LinearLayout textLayout = new LinearLayout(LanlaviaItemListActivity.this);
		// Weight 1 with width 0 gives the text column all width left beside the thumbnail.
		textLayout.setLayoutParams(new LinearLayout.LayoutParams(0,screenWidth*7/17,1.0f));
		textLayout.setOrientation(LinearLayout.VERTICAL);
		textLayout.setPadding(15, 0, 10, 5);
		TextView nameText = new TextView(LanlaviaItemListActivity.this);
		nameText.setTextColor(getResources().getColor(R.color.lanlavia_goodlist_word1));
		nameText.setTextSize(12.0f);
		nameText.setText(item.goodsName);
		nameText.setPadding(10, 0, 0, 0);
		nameText.setLines(2);
		nameText.setEllipsize(TruncateAt.END);
		nameText.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView marketPriceText = new TextView(LanlaviaItemListActivity.this);
		marketPriceText.setTextColor(getResources().getColor(R.color.lanlavia_goodlist_word2));
		marketPriceText.setTextSize(12.0f);
		marketPriceText.setPadding(10,0,0,0);
		marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		TextView price = new TextView(LanlaviaItemListActivity.this);
		price.setTextColor(getResources().getColor(R.color.lanlavia_goodlist_wordred));
		price.setTextSize(12.0f);
		// A salePrice of 0 shows the normal price; otherwise the lower of the two is shown, so
		// price 99 and salePrice 79 show 79.00.
		if(item.salePrice==0){
			price.setText("价格： ¥ "+getPriceString(item.price));
		}else{
			if(item.price<item.salePrice){
				price.setText("价格： ¥ "+getPriceString(item.price));
			}else{
				price.setText("价格 ： ¥ "+getPriceString(item.salePrice));
			}
		}
		price.setPadding(10, 10, 0, 0);
		textLayout.addView(nameText);
		textLayout.addView(price);

		result.addView(frame);
		result.addView(textLayout);

		// item is captured by the listener, so each row opens the detail screen for its own
		// goodsId.
		result.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LanlaviaItemListActivity.this,Lanlavia_Commodity_DisplayActivity.class);
				intent.putExtra("goodsId",item.goodsId);
				startActivity(intent);
			}
		});
		return result;
	}
	/**
	 * Pairs items two to a row, as mHandler does, using each item's medium image.
	 */
	private void setGridMode(){
		int index = itemList.size();
		for(int i =0;i<itemList.size();i+=2)
		{
			if(i%2==0){
				LinearLayout layout = new LinearLayout(LanlaviaItemListActivity.this);
				layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setPadding(0, 10, 0, 10);
				layout.addView(getGridView(itemList.get(i)));
				if(i<itemList.size()-1)
				{
					// Only the second item of each pair is recorded, under the row's starting
					// index.
					mList.add(itemList.get(i+1).imgM + "/" + i);
					layout.addView(getGridView(itemList.get(i+1)));
				}
				contentLayout.addView(layout);
			}
		}
	}
	
	/**
	 * Builds one grid cell: a square image with an optional badge, a one-line name, the price and
	 * a gray view at the bottom, and opens the detail screen on tap.
	 */
	private LinearLayout getGridView(LanlaviaGoods item)
	{
		LinearLayout result = new LinearLayout(LanlaviaItemListActivity.this);
		// Two cells fill the width: on a 480 screen each cell is 240 wide with a 220-pixel square
		// image and a 60-pixel badge.
		result.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/2, LayoutParams.WRAP_CONTENT));
		result.setOrientation(LinearLayout.VERTICAL);
		result.setPadding(10, 0, 10, 0);
		FrameLayout frame = new FrameLayout(LanlaviaItemListActivity.this);
		frame.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/2 - 20,screenWidth/2 - 20));
		ImageView iv = new ImageView(LanlaviaItemListActivity.this);
		iv.setLayoutParams(new FrameLayout.LayoutParams(screenWidth/2 - 20,screenWidth/2 - 20));
		iv.setTag(iv);
		myImageLoader.downLoad(item.imgM, iv, this);
		frame.addView(iv);
		if(item.isOnSale)
		{
			ImageView saleImageView = new ImageView(LanlaviaItemListActivity.this);
			saleImageView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth/8,screenWidth/8));
			saleImageView.setScaleType(ScaleType.FIT_XY);
			saleImageView.setImageResource(R.drawable.lanlavia_onsale_left);
			frame.addView(saleImageView);
		}
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(screenWidth/2 - 20, LayoutParams.WRAP_CONTENT);
		TextView nameText = new TextView(LanlaviaItemListActivity.this);
		nameText.setTextColor(getResources().getColor(R.color.lanlavia_goodlist_word1));
		nameText.setTextSize(12.0f);
		nameText.setText(item.goodsName);
		nameText.setPadding(0, 5, 0, 2);
		nameText.setLayoutParams(p);
		nameText.setLines(1);
		nameText.setEllipsize(TruncateAt.END);
		nameText.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView price = new TextView(LanlaviaItemListActivity.this);
		price.setTextColor(getResources().getColor(R.color.lanlavia_goodlist_wordred));
		price.setTextSize(12.0f);
		TextView marketPriceText = new TextView(LanlaviaItemListActivity.this);
		marketPriceText.setTextColor(getResources().getColor(R.color.lanlavia_goodlist_word2));
		marketPriceText.setTextSize(12.0f);
		marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		marketPriceText.setLayoutParams(p);
		marketPriceText.setGravity(Gravity.CENTER_HORIZONTAL);

		// The same price rule as getListView: 0 means no sale price, otherwise the lower value is
		// shown.
		if(item.salePrice==0){
			price.setText("价格： ¥ "+getPriceString(item.price));
		}else{
			if(item.price<item.salePrice){
				price.setText("价格 ： ¥ "+getPriceString(item.price));
			}else{
				price.setText("价格 ： ¥ "+getPriceString(item.salePrice));
			}
		}
		price.setPadding(0, 0, 0, 2);
		price.setLayoutParams(p);
		price.setGravity(Gravity.CENTER_HORIZONTAL);
		result.addView(frame);
		result.addView(nameText);
		result.addView(price);

		result.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LanlaviaItemListActivity.this,Lanlavia_Commodity_DisplayActivity.class);
				intent.putExtra("goodsId",item.goodsId);
				startActivity(intent);
			}
		});
		
		// Shares the 220-pixel-wide params of the text views and takes the gray color as its
		// background.
		View view = new View(LanlaviaItemListActivity.this);
		view.setLayoutParams(p);
		view.setBackgroundResource(R.color.gray);
		result.addView(view);
		return result;
	}
	private void setPicMode()
	{
		// The view is cleared again here, so setPicMode also works when called on its own.
		contentLayout.removeAllViews();
		contentLayout.invalidate();
		int index = itemList.size();
		for(int i = 0;i<itemList.size();i++)
		{
			LanlaviaGoods item = itemList.get(i);
			contentLayout.addView(getPicView(item));
		}
	}

	/**
	 * Builds one large card: a full-width square image with the name and price on a colored strip
	 * laid over its bottom, opening the detail screen on tap.
	 */
	private LinearLayout getPicView(LanlaviaGoods item)
	{
		LinearLayout result = new LinearLayout(LanlaviaItemListActivity.this);
		// The card is as tall as the screen is wide; 20 pixels of side padding leave an image of
		// screenWidth-40, for example 440 on a 480 screen.
		result.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
		result.setOrientation(LinearLayout.VERTICAL);
		result.setPadding(20, 10, 20, 10);

		FrameLayout frameLayout = new FrameLayout(LanlaviaItemListActivity.this);
		frameLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-40, screenWidth-40));

		ImageViewWithBorder iv = new ImageViewWithBorder(LanlaviaItemListActivity.this);
		iv.setScaleType(ScaleType.FIT_CENTER);
		// app.flag() chooses the image source: 0 loads imgL, 1 loads imageUrls, and any other
		// value starts no download, so only the background shows.
		if(app.flag() == 0)
		{
			iv.setTag(iv);
			myImageLoader.downLoad(item.imgL, iv, this);
		}
		else if(app.flag() == 1)
		{
			iv.setTag(iv);
			myImageLoader.downLoad(item.imageUrls, iv, this);
		}
		iv.setLayoutParams(new FrameLayout.LayoutParams(screenWidth-40, screenWidth-40));
		iv.setBackgroundResource(R.drawable.imageview_background);

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		FrameLayout frame = new FrameLayout(LanlaviaItemListActivity.this);
		// Gravity.BOTTOM pins the text strip to the bottom edge of the image's FrameLayout.
		frame.setLayoutParams(new FrameLayout.LayoutParams(screenWidth-40, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		LinearLayout textLayout = new LinearLayout(LanlaviaItemListActivity.this);
		textLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-40, LayoutParams.WRAP_CONTENT));
		textLayout.setBackgroundColor(getResources().getColor(R.color.lanlavia_goodlist_gridback));
		textLayout.setOrientation(LinearLayout.VERTICAL);
		textLayout.setPadding(10, 0, 0, 3);
		frame.addView(textLayout);

		TextView nameText = new TextView(LanlaviaItemListActivity.this);
		nameText.setTextColor(Color.WHITE);
		nameText.setTextSize(12.0f);
		nameText.setText(item.goodsName);
		nameText.setPadding(0, 5, 0, 2);
		nameText.setLayoutParams(p);
		nameText.setLines(1);
		nameText.setEllipsize(TruncateAt.END);
		nameText.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView marketPriceText = new TextView(LanlaviaItemListActivity.this);
		marketPriceText.setTextColor(getResources().getColor(R.color.lanlavia_goodlist_word3));
		marketPriceText.setTextSize(14.0f);
		marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		marketPriceText.setLayoutParams(p);
		marketPriceText.setGravity(Gravity.LEFT);

		TextView price = new TextView(LanlaviaItemListActivity.this);
		price.setTextColor(Color.RED);
		price.setTextSize(12.0f);
		
		// The same price rule as the list and grid views.
		if(item.salePrice==0){
			price.setText("价格： ¥ "+getPriceString(item.price));
		}else{
			if(item.price<item.salePrice){ 
				price.setText("价格 ： ¥ "+getPriceString(item.price));
			}else{
				price.setText("价格 ： ¥ "+getPriceString(item.salePrice));
			}
		}
		price.setPadding(0, 0, 0, 2);
		price.setLayoutParams(p);
		price.setGravity(Gravity.LEFT);
		textLayout.addView(nameText);
		textLayout.addView(price);

		frameLayout.addView(iv);
		frameLayout.addView(frame);

		result.addView(frameLayout);

		result.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LanlaviaItemListActivity.this,Lanlavia_Commodity_DisplayActivity.class);
				intent.putExtra("goodsId",item.goodsId);
				startActivity(intent);
			}
		});
		return result;
	}
	/**
	 * Formats a price with two decimal places and at least one integer digit and no grouping: 5
	 * gives "5.00", 0.5 gives "0.50", 1234.5 gives "1234.50".
	 */
	private String getPriceString(float price){
		String priceString = new String();

		DecimalFormat fnum = new DecimalFormat("##0.00");
		priceString = fnum.format(price);
	
		return priceString;
	}

	/**
	 * Only the back key is handled here; every other key is passed to the superclass.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// When the screen was opened from a push, back starts Lanlavia_Main_Activity before
			// finishing instead of only closing.
			if(isFromPush)
			{
				Intent intent = new Intent();
				intent.setClass(this,Lanlavia_Main_Activity.class);
				startActivity(intent);
				finish();
			}
			else
			{	
				finish();
			}
			// Returning true marks the back key as consumed, so the default back handling does not
			// also run.
			result = true;
		} else {
			result = super.onKeyUp(keyCode, event);
		}

		return result;
	}

	@Override
	public void onClick(View v)
	{
		// One dispatcher serves the views that had the activity set as their listener: the back
		// image, the keyword search button, the mode button and the top button.
		switch (v.getId())
		{
		case R.id.lanlavia_itemlist_backbutton:
			// The back image follows the same push rule as the back key in onKeyUp.
			if(isFromPush)
			{
				Intent intent = new Intent();
				intent.setClass(this,Lanlavia_Main_Activity.class);
				startActivity(intent);	
			}
			finish();
		break;
		// Reached only in the keyword layout, where the search button was given this listener; it
		// searches all goods with no category filter and redraws through mHandler message 4.
		case R.id.search_button:
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(titleTextView.getWindowToken(),0); //强制隐藏键盘
			contentLayout.removeAllViews();
			LinearLayout progressLayout = new LinearLayout(LanlaviaItemListActivity.this);
			progressLayout.setLayoutParams(new LayoutParams(15,15));
			progressLayout.setGravity(Gravity.CENTER);
			progressLayout.setPadding(0, 50, 0, 0);
			ProgressBar pb = new ProgressBar(LanlaviaItemListActivity.this);
			progressLayout.addView(pb);
			contentLayout.addView(progressLayout);
			contentLayout.invalidate();

			modeButton.setVisibility(View.VISIBLE);
			searcher.setVisibility(View.GONE);
			keyword = titleTextView.getText().toString();
			Thread thread = new Thread(){
				public void run() {
					super.run();
					itemList = LanlaviaUtils.getInstance().search(keyword,selectMode, 1,null);
					mHandler.sendEmptyMessage(4);
				};
			};
			thread.start();
		break;
		case R.id.lanlavia_itemlist_top_modebutton:
			// Each tap moves to the next mode in the cycle GRID to PIC to LIST to GRID, updating
			// ActivityName and the button icon to match.
			if(mode==LIST_MODE)
			{
				mode = GRID_MODE;
				ActivityName = "商品列表显示两列界面";
				modeButton.setImageResource(R.drawable.suolue);
			}
			else if(mode==GRID_MODE)
			{
				ActivityName = "商品列表大图界面";
				mode = PIC_MODE;
				modeButton.setImageResource(R.drawable.datu);
			}
			else if(mode==PIC_MODE)
			{
				ActivityName = "商品列表小图界面";
				mode = LIST_MODE;
				modeButton.setImageResource(R.drawable.qiehuan);
			}
			// Switching mode only redraws the items already in itemList; nothing is fetched.
			changeMode();
		break;
		case R.id.topbutton:
			// The scroll runs after two passes through the main thread's message queue, and the
			// top button is hidden once the view is at the top.
			scrollView.post(new Runnable() {

				@Override
				public void run() {
					scrollView.post(new Runnable() {

						@Override
						public void run() {
							scrollView.fullScroll(ScrollView.FOCUS_UP);
							top_Button.setVisibility(View.GONE);
						}
					});
				}
			});
		break;
    }
	}
	

	/**
	 * Shows the top button after a drag that leaves the view scrolled down, and asks for the next
	 * page when a drag ends at the bottom of the content.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{

		switch (event.getAction())
		{
		case MotionEvent.ACTION_MOVE:// 正在滑动
			// Only moves are counted; a tap with no move leaves index at 0 and the lift below is
			// ignored.
			index++;
			break;
		default:
			break;
		}
		// The count is reset on each qualifying lift, so the next drag starts again from 0.
		if (event.getAction() == MotionEvent.ACTION_UP && index > 0)
		{
			index = 0;
			View view = ((ScrollView)v).getChildAt(0);
			if (v.getScrollY() > 0)
			{
				top_Button.setVisibility(View.VISIBLE);
			}
			else
			{
				top_Button.setVisibility(View.GONE);
			}
			// The bottom is reached when the content height fits within scrollY plus the visible
			// height: content 2000 high, view 800 high and scrollY 1200 give 2000 <= 2000, so a
			// page is requested.
			if (view.getMeasuredHeight() <= v.getScrollY() + v.getHeight())
			{
				// Both guards are needed: setMore stops requests after a short page, and
				// loadingMore stops a second request while one is still running.
				if(setMore && !loadingMore)
				{
					loadingMore = true;
					getMore();
				}
			}
		}
		// Returning false lets the ScrollView go on handling the touch, so scrolling still works.
		return false;
	}

}
