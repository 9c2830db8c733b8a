/*
 * A horizontal scrolling strip built from carousel data. It places itself with absolute
 * coordinates and adds one XmlImage per entry in ViewActionUrlList to an inner row.
 */
package lanlavia.android.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.AbsoluteLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.XmlCarouselData;
import lanlavia.android.data.XmlViewData;

public class XmlCarousel extends HorizontalScrollView
{

	public XmlCarouselData xmldata;
	private LinearLayout ContextLayout;
	public Context context;
	AbsoluteLayout.LayoutParams imageparams;

	public XmlCarousel(Context con, XmlViewData data)
	{
		super(con);
		this.context = con;
		// The cast needs carousel data; any other XmlViewData subtype throws ClassCastException.
		this.xmldata = (XmlCarouselData) data;
		// Data values are in units scaled by getUnitSize; for example, a ViewWidth of 10 with a
		// unit size of 8 gives 80 pixels.
		imageparams = new AbsoluteLayout.LayoutParams(xmldata.ViewWidth * AppOverallData.getUnitSize(), xmldata.ViewHeight * AppOverallData.getUnitSize(),
				xmldata.ViewPositionX * AppOverallData.getUnitSize(), xmldata.ViewPositionY * AppOverallData.getUnitSize());
		this.ContextLayout = new LinearLayout(context);
		setParams();
		this.addView(ContextLayout);
		setBackgroundColor(Color.GRAY);
	}

	/**
	 * Needs imageparams, which the constructor builds first; the images are added before the
	 * layout params are applied.
	 */
	public void setParams()
	{
		setImageItem();
		this.setLayoutParams(imageparams);
	}

	public void setImageItem()
	{
		for (int i = 0; i < xmldata.ViewActionUrlList.size(); i++)
		{
			final XmlImage xi = new XmlImage(context, xmldata, i);
			ContextLayout.addView(xi);
		}
	}

}
