/*
 * Builds the 微生活 page of the home screen: a centred title in the top bar and, once data arrives,
 * one inflated card per LifeData entry with image, title, description, time, like count, and like
 * and share buttons. AccessToDataAchieve fills datalist_V2 through getData_V2. The Accessdata
 * handler set up in CreateAction then rebuilds the cards with setMyadImageViewData_v2 on the
 * thread that created it. A like click posts to the server on a worker thread and hands the new
 * count to addLikeHandler, which finds the label through likeButtonList by card index. A share
 * click passes the card's LifeData to the registered OnShareClickListener.
 */
package lanlavia.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.Util;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.HomePageData;
import lanlavia.android.data.LifeData;
import lanlavia.android.data.LifePageSize;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.MyImageLoader;
import lanlavia.android.views.MyadImageView;
import lanlavia.android.views.MydpImageView;

import obneLio.PullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 首页之微生活的页面
 */
public class Lanlavia_Main_Life extends Lanlavia_Main_Basepage {
	private MyImageLoader myImageLoader;
	private HomePageData HomePageData;
	private List<HomePageData.ActionImage> datalist;
	/**
	 * Filled by setLiftItem in display order (top, centre, footer), so index i here lines up with
	 * datalist index i.
	 */
	private List<MyadImageView> viewlist;
	private List<LifeData> datalist_V2;
	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;
	/**
	 * Rebuilt on each setMyadImageViewData_v2 call, so position i always holds the like button of
	 * datalist_V2 entry i; addLikeHandler relies on this.
	 */
	public List<LinearLayout> likeButtonList;
	Thread addLikeThread;
	View datanullview;
	private Util iu;
	private SimpleDateFormat mDateFormat; //日期显示格式化对象
	public boolean isFristFill = true;
	
