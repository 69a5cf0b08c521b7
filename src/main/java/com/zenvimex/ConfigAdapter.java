/*
 * Supplies the rows of a settings list, one per entry in Settings.settingLabels, each showing a
 * label and a check box that mirrors one of three static Settings flags. Row views are recycled,
 * with their child views cached in a ConfigRowHolder stored as the row's tag. The position is
 * stored on each check box so that ConfigClickListener can write the toggled state back to the
 * matching flag.
 */
package com.zenvimex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ds.digitalclock.R;

/**
 * Class for implementing custom adapter for the configuration list
 */
public final class ConfigAdapter extends BaseAdapter {

	/**
	 * inflater for the configuration rows
	 */
	private LayoutInflater inflater;

	/**
	 * constructor.
	 *
	 * @param context context
	 */
	public ConfigAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getCount() {
		return Settings.settingLabels.length;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object getItem(int position) {
		return position;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * {@inheritDoc}
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ConfigRowHolder holder;
		boolean checked = false;
		if (convertView == null) {
			// On first use, inflate the row and cache its label and check box in a holder on the
			// view's tag, so recycled rows skip the findViewById lookups.
			convertView = inflater.inflate(R.layout.configrow, null);
			holder = new ConfigRowHolder();
			holder.label = (TextView) convertView.findViewById(R.id.label);
			holder.check = (CheckBox) convertView.findViewById(R.id.check);
			convertView.setTag(holder);
		} else {
			holder = (ConfigRowHolder) convertView.getTag();
		}
		holder.label.setText(Settings.settingLabels[position]);
		// Reset on every call because a recycled row may now show a different position; the click
		// listener reads this tag to choose the flag.
		holder.check.setTag(position);
		// Positions without a case keep checked at false.
		switch (position) {
			case 0:
				checked = Settings.transparentBg;

				break;
			case 1:
				checked = Settings.use24Hour;

				break;
			case 2:
				checked = Settings.showDate;

				break;
		}
		holder.check.setChecked(checked);
		// Only positions 0 to 2 map to a flag, so later rows hide their box; for example, position
		// 3 shows its label with an invisible check box.
		if (position > 2) {
			holder.check.setVisibility(View.INVISIBLE);
		} else {
			holder.check.setOnClickListener(new ConfigClickListener(this));
			holder.check.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
