/*
 * Holds the app's shared, mutable settings as static fields that activities, dialogs and
 * PrefsHelper read and write directly; the initial values hold until preferences are loaded.
 */
package com.zenvimex;

import android.graphics.Color;

public final class Settings {

	public static float brightness = 0.5f;
	public static float fontSize = 80;
	/**
	 * fontIndex selects from fontPaths and fontNames: 0 is the custom file path, 1 to 3 are family
	 * names, and 4 and up are asset files.
	 */
	public static int fontIndex = 1, clockColor = Color.GREEN,
			widgetColor = Color.GREEN;

	public static boolean firstRun = true, use24Hour = true,
			showNightClock = true, transparentBg = false, showDate = true;
	public static String note = "";
	public static int launchCount = 0;
	public static float defaultTextSize = 30;
	public static int legacyIndex = 0;
	public static String[] menuItems = { "Configuration", "About",
			"Instructions", "Rate Us", "Share", "Close" };
	public static String[] fontPaths = { "", "normal", "serif", "monospace",
			"fonts/font1.ttf", "fonts/font2.ttf" };
	public static CharSequence[] fontNames = { "Custom", "Normal", "Serif",
			"Monospace", "Intellecta Digital", "DS-Digital" };

	public static String[] settingLabels = { "Show Widget Background",
			"24 Hour Format", "Show Date", "Font Size", "Font Color",
			"Widget Font Color", "Font Type", "Set Time", "Show Note" };
}
