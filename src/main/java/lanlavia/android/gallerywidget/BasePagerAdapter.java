/*
 * ViewPager adapter over a list of image addresses that tracks the current page. ViewPager calls
 * setPrimaryItem repeatedly, and the position check makes the scale reset and the listener call
 * happen once per page change. A subclass must return a TouchImageView from instantiateItem, and
 * the container must be a GalleryViewPager, because both are cast here.
 */
package lanlavia.android.gallerywidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import lanlavia.android.views.TouchImageView;

import java.util.List;

/**
 * 画廊的基础适配器：保存图片地址列表，翻到新的一页时还原上一页的缩放并通知监听者
 */
public class BasePagerAdapter extends PagerAdapter {

	protected final List<String> mResources;
	protected final Context mContext;
	/**
	 * -1 means no page has been shown yet, so the first setPrimaryItem call always counts as a
	 * change.
	 */
	protected int mCurrentPosition = -1;
	protected OnItemChangeListener mOnItemChangeListener;

	public BasePagerAdapter(Context context, List<String> resources) {
		this.mContext = context;
		this.mResources = resources;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		if (mCurrentPosition == position)
			return;
		GalleryViewPager galleryContainer = (GalleryViewPager) container;
		// Returns the page being left to its unzoomed scale.
		if (galleryContainer.mCurrentView != null)
			galleryContainer.mCurrentView.resetScale();
		// GalleryViewPager 的触摸处理读取当前页的图片
		galleryContainer.mCurrentView = (TouchImageView) object;
		mCurrentPosition = position;
		if (mOnItemChangeListener != null)
			mOnItemChangeListener.onItemChange(mCurrentPosition);
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		collection.removeView((View) view);
	}

	@Override
	public int getCount() {
		return mResources.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages use the view itself as the key object returned from instantiateItem.
		return view.equals(object);
	}

	public int getCurrentPosition() {
		return mCurrentPosition;
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		mOnItemChangeListener = listener;
	}

	public static interface OnItemChangeListener {
		public void onItemChange(int currentPosition);
	}
}
