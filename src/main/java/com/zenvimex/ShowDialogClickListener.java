/*
 * On click, posts a ShowDialogRunnable to the configuration activity's UI thread; which button was
 * pressed is not used.
 */
package com.zenvimex;

import android.content.DialogInterface;

final class ShowDialogClickListener implements DialogInterface.OnClickListener {

	final CountdownConfiguration owner;

	ShowDialogClickListener(CountdownConfiguration configuration) {
		owner = configuration;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		owner.activity.runOnUiThread(new ShowDialogRunnable(this));
	}
}
