/*
 * Wraps the system ConnectivityManager, fetched once at construction, to report whether an active
 * network is available and what type it is. It returns false or -1 when the manager or the active
 * network info is null.
 */
package lanlavia.android.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 *
 * 网络判断工具类
 */
public class NetWorkUtils {	
	
	Context c;
	ConnectivityManager connect;
	
	public NetWorkUtils(Context context){
		
		this.c= context;
		this.connect = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	/**
	 * <li>方法名：getNetWorkStatus
	 * <li>@return 返回类型：boolean
	 * <li>说明：网络状态获取 
	 */
	public boolean getNetWorkStatus() {
		boolean netstatus = false;
		if (connect != null) {

			NetworkInfo mNetworkInfo = connect.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				// isAvailable reports whether the network can be used, not that a connection is
				// already established.
				netstatus = mNetworkInfo.isAvailable();

			}

		}
		return netstatus;
	}

	/**
	 * <li>方法名：getNewWorkType
	 * <li>@return 返回类型：int
	 * <li>说明：获取网络类型
	 */
	public int getNewWorkType() {
		int netType = -1;
		if (connect != null) {

			NetworkInfo mNetworkInfo = connect.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				// The value is a ConnectivityManager TYPE_ constant such as TYPE_WIFI; -1 is kept
				// when there is no active network.
				netType = mNetworkInfo.getType();

			}
		}
		return netType;
	}
	
	
	

}
