/*
 * Deletes cached image files from the /.lanlavia/images/ folder on external storage.
 */
package lanlavia.android.cache;

import android.os.Environment;

import java.io.File;

/**
 * 图片缓存：图片下载后按 URL 的 MD5 存放在 SD 卡的 /.lanlavia/images/ 下（见 ImageUtils）
 */
public class MemoryCache {

	File directory;

	/**
	 * directory stays null when external storage is not mounted at construction, and clear then
	 * does nothing.
	 */
	public MemoryCache() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			directory = new File(Environment.getExternalStorageDirectory() + "/.lanlavia/images/");
		}
	}

	/**
	 * 清除缓存的图片
	 */
	public void clear() {
		if (directory == null || !directory.exists()) {
			return;
		}
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				// Only plain files are removed, and subdirectories are left in place.
				if (file.isFile()) {
					file.delete();
				}
			}
		}
	}
}
