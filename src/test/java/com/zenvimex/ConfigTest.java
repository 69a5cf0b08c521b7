/*
 * Tests the widget configuration activity under Robolectric. Each test opens it as a
 * widget-configure request, clicks rows of its settings list, and checks the dialogs that appear
 * and the Settings fields they change. Helpers click a row, type into a dialog, send raw touches
 * and walk the file browser's entries. Rows 0 to 2 are check boxes, 3 is font size, 4 and 5 are
 * colours, 6 is font type, 7 is date settings and 8 is the note. The last tests wait for the
 * delayed banner and call the interstitial loader directly.
 */
package com.zenvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ds.digitalclock.R;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The configuration screen, its dialogs, file browser and ads. */
public class ConfigTest extends AppTestBase {

	/** Opens the configuration screen as the home screen does for a new widget. */
	private CountdownConfiguration config(int widgetId) {
		// setClass makes the intent explicit, so Robolectric builds this activity. The returned
		// activity has already run through setup.
		return start(CountdownConfiguration.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(app, CountdownConfiguration.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).get();
	}

	private static AlertDialog clickRow(CountdownConfiguration c, int row) {
		// If the row opens no dialog, the dialog returned below is whichever one was shown last,
		// possibly from an earlier click.
		shadowOf(c.configList).performItemClick(row);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types into the dialog's text field and presses one of its buttons. */
	private static void enter(AlertDialog dialog, String text, int button) {
		((EditText) shadowOf(dialog).getView()).setText(text);
		// The dialog's view must be an EditText, or the cast above throws.
		dialog.getButton(button).performClick();
		// Runs work that the button posted to the main looper, so Settings has changed before the
		// caller checks it.
		idle();
	}

	private static void touch(View view, int action, float x, float y) {
		// The event goes straight to the view's onTouchEvent, skipping dispatch and any parent
		// that would intercept it.
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void newWidgetShowsInstructionsOnceAndReturnsItsIdOnBackOrHome() throws Exception {
		CountdownConfiguration c = config(7);
		// A new widget's first configuration also opens the Instructions screen, which is
		// AboutView with type 2.
		assertEquals(2, nextStarted().getIntExtra(AboutView.viewType, 0));
		Settings.use24Hour = false;
		c.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		assertEquals(7, shadowOf(c).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

		// Clears statics but keeps the preferences, as a restart of the app would. The
		// instructions are not shown again, and use24Hour comes back false, so the value saved on
		// back was kept.
		newProcess();
		c = config(8);
		assertNull(nextStarted());
		assertFalse(Settings.use24Hour);
		// The Up button must finish the screen with the widget id as a result, just like back.
		shadowOf(c).clickMenuItem(android.R.id.home);
		assertTrue(c.isFinishing());
		assertEquals(8, shadowOf(c).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
	}

	@Test
	public void listShowsTheNineSettingsAndTheFirstThreeCheckBoxesChangeThem() {
		CountdownConfiguration c = config(7);
		// A ListView in Robolectric has no children until populateItems lays them out.
		shadowOf(c.configList).populateItems();
		assertEquals(9, c.configList.getChildCount());
		boolean[] shown = new boolean[3];
		for (int row = 0; row < 9; row++) {
			View view = c.configList.getChildAt(row);
			assertEquals(Settings.settingLabels[row], ((TextView) view.findViewById(R.id.label)).getText().toString());
			CheckBox box = view.findViewById(R.id.check);
			// Only the first three rows show a check box. The other rows open dialogs or screens.
			assertEquals(row < 3, box.getVisibility() == View.VISIBLE);
			if (row < 3) {
				shown[row] = box.isChecked();
				box.performClick();
			}
		}
		// Defaults are transparent background off, then 24-hour time and show date on. Each click
		// flips one, giving true, false and false.
		assertTrue(Arrays.equals(new boolean[] { false, true, true }, shown));
		assertTrue(Settings.transparentBg);
		assertFalse(Settings.use24Hour || Settings.showDate);
	}

	@Test
	public void fontSizeDialogTakesANumberAndIgnoresAnythingElse() {
		CountdownConfiguration c = config(7);
		AlertDialog dialog = clickRow(c, 3);
		// The current size appears as Float.toString, so the default of 80 shows as "80.0".
		assertEquals("80.0", ((EditText) shadowOf(dialog).getView()).getText().toString());
		enter(dialog, "120.5", DialogInterface.BUTTON_POSITIVE);
		assertEquals(120.5f, Settings.fontSize, 0);
		// Text that does not parse as a number leaves the size at 120.5.
		enter(clickRow(c, 3), "big", DialogInterface.BUTTON_POSITIVE);
		assertEquals(120.5f, Settings.fontSize, 0);
	}

	@Test
	public void colourWheelPreviewsOnTheRingAndChoosesInTheCentre() {
		CountdownConfiguration c = config(7);
		int[] rows = { 4, 5 };
		for (int row : rows) {
			// Row 4 and row 5 each open the same colour wheel and must both end at blue, so the
			// two colour settings are checked together below.
			c.configList.performItemClick(null, row, row);
			ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
			View wheel = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
			// Touches on the ring, including a press in the centre that is released on the ring,
			// only preview a colour; the dialog stays open.
			touch(wheel, MotionEvent.ACTION_DOWN, 100, 190);
			touch(wheel, MotionEvent.ACTION_DOWN, 100, 100);
			touch(wheel, MotionEvent.ACTION_UP, 190, 100);
			assertTrue(dialog.isShowing());
			// A press and release both at the centre choose the previewed colour, which is the
			// last ring point (190, 100), and close the dialog.
			touch(wheel, MotionEvent.ACTION_DOWN, 100, 100);
			touch(wheel, MotionEvent.ACTION_UP, 100, 100);
			assertFalse(dialog.isShowing());
		}
		assertEquals(Color.BLUE, Settings.clockColor);
		assertEquals(Color.BLUE, Settings.widgetColor);
	}

	/** Native graphics, as on a device: a font file that does not load throws. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void fontTypeOffersSixFontsAndACustomPathThatDoesNotLoadFallsBackToNormal() {
		CountdownConfiguration c = config(7);
		AlertDialog fonts = clickRow(c, 6);
		// The dialog lists Settings.fontNames in order, and the index of the clicked item becomes
		// fontIndex.
		assertEquals(Arrays.asList(Settings.fontNames), Arrays.asList(shadowOf(fonts).getItems()));
		shadowOf(fonts).clickOnItem(5);
		assertEquals(5, Settings.fontIndex);

		shadowOf(clickRow(c, 6)).clickOnItem(0);
		AlertDialog path = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 opens a path dialog that starts at the external storage folder.
		assertEquals(Environment.getExternalStorageDirectory().toString(),
				((EditText) shadowOf(path).getView()).getText().toString());
		// The negative button takes the typed path as font 0 without checking it; its positive
		// button opens the file browser instead.
		enter(path, "/no/such/font.ttf", DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, Settings.fontIndex);
		assertEquals("/no/such/font.ttf", Settings.fontPaths[0]);

		// Opening the night clock tries to load the custom font. When that fails, the test expects
		// font 1 and an empty custom path.
		start(NightClockActivity.class, new Intent(app, NightClockActivity.class));
		assertEquals(1, Settings.fontIndex);
		assertEquals("", Settings.fontPaths[0]);
	}

	/** Clicks the file browser's entry with this name. */
	private static void browse(CountdownConfiguration c, String name) {
		int i = 0;
		// A name with no entry runs i past the end and throws ArrayIndexOutOfBoundsException.
		while (!c.dialogFactory.entries[i].label.equals(name))
			i++;
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
	}

	private static String[] entries(CountdownConfiguration c) {
		// Entries are sorted so the order the browser lists them in does not matter. "Up:…" sorts
		// before "clock.ttf:…" because capital letters come before small ones.
		return Arrays.stream(c.dialogFactory.entries).map(e -> e.label + ":" + e.icon).sorted().toArray(String[]::new);
	}

	@Test
	public void fileBrowserOpensFoldersGoesUpAndChoosesAFontFile() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		new File(root, "fonts").mkdirs();
		// A dot-file in the top folder checks that hidden entries are left out.
		new File(root, ".hidden").createNewFile();
		new File(root, "fonts/clock.ttf").createNewFile();
		CountdownConfiguration c = config(7);
		shadowOf(clickRow(c, 6)).clickOnItem(0);
		// In the path dialog, the positive button opens the browser at the folder shown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		String[] top = entries(c);
		assertTrue(Arrays.asList(top).contains("fonts:" + R.drawable.directory_icon));
		assertFalse(String.join(",", top).contains(".hidden"));

		// Inside a subfolder the browser adds an "Up" entry with its own icon. Files get the file
		// icon.
		browse(c, "fonts");
		assertTrue(Arrays.equals(new String[] { "Up:" + R.drawable.directory_up, "clock.ttf:" + R.drawable.file_icon },
				entries(c)));
		browse(c, "Up");
		assertTrue(Arrays.equals(top, entries(c)));
		browse(c, "fonts");
		// Choosing a file stores its full path as font 0 and selects index 0, just as typing the
		// path does.
		browse(c, "clock.ttf");
		assertEquals(0, Settings.fontIndex);
		assertEquals(new File(root, "fonts/clock.ttf").getPath(), Settings.fontPaths[0]);
	}

	@Test
	public void setTimeOpensTheDateSettings() {
		CountdownConfiguration c = config(7);
		// Discards the Instructions intent from opening the screen, so the next one checked comes
		// from row 7.
		nextStarted();
		clickRow(c, 7);
		assertEquals("android.settings.DATE_SETTINGS", nextStarted().getAction());
	}

	@Test
	public void noteDialogStoresTheNote() {
		// The dialog must start with the stored note, read from the "noteText" key.
		prefs().edit().putString("noteText", "old").commit();
		AlertDialog dialog = clickRow(config(7), 8);
		assertEquals("old", ((EditText) shadowOf(dialog).getView()).getText().toString());
		enter(dialog, "Wake at six", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Wake at six", Settings.note);
	}

	@Test
	public void bannerComesTwoSecondsAfterOpeningAndLeadsToAnInterstitial() throws Exception {
		CountdownConfiguration c = config(7);
		LinearLayout layout = (LinearLayout) c.findViewById(R.id.configlayout);
		assertEquals(1, layout.getChildCount());
		// Waits in real time, up to 50 rounds of 100 ms, about five seconds in all. After each
		// round it runs the main looper, until the layout gains a second child.
		for (int wait = 0; wait < 50 && layout.getChildCount() < 2; wait++) {
			Thread.sleep(100);
			idle();
		}
		assertTrue(layout.getChildAt(1) instanceof AdView);
		// Once the banner has loaded, the interstitial has been created as well.
		assertNotNull(c.interstitialAd);
	}

	@Test
	public void interstitialLoadsOnTheFirstAndFromTheThirdLaunchCount() {
		CountdownConfiguration c = config(7);
		for (int count = 0; count <= 4; count++) {
			Settings.launchCount = count;
			c.interstitialAd = null;
			// interstitialAd is reset before each call, so a non-null value shows that this call
			// made it.
			c.loadInterstitialAd();
			// Counts 0 to 4 give false, true, false, true, true: it loads at 1 and from 3 on.
			assertEquals(count == 1 || count > 2, c.interstitialAd != null);
		}
		// The last call, made with a count of 4, leaves the count at 0.
		assertEquals(0, Settings.launchCount);
	}
}
