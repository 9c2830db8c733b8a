/*
 * Home page payload: three ad image lists, topic blocks that each carry their goods, and an RGB
 * background colour parsed from a string.
 */
package lanlavia.android.data;

import java.util.List;

/**
 * return 首页轮播图 数据对象
 * 
 */

public class HomePageData {

	public List<ActionImage> IndexAd1;
	public List<ActionImage> IndexAd2;
	public List<ActionImage> IndexAd3;
    public List<TopicList> TopicList;
	
	public int[] colors = new int[3];

	/**
	 * Resets colors to white, then reads a value like "240,128,0" as red, green and blue. Any
	 * other number of parts keeps white, a non-numeric part throws NumberFormatException, and a
	 * null color throws before parsing.
	 */
	public void setBackGroundClolr(String color) {
		colors[0] = 255;
		colors[1] = 255;
		colors[2] = 255;
		String[] colorss = color.split(",");
		if (colorss.length == 3) {
			colors[0] = Integer.valueOf(colorss[0]);
			colors[1] = Integer.valueOf(colorss[1]);
			colors[2] = Integer.valueOf(colorss[2]);
		}
	}

	public static class ActionImage {
		public String AdImg;
		public String AdLink;
		public String adTitle;
	}
	
	public static class TopicList {
		  public String TopicLink;
		  public String TopicImg;
		  public String adTitle;
		  public List<TopicGoodsList> TopicGoodsList;
	}
	public static class TopicGoodsList{
		 public String GoodsName;
		 public String OrgGoodsImg;
		 public String GoodsImg;
		 public String GoodsId;
		 public String GoodsPrice;
	}

}
