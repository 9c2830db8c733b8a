/*
 * Builds a rolling header banner. The attribute constructor inflates a layout and creates four
 * image pages backed by a placeholder, plus four indicator dots. It hands both to a RollViewPager,
 * starts it rolling and inserts it into the banner's RelativeLayout. Each page's picture is
 * fetched through Util.
 */
package lanlavia.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lanlavia.android.R;
import lanlavia.android.app.utils.Util;
import lanlavia.android.utils.RollViewPager;

import java.util.ArrayList;

public class hunDuHuoDongView extends LinearLayout {

	private Context context;
    private LinearLayout mViewPagerLay;
    private Util iu;
        private RelativeLayout lunb;
	//  轮播图
	private	MydpImageView viewItem;
	private ViewGroup group;
	/**
	 * Pages in creation order; the pager receives this list together with the dot array.
	 */
	private ArrayList<MydpImageView> views;

	public hunDuHuoDongView(Context context) {
		super(context);
	}

    public hunDuHuoDongView(Context context,AttributeSet attrs) {
        super(context, attrs);
        
        this.context=context;
        addView( View.inflate(context, R.layout.hand_duhuodong, null));
        
        this.lunb=(RelativeLayout)findViewById(R.id.lunb);//加载布局
        
        this.group=(ViewGroup)findViewById(R.id.iv_image);
        // The array length, 4, also sets how many pages are built.
        ImageView[] imageViews = new ImageView[4];//定义数组用于存储小红点
        views=new ArrayList<MydpImageView>();
        for (int i = 0; i < imageViews.length; i++) {
            this.viewItem=new MydpImageView(context, 640.0F, 280.0F, R.drawable.bandplaceholder,"首页");
            
            //调用展示照片的方法
            viewItem.setActionUrl_Title("http://h.hiphotos.baidu.com/album/w%3D2048/sign=730e7fdf95eef01f4d141fc5d4c69825/94cad1c8a786c917b8bf9482c83d70cf3ac757c9.jpg", "男装", "轮播");
            Util.getInstance(context).setBitmapToImageView_LY_test("http://www.shop.example/images/201409/thumb_img/1017812_thumb_G_1409630400764.jpg", this.viewItem.mImage, true);
            views.add(viewItem);
            // These params are what group.addView applies to each dot: wrap content with a 10 px
            // left margin spacing the dots apart.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 0, 0, 0);
            // 保存图片的imageView
            //将小红点添加到数组中
            imageViews[i] = new ImageView(context);
            LayoutParams layoutParams = new LayoutParams(15, 15);
            imageViews[i].setLayoutParams(layoutParams);
            // Only the first dot starts with the selected drawable; the pager is given both
            // drawables so it can swap them.
            if (i == 0) {
                imageViews[0].setBackgroundResource(R.drawable.home_top_hong);
            }else{
                imageViews[i].setBackgroundResource(R.drawable.home_top_kong);
            }
            //将小红点显示到对应的布局中
            group.addView(imageViews[i],lp);
        }
        //创建轮播图片
        RollViewPager mViewPager=new RollViewPager(context,imageViews, R.drawable.home_top_hong, R.drawable.home_top_kong,
                new RollViewPager.OnPagerClickCallback() {
            
            @Override
            public void onPagerClick(int position) {
            }
        });
        mViewPager.setUriList(views);
        // Rolling starts before the pager is attached; index 1 in the next call makes it the
        // second child of lunb, so it draws above child 0 and below any later children.
        mViewPager.startRoll();
        ((RelativeLayout)findViewById(R.id.lunb)).addView(mViewPager, 1);
    }
}
