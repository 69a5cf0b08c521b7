package com.zenvimex;

final class ListItem {

	final FileBrowser fileBrowser;
	public String label;
	public int value;

	public ListItem(FileBrowser aFileBrowser, String label, Integer value) {
		fileBrowser = aFileBrowser;
		this.label = label;
		this.value = value;
	}

	/**
	 * Only the label is returned, so any display that goes through toString shows the label.
	 */
	@Override
	public final String toString() {
		return label;
	}
}
