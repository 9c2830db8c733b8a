/*
 * Callback that receives the source URL and its decoded bitmap once the bitmap is ready.
 */
package lanlavia.carrey.bitmapcachedemo;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onReady(String url, Bitmap mBitmap);
}
