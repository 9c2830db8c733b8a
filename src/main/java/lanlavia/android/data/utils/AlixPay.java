/*
 * Starts an Alipay payment for one PayInfo order and handles the result messages. getOrderInfo
 * builds key="value" pairs joined with &, and alipay appends the URL-encoded sign and the sign
 * type. It then sends an intent with the order_info extra and shows a progress dialog. mHandler
 * later receives the result string, closes that dialog and, for code "9000", opens the order page
 * with the order id and total. Any other code shows the result text in a dialog.
 */
package lanlavia.android.data.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.activity.Lanlavia_Pay_OrderActivity;
import lanlavia.android.app.utils.Result;
import lanlavia.android.data.PayInfo;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AlixPay extends Activity {

	static String TAG = "AlixPay";

	/**
	 * Only RQF_PAY has a branch in mHandler. Any other what value does nothing beyond closing the
	 * progress dialog.
	 */
	private static final int RQF_PAY = 1;
	private static final int RQF_LOGIN = 2;

	private Context context;

	private PayInfo order;
	/**
	 * Set by alipay and cleared by closeProgress. Nulling it means a second close call does
	 * nothing.
	 */
	private ProgressDialog mProgress = null;

	/**
	 * context must be an Activity, because alipay casts it in order to start the pay intent for a
	 * result.
	 */
	public AlixPay(Context context, PayInfo order) {
		this.context = context;
		this.order = order;
	}

	/**
	 * msg.obj is expected to be the result String. The progress dialog is closed before the
	 * switch, so it disappears whatever the outcome.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			Result result = new Result((String) msg.obj);
			String ORder = result.parseResultORder();

			closeProgress();
			switch (msg.what) {
			case RQF_PAY:
				if (ORder.equals("9000")) {
					BaseHelper.showDialog(context, "提示", result.getResult(), R.drawable.lanlavia_alipay_infoicon);
					// 支付成功后进入订单页面
					Intent intent1 = new Intent(context, Lanlavia_Pay_OrderActivity.class);
					// The order page gets the same out_trade_no and total_fee that went into the
					// order string.
					intent1.putExtra("orderId", order.out_trade_no);
					intent1.putExtra("totalPrice", order.total_fee);
					context.startActivity(intent1);
					finish();
					break;
				}
				// Both buttons of this dialog have empty click handlers.
				new UserDefinedDialog(context, result.getResult(), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				}).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The field order is fixed: partner, seller_id, out_trade_no, subject, service, input_charset,
	 * payment_type, body, total_fee, notify_url. Values are quoted but not URL-encoded here.
	 */
	String getOrderInfo() {
		String total_fee = getPriceString(order.total_fee); // 获取价格字符串

		String strOrderInfo = "partner=" + "\"" + order.partner + "\"";
		strOrderInfo += "&";
		strOrderInfo += "seller_id=" + "\"" + order.seller + "\"";
		strOrderInfo += "&";
		strOrderInfo += "out_trade_no=" + "\"" + order.out_trade_no + "\"";
		strOrderInfo += "&";
		strOrderInfo += "subject=" + "\"" + order.subject + "\"";
		strOrderInfo += "&";
		strOrderInfo += "service=" + "\"mobile.securitypay.pay" + "\"";
		strOrderInfo += "&";
		strOrderInfo += "input_charset=" + "\"UTF-8" + "\"";
		strOrderInfo += "&";
		strOrderInfo += "payment_type=" + "\"1" + "\"";
		strOrderInfo += "&";
		strOrderInfo += "body=" + "\"" + order.body + "\"";
		strOrderInfo += "&";
		strOrderInfo += "total_fee=" + "\"" + total_fee + "\"";
		strOrderInfo += "&";
		strOrderInfo += "notify_url=" + "\"" + order.notify_url + "\"";
		return strOrderInfo;
	}

	/**
	 * 将价格格式化为两位小数的字符串
	 */
	private String getPriceString(float f) {
		String stringValue = new String();
		// US symbols keep '.' as the decimal separator whatever the device locale is. For example,
		// 0.5f gives "0.50" and 1234.567f gives "1234.57", with no grouping commas.
		DecimalFormat fnum = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
		stringValue = fnum.format(f);
		return stringValue;
	}

	String getCharset() {
		return "charset=" + "\"" + "utf-8" + "\"";
	}

	public void alipay() {
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(context);
		// When the check returns false, no payment is started and nothing is shown.
		boolean isMobile_spExist = mspHelper.detectMobile_sp();

		if (isMobile_spExist) {
			try {
				String orderInfo = getOrderInfo();
				String signType = order.sign_type;
				String strsign = order.sign;

				System.out.println(orderInfo);
				// Only the sign is encoded, so characters such as + or = in it are not read as
				// parts of the key="value" pairs.
				strsign = URLEncoder.encode(strsign);
				String info = orderInfo + "&sign=" + "\"" + strsign + "\"" + "&" + "sign_type=" + "\"" + signType
						+ "\"";

				// start the pay.
				Intent intent = new Intent();
				intent.setPackage(context.getPackageName());
				intent.setAction("com.alipay.mobilepay.android");
				intent.putExtra("order_info", info);
				((Activity) context).startActivityForResult(intent, 0);
				// Any earlier dialog is closed first, so the new one does not leave an old one
				// open with no reference to it.
				closeProgress();

				mProgress = BaseHelper.showProgress(context, null, "正在准备支付", false, true);
			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(context, "支付失败！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returns early on a null intent. Otherwise it shows the action, result_status, memo and
	 * result extras in a long toast.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (intent == null)
			return;

		String action = intent.getAction();
		String resultStatus = intent.getStringExtra("result_status");
		String memo = intent.getStringExtra("memo");
		String result = intent.getStringExtra("result");

		Toast.makeText(getApplicationContext(), "action = [" + action + "], resultStatus = " + resultStatus
				+ ", memo = [" + memo + "], result = " + "[" + result + "]", Toast.LENGTH_LONG).show();
	}

	/**
	 * Exceptions from dismiss, such as those raised once the window is gone, are caught and
	 * printed.
	 */
	void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When the dialog is cancelled, it sends a back key press with a null event to the given
	 * Activity.
	 */
	static class AlixOnCancelListener implements DialogInterface.OnCancelListener {
		Activity mcontext;

		AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		public void onCancel(DialogInterface dialog) {
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}
}
