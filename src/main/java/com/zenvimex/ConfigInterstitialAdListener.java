/*
 * Shows the interstitial as soon as it loads. After it is closed, asks the configuration screen to
 * schedule the next ad load with a false flag. Both steps do nothing while the screen holds no
 * interstitial.
 */
package com.zenvimex;

import android.content.Context;

final class ConfigInterstitialAdListener extends AdEventListener {

	final CountdownConfiguration owner;

	ConfigInterstitialAdListener(CountdownConfiguration configuration,
			Context context) {
		super(context);
		owner = configuration;
	}

	@Override
	public final void onAdClosed() {
		if (owner.interstitialAd != null)
			owner.scheduleAdLoad(false);
	}

	@Override
	public final void onAdLoaded() {
		if (owner.interstitialAd != null) {
			owner.interstitialAd.show();
		}
	}
}
