/*
 * Serializable coupon record; categrid keeps the raw org.json array, and kindCode and status use
 * the numeric codes documented on those fields.
 */
package lanlavia.android.data;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONArray;

public class Coupon implements Serializable{

	public JSONArray categrid;
	/**
	 * 优惠方式:1、限定运费2、折扣价3、现金代金券4、商品代金券
	 */
	public int kindCode;
	public String couponId;
	public Date startDate;
	public Date endDate;
	public float startPrice;
	public float value;
	public String name;
	/**
	 * 状态：0、未发放1、使用完2、有效
	 */
	public int status;
}
