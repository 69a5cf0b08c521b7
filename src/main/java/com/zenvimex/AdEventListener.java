/*
 * Common ad-listener base whose constructor takes a Context and ignores it.
 */
package com.zenvimex;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Base of the configuration screen's ad listeners.
 */
abstract class AdEventListener extends AdListener {

	AdEventListener(Context context) {
	}
}
