/*
 * Process-wide LRU cache of bitmaps keyed by URL, shared by every instance.
 */
package lanlavia.android.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存：按地址保存，最多占用八分之一的可用内存
 */
public class ImageMemoryCache {

	/**
	 * The budget is maxMemory/8 in bytes, and sizeOf also counts bytes. Example: a 64 MB heap
	 * gives 8 MB, and a 100x100 ARGB_8888 bitmap counts 400*100 = 40000.
	 */
	private static final LruCache<String, Bitmap> mLruCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	public void addBitmapToCache(String url, Bitmap bitmap) {
		mLruCache.put(url, bitmap);
	}
}
