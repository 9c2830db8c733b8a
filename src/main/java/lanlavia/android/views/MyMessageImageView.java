/*
 * An image view that, when inflated from XML, decodes its image resource and sizes itself to that
 * bitmap, capped at the screen width. It also carries the same sign-in result handler as the box
 * variant. The XML constructor reads the same MyAttribute entries and computes sizes against a
 * cached screen width. It then calls setImageViewMathParent, which sets the image's layout size
 * from the bitmap. That path needs the context to be an Activity. The other constructors only
 * prepare a default image and do not add it.
 */
package lanlavia.android.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lanlavia.android.R;
import lanlavia.android.app.utils.NetWorkUtils;
import lanlavia.android.data.LanlaviaSign;
import lanlavia.android.utils.CustomToast;

public class MyMessageImageView extends LinearLayout{
		private static final int SIGEN = 0;
		private String ActionUrl;
		private Context context;	
		private String ActivityName;
		/**
		 * Static and shared by every instance of this class; it is separate from the box variant's
		 * cache.
		 */
		private static int screenWidth = -1;
		
		private int height;
		private int width;
		public ImageView mImage;
		public String adTile = "活动";
		private String imgUrl;
		public String adName = "名称";
		public Integer ps;
		@SuppressLint("Recycle")
		public MyMessageImageView(Context context, AttributeSet attrs) {
			super(context,attrs);
			TypedArray typedArray = context.obtainStyledAttributes(attrs, 
					R.styleable.MyAttribute);
			// Unlike the box variant, a missing height attribute defaults to 640, the full
			// reference width.
			float dpwidth = typedArray.getFloat(8, -1.0f);
			float dpheight = typedArray.getFloat(9, 640.0f);
			int imageBackground = typedArray.getResourceId(11, R.drawable.small_topic_icon);
			ActivityName = typedArray.getString(10);
			typedArray.recycle();
			if(dpwidth>0){
				if(screenWidth>0){
					width	  = (int) (screenWidth*(dpwidth/640.0f) + 0.5);
				}
				else{
					WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
					Display display = manager.getDefaultDisplay();
					screenWidth = display.getWidth();
					width	  = (int) (screenWidth*(dpwidth/640.0f) + 0.5);
				}
			}
			if(dpheight>0&&screenWidth>0){
				height	  = (int) (screenWidth*(dpheight/640.0f) + 0.5);
			}
			this.context = context;
			mImage = new ImageView(context);
			// The cast throws ClassCastException when the view is inflated with a context that is
			// not an Activity.
			setImageViewMathParent((Activity)context, mImage, imageBackground);
			addView(mImage);
		}
		public MyMessageImageView(Context _context,String actionurl,String _ActivityName) {
			super(_context);
			this.ActionUrl = actionurl;
			this.context = _context;
			mImage = new ImageView(context);
			mImage.setImageResource(R.drawable.default_image);
			ActivityName = _ActivityName;
		}
		public MyMessageImageView(Context _context,String _ActivityName,boolean wuyong) {
			super(_context);
			
			this.context = _context;
			mImage = new ImageView(context);
			mImage.setImageResource(R.drawable.default_image);
			ActivityName = _ActivityName;
		}
		public void setActionUrl_Title(String url,String title,String name){
			this.ActionUrl = url;
			this.adTile = title;
			this.adName = name;
		}
		public void setActionUrl_Titlee(String url,String title,String name,Integer _ps){
			this.ActionUrl = url;
			this.adTile = title;
			this.adName = name;
			this.ps = _ps;
		}
	    /**
	     * msg.obj must be a LanlaviaSign. resultCode 0 shows the server message, 1 a fixed notice,
	     * and any other code nothing.
	     */
	    protected Handler handler = new Handler() {     
	        public void handleMessage(Message msg) {
	        	super.handleMessage(msg);
	        	NetWorkUtils nwu = new NetWorkUtils(context);
	        	switch (msg.what) {
	        	case SIGEN:
	        		if(nwu.getNetWorkStatus()){
	        			LanlaviaSign sign = (LanlaviaSign)msg.obj;
		        		if(sign.resultCode==0){		        			
		        			CustomToast.showToast(context, sign.msg, 1000);
		        		}else if(sign.resultCode==1){
		        			CustomToast.showToast(context, "已签到", 1000);
		        		}
	        		}else{
	        			CustomToast.showToast(context, "已签失败！网络不可用", 1000);
	        		}
	        		
	        		break;
	        	}
	        }
	    };
	    
	    /**
		 * 采用bitmap拿到width，height
		 */
		public void setImageViewMathParent(Activity context, ImageView image,
				int source) {
			// The resource is decoded only to read its size; the bitmap is recycled at the end of
			// the method.
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					source);

			DisplayMetrics displayMetrics = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// The ratio of screen width to bitmap width, for example 720 / 400 = 1.8.
			float scalew = (float) displayMetrics.widthPixels / bitmap.getWidth();
			

			image.setScaleType(ImageView.ScaleType.MATRIX);

			Matrix matrix = new Matrix();
			// setMaxWidth only limits the view while adjustViewBounds is on.
			image.setAdjustViewBounds(true);
			// Whichever branch runs, the scale is below 1 (or exactly 1 when the widths match). A
			// 1080 px bitmap on a 720 px screen scales by 0.667, and a 400 px bitmap on a 720 px
			// screen scales by 1 / 1.8 = 0.556.
			if (displayMetrics.widthPixels < bitmap.getWidth()) {
				matrix.postScale(scalew, scalew);
			} else {
				matrix.postScale(1 / scalew, 1 / scalew);
			}
			image.setMaxWidth(displayMetrics.widthPixels);
			// The smaller of screen width and bitmap width. A 720 px screen and a 400 px bitmap
			// give 400, which becomes the view width.
			float ss = displayMetrics.widthPixels<bitmap.getWidth()?
					displayMetrics.widthPixels:bitmap.getWidth();

			// Replaces the screen-width cap set above with ss.
			image.setMaxWidth((int)ss);

			
			// This sets the size on the field mImage, not the image parameter. The height is the
			// bitmap's raw pixel height and is not scaled with ss: a 1080 x 800 bitmap on a 720 px
			// screen gives 720 x 800.
			mImage.setLayoutParams(new LinearLayout.LayoutParams((int)ss,
					bitmap.getHeight()));
			// The decoded pixels served only for measuring, so they are freed here.
			if (null != bitmap && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
}
