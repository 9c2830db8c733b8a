/*
 * Shows one shopping-cart item for editing and sends the edited result back to the screen that
 * started it. initData reads the item from the starting intent, and initPageView sets the layout
 * and builds the red top bar. initViews then fills the content area with the item summary and the
 * edit controls, so it needs both of those to have run first. Quantity and delete actions run on
 * worker threads and report back to editHandler by message code, and only that handler changes
 * amount and the shown count. Leaving by back returns result code 4, while the confirm button
 * returns RESULT_OK with the item carrying the new amount.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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

public class LanlaviaCommodityEditActivity extends Lanlavia_Base_Activity {

	private LinearLayout lanlavia_cartedit_titleview;
	private RelativeLayout lanlavia_HomePage_TopLayout;

	/**
	 * The cart line being edited; it is read once in initData and, on confirm, updated in place
	 * with the new amount and returned.
	 */
	LanlaviaCartItem item;

	TextView amountShow;
	Dialog amountDialog;
	Dialog delDialog;
	/**
	 * Step of the pending quantity change, -1 or +1. The minus or plus handler writes it before
	 * starting its worker thread, and editHandler adds whatever it holds to amount when message 1
	 * arrives.
	 */
	int amountDelta;
	/**
	 * Quantity shown on screen. It starts at item.amount, and item.amount is written back only by
	 * the confirm button.
	 */
	int amount;

	LinearLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	@Override
	protected void initPageView() {
		super.initViews();
		setContentView(R.layout.lanlavia_cart_edit_activity);

		lanlavia_cartedit_titleview = (LinearLayout)findViewById(R.id.lanlavia_cartedit_titleview);
		setTopbar();
	}

	@Override
	protected void initData() {
		super.initData();
		ActivityName = "商品编辑页 ";
		// The starting intent must carry a LanlaviaCartItem under "cartItem". Without extras this
		// throws.
		item = (LanlaviaCartItem) getIntent().getExtras().getSerializable("cartItem"); 
		amount = item.amount;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes through thisfinish, so the caller gets the same result as from the top-bar
		// back image. Menu and home reach return false without calling super, and every other key
		// keeps its default handling.
		if(keyCode ==  KeyEvent.KEYCODE_BACK){
			thisfinish();
		} 
		else if(keyCode ==  KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_HOME){

		}

		else{
			return super.onKeyDown(keyCode, event);
		}
		return false;

	}



	/**
	 * Closes the page with result code 4 and the extra showpage=4, the same for both back paths.
	 * No item is returned, so the caller gets no amount from this path.
	 */
	private void thisfinish() {


		Intent resultintent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("showpage", 4);
		resultintent.putExtras(bundle);
		setResult(4, resultintent);
		finish();
	}


	/**
	 * Builds the top bar in code and appends it to the title container found in initPageView, so
	 * that field must be set before this runs. The bar is full width and
	 * AppOverallData.getTopHeight() tall. The back image is a square of that same height pinned
	 * left, and the title is centred in the whole bar, not in the space beside the image.
	 */
	private void setTopbar(){


		//用相对布局绘制
		lanlavia_HomePage_TopLayout = new RelativeLayout(this);

		//LayoutParams 定义控件的最上一层属性
		LinearLayout.LayoutParams lanlavia_HomePage_TopLayout_Params = new LinearLayout
				.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						AppOverallData.getTopHeight());


		lanlavia_HomePage_TopLayout
		.setLayoutParams(lanlavia_HomePage_TopLayout_Params);

		
		lanlavia_HomePage_TopLayout.setBackgroundColor(Color.rgb(200, 10, 40));

		lanlavia_cartedit_titleview.addView(lanlavia_HomePage_TopLayout);

		ImageView lanlavia_home_back = new ImageView(this);
		//控件的第二层属性，只在当前的View里面
		RelativeLayout.LayoutParams searchbuttonParams =new 
		RelativeLayout.LayoutParams(
				AppOverallData.getTopHeight(), 
				AppOverallData.getTopHeight()
				);

		searchbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lanlavia_home_back.setLayoutParams(searchbuttonParams);

		lanlavia_home_back.setBackgroundResource(R.drawable.lanlavia_image_back);
		lanlavia_home_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				thisfinish();
			}
		});

		lanlavia_HomePage_TopLayout.addView(lanlavia_home_back);


		TextView topbartitle = new TextView(this);
		topbartitle.setText("商品选择");
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(18);

		RelativeLayout.LayoutParams topbartitleParams =new 
		RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

		topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		topbartitle.setLayoutParams(topbartitleParams);
		lanlavia_HomePage_TopLayout.addView(topbartitle);
	}

	/**
	 * Needs the layout from initPageView for findViewById and item from initData. The two progress
	 * dialogs are created here because the worker threads built in getEditViews show and dismiss
	 * them. The item summary is added above the edit controls.
	 */
	@Override
	protected void initViews() {
		delDialog = new ProgressDialog(this);
		delDialog.setTitle("正在删除");
		amountDialog = new ProgressDialog(this);
		amountDialog.setTitle("正在处理");

		contentLayout = (LinearLayout) findViewById(R.id.lanlavia_cart_edit_contentlayout);
		contentLayout.addView(getItemViews());
		contentLayout.addView(getEditViews());
	}
	/**
	 * Builds the read-only summary: a row with the image, name and price that opens the goods
	 * display page for item.goodsId when tapped, then the colour and size boxes, then the quantity
	 * label. Sizes scale with screenWidth; with 720, the image is 180 by 180 and each label and
	 * value box is 180 by 90. If item is null, the padded empty container is returned.
	 */
	private LinearLayout getItemViews(){
		LinearLayout result = new LinearLayout(this);
		result.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		result.setPadding(20, 25, 20, 15);
		result.setOrientation(LinearLayout.VERTICAL);
		if(item != null){
			OnClickListener listener;

			listener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(LanlaviaCommodityEditActivity.this, Lanlavia_Commodity_DisplayActivity.class);
					intent.putExtra("goodsId", item.goodsId);
					startActivity(intent);

				}
			};
			// The whole row is the click target, so tapping either the image or the text opens the
			// display page.
			LinearLayout leftLayout = new LinearLayout(this);
			leftLayout.setOrientation(LinearLayout.HORIZONTAL);

			leftLayout.setLayoutParams(new LinearLayout.LayoutParams(
					screenWidth,
					screenWidth/4));
			leftLayout.setOnClickListener(listener); 

			ImageView iv = new ImageViewWithBorder(this);
			iv.setScaleType(ScaleType.FIT_XY);
			iv.setLayoutParams(new LinearLayout.LayoutParams(
					screenWidth/4,
					screenWidth/4));
			ImageUtils imageUtils = ImageUtils.getInstance(this);
			imageUtils.setBitmapToImageView(item.imgUrl, iv,true);

			LinearLayout namepricelayout = new LinearLayout(this);
			namepricelayout.setOrientation(LinearLayout.VERTICAL);
			namepricelayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));


			//用来显示商品名称
			TextView nameText = new TextView(this);
			nameText.setMaxLines(3);
			nameText.setText(item.goodsName);
			nameText.setTextColor(Color.GRAY);
			nameText.setTextSize(16);
			nameText.setGravity(Gravity.CENTER_VERTICAL);
			nameText.setPadding(15, 15, 0, 15);
			nameText.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			namepricelayout.addView(nameText);

			//显示商品价格
			TextView priceText = new TextView(this);
			priceText.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			priceText.setTextColor(Color.RED);
			
			priceText.setText("价格:¥ " + getPriceString(item.price));
			priceText.setTextSize(16);
			priceText.setGravity(Gravity.CENTER_HORIZONTAL);
			namepricelayout.addView(priceText);

			leftLayout.addView(iv);
			leftLayout.addView(namepricelayout);

			LinearLayout textLayout = new LinearLayout(this);
			textLayout.setOrientation(LinearLayout.VERTICAL);
			textLayout.setLayoutParams(new LinearLayout.LayoutParams(
					0,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					1));
			textLayout.setPadding(25, 0, 5, 5);
        
			// tags must hold at least two lines, each of the form key:value; splitting
			// "color:red\nsize:M" gives "red" and "M". Fewer than two lines, or a line with no
			// colon, throws ArrayIndexOutOfBoundsException. This happens for every flag, though
			// the values are shown only for flags 1 and 2. For a line like "a:b:c", only "b" is
			// kept.
			String[] tagvalue =  item.tags.split( "(\r\n|\r|\n|\n\r)" );
			String colorvalue = tagvalue[0].split(":")[1];
			String sizevalue = tagvalue[1].split(":")[1];
			
			result.addView(leftLayout);
			
			LayoutParams valueparams;
			TextView cartText;
			TextView ColorValueView;
			TextView SizeValueView;
			TextView cartText1;
			
			// Flags 1 and 2 build the same colour and size rows, and any other flag shows neither.
			// Both value boxes share valueparams, so they get the same size and the 30 px left
			// margin.
			if(item.flag.equals("1")){
				valueparams = new LinearLayout.LayoutParams(
						screenWidth/4,
						screenWidth/8,
						0);
				valueparams.setMargins(30, 0, 0, 0);
				cartText = new TextView(this);
				cartText.setText("颜色:");
				cartText.setTextColor(Color.GRAY);
				cartText.setTextSize(18);
				cartText.setGravity(Gravity.CENTER_VERTICAL);
				cartText.setLayoutParams(new LinearLayout.LayoutParams(
						screenWidth/4,
						screenWidth/8,
						0));
				result.addView(cartText);
				
				ColorValueView = new TextView(this);
				ColorValueView.setText(colorvalue);
				ColorValueView.setTextColor(Color.WHITE);
				ColorValueView.setBackgroundColor(Color.rgb(200, 10, 40));
				ColorValueView.setGravity(Gravity.CENTER);
				ColorValueView.setTextSize(18);
				ColorValueView.setPadding(10, 10, 10, 10);
				ColorValueView.setLayoutParams(valueparams);
				result.addView(ColorValueView);
				
				//尺码
				cartText1 = new TextView(this);
				cartText1.setText("尺码:");
				cartText1.setTextColor(Color.GRAY);
				cartText1.setTextSize(18);
				cartText1.setGravity(Gravity.CENTER_VERTICAL);
				cartText1.setLayoutParams(new LinearLayout.LayoutParams(
						screenWidth/4,
						screenWidth/8,
						0));
				result.addView(cartText1);
				
				SizeValueView = new TextView(this);
				SizeValueView.setText(sizevalue);
				SizeValueView.setTextColor(Color.WHITE);
				SizeValueView.setTextSize(18);
				SizeValueView.setPadding(10, 10, 10, 10);
				SizeValueView.setBackgroundColor(Color.rgb(200, 10, 40));
				SizeValueView.setGravity(Gravity.CENTER);
				SizeValueView.setLayoutParams(valueparams);
				result.addView(SizeValueView);
			}else if(item.flag.equals("2")){
				
				valueparams = new LinearLayout.LayoutParams(
						screenWidth/4,
						screenWidth/8,
						0);
				valueparams.setMargins(30, 0, 0, 0);
				cartText = new TextView(this);
				cartText.setText("颜色:");
				cartText.setTextColor(Color.GRAY);
				cartText.setTextSize(18);
				cartText.setGravity(Gravity.CENTER_VERTICAL);
				cartText.setLayoutParams(new LinearLayout.LayoutParams(
						screenWidth/4,
						screenWidth/8,
						0));
				result.addView(cartText);
				
				ColorValueView = new TextView(this);
				ColorValueView.setText(colorvalue);
				ColorValueView.setTextColor(Color.WHITE);
				ColorValueView.setBackgroundColor(Color.rgb(200, 10, 40));
				ColorValueView.setGravity(Gravity.CENTER);
				ColorValueView.setTextSize(18);
				ColorValueView.setPadding(10, 10, 10, 10);
				ColorValueView.setLayoutParams(valueparams);
				result.addView(ColorValueView);
				
				//尺码
				cartText1 = new TextView(this);
				cartText1.setText("尺码:");
				cartText1.setTextColor(Color.GRAY);
				cartText1.setTextSize(18);
				cartText1.setGravity(Gravity.CENTER_VERTICAL);
				cartText1.setLayoutParams(new LinearLayout.LayoutParams(
						screenWidth/4,
						screenWidth/8,
						0));
				result.addView(cartText1);
				
				SizeValueView = new TextView(this);
				SizeValueView.setText(sizevalue);
				SizeValueView.setTextColor(Color.WHITE);
				SizeValueView.setTextSize(18);
				SizeValueView.setPadding(10, 10, 10, 10);
				SizeValueView.setBackgroundColor(Color.rgb(200, 10, 40));
				SizeValueView.setGravity(Gravity.CENTER);
				SizeValueView.setLayoutParams(valueparams);
				result.addView(SizeValueView);
			}
			//数量
			TextView countText1 = new TextView(this);
			countText1.setText("数量:");
			countText1.setTextColor(Color.GRAY);
			countText1.setTextSize(18);
			countText1.setGravity(Gravity.CENTER_VERTICAL);
			countText1.setLayoutParams(new LinearLayout.LayoutParams(
					screenWidth/4,
					screenWidth/8,
					0));
			result.addView(countText1);


			
			
		
		}
		return result;
	}
	/**
	 * Builds the minus, count and plus row, the delete button and the confirm button. minus,
	 * amountShow and plus share one LayoutParams p, so all three are squares of screenWidth/8 with
	 * 5 px side margins.
	 */
	private LinearLayout getEditViews(){

		LinearLayout result = new LinearLayout(this);
		result.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		result.setPadding(20, 10, 20, 10);
		result.setOrientation(LinearLayout.VERTICAL);
		LinearLayout amountLayout = new LinearLayout(this);
		LinearLayout.LayoutParams paramseditparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		paramseditparams.setMargins(30, 0, 0, 0);
		amountLayout.setLayoutParams(paramseditparams);
		amountLayout.setPadding(0, 0, 0, 10);
		amountLayout.setOrientation(LinearLayout.HORIZONTAL);

		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
				screenWidth/8, screenWidth/8);
		mp.setMargins(5, 0, 5, 0);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(mp);

		amountShow = new TextView(this);
		amountShow.setBackgroundResource(R.drawable.lanlavia_detail_amountback);
		amountShow.setLayoutParams(p);
		amountShow.setGravity(Gravity.CENTER);
		amountShow.setText(amount + "");
		amountShow.setTextSize(16);
		amountShow.setTextColor(Color.BLACK);
		ImageView minus = new ImageView(this);
		minus.setLayoutParams(p);
		minus.setScaleType(ScaleType.FIT_XY);
		minus.setImageResource(R.drawable.lanlavia_detail_amountminus);
		// Returning true for every event keeps this view in the touch stream, which is what lets
		// ACTION_UP arrive after ACTION_DOWN. Down shows the pressed image, up restores it and
		// applies the change, and cancel only restores it, so a touch dragged away changes
		// nothing.
		minus.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					minus.setImageResource(R.drawable.lanlavia_detail_amountminus2);
					break;
				case MotionEvent.ACTION_UP:
					minus.setImageResource(R.drawable.lanlavia_detail_amountminus);

					// Decreases only while amount is above 1, so the count never goes below 1 from
					// here. For flag 2 the server is asked to store amount - 1 first, and the
					// count moves only if it returns 0. For flag 1, message 1 is sent without a
					// server call, and any other flag does nothing.
					if(amount > 1){
						amountDelta = -1;
						if(item.flag.equals("2")){
							amountDialog.show();
							Thread amountThread = new Thread() {
								@Override
								public void run() {
									super.run();
									// Runs off the main thread because it goes to the server. The
									// requested value is amount + amountDelta, so amount 3 sends
									// 2; amount itself changes only later, in the handler.
									int result = LanlaviaShoppingUtils.getInstance().changeCartItemAmount(item.goodsId, item.productId, amount + amountDelta);


									amountDialog.dismiss();
									if(result == 0){
										editHandler.sendEmptyMessage(1);
									}else {
										editHandler.sendEmptyMessage(0);
									}
								}
							};
							amountThread.start();
						}else if(item.flag.equals("1")){
							// The thread only posts message 1, which reaches the main thread the
							// same way as the server path.
							Thread amountThread = new Thread() {
								@Override
								public void run() {
									super.run();
									editHandler.sendEmptyMessage(1);
								}
							};
							amountThread.start();
						}
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					minus.setImageResource(R.drawable.lanlavia_detail_amountminus);
					break;
				}
				return true;
			}});
		ImageView plus = new ImageView(this);
		plus.setLayoutParams(p);
		plus.setScaleType(ScaleType.FIT_XY);
		plus.setImageResource(R.drawable.lanlavia_detail_amountplus);
		plus.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					plus.setImageResource(R.drawable.lanlavia_detail_amountplus2);
					break;
				case MotionEvent.ACTION_UP:
					plus.setImageResource(R.drawable.lanlavia_detail_amountplus);

					// Mirrors the minus handler with an upper limit: it increases only while
					// amount is below 99, so 98 can become 99 but 99 stays.
					if(amount < 99){
						amountDelta = 1;
						if(item.flag.equals("2")){
							amountDialog.show();
							Thread amountThread = new Thread() {
								@Override
								public void run() {
									super.run();
									int result = LanlaviaShoppingUtils.getInstance().changeCartItemAmount(item.goodsId, item.productId, amount + amountDelta);


									amountDialog.dismiss();
									if(result == 0){
										editHandler.sendEmptyMessage(1);
									}else {
										editHandler.sendEmptyMessage(0);
									}
								}
							};
							amountThread.start();
						}else if(item.flag.equals("1")){
							Thread amountThread = new Thread() {
								@Override
								public void run() {
									super.run();
									editHandler.sendEmptyMessage(1);
								}
							};
							amountThread.start();
						}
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

		LinearLayout delLayout = new LinearLayout(this);
		delLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT));
		delLayout.setPadding(0, 0, 0, 10);
		delLayout.setOrientation(LinearLayout.VERTICAL);
		Button delButton = new Button(this);
		delButton.setTextColor(Color.WHITE);
		delButton.setTextSize(14);
		delButton.setText("删 除");
		delButton.setPadding(0, 0, 0, 0);
		delButton.setGravity(Gravity.CENTER);
		delButton.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth/4, 
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Deletes only for flag 2; for other flags the click does nothing. On success, message 3
		// closes the page without setting a result here. On failure, message 2 shows an error and
		// the page stays.
		delButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if(item.flag.equals("2")){
					delDialog.show();
					Thread delThread = new Thread() {
						@Override
						public void run() {
							super.run();
							if (LanlaviaShoppingUtils.getInstance().deleteCartItemAmount(item.goodsId,item.productId)){
								editHandler.sendEmptyMessage(3);
							} else {
								editHandler.sendEmptyMessage(2);
							}



							delDialog.dismiss();
						}
					};
					delThread.start();
				}

			}
		});
		delLayout.addView(delButton);
		result.addView(amountLayout);
		result.addView(delLayout);



		Button queButton = new Button(this);
		queButton.setTextColor(Color.WHITE);
		queButton.setTextSize(14);
		queButton.setText("确定");
		LayoutParams valueparams = new LinearLayout.LayoutParams(
				screenWidth/2,
				screenWidth/8,
				0);
		valueparams.setMargins(30, 20, 0, 0);
		queButton.setLayoutParams(valueparams);
		queButton.setGravity(Gravity.CENTER);
		queButton.setVisibility(View.VISIBLE);
		queButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_blue));
		// Only path that writes the new amount into item. The amount is copied in, and the item is
		// put into the starting intent's extras and returned with RESULT_OK.
		queButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bd = new Bundle();
				item.amount = amount;
				bd.putSerializable("item", item);
				// The caller reads the updated item under the key "item".
				setResult(RESULT_OK, getIntent().putExtras(bd) );
				finish();
			}
		});
		result.addView(queButton);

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
	 * Created during activity construction on the main thread, so it runs there and may touch
	 * views. Worker threads send it these codes: 0 quantity failure, 1 quantity success, 2 delete
	 * failure, 3 delete success.
	 */
	Handler editHandler =  new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			NetWorkUtils nwu = new NetWorkUtils(LanlaviaCommodityEditActivity.this);
			switch(msg.what){
			case 0:
				// The dialog depends on NetWorkUtils.getNetWorkStatus(). When it returns true, the
				// generic server error strings are shown; otherwise a dialog titled as a
				// quantity-change failure appears.
				if (nwu.getNetWorkStatus()) {
					new AlertDialog.Builder(LanlaviaCommodityEditActivity.this)
					.setTitle(getResources().getString(R.string.error))
					.setMessage(
							getResources().getString(R.string.server_errormessage))
							.show();
				} else {
					new AlertDialog.Builder(LanlaviaCommodityEditActivity.this)
					.setTitle("修改数量失败")
					.setMessage("存货数量不足")
					.show();
				}	

				break;
			case 1:
				// Applies the pending step: amount 3 with amountDelta -1 becomes 2, and the shown
				// text is refreshed.
				amount = amount + amountDelta;
				amountShow.setText(amount + "");
				break;
			case 2:
				// Same choice as code 0, but the second branch shows a delete-failure title.
				if (nwu.getNetWorkStatus()) {
					new AlertDialog.Builder(LanlaviaCommodityEditActivity.this)
					.setTitle(getResources().getString(R.string.error))
					.setMessage(
							getResources().getString(R.string.server_errormessage))
							.show();
				} else {
					new AlertDialog.Builder(LanlaviaCommodityEditActivity.this)
					.setTitle("删除失败")
					.setMessage("服务器错误")
					.show();
				}	
				break;
			case 3:
				finish();
				break;
			}
		}
	};
	/**
	 * Formats with exactly two decimals and at least one integer digit: 3 gives "3.00" and 0.5
	 * gives "0.50".
	 */
	private String getPriceString(float price) {
		String pricestring = new String();
		DecimalFormat fnum  = new DecimalFormat("##0.00");  
		pricestring = fnum.format(price); 

		return pricestring;
	}
}
