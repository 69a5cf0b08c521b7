/*
 * Shows a full-screen, always-on clock whose brightness and text size the user adjusts by
 * dragging; a tap opens an options list. Settings are loaded in onCreate, copied into working
 * fields and applied to the window and the two text views. They are saved again when configuration
 * opens and when the activity is destroyed. A ClockTicker delivers the time through
 * updateClockText; it is stopped while configuration is open or a note is shown, and created again
 * in onActivityResult when it is null.
 */
package com.zenvimex;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ds.digitalclock.R;

public class NightClockActivity extends Activity {

	/**
	 * Static so the static applyTextColor can reach them; both are set in onCreate before any
	 * apply method or the ticker uses them.
	 */
	static TextView clockView, dateView;
	NightClockActivity self;
	float touchX, touchY;
	/**
	 * Reference point for drag steps; each applied step moves it to the finger, so the next step
	 * needs another full threshold.
	 */
	float touchStartX, touchStartY;
	/**
	 * Set on touch down and cleared by any brightness or size step, so lifting the finger opens
	 * the options dialog only after a touch that adjusted nothing.
	 */
	private boolean isTouching = false;

	int lastAction = -1;
	/**
	 * Working copies of the shared settings; they are re-read from Settings once onCreate has
	 * loaded the preferences and whenever the configuration screen returns.
	 */
	float brightness = Settings.brightness, fontSize = Settings.fontSize;
	private float dragThreshold = 20f;
	private float minFontSize = 10f, maxFontSize = 500f;
	ClockTicker clockTimer = null;

	/**
	 * Same order as Settings.menuItems, so OptionClickListener can map a chosen row index to a
	 * menu id.
	 */
	int[] menuIds = { R.id.configuration, R.id.about, R.id.instruction,
			R.id.rate, R.id.share, R.id.close };

	private void applyBrightness() {
		isTouching = false;
		Settings.brightness = brightness;
		Log.d("dgclcok", "brightness.." + brightness);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = brightness;
		getWindow().setAttributes(lp);
	}

	private boolean startIntentSafely(Intent intent) {
		// Any exception from startActivity, such as no app handling the intent, is reported as
		// false so the caller can try a fallback.
		boolean startedActivity = false;
		try {
			startActivity(intent);
			startedActivity = true;
		} catch (Exception ex) {
		}
		return startedActivity;
	}

