/*
 * Runs a four-seat card game in which the user at the bottom plays against three computer seats
 * (left, top and right), each holding five cards from a 42-card deck. Control passes along a chain
 * of calls: onCreate loads preferences and views, setup decides which computer seats play by rule,
 * deal shuffles and deals, and the trade dialogs let the user swap up to two cards. After that,
 * bytakortdator lets rule-playing computers swap, and spela, runda and stick start a round and a
 * trick. hanteranastaspelare runs after every card; it reads the shared counters speladekortistick
 * and speladekortirunda and currentplayer to schedule the next computer move, the user's turn, the
 * end of a trick, scoring in efterrunda, or a new deal. Each seat's last card of a round is added
 * to its score, above 24 is a bust, and three busts in one round end the game; the game logic
 * numbers seats 1 user, 2 left, 3 top, 4 right.
 */
package se.sytazo.singleplayerkilleturbohd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * All game state lives in fields of the activity, and every step runs on the main thread through
 * dialogs, click listeners and delayed Handler posts, so no step blocks while waiting for the
 * user.
 */
public class KilleMainActivity extends Activity {

	LinearLayout vs, hs, os, us;
	/**
	 * Side-facing spots: h1-h5 are the right seat (player 4 in the game logic) and v1-v5 the left
	 * seat (player 2), even though their layout ids read player4card and player3card.
	 */
	CardSpotSide h1,h2,h3,h4,h5,v1,v2,v3,v4,v5;
	/**
	 * Upright spots: u1-u5 hold the user's own cards (layout ids player2card), and o1-o5 hold the
	 * top computer seat, player 3 in the game logic (layout ids player1card).
	 */
	CardSpot u1,u2,u3,u4,u5,o1,o2,o3,o4,o5;
	/**
	 * Table images showing the current trick: sk1 top, sk2 the user at the bottom, sk3 left, sk4
	 * right; all four are cleared at the start of every trick.
	 */
	ImageView sk1,sk2,sk3,sk4;
	RelativeLayout back;
	/**
	 * sorteringsboolean sorts the user's hand after dealing and after trading, transparentboolean
	 * hides a spot once its card is played, and menyregler records whether the rules dialog was
	 * opened from the menu.
	 */
	boolean sorteringsboolean, transparentboolean, menyregler;
	/**
	 * bakgrundsint selects the table background, lekint selects the deck artwork (2 is the modern
	 * deck, anything else the classic one), and svarighetsint sets how many computer seats play by
	 * rule.
	 */
	int bakgrundsint, lekint, svarighetsint;
	/**
	 * Two copies each of 21 values from -3 to 25, 42 cards in all; the two decks differ only in
	 * the images for cards 1 to 12. They are static and shared, so dealing copies their references
	 * into spelleken instead of reordering these arrays.
	 */
	static Killekort[] korthogmodern = new Killekort[] {
	new Killekort(-3, R.drawable.blare, "Blaren"),
	new Killekort(-3, R.drawable.blare, "Blaren"),
	new Killekort(-2, R.drawable.blompotta, "Blompotta"),
	new Killekort(-2, R.drawable.blompotta, "Blompotta"),
	new Killekort(-1, R.drawable.krans, "Krans"),
	new Killekort(-1, R.drawable.krans, "Krans"),
	new Killekort(1, R.drawable.c1, "1"),
	new Killekort(1, R.drawable.c1, "1"),
	new Killekort(2, R.drawable.c2, "2"),
	new Killekort(2, R.drawable.c2, "2"),
	new Killekort(3, R.drawable.c3, "3"),
	new Killekort(3, R.drawable.c3, "3"),
	new Killekort(4, R.drawable.c4, "4"),
	new Killekort(4, R.drawable.c4, "4"),
	new Killekort(5, R.drawable.c5, "5"),
	new Killekort(5, R.drawable.c5, "5"),
	new Killekort(6, R.drawable.c6, "6"),
	new Killekort(6, R.drawable.c6, "6"),
	new Killekort(7, R.drawable.c7, "7"),
	new Killekort(7, R.drawable.c7, "7"),
	new Killekort(8, R.drawable.c8, "8"),
	new Killekort(8, R.drawable.c8, "8"),
	new Killekort(9, R.drawable.c9, "9"),
	new Killekort(9, R.drawable.c9, "9"),
	new Killekort(10, R.drawable.c10, "10"),
	new Killekort(10, R.drawable.c10, "10"),
	new Killekort(11, R.drawable.c11, "11"),
	new Killekort(11, R.drawable.c11, "11"),
	new Killekort(12, R.drawable.c12, "12"),
	new Killekort(12, R.drawable.c12, "12"),
	new Killekort(13, R.drawable.vardshus, "Värdshus"),
	new Killekort(13, R.drawable.vardshus, "Värdshus"),
	new Killekort(14, R.drawable.kavall, "Kavall"),
	new Killekort(14, R.drawable.kavall, "Kavall"),
	new Killekort(15, R.drawable.husu, "Husu"),
	new Killekort(15, R.drawable.husu, "Husu"),
	new Killekort(16, R.drawable.husar, "Husar"),
	new Killekort(16, R.drawable.husar, "Husar"),
	new Killekort(17, R.drawable.kuku, "Kuku"),
	new Killekort(17, R.drawable.kuku, "Kuku"),
	new Killekort(25, R.drawable.harlekin, "Harlekin"),
	new Killekort(25, R.drawable.harlekin, "Harlekin")
	};
	
	static Killekort[] korthogclassic = new Killekort[] {
	new Killekort(-3, R.drawable.blare, "Blaren"),
	new Killekort(-3, R.drawable.blare, "Blaren"),
	new Killekort(-2, R.drawable.blompotta, "Blompotta"),
	new Killekort(-2, R.drawable.blompotta, "Blompotta"),
	new Killekort(-1, R.drawable.krans, "Krans"),
	new Killekort(-1, R.drawable.krans, "Krans"),
	new Killekort(1, R.drawable.f1, "1"),
	new Killekort(1, R.drawable.f1, "1"),
	new Killekort(2, R.drawable.f2, "2"),
	new Killekort(2, R.drawable.f2, "2"),
	new Killekort(3, R.drawable.f3, "3"),
	new Killekort(3, R.drawable.f3, "3"),
	new Killekort(4, R.drawable.f4, "4"),
	new Killekort(4, R.drawable.f4, "4"),
	new Killekort(5, R.drawable.f5, "5"),
	new Killekort(5, R.drawable.f5, "5"),
	new Killekort(6, R.drawable.f6, "6"),
	new Killekort(6, R.drawable.f6, "6"),
	new Killekort(7, R.drawable.f7, "7"),
	new Killekort(7, R.drawable.f7, "7"),
	new Killekort(8, R.drawable.f8, "8"),
	new Killekort(8, R.drawable.f8, "8"),
	new Killekort(9, R.drawable.f9, "9"),
	new Killekort(9, R.drawable.f9, "9"),
	new Killekort(10, R.drawable.f10, "10"),
	new Killekort(10, R.drawable.f10, "10"),
	new Killekort(11, R.drawable.f11, "11"),
	new Killekort(11, R.drawable.f11, "11"),
	new Killekort(12, R.drawable.f12, "12"),
	new Killekort(12, R.drawable.f12, "12"),
	new Killekort(13, R.drawable.vardshus, "Värdshus"),
	new Killekort(13, R.drawable.vardshus, "Värdshus"),
	new Killekort(14, R.drawable.kavall, "Kavall"),
	new Killekort(14, R.drawable.kavall, "Kavall"),
	new Killekort(15, R.drawable.husu, "Husu"),
	new Killekort(15, R.drawable.husu, "Husu"),
	new Killekort(16, R.drawable.husar, "Husar"),
	new Killekort(16, R.drawable.husar, "Husar"),
	new Killekort(17, R.drawable.kuku, "Kuku"),
	new Killekort(17, R.drawable.kuku, "Kuku"),
	new Killekort(25, R.drawable.harlekin, "Harlekin"),
	new Killekort(25, R.drawable.harlekin, "Harlekin")
	};
	
