/*
 * Drives the order confirmation screen. It takes the cart brands, the price info and some flags
 * from the launching intent, lists the goods grouped by brand, and keeps a payable total built
 * from goods, freight, the activity discount, a coupon, a red packet and redeemed points. Freight
 * lists come from LanlaviaUtils keyed by pay method: 0 is online payment and 1 is cash on
 * delivery. The chosen pay method, delivery method id and freight are held as text in TextViews,
 * and later steps parse that text back. Picker screens for address, payment, delivery, coupon and
 * red packet report back through onActivityResult, and each branch re-runs the same price formula.
 * Submitting sends the order on a worker thread, and the handler then opens the matching pay page
 * or reports the failure on the UI thread.
 */
package lanlavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.Coupon;
import lanlavia.android.data.Couponn;
import lanlavia.android.data.Freight;
import lanlavia.android.data.LanlaviaCartBrandItem;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.LanlaviaReceiver;
import lanlavia.android.data.NumberPerson;
import lanlavia.android.data.Order;
import lanlavia.android.data.utils.Hand_RidioButtonAdapte;
import lanlavia.android.data.utils.Hand_RidioButtonAdaptefs;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.data.utils.MyImageLoader;
import lanlavia.android.data.utils.UserDefinedDialog;
import lanlavia.android.shopdata.LanlaviaCartPriceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;

/**
 * 商品确认订单
 */
public class Hand_Confirm_OrderActivity extends Lanlavia_Base_Activity {
	/**
	 * Codes from 0 to 9 are handler message codes. PAY_SUCCESS follows a cash-on-delivery submit
	 * and PAY_SUCCESSZF follows an online submit; PAY_FAIL is sent for both.
	 */
	private static final int ADD_COUPON = 1;
	private static final int PAY_SUCCESS = 0;
	private static final int PAY_FAIL = 2;
	private static final int RECEIVER = 3;
	private static final int PAY_SUCCESSZF = 4;
	private static final int WAP_SUCCESS=9;
	ImageView img1, img2, img3, img4, imgyh, img6;
	ListView pslistView, zflistView;
	Hand_RidioButtonAdaptefs fsAdapte;
	/**
	 * Id of the chosen store-wide coupon, sent with the order. It becomes null when the coupon
	 * picker returns no coupon.
	 */
	String couponId = "";
	String bonusId = ""; // 当前选择的红包的id
	/**
	 * Never reassigned in this class, so initViews always takes its price info branch.
	 */
	private int PretialId = -1;
	AppApplication app;
	/**
	 * Total piece count over all goods, summed in initViews and shown as ×n件.
	 */
	int jies = 0;
	/**
	 * Flat list of every cart item across all brands. Freight lookup, order submission and the
	 * amount update all work on this list.
	 */
	ArrayList<LanlaviaCartItem> list = new ArrayList<LanlaviaCartItem>();
	ArrayList<CheckBox> checkList = new ArrayList<CheckBox>();
	HashMap<String, Boolean> isCheckedMap;
	ArrayList<Freight> freights;
	boolean isPsOpen = true, isyhOpenPj = true,
			isSfOpenPj = true, isXqOpen = true, isZfOpenPj = true;
	boolean isFromCart = false;
	int payId = 0;
	TextView lanlavia_orders_zhifsname, lanlavia_orders_peihfsname, dingdanbianhao,
			lanlavia_orders_person, lanlavia_orders_tel, lanlavia_orders_dizhisq;
	Button tijiangdin, dialog_button_ok, dialog_button_cancel;
	LinearLayout mydeliebiao, handuyouzb, shoppinglist,
			lanlavia_orders_ssjs, lanlavia_orders_youhui,
			lanlavia_orders_shiyongjf, lanlavia_orders_youhuiquan,
			lanlavia_orders_xiangqchild, lanlavia_orders_zhiffs,
			lanlavia_orders_peihfs, xianshidingdanxq,
			shangpcontentlayout, lanlavia_orders_hongbao, lanlavia_woyouhuiquan,
			lanlavia_manjian, lanlavia_hongbao,
			lanlavia_orders_youhuichild,lanlavia_orders_dizhi,lanlavia_orders_hongbaoyh;
	Hand_RidioButtonAdapte psAdapte;
	private List<View> views; // 购物车集合视图
	ArrayList<String> strArray;
	/**
	 * Holds the most recent single-entry map that setPayWays built.
	 */
	private HashMap<Integer, String> map;
	/**
	 * One single-entry map (key to label) per pay method key in mapp. The payment picker returns
	 * an index into this list. It stays null until both goods and a receiver are known.
	 */
	private ArrayList<HashMap<Integer, String>> payWays;
	/**
	 * wodehongbaoshuj is the user's raw coupon list. wodecoupon gets the category coupons whose
	 * brand subtotal meets the threshold, and wodecouponn gets the store-wide coupons that do.
	 */
	ArrayList<Coupon> wodecoupon , wodehongbaoshuj,wodecouponn;
	/**
	 * Progress dialog created only on the cash-on-delivery submit path.
	 */
	ProgressDialog pd;
	String deliverMethodId="";
	protected int screenWidth;
	/**
	 * fs is the pay method key last chosen in the payment picker, and ps is the delivery index
	 * last returned by the delivery picker.
	 */
	int fs=0, ps,amount,ExchangeStatus,exchangeStatus,gwlx,isReal,jifen;
	/**
	 * Maps brand_id to the goods subtotal for that brand. It is used to match category coupons and
	 * is handed to the coupon picker.
	 */
	private HashMap<String, Float> categorymap;
	/**
	 * totalPrice is the sum of price × amount. activityPrice is the activity discount. payPrice is
	 * the payable amount shown in zongjine. shangpPrice and totalPrice2 start as copies of the
	 * goods total.
	 */
	float totalPrice, price, deliverPrice,shangpPrice,wototalPrice,ztotalPrice,activityPrice,totalCoupon,totalPrice2,
	payPrice,shirujif,shirujif2,shirujif1,coupon,bonus,startPrice;
	/**
	 * Time of the last accepted submit tap, used by the 4-second guard. It starts at 0, so the
	 * first tap always passes.
	 */
	long startTime;
	// 控件
	private RelativeLayout titleLayout;
	ScrollView mianscroll, chirldscroll;
	TextView shangpjies, quanbujif, lanlavia_orders_youfei,quanbujifhh,
			lanlavia_orders_dizhijn, zongjine,deliver,wodehongbaomoney,
			shangpjine, tongjijine, zffangshi, wodeyouhui,wodeyouhuiquanmoney,wodemnajianshu,selectCoupon,
			wodehongbao, lanlavia_orders_hongbaoname, prefText, lanlavia_orders_shif,
			lanlavia_orders_youhuname, peisongfs, lanlavia_orders_peihfsqh, pref,yunfei;
	FrameLayout lanlavia_orders_ssjschild,lanlavia_orders_zhiffschild,lanlavia_orders_peihfschild;
	EditText lanlavia_wo_txjif, lanlavia_kuhu_liuyan;
	List<String> listt;
	private LayoutInflater layoutInflater;
	/**
	 * delivers holds the freight entries for the current pay method, and its first entry is the
	 * default.
	 */
	ArrayList<Freight> delivers,deliverWays;
	private MyImageLoader myImageLoader;
	LanlaviaReceiver receiver,dizhi;
	/**
	 * Freight lists keyed by pay method key. The keys drive setPayWays, and each list feeds the
	 * delivery picker.
	 */
	Map<Integer, ArrayList<Freight>> mapp;
	LanlaviaCartPriceInfo priceInfo;
	ArrayList<LanlaviaCartBrandItem> list1;
	LanlaviaCartItem cartItem;
	/**
	 * When its bonusCoupon is "2", a coupon and a red packet exclude each other. Picking one hides
	 * the other's label, and the price formula takes off only one of them.
	 */
	private NumberPerson panduxs;
	/**
	 * True when priceInfo.couponUseMode is 0.
	 */
	public boolean useCoupBoth;
	// 请求码与handler的message what属性
		private static final int DIZHI_COUPON = 16;
		private static final int GET_HongBao = 17;
		private static final int GET_AddRess = 15;
		private static final int XINDIZHIYE = 18;
		private static final int WAP_SUCCES = 7;
		private static final int WAP_FAIL = 8;
		private static final int FREIGHT_SUCCESS = 5;
		private static final int FREIGHT_FAIL = 6;
	    private static final int ADDRESS_FAIL = 13;
	    private static final int GET_PreTial = 14;
	    private static final int GET_SHOP_AMOUT = 11;
	    private static final int GET_Payment = 18;
	    private static final int GET_DeliveryMode = 19; // 配送方式

