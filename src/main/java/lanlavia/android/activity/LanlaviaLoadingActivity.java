/*
 * Splash screen shown full screen with a bundled welcome image. It initialises JPush, stores the
 * install channel in AppGlobal.Channel and sets push tags. A background thread reads a cached
 * "loadingImage" bitmap and posts 1 (found) or -1 (missing) to getLoadingIamgeHandler. On the main
 * thread, the handler shows the cached image if there is one, then starts a thread that downloads
 * a fresh image and saves it under the same key for the next launch. It then routes to the guide
 * at once on first launch, or to the main activity after two seconds otherwise.
 */
package lanlavia.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.app.utils.Util;
import lanlavia.android.cache.ImageFileCache;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.views.MydpImageView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 等待页面
 */
public class LanlaviaLoadingActivity extends Activity {

	// 上下文
	private Context context;
	private Bitmap loadingImage;
	private ImageFileCache ImageFileCache;
	private Util iamgeutil;
    private static final String tag = LanlaviaLoadingActivity.class.getSimpleName();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key, including back, so the splash cannot be left before routing happens.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 去除标题栏 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 去除状态栏
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		context = this;
		ContextImage = new MydpImageView(this, 640, 1136, R.drawable.welcome_lanlavia,
				"等待页面");
		setContentView(ContextImage);
		// 激活极光推送
		JPushInterface.init(getApplicationContext());
		/**设置渠道号**/
		AppGlobal.Channel = getChannelName(this);
		Set<String> tagss = new HashSet<String>();
		tagss.add("");
		JPushInterface.setTags(getApplicationContext(), tagss, new TagAliasCallback() {
			@Override
			public void gotResult(int i, String s, Set<String> set) {
				
			}
		});
		
		//初始化图片缓存工具类
		ImageFileCache = new ImageFileCache(context);
		iamgeutil = Util.getInstance(context);
		Thread getloadingIamgeThread = new Thread(){
			@Override
			public void run() {
				super.run();
				// Runs off the main thread; loadingImage is a field shared with the handler and
				// the download thread.
				loadingImage = ImageFileCache.getImagee("loadingImage");
				if(loadingImage!=null){
					getLoadingIamgeHandler.sendEmptyMessage(1);	
				}else{
					getLoadingIamgeHandler.sendEmptyMessage(-1);
				}
			}
		};
		getloadingIamgeThread.start();
	}

	/**
	 * Halves the value and rounds to the nearest integer, e.g. 101 gives (int)(50.5 + 0.5) = 51.
	 */
	public static int px2dip(float pxValue) {
		return (int)(pxValue / 2 + 0.5);
	}


	/**
	 * Created during construction on the main thread, so handleMessage runs on the main looper
	 * where the image view can be changed.
	 */
	private Handler getLoadingIamgeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// On -1 the bundled welcome image stays, but the code below still schedules routing,
			// so a missing cache never blocks startup.
			if (msg.what == 1) {					
				ContextImage.mImage.setImageBitmap(loadingImage);	
			}
			//定时跳转页面
            task=new TimerTask() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(LanlaviaLoadingActivity.this, Lanlavia_Main_Activity.class);
                    intent.putExtra("showpage", 1);
                    startActivity(intent);
                    finish();
                    timer.cancel();
                }
            };
            
            //首次启动跳转导航页
    		zipfinishedHandler=new Handler(){
    			@Override
	    		public void handleMessage(Message msg) {
	    			super.handleMessage(msg);
	    			Intent intent = new Intent();
	    		  	intent.setClass(LanlaviaLoadingActivity.this,LanlaviaGuideActivity.class);
	    		  	startActivity(intent);
	    		    finish();
				}	
    		};
    		AppOverallData.setContext(context);
    		
		
    		//首次启动的时候，去服务器下载图片到本地，之后每次启动开启子线程进行下载，不影响主程序运行
    		Thread downloadThread = new Thread(){
    			public void run() {
    				super.run();
    				loadingImage = iamgeutil.getBitMap(LOADING_IMAGE_URL);
    				ImageFileCache.saveLoadingBitmapp(loadingImage, "loadingImage");
    			}
    		};
    		downloadThread.start();
    		
    		//判断是否是首次启动
    		boolean isFirstTime = context.getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME,Context.MODE_PRIVATE).getBoolean("isFirst", true);
    		
    		//跳转页面
    		if (isFirstTime) {
    			zipfinishedHandler.sendEmptyMessage(1);
    		}else{
    			timer=new Timer();
    			// Non-first launches wait 2000 ms on the splash before the task opens the main
    			// activity.
    			timer.schedule(task, 2000);
    		}
		}
	};


	/**
	 * Returns the external storage root path when the storage state equals MEDIA_MOUNTED.
	 */
	private String getSDAppPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录

		}
		return sdDir.toString();
	}

	/** 启动图片的地址 */
	public static String LOADING_IMAGE_URL = "http://api.shop.example/admin/upload/dynamicImg.jpg";

	// 定时
	TimerTask task;
	Timer timer;
	private MydpImageView ContextImage;

	Handler zipfinishedHandler;
	File lanlaviaDirectory;
	File indexHtmlDirectory;

	@Override
	protected void onResume() {
		// JPush session tracking is paired with onPause below.
		JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}
	/**
	 * Reads the "InstallChannel" meta-data string from the application entry; returns null for a
	 * null activity, missing meta-data, a missing key or a NameNotFoundException.
	 */
	public static String getChannelName(Activity ctx) {
	    if (ctx == null) {
	        return null;
	    }
	    String channelName = null;
	    try {
	        PackageManager packageManager = ctx.getPackageManager();
	        if (packageManager != null) {
	            //注意此处为ApplicationInfo 而不是 ActivityInfo,因为渠道的meta-data是在application标签中，而不是某activity标签中，所以用ApplicationInfo
	            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
	            if (applicationInfo != null) {
	                if (applicationInfo.metaData != null) {
	                    channelName = applicationInfo.metaData.getString("InstallChannel");
	                }
	            }
	        }
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
	    return channelName;
	}
}
