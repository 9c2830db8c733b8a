/*
 * Turns a page description into Android views. getXmlViewContext reads view entries through
 * GetXmlViewDataForXml and adds one XmlImage or XmlCarousel for each matching entry to an
 * AbsoluteLayout. setList appends a fixed sample page of one carousel and four images to a
 * caller's list.
 */
package lanlavia.android.app.utils;

import android.content.Context;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;

import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.XmlCarouselData;
import lanlavia.android.data.XmlImageData;
import lanlavia.android.data.XmlViewData;
import lanlavia.android.views.XmlCarousel;
import lanlavia.android.views.XmlImage;

import java.util.ArrayList;
import java.util.List;

public class GetXmlView {

	/**
	 * Builds an absolute layout from the page file "<SD path>/.lanlavia/pages/<XmlViewName>" on an
	 * opaque grey background. Only "Image" and "Carousel" entries (any case) add views, and others
	 * are skipped.
	 */
	public static AbsoluteLayout getXmlViewContext(Context context,
			String XmlViewName) {
		AbsoluteLayout HomeContext = new AbsoluteLayout(context);
		HomeContext.setBackgroundColor(0xFF888888);
		List<XmlViewData> viewdatas = new ArrayList<XmlViewData>();

		viewdatas = GetXmlViewDataForXml
				.getXmlViewData(AppOverallData.getSDAppPath()
						+ "/.lanlavia/pages/" + XmlViewName);
		// A null result is treated as an empty page, so the caller gets an empty grey layout.
		if (viewdatas == null) {
			viewdatas = new ArrayList<XmlViewData>();
		}

		for (XmlViewData viewdata : viewdatas) {
			System.out.println("加载布局");
			if (viewdata.ViewName.equalsIgnoreCase("Image")) {
				XmlImage xmlimage = new XmlImage(context, viewdata);
				HomeContext.addView(xmlimage);
			} else if (viewdata.ViewName.equalsIgnoreCase("Carousel")) {
				XmlCarousel xmlcarousel = new XmlCarousel(context, viewdata);
				HomeContext.addView(xmlcarousel);
			}
		}

		// Set after the children are added: full parent width, height wrapping the content.
		HomeContext.setLayoutParams(new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

		return HomeContext;
	}

	/**
	 * Appends to lvd without clearing it, so the caller's existing entries stay first.
	 */
	public static void setList(List<XmlViewData> lvd) {
		XmlCarouselData xc1 = new XmlCarouselData();
		xc1.ViewName = "Carousel";
		xc1.ViewHeight = 18;
		xc1.ViewWidth = 40;
		xc1.ViewPositionX = 0;
		xc1.ViewPositionY = 0;
		// Three action entries and three image URLs are added in the same order.
		xc1.AddActionList("Carousel-1");
		xc1.AddActionList("Carousel-2");
		xc1.AddActionList("Carousel-3");
		xc1.AddImageList("http://s.fashionshop.example/data/afficheimg/1384506535244801074.jpg");
		xc1.AddImageList("http://s.fashionshop.example/data/afficheimg/1384506645165512463.jpg");
		xc1.AddImageList("http://s.fashionshop.example/data/afficheimg/1384506427179095949.jpg");

		XmlImageData xv2 = new XmlImageData();
		xv2.ViewName = "Image";
		xv2.ViewHeight = 15;
		xv2.ViewWidth = 20;
		xv2.ViewPositionX = 0;
		// Images two and three share the row starting at 18, the carousel's height, side by side
		// at x 0 and 20, each 20 wide. The next image starts at 33 (18 + 15), and the last one at
		// 58, leaving a gap of 4 after 33 + 21 = 54.
		xv2.ViewPositionY = 18;
		xv2.ViewActionUrl = "Test2";
		xv2.ViewImageUrl = "http://s.fashionshop.example/data/afficheimg/1382510585154527074.jpg";

		XmlImageData xv3 = new XmlImageData();
		xv3.ViewName = "Image";
		xv3.ViewHeight = 15;
		xv3.ViewWidth = 20;
		xv3.ViewPositionX = 20;
		xv3.ViewPositionY = 18;
		xv3.ViewActionUrl = "Test3";
		xv3.ViewImageUrl = "http://s.fashionshop.example/data/afficheimg/1382510585154527074.jpg";

		XmlImageData xv4 = new XmlImageData();
		xv4.ViewName = "Image";
		xv4.ViewHeight = 21;
		xv4.ViewWidth = 40;
		xv4.ViewPositionX = 0;
		xv4.ViewPositionY = 33;
		xv4.ViewActionUrl = "Test4";
		xv4.ViewImageUrl = "http://s.fashionshop.example/data/afficheimg/1384511406040879668.jpg";

		XmlImageData xv5 = new XmlImageData();
		xv5.ViewName = "Image";
		xv5.ViewHeight = 20;
		xv5.ViewWidth = 40;
		xv5.ViewPositionX = 0;
		xv5.ViewPositionY = 58;
		xv5.ViewActionUrl = "Test5";
		xv5.ViewImageUrl = "http://s.fashionshop.example/data/afficheimg/1384493699976926359.jpg";

		// Added in order: the carousel first, then the four images.
		lvd.add(xc1);
		lvd.add(xv2);
		lvd.add(xv3);
		lvd.add(xv4);
		lvd.add(xv5);
	}

}