	/**
	 * Working deck for one deal, refilled from one of the static decks and shuffled in deal(); its
	 * positions are what nummer indexes.
	 */
	Killekort[] spelleken = new Killekort[42];
	Random r = new Random();
	Killekort[] hki = new Killekort[5];
	Killekort[] vki = new Killekort[5];
	Killekort[] uki = new Killekort[5];
	Killekort[] oki = new Killekort[5];
	/**
	 * forstakort stays true until the first card of a trick is played, and spelarenstur gates the
	 * user's click listeners. When placeringsboolean is false, every newly played card image is
	 * brought to the front even if it does not beat the trick.
	 */
	boolean forstakort, spelarenstur, placeringsboolean;
	/**
	 * A value of 1 makes the seat choose cards with vilketdrag and vilketforstadrag and trade low
	 * cards; 0 makes it lead a random card.
	 */
	int player2ai,player3ai,player4ai;
	/**
	 * speladekortirunda counts cards played this round; it reaches 20 when all five tricks are
	 * done and is then pushed to 21 to trigger a new deal. speladekortistick counts cards in the
	 * current trick (0 to 4), currentplayer is the seat to move and may briefly reach 5 before
	 * wrapping, and highestplayer is the seat currently winning the trick.
	 */
	int speladekortirunda, speladekortistick, currentplayer, highestplayer;
	/**
	 * senastekortvarde is the value a following card must reach; it is reset to -10 at every trick
	 * so that any card qualifies for the lead.
	 */
	int nuvarandehögstaspelare, senastekortvarde;
	/**
	 * Which of the user's five slots have been picked for trading in the current run of pick
	 * dialogs.
	 */
	boolean[] vilkaskabytas = new boolean[5];
	/**
	 * Availability flag for each position of spelleken; it is cleared when that card is dealt, so
	 * no card is handed out twice in one deal.
	 */
	boolean[] nummer = new boolean[42];
	/**
	 * Bust flags by seat: 0 user, 1 left, 2 top, 3 right, which is each player number minus one.
	 */
	boolean[] plump = new boolean[4];
	/**
	 * Spot arrays indexed 0 to 4, so each seat's hand can be walked in loops.
	 */
	CardSpot[] oscs = new CardSpot[5];
	CardSpot[] uscs = new CardSpot[5];
	CardSpotSide[] hscs = new CardSpotSide[5];
	CardSpotSide[] vscs = new CardSpotSide[5];
	/**
	 * The open card-picking dialog, kept so that the tapped image's listener can dismiss it before
	 * reopening it or moving on.
	 */
	AlertDialog bytesdialog;
	/**
	 * How many cards the user has picked in the current trade, from 0 to 2.
	 */
	int raknakort = 0;
	/**
	 * Value of the card each seat played most recently; after the fifth trick, this is the card
	 * that counts toward that seat's score.
	 */
	int senastevanster, senasteuppe, senastehoger, senastenere;
	/**
	 * Running scores by seat; dealer rotates from 1 to 4 and is never reset between games.
	 */
	int vansterpoang, uppepoang, nerepoang, hogerpoang, dealer;
		
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_kille_main);
	        
	        // PPrefs reads through this static context, so it must be set before any of the
	        // preference lookups below.
	        PPrefs.ctx = getBaseContext();
	        bakgrundsint = PPrefs.getInt("bakgrundsint");
	        lekint = PPrefs.getInt("lekint");
			svarighetsint = PPrefs.getInt("svarighetsint");
	        transparentboolean = PPrefs.getBoolean("transparentboolean");
	        sorteringsboolean = PPrefs.getBoolean("sorteringsboolean");
	        placeringsboolean = PPrefs.getBoolean("placeringsboolean");
	        back = (RelativeLayout)findViewById(R.id.backdrop);
	        
	         // Values 1 to 7 pick a table image and 8 to 10 a plain colour; any other value leaves
	         // the layout's own background.
	         if (bakgrundsint == 1)
	            back.setBackgroundResource(R.drawable.table1);
	            else if (bakgrundsint == 2)
	            back.setBackgroundResource(R.drawable.table2);
	            else if (bakgrundsint == 3)
	            back.setBackgroundResource(R.drawable.table3);
	            else if (bakgrundsint == 4)
	            back.setBackgroundResource(R.drawable.table4);
	            else if (bakgrundsint == 5)
	            back.setBackgroundResource(R.drawable.table5);
	            else if (bakgrundsint == 6)
	            back.setBackgroundResource(R.drawable.table6);
	            else if (bakgrundsint == 7)
	            back.setBackgroundResource(R.drawable.table7);
	            else if (bakgrundsint == 8) {
	            back.setBackgroundResource(0);
	            back.setBackgroundColor(Color.WHITE);
	            } else if (bakgrundsint == 9) {
	            back.setBackgroundResource(0);
	            back.setBackgroundColor(Color.rgb(0, 100, 0));
	            } else if (bakgrundsint == 10) {
		        back.setBackgroundResource(0);
		        back.setBackgroundColor(Color.BLACK);
	            }

	        
	        vs = (LinearLayout)findViewById(R.id.linearLayoutLeft);
	        hs = (LinearLayout)findViewById(R.id.linearLayoutRight);
	        os = (LinearLayout)findViewById(R.id.linearLayoutTop);
	        us = (LinearLayout)findViewById(R.id.linearLayoutBottom);
	        h1 = (CardSpotSide)findViewById(R.id.player4card1);
	        h2 = (CardSpotSide)findViewById(R.id.player4card2);
	        h3 = (CardSpotSide)findViewById(R.id.player4card3);
	        h4 = (CardSpotSide)findViewById(R.id.player4card4);
	        h5 = (CardSpotSide)findViewById(R.id.player4card5);
	        v1 = (CardSpotSide)findViewById(R.id.player3card1);
	        v2 = (CardSpotSide)findViewById(R.id.player3card2);
	        v3 = (CardSpotSide)findViewById(R.id.player3card3);
	        v4 = (CardSpotSide)findViewById(R.id.player3card4);
	        v5 = (CardSpotSide)findViewById(R.id.player3card5);
	        u1 = (CardSpot)findViewById(R.id.player2card1);
	        u2 = (CardSpot)findViewById(R.id.player2card2);
	        u3 = (CardSpot)findViewById(R.id.player2card3);
	        u4 = (CardSpot)findViewById(R.id.player2card4);
	        u5 = (CardSpot)findViewById(R.id.player2card5);
	        o1 = (CardSpot)findViewById(R.id.player1card1);
	        o2 = (CardSpot)findViewById(R.id.player1card2);
	        o3 = (CardSpot)findViewById(R.id.player1card3);
	        o4 = (CardSpot)findViewById(R.id.player1card4);
	        o5 = (CardSpot)findViewById(R.id.player1card5);
	        sk1 = (ImageView)findViewById(R.id.spelatkortuppe);
	        sk2 = (ImageView)findViewById(R.id.spelatkortnere);
	        sk3 = (ImageView)findViewById(R.id.spelatkortvanster);
	        sk4 = (ImageView)findViewById(R.id.spelatkorthoger);
	        // Gathering the spots into arrays lets the game logic address each seat's cards by
	        // index.
	        oscs[0] = o1; oscs[1] = o2; oscs[2] = o3; oscs[3] = o4; oscs[4] = o5;
	        uscs[0] = u1; uscs[1] = u2; uscs[2] = u3; uscs[3] = u4; uscs[4] = u5;
	        
	        // Spelarens egna kortplatser
	        uscs[0].spelarspot = true;
	        uscs[1].spelarspot = true;
	        uscs[2].spelarspot = true;
	        uscs[3].spelarspot = true;
	        uscs[4].spelarspot = true;
	        
	        hscs[0] = h1; hscs[1] = h2; hscs[2] = h3; hscs[3] = h4; hscs[4] = h5;
	        vscs[0] = v1; vscs[1] = v2; vscs[2] = v3; vscs[3] = v4; vscs[4] = v5;
	        // deal() advances the dealer before using it, so the first deal has dealer 2 and seat
	        // 3 plays first.
	        dealer = 1;
	        vansterpoang = 0;
	        uppepoang = 0;
	        nerepoang = 0;
	        hogerpoang = 0;
	        // Starts the first game; every later game restarts from setup() through the game-over
	        // dialog.
	        setup();
}
	    
	 /**
	  * Resets all four scores, picks which computer seats play by rule, then deals. Difficulty 1
	  * makes all three seats random, 3 makes all three rule-based, and 2 flips a coin for each
	  * seat; any other value keeps the previous flags. The dealer is kept, so a new game continues
	  * the rotation.
	  */
	 private void setup() {
		 uppepoang = 0; nerepoang = 0; vansterpoang = 0; hogerpoang = 0; // Nollar alla spelare
		 
		 // Svårighetsgrad avgör vilka datorspelare som spelar smart
		 if (svarighetsint == 1) { player2ai = 0; player3ai = 0; player4ai = 0; }
		 else if (svarighetsint == 2) {
		 player2ai = r.nextInt(2); player3ai = r.nextInt(2); player4ai = r.nextInt(2);
		 } if (svarighetsint == 3) { player2ai = 1; player3ai = 1; player4ai = 1; }
		 Log.d("ai", "2: " + player2ai + ", 3: " + player3ai + ", 4: " + player4ai);
		 deal(); // Kallar på nästa metod, deal()
	 }
	 
	 /**
	  * Rotates the dealer, makes the seat after the dealer play first, refreshes and shuffles the
	  * working deck, deals five cards to each seat, then hands control to the trade dialog.
	  * Example: dealer 4 wraps to 1, so currentplayer becomes 2, the left seat.
	  */
	 private void deal() {
		 if (dealer == 4) dealer = 1; else dealer++;
		 currentplayer = dealer+1;
		 if (currentplayer > 4) currentplayer = 1;
		 // Copies references from the chosen static deck, so shuffling never reorders the shared
		 // arrays.
		 if (lekint == 2) for (int f=0; f<spelleken.length; f++) spelleken[f] = korthogmodern[f];
		 else {
			 for (int f=0; f<spelleken.length; f++) spelleken[f] = korthogclassic[f];
		 }
		 // Fisher-Yates shuffle: each position i swaps with a random position from 0 to i, which
		 // gives every order an equal chance.
		 for (int i = spelleken.length - 1; i >= 0; i--) { // Blanda leken
		     int j = r.nextInt(i + 1);
		     Killekort kort = spelleken[i];
		     spelleken[i] = spelleken[j];
		     spelleken[j] = kort;
		 } 
		 // Every position becomes available again at the start of a deal, including cards traded
		 // away in the previous deal.
		 for (int i = 0; i<nummer.length; i++) nummer[i] = true;

		 // Draws random positions until five unused ones are found; j advances only on a hit, so
		 // repeats are simply retried. Only 20 of the 42 cards are dealt, so free positions always
		 // remain and the loop always ends.
		 for (int j = 0; j<vscs.length;) {
			 int slumpkort = r.nextInt(spelleken.length); // Slumpat kortnummer 0-41
			 if (nummer[slumpkort] == true) {
					 vscs[j].addCard(spelleken[slumpkort]);
					 j++;
				 nummer[slumpkort] = false;
			 }
		 }
		
		 for (int j = 0; j<hscs.length;) {
			 int slumpkort = r.nextInt(spelleken.length); // Slumpat kortnummer 0-41
			 if (nummer[slumpkort] == true) {
					 hscs[j].addCard(spelleken[slumpkort]);
					 j++;
				 nummer[slumpkort] = false;
			 }
		 }
		 // The user's hand, the bottom seat.
		 for (int j = 0; j<uscs.length;) {
			 int slumpkort = r.nextInt(spelleken.length); // Slumpat kortnummer 0-41
			 if (nummer[slumpkort] == true) {
					 uscs[j].addCard(spelleken[slumpkort]);
					 j++;
				 nummer[slumpkort] = false;
			 }
		 }
		 for (int j = 0; j<oscs.length;) {
			 int slumpkort = r.nextInt(spelleken.length); // Slumpat kortnummer 0-41
			 if (nummer[slumpkort] == true) {
					 oscs[j].addCard(spelleken[slumpkort]);
					 j++;
				 nummer[slumpkort] = false;
			 }
		 }
						
		 // Bubble sort of the user's hand by card value, swapping neighbours by re-adding each
		 // card to the other's spot. Example: 9, -3, 14 becomes -3, 9, 14.
		 if (sorteringsboolean) {
		 for (int u = 0; u < 5; u++) 
			 Log.d("sortering", "du fick " + uscs[u].checkCard().nummer);
	
		 int len = uscs.length;
		 for (int i = 0; i < len; i++) { 
		      for (int j = len - 1; j > i; j--) {
		           if (uscs[j].checkCard().nummer < uscs[j - 1].checkCard().nummer) {
		                Killekort tmp = uscs[j].checkCard();
		                uscs[j].addCard(uscs[j-1].checkCard());
		                uscs[j - 1].addCard(tmp);
		           }
		      }  
		 }
		 }
					 // The rest of the deal continues from the trade dialog's buttons.
					 bytakort();
	  }
			
