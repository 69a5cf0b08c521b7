/*
 * Handles a tap on an entry in the file dialog that FileBrowser builds. A directory is entered, an
 * "Up" entry returns to the parent directory, and any other entry is passed on as a font path to
 * CountdownConfiguration. Navigating changes the browser's shared currentDir, pathStack, atRoot
 * and entries. Then refresh() rebuilds the entries and adapter, and dialog 1000 is replaced.
 */
package com.zenvimex;

import android.content.DialogInterface;
import android.util.Log;

import java.io.File;

/**
 * Class for listening for the selection of an entry in the file list.
 */
final class FileSelectListener implements DialogInterface.OnClickListener {
    /**
     * instance of browser class.
     */
    final FileBrowser browser;

    /**
     * constructor.
     *
     * @param owner browser
     */
    FileSelectListener(FileBrowser owner) {
        browser = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void onClick(DialogInterface dialog, int item) {
        // The item index points into browser.entries, so it must match the list the dialog shows;
        // when Up is present it sits at index 0.
        browser.selectedName = browser.entries[item].label;
        File temp = new File(browser.currentDir + "/" + browser.selectedName);
        if (temp.isDirectory()) {
            // Clearing atRoot makes refresh() put the Up entry first.
            browser.atRoot = false;
            browser.pathStack.add(browser.selectedName);
            browser.entries = null;// That's the old list. Freed, I hope
            browser.currentDir = new File("" + temp);
            browser.refresh();
            // Removing the dialog before showing it again drops the cached dialog, so it is built
            // anew with the fresh adapter.
            browser.activity.removeDialog(1000);
            browser.activity.showDialog(1000);
            Log.d("F_PATH", browser.currentDir.getAbsolutePath());
        } else if (browser.selectedName.equalsIgnoreCase("up") && !temp.exists()) {
            // Pops the last directory entered and cuts currentDir at the last occurrence of that
            // name; for example, /sdcard/fonts with stack [fonts] becomes /sdcard/.
            String s = (String) browser.pathStack.remove(browser.pathStack.size() - 1);
            browser.currentDir = new File(browser.currentDir.toString().substring(0,
                    browser.currentDir.toString().lastIndexOf(s)));
            browser.entries = null; // Old list. Freed, I hope
            // An empty stack means the browser is back at its starting directory, so refresh()
            // leaves out the Up entry.
            if (browser.pathStack.isEmpty()) {
                browser.atRoot = true;
            }
            browser.refresh();
            browser.activity.removeDialog(1000);
            browser.activity.showDialog(1000);
            Log.d("F_PATH", browser.currentDir.getAbsolutePath());

        } else {
            Log.d("F_PATH", browser.currentDir.getAbsolutePath() + ":" + browser.currentDir.getAbsoluteFile().getName());
            CountdownConfiguration.setFontPath(browser.currentDir.getAbsolutePath() + "/" + browser.selectedName);
        }
    }
}
