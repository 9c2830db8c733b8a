/*
 * Loads an image URL into an ImageView by handing each request to a new MyImageLoader built from
 * the stored context.
 */
package lanlavia.android.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import lanlavia.android.data.utils.MyImageLoader;

/**
 * 按图片地址异步加载图片到 ImageView（用 MyImageLoader 的内存和 SD 卡缓存）
 */
public class AsyncImageLoaderByPath {

	private Context context;

	public AsyncImageLoaderByPath(Context context) {
		this.context = context;
	}

	public void loadBitmapByPath(String url, ImageView imageView) {
		new MyImageLoader(context).downLoad(url, imageView, context);
	}

	public interface ImageCallback {
		public void imageLoaded(Bitmap bitmap, ImageView imageView, String url);
	}
}
