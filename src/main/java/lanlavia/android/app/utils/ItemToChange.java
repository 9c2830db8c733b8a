/*
 * Serializable holder with public fields for product id, goods name and id, price, amount and
 * tags.
 */
package lanlavia.android.app.utils;

import java.io.Serializable;

public class ItemToChange implements Serializable{

	public String productId;
	public String goodsName;
	public String goodsId;
	public float price;
	public int amount;
	public String tags;
}
