package com.zenvimex;

import android.view.View;
import android.widget.CheckBox;

/**
 * Class for listening for click events for the configuration check boxes.
 */
final class ConfigClickListener implements View.OnClickListener {

	/**
	 * the adapter owning the check boxes.
	 */
	final ConfigAdapter adapter;

	/**
	 * constructor.
	 *
	 * @param adapter adapter
	 */
	ConfigClickListener(ConfigAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * {@inheritDoc}
	 */
	public final void onClick(View v) {
		CheckBox chkBox = (CheckBox) v;
		// The tag is the row position set in ConfigAdapter.getView; positions outside 0 to 2
		// change no setting.
		Integer key = (Integer) chkBox.getTag();
		// The box has already toggled when onClick runs, so this is the new state.
		boolean checked = chkBox.isChecked();
		switch (key) {
			case 0:
				Settings.transparentBg = checked;
				break;
			case 1:
				Settings.use24Hour = checked;
				break;
			case 2:
				Settings.showDate = checked;
				break;
		}
		System.out.println("checkeds status.." + key);

	}
}
