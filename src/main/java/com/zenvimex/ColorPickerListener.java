/*
 * Forwards a picked color and picker id to the dialog's listener, then dismisses the dialog, in
 * that order.
 */
package com.zenvimex;

final class ColorPickerListener implements ColorSelectListener {

	final ColorPickerDialog dialog;

	ColorPickerListener(ColorPickerDialog colorPickerDialog) {
		dialog = colorPickerDialog;
	}

	@Override
	public final void onColorSelected(int color,int pickerId) {
		dialog.listener.onColorSelected(color,pickerId);
		dialog.dismiss();
	}

}
