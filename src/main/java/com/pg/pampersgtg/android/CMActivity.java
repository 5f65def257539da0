/*
 * Base activity for the app's screens. On creation it checks connectivity and shows a popup when
 * offline, and it loads the default shared preferences. Except on MainActivity and
 * SplashScreenActivity, it fills the header with the stored screen name and point balance, and
 * onResume refreshes the balance. Those same screens get a sign-out menu that clears the stored
 * account keys and returns to MainActivity. showErrorDialog keeps at most one error dialog open
 * through a static field shared by every instance, which is cleared on OK, on dismissal and in
 * onDestroy.
 */
package com.pg.pampersgtg.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pg.pampersgtg.android.utils.InternetConnectivity;

public class CMActivity extends Activity {
	private AlertDialog.Builder builder;
	/**
	 * Shared across all CMActivity instances; null means no error dialog is showing, and
	 * showErrorDialog opens a new one only then.
	 */
	private static  AlertDialog alertDialog; 
	
	protected InternetConnectivity netConnectivity;

	protected SharedPreferences appPreferences;
	public TextView txtPointBalance;
	private TextView txtUserName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must be created before checkNetConnectivity, which calls isAvailable on it.
		netConnectivity = new InternetConnectivity(this);
		
		//Show the pop up if the app has no net connection
		checkNetConnectivity();
			
		appPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    if (!(this instanceof MainActivity) && !( this instanceof SplashScreenActivity)) {
	    	txtUserName = (TextView) findViewById(R.id.txtHeaderName);
	    	txtUserName.setText(appPreferences.getString(CMActivityConstants.SCREEN_NAME, CMActivityConstants.EMPTY_STRING));
	    	
	    	txtPointBalance = (TextView) findViewById(R.id.txtHeaderPoints);
	    	// An unset balance counts as 0; a stored 120 shows as "120 Gifts to Grow Points".
	    	txtPointBalance.setText(appPreferences.getInt(CMActivityConstants.POINT_BALANCE, 0) + CMActivityConstants.GIFTS_TO_GROW_POINTS );
	    }
	}
	
	public void infoHandler(View view){
		Intent infoIntent = new Intent(this, InfoActivity.class);
		
		startActivity(infoIntent);
	}
	
	
	protected void signOut(){
		
		SharedPreferences.Editor editor = this.appPreferences.edit();
		editor.remove(CMActivityConstants.CONSUMER_ID);
		editor.remove(CMActivityConstants.SCREEN_NAME);
		editor.remove(CMActivityConstants.POINT_BALANCE);
		// commit writes synchronously, so the keys are gone before MainActivity starts; only these
		// three keys are removed.
		editor.commit();
		
		Intent cleanMainActivity = new Intent(this, MainActivity.class);
		// If MainActivity is still in the task, CLEAR_TOP removes the activities above it, and
		// finish also closes this one.
		cleanMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(cleanMainActivity);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		boolean menuPresent;
		
		// Returning false shows no options menu on the sign-in and splash screens.
		if (this instanceof MainActivity || this instanceof SplashScreenActivity)
			menuPresent = false;
		else {
			menuPresent = true;
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu_sign_out, menu);
		}
		return menuPresent;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (!(this instanceof MainActivity) && !(this instanceof SplashScreenActivity)){
			switch(item.getItemId()) {
			case R.id.miSignOut:
				signOut();
				break;
			}
		}
		// Returns true for every item, so each selection counts as handled here even when no case
		// matches.
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The null check covers screens where no header view was found, since onCreate only
		// assigns it from findViewById.
		if (!(this instanceof MainActivity) && !( this instanceof SplashScreenActivity) 
				&& txtPointBalance != null && appPreferences != null) {
			txtPointBalance.setText(appPreferences.getInt(CMActivityConstants.POINT_BALANCE, 0) + 
					CMActivityConstants.GIFTS_TO_GROW_POINTS );
		}
	}

	/**
	 * Handle exceptions
	 * @param context
	 */
	protected void handleExceptions(Context context)
	{
		showErrorDialog(CMActivityConstants.MSG_ERR_SOAP_FAULT);
	}
	
	/**
	 * Check network connectivity
	 */
	protected void checkNetConnectivity()
	{
		if(!netConnectivity.isAvailable())
		{
			showUnableToConnectPopup();
		}
	}
	
	/**
	 * Show unable to connect popup
	 */
	public void showUnableToConnectPopup()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		
		alert.setTitle(this.getResources().getString(R.string.app_name));
		
		alert.setMessage(CMActivityConstants.NO_INTERNET_ERROR);
		
		alert.setPositiveButton(CMActivityConstants.OK, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		alert.show();
	}
	
	//Custom-built alert dialog that takes one string parameter as argument (The error message), 
	//it has only one button (OK)
	public void showErrorDialog( String param){

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The result_code_dialog layout holds several buttons and text lines; the steps below hide
		// all but the OK button and txtFirst, which shows the message.
		View layout = inflater.inflate(R.layout.result_code_dialog, (ViewGroup) findViewById(R.id.layout_root));

		Button btnCancel = (Button) layout.findViewById(R.id.btnCancel);
		Button btnEnterMore = (Button) layout.findViewById(R.id.btnEnterMore);
		Button btnOk = (Button) layout.findViewById(R.id.btnOk);
		
		//Set ok button visible
		btnCancel.setVisibility(View.GONE);
		btnEnterMore.setVisibility(View.GONE);
		btnOk.setVisibility(View.VISIBLE);

		TextView txtCodeText = (TextView) layout.findViewById(R.id.label);
		TextView txtFirst = (TextView) layout.findViewById(R.id.txtFirst);
		TextView txtSecond = (TextView) layout.findViewById(R.id.txtSecond);
		TextView txtThird = (TextView) layout.findViewById(R.id.txtThird);
        txtCodeText.setVisibility(View.GONE);
        txtSecond.setVisibility(View.GONE);
        txtThird.setVisibility(View.GONE);
        txtFirst.setText(param);
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing the static field lets the next showErrorDialog call open a new dialog.
				alertDialog.dismiss();
				alertDialog = null;
			}
		});

		builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		
		// If a dialog is already open, the layout just built is discarded and the earlier message
		// stays on screen.
		if (alertDialog == null){
			alertDialog = builder.create();
			// Back or an outside tap closes the dialog without OK; clear the reference then too.
			alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Compares with the current field so that dismissing an older dialog does not
					// clear the reference to a newer one.
					if (alertDialog == dialog) {
						alertDialog = null;
					}
				}
			});
			alertDialog.show();
		}
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// Because the field is static, this dismisses whichever error dialog is current, even one
		// opened by another CMActivity.
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
	}
}
