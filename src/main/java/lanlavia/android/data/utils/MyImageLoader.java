/*
 * Thin wrapper that passes image loading to the ImageUtils singleton without animation.
 */
package lanlavia.android.data.utils;

import android.content.Context;
import android.widget.ImageView;

import lanlavia.android.app.utils.ImageUtils;

/**
 * 网络图片加载：交给 ImageUtils（SD 卡缓存，子线程下载，主线程设置图片）
 */
public class MyImageLoader {

	Context context;

	public MyImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * 加载 url 的图片到 iv
	 */
	public void downLoad(String url, ImageView iv, Context ctx) {
		// Uses the ctx argument, not the stored context.
		ImageUtils.getInstance(ctx).setBitmapToImageView(url, iv, false);
	}
}
