/*
 * An empty support Fragment whose lifecycle methods only call through to the superclass.
 */
package lanlavia.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class basepagetest  extends Fragment{

	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	@Override
	public void onResume() {
		super.onResume();
	};
	//暂停
	@Override
	public void onPause() {
		super.onPause();
	};
	
}
