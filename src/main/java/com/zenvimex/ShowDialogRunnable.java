/*
 * Creates a FileBrowser for the configuration activity, stores it in the owner's dialogFactory and
 * then asks the owner to show dialog 1000.
 */
package com.zenvimex;

final class ShowDialogRunnable implements Runnable {

	final ShowDialogClickListener source;

	ShowDialogRunnable(ShowDialogClickListener showDialogClickListener) {
		source = showDialogClickListener;
	}

	@Override
	public final void run() {
		source.owner.dialogFactory = new FileBrowser(source.owner.activity);
		source.owner.showDialog(1000);
	}

}
