/*
 * Callback for a chosen color, with the picker id the caller supplied.
 */
package com.zenvimex;

public interface ColorSelectListener {

	public abstract void onColorSelected(int color, int pickerId);

}
