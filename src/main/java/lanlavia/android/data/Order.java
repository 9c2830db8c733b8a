/*
 * Serializable order summary whose status is set through setkind, which fills a code string and a
 * Chinese label. OrderItem is a non-static inner class, so each item is created from an Order
 * instance and is serialized along with it.
 */
package lanlavia.android.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Order implements Serializable{

	/**
	 * 客户端实体类，用户单个订单对象
	 * 
	 */

	public String orderId;
	public String KindName;
	public String OrderKind;
	public float totalPrice;
	public Date date;
	public boolean canComment;//是否可以评论
	public ArrayList<OrderItem> itemList;
	public int payId;
	public int ResultCode;
	public int PayId;
	public int ShippingId;
	public int kindindex;
	/**
	 * Maps 0 to 5 to the canceled, unpayed, payed, finished, returned and shipped codes. Any other
	 * value gives "default" with the unknown-status label, and kindindex keeps the raw number.
	 */
	public void setkind(int i)
	{
		kindindex = i;
		switch(kindindex){
		
		case 0:
			OrderKind = "canceled";
			KindName = "已取消";
			break;
		case 1:
			OrderKind = "unpayed";
			KindName = "待付款";
			break;
		case 2:
			OrderKind = "payed";
			KindName = "待发货";
			break;
		case 3:
			OrderKind = "finished";
			KindName = "待评价";
			break;
		case 4:
			OrderKind = "returned";
			KindName = "已退货";
			break;
		case 5:
			OrderKind = "shipped";
			KindName = "已发货";
			break;
			default :
				OrderKind = "default";
				KindName = "未知状态";
				break;
		
		}	
	}
	public class OrderItem implements Serializable{
		/**
		 * 商品productId
		 */
		public String productId;
		/**
		 * 商品颜色，型号等属性备注信息
		 */
		public String detail;
		/**
		 * 商品名称
		 */
		public String name;
		/**
		 * 商品id
		 */
		public String itemId;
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
		public int rate;
	}
}
