/*
 * Image helpers: a singleton that passes network images to ImageUtils, a blocking bitmap download,
 * and a decode of a drawable resource.
 */
package lanlavia.android.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具：网络图片设置到 ImageView（用 ImageUtils 的缓存）、下载图片、读取本地资源图片
 */
public class Util {

	static Util instance;

	Context context;

	/**
	 * The first caller's context is kept for the life of the process, and later calls ignore their
	 * argument.
	 */
	public static Util getInstance(Context context) {
		if (instance == null) {
			instance = new Util(context);
		}
		return instance;
	}

	public Util(Context context) {
		this.context = context;
	}

	/**
	 * 设置网络图片（先查 SD 卡缓存）
	 */
	public void setBitmapToImageView_LY_test(String url, ImageView iv, boolean isAnimation) {
		ImageUtils.getInstance(context).setBitmapToImageView(url, iv, isAnimation);
	}

	/**
	 * 下载图片（阻塞调用，在子线程中使用）
	 * 
	 * @return 图片，下载失败时为 null
	 */
	public Bitmap getBitMap(String url) {
		// The connection is declared outside the try so that finally can disconnect it on every
		// path.
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(15 * 1000);
			// A non-200 response falls through to the null return. decodeStream itself returns
			// null for data that is not a decodable image.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				Bitmap bm = BitmapFactory.decodeStream(in);
				in.close();
				return bm;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	/**
	 * 读取本地资源图片
	 */
	public static Bitmap getImageFromLocalbendi(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
