/*
 * First step of password recovery. It validates the typed phone number, then runs the server check
 * and code request on a worker thread and reports through getResult on the main thread. Message 0
 * opens Lanlavia__PassWord_InspectionActivity with the number as the username extra and closes
 * this page. Messages 1 and 2 only show toasts and leave the user here to retry.
 */
package lanlavia.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;

//找回密码第一步：输入手机号，发送验证码
public class Lanlavia_GetBack_PassWordActivity extends Lanlavia_Base_Activity {

	private ImageView lanlavia_message_backbutton1; // 返回
	private EditText lanlavia_loginname;// 手机号的输入框
	private Button lanlavia_bianhuaq;// 下一步的按键
	private String uername = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the name is already set for anything the base class
		// does during creation.
		ActivityName = "找回密码页";
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.lanlavia_getback_password);
		// Views are looked up right after setContentView so initViews can attach listeners to
		// them.
		lanlavia_message_backbutton1 = (ImageView) findViewById(R.id.lanlavia_message_backbuttonbox1);
		lanlavia_loginname = (EditText) findViewById(R.id.lanlavia_loginname);
		lanlavia_bianhuaq = (Button) findViewById(R.id.lanlavia_bianhuaq);
	}

	@Override
	protected void initViews() {
		super.initViews();
		lanlavia_message_backbutton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lanlavia_bianhuaq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uername = lanlavia_loginname.getText().toString().trim();
				// Accepts exactly 11 characters that start with 1, after trimming; anything else
				// shows a toast and sends no request.
				if (!(uername.startsWith("1") && uername.length() == 11)) {
					Toast.makeText(Lanlavia_GetBack_PassWordActivity.this, "请输入正确的手机号", 200).show();
					return;
				}
				Thread getCodeThread = new Thread() {
					@Override
					public void run() {
						super.run();
						// 账号存在时才发送验证码
						if (!LanlaviaShoppingUtils.getInstance().checkusername(uername)) {
							if (LanlaviaShoppingUtils.getInstance().register(uername)) {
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
			}
		});
	}

	/**
	 * Created on the main thread with the activity, so the toasts and navigation here run on the
	 * UI thread. It reads uername, which the click set before starting the thread.
	 */
	private Handler getResult = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(Lanlavia_GetBack_PassWordActivity.this, "验证码已发送", 200).show();
				Intent thIntent = new Intent(Lanlavia_GetBack_PassWordActivity.this,
						Lanlavia__PassWord_InspectionActivity.class);
				thIntent.putExtra("username", uername); // 把用户名发到验证页面去
				startActivity(thIntent);
				// Closing this page means Back from the verification step skips the phone-number
				// step.
				finish();
				break;
			case 1:
				Toast.makeText(Lanlavia_GetBack_PassWordActivity.this, "验证码发送失败", 200).show();
				break;
			case 2:
				Toast.makeText(Lanlavia_GetBack_PassWordActivity.this, "账号不存在，请注册账号!", 200).show();
				break;
			default:
				break;
			}
		}
	};
}
