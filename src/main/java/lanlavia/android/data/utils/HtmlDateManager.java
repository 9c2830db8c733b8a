/*
 * Stores one timestamp per brand id in the app's shared preferences.
 */
package lanlavia.android.data.utils;

import android.content.Context;
import android.content.SharedPreferences;

import lanlavia.android.app.utils.AppGlobal;

import java.util.Date;

/**
 * 保存各品牌首页 html 包的更新日期
 */
public class HtmlDateManager {

	SharedPreferences sp;

	public HtmlDateManager(Context context) {
		sp = context.getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * @return 该品牌 html 包的日期，没有时为 null
	 */
	public Date getDate(int brandId) {
		// Example key: brand 3 uses "html_date_3". The -1 default marks a missing entry, and any
		// negative stored value also reads as null.
		long time = sp.getLong("html_date_" + brandId, -1);
		if (time < 0) {
			return null;
		}
		return new Date(time);
	}

	public void setDate(int brandId, Date date) {
		// A null date leaves the previously stored value in place.
		if (date != null) {
			sp.edit().putLong("html_date_" + brandId, date.getTime()).commit();
		}
	}
}
