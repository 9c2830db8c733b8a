/*
 * Builds a return request for one ordered item. initData reads the order id and the item from the
 * intent extras. initViews then adds the goods name, tags, price, a quantity spinner, a reason box
 * and a submit button to contentLayout. Submit calls appplyReturn and then submitApply on a worker
 * thread. submitHandler closes pd and either finishes with RESULT_OK or shows an alert, and the
 * user stays on the form.
 */
package lanlavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.ItemToChange;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 申请退货界面：我的售后以请求码0打开，带 "OrderId"（订单号）和 "Item"（ItemToChange，
 * amount 为可退数量）。选择退货数量、填写原因后提交退货单，成功后返回 RESULT_OK。
 */
public class LanlaviaApplyReturnActivity extends Lanlavia_Base_Activity {
	private String orderId;
	private ItemToChange item;
	private LinearLayout contentLayout;
	private Spinner amountSpinner;
	private EditText reasonEdit;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		ActivityName = "申请退货界面";
		// Expects the intent to carry extras, since getExtras is dereferenced without a check.
		orderId = getIntent().getExtras().getString("OrderId");
		item = (ItemToChange) getIntent().getExtras().getSerializable("Item");
	}

	@Override
	protected void initPageView() {
		setContentView(R.layout.lanlavia_apllyreturn_activity);
		findViewById(R.id.lanlavia_applyreturn_backbutton).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		contentLayout = (LinearLayout) findViewById(R.id.lanlavia_applyreturn_contentlayout);
	}

	@Override
	protected void initViews() {
		super.initViews();
		pd = new ProgressDialog(this);
		pd.setTitle("正在提交");
		contentLayout.addView(getTextView(item.goodsName, 16));
		contentLayout.addView(getTextView(item.tags, 14));
		// "##0.00" always prints two decimals and at least one integer digit, so 5 shows as "5.00"
		// and 0.5 as "0.50".
		contentLayout.addView(getTextView("单价：￥" + new DecimalFormat("##0.00").format(item.price), 14));
		// 退货数量：1 到可退数量
		contentLayout.addView(getTextView("退货数量：", 14));
		ArrayList<String> amountList = new ArrayList<String>();
		// Quantities run from 1 to item.amount; with an amount of 2 the entries are "1" and "2".
		for (int i = 1; i <= item.amount; i++) {
			amountList.add(String.valueOf(i));
		}
		amountSpinner = new Spinner(this);
		ArrayAdapter<String> amountAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, amountList);
		amountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		amountSpinner.setAdapter(amountAdapter);
		contentLayout.addView(amountSpinner);
		contentLayout.addView(getTextView("退货原因：", 14));
		reasonEdit = new EditText(this);
		reasonEdit.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 4));
		reasonEdit.setSingleLine(false);
		contentLayout.addView(reasonEdit);
		Button submitButton = new Button(this);
		submitButton.setTextColor(Color.WHITE);
		submitButton.setBackgroundResource(R.drawable.button_blue);
		submitButton.setText("提交申请");
		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pd.show();
				// Spinner position 0 is the entry "1", so adding 1 turns the position back into
				// the quantity.
				final int amount = amountSpinner.getSelectedItemPosition() + 1;
				final String reason = reasonEdit.getText().toString();
				// 先加入退货单，再提交该订单的退换单
				Thread submitThread = new Thread() {
					public void run() {
						super.run();
						// Because of the short-circuit, the order's apply is submitted only after
						// the return line was added; if either call fails, 1 is sent.
						if (LanlaviaShoppingUtils.getInstance().appplyReturn(orderId,
								item.goodsId, item.productId, amount, reason)
								&& LanlaviaShoppingUtils.getInstance().submitApply(orderId)) {
							submitHandler.sendEmptyMessage(0);
						} else {
							submitHandler.sendEmptyMessage(1);
						}
					}
				};
				submitThread.start();
			}
		});
		contentLayout.addView(submitButton);
	}

	/**
	 * Text size is in scaled pixels and padding in raw pixels, matching the exchange form.
	 */
	private TextView getTextView(String text, int size) {
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(size);
		tv.setPadding(5, 5, 5, 5);
		return tv;
	}

	/**
	 * 0：提交成功，返回我的售后；1：提交失败
	 */
	private Handler submitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Closed for both codes, so a failed request leaves the form editable for another try.
			pd.dismiss();
			if (msg.what == 0) {
				Toast.makeText(LanlaviaApplyReturnActivity.this, "退货申请已提交",
						Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
			} else {
				new AlertDialog.Builder(LanlaviaApplyReturnActivity.this)
						.setTitle("操作失败").setMessage("申请提交失败").show();
			}
		}
	};
}
