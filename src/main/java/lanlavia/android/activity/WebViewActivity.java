/*
 * Shows a web page in a JavaScript-enabled WebView and turns clicks on custom-scheme links into
 * in-app screens. onCreate builds the view and a progress dialog, then startService either binds
 * PushDownloadService or asks mHandler to load the local page at once. The service gets mHandler
 * after binding and reports back through it: what 1 shows a download-failure toast and what 2
 * loads the unzipped page from AppGlobal's path. Both cases first dismiss the progress dialog.
 * Category links are resolved on a background thread that stores the match in child and hands off
 * to startClassHandler, which opens the item list on the main thread.
 */
package lanlavia.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.app.utils.PushUtil;
import lanlavia.android.data.ChildSort;
import lanlavia.android.data.Sort;
import lanlavia.android.data.utils.LanlaviaUtils;

import obsaLio.PushDownloadService;

import java.util.ArrayList;

public class WebViewActivity extends Activity implements ServiceConnection{
	
	private WebView mWebView;
	/**
	 * Set in onServiceConnected and not read anywhere in this class.
	 */
	private PushDownloadService.DownloadBinder binder;
	private Service mService;
	AppApplication app;
	/** 分类信息 **/
	private ChildSort child;
	private ProgressDialog progressDialog;
	/**
	 * Called through mHandler (what 1), so the toast is made on the main thread.
	 */
	public void shotDownloadFailInfo()
    {
    	Toast.makeText(this, "下载失败，没有网络或sd卡不可用", Toast.LENGTH_LONG).show();
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (AppApplication) this.getApplication();
		// Called before the UI is built, so the login check in the shake-link branch uses the
		// state as refreshed here.
		app.setIsLoggedIn();
		initUI();
		startService();
	}
	void initUI()
	{


		mWebView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,  LinearLayout.LayoutParams.FILL_PARENT);
        WebSettings webSettings = mWebView.getSettings(); 
        webSettings.setJavaScriptEnabled(true); 
        mWebView.setWebChromeClient(new WebChromeClient());
        WebViewClient wvc=new WebViewClient(){

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the URL itself; only URLs that
				// match none of the branches fall through to false and load normally.
				boolean result = true;
				// Both scheme and id are lower-cased, e.g. "lanlaviaClass:AB12" gives "ab12", so only
				// lower-case childSortId values can match at the equals check.
				if(url.toLowerCase().startsWith("handuclass:"))
				{
					// The whole URL is lower-cased and every occurrence of the prefix is removed
					// before trimming, so the prefix followed by " Ab12 " yields "ab12".
					final String sortId = url.toLowerCase().replace("handuclass:", "").trim();
					// The sort list is fetched on this thread rather than in the callback, which
					// runs on the main thread.
					Thread classThread = new Thread(){

						@Override
						public void run() {
							super.run();
							/** 全部分类数据 **/
							ArrayList<Sort> list = LanlaviaUtils.getInstance().getSortList(0);
							if(list != null && list.size() > 0){
		        	        	for(int i = 0; i < list.size(); i ++){
		        	        		ArrayList<ChildSort> children = list.get(i).children;
		        	        		if(children != null && children.size() > 0)
		        	        		{
		        	        			for(int j = 0; j < children.size(); j ++)
		        	        			{
		        	        				// break ends only the inner loop; the outer loop goes
		        	        				// on over the remaining sorts, so a later match would
		        	        				// replace child and send another message.
		        	        				if(children.get(j).childSortId .equals( sortId))
		        	        				{
		        	        					child = children.get(j);
		        	        					// The screen is started from the main thread through
		        	        					// this handler, not from the worker thread.
		        	        					startClassHandler.sendEmptyMessage(0);
		        	        					break;
		        	        				}
		        	        			}
		        	        		}
		        	        	}
		        	        }
						}
						
					};
					classThread.start();
				}else if(url.toLowerCase().startsWith("handuactivity:"))
				{
					// Lower-cased and trimmed like the other IDs, then passed as the topicId
					// extra.
					String activityId = url.toLowerCase().replace("handuactivity:", "").trim();
					Intent intent = new Intent();
					intent.putExtra("topicId", activityId);
					intent.setClass(WebViewActivity.this, LanlaviaTopicActivity.class);
					WebViewActivity.this.startActivity(intent);
				}else if(url.toLowerCase().startsWith("handudetail:"))
				{
					String goodsId = url.toLowerCase().replace("handudetail:", "").trim();
					Intent intent = new Intent();
					intent.setClass(WebViewActivity.this, Lanlavia_Commodity_DisplayActivity.class);
					intent.putExtra("goodsId",goodsId);
					WebViewActivity.this.startActivity(intent);
				}else if(url.toLowerCase().contains("handurock"))
				{
					if(app.isLoggedIn)
					{
						Intent intent = new Intent();
						intent.setClass(WebViewActivity.this, ShockMeActivity.class);
						WebViewActivity.this.startActivity(intent);
					}else
					{
						// A user who is not logged in goes to login with target "shock" instead.
						Intent intent = new Intent();
						intent.setClass(WebViewActivity.this, Lanlavia_Login_Activity.class);
						Bundle bd = new Bundle();
						bd.putString("target","shock");
						intent.putExtras(bd);
						WebViewActivity.this.startActivity(intent);
					}
				}
				else
				{
					result = false;
				}
				return result;
			}
        };
        mWebView.setWebViewClient(wvc);
        addContentView(mWebView, params);
       
	 	// Shown before any page loads and dismissed only by mHandler; setCancelable lets the back
	 	// key close it earlier.
	 	progressDialog = ProgressDialog.show(this,
	 			"请稍后","下载中");  
	 
	 	progressDialog.setCancelable(true);
        
	}
	public void startService() {
        // When the check fails, the page must come from the download service; otherwise it is
        // loaded at once.
        if(!PushUtil.checkEnvironment())
        {
        	Intent intent = new Intent().setClass(this,
        			PushDownloadService.class);
        	// BIND_AUTO_CREATE creates the service if needed; the page loads only after the
        	// service reports what 2 through mHandler.
        	bindService(intent, this, Context.BIND_AUTO_CREATE);
        }else
        {
        	//直接加载本地网页
        	mHandler.sendEmptyMessage(2);
        }
	}
	/**
	 * Runs on the main thread and reads child, which the lookup thread set just before sending the
	 * message.
	 */
	private Handler startClassHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
            Bundle bd = new Bundle();
                bd.putString("action", "sort");
                bd.putSerializable("child", child);
                intent.setClass(WebViewActivity.this, LanlaviaItemListActivity.class);
                intent.putExtras(bd);

                WebViewActivity.this.startActivity(intent);
		}
		
	};
	public void loadWebPage(){

		// Loads the unzipped entry page from local storage through a file URL; the WebView client
		// above still intercepts its custom-scheme links.
		mWebView.loadUrl("file://" + AppGlobal.WEBPAG_UNZIP_ENTENCE_PATH);
	}
	public void downloadFail()
	{
	}
	 /**
	  * Every message dismisses the progress dialog first, even what values that no case handles.
	  */
	 private Handler mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// 屏蔽进度提示
				if (progressDialog != null) {
					progressDialog.dismiss();
				}

				switch (msg.what) {
				case 1:
					shotDownloadFailInfo();
					break;
				case 2:
					loadWebPage();
					break;
				}
				// Returning false also lets the handler's own handleMessage run, which does
				// nothing here.
				return false;
			}
		});
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		try
		{
		binder = (PushDownloadService.DownloadBinder) service;
		// Passing mHandler lets the service post what 1 or what 2 back to this screen.
		mService = ((PushDownloadService.DownloadBinder)service).getService(mHandler);
		// 只绑定不会执行 onStartCommand，下载不会开始：交给服务 mHandler 之后再启动它
		startService(new Intent(this, PushDownloadService.class));
		}catch (Exception e) {
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		
	}
	
	
	
}
