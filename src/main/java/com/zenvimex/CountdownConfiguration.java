package com.zenvimex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ds.digitalclock.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

/**
 * This is the configuration view which normally appear 
 * at the first time or when user selects "Configution" from Menu option.
 * In this view user can configure fonts, colors, note and other 
 * user specific settings.
 *
 */
public class CountdownConfiguration extends ActionBarActivity implements ColorSelectListener
{

	
	/**
	 * The listview for configurations
	 */
	public ListView configList;
	/**
	 * The current widget id
	 */
	private int widgetId;
	/**
	 * The adapter for configuration listview, which fill up list items
	 */
	private ConfigAdapter adapter;
	/**
	 * The Admob adview for banner ads
	 */
	private AdView adView=null;
	/**
	 * The Admob interstitial ad
	 */
	InterstitialAd interstitialAd=null;
	/**
	 * Reference pointing to current activity. 
	 */
	CountdownConfiguration activity=null;
	/**
	 * Timer for scheduling ad loading
	 */
	private Timer timer = null;
	/**
	 * Utility class to make creation of dialog with different scenarios
	 */
	FileBrowser dialogFactory= null;
	/**
	 * Dialog mode constant
	 */
	private final int mode=2;
	/**
	 * Set the font path at select index
	 * @param path the path to font
	 */
	public static void setFontPath(String path){
		// The index is always reset to 0, so a browsed path replaces slot 0 and becomes the
		// selected font, whatever was picked before.
		Settings.fontIndex=0;
		Settings.fontPaths[Settings.fontIndex] =  path;
		System.out.println("path is.."+path);
	}
	/**
	 * Shows the option dialog according to the option id
	 * @param optionId the Id of the type of option to be shown
	 */
	final void showOptionDialog(int optionId){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			switch(optionId){
			case 0:
				builder.setTitle("Enter font path");
				// Set up the input
				final EditText input = new EditText(CountdownConfiguration.this);
				// The input starts with the stored path, or with the external storage root when no
				// path has been stored yet.
				if(Settings.fontPaths[0]!=null && Settings.fontPaths[0].length()>0){
					input.setText(Settings.fontPaths[0]);
				}else{// font path is not yet set
					input.setText(
							Environment.getExternalStorageDirectory().toString());
				}
				builder.setView(input);
				// "Ok" sits in the negative slot and "Browse" in the positive slot. Each listener
				// is tied to its slot, not to its label.
				builder.setNegativeButton("Ok", new FontPathClickListener(this,input));
				builder.setPositiveButton("Browse", new ShowDialogClickListener(this));
				break;
			case 3:
				builder.setTitle("Enter font size");
				// Set up the input
				final EditText input1 = new EditText(CountdownConfiguration.this);
				// The decimal flag lets fractional sizes be typed.
				input1.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
				input1.setText(
						Settings.fontSize+"");
				builder.setView(input1);
				builder.setPositiveButton("Ok", new FontSizeClickListener(this,input1));
				break;
			case 6:
				builder.setTitle("Pick a font");
				// fontIndex preselects the current font in the list.
				builder.setSingleChoiceItems(Settings.fontNames, Settings.fontIndex, new FontChoiceClickListener(this));
				break;
			case 8:
				builder.setTitle("Enter note");
				// Set up the input
				EditText input2 = new EditText(CountdownConfiguration.this);
				input2.setText(
						Settings.note+"");
				builder.setView(input2);
				builder.setPositiveButton("Ok", new NoteClickListener(this,input2));
				break;
			}
			// Only ids 0, 3, 6 and 8 configure the builder. Any other id shows a dialog with no
			// title or content.
			builder.show();
	}
	/**
	 * Checks the network connection
	 * @return true under network connection available else false
	 */
	private boolean isNetworkConnected(){
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any active network counts, of any type, but it must report connected.
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) 
			return true;
		else 
			return false;
	}
	/**
	 * Load the Admob banner ad by adding the adview to the configlayout linearlayout
	 */
	public final void loadBannerAd(){
		if(isNetworkConnected()){
			Log.d("dgclock","in loadads");
			LinearLayout l1 =(LinearLayout)findViewById(R.id.configlayout);
			LinearLayout.LayoutParams adviewparam  = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The previous banner is removed and destroyed first, so repeated loads never stack
			// banners in the layout.
			if(adView !=null ){
				l1.removeView(adView);
				adView.destroy();
				adView =null;
			}
			adView  = new AdView(this);
			adView.setAdUnitId(getResources().getString(R.string.banner_unit_id));
			adView.setAdSize(AdSize.BANNER);
			l1.addView(adView, adviewparam);
			// The activity is passed both as the context and as the owner.
			adView.setAdListener(new ConfigBannerAdListener(this,this));
			AdRequest adRequest = new AdRequest.Builder()
			.build();
			adView.loadAd(adRequest);

		}
	}
	/**
	 * This method handles the option identity it receives when the use tapped on list item.
	 * @param optionId the Id of the option
	 */
	public final void handleOption(int optionId)
	{
		switch(optionId){
		case 3: //font size
			showOptionDialog(optionId);
			break;
		case 4: //clock color
		case 5: //widget color
			int color =Settings.clockColor;
			if(optionId==5) //widget color
				color = Settings.widgetColor;
			// optionId is passed through so that onColorSelected can tell widget color (5) from
			// clock color (4).
			ColorPickerDialog cdlg = new ColorPickerDialog(this,this,color,optionId);
			cdlg.show();
			break;
		case 6://font type
			/*Handles selected list item*/
			showOptionDialog(optionId);
			break;
		case 7:
			/*Handles selected list item*/
			startActivity(new Intent("android.settings.DATE_SETTINGS"));
			break;
		case 8: //note
			/*Handles selected list item*/
			showOptionDialog(optionId);
			break;
		}
	}
	/**
	 * This will be called after the color is selected from color picker dialog
	 * @param colorVal the selected color value
	 * @param colorItemIndex the index of which colour is changed
	 */
	@Override
	public final void onColorSelected(int colorVal,int colorItemIndex) {
		Log.d("Comp d s ",colorItemIndex+":"+colorVal);
		// Any index other than 5 updates the clock color.
		if(colorItemIndex==5) //widget color
			Settings.widgetColor = colorVal;
		else
			Settings.clockColor =  colorVal;
	}
	/**
	 * Schedule ad loading. It will trigger after 15 secs from the current time if loadFirst is false else after 2 sec
	 * @param loadFirst true to use the short delay
	 */
	public final void scheduleAdLoad(boolean loadFirst){
		// At most one load is pending: a new schedule cancels the previous timer.
		if(timer !=null){
			timer.cancel();
			timer= null;
		}
		timer= new Timer();
		int wait = 15000;
		if (loadFirst)
		{
			wait= 2000;
		}
		// The task runs on the Timer's own thread, not on the UI thread.
		timer.schedule(new ConfigRefreshTask(this),wait);
	}
	/**
	 * Load the Admob interstitial ad
	 */
	public final void loadInterstitialAd(){
		boolean loadNow=false;
		// With no network, nothing is loaded and nothing is rescheduled.
		if(isNetworkConnected()){
				// Loads when the count is 1 or above 2. A count of 2, or of 0 or less, only
				// reschedules.
				if(Settings.launchCount==1 || Settings.launchCount >2)
					loadNow=true;
			if(loadNow){
				// Folds the count into 0 or 1. For example 3 becomes 1, 4 becomes 0, and 1 stays
				// 1. If nothing else changes the count, the next onCreate raises 1 to 2, which
				// skips, so loads happen on every other launch.
				Settings.launchCount =Settings.launchCount%2;
				interstitialAd  = new InterstitialAd(this);
				interstitialAd.setAdUnitId(getResources().getString(R.string.full_unit_id));
				interstitialAd.setAdListener(new ConfigInterstitialAdListener(this,this));
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest);
			}else{
				// Retries after the long 15 s delay.
				scheduleAdLoad(false);
			}
		}
	}
	/**
	 * handles the back operation. it calls the super api
	 */
	@Override
	public void onBackPressed() {
		Logger.log();
		final Intent updateWidget = new Intent();
		// A configure activity must return RESULT_OK with EXTRA_APPWIDGET_ID for the home screen
		// to keep the new widget.
		updateWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		setResult(RESULT_OK, updateWidget);
		// Settings are persisted before the activity finishes.
		PrefsHelper.saveAll(this);
		finish();
		super.onBackPressed();
		
	}
	/**
	 * Invoked when configuration activity is created, this do
	 * initializing of activity and its settings.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.configuration);
		activity=this;

		Intent intent  = getIntent();
		if(intent==null){
			Log.d("mywidget", "widget intent is "+intent);
		}
		// A missing id yields INVALID_APPWIDGET_ID.
		widgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		// Loading comes before the increment, so the stored launch count is raised rather than
		// overwritten by the load.
		PrefsHelper.loadAll(this);
		Settings.launchCount++;
		setContentView(R.layout.configuration);
		getSupportActionBar().setHomeButtonEnabled(true);
		configList = (ListView)findViewById(R.id.configlist);
		this.adapter = new ConfigAdapter(CountdownConfiguration.this);
		configList.setAdapter(this.adapter);
		configList.setOnItemClickListener(new ConfigItemClickListener(this));
		//setting brightness
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = Settings.brightness;
        getWindow().setAttributes(lp);
		//Load the banner ad
		scheduleAdLoad(true);
		if(Settings.firstRun){
			// Cleared before starting the instructions, so they open only once per set flag.
			Settings.firstRun=false;
			Intent i = new Intent(this,AboutView.class);
			// 2 selects the instructions text in AboutView.
			i.putExtra(AboutView.viewType,2);
			startActivity(i);
		}
	}
	/**
	 * Called when dlaog need to be shown
	 */
	@Override
	protected Dialog onCreateDialog(final int id) {
		
		return dialogFactory.createDialog(id);
	}
	@Override
	protected void onDestroy() {
		// Cancelled so a pending ad load cannot fire after the activity is destroyed.
		if(timer !=null){
			timer.cancel();
			timer= null;
		}
		if(adView !=null){
			adView.destroy();
			adView =null;
		}
		interstitialAd = null;
		super.onDestroy();
	}
	/**
	 * Called when menu item is selected
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: 
			onBackPressed();
			break;
		}
		return true;
	}
	@Override
	protected void onPause() {
		// The banner is paused and resumed with the activity.
		if(adView !=null)
			adView.pause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(adView !=null)
			adView.resume();
	}
	
}
