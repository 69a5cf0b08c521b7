/*
 * Stores the typed path as the custom font in slot 0 of Settings.fontPaths and selects that slot.
 * The path is only tested when NightClockActivity.applyFont tries to load it; that method resets
 * the choice to index 1 if loading fails.
 */
package com.zenvimex;

import android.content.DialogInterface;
import android.widget.EditText;

final class FontPathClickListener implements DialogInterface.OnClickListener {

	private final EditText pathInput;
	final CountdownConfiguration owner;

	FontPathClickListener(CountdownConfiguration configuration, EditText text) {
		owner = configuration;
		pathInput = text;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		Settings.fontIndex = 0;
		Settings.fontPaths[0] = pathInput.getText().toString();

		System.out.println("path is.."
				+ pathInput.getText().toString());
	}

}
