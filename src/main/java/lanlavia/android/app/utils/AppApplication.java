/*
 * Holds process-wide state: login status derived from a key stored in SharedPreferences, the list
 * display mode, and per-page first-show flags. onCreate publishes the instance to
 * Lanlavia_Main_Basepage and AppOverallData and computes the login state. setIsLoggedIn copies the
 * key into both utils singletons and AppGlobal, so every request helper works with the same key.
 */
package lanlavia.android.app.utils;

import android.app.Application;
import android.content.SharedPreferences;

import lanlavia.android.activity.Lanlavia_Main_Basepage;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.UserInfo;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;

/**
 * 应用程序：保存登录的 key、显示模式和各页面的首次显示标志（SharedPreferences "moboapp_info"）
 */
public class AppApplication extends Application {

	/**
	 * Derived from the stored key. setLoggedIn can override it without touching the key, and the
	 * next setIsLoggedIn recomputes it.
	 */
	public boolean isLoggedIn = false;
	public UserInfo userinfo;

	@Override
	public void onCreate() {
		super.onCreate();
		Lanlavia_Main_Basepage.app = this;
		AppOverallData.app = this;
		setIsLoggedIn();
	}

	private SharedPreferences getPreferences() {
		return getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, MODE_PRIVATE);
	}

	/** 保存 key（""：退出登录），各个接口请求都带上它 */
	public void setUserKey(String key) {
		// null is stored as "", which setIsLoggedIn treats as logged out. commit writes
		// synchronously, so the recompute right after reads the new value.
		getPreferences().edit().putString("key", key == null ? "" : key).commit();
		setIsLoggedIn();
	}

	public String getUserKey() {
		return getPreferences().getString("key", "");
	}

	/** 按保存的 key 重新计算登录状态 */
	public void setIsLoggedIn() {
		String key = getUserKey();
		LanlaviaUtils.getInstance().key = key;
		LanlaviaShoppingUtils.getInstance().key = key;
		AppGlobal.USER_KEY = key;
		isLoggedIn = !key.equals("");
	}

	public void setLoggedIn(boolean loggedIn) {
		isLoggedIn = loggedIn;
	}

	/** 商品列表的显示模式 0：正常 1：宫格 2：图片 */
	public int flag() {
		return getPreferences().getInt("flag", 0);
	}

	public void setFlags(int flag) {
		getPreferences().edit().putInt("flag", flag).commit();
	}

	/** "0"：该页面的引导图还没有显示过 */
	public String getPageFristShow(String page) {
		// Keys are the page name prefixed with first_, and the value stays "0" until
		// setPageFristShow writes "1".
		return getPreferences().getString("first_" + page, "0");
	}

	public void setPageFristShow(String page) {
		getPreferences().edit().putString("first_" + page, "1").commit();
	}

	/** 记住最近登录的用户名 */
	public void getUernameShow(String userName) {
		// Writes, not reads, the given name under the key username.
		getPreferences().edit().putString("username", userName).commit();
	}
}
