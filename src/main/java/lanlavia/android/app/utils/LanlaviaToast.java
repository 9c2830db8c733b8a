/*
 * Toast subclass whose only member passes the context to Toast's constructor.
 */
package lanlavia.android.app.utils;

import android.content.Context;
import android.widget.Toast;

public class LanlaviaToast extends Toast {

	public LanlaviaToast(Context context) {
		super(context);
	}

}
