/*
 * A bottom navigation bar of five image buttons built in code. A tap hides the soft keyboard and
 * sends the button's index, 1 to 5, to the supplied Handler. ChangeSelected resets every icon and
 * highlights the chosen one. For the cart and user entries, it also shows the given popwins layout
 * when the user is not logged in. The application object is kept in a static field and copied to
 * AppOverallData.app.
 */
package lanlavia.android.views;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.AppOverallData;

public class BottomMenu extends LinearLayout{
    private Handler handler;
    //其中包含了持久化的login数据
    public static AppApplication app;
    ImageView LifeImage,HomeImage,BrandsImage,CartImage,UserImage;
    //记录当前图片
    private ImageView nowImageView;
    //当前选中项index
    private int selectIndex;
    private Context context;
    LinearLayout popwins;
    private boolean BrandsLayoutisshow=false;
    private PopupWindow popupWindow;//显示整个PopupWindow的对象
    InputMethodManager imm;
    /**
     * setIsLoggedIn runs before any selection, so ChangeSelected reads a current isLoggedIn value.
     */
    public BottomMenu(Context Con,Handler hl,LinearLayout popwins){
	super(Con);
	handler=hl;
	context=Con;
	this.popwins=popwins;
	app=(AppApplication) context.getApplicationContext();
	AppOverallData.app=app;
	app.setIsLoggedIn();
	setImage();
	// Looked up here and used by ClickAction to hide the keyboard before each switch.
	imm = (InputMethodManager) context.getApplicationContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
    }
    
    /**
     * Each listener only forwards its fixed index (Home 1, Life 2, Brands 3, Cart 4, User 5) to
     * ClickAction.
     */
    private View.OnClickListener HomeClick=new View.OnClickListener(){
	@Override
	public void onClick(View v) {
	    ClickAction(1);
	}  
    };
    
    View.OnClickListener LifeClick=new View.OnClickListener(){
	@Override
	public void onClick(View v) {
	    ClickAction(2);
	}  
    }; 
    
    View.OnClickListener BrandsClick=new View.OnClickListener(){
	@Override
	public void onClick(View v) {
	    ClickAction(3);
	}  
    }; 
    
    View.OnClickListener CartClick=new View.OnClickListener(){
	@Override
	public void onClick(View v) {
	    ClickAction(4);
	}  
    };
    
    View.OnClickListener UserClick=new View.OnClickListener(){
	@Override
	public void onClick(View v) {
	     ClickAction(5);
	}  
    };
    
    /**
     * Example: ChangeSelected(4) while logged out stores 4, resets all icons, highlights the cart
     * icon and makes popwins visible. An index outside 1 to 5 is still stored and clears every
     * highlight.
     */
    public void ChangeSelected(int toselectindex){
    	if(toselectindex!=selectIndex){
    		selectIndex=toselectindex;
    		ChangeImage();
    		switch (toselectindex) {
    		case 1:
    		    popwins.setVisibility(View.GONE);
    		    HomeImage.setImageResource(R.drawable.lanlavia_buttommenu_homeonclick);
    		    break;
    		case 2:
    		    popwins.setVisibility(View.GONE);
    		    LifeImage.setImageResource(R.drawable.lanlavia_buttommenu_lifeonclick);
    		    break;
    		case 3:
    	  		  popwins.setVisibility(View.GONE);
    	  		  BrandsImage.setImageResource(R.drawable.lanlavia_buttommenu_brandonclick);
    	  		  break;
    		case 4:
    		    if (app.isLoggedIn) {
    			popwins.setVisibility(View.GONE);
    		    }else{
    			popwins.setVisibility(View.VISIBLE);
    		    }
    		    CartImage.setImageResource(R.drawable.lanlavia_buttommenu_cartonclick);
    		    break;
    		case 5:
    		    if (app.isLoggedIn) {
    			popwins.setVisibility(View.GONE);
    		    }else{
    			popwins.setVisibility(View.VISIBLE);
    		    }
    			UserImage.setImageResource(R.drawable.lanlavia_buttommenu_myhancuonclick);
    		break;
    		default:
    		    break;
    		}
    	}
    }
    
    public void initmPopupWindowView(int number) {

	// Only number 1 builds a popup, with a fixed 720 by 150 px size. Touching its view dismisses
	// and drops it, and returning false lets the touch continue.
	if (number==1) {
	    // 获取自定义布局文件popup_watch.xml的视图
	    View customView = LayoutInflater.from(context).inflate(
		    R.layout.popup_watch, null, false);
	    // 创建PopupWindow实例,720,150分别是宽度和高度
	    popupWindow = new PopupWindow(customView, 720, 150);
	    // 设置动画效果 [R.style.AnimationPreview 是自己事先定义好的]
	    popupWindow.setAnimationStyle(R.style.AnimationPreview);
	    // 自定义view添加触摸事件
	    customView.setOnTouchListener(new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
		    if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		    }
		    return false;
		}
	    });

	}
    }
    
    @SuppressWarnings("deprecation")
    private void setImage(){ 
    	//创建菜单图片并添加点击事件
	this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	// One LayoutParams instance is shared by all five icons: the width is the bottom height plus
	// two units, and the height is the bottom height, with a 5 px left margin.
	LayoutParams imageparams = new LayoutParams(AppOverallData.getBottomHeight()
		+AppOverallData.getUnitSize()*2,
		AppOverallData.getBottomHeight());
	imageparams.setMargins(5, 0, 0, 0);
	HomeImage=new ImageView(context);
	LifeImage=new ImageView(context);
	BrandsImage=new ImageView(context);
	CartImage=new ImageView(context);
	UserImage=new ImageView(context);
	LifeImage.setLayoutParams(imageparams);
	BrandsImage.setLayoutParams(imageparams);
	HomeImage.setLayoutParams(imageparams);
	UserImage.setLayoutParams(imageparams);
	CartImage.setLayoutParams(imageparams);
	// Gives every icon its unselected image before the icons are added.
	ChangeImage();
	addView(HomeImage);
	addView(LifeImage);
	addView(BrandsImage);
	addView(CartImage);
	addView(UserImage);
	LifeImage.setOnClickListener(LifeClick);
	BrandsImage.setOnClickListener(BrandsClick);
	HomeImage.setOnClickListener(HomeClick);
	CartImage.setOnClickListener(CartClick);
	UserImage.setOnClickListener(UserClick);
	nowImageView=HomeImage;
    }
    
    private void ChangeImage(){
    	HomeImage.setImageResource(R.drawable.lanlavia_buttommenu_homeunclick);
    	LifeImage.setImageResource(R.drawable.lanlavia_buttommenu_lifeunclick);
    	BrandsImage.setImageResource(R.drawable.lanlavia_buttommenu_brandunclick);
    	CartImage.setImageResource(R.drawable.lanlavia_buttommenu_cartunclick);
    	UserImage.setImageResource(R.drawable.lanlavia_buttommenu_myhanduunclick);
    }
    
    public void ClickAction(int index){
    	// The keyboard is hidden first; the index then travels as the message's what value.
    	imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
    	handler.sendEmptyMessage(index);
    }
    
    
}
