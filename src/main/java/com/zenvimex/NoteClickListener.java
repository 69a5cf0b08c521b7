/*
 * Saves the typed text as Settings.note. A non-empty note later replaces the clock in
 * NightClockActivity.updateClockText and stops its ticker, while an empty one lets the time show
 * again.
 */
package com.zenvimex;

import android.content.DialogInterface;
import android.widget.EditText;

final class NoteClickListener implements DialogInterface.OnClickListener {

	final CountdownConfiguration owner;
	private final EditText noteInput;

	NoteClickListener(CountdownConfiguration configuration, EditText text) {
		owner = configuration;
		noteInput = text;		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		try {
			Settings.note = noteInput.getText().toString();
		} catch (Exception e) {
			System.out.println("invalid note value.." + e);
		}
	}
}
