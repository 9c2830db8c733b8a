/*
 * Order ids that can be returned, plus summaries of exchange requests already made.
 */
package lanlavia.android.shopdata;

import java.util.ArrayList;
import java.util.Date;

/**
 * 退换货总览：可退换的订单号和已申请的退换单
 */
public class ChangeOrderTotal {
	public ArrayList<String> orderIdList;
	/**
	 * OrderChangedBrief is an inner, non-static class, so creating one requires an outer
	 * ChangeOrderTotal instance.
	 */
	public ArrayList<OrderChangedBrief> orderChangedList;

	/** 退换单简要：订单号、状态、申请日期 */
	public class OrderChangedBrief {
		public String orderId;
		public String status;
		public Date date;
	}
}
