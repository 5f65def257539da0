/*
 * Displays the notification_dialog_screen layout and holds no state or handlers.
 */
package com.pg.pampersgtg.android;

import android.app.Activity;
import android.os.Bundle;

public class NotificationDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_dialog_screen);
	}
}
