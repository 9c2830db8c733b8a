/*
 * Builds a login screen on top of the base page: a top bar with a hidden back button and a title,
 * a body inflated from the login layout, and click handlers for submit, two third-party logins and
 * password recovery. The constructor sets up a progress dialog and the Accessdata handler, then
 * calls AccessTodata. AccessToDataAchieve loads the third-party login URLs into map, which the two
 * third-party buttons read by keys 0 and 1. Submitting shows the dialog and logs in on a worker
 * thread, which reports back through loginHandler. loginHandler closes the dialog, stores the key
 * and calls loginSuccessListener, so setloginSuccessListener must be called before a login can
 * succeed.
 */
package lanlavia.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.NetUtil;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.UserInfo;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;

import java.util.Map;

public class Lanlavia_Main_loginpage extends Lanlavia_Main_Basepage{
	
	private loginSuccessListener loginSuccessListener;
	public String userKey;
	private Map<Integer, String> map;
	
	public Lanlavia_Main_loginpage(Context con, Handler _CreateLayoutHandler) {
		super(con, _CreateLayoutHandler);
		ProgressBar pb=new ProgressBar(context);		
		dia=new Dialog(context,R.style.TANCStyle);		 
		dia.setContentView(pb);
		 // When this handler gets a message, it hides the no-scroll and no-data placeholder
		 // layouts and shows the scroll view.
		 Accessdata = new Handler() {
	    	    @Override
	    	    public void handleMessage(Message msg) {
	    	        super.handleMessage(msg);
	    	        lanlavia_HomePage_NoScrollContextLayout.setVisibility(View.GONE);
	    	        scrollview.setVisibility(View.VISIBLE);
	    	        lanlavia_HomePage_NoDataContextLayout.setVisibility(View.GONE);
	    	    };
	    	};
	    	AccessTodata();
	}
	
