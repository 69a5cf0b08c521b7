/*
 * Dialog that shows a ColorWheelView seeded with an initial color and reports the chosen color,
 * tagged with the caller's picker id, to the caller's listener.
 */
package com.zenvimex;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public final class ColorPickerDialog extends Dialog {

	private int pickerId;
	ColorSelectListener listener;
	private int initialColor;

	public ColorPickerDialog(Context context,
			ColorSelectListener colorSelectListener, int initialColor, int id) {
		super(context);
		this.listener = colorSelectListener;
		this.initialColor = initialColor;
		this.pickerId = id;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The wheel reports to this wrapper and not to the caller directly, so the dialog also
		// dismisses itself after a pick.
		ColorPickerListener colorListener = new ColorPickerListener(this);
		ColorWheelView colorWheel = new ColorWheelView(this.getContext(),
				colorListener, initialColor, pickerId);
		this.setContentView(colorWheel);
		this.setTitle("Pick a Color");
	}
}
