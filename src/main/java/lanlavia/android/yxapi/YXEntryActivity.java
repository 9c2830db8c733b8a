package lanlavia.android.yxapi;

import com.umeng.socialize.yixin.controller.activity.YXCallbackActivity;

/**
 *  易信 回调 Activity
 */
public class YXEntryActivity extends YXCallbackActivity {}
