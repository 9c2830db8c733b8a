/*
 * A list-row widget that inflates one row layout holding a title, an introduction line, an
 * optional arrow and an image. It can be built in code, with either a drawable resource id or an
 * image URL, or from XML attributes. Every constructor ends in setContext, which looks up the
 * child views and fills them from the fields the constructor set. The shared touch listener
 * switches the background between the pressed and normal colours and reports a finished tap to the
 * registered OnArrowViewCLickListener.
 */
package lanlavia.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.ImageUtils;
import lanlavia.android.data.AppOverallData;

public class ArrowListView extends RelativeLayout {
    /**
     * Chooses in setContext whether the image comes from the XML drawable (true) or from
     * showimage_Resource (false).
     */
    private boolean isfromxml=false;
    //从xml读取的组建
    private boolean setWebIamge=false;
    /**
     * Row height in pixels, derived from 50 in create and used as the layout height.
     */
    private int padding_in_px;
    private int onClickColor;
    private int unClickColor;
    private boolean haveArrow=true;
    public String showtext;
    public String arrowlistshowIntroduction;
    public TextView arrowlistshowtextarrow;
    public TextView showtextview;
    public TextView arrowlistshowIntroductionview;
    private ImageView showimage;
    /**
     * -1 means no resource, so setContext leaves the image untouched.
     */
    private int showimage_Resource;
    private Drawable showimage_drawable;
    public OnArrowViewCLickListener thisOnArrowViewCLickListener;
    private Context context;
    private String webIamgeURL;
    public ArrowListView(Context context, String shtext,
	    int shimage, int onclickr, int unclickr,String _showtextIntroduction) {
	super(context);
	this.context=context;
	// Must be stored before create, because create ends in setContext, which reads it.
	showimage_Resource=shimage;
	create(context, shtext, onclickr, unclickr,_showtextIntroduction);
    }
    
    
    public ArrowListView(Context context, String shtext,String imageurl,
	    int onclickr, int unclickr,String _showtextIntroduction) {
	super(context);
	this.context=context;
	//判断路径是否正确，如果不正确就用默认值
	setWebIamge=true;
	webIamgeURL=imageurl;
	showimage_Resource=-1;

	create(context, shtext, onclickr, unclickr,_showtextIntroduction);
    }
    
    /**
     * Relies on showtextview, which setContext looks up in every constructor.
     */
    public void setShowText(String showtext){
	this.showtextview.setText(showtext);
    }
    
