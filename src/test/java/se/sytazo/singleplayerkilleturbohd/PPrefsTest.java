/*
 * Checks PPrefs, which the tests point at a context through its static ctx field. Values written
 * through one activity read back through another, missing keys give a default per type, and keys
 * can be removed one at a time or all at once.
 */
package se.sytazo.singleplayerkilleturbohd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PPrefsTest {

	@Test
	public void eachTypeReadsBackFromAnotherActivity() {
		PPrefs.ctx = Robolectric.buildActivity(Options.class).setup().get();
		PPrefs.edit("long", 1234567890123L);
		PPrefs.edit("bool", true);
		PPrefs.edit("float", 2.5f);
		PPrefs.edit("int", 7);
		PPrefs.edit("string", "Anna");

		// The base context of a different activity still sees all five values, so the store is not
		// tied to one activity.
		PPrefs.ctx = Robolectric.buildActivity(About.class).setup().get().getBaseContext();
		assertEquals(1234567890123L, PPrefs.getNumber("long"));
		assertTrue(PPrefs.getBoolean("bool"));
		assertEquals(2.5f, PPrefs.getFloat("float"), 0);
		assertEquals(7, PPrefs.getInt("int"));
		assertEquals("Anna", PPrefs.getString("string"));
		assertEquals(5, PPrefs.getAll().size());
		assertTrue(PPrefs.have("int"));
	}

	@Test
	public void missingKeysGiveTheDefaults() {
		PPrefs.ctx = Robolectric.buildActivity(About.class).setup().get();
		assertEquals(0, PPrefs.getNumber("x"));
		assertFalse(PPrefs.getBoolean("x"));
		assertEquals(0f, PPrefs.getFloat("x"), 0);
		// A missing int reads as 1, while a missing long or float reads as 0.
		assertEquals(1, PPrefs.getInt("x"));
		assertEquals("", PPrefs.getString("x"));
		assertFalse(PPrefs.have("x"));
		assertTrue(PPrefs.getAll().isEmpty());
	}

	@Test
	public void removeValueRemovesOneKeyAndRemoveAllKeepsTheHighScore() {
		PPrefs.ctx = Robolectric.buildActivity(About.class).setup().get();
		PPrefs.edit("bakgrundsint", 4);
		PPrefs.edit("lekint", 2);
		PPrefs.edit("highscore", 20);
		PPrefs.edit("highscoreinnehavare", "Anna");
		PPrefs.removeValue("lekint");
		assertFalse(PPrefs.have("lekint"));
		assertTrue(PPrefs.have("bakgrundsint"));

		// removeAll drops the other keys but keeps highscore and highscoreinnehavare, leaving
		// exactly two.
		PPrefs.removeAll();
		assertEquals(2, PPrefs.getAll().size());
		assertEquals(20, PPrefs.getInt("highscore"));
		assertEquals("Anna", PPrefs.getString("highscoreinnehavare"));
	}
}
