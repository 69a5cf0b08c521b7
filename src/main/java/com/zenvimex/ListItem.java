/*
 * One labelled row with an icon for the FileBrowser; toString returns the label, so adapters that
 * display toString show it.
 */
package com.zenvimex;

final class ListItem {

	final FileBrowser fileBrowser;
	public String label;
	public int icon;

	public ListItem(FileBrowser browser, String label, Integer icon) {
		fileBrowser = browser;
		this.label = label;
		// A null icon throws NullPointerException when it is unboxed here.
		this.icon = icon;
	}

	@Override
	public final String toString() {
		return label;
	}
}
