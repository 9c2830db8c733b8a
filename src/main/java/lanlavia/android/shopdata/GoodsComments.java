/*
 * A product's average rating together with its list of reviews.
 */
package lanlavia.android.shopdata;

import java.util.ArrayList;

/**
 * 商品评论：平均评分和评论列表
 */
public class GoodsComments {
	public String goodsId;
	public float averageRate;
	public ArrayList<DetailComment> commentList;
}
