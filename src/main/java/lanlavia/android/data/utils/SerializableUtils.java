/*
 * Caches response text per request URL as a serialized SerializableData file on external storage,
 * named by ImageUtils.getMD5 of the URL. getData and writeData are synchronized on the singleton,
 * so reads and writes through it do not interleave. Both methods do nothing when storage is
 * unmounted. The readObject helper is also used by NodeUtils.
 */
package lanlavia.android.data.utils;

import android.os.Environment;

import lanlavia.android.app.utils.ImageUtils;
import lanlavia.android.data.SerializableData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 接口数据缓存：按请求地址把返回内容序列化保存到 SD 卡（.lanlavia/cache），没有 SD 卡时不缓存
 */
public class SerializableUtils {

	static SerializableUtils instance;

	public static SerializableUtils getInstance() {
		if (instance == null) {
			instance = new SerializableUtils();
		}
		return instance;
	}

	private SerializableUtils() {
	}

	/**
	 * 读取缓存的内容
	 * 
	 * @param url
	 *            请求地址
	 * @return 缓存的内容，没有缓存时为 null
	 */
	public synchronized String getData(String url) {
		File file = getCacheFile(url);
		if (file == null || !file.exists()) {
			return null;
		}
		Object data = readObject(file);
		// The stored url is compared so that a file with a matching name but a different address
		// returns null rather than the wrong content.
		if (data instanceof SerializableData && url.equals(((SerializableData) data).url)) {
			return ((SerializableData) data).content;
		}
		return null;
	}

	/**
	 * @return 文件里序列化的对象，读取失败时为 null
	 */
	static Object readObject(File file) {
		ObjectInputStream in = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			in = new ObjectInputStream(fis);
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the ObjectInputStream also closes fis. fis is closed on its own only when
			// the ObjectInputStream constructor failed.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 保存内容，content 为 null 时删除该缓存
	 */
	public synchronized void writeData(String url, String content) {
		File file = getCacheFile(url);
		if (file == null) {
			return;
		}
		// Null content removes the entry instead of storing null.
		if (content == null) {
			file.delete();
			return;
		}
		ObjectOutputStream out = null;
		try {
			// Creates the cache directory on the first write.
			file.getParentFile().mkdirs();
			SerializableData data = new SerializableData();
			data.url = url;
			data.content = content;
			out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private File getCacheFile(String url) {
		// Returns null when the URL is null or storage is not mounted, which both callers treat as
		// having no cache.
		if (url == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		return new File(Environment.getExternalStorageDirectory() + "/.lanlavia/cache", ImageUtils.getMD5(url));
	}
}
