/*
 * Resets the app's static state before each test and closes the screens each test opened. On its
 * first run, newProcess records the value of every public field of Settings. On each run it writes
 * those values back, nulls two cached statics and clears the widget id map. The other helpers open
 * activities, read the app's preference file, take the next started activity, check a shown time
 * and run the main looper.
 */
package com.zenvimex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.format.DateFormat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts every test as a new process of the app would start: Robolectric keeps the app's static
 * fields from one test to the next, so they are set back to what they were before the first test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Default value of every public Settings field, taken once. It is static, so the values
	 * recorded in the first test are the ones every later test restores.
	 */
	private static Map<Field, Object> defaults;

	Application app;

	/**
	 * A new list for each test, since JUnit makes a new instance for every test method.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<>();

	@Before
	public void newProcess() throws Exception {
		if (defaults == null) {
			defaults = new HashMap<>();
			// getFields returns only public fields. get(null) and set(null, ...) need each of them
			// to be static and not final, or they throw.
			for (Field f : Settings.class.getFields())
				defaults.put(f, copy(f.get(null)));
		}
		for (Map.Entry<Field, Object> e : defaults.entrySet())
			e.getKey().set(null, copy(e.getValue()));
		// Set back to null, as in a fresh process, so they do not keep objects from the previous
		// test.
		setStatic(PrefsHelper.class, "prefs");
		setStatic(DGClockService.class, "screenReceiver");
		// widgetIds is not a Settings field, so the loop above does not restore it.
		CountdownWidget.widgetIds.clear();
		// Robolectric gives each test a new Application, so this is fetched again each time.
		app = RuntimeEnvironment.getApplication();
	}

	/** Closes the screens that a test opened, so that their timers do not run into the next test. */
	@After
	public void closeScreens() {
		for (ActivityController<?> screen : screens)
			screen.close();
	}

	private static Object copy(Object value) {
		// Only arrays are cloned, and only one level deep. A test that writes fontPaths[0]
		// therefore leaves the saved default unchanged, but any other mutable object is shared
		// between tests.
		return value instanceof Object[] ? ((Object[]) value).clone() : value;
	}

	private static void setStatic(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, null);
	}

	SharedPreferences prefs() {
		// Must be the same file name the app uses, so that values put here are the ones the app
		// reads at startup.
		return app.getSharedPreferences("nightClockPref", Context.MODE_PRIVATE);
	}

	<T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume, so its views and timers are
		// live when this returns.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		return screen;
	}

	Intent nextStarted() {
		// Removes and returns one started intent, or null if none is left. Tests call it once to
		// discard an intent they do not check.
		return shadowOf(app).getNextStartedActivity();
	}

	/** The time shown must be the time now, or that of a few seconds ago if a minute began since. */
	static void assertNow(String format, CharSequence shown) {
		long now = System.currentTimeMillis();
		String text = shown.toString();
		// Example: text drawn at 10:59:58 and checked at 11:00:01 fails the first match. Five
		// seconds earlier is 10:59:56, which formats as "10:59", so the check passes.
		if (!text.equals(DateFormat.format(format, now).toString()))
			assertEquals(DateFormat.format(format, now - 5000).toString(), text);
	}

	static void idle() {
		// Runs only the tasks already due on the main looper. Work posted with a delay waits for a
		// later call.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
