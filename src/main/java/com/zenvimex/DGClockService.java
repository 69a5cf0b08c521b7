/*
 * Keeps home-screen widgets showing the current hour and minute. Widget ids come from the map that
 * CountdownWidget loads from preferences, and updateWidget rebuilds each widget's view from
 * Settings and stored prefs. A single static receiver for SCREEN_ON and TIME_TICK is shared across
 * service instances: each broadcast restarts this service with no widget-id extra, so
 * onStartCommand refreshes all widgets. The receiver is registered once and unregistered in
 * onDestroy.
 */
package com.zenvimex;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.ds.digitalclock.R;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;

/**
 * This class handles the widget messages and system messages to update widget
 *
 */
public class DGClockService extends Service  {
	/**
	 * Static so that the null checks below register the receiver only once across onCreate and
	 * onStartCommand; null means it is not registered.
	 */
	private static CustomBroadcastReceiver screenReceiver = null;
	/** {@inheritDoc} */
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound and runs only through startService.
		return null;
	}
	/**
	 * Update all widgets existing in home screen
	 */
	private void updateAllWidgets() {
		// Loads ids from preferences only when the shared map is empty, so ids added in memory are
		// not reloaded.
		CountdownWidget.loadWidgetIds(this);
		Set<Integer> widgets =  CountdownWidget.widgetIds.keySet();
		Iterator it = widgets.iterator();
		Logger.log();
		while(it.hasNext()){
			int widgetId = (Integer)it.next();
			Logger.log();
			updateWidget(widgetId);
		}
	}
	/**
	 * Updates the particular widget
	 * @param widgetId, the widget id
	 */
	@SuppressWarnings("deprecation")
	private  void updateWidget(int widgetId){
		AppWidgetManager  mgr = AppWidgetManager.getInstance(this);
		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.countdownwidget);
		// A fresh RemoteViews is built per widget and also published through CountdownWidget's
		// static field.
		CountdownWidget.remoteViews= remoteViews;
		Calendar today = Calendar.getInstance();
		CharSequence hms = "";
		if (Settings.use24Hour)
		{
			hms = DateFormat.format("k:mm", today);
		}
		else
		{
			// The 12-hour pattern has no AM/PM marker, so 14:05 shows as "2:05".
			hms = DateFormat.format("h:mm", today);
		}
		int color = PrefsHelper.getIntPref(this,"widgetColor",Settings.widgetColor);
		// The time goes into one of the two text views and the other is cleared, so only one shows
		// the clock.
		if(Settings.transparentBg){
			remoteViews.setTextViewText(R.id.textView,hms);
			remoteViews.setTextViewText(R.id.textView1,"");
			remoteViews.setTextColor(R.id.textView, color);
			remoteViews.setImageViewResource(R.id.widgetbg, R.drawable.appwidget_dark_bg);
		}
		else{
			remoteViews.setTextViewText(R.id.textView,"");
			remoteViews.setTextViewText(R.id.textView1,hms);
			remoteViews.setTextColor(R.id.textView1, color);
			remoteViews.setImageViewResource(R.id.widgetbg, R.drawable.appwidget_trans_bg);
		}
		Logger.log();
		Intent clockActivityIntent = new Intent(this,
				NightClockActivity.class);
		Bundle b = new Bundle();
		 b.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		clockActivityIntent.putExtras(b);
		// Tapping the time opens NightClockActivity with this widget's id in the extras.
		remoteViews.setOnClickPendingIntent(R.id.textView,
			PendingIntent.getActivity(this, 1, clockActivityIntent,
					PendingIntent.FLAG_UPDATE_CURRENT));
		mgr.updateAppWidget(widgetId,remoteViews);	
	}
	@Override
	public void onCreate() {
		Logger.log();
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Widgets are refreshed only while the screen is on; the SCREEN_ON broadcast triggers a
		// refresh when it turns on again.
		if(powerManager.isScreenOn()){
			Logger.log();
			updateAllWidgets();
		}
		if(screenReceiver==null){
			screenReceiver = new CustomBroadcastReceiver();
			IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_TIME_TICK);
			registerReceiver(screenReceiver, filter );
		}
		super.onCreate();
	}
	@Override
	public void onDestroy() {
		Logger.log();
		if(screenReceiver!=null){
			 unregisterReceiver(screenReceiver);
			 screenReceiver=null;
		}
		super.onDestroy();
	}
	/**
	 * Invoked when user intentionaly update widget by pushing widget ids in extra, this
	 * method updates that widget, otherwise all widgets are updated while the screen is on.
	 * @param intent which has extra widget Id
	 * @param flags the flags of the service
	 * @param startId the start id of the service
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.log();
		// An intent carrying the widget-id bundle, as sent by CountdownWidget.onUpdate, refreshes
		// just that widget, even with the screen off.
		if(intent!=null && intent.hasExtra("com.ds.widgetid") ){
			Logger.log();
			Bundle b = intent.getBundleExtra("com.ds.widgetid");
			int widgetId =  b.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);	
			updateWidget(widgetId);
			if(screenReceiver==null){
				
				screenReceiver = new CustomBroadcastReceiver();
				IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
				filter.addAction(Intent.ACTION_TIME_TICK);
				registerReceiver(screenReceiver, filter );
			}
		}else{
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			Logger.log();
			if(powerManager.isScreenOn()){
				Logger.log();
				updateAllWidgets();
			}
			if(screenReceiver==null){
				screenReceiver = new CustomBroadcastReceiver();
				IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
				filter.addAction(Intent.ACTION_TIME_TICK);
				registerReceiver(screenReceiver, filter );
			}
		}
		// Asks the system to recreate the service after it is killed, so minute ticks keep
		// updating widgets.
		return START_STICKY;
	}
}
