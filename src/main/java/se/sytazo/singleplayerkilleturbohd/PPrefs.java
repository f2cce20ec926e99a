/*
 * Static wrapper over one private SharedPreferences file, opened by name through the shared ctx
 * field on every call. ctx must therefore be assigned before any method runs, or the call throws a
 * NullPointerException. Each edit overload writes one typed value and commits at once, and each
 * getter returns a fixed default when the key is missing. removeAll clears the file but carries
 * the high score and its holder over.
 */
package se.sytazo.singleplayerkilleturbohd;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PPrefs {
	public static Context ctx;
	private static final String pName = "CiggPrick";
	/**
	 * Records each key written through edit with the value 1; removeValue and removeAll do not
	 * take keys out, and the map lives only in memory.
	 */
	public static HashMap<String, Integer> pKeys = new HashMap<String, Integer>();
	
	public static void edit(final String index,final long property) {
		pKeys.put(index, 1);
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(index, property);
		// commit writes synchronously and returns only once the disk write has finished.
		editor.commit();
	}
	public static void edit(final String index,final boolean property) {
		pKeys.put(index, 1);
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(index, property);
		editor.commit();
	}
	public static void edit(final String index,final float property) {
		pKeys.put(index, 1);
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat(index, property);
		editor.commit();
	}
	public static void edit(final String index,final int property) {
		pKeys.put(index, 1);
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(index, property);
		editor.commit();
	}
	public static void edit(final String index,final String property) {
		pKeys.put(index, 1);
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(index, property);
		editor.commit();
	}
	public static void removeValue(String index) {
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(index);
		editor.commit();
	}
	public static void removeAll() {
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Both values are read before clear so they can be written back; missing values come back
		// as the getters' defaults and are then stored as real entries.
		String sparahighscoreinnehavare = getString("highscoreinnehavare");
		int sparahighscore = getInt("highscore");
		editor.clear();
		editor.commit();
		edit("highscoreinnehavare",sparahighscoreinnehavare);
		edit("highscore",sparahighscore);
	}
	public static long getNumber(String index) {
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		return prefs.getLong(index, 0);
	}
	public static float getFloat(String index) {
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		return prefs.getFloat(index, 0);
	}
	/**
	 * Defaults differ by type: 0 for long and float, 1 for int, false for boolean. A caller cannot
	 * tell a stored 1 from a missing int key without calling have.
	 */
	public static int getInt(String index) {
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		return prefs.getInt(index, 1);
	}
	public static boolean getBoolean(String index) {
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		return prefs.getBoolean(index, false);
	}
	public static String getString(String index) {
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		return prefs.getString(index, "");
	}
	/**
	 * Returns all values stored in the preferences of PPrefs.ctx
	 * 
	 * @return all values by key
	 */
	public static Map<String,?> getAll() {
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		return prefs.getAll();
	}
	
	public static boolean have(final String key) {
		SharedPreferences prefs = ctx.getSharedPreferences(pName, Context.MODE_PRIVATE);
		return prefs.contains(key);
	}
}
