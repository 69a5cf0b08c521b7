package com.zenvimex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Class for implementing Custom array adapter for the File list
 */
final class FileListAdapter extends ArrayAdapter {

	/**
	 * instance of browser.
	 */
	final FileBrowser browser;

	/**
	 * constructor.
	 *
	 * @param browser  instance of the owning browser
	 * @param activity activity instance of the base class
	 * @param values   set of values to place in the iten
	 */
	FileListAdapter(FileBrowser browser, Context activity, ListItem[] values) {

		// ArrayAdapter fills text1 of select_dialog_item with each item's toString.
		super(activity, android.R.layout.select_dialog_item, android.R.id.text1, values);
		this.browser = browser;
	}

	/**
	 * {@inheritDoc}
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView text = (TextView) view.findViewById(android.R.id.text1);
		// The icon comes from browser.entries, which refresh sets to the same array passed to this
		// adapter.
		text.setCompoundDrawablesWithIntrinsicBounds(browser.entries[position].icon, 0, 0, 0);
		// Converts 5 dp to pixels, rounded to the nearest: at density 1.5 this is 5 * 1.5 + 0.5 =
		// 8.0, so 8 px.
		int padding = (int) (5 * browser.activity.getResources().getDisplayMetrics().density + 0.5f);
		text.setCompoundDrawablePadding(padding);
		return view;
	}
}
