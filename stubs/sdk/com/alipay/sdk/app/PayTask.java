/* Stand-in for Alipay's PayTask (a billing service, not rebuilt here): every payment answers unpaid,
 * as the real SDK does when the user cancels ("6001"). */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
