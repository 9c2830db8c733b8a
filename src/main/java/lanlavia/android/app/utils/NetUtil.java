/*
 * Network helpers: a status check handed to NetWorkUtils, a blocking HTTP download to a file path,
 * and a cached download of the shake-event images. downloadImageWithCache chooses which images to
 * fetch. downloadShockImage decides for each image whether the cached file is still current by
 * comparing the URL stored in SharedPreferences, and only then calls downloadFile. The preference
 * key and the file path of each image form one cache entry, and the two must change together.
 */
package lanlavia.android.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import lanlavia.android.data.ShockInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络工具：网络状态、文件下载、摇一摇活动图片缓存
 */
public class NetUtil {

	/**
	 * 网络是否可用
	 */
	public static boolean checkNetWorkStatus(Context context) {
		return new NetWorkUtils(context).getNetWorkStatus();
	}

	/**
	 * 下载文件到指定路径
	 * 
	 * @param url
	 *            文件地址
	 * @param destPath
	 *            保存路径
	 * @throws Exception
	 *             下载失败
	 */
	public static void downloadFile(String url, String destPath) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(20 * 1000);
		try {
			// Any status other than 200 throws before the file is opened, so a refused request
			// leaves no empty file behind.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("下载失败：" + conn.getResponseCode() + " " + url);
			}
			File file = new File(destPath);
			if (file.getParentFile() != null && !file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			try {
				byte[] buff = new byte[4096];
				int len;
				while ((len = in.read(buff)) != -1) {
					out.write(buff, 0, len);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			// The connection is released even when the status check or the copy throws.
			conn.disconnect();
		}
	}

	/**
	 * 下载摇一摇本次和下次活动的图片，保存到 AppGlobal.SHOCK_CURRENT_IMAGE_PATH 和
	 * SHOCK_NEXT_IMAGE_PATH；图片地址没有变化并且文件已存在时不再下载
	 */
	public static void downloadImageWithCache(ShockInfo info, Context context) throws Exception {
		if (info == null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(AppGlobal.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		downloadShockImage(sp, info.CurrentEvent_Image, AppGlobal.SHOCK_CURRENT_IMAGE_PATH,
				AppGlobal.SHARED_PREFERENCES_CURRENT_IMAGE_ID);
		if (info.NextEvent) {
			downloadShockImage(sp, info.NextEvent_Image, AppGlobal.SHOCK_NEXT_IMAGE_PATH,
					AppGlobal.SHARED_PREFERENCES_NEXT_IMAGE_ID);
		}
	}

	private static void downloadShockImage(SharedPreferences sp, String url, String path, String spKey)
			throws Exception {
		// Null addresses and addresses not starting with "http" are skipped, and any file already
		// cached for them is kept.
		if (url == null || !url.startsWith("http")) {
			return;
		}
		File file = new File(path);
		if (url.equals(sp.getString(spKey, null)) && file.exists()) {
			return;
		}
		// The key is cleared before downloading so that a failed download leaves no recorded URL.
		// The next call then sees a mismatch and downloads again instead of trusting a partial
		// file.
		sp.edit().remove(spKey).commit();
		file.delete();
		downloadFile(url, path);
		// The URL is recorded only after downloadFile returns without throwing.
		sp.edit().putString(spKey, url).commit();
	}
}
