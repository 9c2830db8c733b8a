/*
 * Serializable logistics message for one order: express number, status, update time, read and
 * expiry flags, a goods image, and JSON key names.
 */
package lanlavia.android.data;

import java.io.Serializable;

/**
 * 客户端实体类，听微小件 和消息对象
 *
 */
public class LanlaviaLogisticsMessage implements Serializable {
	
	public String ExpSn;
	public String UpdateTime;
	public String OrderSn;
	public String ExpStatus;
	public String msgId;
	public String isRead;
	/**
	 * isExpired is an int flag while isRead is a string, so the two are compared differently.
	 */
	public int isExpired;
	public String GoodsImg;
    /**
     * Same key names as LanlaviaMessageItem and PushInfo; change them together.
     */
    public final static String JSONKEY_ID = "ID";
    public final static String JSONKEY_TYPE = "Type";
    public final static String JSONKEY_TITLE = "Title";
    public final static String JSONKEY_ATTENCH = "Attench";
}
