/*
 * Serializable delivery option: method id and name, an int payment method id and the freight
 * price.
 */
package lanlavia.android.data;

import java.io.Serializable;

public class Freight implements Serializable{

	/**
	 * 商品配送方式id
	 */
	public String deliverMethodId;
	/**
	 * 商品配送方式名称
	 */
	public String deliverMethodName;
	/**
	 * 支付方式id
	 */
	public int payMethod;
	/**
	 * 运费价格
	 */
	public float price;
}
