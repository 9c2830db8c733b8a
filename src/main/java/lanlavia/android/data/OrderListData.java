/*
 * Holds a page of orders and derives the total page count.
 */
package lanlavia.android.data;

import java.util.ArrayList;

public class OrderListData {
	/**
	 * 总页数
	 */
	public int PageCount;

	public ArrayList<Order> list = new ArrayList<Order>();

	/**
	 * 请求页面内容数
	 */
	public static int PageListCount = 10;

	/**
	 * 总条数
	 */
	private int ListCount;

	public void setListCount(int _ListCount) {
		this.ListCount = _ListCount;

		// Rounds up: 25 orders at 10 per page give 3 pages, 20 give 2, and 0 give 0.
		if (this.ListCount % PageListCount == 0) {
			this.PageCount = ListCount / PageListCount;

		} else {
			this.PageCount = ListCount / PageListCount + 1;
		}
	}
}
