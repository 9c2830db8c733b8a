package lanlavia.android.data;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户端实体类，商品历史浏览记录对象
 *
 */
public class HistoryRecord implements Serializable {

	/**
	 * 商品名称
	 */
	public String goodsName;
	/**
	 * 商品编号
	 */
	public String goodsId;
	/**
	 * 商品图片路径
	 */
	public String img;
	/**
	 * 商品价格
	 */
	public float price;
	/**
	 * 浏览日期
	 */
	public Date date;	
	
}