/**
 * Shows the user's five cards and asks whether to trade two. The message names who plays first and
 * adds the user's score once it is non-zero. Yes starts picking, Show rules opens the rules and
 * then comes back here, and No goes straight to the computers' trades.
 */
private void bytakort() {
			   View visakort = getLayoutInflater().inflate(R.layout.show_cards_layout, null);
			   AlertDialog.Builder alert = new AlertDialog.Builder(this);
			   	alert.setTitle("Trade cards?");
			   if (currentplayer == 1 && nerepoang != 0) {
				   	alert.setMessage("You got the following cards, do you want to trade two?\nYou play first. Your score is " + nerepoang);
				   } else if (currentplayer == 1 && nerepoang == 0) {
							   	alert.setMessage("You got the following cards, do you want to trade two?\nYou play first.");
			   } else if (currentplayer != 1 && nerepoang == 0) {
				   	alert.setMessage("You got the following cards, do you want to trade two?\nPlayer " + currentplayer + " plays first.");
			   }
			   else
					   	alert.setMessage("You got the following cards, do you want to trade two?\nPlayer "+currentplayer+" plays first. Your score is "+nerepoang);
				   	// The dialog cannot be cancelled, so the chain of calls can only continue
				   	// through one of the buttons.
				   	alert.setCancelable(false);
				   	alert.setView(visakort);
					   ImageView[] bilder = new ImageView[] {
							   (ImageView)visakort.findViewById(R.id.showCard1),
							   (ImageView)visakort.findViewById(R.id.showCard2),
							   (ImageView)visakort.findViewById(R.id.showCard3),
							   (ImageView)visakort.findViewById(R.id.showCard4),
							   (ImageView)visakort.findViewById(R.id.showCard5)
							   };
			   // The images come from the bottom spots, which already reflect any sorting.
			   for (int j = 0; j<bilder.length; j++) {
			     bilder[j].setImageResource(uscs[j].cardinspot.bild);
			   }
			   
			   	alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int whichButton) {
						   // Resets the pick count before the first pick dialog.
						   raknakort = 0;
						   bytavilkakort();
					   }
				   });
				   	alert.setNeutralButton("Show rules", new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int whichButton) {
						   // Tells visaregler to reopen this dialog when its Ok is pressed,
						   // because pressing a button here has closed this one.
						   menyregler = false;
						   visaregler();
					   }
				
				   });
				   	alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int whichButton) {
						   bytakortdator();	     
				   }}); // end negative button
				   alert.show();
			   
}
			
	/**
	 * Shows the user's cards not yet picked and waits for a tap. Each tap marks that slot and
	 * closes this dialog, then either reopens it for the second pick or, after two picks, replaces
	 * both cards in genya. Each reopening inflates a fresh view that hides the slots already
	 * picked.
	 */
	private void bytavilkakort() {
		   
		// Earlier picks are cleared only on the first dialog of a trade, so the first pick
		// survives the reopening.
		if (raknakort == 0) for (int i = 0; i<vilkaskabytas.length; i++) vilkaskabytas[i] = false; 
		   View visakort = getLayoutInflater().inflate(R.layout.show_cards_layout, null);
		   AlertDialog.Builder byta = new AlertDialog.Builder(this);
		   byta.setTitle("Change cards?");
		   byta.setMessage("Which card would you like to change?");
		   byta.setCancelable(false);
		   
		   // Cancel keeps the hand as it stands; the computers trade and play starts, as after No.
		   byta.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int whichButton) {
				   bytakortdator();
		   }}); // end negative button
		
			   ImageView[] bilder = new ImageView[] {
					   (ImageView)visakort.findViewById(R.id.showCard1),
					   (ImageView)visakort.findViewById(R.id.showCard2),
					   (ImageView)visakort.findViewById(R.id.showCard3),
					   (ImageView)visakort.findViewById(R.id.showCard4),
					   (ImageView)visakort.findViewById(R.id.showCard5)
					   };
			   
		// All five listeners are identical apart from the slot index; raknakort < 2 decides
		// between asking for a second pick and finishing the trade.
		bilder[0].setOnClickListener(new View.OnClickListener() {
		     public void onClick(View v) {
		     vilkaskabytas[0] = true; raknakort++; bytesdialog.dismiss();
					if (raknakort < 2) bytavilkakort(); else genya(vilkaskabytas); }});
		
		bilder[1].setOnClickListener(new View.OnClickListener() {
		     public void onClick(View v) {
		     vilkaskabytas[1] = true; raknakort++; bytesdialog.dismiss();
					if (raknakort < 2) bytavilkakort(); else genya(vilkaskabytas); }});
		
		bilder[2].setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    vilkaskabytas[2] = true; raknakort++; bytesdialog.dismiss();
					if (raknakort < 2) bytavilkakort(); else genya(vilkaskabytas); }});
		
		bilder[3].setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    vilkaskabytas[3] = true; raknakort++; bytesdialog.dismiss();
					if (raknakort < 2) bytavilkakort(); else genya(vilkaskabytas); }});
		
		bilder[4].setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    vilkaskabytas[4] = true; raknakort++; bytesdialog.dismiss();
					if (raknakort < 2) bytavilkakort(); else genya(vilkaskabytas); }});
		
		   // Picked slots are removed from view so the same card cannot be picked twice.
		   for (int j = 0; j<bilder.length; j++) {
			   if (vilkaskabytas[j] == true) {
			   bilder[j].setVisibility(View.GONE);
			   } else {
			   bilder[j].setVisibility(View.VISIBLE);
			   bilder[j].setImageResource(uscs[j].cardinspot.bild); }
		   }
		byta.setView(visakort);
		// show() returns the dialog, which lets the listeners above dismiss it.
		bytesdialog = byta.show();
}
   
   /**
    * Replaces every marked slot of the user's hand with a random unused card, re-sorts if that
    * option is on, then moves on to the computer trades. dragna limits each marked slot to one new
    * card, and the inner loop retries until it draws an unused position.
    */
   private void genya(boolean[] vilkakort) {
	 int dragna = 0;
	 for (int i=0; i<vilkakort.length; i++) {
		 if (vilkakort[i]) { while (dragna<1) { int slumpkort = r.nextInt(spelleken.length); if (nummer[slumpkort] == true) { uscs[i].addCard(spelleken[slumpkort]); dragna++;
		 nummer[slumpkort] = false; }} } dragna = 0;
	 } if (sorteringsboolean) {
		 for (int u = 0; u < 5; u++) Log.d("sortering", "du fick " + uscs[u].checkCard().nummer);
		 // Same bubble sort as after dealing, so traded-in cards fall into order.
		 int len = uscs.length;
		 for (int i = 0; i < len; i++) {
				for (int j = len - 1; j > i; j--) {
				     if (uscs[j].checkCard().nummer < uscs[j - 1].checkCard().nummer) {
				          Killekort tmp = uscs[j].checkCard();
				          uscs[j].addCard(uscs[j-1].checkCard());
				          uscs[j - 1].addCard(tmp);
					 }}}}
	 					// Computer seats trade only after the user, so they draw from the cards
	 					// still unused.
	 					bytakortdator();
}
   
