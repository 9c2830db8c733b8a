/*
 * Shows a static about screen from the withours layout. Its only handler closes the screen when
 * the back image is tapped.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lanlavia.android.R;

@SuppressLint("HandlerLeak")
public class withOursActivity extends Lanlavia_Base_Activity implements
		View.OnClickListener {

	/***************** 控件声明 ***********************************************/
	TextView withOurs;
	ImageView with_backbutton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initPageView() {
		super.initViews();
		setContentView(R.layout.withours);
	}

	@Override
	protected void initViews() {
		with_backbutton = (ImageView) findViewById(R.id.with_backbutton);
		with_backbutton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.with_backbutton:
			// finish returns to the screen that started this one, such as the settings screen.
			finish();
			break;

		default:
			break;
		}
	}
}
