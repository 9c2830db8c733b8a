/*
 * A feedback form that sends the typed text, along with device details, to the server on a
 * background thread. On success the activity sets RESULT_CANCELED and finishes. On failure it
 * posts to showErrorDialogHandler, which checks the network on the main thread and shows a
 * server-error or a network-error dialog.
 */
package lanlavia.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import lanlavia.android.R;
import lanlavia.android.app.utils.NetWorkUtils;
import lanlavia.android.data.UserInfo;
import lanlavia.android.data.feedBack;
import lanlavia.android.data.utils.LanlaviaUtils;

public class feedBackActivity extends Lanlavia_Base_Activity implements View.OnClickListener{
	UserInfo userInfo;
	EditText phoneNumer;
	EditText post;
	EditText advise;
	Button bt;
	feedBack feedback; 
	ImageView iv; 
	@Override
	protected void initPageView() {
		super.initPageView();
		// Sets the layout whose views onCreate looks up.
		this.setContentView(R.layout.feedback);
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// userName from this object becomes the feedback contact on submit.
		userInfo = LanlaviaUtils.getInstance().getUserInfo();
		//返回
		iv = (ImageView)findViewById(R.id.lanlavia_feedBack_backbutton);
		iv.setOnClickListener(this);
		advise = (EditText)findViewById(R.id.advise);
		//提交
		bt = (Button)findViewById(R.id.lanlavia_submit);
		bt.setOnClickListener(this);
		
		
	}
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.lanlavia_feedBack_backbutton://返回
			finish();
			break;
		case R.id.lanlavia_submit://提交

			// A new feedBack object is built on each press, so pressing twice sends two separate
			// submissions.
			feedback = new feedBack();
	        //添加意见内容
	        feedback.setContent(advise.getText().toString());
	        //添加联系方式
	        feedback.setContact(userInfo.userName);
	        //获取手机型号
	        feedback.setMobileVersion(Build.MODEL);
	        //获取品牌
	        feedback.setMobileBrand(Build.BRAND);
	        //获取版本号
	        feedback.setSystemVersion(Build.VERSION.RELEASE);
	        Thread thread = new Thread(){
	        	  @Override
	        	  public void run(){
	        	  super.run();
	  	        // feed_back runs on this worker thread; a true result sets RESULT_CANCELED and
	  	        // finishes the activity from here.
	  	        if(LanlaviaUtils.getInstance().feed_back(feedback)){
	  	        	feedBackActivity.this.setResult(Activity.RESULT_CANCELED );
	  	        	feedBackActivity.this.finish();
	  	      }else{
	  	    		//没有从服务器上获取到数据.显示一个提示框
	  	    		showErrorDialogHandler.sendEmptyMessage(0);
	  	      }	        	  	  
	        }
	        };
	        thread.start();
			break;
		default:
			break;
		}
	}	
	/**
	 * Created on the main thread, so the dialogs are built there even though the failure is found
	 * on the worker thread.
	 */
	Handler showErrorDialogHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
	        NetWorkUtils nwu = new NetWorkUtils(feedBackActivity.this);
	        // A connected network means the request reached no usable reply, so the server message
	        // is shown; no connection shows the network message.
	        if(nwu.getNetWorkStatus())
	        {
	        	//服务器错误
	        	new AlertDialog.Builder(feedBackActivity.this)
	            .setTitle(feedBackActivity.this.getResources().getString(R.string.error))
	            .setMessage(feedBackActivity.this.getResources().getString(R.string.server_errormessage))
	            .show();
	        }else
	        {
	        	new AlertDialog.Builder(feedBackActivity.this)
	            .setTitle(feedBackActivity.this.getResources().getString(R.string.error))
	            .setMessage(feedBackActivity.this.getResources().getString(R.string.net_errormessage))
	            .show();
	        }
		}
	};
}