	public Lanlavia_Main_Life(Context con, Handler _CreateLayoutHandler) {
		super(con, _CreateLayoutHandler);
	}
	@Override
	protected void CreateTopLayout() {
		super.CreateTopLayout();
		float f =(float) (AppOverallData.getTopHeight()*0.8636363636363636);
		TextView topbartitle = new TextView(context);
		topbartitle.setText("微生活");
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(topTextSize);
		RelativeLayout.LayoutParams topbartitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topbartitle.setLayoutParams(topbartitleParams);
		lanlavia_HomePage_TopLayout.addView(topbartitle);
	}
	@Override
	public void CreateAction() {
		LifePageSize.setSize();
		myImageLoader = new MyImageLoader(context);
		// A Handler made with no Looper binds to the calling thread, so the rebuild it triggers
		// runs on the thread that called CreateAction.
		Accessdata=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				AccessToData = true;
				setMyadImageViewData_v2();
			}
		};
	}
	@Override
	public void CreateContextLayout() {
	}
	/**
	 * 创建微生活的图片条目
	 */
	private void setLiftItem() {
		// Each vertical gap below is 6 dp, so with a density value of 2 the margin is 12 px.
		int dpsize = (int) AppOverallData.getDpValue(context);
		 viewlist =new ArrayList<MyadImageView>();
		 LinearLayout contextLinearLayout =new LinearLayout(context);
		 contextLinearLayout.setPadding(LifePageSize.paddingsize, LifePageSize.toppaddingsize, LifePageSize.paddingsize, LifePageSize.paddingsize);
		 LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		 topLayoutParams.setMargins(0, dpsize*6, 0, 0);
		 contextLinearLayout.setLayoutParams(topLayoutParams);
		 contextLinearLayout.setOrientation(LinearLayout.VERTICAL);
		 MyadImageView topIv = new MyadImageView(context,"微生活",true);
		 topIv.setLayoutParams(new LinearLayout.LayoutParams(LifePageSize.TopCarouselItemWidth, LifePageSize.TopCarouselItemHeight));
		 topIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		 topIv.setImageResource(R.drawable.life_top_placeholder);
		 contextLinearLayout.addView(topIv);
		 viewlist.add(topIv);

		 LinearLayout.LayoutParams centerIvLayoutParams = new LinearLayout.LayoutParams(LifePageSize.CenterItemWidth, LifePageSize.CenterItemHeight);
		 centerIvLayoutParams.setMargins(0, dpsize*6, 0, 0);
		 for (int i = 0; i < 5; i++) {
			 MyadImageView centerIv = new MyadImageView(context,"微生活",true);
			 centerIv.setLayoutParams(centerIvLayoutParams);
			 centerIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			 centerIv.setImageResource(R.drawable.life_middle_placeholder);
			 contextLinearLayout.addView(centerIv);
			 viewlist.add(centerIv);
		}
		 LinearLayout.LayoutParams footLayoutParams = new LinearLayout.LayoutParams(LifePageSize.foot3Width, LifePageSize.foot3Height);
		 footLayoutParams.setMargins(0, dpsize*6, 0, 0);
		 // The outer loop has no increment; the inner loop adds two views per pass and advances i
		 // twice. Starting from 0, i goes to 2 and then to 4, giving two horizontal rows (the
		 // LinearLayout default orientation) of two footer images each.
		 for(int i=0;i<4;){
			 LinearLayout footLinearlayout =new LinearLayout(context);
			 //循环2个添加到footlayout  i<循环前的i+2 因为一行要添加两个View，所以每循环一行就要添加两个i
			 for(int tempi=i;i<tempi+2;i++){
				 MyadImageView footIv = new MyadImageView(context,"微生活",true);
				 footIv.setLayoutParams(footLayoutParams);
				 footIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				 footIv.setImageResource(R.drawable.life_bottom_placeholder);
				 footLinearlayout.addView(footIv);
				 viewlist.add(footIv);
			}
			 contextLinearLayout.addView(footLinearlayout);
		}
		lanlavia_HomePage_ContextLayout.setBackgroundColor(Color.WHITE);
		lanlavia_HomePage_ContextLayout.addView(contextLinearLayout);
	}
	//设置微生活的图片和连接
	private void setMyadImageViewData() {
		// An empty or missing list leaves whatever view is already shown.
		if(datalist==null||datalist.size()==0){
			return;
		}
		scrollview.setVisibility(View.VISIBLE);
		lanlavia_HomePage_NoScrollContextLayout.setVisibility(View.GONE);
		lanlavia_HomePage_ContextLayout.removeAllViews();
		setLiftItem();
		// Reads datalist at every index of viewlist (1 + 5 + 4 = 10 views), so datalist needs at
		// least 10 entries.
		for (int i=0;i<viewlist.size();i++) {
			viewlist.get(i).setActionUrl(datalist.get(i).AdLink);
			viewlist.get(i).adTile =datalist.get(i).adTitle;
			myImageLoader.downLoad(datalist.get(i).AdImg, viewlist.get(i), context);
		}
	}
	//设置微生活的V2版本各个条目的数据
	private void setMyadImageViewData_v2(){
		// With no entries the earlier views stay on screen, and likeButtonList keeps its old
		// contents.
		if(datalist_V2==null||datalist_V2.size()==0){
			return;
		}
		scrollview.setVisibility(View.VISIBLE);
		lanlavia_HomePage_NoScrollContextLayout.setVisibility(View.GONE);
		lanlavia_HomePage_ContextLayout.removeAllViews();
		lanlavia_HomePage_ContextLayout.setBackgroundColor(Color.rgb(238, 238, 238));
		LinearLayout contextLayout = new LinearLayout(context);
		contextLayout.setOrientation(LinearLayout.VERTICAL);
		likeButtonList = new ArrayList<LinearLayout>();
		for(int i = 0;i<datalist_V2.size();i++) {
			// Each entry gets a fresh copy of the item layout, so the findViewById calls below
			// only search that one card.
			LinearLayout contextLinearLayout =(LinearLayout) View.inflate(context,R.layout.lanlavia_lifepage_v2, null);
			contextLayout.addView(contextLinearLayout);
			MydpImageView lifeitemIamge =(MydpImageView)contextLinearLayout.findViewById(R.id.lanlavia_lifePage_showIamge);
			lifeitemIamge.setActionUrl_Title(datalist_V2.get(i).ActionImage.AdLink,datalist_V2.get(i).title, "微生活");
			myImageLoader.downLoad(datalist_V2.get(i).ActionImage.AdImg, lifeitemIamge.mImage,context);
			TextView Life_Item_Title =(TextView) contextLinearLayout.findViewById(R.id.Life_Item_Title);
			Life_Item_Title.setText(datalist_V2.get(i).title);
			TextView Life_Item_desc =(TextView) contextLinearLayout.findViewById(R.id.Life_Item_desc);
			Life_Item_desc.setText(datalist_V2.get(i).desc);
			TextView Life_Item_data =(TextView) contextLinearLayout.findViewById(R.id.Life_Item_data);
			Life_Item_data.setText(datalist_V2.get(i).add_time);
			TextView Life_Like_Num =(TextView) contextLinearLayout.findViewById(R.id.Life_LikeNum);
			Life_Like_Num.setText("("+datalist_V2.get(i).like_num+")");
			LinearLayout Life_Like_Button = (LinearLayout)contextLinearLayout.findViewById(R.id.Life_Like_Button);
			// The index is stored as a String and parsed back with Integer.valueOf in
			// likeOnClickListener; for the third card the tag is "2".
			Life_Like_Button.setTag(R.id.Lefe_addlifeIndex, i+"");
			// The click handler casts this tag to String, so life_id must be a String.
			Life_Like_Button.setTag(R.id.Lefe_resultlifeNum, datalist_V2.get(i).life_id);
			Life_Like_Button.setOnClickListener(likeOnClickListener);
			likeButtonList .add(Life_Like_Button);
			LinearLayout Share_Like_Button = (LinearLayout)contextLinearLayout.findViewById(R.id.Life_Share_Button);
			Share_Like_Button.setTag(datalist_V2.get(i));
			Share_Like_Button.setOnClickListener(shareOnClickListener);
			}
		lanlavia_HomePage_ContextLayout.addView(contextLayout);

	}
	public View.OnClickListener likeOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(app.isLoggedIn){
				// Copied into final locals so the anonymous worker thread can read them.
				final int lifeIndex = Integer.valueOf((String) v.getTag(R.id.Lefe_addlifeIndex));
				final String life_id = (String) v.getTag(R.id.Lefe_resultlifeNum);
				addLikeThread =	new Thread(){
					public void run() {
						// Runs off the UI thread because addLikeNum goes to the server; the result
						// reaches the UI only through addLikeHandler.
						int likeNum = LanlaviaUtils.getInstance().addLikeNum(life_id);
						Message msg = new Message();
						Bundle magdata =  new Bundle();
						magdata.putInt("lifeIndex", lifeIndex);
						magdata.putInt("likeNum", likeNum);
						msg.setData(magdata);
						addLikeHandler.sendMessage(msg);
					};
				};
					addLikeThread.start();
			}
			else {
				Intent intent = new Intent();
				intent.setClass(context, Lanlavia_Login_Activity.class);
				context.startActivity(intent);
			}
		}
	};
	private View.OnClickListener shareOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(OnShareClickListener != null){
				LifeData ld = (LifeData) v.getTag();
				OnShareClickListener.OnShareClick(ld);
			}
		}
	};
	public Handler addLikeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle magdata =  msg.getData();
			int LikeIndex = magdata.getInt("lifeIndex");
			int LikeNum = magdata.getInt("likeNum");
			// A count of -1 from addLikeNum is shown as 已赞过 (already liked) rather than written to
			// the label.
			if(LikeNum!=-1){
				// The size check skips the update when the list has been rebuilt with fewer cards
				// since the click.
				if(likeButtonList!=null&&likeButtonList.size()>LikeIndex){
					LinearLayout Life_Like_Button = likeButtonList.get(LikeIndex);
					TextView Life_Like_Num =(TextView) Life_Like_Button.findViewById(R.id.Life_LikeNum);
					Life_Like_Num.setText("("+LikeNum+")");
				}
			}
			else {
				Toast.makeText(context, "您已赞过此活动", 100).show();
			}
			}
	};
	/**
	 * 从服务器获取微生活数据
	 * 
	 * @return
	 */
	@Override
	public boolean AccessToDataAchieve() {
		return getData_V2();
	}
	private  boolean getData_V2(){
		try {
			Log.i("dsadad============", "" +context);
		// A null result or a JSONException both make this method return false and leave
		// AccessToData untouched.
		datalist_V2 = LanlaviaUtils.getInstance().getLeftPageData_V2(context);
		if(datalist_V2!=null){
			AccessToData = true;
			return true;
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	 /**
	  * Stays null until setOnShareClickListener is called; shareOnClickListener does nothing while
	  * it is null.
	  */
	 public OnShareClickListener  OnShareClickListener;

	public void setOnShareClickListener(OnShareClickListener OnShareClickListener){
		this.OnShareClickListener  = OnShareClickListener;
	}
	public interface OnShareClickListener{
		public void OnShareClick(LifeData data);
	}
	/**
	 * Loads the older ActionImage list used by setMyadImageViewData, with the same null and
	 * JSONException handling as getData_V2.
	 */
	private  boolean getData(){
		try {
			datalist = LanlaviaUtils.getInstance().getLeftPageData(context);
			if(datalist!=null){
				AccessToData = true;
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
}
