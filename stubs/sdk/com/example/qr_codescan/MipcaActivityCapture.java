/* Stand-in for the camera QR scanner activity (a device, not rebuilt here): an empty screen that the
 * user leaves with back. */
package com.example.qr_codescan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MipcaActivityCapture extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("扫描二维码");
		setContentView(text);
	}
}
