/*
 * One product review with its author, date, text, tags and integer rating.
 */
package lanlavia.android.shopdata;

/**
 * 一条商品评论
 */
public class DetailComment {
	public String userName;
	public String date;
	public String content;
	public String tags;
	public int rate;
}
