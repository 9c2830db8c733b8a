/*
 * An image box sized as a fraction of a 640-unit reference width, plus a handler that turns
 * sign-in results into toasts. The XML constructor reads width, height, an image and a name from
 * the MyAttribute styleable. It converts the sizes against a screen width cached in a static field
 * and adds one centred ImageView. The other two constructors only create an image with a default
 * picture and do not add it to the layout. The setters store the URL, title, name and position.
 */
package lanlavia.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lanlavia.android.R;
import lanlavia.android.app.utils.NetWorkUtils;
import lanlavia.android.data.LanlaviaSign;
import lanlavia.android.utils.CustomToast;

public class MyMessageImageBoxView extends LinearLayout{
		private static final int SIGEN = 0;
		private String ActionUrl;
		private Context context;	
		private String ActivityName;
		/**
		 * Shared by every instance and filled from the default display the first time it is
		 * needed, so later views skip the lookup; -1 means it has not been read yet.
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
		public MyMessageImageBoxView(Context context, AttributeSet attrs) {
			super(context,attrs);
			TypedArray typedArray = context.obtainStyledAttributes(attrs, 
					R.styleable.MyAttribute);
			// The default of -2 fails the > 0 checks, so a missing attribute leaves width or
			// height at 0.
			float dpwidth = typedArray.getFloat(8, -2.0f);
			float dpheight = typedArray.getFloat(9, -2.0f);
			int imageBackground = typedArray.getResourceId(11, R.drawable.small_topic_icon);
			ActivityName = typedArray.getString(10);
			typedArray.recycle();
			// sizes are given relative to a 640 px wide screen
			if(dpwidth>0){
				if(screenWidth>0){
					// Example: dpwidth 320 on a 1080 px screen gives 1080 * 0.5 + 0.5 = 540.5,
					// which is truncated to 540. Adding 0.5 rounds to the nearest pixel.
					width	  = (int) (screenWidth*(dpwidth/640.0f) + 0.5);
				}
				else{
					WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
					Display display = manager.getDefaultDisplay();
					screenWidth = display.getWidth();
					width	  = (int) (screenWidth*(dpwidth/640.0f) + 0.5);
				}
			}
			// Height is scaled by the screen width too. If no width attribute was given and no
			// earlier view filled the cache, screenWidth is still -1 and height stays 0.
			if(dpheight>0&&screenWidth>0){
				height	  = (int) (screenWidth*(dpheight/640.0f) + 0.5);
			}
			this.context = context;
			mImage = new ImageView(context);
			mImage.setScaleType(ImageView.ScaleType.CENTER);
			mImage.setImageResource(imageBackground);
			mImage.setLayoutParams(
					new LinearLayout.LayoutParams(width, height));
			addView(mImage);
		}
		public MyMessageImageBoxView(Context _context,String actionurl,String _ActivityName) {
			super(_context);
			this.ActionUrl = actionurl;
			this.context = _context;
			// mImage is not added to this layout, so the view shows nothing until a caller
			// attaches the image.
			mImage = new ImageView(context);
			mImage.setImageResource(R.drawable.default_image);
			ActivityName = _ActivityName;
		}
		/**
		 * The boolean is not read; it only tells this constructor apart from the URL constructor.
		 */
		public MyMessageImageBoxView(Context _context,String _ActivityName,boolean wuyong) {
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
	     * Bound to the thread that creates the view. msg.obj must be a LanlaviaSign. resultCode 0
	     * shows the server message, 1 a fixed notice, and other codes show nothing. Network status
	     * is checked when the message arrives.
	     */
	    protected Handler handler = new Handler() {     
	        public void handleMessage(Message msg) {
	        	super.handleMessage(msg);
	        	NetWorkUtils nwu = new NetWorkUtils(context);
	        	switch (msg.what) {
	        	case SIGEN:
	        		if(nwu.getNetWorkStatus()){
	        			// The cast happens only while the network is up; without a network the
	        			// result is ignored and the failure toast shows.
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
}
