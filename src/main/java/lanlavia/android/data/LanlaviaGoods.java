package lanlavia.android.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户端实体类，所有商品对象，
 * 
 */
public class LanlaviaGoods implements Serializable {
	public LanlaviaGoods() {
		super();
	}

	/**
	 * 商品ID
	 */
	public String goodsId;

	/**
	 * 商品名称
	 */
	public String goodsName;

	/**
	 * 商品颜色
	 */

	public String goodsYanSe;
	
	public String goodsNum;

	public String goodsSn;

	public String brand;

	public String brandid;

	/**
	 * isReall (an int) and isReal (a string, "1" by default) are separate fields.
	 */
	public int isReall;

	/**
	 * 商品价格
	 */
	public float price;
	/**
	 * Stored apart from price; nothing here derives one price from another.
	 */
	public float rankPrice;
	public float marketPrice;
	public float salePrice;
	public String sellCount;//销量
	public String CommentCount;//评论数量
	public String proMotions;

	/**
	 * New goods start uncollected.
	 */
	public boolean isCollect = false;

	/**
	 * 图片A 商品详情页 主轮播图的图片URL列表
	 */
	public String imgL;

	/**
	 * 图片B 商品列表页图片URL
	 */
	public String imgM;

	/**
	 * 图片C 购物车,搜索列表页图片URL
	 */
	public String imgS;
	public ArrayList<String>imgLargeUrlList;
	public ArrayList<String> imgUrlList;
	public String goodsChic;
	public String sizeInfoHtml;
	public String webSiteUrl;
	public String shareImgUrl;

	/**
	 * 商品是否有货
	 */
	public boolean isOnSale;

	/**
	 * 商品最少购买数量
	 */
	public String minNum;

	/**
	 * 商品图片URL
	 */
	public String imageUrl;

	public String imageUrls;
	public String isReal = "1";// 1--实体
	/**
	 * 图片URL及预览图片URL列表
	 */
	public ArrayList<String> imgs;

	public ArrayList<Product> productList;

	public ArrayList<String> promotionsList;

	public ArrayList<Tag> tagList;
	/**
	 * Inner class: each Tag holds its enclosing LanlaviaGoods, is serialized along with it, and is
	 * created as goods.new Tag().
	 */
	public class Tag implements Serializable {
		public String tagName;
		public ArrayList<String> tagValues;
		public String productColor;

		public ArrayList<Product> Products;
		public ArrayList<Boolean> isCanBuy;
		public int shopproductNum = 0;
	}

	/**
	 * Also an inner class, created as goods.new Product(); isCanBuy starts true.
	 */
	public class Product implements Serializable {
		/**
		 * @fields productId 商品的productId
		 */
		public String productId;

		/**
		 * 商品的标签或属性，例如：酒红,S
		 */
		public HashMap<String, String> tagValues;

		/**
		 * 商品图片
		 */
		public String img;

		/**
		 * 商品的购买数量
		 */
		public int amount;

		/**
		 * 商品的实际价格
		 */
		public float price;

		/**
		 * 商品的库存数量
		 */
		public int productNum;

		/**
		 * 是否有库存,该字段只是作为一个标记使用，并不表示库存数
		 */
		public boolean isInStock;

		/**
		 * 商品的颜色属性值
		 */
		public String productColor;

		/**
		 * 商品的尺码属性值
		 */
		public String productSize;

		/**
		 * 商品的购买数量
		 */
		public int goodsNum;

		/**
		 * 商品对应的缩略图URL
		 */
		public String productUrl;
		public Product productss;
		public boolean isCanBuy = true;
	}

}
