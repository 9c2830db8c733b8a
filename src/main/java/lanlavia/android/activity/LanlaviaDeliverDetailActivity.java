/*
 * Shows the shipping record for one order. initData reads the "orderId" intent extra, fetches a
 * DeliverDetail through the LanlaviaShoppingUtils singleton and keeps it in details. initViews
 * builds a red title bar with a back button, then fills in the carrier name, the waybill number
 * and a vertical list of tracking rows. Each row is inflated from a first, middle or last layout
 * chosen by its position, and a single fallback text is shown when there are no rows. details is
 * the state shared between the two phases, and setViews is only reached when it is non-null.
 */
package lanlavia.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.shopdata.DeliverDetail;

import java.util.ArrayList;

/**
 * 物流界面
 */
public class LanlaviaDeliverDetailActivity extends Lanlavia_Base_Activity {

	private LinearLayout lanlavia_Favorites_titleview;
	
	/**标题顶部布局*/
	private RelativeLayout lanlavia_HomePage_TopLayout;
	/**标题文本大小*/
	protected float topTextSize = 18.0F;
	private int defualtclickcolor;
	private DeliverDetail details;
	private String orderPrice;
	private int onclickcolor;
	private int unclickcolor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		// The caller must put the order id under the "orderId" extra, or a null id is passed to
		// the lookup.
		String orderId = getIntent().getStringExtra("orderId");
		LanlaviaShoppingUtils utils = LanlaviaShoppingUtils.getInstance();
		// May be null; initViews checks it before building any content from it.
		details = utils.getDeliverDetail(orderId);
		
		this.unclickcolor=Color.rgb(237, 237, 237);
		this.onclickcolor=Color.rgb(227, 227, 227);
		this.defualtclickcolor=Color.rgb(255, 255, 255);
	}

	@Override
	protected void initPageView() {
		super.initViews();
		setContentView(R.layout.lanlavia_deliver_detail_activity);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		// The title container must be found before setTopbar runs, because setTopbar adds the bar
		// into it.
		lanlavia_Favorites_titleview=(LinearLayout)findViewById(R.id.lanlavia_OrderDetail_titleview);
		setTopbar();
		if(details!=null){
			setViews();
		}
	}
	
	public void setViews() {
		//设置运单和物流公司
		LinearLayout layout = (LinearLayout) findViewById(R.id.lanlavia_deliver_detail_contentlayout);	
		
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Converted through AppOverallData.setDpValue; these paddings (20 left, 10 top and bottom)
		// apply only to the fallback text.
		int left = AppOverallData.setDpValue(LanlaviaDeliverDetailActivity.this, 20);
		int top = AppOverallData.setDpValue(LanlaviaDeliverDetailActivity.this, 10);
		int buttom = AppOverallData.setDpValue(LanlaviaDeliverDetailActivity.this, 10);
		
		if(details!=null){
			//物流公司
			details.companyName= details.companyName.replaceAll("null", "");
			TextView companyNameText = (TextView)findViewById(R.id.lanlavia_deliver_detail_ShippingMethod);
			companyNameText.setText("物流方式："+details.companyName);
			
			//运单号
			details.deliverNum= details.deliverNum.replaceAll("null", "");
			TextView companyNumText = (TextView)findViewById(R.id.lanlavia_deliver_detail_ShippingNumber);
			companyNumText.setText("运单号码："+details.deliverNum);
		}
		ArrayList<DeliverDetail.DeliverItem> list = details.details;
		
		LinearLayout itemlistcontentLayout = (LinearLayout)findViewById(R.id.lanlavia_deliver_detail_itemlistcontentlayout);
		// A null or empty tracking list falls through to the "no tracking record" text.
		if(list!=null && list.size()!=0){
			for(int i=0;i<list.size();i++){
				String dt = list.get(i).date;
				String str = list.get(i).info;
				// Entries missing a date or info are skipped but still use up their index, so if
				// entry 0 is skipped no row gets the first-item layout.
				if(dt!=null && str!=null){
					// Layout by index: three entries give first, center, end; two give first, end;
					// a single entry takes the first layout because i==0 is tested before the last
					// index.
					if(i==0){
						itemlistcontentLayout.addView(getDeliver(dt,str,R.layout.lanlavia_delever_fristitem_layout));
					}else if(i==list.size()-1){
						itemlistcontentLayout.addView(getDeliver(dt,str,R.layout.lanlavia_delever_enditem_layout));
					}else{
						itemlistcontentLayout.addView(getDeliver(dt,str,R.layout.lanlavia_delever_centeritem_layout));
					}	
				}
			}
		}else{
			// Fallback row: full width, 14sp black text, padded 20dp left, 2px right and 10dp top
			// and bottom.
			TextView t4 = new TextView(LanlaviaDeliverDetailActivity.this);
			t4.setText("无此包裹的跟踪记录" );
			t4.setTextColor(Color.BLACK);
			t4.setLayoutParams(p);
			t4.setPadding(left, top, 2, buttom);
			t4.setTextSize(14);
			itemlistcontentLayout.addView(t4);
		}
	}

	/**
	 * Inflates layoutvalue without a parent; each of the three row layouts needs a LinearLayout
	 * root holding both TextView ids used below.
	 */
	public View getDeliver(String da,String value,int layoutvalue){
		LinearLayout resultLayout = (LinearLayout) View.inflate(LanlaviaDeliverDetailActivity.this, layoutvalue, null);
		
		//内容
		TextView nowitemmessageText = (TextView)resultLayout.findViewById(R.id.lanlavia_deliver_nowitemmessage);
		nowitemmessageText.setText(value);

		//时间
		TextView nowitemdateText = (TextView)resultLayout.findViewById(R.id.lanlavia_deliver_nowitemdate);
		nowitemdateText.setText(da);

		return resultLayout;
	}
	
	
	/**
	 * Builds a bar of height AppOverallData.getTopHeight(), with a square back button of the same
	 * size pinned to the left and the title centered.
	 */
	private void setTopbar(){
		//定义一个TopizLayout到主Layout显示题标部分要容
		this.lanlavia_HomePage_TopLayout = new RelativeLayout(this);
		LinearLayout.LayoutParams lanlavia_HomePage_TopLayout_Params= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				AppOverallData.getTopHeight());
	    lanlavia_HomePage_TopLayout.setLayoutParams(lanlavia_HomePage_TopLayout_Params);
	    lanlavia_HomePage_TopLayout.setBackgroundColor(Color.rgb(200, 10, 40));
		lanlavia_Favorites_titleview.addView(this.lanlavia_HomePage_TopLayout);
		
		//退出按钮
		ImageView  lanlavia_home_back = new ImageView(this);
		RelativeLayout.LayoutParams searchbuttonParams = new RelativeLayout.LayoutParams(AppOverallData.getTopHeight(),
				                                                                              AppOverallData.getTopHeight());
		searchbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);	 
		lanlavia_home_back.setLayoutParams(searchbuttonParams);
		lanlavia_home_back.setBackgroundResource(R.drawable.lanlavia_image_back);
		lanlavia_home_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				thisfinish();
			}
		});
		this.lanlavia_HomePage_TopLayout.addView(lanlavia_home_back);	
		
		TextView topbartitle = new TextView(this);
		topbartitle.setText("物流信息");
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(topTextSize);
		RelativeLayout.LayoutParams  topbartitleParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topbartitle.setLayoutParams(topbartitleParams);
		this.lanlavia_HomePage_TopLayout.addView(topbartitle);		
	}
	
	private void thisfinish(){
		finish();
	}

}
