/*
 * Shows the current and upcoming shake-draw events from the status ShockUtil reports, or a dialog
 * that closes the page when there is nothing to show or the check failed. onCreate hands ShockUtil
 * this activity before the base class's onCreate runs. initData fetches the status and asks for
 * the event images to be cached, and initViews picks what to show through judgeStatus. The
 * current-event panel, when shown, opens the draw screen if attempts remain, and every dialog here
 * finishes the page once confirmed.
 */
package lanlavia.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.app.utils.DateUtil;
import lanlavia.android.app.utils.NetUtil;
import lanlavia.android.app.utils.ShockUtil;
import lanlavia.android.data.ShockInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ShockEventActivity extends Lanlavia_Base_Activity {

	private LinearLayout contentlayout;

	private TextView currentLeftView;
	private TextView currentRightView;
	private TextView nextLeftView;
	private TextView nextRightView;
	private ShockInfo shockInfo;

	/**
	 * Defaults to false when the launching Intent lacks the extra.
	 */
	boolean isFromPush = false;

	@Override
	protected void initData() {
		// 此处填写该界面的名字
		this.ActivityName = "摇一摇抽奖活动信息页";
		shockInfo = ShockUtil.getInstance().checkDrawStatus();
		isFromPush = getIntent().getBooleanExtra("isFromPush", false);
		
		// A failed download is only logged; initStateViews decodes an image file only if it
		// exists, so the layout's own image stays in that case.
		try {
			NetUtil.downloadImageWithCache(shockInfo, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.lanlavia_shockevent_activity);

		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.lanlavia_shockevent_titlelayout);
		// Height is 70/480 of the screen width in integer math, so a 1080-pixel-wide screen gives
		// 1080*70/480 = 157.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth,
				(screenWidth * 70 / 480));
		titleLayout.setLayoutParams(layoutParams);

		final ImageView backButton = (ImageView) findViewById(R.id.lanlavia_shockevent_top_back);
		// Sets a pressed background on ACTION_DOWN and clears it on UP or CANCEL; only UP finishes
		// the page, and returning true keeps the gesture's later events coming here.
		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					backButton.setBackgroundResource(R.drawable.comment_top_backbutton_back);
					break;
				case MotionEvent.ACTION_UP:
					backButton.setBackgroundDrawable(null);
					if(isFromPush){
						finish();
					}else{
						finish();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					backButton.setBackgroundDrawable(null);
					break;
				}

				return true;
			}
		});

		// The back button is a square as tall as the title bar, 157 by 157 on a 1080-wide screen.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((screenWidth * 70 / 480),
				(screenWidth * 70 / 480));
		backButton.setLayoutParams(params1);
		backButton.setPadding(5, 5, 5, 5);
		backButton.setScaleType(ImageView.ScaleType.FIT_XY);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ShockUtil gets this activity before the base onCreate runs, so it is in place ahead of
		// any ShockUtil use that setup triggers.
		ShockUtil.initContext(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();

		contentlayout = (LinearLayout) findViewById(R.id.lanlavia_shockevent_contentlayout);
		judgeStatus(shockInfo);
	}

	/**
	 * Only a positive button is set, and each caller's listener dismisses the dialog and finishes,
	 * so these alerts close the page once confirmed.
	 */
	private void showAleartDialog(String title, String message, DialogInterface.OnClickListener positiveBtnListen){
		AlertDialog.Builder builder = new AlertDialog.Builder(ShockEventActivity.this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确认", positiveBtnListen);
		builder.create().show();
	}
	
	private void judgeStatus(ShockInfo shockInfo) {
		// 13 and 14 are failure codes with their own dialogs, and 0 without a next event means
		// there is nothing to show. Any other value, including 0 with a next event, builds the
		// panels.
		switch (shockInfo.Status) {
		case 0:
			if (!shockInfo.NextEvent) {
				onEventUnDoing();
				break;
			}
			// with a next event, status 0 falls through to the state views
		default:
			this.initStateViews();
			break;
		case 13:
			this.onServerFail();
			break;
		case 14:
			this.onNetWrokFail();
			break;
		}
	}
	
	private void initStateViews(){
		LinearLayout currentLayout = (LinearLayout) findViewById(R.id.lanlavia_shockevent_currentevent_layout);
		LinearLayout nextLayout = (LinearLayout) findViewById(R.id.lanlavia_shockevent_nextevent_layout);

		currentLeftView = (TextView) findViewById(R.id.lanlavia_shockevent_currentevent_left_textview);
		currentRightView = (TextView) findViewById(R.id.lanlavia_shockevent_currentevent_right_textview);

		nextLeftView = (TextView) findViewById(R.id.lanlavia_shockevent_nextevent_left_textview);
		nextRightView = (TextView) findViewById(R.id.lanlavia_shockevent_nextevent_right_textview);
		
        // Only statuses 1 and 2 count as a running current event; any other status hides this
        // panel, so status 0 shows only the next-event panel.
        if (shockInfo.Status == 1 || shockInfo.Status == 2) {
        	// Panel height is screenWidth/705*324*1.28, truncated: a 1080-wide screen gives about
        	// 635 pixels, and the image below, at screenWidth/705*310, gets about 474.
        	currentLayout.setLayoutParams(new LinearLayout.LayoutParams(
        			screenWidth, (int) (screenWidth / 705f * 324 * 1.28)));
        	currentLayout.setOnClickListener(new View.OnClickListener() {
        		@Override
        		public void onClick(View v) {
        			startShockDetailActivity(false);
        		}
        	});
	
        	ImageView currentImage = (ImageView) findViewById(R.id.lanlavia_shockevent_currentevent_image);
        	// The cached file is decoded only if it is present; otherwise the image from the
        	// layout stays.
        	File currFile = new File(AppGlobal.SHOCK_CURRENT_IMAGE_PATH );
        	if(currFile.exists()){
        		currentImage.setImageBitmap(BitmapFactory.decodeFile(AppGlobal.SHOCK_CURRENT_IMAGE_PATH));
        	}
	
        	currentImage.setLayoutParams(new LinearLayout.LayoutParams(
        			LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenWidth / 705f * 310)));
	
        	setCurrentText();
        	currentLayout.setVisibility(View.VISIBLE);
        } else {
        	currentLayout.setVisibility(View.GONE);
        }
	    if (shockInfo.NextEvent) {
	        nextLayout.setLayoutParams(new LinearLayout.LayoutParams(
	                screenWidth, (int) (screenWidth / 705f * 324 * 1.28)));
	        nextLayout.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                startShockDetailActivity(true);
	            }
	        });
	        
	        ImageView nextImage = (ImageView) findViewById(R.id.lanlavia_shockevent_nextevent_image);
	        nextImage.setLayoutParams(new LinearLayout.LayoutParams(
	        		LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenWidth / 705f * 310)));
	        setNextText();
	        File nextFile = new File(AppGlobal.SHOCK_NEXT_IMAGE_PATH );
        	if(nextFile.exists()){
        		nextImage.setImageBitmap(BitmapFactory.decodeFile(AppGlobal.SHOCK_NEXT_IMAGE_PATH));
        	}
	        nextLayout.setVisibility(View.VISIBLE);
	    } else {
	        nextLayout.setVisibility(View.GONE);
	    }
		
	}
	
	private void setCurrentText(){
		String leftText = "今天，" + shockInfo.CurrentEventName;
		String rightText = "正在进行中...";
		
		currentLeftView.setTextColor(0xFF000000);
		currentLeftView.setText(leftText);
		
		currentRightView.setTextColor(0xFFFF0000);
		currentRightView.setText(rightText);
	}
	
	private void setNextText(){
		Date beginTime = shockInfo.NextBeginTime;
		Calendar calendar = Calendar.getInstance();
		Date now = calendar.getTime();
		
		String leftDay = "";
		// The day gap from DateUtil.differ is cast to int and gives a word for 0, 1 or 2; any
		// other value, negative ones included, falls back to a month-and-day date.
		int dist_days = (int)DateUtil.differ(now, beginTime);
		switch(dist_days){
		case 0:
			leftDay = "今天";
			break;
		case 1:
			leftDay = "明天";
			break;
		case 2:
			leftDay = "后天";
			break;
		default:
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
			leftDay = sdf.format(beginTime);
			break;
		}
		
		String leftText = leftDay + "，" + shockInfo.NextEventName;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm开始");
		// The day label appears on both sides: an event two days away at 19:30 gives 后天，plus the
		// event name on the left and 后天19:30开始 on the right.
		String rightText = leftDay + sdf.format(beginTime);
		
		nextLeftView.setTextColor(0xFF000000);
		nextLeftView.setText(leftText);
		
		nextRightView.setTextColor(0xFFFF0000);
		nextRightView.setText(rightText);
	}

	/*
	 * 跳转到抽奖界面
	 */
	private void sendShockMeActivity() {
		// The whole ShockInfo travels under the key Status, and this page closes, so going back
		// from the draw screen does not return here.
		Intent intent = new Intent(this, ShockMeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("Status", shockInfo);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	/**
	 * Only the current-event panel leads anywhere; a tap on the next-event panel passes true and
	 * does nothing. A remaining count of zero or less shows the closing dialog instead of the draw
	 * screen.
	 */
	private void startShockDetailActivity(boolean isNextEvent){
		if(!isNextEvent){
			if (shockInfo.CurrentTime_Left <= 0) {
                showNoTimeDialog();
            } else {
                sendShockMeActivity();
            }
		}
	}
	

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Releasing the back key closes the page and consumes the event; other keys go to the base
		// handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(isFromPush){
				finish();
			}else{
				finish();
			}
			ret = true;
		} else {
			ret = super.onKeyUp(keyCode, event);
		}

		return ret;
	}

	/*
	 * 显示没有抽奖次数的提示语并关闭dialog
	 */
	private void showNoTimeDialog() {
		showAleartDialog("提示", "本次抽奖活动已经用完了，下次努力吧~", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
	}

	private void onEventUnDoing() {
		showAleartDialog("提示", "没有活动，下次再来吧", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
	}

	private void onNetWrokFail() {
		showAleartDialog("提示", "onNetWrokFail", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
	}

	private void onServerFail() {
		showAleartDialog("提示", "服务器检查失败", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
	}

}
