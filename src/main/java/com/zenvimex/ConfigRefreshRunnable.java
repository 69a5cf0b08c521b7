package com.zenvimex;

final class ConfigRefreshRunnable implements Runnable {

	final ConfigRefreshTask task;

	ConfigRefreshRunnable(ConfigRefreshTask aConfigRefreshTask) {
		task = aConfigRefreshTask;
	}

	/**
	 * Runs on the UI thread and starts the banner load.
	 */
	@Override
	public final void run() {
		task.owner.loadBannerAd();
	}

}
