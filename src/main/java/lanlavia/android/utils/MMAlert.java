/*
 * Builds and shows a bottom sheet for choosing a variant and an amount of one goods item. On
 * confirm it either submits an order, opens the order confirmation screen or adds the item to the
 * cart, depending on gwlx and the goods' isReall flag. The constructor lays out one row of
 * tappable values per tag, an amount stepper and a confirm button. A tap on a value goes to
 * resolveChoose, which enables or disables values by stock and sets targetProduct, kuc and the
 * shown total. Network calls run on new threads and report back through Handlers, which show
 * dialogs, toasts or activities on the UI thread. Much of the selection state is static, so every
 * instance shares it and each new constructor call resets it.
 */
package lanlavia.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.activity.Hand_Confirm_OrderActivity;
import lanlavia.android.activity.LanlaviaMyAddressActivity;
import lanlavia.android.activity.Lanlavia_Cart_Activity;
import lanlavia.android.activity.Lanlavia_Login_Activity;
import lanlavia.android.activity.Lanlavia_ZhiFPay_OrderActivity;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.LanlaviaCartBrandItem;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.LanlaviaGoods;
import lanlavia.android.data.LanlaviaGoods.Product;
import lanlavia.android.data.LanlaviaGoods.Tag;
import lanlavia.android.data.LanlaviaReceiver;
import lanlavia.android.data.HistoryRecord;
import lanlavia.android.data.Order;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.MyImageLoader;
import lanlavia.android.data.utils.SnsConstant;
import lanlavia.android.shopdata.LanlaviaCartPriceInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Instance fields hold per-sheet order settings. Static fields hold the views and selection state
 * that the static helpers getTwoTagProduct, setChooseToNormal and dismiss read.
 */
public class MMAlert {
	/**
	 * Views of the sheet. They are static, so the static helpers and later callbacks reach them,
	 * and each constructor call overwrites them.
	 */
	static LinearLayout layout, contentLayout;
	static TextView text;
	/**
	 * Message codes for the handlers Handler: PAY_SUCCESSZF opens the payment screen with the
	 * order, PAY_FAIL shows a toast, and RECEIVER opens the address screen.
	 */
	private static final int PAY_SUCCESSZF = 1; 
	private static final int PAY_FAIL = 2;
	private static final int RECEIVER = 0;
	static LayoutInflater inflater;
	static ImageView img;
	/**
	 * The goods shown. It is static so the static getTwoTagProduct can read it. The constructor
	 * assigns it through this, which writes the same shared field, and a background fetch may
	 * replace it later.
	 */
	static LanlaviaGoods item = new LanlaviaGoods();
	/**
	 * Last computed total, price times amount, shown in jiagez through getPriceString.
	 */
	static float totalPrice;
	/**
	 * The sheet dialog of the most recent instance; the static dismiss closes this one.
	 */
	static Dialog dlg;
	protected static int screenWidth;
	static TextView amountShow, jiagez, kucunText;
	/**
	 * Product that the confirm button prices or buys. It is null until a tap resolves a matching
	 * product, or it is preset in the constructor for goods without tags.
	 */
	static LanlaviaGoods.Product targetProduct;
	/**
	 * Value views per tag: textViewLists.get(i).get(j) shows tagList.get(i).tagValues.get(j),
	 * which is how resolveChoose maps a tap back to its value.
	 */
	static ArrayList<ArrayList<TextView>> textViewLists;
	ProgressDialog progressDialog;
	Dialog addFavouriteDialog;
	Dialog addFavouriteSuccessDialog;
	Dialog addFavouriteFailedDialog;
	Dialog addToCartDialog;
	Dialog chooseTagsDialog;
	static TextView youwukc;
	static ImageView line2, shareImageView;
	Context context;
	private MyImageLoader myImageLoader;
	static AppApplication app;
	static ArrayList<String> tagValues;
	/**
	 * Set to true when a first-tag or second-tag value is chosen. Because they are static, they
	 * stay true for later sheets.
	 */
	static boolean ysisOpen = false;
	static boolean cisOpen = false;
	static ArrayList<HistoryRecord> list;
	// stock of the currently selected product
	static int kuc = 0;
	LanlaviaCartPriceInfo priceInfo;
	String goodyanse = "";
	String goodchic = "";
	LanlaviaReceiver receiver;
	boolean isFromPush = false;
	/**
	 * Chosen amount, starting at 1. The minus button keeps it at 1 or more, and the plus button
	 * only raises it while it is below kuc.
	 */
	private int amount = 1;
	/**
	 * These are passed to submitOrder as the literal text null, not as a null reference.
	 */
	String deliverMethodId = "null";
	String couponId = "null";
	String bonusId = "null";
	boolean isFromCart = true;
	int exchangeStatus;
	String url = "";
	/**
	 * Payment measure sent with every submitOrder call from this sheet.
	 */
	final int payMeasure = 0;
	/**
	 * Chosen values of the first and second tag, null until tapped. The confirm checks treat null,
	 * empty and the text null as not chosen.
	 */
	private String tagValue0;
	private String tagValue1;
	/**
	 * Brand groups passed to the confirmation screen; each confirm on that path appends one group
	 * holding the chosen item.
	 */
	private ArrayList<LanlaviaCartBrandItem> LanlaviaCartItemlist = new ArrayList<LanlaviaCartBrandItem>();
	/**
	 * Items for submitOrder. The tagless order path clears it first, and the tagged order paths
	 * append to it.
	 */
	ArrayList<LanlaviaCartItem> listt = new ArrayList<LanlaviaCartItem>();
	/**
	 * Shows the low-stock toast. Worker threads send it an empty message so that the toast runs on
	 * the thread that built this instance.
	 */
	private Handler setKucn = new Handler(){
		public void handleMessage(Message msg) {
			setKucn();
		};
	};
	
	/**
	 * Receives results from the direct-order threads; the message's what value chooses the screen
	 * or the toast.
	 */
	private Handler handlers = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PAY_SUCCESSZF:
				// obj carries the Order returned by submitOrder, and it is handed to the payment
				// activity as a Serializable extra.
				Order payInfo = (Order) msg.obj;
				if(payInfo != null) {
					System.out.println("\u8fdb\u5165\u63d0\u4ea4\u6210\u529f\u754c\u9762");
					Intent intent = new Intent();
					Bundle bd = new Bundle();
					bd.putSerializable("payInfo", payInfo);
					intent.putExtras(bd);
					intent.setClass(context, Lanlavia_ZhiFPay_OrderActivity.class);
					context.startActivity(intent);
				} 
				
				break;

			case PAY_FAIL:
				Toast.makeText(context, "\u52a0\u8f7d\u8ba2\u5355\u4fe1\u606f\u5931\u8d25", Toast.LENGTH_LONG).show();
				break;
				
