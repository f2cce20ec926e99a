/*
 * Shows the about screen from about_layout with its vertical scroll bar turned on, and closes
 * itself when the exit button is tapped.
 */
package se.sytazo.singleplayerkilleturbohd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

public class About extends Activity{
	Button exit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		ScrollView sv = (ScrollView) findViewById(R.id.aboutScrollView);
		sv.setVerticalScrollBarEnabled(true);
		exit = (Button) findViewById(R.id.exitabout);
		
		exit.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// finish() removes this activity, so the screen that started it, such as the main
				// menu, shows again.
				finish();
			}
		});
		
	}
	

}
