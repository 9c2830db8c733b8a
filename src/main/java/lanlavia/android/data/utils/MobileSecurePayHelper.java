/*
 * Reports whether the package com.alipay.android.app is installed on the device.
 */
package lanlavia.android.data.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查手机上是否装有支付宝安全支付服务
 */
public class MobileSecurePayHelper {

	private static final String SECURE_PAY_PACKAGE = "com.alipay.android.app";

	private Context mContext;

	public MobileSecurePayHelper(Context context) {
		this.mContext = context;
	}

	/**
	 * @return 安全支付服务已安装时为 true
	 */
	public boolean detectMobile_sp() {
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, which is the
			// only path that returns false.
			mContext.getPackageManager().getPackageInfo(SECURE_PAY_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
