/*
 * Plain data holder for one returnable order item: its ids, price as text and number, name, tags,
 * amounts and its change records.
 */
package lanlavia.android.shopdata;

import java.util.ArrayList;

/**
 * 可退换的订单商品及其退换记录
 */
public class OrderChanged {
	public String goodsId;
	public String priceStr;
	public float price;
	public String goodsName;
	public String productId;
	public String tags;
	public String orderId;
	public int freeAmount;
	public int amount;
	public ArrayList<ItemChanged> itemChangedList;
}