			case RECEIVER:
				// No default receiver exists, so the address screen is opened with the extra cans
				// set to 1 and no order is made.
				Intent	i = new Intent(context, LanlaviaMyAddressActivity.class);
				i.putExtra("cans", 1);
				context.startActivity(i);
				break;
				
			}
		}
	};
	
	// shows the cart item count on the cart badge
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// obj is the cart count text. Null, empty or the text null hides the badge; any other
			// value is shown as given.
			String gwsl1 = (String) message.obj;
			if (gwsl1 != null && !gwsl1.equalsIgnoreCase("null") && !gwsl1.equalsIgnoreCase("")) {
				lanlavia_fanh_gouwu.setVisibility(View.VISIBLE);
				lanlavia_fanh_gouwu.setText((String) message.obj);
			} else {
				lanlavia_fanh_gouwu.setText("");
				lanlavia_fanh_gouwu.setVisibility(View.GONE);
			}
		}
	};
	
	static TextView zongjia;
	/**
	 * Cart count text, filled by background reads; it may be null until the first read returns.
	 */
	String gwsl;
	TextView lanlavia_fanh_gouwu;
	// 1: buy now, 2: add to cart
	int gwlx;
	LinearLayout lanlavia_detail_tup;
	private LinearLayout titleLayout;
	GestureDetector mGestureDetector;
	/**
	 * Feedback dialogs for the confirm button. 0, 1 and 2 are the add-to-cart result code. 3 is
	 * sent when no product (or no product id) matches the choice. 4 is sent when the price check
	 * returns a negative price. 5 is sent when the first tag has no value, and 6 when the second
	 * tag has none.
	 */
	Handler cartDialogHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Code 0: the negative button finishes the host activity and closes the sheet, and the
			// positive button opens the cart screen.
			case 0:
				new AlertDialog.Builder(context)
				.setTitle("\u52a0\u5165\u8d2d\u7269\u8f66\u6210\u529f")
				.setMessage("\u5546\u54c1\u5df2\u52a0\u5165\u5230\u8d2d\u7269\u8f66\u4e2d")
				.setNegativeButton("\u7ee7\u7eed\u8d2d\u7269",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								((Activity) context).finish();
								dlg.dismiss();
							}
						})
				.setPositiveButton("\u67e5\u770b\u8d2d\u7269\u8f66",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent();
								intent.setClass(context, Lanlavia_Cart_Activity.class);
								context.startActivity(intent);
							}
						}).show();
				break;
			// Codes 1 and 2 come from addToCart and only show a message.
			case 1:
				new AlertDialog.Builder(context)
				.setTitle("\u52a0\u5165\u8d2d\u7269\u8f66\u5931\u8d25")
				.setMessage("\u5546\u54c1\u4e0d\u5728\u9500\u552e\u4e2d\u6216\u4e0d\u5355\u72ec\u9500\u552e")
				.show();
				break;
			case 2:
				new AlertDialog.Builder(context)
				.setTitle("\u52a0\u5165\u8d2d\u7269\u8f66\u5931\u8d25")
				.setMessage("\u8d26\u6237\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u767b\u9646")
				.show();
				break;
			// Codes 3 to 6 come from the confirm button's checks.
			case 3:
				new AlertDialog.Builder(context).setTitle("\u8d2d\u4e70\u5931\u8d25")
				.setMessage("\u5546\u54c1\u5e93\u5b58\u4e0d\u8db3").show();
				break;
			case 4:
				new AlertDialog.Builder(context).setTitle("\u7acb\u5373\u8d2d\u4e70\u5931\u8d25")
				.setMessage("\u5546\u54c1\u5e93\u5b58\u4e0d\u8db3").show();
				break;
			case 5:
				new AlertDialog.Builder(context).setTitle("\u8d2d\u4e70\u5931\u8d25")
				.setMessage("\u8bf7\u9009\u62e9\u989c\u8272").show();
				break;
			case 6:
				new AlertDialog.Builder(context).setTitle("\u8d2d\u4e70\u5931\u8d25")
				.setMessage("\u8bf7\u9009\u62e9\u5c3a\u5bf8").show();
				break;
			}
		}
	};
	SnsConstant snsConstant;
	ImageView favouriteButton, shareButton;
	
	/**
	 * ctx must be an Activity, because it is cast for getApplication() and getWindowManager(); any
	 * other Context throws ClassCastException. The sheet is built and shown at once.
	 * lanlavia_fanh_gouwu is the badge that the cart count handler updates.
	 */
	public MMAlert(Context ctx, LanlaviaGoods goods, int gwlx, TextView lanlavia_fanh_gouwu, final String goodsId) {
		this.context = ctx;
		this.item = goods;
		this.gwlx = gwlx;
		this.lanlavia_fanh_gouwu = lanlavia_fanh_gouwu;
		// Selection state is static and shared by all instances, so each new sheet clears what the
		// previous one left.
		kuc = 0;
		targetProduct = null;
		totalPrice = 0;
		// Goods without tags have one product, with no tag values: it is the one bought, and its stock
		// bounds the amount.
		if((item.tagList == null || item.tagList.size() <= 0) && item.productList != null && item.productList.size() > 0){
			targetProduct = item.productList.get(0);
			kuc = targetProduct.productNum;
		}
		// Unless goodsId is empty, fresh goods are fetched off the UI thread and replace item when
		// the fetch returns non-null. The views below are built from the goods passed in, while
		// later taps and the confirm read whichever item is current.
		if(!goodsId.equals("")){
			new Thread(){
				@Override
				public void run(){	
					LanlaviaGoods itemList = LanlaviaUtils.getInstance().getGoods(goodsId);
					if(itemList != null)
						item = itemList;
				}
			}.start();
		}
		// Image loader used for the main image and for the per-value images in resolveChoose.
		myImageLoader = new MyImageLoader(ctx);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Sheet layout. The tag rows, the amount row and the confirm button are added to
		// contentLayout below, in that order.
		layout = (LinearLayout) inflater.inflate(R.layout.hand_shanp_select, null);
		contentLayout = (LinearLayout) layout.findViewById(R.id.lanlavia_detail_contentlayout20);
		
		// The progress dialogs are created here, and the worker threads dismiss them.
		progressDialog = new ProgressDialog(ctx);
		progressDialog.setTitle("\u6b63\u5728\u5904\u7406\u4e2d,\u8bf7\u7a0d\u7b49\uff01");
		addToCartDialog = new ProgressDialog(ctx);
		addToCartDialog.setTitle("\u6b63\u5728\u52a0\u5165\u8d2d\u7269\u8f66");
		// Dialog whose back button dismisses it.
		chooseTagsDialog = new AlertDialog.Builder(context)
		.setTitle("\u8bf7\u9009\u62e9\u5546\u54c1\u7684\u989c\u8272\u5c3a\u5bf8\u7b49\u4fe1\u606f")
		.setNegativeButton("\u8fd4\u56de",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
							final int which) {
						chooseTagsDialog.dismiss();
					}
				}).create();
		img = (ImageView) layout.findViewById(R.id.img30);
		text = (TextView) layout.findViewById(R.id.text);
		jiagez = (TextView) layout.findViewById(R.id.jiagez);
		kucunText = (TextView) layout.findViewById(R.id.kucunText);
		
		// Application object that holds the login flag read by every confirm path. The cast
		// requires context to be an Activity.
		app = (AppApplication) ((Activity) context).getApplication();
		// Refreshes isLoggedIn before any confirm reads it.
		app.setIsLoggedIn();
		
		// The close image dismisses the sheet through the static dismiss.
		ImageView btn_cancel = (ImageView) layout.findViewById(R.id.img60);
		btn_cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				dismiss();
			}
		});
		// The cart count is read once here, off the UI thread, and again after each add to the
		// cart. loadBitmapByPath posts this value.
		new Thread(){
			@Override
			public void run(){
				gwsl = LanlaviaShoppingUtils.getInstance().getCartItemAmount();
			}
		}.start();
		// The screen width drives the sizes below: the image is a third of it, and value boxes are
		// a quarter wide and an eighth tall.
		WindowManager wm = ((Activity) context).getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		img.setLayoutParams(new LinearLayout.LayoutParams((screenWidth)/3, (screenWidth)/3));
		img.setImageResource(R.drawable.default_image);
		// item.imgs must be non-null here. With no entries the default image stays; otherwise the
		// first image is the one loaded.
		if(item.imgs == null || item.imgs.size() != item.imgs.size()){
		}else{
			if(item.imgs.size() <= 0){
				img.setImageResource(R.drawable.default_image);
			}else{
				url = item.imgs.get(0);
			}
			// A fixed address string means there is no image to fetch, so the default image is
			// kept instead of downloading.
			if(url.equals("http://www.shop.example/")){
				img.setImageResource(R.drawable.default_image);
			}else{
				// The view is tagged with itself before downLoad is called.
				img.setTag(img);
				myImageLoader.downLoad(url, img, context);
			}
		}
		text.setText(item.goodsName);
		
		// one row per tag (e.g. colour, size) with its values, three per line
		LinearLayout tagsLayout = new LinearLayout(context);
		tagsLayout.setOrientation(LinearLayout.VERTICAL);
		tagsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		// Both lists are rebuilt for each sheet, and textViewLists gets one inner list per tag, in
		// tag order.
		tagValues = new ArrayList<String>();
		textViewLists = new ArrayList<ArrayList<TextView>>();
		if(item.tagList == null || item.tagList.size() <= 0){
		}else{
			// Each tag row holds the tag name on the left and, with weight 1, a vertical stack of
			// value rows on the right.
			for (int i = 0; i < item.tagList.size(); i++) {
				LinearLayout layout = new LinearLayout(context);
				layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

				layout.setOrientation(LinearLayout.HORIZONTAL);

				layout.setPadding(15, 20, 10, 0);
				TextView tagName = new TextView(context);						
				Log.i("gggggggggggggggggggggggg", item.tagList.get(i).tagName);
				tagName.setText(item.tagList.get(i).tagName);
				tagName.setTextSize(16);
				tagName.setGravity(Gravity.CENTER_HORIZONTAL);
				tagName.setPadding(15, 20, 10, 0);
				tagName.setTextColor(context.getResources().getColor(R.color.lanlavia_goodlist_word1));

				// values must be non-null. It holds the tag's values in the same order that
				// resolveChoose indexes them.
				ArrayList<String> values = item.tagList.get(i).tagValues;

				ArrayList<TextView> tagList1 = new ArrayList<TextView>();
				LinearLayout textLayout = new LinearLayout(context);
				textLayout.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f));
				textLayout.setOrientation(LinearLayout.VERTICAL);

				// Values are laid out three per row. For 7 values, j takes 0, 3 and 6: the rows
				// hold values 0 to 2, 3 to 5, and 6 alone.
				for(int j = 0; j < values.size(); j+=3){
					LinearLayout shuzu = new LinearLayout(context);
					shuzu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
					shuzu.setOrientation(LinearLayout.HORIZONTAL);

					shuzu.setPadding(15,20,30,10);
					TextView textView11 = new TextView(context);
					Log.i("hhhhhhhhh", values.get(j));
					textView11.setText(values.get(j));

					textView11.setTextColor(Color.BLACK);
					textView11.setGravity(Gravity.CENTER_HORIZONTAL);

					// Views are added to tagList1 in value order, so index j in textViewLists
					// matches index j in tagValues.
					tagList1.add(textView11);
					shuzu.addView(textView11);

					// Spacer 15 pixels wide and an eleventh of the screen tall. One follows every
					// slot of the row, even when that slot has no value.
					View view = new View(context);
					view.setLayoutParams(new LinearLayout.LayoutParams(15, screenWidth/11));
					shuzu.addView(view);
					
					if((j + 1) < values.size()){
						TextView textView22 = new TextView(context);
						Log.i("wwwwwwwwwwww", values.get(j+1));
						textView22.setText(values.get(j+1));
						textView22.setTextColor(Color.BLACK);
						textView22.setGravity(Gravity.CENTER_HORIZONTAL);
						tagList1.add(textView22);
						shuzu.addView(textView22);
					}
					
					View view2 = new View(context);
					view2.setLayoutParams(new LinearLayout.LayoutParams(15, screenWidth/11));
					shuzu.addView(view2);
					
					if((j + 2) < values.size()){
						TextView textView33 = new TextView(context);
						textView33.setText(values.get(j+2));
						textView33.setTextColor(Color.BLACK);
						textView33.setGravity(Gravity.CENTER_HORIZONTAL);
						tagList1.add(textView33);
						shuzu.addView(textView33);
					}
					
					View view3 = new View(context);
					view3.setLayoutParams(new LinearLayout.LayoutParams(15, screenWidth/11));
					shuzu.addView(view3);
					
					textLayout.addView(shuzu);
				}
				textViewLists.add(tagList1);

				layout.addView(tagName);
				layout.addView(textLayout);
				tagsLayout.addView(layout);
			}
		}
		// Styles and wires every value view of every tag.
		for (int i = 0; i < textViewLists.size(); i++) {
			for (int j = 0; j < textViewLists.get(i).size(); j++) {
				// Copies of the loop indexes for the click listener, which needs effectively final
				// values.
				final int chooseI = i;  
				final int chooseJ = j; 
				final TextView tv = textViewLists.get(i).get(j);
				String yanse = tv.getText().toString();
				
				// Every value of every tag is checked against productColor, not only the first
				// tag's values. A value with no matching product stays enabled. A value whose
				// matching products all have stock at or below minNum is disabled and shown with
				// white text on the lanlavia_tag3 background.
				if (getSingleTagProductv(yanse) == true){
					tv.setTextSize(16);
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(context.getResources().getColor(R.color.lanlavia_goodlist_word1));
					tv.setBackgroundResource(R.drawable.lanlavia_tag1);
				}else{
					tv.setTextSize(16);
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(Color.WHITE);
					tv.setEnabled(false);
					tv.setBackgroundResource(R.drawable.lanlavia_tag3);
				}
				// The tag index is stored on the view so that a click can reset just that tag's
				// row.
				tv.setTag(i);

				tv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/4, screenWidth/8));
				// A tap first resets all values of the same tag to normal and enabled.
				// resolveChoose then marks the choice and disables values again by stock.
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MMAlert.setChooseToNormal(context, (Integer) v.getTag());
						resolveChoose(context, chooseI, chooseJ);
					}
				});
			}
		}
		// amount row
		LinearLayout amountLayoutt = new LinearLayout(context);
		amountLayoutt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

		amountLayoutt.setOrientation(LinearLayout.HORIZONTAL);

		amountLayoutt.setPadding(20, 20, 10,0);
		TextView amountText = new TextView(context);
		amountText.setTextColor(context.getResources().getColor(R.color.lanlavia_goodlist_word1));
		amountText.setTextSize(16);
		amountText.setText("\u6570\u91cf");
		amountText.setGravity(Gravity.CENTER_HORIZONTAL);
		amountText.setPadding(15, 20, 10,0);
		// Starts with no text. Its colour turns red when a stepper tap finds the amount above kuc.
		youwukc = new TextView(context);
		youwukc.setPadding(100, 20, 5,0);
		youwukc.setTextSize(16);
		youwukc.setTextColor(Color.BLACK);

		LinearLayout amountLayout = new LinearLayout(context);
		amountLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		amountLayout.setOrientation(LinearLayout.HORIZONTAL);
		amountLayout.setPadding(15, 20, 10,20);


		// Stepper buttons are square, an eighth of the screen wide; the amount box is a fifth of
		// the screen wide.
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
				screenWidth/8, screenWidth/8);
		mp.setMargins(0, 0, 0, 0);
		ViewGroup.MarginLayoutParams mp1 = new ViewGroup.MarginLayoutParams(
				screenWidth/5, screenWidth/8);
		mp.setMargins(0, 0, 0, 0);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(mp);
		LinearLayout.LayoutParams sj = new LinearLayout.LayoutParams(mp1);

		final ImageView minus = new ImageView(context);
		minus.setLayoutParams(p);
		minus.setScaleType(ScaleType.FIT_XY);
		minus.setImageResource(R.drawable.jianqian);

		// Down swaps in the pressed image. Up restores it and steps the amount, so a gesture that
		// ends in Cancel changes nothing.
		minus.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					minus.setImageResource(R.drawable.jianhou);
					break;
				case MotionEvent.ACTION_MOVE:
					break;

				case MotionEvent.ACTION_UP:
					minus.setImageResource(R.drawable.jianqian);
					// The amount never drops below 1.
					if (amount > 1) {
						amount--;
						amountShow.setText(String.valueOf(amount));
					}
					// The total is recomputed only once a product is known. If the stock is below
					// the amount, the total uses kuc instead: price 10, kuc 2 and amount 3 give
					// 20.0.
					if (targetProduct != null) {
						if (kuc < amount) {
							totalPrice = targetProduct.price * kuc;
							jiagez.setText(Html.fromHtml("<font color=\"#FF0000\">" + "\u603b\u4ef7:"+ "\u00a5" + getPriceString(totalPrice) + "\u5143" +"</font>"));
							youwukc.setTextColor(Color.RED);
						} else {
							totalPrice = targetProduct.price * amount;
							jiagez.setText(Html.fromHtml("<font color=\"#FF0000\">" + "\u603b\u4ef7:"+ "\u00a5" + getPriceString(totalPrice) + "\u5143" +"</font>"));
						}
					}
					break;

				case MotionEvent.ACTION_CANCEL:
					minus.setImageResource(R.drawable.jianqian);
					break;
				}
				// Returning true consumes the whole gesture, so Up reaches this listener.
				return true;
			}
		});

		final ImageView plus = new ImageView(context);
		plus.setLayoutParams(p);
		plus.setScaleType(ScaleType.FIT_XY);
		plus.setImageResource(R.drawable.jiaqian);

		plus.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					plus.setImageResource(R.drawable.jiahou);
					break;

				case MotionEvent.ACTION_MOVE:
					break;

				case MotionEvent.ACTION_UP:
					plus.setImageResource(R.drawable.jiaqian);
					// The amount only grows while it is below kuc. While kuc is 0, before a
					// product with stock is chosen, it stays at 1.
					if (amount < kuc) {
						amount++;
						amountShow.setText(String.valueOf(amount));
					}
					if (targetProduct != null) {
						if (kuc < amount) {
							totalPrice = targetProduct.price * kuc;
							jiagez.setText(Html.fromHtml("<font color=\"#FF0000\">" + "\u603b\u4ef7:"+ "\u00a5" + getPriceString(totalPrice) + "\u5143" +"</font>"));
							youwukc.setTextColor(Color.RED);
						} else {
							totalPrice = targetProduct.price * amount;
							jiagez.setText(Html.fromHtml("<font color=\"#FF0000\">" + "\u603b\u4ef7:"+ "\u00a5" + getPriceString(totalPrice) + "\u5143" +"</font>"));
						}
					}
					break;

				case MotionEvent.ACTION_CANCEL:
					plus.setImageResource(R.drawable.jiaqian);
					break;
				}
				return true;
			}
		});

		LinearLayout amountLayouttt = new LinearLayout(context);
		amountLayouttt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

		amountLayouttt.setOrientation(LinearLayout.VERTICAL);

		amountLayouttt.setPadding(15, 20, 10,0);
		kucunText.setTextSize(18);
		kucunText.setText("\u603b\u5e93\u5b58:"+ item.goodsNum+ "\u4ef6");
		// The sheet opens with a total of zero. The real total appears only after a tag value is
		// chosen, or for goods without tags after the amount is changed. kucunText shows the goods'
		// overall stock until a two-tag pair is chosen.
		jiagez.setText(Html.fromHtml("<font color=\"#FF0000\">" + "\u603b\u4ef7:"+ "\u00a50.0" + "\u5143" +"</font>"));

		// Shows the amount; both stepper listeners write to it.
		amountShow = new TextView(context);
		amountShow.setBackgroundResource(R.drawable.zhongjian);
		amountShow.setLayoutParams(sj);
		amountShow.setGravity(Gravity.CENTER);
		amountShow.setText("1");
		amountShow.setTextSize(20);
		amountShow.setTextColor(Color.BLACK);
		amountLayoutt.addView(amountText);

		amountLayout.addView(minus);
		amountLayout.addView(amountShow);
		amountLayout.addView(plus);
		amountLayout.addView(youwukc);

		// The tag rows are added only when the goods have tags.
		if(item.tagList == null || item.tagList.size() <= 0){
		}else{
			contentLayout.addView(tagsLayout);
		}
		amountLayoutt.addView(amountLayout);
		contentLayout.addView(amountLayoutt);

		LinearLayout jiage = new LinearLayout(context);
		jiage.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,80));
		jiage.setOrientation(LinearLayout.HORIZONTAL);
		jiage.setGravity(Gravity.RIGHT);
		jiage.setPadding(20, 20, 20, 0);

		jiagez.setText(Html.fromHtml("<font color=\"#FF0000\">" + "\u603b\u4ef7:"+ "\u00a50.0" + "\u5143" +"</font>"));
		jiagez.setTextSize(18);
		jiagez.setGravity(Gravity.RIGHT);
		LinearLayout queren = new LinearLayout(context);
		queren.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
		queren.setOrientation(LinearLayout.VERTICAL);

		// Confirm button, with a height of 120/640 of the screen width.
		line2 = new ImageView(context);
		line2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,screenWidth*120/640));
		line2.setBackgroundResource(R.drawable.querenbeijing);
		line2.setImageDrawable(context.getResources().getDrawable(R.drawable.queqian));
		line2.setScaleType(ScaleType.CENTER);
		line2.setOnTouchListener((new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event){
				switch(event.getAction()){
				// The whole confirm runs on ACTION_DOWN; Up and Cancel only restore the button
				// image.
				case MotionEvent.ACTION_DOWN:
					line2.setImageDrawable((context.getResources().getDrawable(R.drawable.quehou)));
					// Goods without tags have no value to choose: they take the one-tag checks with no value check.
					final boolean noTags = item.tagList == null || item.tagList.size() <= 0;
					// gwlx 1 buys now and gwlx 2 adds to the cart; any other value does nothing on
					// confirm.
					if(gwlx == 1){
						// isReall 0 submits an order at once; any other value opens the
						// confirmation screen instead.
						if(item.isReall == 0){// submit the order directly
							new Thread(){
								public void run(){
									// The default receiver is read off the UI thread because the
									// order needs its receiverId.
									receiver = LanlaviaShoppingUtils.getInstance().getDefaultReceiver();
									// Without a receiver, the RECEIVER message opens the address
									// screen and no order is made.
									if(receiver == null){
										Message message = new Message();				
										message.what = RECEIVER;
										handlers.sendMessage(message);
									}else{
										// If item is null, the login screen is started from this
										// worker thread.
										if(item == null){
											progressDialog.dismiss();
											Intent intent = new Intent();
											intent.setClass(context, Lanlavia_Login_Activity.class);
											context.startActivity(intent);
										}else{
											// Goods without tags order the goods id with the
											// chosen amount and no product id. This happens only
											// for a logged-in user; otherwise nothing happens.
											if(item.tagList == null || item.tagList.size() <= 0){
												if(app.isLoggedIn) {
													new Thread() {
														@Override
														public void run() {
															super.run();
															// remark is sent empty. shujuj is parsed as a whole
															// number: a positive value sets exchangeStatus to 1
															// and any other value to 0.
															String remark = "";
															String shujuj = "";
															if(shujuj == null || shujuj.equals("")){
																shujuj = "0";
															}
															if (Integer.parseInt(shujuj) > 0) {
																exchangeStatus = 1;
															}else {
																exchangeStatus = 0;
															}
															LanlaviaCartItem cartItem = new LanlaviaCartItem();
															cartItem.amount = amount;
															cartItem.goodsId = item.goodsId;
															cartItem.goodsName = item.goodsName;
															// listt is cleared so that only this item is
															// ordered.
															listt.clear();
															listt.add(cartItem);
															final Order payInfo = LanlaviaUtils.getInstance().submitOrder(receiver.receiverId, listt, couponId, bonusId, deliverMethodId, payMeasure, isFromCart, remark, exchangeStatus,shujuj);
															// An order counts as made only with a non-blank
															// orderId and a total above zero; otherwise PAY_FAIL
															// follows.
															if (payInfo != null && payInfo.orderId != null && !"".equals(payInfo.orderId.trim()) && payInfo.totalPrice > 0) {
															// Order statistics go out on their own thread, and
															// the result message does not wait for them.
															Thread thread = new Thread(){
															@Override
															public void run() {
																super.run();
																LanlaviaUtils.getInstance().statistics("order", payInfo.orderId, "\u4e0b\u8ba2\u5355", context);
															}
															};
															thread.start();
															// ResultCode 0 opens the payment screen with the
															// order; any other code shows the failure toast.
															if(payInfo.ResultCode == 0){
																Message message = Message.obtain();				
																message.obj = payInfo;
																message.what = PAY_SUCCESSZF;
																handlers.sendMessage(message);
															}else{
																Message message = new Message();
																message.what = PAY_FAIL;
																handlers.sendMessage(message);
															}
															}else {
																Message message = new Message();
																message.what = PAY_FAIL;
																handlers.sendMessage(message);
															}
														}
													}.start();
												}
											}else{
												// One tag: a value must be chosen (code 5), stock
												// must exceed minNum (toast), and a product id must
												// exist (code 3).
												if(item.tagList.size()==1){
													if(tagValue0 == null || tagValue0.equalsIgnoreCase("null") || tagValue0.equalsIgnoreCase("") ){
														cartDialogHandler.sendEmptyMessage(5);
													}else
														if(tagValue0 == null){
														
														}else{
															// minNum is parsed on each check, and a non-numeric
															// value throws NumberFormatException. Equal stock
															// counts as not enough: kuc 5 with minNum 5 shows
															// the toast.
															if(kuc <= Integer.parseInt(item.minNum)){
																setKucn.sendEmptyMessage(0);
															} else {
																if(targetProduct == null || targetProduct.productId == null || targetProduct.productId.length() <= 0){
																	cartDialogHandler.sendEmptyMessage(3);
																}else{
																	// Pricing and ordering run on this thread while the
																	// sheet closes at once.
																	Thread	getPriceThread = new Thread() {
																		public void run() {
																			super.run();
																			if (app.isLoggedIn) {
																				if (tagValue1 != null || tagValue0 != null) {
																					// These are checked again on the worker: stock must
																					// be above minNum and the amount at least minNum, or
																					// the low-stock toast is shown.
																					if(kuc > Integer.parseInt(item.minNum) && amount >= Integer.parseInt(item.minNum)){
																						String remark = "";
																						String shujuj = "";
																						if(shujuj == null || shujuj.equals("")){
																							shujuj = "0";
																						}
																						if (Integer.parseInt(shujuj) > 0) {
																							exchangeStatus = 1;
																						}else {
																							exchangeStatus = 0;
																						}
																						ArrayList<LanlaviaCartItem> list = new ArrayList<LanlaviaCartItem>();
																						LanlaviaCartItem cartItemA = new LanlaviaCartItem();
																						cartItemA.goodsId = item.goodsId;
																						cartItemA.amount = amount;
																						cartItemA.productId = targetProduct.productId;
																						list.add(cartItemA);
																						// The single item is priced first. A negative price
																						// sends code 4 and no order is made. getCartPrice
																						// must return non-null.
																						priceInfo = LanlaviaShoppingUtils.getInstance().getCartPrice(list);
																						if(!(priceInfo.price < 0)){
																							progressDialog.dismiss();
																							ArrayList<LanlaviaCartItem> list1 = new ArrayList<LanlaviaCartItem>();
																							LanlaviaCartItem cartItem = new LanlaviaCartItem();
																							cartItem.amount = amount;
																							cartItem.goodsId = item.goodsId;
																							cartItem.goodsName = item.goodsName;
																							String str = "";
																							// Builds the tags text from the product's tag map in
																							// HashMap order, as key:value pairs separated by a
																							// space and a newline, then trims the final space
																							// and newline. For example, {size=M} gives size:M.
																							Set<Entry<String, String>> set = targetProduct.tagValues.entrySet();
																							Iterator<Entry<String, String>> it = set.iterator();
																							while (it.hasNext()) {
																								Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
																								str += entry.getKey() + ":" + entry.getValue() + " \n";
																							}
																							if (str.endsWith(" ")) {
																								str = str.substring(0, str.length() - 1);
																							}
																							if (str.endsWith("\n")) {
																								str = str.substring(0, str.length() - 1);
																							}
																							cartItem.tags = str;
																							cartItem.flag = "1";
																							// The image url is set only when imgUrlList has
																							// entries, and it takes the current url field.
																							if(item.imgUrlList != null && item.imgUrlList.size() > 0){
																								cartItem.imgUrl = url;
																							}
																							cartItem.price = targetProduct.price;
																							cartItem.productId = targetProduct.productId;
																							// Appended to listt, which this path does not clear.
																							listt.add(cartItem);
																							// receiver is the field read at the start of the
																							// outer thread.
																							final Order payInfo = LanlaviaUtils.getInstance().submitOrder(receiver.receiverId, listt, couponId, bonusId, deliverMethodId, payMeasure, isFromCart, remark, exchangeStatus,shujuj);
																							if (payInfo != null && payInfo.orderId != null && !"".equals(payInfo.orderId.trim()) && payInfo.totalPrice > 0) {
																								Thread htthread = new Thread(){
																									@Override
																									public void run() {
																										super.run();
																										LanlaviaUtils.getInstance().statistics("order", payInfo.orderId, "\u4e0b\u8ba2\u5355", context);
																									}
																								};
																								htthread.start();
																								if(payInfo.ResultCode == 0){
																									Message message = Message.obtain();				
																									message.obj = payInfo;
																									message.what = PAY_SUCCESSZF;
																									handlers.sendMessage(message);
																								}else{
																									Message message = new Message();
																									message.what = PAY_FAIL;
																									handlers.sendMessage(message);
																								}
																								
																							} else {
																								Message message = new Message();
																								message.what = PAY_FAIL;
																								handlers.sendMessage(message);
																							}
			
																						}else{
																							progressDialog.dismiss();
																							cartDialogHandler.sendEmptyMessage(4);
																						}
																	
																					}else{
																						setKucn.sendEmptyMessage(0);
																					}
																				}
																			}else {
																				progressDialog.dismiss();
																				Intent intent = new Intent();
																				intent.setClass(context, Lanlavia_Login_Activity.class);
																				context.startActivity(intent);
																			}
																		}	

																	};
																	getPriceThread.start();
																	// The sheet closes right after the thread starts;
																	// the result arrives through handlers.
																	MMAlert.dismiss();
																}
															}
														}
														
												}else{
													// Two tags: the first value (code 5) and the second
													// value (code 6) must be chosen, and the stock must
													// exceed minNum and cover the amount.
													if(tagValue0 == null || tagValue0.equalsIgnoreCase("null") || tagValue0.equalsIgnoreCase("")){
														cartDialogHandler.sendEmptyMessage(5);
													}else
														if(tagValue1 == null || tagValue1.equalsIgnoreCase("null") || tagValue1.equalsIgnoreCase("")){
														cartDialogHandler.sendEmptyMessage(6);
														
													}else{
														if(tagValue1 == null && tagValue0 == null ){
															
														}else{
															// Unlike the one-tag check, an amount above kuc is
															// also refused here.
															if(kuc <= Integer.parseInt(item.minNum) || kuc < amount){
																setKucn.sendEmptyMessage(0);
															} else {
																if(targetProduct == null || targetProduct.productId == null || targetProduct.productId.length() <= 0){
																	cartDialogHandler.sendEmptyMessage(3);
																}else{
																	Thread	getPriceThread = new Thread() {
																		public void run() {
																			super.run();
																			if (app.isLoggedIn) {
																				if (tagValue1 != null || tagValue0 != null) {
																					if(kuc > Integer.parseInt(item.minNum) && amount >= Integer.parseInt(item.minNum)){
																						String remark = "";
																						String shujuj = "";
																						if(shujuj == null || shujuj.equals("")){
																							shujuj = "0";
																						}
																						if (Integer.parseInt(shujuj) > 0) {
																							exchangeStatus = 1;
																						}else {
																							exchangeStatus = 0;
																						}
																						ArrayList<LanlaviaCartItem> list = new ArrayList<LanlaviaCartItem>();
																						LanlaviaCartItem cartItemA = new LanlaviaCartItem();
																						cartItemA.goodsId = item.goodsId;
																						cartItemA.amount = amount;
																						cartItemA.productId = targetProduct.productId;
																						list.add(cartItemA);
																						priceInfo = LanlaviaShoppingUtils.getInstance().getCartPrice(list);
																						if(!(priceInfo.price < 0)){
																							progressDialog.dismiss();
																							ArrayList<LanlaviaCartItem> list1 = new ArrayList<LanlaviaCartItem>();
																							LanlaviaCartItem cartItem = new LanlaviaCartItem();
																							cartItem.amount = amount;
																							cartItem.goodsId = item.goodsId;
																							cartItem.goodsName = item.goodsName;
																							String str = "";
																							Set<Entry<String, String>> set = targetProduct.tagValues.entrySet();
																							Iterator<Entry<String, String>> it = set.iterator();
																							while (it.hasNext()) {
																								Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
																								str += entry.getKey() + ":" + entry.getValue() + " \n";
																							}
																							if (str.endsWith(" ")) {
																								str = str.substring(0, str.length() - 1);
																							}
																							if (str.endsWith("\n")) {
																								str = str.substring(0, str.length() - 1);
																							}
																							cartItem.tags = str;
																							cartItem.flag = "1";
																							if(item.imgUrlList != null && item.imgUrlList.size() > 0){
																								cartItem.imgUrl = url;
																							}
																							cartItem.price = targetProduct.price;
																							cartItem.productId = targetProduct.productId;
																							listt.add(cartItem);
																							final Order payInfo = LanlaviaUtils.getInstance().submitOrder(receiver.receiverId, listt, couponId, bonusId, deliverMethodId, payMeasure, isFromCart, remark, exchangeStatus,shujuj);
																							if (payInfo != null && payInfo.orderId != null && !"".equals(payInfo.orderId.trim()) && payInfo.totalPrice > 0) {
																								Thread htthread = new Thread(){
																									@Override
																									public void run() {
																										super.run();
																										LanlaviaUtils.getInstance().statistics("order", payInfo.orderId, "\u4e0b\u8ba2\u5355", context);
																									}
																								};
																								htthread.start();
																								if(payInfo.ResultCode == 0){
																									Message message = Message.obtain();				
																									message.obj = payInfo;
																									message.what = PAY_SUCCESSZF;
																									handlers.sendMessage(message);
																								}else{
																									Message message = new Message();
																									message.what = PAY_FAIL;
																									handlers.sendMessage(message);
																								}
																								
																							} else {
																								Message message = new Message();
																								message.what = PAY_FAIL;
																								handlers.sendMessage(message);
																							}
																						}else{
																							progressDialog.dismiss();
																							cartDialogHandler.sendEmptyMessage(4);
																						}
																	
																					}else{
																						setKucn.sendEmptyMessage(0);
																					}
																				}
																			}else {
																				progressDialog.dismiss();
																				Intent intent = new Intent();
																				intent.setClass(context, Lanlavia_Login_Activity.class);
																				context.startActivity(intent);
																			}
																		}	
																	};
																	getPriceThread.start();
																	MMAlert.dismiss();
																}
															}
														}
													}
												}
											}
										}
									}
								}					
							}.start();
						}else{// go to the order confirmation screen
							// Confirmation-screen path. It runs the same checks as the order path,
							// then passes the priced item to Hand_Confirm_OrderActivity instead of
							// calling submitOrder.
							if(item != null){
								// noTags joins the one-tag branch, so goods without tags skip the
								// value check and use the product preset in the constructor, or
								// get code 3 when there is none.
								if(noTags || item.tagList.size()==1){
									if(!noTags && (tagValue0 == null || tagValue0.equalsIgnoreCase("null") || tagValue0.equalsIgnoreCase(""))){
										cartDialogHandler.sendEmptyMessage(5);
									}else
										if(!noTags && tagValue0 == null){
										
										}else{
											if(kuc <= Integer.parseInt(item.minNum)){
												setKucn.sendEmptyMessage(0);
											} else {
												if(targetProduct == null || targetProduct.productId == null || targetProduct.productId.length() <= 0){
													cartDialogHandler.sendEmptyMessage(3);
												}else{
													Thread	getPriceThread = new Thread() {
														public void run() {
															super.run();
															if (app.isLoggedIn) {
																// noTags lets goods without tags pass, since they
																// have no chosen values.
																if (noTags || tagValue1 != null || tagValue0 != null) {
																	if(kuc > Integer.parseInt(item.minNum) && amount >= Integer.parseInt(item.minNum)){
																		ArrayList<LanlaviaCartItem> list = new ArrayList<LanlaviaCartItem>();
																		LanlaviaCartItem cartItemA = new LanlaviaCartItem();
																		cartItemA.goodsId = item.goodsId;
																		cartItemA.amount = amount;
																		cartItemA.productId = targetProduct.productId;
																		list.add(cartItemA);
																		priceInfo = LanlaviaShoppingUtils.getInstance().getCartPrice(list);
																		if(!(priceInfo.price < 0)){
																			progressDialog.dismiss();
																			// Extras sent: itemList with the brand groups,
																			// priceInfo, cartItem, isFromCart true, isReal and
																			// gwlx.
																			Intent intent =  new Intent();
																			Bundle bd = new Bundle();
																			ArrayList<LanlaviaCartItem> list1 = new ArrayList<LanlaviaCartItem>();
																			LanlaviaCartItem cartItem = new LanlaviaCartItem();
																			cartItem.amount = amount;
																			cartItem.goodsId = item.goodsId;
																			cartItem.goodsName = item.goodsName;
																			String str = "";
																			Set<Entry<String, String>> set = targetProduct.tagValues.entrySet();
																			Iterator<Entry<String, String>> it = set.iterator();
																			while (it.hasNext()) {
																				Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
																				str += entry.getKey() + ":" + entry.getValue() + " \n";
																			}
																			if (str.endsWith(" ")) {
																				str = str.substring(0, str.length() - 1);
																			}
																			if (str.endsWith("\n")) {
																				str = str.substring(0, str.length() - 1);
																			}
																			cartItem.tags = str;
																			cartItem.flag = "1";
																			if(item.imgUrlList != null && item.imgUrlList.size() > 0){
																				cartItem.imgUrl = url;
																			}
																			cartItem.price = targetProduct.price;
																			cartItem.productId = targetProduct.productId;
																			list1.add(cartItem);
																			// The item is wrapped in a brand group built from
																			// the goods' brand name and id.
																			LanlaviaCartBrandItem items = new LanlaviaCartBrandItem();
																			items.brand_name = item.brand;
																			items.brand_id = item.brandid;
																			items.LanlaviaCartItemlist = list1;
																			LanlaviaCartItemlist.add(items);
																			bd.putSerializable("itemList", LanlaviaCartItemlist);
																			bd.putSerializable("priceInfo", priceInfo);
																			bd.putSerializable("cartItem", cartItem);
																			bd.putBoolean("isFromCart", true);
																			bd.putInt("isReal", item.isReall);
																			intent.putExtras(bd);
																			intent.putExtra("gwlx", gwlx);
																			intent.setClass(context, Hand_Confirm_OrderActivity.class);
																			context.startActivity(intent);
																		}else{
																			progressDialog.dismiss();
																			cartDialogHandler.sendEmptyMessage(4);
																		}
													
																	}else{
																		setKucn.sendEmptyMessage(0);
																	}
																}
															}else {
																progressDialog.dismiss();
																Intent intent = new Intent();
																intent.setClass(context, Lanlavia_Login_Activity.class);
																context.startActivity(intent);
															}
														}	
													};
													getPriceThread.start();
													MMAlert.dismiss();
												}
											}
										}
										
								}else{
									// Two tags on the confirmation path, with the same checks as
									// the two-tag order path.
									if(tagValue0 == null || tagValue0.equalsIgnoreCase("null") || tagValue0.equalsIgnoreCase("")){
										cartDialogHandler.sendEmptyMessage(5);
									}else
										if(tagValue1 == null || tagValue1.equalsIgnoreCase("null") || tagValue1.equalsIgnoreCase("")){
										cartDialogHandler.sendEmptyMessage(6);
										
									}else{
										if(tagValue1 == null && tagValue0 == null ){
											
										}else{
											if(kuc <= Integer.parseInt(item.minNum) || kuc < amount){
												setKucn.sendEmptyMessage(0);
											} else {
												if(targetProduct == null || targetProduct.productId == null || targetProduct.productId.length() <= 0){
													cartDialogHandler.sendEmptyMessage(3);
												}else{
													Thread	getPriceThread = new Thread() {
														public void run() {
															super.run();
															if (app.isLoggedIn) {
																if (tagValue1 != null || tagValue0 != null) {
																	if(kuc > Integer.parseInt(item.minNum) && amount >= Integer.parseInt(item.minNum)){
																		ArrayList<LanlaviaCartItem> list = new ArrayList<LanlaviaCartItem>();
																		LanlaviaCartItem cartItemA = new LanlaviaCartItem();
																		cartItemA.goodsId = item.goodsId;
																		cartItemA.amount = amount;
																		cartItemA.productId = targetProduct.productId;
																		list.add(cartItemA);
																		priceInfo = LanlaviaShoppingUtils.getInstance().getCartPrice(list);
																		if(!(priceInfo.price < 0)){
																			progressDialog.dismiss();
																			Intent intent =  new Intent();
																			Bundle bd = new Bundle();
																			ArrayList<LanlaviaCartItem> list1 = new ArrayList<LanlaviaCartItem>();
																			LanlaviaCartItem cartItem = new LanlaviaCartItem();
																			cartItem.amount = amount;
																			cartItem.goodsId = item.goodsId;
																			cartItem.goodsName = item.goodsName;
																			String str = "";
																			Set<Entry<String, String>> set = targetProduct.tagValues.entrySet();
																			Iterator<Entry<String, String>> it = set.iterator();
																			while (it.hasNext()) {
																				Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
																				str += entry.getKey() + ":" + entry.getValue() + " \n";
																			}
																			if (str.endsWith(" ")) {
																				str = str.substring(0, str.length() - 1);
																			}
																			if (str.endsWith("\n")) {
																				str = str.substring(0, str.length() - 1);
																			}
																			cartItem.tags = str;
																			cartItem.flag = "1";
																			if(item.imgUrlList != null && item.imgUrlList.size() > 0){
																				cartItem.imgUrl = url;
																			}
																			cartItem.price = targetProduct.price;
																			cartItem.productId = targetProduct.productId;
																			list1.add(cartItem);
																			LanlaviaCartBrandItem items = new LanlaviaCartBrandItem();
																			items.brand_name = item.brand;
																			items.brand_id = item.brandid;
																			items.LanlaviaCartItemlist = list1;
																			LanlaviaCartItemlist.add(items);
																			bd.putSerializable("itemList", LanlaviaCartItemlist);
																			bd.putSerializable("priceInfo", priceInfo);
																			bd.putSerializable("cartItem", cartItem);
																			bd.putBoolean("isFromCart", true);
																			bd.putInt("isReal", item.isReall);
																			intent.putExtras(bd);
																			intent.putExtra("gwlx", gwlx);
																			intent.setClass(context, Hand_Confirm_OrderActivity.class);
																			context.startActivity(intent);
																		}else{
																			progressDialog.dismiss();
																			cartDialogHandler.sendEmptyMessage(4);
																		}
													
																	}else{
																		setKucn.sendEmptyMessage(0);
																	}
																}
															}else {
																progressDialog.dismiss();
																Intent intent = new Intent();
																intent.setClass(context, Lanlavia_Login_Activity.class);
																context.startActivity(intent);
															}
														}	
													};
													getPriceThread.start();
													MMAlert.dismiss();
												}
											}
										}
									}
								}
							}
						}
					}else if(gwlx == 2 && item != null){
						// Adding to the cart needs a logged-in user; otherwise the login screen
						// opens.
						if(app.isLoggedIn) {
							if(noTags || item.tagList.size()==1){
								if(!noTags && (tagValue0 == null || tagValue0.equalsIgnoreCase("null") || tagValue0.equalsIgnoreCase(""))){
									cartDialogHandler.sendEmptyMessage(5);
								}else
									if(!noTags && tagValue0 == null){
									
									}else{
										// Here the amount must also reach minNum: amount 1 with
										// minNum 2 shows the low-stock toast even when the stock
										// is enough.
										if(kuc <= Integer.parseInt(item.minNum) || amount < Integer.parseInt(item.minNum)){
											setKucn.sendEmptyMessage(0);
										} else {
											if(targetProduct == null || targetProduct.productId == null || targetProduct.productId.length() <= 0){
												cartDialogHandler.sendEmptyMessage(3);
											}else{
												final Thread thread = new Thread(){
													public void run(){
														super.run();
														// addToCart's return value is sent as the message
														// code, so cartDialogHandler shows the dialog for 0,
														// 1 or 2.
														cartDialogHandler.sendEmptyMessage(LanlaviaShoppingUtils.getInstance().addToCart(item.goodsId,targetProduct.productId, amount));
														// The cart count is read again after the add and
														// posted to the badge handler.
														gwsl = LanlaviaShoppingUtils.getInstance().getCartItemAmount();
														addToCartDialog.dismiss();
														final Message message = handler.obtainMessage(0, gwsl);
														handler.sendMessage(message);
													}
												};
												thread.start();
												MMAlert.dismiss();
											}
										}
									}
									
							}else{
								if(tagValue0 == null || tagValue0.equalsIgnoreCase("null") || tagValue0.equalsIgnoreCase("")){
									cartDialogHandler.sendEmptyMessage(5);
								}else
									if(tagValue1 == null || tagValue1.equalsIgnoreCase("null") || tagValue1.equalsIgnoreCase("")){
									cartDialogHandler.sendEmptyMessage(6);
									
								}else{
									if(tagValue1 == null && tagValue0 == null ){
										
									}else{
										if(kuc <= Integer.parseInt(item.minNum) || amount < Integer.parseInt(item.minNum)){
											setKucn.sendEmptyMessage(0);
										} else {
											if(targetProduct == null || targetProduct.productId == null || targetProduct.productId.length() <= 0){
												cartDialogHandler.sendEmptyMessage(3);
											}else{
												final Thread thread = new Thread(){
													public void run(){
														super.run();
														cartDialogHandler.sendEmptyMessage(LanlaviaShoppingUtils.getInstance().addToCart(item.goodsId,targetProduct.productId, amount));
														gwsl = LanlaviaShoppingUtils.getInstance().getCartItemAmount();
														addToCartDialog.dismiss();
														final Message message = handler.obtainMessage(0, gwsl);
														handler.sendMessage(message);
													}
												};
												thread.start();
												MMAlert.dismiss();
											}
										}
									}
								}
							}
						}else {
							// Not logged in: the login screen opens and nothing is added.
							Intent intent = new Intent();
							intent.setClass(context, Lanlavia_Login_Activity.class);
							context.startActivity(intent);
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				// Up and Cancel restore the normal confirm image.
				case MotionEvent.ACTION_UP:
					line2.setImageDrawable((context.getResources().getDrawable(R.drawable.queqian)));
					break;
				case MotionEvent.ACTION_CANCEL:
					line2.setImageDrawable((context.getResources().getDrawable(R.drawable.queqian)));
					break;
				}
				// Consumes every event, so Up arrives after Down.
				return true;
			}
		}));
		queren.addView(line2);
		contentLayout.addView(queren);
		// Sheet dialog built with the data-sheet style.
		dlg = new Dialog(context, R.style.MMTheme_DataSheet);
		// A very large minimum width asks for the full width of the window.
		layout.setMinimumWidth(10000);
		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
		lp.x = 0;
		lp.y = -1000;
		// Bottom gravity places the sheet at the lower edge of the screen.
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		// A touch outside the sheet closes it.
		dlg.setCanceledOnTouchOutside(true); 
		dlg.setContentView(layout);
		// The constructor shows the sheet, so callers only construct it.
		dlg.show();
	}
	
	/**
	 * Low-stock toast. Callers on worker threads reach it through the setKucn Handler.
	 */
	public void setKucn(){
		Toast.makeText(context, "\u4eb2\uff0c\u5e93\u5b58\u4e0d\u8db3,\u8bf7\u91cd\u65b0\u9009\u62e9\uff01", 100).show();
	}
	
	/**
	 * Closes the dialog of the most recent instance, since dlg is static.
	 */
	protected static void dismiss() {
		dlg.dismiss();
	}

	/**
	 * Applies a tap on value chooseJ of tag chooseI. It records the value, works out which values
	 * stay enabled from stock and the other tag's choice, updates targetProduct, kuc, the stock
	 * label and the total, and highlights the tapped view. With three or more tags, a tap on tag 2
	 * or later only highlights the view.
	 */
	private void resolveChoose(Context context, int chooseI, int chooseJ) {
		ArrayList<Tag> tagList = item.tagList;

		// The index lookup relies on textViewLists holding values in the same order as tagValues.
		String tagValue = tagList.get(chooseI).tagValues.get(chooseJ);

		if (tagList.size() == 1) {
			tagValue0 = tagValue;
			// First product whose first-tag value equals the choice, or null.
			targetProduct = getSingleTagProduct(tagValue);
			if(tagList.get(0).tagValues != null)
				// disable values whose stock is not above the minimum
				for (int i = 0; i < tagList.get(0).tagValues.size(); i++) {
					// Values whose product has stock at or below minNum are disabled. The other
					// values are enabled, or highlighted if chosen. kuc and the total follow the
					// chosen value's product (kuc is zeroed when it has no stock to sell).
					Product p = getSingleTagProduct(tagList.get(0).tagValues.get(i) + "");
					if (p != null) {
						if(p.productNum <=  Integer.parseInt(item.minNum)){
							textViewLists.get(0).get(i).setEnabled(false);
							textViewLists.get(0).get(i).setTextColor(Color.RED);
							textViewLists.get(0).get(i).setBackgroundResource(R.drawable.lanlavia_tag3);
							// When the chosen product has no stock above minNum, kuc is set to
							// zero. The plus button then cannot raise the amount, and the confirm
							// check kuc <= minNum refuses for any minNum of 0 or more.
							if(p == targetProduct)
								kuc = 0;
						}else{
							// The chosen value is highlighted and keeps the enabled state that
							// setChooseToNormal gave it.
							if(tagValue0 != null && textViewLists.get(0).get(i).getText().equals(tagValue0)){
								textViewLists.get(0).get(i).setBackgroundResource(R.drawable.lanlavia_tag2);
								textViewLists.get(0).get(i).setTextColor(context.getResources().getColor(R.color.supergridview_text));
							}else{
								textViewLists.get(0).get(i).setEnabled(true);
								textViewLists.get(0).get(i).setTextColor(context.getResources().getColor(R.color.lanlavia_goodlist_word1));
								textViewLists.get(0).get(i).setBackgroundResource(R.drawable.lanlavia_tag1);
							}
							if(p == targetProduct){
								kuc = p.productNum;
								Log.i("\u4ef7\u683c", p.price + "\u54c8\u54c8\u54c8" + amount);
								// Total for the chosen product: price 12.5 and amount 2 give 25.0.
								totalPrice = p.price * amount;
								jiagez.setText(Html.fromHtml("<font color=\"#FF0000\">" + "\u603b\u4ef7:"+ "\u00a5" + getPriceString(totalPrice) + "\u5143" +"</font>"));
							}
						}
					}
				}
		} else {
			// First tag of two. The main image also switches to the image at the chosen value's
			// index.
			if (chooseI == 0) {
				tagValue0 = tagValue;
				ysisOpen = true;
				if(item.imgs == null || item.imgs.size() != item.imgs.size()){
				}else{
					// item.imgs must have an entry at the chosen first-tag index. A shorter list
					// throws IndexOutOfBoundsException.
					url = item.imgs.get(chooseJ);
				}
				if(url.equals("http://www.shop.example/")){
					img.setImageResource(R.drawable.default_image);
				}else{
					img.setLayoutParams(new LinearLayout.LayoutParams((screenWidth)/3, (screenWidth)/3));
					img.setImageResource(R.drawable.default_image);
					img.setTag(img);
					myImageLoader.downLoad(url, img, this.context);
					// When a real image url is set, the total uses the first product with this
					// first-tag value, whatever its second tag. If none exists, the previous total
					// is shown.
					Product product = getSingleTagProduct(tagValue);
					if(product != null)
						totalPrice = product.price * amount;
					jiagez.setText(Html.fromHtml("<font color=\"#FF0000\">" + "\u603b\u4ef7:"+ "\u00a5" + getPriceString(totalPrice) + "\u5143" +"</font>"));
				}
				// Each second-tag value is enabled only if a product exists with the chosen first
				// value and that value, and with stock above minNum.
				for (int i = 0; i < tagList.get(1).tagValues.size(); i++) {
					Product product = getTwoTagProduct(tagValue0, tagList.get(1).tagValues.get(i));
					// targetProduct follows the loop and is set to the chosen pair after it.
					targetProduct = product;
					if(product == null){
						textViewLists.get(1).get(i).setEnabled(false);
						textViewLists.get(1).get(i).setTextColor(Color.WHITE);
						textViewLists.get(1).get(i).setBackgroundResource(R.drawable.lanlavia_tag3);
					}else{
						if ( product != null&& product.productNum <= Integer.parseInt(item.minNum)) {
							textViewLists.get(1).get(i).setEnabled(false);
							textViewLists.get(1).get(i).setTextColor(Color.WHITE);
							textViewLists.get(1).get(i).setBackgroundResource(R.drawable.lanlavia_tag3);
						} else {
							if (tagValue1 != null && textViewLists.get(1).get(i).getText().equals(tagValue1)) {
								textViewLists.get(1).get(i).setBackgroundResource(R.drawable.lanlavia_tag2);
								textViewLists.get(1).get(i).setTextColor(context.getResources().getColor(R.color.supergridview_text));
							}else{
								textViewLists.get(1).get(i).setEnabled(true);
								textViewLists.get(1).get(i).setTextColor(context.getResources().getColor(R.color.lanlavia_goodlist_word1));
								textViewLists.get(1).get(i).setBackgroundResource(R.drawable.lanlavia_tag1);
							}
						}
						// Once both values are chosen, the stock label, kuc and total follow the
						// chosen pair. For example, stock 8, price 30 and amount 2 show a stock of
						// 8 and a total of 60.0.
						if(tagValue1 != null){
							Product p = getTwoTagProduct(tagValue0, tagValue1);
							if(p != null){
								targetProduct = p;
								kucunText.setText("\u5e93\u5b58:" + p.productNum+ "\u4ef6");
								kuc = p.productNum;
								totalPrice = p.price * amount;
								jiagez.setText(Html.fromHtml("<font color=\"#FF0000\">" + "\u603b\u4ef7:"+ "\u00a5" + getPriceString(totalPrice) + "\u5143" +"</font>"));
							}
						} else{
							jiagez.setText(Html.fromHtml("<font color=\"#FF0000\">" + "\u603b\u4ef7:"+ "\u00a5" + getPriceString(totalPrice) + "\u5143" +"</font>"));
						}
					}
				}
			} else if (chooseI == 1) {
				// Second tag of two. It mirrors the first-tag case, checking each first-tag value
				// against the chosen second value, and leaves the image as it is.
				tagValue1 = tagValue;
				for (int i = 0; i < tagList.get(0).tagValues.size(); i++) {
					Product product = getTwoTagProduct(tagList.get(0).tagValues.get(i),tagValue1);
					targetProduct = product;
					if(product == null){
						textViewLists.get(0).get(i).setEnabled(false);
						textViewLists.get(0).get(i).setTextColor(Color.WHITE);
						textViewLists.get(0).get(i).setBackgroundResource(R.drawable.lanlavia_tag3);
					}else{
						if (product.productNum <= Integer.parseInt(item.minNum)) {
							textViewLists.get(0).get(i).setEnabled(false);
							textViewLists.get(0).get(i).setTextColor(Color.WHITE);
							textViewLists.get(0).get(i).setBackgroundResource(R.drawable.lanlavia_tag3);
						} else {
							if (tagValue0 != null && textViewLists.get(0).get(i).getText()
												.equals(tagValue0)) {
								textViewLists.get(0).get(i).setBackgroundResource(R.drawable.lanlavia_tag2);
								textViewLists.get(0).get(i).setTextColor(context.getResources().getColor(R.color.supergridview_text));
								
							} else {
								textViewLists.get(0).get(i).setEnabled(true);
								textViewLists.get(0).get(i).setTextColor(context.getResources().getColor(R.color.lanlavia_goodlist_word1));
								textViewLists.get(0).get(i).setBackgroundResource(R.drawable.lanlavia_tag1);
							}
						}
						// The stock label, kuc and total update only when both values are chosen.
						if(tagValue0 != null){
							Product p = getTwoTagProduct(tagValue0, tagValue1);
							targetProduct = p;
							if(p != null){
								kucunText.setText("\u5e93\u5b58:" + p.productNum+ "\u4ef6");
								kuc = p.productNum;
								totalPrice = p.price * amount;
								jiagez.setText(Html.fromHtml("<font color=\"#FF0000\">" + "\u603b\u4ef7:"+ "\u00a5" + getPriceString(totalPrice) + "\u5143" +"</font>"));
							}
						} else{
							jiagez.setText(Html.fromHtml("<font color=\"#FF0000\">" + "\u603b\u4ef7:"+ "\u00a5" + getPriceString(totalPrice) + "\u5143" +"</font>"));
						}
					}
				}
			}
			// The loops above leave targetProduct on the last value they checked; the chosen pair
			// is what gets bought.
			if(tagValue0 != null && tagValue1 != null)
				targetProduct = getTwoTagProduct(tagValue0, tagValue1);
			// The tapped view is highlighted last so that the loops' styling does not override it.
			textViewLists.get(chooseI).get(chooseJ).setBackgroundResource(R.drawable.lanlavia_tag2);
			textViewLists.get(chooseI).get(chooseJ).setTextColor(context.getResources().getColor(R.color.supergridview_text));
			if(chooseI == 1){
				cisOpen = true;
			}
		}
	}

	/**
	 * Linear search that returns null when nothing matches. Every product's tag map must hold the
	 * first tag's name; otherwise get returns null and equals throws NullPointerException.
	 */
	private Product getSingleTagProduct(String tagValue) {
		Product result = null;
		ArrayList<Product> productList = item.productList;
		for (int i = 0; i < productList.size(); i++) {
			Product p = productList.get(i);
			HashMap<String, String> map = p.tagValues;
			if (map.get(item.tagList.get(0).tagName).equals(tagValue)) {
				result = p;
				break;
			}
		}
		return result;
	}
	

	
	// true unless a product of this colour exists and none of them has stock above the minimum
	private boolean getSingleTagProductv(String yanse) {
		// Starts true, so a value with no matching product stays selectable.
		boolean sf = true;
		List<Integer> arrayList = new ArrayList<Integer>();
		ArrayList<Product> productList = item.productList;
		// Sized to all products. Entries for other colours stay 0, which cannot raise the maximum
		// above a matching count of 0 or more.
		int []shuzu = new int[productList.size()];
		for (int i = 0; i < productList.size(); i++) {
			Product p = productList.get(i);
			// productColor must be non-null on every product.
			if(p.productColor.equals(yanse)){
				int shul = p.productNum;
				shuzu[i] = p.productNum;
				arrayList.add(shul);
			}
		}
		if(arrayList.size() > 0){
			// Example: products red 3, blue 5 and red 0 give shuzu [3, 0, 0] for red. The maximum
			// 3 is above minNum 1, so red stays enabled.
			int shuj = getMax(shuzu, 0, shuzu.length-1);
			if(shuj > Integer.parseInt(item.minNum)){
				sf = true;
			}else{
				sf = false;
			}
		}
		return sf;
	}
	
	// recursive maximum of array[i..j]
	public static int getMax(int[] array, int i, int j) {  
        // Needs i <= j within the array. When i and j are two or more apart, it splits at mid and
        // takes the larger of the two maxima; both halves include mid, which leaves the result
        // unchanged. Example: [3, 0, 0] from 0 to 2 gives mid 1, halves 3 and 0, and result 3.
        if (i == j) return array[j];  
        else if (i == j - 1) return array[i] > array[j] ? array[i] : array[j];  
        else {  
              
            int mid = (i + j) / 2;  
            int Max1 = getMax(array, i, mid);  
            int Max2 = getMax(array, mid, j);  
              
            return Max1 > Max2 ? Max1 : Max2;  
        }  
    } 

	// 参数这儿，暂时设定成一个tagList含有两个tag的选择
	private static Product getTwoTagProduct(String tagValue0, String tagValue1) {
		// Returns the first product that matches both chosen values by the first and second tag
		// names, or null. Every product's map must hold both names, and tagList must have at least
		// two tags.
		Product result = null;
		ArrayList<Product> productList = item.productList;
		for (int i = 0; i < productList.size(); i++) {
			Product p = productList.get(i);
			HashMap<String, String> map = p.tagValues;
			if (map.get(item.tagList.get(0).tagName).equals(tagValue0)
					&& map.get(item.tagList.get(1).tagName).equals(tagValue1)) {
				result = p;
				break;
			}
		}
		return result;
	}

	/**
	 * Formats with one decimal, at least one integer digit and no grouping: 25 gives 25.0, 0 gives
	 * 0.0 and 1234.56 gives 1234.6.
	 */
	private static String getPriceString(float price) {
		String result = new String();
		DecimalFormat fnum = new DecimalFormat("##0.0");
		result = fnum.format(price);
		return result;
	}
	
	/**
	 * Resets every value of tag index to the normal look and enables it, including values disabled
	 * for stock. resolveChoose then disables what stock and the other tag's choice rule out.
	 */
	private static void setChooseToNormal(Context context, int index) {
		for (int j = 0; j < textViewLists.get(index).size(); j++) {
			TextView tv = textViewLists.get(index).get(j);
			tv.setBackgroundResource(R.drawable.lanlavia_tag1);
			tv.setEnabled(true);
			tv.setTextColor(context.getResources().getColor(R.color.lanlavia_goodlist_word1));
			tv.setTextSize(16);
		}
	}
	
	
	/**
	 * Posts the current cart count gwsl through a Handler made on the calling thread, which must
	 * have a Looper. On delivery, the callback gets the count and the text view shows it. The
	 * method always returns null, and gwsl may still be null if the constructor's count read has
	 * not finished.
	 */
	public Bitmap loadBitmapByPath(final TextView textvie, 
		final ImageCallback imageCallback) {
	        final Handler handler = new Handler() {
	            public void handleMessage(Message message) {
	                imageCallback.imageLoaded((String) message.obj, textvie);
	                textvie.setText((String) message.obj);
	            }
	        };
	        final Message message = handler.obtainMessage(0, gwsl);
	        handler.sendMessage(message);
		return null;
	}

	/**
	 * Callback given the posted text and the view it was set on.
	 */
	public interface ImageCallback {
	    public void imageLoaded(String path, TextView view);
	}
	public interface OnAlertSelectId {
		void onClick(int whichButton);
	}
	
}
