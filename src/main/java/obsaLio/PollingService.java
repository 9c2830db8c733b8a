/*
 * A background service that runs a worker thread each time it is started. The thread checks login
 * and network state, fetches pending delivery orders for the user's key from a JSON endpoint, and
 * posts one status-bar notification per order. A single Notification object is prepared in
 * onCreate and reused for every post; only its timestamp and event info change between orders.
 * Tapping a notification opens the delivery detail screen for that order. The service returns no
 * binder, so it can be started but not bound.
 */
package obsaLio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import lanlavia.android.R;
import lanlavia.android.activity.LanlaviaDeliverDetailActivity;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.app.utils.NetWorkUtils;
import lanlavia.android.data.utils.LanlaviaUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PollingService extends Service {
	
	public static final String ACTION = "obsaLio.PollingService";
	private NotificationManager mManager;
	private Notification mNotification;
	AppApplication app ;
	public static String URL_PUSHWLCHECK = "https://api.shop.example/api.php?method=push&func=express_push&Key=";
	Context mContext;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		this.initNotifiManager();
		app = (AppApplication)getApplication();
	}
	@Override
	public void onStart(Intent intent, int startId) {
		// A new thread is created for every start request, so overlapping starts can poll
		// concurrently.
		new PollingThread().start();
		
	}
	
	class PollingThread extends Thread{
		@Override
		public void run() {
			app.setIsLoggedIn();
			if(app.isLoggedIn){
				NetWorkUtils netWorkUtils = new NetWorkUtils(PollingService.this);
				if(netWorkUtils.getNetWorkStatus()){
					StringBuilder sb = new StringBuilder();
					String userKey = app.getUserKey();
					sb.append(URL_PUSHWLCHECK);
					// An empty key is replaced by "0" so the query always ends with a value.
					if(userKey.equals("")){
						userKey = "0";
					}
					sb.append(userKey);
					JSONObject responseObject = doGet(sb.toString());
					if(responseObject != null){
						// 对 JSONObject数据进行解析,得到需要的
						JSONArray itemArray = responseObject.optJSONArray("orderList");
						String order ;
						String orderPrice;
						// A missing or non-array orderList is skipped. An entry lacking OrderSn or
						// OrderPrice is logged, and the loop moves on to the next entry.
						for(int i=0; itemArray != null && i<itemArray.length(); i++){
							try {
								order = itemArray.getJSONObject(i).getString("OrderSn");
								orderPrice = itemArray.getJSONObject(i).getString("OrderPrice");
								showNotification(order,orderPrice);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
					
				}
			}
		}
	}
	
	private void initNotifiManager(){
		mManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.ic_launcher;
		mNotification = new Notification();
		mNotification.icon = icon;
		mNotification.tickerText = "";  //appearing in status bar
		// The |= adds the default sound while keeping any other default bits already set.
		mNotification.defaults |= Notification.DEFAULT_SOUND; // audio default
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
	}
	
	private void showNotification(String order, String orderPrice){
		mNotification.when = System.currentTimeMillis();
		Intent intent = makeIntent(order, orderPrice);
		// The notification id and the PendingIntent request code both come from the order number's
		// hash. A repeat of the same order therefore replaces its earlier notification, while
		// FLAG_CANCEL_CURRENT makes the intent carry the current orderId.
		int notifyId = order == null ? 0 : order.hashCode();
		PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		mNotification.setLatestEventInfo(this, getResources().getString(R.string.app_name), "您有一个物流推送消息!", pendingIntent);
		mManager.notify(notifyId, mNotification);
	}
	private Intent makeIntent(String order, String orderPrice){
		Intent intent = new Intent();
		Bundle bd = new Bundle();
		bd.putString("orderId", order);
		intent.putExtras(bd);
		intent.setClass(this, LanlaviaDeliverDetailActivity.class);
		return intent;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Service:onDestroy");
	}
	
	static LanlaviaUtils lanlaviaService;
	public static JSONObject doGet(String url){
		
		JSONObject jsonObject = null;
		DefaultHttpClient httpClient = null;
		try {
			HttpGet request = null;
			HttpResponse response = null;
			httpClient = new DefaultHttpClient();
			request = new HttpGet(url);

			response = httpClient.execute(request);
			// Any failure, from the network to a non-JSON body, is swallowed and leaves the result
			// null; the finally block shuts down the client's connections either way.
			String result = EntityUtils.toString(response.getEntity());
			jsonObject = new JSONObject(result);
		} catch (Exception e) {
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		
		return jsonObject;
	}
	
}