/**
 * Lets each rule-playing computer seat trade two cards. It works on sorted copies of the three
 * hands, marks the first two cards valued 1 to 11 in each sorted copy, and replaces those cards in
 * the seat's own spots with random unused cards. A seat with fewer than two such cards trades
 * nothing.
 * Example: the sorted hand -3, 2, 7, 13, 25 marks positions 1 and 2.
 */
private void bytakortdator() {
	
	 List<Integer> ovrelistan = new ArrayList<Integer>();
	 List<Integer> vanstralistan = new ArrayList<Integer>();
	 List<Integer> hogralistan = new ArrayList<Integer>();
	 
	 // Temporary spots hold copies, so sorting does not move the cards shown on the table.
	 CardSpot[] temposcs = new CardSpot[5];
	 temposcs[0] = new CardSpot(this);
	 temposcs[1] = new CardSpot(this);
	 temposcs[2] = new CardSpot(this);
	 temposcs[3] = new CardSpot(this);
	 temposcs[4] = new CardSpot(this);
	 CardSpotSide[] temphscs = {
	 new CardSpotSide(this),
	 new CardSpotSide(this),
	 new CardSpotSide(this),
	 new CardSpotSide(this),
	 new CardSpotSide(this)};
	 CardSpotSide[] tempvscs = new CardSpotSide[5];
	 tempvscs[0] = new CardSpotSide(this);
	 tempvscs[1] = new CardSpotSide(this);
	 tempvscs[2] = new CardSpotSide(this);
	 tempvscs[3] = new CardSpotSide(this);
	 tempvscs[4] = new CardSpotSide(this);
	 
	 boolean[] byta2boolean = new boolean[5];
	 boolean[] byta3boolean = new boolean[5];
	 boolean[] byta4boolean = new boolean[5];
	 
	 // Copies each seat's card references and starts with nothing marked.
	 for (int i = 0; i<5; i++) {
	 temphscs[i].addCard(hscs[i].checkCard());
	 temposcs[i].addCard(oscs[i].checkCard());
	 tempvscs[i].addCard(vscs[i].checkCard());
	 byta2boolean[i] = false;
	 byta3boolean[i] = false;
	 byta4boolean[i] = false;
	 }
	
	 // Three bubble sorts, one per computer hand, in ascending order of value.
	 int len = hscs.length;
	 for (int i = 0; i < len; i++) { // SORTERA h höger
			for (int j = len - 1; j > i; j--) {
			     if (temphscs[j].checkCard().nummer < temphscs[j-1].checkCard().nummer) {
			          Killekort tmp1 = temphscs[j].checkCard();
			          temphscs[j].addCard(temphscs[j-1].checkCard());
			           temphscs[j - 1].addCard(tmp1);
			     }}}
	 
	 for (int i = 0; i < len; i++) { // SORTERA o uppe
			for (int j = len - 1; j > i; j--) {
			     if (temposcs[j].checkCard().nummer < temposcs[j-1].checkCard().nummer) {
			          Killekort tmp2 = temposcs[j].checkCard();
			          temposcs[j].addCard(temposcs[j-1].checkCard());
			           temposcs[j - 1].addCard(tmp2);
			     }}}
	 
	 for (int i = 0; i < len; i++) { // SORTERA v vänster
			for (int j = len - 1; j > i; j--) {
			     if (tempvscs[j].checkCard().nummer < tempvscs[j-1].checkCard().nummer) {
			          Killekort tmp3 = tempvscs[j].checkCard();
			          tempvscs[j].addCard(tempvscs[j-1].checkCard());
			           tempvscs[j - 1].addCard(tmp3);
			     }}}
	
	 for (int i = 0; i < 5; i++) {
		 ovrelistan.add(temposcs[i].checkCard().nummer);
		 vanstralistan.add(tempvscs[i].checkCard().nummer);
		 hogralistan.add(temphscs[i].checkCard().nummer);
		 
	 }
			
			// Smarta datorspelare byter upp till två kort mellan 1 och 11
			if (player2ai == 1) {
			Log.d("2", "byta"); int byta2 = 0;
			// Setting i to 100 ends the scan as soon as a second card is marked.
			for (int i=0; i<5; i++) {
				if (tempvscs[i].checkCard().nummer > 0 && tempvscs[i].checkCard().nummer < 12) { byta2boolean[i] = true; byta2++;
				if (byta2 > 1) i=100; }
			} if (byta2 > 1) {
				Log.d("byta2", "ska byta " + byta2boolean[0] + " " + byta2boolean[1] + " " + byta2boolean[2] + " " + byta2boolean[3] + " " + byta2boolean[4]);
				// A pair is always traded, never a single card; dragna holds each marked slot to
				// one replacement draw.
				int dragna = 0;
				for (int i=0; i<byta2boolean.length; i++) {
					if (byta2boolean[i]) { while (dragna<1) { int slumpkort = r.nextInt(spelleken.length); if (nummer[slumpkort] == true) { kortplats(vscs, tempvscs[i].checkCard()).addCard(spelleken[slumpkort]); dragna++; nummer[slumpkort] = false; }} } dragna = 0;
				}
			}
			} if (player3ai == 1) {
			// Same rule for the top seat, player 3.
			Log.d("3", "byta"); int byta3 = 0;
			for (int i=0; i<5; i++) {
				if (temposcs[i].checkCard().nummer > 0 && temposcs[i].checkCard().nummer < 12) { byta3boolean[i] = true; byta3++;
				if (byta3 > 1) i=100; }
			} if (byta3 > 1) {
			Log.d("byta3", "ska byta " + byta3boolean[0] + " " + byta3boolean[1] + " " + byta3boolean[2] + " " + byta3boolean[3] + " " + byta3boolean[4]);
				int dragna = 0;
				for (int i=0; i<byta3boolean.length; i++) { if (byta3boolean[i]) { while (dragna<1) { int slumpkort = r.nextInt(spelleken.length); if (nummer[slumpkort] == true) { kortplats(oscs, temposcs[i].checkCard()).addCard(spelleken[slumpkort]); dragna++; nummer[slumpkort] = false; }} } dragna = 0; }
			}
			} if (player4ai == 1) {
			// Same rule for the right seat, player 4.
			Log.d("4", "byta"); int byta4 = 0;
			for (int i=0; i<5; i++) {
				if (temphscs[i].checkCard().nummer > 0 && temphscs[i].checkCard().nummer < 12) { byta4boolean[i] = true; byta4++;
				if (byta4 > 1) i=100; }
			}
			
			if (byta4 > 1) {
			Log.d("byta4", "ska byta " + byta4boolean[0] + " " + byta4boolean[1] + " " + byta4boolean[2] + " " + byta4boolean[3] + " " + byta4boolean[4]);
				int dragna = 0;
				for (int i=0; i<byta4boolean.length; i++) { if (byta4boolean[i]) { while (dragna<1) { int slumpkort = r.nextInt(spelleken.length); if (nummer[slumpkort] == true) { kortplats(hscs, temphscs[i].checkCard()).addCard(spelleken[slumpkort]); dragna++; nummer[slumpkort] = false; }} } dragna = 0; }
			} 
		}
		
			// Play starts only after every trade is done.
			spela(); // start spela()
}

