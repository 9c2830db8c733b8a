/*
 * Builds the personal-center page of the home screen: a top bar with a title and a settings
 * button, a draggable user header whose close gesture opens a logout confirmation, and a content
 * layout inflated from a resource. AccessToDataAchieve pulls user info, order counts and image
 * URLs from the LanlaviaUtils singleton into fields. When the Accessdata handler receives a
 * message, FillDataView writes those fields into the views and setContextViewListener sets the
 * order badges and click handlers. Order-related taps and the avatar tap pass an Intent to the
 * registered OnOrderCheckListener, while the other entries start activities directly through the
 * context. Touch interception is turned off while the header is being dragged.
 */
package lanlavia.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tencent.stat.StatService;

import lanlavia.android.R;
import lanlavia.android.app.utils.RoundTransformation;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.UserInfo;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.MyImageLoader;
import lanlavia.android.views.ArrowListView;
import lanlavia.android.views.ClickChangeView;
import lanlavia.android.views.CustomDialog;
import lanlavia.android.views.DragView;
import lanlavia.android.views.MyDragScrollView;

import java.io.InputStream;
import java.util.HashMap;

public class Lanlavia_Main_personalpage extends Lanlavia_Main_Basepage {

	/**
	 * Draggable header: its isMove flag drives onInterceptTouchEvent, its close gesture opens the
	 * logout dialog, and HeadRebound is called when that dialog is dismissed with cancel or
	 * cancelled.
	 */
	private DragView UserInfoLayout;
	/**
	 * Loads the top background image from the second entry of userimage in FillDataView.
	 */
	private MyImageLoader myImageLoader;
	private MyDragScrollView myDragScrollView;
	private CustomDialog logoutdialog;
	private CustomDialog.Builder builder;
	/**
	 * Set by AccessToDataAchieve and reassigned again by the background thread in
	 * setContextViewListener.
	 */
	private UserInfo userInfo;
	private ImageView UserIamge;
	private TextView UserName;
	private TextView UserLeval;
	private TextView UserIntegration;
	/**
	 * Order counts keyed by AmountUnpayed, AmountPayed, AmountShipped, AmountFinished, AmountAll
	 * and AmountReturned, as read in setContextViewListener.
	 */
	private HashMap<String, Integer> amountList;
	/**
	 * Only its length and its second element are read here; the avatar URL itself comes from
	 * userInfo.Avatar.
	 */
	private String[] userimage;
	public Lanlavia_Main_personalpage(Context con,
			Handler createLayoutHandler) {
		super(con, createLayoutHandler);
		// The loader is created once per page and reused for every FillDataView call.
		myImageLoader = new MyImageLoader(con);
	}

	@Override
	public void CreateAction() {
	}

