/*
 * Tests the full-screen night clock activity. Stored preferences are seeded before it opens, then
 * the tests check the window, the clock and date text views, and what drags and taps do. A plain
 * tap opens an "Options" dialog. Its rows are, in order, configuration, About, Instructions, rate,
 * share and exit. The tests also cover the matching options menu, the note that replaces the time,
 * and keeping brightness and size over a restart.
 */
package com.zenvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The night clock. */
public class NightClockTest extends AppTestBase {

	private ActivityController<NightClockActivity> night() {
		return start(NightClockActivity.class, new Intent(app, NightClockActivity.class));
	}

	private static void touch(NightClockActivity a, int action, float x, float y) {
		// The event goes straight to the activity's onTouchEvent, so no view is involved.
		a.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A plain tap, then a row of the "Options" dialog. */
	private static void choose(NightClockActivity a, int row) {
		// Down and up at the same point is a tap with no drag, which opens the options dialog.
		touch(a, MotionEvent.ACTION_DOWN, 100, 100);
		touch(a, MotionEvent.ACTION_UP, 100, 100);
		AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Options", shadowOf(options).getTitle().toString());
		shadowOf(options).clickOnItem(row);
	}

	private float sp(float size) {
		// Expected text sizes are in sp, so they are converted with the same display metrics the
		// view uses.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, app.getResources().getDisplayMetrics());
	}

	@Test
	public void showsTheTimeAndDateWithTheStoredSettingsAndSavesThemOnClose() {
		// These values go in before the activity opens, so the test checks what it loads at
		// startup.
		prefs().edit().putFloat("fontSize", 120).putFloat("brightness", 0.9f)
				.putInt("clockColor", Color.RED).putInt("fontIndex", 4).commit();
		ActivityController<NightClockActivity> c = night();
		WindowManager.LayoutParams window = c.get().getWindow().getAttributes();
		assertEquals(0.9f, window.screenBrightness, 0);
		int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		// Masks out the other window flags; only these two must be set.
		assertEquals(flags, window.flags & flags);
		// "k" is the hour from 1 to 24, used while 24-hour time is on.
		assertNow("k:mm", NightClockActivity.clockView.getText());
		assertNow("E dd MMM yy", NightClockActivity.dateView.getText());
		assertEquals(sp(120), NightClockActivity.clockView.getTextSize(), 0.01);
		// The date is drawn at half the clock size, 60 for 120, and in the clock colour.
		assertEquals(sp(60), NightClockActivity.dateView.getTextSize(), 0.01);
		assertEquals(Color.RED, NightClockActivity.dateView.getCurrentTextColor());
		assertNotNull(NightClockActivity.clockView.getTypeface());
		Settings.use24Hour = false;
		// Clearing lastMinute before running the timer directly lets the 12-hour "h:mm" format
		// show without waiting for the next minute.
		c.get().clockTimer.lastMinute = -1;
		c.get().clockTimer.run();
		assertNow("h:mm", NightClockActivity.clockView.getText());
		// Opening the night clock stops the widget service.
		assertEquals(DGClockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		c.destroy();
		// Closing the clock starts the service again and saves brightness and size to preferences.
		assertEquals(DGClockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(120, prefs().getFloat("fontSize", 0), 0);
		assertEquals(0.9f, prefs().getFloat("brightness", 0), 0);
	}

	@Test
	public void dragsSetBrightnessAndSizeWithinTheirLimitsAndATapOpensOptions() {
		NightClockActivity a = night().get();
		touch(a, MotionEvent.ACTION_DOWN, 1000, 1000);
		// From 0.5, each 100 px of downward drag takes 0.1 of brightness, giving 0.4. The restart
		// test's upward drag reaches 0.6 from the same start.
		touch(a, MotionEvent.ACTION_MOVE, 1000, 1100);
		assertEquals(0.4f, Settings.brightness, 1e-6);
		touch(a, MotionEvent.ACTION_MOVE, 900, 1100);
		// Each 100 px of leftward drag adds 10 to the size, so 80 becomes 90.
		assertEquals(90, Settings.fontSize, 0);
		for (int step = 1; step <= 25; step++)
			touch(a, MotionEvent.ACTION_MOVE, 900 - 100 * step, 1100 + 100 * step);
		assertEquals(0.1f, a.getWindow().getAttributes().screenBrightness, 1e-6);
		assertEquals(300, Settings.fontSize, 0);
		for (int step = 1; step <= 10; step++)
			touch(a, MotionEvent.ACTION_MOVE, -1600 + 100 * step, 3600 - 100 * step);
		assertEquals(1f, Settings.brightness, 0);
		assertEquals(sp(200), NightClockActivity.clockView.getTextSize(), 0.01);
		touch(a, MotionEvent.ACTION_UP, 0, 0);
		// Lifting the finger after a drag opens no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Row 5 exits the clock.
		choose(a, 5);
		assertTrue(a.isFinishing());
	}

	@Test
	public void optionsOpenAboutInstructionsRateAndShare() {
		NightClockActivity a = night().get();
		choose(a, 1);
		// About and Instructions both open AboutView, with types 1 and 2.
		assertEquals(1, nextStarted().getIntExtra(AboutView.viewType, 0));
		choose(a, 2);
		assertEquals(2, nextStarted().getIntExtra(AboutView.viewType, 0));
		choose(a, 3);
		// Rate opens the store by its market: link.
		assertEquals("market://details?id=com.ds.digitalclock", nextStarted().getDataString());
		choose(a, 4);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share wraps a send intent in a chooser; the link is in the text extra.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.ds.digitalclock"));
	}

	@Test
	public void rateUsFallsBackToTheWebLinkThenToAToast() {
		NightClockActivity a = night().get();
		// With this on, starting an activity that nothing resolves fails, as it would on a device
		// with no store.
		shadowOf(app).checkActivities(true);
		choose(a, 3);
		assertNull(nextStarted());
		// Neither the market: link nor the web link resolves, so neither opens and a toast is
		// shown.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not open Android market"));

		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.ds.digitalclock"));
		// Once the web link resolves, rate falls back to it.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
		choose(a, 3);
		assertEquals(web.getData(), nextStarted().getData());
	}

	@Test
	public void optionsMenuHoldsTheSameChoices() {
		NightClockActivity a = night().get();
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		for (int i = 0; i < Settings.menuItems.length; i++) {
			assertEquals(Settings.menuItems[i], menu.getItem(i).getTitle().toString());
			// The menu's titles and ids must follow Settings.menuItems and menuIds in the same
			// order.
			assertEquals(a.menuIds[i], menu.getItem(i).getItemId());
		}
		a.onOptionsItemSelected(menu.getItem(1));
		assertEquals(AboutView.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void noteReplacesTheTimeUntilItIsClearedInTheConfiguration() {
		prefs().edit().putString("noteText", "Wake at six").commit();
		ActivityController<NightClockActivity> c = night();
		// A stored note takes the place of the time, and the date is left empty.
		assertEquals("Wake at six", NightClockActivity.clockView.getText().toString());
		assertEquals("", NightClockActivity.dateView.getText().toString());

		choose(c.get(), 0);
		Intent open = nextStarted();
		// Row 0 opens the configuration with widget id -1, which does not belong to any widget.
		assertEquals(-1, open.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		CountdownConfiguration config = start(CountdownConfiguration.class, open).get();
		Settings.note = "";
		Settings.clockColor = Color.BLUE;
		Settings.fontSize = 100;
		Settings.fontIndex = 5;
		Settings.showDate = false;
		config.onBackPressed();
		// Delivers the configuration's result to the clock, as returning from it would. The clock
		// then applies the changed settings.
		shadowOf(c.get()).receiveResult(open, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());

		// The note was cleared, so the time is shown again, in the new colour and size. The date
		// stays empty because showDate is off.
		assertNow("k:mm", NightClockActivity.clockView.getText());
		assertEquals(Color.BLUE, NightClockActivity.clockView.getCurrentTextColor());
		assertEquals(sp(100), NightClockActivity.clockView.getTextSize(), 0.01);
		assertEquals("", NightClockActivity.dateView.getText().toString());
	}

	@Test
	public void brightnessAndSizeSurviveARestart() throws Exception {
		ActivityController<NightClockActivity> c = night();
		touch(c.get(), MotionEvent.ACTION_DOWN, 1000, 1000);
		// A drag 100 px right and 100 px up: brightness goes from 0.5 to 0.6 and size from 80 to
		// 70.
		touch(c.get(), MotionEvent.ACTION_MOVE, 1100, 900);
		c.destroy();
		// Statics are reset but the preferences stay, so the values below must come from what
		// destroy saved.
		newProcess();
		NightClockActivity a = night().get();
		assertEquals(0.6f, a.getWindow().getAttributes().screenBrightness, 1e-6);
		assertEquals(sp(70), NightClockActivity.clockView.getTextSize(), 0.01);
	}
}