/**
 * The spot of the hand that holds kort, so a card marked in a sorted copy is traded from its own
 * spot.
 */
private CardSpot kortplats(CardSpot[] hand, Killekort kort) {
	for (CardSpot spot : hand) if (spot.checkCard() == kort) return spot;
	return null;
}
   
/**
 * Starts a round: clears both play counters and sets spelarenstur when the user is first to move.
 */
private void spela() {
	speladekortistick = 0; speladekortirunda = 0; if (currentplayer==1) spelarenstur = true; else spelarenstur = false;
	runda();
}
	
 /**
  * Resets the round state before the first trick: no spot has played yet, no seat is marked bust,
  * and the value to beat is back to -10.
  */
 private void runda() {
	 senastekortvarde = -10;
	 for (int i=0; i<5; i++) { uscs[i].harspelatsdennarunda = false; oscs[i].harspelatsdennarunda = false;
	 hscs[i].harspelatsdennarunda = false; vscs[i].harspelatsdennarunda = false; }
	 
	 // Bust flags are recomputed from the scores in efterrunda, so they start clear each round.
	 for (int i=0; i<plump.length; i++) { plump[i] = false; } 
	 stick();
 }
		
	/**
	 * Starts a trick: resets the trick count and the value to beat, reshows every spot still
	 * holding a card, clears the four table images and hands control to the dispatcher.
	 */
	private void stick() {
		speladekortistick = 0; senastekortvarde = -10;
		
		for (int i=0; i<5; i++)
			{
				// Played spots are left as they are, so with transparentboolean on they stay hidden
				// for the rest of the round.
				if (uscs[i].harspelatsdennarunda != true) uscs[i].setVisibility(View.VISIBLE);
				if (oscs[i].harspelatsdennarunda != true) oscs[i].setVisibility(View.VISIBLE);
				if (hscs[i].harspelatsdennarunda != true) hscs[i].setVisibility(View.VISIBLE);
				if (vscs[i].harspelatsdennarunda != true) vscs[i].setVisibility(View.VISIBLE);
				}
		// Marks the next card as the lead, which okdrag and speladator treat as a free choice.
		forstakort = true;
		
		 sk1.setBackgroundResource(0);
	     sk2.setBackgroundResource(0);
	     sk3.setBackgroundResource(0);
	     sk4.setBackgroundResource(0);
			 
	hanteranastaspelare();
	
	}
	
	/**
	 * Arms click listeners on the user's five spots for this turn. A tap is accepted only for an
	 * unplayed card that okdrag allows while it is still the user's turn. The card is then shown
	 * at the bottom table image and recorded in senastenere, the turn passes on, and control
	 * returns to hanteranastaspelare. spelarenstur is cleared on play, so further taps do nothing
	 * until the next turn re-arms the listeners.
	 */
	private void spelakortspelare() {
		
		// Unplayed cards at the moment the listeners are set; each listener checks legality
		// against this list.
		List<CardSpot> undrelistan = new ArrayList<CardSpot>();
		for (int i = 0; i < 5; i++) {
			// Om spelaren inte har spelat ut sitt kort
		if (uscs[i].harspelatsdennarunda != true)
		undrelistan.add(uscs[i]);
		}
		
		if (spelarenstur) {
		uscs[0].setOnClickListener(new View.OnClickListener() {
		     public void onClick(View v) {
		     // okdrag runs first and may already raise senastekortvarde to this card's value, so
		     // the >= check that follows marks the user as winning the trick.
		     if (!uscs[0].harspelatsdennarunda && (spelarenstur && okdrag(uscs[0].checkCard(), undrelistan))) { 
		    	 if (uscs[0].checkCard().nummer >= senastekortvarde) { highestplayer = 1; sk2.bringToFront();  }
		    	 // The value is kept even when the card does not win, because the round score uses
		    	 // each seat's last card.
		    	 senastenere = uscs[0].checkCard().nummer; spelarenstur = false;
		    	 sk2.setBackgroundResource(uscs[0].playCard().bild); if (!placeringsboolean) sk2.bringToFront();
		    	 uscs[0].harspelatsdennarunda = true;  currentplayer++; speladekortistick++; speladekortirunda++;
		    	 
		    	 // Only setVisibility depends on transparentboolean; hanteranastaspelare always
		    	 // runs.
		    	 if (transparentboolean) uscs[0].setVisibility(View.INVISIBLE); hanteranastaspelare();
		     }
		   }});
		
		// The remaining four listeners repeat the first one with their own slot index.
		uscs[1].setOnClickListener(new View.OnClickListener() {
		     public void onClick(View v) {
		     
		     if (!uscs[1].harspelatsdennarunda && (spelarenstur && okdrag(uscs[1].checkCard(), undrelistan))) { 
		    	 if (uscs[1].checkCard().nummer >= senastekortvarde) { highestplayer = 1; sk2.bringToFront();  }
		    	 spelarenstur = false; senastenere = uscs[1].checkCard().nummer;
		    	 sk2.setBackgroundResource(uscs[1].playCard().bild);if (!placeringsboolean) sk2.bringToFront();
		    	 currentplayer++; uscs[1].harspelatsdennarunda = true; speladekortistick++; speladekortirunda++;
		    	 
		    	 if (transparentboolean) uscs[1].setVisibility(View.INVISIBLE); hanteranastaspelare();
		     }
		   }});
		uscs[2].setOnClickListener(new View.OnClickListener() {
		     public void onClick(View v) {
		     if (!uscs[2].harspelatsdennarunda && (spelarenstur && okdrag(uscs[2].checkCard(), undrelistan))) {
		    	 if (uscs[2].checkCard().nummer >= senastekortvarde) { highestplayer = 1; sk2.bringToFront();  }
		    	 spelarenstur = false;
		    	 senastenere = uscs[2].checkCard().nummer;
		    	 sk2.setBackgroundResource(uscs[2].playCard().bild);
	    	 currentplayer++;if (!placeringsboolean) sk2.bringToFront();
		    	 uscs[2].harspelatsdennarunda = true; speladekortistick++; speladekortirunda++;
		
		    	 if (transparentboolean) uscs[2].setVisibility(View.INVISIBLE); hanteranastaspelare();
		     }
		   }});
		uscs[3].setOnClickListener(new View.OnClickListener() {
		     public void onClick(View v) {
		     if (!uscs[3].harspelatsdennarunda && (spelarenstur && okdrag(uscs[3].checkCard(), undrelistan))) { 	
		    	 if (uscs[3].checkCard().nummer >= senastekortvarde) { highestplayer = 1; sk2.bringToFront();  }
		    	 spelarenstur = false;
		    	 senastenere = uscs[3].checkCard().nummer;
		    	 sk2.setBackgroundResource(uscs[3].playCard().bild);
		    	 currentplayer++;if (!placeringsboolean) sk2.bringToFront();
		    	 speladekortistick++;
		    	 speladekortirunda++; uscs[3].harspelatsdennarunda = true;
		    	 if (transparentboolean) uscs[3].setVisibility(View.INVISIBLE); hanteranastaspelare();
		     }
		   }});
		uscs[4].setOnClickListener(new View.OnClickListener() {
		     public void onClick(View v) {
		     if (!uscs[4].harspelatsdennarunda && (spelarenstur && okdrag(uscs[4].checkCard(), undrelistan))) { 	
		    	 if (uscs[4].checkCard().nummer >= senastekortvarde) { highestplayer = 1; sk2.bringToFront();  }
		    	 spelarenstur = false;  senastenere = uscs[4].checkCard().nummer;
		    	 sk2.setBackgroundResource(uscs[4].playCard().bild);
		    	 	if (!placeringsboolean) sk2.bringToFront(); currentplayer++;
		    	 speladekortistick++;
		    	 speladekortirunda++;  uscs[4].harspelatsdennarunda = true;
		
		    	 if (transparentboolean) uscs[4].setVisibility(View.INVISIBLE); hanteranastaspelare();	
		     }
		   }});
		} // end if spelaren.
		   
	}
	
	
	/**
	 * Plays one card for the computer seat in currentplayer: 2 left, 3 top, 4 right. A
	 * rule-playing seat leads its highest card and follows with vilketdrag. A random seat leads
	 * any unplayed card unless it has two left, and otherwise follows with vilketdrag. The chosen
	 * value is looked up in the hand and played to that seat's table image, and the shared
	 * counters and senastekortvarde are updated before hanteranastaspelare runs again.
	 */
	private void speladator() {
		/** Datorerna spelar */
		
		List<CardSpot> ovrelistan = new ArrayList<CardSpot>();
		List<CardSpot> vanstralistan = new ArrayList<CardSpot>();
		List<CardSpot> hogralistan = new ArrayList<CardSpot>();
		
		// Each list holds only the seat's spots not yet played this round.
		for (int i = 0; i<5; i++)
		if (oscs[i].harspelatsdennarunda != true) {
			ovrelistan.add(oscs[i]);
		}
		for (int i = 0; i<5; i++)
		if (vscs[i].harspelatsdennarunda != true) { 
			vanstralistan.add(vscs[i]); 
		}
		for (int i = 0; i<5; i++)
		if (hscs[i].harspelatsdennarunda != true) {
			hogralistan.add(hscs[i]);
		}
		int kortattspela;
		// Ends the random draw loop once an unplayed spot is hit.
		boolean ok = false;
		
//- SPELARE 2, vänster
			if (currentplayer == 2) {
			if (player2ai == 1) {
			if (forstakort) {
				// A lead always sets highestplayer and the value to beat, since no card is on the
				// table yet.
				kortattspela = vilketforstadrag(vanstralistan);
				for (int i = 0; i<vscs.length; i++) 
					if (!vscs[i].harspelatsdennarunda && vscs[i].checkCard().nummer == kortattspela) {
							highestplayer = 2; senastekortvarde = vscs[i].checkCard().nummer; senastevanster = vscs[i].checkCard().nummer;
							sk3.setBackgroundResource(vscs[i].playCard().bild); 
							sk3.bringToFront(); currentplayer++; speladekortistick++;
							forstakort = false; speladekortirunda++;
							vscs[i].harspelatsdennarunda = true; if (transparentboolean) vscs[i].setVisibility(View.INVISIBLE);
							// Setting i past the end stops after one match, because the deck holds
							// two cards of each value and a hand may contain both.
							i=100;
							}
			} else {
			kortattspela = vilketdrag(vanstralistan);
			for (int i = 0; i<vscs.length; i++) 
				if (!vscs[i].harspelatsdennarunda && vscs[i].checkCard().nummer == kortattspela) {
					// Ties count as winning, so a later card of equal value takes the trick from
					// an earlier one.
					if (vscs[i].checkCard().nummer >= senastekortvarde) { highestplayer = 2;
							senastekortvarde = vscs[i].checkCard().nummer;  sk3.bringToFront(); }
							senastevanster = vscs[i].checkCard().nummer;
							sk3.setBackgroundResource(vscs[i].playCard().bild);
							// With placeringsboolean off, every played card goes on top; otherwise
							// only a winning card has been brought forward above.
							if (!placeringsboolean) sk3.bringToFront(); currentplayer++; speladekortistick++;
							forstakort = false; speladekortirunda++;
							vscs[i].harspelatsdennarunda = true; if (transparentboolean) vscs[i].setVisibility(View.INVISIBLE); i=100;
							}
			}
			}
			else if (forstakort && vanstralistan.size() != 2) { 
				// Random lead: draws indices 0 to 4 until an unplayed spot turns up, which
				// requires the seat to still hold a card, as it does until its fifth play.
				while (!ok) {
				int slumpplats = r.nextInt(vscs.length); if (!vscs[slumpplats].harspelatsdennarunda) { highestplayer = 2;
				
				senastekortvarde = vscs[slumpplats].checkCard().nummer; senastevanster = vscs[slumpplats].checkCard().nummer;
				sk3.setBackgroundResource(vscs[slumpplats].playCard().bild); sk3.bringToFront();
				currentplayer++; speladekortistick++; forstakort = false; speladekortirunda++;
				vscs[slumpplats].harspelatsdennarunda = true; if (transparentboolean) vscs[slumpplats].setVisibility(View.INVISIBLE); ok = true;
				} }
			}
		else {
			// A random seat that is following, or leading with exactly two cards, uses the same
			// choice as a rule-playing seat.
			kortattspela = vilketdrag(vanstralistan);
			for (int i = 0; i<vscs.length; i++) 
				if (!vscs[i].harspelatsdennarunda && vscs[i].checkCard().nummer == kortattspela) {
					if (vscs[i].checkCard().nummer >= senastekortvarde) { highestplayer = 2;
					senastekortvarde = vscs[i].checkCard().nummer;  sk3.bringToFront();
					} senastevanster = vscs[i].checkCard().nummer;
							sk3.setBackgroundResource(vscs[i].playCard().bild);
							if (!placeringsboolean) sk3.bringToFront(); currentplayer++; speladekortistick++;
							forstakort = false; speladekortirunda++;
							vscs[i].harspelatsdennarunda = true; if (transparentboolean) vscs[i].setVisibility(View.INVISIBLE); i=100;
							}
			} 
			} // END SPELARE 2

//- SPELARE 3, uppe
			else if (currentplayer == 3) { if (player3ai == 1) {
				if (forstakort) {
				kortattspela = vilketforstadrag(ovrelistan);
				for (int i = 0; i<oscs.length; i++)
					if (!oscs[i].harspelatsdennarunda && oscs[i].checkCard().nummer == kortattspela) {
					highestplayer = 3; senastekortvarde = oscs[i].checkCard().nummer;
					senasteuppe = oscs[i].checkCard().nummer;
					sk1.setBackgroundResource(oscs[i].playCard().bild); 
					sk1.bringToFront(); currentplayer++; speladekortistick++;
					forstakort = false; speladekortirunda++;
					oscs[i].harspelatsdennarunda = true; if (transparentboolean) oscs[i].setVisibility(View.INVISIBLE);
					i=100;
					}
				
				} else {
					kortattspela = vilketdrag(ovrelistan);						
			for (int i = 0; i<oscs.length; i++) 
				if (!oscs[i].harspelatsdennarunda && oscs[i].checkCard().nummer == kortattspela) {
					if (oscs[i].checkCard().nummer >= senastekortvarde) { highestplayer = 3;
						senastekortvarde = oscs[i].checkCard().nummer;  sk1.bringToFront(); }
							senasteuppe = oscs[i].checkCard().nummer;
							sk1.setBackgroundResource(oscs[i].playCard().bild);
							if (!placeringsboolean) sk1.bringToFront(); currentplayer++; speladekortistick++;
							forstakort = false; speladekortirunda++;
							oscs[i].harspelatsdennarunda = true; if (transparentboolean) oscs[i].setVisibility(View.INVISIBLE);
							i=100;
				} }
	}
			else if (forstakort && ovrelistan.size() != 2) { 
				while (!ok) {
				int slumpplats = r.nextInt(oscs.length); if (!oscs[slumpplats].harspelatsdennarunda) { highestplayer = 3;
				senastekortvarde = oscs[slumpplats].checkCard().nummer; senasteuppe = oscs[slumpplats].checkCard().nummer;
				sk1.setBackgroundResource(oscs[slumpplats].playCard().bild);
				sk1.bringToFront(); currentplayer++; speladekortistick++; forstakort = false; speladekortirunda++;
				oscs[slumpplats].harspelatsdennarunda = true; if (transparentboolean) oscs[slumpplats].setVisibility(View.INVISIBLE); ok = true;
				} }
			}
				else {
					kortattspela = vilketdrag(ovrelistan);
			for (int i = 0; i<oscs.length; i++) 
				if (!oscs[i].harspelatsdennarunda && oscs[i].checkCard().nummer == kortattspela) {
					if (oscs[i].checkCard().nummer >= senastekortvarde) { highestplayer = 3;
						senastekortvarde = oscs[i].checkCard().nummer;  sk1.bringToFront(); }
							senasteuppe = oscs[i].checkCard().nummer;
							sk1.setBackgroundResource(oscs[i].playCard().bild);
							if (!placeringsboolean) sk1.bringToFront(); currentplayer++; speladekortistick++;
							forstakort = false; speladekortirunda++;
							oscs[i].harspelatsdennarunda = true; if (transparentboolean) oscs[i].setVisibility(View.INVISIBLE);
							i=100;
				}
}
			} // END SPELARE 3

//- SPELARE 4, höger
	else if (currentplayer == 4) {
	if (player4ai == 1) {
if (forstakort) {
kortattspela = vilketforstadrag(hogralistan);
for (int i = 0; i<hscs.length; i++)
	if (!hscs[i].harspelatsdennarunda && hscs[i].checkCard().nummer == kortattspela) {
			highestplayer = 4; senastekortvarde = hscs[i].checkCard().nummer;
			senastehoger = hscs[i].checkCard().nummer;
			if (speladekortirunda == 16) Log.d("dator", "spelare " + currentplayer + " spelade "+ hscs[i].checkCard().nummer);
			sk4.setBackgroundResource(hscs[i].playCard().bild);
			sk4.bringToFront(); currentplayer++;  speladekortirunda++; speladekortistick++;
			forstakort = false; hscs[i].harspelatsdennarunda = true; if (transparentboolean) hscs[i].setVisibility(View.INVISIBLE);
			i=100;
	}	} else { 
		kortattspela = vilketdrag(hogralistan);
		for (int i = 0; i<hscs.length; i++) 
			if (!hscs[i].harspelatsdennarunda && hscs[i].checkCard().nummer == kortattspela) {
				if (hscs[i].checkCard().nummer >= senastekortvarde) { highestplayer = 4;
				senastekortvarde = hscs[i].checkCard().nummer;  sk4.bringToFront(); 
				} senastehoger = hscs[i].checkCard().nummer;
						if (speladekortirunda == 16) Log.d("dator", "spelare " + currentplayer + " spelade "+ hscs[i].checkCard().nummer);
						sk4.setBackgroundResource(hscs[i].playCard().bild);
						if (!placeringsboolean) sk4.bringToFront(); currentplayer++; speladekortirunda++; speladekortistick++;
						forstakort = false; hscs[i].harspelatsdennarunda = true; if (transparentboolean) hscs[i].setVisibility(View.INVISIBLE);
						i=100; 
			} } }
	else if (forstakort && hogralistan.size() != 2) { 
while (!ok) {
int slumpplats = r.nextInt(hscs.length); if (!hscs[slumpplats].harspelatsdennarunda) { highestplayer = 4;
senastekortvarde = hscs[slumpplats].checkCard().nummer; senastehoger = hscs[slumpplats].checkCard().nummer;
sk4.setBackgroundResource(hscs[slumpplats].playCard().bild); sk4.bringToFront();
currentplayer++; forstakort = false; speladekortirunda++; speladekortistick++;
hscs[slumpplats].harspelatsdennarunda = true; if (transparentboolean) hscs[slumpplats].setVisibility(View.INVISIBLE); ok = true;

} } } else {
kortattspela = vilketdrag(hogralistan);
for (int i = 0; i<hscs.length; i++) 
	if (!hscs[i].harspelatsdennarunda && hscs[i].checkCard().nummer == kortattspela) {
		if (hscs[i].checkCard().nummer >= senastekortvarde) { highestplayer = 4;
			senastekortvarde = hscs[i].checkCard().nummer;  sk4.bringToFront(); }
				senastehoger = hscs[i].checkCard().nummer;
				if (speladekortirunda == 16) Log.d("dator", "spelare " + currentplayer + " spelade "+ hscs[i].checkCard().nummer);
				sk4.setBackgroundResource(hscs[i].playCard().bild);
				if (!placeringsboolean) sk4.bringToFront(); currentplayer++; speladekortirunda++; speladekortistick++;
				forstakort = false; hscs[i].harspelatsdennarunda = true; if (transparentboolean) hscs[i].setVisibility(View.INVISIBLE);
				i=100;
}}} // END SPELARE 4

// Every branch ends here, so each call plays at most one card and the dispatcher decides what
// follows.
hanteranastaspelare();
}

