/*
 * Fetches a pending push message from the shop server, turns it into an Android notification, and
 * keeps the download-related ids in the app's private SharedPreferences. A singleton holds the
 * context set by initContext; checkPushState reads the server and returns a PushInfo, and
 * pushInfoHandler passes that to makeIntent and posts the notification. Push type 2 runs
 * differently: makeIntent starts a worker thread and returns null, and the worker hands its match
 * to startClassHandler, which posts the notification through pushNotification. The id getters and
 * setters share one preference file, and checkEnvironment compares those ids.
 */
package lanlavia.android.app.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import lanlavia.android.R;
import lanlavia.android.activity.LanlaviaItemListActivity;
import lanlavia.android.activity.LanlaviaTopicActivity;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.activity.Lanlavia_Login_Activity;
import lanlavia.android.activity.ShockMeActivity;
import lanlavia.android.data.ChildSort;
import lanlavia.android.data.PushInfo;
import lanlavia.android.data.Sort;
import lanlavia.android.data.utils.FileUtil;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.LanlaviaUtils2;

import obsaLio.PushDownloadService;

import java.util.ArrayList;

import org.json.JSONObject;

public class PushUtil {
	static PushUtil instance;
	Context mContext;
	/**
	 * Set by initContext and read in makeIntent's type 4 branch, so initContext must run before a
	 * type 4 push is handled.
	 */
	static AppApplication app;
	static LanlaviaUtils2 lanlaviaService;
	/**
	 * Written by the type 2 worker thread and read later by startClassHandler on the handler's
	 * thread; each new match overwrites it.
	 */
	private ChildSort child;
	NotificationManager manager;
	
	/**
	 * The user key, or "0" when none is stored, is appended directly after "Key=".
	 */
	public static String URL_PUSHCHECK ="https://api.shop.example/api.php?method=push&func=push_send&Key=";
	/**
	 * With the non-short-circuit "|", both operands are evaluated; if either field is null, both
	 * are replaced, and the new instance has no context until initContext runs again.
	 */
	public synchronized static PushUtil getInstance(){
		if (instance==null | lanlaviaService==null) {
			instance = new PushUtil();			
			lanlaviaService = new LanlaviaUtils2();
		}
		return instance;
	}
	/**
	 * Besides storing the context, this refreshes the login flag on the application object that
	 * makeIntent checks for type 4.
	 */
	public static void initContext(Context context) {
		app = (AppApplication)context.getApplicationContext();
		app.setIsLoggedIn();
		getInstance().mContext = context;
	}
	
	private PushUtil() {
		
	}
	
	/**
	 * check push state by network
	 * 
	 * @return PushInfo type,title,attench
	 * */
	public PushInfo checkPushState(){
		PushInfo info = new PushInfo();
		try {
			SharedPreferences sp = mContext.getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			// An empty stored key becomes "0" so the request still carries a Key value.
			String token = sp.getString("key", "");
			token = token.equals("")?	"0" : token;
			// If getData yields null or the response is malformed, the exception is swallowed and
			// info is returned as constructed, without the fields below.
			JSONObject json = lanlaviaService.getData(URL_PUSHCHECK+token);
			int type = json.optInt("Type");
			info.Type = type;
			if(type!=0){
				info.ID = json.optInt("ID");
				info.Title = json.optString("Title");
				info.Attench = json.optString("Attench");				
				// Strips every backslash from the attachment, so "a\b\c" becomes "abc".
				info.Attench = info.Attench.replace("\\", "");
			}
		} catch (Exception e) {
		}
		return info;
	}
	
