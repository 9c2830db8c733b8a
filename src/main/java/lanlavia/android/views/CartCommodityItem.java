/*
 * Displays one cart line (a LanlaviaCartItem) with its name, tags, subtotal, count and image, and
 * lets the user change its amount, select it, delete it or open its product page. Amount edits
 * from the two buttons or from the text field losing focus all go through getChangeSuccess. That
 * method asks LanlaviaShoppingUtils on a worker thread and posts the reply to ChangeAmountHandler,
 * which commits the amount or restores the last confirmed one. Deletion runs the same way through
 * DeleteCommodity, OnDeleteHandler and DeleteItem, which hands the row to the group's delete
 * listener. Selection changes go to the page's price listener and to the changeAllSelectinterface,
 * which must be set before the select area is tapped.
 */
package lanlavia.android.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.activity.Lanlavia_Main_cartpage_V2;
import lanlavia.android.app.utils.ActionItem;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;

public class CartCommodityItem extends LinearLayout {
	/**
	 * Public so the owning group can remove this exact model object from the brand's item list
	 * when the row is deleted.
	 */
	public LanlaviaCartItem LanlaviaCartItem;
	private TextView lanlavia_cart_Commodity_name;
	private TextView lanlavia_cart_Commodity_info;
	private TextView lanlavia_cart_Commodity_Subtotal;
	private ImageView lanlavia_cart_Commodity_iamge;
	private Context context;
	private RelativeLayout lanlavia_cart_Commodity_itemnumlayout;
	private TextView lanlavia_cart_Commodity_itemnumText;
	private ImageView cart_child_item_editButton;
	private LinearLayout lanlavia_cart_Commodity_editLayout;
	private ImageView lanlavia_cart_Commodity_editjian;
	private EditText lanlavia_cart_Commodity_editnum;
	private ImageView lanlavia_cart_Commodity_editjia;
	private LinearLayout lanlavia_cart_Commodity_select;
	/**
	 * Starts true. The select area passes it to ChangeSelectFormThis, which flips it.
	 */
	private Boolean isSelect = true;
	public ImageView lanlavia_cart_Commodity_selectimg;
	private changeAllSelectinterface changeAllSelectinterface;

	private Handler OnDeleteHandler;

	/**
	 * oldamount is the last amount the server accepted (initially the model's amount). newamount
	 * is the pending value that the buttons and the field change and that failed requests reset to
	 * oldamount.
	 */
	private int oldamount;
	private int newamount;

	private Lanlavia_Main_cartpage_V2.ChangeNumGetPriceListener ChangeNumGetPriceListener;
	private CartGroupItem.OnGroupDeleteItemListener OnGroupDeleteItemListener;
	private Handler ChangeAmountHandler;

