/* Stand-in for the WeChat SDK's BaseResp (a sign-in and share service, not rebuilt here). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
	}

	public int errCode;
}
