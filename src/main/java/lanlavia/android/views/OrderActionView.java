/*
 * Builds the action-button row shown under a single order and picks which buttons appear from the
 * order's status string. The constructor calls setDialog before it builds the layout, because the
 * touch listeners open the dialogs and post to the Handlers that setDialog creates. Cancel and
 * confirm-receipt each ask for confirmation, run the network call on a worker thread, and post
 * result code 0 or 1 to a Handler. That Handler shows a toast and then notifies the cancel
 * listener or reveals the comment button. Payment submits the order on a thread, and the handlers
 * field then opens the payment screen with the result.
 */
package lanlavia.android.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.stat.StatService;

import lanlavia.android.R;
import lanlavia.android.activity.LanlaviaCommentActivity;
import lanlavia.android.activity.LanlaviaDeliverDetailActivity;
import lanlavia.android.activity.Lanlavia_ZhiFPay_OrderActivity;
import lanlavia.android.data.utils.UserDefinedDialog;
import lanlavia.android.data.Order;
import lanlavia.android.data.PayInfo;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;

public class OrderActionView extends RelativeLayout {
	public Context context;
	public String OrderKindName;

	/**
	 * The inflated button layout is kept so that the confirm-receipt Handler can later reveal the
	 * comment button in the same view.
	 */
	private View ButtomLayout;

	public boolean canComment;

	/**
	 * Each button is tagged with this order's orderId, and its id is sent to the cancel, confirm
	 * and submit calls; the comment screen receives the whole object.
	 */
	public Order Order;
	private UserDefinedDialog Cancel_OnTouchDialog;//定制的取消订单Dialog
	private UserDefinedDialog Confirmreceipt_OnTouchDialog;//定制的确认收货Dialog


	private String PayNum;

	/**
	 * orderkind is compared with equalsIgnoreCase, so it must not be null; _Order must not be null
	 * either, since getActionLayout and setDialog read its orderId.
	 */
	public OrderActionView(Context contextparams, String orderkind,
			boolean cancomment, Order _Order, String _PayNum) {
		super(contextparams);
		context = contextparams;
		OrderKindName = orderkind;
		canComment = cancomment;
		this.Order = _Order;
		this.PayNum = _PayNum;
		setDialog();

		View ActionView = getActionLayout();
		this.addView(ActionView);
	}

	/**
	 * 取消订单回调接口
	 */
	public interface OnCancelSuccessListener {
		/**
		 * Called on the UI thread from the CancelOrder Handler, with true after a successful
		 * cancel and false after a failed one.
		 */
		void OnCancelAuccess(boolean success);

	}

	public OnCancelSuccessListener CancelSuccessListener;

	public void setOnCancelSuccessListener(
			OnCancelSuccessListener _cancelsuccesslistener) {
		this.CancelSuccessListener = _cancelsuccesslistener;
	}

	/**
	 * 去付款回调接口
	 */
	public interface OntoPaymentListener {
		void toPayment(boolean success);

	}

	public OntoPaymentListener toPaymentListener;

	public void settoPaymentListener(OntoPaymentListener _toPaymentlistener) {
		this.toPaymentListener = _toPaymentlistener;
	}

