package lanlavia.android.data;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户端实体类， 商品收藏对象
 */
public class FavouriteItem implements Serializable {

	/**
	 * 商品名称
	 */
	public String name;
	/**
	 * 商品编号
	 */
	public String itemId;
	/**
	 * 商品图片路径
	 */
	public String img;
	/**
	 * 商品价格
	 */
	public float price;
	/**
	 * 收藏日期
	 */
	public Date date;
}
