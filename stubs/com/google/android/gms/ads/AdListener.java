// Stand-in for the ad service's listener (the ad service is not part of this build): the
// callbacks that the app overrides, each doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
