package com.zenvimex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives system time tick message to update widget
 *
 */
public class CustomBroadcastReceiver extends BroadcastReceiver {
	/**
	 * This method is called when it receives the broadcast from user's phone
	 * @param ctx the context 
	 * @param intent the intent which contains the action to be performed
	 */
		@Override
		public void onReceive(Context ctx, Intent intent) {
				Logger.log();
				Intent serv = new Intent(ctx,DGClockService.class);
				// Every received action starts the service without the widget-id extra, so it
				// updates all widgets while the screen is on.
				ctx.startService(serv);
			}
}
