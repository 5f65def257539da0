/*
 * Schedules a one-shot broadcast to CMAlarmNotificationReceiver five seconds ahead through
 * AlarmManager, waking the device if needed. The static manager is assigned only in onCreate, so
 * an instance of this activity must have been created before scheduleAlarm is called.
 */
package com.pg.pampersgtg.android;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pg.pampersgtg.android.utils.CMAlarmNotificationReceiver;

public class CMAlarmNotification extends Activity {
	private static AlarmManager alarmManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alarmManager = (AlarmManager) super.getSystemService(Context.ALARM_SERVICE);
	}
	
	protected static void scheduleAlarm(Context c) {
		
		Intent intentAlarm = new Intent(c, CMAlarmNotificationReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(c, 0, intentAlarm, 0);
		
		//Set the alarm 5 seconds from the current time
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5000, sender);
	}
}
