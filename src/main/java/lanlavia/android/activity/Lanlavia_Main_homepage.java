/*
 * Builds the home screen as a vertical view. At the top is a search bar with a history popup;
 * below it is a pull-to-refresh area that loads home page data off the main thread. The
 * constructor runs CreateAction, then CreateTopLayout, then CreateContextLayout, but it starts no
 * load itself, so the owner must call AccessTodata. A load runs getData_V2 on a worker thread
 * under loadLock and posts the result to the Accessdata handler. That handler fills
 * homeContextView_V2 on success, or shows a reload view on failure. The caller's
 * CreateLayoutHandler gets 1 when a load starts and -1 when a load has been shown.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.qr_codescan.MipcaActivityCapture;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.LanlaviaSearchHistoryItem;
import lanlavia.android.data.HomePageData;
import lanlavia.android.data.HomePageData_V2;
import lanlavia.android.data.HomePageSize;
import lanlavia.android.data.utils.LanlaviaSearchHistoryUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.views.CustomDialog;
import lanlavia.android.views.homeContextView_V2;

import obneLio.MyScrollView;
import obneLio.PullToRefreshBase;
import obneLio.PullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;

/**
 * Children are added in a fixed order: the top bar, then the pull-to-refresh view, then the
 * data-null view, which is inflated lazily on the first load result.
 */
public class Lanlavia_Main_homepage extends LinearLayout {
	/**
	 * Used to inflate layouts, build views and start every activity this view opens.
	 */
	public Context context;

	// TopLayout
	public RelativeLayout lanlavia_HomePage_TopLayout;

	// ContextLayout
	public RelativeLayout lanlavia_HomePage_ContextLayout;
	public RelativeLayout lanlavia_HomePage_NoScrollContextLayout;

	private EditText seachValue;

	private ImageView lanlavia_homepage_barsearch, lanlavia_homepage_clearTextView,
			lanlavia_homepage_logo,lanlavia_homepage_code;

	/**
	 * Non-focusable popup that wraps historyLayout under the search field; its rows are rebuilt
	 * from stored history each time it opens.
	 */
	private PopupWindow pop;
	private ScrollView popScrollView;
	private LinearLayout historyLayout;
	private LinearLayout historyContextLayout;

	// 数据

	private HomePageData_V2 HomePageData_V2;
	/**
	 * Copy of the loaded data that the worker thread passes through the message; FillingItemList
	 * reads it on the handler's thread.
	 */
	private HomePageData_V2 fillingData;
	/**
	 * Held across both the fetch and the read of HomePageData_V2. A second refresh thread
	 * therefore cannot replace or null the field between them.
	 */
	private final Object loadLock = new Object();
	private HomePageData HomePageData;
	private CustomDialog.Builder builder;
	Dialog dialogshow;

	private boolean isPopFristShow;

	/**
	 * Supplied by the owner; it receives 1 when a load starts and -1 after loaded data has been
	 * shown.
	 */
	private Handler CreateLayoutHandler;
	ArrayList<LanlaviaSearchHistoryItem> historylist;
	private int dpvalue;
	/**
	 * Static, and also copied into AppOverallData.app, so the latest constructed instance sets it
	 * for both.
	 */
	public static AppApplication app;

	private SimpleDateFormat mDateFormat;
	private PullToRefreshScrollView mPullScrollView;
	private MyScrollView mScrollView;
	// 展示类
	private homeContextView_V2 homeContextView_V2;
	private InputMethodManager imm;

	/**
	 * CreateAction runs first so that Accessdata exists before anything can start a load.
	 * CreateTopLayout then runs before CreateContextLayout so the search bar sits above the scroll
	 * area in this vertical layout.
	 */
	public Lanlavia_Main_homepage(Context con, Handler _CreateLayoutHandler) {
		super(con);
		context = con;
		CreateLayoutHandler = _CreateLayoutHandler;
		// The cast requires the application object to be an AppApplication; any other type throws
		// ClassCastException here.
		app = (AppApplication) con.getApplicationContext();
		AppOverallData.app = app;
		app.setIsLoggedIn();
		imm = (InputMethodManager) context.getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		CreateAction();

		// 初始化顶部布局
		CreateTopLayout();

		CreateContextLayout();

	}

