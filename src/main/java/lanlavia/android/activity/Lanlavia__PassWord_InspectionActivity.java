/*
 * Verification step of password recovery: shows the account name passed in the intent, lets the
 * user request a verification code, and checks the typed code before opening the reset page. Each
 * server call runs on a new thread and reports back through getResult with a code from 0 to 3, and
 * that handler makes the resulting UI changes on the main thread. A countdown on the send-code
 * label starts once the views are set up and again after each successful send. initViews depends
 * on initPageView having found the views and on initData having read the username.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.utils.CountDownButtonHelper;

public class Lanlavia__PassWord_InspectionActivity extends Lanlavia_Base_Activity {

	private ImageView lanlavia_message_backbutton1; // 输入验证码的返回
	private TextView text;// 电话号码的显示的手机号
	private EditText passwordins;// 输入验证码的输入框
	CountDownButtonHelper helper;// 设置发送验证的倒计时
	Button lanlavia_bianhuaq;// 下一步的按键
	TextView lanlavia_go_yanzhengma;// 发送验证码的回执功能
	/**
	 * Account name from the intent extra "username"; shown on screen, checked against the server
	 * and forwarded to the reset page.
	 */
	private String uername = "";
	private String nspecename = "";
	static AppApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Assigned before super.onCreate, so it already holds this page's name while the base
		// class's onCreate runs.
		ActivityName = "找回密码验证页";
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		// getStringExtra returns null when the extra is absent, which replaces the empty default
		// with null.
		uername = getIntent().getStringExtra("username");
	}

	@Override
	protected void initPageView() {
		super.initPageView();

		setContentView(R.layout.lanlavia_password_inspection);
		text = (TextView) findViewById(R.id.telphonename);
		lanlavia_go_yanzhengma = (TextView) findViewById(R.id.lanlavia_go_yanzhengma);
		lanlavia_bianhuaq = (Button) findViewById(R.id.lanlavia_go_passwrodins);
		// 输验证码的输入框
		passwordins = (EditText) findViewById(R.id.passwordins);
		lanlavia_message_backbutton1 = (ImageView) findViewById(R.id.lanlavia_message_backbuttonbox1);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initViews() {
		super.initViews();
		text.setText(uername);
		lanlavia_go_yanzhengma.setOnClickListener(getCodeAction);

		// Starts the countdown on entry, before any tap on the send label.
		Time();

		// 对下一步按键的触屏
		lanlavia_bianhuaq.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				// Only the lift of the finger starts the check; returning true below consumes
				// every event, so no click is dispatched.
				case MotionEvent.ACTION_UP:
					// 下一步键的线程。

					Thread getCodeThread = new Thread() {
						@Override
						public void run() {
							super.run();
							// A false result from checkusername is treated as the account
							// existing: only then is the typed code checked, otherwise code 2
							// reports that the account does not exist.
							if (!LanlaviaShoppingUtils.getInstance().checkusername(uername)) {
								// A match from confirmVerificationCode on the trimmed input leads
								// to code 0 and the reset page, anything else to code 1.
								if (LanlaviaShoppingUtils.getInstance()
										.confirmVerificationCode(
												passwordins.getText()
														.toString().trim())) { // 如果验证输入框里面的数据相同
									getResult.sendEmptyMessage(0);
								} else {
									getResult.sendEmptyMessage(1);
								}
							} else {
								getResult.sendEmptyMessage(2);
							}

						}
					};
					getCodeThread.start();
					break;
				default:
					break;
				}

				return true;
			}
		});

		// 对输入框里面文字的监听
		passwordins.addTextChangedListener(new TextWatcher() {
			@SuppressLint("NewApi")
			@Override
			public void afterTextChanged(Editable s) {
				// All three callbacks apply one rule: empty trimmed text disables Next with the
				// grey background, anything else enables it. afterTextChanged runs last, so its
				// result is the one that stays.
				nspecename = s.toString().trim();

				// 在passwordins输入框里面没有输入数据，
				if (nspecename.equalsIgnoreCase("")) {

					lanlavia_bianhuaq
							.setBackground(getResources().getDrawable(
									R.drawable.lanlavia_getback_password));// 不可点击背景的显示
					// Android only passes touches to the OnTouchListener of an enabled view, so
					// while the field is empty the check above cannot start.
					lanlavia_bianhuaq.setEnabled(false); // 设置下一步按键为禁止状态
				} else {

					lanlavia_bianhuaq.setBackground(getResources().getDrawable(
							R.drawable.lanlavia_dengluanniu));// 可点击背景的显示
					lanlavia_bianhuaq.setEnabled(true); // 设置下一步按键为可点击状态
				}

			}

			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Sees the text before the edit, e.g. deleting the last digit first enables the
				// button here, and onTextChanged and afterTextChanged then disable it again.
				nspecename = s.toString().trim();

				// 在passwordins输入框里面没有输入数据，
				if (nspecename.equalsIgnoreCase("")) {

					lanlavia_bianhuaq
							.setBackground(getResources().getDrawable(
									R.drawable.lanlavia_getback_password));// 不可点击背景的显示
					lanlavia_bianhuaq.setEnabled(false); // 设置下一步按键为禁止状态
				} else {

					lanlavia_bianhuaq.setBackground(getResources().getDrawable(
							R.drawable.lanlavia_dengluanniu));// 可点击背景的显示
					lanlavia_bianhuaq.setEnabled(true); // 设置下一步按键为可点击状态
				}

			}

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				nspecename = s.toString().trim();

				// 在passwordins输入框里面没有输入数据，
				if (nspecename.equalsIgnoreCase("")) {

					lanlavia_bianhuaq
							.setBackground(getResources().getDrawable(
									R.drawable.lanlavia_getback_password));// 不可点击背景的显示
					lanlavia_bianhuaq.setEnabled(false); // 设置下一步按键为禁止状态
				} else {

					lanlavia_bianhuaq.setBackground(getResources().getDrawable(
							R.drawable.lanlavia_dengluanniu));// 可点击背景的显示
					lanlavia_bianhuaq.setEnabled(true); // 设置下一步按键为可点击状态
				}

			}
		});

		// Closes the page when the finger lifts; every event is consumed.
		lanlavia_message_backbutton1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					finish();
					break;
				default:
					break;
				}
				return true;
			}
		});
	}

	private View.OnClickListener getCodeAction = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Thread getCodeThread = new Thread() {
				@Override
				public void run() {
					super.run();

					// Because && short-circuits, register runs only when checkusername returns
					// false; if either test fails nothing is posted, so no toast appears and the
					// countdown is not restarted.
					if (!LanlaviaShoppingUtils.getInstance().checkusername(uername)
							&& LanlaviaShoppingUtils.getInstance().register(uername)) {
						getResult.sendEmptyMessage(3);

					}
				}
			};
			getCodeThread.start();

		}

	};

	/**
	 * Created with the activity on the main thread; the worker threads post 0 for an accepted
	 * code, 1 for a rejected one, 2 for an unknown account and 3 for a sent code.
	 */
	private Handler getResult = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				Intent thIntent = new Intent(
						Lanlavia__PassWord_InspectionActivity.this,
						Lanlavia__PassWord_ResetActivity.class);
				thIntent.putExtra("username", uername); // 把用户名发到重置密码页面去
				// The trimmed code goes along as "Code" with the username, and finish() removes
				// this page so Back from the reset page does not return here.
				thIntent.putExtra("Code", passwordins.getText().toString()
						.trim());
				startActivity(thIntent);
				finish();
				break;
			case 1:
				Toast.makeText(Lanlavia__PassWord_InspectionActivity.this,
						"验证码发送失败", 200).show();
				break;
			case 2:
				Toast.makeText(Lanlavia__PassWord_InspectionActivity.this,
						"账号不存在，请注册账号!", 200).show();
				break;
			case 3:
				Toast.makeText(	Lanlavia__PassWord_InspectionActivity.this, "验证码已发送", 200)
						.show();
				// Restarts the countdown after each successful send.
				Time();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Each call turns the label grey, builds a fresh CountDownButtonHelper with the arguments 60
	 * and 1, and replaces the field with it.
	 */
	public void Time() {
		// 发送验证码上的字体样式
		lanlavia_go_yanzhengma.setTextColor(Color.parseColor("#d5d5d5"));
		helper = new CountDownButtonHelper(lanlavia_go_yanzhengma, "重现发送", 60, 1);
		// When the helper reports finishing, the label turns red again and reads 重新发送.
		helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {

			@Override
			public void finish() {
				// 发送验证码倒计时结束后，重现发送状态
				helper.Stop();
				lanlavia_go_yanzhengma.setTextColor(Color.parseColor("#ff0033"));
				lanlavia_go_yanzhengma.setText("重新发送");
			}

		});
		helper.start();
	}

	

}
