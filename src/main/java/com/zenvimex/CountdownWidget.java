package com.zenvimex;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.ds.digitalclock.R;

import java.util.HashMap;
import java.util.Set;

/**
 * The Presistent class for receiving widget messages and handling it.
 *
 */
public class CountdownWidget extends AppWidgetProvider {
	/**
	 * Shared, and overwritten by every onUpdate and by each DGClockService widget update.
	 */
	public static RemoteViews remoteViews;
	/**
	 * Ids of widgets in current screen
	 */
	public static HashMap widgetIds = new HashMap();
	/**
	 * Load persisted widget ids values
	 * @param context the context
	 */
	public static void loadWidgetIds(Context context){
		// Stored ids are read only when the map is empty. This happens after a process restart,
		// because statics start empty.
		if(widgetIds.size()<=0){
			String s =PrefsHelper.getStringPref(context, "widgetids","");
			if(!s.equals("")){
				Log.d("dgclock","value of string id "+s);
				// The stored form is "12~34~". split drops the trailing empty entry, which gives
				// ["12","34"].
				String[] ids = s.split("[~]");
				for(int j=ids.length-1;j>=0;j--){
					Log.d("dgclock","value of string "+j+":"+ids[j]);
					// A non-numeric entry throws NumberFormatException.
					int id =Integer.parseInt(ids[j]);
					widgetIds.put(id, true);
				}
			}
		}
	}
	/**
	 * Save widget ids
	 * @param context the context
	 * @param clear true to store an empty list
	 */
	private static void saveWidgetIds(Context context,boolean clear){
		String value="";
		if(!clear){
			Set<Integer> widgets =  widgetIds.keySet();
			for(Integer wid:widgets){
				// Every id is followed by "~", including the last one.
				value+=wid+"~";
			}
		}
			PrefsHelper.putStringPref(context,"widgetids",value);
	}
	/**
	 * It receive when removed from home desktop
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		Log.d("on deleted..",""+appWidgetIds.length);
		loadWidgetIds(context);
		for(int id: appWidgetIds){
			widgetIds.remove(id);
		}
		// When the last widget is removed, the update service is stopped.
		if (widgetIds.size()==0){
			Intent intent = new Intent(context,DGClockService.class);
			context.stopService(intent);
		}
		saveWidgetIds(context,false);
		super.onDeleted(context, appWidgetIds);
	}

	/**
	 * Received when disabled from desktop
	 */
	@Override
	public void onDisabled(Context context) {
		Log.d("on disable..",""+context);
		super.onDisabled(context);
		// The stored list is emptied once no widget remains.
		saveWidgetIds(context,true);
	}
	/**
	 * Received when widget is enabled from desktop
	 */
	@Override
	public void onEnabled(Context context) {
		Log.d("on Enable..",""+context);
		super.onEnabled(context);
	}
	/**
	 * If it receives from intent this, do nothing
	 *
	 * @param context the context of activity
	 * @param intent the intent which contains the message
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("on receive..",""+context);
		super.onReceive(context, intent);
	}
	/**
	 * Updates the widget in home screen
	 * @param context the context of activity
	 * @param appWidgetManager the appwidget manager
	 * @param appWidgetIds the widget id in which the current widget configiration process works
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		Logger.log();
		if(appWidgetIds!=null){
			Logger.log();
		}
		PrefsHelper.loadAll(context);
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.countdownwidget);		
		loadWidgetIds(context);
		for(int widget:appWidgetIds){
			widgetIds.put(widget,true);
			// Saved per id, so each id is persisted as soon as it is added.
			saveWidgetIds(context,false);
			Logger.log();
			Bundle b = new Bundle();
			 b.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widget);
			Intent clockActivityIntent = new Intent(context,
					NightClockActivity.class);
			clockActivityIntent.putExtras(b);
			// Intent extras are not part of PendingIntent identity. With the same activity and
			// request code 1, FLAG_UPDATE_CURRENT replaces the extras of one shared PendingIntent,
			// so it holds the id written last.
			PendingIntent pendingClockActivityIntent = PendingIntent
				.getActivity(context, 1, clockActivityIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(R.id.textView,
					pendingClockActivityIntent);
			AppWidgetManager.getInstance(context).updateAppWidget(widget,
				remoteViews);
			Intent intent  = new Intent(context,DGClockService.class);
			// DGClockService reads this key to update just this widget instead of all widgets.
			intent.putExtra("com.ds.widgetid",b);
			Logger.log();
			context.startService(intent);
			Logger.log();
		}
	}
}