/**
 * Scores a finished round: each seat adds the value of its last played card, and a total over 24
 * is a bust. Three busts end the game after 2 seconds, with the fourth seat as winner. Four busts
 * cancel this round's additions. Otherwise each bust total drops to the highest total that did not
 * bust; example: top 27, user 20, left 15, right 22 leaves top at 22.
 */
private void efterrunda() {
	uppepoang += senasteuppe;
	vansterpoang += senastevanster;
	hogerpoang += senastehoger;
	nerepoang += senastenere;
	
	// Flags are set only here and cleared again in runda, so a count of three means three seats
	// are over 24 this round.
	if (nerepoang > 24) plump[0] = true; if (vansterpoang > 24) plump[1] = true; if (uppepoang > 24) plump[2] = true; if (hogerpoang > 24) plump[3] = true;
	int plumpar = 0;
	
	for (int i=0; i<plump.length; i++) if (plump[i]) plumpar++;
	// Moves the counter from 20 to 21, so the later call into hanteranastaspelare schedules a new
	// deal instead of scoring again.
	speladekortirunda++;
	
	// hanteranastaspelare is not called here, so no new deal starts and the game-over dialog takes
	// over.
	if (plumpar == 3) {
		Handler plumpCall = new Handler();
		plumpCall.postDelayed(new Runnable() {
			@Override
			public void run() {
				nagonvann();
			}
		}, 2000);
	} else if (plumpar == 4) { // If everyone busts
		// Undoes this round's additions, then deals again.
		uppepoang = uppepoang-senasteuppe;
		vansterpoang = vansterpoang-senastevanster;
		hogerpoang = hogerpoang-senastehoger;
		nerepoang = nerepoang-senastenere;
		hanteranastaspelare();
	
	} else { // if fewer than three bust
	
// Om uppe, ner, vänster eller höger hade över 24 blir poängen den högsta andra
	int hogstainteplump = -5000;
	if (uppepoang < 25) {
		if (uppepoang > hogstainteplump) hogstainteplump = uppepoang;
	} if (nerepoang < 25) {
		if (nerepoang > hogstainteplump) hogstainteplump = nerepoang;
	} if (vansterpoang < 25) {
		if (vansterpoang > hogstainteplump) hogstainteplump = vansterpoang;
	} if (hogerpoang < 25) {
		if (hogerpoang > hogstainteplump) hogstainteplump = hogerpoang;
	}
	
	// Replacing only after the scan gives every bust seat the same leader's total.
	if (uppepoang > 24) uppepoang = hogstainteplump;
	if (nerepoang > 24) nerepoang = hogstainteplump;
	if (vansterpoang > 24) vansterpoang = hogstainteplump;
	if (hogerpoang > 24) hogerpoang = hogstainteplump;

		hanteranastaspelare();
	} }

