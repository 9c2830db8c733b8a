/*
 * Hosts the registration page as this activity's whole content and closes the activity from two
 * places: the page's back image and its success callback. The setup order matters: the page is
 * built, its back and success listeners are attached, it becomes the content view, and only then
 * setContextAction binds its fields.
 */
package lanlavia.android.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Lanlavia_Registration_Activity extends Activity {

	Lanlavia_Main_registrationpage Lanlavia_Main_registrationpage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		
		// Passes no Handler; calling setbackimageclick right after construction relies on the
		// constructor having already built the top layout.
		Lanlavia_Main_registrationpage = new Lanlavia_Main_registrationpage(this, null);
		Lanlavia_Main_registrationpage.setBackgroundColor(Color.WHITE);
		
		Lanlavia_Main_registrationpage.setbackimageclick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				thisfinish();
			}
		});
		
		Lanlavia_Main_registrationpage.setRegistrationSuccessListener(new  Lanlavia_Main_registrationpage.RegistrationSuccessListener()
		{
			@Override
			public void OnRegistrationSuccess() {
				thisfinish();
				
			}
		});
		
		setContentView(Lanlavia_Main_registrationpage);
		// Runs after setContentView, once the page's content layout has been inflated.
		Lanlavia_Main_registrationpage.setContextAction();

	}

	private void thisfinish() {
		Lanlavia_Registration_Activity.this.finish();
	}

}
