/*
 * Shows the payment method names from the "payWays" extra as a list of buttons and returns the
 * chosen one's index to the caller. initData reads the list, and initViews copies it into the
 * static sPayment array, which PaymentAdapter reads for its count and labels. Each row's button
 * gets an lvButtonListener holding that row's index. A tap sets RESULT_OK with the index in the
 * "position" extra and closes the screen, while the back image closes it without setting a result.
 */
package lanlavia.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import lanlavia.android.R;

import java.util.ArrayList;

public class Hand_Payment_OrderActivity extends Lanlavia_Base_Activity {
	private LayoutInflater layoutInflater ;
	LinearLayout mydeliebiao;
	LinearLayout lanlavia_orders_ssjs;
	LinearLayout lanlavia_orders_shiyongjf;
	LinearLayout lanlavia_orders_zhiffs;
	FrameLayout lanlavia_orders_zhiffschild;
	FrameLayout lanlavia_orders_ssjschild;
	LinearLayout lanlavia_orders_youhui;
	LinearLayout lanlavia_orders_youhuichild;
	LinearLayout lanlavia_orders_xiangq;
	LinearLayout lanlavia_orders_xiangqchild;
	LinearLayout lanlavia_hongbao;
	ViewHolder holder=null;
	ArrayList<String> payWays=new ArrayList<String>();
    /**
     * Static, so every instance shares it; it is rebuilt from payWays each time initViews runs.
     */
    public static String[] sPayment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initData() {
		super.initData();
		ActivityName = "付款方式";
		Bundle extras = getIntent().getExtras();
		// The unchecked cast needs the extra to be a serialized ArrayList of String, and initViews
		// calls size() on it, so the "payWays" extra has to be present.
		payWays = (ArrayList<String>) extras.getSerializable("payWays");
		if(null == payWays)
			;
	}

	@Override
	protected void initViews() {
		super.initViews();
		setContentView(R.layout.hand_payment_order);
		 sPayment =  new String[payWays.size()];
		 payWays.toArray(sPayment);
		 		ListView list_paymentview = (ListView) findViewById(R.id.list_paymentview);
	  	    	list_paymentview.setAdapter(new PaymentAdapter());
	  	    	
	  	   ImageView lanlavia_pay_ment_backbutton = (ImageView) findViewById(R.id.lanlavia_pay_ment_backbutton);
	  	   // Returning true consumes the whole gesture, including ACTION_DOWN, which the view
	  	   // needs before it will deliver ACTION_UP; the screen closes only when the finger lifts.
	  	   lanlavia_pay_ment_backbutton.setOnTouchListener(new View.OnTouchListener() {
				
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					
					case MotionEvent.ACTION_UP:
						finish();
						break;
				}
					return true;
			}
			   
		});
	}
	/**
	 * Keeps the row index it was built for, since rows are recycled and a new listener is attached
	 * on every bind.
	 */
	class lvButtonListener implements View.OnClickListener {   
		 private int position;   
		 
		 lvButtonListener(int pos) {   
			  position = pos;   
		 }   
		 
		 public void onClick(View v) {
			    int vid=v.getId();
			    // holder comes from the most recently bound row, but every row's button is looked
			    // up by R.id.payment, so the ids match for any row's button.
			    if(vid == holder.clickMeBtn.getId()) {  
				  // The index goes back as a string, so the third row yields "2".
				  setResult(RESULT_OK,  getIntent().putExtra("position",""+position));
				  finish();    
				  
			    }
		 }  
	}
	
	private class PaymentAdapter extends BaseAdapter{
	    	@Override
	    	public int getCount() {
	    		return sPayment.length;    	
	    	}
	
	    	@Override
	    	public Object getItem(int index) {
	    		return sPayment[index];    	
	    	}
	
	    	@Override
	    	public long getItemId(int id) {
	    		return id;    	
	    	}
	
	    	@Override
	    	public View getView(int position, View convertView, ViewGroup parent) {
	    		// Inflates a row only when there is no recycled view; otherwise it reuses the
	    		// ViewHolder stored in the view's tag.
	    		if (convertView == null) {
	                holder = new ViewHolder();
	                convertView = LayoutInflater.from(Hand_Payment_OrderActivity.this).inflate(R.layout.hand_payment_item, null);
	                holder.clickMeBtn =(Button)convertView.findViewById(R.id.payment);  
	                convertView.setTag(holder);   
	            } else {
	            	
	            	holder = (ViewHolder) convertView.getTag();
	            	}    
	            String payment = (String)getItem(position);   
	              holder.clickMeBtn.setText(payment);     
	              
	              holder.clickMeBtn.setOnClickListener(new lvButtonListener(position));
	              return convertView;
		}
	}   
	    public final class ViewHolder{
	    	public TextView passwordTv; 
	        public Button clickMeBtn;   

	    }
}