	    private static final int MESSAGE = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Creates the image loader that getView uses for item thumbnails.
		super.onCreate(savedInstanceState);
		myImageLoader = new MyImageLoader(this);
	}

	@Override
	protected void initData() {
		super.initData();
		ActivityName = "商品确认页";
		// priceInfo, cartItem and itemList arrive as Serializable extras. isReal is read from the
		// bundle, and gwlx comes from the intent with a default of 0.
		Bundle bd = getIntent().getExtras();
		views = new ArrayList<View>();
		priceInfo=(LanlaviaCartPriceInfo) bd.getSerializable("priceInfo");
		cartItem=(LanlaviaCartItem) bd.getSerializable("cartItem");
		isFromCart = bd.getBoolean("isFromCart", true); // 不存在时默认为true
		isReal=bd.getInt("isReal");
		gwlx=getIntent().getIntExtra("gwlx", 0);

		// 获取收货地址
		receiver = LanlaviaShoppingUtils.getInstance().getDefaultReceiver();
		// With no default receiver, RECEIVER is queued. The handler then offers the address list,
		// whose GET_AddRess result loads the freight in place of the block below.
		if (receiver == null) {
			Message message = new Message();
			message.what = RECEIVER;
			handlers.sendMessage(message);
		}
		//获取红包数据
		wodehongbaoshuj=LanlaviaUtils.getInstance().getCouponList();
		list1 = (ArrayList<LanlaviaCartBrandItem>) bd.getSerializable("itemList");
		if(list1==null || list1.size()==0){
			// Without brand items nothing more is loaded: list stays empty, and panduxs, mapp and
			// payWays stay unset.
			return;
		}

		// Flattens the items of every brand into list, skipping brands whose item list is null or
		// empty.
		for (int i = 0; i < list1.size(); i++) {
			ArrayList<LanlaviaCartItem> LanlaviaCartItemlist = list1.get(i).LanlaviaCartItemlist;
			if (LanlaviaCartItemlist!=null && LanlaviaCartItemlist.size() > 0) {
				for (LanlaviaCartItem tem : LanlaviaCartItemlist) {
					list.add(tem);
				}
			}
		}
		panduxs=LanlaviaUtils.getInstance().PhoneNumberr();
		// Freight and pay methods need both goods and an address, because getFreight takes the
		// receiver id together with the item list.
		if(list.size()>0 && receiver!=null){
			// 获取运费集合
			mapp = LanlaviaUtils.getInstance().getFreight(receiver.receiverId, list);
			setPayWays();
		}

	}

	/** 配送方式和运费取 delivers 的第一个 */
	private void showDelivers() {
		// A null list changes nothing. An empty list only clears deliverMethodId and leaves the
		// label and the freight text as they were.
		if (delivers != null) {
			if (delivers.size() == 0) {
				deliverMethodId="";
			} else {
				price=delivers.get(0).price;
				// The label is the method name followed by the price. For example, a method named
				// X priced 8.0 shows X8.0.
				lanlavia_orders_peihfsname.setText(delivers.get(0).deliverMethodName
								+ price);
				deliverMethodId=delivers.get(0).deliverMethodId;
				// peisongfs carries the method id as text; the submit handlers read it back into
				// deliverMethodId.
				peisongfs.setText(delivers.get(0).deliverMethodId);
				yunfei.setText(""+price);
			}
		}
	}

	/** 按运费集合的支付方式建立 payWays */
	private void setPayWays() {
		// 包含支付方式map的list集合
		payWays = new ArrayList<HashMap<Integer, String>>();
		// Entries follow the order in which mapp's keys iterate, so a picker position maps to a
		// key only through this list. Key 0 gets the online label, key 1 gets cash on delivery,
		// and any other key gets a label marking it unavailable.
		for (Integer key : mapp.keySet()) {
			if(key==0){
				map=new HashMap<Integer, String>();
				map.put(key, "支付宝在线");
				payWays.add(map);
			}else if(key==1){
				map=new HashMap<Integer, String>();
				map.put(key, "货到付款");
				payWays.add(map);
			}else{
				map=new HashMap<Integer, String>();
				map.put(key, "无付款方式, 暂停使用");
				payWays.add(map);
			}
		}
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		setContentView(R.layout.hand_confirm_order);
		layoutInflater = LayoutInflater.from(this);

	}

	@Override
	protected void initViews() {
		super.initViews();
			if(PretialId==-1){
			// totalCoupon is the sum of coupon and bonus. activityPrice is taken from
			// priceInfo.discount only when priceInfo and its info text are present and non-empty;
			// otherwise it stays 0.
			totalCoupon =coupon+bonus;
		 if(priceInfo!=null && priceInfo.info!=null && priceInfo.info.length()!=0){
			 // A couponUseMode of 0 marks coupons as usable together.
			 useCoupBoth=((priceInfo.couponUseMode==0) ? true : false); //判断优惠券能否同时使用
			 if(priceInfo!=null){
				 	activityPrice=priceInfo.discount;
			 }
		 }

		}
		final ImageView backButton = (ImageView) findViewById(R.id.dingdanxiangq);
		// ACTION_UP clears the pressed background and finishes the screen. ACTION_CANCEL only
		// clears the background and then falls through to default. Returning true keeps the rest
		// of the gesture coming to this listener.
		backButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					backButton.setBackgroundDrawable(null);
					finish();
					break;
				case MotionEvent.ACTION_CANCEL:
					backButton.setBackgroundDrawable(null);
				default:
					break;
				}
				return true;
			}
		});
		shangpjies = (TextView) findViewById(R.id.shangpjies);
		handuyouzb = (LinearLayout) findViewById(R.id.handuyouzb);
		shoppinglist = (LinearLayout) findViewById(R.id.shoppinglistchild);
		lanlavia_orders_dizhi = (LinearLayout) findViewById(R.id. lanlavia_orders_dizhi);
		lanlavia_orders_peihfs = (LinearLayout) findViewById(R.id.lanlavia_orders_peihfs);
		tijiangdin = (Button) findViewById(R.id.tijiangdin);
		lanlavia_orders_person = (TextView) findViewById(R.id.lanlavia_orders_person);
		lanlavia_orders_tel = (TextView) findViewById(R.id.lanlavia_orders_tel);
		lanlavia_orders_dizhisq = (TextView) findViewById(R.id.lanlavia_orders_dizhisq);
		lanlavia_orders_zhiffs = (LinearLayout) findViewById(R.id.lanlavia_orders_zhiffs);
		lanlavia_orders_zhifsname = (TextView) findViewById(R.id.lanlavia_orders_zhifsname);
		lanlavia_orders_peihfsname = (TextView) findViewById(R.id.lanlavia_orders_peihfsname);
		zffangshi = (TextView) findViewById(R.id.zffangshi);
		peisongfs = (TextView) findViewById(R.id.peisongfs);
		dingdanbianhao = (TextView) findViewById(R.id.dingdanbianhaosj);
		lanlavia_orders_hongbao = (LinearLayout) findViewById(R.id.lanlavia_orders_hongbao);
		wodehongbaomoney=(TextView) findViewById(R.id.wodehongbaomoney);
		wodeyouhuiquanmoney=(TextView) findViewById(R.id.wodeyouhuiquanmoney);
		lanlavia_orders_youhuiquan = (LinearLayout) findViewById(R.id.lanlavia_orders_youhuiquan);
		wodehongbao = (TextView) findViewById(R.id.wodehongbao);
		wodeyouhui = (TextView) findViewById(R.id.wodeyouhui);
		yunfei=(TextView) findViewById(R.id.yunfei);
		// No freight until a delivery is shown; the price formulas parse this text.
		yunfei.setText("0");
		wodemnajianshu=(TextView) findViewById(R.id.wodemnajianshu);
		// Shows the activity discount taken from priceInfo, or 0.0 when there was none.
		wodemnajianshu.setText(""+activityPrice);

        if(receiver!=null){
        	lanlavia_orders_person.setText(receiver.name);
			lanlavia_orders_tel.setText(receiver.tel);
			// The address reads province 省, city 市, district 区, then the street address, all taken
			// from the default receiver.
			lanlavia_orders_dizhisq.setText(receiver.province+"省"+receiver.city+"市"+receiver.district+"区"+receiver.address);
        }
		zongjine = (TextView) findViewById(R.id.zongjine);
		tongjijine = (TextView) findViewById(R.id.tongjijine);
        categorymap=new HashMap<String, Float>();
		//分类显示
		if(list1==null || list1.size()==0){
			return;
		}
		// For each brand, a header view is inflated and every item's row is added inside it. jies,
		// totalPrice and the brand subtotal grow together. For example, items 10.0×2 and 5.0×1
		// give a subtotal of 25.0, raise totalPrice by 25.0 and raise jies by 3.
		for (int i = 0; i < list1.size(); i++) {
			LanlaviaCartBrandItem mul=list1.get(i);
			View itemvieww = new View(this);
			 itemvieww = layoutInflater.inflate(R.layout.lanlavia_shopping_mobb, null);
			 TextView brand_name = (TextView) itemvieww.findViewById(R.id.brand_name);
			 brand_name.setText(mul.brand_name);
			LinearLayout lanlavia_cart_itemimage = (LinearLayout) itemvieww.findViewById(R.id.mulu);
			ArrayList<LanlaviaCartItem> LanlaviaCartItemlist = list1.get(i).LanlaviaCartItemlist;
			 float categorytotalPrice = 0;//总的价格
			for(int j=0;j<LanlaviaCartItemlist.size();j++){
				jies +=LanlaviaCartItemlist.get(j).amount;// 所有商品总件数
				totalPrice += LanlaviaCartItemlist.get(j).price* LanlaviaCartItemlist.get(j).amount;// 实付商品总金额
				categorytotalPrice+=LanlaviaCartItemlist.get(j).price* LanlaviaCartItemlist.get(j).amount;
				lanlavia_cart_itemimage.addView(getView(LanlaviaCartItemlist.get(j)));
			}
			// Keyed by brand_id, so a repeated brand_id overwrites the earlier subtotal.
			categorymap.put(mul.brand_id, categorytotalPrice);
			shoppinglist.addView(itemvieww);
		}

		shangpjies.setText("×"+jies+"件");
		// A tap on the address row opens the address list with cans set to 1. The choice returns
		// as GET_AddRess.
		lanlavia_orders_dizhi.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					Intent intent=new Intent(Hand_Confirm_OrderActivity.this,LanlaviaMyAddressActivity.class);
					intent.putExtra("cans", 1);
					startActivityForResult(intent, GET_AddRess);
					break;
				}
				return true;
			}
		});
		// 支付方式显示不改变价格
		lanlavia_orders_zhiffs.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// payWays stays null until a receiver is known, as delivers does for the
					// delivery row.
					if(payWays!=null){
						Intent intent = new Intent(Hand_Confirm_OrderActivity.this,Hand_Payment_OrderActivity.class);
						Bundle bd = new Bundle();
						// 付款方式页读的是名称列表，顺序与 payWays 相同，返回的 position 仍是 payWays 的下标
						ArrayList<String> payNames = new ArrayList<String>();
						for (HashMap<Integer, String> m : payWays) {
							payNames.addAll(m.values());
						}
						bd.putSerializable("payWays", payNames);
						intent.putExtras(bd);
						startActivityForResult(intent, GET_Payment);
					}
					break;
				}
				return true;
			}
		});
		//支付方式默认支付宝在线
		 zffangshi.setText("0");

		 // shangpPrice keeps the goods total for the red packet picker and the coupon thresholds.
		 // totalPrice2 adds the freight below.
		 shangpPrice=totalPrice;
		 totalPrice2=totalPrice;
		//配送方式的默认值以及运费信息
		if (mapp != null) {
			// The default delivery list is the one for pay method 0, which matches zffangshi's
			// default.
			delivers =mapp.get(0);
			showDelivers();
		}

		quanbujifhh=(TextView) findViewById(R.id.quanbujifhh);
		if(priceInfo!=null){
			// Available points come from priceInfo.integral and are shown as the integer part, so
			// "12.7" shows 12. A null value, an empty value or missing priceInfo shows 0.
			if(priceInfo.integral!=null){
				if(priceInfo.integral.equalsIgnoreCase("") || priceInfo.integral==null){
					quanbujifhh.setText("0");
				}else{
					quanbujifhh.setText(""+Float.valueOf(priceInfo.integral).intValue());
				}
			}else{
				quanbujifhh.setText("0");
			}

		}else{
			quanbujifhh.setText("0");
		}




		// Freight is "0" unless showDelivers set it. For example, goods of 100.0, freight of 8.0
		// and a discount of 10.0 give payPrice 98.0, shown as ¥98.00元.
		if(!yunfei.getText().toString().equalsIgnoreCase("")){
			float  yun= Float.valueOf(yunfei.getText().toString());
			totalPrice2=totalPrice2+yun;
		}
		payPrice=totalPrice2-activityPrice;
		zongjine.setText("¥" + (String.format("%.2f", payPrice)) + "元");
		// 配送方式显示不改变价格
		lanlavia_orders_peihfs.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// The delivery picker opens only once delivers exists. It gets this list and
					// returns an index into it as GET_DeliveryMode.
					if(delivers!=null){
						Intent intent = new Intent(Hand_Confirm_OrderActivity.this,Hand_DeliveryMode_OrderActivity.class);
						Bundle bd = new Bundle();
						bd.putSerializable("delivers", delivers);
						intent.putExtras(bd);
						startActivityForResult(intent, GET_DeliveryMode);
					}
					break;
				}
				return true;
			}
		});
		//使用积分
		lanlavia_wo_txjif= (EditText) findViewById(R.id.lanlavia_wo_txjif);
		if(lanlavia_wo_txjif instanceof Spannable){
			Spannable spanText = (Spannable)lanlavia_wo_txjif;
			Selection.setSelection(spanText, lanlavia_wo_txjif.length());
		}
		// Every edit of the points field reprices the order, with 100 points counting as 1 元.
		// afterTextChanged caps the entry at the available points.
		lanlavia_wo_txjif.addTextChangedListener(new TextWatcher() {
			int numSmall = 0;
			@Override
			public void onTextChanged(CharSequence charsequence, int i, int j,int k) {
				//使用积分
				float shirujif1;
				if (!lanlavia_wo_txjif.getText().toString().equalsIgnoreCase("")) {
					 // For example, 250 points give 2.5.
					 shirujif1 = Float.valueOf(lanlavia_wo_txjif.getText().toString().trim()) / 100;
				} else {
					shirujif1 = 0;
				}
				  // Freight, coupon money and red packet money are parsed back from their
				  // TextViews, so their texts must always be numeric.
				  float yufeijine = Float.parseFloat(yunfei.getText().toString());    //运费金额

					float yuhui=Float.parseFloat(wodeyouhuiquanmoney.getText().toString());
				    float hongbao=Float.parseFloat(wodehongbaomoney.getText().toString());

   		       // In mode "2" only one discount counts: a chosen coupon replaces the activity
   		       // discount, while a red packet comes off on top of it. In the other mode the coupon
   		       // and the red packet both come off, and a coupon still replaces the activity
   		       // discount. For example, goods 100, freight 8, 250 points, coupon 20 and red packet
   		       // 5 give 85.5 in mode "2" and 80.5 otherwise.
   		       if(panduxs.bonusCoupon!=null && panduxs.bonusCoupon.equals("2") ){
					  if( !wodeyouhuiquanmoney.getText().toString().equalsIgnoreCase("0") ){
						  payPrice = totalPrice + yufeijine - shirujif1 - yuhui;
					  }else if( !wodehongbaomoney.getText().toString().equalsIgnoreCase("0") ){
						  payPrice = totalPrice + yufeijine - activityPrice - shirujif1 - hongbao;
					  }else{
						  payPrice = totalPrice + yufeijine - activityPrice - shirujif1;
					  }
			       }else{
			    	   if( !wodeyouhuiquanmoney.getText().toString().equalsIgnoreCase("0") ){
					        payPrice = totalPrice + yufeijine - shirujif1 - yuhui - hongbao;
					    }else{
						  payPrice = totalPrice + yufeijine - activityPrice - shirujif1 - yuhui - hongbao;
					    }
			       }

				zongjine.setText("¥" + (String.format("%.2f", payPrice)) + "元");
				// tongjijine gets the unformatted float text of the same amount.
				tongjijine.setText(payPrice+"");

			}
			@Override
			public void beforeTextChanged(CharSequence charsequence, int i, int j,int k) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Typing 500 with 300 points available rewrites the field to 300. That fires
				// onTextChanged again with the capped value, and the second pass stops because 300
				// is not above 300.
				int numBig=0;
				if(quanbujifhh.getText().toString().equalsIgnoreCase("") && quanbujifhh.getText().toString() == null){
				  numBig=0;
				}else{
				  numBig = (Float.valueOf(quanbujifhh.getText().toString())).intValue();
				}

				if(s != null && !s.equals("")){
				if(numSmall != -1 && numBig != -1){
				        int a = 0;
				        try{
				            // Text that is not an integer leaves a at 0, so no cap applies.
				            a = Integer.parseInt(s.toString());
				        }catch(NumberFormatException e){

				        }
				        // 输入的积分不能超过全部积分
				        if(a > numBig){
				        	lanlavia_wo_txjif.setText(""+numBig);
				        }
				      }
				 }
			}
		});
		lanlavia_kuhu_liuyan= (EditText) findViewById(R.id.lanlavia_kuhu_liuyan);
		// The remark field is multi-line and aligned to the top with small padding.
		lanlavia_kuhu_liuyan.setSingleLine(false);
		lanlavia_kuhu_liuyan.setGravity(Gravity.TOP);
		lanlavia_kuhu_liuyan.setPadding(10, 5, 10, 0);
		int index = lanlavia_kuhu_liuyan.getSelectionStart();
		// text is empty, so the insert leaves the field unchanged and the selection call is
		// skipped.
		String text="";
		Editable edit = lanlavia_kuhu_liuyan.getEditableText();
		if (index < 0 || index >= edit.length()) {
			edit.append(text);
		} else {
			edit.insert(index, text);
		}
		if (text.length() != 0)
			lanlavia_kuhu_liuyan.setSelection(index + 1, text.length() + index - 1);


		// With no goods, the red packet, coupon and submit controls get no listeners.
		if(list == null || list.size() == 0){
			return;
		}

		// 红包
		lanlavia_orders_hongbao.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// In mode "2", a coupon already chosen (its money text not "0") blocks the
					// picker and blanks the red packet label. Otherwise the picker opens only if
					// the user has any coupons, and it gets goods total minus discount as the
					// amount to match.
					if(panduxs.bonusCoupon!=null && panduxs.bonusCoupon.equals("2")){
						if(!wodeyouhuiquanmoney.getText().toString().equalsIgnoreCase("0")){
							 wodehongbao.setText("");
						 }else{
							//红包接口

							if(wodehongbaoshuj==null || wodehongbaoshuj.size()<=0){
								wodehongbao.setText("");
							}else{
								Intent intent = new Intent( Hand_Confirm_OrderActivity.this, Hand_Red_DealsActivity.class);
								// For example, goods of 100.0 with a discount of 10.0 send 90.0.
								intent.putExtra("totalPrice", shangpPrice-activityPrice);
								startActivityForResult(intent, GET_HongBao);
							}
						}
					}else{
						//红包接口

						if(wodehongbaoshuj==null || wodehongbaoshuj.size()<=0){
							wodehongbao.setText("");
						}else{
							Intent intent = new Intent( Hand_Confirm_OrderActivity.this, Hand_Red_DealsActivity.class);
							intent.putExtra("totalPrice", shangpPrice-activityPrice);
							startActivityForResult(intent, GET_HongBao);
						}
					}


				   break;
				}
				return true;
			}
		});

		lanlavia_orders_youhuiquan.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					float shirujif9 = 0;
	       			   if (!lanlavia_wo_txjif.getText().toString().equals("")) {
	   						shirujif9 = Float.valueOf(lanlavia_wo_txjif.getText().toString().trim()) / 100;
	   						float f = totalPrice - shirujif9;
	   					} else {
	   						float f = totalPrice - shirujif9;
	   					}

	   				// This mirrors the red packet row: in mode "2" a chosen red packet blocks the
	   				// coupon picker. The picker receives categorymap so that category coupons can
	   				// be matched against brand subtotals.
	   				if(panduxs.bonusCoupon!=null && panduxs.bonusCoupon.equals("2")){
			   		  if(!wodehongbaomoney.getText().toString().equalsIgnoreCase("0")){
			   			  wodeyouhui.setText("");
					   }else{
						//全场优惠券接口
						Intent intent = new Intent( Hand_Confirm_OrderActivity.this, Hand_Deals_DealsActivity.class);
						intent.putExtra("categorymap", categorymap);
					    startActivityForResult(intent, GET_PreTial);
					   }
					}else{

						//全场优惠券接口
						Intent intent = new Intent( Hand_Confirm_OrderActivity.this, Hand_Deals_DealsActivity.class);
						intent.putExtra("categorymap", categorymap);
						startActivityForResult(intent, GET_PreTial);

					}


					break;
				}
				return true;
			}
		});




		//优惠券
		 wodecouponn=new ArrayList<Coupon>();
		 wodecoupon=new ArrayList<Coupon>();
		for(int i=0;i<wodehongbaoshuj.size();i++){
			Coupon cp=wodehongbaoshuj.get(i);
			switch (cp.kindCode) {
			case 0:
				 // For a usable category coupon, listt collects its non-empty category ids.
				 if(cp.status==2 && cp.categrid.length()>0){
					listt=new ArrayList<String>();
				    for(int l=0;l<cp.categrid.length();l++){
					 try {
						String ww=(String) cp.categrid.get(l);
						if(!ww.equals("")){
							listt.add(ww);
						  }
					 } catch (JSONException e) {
						e.printStackTrace();
					  }
				   }
				}
				 // For each brand whose id is among listt and whose subtotal reaches startPrice,
				 // the coupon is appended, so it can appear once per such brand. For example,
				 // startPrice 50 with matching brand subtotals of 60 and 40 adds it once.
				 if(listt!=null){
					 for(String key :categorymap.keySet()){
							 if(listt.contains(key)){
								 float cateshul=categorymap.get(key);
									if(cp.status==2 && cateshul >= cp.startPrice){
										wodecoupon.add(cp);
								  }
							  }
					 }
				}
				break;
			case 1:
				// For example, goods 100, a discount of 10 and a startPrice of 90 qualify, since
				// 90 ≥ 90.
				if(cp.status==2 && shangpPrice-activityPrice >= cp.startPrice){
					wodecouponn.add(cp);
			    }
			}
		}


		tijiangdin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pay method comes from zffangshi. Only 0 (online) and 1 (cash on delivery)
				// lead to a submit; any other key does nothing.
				int fs=Integer.parseInt(zffangshi.getText().toString());
				if(fs==0){
					long endTime = System.currentTimeMillis();
					// Taps within 4 seconds of the last accepted tap are ignored. startTime is
					// updated only when a tap is accepted.
					if (endTime - startTime > 4 * 1000) {
						startTime = System.currentTimeMillis();
						if(delivers!=null && payWays!=null){
					     // The pay method and the delivery id are read on the UI thread before the
					     // worker starts.
					     final int payMeasure =Integer.parseInt(zffangshi.getText().toString());
					      deliverMethodId=peisongfs.getText().toString();
					      new Thread() {
							@Override
							public void run() {
								String remark="";
								if(lanlavia_kuhu_liuyan.getText()!=null){
									remark=lanlavia_kuhu_liuyan.getText().toString();
								}
								// An empty points field becomes "0". exchangeStatus is 1 when
								// points are redeemed and 0 otherwise, and both values go to
								// submitOrder.
								String shujuj = lanlavia_wo_txjif.getText().toString().trim();
								if (shujuj == null || shujuj.equals("")) {
									 shujuj="0";
								}
								if(Integer.parseInt(shujuj)>0){
									exchangeStatus=1;
								}else{
									exchangeStatus=0;
								}
								// submitOrder runs on this worker thread. It receives the
								// receiver, the goods, both discount ids, the delivery, the pay
								// method, the cart flag, the remark and the points.
								final Order payInfo = LanlaviaUtils.getInstance().submitOrder(receiver.receiverId,list, couponId, bonusId,deliverMethodId,payMeasure,isFromCart,remark,exchangeStatus,shujuj);
								// An order counts as placed only with a non-blank orderId and a
								// totalPrice above 0. Statistics are then reported on a separate
								// thread, and ResultCode 0 selects the success message.
								if (payInfo != null && payInfo.orderId != null && !"".equals(payInfo.orderId.trim())
										&& payInfo.totalPrice > 0) {
									Thread statisticsThread = new Thread() {
										@Override
										public void run() {
											super.run();
											LanlaviaUtils.getInstance().statistics("order", payInfo.orderId, "下订单", Hand_Confirm_OrderActivity.this);
										}
									};
									statisticsThread.start();
									if (payInfo.ResultCode == 0) {
										Message message = Message.obtain();
										message.obj = payInfo;
										message.what = PAY_SUCCESSZF;
										// Posting to handlers moves the result to the UI thread,
										// where the online pay page opens with payInfo.
										handlers.sendMessage(message);
									} else {
										Message message = new Message();
										message.what = PAY_FAIL;
										handlers.sendMessage(message);
									}
								} else {
									Message message = new Message();
									message.what = PAY_FAIL;
									handlers.sendMessage(message);
								}
							}
					      }.start();
					}else{
							Toast.makeText(Hand_Confirm_OrderActivity.this,
									 "请先选择支付方式和配送方式请重新选择", Toast.LENGTH_LONG).show();
						}
					}
				}else if(fs==1){
					// Cash on delivery asks for confirmation first and shows a progress dialog
					// that PAY_SUCCESS or PAY_FAIL dismisses.
					if(delivers!=null && payWays!=null){
					//货到付款
					new UserDefinedDialog(Hand_Confirm_OrderActivity.this,
							 "亲，你确定选择货到付款!",
							 new android.view.View.OnClickListener() {
								@Override
								public void onClick(View v) {
									long endTime = System.currentTimeMillis();
									// The confirm button applies the same 4-second guard as the
									// online path.
									if (endTime- startTime > 4 * 1000) {
										startTime = System.currentTimeMillis();
										if (payWays == null) {
											Toast.makeText(Hand_Confirm_OrderActivity.this, "请选择支付方式", Toast.LENGTH_LONG).show();
										}else{
											if(delivers==null ){
												Toast.makeText(Hand_Confirm_OrderActivity.this, "请选择配送方式", Toast.LENGTH_LONG).show();
											}
										 pd = new ProgressDialog(Hand_Confirm_OrderActivity.this);
										 pd.setTitle("请稍等");
										 pd.show();
										 final int payMeasure =Integer.parseInt(zffangshi.getText().toString());
							             deliverMethodId=peisongfs.getText().toString();
							             new Thread() {
											@Override
											public void run() {
												String remark="";
												if(lanlavia_kuhu_liuyan.getText()!=null){
													remark=lanlavia_kuhu_liuyan.getText().toString();
												}
												String shujuj = lanlavia_wo_txjif.getText().toString().trim();
												if (shujuj == null || shujuj.equals("")) {
														 shujuj="0";
												}
												if(Integer.parseInt(shujuj)>0){
													exchangeStatus=1;
												}else{
													exchangeStatus=0;
												}
												// Same submission as the online path, but success is
												// reported as PAY_SUCCESS, which dismisses pd.
												final Order payInfo = LanlaviaUtils.getInstance().submitOrder(receiver.receiverId,list, couponId, bonusId,deliverMethodId,payMeasure,isFromCart,remark,exchangeStatus,shujuj);
												if (payInfo != null && payInfo.orderId != null && !"".equals(payInfo.orderId.trim())
														&& payInfo.totalPrice > 0) {
													Thread statisticsThread = new Thread() {
														@Override
														public void run() {
															super.run();
															LanlaviaUtils.getInstance().statistics("order", payInfo.orderId, "下订单", Hand_Confirm_OrderActivity.this);
														}
													};
													statisticsThread.start();
													if (payInfo.ResultCode == 0) {
														Message message = new Message();
														message.obj = payInfo;
														message.what = PAY_SUCCESS;
														handlers.sendMessage(message);
													} else {
														Message message = new Message();
														message.what = PAY_FAIL;
														handlers.sendMessage(message);
													}
												} else {
													Message message = new Message();
													message.what = PAY_FAIL;
													handlers.sendMessage(message);
												}
											}
					                     }.start();
										}
									}
								}
							},
							new android.view.View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).show();

					}else{
						Toast.makeText(Hand_Confirm_OrderActivity.this,
								 "请先选择支付方式和配送方式请重新选择", Toast.LENGTH_LONG).show();
					}
				}

			}
		});
	}


		// 选择购物车商品列表    返回当前显示的视图
	private View getView(LanlaviaCartItem item) {
		// Builds one goods row with name, price, amount and tags. myImageLoader loads the image
		// into the ImageView, which is tagged with itself. The row is tagged with its item and
		// kept in views.
		View itemview1 = new View(this);
		itemview1 = layoutInflater.inflate( R.layout.hand_adapter_shaopping_mobb, null);
		final ImageView lanlavia_cart_itemimage = (ImageView) itemview1.findViewById(R.id.lanlavia_cart_itemimage);
		 lanlavia_cart_itemimage.setTag(lanlavia_cart_itemimage);
		myImageLoader.downLoad(item.imgUrl, lanlavia_cart_itemimage, this);
		TextView lanlavia_cart_itemtext = (TextView) itemview1.findViewById(R.id.lanlavia_cart_itemtext);
		lanlavia_cart_itemtext.setText(item.goodsName);
		TextView lanlavia_cart_itemPrice = (TextView) itemview1.findViewById(R.id.lanlavia_cart_itemPrice);
		lanlavia_cart_itemPrice.setText("价格:"+ item.price);
		TextView lanlavia_cart_itemNum = (TextView) itemview1.findViewById(R.id.lanlavia_cart_itemNum);
		lanlavia_cart_itemNum.setText("数量:"+ item.amount);
		TextView lanlavia_cart_iteminfo = (TextView) itemview1.findViewById(R.id.lanlavia_cart_iteminfo);
		lanlavia_cart_iteminfo.setText(item.tags+"");
		itemview1.setTag(item);
		views.add(itemview1);
		return itemview1;
	}

	public void CreateAction() {
		// Zeroes jies and totalPrice and shows both. It then reprices from freight, points and the
		// coupon and red packet label texts: a coupon replaces the activity discount, and
		// otherwise a red packet comes off together with the discount.
		xianshidingdanxq.removeAllViews();
		jies = 0;
		totalPrice = 0;
		float yusnf=Float.parseFloat(yunfei.getText().toString());
		float yuhui=Float.parseFloat(wodeyouhui.getText().toString());
		float hongbao=Float.parseFloat(wodehongbao.getText().toString());
		float shirujif;
		if (!lanlavia_wo_txjif.getText().toString().equals("")) {
			 shirujif = Float.valueOf(lanlavia_wo_txjif.getText().toString().trim()) / 100;
		} else {
			 shirujif = 0;
		}

		shangpjine.setText(totalPrice + "");
		shangpjies.setText("×" + (jies) + "件");

		if( !wodeyouhui.getText().toString().equalsIgnoreCase("0") ){
			  payPrice = totalPrice + yusnf - shirujif - yuhui;
		}else if( !wodehongbao.getText().toString().equalsIgnoreCase("0") ){
			  payPrice = totalPrice + yusnf - activityPrice - shirujif - hongbao;
		}else{
			  payPrice = totalPrice + yusnf - activityPrice - shirujif;
		}
		zongjine.setText("¥" + (String.format("%.2f", payPrice)) + "元");
		tongjijine.setText(payPrice+"");

	}

	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
	     //全场优惠券
		 if (reqCode ==GET_PreTial) {
			 switch (resCode) {
			    case RESULT_OK:
				   Bundle bd = data.getExtras();
				   Couponn pon=(Couponn) bd.getSerializable("pon");
					if (pon != null) {
						couponId=pon.couponId;
						wodeyouhui.setVisibility(View.VISIBLE);
						wodeyouhui.setText(pon.name);
						wodeyouhuiquanmoney.setText(pon.value+"");
					} else {
						couponId=null;
						wodeyouhui.setVisibility(View.VISIBLE);
						if(wodecoupon!=null && wodecoupon.size()!=0){
							wodeyouhui.setText("");	
						}
						wodeyouhuiquanmoney.setText("0");
					}
					//全场优惠券和红包是否可以同时使用
					if(panduxs.bonusCoupon!=null && panduxs.bonusCoupon.equals("2")){
						//红包不显示
						wodehongbao.setVisibility(View.INVISIBLE);
					}else{
						wodehongbao.setVisibility(View.VISIBLE);	
					}
					 //使用积分
				     float shirujif2;
					if (!lanlavia_wo_txjif.getText().toString().equals("")) {
						 shirujif2 = Float.valueOf(lanlavia_wo_txjif.getText().toString().trim()) / 100;
					} else {
						 shirujif2 = 0;
					}
					float yufeijine = Float.parseFloat(yunfei.getText().toString());
					float yuhui=Float.parseFloat(wodeyouhuiquanmoney.getText().toString());//优惠券
					float hongbao=Float.parseFloat(wodehongbaomoney.getText().toString());//红包
					// Same pricing rule as the points watcher, now with the new coupon amount.
					if(panduxs.bonusCoupon!=null && panduxs.bonusCoupon.equals("2")){
						  if( !wodeyouhuiquanmoney.getText().toString().equalsIgnoreCase("0") ){
							  payPrice = totalPrice + yufeijine - shirujif2 - yuhui;
						  }else if( !wodehongbaomoney.getText().toString().equalsIgnoreCase("0") ){
							  payPrice = totalPrice + yufeijine - activityPrice - shirujif2 - hongbao;
						  }else{
							  payPrice = totalPrice + yufeijine - activityPrice - shirujif2;
						  }
				     }else{
					    if( !wodeyouhuiquanmoney.getText().toString().equalsIgnoreCase("0") ){
							  payPrice = totalPrice + yufeijine - shirujif2 - yuhui-hongbao;
						  }else{
							  payPrice = totalPrice + yufeijine - activityPrice - shirujif2 - yuhui-hongbao;
						  }
				    }

					zongjine.setText("¥" + (String.format("%.2f", payPrice)) + "元");
					tongjijine.setText(payPrice+"");
			    }
		 }

			//红包
			if (reqCode ==GET_HongBao) {
				switch (resCode) {
				case RESULT_OK:
				   Bundle bd = data.getExtras();
				   Couponn pon=(Couponn) bd.getSerializable("pon");
					if (pon != null) {
						bonusId=pon.couponId;
						wodehongbao.setVisibility(View.VISIBLE);
						wodehongbao.setText(pon.name);
						wodehongbaomoney.setText(pon.value+"");
					} else {
						bonusId="";
						wodehongbao.setVisibility(View.VISIBLE);
						if(wodecouponn!=null && wodecouponn.size()!=0){
							wodehongbao.setText("");
						}
						wodehongbaomoney.setText("0");
					}
					//全场优惠券和红包是否可以同时使用
					if(panduxs.bonusCoupon!=null && panduxs.bonusCoupon.equals("2")){
						//全场优惠券不显示
						wodeyouhui.setVisibility(View.INVISIBLE);
					}else{
						wodeyouhui.setVisibility(View.VISIBLE);	
					}
				     //使用积分
				    	float shirujif2;
						if (!lanlavia_wo_txjif.getText().toString().equals("")) {
							 shirujif2 = Float.valueOf(lanlavia_wo_txjif.getText().toString().trim()) / 100;
						} else {
							 shirujif2 = 0;
						}
						float yufeijine = Float.parseFloat(yunfei.getText().toString());
						float yuhui=Float.parseFloat(wodeyouhuiquanmoney.getText().toString());
						float hongbao=Float.parseFloat(wodehongbaomoney.getText().toString());
						// Same pricing rule as the points watcher, now with the new red packet
						// amount.
						if(panduxs.bonusCoupon!=null && panduxs.bonusCoupon.equals("2")){
							  if( !wodeyouhuiquanmoney.getText().toString().equalsIgnoreCase("0") ){
								  payPrice = totalPrice + yufeijine - shirujif2 - yuhui;
							  }else if( !wodehongbaomoney.getText().toString().equalsIgnoreCase("0") ){
								  payPrice = totalPrice + yufeijine - activityPrice - shirujif2 - hongbao;
							  }else{
								  payPrice = totalPrice + yufeijine - activityPrice - shirujif2;
							  }
					    }else{
					    	if( !wodeyouhuiquanmoney.getText().toString().equalsIgnoreCase("0") ){
								  payPrice = totalPrice + yufeijine - shirujif2 - yuhui-hongbao;
							  }else{
								  payPrice = totalPrice + yufeijine - activityPrice - shirujif2 - yuhui-hongbao;
							  }
					    }
						zongjine.setText("¥" + (String.format("%.2f", payPrice)) + "元");
						tongjijine.setText(payPrice+"");
				}
			}
		if (reqCode == GET_AddRess) {
			switch (resCode) {
			case RESULT_OK:
				// The chosen receiver's freight is reloaded off the UI thread; XINDIZHIYE then
				// shows its address, delivery and freight.
				new Thread() {
					public void run() {
						if (delivers != null) {
							// The old list is emptied before delivers is pointed at the new one, or
							// at null when the new freight has none for the current pay method.
							delivers.clear();
						}
						// 地址页选中的收货地址
						receiver = (LanlaviaReceiver) data.getSerializableExtra("dizhi");
						if (list.size() > 0 && receiver != null) {
							// 获取运费集合
							mapp =LanlaviaUtils.getInstance().getFreight(receiver.receiverId, list);
							// payWays is rebuilt from the new freight map, so the payment picker
							// offers the new receiver's methods. zffangshi and fs keep the earlier
							// choice.
							setPayWays();
							// 按当前支付方式取配送方式
							delivers = null;
							for (Integer key : mapp.keySet()) {
								 // fs is the pay method key last chosen in the payment picker (0
								 // until one is chosen).
								 if (key == fs) {
									delivers = mapp.get(key);
								}
							}
							if(receiver!=null){
								Message message = new Message();
								message.what = XINDIZHIYE;
								handlers.sendMessage(message);
							}
						}
					}
				}.start();
				break;
			}

		}


		// Copies the returned amount onto each item with the same productId. Rows and totals are
		// not recomputed here.
		if (reqCode == GET_SHOP_AMOUT) {
			switch (resCode) {
			case RESULT_OK:
				Bundle bd = data.getExtras();
				LanlaviaCartItem item = (LanlaviaCartItem) bd
						.getSerializable("item");
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).productId.equals(item.productId)) {
						list.get(i).amount = item.amount;
					}
				}
				break;
			}
		}
		//支付方式
		if (reqCode == GET_Payment) {
			switch (resCode) {
			case RESULT_OK:
				 Bundle bd = data.getExtras();
				 // position is a string index into payWays. Each entry holds a single pair, so the
				 // loop picks that pair's key and label.
				 Integer fs = Integer.parseInt(bd.getString("position"));
				 HashMap<Integer, String> payment = payWays.get(fs);
				 int zhifutt = 0;
				 String paymentt = "";
				 for (Entry<Integer, String> m : payment.entrySet()) {
					zhifutt = m.getKey();
					paymentt = m.getValue();
				 }
				   lanlavia_orders_zhifsname.setText(paymentt);
					zffangshi.setText(zhifutt+"");
					// The local fs shadows the field. this.fs is the value the address reload
					// later matches against the mapp keys.
					this.fs = zhifutt;
					// 支付宝在线
					if (0 == zhifutt) {
						for (Integer key : mapp.keySet()) {
								 if (key == zhifutt) {
									delivers = mapp.get(key);
								  }
							}
						if (delivers.size() != 0) {
								 price=delivers.get(0).price;
								yunfei.setText(price+"");
								lanlavia_orders_peihfsname.setText(delivers.get(0).deliverMethodName+ price);
								peisongfs.setText(delivers.get(0).deliverMethodId);
						}
						  float yufeijine = Float.parseFloat(yunfei.getText().toString());//运费
							float yuhui=Float.parseFloat(wodeyouhuiquanmoney.getText().toString());
							float hongbao=Float.parseFloat(wodehongbaomoney.getText().toString());
							float shirujif6;
							if (!lanlavia_wo_txjif.getText().toString().equals("")) {
								shirujif6 = Float.valueOf(lanlavia_wo_txjif.getText().toString().trim()) /100;
							} else {
								shirujif6 = 0;
							}

							if(panduxs.bonusCoupon!=null && panduxs.bonusCoupon.equals("2")){
								  if( !wodeyouhuiquanmoney.getText().toString().equalsIgnoreCase("0") ){
									  payPrice = totalPrice + yufeijine - shirujif6 - yuhui;
								  }else if( !wodehongbaomoney.getText().toString().equalsIgnoreCase("0") ){
									  payPrice = totalPrice + yufeijine - activityPrice - shirujif6 - hongbao;
								  }else{
									  payPrice = totalPrice + yufeijine - activityPrice - shirujif6;
								  }
						    }else{
						    	 if( !wodeyouhuiquanmoney.getText().toString().equalsIgnoreCase("0") ){
									  payPrice = totalPrice + yufeijine - shirujif6 - yuhui-hongbao;
								  }else{
									  payPrice = totalPrice + yufeijine - activityPrice - shirujif6 - yuhui-hongbao;
								  }
						    }
							zongjine.setText("¥" + (String.format("%.2f", payPrice)) + "元");
							tongjijine.setText(payPrice+"");
						}
					 // 货到付款
					if (1== zhifutt) {
							for (Integer key : mapp.keySet()) {
								if (key == zhifutt) {
									delivers = mapp.get(key);
								}
							}
							 if (delivers.size() == 0) {
									yunfei.setText("0");
								} else {
									 price=delivers.get(0).price;
									yunfei.setText(price+"");
									lanlavia_orders_peihfsname.setText(delivers.get(0).deliverMethodName+ price);
									peisongfs.setText(delivers.get(0).deliverMethodId);
								}
							 float yufeijine = Float.parseFloat(yunfei.getText().toString());
								float yuhui=Float.parseFloat(wodeyouhuiquanmoney.getText().toString());
								float hongbao=Float.parseFloat(wodehongbaomoney.getText().toString());
								float shirujif6;
								if (!lanlavia_wo_txjif.getText().toString().equals("")) {
									shirujif6 = Float.valueOf(lanlavia_wo_txjif.getText().toString().trim()) /100;
								} else {
									shirujif6 = 0;
								}
								 if(panduxs.bonusCoupon!=null && panduxs.bonusCoupon.equals("2")){
									   if( !wodeyouhuiquanmoney.getText().toString().equalsIgnoreCase("0") ){
										    payPrice = totalPrice + yufeijine - shirujif6 - yuhui;
										}else if( !wodehongbaomoney.getText().toString().equalsIgnoreCase("0") ){
										    payPrice = totalPrice + yufeijine - activityPrice - shirujif6 - hongbao;
										}else{
										    payPrice = totalPrice + yufeijine - activityPrice - shirujif6;
										}
								 }else{
									 if( !wodeyouhuiquanmoney.getText().toString().equalsIgnoreCase("0") ){
										    payPrice = totalPrice + yufeijine - shirujif6 - yuhui-hongbao;
										}else{
										    payPrice = totalPrice + yufeijine - activityPrice - shirujif6-yuhui-hongbao;
										}
								 }

								zongjine.setText("¥" + (String.format("%.2f", payPrice)) + "元");
								tongjijine.setText(payPrice+"");
							}
			    }
		}
		//配送方式
		if (reqCode == GET_DeliveryMode) {
			switch (resCode) {
			case RESULT_OK:
				 Bundle bd = data.getExtras();
				 // ps indexes delivers, the same list that the delivery picker received.
				 ps = Integer.parseInt(bd.getString("position"));
				//获取单条freight
				price=delivers.get(ps).price;
				yunfei.setText(price+"");
				deliverMethodId=delivers.get(ps).deliverMethodId;
				lanlavia_orders_peihfsname.setText(delivers.get(ps).deliverMethodName+ price);
				peisongfs.setText(delivers.get(ps).deliverMethodId);
				// 应付金额计算
				float shirujif4;
				if (!lanlavia_wo_txjif.getText().toString().equals("")) {
					 shirujif4 = Float.valueOf(lanlavia_wo_txjif.getText().toString().trim()) /100;
				} else {
					 shirujif4 = 0;
				}
				float yufeijine = Float.parseFloat(yunfei.getText().toString());
				float yuhui=Float.parseFloat(wodeyouhuiquanmoney.getText().toString());
				float hongbao=Float.parseFloat(wodehongbaomoney.getText().toString());
				  if(panduxs.bonusCoupon!=null && panduxs.bonusCoupon.equals("2")){
					  if( !wodeyouhuiquanmoney.getText().toString().equalsIgnoreCase("0") ){
						   payPrice = totalPrice + yufeijine - shirujif4 - yuhui;
						}else if( !wodehongbaomoney.getText().toString().equalsIgnoreCase("0") ){
						   payPrice = totalPrice + yufeijine - activityPrice - shirujif4 - hongbao;
						}else{
						   payPrice = totalPrice + yufeijine - activityPrice - shirujif4;
						}
				  }else{
					  if( !wodeyouhuiquanmoney.getText().toString().equalsIgnoreCase("0") ){
						   payPrice = totalPrice + yufeijine - shirujif4 - yuhui-hongbao;
						}else{
						   payPrice = totalPrice + yufeijine - activityPrice - shirujif4 - yuhui-hongbao;
						}
				  }
				zongjine.setText("¥" + (String.format("%.2f", payPrice)) + "元");
				tongjijine.setText(payPrice+"");
				 // ps goes back to 0 once the choice is applied.
				 ps = 0;
				break;
			}
		}

	}

	/**
	 * The handler is created with the activity, so messages posted from worker threads run on the
	 * thread that built it. All view updates after background work go through here.
	 */
	private Handler handlers = new Handler() {public void handleMessage(Message msg) {
		switch (msg.what) {
			case PAY_SUCCESS:
				// pd was shown by the cash-on-delivery path, which is the path that sends
				// PAY_SUCCESS.
				pd.dismiss();
				Order payInfo = (Order) msg.obj;
				Intent intent2 = new Intent();
				//加载数据
				Bundle bd1 = new Bundle();
				bd1.putSerializable("payInfo", payInfo);
				intent2.putExtras(bd1);
				//跳转方法
				intent2.setClass(Hand_Confirm_OrderActivity.this, Lanlavia_Pay_OrderActivity.class);
				startActivity(intent2);
				// The screen finishes after the pay page starts, so Back does not return to a
				// submitted order.
				finish();
				break;
			case PAY_SUCCESSZF:
				Order payInfoo = (Order) msg.obj;
				// A message without an Order object is ignored.
				if (payInfoo != null) {
	    			Intent intent3 = new Intent();
					//加载数据
					Bundle bd2 = new Bundle();
					bd2.putSerializable("payInfo", payInfoo);
					intent3.putExtras(bd2);
					//跳转方法
					intent3.setClass(Hand_Confirm_OrderActivity.this,Lanlavia_ZhiFPay_OrderActivity.class);
					startActivity(intent3);
					finish();
				}
	    		break;
			case PAY_FAIL:
				// pd exists only once a cash-on-delivery submit has shown it.
				if (pd != null)
					pd.dismiss();
				Toast.makeText(Hand_Confirm_OrderActivity.this, "加载订单信息失败",
						1).show();
				break;

			case RECEIVER:
				// Shown when there is no default receiver. Confirming opens the address list,
				// whose result reloads freight through GET_AddRess.
				AlertDialog.Builder builder = new AlertDialog.Builder(Hand_Confirm_OrderActivity.this);
				builder.setTitle("提示");
				builder.setMessage("没有默认收货人，请添加");
				builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								Intent intent = new Intent(
										Hand_Confirm_OrderActivity.this,LanlaviaMyAddressActivity.class);
								intent.putExtra("cans", 1);
								startActivityForResult(intent, GET_AddRess);
							}
						});
                builder.show();
                break;

			case WAP_FAIL:
				pd.dismiss();
				Toast.makeText(Hand_Confirm_OrderActivity.this, "获取支付宝链接失败",
						1).show();
				break;

			case WAP_SUCCESS:
	    		pd.dismiss();
	    		// The message object is a URL string, opened with ACTION_VIEW.
	    		String wapURL = (String)msg.obj;
	    		Intent  intent = new Intent(Intent.ACTION_VIEW, Uri.parse(wapURL));
				startActivity(intent);
				break;

			case FREIGHT_SUCCESS:
				// Keeps the freights with payMethod 0 as deliverWays and also appends them to
				// delivers.
				ArrayList<Freight> onlinePay = new ArrayList<Freight>();
				for (Freight freight : freights) {
					if (freight.payMethod == 0) {
						onlinePay.add(freight);
						delivers.add(freight);
					}
				}
				deliverWays = onlinePay;
				break;

			case FREIGHT_FAIL:
					Toast.makeText(getApplicationContext(), "获取运费失败", Toast.LENGTH_LONG).show();
				break;

			case MESSAGE:
				// Confirming this failure dialog closes the screen.
				AlertDialog.Builder builders = new AlertDialog.Builder(Hand_Confirm_OrderActivity.this);
				builders.setTitle("提示");
				builders.setMessage("获取订单信息失败");
				builders.setPositiveButton("确定",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								finish();
						  }
						 });
				builders.show();
				break;

			case ADDRESS_FAIL:
				// Reports that no courier serves the area; confirming closes the screen.
				AlertDialog.Builder buil = new AlertDialog.Builder(Hand_Confirm_OrderActivity.this);
				buil.setTitle("提示");
				buil.setMessage("没有支持该地区的快递");
				buil.setPositiveButton("确定",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				buil.show();
				break;

			case XINDIZHIYE:
				// 刷新收货地址显示
				lanlavia_orders_person.setText(receiver.name);
				lanlavia_orders_tel.setText(receiver.tel);
				lanlavia_orders_dizhisq.setText(receiver.province+"省"+receiver.city+"市"+receiver.district+"区"+receiver.address);
				// 新收货人的配送方式和运费，同首次加载
				showDelivers();
				// 积分框的监听按新运费重算应付金额
				if (!yunfei.getText().toString().equalsIgnoreCase(""))
					lanlavia_wo_txjif.setText(lanlavia_wo_txjif.getText().toString());
				break;
		}
	}
	};

	 OnClickListener orderSjListener;

	 OnClickListener orderJfListener;

	 OnClickListener orderZhiffListener;

	 OnClickListener orderPeihListener;

	 OnClickListener orderXiangqListener;

	 OnClickListener orderDzListener;

	//使用积分点击事件
	OnClickListener syjsListener = new OnClickListener() {
		// Asks the user to confirm using points. Confirming sets img6 to the hongquan drawable,
		// and cancelling sets it to quan.
		@Override
		public void onClick(View v) {
		 new UserDefinedDialog(Hand_Confirm_OrderActivity.this, "亲，您确定使用本次积分吗?",
					 new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							img6.setImageResource(R.drawable.hongquan);
						}
					},
					new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							img6.setImageResource(R.drawable.quan);
						}
					}).show();
		}
	};

}
