/*
 * Builds numbered image URLs and downloads one image per call. Each download is decoded to a
 * Bitmap, and the same bytes are written to a file on external storage named by the MD5 hex of the
 * URL. The whole body is read into an array sized by the reported content length, so a response
 * without one yields null and leaves no file. The storage directory is kept in a static field that
 * is set only while external storage is mounted.
 */
package lanlavia.carrey.bitmapcachedemo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;

public class ImageHelper {
	private static final String TAG = "ImageHelper";
	static File directory;

	public static String getImageUrl(String webServerStr, int position) {
		String urlStr = "http://" + webServerStr + "/" + position % 50 + ".jpg";
		return urlStr;
	}

	public static Bitmap loadBitmapFromNet(String imageUrlStr) {
		URL imageUrl = null;
		URLConnection conn = null;
		InputStream is = null;
		File file = null;
		BufferedOutputStream out = null;
		Bitmap bitmap = null;
		if (imageUrlStr == null || imageUrlStr.length() == 0)
			return null;
		try {
			imageUrl = new URL(imageUrlStr);
			conn = imageUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			
			// 若sdcard安装在，则缓存到sdcard
			if(isSdCardMount()) {
				String sdcard = getSDAppPath();
				directory = new File(sdcard + "/.lanlavia/images/");
			}
			if (directory == null)
				return null;
			if (!directory.exists()) {
				directory.mkdirs();
			}
			file = new File(directory, getMD5(imageUrlStr));
			out = new BufferedOutputStream(new FileOutputStream(file));
			
			byte[] imgData = null;
			byte[] temp = null;
			int destPos = 0;
			// A length of -1 means the server sent no Content-Length; the cache file just created
			// is closed and deleted before returning null.
			int length = conn.getContentLength();
			if (length == -1) {
				out.close();
				file.delete();
				return null;
			}
			imgData = new byte[length];
			temp = new byte[1024];
			int readLen = 0;
			while ((readLen = is.read(temp)) != -1) {
				// Each chunk goes both into the decode buffer at destPos and to the cache file, so
				// both end up holding the same bytes.
				System.arraycopy(temp, 0, imgData, destPos, readLen);
				destPos += readLen;
				out.write(temp, 0, readLen);
			}
			out.flush();
			out.close();
			is.close();
			bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
		} catch (IOException e) {
			bitmap = null;
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
		}
		return bitmap;
	}
	
	static String getMD5(String content) {
	    try {
	        MessageDigest digest = MessageDigest.getInstance("MD5");
	        digest.update(content.getBytes());
	        return getHashString(digest);
	         
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return null;
	}
	
	private static String getHashString(MessageDigest digest) {
		StringBuilder builder = new StringBuilder();
	    for (byte b : digest.digest()) {
	        // Each byte becomes two hex digits, high nibble then low, e.g. byte 0xA3 gives "a"
	        // then "3". Masking with 0xf drops the sign bits of negative bytes, and the 16-byte
	        // MD5 digest yields 32 characters.
	        builder.append(Integer.toHexString((b >> 4) & 0xf));
	        builder.append(Integer.toHexString(b & 0xf));
	    }
	    return builder.toString().toLowerCase();
	}
	
	private static String getSDAppPath(){
		  Boolean sdCardExist = Environment.getExternalStorageState()
		    .equals(Environment.MEDIA_MOUNTED);
		  File sdDir = null;
		  // 判断sd卡是否存在
		  if (sdCardExist) {
			  sdDir = Environment.getExternalStorageDirectory();
		  }
		  return sdDir.toString(); 
	}
	
	private static boolean isSdCardMount(){  
		Boolean sdCardExist = Environment.getExternalStorageState()  
				.equals(Environment.MEDIA_MOUNTED);
		return sdCardExist;
	}
}
