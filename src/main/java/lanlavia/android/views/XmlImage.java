/*
 * Shows one remote image at a fixed position, built from an XmlImageData or from one entry of an
 * XmlCarouselData, with sizes in units of AppOverallData.getUnitSize(). Both constructors fill
 * xmldata and imageparams and then call setParams, which tags the view with the action URL, loads
 * the image through ImageUtils, applies the layout params and attaches imageClick, which toasts
 * that tag.
 */
package lanlavia.android.views;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.Toast;

import lanlavia.android.app.utils.ImageUtils;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.XmlCarouselData;
import lanlavia.android.data.XmlImageData;
import lanlavia.android.data.XmlViewData;

public class XmlImage extends ImageView {

	
	
	
	/**
	 * Shows the clicked view's tag, which setParams sets to xmldata.ViewActionUrl.
	 */
	OnClickListener imageClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Toast.makeText(context, v.getTag().toString(), Toast.LENGTH_SHORT).show();
		}
	};
	public Context context;
	public XmlImageData xmldata;
	public XmlImage(Context con,XmlViewData data) {
		super(con);
		context=con;
		xmldata=(XmlImageData)data;
		
		setScaleType(ScaleType.CENTER_CROP);
		
		// Sizes and offsets are in units: a ViewWidth of 10 with a unit size of 8 gives 80 pixels.
		imageparams = new AbsoluteLayout.LayoutParams(xmldata.ViewWidth*AppOverallData.getUnitSize(), xmldata.ViewHeight*AppOverallData.getUnitSize(),xmldata.ViewPositionX*AppOverallData.getUnitSize(), xmldata.ViewPositionY*AppOverallData.getUnitSize());
		setParams();
	}
	public XmlImage(Context con,XmlCarouselData data,int index) {
		super(con);
		context=con;
		xmldata=new XmlImageData();
		xmldata.ViewName=data.ViewName;
		xmldata.ViewPositionX=data.ViewPositionX;
		xmldata.ViewPositionY=data.ViewPositionY;
		xmldata.ViewWidth=data.ViewWidth;
		xmldata.ViewHeight=data.ViewHeight;
		// index must be valid in both ViewImageUrlList and ViewActionUrlList.
		xmldata.ViewImageUrl=data.ViewImageUrlList.get(index);
		xmldata.ViewActionUrl=data.ViewActionUrlList.get(index);
		// Unlike the other constructor, the position is fixed at 0,0 and only the size is scaled.
		imageparams = new AbsoluteLayout.LayoutParams(xmldata.ViewWidth*AppOverallData.getUnitSize(), xmldata.ViewHeight*AppOverallData.getUnitSize(),0,0);
		setParams();
	}
	AbsoluteLayout.LayoutParams imageparams;
	
	
	
	
	/**
	 * Needs xmldata and imageparams assigned first, as both constructors do before calling it.
	 */
	public void setParams(){
		
		setTag(xmldata.ViewActionUrl);
		setImage();
		this.setLayoutParams(imageparams);
		setOnClickListener(imageClick);
	}
	
	public void setImage(){
		ImageUtils iu = 
				  ImageUtils.getInstance(context ); 
		iu.setBitmapToImageView(xmldata.ViewImageUrl, this, true);
	    
	}
	
	

}
