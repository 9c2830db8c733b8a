/*
 * Lets a user set a new password after a reset step, using the username and code passed in the
 * launching Intent. Edits to the confirm field switch the submit button on or off. Releasing a
 * touch on the button runs the local checks, and a value that passes them is sent on a background
 * thread. That thread posts the integer result to a Handler. The Handler shows a toast for error
 * codes or, on success, clears the stored user key, shows a dialog and finishes with a result
 * Intent for the caller.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.views.MyDialog;

//密码重置
public class Lanlavia__PassWord_ResetActivity extends Lanlavia_Base_Activity{
	private ImageView lanlavia_message_backbutton1;
	private EditText lanlavia_xinpass1,lanlavia_xinpass2;
	private Button lanlavia_changpassword_submit;//申请重置密码
	private View.OnTouchListener lanlavia_changpassword_submit_Touch;
	/**
	 * Result code for a successful reset; the handler also maps 1 and 3 to toasts and ignores any
	 * other code.
	 */
	private static final int PAY_SUCCESS=0;	
	static AppApplication app;
	private String uername="";//用户名
	private String code="";//验证码
	private String nspecename="";
	private android.os.Handler changeResultHeadlear2;
	/**
	 * Created in a field initializer, so it binds to the Looper of the thread that builds the
	 * activity, which is the main thread for an Activity; this lets submit's worker thread hand
	 * results back for toast and dialog work.
	 */
	Handler changeResultHeadlear=new Handler(){
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			switch(msg.what){
			case PAY_SUCCESS:
				ChangeSuccess();
				break;
			case 1:
				ShowToast("新密码不符合规则");
				break;
			case 3:
				ShowToast("当前登录密码错误");
				break;
			default:
				break;
			}
		}
	};
	
     @Override
     protected void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
     }
     
     @Override
 	protected void initData() {
 		super.initData();
 		// A missing extra leaves the field null rather than the empty default, and both values go
 		// unchanged into the reset call in submit.
 		uername=getIntent().getStringExtra("username");
 		code=getIntent().getStringExtra("Code");
 		//此处填写该界面的名字
 		this.ActivityName="密码修改页";
 	}
     
     @Override
     protected void initPageView(){
    	 super.initPageView();
    	 setContentView(R.layout.lanlavia_password_reset);
    	        lanlavia_xinpass1=(EditText)findViewById(R.id.lanlavia_xinpass1);
    	        lanlavia_xinpass2=(EditText)findViewById(R.id.lanlavia_xinpass2);
    	        lanlavia_changpassword_submit=(Button)findViewById(R.id.lanlavia_changpassword_submitgg);
     }
     
     @Override
     protected void initViews(){
    	 super.initViews();
    	 	       	        
    	      lanlavia_message_backbutton1=(ImageView)findViewById(R.id.lanlavia_message_backbuttonbox2);
    	      lanlavia_message_backbutton1.setOnTouchListener(new View.OnTouchListener() {

    				@Override
    				public boolean onTouch(View v, MotionEvent event) {
    					switch(event.getAction()){
    					case MotionEvent.ACTION_UP:
    						finish();		
    				        break;
    					default:
    						break;
    				}
    				return true;
    			}
    	});
    	 // Only the confirm field drives the button: it is greyed and disabled while that field is
    	 // blank after trimming, whatever the first field holds. beforeTextChanged sees the text
    	 // before the edit, but afterTextChanged runs last, so the final state follows the new
    	 // text.
    	 lanlavia_xinpass2.addTextChangedListener(new TextWatcher() {

    		@Override
    		@SuppressLint("NewApi")
    		public void afterTextChanged(Editable s) {
    			nspecename=s.toString().trim();
    			if(nspecename.equalsIgnoreCase("")){
    				lanlavia_changpassword_submit.setBackground(getResources().getDrawable(R.drawable.lanlavia_getback_password));
    				lanlavia_changpassword_submit.setEnabled(false);
    			}else{
    				lanlavia_changpassword_submit.setBackground(getResources().getDrawable(R.drawable.lanlavia_dengluanniu));
    				lanlavia_changpassword_submit.setEnabled(true);
    			}
    		}

    		@Override
    		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    		public void beforeTextChanged(CharSequence s, int start, int count,
    				int after) {
    			nspecename=s.toString().trim();
    			if(nspecename.equalsIgnoreCase("")){
    				lanlavia_changpassword_submit.setBackground(getResources().getDrawable(R.drawable.lanlavia_getback_password));
    				lanlavia_changpassword_submit.setEnabled(false);
    			}else{
    				lanlavia_changpassword_submit.setBackground(getResources().getDrawable(R.drawable.lanlavia_dengluanniu));
    				lanlavia_changpassword_submit.setEnabled(true);
    			}
    		}

    		@SuppressLint("NewApi")
    		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    		@Override
    		public void onTextChanged(CharSequence s, int start, int before,
    				int count) {
    			nspecename=s.toString().trim();
    			if(nspecename.equalsIgnoreCase("")){
    				lanlavia_changpassword_submit.setBackground(getResources().getDrawable(R.drawable.lanlavia_getback_password));
    				lanlavia_changpassword_submit.setEnabled(false);
    			}else{
    				lanlavia_changpassword_submit.setBackground(getResources().getDrawable(R.drawable.lanlavia_dengluanniu));
    				lanlavia_changpassword_submit.setEnabled(true);
    			}
    		}
    	});   	      
    	    // Acts only on ACTION_UP and returns true for every event so the button keeps getting
    	    // the rest of the gesture; the framework skips touch listeners on a disabled view, so
    	    // submitting needs a non-blank confirm field.
    	    lanlavia_changpassword_submit.setOnTouchListener(new View.OnTouchListener() {
    		
    		@Override
    		public boolean onTouch(View v, MotionEvent event) {
    			switch(event.getAction()){
    			case MotionEvent.ACTION_UP:
    				VerificationPass();				
    		        break;
    			default:
    				break;
    			}
    			return true;
    		}
    	});  
     }
     
     //成功修改
     private void ChangeSuccess(){
    	 // The user key is cleared before the dialog appears, so the session key is gone whether
    	 // or not the re-login action is pressed.
    	 app=(AppApplication)getApplication();
    	 app.setUserKey("");
    	 app.setIsLoggedIn();
    	 MyDialog changedeadimage=new MyDialog(Lanlavia__PassWord_ResetActivity.this, "修改成功");
     	 changedeadimage.addItem("修改密码成功，请重新登录!", new MyDialog.OnItemClickListener() {
     			
     			@Override
     			public void OnItemClick() {
     			}
     		});
     	 changedeadimage.ShowDialog();
     	 // The action is attached after ShowDialog; pressing it runs FinishThis on a new thread.
     	 changedeadimage.setActionItem("重新登录", new MyDialog.OnItemClickListener() {
     		
     		@Override
     		public void OnItemClick() {
     		   Thread statisticsThread=new Thread(){
					public void run(){
						super.run();
						FinishThis();
					}
				};
				statisticsThread.start();	
     		}
     	});
     }
     
     /**
      * Checks run in order and only the first failure is shown. Comparing the two fields respects
      * case, so "Abc12345" and "abc12345" do not match, and the value from the first field is
      * the one submitted.
      */
     private void VerificationPass(){
       	 if(lanlavia_xinpass1.getText().toString().trim().equalsIgnoreCase("")){
       		ShowToast("请输入新密码");     		
       	 }else  if(lanlavia_xinpass2.getText().toString().trim().equalsIgnoreCase("")){
             ShowToast("请输入确认密码");       		    		 
       	 }else if(!checkString(lanlavia_xinpass1.getText().toString().trim())){
       		ShowToast("新密码不符合规则");      		     		    		 
       	 }else if(!lanlavia_xinpass1.getText().toString().trim().equals(lanlavia_xinpass2.getText().toString().trim())){
       		ShowToast("确认密码和新密码输入不一致");     		    		 
       	 }else  {
       		// Each press that passes the checks starts its own thread, so repeated presses send
       		// repeated requests.
       		Thread ChangepwThread=new Thread(){
 				public void run(){
 					super.run();
 					submit();
 				}
 			};
 			ChangepwThread.start();
      	 }   
     }
     
     private void submit(){
    	 // The first field is read again on this worker thread, trimmed, at the moment of sending.
    	 String newpass=lanlavia_xinpass1.getText().toString().trim();
    	int result=LanlaviaShoppingUtils.getInstance().ResetChangePassWord(uername, code, newpass);
    	// The returned code becomes msg.what, so only a result of 0 reaches ChangeSuccess.
    	changeResultHeadlear.sendEmptyMessage(result);
     }
     
     private void ShowToast(String ToastText){
    	 Toast passToast=Toast.makeText(Lanlavia__PassWord_ResetActivity.this,ToastText , 1000);
  	     passToast.setGravity(Gravity.CENTER, 0, 0);
  	     passToast.show();
     }
     
     //检验密码的正则表达式
     private boolean checkString(String s){
    	 boolean checkresult=false;
    	 // A value passes when it has 8 to 24 characters, each an ASCII letter, a digit or a
    	 // non-word character, and is neither all digits nor all letters. For example, abcd1234
    	 // and !!!!!!!! pass, while 12345678 and abcdefgh fail. An underscore also fails, since it
    	 // is a word character outside the listed ranges.
    	 checkresult=s.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z\\W]{8,24}$");
    	 return checkresult;
     }
     
     
     public  void FinishThis(){
    		//返回主activity，并传页面跳转标志值
    		Intent resultintent=new  Intent();
    		Bundle bundle=new Bundle();
    		// The caller receives result code 1 with showpage set to 5 in the extras.
    		bundle.putInt("showpage", 5);
    		resultintent.putExtras(bundle);
    		setResult(1,resultintent);
    		finish();
       }
}
