/*
 * Serializable order detail with receiver address, payment and delivery fields and line items.
 * setstatus keeps the raw code in statusCode and derives statusCodeStr and statusStr from it,
 * using the same six codes as Order.setkind, so the two tables must change together. Assigning
 * statusCode directly leaves the two strings stale.
 */
package lanlavia.android.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class OrderDetail implements Serializable{

	/**
	 * 订单号
	 */
	public String orderId;
	/**
	 * 订单日期
	 */
	public Date date;
	/**
	 * 订单金额
	 */
	public float price;
	
	public String code;
	/**
	 * 订单状态代码
	 */
	public int statusCode;
	/**
	 * 订单状态描述
	 */
	public String statusStr;
	/**
	 * 订单状态描述
	 */
	public String statusCodeStr;
	/**
	 * 订单配送方式
	 */
	public String deliverMeasure;

	public String orderRemark; 
	
	public int payMeasureCode;
	
	public String payMeasureStr;
	/**
	 * 收货人id
	 */
	public String receiverId;
	/**
	 * 收货人姓名
	 */
	public String receiverName;
	/**
	 * 收货人电话
	 */
	public String receiverTel;
	/**
	 * 收货人所在省份
	 */
	public String province;
	/**
	 * 收货人所在市区
	 */
	public String city;
	/**
	 * 收货人所在县级行政区域
	 */
	public String district;
	/**
	 * 收货人详细地址
	 */	
    public String address;	

    public ArrayList<ItemInOrder> itemList;
    
    public boolean CanComment;
    
    /**
     * Codes 0 to 5 map to canceled, unpayed, payed, finished, returned and shipped. For example, 5
     * sets "shipped" and 已发货, while 7 or -1 fall to "default" and 未知状态.
     */
    public void setstatus(int i){
    	statusCode = i;
    	switch(statusCode){
    	
    	case 0:
    		statusCodeStr = "canceled";
    		statusStr = "已取消";
			break;
    	case 1:
    		statusCodeStr = "unpayed";
    		statusStr = "待付款";
			break;
    	case 2:
    		statusCodeStr = "payed";
    		statusStr = "待发货";
			break;
    	case 3:
    		statusCodeStr = "finished";
    		statusStr = "待评价";
			break;
    	case 4:
    		statusCodeStr = "returned";
    		statusStr = "已退货";
			break;
    	case 5:
    		statusCodeStr = "shipped";
    		statusStr = "已发货";
			break;
			default:
				statusCodeStr = "default";
				statusStr = "未知状态";
				break;
    	}
    }
    /**
     * Non-static inner class: each item is built as detail.new ItemInOrder(), and serializing it
     * also writes its enclosing OrderDetail.
     */
    public class ItemInOrder implements Serializable{
    	/**
    	 * 商品productId
    	 */
		public String itemId;
		/**
		 * 商品名称
		 */
		public String name;
		/**
		 * 商品备注
		 */
		public String remark;
		/**
		 * 商品颜色，型号等属性备注信息
		 */
		public String detail;
		/**
		 * 商品图片路径
		 */
		public String imgUrl;
		/**
		 * 商品数量
		 */
		public int amount;
		/**
		 * 商品单价
		 */
		public float price;
	}
}
