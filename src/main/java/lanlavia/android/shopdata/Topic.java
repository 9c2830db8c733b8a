/*
 * Plain data holder for a topic: its id, HTML content, title, corner mark and the goods listed
 * under it.
 */
package lanlavia.android.shopdata;

import java.util.ArrayList;

import lanlavia.android.data.LanlaviaGoods;

/**
 * 专题：内容、标题、角标和专题商品
 */
public class Topic {
	public String topicId;
	public String htmlContent;
	public String Titlename;
	public String CornerMark;
	public ArrayList<LanlaviaGoods> itemList;
}
