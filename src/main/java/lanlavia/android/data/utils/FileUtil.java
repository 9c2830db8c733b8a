/*
 * Static file-system helpers that take string paths.
 */
package lanlavia.android.data.utils;

import java.io.File;

/**
 * 文件工具：删除目录下的文件、创建目录、判断文件是否存在
 */
public class FileUtil {

	/**
	 * 删除目录下的所有文件和子目录（目录本身保留）
	 */
	public static void delFiles(String dir) {
		File[] files = new File(dir).listFiles();
		// A missing path or a plain file makes listFiles return null, so nothing is deleted.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Subdirectories are emptied first because File.delete fails on a directory that
				// is not empty.
				delFiles(file.getAbsolutePath());
			}
			file.delete();
		}
	}

	/**
	 * 创建目录（包括上级目录）
	 */
	public static void makeDirPlus(String dir) {
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * 目录 dir 下是否有文件 name
	 */
	public static boolean isFileExist(String name, String dir) {
		return new File(dir, name).exists();
	}
}
