/*
 * Serializable payment request fields: service, partner, seller, subject, body, order ids, total
 * fee, notify and web URLs, and the signature with its type.
 */
package lanlavia.android.data;

import java.io.Serializable;

/**
 * 客户端实体类， 支付信息对象
 * 
 */
public class PayInfo implements Serializable {
  
	public String service;
	public String partner;
	public String seller;//卖家
	public String subject;
	public String orderId;
	public String body;
	public float total_fee;
    public String notify_url;
    public String sign;
    public String sign_type ;
    public String out_trade_no;//商户网站唯一订单号
    public String web_url;
    
}
