/*
 * Checks the options screen opened from the menu. The tests cover which radio buttons and boxes
 * are checked on open, what OK writes to PPrefs, the recolouring on each background pick, and that
 * Back writes nothing. Choices are read from PPrefs on open and saved only by OK, so a second open
 * shows what the first saved.
 */
package se.sytazo.singleplayerkilleturbohd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	/** Opens the options as the main menu's Options button does. */
	private Options open() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.imageButton2).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(Options.class.getName(), next.getComponent().getClassName());
		// Starts the screen from the intent the menu fired, as the Options button does.
		return Robolectric.buildActivity(Options.class, next).setup().get();
	}

	private static boolean checked(Options options, int id) {
		return ((CompoundButton) options.findViewById(id)).isChecked();
	}

	private static void click(Options options, int... ids) {
		// Every id is clicked before one idle, so a list ending in optionsok applies the choices
		// and then saves them.
		for (int id : ids) options.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsSavedChoicesAndOkSavesAllSix() {
		Options options = open();
		// With nothing saved, the first background, the first deck and easy start checked,
		// matching PPrefs.getInt reading 1 for a missing key.
		assertTrue(checked(options, R.id.choosebackground1));
		assertTrue(checked(options, R.id.choosedeck1));
		assertTrue(checked(options, R.id.chooseeasy));
		assertFalse(checked(options, R.id.transparentchoise) || checked(options, R.id.sorteringschoise)
				|| checked(options, R.id.highchoise));

		click(options, R.id.choosebackground7, R.id.choosedeck2, R.id.choosemedium,
				R.id.transparentchoise, R.id.sorteringschoise, R.id.highchoise, R.id.optionsok);
		assertTrue(options.isFinishing());
		assertEquals(7, PPrefs.getInt("bakgrundsint"));
		assertEquals(2, PPrefs.getInt("lekint"));
		// choosemedium saves svarighetsint 2; choosehard, further down, saves 3.
		assertEquals(2, PPrefs.getInt("svarighetsint"));
		assertTrue(PPrefs.getBoolean("transparentboolean") && PPrefs.getBoolean("sorteringsboolean")
				&& PPrefs.getBoolean("placeringsboolean"));

		Options again = open();
		assertTrue(checked(again, R.id.choosebackground7) && checked(again, R.id.choosedeck2)
				&& checked(again, R.id.choosemedium) && checked(again, R.id.transparentchoise)
				&& checked(again, R.id.sorteringschoise) && checked(again, R.id.highchoise));
		// A cleared box is saved as false.
		click(again, R.id.sorteringschoise, R.id.choosehard, R.id.optionsok);
		assertFalse(PPrefs.getBoolean("sorteringsboolean"));
		assertEquals(3, PPrefs.getInt("svarighetsint"));
	}

	@Test
	public void eachBackgroundRecoloursTheScreenAndItsTexts() {
		Options options = open();
		int[] ids = {R.id.choosebackground1, R.id.choosebackground2, R.id.choosebackground3,
				R.id.choosebackground4, R.id.choosebackground5, R.id.choosebackground6,
				R.id.choosebackground7, R.id.choosebackground8, R.id.choosebackground9,
				R.id.choosebackground10};
		int[] tables = {R.drawable.table1, R.drawable.table2, R.drawable.table3, R.drawable.table4,
				R.drawable.table5, R.drawable.table6, R.drawable.table7};
		int[] colours = {Color.WHITE, Color.rgb(0, 100, 0), Color.BLACK};
		for (int i = 0; i < ids.length; i++) {
			click(options, ids[i]);
			// Backgrounds 1 to 7 show table pictures, and 8 to 10 show plain white, dark green and
			// black.
			assertEquals(i + 1, options.bakgrundsint);
			if (i < 7)
				assertEquals(tables[i], shadowOf(options.ll.getBackground()).getCreatedFromResId());
			else
				assertEquals(colours[i - 7], ((ColorDrawable) options.ll.getBackground()).getColor());
			// Texts turn white on backgrounds 3, 5 and 10 and black on the others. All 23 views in
			// texten are checked.
			int text = (i == 2 || i == 4 || i == 9) ? Color.WHITE : Color.BLACK;
			assertEquals(23, options.texten.size());
			for (TextView v : options.texten) assertEquals(text, v.getCurrentTextColor());
		}
	}

	@Test
	public void leavingByBackSavesNothing() {
		Options options = open();
		click(options, R.id.choosebackground5, R.id.choosedeck2, R.id.transparentchoise);
		// Back finishes the screen without saving, so none of the clicked choices reach PPrefs.
		options.onBackPressed();
		assertTrue(options.isFinishing());
		assertFalse(PPrefs.have("bakgrundsint") || PPrefs.have("lekint") || PPrefs.have("transparentboolean"));
	}
}
