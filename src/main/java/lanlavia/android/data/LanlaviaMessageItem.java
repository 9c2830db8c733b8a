package lanlavia.android.data;

import java.io.Serializable;

/**
 * 客户端实体类，听微小件 和消息对象
 * 
 */
public class LanlaviaMessageItem implements Serializable {

	public String msgId; // 消息ID
	
	public String title;	//标题
	
	public String content;	//内容
	
	public String type;	//消息类型
	
	/**
	 * isRead is kept as a string; isExpired below is an int.
	 */
	public String isRead;
	
	public String img;
		
	public String attench;
	
	public String sendTime;
	
	public String endTime;
	
	public int isExpired;
	
	/**
	 * These are JSON key names, shared with PushInfo and LanlaviaLogisticsMessage.
	 */
	public final static String JSONKEY_ID = "ID";
	
	public final static String JSONKEY_TYPE = "Type";
	
	public final static String JSONKEY_TITLE = "Title";
	
	public final static String JSONKEY_ATTENCH = "Attench";

}
