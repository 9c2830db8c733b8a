/*
 * Lets the user search goods by typing a keyword or by tapping a past search, and both paths open
 * LanlaviaItemListActivity with action "search" and that keyword. A typed keyword is saved through
 * LanlaviaSearchHistoryUtils before navigating. fillHistory copies the stored records newest-first
 * into historyContents, which backs historyAdapter. It runs when the views are built, after the
 * history is cleared, and in onRestart when the user comes back from the list.
 */
package lanlavia.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.data.LanlaviaSearchHistoryItem;
import lanlavia.android.data.utils.LanlaviaSearchHistoryUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 搜索页面：输入关键字或点击搜索历史，进入商品列表（action 为 search）
 */
public class LanlaviaSearchActivity extends Lanlavia_Base_Activity {

	private EditText inputEdit;
	private ListView historyListView;
	private TextView clearHistory;
	/**
	 * Shared by reference with historyAdapter, so it is cleared and refilled in place and the
	 * adapter only needs notifyDataSetChanged, not a new instance.
	 */
	private ArrayList<String> historyContents = new ArrayList<String>();
	private ArrayAdapter<String> historyAdapter;

	@Override
	protected void initPageView() {
		super.initPageView();
		ActivityName = "搜索页面";
		setContentView(R.layout.lanlavia_search_activity);
	}

	@Override
	protected void initViews() {
		super.initViews();
		findViewById(R.id.lanlavia_search_backbutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		inputEdit = (EditText) findViewById(R.id.inputEdit);
		inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A hardware Enter key sends both a down and an up event. Only the down event, or
				// a soft-keyboard action whose event is null, runs the search, so the keyword is
				// not saved and searched twice. Returning true consumes the action either way.
				if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
					return true;
				}
				String keyword = v.getText().toString();
				// Empty input only shows a hint: nothing is saved and no page opens.
				if (keyword.equalsIgnoreCase("")) {
					Toast.makeText(LanlaviaSearchActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
				} else {
					LanlaviaSearchHistoryItem item = new LanlaviaSearchHistoryItem();
					item.date = new Date();
					item.content = keyword;
					// Saved before navigating, so the entry is already stored when onRestart
					// refreshes the list on return.
					LanlaviaSearchHistoryUtils.getInstance(LanlaviaSearchActivity.this).addHistory(item);
					toItemListActivity(keyword);
				}
				return true;
			}
		});

		historyListView = (ListView) findViewById(R.id.MyListView);
		historyListView.setEmptyView(findViewById(R.id.hisview));
		historyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, historyContents);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes historyContents directly, because the adapter shows that list
				// in the same order.
				toItemListActivity(historyContents.get(position));
			}
		});

		clearHistory = (TextView) findViewById(R.id.lanlavia_histroy);
		clearHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LanlaviaSearchHistoryUtils.getInstance(LanlaviaSearchActivity.this).clearHistory();
				fillHistory();
			}
		});
		fillHistory();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从商品列表返回时刷新历史记录
		if (historyAdapter != null) {
			fillHistory();
		}
	}

	/**
	 * 最近的搜索显示在最上面
	 */
	private void fillHistory() {
		historyContents.clear();
		ArrayList<LanlaviaSearchHistoryItem> list = LanlaviaSearchHistoryUtils.getInstance(this).getHistoryRecords();
		// Records are read back to front: stored [a, b, c] is shown as c, b, a.
		for (int i = list.size() - 1; i >= 0; i--) {
			historyContents.add(list.get(i).content);
		}
		historyAdapter.notifyDataSetChanged();
		// The empty view set on the list covers the no-history case, so the clear link is hidden
		// instead of offering to clear nothing.
		clearHistory.setVisibility(historyContents.size() > 0 ? View.VISIBLE : View.GONE);
	}

	private void toItemListActivity(String keyword) {
		Intent intent = new Intent();
		intent.setClass(this, LanlaviaItemListActivity.class);
		Bundle bd = new Bundle();
		bd.putString("action", "search");
		bd.putString("keyword", keyword);
		intent.putExtras(bd);
		startActivity(intent);
	}
}
