package lanlavia.android.data;

import java.io.Serializable;

/**
 * All fields are strings, firstBuy included; unset ones stay null.
 */
public class NumberPerson implements Serializable {
	
	public String phoneNumer;
	public String firstBuy;
	public String bonusCoupon;
}
