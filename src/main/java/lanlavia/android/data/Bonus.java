/*
 * Plain data holder for one special-price red packet; isget is an int flag, and both dates stay as
 * strings.
 */
package lanlavia.android.data;

public class Bonus {

	/**
	 * 特价红包id
	 */
	public String bonusid;

	public String bonusmoney;

	/**
	 * 红包名称
	 */
	public String bonusname;

	/**
	 * 使用截止日期
	 */
	public String endtime;
	/**
	 * 特价红包是否领取
	 */
	public int isget;
	/**
	 * 使用开始日期
	 */
	public String starttime;
}
