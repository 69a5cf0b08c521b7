package com.zenvimex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.util.Log;
import android.widget.ListAdapter;

import com.ds.digitalclock.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

/**
 * Class for implementing listview of Files
 */
public final class FileBrowser {

	/**
	 * Name of the currently selected entry.
	 */
	String selectedName;

	/**
	 * Adapter listing the entries of the current directory.
	 */
	ListAdapter listAdapter;

	/**
	 * list of file list.
	 */
	ListItem[] entries;

	/**
	 * names of the directories entered below the starting directory.
	 */
	ArrayList pathStack = new ArrayList();

	/**
	 * whether the browser is at its starting directory.
	 */
	Boolean atRoot = true;

	/**
	 * directory currently being listed.
	 */
	File currentDir = new File("" + Environment.getExternalStorageDirectory());

	/**
	 * current activity instance.
	 */
	Activity activity = null;

	/**
	 * constructor, loads the starting directory.
	 *
	 * @param owner activity
	 */
	public FileBrowser(Activity owner) {
		// The activity must be set before refresh, which hands it to the list adapter.
		activity = owner;
		refresh();
	}

	/**
	 * Method responsible for refreshing the list of files of the current directory.
	 */
	void refresh() {
		try {
			// mkdirs creates the directory when it is absent so the exists check can pass; a
			// SecurityException is only logged.
			currentDir.mkdirs();
		} catch (SecurityException e) {
			Log.e("F_PATH", "unable to write on the sd card ");
		}

		// check to see if the path exists
		if (currentDir.exists()) {
			FilenameFilter filter = new VisibleFileFilter(this);

			String filelist[] = currentDir.list(filter);

			// Does the folder actually have files?
			if (filelist == null) {
				Log.e("F_PATH", "file list does not exist");
				String message[] = new String[1];
				message[0] = "No Files";
				filelist = message;
			}

			entries = new ListItem[filelist.length];
			for (int i = 0; i < filelist.length; i++) {
				entries[i] = new ListItem(this, filelist[i], R.drawable.file_icon);
				File test = new File(currentDir, filelist[i]);
				if (test.isDirectory()) {
					// Every entry starts with the file icon and switches it here for directories;
					// FileListAdapter draws the icon on the left.
					entries[i].icon = R.drawable.directory_icon;
					Log.d("DIRECTORY", entries[i].label);
				} else {
					Log.d("FILE", entries[i].label);
				}
			}

			// Below the starting directory, an "Up" entry goes at index 0 and shifts the rest by
			// one. For example, 3 names give 4 entries.
			if (!atRoot) {
				ListItem temp[] = new ListItem[entries.length + 1];

				for (int i = 0; i < entries.length; i++) {
					temp[i + 1] = entries[i];
				}
				temp[0] = new ListItem(this, "Up", R.drawable.directory_up);
				entries = temp;
			}
			// When the directory does not exist, entries and listAdapter keep their earlier
			// values.
			listAdapter = new FileListAdapter(this, activity, entries);
		} else {
			Log.e("F_PATH", "path does not exist");
		}
	}

	/**
	 * Method responsible for creating the File list with proper icon.
	 *
	 * @param id which file
	 *
	 * @return Current dialog, filelist dialog.
	 */
	public Dialog createDialog(int id) {
		Log.e("F_PATH", ";;;;;2;;;;; ");
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		Log.e("F_PATH", ";;;;;1;;;;; " + dialog);
		// With nothing loaded, an empty dialog is returned without being shown.
		if (entries == null) {
			Log.e("F_PATH", "No files loaded");
			return dialog.create();
		}
		switch (id) {
			case 1000:
				Log.e("F_PATH", ";;;;;3;;;;; " + dialog);
				dialog.setTitle("Choose your file");
				dialog.setAdapter(listAdapter, new FileSelectListener(this));
				break;
		}

		// Only id 1000 sets a title and list; any other id shows an empty dialog.
		return dialog.show();
	}
}
