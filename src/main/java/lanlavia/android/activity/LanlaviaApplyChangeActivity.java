/*
 * Builds an exchange request for one ordered item. initData reads "OrderId" and "Item", fetches
 * the item's goods and keeps only its in-stock products in productList. initViews builds the whole
 * form in code: a style spinner whose positions match productList, an amount spinner from 1 to
 * item.amount, a reason box and a submit button. Submit calls appplyChange and then submitApply on
 * a worker thread, and submitHandler closes pd and either finishes with RESULT_OK or shows an
 * alert.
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
import lanlavia.android.data.LanlaviaGoods;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 申请换货界面：我的售后以请求码0打开，带 "OrderId"（订单号）和 "Item"（ItemToChange，
 * amount 为可换数量）。从该商品有货的款式中选择要换成的款式、数量和原因后提交换货单，
 * 成功后返回 RESULT_OK。
 */
public class LanlaviaApplyChangeActivity extends Lanlavia_Base_Activity {
	private String orderId;
	private ItemToChange item;
	/** 可换成的款式（有货的） */
	private ArrayList<LanlaviaGoods.Product> productList;
	private LinearLayout contentLayout;
	private Spinner productSpinner;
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
		ActivityName = "申请换货界面";
		// Expects the intent to carry extras, since getExtras is dereferenced straight away.
		orderId = getIntent().getExtras().getString("OrderId");
		item = (ItemToChange) getIntent().getExtras().getSerializable("Item");
		productList = new ArrayList<LanlaviaGoods.Product>();
		LanlaviaGoods goods = LanlaviaUtils.getInstance().getGoods(item.goodsId);
		// A goods record with no product list leaves productList empty, which initViews shows as
		// having no style to exchange to.
		if (goods.productList != null) {
			for (LanlaviaGoods.Product product : goods.productList) {
				if (product.isInStock) {
					productList.add(product);
				}
			}
		}
	}

	@Override
	protected void initPageView() {
		setContentView(R.layout.lanlavia_applychange_activity);
		findViewById(R.id.lanlavia_applychange_backbutton).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		contentLayout = (LinearLayout) findViewById(R.id.lanlavia_applychange_contentlayout);
	}

	@Override
	protected void initViews() {
		super.initViews();
		pd = new ProgressDialog(this);
		pd.setTitle("正在提交");
		contentLayout.addView(getTextView(item.goodsName, 16));
		contentLayout.addView(getTextView(item.tags, 14));
		contentLayout.addView(getTextView("单价：￥" + new DecimalFormat("##0.00").format(item.price), 14));
		// Returning here means the spinners and the submit button are never created, so the click
		// code that reads productSpinner cannot run.
		if (productList.size() == 0) {
			contentLayout.addView(getTextView("该商品暂无可换的款式", 14));
			return;
		}
		// 换成的款式：颜色 尺码
		contentLayout.addView(getTextView("换货为：", 14));
		ArrayList<String> productNames = new ArrayList<String>();
		for (LanlaviaGoods.Product product : productList) {
			// Each label is "color size", dropping either part when it is null; if both are null
			// the entry is an empty string.
			String name = "";
			if (product.productColor != null)
				name += product.productColor + " ";
			if (product.productSize != null)
				name += product.productSize;
			productNames.add(name);
		}
		productSpinner = getSpinner(productNames);
		contentLayout.addView(productSpinner);
		// 换货数量：1 到可换数量
		contentLayout.addView(getTextView("换货数量：", 14));
		ArrayList<String> amountList = new ArrayList<String>();
		// For an amount of 3 the entries are "1", "2", "3", so spinner position p stands for the
		// quantity p+1.
		for (int i = 1; i <= item.amount; i++) {
			amountList.add(String.valueOf(i));
		}
		amountSpinner = getSpinner(amountList);
		contentLayout.addView(amountSpinner);
		contentLayout.addView(getTextView("换货原因：", 14));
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
				// The selected position maps back to productList because productNames was built
				// from it in the same loop order.
				final String targetProductId = productList.get(productSpinner
						.getSelectedItemPosition()).productId;
				final int amount = amountSpinner.getSelectedItemPosition() + 1;
				final String reason = reasonEdit.getText().toString();
				// 先加入换货单，再提交该订单的退换单
				Thread submitThread = new Thread() {
					public void run() {
						super.run();
						// && short-circuits, so submitApply only runs after appplyChange succeeds;
						// a failure in either one sends 1.
						if (LanlaviaShoppingUtils.getInstance().appplyChange(orderId,
								item.goodsId, item.productId, targetProductId, amount, reason)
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
	 * Wraps the strings in an ArrayAdapter using the platform's stock spinner layouts for both the
	 * closed and the dropdown views.
	 */
	private Spinner getSpinner(ArrayList<String> list) {
		Spinner sp = new Spinner(this);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(adapter);
		return sp;
	}

	/**
	 * setTextSize with a plain number uses scaled pixels, while the padding is in raw pixels.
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
			// The dialog is closed before the outcome is checked, so it also goes away when the
			// request fails.
			pd.dismiss();
			if (msg.what == 0) {
				Toast.makeText(LanlaviaApplyChangeActivity.this, "换货申请已提交",
						Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
			} else {
				new AlertDialog.Builder(LanlaviaApplyChangeActivity.this)
						.setTitle("操作失败").setMessage("申请提交失败").show();
			}
		}
	};
}
