/*
 * Shows the user's favourites in a pull-to-refresh list under a red title bar with a back button
 * and a centred title. The overridden initData, initPageView and initViews hooks load the
 * favourite items from LanlaviaUtils, set the layout with its bar, and bind the list. A pull-down
 * refresh reruns initData on a background thread and posts to RefreshTodata, which rebuilds the
 * list through initViews on the activity's thread and closes the refresh header. Tapping a row
 * opens the commodity display screen with that item's id.
 */
package lanlavia.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.app.utils.MyFavoritesListAdapter;
import lanlavia.android.app.utils.lanlaviaOrderListAdapter;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.FavouriteItem;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.views.PullDownListView;

import java.util.ArrayList;

public class Lanlavia_Main_FavoritesActivity extends Lanlavia_Base_Activity {

	LinearLayout lanlavia_Favorites_titleview, lanlavia_Favorites_contextview;
	AppApplication app;
	private ExpandableListView lanlavia_Favorites_itemListView;
	private lanlaviaOrderListAdapter lanlavia_Favorites_itemListViewadapter;
	private LinearLayout contentLayout;
	private int kindCode = 0;
	private String kind;

	ArrayList<FavouriteItem> list;

	public RelativeLayout lanlavia_HomePage_TopLayout;
	protected float topTextSize = 18;
	private PullDownListView mPullDownView;
	private MyFavoritesListAdapter MyFavoritesListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initData() {
		super.initData();
		ActivityName = "我的收藏界面";
		app = (AppApplication) getApplication();
		// The list is replaced on every call, including refreshes; the adapter built afterwards in
		// CreateContextLayout takes the new list.
		list = LanlaviaUtils.getInstance().getFavouriteItems();
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.lanlavia_favoritesview_layout);
		lanlavia_Favorites_titleview = (LinearLayout) findViewById(R.id.lanlavia_Favorites_titleview);
		setTopbar();
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Each call, including the one after a refresh, builds a new adapter and new listeners
		// from the current list.
		CreateContextLayout();
	}

	/**
	 * 加载页面许要用到的子布局
	 */
	public void CreateContextLayout() {
		mPullDownView = (PullDownListView) findViewById(R.id.FavoritesPullDownView);
		mPullDownView.setRefreshListioner(new PullDownListView.OnRefreshListioner() {

			@Override
			public void onRefresh() {
				// Loading runs off the UI thread; view updates wait for RefreshTodata, which
				// handles them on the thread that created the activity.
				refreshThread = new Thread() {
					public void run() {
						super.run();
						initData();
						RefreshTodata.sendEmptyMessage(0);
					}
				};
				refreshThread.start();
			}

			@Override
			public void onLoadMore() {

			}
		});
		mPullDownView.setMore(false);
		MyFavoritesListAdapter = new MyFavoritesListAdapter(this, list);
		MyFavoritesListAdapter.fillingview();
		mPullDownView.mListView.setAdapter(MyFavoritesListAdapter);
		mPullDownView.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Example: the first favourite sits at position 1, so items.get(0) supplies the
				// goodsId sent to the commodity screen.
				Intent intent = new Intent();
				intent.setClass(Lanlavia_Main_FavoritesActivity.this, Lanlavia_Commodity_DisplayActivity.class);
				// 列表首行为下拉刷新的头部，故下标减一
				intent.putExtra("goodsId", MyFavoritesListAdapter.items.get(position - 1).itemId);
				startActivity(intent);
			}
		});
	}

	/**
	 * Created with the activity, so handleMessage runs on its thread, where rebuilding views is
	 * allowed.
	 */
	public Handler RefreshTodata = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initViews();
			// Closes the refresh header only after the new adapter is bound, so the list does not
			// briefly show stale rows.
			mPullDownView.onRefreshComplete();
		}
	};

	/**
	 * Builds the same bar as the page base: its height comes from AppOverallData.getTopHeight and
	 * it uses the same red. The back button is a square of that height pinned to the left.
	 */
	private void setTopbar() {
		lanlavia_HomePage_TopLayout = new RelativeLayout(this);
		// 设置页面基本布局的参数及背景色
		android.widget.LinearLayout.LayoutParams lanlavia_HomePage_TopLayout_Params = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT, AppOverallData.getTopHeight());
		lanlavia_HomePage_TopLayout.setLayoutParams(lanlavia_HomePage_TopLayout_Params);
		lanlavia_HomePage_TopLayout.setBackgroundColor(Color.rgb(200, 10, 40));
		lanlavia_Favorites_titleview.addView(lanlavia_HomePage_TopLayout);

		ImageView lanlavia_home_back = new ImageView(this);
		RelativeLayout.LayoutParams searchbuttonParams = new RelativeLayout.LayoutParams(AppOverallData.getTopHeight(),
				AppOverallData.getTopHeight());
		searchbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lanlavia_home_back.setLayoutParams(searchbuttonParams);
		lanlavia_home_back.setBackgroundResource(R.drawable.lanlavia_image_back);
		lanlavia_home_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Closes this screen and returns to the previous one.
				thisfinish();
			}
		});
		lanlavia_HomePage_TopLayout.addView(lanlavia_home_back);

		TextView topbartitle = new TextView(this);
		topbartitle.setText("我的收藏");
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(topTextSize);
		RelativeLayout.LayoutParams topbartitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topbartitle.setLayoutParams(topbartitleParams);
		lanlavia_HomePage_TopLayout.addView(topbartitle);

	}

	private void thisfinish() {

		finish();

	}
}
