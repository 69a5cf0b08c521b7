/*
 * Passes the position of the tapped configuration row to handleOption; the row view and id are
 * ignored.
 */
package com.zenvimex;

import android.view.View;
import android.widget.AdapterView;

final class ConfigItemClickListener implements AdapterView.OnItemClickListener {

	final CountdownConfiguration owner;

	ConfigItemClickListener(CountdownConfiguration configuration) {
		owner = configuration;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.handleOption(position);
	}
}
