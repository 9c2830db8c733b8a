/*
 * Lets the user change the quantity of one shopping-cart entry or delete it, after showing the
 * entry's picture, name, price, colour and size. The entry arrives as a serialized extra in
 * initData; initPageView builds the red title bar and initViews adds the item panel and the edit
 * panel. Each quantity or delete request calls the shopping utilities on a new worker thread,
 * which reports back through editHandler with message codes 0 to 3, so that amount, amountShow and
 * finishing change on the handler's thread. Leaving by the back key or the back image returns
 * result code 4 to the caller.
 */
package lanlavia.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.ImageUtils;
import lanlavia.android.app.utils.NetWorkUtils;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.views.ImageViewWithBorder;

import java.text.DecimalFormat;

public class LanlaviaCartEditActivity extends Lanlavia_Base_Activity {
	private RelativeLayout lanlavia_HomePage_TopLayout;
	private LinearLayout lanlavia_cartedit_titleview;
	
	/**
	 * Cart entry being edited, read once in initData; its goodsId and productId identify the entry
	 * in every amount and delete call.
	 */
	LanlaviaCartItem item;
	/**
	 * Quantity shown to the user. It changes only in handler case 1, after the server call
	 * returned 0, and the buttons keep it between 1 and 99.
	 */
	int amount;
	
	LinearLayout contentLayout;
	
	/**
	 * Progress dialogs shown before each worker thread starts and dismissed from inside that
	 * thread once its call returns.
	 */
	Dialog delDialog;
	Dialog amountDialog;
	
	TextView amountShow;
	/**
	 * Set to -1 or +1 by the tapped button just before its thread starts; the worker requests
	 * amount+amountDelta and case 1 adds the same delta, so both must see one value.
	 */
	int amountDelta;
	
