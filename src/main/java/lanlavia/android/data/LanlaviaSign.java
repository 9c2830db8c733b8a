/*
 * Serializable registration result: a code where 0 means success, and a message.
 */
package lanlavia.android.data;

import java.io.Serializable;

public class LanlaviaSign implements Serializable {
    
	/**
	 * 注册结果,0为注册成功，其余情况会给出对应的提示信息
	 */
	public int resultCode;
	
	public String msg;
}
