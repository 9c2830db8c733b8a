/*
 * Saves and reads bitmaps as PNG files by name in one directory, chosen once at construction:
 * .lanlavia/cache on mounted external storage, otherwise the app's cache directory.
 */
package lanlavia.android.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片文件缓存（启动页图片）：保存在 SD 卡 .lanlavia/cache，没有 SD 卡时保存在应用的缓存目录
 */
public class ImageFileCache {

	File directory;

	public ImageFileCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			directory = new File(Environment.getExternalStorageDirectory() + "/.lanlavia/cache");
		} else {
			directory = context.getCacheDir();
		}
	}

	/**
	 * 读取缓存的图片
	 * 
	 * @return 图片，没有缓存时为 null
	 */
	public Bitmap getImagee(String name) {
		File file = new File(directory, name);
		if (!file.exists()) {
			return null;
		}
		// decodeFile can still return null if the file exists but is not a readable image.
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/**
	 * 保存图片，bitmap 为 null 时不保存
	 */
	public void saveLoadingBitmapp(Bitmap bitmap, String name) {
		if (bitmap == null) {
			return;
		}
		try {
			// The directory is created on every save because the external folder may not exist
			// yet.
			directory.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(directory, name));
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按图片地址保存图片，文件名为地址最后一段
	 */
	public void saveBitmap(Bitmap bitmap, String url) {
		// Example: "a/b/c.png" is saved as "c.png". An address with no slash is used whole,
		// because lastIndexOf gives -1 and -1 + 1 is 0.
		saveLoadingBitmapp(bitmap, url.substring(url.lastIndexOf("/") + 1));
	}
}
