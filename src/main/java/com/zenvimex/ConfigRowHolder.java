package com.zenvimex;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds the views of a configuration row.
 */
final class ConfigRowHolder {

	/**
	 * text view
	 */
	TextView label;

	/**
	 * check box
	 */
	CheckBox check;

}
