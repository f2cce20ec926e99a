package se.sytazo.singleplayerkilleturbohd;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private MainMenu start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainMenu.class, launch).setup().get();
	}

	@Test
	public void launcherShowsTheFourButtons() {
		MainMenu menu = start();
		int[] ids = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4};
		String[] words = {"Play", "Options", "About", "Exit"};
		for (int i = 0; i < ids.length; i++)
			assertEquals(words[i], ((Button) menu.findViewById(ids[i])).getText().toString());
	}
}
