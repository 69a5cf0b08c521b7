/*
 * Timer task that, on each run, posts a ConfigRefreshRunnable to the configuration activity's UI
 * thread, so the banner load happens there and not on the timer thread.
 */
package com.zenvimex;

import android.util.Log;

import java.util.TimerTask;

final class ConfigRefreshTask extends TimerTask {

	final CountdownConfiguration owner;

	ConfigRefreshTask(CountdownConfiguration configuration) {
		owner = configuration;
	}

	@Override
	public final void run() {
		Log.d("dgclock", "in run " + owner.activity);
		owner.activity.runOnUiThread(new ConfigRefreshRunnable(this));
	}
}