	private void applyFontSize() {
		isTouching = false;
		Settings.fontSize = fontSize;
		clockView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Settings.fontSize);
		// The date is drawn at half the clock size, for example 40 sp beside an 80 sp clock.
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Settings.fontSize / 2);
	}

	private static void applyTextColor() {
		clockView.setTextColor(Settings.clockColor);
		dateView.setTextColor(Settings.clockColor);
	}

	private void applyFont() {
		Typeface tf = null;

		// Index 0 loads a user-supplied font file, 1 to 3 name built-in families in bold, and 4 or
		// more load bundled assets.
		if (Settings.fontIndex == 0) {

			try {
				tf = Typeface
						.createFromFile(Settings.fontPaths[Settings.fontIndex]);
			} catch (Exception e) {
				System.out.println("Exc in font..." + e);
				// A failed custom font resets the choice to index 1 and clears the path; tf stays
				// null for this call.
				Settings.fontIndex = 1;
				Settings.fontPaths[0] = "";
			}

		} else if (Settings.fontIndex < 4) {
			tf = Typeface.create(Settings.fontPaths[Settings.fontIndex],
					Typeface.BOLD);
		} else {
			tf = Typeface.createFromAsset(getAssets(),
					Settings.fontPaths[Settings.fontIndex]);
		}
		clockView.setTypeface(tf);
		dateView.setTypeface(tf);

	}

	public final void updateClockText(CharSequence newTime,
			CharSequence newDate) {

		// A non-empty note replaces the clock and date and stops the ticker, so the note stays on
		// screen.
		if (Settings.note != null && Settings.note.length() > 0) {
			clockView.setText(Settings.note);
			dateView.setText("");
			if (clockTimer != null) {
				clockTimer.cancel();
				clockTimer = null;
			}
		} else {
			clockView.setText(newTime);
			dateView.setText(newDate);
		}
	}

	public final boolean handleMenuItem(int itemId) {
		Intent i;

		switch (itemId) {
		case R.id.close:
			this.finish();
			break;
		case R.id.configuration:
			// Settings are saved and the ticker stopped before leaving; request code 0 is what
			// onActivityResult checks when configuration returns.
			PrefsHelper.saveAll(this);
			if (clockTimer != null) {
				clockTimer.cancel();
				clockTimer = null;
			}
			i = new Intent(this, CountdownConfiguration.class);
			Bundle bundle = new Bundle();
			bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
			i.putExtras(bundle);
			startActivityForResult(i, 0);

			break;
		case R.id.about:
			i = new Intent(this, AboutView.class);
			i.putExtra(AboutView.viewType, 1);
			startActivity(i);
			break;
		case R.id.instruction:
			i = new Intent(this, AboutView.class);
			i.putExtra(AboutView.viewType, 2);
			startActivity(i);
			break;
		case R.id.rate:

			i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri
					.parse("market://details?id=com.ds.digitalclock"));

			if (!startIntentSafely(i)) {
				// Market (or PlayStore) isn't present, fall back to browser
				i.setData(Uri
						.parse("https://play.google.com/store/apps/details?id=com.ds.digitalclock"));
				if (!startIntentSafely(i)) {
					// Everything failed.
					Toast.makeText(
							this,
							"Could not open Android market, please install the market app.",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.share:
			i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(
					Intent.EXTRA_TEXT,
					"Hey there! I am using Shine Digital Clock application and found it nice and useful. You must give it a try.\nhttps://play.google.com/store/apps/details?id=com.ds.digitalclock");
			startActivity(Intent.createChooser(i, "Share using"));
			break;
		}

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 0) { // configuration is changed update the clock
			if (clockTimer == null)
				clockTimer = new ClockTicker(this);
			brightness = Settings.brightness;
			fontSize = Settings.fontSize;
			applyTextColor();
			applyFontSize();
			applyFont();
			// Resetting lastDay makes the next date request format the date again instead of
			// reusing the cached text.
			clockTimer.lastDay = -1;
			clockTimer.updateTime();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Logger.log();

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.nightclock);

		NightClockActivity.clockView = (TextView) findViewById(R.id.tvnightclock);
		NightClockActivity.dateView = (TextView) findViewById(R.id.tvdate);

		// Preferences are loaded before the working copies are taken and before anything is
		// applied.
		PrefsHelper.loadAll(this);
		brightness = Settings.brightness;
		fontSize = Settings.fontSize;

		stopService(new Intent(this, DGClockService.class));

		self = this;

		// Converted from dp to pixels, like the touch positions. At density 2.0, 30 dp becomes 60.
		dragThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				30, getResources().getDisplayMetrics());

		// In sp, like fontSize, which applyFontSize sets as sp.
		minFontSize = 30;

		maxFontSize = 300;

		Log.d("myapp", "values " + dragThreshold + minFontSize + maxFontSize);

		applyBrightness();
		applyFontSize();
		applyTextColor();
		applyFont();
		// Created last because its constructor may deliver the first time straight away, which
		// needs the views and settings already in place.
		clockTimer = new ClockTicker(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.layout.optionmenu, menu);
		return true;

	}

	@Override
	protected void onDestroy() {

		if (clockTimer != null) {
			clockTimer.cancel();
			clockTimer = null;
		}
		CountdownWidget.loadWidgetIds(this);
		startService(new Intent(this, DGClockService.class));
		PrefsHelper.saveAll(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return handleMenuItem(item.getItemId());

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			isTouching = true;
			touchStartX = event.getX();
			touchStartY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (isTouching) {
				isTouching = false;
				AlertDialog.Builder dlg = new AlertDialog.Builder(this);
				dlg.setTitle("Options");
				dlg.setItems(Settings.menuItems, new OptionClickListener(this));
				dlg.show();
			}
			break;
		case MotionEvent.ACTION_MOVE:

			touchX = event.getX();
			touchY = event.getY();
			
			// Dragging down by more than dragThreshold lowers brightness by 0.1 and dragging up
			// raises it, clamped to 0.1 to 1; at density 2.0 a 65-pixel move down takes 0.5 to
			// 0.4.
			if ((touchY - touchStartY) > dragThreshold) {
				touchStartY = touchY;
				brightness -= 0.1f;
				if (brightness < 0.1f)
					brightness = 0.1f;
				applyBrightness();
			} 
			else if ((touchStartY - touchY) > dragThreshold) {
				touchStartY = touchY;
				brightness += 0.1f;
				if (brightness > 1f)
					brightness = 1f;
				applyBrightness();
			}

			// Dragging right shrinks the text by 10 sp and dragging left enlarges it, clamped to
			// minFontSize and maxFontSize; one move event can step both axes.
			if ((touchX - touchStartX) > dragThreshold) {
				touchStartX = touchX;
				fontSize -= 10;
				if (fontSize < minFontSize)
					fontSize = minFontSize;
				applyFontSize();
			} 
			else if ((touchStartX - touchX) > dragThreshold) {
				touchStartX = touchX;
				fontSize += 10;
				if (fontSize > maxFontSize)
					fontSize = maxFontSize;
				applyFontSize();
			}
			break;
		}
		return super.onTouchEvent(event);
	}

}
