package com.zenvimex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ds.digitalclock.R;

/**
 * This activity is for logging some information for debugging purposes
 *
 */
public class Logger extends Activity {
	/**
	 * The view in which informations are displayed.
	 */
	public static TextView logView;
	/**
	 * Logging hook; does nothing.
	 */
	public static void log(){
	}
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.main);
	        logView = (TextView)findViewById(R.id.tView);
	        // Shows the stored "loggerText", or "No logs" if it is absent.
	        String consValue=PrefsHelper.getStringPref(this,"loggerText","No logs");
	        logView.setText(consValue);
	    }

}
