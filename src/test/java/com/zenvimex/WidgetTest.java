/*
 * Tests the home screen widget and the service that draws it. Each test adds widgets through
 * Robolectric's widget manager and runs the service started for each widget. It then reads the
 * views of each widget's remote layout and the ids kept in preferences under "widgetids". The
 * tests cover the 24-hour and 12-hour layouts, redrawing on a time tick depending on the screen
 * state, and removing widgets.
 */
package com.zenvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.PowerManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.digitalclock.R;

import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The widget on the home screen and its service. */
public class WidgetTest extends AppTestBase {

	private ShadowAppWidgetManager homeScreen() {
		return shadowOf(AppWidgetManager.getInstance(app));
	}

	/** Adds a widget as the home screen does and runs the service that the widget starts. */
	private int addWidget() {
		// Creating the widget makes its provider start the service with a bundle that holds the
		// widget id.
		int id = homeScreen().createWidget(CountdownWidget.class, R.layout.countdownwidget);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(id, started.getBundleExtra("com.ds.widgetid").getInt(AppWidgetManager.EXTRA_APPWIDGET_ID));
		// The service is built and started directly, because Robolectric only records the start
		// request.
		runService(started);
		return id;
	}

	private static void runService(Intent intent) {
		// create() then onStartCommand with flags 0 and start id 1, as a first start.
		Robolectric.buildService(DGClockService.class, intent).create().startCommand(0, 1);
	}

	private TextView text(int widgetId, int viewId) {
		return homeScreen().getViewFor(widgetId).findViewById(viewId);
	}

	@Test
	public void addedWidgetShowsTheTimeAndATapOpensTheNightClock() {
		int id = addWidget();
		TextView time = text(id, R.id.textView1);
		System.out.println("The widget shows " + time.getText());
		assertNow("k:mm", time.getText());
		assertEquals(Color.GREEN, time.getCurrentTextColor());
		// Ids are stored as text, each followed by "~".
		assertEquals(id + "~", prefs().getString("widgetids", null));

		// Clicking the widget fires its pending intent, which opens the night clock.
		text(id, R.id.textView).performClick();
		assertEquals(NightClockActivity.class.getName(), nextStarted().getComponent().getClassName());

		// Clearing the in-memory map shows the stored ids survive it. The second widget's id is
		// added to what the preferences already hold.
		CountdownWidget.widgetIds.clear();
		int next = addWidget();
		// Compared as sets, since the order of stored ids is not fixed.
		assertEquals(Set.of(id + "", next + ""), Set.of(prefs().getString("widgetids", null).split("~")));
	}

	@Test
	public void widgetShowsTwelveHourTimeOnTheDarkBackgroundInTheWidgetColour() {
		prefs().edit().putBoolean("isHourOfDay", false).putBoolean("isTransBG", true)
				.putInt("widgetColor", Color.RED).commit();
		int id = addWidget();
		TextView time = text(id, R.id.textView);
		// With 24-hour time off and the transparent setting on, the time moves to textView in the
		// widget colour, and textView1 is left empty.
		assertNow("h:mm", time.getText());
		assertEquals(Color.RED, time.getCurrentTextColor());
		assertEquals("", text(id, R.id.textView1).getText().toString());
		ImageView bg = homeScreen().getViewFor(id).findViewById(R.id.widgetbg);
		assertEquals(R.drawable.appwidget_dark_bg, shadowOf(bg.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void timeTickRestartsTheServiceWhichUpdatesEveryStoredWidgetWhileTheScreenIsOn() {
		int a = addWidget(), b = addWidget();
		CountdownWidget.widgetIds.clear();
		// With transparentBg on, the time goes to textView, which the earlier adds left empty. An
		// empty textView therefore shows that no redraw happened.
		Settings.transparentBg = true;
		PowerManager power = app.getSystemService(PowerManager.class);
		shadowOf(power).setIsInteractive(false);
		// The tick makes the app start the service again. Robolectric records that start intent
		// without running it.
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle();
		Intent restart = shadowOf(app).getNextStartedService();
		// With the screen off, the service does not redraw the widgets.
		runService(restart);
		assertEquals("", text(a, R.id.textView).getText().toString());

		shadowOf(power).setIsInteractive(true);
		runService(restart);
		// With the map cleared, the service reloads both ids from preferences and redraws each
		// widget.
		assertEquals(Set.of(a, b), CountdownWidget.widgetIds.keySet());
		assertNow("k:mm", text(a, R.id.textView).getText());
		assertNow("k:mm", text(b, R.id.textView).getText());
	}

	@Test
	public void removingWidgetsKeepsTheRestAndTheLastStopsTheService() {
		int a = addWidget(), b = addWidget();
		CountdownWidget.widgetIds.clear();
		CountdownWidget provider = new CountdownWidget();
		provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, a));
		// Deleting one widget removes only its id and leaves the service running.
		assertEquals(b + "~", prefs().getString("widgetids", null));
		assertNull(shadowOf(app).getNextStoppedService());

		provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		// DISABLED empties the stored list.
		assertEquals("", prefs().getString("widgetids", null));
		provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, b));
		// With no id left, deleting the last widget is expected to stop the service.
		assertNotNull(shadowOf(app).getNextStoppedService());
	}
}
