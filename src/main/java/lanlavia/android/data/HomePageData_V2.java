/*
 * Second home page payload: five ad image lists that reuse HomePageData.ActionImage, its own topic
 * and goods classes, a BackGroundColor ad entry and the same string-to-RGB parsing.
 */
package lanlavia.android.data;

import java.util.List;

public class HomePageData_V2 {


	public List<HomePageData.ActionImage> IndexAd1;
	public List<HomePageData.ActionImage> IndexAd2;
	public List<HomePageData.ActionImage> IndexAd3;
	public List<HomePageData.ActionImage> IndexAd4;
	public List<HomePageData.ActionImage> IndexAd5;
    public List<TopicList1> TopicList;
	public HomePageData.ActionImage BackGroundColor;
	
	public int[] colors = new int[3];

	/**
	 * Same parsing as HomePageData: starts from white 255,255,255 and replaces it only when the
	 * string splits into exactly three integers, so "10,20" keeps white.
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
	
	public static class TopicList1 {
		  public String TopicLink;
		  public String TopicImg;
		  public String adTitle;
		  public List<TopicGoodsList1> TopicGoodsList;
	}
	public static class TopicGoodsList1{
		 public String GoodsName;
		 public String OrgGoodsImg;
		 public String GoodsImg;
		 public String GoodsId;
		 public String GoodsPrice;
	}

}
