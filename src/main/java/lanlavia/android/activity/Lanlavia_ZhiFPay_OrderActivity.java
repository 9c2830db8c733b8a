/*
 * Shows an order's number and price and runs an Alipay payment for it. initData reads the Order
 * passed in the intent and asks LanlaviaUtils for the matching PayInfo, which supplies every field
 * of the payment string. initViews fills its labels from that Order, so it relies on initData
 * having run first. pay builds the signed string from PayInfo, runs PayTask on a worker thread and
 * posts the raw result to mHandler, which reports the status on the main thread and closes the
 * page.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import lanlavia.android.R;
import lanlavia.android.data.Order;
import lanlavia.android.data.PayInfo;
import lanlavia.android.data.utils.LanlaviaUtils;

import java.text.DecimalFormat;

public class Lanlavia_ZhiFPay_OrderActivity extends Lanlavia_Base_Activity {
	// 商户PID
	public static final String PARTNER = "";
	// 商户收款账号
	public static final String SELLER = "";
	// 商户私钥，pkcs8格式
	public static final String RSA_PRIVATE = "";
	// 支付宝公钥
	public static final String RSA_PUBLIC = "";
	/**
	 * Message codes for mHandler: pay posts SDK_PAY_FLAG with the PayTask result string as
	 * msg.obj, and SDK_CHECK_FLAG only displays whatever object the message carries.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	private static final int PAY_SUCCESS = 1;
	private static final int PAY_FAIL = 2;
	private static final int WAP_SUCCESS = 5;
	private static final int WAP_FAIL = 6;
	LinearLayout contentLayout;
	String orderId;
	float totalPrice;
	int payWay;
	Button payButton;
	/**
	 * Passed with the order id to mySubmitOrder when PayInfo is fetched; nothing in this class
	 * changes it from 0.
	 */
	int payId = 0;// 支付宝支付
	/**
	 * Payment data returned by mySubmitOrder; its partner, seller, sign and other fields are
	 * copied verbatim into the string handed to PayTask.
	 */
	private PayInfo payInfo;
	/**
	 * The Order taken from the intent extra "payInfo"; it supplies the order number and price
	 * shown on screen.
	 */
	private Order payInfoo;
	ProgressDialog pd;
	public ServiceConnection serviceconnection;
	/**
	 * Created as a field while the activity is built on the main thread, so it is bound to the
	 * main looper and handleMessage can update the UI even though pay's result comes from a worker
	 * thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// Wraps the raw result string from pay so its status code can be read.
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(Lanlavia_ZhiFPay_OrderActivity.this, "支付成功",
							Toast.LENGTH_SHORT).show();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(Lanlavia_ZhiFPay_OrderActivity.this,
								"支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的其他错误
						Toast.makeText(Lanlavia_ZhiFPay_OrderActivity.this,
								"支付失败", Toast.LENGTH_SHORT).show();
					}
				}
				// Reached after success, pending and failure alike, so any SDK result closes the
				// page.
				finish();
				break;
			}
			// Shows the carried object only; the page stays open.
			case SDK_CHECK_FLAG: {
				Toast.makeText(Lanlavia_ZhiFPay_OrderActivity.this,
						"检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();

				break;
			}

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		ActivityName = "付款页";
		// getExtras() is dereferenced directly, so the intent must carry extras; a missing
		// "payInfo" entry leaves payInfoo null and skips the lookup below.
		payInfoo = (Order) getIntent().getExtras().getSerializable("payInfo"); // Order对象，有订单号，价格，支付方式
		if (payInfoo != null) {
			// The PayInfo returned here is the only source for getOrderInfo and for the signature
			// used in pay.
			payInfo = LanlaviaUtils.getInstance().mySubmitOrder(
					payInfoo.orderId, payId); // 传到我的订单
			// Sends the statistics off the main thread, reading the order id from the fetched
			// PayInfo rather than from the intent's Order.
			Thread statisticsThread = new Thread() {
				@Override
				public void run() {
					super.run();
					LanlaviaUtils.getInstance().statistics("pay",
							payInfo.orderId, "支付",
							Lanlavia_ZhiFPay_OrderActivity.this);
				}
			};
			statisticsThread.start();
		}
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.lanlavia_payzhif_order_activity);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initViews() {

		super.initViews();
		ImageView backButton = (ImageView) findViewById(R.id.lanlavia_zhifpay_order_backbutton); // 返回键

		// Pressed-state feedback is done by hand: down swaps in the pressed background, lifting
		// the finger closes the page, a cancelled gesture clears the background, and returning
		// true consumes every event.
		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					backButton
							.setBackgroundResource(R.drawable.comment_top_backbutton_back); // 按下时的背景
					break;
				case MotionEvent.ACTION_UP:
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
		// Sizes scale from a 70-pixel square on a 480-pixel-wide layout; multiplying before the
		// integer division keeps precision, e.g. a 1080-pixel screen gives 1080 * 70 / 480 = 157.
		backButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * 70 / 480,
				screenWidth * 70 / 480));
		backButton.setPadding(5, 5, 5, 5);
		backButton.setScaleType(ImageView.ScaleType.FIT_XY); // 设置ImageView的缩放比率

		ImageView spaceButton = (ImageView) findViewById(R.id.lanlavia_cart_top_searchbutton);
		spaceButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * 70 / 480,
				screenWidth * 70 / 480));

		spaceButton.setPadding(5, 5, 5, 5);
		spaceButton.setScaleType(ImageView.ScaleType.FIT_XY);
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.lanlavia_zhifpay_order_titlelayout);
		// Full screen width, with the same height as the two buttons.
		titleLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				screenWidth * 70 / 480));

		TextView titleText = (TextView) findViewById(R.id.pay_ordernumber);
		// Reads payInfoo directly, so this depends on initData having set it.
		titleText.setText(payInfoo.orderId);
		TextView pay_money = (TextView) findViewById(R.id.pay_money);
		// The price gets two decimals before the unit is appended, e.g. 12.5f shows as 12.50元.
		String total_fee = getPriceString(payInfoo.totalPrice);
		pay_money.setText(total_fee + "元");

	}

	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	public void pay(View v) {
		// Exceptions while building the string or starting the thread are only printed and the
		// page stays open; the payment itself runs later on the new thread, outside this try.
		try {

			// 完整的符合支付宝参数规范的订单信息
			String orderInfo = getOrderInfo();
			String sign_type = payInfo.sign_type;
			String strsign = payInfo.sign;
			// Appends the signature and its type from PayInfo, quoted like the other fields, so
			// for sign S and type T the string ends in
			// &_input_charset="utf-8"&sign="S"&sign_type="T".
			final String info = orderInfo + "&sign=" + "\"" + strsign + "\"" + "&"
					+ "sign_type=" + "\"" + sign_type + "\"";

			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(Lanlavia_ZhiFPay_OrderActivity.this);
					// 调用支付接口，获取支付结果
					String result = alipay.pay(info);
					Log.i("支付接口", result + info);
					// The result goes to mHandler instead of being shown here because this runs on
					// the worker thread.
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};

			// 必须异步调用
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	String getOrderInfo() {
		// Builds key="value" pairs joined by &, taking every value from payInfo except
		// payment_type and _input_charset, which are fixed; pay appends the signature to this
		// exact string. total_fee uses the on-screen format, e.g. 30f becomes 30.00.
		String total_fee = getPriceString(payInfo.total_fee);
		// 合作者身份ID
		String strOrderInfo = "partner=" + "\"" + payInfo.partner + "\"";
		strOrderInfo += "&";
		// 卖家支付宝账号
		strOrderInfo += "seller_id=" + "\"" + payInfo.seller + "\"";
		strOrderInfo += "&";
		// 商户网站唯一订单号
		strOrderInfo += "out_trade_no=" + "\"" + payInfo.out_trade_no + "\"";
		strOrderInfo += "&";
		// 商品名称
		strOrderInfo += "subject=" + "\"" + payInfo.subject + "\"";
		strOrderInfo += "&";
		// 商品详情
		strOrderInfo += "body=" + "\"" + payInfo.body + "\"";
		strOrderInfo += "&";
		// 商品金额
		strOrderInfo += "total_fee=" + "\"" + total_fee + "\"";
		strOrderInfo += "&";
		// 服务器异步通知页面路径
		strOrderInfo += "notify_url=" + "\"" + payInfo.notify_url + "\"";
		strOrderInfo += "&";
		// 服务接口名称， 固定值
		strOrderInfo += "service=" + "\"" + payInfo.service + "\"";
		strOrderInfo += "&";
		// 支付类型， 固定值
		strOrderInfo += "payment_type=\"1\"";
		strOrderInfo += "&";
		// 参数编码， 固定值
		strOrderInfo += "_input_charset=\"utf-8\"";

		return strOrderInfo;
	}

	@SuppressLint("DefaultLocale")
	private String getPriceString(float price) {
		String price_string = new String();
		// The pattern always prints at least one integer digit and exactly two decimals with no
		// grouping, rounding half-even: 0.5f gives 0.50, 1234.567f gives 1234.57 and 0.125f gives
		// 0.12.
		DecimalFormat fnum = new DecimalFormat("##0.00");
		price_string = fnum.format(price);
		return price_string;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any returning activity result, whatever its codes, closes this page.
		finish();
	}

}
