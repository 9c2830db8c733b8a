/*
 * A service that downloads a pushed web package zip and unpacks it into a fixed folder. It then
 * stops itself and reports success or failure to a Handler that a bound client supplies through
 * DownloadBinder.getService. The URL and package id are read once in onCreate.
 */
package obsaLio;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.app.utils.NetUtil;
import lanlavia.android.app.utils.NetWorkUtils;
import lanlavia.android.app.utils.PushUtil;
import lanlavia.android.data.utils.FileUtil;
import lanlavia.android.data.utils.ZipUtil;

public class PushDownloadService extends Service {
	
	Handler mHandler;
	int push_id;
	String push_url = "";
	Thread downloadThread;
	@Override
	public IBinder onBind(Intent intent) {
		IBinder result = new DownloadBinder();
		return result;
	}
	@Override
	public void onCreate() {
		PushUtil.initContext(this);
		push_url = PushUtil.getInstance().getPushUrl();
		push_id = PushUtil.getInstance().getShownId();
		super.onCreate();
	}
	

	
	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only the first start command acts; later ones do nothing while the thread exists. When
		// checkEnvironment returns true, the download is skipped and success is reported at once.
		if(downloadThread == null){
			if(PushUtil.checkEnvironment()){
				onDwonloadFinish(true);
			}else{
				startDownloadThread();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
	public void startDownloadThread(){
		// Nothing starts unless the reported network type is 1, and in that case no result message
		// is sent.
		if(new NetWorkUtils(this).getNewWorkType() == 1){
			downloadThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try{
						FileUtil.delFiles(AppGlobal.WEBPAG_UNZIP_PATH);
						FileUtil.makeDirPlus(AppGlobal.WEBPAG_UNZIP_PATH);
						NetUtil.downloadFile(push_url, AppGlobal.WEBPAG_ZIP_PATH);
						// Each id is recorded only after its step succeeds, so a failed unzip
						// leaves the zip id set but not the folder id.
						PushUtil.getInstance().setZipId(push_id);
						new ZipUtil().unZip(AppGlobal.WEBPAG_ZIP_PATH, AppGlobal.WEBPAG_UNZIP_PATH);
						PushUtil.getInstance().setUnZipFolderId(push_id);
						onDwonloadFinish(true);
					}catch(Exception e){
						e.printStackTrace();
						onDwonloadFinish(false);
					}
				}
			});
			downloadThread.start();
		}
		
	}

	public void onDwonloadFinish(boolean result){
		this.stopService(new Intent(this,PushDownloadService.class));
		if(mHandler != null){
		Message msg = mHandler.obtainMessage();
		// The message's what is 2 on success and 1 on failure; with no bound Handler the result is
		// dropped.
		msg.what = result ? 2 : 1;
		mHandler.sendMessage(msg);
		}
	}
	
	
	
	public class DownloadBinder extends Binder{
		public PushDownloadService getService(Handler pHandler){
			mHandler = pHandler;
			return PushDownloadService.this;
		}
	}
}
