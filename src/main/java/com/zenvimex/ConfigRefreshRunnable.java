/*
 * Runs on the UI thread to have the configuration screen load its banner ad.
 */
package com.zenvimex;

final class ConfigRefreshRunnable implements Runnable {

	final ConfigRefreshTask task;

	ConfigRefreshRunnable(ConfigRefreshTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.owner.loadBannerAd();
	}

}
