/*
 * Holds ImageRef, which pairs the target ImageView with the URL of the image to load into it.
 */
package lanlavia.carrey.bitmapcachedemo;

import android.widget.ImageView;

/**
 * 图片下载管理：ImageRef 是下载队列（QueueImplementByTwoStacks）里的一项
 */
public class ImageManager2 {

	/** 队列中的一个图片请求：显示图片的控件和图片地址 */
	public static class ImageRef {
		ImageView imageView;
		String url;

		ImageRef(ImageView imageView, String url) {
			this.imageView = imageView;
			this.url = url;
		}
	}
}