/**
 * The trick winner leads the next trick.
 */
private void efterstick() {
	speladekortistick = 0; currentplayer = highestplayer; stick();
}

/**
 * Central dispatcher, called after each card and each scoring step. It wraps currentplayer from 5
 * to 1 mid-trick, then picks one outcome: scoring at 20 cards, a new deal past 20, a trick end at
 * 4 cards, a computer move, or the user's turn. Trick ends and deals wait 2 seconds and computer
 * moves 300 ms, so played cards stay visible; the Handler posts run on the main thread.
 */
private void hanteranastaspelare() {
	// Left unchanged when the trick is full, because efterstick replaces currentplayer with the
	// trick winner.
	if (currentplayer > 4 && speladekortistick < 4) currentplayer = 1;
	
	// The 20th card also completes a trick; this check comes first, so scoring happens instead of
	// a new trick.
	if (speladekortirunda == 20) { efterrunda(); }
	else if (speladekortirunda > 20) {
		Handler newdeal = new Handler();
		newdeal.postDelayed(new Runnable() {
			@Override
			public void run() {
				deal();
			}
		}, 2000);
		
	} else if (speladekortistick == 4 && speladekortirunda < 20) {
		Handler efterSistaKortetICykeln = new Handler();
		efterSistaKortetICykeln.postDelayed(new Runnable() {
			@Override
			public void run() {
				efterstick();
			}
		}, 2000);
		
	} else if (speladekortistick < 4 && currentplayer > 1) {
// Det är datornas tur att spela
		Handler spelaNastaKort = new Handler();
		spelaNastaKort.postDelayed(new Runnable() {
			@Override
			public void run() {
				speladator();
			}
		}, 300);
	} else if (speladekortistick < 4 && currentplayer == 1) {
// Spelaren spelar
	spelarenstur = true;
	// spelarenstur was just set, so the listeners armed here accept a tap.
	spelakortspelare();
		} 
}

