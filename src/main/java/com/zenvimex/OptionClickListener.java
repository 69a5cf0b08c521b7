/*
 * Maps the tapped row of the options dialog to the menu id at the same index of menuIds, runs it
 * through handleMenuItem and closes the dialog.
 */
package com.zenvimex;

import android.content.DialogInterface;

final class OptionClickListener implements DialogInterface.OnClickListener {

	final NightClockActivity activity;

	OptionClickListener(NightClockActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.handleMenuItem(activity.menuIds[which]);
		dialog.cancel();
	}
}