	/**
	 * intiListener must run before the setters below, because every listener field stays null
	 * until it has run.
	 */
	protected void CreateTopLayout() {

		intiListener();

		// 得到布局
		lanlavia_HomePage_TopLayout = (RelativeLayout) View.inflate(context,
				R.layout.hand_homepage_toplayout, null);
		// 设置顶部布局参数
		LinearLayout.LayoutParams lanlavia_HomePage_TopLayout_Params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, AppOverallData.getTopHeight());
		// 将属性放入顶布局参数
		lanlavia_HomePage_TopLayout.setLayoutParams(lanlavia_HomePage_TopLayout_Params);
		// 设置可获取焦点
		lanlavia_HomePage_TopLayout.setFocusable(true);
		// 将顶部布局放入主布局
		this.addView(lanlavia_HomePage_TopLayout);

		// The search field; its text drives the icon swap in the watcher, the history records and
		// the keyword sent to the item list.
		seachValue = (EditText) lanlavia_HomePage_TopLayout
				.findViewById(R.id.lanlavia_homepage_EditView);
		// 修改输入键盘的能点击的回车键显示

		seachValue.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		seachValue.setInputType(EditorInfo.TYPE_CLASS_TEXT);
		// 加入监听,
		seachValue.addTextChangedListener(lanlavia_home_SeachEditListener);