	public CartCommodityItem(Context _context, LanlaviaCartItem _LanlaviaCartItem,
			Lanlavia_Main_cartpage_V2.ChangeNumGetPriceListener _ChangeNumGetPriceListener,
			CartGroupItem.OnGroupDeleteItemListener _OnGroupDeleteItemListener) {
		super(_context);
		context = _context;
		LanlaviaCartItem = _LanlaviaCartItem;
		oldamount = LanlaviaCartItem.amount;
		newamount = LanlaviaCartItem.amount;
		ChangeNumGetPriceListener = _ChangeNumGetPriceListener;
		OnGroupDeleteItemListener = _OnGroupDeleteItemListener;
		new View(context);
		// The inflated layout becomes this view's child, so the findViewById lookups below search
		// inside it.
		addView(View.inflate(context, R.layout.cartchilditem_layout, null));
		lanlavia_cart_Commodity_name = (TextView) this
				.findViewById(R.id.lanlavia_cart_Commodity_name);
		lanlavia_cart_Commodity_info = (TextView) this
				.findViewById(R.id.lanlavia_cart_Commodity_info);
		lanlavia_cart_Commodity_Subtotal = (TextView) this
				.findViewById(R.id.lanlavia_cart_Commodity_Subtotal);
		lanlavia_cart_Commodity_itemnumlayout = (RelativeLayout) this
				.findViewById(R.id.lanlavia_cart_Commodity_itemnumlayout);
		lanlavia_cart_Commodity_itemnumText = (TextView) this
				.findViewById(R.id.lanlavia_cart_Commodity_itemnumText);

		lanlavia_cart_Commodity_editLayout = (LinearLayout) this
				.findViewById(R.id.lanlavia_cart_Commodity_editLayout);

		lanlavia_cart_Commodity_editjian = (ImageView) this
				.findViewById(R.id.lanlavia_cart_Commodity_editjian);

		lanlavia_cart_Commodity_editjian
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// For example, with a pending amount of 3 this shows 2 and sends it. With
						// 1 the value would reach 0, so the pending amount goes back to the
						// confirmed one and only a toast is shown.
						newamount--;
						if (newamount > 0) {
							lanlavia_cart_Commodity_editnum
									.setText(new StringBuilder(String
											.valueOf(newamount)).toString());
							getChangeSuccess();
						} else {
							newamount = oldamount;
							Toast.makeText(context, "购买数量不可以小于零哦，亲", 1000)
									.show();
						}
					}
				});
		lanlavia_cart_Commodity_editnum = (EditText) this
				.findViewById(R.id.lanlavia_cart_Commodity_editnum);

		// The field starts at the model amount. The focus listener registered next submits
		// whatever the user has typed there.
		lanlavia_cart_Commodity_editnum.setText(new StringBuilder(String
				.valueOf(LanlaviaCartItem.amount)).toString());
		setEditTextChangeListenter();
		lanlavia_cart_Commodity_editjia = (ImageView) this
				.findViewById(R.id.lanlavia_cart_Commodity_editjia);
		lanlavia_cart_Commodity_editjia
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Increments the pending amount, shows it and sends it to the server.
						newamount++;
						if (newamount > 0) {
							lanlavia_cart_Commodity_editnum
									.setText(new StringBuilder(String
											.valueOf(newamount)).toString());
							getChangeSuccess();
						} else {
							Toast.makeText(context, "购买数量不可以小于零哦，亲", 1000)
									.show();
						}
					}
				});

		lanlavia_cart_Commodity_iamge = (ImageView) this
				.findViewById(R.id.lanlavia_cart_Commodity_iamge);
		lanlavia_cart_Commodity_select = (LinearLayout) this
				.findViewById(R.id.lanlavia_cart_Commodity_select);
		lanlavia_cart_Commodity_selectimg = (ImageView) this
				.findViewById(R.id.lanlavia_cart_Commodity_selectimg);

		lanlavia_cart_Commodity_name.setText(LanlaviaCartItem.goodsName);
		lanlavia_cart_Commodity_info.setText((LanlaviaCartItem.tags));
		// The subtotal is price times amount, for example 25 × 3 = 75. It is recomputed only when
		// an amount change is confirmed.
		lanlavia_cart_Commodity_Subtotal.setText("小计:￥"
				+ LanlaviaCartItem.price * LanlaviaCartItem.amount);
		lanlavia_cart_Commodity_itemnumText.setText("x" + LanlaviaCartItem.amount);
		AppOverallData.MyImageLoader.downLoad(LanlaviaCartItem.imgUrl,
				lanlavia_cart_Commodity_iamge, context);

		lanlavia_cart_Commodity_select.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 点击后改变产品选择的状态
				ChangeSelectFormThis(isSelect);
				// Lets the group recompute its all-selected checkbox after this row's toggle.
				changeAllSelectinterface.changeAllSelect();

			}
		});

		// Both handlers are created without a looper argument, so they run on the looper of the
		// thread that runs this constructor. That lets replies from the worker threads touch the
		// views. The delete thread posts 1 or -1 as the message code.
		OnDeleteHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				DeleteItem(msg.what);
			}
		};

		ChangeAmountHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 0 commits the amount that request sent (arg1) to the model and the labels. 1 and
				// 2 put the confirmed amount back into the field and the count.
				if (msg.what == 0) {
					// Uses arg1, the amount that this particular request sent. This keeps an edit
					// that is still pending in newamount from being committed by an earlier reply.
					oldamount = msg.arg1;
					LanlaviaCartItem.amount = oldamount;
					lanlavia_cart_Commodity_itemnumText.setText("x" + oldamount);
					lanlavia_cart_Commodity_Subtotal.setText("小计:￥"
							+ LanlaviaCartItem.price * LanlaviaCartItem.amount);
					ChangeNumGetPriceListener.ChangeNumGetPrice(LanlaviaCartItem,
							true, true);
				} else if (msg.what == 1) {
					// Only the field and the pending amount are reset. The count label and the
					// model still hold the confirmed amount, so they need no change.
					newamount = oldamount;
					lanlavia_cart_Commodity_editnum.setText(String.valueOf(oldamount));
					Toast.makeText(context, "数量不足了哦,亲!", 1000).show();
				} else if (msg.what == 2) {
					newamount = oldamount;
					lanlavia_cart_Commodity_editnum.setText(String.valueOf(oldamount));
					Toast.makeText(context, "网络不给力哦,亲!", 1000).show();
				}
			}
		};

		// Long press opens a QuickAction popup with a single action, id 2, which deletes the row.
		// Returning true consumes the press, so the tap listener below does not also open the
		// product page.
		OnLongClickListener itemlongclick = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				ActionItem acceptItem = new ActionItem(2, null,
						R.drawable.lanlavia_cart_deleteunclick);
				QuickAction mQuickAction = new QuickAction(context);
				mQuickAction.addActionItem(acceptItem);
				mQuickAction
						.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
							@Override
							public void onItemClick(QuickAction source,
									int pos, int actionId) {
								source.getActionItem(pos);
								if (actionId == 2) {
									DeleteCommodity();
								}
							}
						});
				mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {

					}
				});
				mQuickAction.show(v);
				return true;
			}
		};
		setOnLongClickListener(itemlongclick);

		// A tap opens the product display activity, passing the goodsId and a "gwc" extra.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context,
						Lanlavia_Commodity_DisplayActivity.class);
				intent.putExtra("goodsId", LanlaviaCartItem.goodsId);
				intent.putExtra("gwc", "gwc");
				context.startActivity(intent);	
			}
		});
		
	}

	/**
	 * Calls the remote delete off the UI thread. Success posts 1 and failure posts -1, and
	 * DeleteItem acts on either code back on the handler's thread.
	 */
	public void DeleteCommodity() {

		Thread delThread = new Thread() {
			@Override
			public void run() {
				super.run();
				if(LanlaviaShoppingUtils.getInstance().deleteCartItemAmount(LanlaviaCartItem.goodsId,
						LanlaviaCartItem.productId)){
					OnDeleteHandler.sendEmptyMessage(1);
				} else {
					OnDeleteHandler.sendEmptyMessage(-1);
				}
				
			}
		};
		delThread.start();
	}

	private void setEditTextChangeListenter() {
		// Only losing focus triggers a submit, not each keystroke. Empty or non-numeric text
		// parses to 0 and is handled like any value below 1. For example, "abc" puts the field
		// back to oldamount and shows a toast.
		lanlavia_cart_Commodity_editnum.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					try {
						newamount = Integer.valueOf(lanlavia_cart_Commodity_editnum
								.getText().toString());
					} catch (NumberFormatException e) {
						newamount = 0;
					}
					if (newamount > 0) {
						getChangeSuccess();
					} else {
						newamount = oldamount;
						lanlavia_cart_Commodity_editnum.setText(String.valueOf(oldamount));
						Toast.makeText(context, "购买数量不可以小于零哦，亲", 1000).show();
					}
				}
			}
		});
	}

	/**
	 * Swaps the count label for the edit controls. FinishedEdit swaps them back. Neither method
	 * sends anything to the server.
	 */
	public void toCommodityEdit() {
		lanlavia_cart_Commodity_itemnumlayout.setVisibility(View.GONE);
		lanlavia_cart_Commodity_editLayout.setVisibility(View.VISIBLE);
	}

	public void FinishedEdit() {
		lanlavia_cart_Commodity_itemnumlayout.setVisibility(View.VISIBLE);
		lanlavia_cart_Commodity_editLayout.setVisibility(View.GONE);
	}

	public void DeleteItem(int Status) {
		// Code 1 hides the row and passes it to the group listener, which drops it from both
		// lists. Any other code leaves the row in place and shows a failure toast.
		if (Status == 1) {
			setVisibility(GONE);
			OnGroupDeleteItemListener.OnGroupDeleteItem(this);
		} else {
			Toast.makeText(context, "删除失败", 1000).show();
		}
	}

	// 通知价格更改
	public void ChangeSelectFormThis(boolean _isSelect) {
		// The argument is the current state. True makes the row unselected and reports (item,
		// false, false) to the price listener. False makes it selected and reports (item, true,
		// false).
		if (_isSelect) {
			lanlavia_cart_Commodity_selectimg
					.setImageResource(R.drawable.lanlavia_cart_unselect);
			isSelect = false;
			ChangeNumGetPriceListener.ChangeNumGetPrice(LanlaviaCartItem, false,
					false);
		} else {
			lanlavia_cart_Commodity_selectimg
					.setImageResource(R.drawable.lanlavia_cart_onselect);
			isSelect = true;
			ChangeNumGetPriceListener.ChangeNumGetPrice(LanlaviaCartItem, true,
					false);
		}
	}

	public void ChangeSelectFormGroup(boolean _isSelect) {
		// Sets the state to the opposite of the argument, so true means unselected. It does not
		// call the price listener, because the group reports its whole item list itself.
		isSelect = !_isSelect;
		if (_isSelect) {
			lanlavia_cart_Commodity_selectimg.setImageResource(R.drawable.lanlavia_cart_unselect);
		} else {
			lanlavia_cart_Commodity_selectimg.setImageResource(R.drawable.lanlavia_cart_onselect);
		}
	}

	public void setchangeAllSelectinterface(changeAllSelectinterface _changeAllSelectinterface) {
		changeAllSelectinterface = _changeAllSelectinterface;
	}

	public interface changeAllSelectinterface {
		public void changeAllSelect();
	}

	/**
	 * Read by the group's isallselect to decide its checkbox.
	 */
	public boolean getselect() {
		return isSelect;
	}

	public void getChangeSuccess() {
		// Copies newamount into a final local, so the worker thread sends, and the reply commits,
		// the value as it was at this call. Each call starts its own thread.
		final int requested = newamount;
		Thread amountThread = new Thread() {
			@Override
			public void run() {
				super.run();
				// requested is newamount as it was when the change was asked for. The reply reaches
				// ChangeAmountHandler, whose code 0, 1 or other maps to message 0, 1 or 2.
				int result = LanlaviaShoppingUtils.getInstance().changeCartItemAmount(
						LanlaviaCartItem.goodsId, LanlaviaCartItem.productId, requested);
				if (result == 0) {
					ChangeAmountHandler.sendMessage(ChangeAmountHandler.obtainMessage(0,
							requested, 0));
				} else if (result == 1) {
					ChangeAmountHandler.sendEmptyMessage(1);
				} else {
					ChangeAmountHandler.sendEmptyMessage(2);
				}
			}
		};
		amountThread.start();

	}
}
