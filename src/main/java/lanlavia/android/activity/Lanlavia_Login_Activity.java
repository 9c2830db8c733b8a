/*
 * Hosts the login page view inside login_content of the login layout, which is set through
 * initPageView. Its back listener closes this activity. A successful login also opens
 * ShockMeActivity when the launching intent's "target" extra is "shock", then closes. The
 * registration button opens the registration screen and closes the login screen. initData sets the
 * page name used for StatService tracking.
 */
package lanlavia.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import lanlavia.android.R;

public class Lanlavia_Login_Activity extends Lanlavia_Base_Activity {
	
	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.login);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			// This view is added after super.onCreate, whose initPageView call has already set the
			// login layout, so login_content can be found.
			Lanlavia_Main_loginpage Lanlavia_Main_loginpage=new Lanlavia_Main_loginpage(this, null);
			// The back image is made visible here, as this screen is opened on top of others.
			Lanlavia_Main_loginpage.lanlavia_home_back.setVisibility(View.VISIBLE);
			Lanlavia_Main_loginpage.setonBackClickListener(new Lanlavia_Main_loginpage.onBackClickListener() {
				@Override
				public void onBackClick() {
					thisfinish();
				}
			});
			Lanlavia_Main_loginpage.setloginSuccessListener(new Lanlavia_Main_loginpage.loginSuccessListener() {
				@Override
				public void loginSuccess() {
					// 从摇奖来的登录，登录后接着去摇奖
					if ("shock".equals(getIntent().getStringExtra("target"))) {
						startActivity(new Intent(Lanlavia_Login_Activity.this, ShockMeActivity.class));
					}
					thisfinish();
				}

			});
			Lanlavia_Main_loginpage.setregistrationbuttomclick(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent showLanlavia_Registration_Activity=new Intent(Lanlavia_Login_Activity.this, Lanlavia_Registration_Activity.class);
					startActivity(showLanlavia_Registration_Activity);
					// Finishing here means pressing back from registration does not return to this
					// login screen.
					finish();
				}
			});
			Lanlavia_Main_loginpage.setBackgroundColor(Color.rgb(255, 255, 255));
			ViewGroup login_content = (ViewGroup) findViewById(R.id.login_content);
			login_content.addView(Lanlavia_Main_loginpage);
	}

	@Override
	protected void initData() {
		super.initData();
//		统计用的页面名
		ActivityName="登陆界面";
	}
	private void thisfinish() {
		finish();
	}
}
