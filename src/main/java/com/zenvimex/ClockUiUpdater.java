/*
 * Delivers one formatted time to the activity, together with the ticker's date text as read when
 * this runs.
 */
package com.zenvimex;

//Runs on UI thread

final class ClockUiUpdater implements Runnable {

	private final CharSequence text;
	final ClockTicker owner;

	ClockUiUpdater(ClockTicker ticker, CharSequence newTime) {
		owner = ticker;
		text  = newTime;
	}

	@Override
	public final void run() {
		owner.activity.updateClockText(text, owner.getDateText());
	}
}
