/*
 * Serializable network message with private fields behind getters and setters. The fixed
 * serialVersionUID keeps older serialized copies readable as long as the fields stay compatible.
 */
package lanlavia.android.data;

import java.io.Serializable;

/**
 * 客户端实体类，网络消息数据
 * 
 */
public class LanlaviaMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 消息ID
	 */
	private String messageId;
	/**
	 * 消息标题
	 */

	private String messagetilte;
	/**
	 * 消息内容
	 */

	private String messagedetails;
	/**
	 * 时间戳
	 */

	private String timeSamp; // unix时间戳
	/**
	 * 消息类型
	 */

	private String messagetype;

	public LanlaviaMessage() {
		super();
	}

	/**
	 * Stores the second argument as the message type, not the content; id, title and details stay
	 * null until their setters are called.
	 */
	public LanlaviaMessage(String time_samp, String message) {
		this.timeSamp = time_samp;
		this.messagetype = message;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}



	public String getMessagetilte() {
		return messagetilte;
	}

	public void setMessagetilte(String messagetilte) {
		this.messagetilte = messagetilte;
	}

	public String getMessagedetails() {
		return messagedetails;
	}

	public void setMessagedetails(String messagedetails) {
		this.messagedetails = messagedetails;
	}

	/**
	 * Returned as the raw string; no conversion to a date happens here.
	 */
	public String getTimeSamp() {
		return timeSamp;
	}

	public void setTimeSamp(String timeSamp) {
		this.timeSamp = timeSamp;
	}

	public String getMessagetype() {
		return messagetype;
	}

	public void setMessagetype(String messagetype) {
		this.messagetype = messagetype;
	}
	
}
