/*
 * Settings screen that loads the stored background, deck and difficulty codes and three on/off
 * flags from PPrefs, then checks the matching controls. The user's edits are kept in fields until
 * OK writes them all back and closes the screen, so leaving any other way discards them. The radio
 * and checkbox handlers are public methods that take a View, the form the framework expects for
 * click handlers named in layout XML, and none is registered in this code. Picking a background
 * also repaints the layout and sets the text colour of every control collected in texten.
 */
package se.sytazo.singleplayerkilleturbohd;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Options extends Activity {
	RadioButton rb1;
	RadioButton rb2;
	RadioButton rb3;
	RadioButton rb4;
	RadioButton rb5;
	RadioButton rb6;
	RadioButton rb7;
	RadioButton rb8;
	RadioButton rb9;
	RadioButton rb10;
	RadioButton deck1;
	RadioButton deck2;
	RadioButton easy;
	RadioButton medium;
	RadioButton hard;
	/**
	 * Choice codes are background 1-10, deck 1-2 and difficulty 1-3, matching the switch cases
	 * below; PPrefs.getInt yields 1 for a key that was never written.
	 */
	int bakgrundsint;
	int lekint;
	int svarighetsint;
	CheckBox transparent;
	boolean transparentboolean;
	CheckBox sortering;
	boolean sorteringsboolean;
	CheckBox placering;
	boolean placeringsboolean;
	TextView t1;
	TextView t2;
	TextView t3;
	TextView t4;
	List<TextView> texten;
	LinearLayout ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options_layout);
        ll = (LinearLayout) findViewById(R.id.optionsll);
        // Every PPrefs call uses this static context, so it is set before the reads that follow.
        PPrefs.ctx = this.getBaseContext();
        Button ok = (Button) findViewById(R.id.optionsok);
        bakgrundsint = PPrefs.getInt("bakgrundsint");
        lekint = PPrefs.getInt("lekint");
        svarighetsint = PPrefs.getInt("svarighetsint");
        placeringsboolean = PPrefs.getBoolean("placeringsboolean");
        transparentboolean = PPrefs.getBoolean("transparentboolean");
        sorteringsboolean = PPrefs.getBoolean("sorteringsboolean");
        rb1 = (RadioButton) findViewById(R.id.choosebackground1);
        rb2 = (RadioButton) findViewById(R.id.choosebackground2);
        rb3 = (RadioButton) findViewById(R.id.choosebackground3);
        rb4 = (RadioButton) findViewById(R.id.choosebackground4);
        rb5 = (RadioButton) findViewById(R.id.choosebackground5);
        rb6 = (RadioButton) findViewById(R.id.choosebackground6);
        rb7 = (RadioButton) findViewById(R.id.choosebackground7);
        rb8 = (RadioButton) findViewById(R.id.choosebackground8);
        rb9 = (RadioButton) findViewById(R.id.choosebackground9);
        rb10 = (RadioButton) findViewById(R.id.choosebackground10);
        deck1 = (RadioButton) findViewById(R.id.choosedeck1);
        deck2 = (RadioButton) findViewById(R.id.choosedeck2);
        easy = (RadioButton) findViewById(R.id.chooseeasy);
        medium = (RadioButton) findViewById(R.id.choosemedium);
        hard = (RadioButton) findViewById(R.id.choosehard);
        t1= (TextView) findViewById(R.id.textView1);
        t2= (TextView) findViewById(R.id.textView2);
        t3= (TextView) findViewById(R.id.textView3);
        t4= (TextView) findViewById(R.id.textView4);
        transparent = (CheckBox) findViewById(R.id.transparentchoise);
        sortering = (CheckBox) findViewById(R.id.sorteringschoise);
        placering = (CheckBox) findViewById(R.id.highchoise);
        
        // A code outside 1-10 falls to default and leaves every background button unchecked. This
        // only checks a button; the background and text colours in onBackgroundRadioButtonClicked
        // are not applied here.
        switch(bakgrundsint){
        case 1:rb1.setChecked(true);
        		break;
        case 2:rb2.setChecked(true);
		break;
        case 3:rb3.setChecked(true);
		break;
        case 4:rb4.setChecked(true);
		break;
        case 5:rb5.setChecked(true);
		break;
        case 6:rb6.setChecked(true);
		break;
        case 7:rb7.setChecked(true);
		break;
        case 8:rb8.setChecked(true);
		break;
        case 9:rb9.setChecked(true);
		break;
        case 10:rb10.setChecked(true);
		break;
		default:
			break;
        }
        
        // A deck code other than 1 or 2 leaves both deck buttons unchecked.
        switch(lekint){
        case 1:deck1.setChecked(true);
        		break;
        case 2:deck2.setChecked(true);
		break;

		default:
			break;
        }
        
        // Difficulty follows the same scheme: 1 easy, 2 medium, 3 hard, and any other code leaves
        // none checked.
        switch(svarighetsint){
        case 1:easy.setChecked(true);
        		break;
        case 2:medium.setChecked(true);
		break;
        case 3:hard.setChecked(true);
		break;

		default:
			break;
        }
        
        // Copies the stored flag onto the checkbox; between them the two branches cover both
        // values, so the box always ends up matching the field.
        if(transparentboolean==true){
        	transparent.setChecked(true);
        }
        else if(transparentboolean==false){
        	transparent.setChecked(false);
        }
        
        if(sorteringsboolean==true){
        	sortering.setChecked(true);
        }
        else if(sorteringsboolean==false){
        	sortering.setChecked(false);
        }
        
        if(placeringsboolean==true){
        	placering.setChecked(true);
        }
        else if(placeringsboolean==false){
        	placering.setChecked(false);
        }
        
        ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				hanteraoptions();
			}
		});
        
        // Collects every control whose text colour must follow the chosen background; RadioButton,
        // CheckBox and Button are all TextView subclasses, which lets them share one list. It is
        // filled at the end of onCreate and read only by onBackgroundRadioButtonClicked.
        texten = new ArrayList<TextView>();
        texten.add(rb1);
        texten.add(rb2);
        texten.add(rb3);
        texten.add(rb4);
        texten.add(rb5);
        texten.add(rb6);
        texten.add(rb7);
        texten.add(rb8);
        texten.add(rb9);
        texten.add(rb10);
        texten.add(deck1);
        texten.add(deck2);
        texten.add(easy);
        texten.add(medium);
        texten.add(hard);
        texten.add(transparent);
        texten.add(sortering);
        texten.add(placering);
        texten.add(ok);
        texten.add(t1);
        texten.add(t2);
        texten.add(t3);
        texten.add(t4);
        
    }
	/**
	 * Writes all six fields under the same keys that onCreate reads, so the next visit and any
	 * other screen reading these keys see the new values. Each edit commits before finish closes
	 * the screen.
	 */
	private void hanteraoptions(){
		PPrefs.edit("bakgrundsint", bakgrundsint);    
        PPrefs.edit("lekint", lekint);    
        PPrefs.edit("svarighetsint", svarighetsint);      
        PPrefs.edit("transparentboolean", transparentboolean);      
        PPrefs.edit("sorteringsboolean", sorteringsboolean);     
        PPrefs.edit("placeringsboolean", placeringsboolean);    
        this.finish();
	}
	
	/**
	 * Dispatches on the clicked button's id. The code is stored only if the button is now checked,
	 * but the background and text colours are applied either way. Backgrounds 1-7 use table
	 * drawables, and 8-10 clear the drawable and paint a solid colour.
	 */
	public void onBackgroundRadioButtonClicked(View view) {
	    boolean checked = ((RadioButton) view).isChecked();
	    
	    switch(view.getId()) {
	        case R.id.choosebackground1:
	            if (checked){
	            	bakgrundsint = 1;
	            }
	            // Text colour is chosen per background: white for 3, 5 and 10, black for all the
	            // others.
	            ll.setBackgroundResource(R.drawable.table1);
	            for (TextView v : texten) {
	            	v.setTextColor(Color.BLACK);
	            }
	                break;
	        case R.id.choosebackground2:
	        	if (checked){
	            	bakgrundsint = 2;
	            }
	        	ll.setBackgroundResource(R.drawable.table2);
	        	for (TextView v : texten) {
	            	v.setTextColor(Color.BLACK);
	            }
	            break;
	        case R.id.choosebackground3:
	        	if (checked){
	            	bakgrundsint = 3;
	            }
	        	ll.setBackgroundResource(R.drawable.table3);
	        	for (TextView v : texten) {
	            	v.setTextColor(Color.WHITE);
	            }
	            break;
	        case R.id.choosebackground4:
	        	if (checked){
	            	bakgrundsint = 4;
	            }
	        	ll.setBackgroundResource(R.drawable.table4);
	        	for (TextView v : texten) {
	            	v.setTextColor(Color.BLACK);
	            }
	            break;
	        case R.id.choosebackground5:
	        	if (checked){
	            	bakgrundsint = 5;
	            }
	        	ll.setBackgroundResource(R.drawable.table5);
	        	for (TextView v : texten) {
	            	v.setTextColor(Color.WHITE);
	            }
	            break;
	        case R.id.choosebackground6:
	        	if (checked){
	            	bakgrundsint = 6;
	            }
	        	ll.setBackgroundResource(R.drawable.table6);
	        	for (TextView v : texten) {
	            	v.setTextColor(Color.BLACK);
	            }
	            break;
	        case R.id.choosebackground7:
	        	if (checked){
	            	bakgrundsint = 7;
	            }
	        	ll.setBackgroundResource(R.drawable.table7);
	        	for (TextView v : texten) {
	            	v.setTextColor(Color.BLACK);
	            }
	            break;
	        case R.id.choosebackground8:
	        	if (checked){
	            	bakgrundsint = 8;
	            }
	        	// Resource 0 removes the table drawable first, so the plain colour set next is
	        	// what shows.
	        	ll.setBackgroundResource(0);
	        	ll.setBackgroundColor(Color.WHITE);
	        	for (TextView v : texten) {
	            	v.setTextColor(Color.BLACK);
	            }
	            break;
	        case R.id.choosebackground9:
	        	if (checked){
	            	bakgrundsint = 9;
	            }
	        	ll.setBackgroundResource(0);
	        	// Color.rgb(0, 100, 0) is an opaque dark green.
	        	ll.setBackgroundColor(Color.rgb(0, 100, 0));
	        	for (TextView v : texten) {
	            	v.setTextColor(Color.BLACK);
	            }
	            break;
	        case R.id.choosebackground10:
	        	if (checked){
	            	bakgrundsint = 10;
	            }
	        	ll.setBackgroundResource(0);
	        	ll.setBackgroundColor(Color.BLACK);
	        	for (TextView v : texten) {
	            	v.setTextColor(Color.WHITE);
	            }
	            break;
	    }
	}
	/**
	 * Stores 1, 2 or 3 for easy, medium or hard; an unchecked view or an unknown id leaves the
	 * field unchanged.
	 */
	public void onDifficultyRadioButtonClicked(View view) {
	    boolean checked = ((RadioButton) view).isChecked();
	    
	    switch(view.getId()) {
	        case R.id.chooseeasy:
	            if (checked){
	            	svarighetsint = 1;
	            }
	                break;
	        case R.id.choosemedium:
	        	 if (checked){
	            	svarighetsint = 2;
	            }
	            break;
	        case R.id.choosehard:
	        	 if (checked){
	            	svarighetsint = 3;
	            }
	            break;
	    }
	}
	/**
	 * Same scheme for the two decks, storing 1 or 2.
	 */
	public void onDeckRadioButtonClicked(View view) {
	    boolean checked = ((RadioButton) view).isChecked();
	    
	    switch(view.getId()) {
	        case R.id.choosedeck1:
	            if (checked){
	            	lekint = 1;
	            }
	                break;
	        case R.id.choosedeck2:
	        	 if (checked){
	            	lekint = 2;
	            }
	            break;
	    }
	}
	/**
	 * Unlike the radio handlers, a checkbox click stores the new state whether the box was checked
	 * or unchecked, so turning a box off is recorded as false.
	 */
	public void onCheckBoxClicked(View view) {
		  boolean checked = ((CheckBox) view).isChecked();
		  
		  switch(view.getId()){
		  case R.id.transparentchoise: if(checked){transparentboolean = true;}
		  								else{transparentboolean = false;}
		  							break;
		  case R.id.sorteringschoise:  if(checked){sorteringsboolean = true;}
		  								else{sorteringsboolean = false;}
		  							break;
		  case R.id.highchoise:  if(checked){placeringsboolean = true;}
		  								else{placeringsboolean = false;}
		  							break;
		  							default: break;
		  }

	}
}
