package lanlavia.android.data.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：内存缓存 + SD 卡缓存（.lanlavia/images，文件名为地址的 MD5），在子线程下载，在主线程设置图片
 */
public class MyImageLoader {

	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	/** 每个 ImageView 最后一次请求的地址，列表复用 View 时旧的下载结果不再设置 */
	private static final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();

	private final Handler handler = new Handler(Looper.getMainLooper());

	Context context;

	public MyImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * 加载 url 的图片到 iv；地址为空时不做处理
	 */
	public void downLoad(final String url, final ImageView iv, Context ctx) {
		if (iv == null || url == null || url.trim().equals("")) {
			return;
		}
		synchronized (requests) {
			requests.put(iv, url);
		}
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			iv.setImageBitmap(bitmap);
			return;
		}
		final Context appContext = ctx != null ? ctx : context;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bm = loadBitmap(url, appContext);
				if (bm == null) {
					return;
				}
				memoryCache.put(url, bm);
				handler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (requests) {
							if (!url.equals(requests.get(iv))) {
								return;
							}
							requests.remove(iv);
						}
						iv.setImageBitmap(bm);
					}
				});
			}
		});
	}

	/**
	 * 先读 SD 卡缓存，没有时下载并保存
	 */
	private Bitmap loadBitmap(String url, Context ctx) {
		File file = getCacheFile(url, ctx);
		if (file != null && file.exists()) {
			Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bm != null) {
				return bm;
			}
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(15 * 1000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			if (file == null) {
				Bitmap bm = BitmapFactory.decodeStream(in);
				in.close();
				return bm;
			}
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buff = new byte[4096];
			int len;
			while ((len = in.read(buff)) != -1) {
				out.write(buff, 0, len);
			}
			out.close();
			in.close();
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	private File getCacheFile(String url, Context ctx) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = new File(Environment.getExternalStorageDirectory() + "/.lanlavia/images");
		} else if (ctx != null) {
			dir = new File(ctx.getCacheDir(), "images");
		}
		return dir == null ? null : new File(dir, getMD5(url));
	}

	private static String getMD5(String content) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(content.getBytes());
			StringBuilder builder = new StringBuilder();
			for (byte b : md.digest()) {
				builder.append(Integer.toHexString((b >> 4) & 0xf));
				builder.append(Integer.toHexString(b & 0xf));
			}
			return builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(content.hashCode());
	}
}
