/*
 * Opens the notification dialog screen whenever this receiver gets a broadcast, such as a fired
 * alarm.
 */
package com.pg.pampersgtg.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pg.pampersgtg.android.NotificationDialogActivity;

public class CMAlarmNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent notificationIntent = new Intent(context, NotificationDialogActivity.class);
		// A receiver's context is not an activity, so the new screen has to start in a new task.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(notificationIntent);
	}
}
