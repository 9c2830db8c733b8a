/*
 * Serializable cart totals held in plain public fields.
 */
package lanlavia.android.shopdata;

import java.io.Serializable;

/**
 * 购物车结算价格：总价、优惠、优惠券使用方式、积分、促销信息和缺货商品
 */
public class LanlaviaCartPriceInfo implements Serializable {
	/**
	 * Kept fixed so that serialized copies stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	public float price;
	public float discount;
	public int couponUseMode;
	public String integral;
	public String info;
	public String lackGoods;
}