	/**
	 * Adds the title and settings button to the base top bar, builds the draggable header and the
	 * logout dialog, and installs the Accessdata handler that later fills the views.
	 */
	@Override
	protected void CreateTopLayout() {
		super.CreateTopLayout();
		
		// The settings button is a fixed fraction of the top bar height wide; for a 110 px bar
		// this gives 110 × 0.8636… = 95 px, truncated to an int below.
		float width = (float) (0.8636363636363636 * AppOverallData.getTopHeight());
		TextView topbartitle = new TextView(context);
		topbartitle.setText("个人中心");
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(topTextSize);
		RelativeLayout.LayoutParams topbartitleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topbartitle.setLayoutParams(topbartitleParams);
		lanlavia_HomePage_TopLayout.addView(topbartitle);

		ImageView allselectiamge = new ImageView(context);
		// The right padding is 15 units against 8 on the other sides, each scaled by
		// AppOverallData.dpvalue, so the icon sits left of the bar's right edge.
		allselectiamge.setPadding(8 * AppOverallData.dpvalue, 8
				* AppOverallData.dpvalue, 15 * AppOverallData.dpvalue,
				8 * AppOverallData.dpvalue);
		
		RelativeLayout.LayoutParams allselectlayoutParams = new RelativeLayout.LayoutParams(
				(int)width, AppOverallData.getTopHeight());
		allselectlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		allselectiamge.setImageResource(R.drawable.lanlavia_personal_setting);
		allselectiamge.setLayoutParams(allselectlayoutParams);
		// The listener field is dereferenced without a null check, so setOnSettingClickListener
		// must be called before the user can tap this button.
		allselectiamge.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StatService.trackCustomEvent(context, "用户中心", "设置");
				OnSettingClickListener.OnSettingClick();
			}
		});
		lanlavia_HomePage_TopLayout.addView(allselectiamge);

		// The header is 90 dp high and shows the inflated user-info layout as its back view.
		UserInfoLayout = new DragView(this.context);
		UserInfoLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (90 * AppOverallData
						.getDpValue())));
		UserInfoLayout.HeadImageView
				.setBackgroundResource(R.drawable.userheadimage);
		UserInfoLayout.setBackViewLayout(View.inflate(this.context,
				R.layout.lanlavia_uslerinfolayout, null));
		UserInfoLayout.setBackgroundResource(R.drawable.lanlavia_homepage_info_bg);
		UserInfoLayout.setOnMoveListener(new DragView.OnMoveListener() {

			@Override
			public void OnMove(Double Proportion) {
			}
		});
		builder = new CustomDialog.Builder(context);
		builder.setMessage("亲您确定退出登录吗");

		builder.setTitle("韩都衣舍");
		// Confirming clears the stored user key, calls setIsLoggedIn, and then notifies
		// OnLogoutListener only if one was registered.
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						app.setUserKey("");
						app.setIsLoggedIn();
						if (OnLogoutListener != null)
							OnLogoutListener.OnLogoutClick();
					}
				});

		// Cancelling calls HeadRebound so the dragged header returns to its resting position
		// instead of staying open.
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						UserInfoLayout.HeadRebound();
					}
				});

		logoutdialog = builder.create();

		// Back press or an outside tap cancels rather than pressing a button; this listener gives
		// that path the same rebound as the cancel button.
		logoutdialog
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						UserInfoLayout.HeadRebound();
					}
				});
		// Logout is never triggered by the drag itself; closing the header only shows the
		// confirmation dialog.
		UserInfoLayout.setOnCloseListener(new DragView.OnCloseListener() {

			@Override
			public void OnClose() {
				logoutdialog.show();
			}
		});

		// Handles each data-ready message: after the first successful fetch it calls
		// ChangeTextColor(0.0), then fills the views and shows the non-scrolling content while
		// hiding the scroll view and the no-data layout.
		Accessdata = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (isFristAccessToData == false) {
					ChangeTextColor(0.0);
				}
				FillDataView();
				lanlavia_HomePage_NoScrollContextLayout.setVisibility(View.VISIBLE);
				scrollview.setVisibility(View.GONE);
				lanlavia_HomePage_NoDataContextLayout.setVisibility(View.GONE);
			}
		};

	}

	/**
	 * Has an empty body here, so the call from the Accessdata handler changes nothing.
	 */
	public void ChangeTextColor(Double Proportion) {
	}

	public void setOnSettingClickListener(
			OnSettingClickListener OnSettingClickListener) {
		this.OnSettingClickListener = OnSettingClickListener;
	}

	public OnSettingClickListener OnSettingClickListener;

	public interface OnSettingClickListener {
		public void OnSettingClick();
	}

	/**
	 * Despite sharing the interface's name, this method acts as the setter for the logout
	 * listener.
	 */
	public void OnLogoutListener(OnLogoutListener OnLogoutListener) {
		this.OnLogoutListener = OnLogoutListener;
	}

	public OnLogoutListener OnLogoutListener;

	public interface OnLogoutListener {
		public void OnLogoutClick();
	}

	/**
	 * Returns true only when user info, order counts and image URLs are all non-null. Only then
	 * does it set AccessToData and clear isFristAccessToData. On false the flags stay unchanged,
	 * but any values that were fetched remain stored in the fields.
	 */
	@Override
	public boolean AccessToDataAchieve() {
		userInfo = LanlaviaUtils.getInstance().getUserInfo();
		amountList = LanlaviaUtils.getInstance().getOrderAmount();
		userimage = LanlaviaUtils.getInstance().getUserImage();

		if (userInfo != null && amountList != null && userimage != null) {
			AccessToData = true;
			isFristAccessToData = false;
			return true;
		}
		return false;
	}

	public boolean WhetherViewData = false;

	/**
	 * Stays true until the first successful AccessToDataAchieve, and the Accessdata handler skips
	 * ChangeTextColor while it is true.
	 */
	public boolean isFristAccessToData = true;

	/**
	 * The layout must be inflated into the non-scrolling container before the findViewById lookups
	 * below, because they resolve ids inside that inflated tree.
	 */
	@Override
	public void CreateContextLayout() {
		new View(context);
		lanlavia_HomePage_NoScrollContextLayout
				.addView(View.inflate(context, R.layout.lanlavia_personal_layout, null));
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.lanlavia_personal_userinfoLayout);
		myDragScrollView = (MyDragScrollView)findViewById(R.id.lanlavia_personal_Scroll);
		
		UserIamge = (ImageView) findViewById(R.id.lanlavia_personal_UserImage);
		UserName = (TextView) findViewById(R.id.lanlavia_personal_UserName);
		UserLeval = (TextView) findViewById(R.id.lanlavia_personal_UserLV);
		UserIntegration = (TextView) findViewById(R.id.lanlavia_personal_Userintegration);
	}

	/**
	 * The avatar check reads userInfo.Avatar, so it relies on userInfo being non-null whenever
	 * userimage is, as a true result from AccessToDataAchieve guarantees. A blank or
	 * whitespace-only Avatar leaves the current image in place. Picasso loads the avatar with
	 * RoundTransformation.
	 */
	public void FillDataView() {
		if (userimage != null) {
			if (userimage.length >= 1&&UserInfoLayout.HeadImageView!= null&&!userInfo.Avatar.trim().equalsIgnoreCase("")){
				Picasso.with(context).load(userInfo.Avatar)
				.transform(new RoundTransformation()).into(UserIamge);
			}

			// A second entry, if present, is the URL of the top background image.
			if(userimage.length >= 2){
				ImageView topbackimage = (ImageView) findViewById(R.id.lanlavia_personal_TopLayout_Iamge);
				myImageLoader.downLoad(userimage[1], topbackimage, context);
			}
		}
		// Without user info the labels show an empty name, a score of 0 and an empty level, so
		// earlier values are cleared.
		if (userInfo != null) {
			UserName.setText(userInfo.userName);
			UserIntegration.setText("积分:" + userInfo.currentScore);
			UserLeval.setText("会员等级:" + userInfo.vipName);
		} else {
			UserName.setText("");
			UserIntegration.setText("积分:0");
			UserLeval.setText("会员等级:");
		}
		setContextViewListener();

		app.getPageFristShow("Lanlavia_Main_personalpage").equalsIgnoreCase("0");
	}

	/**
	 * 以最省内存的方式读取本地资源的图片
	 * 
	 * @param resId
	 */
	private synchronized Bitmap readBitMap(int resId) {

		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving memory at the cost
		// of alpha; the purgeable flags let the system reclaim pixel memory.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = getResources().openRawResource(resId);
		// The Rect argument is decodeStream's outPadding parameter, so it receives any nine-patch
		// padding rather than restricting the decoded area.
		return BitmapFactory.decodeStream(is, new Rect(0, 0, 1080, 1920), opt);
	}

	/**
	 * While the header is moving, the scroll view is told not to scroll and the event is not
	 * intercepted, so the drag reaches the header; otherwise scrolling is re-enabled and the base
	 * class decides.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean touch;
		if (UserInfoLayout.isMove) {
			myDragScrollView.canScroll = false;
			touch = false;
		} else {
			myDragScrollView.canScroll = true;
			touch = super.onInterceptTouchEvent(event);
		}
		return touch;
	}

	public void setOnOrderCheckListener(OnOrderCheckListener OnOrderCheckListener) {
		this.OnOrderCheckListener = OnOrderCheckListener;
	}

	public OnOrderCheckListener OnOrderCheckListener;

	public interface OnOrderCheckListener {
		public void OnOrderCheck(Intent intent);
	}
	
	/**
	 * The refresh thread is not awaited, so the score set just below uses whatever userInfo holds
	 * at that moment; a newer value appears only on a later call.
	 */
	public void setContextViewListener(){

		new Thread(new Runnable() {
			
			@Override
			public void run() {
				userInfo = LanlaviaUtils.getInstance().getUserInfo();
			}
		}).start();

		if(userInfo!=null){
			UserIntegration.setText("积分:"+userInfo.currentScore);
		}
		ClickChangeView waitingBill = (ClickChangeView) findViewById(R.id.lanlavia_personal_awaitingpayment);
		
		// A count above zero shows the number and passes 0 (View.VISIBLE) to setShowtext,
		// otherwise the text is cleared and 8 (View.GONE) is passed; e.g. AmountUnpayed = 3 shows
		// "3". The Integer from get is unboxed, so a non-null map must contain this key. The same
		// pattern repeats for the next three badges.
		if(amountList != null){
			if (amountList.get("AmountUnpayed") > 0) {
				waitingBill.setShowText(amountList.get("AmountUnpayed")+"");
				waitingBill.setShowtext(0);
			}else{
				waitingBill.setShowText("");
				waitingBill.setShowtext(8);
			}
		}else{
			waitingBill.setShowText("");
			waitingBill.setShowtext(8);
		}
		

		// Each order entry builds an Intent for the order list with kind and type extras and hands
		// it to OnOrderCheckListener, which must be set before any tap.
		waitingBill.setOnCLickChangeListener(new ClickChangeView.OnCLickChangeListener() {
			
			@Override
			public void OnCLickChange(View v) {
	            StatService.trackCustomEvent(context, "我的韩都", "待付款");
				Intent intent = new Intent();
				intent.putExtra("kind", "unpayed");
				intent.putExtra("type", "待付款");
				intent.setClass(context, Lanlavia_Main_OrderListActivity.class);
				OnOrderCheckListener.OnOrderCheck(intent);
			}
		});
		// Same badge handling as above, driven by AmountPayed and kind "payed".
		ClickChangeView waitingDelivery = (ClickChangeView) findViewById(R.id.lanlavia_personal_waitdelivery);

		if(amountList != null){
			if (amountList.get("AmountPayed") > 0) {
				waitingDelivery.setShowText(amountList.get("AmountPayed")+"");
				waitingDelivery.setShowtext(0);
			}else{
				waitingDelivery.setShowText("");
				waitingDelivery.setShowtext(8);
			}
		}else{
			waitingDelivery.setShowText("");
			waitingDelivery.setShowtext(8);
		}
		
		waitingDelivery.setOnCLickChangeListener(new ClickChangeView.OnCLickChangeListener() {
			
			@Override
			public void OnCLickChange(View v) {
	            StatService.trackCustomEvent(context, "我的韩都", "待发货");
				Intent intent = new Intent();
				intent.putExtra("kind", "payed");
				intent.putExtra("type", "待发货");
				intent.setClass(context, Lanlavia_Main_OrderListActivity.class);
				OnOrderCheckListener.OnOrderCheck(intent);
			}
		});
		// Same badge handling, driven by AmountShipped and kind "shipped".
		ClickChangeView waitingReceipt = (ClickChangeView) findViewById(R.id.lanlavia_personal_waitreceipt);
		
		if(amountList != null){
			if (amountList.get("AmountShipped") > 0) {
				waitingReceipt.setShowText(amountList.get("AmountShipped")+"");
				waitingReceipt.setShowtext(0);
			}else{
				waitingReceipt.setShowText("");
				waitingReceipt.setShowtext(8);
			}
		}else{
			waitingReceipt.setShowText("");
			waitingReceipt.setShowtext(8);
		}
		
		
		waitingReceipt.setOnCLickChangeListener(new ClickChangeView.OnCLickChangeListener() {
			
			@Override
			public void OnCLickChange(View v) {
	            StatService.trackCustomEvent(context, "我的韩都", "待收货");
				Intent intent = new Intent();
				intent.putExtra("kind", "shipped");
				intent.putExtra("type", "待收货");
				intent.setClass(context, Lanlavia_Main_OrderListActivity.class);
				OnOrderCheckListener.OnOrderCheck(intent);
			}
		});

		// Same badge handling, driven by AmountFinished and kind "finished".
		ClickChangeView completed = (ClickChangeView) findViewById(R.id.lanlavia_personal_completed);
		
		if(amountList != null){
			if (amountList.get("AmountFinished") > 0) {
				completed.setShowText(amountList.get("AmountFinished")+"");
				completed.setShowtext(0);
			}else{
				completed.setShowText("");
				completed.setShowtext(8);
			}
		}else{
			completed.setShowText("");
			completed.setShowtext(8);
		}
		
		completed.setOnCLickChangeListener(new ClickChangeView.OnCLickChangeListener() {
			
			@Override
			public void OnCLickChange(View v) {
	            StatService.trackCustomEvent(context, "我的韩都", "已完成");
				Intent intent = new Intent();
				intent.putExtra("kind", "finished");
				intent.putExtra("type", "已完成");
				intent.setClass(context, Lanlavia_Main_OrderListActivity.class);
				OnOrderCheckListener.OnOrderCheck(intent);
			}
		});

		
		
		
		// Unlike the order entries, the after-sales entry starts its activity directly through the
		// context and needs no listener.
		ClickChangeView aftermarket = (ClickChangeView) findViewById(R.id.lanlavia_personal_aftermarket);
		
		aftermarket.setOnCLickChangeListener(new ClickChangeView.OnCLickChangeListener() {
			
			@Override
			public void OnCLickChange(View v) {
	            StatService.trackCustomEvent(context, "我的韩都", "我的售后");
				Intent intent = new Intent();
				intent.setClass(context, LanlaviaMyReturnActivity.class);
		        context.startActivity(intent);
				
			}
		});
		
		
		// Shows the total in parentheses, e.g. AmountAll = 12 gives "全部订单(12)"; with no map it
		// shows 0.
		ArrowListView arrowlisttest1 = (ArrowListView) findViewById(R.id.arrowlistviewtest1);
		if(amountList != null){
			arrowlisttest1.setShowText("全部订单("+amountList.get("AmountAll")+")");
		}else{
			arrowlisttest1.setShowText("全部订单(0)");
		}
		
		arrowlisttest1.setOnArrowViewCLickListener(new ArrowListView.OnArrowViewCLickListener() {
			
			@Override
			public void OnArrowViewCLick(View v) {
				StatService.trackCustomEvent(context, "我的韩都", "全部订单");
				Intent intent = new Intent();
				intent.putExtra("kind", "allorder");
				intent.putExtra("type", "全部订单");
				intent.setClass(context, Lanlavia_Main_OrderListActivity.class);
				OnOrderCheckListener.OnOrderCheck(intent);
			}
		});
		
		ArrowListView arrowlisttest2 = (ArrowListView) findViewById(R.id.arrowlistviewtest2);
		if(amountList != null){
			// When the map exists but the returned count is zero, the label shows a count of 0.
			if(amountList.get("AmountReturned")>0)
		        arrowlisttest2.setShowText("退换订单("+String.valueOf(amountList.get("AmountReturned"))+")");	
		    else
		        arrowlisttest2.setShowText("退换订单(0)");
		}else{
			arrowlisttest2.setShowText("退换订单(0)");
		}
		
		arrowlisttest2.setOnArrowViewCLickListener(new ArrowListView.OnArrowViewCLickListener() {
			
			@Override
			public void OnArrowViewCLick(View v) {
				StatService.trackCustomEvent(context, "我的韩都", "退换订单");
				Intent intent = new Intent();
				intent.putExtra("kind", "returned");
				intent.putExtra("type", "退换订单");
				intent.setClass(context, Lanlavia_Main_OrderListActivity.class);
				OnOrderCheckListener.OnOrderCheck(intent);
			}
		});
		
		
		// Address, coupon, comment, favorites, history and feedback entries each log a custom
		// event and start their activity directly through the context.
		ArrowListView arrowlisttest3 = (ArrowListView) findViewById(R.id.arrowlistviewtest3);
		arrowlisttest3.setOnArrowViewCLickListener(new ArrowListView.OnArrowViewCLickListener() {
			
			@Override
			public void OnArrowViewCLick(View v) {
				StatService.trackCustomEvent(context, "我的韩都", "地址管理");
				Intent intent = new Intent();
				intent.setClass(context, LanlaviaMyAddressActivity.class);
		        context.startActivity(intent);
				
			}
		});
		
		ArrowListView arrowlisttest5 = (ArrowListView) findViewById(R.id.arrowlistviewtest5);
		arrowlisttest5.setOnArrowViewCLickListener(new ArrowListView.OnArrowViewCLickListener() {
			
			@Override
			public void OnArrowViewCLick(View v) {
				StatService.trackCustomEvent(context, "我的韩都", "我的优惠");
				Intent intent = new Intent();
				intent.setClass(context, LanlaviaMycouponActivity.class);
		        context.startActivity(intent);
				
			}
		});
		
		ArrowListView arrowlisttest6 = (ArrowListView) findViewById(R.id.arrowlistviewtest6);
		arrowlisttest6.setOnArrowViewCLickListener(new ArrowListView.OnArrowViewCLickListener() {
			
			@Override
			public void OnArrowViewCLick(View v) {
				StatService.trackCustomEvent(context, "我的韩都", "我的评论");
				Intent intent = new Intent();
				intent.setClass(context, LanlaviaMyCommentsActivity.class);
		        context.startActivity(intent);
				
			}
		});

		ArrowListView arrowlisttest7 = (ArrowListView) findViewById(R.id.arrowlistviewtest7);
		arrowlisttest7.setOnArrowViewCLickListener(new ArrowListView.OnArrowViewCLickListener() {
			
			@Override
			public void OnArrowViewCLick(View v) {
				StatService.trackCustomEvent(context, "我的韩都", "我的收藏");
				Intent intent = new Intent();
				intent.setClass(context, Lanlavia_Main_FavoritesActivity.class);
		        context.startActivity(intent);
				
			}
		});
		
		ArrowListView arrowlisttest8 = (ArrowListView) findViewById(R.id.arrowlistviewtest8);
		arrowlisttest8.setOnArrowViewCLickListener(new ArrowListView.OnArrowViewCLickListener() {
			
			@Override
			public void OnArrowViewCLick(View v) {
				StatService.trackCustomEvent(context, "我的韩都", "我的足迹");
				Intent intent = new Intent();
				intent.setClass(context, LanlaviaMyHistoryActivity.class);
		        context.startActivity(intent);
				
			}
		});

		ArrowListView arrowlisttest9 = (ArrowListView) findViewById(R.id.arrowlistviewtest9);
		arrowlisttest9.setOnArrowViewCLickListener(new ArrowListView.OnArrowViewCLickListener() {
			
			@Override
			public void OnArrowViewCLick(View v) {
				StatService.trackCustomEvent(context, "我的韩都", "用户反馈");
				Intent intent = new Intent();
				intent.setClass(context, feedBackActivity.class);
		        context.startActivity(intent);
				
			}
		});
		
		// The avatar tap goes through OnOrderCheckListener like the order entries, so the host
		// decides how the profile screen is started.
		UserIamge.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
	            StatService.trackCustomEvent(context, "我的韩都", "个人资料");
				Intent intent = new Intent();
				intent.setClass(context, LanlaviaPersonalDataActivity.class);
				OnOrderCheckListener.OnOrderCheck(intent);
			}
		});
	}
	
	/**
	 * Has an empty body; nothing in this class calls it.
	 */
	public void StartForresult(){
		
	}
	
}
