/*
 * Writes bitmaps as PNG files into a folder on external storage, named by ImageHelper.getMD5 of
 * the key, provided storage was mounted at construction. After each write, if the folder holds
 * more than 200 files, the file with the oldest modification time is deleted.
 */
package lanlavia.carrey.bitmapcachedemo;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片的 SD 卡缓存：和 ImageHelper 同一目录（/.lanlavia/images/，文件名为地址的 MD5），
 * 文件超过 MAX_FILES 个时删除最久没有写入的
 */
public class DiskLruCache {
	private static final int MAX_FILES = 200;
	File directory;

	public DiskLruCache() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			directory = new File(Environment.getExternalStorageDirectory() + "/.lanlavia/images/");
		}
	}

	public void put(String key, Bitmap bitmap) {
		// A null folder means storage was not mounted at construction, so puts are skipped.
		if (directory == null) {
			return;
		}
		// Makes the folder, and any missing parents, before each write.
		directory.mkdirs();
		try {
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(new File(directory,
					ImageHelper.getMD5(key))));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		File[] files = directory.listFiles();
		// At most one file is removed per put, so a folder far over the limit shrinks by only one
		// file at a time.
		if (files != null && files.length > MAX_FILES) {
			File oldest = files[0];
			for (File f : files) {
				if (f.lastModified() < oldest.lastModified()) {
					oldest = f;
				}
			}
			oldest.delete();
		}
	}
}
