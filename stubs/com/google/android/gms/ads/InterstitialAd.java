// Stand-in for the ad service's full-screen ad: nothing is fetched or shown. loadAd reports
// onAdLoaded to the listener at once, and show reports onAdClosed, as if the user closed it.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null)
			listener.onAdLoaded();
	}

	/**
	 * Calls onAdClosed at once; the library first displays the ad.
	 */
	public void show() {
		if (listener != null)
			listener.onAdClosed();
	}
}