	/**
	 * Created on the thread that builds the activity, so its cases run there: 0 means an amount
	 * change failed, 1 that it succeeded, 2 that a delete failed, and 3 that it succeeded.
	 */
	Handler editHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			NetWorkUtils nwu=new NetWorkUtils(LanlaviaCartEditActivity.this);
			switch(msg.what){
			case 0:
				// When getNetWorkStatus returns true the generic server-error strings from
				// resources are shown; otherwise a literal title and message for the failed
				// quantity change.
				if(nwu.getNetWorkStatus()){
					new AlertDialog.Builder(LanlaviaCartEditActivity.this).setTitle(getResources().getString(R.string.error)).setMessage(getResources().getString(R.string.server_errormessage)).show();
				}else{
					new AlertDialog.Builder(LanlaviaCartEditActivity.this).setTitle("修改数量失败").setMessage("存货数量不足").show();
				}
				break;
			case 1:
				// Example: amount 3 and the minus button set amountDelta to -1, so the server was
				// asked for 2 and the text now reads 2.
				amount+=amountDelta;
				amountShow.setText(String.valueOf(amount));
				break;
			case 2:
				if(nwu.getNetWorkStatus()){
					new AlertDialog.Builder(LanlaviaCartEditActivity.this).setTitle(getResources().getString(R.string.error)).setMessage(getResources().getString(R.string.server_errormessage)).show();
				}else{
					new AlertDialog.Builder(LanlaviaCartEditActivity.this).setTitle("删除失败").setMessage("服务器错误").show();
				}
				break;
			case 3:
				// Leaves through finish() directly, without the setResult call that thisfinish
				// makes.
				LanlaviaCartEditActivity.this.finish();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initPageView() {
		// The base class's initViews runs before setContentView, so it cannot rely on this
		// layout's views.
		super.initViews();
		setContentView(R.layout.lanlavia_cart_edit_activity);
		lanlavia_cartedit_titleview=(LinearLayout)findViewById(R.id.lanlavia_cartedit_titleview);
		setTopbar();
	}

	@Override
	protected void initData() {
		super.initData();
		ActivityName="购物车编辑";
		// Requires a serializable LanlaviaCartItem under "cartItem". amount starts as a copy of
		// item.amount and is then kept separately from the item.
		item=(LanlaviaCartItem)this.getIntent().getExtras().getSerializable("cartItem");
		amount=item.amount;
	}
	
	/**
	 * Back goes through thisfinish; menu and home are swallowed; every other key uses default
	 * handling. Only that default branch can return true.
	 */
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		boolean boolresult=false;
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			thisfinish();
		}else if(keyCode==KeyEvent.KEYCODE_MENU||keyCode==KeyEvent.KEYCODE_HOME){
			// menu and home keys are consumed without action
		}else{
			boolresult=super.onKeyDown(keyCode, event);
		}
		return boolresult;
	}
	/**
	 * Result code 4 plus the extra showpage=4 let the calling activity's result handling tell
	 * which page to show on return.
	 */
	private void thisfinish(){
		Intent resultintent = new Intent();

		Bundle bundle = new Bundle();
		bundle.putInt("showpage", 4);
		resultintent.putExtras(bundle);
		LanlaviaCartEditActivity.this.setResult(4, resultintent);
		LanlaviaCartEditActivity.this.finish();
	}
	/**
	 * Needs lanlavia_cartedit_titleview, found in initPageView just before this call. Bar height
	 * comes from AppOverallData.getTopHeight(), and the back image is a square of that same size
	 * pinned to the left.
	 */
	private void setTopbar() {
		lanlavia_HomePage_TopLayout=new RelativeLayout(this);
		LinearLayout.LayoutParams lanlavia_HomePage_TopLayout_Params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AppOverallData.getTopHeight());
		lanlavia_HomePage_TopLayout.setLayoutParams(lanlavia_HomePage_TopLayout_Params);
		lanlavia_HomePage_TopLayout.setBackgroundColor(Color.rgb(200, 10, 40));
		lanlavia_cartedit_titleview.addView(lanlavia_HomePage_TopLayout);
		
		
		ImageView lanlavia_home_back = new ImageView(this);
		RelativeLayout.LayoutParams searchbuttonParams = new RelativeLayout.LayoutParams(
				AppOverallData.getTopHeight(), AppOverallData.getTopHeight());
		searchbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lanlavia_home_back.setLayoutParams(searchbuttonParams);
		lanlavia_home_back.setBackgroundResource(R.drawable.lanlavia_image_back);
		lanlavia_home_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				thisfinish();
			}
		});
		lanlavia_HomePage_TopLayout.addView(lanlavia_home_back);
		
		TextView topbartitle=new TextView(this);
		topbartitle.setText("商品选择");
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(18);
		RelativeLayout.LayoutParams topbartitleParams=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topbartitle.setLayoutParams(topbartitleParams);
		lanlavia_HomePage_TopLayout.addView(topbartitle);
	}
	/**
	 * Dialogs are created before the panels whose listeners show them. findViewById needs the
	 * content view set in initPageView, and the panels read item and amount from initData.
	 */
	@Override
	protected void initViews() {
		delDialog=new ProgressDialog(this);
		delDialog.setTitle("正在删除");
		amountDialog=new ProgressDialog(this);
		amountDialog.setTitle("正在处理");
		
		contentLayout=(LinearLayout)findViewById(R.id.lanlavia_cart_edit_contentlayout);
		contentLayout.addView(getItemViews());
		contentLayout.addView(getEditViews());
	}
	
	/**
	 * Builds the vertical item panel. If item is null only the empty padded layout is returned.
	 */
	private LinearLayout getItemViews(){
		LinearLayout result=new LinearLayout(this);
		result.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
		result.setPadding(20, 25, 20, 15);
		result.setOrientation(LinearLayout.VERTICAL);
		
		if(item!=null){
			// Tapping the picture-and-name row opens the commodity display for this goodsId.
			View.OnClickListener listener=new View.OnClickListener(){
				public void onClick(android.view.View v) {
					Intent intent = new Intent();
					intent.setClass(LanlaviaCartEditActivity.this,Lanlavia_Commodity_DisplayActivity.class);
					intent.putExtra("goodsId", item.goodsId);
					LanlaviaCartEditActivity.this.startActivity(intent);
				}
			};
			LinearLayout leftLayout=new LinearLayout(this);
			leftLayout.setOrientation(LinearLayout.HORIZONTAL);
			// Sizes scale with screenWidth: at 480 the row and picture are 120 pixels high, and
			// the label and value boxes are 120 by 60.
			leftLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,(int)screenWidth/4));
			leftLayout.setOnClickListener(listener);
			
			ImageView iv = new ImageViewWithBorder(this);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(new LinearLayout.LayoutParams((int)screenWidth/4, (int)screenWidth/4));
			ImageUtils imageUtils = ImageUtils.getInstance(this);
			imageUtils.setBitmapToImageView(item.imgUrl, iv, true);
			LinearLayout namepricelayout=new LinearLayout(this);
			namepricelayout.setOrientation(LinearLayout.VERTICAL);
			namepricelayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			TextView nameText=new TextView(this);
			nameText.setMaxLines(3);
			nameText.setText(item.goodsName);
			nameText.setTextColor(Color.GRAY);
			nameText.setTextSize(16.0f);
			nameText.setGravity(Gravity.CENTER_VERTICAL);
			nameText.setPadding(15, 15, 0, 15);
			nameText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			namepricelayout.addView(nameText);
			
			TextView priceText=new TextView(this);
			priceText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			priceText.setTextColor(0xffff0000);
			priceText.setText("价格:¥ "+getPriceString(item.price));
			priceText.setTextSize(16.0f);
			priceText.setGravity(Gravity.CENTER_HORIZONTAL);
			namepricelayout.addView(priceText);
			
			leftLayout.addView(iv);
			leftLayout.addView(namepricelayout);
			
			LinearLayout textLayout=new LinearLayout(this);
			textLayout.setOrientation(LinearLayout.VERTICAL);
			textLayout.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f));
			textLayout.setPadding(25, 0, 5, 5);
			
			// tags must hold at least two lines, each with a colon. Line one gives the colour and
			// line two the size, taking the text after the first colon: "Color:Red\nSize:M" yields
			// "Red" and "M". Fewer lines or a missing colon throw ArrayIndexOutOfBoundsException.
			String[]tagvalue=item.tags.split("(\r\n|\r|\n|\n\r)");
			String colorvalue=tagvalue[0].split(":")[1];
			String sizevalue=tagvalue[1].split(":")[1];
			// One LayoutParams object, with a 30-pixel left margin, is shared by the colour and
			// size value boxes.
			LinearLayout.LayoutParams valueparams=new LinearLayout.LayoutParams((int)screenWidth/4, (int)screenWidth/8);
			valueparams.setMargins(30, 0, 0, 0);
			
			TextView cartText=new TextView(this);
			cartText.setText("颜色:");
			cartText.setTextColor(Color.GRAY);
			cartText.setTextSize(18.0f);
			cartText.setGravity(Gravity.CENTER_VERTICAL);
			cartText.setLayoutParams(new LinearLayout.LayoutParams((int)screenWidth/4, (int)screenWidth/8));
			
			TextView ColorValueView=new TextView(this);
			ColorValueView.setText(colorvalue);
			ColorValueView.setTextColor(Color.WHITE);
			ColorValueView.setBackgroundColor(Color.rgb(200, 10, 40));
			ColorValueView.setGravity(Gravity.CENTER);
			ColorValueView.setTextSize(18.0f);
			ColorValueView.setPadding(10, 10, 10, 10);
			ColorValueView.setLayoutParams(valueparams);
			
			
			TextView cartText1=new TextView(this);
			cartText1.setText("尺码:");
			cartText1.setTextColor(Color.GRAY);
			cartText1.setTextSize(18.0f);
			cartText1.setGravity(Gravity.CENTER_VERTICAL);
			cartText1.setLayoutParams(new LinearLayout.LayoutParams((int)screenWidth/4, (int)screenWidth/8));
			
			TextView SizeValueView=new TextView(this);
			SizeValueView.setText(sizevalue);
			SizeValueView.setTextColor(Color.WHITE);
			SizeValueView.setTextSize(18.0f);
			SizeValueView.setPadding(10, 10, 10, 10);
			SizeValueView.setBackgroundColor(Color.rgb(200, 10, 40));
			SizeValueView.setGravity(Gravity.CENTER);
			SizeValueView.setLayoutParams(valueparams);
			
			
			TextView countText1=new TextView(this);
			countText1.setText("数量:");
			countText1.setTextColor(Color.GRAY);
			countText1.setTextSize(18.0f);
			countText1.setGravity(Gravity.CENTER_VERTICAL);
			countText1.setLayoutParams(new LinearLayout.LayoutParams((int)screenWidth/4, (int)screenWidth/8));
			
			// Children stack vertically in this order. The quantity label is last because
			// getEditViews' minus, count and plus row is added right after this panel.
			result.addView(leftLayout);
			result.addView(cartText);
			result.addView(ColorValueView);
			result.addView(cartText1);
			result.addView(SizeValueView);
			result.addView(countText1);
		}
		return result;
	}
	
	/**
	 * Builds the quantity row and the delete button. It must run after initData, because
	 * amountShow starts from amount.
	 */
	private LinearLayout getEditViews(){
		LinearLayout result=new LinearLayout(this);
		result.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
		result.setPadding(20, 10, 20, 10);
		result.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout amountLayout=new LinearLayout(this);
		LinearLayout.LayoutParams paramseditparams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramseditparams.setMargins(30, 0, 0, 0);
		amountLayout.setLayoutParams(paramseditparams);
		amountLayout.setPadding(0, 0, 0, 10);
		amountLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		// One params object with 5-pixel side margins gives minus, count and plus the same square
		// of screenWidth/8.
		ViewGroup.MarginLayoutParams mp=new ViewGroup.MarginLayoutParams((int)screenWidth/8,(int)screenWidth/8);
		mp.setMargins(5, 0, 5, 0);
		LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(mp);
		
		final ImageView minus=new ImageView(this);
		minus.setLayoutParams(p);
		minus.setScaleType(ImageView.ScaleType.FIT_XY);
		minus.setImageResource(R.drawable.lanlavia_detail_amountminus);
		// Returning true consumes every event, so the view keeps receiving the gesture through
		// ACTION_UP. DOWN swaps in the pressed image, UP restores it and acts, and CANCEL only
		// restores it.
		minus.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					minus.setImageResource(R.drawable.lanlavia_detail_amountminus2);
					break;
				case MotionEvent.ACTION_UP:
					minus.setImageResource(R.drawable.lanlavia_detail_amountminus);
					// The quantity never goes below 1: at amount 1 a tap does nothing and no
					// request is sent.
					if(amount>1){
						amountDialog.show();
						amountDelta=-1;
						Thread amountThread=new Thread(){
							@Override
							public void run() {
								super.run();
								// The server is asked for the new total rather than the delta, for
								// example 5 for an amount of 4.
								int result=LanlaviaShoppingUtils.getInstance().changeCartItemAmount(item.goodsId, item.productId, amount+amountDelta);
								amountDialog.dismiss();
								// A return of 0 is the only success value; any other result goes
								// to case 0.
								if(result==0)
									editHandler.sendEmptyMessage(1);
								else
									editHandler.sendEmptyMessage(0);
							}
						};
						amountThread.start();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					minus.setImageResource(R.drawable.lanlavia_detail_amountminus);
					break;
				}
				return true;
			}
		});
		amountShow=new TextView(this);
		amountShow.setBackgroundResource(R.drawable.lanlavia_detail_amountback);
		amountShow.setLayoutParams(p);
		amountShow.setGravity(Gravity.CENTER);
		amountShow.setText(String.valueOf(amount));
		amountShow.setTextSize(16.0f);
		amountShow.setTextColor(Color.BLACK);
		final ImageView plus=new ImageView(this);
		plus.setLayoutParams(p);
		plus.setScaleType(ImageView.ScaleType.FIT_XY);
		plus.setImageResource(R.drawable.lanlavia_detail_amountplus);
		plus.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					plus.setImageResource(R.drawable.lanlavia_detail_amountplus2);
					break;
				case MotionEvent.ACTION_UP:
					plus.setImageResource(R.drawable.lanlavia_detail_amountplus);
					// Upper bound 99: at amount 99 the plus tap sends nothing.
					if(amount<99){
						amountDialog.show();
						amountDelta=1;
						Thread amountThread=new Thread(){
							@Override
							public void run() {
								super.run();
								int result=LanlaviaShoppingUtils.getInstance().changeCartItemAmount(item.goodsId, item.productId, amount+amountDelta);
								amountDialog.dismiss();
								if(result==0)
									editHandler.sendEmptyMessage(1);
								else
									editHandler.sendEmptyMessage(0);
							}
						};
						amountThread.start();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					plus.setImageResource(R.drawable.lanlavia_detail_amountplus);
					break;
				}
				return true;
			}
		});
		amountLayout.addView(minus);
		amountLayout.addView(amountShow);
		amountLayout.addView(plus);
		
		LinearLayout delLayout=new LinearLayout(this);
		delLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		delLayout.setPadding(0, 0, 0, 10);
		delLayout.setOrientation(LinearLayout.VERTICAL);
		
		Button delButton=new Button(this);
		delButton.setTextColor(Color.WHITE);
		delButton.setTextSize(14.0f);
		delButton.setText("删 除");
		delButton.setPadding(0, 0, 0, 0);
		delButton.setGravity(Gravity.CENTER);
		delButton.setLayoutParams(new LinearLayout.LayoutParams((int)screenWidth/4, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Deletes the entry on a worker thread. Success (true) finishes the activity through case
		// 3, and failure shows case 2's dialog.
		delButton.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v) {
				delDialog.show();
				Thread delThread=new Thread(){
					@Override
					public void run() {
						super.run();
						// Here the message is sent before the dialog is dismissed, the reverse of
						// the order used by the amount threads.
						if(LanlaviaShoppingUtils.getInstance().deleteCartItemAmount(item.goodsId, item.productId))
							editHandler.sendEmptyMessage(3);
						else
							editHandler.sendEmptyMessage(2);
						delDialog.dismiss();
					}
				};
				delThread.start();
			}
		});
		
		delLayout.addView(delButton);
		
		result.addView(amountLayout);
		result.addView(delLayout);
		return result;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * "##0.00" always gives two decimals and no grouping: 5.5 becomes "5.50" and 1234.5 becomes
	 * "1234.50".
	 */
	private String getPriceString(float price) {
		String result = new String();
		DecimalFormat fnum = new DecimalFormat("##0.00");
		result = fnum.format(price);
		return result;
	}
}
