/*
 * Carousel template that adds lists of image URLs and action URLs to the base view geometry. The
 * two lists grow separately.
 */
package lanlavia.android.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板轮播基本
 * */
public class XmlCarouselData extends XmlViewData {

	/** 图标的地址列表 */
	public List<String> ViewImageUrlList;

	/** 图标链接地址列表 */
	public List<String> ViewActionUrlList;

	/**
	 * Creates the list on the first add, so it stays null until an image is added. Images and
	 * actions are matched only by the order callers add them in.
	 */
	public void AddImageList(String value) {
		if (this.ViewImageUrlList == null) {
			this.ViewImageUrlList = new ArrayList<String>();
		}
		this.ViewImageUrlList.add(value);
	}

	public void AddActionList(String value) {
		if (this.ViewActionUrlList == null) {
			this.ViewActionUrlList = new ArrayList<String>();
		}
		this.ViewActionUrlList.add(value);
	}
}
