/*
 * Shows the user's saved receiver addresses in a list and lets them add, edit, delete or mark one
 * as default. When the intent extra "cans" is 1, it also works as a picker that returns the chosen
 * address. initViews builds the adapter from the list loaded in initData, so initData must run
 * first. Add and edit open LanlaviaAddReceiverActivity with request code 2. Default and delete run
 * a LanlaviaUtils call on a background thread and report back through refreshHandler or
 * failHandler.
 */
package lanlavia.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.data.LanlaviaReceiver;
import lanlavia.android.data.utils.LanlaviaUtils;

import java.util.ArrayList;

import myaddress.ListItemClickHelp;
import myaddress.myAddressAdapter;

public class LanlaviaMyAddressActivity extends ShopBaseActivity implements View.OnClickListener, ListItemClickHelp{
	LinearLayout contentLayout;
	Button editButton;
	Button delButton;
	Button defaultButton;
	ListView listView;
	ImageView iv;
	CheckedTextView check;
	Dialog delDialog;
	Dialog setDefaultDialog;
	TextView tv;
	myAddressAdapter ma;
	ArrayList<RadioButton> checkList;
	Context context;
	TextView edit;
	TextView delete;
	ArrayList<LanlaviaReceiver> list;
	/**
	 * Index of the row last clicked; it is read again from the adapter just before the picked
	 * address is returned.
	 */
	int positionn = 0;
	/**
	 * Holds the "cans" extra; a missing extra gives 0. Only the value 1 shows the confirm button.
	 */
	int showPage=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initData() {
		super.initData();
		ActivityName="地址管理界面";
		list = LanlaviaUtils.getInstance().getReceiverList(this);
		showPage=getIntent().getIntExtra("cans",0);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setContentView(R.layout.lanlavia_myaddress_activity);
		dia.cancel();
		ImageView backButton = (ImageView) findViewById(R.id.lanlavia_address_backbutton);
		// Pressing highlights the button and releasing clears the highlight and finishes the
		// activity, while cancel only clears it. Returning true consumes every event, so the rest
		// of the gesture keeps arriving here.
		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					backButton.setBackgroundResource(R.drawable.comment_top_backbutton_back);
					break;
				case MotionEvent.ACTION_UP:
					backButton.setBackgroundDrawable(null);
					finish();
					break;
				case MotionEvent.ACTION_CANCEL:
					backButton.setBackgroundDrawable(null);
					break;
				default:
					break;
				}
				return true;
			}
		});
		// The size is scaled from a 480-pixel-wide base: with screenWidth 720 it becomes
		// 720*70/480 = 105 pixels square.
		backButton.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth * 70 / 480, screenWidth * 70 / 480));
		backButton.setPadding(5, 5, 5, 5);
		backButton.setScaleType(ImageView.ScaleType.FIT_XY);

		Button insertButton = (Button) findViewById(R.id.add);
		insertButton.setOnClickListener(this);

		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.lanlavia_myaddress_titlelayout);
		titleLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				screenWidth * 70 / 480));

		contentLayout = (LinearLayout) findViewById(R.id.lanlavia_myaddress_contentlayout);

		listView=(ListView)findViewById(R.id.mylistView);
		listView.setDividerHeight(0);

		// The activity is passed as the ListItemClickHelp, so the widgets inside each row call
		// back into onClick(item, widget, position, which).
		ma=new myAddressAdapter(this, list, this);
		// 默认地址排在首位，按其receiverId标出
		if(list.size()>0&&list.get(0).isDefault){
			// Integer.parseInt throws NumberFormatException if receiverId is not a plain integer.
			ma.setSelectedItem(Integer.parseInt(list.get(0).receiverId));
		}
		System.out.println(ma);
		listView.setItemsCanFocus(false);

		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(ma);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Stores the clicked index in the adapter and redraws the rows; the confirm button
				// reads the same index back with getDposition.
				ma.setDposition(position);
				ma.notifyDataSetChanged();
				positionn=position;

			}
		});
		// Gives the ListView the full height of all its rows, so it must run after setAdapter or
		// the adapter would be null and nothing would change.
		setListViewHeightBasedOnChildren(listView);
		if(showPage==1){
			Button button1=(Button) findViewById(R.id.addok);
			button1.setVisibility(View.VISIBLE);
			button1.setTextColor(Color.WHITE);
			button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_blue));
			button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bd = new Bundle();
					ma.notifyDataSetChanged();
					list=ma.getList();
					// The index comes from the adapter, set at the last row click (0 = the first,
					// default address). list must hold an entry at that index.
					if (list.isEmpty()) {
						Toast.makeText(LanlaviaMyAddressActivity.this, "暂无地址，请先添加地址", Toast.LENGTH_SHORT).show();
						return;
					}
					positionn = ma.getDposition();
					LanlaviaReceiver dizhi = list.get(positionn);
					bd.putSerializable("dizhi", dizhi);
					setResult(RESULT_OK, getIntent().putExtras(bd));
					finish();
					finish();
				}
			});
		}
	}	
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This checks the result code, not the request code, so only a child screen that finishes
		// with result 2 reloads the list.
		if (resultCode == 2) {
			refresh();
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.add:
			intent.setClass(this, LanlaviaAddReceiverActivity.class);
			startActivityForResult(intent, 2);
			break;

		}
	}

	/**
	 * 地址条目里的控件：单选按钮设为默认地址，编辑进入修改页面，删除删掉该地址
	 */
	@Override
	public void onClick(View item, View widget, int position, int which) {
		// The receiver is captured as final, so the dialog callbacks act on the row that was
		// tapped even if list is replaced before the user confirms.
		final LanlaviaReceiver receiver = list.get(position);
		switch (which) {
		case R.id.rbutton:
			setDefaultDialog = new AlertDialog.Builder(this).setTitle("设为默认地址")
					.setMessage("是否将该地址设为默认地址")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int w) {
							changeReceiver(receiver.receiverId, true);
						}
					}).setNegativeButton("取消", null).create();
			setDefaultDialog.show();
			break;
		case R.id.edits:
			Intent intent = new Intent(this, LanlaviaAddReceiverActivity.class);
			// The same Serializable receiver object that the confirm button returns is handed to
			// the add screen here.
			intent.putExtra("receiver", receiver);
			startActivityForResult(intent, 2);
			break;
		case R.id.dropAddr:
			delDialog = new AlertDialog.Builder(this).setTitle("删除地址")
					.setMessage("是否删除该地址")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int w) {
							changeReceiver(receiver.receiverId, false);
						}
					}).setNegativeButton("取消", null).create();
			delDialog.show();
			break;
		}
	}

	/** 设为默认或删除，成功后重新加载列表 */
	private void changeReceiver(final String receiverId, final boolean setDefault) {
		// The LanlaviaUtils call runs off the UI thread. Its outcome goes back through a handler
		// because toasts and views must be used on the thread that owns them.
		new Thread() {
			@Override
			public void run() {
				boolean ok = setDefault ? LanlaviaUtils.getInstance().setDefaultReceiver(receiverId)
						: LanlaviaUtils.getInstance().deleteReceiver(receiverId);
				if (ok) {
					refreshHandler.sendEmptyMessage(0);
				} else {
					failHandler.sendEmptyMessage(0);
				}
			}
		}.start();
	}

	/**
	 * This Handler is built during construction of the activity, so it is bound to that thread's
	 * looper and shows its toast there, whichever thread sends the message.
	 */
	Handler failHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			Toast.makeText(LanlaviaMyAddressActivity.this, "操作失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Measures every row, adds the heights together and fixes the ListView to that total. For
	 * example, 3 rows of 100 pixels with the divider height of 0 set in initViews give a height of
	 * 300. If the adapter is null, the height is left unchanged.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalheight = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) {
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(50, 50);
				totalheight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Dividers sit only between rows, hence count minus one. With an empty adapter this
			// term is the divider height times -1, which is 0 here.
			params.height = totalheight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1 ));
			listView.setLayoutParams(params);
		}
	}
}
