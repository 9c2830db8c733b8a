/*
 * Extracts a zip archive into a directory and creates the directory if needed.
 */
package lanlavia.android.data.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压 zip 文件
 */
public class ZipUtil {

	public ZipUtil() {
	}

	/**
	 * 把 zipPath 解压到目录 destDir
	 * 
	 * @return 是否解压成功
	 */
	public boolean unZip(String zipPath, String destDir) {
		File dest = new File(destDir);
		ZipInputStream zis = null;
		try {
			// The trailing separator stops a sibling folder such as "out2" from passing the prefix
			// test against "out".
			String destCanonical = dest.getCanonicalPath() + File.separator;
			dest.mkdirs();
			zis = new ZipInputStream(new FileInputStream(zipPath));
			ZipEntry entry;
			byte[] buff = new byte[4096];
			while ((entry = zis.getNextEntry()) != null) {
				File file = new File(dest, entry.getName());
				// 不解压到目标目录之外
				if (!file.getCanonicalPath().startsWith(destCanonical)) {
					throw new IOException("zip 条目越界：" + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Needed when the archive lists a file without a separate entry for its directory.
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				try {
					int len;
					// ZipInputStream returns -1 at the end of the current entry, not at the end of
					// the whole archive.
					while ((len = zis.read(buff)) != -1) {
						out.write(buff, 0, len);
					}
				} finally {
					out.close();
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (zis != null) {
				try {
					zis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
