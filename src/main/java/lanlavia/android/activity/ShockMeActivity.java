/*
 * Runs a shake-to-draw lottery screen. A strong accelerometer reading unregisters the sensor
 * listener, plays a sound, vibrates, fetches the draw result on a worker thread and spins the
 * turntable while waiting. When the result arrives, the wheel decelerates to an angle chosen by
 * result and prize type, and judgeResult then shows the matching dialog. The static shockInfo is
 * shared state: initData fills it and the worker thread updates it. Worker, timer and sensor steps
 * all go through logicHandler. The listener is registered in onResume and by the "continue"
 * buttons, and removed on each shake, in onPause and in onDestroy.
 */
package lanlavia.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.app.utils.DateUtil;
import lanlavia.android.app.utils.ShockUtil;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.ShockInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/***
 * “摇一摇”抽奖活动
 */
public class ShockMeActivity extends ShopBaseActivity implements
		SensorEventListener {

	/**
	 * Message codes for logicHandler; they only need to be distinct from one another.
	 */
	private static final int SENSOR_SHAKE = 125;
	private static final int ONRESULTOBTAINED = 126;
	private static final int STARTANIMATION = 123;
	private static final int UPDATEVIEWS = 124;
	private static final int ADAPT_POINTER = 12144;
	/**
	 * Compared against the squared acceleration magnitude, so 400 means about 20 m/s² in total;
	 * gravity alone gives roughly 96 and never triggers a draw.
	 */
	private static final int SHOCK_SENSITIVITY = 400;
	private ImageView img_turnTable, img_pointer;
	RelativeLayout frame;

	private String str_title_little;
	private Bitmap pointerBitmap;
	private Animation rotateAnimation;
	private TextView tv_title, tv_title_little, tv_mid;
	private SensorManager sensorManager;
	private Vibrator vibrator;
	/**
	 * Static and written by the draw worker thread as well as read on the main thread; initData
	 * assigns it from ShockUtil.checkDrawStatus.
	 */
	private static ShockInfo shockInfo;
	private Dialog lDialog;
	/**
	 * A daemon timer; it is cancelled and nulled when the draw limit is reached and in onDestroy.
	 */
	private Timer Mtimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Set by the worker thread at request start and used to pad the wait to at least 2500 ms.
	 */
	private long startAccessNetTime;
	private String str_tv_mid;
	private String str_title;
	/**
	 * Kept across calls to center, so if no branch assigns a new value, the previous offset is
	 * applied again.
	 */
	float deltaX = 0, deltaY = 0;

	/**
	 * minZoom only ever multiplies these by 1.0, so they stay at 1.
	 */
	private float scaleWidth = 1f, scaleHeight = 1f;
	DisplayMetrics dm;
	AppApplication app;
	boolean isFromPush = false;// 通过推送进入
	/**
	 * Accumulates the pointer's scale and translation; adaptPointer pushes it to the pointer view.
	 */
	Matrix matrix = new Matrix();
	Matrix matrixdt = new Matrix();
	float minScaleR;

	/**
	 * Applies whatever scale and translation matrix holds at that moment; it runs via the
	 * ADAPT_POINTER message posted at the end of initViews.
	 */
	private void adaptPointer() {
		img_pointer.setImageMatrix(matrix);
	}

	/**
	 * Takes the smaller of the width and height ratios, so the bitmap fits both ways. Example: on
	 * a 720x1280 screen, an 800x600 bitmap gives 0.9 and 2.13, so it shrinks by 0.9; a 400x300
	 * bitmap gives 1.8, which is at least 1.1, so it is scaled by 1. postScale composes, so
	 * repeated calls compound.
	 */
	private void minZoom() {
		minScaleR = Math.min((float) dm.widthPixels / (float) pointerBitmap.getWidth(),
				(float) dm.heightPixels / (float) pointerBitmap.getHeight());// 获得最小缩放比例
		if (minScaleR < 1.1) {// 如果最小缩放比例小于1.1
			matrix.postScale(minScaleR, minScaleR);
		} else {
			scaleWidth *= (1.0);
			scaleHeight *= (1.0);
			matrix.postScale(scaleWidth, scaleHeight);
		}

	}

	/**
	 * Maps the bitmap bounds through a copy of matrix to get the displayed rectangle, then
	 * post-translates matrix according to how that rectangle sits on the screen.
	 */
	protected void center(boolean horizontal, boolean vertical) {
		Matrix m = new Matrix();
		m.set(matrix);
		RectF rect = new RectF(0, 0, pointerBitmap.getWidth(), pointerBitmap.getHeight());
		m.mapRect(rect);

		float height = rect.height();
		float width = rect.width();

		if (vertical) {
			// 图片小于屏幕大小，则居中显示。大于屏幕，上方留空则往上移，下方留空则往下移
			int screenHeight = dm.heightPixels;
			if (height < screenHeight) {
				// Example: screen height 1280, a 300 px image with bottom at 300 gives 490 - 300 -
				// 50 = 140.
				deltaY = (screenHeight - height) / 2 - rect.bottom - height / 6;

			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < screenHeight) {
				// Uses the view's height here rather than the screen height.
				deltaY = img_pointer.getHeight() - rect.bottom;
			}
		}

		if (horizontal) {
			int screenWidth = dm.widthPixels;
			if (width < screenWidth) {
				// Example: screen width 720, a 400 px image with left edge 0 gives 160, so the
				// image spans 160 to 560.
				deltaX = (screenWidth - width) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < screenWidth) {
				deltaX = screenWidth - rect.right;
			}
		}
		matrix.postTranslate(deltaX, deltaY);
	}

	/**
	 * Starts a near-endless linear spin about the view centre while the result is pending:
	 * 3,600,000 degrees over 100,000 ms, i.e. 36 degrees per millisecond. onResultObtained
	 * replaces it by starting a new animation on the same view.
	 */
	private void applyRotateAnimation() {
		rotateAnimation = new RotateAnimation(0, 3600 * 1000,
				img_turnTable.getWidth() / 2, img_turnTable.getHeight() / 2);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setDuration(100000);

		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
			}
		});
		img_turnTable.startAnimation(rotateAnimation);
	}

	/**
	 * prepare() is synchronous, so start() in onSensorChanged can play at once. On IOException the
	 * player stays non-null but unprepared.
	 */
	private void initPlayer() {
		mediaPlayer = new MediaPlayer();
		AssetManager assetManager = getAssets();
		try {
			AssetFileDescriptor fd = assetManager.openFd("shake_sound_male.mp3");
			mediaPlayer.setDataSource(fd.getFileDescriptor(),fd.getStartOffset(),fd.getLength());
			fd.close();
			mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the font-tagged texts for the remaining-chances line and the countdown into fields.
	 * If DateUtil.differ throws, the event is treated as ended and shake listening stops.
	 */
	private void createString() {
		str_tv_mid = "你还有<big><font color='red'>"
				+ shockInfo.CurrentTime_Left + "</font></big>次机会";
		str_title = shockInfo.CurrentEventName;
		try {
			str_title_little = "距活动结束 " + DateUtil.differ(
					Calendar.getInstance().getTime(),
					shockInfo.CurrentEndTime, " ");
		} catch (Exception e) {
			sensorManager.unregisterListener(this);
			str_title_little = "<big><font color='red'>" + "活动刚刚结束了，下次再来吧"
					+ "</font></big>";
			str_tv_mid = "<big><font color='red'>" + "活动刚刚结束了，下次再来吧"
					+ "</font></big>";
		}
		// Checked after the date step, so a used-up count replaces the mid text even when the
		// event-ended text was set.
		if (shockInfo.CurrentTime_Left <= 0) {
			sensorManager.unregisterListener(this);
			str_tv_mid = "<big><font color='red'>" + "本场活动的机会已经用完了，下次再来吧"
					+ "</font></big>";
		}
	}

	/**
	 * The worker thread copies the draw result into the shared shockInfo. Time_Left is copied only
	 * when Result is below 10, so codes 13 and 14 keep the previous count. Total wait is padded to
	 * 2500 ms: a call taking 800 ms sleeps 1700 ms. Then ONRESULTOBTAINED hands the result to the
	 * main thread.
	 */
	private void getServerResult() {
		Thread thread = new Thread(new Runnable() {
			@SuppressWarnings("finally")
			@Override
			public void run() {
				ShockMeActivity.this.startAccessNetTime = System
						.currentTimeMillis();
				ShockInfo info = ShockUtil.getInstance().getDrawResult();
				shockInfo.Result = info.Result;
				if (shockInfo.Result < 10) {
					shockInfo.CurrentTime_Left = info.Time_Left;
				}
				shockInfo.Prize_Type = info.Prize_Type;
				shockInfo.Prize_Describe = info.Prize_Describe;
				if (System.currentTimeMillis() - ShockMeActivity.this.startAccessNetTime < 2500) {
					try {
						Thread.sleep(2500 - (System.currentTimeMillis() - ShockMeActivity.this.startAccessNetTime));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				ShockMeActivity.this.logicHandler.sendEmptyMessage(ONRESULTOBTAINED);
			}
		});
		thread.start();
	}

	@SuppressWarnings("unused")
	private boolean getServerResultt() {
		boolean sf = false;
		Thread thread = new Thread(new Runnable() {
			@SuppressWarnings("finally")
			@Override
			public void run() {
				ShockMeActivity.this.startAccessNetTime = System
						.currentTimeMillis();
				ShockInfo info = ShockUtil.getInstance().getDrawResult();
				shockInfo.Result = info.Result;
				if (shockInfo.Result < 10) {
					shockInfo.CurrentTime_Left = info.Time_Left;
				}
			}
		});
		thread.start();
		if (shockInfo.Result == 0) {
			if (shockInfo.Result == 0) {
				if (mediaPlayer != null) {
					mediaPlayer.stop();
				}
				if (sensorManager != null) {
					sensorManager.unregisterListener(this);
				}
				onLimitionRiched();
				sf = true;
			} else {
				sf = false;
			}

		}
		return sf;
	}

	/**
	 * Only obtains the services; registering the listener is left to onResume and the "continue"
	 * buttons.
	 */
	private void initShockEnvironment() {
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	}

	@Override
	protected void initData() {
		ActivityName = "摇一摇抽奖活动信息页";
		shockInfo = ShockUtil.getInstance().checkDrawStatus();
		isFromPush = getIntent().getBooleanExtra("isFromPush", false);
		app = (AppApplication) this.getApplication();
		app.setIsLoggedIn();
	}

	private void initTopViews() {
		setContentView(R.layout.lanlavia_shockme_activity);
		// Any exception while sizing the status bar strip to the status bar height is swallowed,
		// so the rest of the header is still built.
		try {
			View state_height = (View) findViewById(R.id.statusbar);
			state_height.setBackgroundColor(Color.rgb(200, 10, 40));
			LinearLayout.LayoutParams linearin = new LinearLayout.LayoutParams(
					new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							getStatusBarHeight()));
			state_height.setLayoutParams(linearin);
		} catch (Exception e) {

		}
		LinearLayout layout = (LinearLayout) findViewById(R.id.lanlavia_shockme_titlelayout);
		// Header sizes scale from a 480 px base: 70/480 of the screen width, e.g. 105 px on a 720
		// px screen.
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth, screenWidth * 70 / 480));
		final ImageView backButton = (ImageView) findViewById(R.id.lanlavia_shockme_top_back);
		backButton.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					backButton
							.setBackgroundResource(R.drawable.comment_top_backbutton_back);
					break;
				case MotionEvent.ACTION_UP:
					backButton.setBackgroundDrawable(null);
					finish();
					break;
				}
				// Consuming every event keeps ACTION_UP coming to this listener, which clears the
				// pressed background and closes the screen.
				return true;
			}
		});
		backButton.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth * 70 / 480, screenWidth * 70 / 480));
		backButton.setPadding(5, 5, 5, 5);
		backButton.setScaleType(ImageView.ScaleType.FIT_XY);
		final ImageView searchButton = (ImageView) findViewById(R.id.lanlavia_shockme_top_searchbutton);
		searchButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth
				* 70 / 480, screenWidth * 70 / 480));
		searchButton.setPadding(5, 5, 5, 5);
		searchButton.setScaleType(ImageView.ScaleType.FIT_XY);
		searchButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					searchButton
							.setBackgroundResource(R.drawable.comment_top_backbutton_back);
					break;
				case MotionEvent.ACTION_UP:
					searchButton.setBackgroundDrawable(null);
					// 活动说明：本期和下期的抽奖活动
					Intent intent = new Intent();
					intent.setClass(ShockMeActivity.this, ShockEventActivity.class);
					startActivity(intent);
					break;
				// A cancelled gesture only clears the highlight, without opening the event
				// description.
				case MotionEvent.ACTION_CANCEL:
					searchButton.setBackgroundDrawable(null);
					break;
				}
				return true;
			}
		});
		// If the asset can't be opened, pointerBitmap stays null.
		try {
			InputStream pointerStream = getAssets().open(
					"lanlavia_shockme_pointer.png");
			pointerBitmap = BitmapFactory.decodeStream(pointerStream);
			pointerStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		int gaodu = (int) (AppOverallData.screenWidth / 5 + 0.5f);
		RelativeLayout.LayoutParams lanlavia_HomePage_TopLayout_Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (AppOverallData.screenWidth / 2 + 50 + 0.5f));
		lanlavia_HomePage_TopLayout_Params.setMargins(0, gaodu, 0, 0);
		img_turnTable = (ImageView) findViewById(R.id.lanlavia_shockme_turntable);
		frame = (RelativeLayout) findViewById(R.id.frame);

		img_pointer = (ImageView) findViewById(R.id.lanlavia_shockme_pointer);
		img_pointer.setImageBitmap(pointerBitmap);
	}

	@Override
	protected void initViews() {
		initTopViews();
		// The draw setup runs only for a logged-in user; otherwise the login screen is opened.
		if (app.isLoggedIn) {
			initShockEnvironment();
			initPlayer();
			dia.cancel();
			Mtimer = new Timer(true);

			if (Mtimer != null) {
				// A TimerTask can be scheduled only once, so the task created with the field is
				// cancelled and replaced before scheduling.
				if (updateTask != null) {
					updateTask.cancel();
				}

				updateTask = new TimerTask() {
					@Override
					public void run() {
						logicHandler.sendEmptyMessage(UPDATEVIEWS);
					}
				};

				// First run after 100 ms, then every 1000 ms; each run posts UPDATEVIEWS to
				// logicHandler.
				Mtimer.schedule(updateTask, 100, 1000);
				logicHandler.sendEmptyMessage(ADAPT_POINTER);
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(this, Lanlavia_Login_Activity.class);
			startActivity(intent);

		}
	}

	@SuppressWarnings("static-access")
	private void judgeResult() {
		try {
			sensorManager.unregisterListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (shockInfo.Result) {
		case 2:
			onWin();
			break;
		case 1:
			onNoWin();
			break;
		// The limit case also stops the sound and the timer before telling the user.
		case 0:
			if (mediaPlayer != null) {
				mediaPlayer.stop();
			}
			if (sensorManager != null) {
				sensorManager.unregisterListener(this);
			}
			if (Mtimer != null) {
				Mtimer.cancel();
				Mtimer = null;
			}
			onLimitionRiched();
			break;
		case -1:
			onNoEvent();
			break;
		case 13:
			onServerFail();
			break;
		case 14:
			onNetWrokFail();
			break;
		default:
			break;
		}

	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ShockUtil.initContext(this);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); // 分辨率
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	/**
	 * Runs handleMessage on the main thread, so worker, timer and sensor steps touch views only
	 * there.
	 */
	private Handler logicHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ADAPT_POINTER:
				adaptPointer();
				break;
			case STARTANIMATION:
				applyRotateAnimation();
				break;
			case ONRESULTOBTAINED:
				onResultObtained();
				break;
			case SENSOR_SHAKE:
				onShocked();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Single-button dialog; the button closes both the dialog and the activity.
	 */
	private void onNoEvent() {
		showCustomMessage("摇一摇", "抱歉, 活动已经结束了，下次再来吧!", "确定",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						lDialog.dismiss();
						finish();
					}
				});

	}

	private void onLimitionRiched() {

		showCustomMessage("摇一摇", "抱歉, 抽奖次数达到上限，下次再来吧!", "确定",
				new View.OnClickListener() {
					@SuppressWarnings("static-access")
					@Override
					public void onClick(View v) {
						lDialog.dismiss();
						finish();
					}
				});

	}

	private void onNetWrokFail() {
		showCustomMessage("摇一摇", "抱歉", "网络请求失败，请检查网络",
				new View.OnClickListener() {
					@SuppressWarnings("static-access")
					@Override
					public void onClick(View v) {
						lDialog.dismiss();
						finish();
					}
				});
	}

	/**
	 * In showCustomMessageJX the first listener goes to the cancel view, so the give-up text
	 * finishes the screen. The second, "继续摇一摇", re-registers the accelerometer at the fastest rate
	 * and only dismisses the dialog.
	 */
	private void onNoWin() {

		showCustomMessageJX("摇一摇", "下次好运", "离中奖就差一点了，下次好运吧~ 不玩了",
				"继续摇一摇", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						lDialog.dismiss();
						finish();
					}
				}, new View.OnClickListener() {
					@SuppressWarnings("static-access")
					@Override
					public void onClick(View v) {
						if (sensorManager != null) {
							sensorManager
									.registerListener(ShockMeActivity.this,
											sensorManager
													.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
											SensorManager.SENSOR_DELAY_FASTEST);
						}
						lDialog.dismiss();
					}
				});

	}

	/**
	 * Every spin ends 7200 degrees (20 turns) past the offset, starting from 0. Example: a win
	 * with prize type 1 turns 0 to 7383 degrees in 2000 ms with deceleration factor 3. Other prize
	 * types and non-wins stop at 135. fillAfter keeps the final angle, and the end callback calls
	 * judgeResult.
	 */
	private void onResultObtained() {
		// 转盘最终停止的角度偏移，由抽奖结果决定
		int rotateOffset = 135;
		if (shockInfo.Result == 2) {// 抽奖成功
			if (shockInfo.Prize_Type == 0) {
				rotateOffset = 90;
			} else if (shockInfo.Prize_Type == 1) {
				rotateOffset = 183;
			}
		}
		rotateAnimation = new RotateAnimation(0, rotateOffset + 7200,
				img_turnTable.getWidth() / 2, img_turnTable.getHeight() / 2);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setDuration(2000);
		rotateAnimation.setInterpolator(new DecelerateInterpolator(3.0f));
		rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				judgeResult();
			}
		});
		img_turnTable.startAnimation(rotateAnimation);
	}

	@SuppressWarnings("static-access")
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.values.length > 0) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			// Squared magnitude, which avoids a square root. Example: x=15, y=10, z=9.8 gives 225
			// + 100 + 96 = 421, above 400, so it triggers.
			float magnitude = x * x + y * y + z * z;
			int medumValue = SHOCK_SENSITIVITY;

			if (magnitude > medumValue) {
				// Unregistering right away makes one shake start one draw, even though further
				// readings may still exceed the threshold.
				sensorManager.unregisterListener(this);
				if (mediaPlayer != null) {
					mediaPlayer.start();
				}
				logicHandler.sendEmptyMessage(SENSOR_SHAKE);
			}
		}
	}

	private void onServerFail() {
		showCustomMessage("摇一摇", "抱歉", "服务器查询失败", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lDialog.dismiss();
				finish();
			}
		});

	}

	/**
	 * Vibrates for 200 ms, starts the request, then posts the spin. The result comes back no
	 * sooner than 2500 ms later and replaces the spin.
	 */
	private void onShocked() {
		if (vibrator != null) {
			vibrator.vibrate(200);
		}
		getServerResult();
		logicHandler.sendEmptyMessage(STARTANIMATION);
	}

	/**
	 * "查看奖品" closes this screen and opens the coupon screen; "继续摇一摇" re-registers the
	 * accelerometer for another draw.
	 */
	private void onWin() {
		showCustomMessageJX("摇一摇", shockInfo.Prize_Describe, "查看奖品",
				"继续摇一摇", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						lDialog.dismiss();
						finish();
						showPrizeActivity();
					}
				}, new View.OnClickListener() {
					@SuppressWarnings("static-access")
					@Override
					public void onClick(View v) {
						if (sensorManager != null) {
							sensorManager
									.registerListener(ShockMeActivity.this,
											sensorManager
													.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
											SensorManager.SENSOR_DELAY_FASTEST);
						}
						lDialog.dismiss();
					}
				});
	}

	private void showPrizeActivity() {
		Intent intent = new Intent();
		intent.setClass(ShockMeActivity.this, LanlaviaMycouponActivity.class);
		startActivity(intent);
	}

	/**
	 * Each call replaces lDialog, and the listeners dismiss whichever dialog the field holds. The
	 * no-title feature is requested before setContentView, as Window requires.
	 */
	private void showCustomMessage(String pTitle, String pMsg,
			String postiveButtonText, final View.OnClickListener negtiveListener) {
		lDialog = new Dialog(this, R.style.MyDialoggg);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.r_okcanceldialogview);
		((TextView) lDialog.findViewById(R.id.dialog_title)).setText(pTitle);
		((TextView) lDialog.findViewById(R.id.dialog_message)).setText(pMsg);
		((TextView) lDialog.findViewById(R.id.ok))
				.setText(postiveButtonText);

		((TextView) lDialog.findViewById(R.id.ok))
				.setOnClickListener(negtiveListener);

		lDialog.show();

	}

	/**
	 * The positive text and listener go on the cancel view and the negative ones on the ok view.
	 */
	private void showCustomMessageJX(String pTitle, String pMsg,
			String postiveButtonText, final String negativeButtonText,
			final View.OnClickListener postiveListener,
			final View.OnClickListener negtiveListener) {

		lDialog = new Dialog(this, R.style.MyDialoggg);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.r_okdialogview);
		((TextView) lDialog.findViewById(R.id.dialog_title)).setText(pTitle);
		((TextView) lDialog.findViewById(R.id.dialog_message)).setText(pMsg);
		((TextView) lDialog.findViewById(R.id.ok))
				.setText(negativeButtonText);

		((TextView) lDialog.findViewById(R.id.ok))
				.setOnClickListener(negtiveListener);
		((TextView) lDialog.findViewById(R.id.cancel))
				.setText(postiveButtonText);

		((TextView) lDialog.findViewById(R.id.cancel))
				.setOnClickListener(postiveListener);
		lDialog.show();
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onPause() {
		// Stops sensor events while the screen isn't in front; onResume registers again.
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	@SuppressWarnings("static-access")
	protected void onResume() {
		// Gets the manager itself when initShockEnvironment didn't run, e.g. for a user who isn't
		// logged in.
		if (sensorManager != null) {
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_FASTEST);
		} else {
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_FASTEST);
		}
		super.onResume();
	}

	/**
	 * Replaced in initViews before any scheduling.
	 */
	TimerTask updateTask = new TimerTask() {
		public void run() {
			logicHandler.sendEmptyMessage(UPDATEVIEWS);
		}
	};

	/**
	 * Rebuilds the display strings from the current shockInfo via createString.
	 */
	private void updateContentViews() {
		createString();
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		if (Mtimer != null) {
			Mtimer.cancel();
			Mtimer = null;
		}
	}
}
