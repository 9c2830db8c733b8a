package lanlavia.android.data;

import java.io.Serializable;

/**
 * 推广 
 */
public class Spread implements Serializable {
	
	/** 是否成功的标记*/
	public boolean isSuccess;
	
	/** 图片Url */
	public String imgUrl;
	
	/** 邀请码 */
	public String inviteNum;

}
