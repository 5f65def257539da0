/*
 * Runs the launch screen. Without auto login, a background thread waits up to five seconds in 100
 * ms steps and then opens MainActivity, while a repeating 30-day alarm to
 * CMAlarmNotificationReceiver is cancelled and set again. With auto login, the stored consumer id
 * is handed to GetPointBalanceTask instead, and no alarm is touched.
 */
package com.pg.pampersgtg.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pg.pampersgtg.android.services.GetPointBalanceTask;
import com.pg.pampersgtg.android.services.cmn.Login;
import com.pg.pampersgtg.android.utils.CMAlarmNotificationReceiver;
import com.pg.pampersgtg.android.utils.CMUtils;

public class SplashScreenActivity extends CMActivity {
	
	private final static int SLPASH_TIME = 5000;//the Display Duration
	private static AlarmManager alarmManager;
	private boolean isActive=true;
	/**
	 * 30 days × 24 × 60 × 60 × 1000 = 2,592,000,000 ms.
	 */
	private static final long THIRTY_DAYS_MILIS = 2592000000L;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {			        
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);	
		if(!CMUtils.isAutoLogin(appPreferences)){
			Thread splashTread = new Thread(){
	            
			@Override
				public void run() {
					int waited = 0;
					try{
						// 50 sleeps of 100 ms reach SLPASH_TIME; the count only grows while
						// isActive is true.
						while(isActive && (waited < SLPASH_TIME)){
							sleep(100);
							if(isActive){
								waited += 100;
							}
						}
					}catch(InterruptedException e){
						return;
					}finally{
						// The finally block also runs after the interrupt return, so the screen
						// closes and MainActivity starts in both cases.
						finish();
						Intent intent = new Intent(getApplicationContext(), MainActivity.class);
						startActivity(intent);
					}
				}				
			};
			splashTread.start();			
			// Cancelling before scheduling means each launch moves the first firing to 30 days
			// after this launch.
			cancelAlarm();		
			scheduleAlarm(getBaseContext());			
			
		}else{
			autoLogin();	
		}
	}
	private void autoLogin(){
		Login login = new Login();	
		String consumerId = appPreferences.getString("consumerId", null);
		if(consumerId!=null){
			login.setConsumerId(consumerId);
			new GetPointBalanceTask(this).execute(login);
		}else{
			// With no stored consumer id, the first error message held by a fresh Login is shown
			// instead of calling the service.
			showErrorDialog(login.getErrorMsg().get(0));
		}
	}
	 /**
	  * First fires THIRTY_DAYS_MILIS after now, then repeats every THIRTY_DAYS_MILIS.
	  */
	 private void scheduleAlarm(Context context) {			
			alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
			final Intent intent = new Intent(context, CMAlarmNotificationReceiver.class);
			final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);			
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()  + THIRTY_DAYS_MILIS, THIRTY_DAYS_MILIS, pendingIntent);
	 }

	 private void cancelAlarm(){
		 String pname = this.getPackageName();
		 Context myContext = null;
		try {
				myContext = this.createPackageContext(pname, Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {			
			e.printStackTrace();
		}		
		 
		// must match the broadcast PendingIntent created in scheduleAlarm
		PendingIntent pendingIntent = PendingIntent.getBroadcast(myContext, 0, new Intent(myContext, CMAlarmNotificationReceiver.class), 0);			 
		 // Cancelling only matches because this PendingIntent has the same request code 0 and
		 // target receiver as the one scheduled.
		 alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		 alarmManager.cancel(pendingIntent);
		 
	 }	
}
