/*
 * On each broadcast received, starts PollingService through an explicit intent that carries
 * PollingService.ACTION. The receiver does no other work apart from logging.
 */
package lanlavia.android.bordcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import obsaLio.PollingService;

/**
 * PushService 设定的定时广播：每次触发时启动 PollingService，检查一次物流推送
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("mReceiver", "定时广播，检查物流推送");
		Intent i = new Intent(context, PollingService.class);
		i.setAction(PollingService.ACTION);
		context.startService(i);
	}

}
