package com.zenvimex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import com.ds.digitalclock.R;

/**
 * The class displays content information which is of html format. 
 * The content can be switched at run time by giving different ViewType value.
 * 
 */
public class AboutView extends ActionBarActivity {
	/**
	 * The key for view type
	 */
	public static String viewType = "viewtype";
	/**
	 * The heading for the text to be displayed
	 */
	private String heading= "";
	/**
	 * The content text to be displayed
	 */
	private String content= "No content to show.";
	/**
	 * Applies the stored brightness to this view, so the brightness of the night clock view
	 * is not carried over, then shows the content selected by the view type.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registered before any view lookups so findViewById below can resolve R.id.textview.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutview);
		getSupportActionBar().setHomeButtonEnabled(true);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = Settings.brightness;
        // The copied attributes take effect only once written back to the window.
        getWindow().setAttributes(lp);
	    Intent intent = getIntent();
	    int vtype = 0;
	    if(intent!=null){
	        final Bundle bundle = intent.getExtras();
	        // view type from intent
	        vtype = bundle.getInt(viewType, 0);
	    }
	    // Type 0 and any unknown type keep the defaults: an empty heading and "No content to
	    // show."
	    switch(vtype){
	    case 0:
	    	break;
	    case 1: //about us
	    	setTitle(R.string.about);
	    	// Heading and content are HTML fragments, so tags such as <br/> and <b> are rendered
	    	// rather than shown literally.
	    	heading="<br/>Version 1.0.5";
	   		content="Thank you for choosing Shine Digital Clock application.<br/><br/>" +
	    			"Please consider rating us if you like our application.<br/><br/>" +
	    			"Your feedback and suggestions are important to us, " +
	    			"fill free to email us at : <br/><br/>support@mail.example";
	    	break;
	    case 2: //instructions
	    	setTitle(R.string.instruction);
	    	heading="*** Warm Welcome ***";
	    	content="<b><big>New in version 1.0.5</b></big><br/><br/>- Widget background can be show/hide." +
	    			"<br/>- Widget font color seperated from night clock font color.<br/>- New file browser added to select custom " +
	    			"fonts.<br/><br/>***<br/><br/>" +
	    			"Shine Clock is a widget. It will not " +
	    			"be available in your applications.<br/><br/>To start long press on your home screen > select Widget >" +
	    			" select Shine Digital.<br/><br/>Simply tap on widget on your home screen to get night clock screen." +
	    			"<br/><br/>Swipe up/down on night clock screen to set brightness." +
	    			"<br/><br/>Swipe left/right on night clock screen to set font size." +
	    			"<br/><br/>You can customize more features by selecting 'Configuration' from menu options." +
	    			"<br/><br/>You can also tap on night clock to get option menu." +
	    			"<br/><br/>Select 'Notes' in 'Configuration' and enter the " +
	    			"text you want to display in night clock screen. To display the time again, just clear the Notes text." +
	    			"<br/><br/>Select 'Font type' in 'Configuration' and enter the complete path of your .ttf file to " +
	    			"enable custom fonts. You can download fonts .ttf files freely available on web." +
	    			"<br/><br/>Let's start over and don't forget to provide your feedback by rating us." +
	    			"<br/><br/>";
	    	break;
	    }
	    // Both parts are wrapped in <big>, and the heading is also bold. With type 0 the first
	    // paragraph is empty.
	    Spanned html = Html.fromHtml("<p><b><big>"+heading+"</big></b></p> <br/><p><big>"+content+"</big></p>");
	    TextView tv = (TextView)findViewById(R.id.textview);
		tv.setText(html);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) 
			finish();	
		// Every menu item counts as handled, not just home.
		return true;
	}
}
