/*
 * Keeps the clock display current by checking the time once a minute on a background Timer and,
 * when the minute has changed, formatting it and posting it to the activity's UI thread. The first
 * check runs in the constructor, and later runs line up with the start of each minute. getDateText
 * reads the calendar that updateTime last captured and reuses the formatted date until the day of
 * month changes.
 */
package com.zenvimex;

import android.text.format.DateFormat;
import android.util.Log;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public final class ClockTicker extends TimerTask {

	NightClockActivity activity;

	Timer timer;

	Calendar calendar;
	int lastMinute = -1;
	public int lastDay = -1;
	CharSequence cachedDate;

	public ClockTicker(NightClockActivity activity) {

		this.activity = activity;
		updateTime();
		this.timer = new Timer();

		Calendar calendar = Calendar.getInstance();

		// Example: at 10:15:45.300 this gives 14 s and 700 ms, so the first run lands at
		// 10:16:00.000.
		int seconds = 59 - calendar.get(Calendar.SECOND);
		int mills = 1000 - calendar.get(Calendar.MILLISECOND);

		// first tick at the start of the next minute
		long interval = (seconds * 1000) + mills;

		timer.scheduleAtFixedRate(this, interval, 60 * 1000);
	}

	public final void updateTime() {

		CharSequence newTime = null;
		calendar = Calendar.getInstance();

		// The constructor's call always posts, because lastMinute starts at -1.
		if (calendar.get(Calendar.MINUTE) != lastMinute) {

			lastMinute = calendar.get(Calendar.MINUTE);
			if (Settings.use24Hour)
				newTime = DateFormat.format("k:mm", calendar);
			else
				newTime = DateFormat.format("h:mm", calendar);
		}
		if (newTime != null) {
			activity.runOnUiThread(new ClockUiUpdater(this, newTime));
		}
	}

	public final CharSequence getDateText() {

		CharSequence dateText = null;
		if (Settings.showDate) {
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			if (day == lastDay) {
				dateText = cachedDate;
			} else {
				lastDay = calendar.get(Calendar.DAY_OF_MONTH);
				cachedDate = DateFormat.format("E dd MMM yy", calendar);
				dateText = cachedDate;
			}
		}
		return dateText;
	}

	@Override
	public final boolean cancel() {
		Log.d("clock timer", "cancel timer");
		if (timer != null)
			timer.cancel();
		return super.cancel();
	}

	@Override
	public final void run() {
		updateTime();
	}
}
