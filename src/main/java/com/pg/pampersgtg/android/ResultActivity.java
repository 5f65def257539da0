/*
 * Shows the outcome of a code redemption in a dialog built from the result_code_dialog layout.
 * onCreate reads the RedeemCode and the caller id from the intent. When the network is available,
 * it either replaces a suspicious short code with a camera fault or passes the result straight to
 * showResultDialog, which picks the title, texts and buttons from the valid flag and the exact
 * fault string. The button handlers write "redeemResult" to the shared preferences before closing,
 * and TypeCodeActivity reads that value in onResume to decide whether to clear its entry field.
 */
package com.pg.pampersgtg.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pg.pampersgtg.android.services.cmn.RedeemCode;

/**
 * This class is responsible for showing the result screen
 * It  displays if the code is valid or errors returned by server
 */
public class ResultActivity extends CMActivity{
	private RedeemCode redeemCode;
	private AlertDialog.Builder builder;
	private AlertDialog alertDialog;
	private int callingActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		setContentView(R.layout.result_screen);
		super.onCreate(savedInstanceState);
		// The redemption arrives as a serialized extra under the same key that
		// TransmittingActivity and TypeCodeActivity use.
		redeemCode = (RedeemCode) getIntent().getSerializableExtra("redeemedCode");
		// This is 0 when the extra is absent; TransmittingActivity sends 1.
		callingActivity = getIntent().getIntExtra("transmittingCall", 0);
		LinearLayout llResultCode = (LinearLayout) findViewById(R.id.llResultCode);
		if(!redeemCode.isValid()) {
			llResultCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.processing));
		}
		// Without a network no dialog is built, so the screen stays on the plain layout.
		if(netConnectivity.isAvailable()) {
			
			// if redeemedCode Object is null OR the code string is invalid
			if(redeemCode==null || redeemCode.getCode() == null ||
					(redeemCode.getCode().length() <= 12 && redeemCode.getCode().compareTo("0")!=0 && callingActivity != 1)) {
				// The condition above sends a null code, or, for callers other than 1, a code of
				// at most 12 characters that is not "0", into this branch. Only caller 0 then gets
				// a dialog. For example, a 10-character code from caller 0 becomes the camera
				// fault, while "0" or a 13-character code goes straight to the dialog.
				if (callingActivity == 0) {
					// Client-side error (code may have been incorrectly processed by camera) response
					redeemCode.setValid(false);
					// This text must equal the string tested in showResultDialog so that the
					// dialog is titled "Unsuccessful Scan" with only an OK button.
					redeemCode.setFaultString("The code may have been incorrectly processed by your camera.  Please type or scan the code again.");
					showResultDialog();				
				}
			} else {
				showResultDialog();				
			}
		}
	}
	
	/**
	 * Based on the value of code being sent it diplays the dialog
	 */
	private void showResultDialog(){		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.result_code_dialog,
				(ViewGroup) findViewById(R.id.layout_root));		
		Button btnCancel = (Button)layout.findViewById(R.id.btnCancel);
		Button btnEnterMore=  (Button)layout.findViewById(R.id.btnEnterMore);
		Button btnOk =  (Button)layout.findViewById(R.id.btnOk);		
		
		TextView codeText = (TextView) layout.findViewById(R.id.label);
		TextView txtFirst = (TextView) layout.findViewById(R.id.txtFirst);
		TextView txtSecond = (TextView) layout.findViewById(R.id.txtSecond);
		TextView txtThird = (TextView) layout.findViewById(R.id.txtThird);
		// OK starts hidden and is shown only for the valid and known-fault cases; the generic
		// invalid case keeps Cancel and Enter More instead.
		btnOk.setVisibility(View.GONE);
		if(redeemCode.isValid()){
			//if code is valid
			codeText.setText("Congratulations!");
			txtFirst.setText("Your code has been successfully submitted!");
			// The first number is the points from this redemption; the balance comes from the
			// preferences, which TransmittingActivity has already raised. For example, 100 stored
			// plus 25 redeemed shows 25 and 125.
			txtSecond.setText("You just received "+redeemCode.getPointBalance() +" points.\n" +
					"Your new balance is "+appPreferences.getInt("pointBalance", 0)+" points!");
			txtThird.setText( "Thank you for participating in Pampers Gifts to Grow Rewards. Enter more codes now!");
			btnCancel.setVisibility(View.GONE);
			btnEnterMore.setVisibility(View.GONE);
			btnOk.setVisibility(View.VISIBLE);
		}else{// code is invalid
			// Matching uses exact string equality, so any fault text that differs even in spacing
			// falls through to the generic invalid dialog.
			if (redeemCode.getFaultString().compareTo("We're sorry, the Gifts to Grow code you entered is expired.")==0||
					redeemCode.getFaultString().compareTo("You have already earned Gifts to Grow points from this code.")==0||
					redeemCode.getFaultString().compareTo("Sorry! Gifts to Grow is currently experiencing problems. Please try again later.")==0 || 
					redeemCode.getFaultString().compareTo("Unable to Take Picture\t\nPlease disconnect phone from computer in order to scan codes.")==0 || 
					redeemCode.getFaultString().compareTo("The code may have been incorrectly processed by your camera.  Please type or scan the code again.")==0) {
				//known fault messages are shown with only an OK button
				btnCancel.setVisibility(View.GONE);
				btnEnterMore.setVisibility(View.GONE);

				if (redeemCode.getFaultString().compareTo("You have already earned Gifts to Grow points from this code.")==0){
					codeText.setText("Previously Redeemed Code");					
				} else if (redeemCode.getFaultString().compareTo("We're sorry, the Gifts to Grow code you entered is expired.")==0) {
					codeText.setText("Expired Code");					
				} else if (redeemCode.getFaultString().compareTo("The code may have been incorrectly processed by your camera.  Please type or scan the code again.")==0){
					codeText.setText("Unsuccessful Scan");					
				} else {
					// The two remaining known messages, the service problem and the
					// disconnect-phone notice, are shown with no title at all.
					codeText.setVisibility(View.GONE);					
				}
				txtFirst.setText(redeemCode.getFaultString());
				txtSecond.setVisibility(View.GONE);
				txtThird.setVisibility(View.GONE);
				btnOk.setVisibility(View.VISIBLE);
				
			} else {//if code is invalid but not one of the above-tested message types, show a generic invalid code dialog
				// In the generic case Cancel stays visible and Enter More is relabelled so the
				// user can go back and fix the code.
				btnEnterMore.setText("Edit Code");
				codeText.setText("Invalid Code");
				txtFirst.setText(redeemCode.getFaultString());
				txtSecond.setVisibility(View.GONE);
				txtThird.setVisibility(View.GONE);
			}
		}
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SharedPreferences.Editor editor = appPreferences.edit();				
				// The value 1 makes TypeCodeActivity clear its entry field on its next onResume.
				editor.putInt("redeemResult",1);
				editor.commit();
				finish();
			}
		});
		
		// If Cancel is clicked, store the result, sign out when the code was valid and close the screen
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SharedPreferences.Editor editor = appPreferences.edit();				
				editor.putInt("redeemResult",1);
				editor.commit();
				if (redeemCode.isValid()) {
					signOut();
				}
				finish();
			}
		});
	
		//If Enter More is clicked, go back to code entry or close the screen depending on the result
		btnEnterMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SharedPreferences.Editor editor = appPreferences.edit();
				
				 if(redeemCode.isValid() && callingActivity == 0){
						Intent intentCamera = new Intent(getApplicationContext(), TypeCodeActivity.class);				
						startActivity(intentCamera);
						finish();
				}else if (redeemCode.getRedeemptionStatus().compareTo("InvalidCode")==0){
					editor.putInt("redeemResult",0);
				    editor.commit();				
					if(callingActivity == 0){
							Intent intent = new Intent(getApplicationContext(), TypeCodeActivity.class);
							intent.putExtra("redeemedCode", redeemCode);
							startActivity(intent);
							finish();						
					}else if(callingActivity == 1){
						finish();
					}					
				}else{
					editor.putInt("redeemResult",1);
					editor.commit();
					finish();
				 }
			}
		});	
		builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		alertDialog = builder.create();		
		alertDialog.show();
		// Dismissing the dialog with the back key closes the screen without writing
		// "redeemResult".
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {			
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed here so that it does not outlive the activity window it was
		// attached to.
		if (alertDialog!=null) {
			alertDialog.dismiss();
		}
	}	
}
