package lanlavia.android.data;

import java.io.Serializable;

/**
 * 客户端实体类，购物车中单个商品，
 */

public class LanlaviaCartItem implements Serializable {

	/**
	 * A new item starts unchecked, in stock and listed; flag holds "1" or "2" as text, not a
	 * number.
	 */
	public LanlaviaCartItem() {
		super();
	}
	public String tags;
	public String tagstring;
    
	/**
	 * 商品所对应的goods id
	 */
	public String goodsId;

	/**
	 * 商品的product id
	 */
	public String productId;

	/**
	 * 商品名称
	 */
	public String goodsName;

	/**
	 * 商品图片的URL地址
	 */
	public String imgUrl;

	/**
	 * 商品的单价
	 */
	public float price;

	/**
	 * 商品的购买数量
	 */
	public int amount;
	
	/**
	 * 商品是否被选中
	 */
	public boolean isChecked = false;

	/**
	 * 	商品标志 1 现货  2预定
	 */
	public String flag;

   //是否有货
	public boolean isStock = true;
	//是否下架
	public boolean isStatus = true;

}
