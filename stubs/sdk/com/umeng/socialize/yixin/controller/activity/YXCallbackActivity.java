/* Stand-in for Umeng's Yixin callback activity (a share service, not rebuilt here): a plain Activity. */
package com.umeng.socialize.yixin.controller.activity;

import android.app.Activity;

public class YXCallbackActivity extends Activity {
}
