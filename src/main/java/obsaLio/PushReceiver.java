/*
 * When boot completes, starts the push-checking service and the timer service that restarts it
 * periodically.
 */
package obsaLio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent mintent) {
		// Any other broadcast action is ignored.
		if (Intent.ACTION_BOOT_COMPLETED .equals(mintent.getAction())) {
			Log.d("service", mintent.getAction());
			Intent i1 = new Intent(context, PushService.class);
			context.startService(i1);
			// 白天的推送时段内定时再启动 PushService
			Intent i2 = new Intent(context, PushTimerService.class);
			context.startService(i2);
		}

	}

}
