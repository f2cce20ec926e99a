/*
 * Main menu screen whose four buttons start the game, the options screen or the about screen, or
 * close the menu. It points PPrefs at this activity before reading the stored first-play flag,
 * because every PPrefs call goes through that shared context. Until the flag is set, tapping play
 * shows a non-cancelable dialog that offers the options screen first. Either dialog choice, or
 * opening options directly, stores the flag as true so the prompt does not return. Listeners are
 * registered in two near-identical branches that differ only in whether startActivity also
 * receives the saved-state Bundle as its options argument.
 */
package se.sytazo.singleplayerkilleturbohd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainMenu extends Activity {
	Button play;
	Button options;
	Button about;
	Button exit;
	boolean spelatinnan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_layout);
		play = (Button) findViewById(R.id.imageButton1);
		options = (Button) findViewById(R.id.imageButton2);
		about = (Button) findViewById(R.id.imageButton3);
		exit = (Button) findViewById(R.id.imageButton4);
		final Intent playintent = new Intent(getBaseContext(),KilleMainActivity.class);
		final Intent optionsintent = new Intent(getBaseContext(),Options.class);
		final Intent aboutintent = new Intent(getBaseContext(),About.class);
		final MainMenu menu = this;
		// PPrefs reads through this static context, so it must be set before getBoolean below; on
		// a first run the key is absent and reads as false.
		PPrefs.ctx = this;
		spelatinnan = PPrefs.getBoolean("spelatinnan");
		
		// startActivity(Intent, Bundle) exists only from API level 16, so older devices take the
		// else branch, which uses the one-argument form.
		if(Build.VERSION.SDK_INT >= 16){
			play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					if(spelatinnan==false){
					AlertDialog.Builder menyalert = new AlertDialog.Builder(menu);
					menyalert.setMessage("This seems to be the first time you are playing, " +
							"you should check out the options before you play.\nDo you want to do that?");
					// Not cancelable, so the dialog closes only through Yes or No, and both of
					// those persist the flag.
					menyalert.setCancelable(false);
					menyalert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// The field is updated along with the stored value, so a later tap in
							// this same menu skips the dialog without rereading preferences.
							spelatinnan=true;
							PPrefs.edit("spelatinnan", spelatinnan);
							startActivity(optionsintent,savedInstanceState);
						}
					});
					menyalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							spelatinnan=true;
							PPrefs.edit("spelatinnan", true);
							startActivity(playintent,savedInstanceState);
						}
					});
					menyalert.show();
					}
					else{startActivity(playintent,savedInstanceState);}
				}
			});
			
		options.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opening options counts as having seen them, so the first-play prompt is
				// suppressed from now on.
				spelatinnan=true;
				PPrefs.edit("spelatinnan",true);
				startActivity(optionsintent,savedInstanceState);
				
			}
		});
		about.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(aboutintent,savedInstanceState);
				
			}
		});
		exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		}
		
		
		
		else{
			play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(spelatinnan==false){
					AlertDialog.Builder menyalert = new AlertDialog.Builder(menu);
					menyalert.setMessage("This seems to be the first time you are playing, " +
							"you should check out the options before you play.\nDo you want to do that?");
					menyalert.setCancelable(false);
					menyalert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							spelatinnan=true;
							PPrefs.edit("spelatinnan", true);
							startActivity(optionsintent);
						}
					});
					menyalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							spelatinnan=true;
							PPrefs.edit("spelatinnan", true);
							startActivity(playintent);
						}
					});
					menyalert.show();
					}
					else{startActivity(playintent);}
				}
			});
			
		options.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				spelatinnan=true;
				PPrefs.edit("spelatinnan", true);
				startActivity(optionsintent);
				
			}
		});
		about.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(aboutintent);
				
			}
		});
		exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
			
		}

	}

}