		// Runs for any action id. Non-blank text is saved to history with the current time and
		// then searched; blank text only shows a prompt. It returns true in both branches, so the
		// keyboard action is always consumed.
		seachValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (!v.getText().toString().equalsIgnoreCase("")) {
					LanlaviaSearchHistoryItem item = new LanlaviaSearchHistoryItem();
					item.date = new Date();
					item.content = seachValue.getText().toString();
					LanlaviaSearchHistoryUtils.getInstance(context)
							.addHistory(item);
					toItemListActivity(seachValue.getText().toString());
				}else{
					Toast.makeText(context,"请输入搜索关键字",100).show();
					
				}
				return true;
			}
		});

		seachValue.setOnClickListener(lanlavia_home_SeachValueClick);
		seachValue.setOnFocusChangeListener(lanlavia_home_seachValueOnFocus);

		// The watcher shows this icon only while the field holds text. Tapping it saves the text
		// to history and searches it, like the keyboard key.
		lanlavia_homepage_barsearch = (ImageView) lanlavia_HomePage_TopLayout
				.findViewById(R.id.lanlavia_home_searchiamge);
		lanlavia_homepage_barsearch.setOnClickListener(lanlavia_home_SeachButtonClick);

		lanlavia_homepage_code =  (ImageView) lanlavia_HomePage_TopLayout
				.findViewById(R.id.lanlavia_homepage_code);
		
		lanlavia_homepage_code.setOnClickListener(lanlavia_home_codeclick);
		
		// The logo opens the message box, or the login screen when no user is logged in. The
		// watcher hides it while text is entered.
		lanlavia_homepage_logo = (ImageView) lanlavia_HomePage_TopLayout
				.findViewById(R.id.lanlavia_homepage_logo);

		lanlavia_homepage_logo.setOnClickListener(lanlavia_home_messageclick);

		lanlavia_homepage_clearTextView = (ImageView) lanlavia_HomePage_TopLayout
				.findViewById(R.id.lanlavia_homepage_cleartextview);

		lanlavia_homepage_clearTextView.setOnClickListener(lanlavia_home_clearEditText);

		// getpopLayout has already run inside intiListener; this second call replaces
		// historyLayout and historyContextLayout, and the popup below wraps the newer pair.
		getpopLayout();

		// Size is 245 by 200 scaled by the dp factor; with a factor of 2 the popup is 490 by 400
		// pixels. Passing false keeps it unfocusable, so the edit field keeps the keyboard.
		pop = new PopupWindow(historyLayout, (int) (245 * AppOverallData
				.getDpValue()), (int) (200 * AppOverallData.getDpValue()),
				false);
		pop.setOutsideTouchable(true);
	}

	/**
	 * While the popup is open, the next touch that reaches this layout only hides the keyboard and
	 * closes the popup. It is consumed, so it never reaches the views underneath. Touches on the
	 * popup itself go to the popup's own window.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (pop.isShowing()) {
			imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
			pop.dismiss();
			return true;
		}
		return super.dispatchTouchEvent(ev);
	};

	/**
	 * Clearing the text fires the watcher, which brings the logo back and hides the search and
	 * clear icons.
	 */
	public void HidePpo() {
		seachValue.setText("");
		seachValue.clearFocus();
		pop.dismiss();
	}

	/**
	 * 初始化监听器
	 */
	private void intiListener() {
		// 添加对搜索框监听器
		lanlavia_home_SeachEditListener = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Driven by length only, so text made of spaces still counts as input and shows
				// the search and clear icons.
				if (s.length() > 0) {
					lanlavia_homepage_barsearch.setVisibility(View.VISIBLE);
					lanlavia_homepage_clearTextView.setVisibility(View.VISIBLE);
					lanlavia_homepage_logo.setVisibility(View.GONE);
				} else {
					lanlavia_homepage_barsearch.setVisibility(View.GONE);
					lanlavia_homepage_clearTextView.setVisibility(View.GONE);
					lanlavia_homepage_logo.setVisibility(View.VISIBLE);
				}
			}
		};

		// 搜索框点击历史记录弹框监听器

		lanlavia_home_SeachValueClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the popup on each tap. History is reloaded before each open so that rows
				// added since the last open appear.
				if (!pop.isShowing()) {
					intiHostyitem();
					pop.showAsDropDown(v);
				} else {
					pop.dismiss();
				}
			}
		};

		// 搜索框获取焦点显示历史记录弹框监听器

		lanlavia_home_seachValueOnFocus = new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (isPopFristShow) {
						isPopFristShow = true;
						intiHostyitem();
						pop.showAsDropDown(v);
					} else {
						isPopFristShow = false;
						pop.dismiss();
					}
				} else {
					pop.dismiss();
				}
			}
		};
		// 搜索按钮点击到搜索选择页面

		lanlavia_home_searchbuttonClick = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent searchIntent = new Intent(context,
						LanlaviaSearchActivity.class);
				context.startActivity(searchIntent);

			}
		};
		lanlavia_home_clearHistay = new OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		};

		// 搜索按钮点击
		lanlavia_home_SeachButtonClick = new OnClickListener() {

			@Override
			public void onClick(View v) {

				LanlaviaSearchHistoryItem item = new LanlaviaSearchHistoryItem();
				item.date = new Date();
				item.content = seachValue.getText().toString();
				LanlaviaSearchHistoryUtils.getInstance(context).addHistory(item);

				toItemListActivity(seachValue.getText().toString());
			}
		};

		lanlavia_home_codeclick = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent searchIntent = new Intent(context,MipcaActivityCapture.class);
				context.startActivity(searchIntent);
					
			}
		};
		
		
		// logo跳转消息盒子
		lanlavia_home_messageclick = new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Login state is checked on every tap rather than once, so a login made after
				// construction is honoured.
				if (app.isLoggedIn) {
					Intent intent = new Intent();

					intent.setClass(context,
							LanlaviaMessageBoxOptionsActivity.class);
					context.startActivity(intent);

				} else {
					Intent intent = new Intent();

					intent.setClass(context, Lanlavia_Login_Activity.class);
					context.startActivity(intent);

				}

			}
		};
		// ポップメニュー用のクリックリスナー。
		lanlavia_home_historyitemClick = new OnTouchListener() {

			// Highlights a history row while pressed and restores white on release or cancel. On
			// release it searches the row's tag, which getPopitemLayout sets to the record text;
			// no new history record is added. It returns true to receive the whole gesture.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					v.setBackgroundColor(Color.rgb(238, 238, 238));
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundColor(Color.WHITE);
					toItemListActivity(v.getTag().toString());
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundColor(Color.WHITE);
					break;
				}
				return true;
			}

		};
		
	

		lanlavia_home_clearEditText =  new OnClickListener() {
			@Override
			public void onClick(View v) {
				seachValue.setText("");
			}
		};
		
		
		// 清空历史记录
		getpopLayout();

		// The builder is set up once, and each release on the clear-history button creates a fresh
		// dialog from it. Clearing happens only in the positive button's handler.
		builder = new CustomDialog.Builder(context);
		builder.setMessage("亲，您确定清除历史记录");
		builder.setTitle("韩都衣舍");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears the stored records (and so the list fetched in intiHostyitem) and
						// removes the rows on screen.
						dialog.dismiss();
						LanlaviaSearchHistoryUtils.getInstance(context).clearHistory();
						historyContextLayout.removeAllViews();
						historyContextLayout.invalidate();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// Shows the confirmation dialog on ACTION_UP; the background only gives press feedback.
		lanlavia_home_clearHisTouch = new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					v.setBackgroundColor(Color.rgb(238, 238, 238));
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundColor(Color.WHITE);
					builder.create().show();

					break;
				case MotionEvent.ACTION_MOVE:
					v.setBackgroundColor(Color.WHITE);
					break;
				}
				return true;
			}

		};

	}

	private OnTouchListener lanlavia_home_clearHisTouch;
	private OnClickListener lanlavia_home_clearHistay;
	private OnClickListener lanlavia_home_SeachButtonClick,
			lanlavia_home_codeclick;
	private OnClickListener lanlavia_home_messageclick;
	private OnClickListener lanlavia_home_searchbuttonClick;
	private OnClickListener lanlavia_home_clearEditText;
	private OnTouchListener lanlavia_home_historyitemClick;
	private OnFocusChangeListener lanlavia_home_seachValueOnFocus;
	private OnClickListener lanlavia_home_SeachValueClick;
	private TextWatcher lanlavia_home_SeachEditListener;

	/**
	 * Same login branching as the logo listener, but the logged-in target is
	 * Hand_All_MessageActivity.
	 */
	public void showcartpage() {
		if (app.isLoggedIn) {
			Intent searchIntent = new Intent(context,
					Hand_All_MessageActivity.class);
			context.startActivity(searchIntent);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, Lanlavia_Login_Activity.class);
			context.startActivity(intent);
		}
	}

	private void longinJump() {
		Intent searchIntent = new Intent(context,
				Hand_All_MessageActivity.class);
		context.startActivity(searchIntent);
	}

	/**
	 * 点击弹出列表进入商品页
	 * 
	 * @param seachKey
	 */
	private void toItemListActivity(String seachKey) {

		// Closes the popup before starting the item list, so it is not left open over this screen.
		Intent intent = new Intent();
		intent.setClass(context, LanlaviaItemListActivity.class);
		Bundle bd = new Bundle();
		// LanlaviaItemListActivity reads the "action" and "keyword" extras; this path always sends
		// "search".
		bd.putString("action", "search");
		bd.putString("keyword", seachKey);
		intent.putExtras(bd);
		pop.dismiss();
		context.startActivity(intent);

	}

	/**
	 * 设置弹出搜索列表 历史记录样式
	 */
	@SuppressLint("NewApi")
	public void getpopLayout() {
		// Builds the nesting historyLayout, then popScrollView, then historyContextLayout;
		// intiHostyitem fills the innermost layout later.
		historyLayout = new LinearLayout(context);
		historyLayout.setLayoutParams(new LayoutParams(
				(int) (400 * AppOverallData.getDpValue()), (int) (300 * AppOverallData
						.getDpValue())));

		popScrollView = new ScrollView(context);
		popScrollView.setBackgroundResource(R.drawable.lanlavia_homepage_poplayout_bg);
		popScrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		popScrollView.setScrollBarStyle(8);
		LinearLayout.LayoutParams poplayoutparams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Left margin is 15 dp scaled; the other sides are zero.
		poplayoutparams.setMargins((int) (15 * AppOverallData.getDpValue()), 0,
				0, 0);
		popScrollView.setLayoutParams(poplayoutparams);
		historyLayout.addView(popScrollView);

		historyContextLayout = new LinearLayout(context);
		popScrollView.addView(historyContextLayout);
		// Uses FrameLayout parameters because the parent is a ScrollView, which lays out its child
		// as a FrameLayout.
		historyContextLayout.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		historyContextLayout.setOrientation(LinearLayout.VERTICAL);
		// Padding is in raw pixels, not scaled by the dp factor.
		historyContextLayout.setPadding(25, 15, 25, 25);
	}

	/**
	 * 动态填充历史记录弹框内容
	 */
	private void intiHostyitem() {
		// Returns quietly if getpopLayout has not run yet.
		if (historyContextLayout == null) {
			return;
		} else {
			// 清楚布局
			historyContextLayout.removeAllViews();
			historylist = LanlaviaSearchHistoryUtils.getInstance(context)
					.getHistoryRecords();
			if (historylist != null && historylist.size() > 0) {
				historyContextLayout.setVisibility(View.VISIBLE);
				// Walks from the end of the list to the start, so the last stored record becomes
				// the top row.
				for (int i = historylist.size() - 1; i >= 0; i--) {
					historyContextLayout.addView(getPopitemLayout(historylist
							.get(i)));
				}
				// The clear button is added only when history exists, so an empty history shows
				// neither rows nor button.
				Button bt = new Button(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						(int) (60 * AppOverallData.getDpValue()));
				lp.gravity = Gravity.CENTER;
				lp.topMargin = 40;
				bt.setLayoutParams(lp);
				bt.setGravity(Gravity.CENTER);
				bt.setBackgroundColor(Color.TRANSPARENT);

				historyContextLayout.setOrientation(LinearLayout.VERTICAL);

				bt.setText("清除历史记录");
				bt.setTextSize(14);
				bt.setTextColor(Color.rgb(166, 166, 166));
				historyContextLayout.addView(bt);
				bt.setOnTouchListener(lanlavia_home_clearHisTouch);
				// 添加清空按钮（点击清空历史记录）

			} else {
				// With no records the content is hidden, but the popup can still open showing only
				// its background.
				historyContextLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 对历史记录的item填充和点击方法
	 * 
	 * @param historyitem
	 * @return
	 */
	private TextView getPopitemLayout(LanlaviaSearchHistoryItem historyitem) {
		// Padding multiplies AppOverallData.dpvalue as an integer; with a dpvalue of 2 it gives 16
		// pixels left and right and 10 top and bottom.
		TextView itemtext = new TextView(context);
		itemtext.setText(historyitem.content);
		itemtext.setTextSize(18);
		itemtext.setPadding(8 * AppOverallData.dpvalue, 5
				* AppOverallData.dpvalue, 8 * AppOverallData.dpvalue,
				5 * AppOverallData.dpvalue);
		itemtext.setTag(historyitem.content);
		itemtext.setOnTouchListener(lanlavia_home_historyitemClick);
		return itemtext;
	}

	public View datanullview;
	public boolean isFristFill = true;
	public boolean AccessToData = false;
	public boolean AccessToDatasj = false;

	/**
	 * Always hides the reload view and reports 1 to the owner. A worker is started only while
	 * AccessToData is false; a successful fetch sets it true. Pull-to-refresh and the reload
	 * button reset it to false first, so they always reload.
	 */
	public void AccessTodata() {

		if (datanullview != null)
			datanullview.setVisibility(View.GONE);
		CreateLayoutHandler.sendEmptyMessage(1);
		if (!AccessToData) {

			refreshThread = new Thread() {
				@Override
				public void run() {
					super.run();
					HomePageData_V2 data;
					// The fetch and the read happen under one lock, so the value posted below is
					// the one this thread fetched.
					synchronized (loadLock) {
						AccessToDataAchieve();
						data = HomePageData_V2;
					}
					// what is 1 with the data, or -1 when the fetch left the field null, including
					// after a JSONException.
					Message msg = new Message();
					msg.obj = data;

					if (data != null) {
						msg.what = 1;
					} else {
						msg.what = -1;
					}
					Accessdata.sendMessage(msg);
				}
			};
			refreshThread.start();
		}
	}

	public void CreateAction() {
		if (null == AppOverallData.context) {
			AppOverallData.setContext(context);
		}
		HomePageSize.setSize();
		// A Handler with no arguments binds to the looper of the constructing thread, so this code
		// runs there rather than on the worker.
		Accessdata = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					fillingData = (HomePageData_V2) msg.obj;
					// Must run before FillingItemList, which calls datanullview.setVisibility
					// without a null check.
					CreateDataNullView();
					FillingItemList();
					isFristFill = false;

					// 通知系统数据刷新完成，隐藏刷新动画
					mPullScrollView.onPullDownRefreshComplete();
					setLastUpdateTime();
					CreateLayoutHandler.sendEmptyMessage(-1);
				} else {
					// On failure the reload view replaces the scroll area until the reload button
					// starts a new load.
					CreateDataNullView();
					mPullScrollView.setVisibility(GONE);
					datanullview.setVisibility(VISIBLE);

				}

			}
		};

	}

	/**
	 * Inflated and added only once, as the last child. The reload button resets AccessToData so
	 * that AccessTodata really starts a worker.
	 */
	private void CreateDataNullView() {
		if (datanullview == null) {
			mScrollView.setFillViewport(true);
			datanullview = View.inflate(context,
					R.layout.lanlavia_main_datanull_layout, null);
			datanullview.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			datanullview.findViewById(R.id.lanlavia_main_datanull_Reload)
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							AccessToData = false;
							AccessTodata();
						}
					});
			this.addView(datanullview);
		}

	}

	/**
	 * 异步访问数据
	 */
	protected Handler Accessdata;
	protected Thread refreshThread;

	/**
	 * Runs on the refresh thread while loadLock is held.
	 */
	public void AccessToDataAchieve() {
		getData_V2();
	}

	/**
	 * 主页数据
	 */
	public void getData() {
		try {
			if (HomePageData == null) {
				HomePageData = null;
			}
			HomePageData = LanlaviaUtils.getInstance().getHomePageData(context);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AccessToData = true;
	}

	/**
	 * 主页数据(V2)
	 */
	public void getData_V2() {
		// The field is cleared before the fetch. If the fetch throws, the field stays null and the
		// worker posts -1. AccessToData turns true only after a non-null result.
		try {
			if (HomePageData_V2 != null) {
				HomePageData_V2 = null;
			}
			HomePageData_V2 = LanlaviaUtils.getInstance().getHomePageData_V2(
					context);
			if (HomePageData_V2 != null) {
				AccessToData = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void CreateContextLayout() {
		// Label format is two-digit month-day, then hour and minute on a 24-hour clock.
		mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
		mPullScrollView = new PullToRefreshScrollView(context);
		mPullScrollView.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mScrollView = mPullScrollView.getRefreshableView();
		// Pull-to-refresh is turned off when Build.BRAND matches this value, ignoring case; on
		// such devices the reload view is the only way to reload.
		if(Build.BRAND.equalsIgnoreCase("Meizu")){
			mPullScrollView.setPullRefreshEnabled(false);
		}
		// 设置下拉监听
		mPullScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<MyScrollView> refreshView) {
						AccessToData = false;
						AccessTodata();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<MyScrollView> refreshView) {

					}
				});
		this.addView(mPullScrollView);
	}

	/**
	 * 填充主页Item
	 */
	public void FillingItemList() {
		// The first-show guide image appears only while the app's stored flag for this page key is
		// "0". It is marked as shown immediately, so it appears once.
		if (app.getPageFristShow("Lanlavia_Main_homepage").equalsIgnoreCase("0")) {
			Dialog dialogshow = new Dialog(context, R.style.mydialog);
			ImageView dialogImage = new ImageView(context);
			dialogImage.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			dialogImage.setBackgroundColor(Color.TRANSPARENT);
			dialogImage.setImageResource(R.drawable.gpointhomelong);
			dialogImage.setScaleType(ImageView.ScaleType.FIT_XY);
			dialogshow.setCancelable(true);
			dialogshow.setContentView(dialogImage);
			dialogImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialogshow.dismiss();
				}
			});
			dialogshow.show();
			app.setPageFristShow("Lanlavia_Main_homepage");
		}

		// The content view is created and added once, then refilled on later refreshes. A
		// ScrollView accepts only one direct child, so adding a second would throw.
		if (homeContextView_V2 != null) {
			datanullview.setVisibility(GONE);
			mPullScrollView.setVisibility(VISIBLE);
			homeContextView_V2.setContextLayout(fillingData);
		} else {
			datanullview.setVisibility(GONE);
			mPullScrollView.setVisibility(VISIBLE);
			homeContextView_V2 = new homeContextView_V2(context);
			homeContextView_V2.setContextLayout(fillingData);
			mScrollView.addView(homeContextView_V2);
		}

	}

	/**
	 * Stamps the current wall-clock time, so the label shows when the last load was shown, not
	 * when the data was fetched.
	 */
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullScrollView.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A time of 0 yields an empty label instead of a formatted epoch date.
		return (0 == time) ? "" : (mDateFormat.format(new Date(time)));
	}

}
