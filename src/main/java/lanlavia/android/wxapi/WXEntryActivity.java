/*
 * Receives the WeChat SDK response, takes no action specific to any error code, and then closes
 * the activity.
 */
package lanlavia.android.wxapi;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
		@Override  
		public void onResp(BaseResp resp) {  
		    switch (resp.errCode) {  
		        case BaseResp.ErrCode.ERR_OK:  
		            break; 
		    }  
		    this.finish();
		}
}
