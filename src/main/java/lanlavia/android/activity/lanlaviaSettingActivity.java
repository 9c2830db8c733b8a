/*
 * Shows the settings screen and acts on its taps. It opens the profile, address, feedback and
 * about screens, switches the list display mode held by the application object, clears the image
 * memory cache after a confirm dialog, starts a manual version check and logs out. initViews reads
 * the phone number and saved push state that initData loads, so initData has to run first. The
 * push switch sends each new state to the server on a single background executor and then stores
 * it in the "setting" preferences, which initData reads back on the next launch. A version-check
 * reply reaches updateHandler, which shows a dialog offering to open the new version's address.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.cache.MemoryCache;
import lanlavia.android.data.UpdateInfo;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.views.CustomDialog;
import lanlavia.android.views.SwitchButton;

public class lanlaviaSettingActivity extends Lanlavia_Base_Activity implements
		View.OnClickListener {
	/**
	 * Preference file shared by initData, which reads "state", and Sava, which writes it.
	 */
	private final String PREFERENCES_NAME = "setting";

	private TextView personalDataEdit;
	private ImageView back;
	TextView addressadmin;
	SwitchButton ws;
	TextView feedback;
	TextView znView;
	TextView ptView;
	TextView gqView;
	ImageView zn;
	ImageView pt;
	ImageView gq;
	TextView cache;
	TextView versionCheck;
	TextView withOurs;
	Button bt;
	TextView phoneNumber;
	AppApplication app;
	SharedPreferences sharedata;
	/** 显示模式标示（0 正常 1 宫格 2 图片） */
	int flag;

	/**
	 * Saved push-switch position; it defaults to true when nothing was stored, so the switch
	 * starts on at first launch.
	 */
	boolean state;
	/**
	 * Set to "1" or "0" on the executor thread just before it is sent to turnOn.
	 */
	String type;
	String isPush;
	/** Runs the push switch updates one at a time, in the order the switch was toggled. */
	private final ExecutorService pushExecutor = Executors.newSingleThreadExecutor();

	/**
	 * Created during field initialisation on the activity's thread, so handleMessage runs there;
	 * msg.obj must be an UpdateInfo or the cast throws ClassCastException.
	 */
	@SuppressLint("HandlerLeak")
	protected Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			showUpdateDialog((UpdateInfo) msg.obj);
		}
	};
	String phone;

	/**
	 * Confirming hands info.Url to an ACTION_VIEW intent, so whichever app handles that URI takes
	 * over; cancelling only dismisses.
	 */
	private void showUpdateDialog(final UpdateInfo info) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(info.Description
				+ "\n 您是否更新？");
		builder.setTitle("更新版本");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse(info.Url);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Queued switch updates still run after shutdown, but no new ones are accepted.
		pushExecutor.shutdown();
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.setting);
	}

	@Override
	protected void initData() {
		super.initData();
		dia.cancel();
		ActivityName = "设置界面";
		phone = LanlaviaUtils.getInstance().PhoneNumber();
		app = (AppApplication) getApplication();
		// Copied here, but initViews and onClick read and write the mode through app directly
		// rather than through this field.
		flag = app.flag();
		SharedPreferences settings = getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		state = settings.getBoolean("state", true);
	}

	@Override
	protected void initViews() {
		personalDataEdit = (TextView) findViewById(R.id.personalDataEdit);
		personalDataEdit.setOnClickListener(this);

		feedback = (TextView) findViewById(R.id.feedback1);
		feedback.setOnClickListener(this);

		znView = (TextView) findViewById(R.id.znView);
		znView.setOnClickListener(this);

		ptView = (TextView) findViewById(R.id.ptView);
		ptView.setOnClickListener(this);

		gqView = (TextView) findViewById(R.id.gqView);
		gqView.setOnClickListener(this);

		cache = (TextView) findViewById(R.id.cache);
		cache.setOnClickListener(this);

		zn = (ImageView) findViewById(R.id.zn);
		pt = (ImageView) findViewById(R.id.pt);
		gq = (ImageView) findViewById(R.id.gq);
		back = (ImageView) findViewById(R.id.lanlavia_Seting_backbutton);
		back.setOnClickListener(this);

		versionCheck = (TextView) findViewById(R.id.checkVersion);
		versionCheck.setOnClickListener(this);

		ws = (SwitchButton) findViewById(R.id.wiperSwitch1);
		// The switch is positioned before its listener is attached below, so showing the saved
		// state sends nothing to the server.
		ws.checked(state);

		bt = (Button) findViewById(R.id.out);
		bt.setOnClickListener(this);

		phoneNumber = (TextView) findViewById(R.id.phoneNumer);
		phoneNumber.setText(phone);

		withOurs = (TextView) findViewById(R.id.withOurs);
		withOurs.setOnClickListener(this);

		addressadmin = (TextView) findViewById(R.id.addressAdmin);
		addressadmin.setOnClickListener(this);

		// 初始化 标示
		if (app.flag() == 1) {
			// Exactly one of the three indicator images stays visible, matching what the onClick
			// mode cases do; a mode other than 0, 1 or 2 leaves the layout's own visibility.
			zn.setVisibility(View.GONE);
			gq.setVisibility(View.VISIBLE);
			pt.setVisibility(View.GONE);
		}
		;
		if (app.flag() == 0) {
			zn.setVisibility(View.VISIBLE);
			gq.setVisibility(View.GONE);
			pt.setVisibility(View.GONE);
		}
		;
		if (app.flag() == 2) {
			pt.setVisibility(View.VISIBLE);
			gq.setVisibility(View.GONE);
			zn.setVisibility(View.GONE);
		}

		// Each toggle queues one task on pushExecutor; having a single thread keeps server calls
		// and saves in toggle order. The parameter state shadows the field, which is never updated
		// here.
		ws.setOnChangeListener(new SwitchButton.OnChangeListener() {
			public void onChange(SwitchButton sb, final boolean state,
					boolean mFlag) {
				// The Thread is never started; the executor only calls its run method on its own
				// worker thread.
				Thread statisticsThread = new Thread() {
					@Override
					public void run() {
						app.setIsLoggedIn();
						String userKey = app.getUserKey();
						if (state) {
							type = "1";
						} else {
							type = "0";
						}
						LanlaviaUtils.getInstance().turnOn(userKey, type);
						// The state is saved only after turnOn returns, so an exception from
						// turnOn leaves the old saved value.
						Sava(state);
					}
				};

				pushExecutor.execute(statisticsThread);
			}
		});

	}

	/**
	 * Hands the caller result code 1 with a "showpage" extra of 5 before closing.
	 */
	public void FinishThis() {
		Intent resultintent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("showpage", 5);
		resultintent.putExtras(bundle);
		setResult(1, resultintent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Shared by the navigation cases; the cases that don't navigate ignore it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.lanlavia_Seting_backbutton:
			FinishThis();
			break;
		case R.id.personalDataEdit:
			// "设置"界面的"个人资料与编辑"
			intent.putExtra("userInfo", app.userinfo);
			intent.setClass(lanlaviaSettingActivity.this,
					LanlaviaPersonalDataActivity.class);
			startActivity(intent);
			break;
		case R.id.addressAdmin:
			// "设置"界面的"地址管理"
			intent.setClass(lanlaviaSettingActivity.this,
					LanlaviaMyAddressActivity.class);
			startActivity(intent);
			break;
		// 标示 0：正常
		case R.id.znView:
			zn.setVisibility(View.VISIBLE);
			// The mode lives in the application object, so other screens see the change through
			// app.flag().
			app.setFlags(0);
			pt.setVisibility(View.GONE);
			gq.setVisibility(View.GONE);
			break;
		// 标示 1：宫格
		case R.id.gqView:
			app.setFlags(1);
			zn.setVisibility(View.GONE);
			gq.setVisibility(View.VISIBLE);
			pt.setVisibility(View.GONE);
			break;
		// 标示 2：图片
		case R.id.ptView:
			app.setFlags(2);
			pt.setVisibility(View.VISIBLE);
			gq.setVisibility(View.GONE);
			zn.setVisibility(View.GONE);
			break;
		case R.id.cache:
			CustomDialog.Builder builder1 = new CustomDialog.Builder(this);
			builder1.setMessage("亲，您确定要清除图片缓存吗");
			builder1.setTitle("图片缓存");
			builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Confirming clears through a new MemoryCache instance and then shows a toast.
					MemoryCache imageUtils = new MemoryCache();
					imageUtils.clear();
					Toast.makeText(getApplicationContext(), "清除缓存成功",
							Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
			});
			builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder1.create().show();
			break;
		case R.id.feedback1:
			intent.setClass(lanlaviaSettingActivity.this, feedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.withOurs:
			dia.cancel();
			intent.setClass(lanlaviaSettingActivity.this, withOursActivity.class);
			startActivity(intent);
			break;
		// 版本手动更新
		case R.id.checkVersion:
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setMessage("亲，你确定手动更新版本？");
			builder.setTitle("手动更新版本");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The reply comes back through updateHandler, which opens showUpdateDialog.
					LanlaviaUtils.getInstance().checkVersionUpdate(updateHandler);
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
			break;
		case R.id.out:
			// The user key is cleared before setIsLoggedIn runs, and the screen then closes
			// through FinishThis.
			app.setUserKey("");
			app.setIsLoggedIn();
			Thread statisticsThread = new Thread() {
				@Override
				public void run() {
					super.run();
					FinishThis();
				}
			};
			statisticsThread.start();
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes through FinishThis; back, menu and home return false without calling super,
		// and every other key goes to super.
		boolean returnValue = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			FinishThis();
			break;
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_HOME:
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	/**
	 * commit writes synchronously; it is called from the executor thread, so the disk write stays
	 * off the UI thread.
	 */
	public void Sava(boolean tag) {
		SharedPreferences agPreferences = getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = agPreferences.edit();

		editor.putBoolean("state", tag);
		editor.commit();

	}
}
