/* Stand-in for Umeng's WeChat callback activity (a share service, not rebuilt here): a plain Activity. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXCallbackActivity extends Activity {
	public void onResp(BaseResp resp) {
	}
}
