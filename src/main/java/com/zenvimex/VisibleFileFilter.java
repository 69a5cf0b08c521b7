package com.zenvimex;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Class for filtering hidden files
 */
final class VisibleFileFilter implements FilenameFilter {

	/**
	 * instance of the parent.
	 */
	final FileBrowser browser;

	/**
	 * constructor.
	 *
	 * @param owner filebrowser
	 */
	VisibleFileFilter(FileBrowser owner) {
		this.browser = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	public final boolean accept(File dir, String filename) {
		File sel = new File(dir, filename);

		// Accepts only names that exist as a file or directory and are not hidden, so dot-names
		// are left out.
		return (sel.isFile() || sel.isDirectory()) && !sel.isHidden();

	}
}
