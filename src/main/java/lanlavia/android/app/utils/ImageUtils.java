/*
 * Loads images by URL, with a disk cache on external storage. One shared instance keeps a
 * placeholder bitmap and the cache directory, and each URL maps to a file named by the hex MD5 of
 * the URL. The setBitmap methods decode a cached file straight into an ImageView. On a cache miss
 * they start a background task that downloads to that file, decodes it and posts the bitmap to the
 * view on the UI thread, with or without a fade-in. Failed downloads fall back to the placeholder.
 */
package lanlavia.android.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import lanlavia.android.R;
import lanlavia.android.data.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * 网络图片处理
 * 
 */
public class ImageUtils {

	/**
	 * Created on the first getInstance call; later calls ignore their context argument.
	 */
	static ImageUtils instance;

	Context context;

	/**
	 * Holds the most recent bitmap decoded by getImageFromLocal, whichever thread called it.
	 */
	Bitmap bm;
	/**
	 * Null when external storage was not mounted at construction.
	 */
	File directory;
	/**
	 * Returned for null or empty URLs and for failed downloads.
	 */
	Bitmap bmEmpty;

	public static ImageUtils getInstance(Context context) {
		if (instance == null) {
			instance = new ImageUtils(context);
		}
		return instance;
	}

	private ImageUtils(Context context) {
		this.context = context;
		bmEmpty = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.default_image);
		if (isSdCardMount()) {
			String sdcard = getSDAppPath();
			directory = new File(sdcard + "/.lanlavia/images/");
		}
	}

	/**
	 * 设置ImageView图片
	 */
	public void setBitmapToImageView(String url, ImageView iv,
			boolean isAnimation) {
		System.gc();
		// A cache hit decodes on the calling thread; only a miss goes to a background task.
		if (isSaved(url)) {
			Bitmap bm = getImageFromLocal(url, 0);
			iv.setImageBitmap(bm);
		} else {
			if (isAnimation) {
				BitmapDownloaderTask task = new BitmapDownloaderTask(iv);
				task.execute(url);
			} else {
				BitmapDownloaderTaskWithoutAnimation task = new BitmapDownloaderTaskWithoutAnimation(
						iv);
				task.execute(url);
			}

		}
	}
	
	/**
	 * 设置ImageView图片 本地缓存图片缩小2倍加载
	 */
	public void setBitmapToImageView1(String url, ImageView iv,
			boolean isAnimation) {
		System.gc();
		if (isSaved(url)) {
			// Sample size 2 halves width and height, so a cached 400x400 image loads as 200x200.
			Bitmap bm = getImageFromLocal(url, 2);
			iv.setImageBitmap(bm);
		} else {
			if (isAnimation) {
				BitmapDownloaderTask task = new BitmapDownloaderTask(iv);
				task.execute(url);
			} else {
				BitmapDownloaderTaskWithoutAnimation task = new BitmapDownloaderTaskWithoutAnimation(
						iv);
				task.execute(url);
			}

		}
	}

	/**
	 * 设置ImageView图片 本地缓存图片按samplesize缩小加载
	 */
	public void setBitmapToListImageView(String url, ImageView iv, boolean isAnimation,int samplesize) {
		System.gc();
		if (isSaved(url)) {
			Bitmap bm = getImageFromLocal(url, samplesize);
			iv.setImageBitmap(bm);
		} else {
			if (isAnimation) {
				BitmapDownloaderTask task = new BitmapDownloaderTask(iv);
				task.execute(url);
			} else {
				BitmapDownloaderTaskWithoutAnimation task = new BitmapDownloaderTaskWithoutAnimation(
						iv);
				task.execute(url);
			}
		}
	}

	/**
	 * 删除缓存图片
	 */
	public void detele() {
		if (!isSdCardMount()) {
			return;
		}
		String sdcard = getSDAppPath();
		FileUtil.delFiles(sdcard + "/.lanlavia/images/");
	}

	public Bitmap getImage(String url) {
		// A null or empty URL returns the placeholder without touching the cache or the network.
		if(url!=null&&!(url.replaceAll("", "").equals(""))){
			if (isSaved(url)) {
				return getImageFromLocal(url, 0);
			} else {
				// This path downloads synchronously on the calling thread.
				return getBitmapFromInternet(url);
			}
		}
		return bmEmpty;
	}

	/**
	 * Writes the download to its cache file, then decodes that file at full size, so a successful
	 * call both fills the cache and returns the image.
	 */
	public Bitmap getBitmapFromInternet(String urlString) {
		System.gc();
		HttpURLConnection conn = null;
		InputStream inStream = null;
		FileOutputStream out = null;
		File file = null;
		try {
			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			// Only connecting is limited, to 5000 ms; no read limit is set here.
			conn.setConnectTimeout(5 * 1000);
			inStream = conn.getInputStream();
			if (!directory.exists()) {
				directory.mkdirs();
			}
			// This is the same file name that isSaved and getImageFromLocal compute, which links
			// the write to later reads.
			file = new File(directory, getMD5(urlString));
			out = new FileOutputStream(file);
			byte buff[] = new byte[1024];
			int len = 0;
			// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
			while ((len = inStream.read(buff)) != -1) {
				out.write(buff, 0, len);
			}
			out.close();
			inStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A partly written file is removed; finally closes its stream.
			if (out != null) {
				file.delete();
			}
			return bmEmpty;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception closeError) {
				}
			}
			if (inStream != null) {
				try {
					inStream.close();
				} catch (Exception closeError) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return getImageFromLocal(urlString, 0);
	}

	public Bitmap getWelcomeBitmap() {
		System.gc();
		// Looked up under a fixed name in the cache directory; when absent, the bundled welcome
		// drawable is used.
		File file = new File(directory, "WelcomeImage");
		if (file.exists()) {
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		}
		return downloadWelcomeImage();
	}

	/**
	 * 加载本地默认欢迎图片
	 */
	private Bitmap downloadWelcomeImage() {
		System.gc();
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.welcome_lanlavia);
		return bm;
	}

	private Bitmap getImageFromLocal(String url, int samplesize) {
		File file = new File(directory, getMD5(url));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		// Sample sizes of 1 or less decode at full size, so 0 means full size. decodeFile returns
		// null when the file is missing or undecodable.
		options.inSampleSize = samplesize;
		bm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		return bm;
	}

	private boolean isSaved(String url) {
		boolean flag = false;
		if (url == null) {
			// A null URL is replaced by an empty string so getMD5 does not receive null.
			url = new String();
		}
		File file = new File(directory, getMD5(url));
		if (file.exists()) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Background Task
	 */
	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
		private String url;
		/**
		 * The weak reference lets a discarded view be collected while the download runs;
		 * onPostExecute then does nothing.
		 */
		private final WeakReference<ImageView> imageViewReference;

		public BitmapDownloaderTask(ImageView imageView) {
			imageViewReference = new WeakReference<ImageView>(imageView);
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			return getBitmapFromInternet(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A cancelled task sets a null image on the view instead of the downloaded bitmap.
			if (isCancelled()) {
				bitmap = null;
			}
			if (imageViewReference != null) {
				ImageView imageView = imageViewReference.get();
				if (imageView != null) {
					// Fades from transparent to opaque over 300 ms; the view is made visible first
					// so the fade can show.
					AlphaAnimation animation = new AlphaAnimation(0, 1);
					animation.setDuration(300);
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageBitmap(bitmap);
					imageView.setAnimation(animation);
					animation.start();
				}
			}
		}
	}
	/**
	 * Background Task
	 */
	class BitmapDownloaderTaskWithoutAnimation extends
			AsyncTask<String, Void, Bitmap> {
		private String url;
		private final WeakReference<ImageView> imageViewReference;

		public BitmapDownloaderTaskWithoutAnimation(ImageView imageView) {
			imageViewReference = new WeakReference<ImageView>(imageView);
		}
		@Override
		protected Bitmap doInBackground(String... params) {
			return getBitmapFromInternet(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (isCancelled()) {
				bitmap = null;
			}
			if (imageViewReference != null) {
				ImageView imageView = imageViewReference.get();
				if (imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	}

	/**
	 * Returns null if hashing fails. The bytes come from the platform default charset.
	 */
	public static String getMD5(String content) {
		String result = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(content.getBytes());
			result = getHashString(md);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private static String getHashString(MessageDigest digest) {
		StringBuilder builder = new StringBuilder();
		for (byte b : digest.digest()) {
			// Each byte becomes two hex digits, high nibble first, so byte 0x3A gives "3a" and a
			// 16-byte MD5 digest yields 32 characters. The mask after the shift drops sign
			// extension from negative bytes.
			builder.append(Integer.toHexString((b >> 4) & 0xf));
			builder.append(Integer.toHexString(b & 0xf));
		}
		return builder.toString().toLowerCase();
	}

	/**
	 * 判断sdcard是否被挂载
	 */
	private static boolean isSdCardMount() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		return sdCardExist;
	}

	/**
	 * 获取sdcard根目录
	 */
	private static String getSDAppPath() {
		// Only gives a path when storage is mounted; the constructor and detele check
		// isSdCardMount first.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		File sdDir = null;
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir.toString();
	}

}
