/*
 * Copies the persisted fields of Settings to and from one private SharedPreferences file named
 * nightClockPref. saveAll and loadAll walk the same fixed list of keys, so a key renamed in one
 * must be renamed in the other. Each typed getter and setter first opens the file lazily through
 * initPrefs, and falls back to the given default when no preferences object is available.
 */
package com.zenvimex;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {

	/**
	 * Opened once and kept in a static for the life of the process; the context passed to later
	 * calls is then not used.
	 */
	private static SharedPreferences prefs;

	private static float getFloatPref(Context context, String key,
			float defaultValue) {
		float pref = defaultValue;

		initPrefs(context);
		if (prefs != null) {
			// A key stored earlier with a different type makes the SharedPreferences getter throw
			// ClassCastException instead of returning the default.
			pref = prefs.getFloat(key, defaultValue);
		}
		return pref;
	}

	public static int getIntPref(Context context, String key, int defaultValue) {
		int pref = defaultValue;

		initPrefs(context);
		if (prefs != null) {
			pref = prefs.getInt(key, defaultValue);
		}
		return pref;
	}

	public static String getStringPref(Context context, String key,
			String defaultValue) {
		String pref = defaultValue;

		initPrefs(context);
		if (prefs != null) {
			pref = prefs.getString(key, defaultValue);
		}
		return pref;
	}

	public static void saveAll(Context context) {

		// Each put commits its own editor synchronously, one write per key, and the success flags
		// are ignored here.
		putBooleanPref(context, "isBeep", Settings.firstRun);
		putBooleanPref(context, "isHourOfDay", Settings.use24Hour);
		putBooleanPref(context, "isNightClock", Settings.showNightClock);
		putBooleanPref(context, "isShowDate", Settings.showDate);

		putBooleanPref(context, "isTransBG", Settings.transparentBg);

		putFloatPref(context, "brightness", Settings.brightness);
		putFloatPref(context, "fontSize", Settings.fontSize);
		putIntPref(context, "fontIndex", Settings.fontIndex);
		putIntPref(context, "clockColor", Settings.clockColor);
		putIntPref(context, "widgetColor", Settings.widgetColor);
		putIntPref(context, "launchcount", Settings.launchCount);
		putStringPref(context, "customFontPath", Settings.fontPaths[0]);

		putStringPref(context, "noteText", Settings.note);

	}

	public static void loadAll(Context context) {

		// Defaults are the current Settings values, so a key that was never saved leaves the
		// built-in default in place; noteText and launchcount fall back to fixed values instead.
		Settings.firstRun = getBooleanPref(context, "isBeep", Settings.firstRun);
		Settings.use24Hour = getBooleanPref(context, "isHourOfDay",
				Settings.use24Hour);
		Settings.showNightClock = getBooleanPref(context, "isNightClock",
				Settings.showNightClock);
		Settings.showDate = getBooleanPref(context, "isShowDate",
				Settings.showDate);
		Settings.transparentBg = getBooleanPref(context, "isTransBG",
				Settings.transparentBg);
		Settings.brightness = getFloatPref(context, "brightness",
				Settings.brightness);
		Settings.fontSize = getFloatPref(context, "fontSize", Settings.fontSize);

		Settings.fontIndex = getIntPref(context, "fontIndex", Settings.fontIndex);
		Settings.clockColor = getIntPref(context, "clockColor",
				Settings.clockColor);
		Settings.widgetColor = getIntPref(context, "widgetColor",
				Settings.widgetColor);

		Settings.fontPaths[0] = getStringPref(context, "customFontPath",
				Settings.fontPaths[0]);
		Settings.note = getStringPref(context, "noteText", "");

		Settings.launchCount = getIntPref(context, "launchcount", 0);
	}

	private static boolean getBooleanPref(Context context, String key,
			boolean defaultValue) {
		boolean pref = defaultValue;

		initPrefs(context);
		if (prefs != null) {
			pref = prefs.getBoolean(key, defaultValue);
		}
		return pref;
	}

	/**
	 * commit writes synchronously and returns whether the write succeeded; false is also returned
	 * if the file could not be opened.
	 */
	private static boolean putFloatPref(Context context, String key, float value) {
		boolean success = false;

		initPrefs(context);
		if (prefs != null) {
			SharedPreferences.Editor ed = prefs.edit();
			ed.putFloat(key, value);
			success = ed.commit();
		}
		return success;
	}

	private static boolean putIntPref(Context context, String key, int value) {
		boolean success = false;

		initPrefs(context);
		if (prefs != null) {
			SharedPreferences.Editor ed = prefs.edit();
			ed.putInt(key, value);
			success = ed.commit();
		}
		return success;
	}

	public static boolean putStringPref(Context context, String key,
			String value) {
		boolean success = false;

		initPrefs(context);
		if (prefs != null) {
			SharedPreferences.Editor ed = prefs.edit();
			ed.putString(key, value);
			success = ed.commit();
		}
		return success;
	}

	private static boolean putBooleanPref(Context context, String key,
			boolean value) {
		boolean success = false;

		initPrefs(context);
		if (prefs != null) {
			SharedPreferences.Editor ed = prefs.edit();
			ed.putBoolean(key, value);
			success = ed.commit();
		}
		return success;
	}

	private static void initPrefs(Context context) {

		if (prefs == null) {
			// MODE_PRIVATE keeps the file readable only by this app.
			prefs = context.getSharedPreferences("nightClockPref",
					Context.MODE_PRIVATE);
		}
	}
}
