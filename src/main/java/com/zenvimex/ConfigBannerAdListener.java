/*
 * When the banner ad has loaded, asks the configuration screen to load its interstitial ad, so
 * that load starts only after the banner.
 */
package com.zenvimex;

import android.content.Context;

final class ConfigBannerAdListener extends AdEventListener {

	final CountdownConfiguration owner;

	ConfigBannerAdListener(CountdownConfiguration configuration, Context context) {
		super(context);
		owner = configuration;
	}

	@Override
	public final void onAdLoaded() {

		owner.loadInterstitialAd();
	}

}
