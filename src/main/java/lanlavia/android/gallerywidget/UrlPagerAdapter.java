/*
 * Shows one zoomable TouchImageView per address, with a placeholder until the image loader
 * replaces it.
 */
package lanlavia.android.gallerywidget;

import android.content.Context;
import android.view.ViewGroup;

import lanlavia.android.R;
import lanlavia.android.data.utils.MyImageLoader;
import lanlavia.android.views.TouchImageView;

import java.util.List;

/**
 * 按图片地址显示大图，每一页是一个可缩放的 TouchImageView
 */
public class UrlPagerAdapter extends BasePagerAdapter {

	private MyImageLoader myImageLoader;

	public UrlPagerAdapter(Context context, List<String> resources) {
		super(context, resources);
		myImageLoader = new MyImageLoader(context);
	}

	@Override
	public Object instantiateItem(ViewGroup collection, final int position) {
		TouchImageView iv = new TouchImageView(mContext);
		iv.setImageResource(R.drawable.default_image);
		// The address is passed to ImageUtils each time the page is created, including when the
		// page is recreated after being destroyed.
		myImageLoader.downLoad(mResources.get(position), iv, mContext);
		collection.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The view is returned as its own key, which matches isViewFromObject and the
		// TouchImageView cast in setPrimaryItem.
		return iv;
	}
}