	/**
	 * Both Handlers are created in setDialog on the thread that builds the view, so results that
	 * worker threads post are handled on that thread.
	 */
	private Handler CancelOrder;
	private Handler ConfirmreceiptOrder;
	private String zffangshi;
	/**
	 * 根据订单状态生成取消、去付款、确认收货、去评价、查看物流按钮
	 */
	private View getActionLayout() {
		// This method only ever sets buttons to VISIBLE, so every other button keeps the
		// visibility the layout file gives it. For example, "shipped" shows confirm receipt and
		// logistics, while "finished" with canComment false shows only logistics. Any status that
		// matches no branch adds no buttons.
		Button button;
		ButtomLayout = View.inflate(context,
				R.layout.lanlavia_orderlist_buttom_awaitingpayment, null);
		// 如果还没有付款，就添加取消订单和去付款按钮
		if (OrderKindName.equalsIgnoreCase("unpayed")) {// 如果是要付款
			button = (Button) ButtomLayout
					.findViewById(R.id.lanlavia_order_CancelButton);// 取消订单按钮
			button.setTag(Order.orderId);
			button.setOnTouchListener(lanlavia_order_Cancel_OnTouch);
			button.setVisibility(View.VISIBLE);

			button = (Button) ButtomLayout
					.findViewById(R.id.lanlavia_order_toPaymentButton);// 去付款按钮
			button.setTag(Order.orderId);
			button.setOnTouchListener(lanlavia_order_toPayment_OnTouch);
			button.setVisibility(View.VISIBLE);
		} else if (OrderKindName.equalsIgnoreCase("returned")) {// 已退货的没有按钮

		} else {
			if (OrderKindName.equalsIgnoreCase("finished")) {// 如果是已完成（则有查看物流和可评价按钮）
				// The comment button can also appear later, when the confirm-receipt Handler
				// receives success.
				if (canComment) {// 只有可评价的时候才出现去评价按钮
					button = (Button) ButtomLayout
							.findViewById(R.id.lanlavia_order_WaitevaluationButton);// 去评价按钮
					button.setTag(Order.orderId);
					button.setVisibility(View.VISIBLE);
					button.setOnTouchListener(lanlavia_order_waitevaluation_OnTouch);
				}
				button = (Button) ButtomLayout
						.findViewById(R.id.lanlavia_order_toCheckLogistics);// 查看物流按钮
				button.setTag(Order.orderId);
				button.setVisibility(View.VISIBLE);
				button.setOnTouchListener(lanlavia_order_toCheckLogistics_OnTouch);
			} else if (OrderKindName.equalsIgnoreCase("shipped")) {// 如果是已发货（则有确认收货和查看物流按钮）
				button = (Button) ButtomLayout
						.findViewById(R.id.lanlavia_order_ConfirmreceiptButton);// 确认收货按钮
				button.setTag(Order.orderId);
				button.setVisibility(View.VISIBLE);
				button.setOnTouchListener(lanlavia_order_Confirmreceipt_OnTouch);

				button = (Button) ButtomLayout
						.findViewById(R.id.lanlavia_order_toCheckLogistics);// 查看物流按钮
				button.setTag(Order.orderId);
				button.setVisibility(View.VISIBLE);
				button.setOnTouchListener(lanlavia_order_toCheckLogistics_OnTouch);
			}

		}

		return ButtomLayout;
	}

