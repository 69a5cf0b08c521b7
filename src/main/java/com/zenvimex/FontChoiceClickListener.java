/*
 * Handles a pick from the font list: index 0 opens the owner's option dialog with id 0 for a
 * custom path, and any other index is stored as Settings.fontIndex. The list dialog is then
 * closed.
 */
package com.zenvimex;

import android.content.DialogInterface;

final class FontChoiceClickListener implements DialogInterface.OnClickListener {

	final CountdownConfiguration owner;

	FontChoiceClickListener(CountdownConfiguration configuration) {
		this.owner = configuration;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		if (which == 0) {

			owner.showOptionDialog(which);

		} else {
			Settings.fontIndex = which;
		}
		dialog.cancel();
	}

}