/**
 * Chooses a value from the seat's unplayed cards: the smallest card that reaches senastekortvarde,
 * or the lowest card when none does, and the highest when leading with exactly two cards left.
 * Example: to beat 7 with 3, 8, 12 it returns 8; to beat 13 it returns 3. On a lead the value to
 * beat is -10, so every card reaches it and the lowest is chosen.
 */
private int vilketdrag(List<CardSpot> kortkvar) {
	/** Väljer det lägsta kortet som når upp till senaste värdet, annars det lägsta kortet */
	
List<Integer> vardepakorten = new ArrayList<Integer>();

// 100 marks that no card reaches the value to beat; 30 and -10 start outside the card range of -3
// to 25, so any real card replaces them.
int narmastevardetovan = 100; int hogstakort = -10; int lagstakort = 30;

for (CardSpot cardspot : kortkvar) {
if (cardspot.checkCard()!=null) vardepakorten.add(cardspot.checkCard().nummer);
}

for (Integer i : vardepakorten) {
if (i >= senastekortvarde) { if (i < narmastevardetovan) narmastevardetovan = i; }
if (hogstakort < i) hogstakort = i;
if (lagstakort > i) lagstakort = i;
}
if (narmastevardetovan != 100) {

	if (vardepakorten.size() == 2 && forstakort) { /** With two cards left when leading, play the highest */
	Log.d("vilketdrag()", "spelare " + currentplayer + ", returnerar högsta, valde mellan " + hogstakort + " och " + lagstakort);
	lagstakort = hogstakort;
	
	
	} else {
	lagstakort = narmastevardetovan; } }
return lagstakort;
}

/**
 * Returns the highest unplayed value, which is what a rule-playing seat always leads; an empty
 * list returns -10.
 */
private int vilketforstadrag(List<CardSpot> kortkvar) {
	
List<Integer> vardepakorten = new ArrayList<Integer>();
int hogstakort = -10;

for (CardSpot cardspot : kortkvar) { if (cardspot.checkCard()!=null) vardepakorten.add(cardspot.checkCard().nummer); }
for (Integer i : vardepakorten) {
if (hogstakort < i) hogstakort = i;
}
return hogstakort;
}

/**
 * Decides whether the user may play kort. On a lead any card is allowed; when following, only the
 * smallest card that reaches senastekortvarde, or the lowest card when none reaches it. Example:
 * to beat 9 with 5, 10, 12 only 10 is allowed; with 2 and 5 only 2 is. A refused card shows a
 * toast while it is the user's turn.
 */
protected boolean okdrag(Killekort kort, List<CardSpot> kortkvar) {
List<Integer> vardepakorten = new ArrayList<Integer>();
int narmastevardetovan = 100; int hogstakort = -10; int lagstakort = 30;

for (CardSpot cardspot : kortkvar) { if (cardspot.checkCard()!=null) vardepakorten.add(cardspot.checkCard().nummer);
}
for (Integer i : vardepakorten) {
if (i >= senastekortvarde) { if (i < narmastevardetovan) narmastevardetovan = i;

} if (hogstakort < i) hogstakort = i;
if (lagstakort > i) lagstakort = i;
}
	
// A leading card sets the value to beat and ends the lead state, so later checks in this trick
// compare against it.
if (forstakort) { senastekortvarde = kort.nummer; forstakort = false; 
} else { if (kort.getValue() == narmastevardetovan) {
	senastekortvarde = kort.nummer;
	return true;
} else {
// A low card leaves senastekortvarde unchanged, since it cannot win the trick.
if (kort.getValue() == lagstakort && narmastevardetovan == 100) { // Kan inte gå över, lägsta kortet är tillåtet
	return true;
} else { if (spelarenstur) Toast.makeText(this, "Invalid card to play", Toast.LENGTH_SHORT).show(); return false; }
} }
return true;
}

/**
 * Names the one seat not marked bust, with seats numbered 1 user, 2 left, 3 top, 4 right. Play
 * again starts a fresh game through setup, and Exit closes the activity.
 */
private void nagonvann() {
	int vinnare = 0;
// Later indices overwrite earlier ones, but with exactly three busts only one index is clear.
for (int i=0; i<plump.length; i++) if (!plump[i]) vinnare = i+1;
	
AlertDialog.Builder alert = new AlertDialog.Builder(this);
alert.setTitle("Game over");
if (vinnare == 1) alert.setMessage("Congratulations! You won!\nYou: "+nerepoang+".\nPlayer 2: "+vansterpoang+".\nPlayer 3: "+uppepoang+".\nPlayer 4: "+hogerpoang);
else alert.setMessage("Player "+vinnare+" won.\nYou: "+nerepoang+".\nPlayer 2: "+vansterpoang+".\nPlayer 3: "+uppepoang+".\nPlayer 4: "+hogerpoang);

alert.setCancelable(false);
alert.setPositiveButton("Play again", new DialogInterface.OnClickListener() {
   public void onClick(DialogInterface dialog, int whichButton) {
	   setup(); } });

alert.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
   public void onClick(DialogInterface dialog, int whichButton) {
	   finish(); } });
alert.show();
}

/**
 * Shows the rules text in a scrollable view. When opened from the menu, Ok just closes it; when
 * opened from the trade dialog, Ok reopens bytakort, because that dialog was closed to show the
 * rules and the deal cannot continue without it.
 */
private void visaregler() {
	AlertDialog.Builder rulesalert = new AlertDialog.Builder(this);
	rulesalert.setTitle("Rules");
	TextView textrules = new TextView(this);
	textrules.setText(R.string.rulestext);
	textrules.setMovementMethod(new ScrollingMovementMethod());
	rulesalert.setView(textrules);
	rulesalert.setCancelable(false);

	if (menyregler) {
	rulesalert.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) { } }); }
	else if (!menyregler) {
		rulesalert.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				bytakort(); } }); }
	rulesalert.show();
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
getMenuInflater().inflate(R.menu.kille_main, menu);
return true;
}
/**
 * Handles the menu. Score shows each total and the points left before a bust, which is 25 minus
 * the total, so 18 shows 7 left. Rules opens the rules with menyregler set, so no dialog is
 * reopened afterwards. Exit finishes the activity.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
switch(item.getItemId()) {	
case R.id.visapoang:
AlertDialog.Builder scorealert = new AlertDialog.Builder(this);
	scorealert.setTitle("Score");
	scorealert.setMessage("You: "+nerepoang+". Left to bust: "+(25-nerepoang)+"\nPlayer 2: "+vansterpoang+". Left to bust: "+(25-vansterpoang)+"\nPlayer 3: "+uppepoang+". Left to bust: "+(25-uppepoang)+"\nPlayer 4: "+hogerpoang+". Left to bust: "+(25-hogerpoang));
	scorealert.setCancelable(false);
	scorealert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			} });
scorealert.show();
break;
case R.id.rules:
menyregler = true;
visaregler();
break;
case R.id.exit:
finish();
break;
}
return super.onOptionsItemSelected(item);
}
}
