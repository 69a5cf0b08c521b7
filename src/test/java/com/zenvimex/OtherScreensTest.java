/*
 * Tests the About screen for each type and the log screen, each opened by an explicit intent.
 */
package com.zenvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ds.digitalclock.R;

import org.junit.Test;

/** The About, Instructions and log screens. */
public class OtherScreensTest extends AppTestBase {

	private String about(int type) {
		// The type extra chooses the text. The result joins the title and the trimmed text with
		// "|".
		AboutView screen = start(AboutView.class, new Intent(app, AboutView.class).putExtra(AboutView.viewType, type)).get();
		String text = screen.getTitle() + "|" + ((TextView) screen.findViewById(R.id.textview)).getText().toString().trim();
		// The Up button must finish each of these screens.
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertTrue(screen.isFinishing());
		return text;
	}

	@Test
	public void aboutAndInstructionsShowTheirTextAndOtherTypesShowNone() {
		assertTrue(about(1).startsWith("About|Version 1.0.5"));
		assertTrue(about(2).startsWith("Instructions|*** Warm Welcome ***"));
		// An unknown type shows a fixed message instead of text.
		assertTrue(about(3).endsWith("|No content to show."));
	}

	@Test
	public void logScreenShowsTheStoredLogOrNoLogs() {
		Intent intent = new Intent(app, Logger.class);
		start(Logger.class, intent);
		// With no "loggerText" stored, the screen shows "No logs".
		assertEquals("No logs", Logger.logView.getText().toString());
		prefs().edit().putString("loggerText", "service started").commit();
		// A second, new activity is started, so it reads the log just stored.
		start(Logger.class, intent);
		assertEquals("service started", Logger.logView.getText().toString());
	}
}
