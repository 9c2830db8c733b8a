/*
 * Logistics for one order: the carrier, the waybill number and timestamped tracking entries.
 */
package lanlavia.android.shopdata;

import java.util.ArrayList;

/**
 * 订单物流：物流公司、运单号和物流跟踪记录
 */
public class DeliverDetail {
	public String orderId;
	public String companyName;
	public String deliverNum;
	public ArrayList<DeliverItem> details;

	/** 一条物流记录：时间和内容 */
	public class DeliverItem {
		public String date;
		public String info;

		/**
		 * DeliverItem is an inner class, so it is built as detail.new DeliverItem(date, info).
		 */
		public DeliverItem(String date, String info) {
			this.date = date;
			this.info = info;
		}
	}
}
