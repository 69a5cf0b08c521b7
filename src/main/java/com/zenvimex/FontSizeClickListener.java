/*
 * Stores the typed text as the clock's font size in Settings.fontSize.
 */
package com.zenvimex;

import android.content.DialogInterface;
import android.widget.EditText;

final class FontSizeClickListener implements DialogInterface.OnClickListener {

	private final EditText sizeInput;
	final CountdownConfiguration owner;

	FontSizeClickListener(CountdownConfiguration configuration, EditText text) {
		owner = configuration;
		sizeInput = text;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Text that is not a number makes parseFloat throw; the error is printed and the previous
		// size stays.
		try {
			Settings.fontSize = Float.parseFloat(sizeInput.getText().toString());
		} catch (Exception e) {
			System.out.println("invalid font size.." + e);
		}
	}

}
