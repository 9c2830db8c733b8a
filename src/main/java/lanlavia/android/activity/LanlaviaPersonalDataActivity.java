/*
 * Shows the user's profile and lets them change their sex, open address management or change their
 * password. initData takes "userInfo" from the intent and falls back to getUserInfo, and initViews
 * fills the views and attaches listeners. Choosing a sex in MyDialog passes its index to
 * ChangeSex, which calls the server on a worker thread and reports to sexHandler. The password
 * screen is started with request code 1, and its RESULT_OK makes FinishThis close this page with
 * result 1.
 */
package lanlavia.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import lanlavia.android.R;
import lanlavia.android.app.utils.RoundTransformation;
import lanlavia.android.data.UserInfo;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.views.MyDialog;

/**
 * 个人资料：头像、账号、性别（可修改）、地址管理、修改密码
 */
public class LanlaviaPersonalDataActivity extends Lanlavia_Base_Activity {

	private UserInfo userInfo;
	private ImageView headimage;
	private TextView myAccount;
	private TextView sex;
	private TextView adress;
	private TextView passWrod;
	/** 性别（0 保密 1 男 2 女） */
	private final String[] sexNames = { "保密", "男", "女" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the name is already in place when the base class starts.
		ActivityName = "个人资料";
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.lanlavia_personaldata_activity);
		lanlavia_titleview = (LinearLayout) findViewById(R.id.lanlavia_personaldata_titlelayout);
		titleName = "个人资料";
		setOnBackButtonListener(new OnBackButtonListener() {
			@Override
			public void OnBackButton() {
				finish();
			}
		});
		supersetTopbar();
		headimage = (ImageView) findViewById(R.id.lanlavia_personaldata_headimage);
		myAccount = (TextView) findViewById(R.id.lanlavia_personaldata_MyAccount);
		sex = (TextView) findViewById(R.id.lanlavia_personaldata_Sex);
		adress = (TextView) findViewById(R.id.lanlavia_personaldata_Adress);
		passWrod = (TextView) findViewById(R.id.lanlavia_personaldata_PassWrod);
	}

	@Override
	protected void initData() {
		super.initData();
		// 设置界面传来的用户信息，没有时从服务器获取
		userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
		if (userInfo == null) {
			userInfo = LanlaviaUtils.getInstance().getUserInfo();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Without user info the views keep their layout defaults, but the listeners below are
		// still attached.
		if (userInfo != null) {
			myAccount.setText(userInfo.userName);
			sex.setText(userInfo.Sex);
			// Only http URLs are loaded, cropped round by RoundTransformation.
			if (userInfo.Avatar != null && userInfo.Avatar.startsWith("http")) {
				Picasso.with(this).load(userInfo.Avatar)
						.transform(new RoundTransformation()).into(headimage);
			}
		}
		sex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyDialog sexDialog = new MyDialog(LanlaviaPersonalDataActivity.this, "修改性别");
				for (int i = 0; i < sexNames.length; i++) {
					// The loop index is copied into a final local so that each item's listener
					// keeps its own value.
					final int sexnum = i;
					sexDialog.addItem(sexNames[i], new MyDialog.OnItemClickListener() {
						@Override
						public void OnItemClick() {
							ChangeSex(sexnum);
						}
					});
				}
				sexDialog.ShowDialog();
				// The cancel action is added after ShowDialog and its listener does nothing.
				sexDialog.setActionItem("取消", new MyDialog.OnItemClickListener() {
					@Override
					public void OnItemClick() {
					}
				});
			}
		});
		adress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LanlaviaPersonalDataActivity.this, LanlaviaMyAddressActivity.class));
			}
		});
		passWrod.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(LanlaviaPersonalDataActivity.this,
						LanlaviaChangePassWordActivity.class), 1);
			}
		});
	}

	private void ChangeSex(final int sexnum) {
		Thread sexThread = new Thread() {
			@Override
			public void run() {
				super.run();
				Message msg = new Message();
				// what carries the server result, which sexHandler treats as success only when it
				// is 0, and arg1 carries the chosen index.
				msg.what = LanlaviaShoppingUtils.getInstance().ChangeSex(sexnum);
				msg.arg1 = sexnum;
				sexHandler.sendMessage(msg);
			}
		};
		sexThread.start();
	}

	private Handler sexHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// arg1 comes from the dialog loop, so it lies from 0 to 2 and is a valid index.
				sex.setText(sexNames[msg.arg1]);
				if (userInfo != null) {
					// Updating the in-memory copy keeps userInfo in step with the label that was
					// just changed.
					userInfo.Sex = sexNames[msg.arg1];
				}
				Toast.makeText(LanlaviaPersonalDataActivity.this, "修改成功", 200).show();
			} else {
				Toast.makeText(LanlaviaPersonalDataActivity.this, "修改失败", 200).show();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 修改密码成功后已退出登录，回到"我的"页面重新登录
		if (requestCode == 1 && resultCode == RESULT_OK) {
			FinishThis();
		}
	}

	public void FinishThis() {
		Intent resultintent = new Intent();
		Bundle bundle = new Bundle();
		// The caller receives result code 1 with showpage 5 in the extras.
		bundle.putInt("showpage", 5);
		resultintent.putExtras(bundle);
		setResult(1, resultintent);
		finish();
	}
}