	View.OnTouchListener lanlavia_order_toPayment_OnTouch = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {// 抬起后提交订单并进入支付界面
			// The pressed look is handled by hand: ACTION_DOWN swaps in the "clik" drawable, and
			// ACTION_UP or ACTION_CANCEL restores it. The action runs only on ACTION_UP, so a
			// cancelled gesture does nothing. Returning true consumes ACTION_DOWN, and that is
			// what lets the later ACTION_UP reach this listener.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				v.setBackgroundResource(R.drawable.corners_backgroundorangeclik);
				break;
			case MotionEvent.ACTION_UP:// 抬起
				v.setBackgroundResource(R.drawable.corners_backgroundorange);
				StatService.trackCustomEvent(context, "订单列表", "去付款");
				toPayment();
				break;
			case MotionEvent.ACTION_CANCEL:// 取消
				v.setBackgroundResource(R.drawable.corners_backgroundorange);
				break;
			}
			return true;
		}
	};

	View.OnTouchListener lanlavia_order_Cancel_OnTouch = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {// 抬起后弹出取消订单确认框
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				v.setBackgroundResource(R.drawable.corners_backgroundredclik);
				break;
			case MotionEvent.ACTION_UP:// 抬起
				v.setBackgroundResource(R.drawable.corners_backgroundred);
				StatService.trackCustomEvent(context, "订单列表", "取消订单");
				// This only opens the confirmation; the cancel request itself starts in the
				// dialog's confirm callback in setDialog.
				Cancel_OnTouchDialog.show();

				break;
			case MotionEvent.ACTION_CANCEL:// 取消
				v.setBackgroundResource(R.drawable.corners_backgroundred);
				break;
			}
			return true;
		}
	};

	View.OnTouchListener lanlavia_order_Confirmreceipt_OnTouch = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {// 抬起后弹出确认收货确认框
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				v.setBackgroundResource(R.drawable.corners_backgroundredclik);
				break;
			case MotionEvent.ACTION_UP:// 抬起
				v.setBackgroundResource(R.drawable.corners_backgroundred);
				Confirmreceipt_OnTouchDialog.show();
				break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundResource(R.drawable.corners_backgroundred);// 取消
				break;
			}
			return true;
		}
	};

	View.OnTouchListener lanlavia_order_waitevaluation_OnTouch = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {// 点击后出现评价界面
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				v.setBackgroundResource(R.drawable.corners_backgroundredclik);
				break;
			case MotionEvent.ACTION_UP:// 抬起
				v.setBackgroundResource(R.drawable.corners_backgroundred);
				 Intent intent = new Intent(); 
				 intent.setClass(context, LanlaviaCommentActivity.class);
				 Bundle bd=new Bundle();
				 // The whole Order is serialized under the key "Order", while the logistics screen
				 // receives only the id string taken from the button tag.
				 bd.putSerializable("Order", Order);
				 intent.putExtras(bd);
				// 此处跳转到需要跳转的activity
				 context.startActivity(intent);					
				break;
			case MotionEvent.ACTION_CANCEL:// 取消
				v.setBackgroundResource(R.drawable.corners_backgroundred);
				break;
			}
			return true;
		}
	};

	View.OnTouchListener lanlavia_order_toCheckLogistics_OnTouch = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {// 点击后出现查看物流界面
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				v.setBackgroundResource(R.drawable.corners_backgroundorangeclik);
				break;
			case MotionEvent.ACTION_UP:// 抬起
				v.setBackgroundResource(R.drawable.corners_backgroundorange);
				StatService.trackCustomEvent(context, "订单列表", "查看物流");
				Intent intent = new Intent();
				intent.setClass(context, LanlaviaDeliverDetailActivity.class);
				// 传递订单号
				intent.putExtra("orderId", v.getTag().toString());
				// 此处跳转到需要跳转的activity
				context.startActivity(intent);
				break;
			case MotionEvent.ACTION_CANCEL:// 取消
				v.setBackgroundResource(R.drawable.corners_backgroundorange);
				break;
			}

			return true;
		}
	};

	/**
	 * Builds the cancel and confirm-receipt dialogs and their result Handlers; the cancel buttons
	 * of both dialogs do nothing.
	 */
	public void setDialog() {// 设置两个dialog
		Cancel_OnTouchDialog = new UserDefinedDialog(this.context, "亲，您确定取消此订单吗?",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {// 确定

						Thread thread = new Thread() {
							public void run() {
								super.run();
								// The network call runs off the UI thread, and its boolean result
								// becomes message code 0 for success or 1 for failure, which
								// CancelOrder then reads.
								if (LanlaviaShoppingUtils.getInstance()
										.cancelOrder(Order.orderId)) {
									CancelOrder.sendEmptyMessage(0);
								} else {
									CancelOrder.sendEmptyMessage(1);
								}
							}
						};
						thread.start();
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {// 取消 ，不作处理

					}
				});
		// A Handler built with no arguments binds to the current thread's Looper, so setDialog
		// must run on a thread that has one, as the constructor does when the view is built on the
		// UI thread.
		CancelOrder = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					Toast.makeText(context, "订单" + Order.orderId + "已取消",
							Toast.LENGTH_SHORT).show();
					// The listener is called for both outcomes, so a listener must have been set
					// before any cancel finishes.
					CancelSuccessListener.OnCancelAuccess(true);
					break;
				case 1:
					Toast.makeText(context, "订单" + Order.orderId + "取消失败",
							Toast.LENGTH_SHORT).show();
					CancelSuccessListener.OnCancelAuccess(false);
					break;
				}
			}
		};

		Confirmreceipt_OnTouchDialog = new UserDefinedDialog(this.context,
				"亲，您已经收到衣衣了吗?", new View.OnClickListener() {

					@Override
					public void onClick(View v) {// 确定

						Thread thread = new Thread() {
							public void run() {
								super.run();
								if (LanlaviaShoppingUtils.getInstance()
										.confirmOrder(Order.orderId)) {
									ConfirmreceiptOrder.sendEmptyMessage(0);
								} else {
									ConfirmreceiptOrder.sendEmptyMessage(1);

								}
							};
						};
						thread.start();

					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {// 取消 ，不做处理

					}
				});
		ConfirmreceiptOrder = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 0:
					Toast.makeText(context,
							"订单" + Order.orderId + "已确认收货", Toast.LENGTH_SHORT).show();
					Button button;
					// On success the comment button is made visible in the existing layout instead
					// of rebuilding the view; the other buttons keep their current state.
					button = (Button) ButtomLayout
							.findViewById(R.id.lanlavia_order_WaitevaluationButton);// 去评价按钮
					button.setTag(Order.orderId);
					button.setVisibility(View.VISIBLE);
					button.setOnTouchListener(lanlavia_order_waitevaluation_OnTouch);
					break;
				case 1:
					Toast.makeText(context, "订单" + Order.orderId +"确认收货失败",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
	}

	/**
	 * Submits the order with the current payId. A non-null PayInfo is sent in message.obj with
	 * code PAY_SUCCESSZF; null sends WAP_FAIL with no obj.
	 */
	public void toPayment() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				PayInfo payInfo = LanlaviaUtils.getInstance().mySubmitOrder(Order.orderId, payId);
				if (payInfo != null) {
					Message message = Message.obtain();
					message.obj = payInfo;
					// 跳转到支付页面
					message.what = PAY_SUCCESSZF;
					handlers.sendMessage(message);
				} else {
					Message message = Message.obtain();
					message.what = WAP_FAIL;
					handlers.sendMessage(message);
				}
			}
		};
		thread.start();
	}
	
	ProgressDialog pd;

	/**
	 * Passed to mySubmitOrder as the payment id; it starts at 0.
	 */
	int payId = 0;

	/**
	 * Of these codes, toPayment sends only PAY_SUCCESSZF and WAP_FAIL.
	 */
	private final static int PAY_SUCCESS = 0x00;
	private final static int PAY_FAIL = 0x02;
	private final static int WAP_FAIL = 0x08;
	private final static int PAY_SUCCESSZF = 0x04;
	private final static int WAP_SUCCESS = 0x09;

	private android.os.Handler handlers = new android.os.Handler() {
		// msg.what is never read: the handler branches only on obj, so a WAP_FAIL message with no
		// obj returns here without any feedback.
		public void handleMessage(Message msg) {
			PayInfo payInfo = (PayInfo) msg.obj;
			// 提交失败时没有支付信息
			if (payInfo == null) {
				return;
			}
			// A new Order carries only orderId and total_fee from the PayInfo. The extra named
			// "payInfo" therefore holds an Order, not the PayInfo itself.
			Order order = new Order();
			order.orderId = payInfo.orderId;
			order.totalPrice = payInfo.total_fee;
			if (order != null) {
					Intent intents = new Intent();
					Bundle bds = new Bundle();
					bds.putSerializable("payInfo", order);
					intents.putExtras(bds);
					intents.setClass(context,
							Lanlavia_ZhiFPay_OrderActivity.class);
					context.startActivity(intents);
			}

		}
	};

}
