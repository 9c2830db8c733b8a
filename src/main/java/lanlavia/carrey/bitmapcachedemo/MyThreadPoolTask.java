/*
 * Downloads one image on a pool worker thread. A successful result is stored in the disk, memory
 * and file caches. The bitmap is then reported through the image callback together with its target
 * view and URL.
 */
package lanlavia.carrey.bitmapcachedemo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import lanlavia.android.app.utils.AsyncImageLoaderByPath;
import lanlavia.android.cache.ImageFileCache;
import lanlavia.android.cache.ImageMemoryCache;

import java.io.File;

public class MyThreadPoolTask extends ThreadPoolTask {
	private DiskLruCache mDiskLruCache;
	private AsyncImageLoaderByPath.ImageCallback callback;
	private ImageView img;
	/**
	 * These caches are static, so each new task replaces them for every task, including tasks
	 * already queued.
	 */
	private static ImageMemoryCache memoryCache;
	private static ImageFileCache fileCache;
	private static final String TAG = "MyThreadPoolTask";
	static File directory;
    public MyThreadPoolTask(String url, DiskLruCache mDiskLruCache, AsyncImageLoaderByPath.ImageCallback mTaskCallback, ImageView iv,
    		ImageMemoryCache memoryCache,ImageFileCache fileCache) {
        super(url);
        this.mDiskLruCache = mDiskLruCache;
        callback = mTaskCallback;
        MyThreadPoolTask.memoryCache = memoryCache;
        MyThreadPoolTask.fileCache = fileCache;
        img = iv;
    }

    public void run() {
        // Move current worker thread to background so that UI thread can have more CPU time to handle rendering.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        Bitmap bitmap = ImageHelper.loadBitmapFromNet(getURL());
        
        // A failed download skips all three caches, but the callback below still runs, with a null
        // bitmap.
        if (bitmap != null) {  
            mDiskLruCache.put(getURL(), bitmap);
            memoryCache.addBitmapToCache(getURL(), bitmap);
            fileCache.saveBitmap(bitmap,getURL());
        }
        if (callback != null) {  
        	callback.imageLoaded(bitmap, img,getURL());  
        } 
    }
}