	protected void CreateTopLayout() {
    super.CreateTopLayout();    
	lanlavia_home_back=new ImageView(context);
	RelativeLayout.LayoutParams searchbuttonParams = new RelativeLayout.LayoutParams(AppOverallData.getTopHeight(), AppOverallData.getTopHeight());
	searchbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	lanlavia_home_back.setLayoutParams(searchbuttonParams);
	lanlavia_home_back.setBackgroundResource(R.drawable.lanlavia_image_back);	
	lanlavia_home_back.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// onBackClickListener must be set through setonBackClickListener before this button is
			// clicked.
			onBackClickListener.onBackClick();
		}
	});
	lanlavia_HomePage_TopLayout.addView(lanlavia_home_back);
	
	// The back button is added but starts hidden, and the public field lets an owner show it.
	lanlavia_home_back.setVisibility(View.GONE);
	
	TextView topbartitle=new TextView(context);
	topbartitle.setText("登   录");
	topbartitle.setTextColor(Color.WHITE);
	topbartitle.setTextSize(topTextSize);
	RelativeLayout.LayoutParams topbartitleParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	topbartitle.setLayoutParams(topbartitleParams);
	lanlavia_HomePage_TopLayout.addView(topbartitle);		
}
	
	public ImageView lanlavia_home_back;
	
	private String fromActivity;		

	@Override
	public void CreateAction() {
		
	}
	public interface onBackClickListener{
		public void onBackClick();
	}
	public onBackClickListener onBackClickListener;
	public void setonBackClickListener (onBackClickListener onBackClickListener){
		this.onBackClickListener=onBackClickListener;
	}
	@Override
	public void CreateContextLayout() {
		View loginView=new View(context);
		// The views that setLoginViewClick looks up exist only after this inflate, so that call
		// has to come after addView.
		lanlavia_HomePage_ContextLayout.addView(View.inflate(context, R.layout.lanlavia_loginview_layout, null));
		setLoginViewClick();		
	}
	
	@Override
	public boolean AccessToDataAchieve() {
		// This fills map with the third-party login URLs that the QQ and xinlang buttons pass on
		// as the "threadurl" extra.
		map=LanlaviaUtils.getInstance().getThirdLoginURL();		
		return true;
	}
	
	/**
	 * This method looks up a view from the inflated layout, so it only works after
	 * CreateContextLayout has run.
	 */
	public void setregistrationbuttomclick(android.view.View.OnClickListener l) {
		Button registrationbuttom =(Button) findViewById(R.id.lanlavia_login_registrationbutton);
		registrationbuttom.setOnClickListener(l);
		
	}
	public void setLoginViewClick(){
		final EditText text=(EditText) findViewById(R.id.lanlavia_loginusername);
		View loginView=(View) findViewById(R.id.lanlavia_login_submitbutton);
		loginView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The dialog stays up until loginHandler cancels it, whatever the result.
				dia.show();
				// the login request runs off the UI thread; the result goes back through loginHandler
				Thread loginThread=new Thread(){
					@Override
					public void run() {
						super.run();
						userKey=LanlaviaShoppingUtils.getInstance().login(getusernamevalue().toString(),getpasswordvalue().toString());
						// A key counts as valid only if it is longer than one character. For
						// example, null, "" and "x" all send message 1, while "ab12" sends message
						// 0 carrying a UserInfo.
						if (null!=userKey&&userKey.length()>1) {
							Message message=new Message();
							UserInfo userinfo=new UserInfo();
							userinfo.userName=getusernamevalue().toString();
							userinfo.userKey=userKey;
							message.obj=userinfo;	
							message.what=0;
							loginHandler.sendMessage(message);					
						}else {
							loginHandler.sendEmptyMessage(1);
						}
					} 
					
				};
				loginThread.start();				
			}
		});
		LinearLayout lanlavia_login_QQlogin=(LinearLayout) findViewById(R.id.lanlavia_login_QQlogin);
		lanlavia_login_QQlogin.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent thIntent=new Intent(context,Lanlavia_Main_ThreadLogin.class);	
				// Key 0 of map goes to this button and key 1 to the xinlang button below.
				thIntent.putExtra("threadurl", map.get(0));
				context.startActivity(thIntent);				
			}			
		});
		TextView lanlavia_getback_password=(TextView) findViewById(R.id.lanlavia_getback_password);
		lanlavia_getback_password.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent thIntent=new Intent(context,Lanlavia_GetBack_PassWordActivity.class);	
				context.startActivity(thIntent);				
			}			
		});
		ImageView lanlavia_login_xinlanglogin=(ImageView) findViewById(R.id.lanlavia_login_xinlanglogin);
		lanlavia_login_xinlanglogin.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent thIntent=new Intent(context,Lanlavia_Main_ThreadLogin.class);	
				thIntent.putExtra("threadurl", map.get(1));
				context.startActivity(thIntent);				
			}			
		});
	}
	/**
	 * This handler is built when the object is created, so it is ready before any login thread can
	 * post to it. Its messages are handled on the thread whose Looper it was bound to.
	 */
	Handler loginHandler=new Handler(){
    	public void handleMessage(android.os.Message msg) {
    		super.handleMessage(msg);
    		 dia.cancel();
    		fromActivity="account";
    		switch (msg.what) {
    		case 0:    			
    			// Case 0 is only sent when the worker thread got a key longer than one character.
    			// Here the key and user name are stored on app, and then the success listener is
    			// called.
    			UserInfo userinfo=(UserInfo) msg.obj;
    			if (null==userinfo.userKey&&userinfo.userKey.equals("")) {
    				Toast.makeText(context, "登录失败", 300).show();
				}else {
					app.setUserKey(userinfo.userKey);
					app.getUernameShow(userinfo.userName);
					Toast.makeText(context, "登录成功", 300).show();					
				}	
    			loginSuccessListener.loginSuccess();
    			break;
    		case 1:    			
    			// A failed login is told apart by network status: with no connection it shows a
    			// network error, and otherwise it shows a wrong username or password message.
    			if (!NetUtil.checkNetWorkStatus(context)) {
    				Toast.makeText(context, "网络连接失败", 300).show();
				}else {
					Toast.makeText(context, "用户名或密码错误", 300).show();
				}
    			break;
    		default:
    			break;
    		}
    		
    	};    	
    };
	private Dialog dia;
	
	public interface loginSuccessListener {
		public void loginSuccess();
	}
	

	/**
	 * This returns the field's live Editable, so toString gives the text as it is at the time of
	 * the call.
	 */
	public Editable getusernamevalue(){
		 EditText usernameview=(EditText) findViewById(R.id.lanlavia_loginusername);
		return usernameview.getText();		
		
	}
	public Editable getpasswordvalue(){
		EditText passwordview=(EditText) findViewById(R.id.lanlavia_loginpassword);
		
		return passwordview.getText();
		
	}
	/**
	 * Clearing the password field leaves the username field as it is.
	 */
	public void ClearPassWord() {
		EditText passwordview=(EditText) findViewById(R.id.lanlavia_loginpassword);
		passwordview.setText("");
	}
	public void setloginSuccessListener(loginSuccessListener ll){
		this.loginSuccessListener=ll;		
	}	
}
