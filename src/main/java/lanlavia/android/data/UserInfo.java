/*
 * Holds the user data returned after a profile update: account key and kind, VIP level and name,
 * the current score between the lower and upper scores, and the profile fields.
 */
package lanlavia.android.data;

import java.io.Serializable;

/**更新用户信息返回的数据*/
public class UserInfo implements Serializable{
	
	public String  userKey ;
	public int  accountKind ;
	public  String accountName;
	
	public int vipLevel;
	public String vipName; //成员名称
	public int currentScore;  //平台当前积分
	public int previousScore; //上级积分
	public int nextScore;    //下级积分
	public String userName; //用户名称
	public String Avatar; //用户头像
	public String Sex; 
	
}