	/**
	 * @param push
	 * PushInfo Type
	 * */
	Intent makeIntent(final PushInfo push){
		// The returned intent depends on push.Type, and its extras tell the target screen that it
		// came from a push.
		Intent i = new Intent();
		switch (push.Type) {
		case 1://link
			i = new Intent();
			i.setClass(mContext, LanlaviaTopicActivity.class);
			i.putExtra("httpurl", push.Attench);
			i.putExtra("isFromPush", true);
			break;
		case 2://one classification goods
			// The sort list is loaded off the calling thread; a matching child sort id is handed
			// to startClassHandler, which builds and posts the notification itself.
			Thread th = new Thread(){
				@Override
				public void run() {
					super.run();
					ArrayList<Sort> list = LanlaviaUtils.getInstance().getSortList(0);
						if (list!=null&&list.size()>0) {
							for (int i = 0; i < list.size(); i++) {
								ArrayList<ChildSort> sortlist = list.get(i).children;
								if (sortlist!=null&&sortlist.size()>0) {
									for (int j = 0; j < sortlist.size(); j++) {
										if (sortlist.get(j).childSortId.equals(push.Attench)) {
											child=sortlist.get(j);
											Message msg = new Message();
											msg.obj = push;
											startClassHandler.sendMessage(msg);
											// This break ends only the inner loop, and the outer
											// loop keeps scanning the remaining sorts.
											break;
										}
									}									
								}
							}
						}
				}
			};
			th.start();
			// A null return tells pushInfoHandler to post nothing, because the handler posts this
			// push's notification instead.
			i = null;
			break;
		case 3://single good
			i = new Intent();
			i.setClass(mContext, Lanlavia_Commodity_DisplayActivity.class);
			i.putExtra("goodsId", push.Attench);
			i.putExtra("isFromPush", true);
			break;
		case 4://lucky draw
			
			if (app.isLoggedIn) {
				i = new Intent(mContext, ShockMeActivity.class);
				i.putExtra("isFromPush", true);
			} else {
				i = new Intent();
				i.setClass(mContext, Lanlavia_Login_Activity.class);
				// mContext 是广播接收者或服务的上下文，只能在新的任务中打开界面
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The login screen opens at once, and this same intent is still returned, so
				// pushInfoHandler also posts a notification that opens the login screen.
				mContext.startActivity(i);
			}
			break;
		case 5:
			//topic
			i = new Intent();
			i.setClass(mContext, LanlaviaTopicActivity.class);
			i.putExtra("topicId", push.Attench);
			i.putExtra("isFromPush", true);
			break;
		// Unknown types return the empty Intent created above, not null, so pushInfoHandler still
		// posts a notification.
		default:
			break;
		}
		return i;
	}
	
