/*
 * Shows an after-sales screen with three tabs. The first lets the user pick an order and apply for
 * a return or exchange on its goods, the second lists orders that already have a return or
 * exchange, and the third hosts an OrderExpansionView with pull-up paging. Data for the first two
 * tabs comes from a ChangeOrderTotal read in initData, so initData must run before initViews
 * builds those tabs. Network work, such as fetching an order's detail or cancelling a request,
 * runs on plain worker threads that store results in fields and post what-codes to Handlers, which
 * update views or show a failure dialog. Applying starts another activity with request code 0, and
 * a successful result triggers a reload through refreshHandler.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.ItemToChange;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.shopdata.ChangeOrderTotal;
import lanlavia.android.shopdata.ChangeOrderTotal.OrderChangedBrief;
import lanlavia.android.shopdata.ItemChanged;
import lanlavia.android.shopdata.OrderChanged;
import lanlavia.android.views.OrderExpansionView;

import obneLio.MyScrollView;
import obneLio.PullToRefreshBase;
import obneLio.PullToRefreshBase.OnRefreshListener;
import obneLio.PullToRefreshScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Tab index i, from 0 to 2, ties taglist.get(i), layoutlist.get(i) and the view tag set on each
 * tab together; only one layout is visible at a time.
 */
public class LanlaviaMyReturnActivity extends Lanlavia_Base_Activity {
	private TextView tag1, tag2, tag3;
	private List<TextView> taglist;
	private LinearLayout layout1, layout2, layout3;
	private List<LinearLayout> layoutlist;
	/**
	 * Background of the selected tab; unselected tabs get a white background and gray text.
	 */
	private int colortagselect = Color.rgb(200, 10, 40);
	private ChangeOrderTotal total;
	/**
	 * Holds a prompt at position 0 followed by the order ids that can still be returned or
	 * exchanged, so spinner position p maps to orderToChangeList.get(p).
	 */
	private ArrayList<String> orderToChangeList;
	private Spinner sp;
	/**
	 * Written by the detail-fetching worker thread and read by getDetailHandler once the message
	 * that thread posts arrives, so the handler sees the result of the latest fetch.
	 */
	private ArrayList<OrderChanged> orderDetail;
	private ArrayList<ChangeOrderTotal.OrderChangedBrief> orderChangedList;
	/**
	 * Set on the worker thread to the id picked in the spinner.
	 */
	private String orderId;
	private LinearLayout ordersLayout;
	private ProgressDialog pd;
	private OrderExpansionView OrderExpansionView;
	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;
	/**
	 * True until the third tab is first opened; intiLayout3 then runs once, so later clicks on
	 * that tab only switch visibility.
	 */
	private boolean lyaout3isInit = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		ActivityName = "我的售后界面";
		// When total.orderIdList is non-null, orderToChangeList is that same list object, so the
		// prompt inserted below also lands in total's list.
		total = LanlaviaShoppingUtils.getInstance().getChangeTotal();
		orderToChangeList = total.orderIdList;
		if (orderToChangeList == null) {
			orderToChangeList = new ArrayList<String>();
		}
		// The prompt takes index 0, so n order ids become n+1 spinner rows; for example one id
		// gives size 2, which is why intiLayout1 needs size() > 1 to find any real order.
		orderToChangeList.add(0, "请选择要查看的订单");
		orderChangedList = total.orderChangedList;
	}

	@Override
	protected void initPageView() {
		titleName = "我的订单";
		setContentView(R.layout.lanlavia_myreturn_activity);
		lanlavia_titleview = (LinearLayout) this
				.findViewById(R.id.lanlavia_myreturn_titlelayout);
		super.setOnBackButtonListener(new OnBackButtonListener() {

			@Override
			public void OnBackButton() {
				FinishThis();
			}
		});
		tag1 = (TextView) this.findViewById(R.id.lanlavia_return_returnTab1);
		// Tags 0, 1 and 2 are read back in tagClickListener as the index passed to showTagLayout,
		// so they must match the order of taglist and layoutlist below.
		tag1.setTag(0);
		tag1.setOnClickListener(tagClickListener);
		tag2 = (TextView) this.findViewById(R.id.lanlavia_return_returnTab2);
		tag2.setTag(1);
		tag2.setOnClickListener(tagClickListener);
		tag3 = (TextView) this.findViewById(R.id.lanlavia_return_returnTab3);
		tag3.setTag(2);
		tag3.setOnClickListener(tagClickListener);
		taglist = new ArrayList<TextView>();
		taglist.add(tag1);
		taglist.add(tag2);
		taglist.add(tag3);
		layout1 = (LinearLayout) this.findViewById(R.id.lanlavia_return_layout1);
		layout2 = (LinearLayout) this.findViewById(R.id.lanlavia_return_layout2);
		layout3 = (LinearLayout) this.findViewById(R.id.lanlavia_return_layout3);
		layoutlist = new ArrayList<LinearLayout>();
		layoutlist.add(layout1);
		layoutlist.add(layout2);
		layoutlist.add(layout3);
		// Created once and reused: intiLayout1 adds it under the spinner, and getDetailHandler
		// clears and refills it each time an order's detail arrives.
		ordersLayout = new LinearLayout(this);
		ordersLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		ordersLayout.setOrientation(LinearLayout.VERTICAL);
		layout1.setPadding(15, 2, 15, 2);
		layout2.setPadding(15, 2, 15, 2);
		layout3.setPadding(15, 2, 15, 2);
		super.supersetTopbar();
	}

	/**
	 * Closes the screen without setting a result, unlike FinishThis(int).
	 */
	private void FinishThis() {
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the one both apply buttons in getView1 use, so only those screens
		// returning RESULT_OK post message 0 to refreshHandler.
		super.onActivityResult(requestCode, resultCode, data);
		// 申请换货、退货提交成功后重新加载，显示新的退换单
		if (requestCode == 0 && resultCode == RESULT_OK)
			refreshHandler.sendEmptyMessage(0);
	}

	/**
	 * Walks all three indexes. For index 2, tag3 gets the red background and white text and
	 * layout3 becomes VISIBLE, while layout1 and layout2 become GONE so they take no space. An
	 * index outside 0 to 2 hides every layout.
	 */
	private void showTagLayout(int index) {
		for (int i = 0; i < 3; i++) {
			if (i == index) {
				TextView changetag = taglist.get(i);
				changetag.setBackgroundColor(colortagselect);
				changetag.setTextColor(Color.WHITE);
				layoutlist.get(i).setVisibility(View.VISIBLE);
			} else {
				TextView changetag = taglist.get(i);
				changetag.setBackgroundColor(Color.WHITE);
				changetag.setTextColor(Color.GRAY);
				layoutlist.get(i).setVisibility(View.GONE);
			}
		}
	}

	private OnClickListener tagClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag was stored as an int in initPageView and comes back boxed, so this cast
			// holds only for the three tab views.
			int tagindex = (Integer) v.getTag();
			showTagLayout(tagindex);
			// The flag is cleared before building so that a second click does not build the third
			// tab again.
			if (tagindex == 2 && lyaout3isInit) {
				lyaout3isInit = false;
				intiLayout3();
			}
		}
	};

	@Override
	protected void initViews() {
		super.initViews();
		// One ProgressDialog is shared by the spinner's detail fetch and both cancel actions;
		// getDetailHandler, errorHandler and the cancel threads dismiss it.
		pd = new ProgressDialog(this);
		pd.setTitle("正在处理");
		// The first tab is visible at start. The first and second tabs are built now, while the
		// third waits for its first click.
		showTagLayout(0);
		intiLayout1();
		intiLayout2();
	}

	private void intiLayout1() {
		// Clears earlier content so a repeated call does not stack a second spinner or notice.
		layout1.removeAllViews();
		if (orderToChangeList != null && orderToChangeList.size() > 1) {
			sp = new Spinner(LanlaviaMyReturnActivity.this);

			ArrayAdapter<String> deliverAdpater = new ArrayAdapter<String>(
					LanlaviaMyReturnActivity.this,
					android.R.layout.simple_spinner_item, orderToChangeList);
			deliverAdpater
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp.setAdapter(deliverAdpater);
			sp.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Position 0 is the prompt row. Ignoring it also skips the selection callback
					// a Spinner makes for its first row when it is laid out, so no fetch starts
					// before the user picks an order.
					if (position != 0) {
						final int index = position;
						pd.show();
						Thread getDetailThread = new Thread() {

							@Override
							public void run() {
								super.run();
								// The id is read by index on the worker thread; position was
								// copied into a final local so the anonymous thread can capture
								// it.
								orderId = orderToChangeList.get(index);
								orderDetail = LanlaviaShoppingUtils.getInstance()
										.getChangeOrderDetail(orderId);
								// A null or empty detail list counts as failure and shows the
								// detail-fetch error through errorHandler code 1.
								if (orderDetail != null
										&& orderDetail.size() > 0) {
									getDetailHandler.sendEmptyMessage(0);
								} else {
									errorHandler.sendEmptyMessage(1);
								}
							}

						};
						getDetailThread.start();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			layout1.addView(sp);
			layout1.addView(ordersLayout);
		} else {
			TextView tv = new TextView(LanlaviaMyReturnActivity.this);
			tv.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(20);
			tv.setText("当前无可退换货订单");
			tv.setTextColor(Color.BLACK);
			layout1.addView(tv);
		}
	}

	private Handler getDetailHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			pd.dismiss();
			// Old rows are removed first, so picking another order replaces the list below the
			// spinner rather than appending to it.
			ordersLayout.removeAllViews();
			// Re-checks the shared field here, on the handler's thread, after the worker has
			// written it.
			if (orderDetail != null && orderDetail.size() > 0) {
				for (int i = 0; i < orderDetail.size(); i++) {
					ordersLayout.addView(getView1(orderDetail.get(i)));
				}
			} else {
				return;
			}
		}
	};

	/**
	 * Builds one card per OrderChanged. It has a gray title with the goods name, lines for tags,
	 * amount and free amount, apply buttons when some quantity is still free, and one block per
	 * existing request in itemChangedList.
	 */
	private LinearLayout getView1(final OrderChanged order) {
		LinearLayout result = new LinearLayout(LanlaviaMyReturnActivity.this);
		result.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		result.setPadding(5, 10, 5, 5);
		result.setOrientation(LinearLayout.VERTICAL);
		// 显示订单名称
		LinearLayout.LayoutParams orderNameTextViewLayoutParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 1);
		LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout titleLayout = new LinearLayout(LanlaviaMyReturnActivity.this);
		titleLayout.setLayoutParams(titleLayoutParams);
		titleLayout.setBackgroundColor(Color.GRAY);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView orderNameText = new TextView(LanlaviaMyReturnActivity.this);
		orderNameText.setText(order.goodsName);
		orderNameText.setTextColor(Color.WHITE);
		orderNameText.setTextSize(14);
		orderNameText.setGravity(Gravity.LEFT);
		orderNameText.setPadding(15, 5, 5, 5);
		orderNameText.setLayoutParams(orderNameTextViewLayoutParams);
		titleLayout.addView(orderNameText);
		result.addView(titleLayout);
		// 显示商品标签
		TextView tagsText = new TextView(LanlaviaMyReturnActivity.this);
		tagsText.setText(order.tags);
		tagsText.setTextColor(Color.BLACK);
		tagsText.setTextSize(14);
		tagsText.setGravity(Gravity.LEFT);
		tagsText.setPadding(15, 5, 5, 5);
		tagsText.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		result.addView(tagsText);
		// 显示商品数量
		TextView amountText = new TextView(LanlaviaMyReturnActivity.this);
		amountText.setText("数量：" + order.amount);
		amountText.setTextColor(Color.BLACK);
		amountText.setTextSize(14);
		amountText.setGravity(Gravity.LEFT);
		amountText.setPadding(15, 5, 5, 5);
		amountText.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		result.addView(amountText);
		// 显示可退换数量
		TextView freeAmountText = new TextView(LanlaviaMyReturnActivity.this);
		freeAmountText.setText("可退换数量：" + order.freeAmount);
		freeAmountText.setTextColor(Color.BLACK);
		freeAmountText.setTextSize(14);
		freeAmountText.setGravity(Gravity.LEFT);
		freeAmountText.setPadding(15, 5, 5, 5);
		freeAmountText.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		result.addView(freeAmountText);
		// 显示申请换货和申请退货的按钮
		if (order.freeAmount > 0) {
			LinearLayout buttonLayout = new LinearLayout(
					LanlaviaMyReturnActivity.this);
			LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			buttonLayout.setLayoutParams(buttonLayoutParams);
			buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
			buttonLayout.setGravity(Gravity.CENTER);
			// With screenWidth 720, each button is 240 by 80 pixels and the spacer below is 120
			// wide, so the centred row takes 600 of the 720 pixels.
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					screenWidth / 3, screenWidth / 9);
			Button changeButton = new Button(LanlaviaMyReturnActivity.this);
			changeButton.setTextColor(Color.WHITE);
			changeButton.setBackgroundResource(R.drawable.button_blue);
			changeButton.setText("申请换货");
			changeButton.setTextSize(14);
			changeButton.setLayoutParams(buttonParams);
			changeButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ItemToChange params = new ItemToChange();
					params.goodsId = order.goodsId;
					params.goodsName = order.goodsName;
					// The request is prefilled with the whole free amount, not the ordered amount.
					params.amount = order.freeAmount;
					params.price = order.price;
					params.tags = order.tags;
					params.productId = order.productId;
					Intent intent = new Intent();
					intent.setClass(LanlaviaMyReturnActivity.this,
							LanlaviaApplyChangeActivity.class);
					Bundle bd = new Bundle();
					bd.putString("OrderId", order.orderId);
					bd.putSerializable("Item", params);
					intent.putExtras(bd);
					// onActivityResult checks for request code 0 before reloading, and the return
					// button below uses the same code.
					LanlaviaMyReturnActivity.this.startActivityForResult(intent, 0);
				}
			});

			View space = new View(LanlaviaMyReturnActivity.this);
			space.setLayoutParams(new LinearLayout.LayoutParams(
					screenWidth / 6, screenWidth / 9));

			Button returnButton = new Button(LanlaviaMyReturnActivity.this);
			returnButton.setTextColor(Color.WHITE);
			returnButton.setBackgroundResource(R.drawable.button_blue);
			returnButton.setText("申请退货");
			returnButton.setTextSize(14);
			returnButton.setLayoutParams(new LinearLayout.LayoutParams(
					screenWidth / 3, screenWidth / 9));
			returnButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ItemToChange params = new ItemToChange();
					params.goodsId = order.goodsId;
					params.goodsName = order.goodsName;
					params.amount = order.freeAmount;
					params.price = order.price;
					params.tags = order.tags;
					params.productId = order.productId;
					Intent intent = new Intent();
					intent.setClass(LanlaviaMyReturnActivity.this,
							LanlaviaApplyReturnActivity.class);
					Bundle bd = new Bundle();
					bd.putString("OrderId", order.orderId);
					bd.putSerializable("Item", params);
					intent.putExtras(bd);
					LanlaviaMyReturnActivity.this.startActivityForResult(intent, 0);
				}
			});
			buttonLayout.addView(changeButton);
			buttonLayout.addView(space);
			buttonLayout.addView(returnButton);
			result.addView(buttonLayout);
		}
		// 显示已经申请的退换货单
		ArrayList<ItemChanged> itemChangedList = order.itemChangedList;
		if (itemChangedList != null && itemChangedList.size() > 0) {
			LinearLayout.LayoutParams changeLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			final LinearLayout changeLayout = new LinearLayout(
					LanlaviaMyReturnActivity.this);
			changeLayout.setLayoutParams(changeLayoutParams);
			changeLayout.setOrientation(LinearLayout.VERTICAL);
			changeLayout.setPadding(25, 5, 25, 5);
			changeLayout.setGravity(Gravity.LEFT);
			for (int i = 0; i < itemChangedList.size(); i++) {
				final ItemChanged itemToChange = itemChangedList.get(i);
				// Only 0 is treated as a return; every other value of changeOrReturn is shown as
				// an exchange.
				if (itemToChange.changeOrReturn == 0) {// 退货
					TextView flagTv = new TextView(LanlaviaMyReturnActivity.this);
					flagTv.setText("退货：");
					flagTv.setTextColor(Color.BLACK);
					flagTv.setTextSize(14);
					flagTv.setGravity(Gravity.LEFT);
					flagTv.setPadding(15, 5, 5, 5);
					flagTv.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					changeLayout.addView(flagTv);
					// 显示退货的金额
					TextView valueTv = new TextView(
							LanlaviaMyReturnActivity.this);
					// returnMoney goes through getPriceString so it always shows two decimals.
					valueTv.setText("金额：" + getPriceString(itemToChange.returnMoney)
							+ "元");
					valueTv.setTextColor(Color.BLACK);
					valueTv.setTextSize(14);
					valueTv.setGravity(Gravity.LEFT);
					valueTv.setPadding(15, 5, 5, 5);
					valueTv.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					changeLayout.addView(valueTv);
					// 显示退货数量
					TextView amountTv = new TextView(LanlaviaMyReturnActivity.this);
					amountTv.setText("退货数量：" + itemToChange.changeAmount);
					amountTv.setTextColor(Color.BLACK);
					amountTv.setTextSize(14);
					amountTv.setGravity(Gravity.LEFT);
					amountTv.setPadding(15, 5, 5, 5);
					amountTv.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					changeLayout.addView(amountTv);
					// 显示退货原因
					TextView reasonTv = new TextView(LanlaviaMyReturnActivity.this);
					reasonTv.setText("退货原因：" + itemToChange.reason);
					reasonTv.setTextColor(Color.BLACK);
					reasonTv.setTextSize(14);
					reasonTv.setGravity(Gravity.LEFT);
					reasonTv.setPadding(15, 5, 5, 5);
					reasonTv.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					changeLayout.addView(reasonTv);
					// 取消
					final TextView cancelTv = new TextView(
							LanlaviaMyReturnActivity.this);
					cancelTv.setText("取消");
					cancelTv.setTextColor(Color.RED);
					cancelTv.setTextSize(14);
					cancelTv.setGravity(Gravity.LEFT);
					cancelTv.setPadding(15, 5, 5, 5);
					cancelTv.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					// Returning true consumes every event, so the view keeps receiving the gesture
					// up to ACTION_UP. The gray background gives press feedback, and ACTION_CANCEL
					// clears it without sending anything.
					cancelTv.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								cancelTv.setBackgroundColor(Color.GRAY);
								break;
							// The cancel request is sent on finger-up without checking whether the
							// finger is still over the view.
							case MotionEvent.ACTION_UP:
								cancelTv.setBackgroundColor(Color.TRANSPARENT);
								pd.show();
								Thread cancelThread = new Thread() {
									@Override
									public void run() {
										super.run();
										// cancelChange is called with the request's orderId and
										// id. A true result posts message 0 to refreshHandler, and
										// false shows the cancel-failed dialog through
										// errorHandler code 2.
										if (LanlaviaShoppingUtils
												.getInstance()
												.cancelChange(itemToChange.orderId,
														itemToChange.id)) {
											pd.dismiss();
											refreshHandler.sendEmptyMessage(0);
										} else {
											pd.dismiss();
											errorHandler.sendEmptyMessage(2);
										}
									}

								};
								cancelThread.start();
								break;
							case MotionEvent.ACTION_CANCEL:
								cancelTv.setBackgroundColor(Color.TRANSPARENT);
								break;
							default:
								break;
							}
							return true;
						}
					});
					changeLayout.addView(cancelTv);
				} else {// 换货
					TextView flagTv = new TextView(LanlaviaMyReturnActivity.this);
					flagTv.setText("换货为：");
					flagTv.setTextColor(Color.BLACK);
					flagTv.setTextSize(14);
					flagTv.setGravity(Gravity.LEFT);
					flagTv.setPadding(15, 5, 5, 5);
					flagTv.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					changeLayout.addView(flagTv);
					// 显示换货商品tags
					TextView tagsTv = new TextView(LanlaviaMyReturnActivity.this);
					tagsTv.setText(itemToChange.tags);
					tagsTv.setTextColor(Color.BLACK);
					tagsTv.setTextSize(14);
					tagsTv.setGravity(Gravity.LEFT);
					tagsTv.setPadding(15, 5, 5, 5);
					tagsTv.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					changeLayout.addView(tagsTv);
					// 显示换货数量
					TextView amountTv = new TextView(LanlaviaMyReturnActivity.this);
					amountTv.setText("换货数量：" + itemToChange.changeAmount);
					amountTv.setTextColor(Color.BLACK);
					amountTv.setTextSize(14);
					amountTv.setGravity(Gravity.LEFT);
					amountTv.setPadding(15, 5, 5, 5);
					amountTv.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					changeLayout.addView(amountTv);
					// 显示换货原因
					TextView reasonTv = new TextView(LanlaviaMyReturnActivity.this);
					reasonTv.setText("换货原因：" + itemToChange.reason);
					reasonTv.setTextColor(Color.BLACK);
					reasonTv.setTextSize(14);
					reasonTv.setGravity(Gravity.LEFT);
					reasonTv.setPadding(15, 5, 5, 5);
					reasonTv.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					changeLayout.addView(reasonTv);
					// 取消
					final TextView cancelTv = new TextView(
							LanlaviaMyReturnActivity.this);
					cancelTv.setText("取消");
					cancelTv.setTextColor(Color.RED);
					cancelTv.setTextSize(14);
					cancelTv.setGravity(Gravity.LEFT);
					cancelTv.setPadding(15, 5, 5, 5);
					cancelTv.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					// The exchange block uses the same touch handling and cancel call as the
					// return block above.
					cancelTv.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								cancelTv.setBackgroundColor(Color.GRAY);
								break;
							case MotionEvent.ACTION_UP:
								cancelTv.setBackgroundColor(Color.TRANSPARENT);
								pd.show();
								Thread cancelThread = new Thread() {
									@Override
									public void run() {
										super.run();
										if (LanlaviaShoppingUtils
												.getInstance()
												.cancelChange(itemToChange.orderId,
														itemToChange.id)) {
											pd.dismiss();
											refreshHandler.sendEmptyMessage(0);
										} else {
											pd.dismiss();
											errorHandler.sendEmptyMessage(2);
										}
									}

								};
								cancelThread.start();
								break;
							case MotionEvent.ACTION_CANCEL:
								cancelTv.setBackgroundColor(Color.TRANSPARENT);
								break;
							default:
								break;
							}
							return true;
						}
					});
					changeLayout.addView(cancelTv);
				}
			}
			result.addView(changeLayout);
		}
		return result;
	}

	/**
	 * DecimalFormat "##0.00" keeps at least one integer digit and exactly two decimals, so 0f
	 * becomes "0.00" and 12.5f becomes "12.50"; extra decimals are rounded by the format's default
	 * half-even rule.
	 */
	private String getPriceString(float price) {
		String result = new String();
		DecimalFormat fnum = new DecimalFormat("##0.00");
		result = fnum.format(price);
		return result;
	}

	/**
	 * Unlike intiLayout1, this does not clear layout2 first, so it relies on being called once
	 * from initViews.
	 */
	private void intiLayout2() {
		// A null or empty list shows a centred notice instead of cards.
		if (orderChangedList == null || orderChangedList.size() == 0) {
			TextView tv = new TextView(LanlaviaMyReturnActivity.this);
			tv.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(20);
			tv.setText("当前无已退换货订单");
			tv.setTextColor(Color.BLACK);
			layout2.addView(tv);
		} else {
			for (int i = 0; i < orderChangedList.size(); i++) {
				OrderChangedBrief orderChanged = orderChangedList.get(i);
				layout2.addView(getView2(orderChanged));
			}
		}

	}

	/**
	 * A null item yields null. Otherwise it builds a card with a gray order-number title, the
	 * application date when one is set, and the status.
	 */
	private LinearLayout getView2(OrderChangedBrief item) {
		LinearLayout result = null;
		if (item == null)
			;
		else {
			result = new LinearLayout(LanlaviaMyReturnActivity.this);
			result.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			result.setPadding(5, 10, 5, 5);
			result.setOrientation(LinearLayout.VERTICAL);
			// 显示订单号
			LinearLayout.LayoutParams orderNameTextViewLayoutParams = new LinearLayout.LayoutParams(
					0, LayoutParams.WRAP_CONTENT, 1);
			LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			LinearLayout titleLayout = new LinearLayout(
					LanlaviaMyReturnActivity.this);
			titleLayout.setLayoutParams(titleLayoutParams);
			titleLayout.setBackgroundColor(Color.GRAY);
			titleLayout.setOrientation(LinearLayout.HORIZONTAL);
			TextView orderIdText = new TextView(LanlaviaMyReturnActivity.this);
			orderIdText.setText("订单号：" + item.orderId);
			orderIdText.setTextColor(Color.WHITE);
			orderIdText.setTextSize(14);
			orderIdText.setGravity(Gravity.LEFT);
			orderIdText.setPadding(15, 5, 5, 5);
			orderIdText.setLayoutParams(orderNameTextViewLayoutParams);
			titleLayout.addView(orderIdText);
			result.addView(titleLayout);
			// 显示申请时间
			if (item.date != null) {
				TextView dateText = new TextView(LanlaviaMyReturnActivity.this);
				dateText.setText("申请日期：" + item.date.toLocaleString());
				dateText.setTextColor(Color.BLACK);
				dateText.setTextSize(16);
				result.addView(dateText);
			}
			// 订单状态
			TextView statusText = new TextView(LanlaviaMyReturnActivity.this);
			statusText.setText("订单状态：" + item.status);
			statusText.setTextColor(Color.BLACK);
			statusText.setTextSize(16);
			result.addView(statusText);
		}
		return result;
	}

	/**
	 * Each what-code picks a failure message: 0 for a failed submission, 1 for a failed detail
	 * fetch and 2 for a failed cancellation. Any other code only dismisses the progress dialog.
	 */
	@SuppressLint("HandlerLeak")
	private Handler errorHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			pd.dismiss();
			switch (msg.what) {
			case 0:
				new AlertDialog.Builder(LanlaviaMyReturnActivity.this)
						.setTitle("操作失败").setMessage("申请提交失败").show();
				break;
			case 1:
				new AlertDialog.Builder(LanlaviaMyReturnActivity.this)
						.setTitle("操作失败").setMessage("订单信息获取失败").show();
				break;
			case 2:
				new AlertDialog.Builder(LanlaviaMyReturnActivity.this)
						.setTitle("操作失败").setMessage("取消申请失败").show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Shows dia, which isCreateOverHandler cancels on message 1, then builds the expansion view
	 * inside a pull-to-refresh scroll view that handles only pulling up.
	 */
	private void intiLayout3() {
		dia.show();
		layout3.removeAllViews();
		// isCreateOverHandler is handed to the view here and receives its status messages.
		OrderExpansionView = new OrderExpansionView(LanlaviaMyReturnActivity.this,
				4, isCreateOverHandler);
		mPullScrollView = new PullToRefreshScrollView(LanlaviaMyReturnActivity.this);
		mPullScrollView.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// 设置是否开启下拉刷新功能
		mPullScrollView.setPullRefreshEnabled(false);
		// 设置是否开启上拉加载功能
		mPullScrollView.setPullLoadEnabled(true);
		mPullScrollView
				.setOnRefreshListener(new OnRefreshListener<MyScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<MyScrollView> refreshView) {
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<MyScrollView> refreshView) {
						// Each pull-up asks the view for its next page; message 3 on
						// isCreateOverHandler ends the pull-up state.
						OrderExpansionView.LoadMore();
					}

				});
		OrderExpansionView
				.setOnEmptyListener(new OrderExpansionView.OnEmptyListener() {

					@Override
					public void OnEmpty() {
						// When the view reports it is empty, the screen closes and reports page 1
						// to its caller.
						FinishThis(1);
					}

				});
		// The expansion view goes into the inner scroll view, not the wrapper, so scrolling and
		// pull-up detection both apply to it.
		mScrollView = mPullScrollView.getRefreshableView();
		mScrollView.addView(OrderExpansionView);
		layout3.addView(mPullScrollView);
		// setDataView is called last, after the listeners and parent views are in place.
		OrderExpansionView.setDataView();
	}

	/**
	 * Sets result code 5 with the page index under "showpage" before finishing, so the caller can
	 * read which page to show.
	 */
	public void FinishThis(int pageindex) {
		Intent resultintent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("showpage", pageindex);
		resultintent.putExtras(bundle);
		setResult(5, resultintent);
		this.finish();
	}

	private Handler isCreateOverHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Message 1 closes dia opened in intiLayout3, 2 turns pull-up loading off, and 3 ends
			// the current pull-up refresh; other codes are ignored.
			switch (msg.what) {
			case 1:
				dia.cancel();
				break;
			case 2:
				mPullScrollView.setPullLoadEnabled(false);
				break;
			case 3:
				mPullScrollView.onPullUpRefreshComplete();
				break;
			default:
				break;
			}
		};
	};
}
