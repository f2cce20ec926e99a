/*
 * Checks the launcher menu under Robolectric: its button labels, where each button leads, and the
 * first-play question. Each click runs the main looper until idle so posted work and dialog
 * callbacks finish before the asserts. started() reads the next intent the menu fired. The
 * spelatinnan flag lives in PPrefs, so a second menu instance in the same test sees it.
 */
package se.sytazo.singleplayerkilleturbohd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private MainMenu start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the launch intent names another activity, since every test here treats
		// the menu as the entry point.
		assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainMenu.class, launch).setup().get();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String started(Activity activity) {
		// Robolectric hands out each started intent once, so calls must follow the order the
		// activities were started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherShowsTheFourButtons() {
		MainMenu menu = start();
		int[] ids = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4};
		String[] words = {"Play", "Options", "About", "Exit"};
		for (int i = 0; i < ids.length; i++)
			assertEquals(words[i], ((Button) menu.findViewById(ids[i])).getText().toString());
	}

	@Test
	public void firstPlayAsksOnceAndEitherAnswerSavesTheFlag() {
		MainMenu menu = start();
		click(menu, R.id.imageButton1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("This seems to be the first time"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Options.class.getName(), started(menu));
		assertTrue(PPrefs.getBoolean("spelatinnan"));

		// Once saved, Play opens the game straight away, also in a new start of the menu.
		click(menu, R.id.imageButton1);
		assertEquals(KilleMainActivity.class.getName(), started(menu));
		MainMenu again = start();
		click(again, R.id.imageButton1);
		assertEquals(KilleMainActivity.class.getName(), started(again));
	}

	@Test
	public void noOpensTheGameAndSavesTheFlag() {
		MainMenu menu = start();
		click(menu, R.id.imageButton1);
		// No also saves the flag, but it opens the game instead of Options.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(KilleMainActivity.class.getName(), started(menu));
		assertTrue(PPrefs.getBoolean("spelatinnan"));
	}

	@Test
	public void optionsButtonSavesTheFlagSoPlayAsksNothing() {
		MainMenu menu = start();
		click(menu, R.id.imageButton2);
		assertEquals(Options.class.getName(), started(menu));
		assertTrue(PPrefs.getBoolean("spelatinnan"));
		click(menu, R.id.imageButton1);
		assertEquals(KilleMainActivity.class.getName(), started(menu));
		// No dialog was ever shown, so there is no latest one.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void exitFinishesTheMenu() {
		MainMenu menu = start();
		click(menu, R.id.imageButton4);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aboutShowsItsTextAndItsButtonFinishesIt() {
		MainMenu menu = start();
		click(menu, R.id.imageButton3);
		assertEquals(About.class.getName(), started(menu));
		// Robolectric does not start the activity named by the intent, so About is built here by
		// hand.
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals(about.getString(R.string.aboutstring),
				((TextView) about.findViewById(R.id.aboutTextView)).getText().toString());
		click(about, R.id.exitabout);
		assertTrue(about.isFinishing());
		// Finishing About leaves the menu running.
		assertFalse(menu.isFinishing());
	}
}