	/**
	 * A Handler made with no Looper binds to the thread that constructs PushUtil, so that thread
	 * must have a Looper, and handleMessage runs there.
	 */
	private Handler startClassHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {			
			Intent i = new Intent();
			i.putExtra("isFromPush", true);
			Bundle bd = new Bundle();
			bd.putString("action", "sort");
			// Reads the shared field the worker set just before sending the message.
			bd.putSerializable("child", child);			
			i.setClass(mContext, LanlaviaItemListActivity.class);
			i.putExtras(bd);
			pushNotification(i,(PushInfo)msg.obj);
		}
	};
	
	/**
	 * Uses notification id 1 after cancelAll, so a new push replaces any earlier one from this
	 * app.
	 */
	public void pushInfoHandler(final PushInfo push){
		manager =(NotificationManager)mContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = new Notification();
        note.icon = R.drawable.ic_launcher;
        note.flags|=Notification.FLAG_AUTO_CANCEL;
        note.defaults=Notification.DEFAULT_SOUND;
        note.tickerText="您收到了来自示例商城的推送信息";
        note.audioStreamType=-1;
        // For type 4 without login, this call has already started the login activity before the
        // notification is built.
        Intent intent =makeIntent(push);
        if(null != intent){
        	// NEW_TASK is required because mContext may not be an activity.
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	// FLAG_ONE_SHOT fires once; FLAG_UPDATE_CURRENT gives the shared request code 0 this push's extras.
        	PendingIntent pt=PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        	note.setLatestEventInfo(mContext.getApplicationContext(), "来自示例商城的信息：",push.Title, pt);
        	manager.cancelAll();
        	manager.notify(1,note);
        }
	}
	
	/**
	 * shows the push notification for the given intent
	 * @param intent
	 * required
	 * @param push
	 * required, supplies the title
	 * */
	public void pushNotification(final Intent intent,PushInfo push){
		// Marks shown id 2 before posting, which affects the id comparison in checkEnvironment.
		setShownId(2);
		NotificationManager manager =(NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification not = new Notification();		
        not.icon  =R.drawable.ic_launcher;      
        not.tickerText="您收到了来自示例商城的推送信息"; 
        not.defaults=Notification.DEFAULT_SOUND;
        not.audioStreamType=-1;
        if(intent!=null){
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
        	PendingIntent pt=PendingIntent.getActivity(mContext, 0, intent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        	not.flags=Notification.FLAG_AUTO_CANCEL; 
        	not.setLatestEventInfo(mContext, "来自示例商城的信息：",push.Title, pt);        	 
        	// Same id and cancelAll as pushInfoHandler, so both paths leave at most one push
        	// notification showing.
        	manager.cancelAll();
            manager.notify(1, not); 
        }
	}
	
	/**
	 * set push url for pushDownLoadService
	 * @see PushDownloadService
	 * */
	public void setPushUrl(String url){
		SharedPreferences sp = mContext.getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously, so a service started right after can read the value.
		sp.edit().putString(AppGlobal.SHARED_PREFERENCES_PUSH_URL, url).commit();
		
	}
	void setShownId(int id){
		SharedPreferences sp = mContext.getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		sp.edit().putInt(AppGlobal.SHARED_PREFERENCES_SHOWNID, id).commit();
	}
	/**
	 * get push url for PushDownLoadService
	 * @see PushDownloadService
	 * */
	public String getPushUrl() {
		SharedPreferences sp = mContext.getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Returns null when no push url has been stored.
		return sp.getString(AppGlobal.SHARED_PREFERENCES_PUSH_URL, null);
	}
	/**
	 * return the id of the webpage file that is shown
	 * */
	public int getShownId(){
		SharedPreferences sp = mContext.getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(AppGlobal.SHARED_PREFERENCES_SHOWNID, 0);
	}
	/**
	 * get id of the request which zipped 
	 * @see PushDownloadService 
	 * */
	public int getZipId() {
		SharedPreferences sp = mContext.getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(AppGlobal.SHARED_PREFERENCES_ZIPID, 0);
	}
	/**
	 * @see PushDownloadService
	 * */
	public void setZipId(int id) {
		SharedPreferences sp = mContext.getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		sp.edit().putInt(AppGlobal.SHARED_PREFERENCES_ZIPID, id).commit();
	}
	
	/**
	 * @see PushDownloadService
	 * */
	public int getUnZipFolderId() {
		SharedPreferences sp = mContext.getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(AppGlobal.SHARED_PREFERENCES_UNZIPID, 0);
	}
	/**
	 * @see PushDownloadService
	 * */
	public void setUnZipFolderId(int id) {
		SharedPreferences sp = mContext.getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		sp.edit().putInt(AppGlobal.SHARED_PREFERENCES_UNZIPID, id).commit();
	}
	
	/**
	 * The attachment is saved as the push url before the service starts, so getPushUrl returns it
	 * from then on.
	 */
	void startDownloadService(final PushInfo push){
		setPushUrl(push.Attench);
		Intent mi = new Intent(mContext,PushDownloadService.class);
		mContext.startService(mi);
	}
	
	/**
	 * check download was completed
	 * */
	public static boolean checkEnvironment(){
		// Each getter reads preferences with a default of 0, so on a fresh install all three ids
		// match and the result depends only on index.html existing; zip 3, unzip 3, shown 2 gives
		// false.
		return getInstance().getZipId()==getInstance().getUnZipFolderId()		
				&& getInstance().getZipId()==getInstance().getShownId()
				&& FileUtil.isFileExist("index.html", AppGlobal.WEBPAG_UNZIP_PATH);
	}
}
