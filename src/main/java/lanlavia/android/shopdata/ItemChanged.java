/*
 * One return or exchange record with its quantity, reason, tags and refund amount.
 */
package lanlavia.android.shopdata;

/**
 * 一条退换货记录（changeOrReturn：是否换货）
 */
public class ItemChanged {
	public String id;
	public String orderId;
	public String reason;
	public String tags;
	public int changeAmount;
	public int changeOrReturn;
	public float returnMoney;
}
