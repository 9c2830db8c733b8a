package obsaLio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent mintent) {
		if (Intent.ACTION_BOOT_COMPLETED .equals(mintent.getAction())) {
			Log.d("service", mintent.getAction());
			Intent i1 = new Intent(context, PushService.class);
			context.startService(i1);
		}

	}

}