    /**
     * Shared by both code constructors: inflate the row, fix its height, apply the colours and
     * touch listener, then fill the children through setContext.
     */
    public void create(Context context, String shtext, int onclickr,
	    int unclickr,String _showtextIntroduction){
	this.padding_in_px=AppOverallData.setDpValue(context, 50);
	View view =new View(context);
	view=View.inflate(context, R.layout.lanlavia_arrowlist_layout, null);
	 addView(view);
	this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
	    padding_in_px));
	this.isfromxml=false;
	this.onClickColor=onclickr;
	this.unClickColor=unclickr;
	this.setBackgroundColor(unClickColor);
	setOnTouchListener(onTouchListener);
	showtext=shtext;
	arrowlistshowIntroduction=_showtextIntroduction;
	setContext();
    }
    
    public void setOnArrowViewCLickListener(OnArrowViewCLickListener onclick){
	this.thisOnArrowViewCLickListener=onclick;
    }
    
    public void setarrowlistshowIntroduction(String introduction){
    	if(arrowlistshowIntroductionview!=null){
    		arrowlistshowIntroductionview.setText(introduction);
    	}else{
    		// Falls back to a fresh lookup when the cached view is null, and ignores the text if
    		// the layout has no such child.
    		arrowlistshowIntroductionview=(TextView) findViewById(R.id.arrowlistshowIntroduction);
    		if(arrowlistshowIntroductionview!=null){
    			arrowlistshowIntroductionview.setText(introduction);
    		}
    	}
    }
    
    public ArrowListView(Context context,  AttributeSet attrs) {
	super(context, attrs);
	this.context=context;
	//第一行将布局文件解析成view对象
	View view = new View(context);
	view = View.inflate(context, R.layout.lanlavia_arrowlist_layout, null);
	//第二行将父节点View对象添加到该view中
	addView(view);
	// Reads the styleable by index; the pressed colour defaults to white and the normal colour to
	// light grey (238, 238, 238), and the arrow is shown unless the attribute says otherwise.
	TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.MyAttribute);
	onClickColor=ta.getColor(3, Color.rgb(255, 255, 255));
	unClickColor=ta.getColor(4, Color.rgb(238, 238, 238));
	haveArrow=ta.getBoolean(7, true);
	showtext=ta.getString(2);
	arrowlistshowIntroduction=ta.getString(6);
	showimage_drawable=ta.getDrawable(5);
	// The values have already been copied into fields, so the array can be released here.
	ta.recycle();
	this.isfromxml=true;
	this.setBackgroundColor(unClickColor);
	setOnTouchListener(onTouchListener);
	setContext();
    }
    
    /**
     * Order matters: text views first, then arrow visibility, then the image. The XML branch runs
     * last and replaces whatever image was set before it.
     */
    public void setContext(){
    	showtextview=(TextView) findViewById(R.id.arrowlistshowtext);
    	showtextview.setText(showtext);
    	arrowlistshowIntroductionview=(TextView) findViewById(R.id.arrowlistshowIntroduction);
    	arrowlistshowtextarrow=(TextView) findViewById(R.id.arrowlistshowtextarrow);
    	arrowlistshowIntroductionview.setText(arrowlistshowIntroduction);
    	showimage=(ImageView) findViewById(R.id.ArrowshowImage);
    	if(!haveArrow){
    		arrowlistshowtextarrow.setVisibility(View.GONE);
    	}
    	if(setWebIamge){
    		// A non-empty URL loads through ImageUtils; a null or empty one falls back to a
    		// bundled drawable. Both are sized at 100 times getDpValue, so a value of 1.5 gives
    		// 150 px square.
    		if(webIamgeURL!=null&&!"".equals(webIamgeURL)){
    			showimage.setLayoutParams(new LayoutParams((int)((float)100*AppOverallData.getDpValue())
    					, (int)((float)100*AppOverallData.getDpValue())));
    			showimage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    			ImageUtils iu=ImageUtils.getInstance(context);
    			iu.setBitmapToImageView(webIamgeURL, showimage, true);
    		}else{
    			showimage.setLayoutParams(new LayoutParams((int)((float)100*AppOverallData.getDpValue())
    					, (int)((float)100*AppOverallData.getDpValue())));
    			showimage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    			showimage.setImageResource(R.drawable.lanlavia_brands_handuyishe);
    		}
    	}
    	if(isfromxml){
    		showimage.setImageDrawable(showimage_drawable);
    	}else{
    		// Only the resource constructor stores a real id; the URL path stores -1, so its
    		// loaded image is not overwritten here.
    		if(showimage_Resource!=-1){
    			showimage.setImageResource(showimage_Resource);
    		}
    	}
    }
    //点击时改变颜色
    public void setOnclickColor(){
	this.setBackgroundColor(onClickColor);
    }
    
    //松开时恢复颜色
    public void setUnclickColor(){
	this.setBackgroundColor(unClickColor);
    }
    
    /**
     * DOWN shows the pressed colour. UP restores the colour and then notifies the listener. CANCEL
     * only restores the colour. Returning true consumes every event, so this view keeps receiving
     * the gesture through to UP.
     */
    public OnTouchListener onTouchListener =new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
		    switch (event.getAction()) {
		    case MotionEvent.ACTION_DOWN:
			setOnclickColor();
			break;
			    case MotionEvent.ACTION_UP:
			setUnclickColor();
			if(thisOnArrowViewCLickListener!=null){
			    thisOnArrowViewCLickListener.OnArrowViewCLick(v);
			}
			break;
			    case MotionEvent.ACTION_CANCEL:
			setUnclickColor();
			break;
		    }
		    return true;
		}
    };
    
    //点击后的回调
    public interface OnArrowViewCLickListener{
	void OnArrowViewCLick(View v);
    }
    public interface OnListViewClickListener{
    	void OnItemClick(View v);
        }
}
