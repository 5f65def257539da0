/*
 * Lets the user type a redemption code by hand. submitTypeCodeHandler checks connectivity and the
 * code's characters, then starts TransmittingActivity with the text as typed. Errors appear in the
 * same result_code_dialog layout that ResultActivity uses. A RedeemCode passed back from
 * ResultActivity prefills the field, and onResume reads the "redeemResult" value ResultActivity
 * wrote to decide whether to clear it.
 */
package com.pg.pampersgtg.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pg.pampersgtg.android.services.cmn.RedeemCode;
import com.pg.pampersgtg.android.utils.CMUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TypeCodeActivity extends CMActivity {
	private AlertDialog.Builder builder;
	private AlertDialog alertDialog;
	private EditText etCode;


    /**
     * Called when the activity is first created.
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		setContentView(R.layout.type_code);
		super.onCreate(savedInstanceState);
		etCode = (EditText)findViewById(R.id.etCode);
		
		RedeemCode code = (RedeemCode) getIntent().getSerializableExtra("redeemedCode" );
		if(code!=null){
			// This is reached when ResultActivity returns an "InvalidCode" result, so the user can
			// edit the rejected code.
			etCode.setText(code.getCode());
		}
	}
	
	public void submitTypeCodeHandler(final View view){
		if(!netConnectivity.isAvailable()){
			checkNetConnectivity();
		}else if(etCode.getText() != null && etCode.getText().toString().compareTo("")!=0
				&& validateCode(CMUtils.removeWhitespace(etCode.getText().toString()))){
			// Validation runs on the text returned by CMUtils.removeWhitespace, but the extra
			// carries the unmodified field text.
			Intent intent = new Intent(this, TransmittingActivity.class);
			intent.putExtra("code", etCode.getText().toString());
			startActivity(intent);
		}else{
			showErrDialog("Invalid Code \nThe code as submitted is not valid.  Please edit the code and resubmit.");			
		}
		
	}
	
	public void showErrDialog(String message) {		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.result_code_dialog,
				(ViewGroup) findViewById(R.id.layout_root));
		Button btnCancel = (Button)layout.findViewById(R.id.btnCancel);
		Button btnEnterMore=  (Button)layout.findViewById(R.id.btnEnterMore);
		
		// Both buttons are forced visible because the shared layout may hide them.
		btnCancel.setVisibility(View.VISIBLE);
		btnEnterMore.setVisibility(View.VISIBLE);
		btnEnterMore.setText("Edit Code");

		TextView txtCodeText = (TextView) layout.findViewById(R.id.label);
		TextView txtFirst = (TextView) layout.findViewById(R.id.txtFirst);
		TextView txtSecond = (TextView) layout.findViewById(R.id.txtSecond);
		TextView txtThird = (TextView) layout.findViewById(R.id.txtThird);
				
		txtCodeText.setVisibility(View.GONE);		
		txtSecond.setVisibility(View.GONE);
		txtThird.setVisibility(View.GONE);

		txtFirst.setText(message);
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
				alertDialog = null;
				// Cancel discards the typed code, while Edit Code only closes the dialog and keeps
				// the text.
				etCode.setText("");
			}
		});

		btnEnterMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
				// Setting the field to null lets the next showErrDialog call create and show a new
				// dialog.
				alertDialog = null;
			}
		});

		builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		// While a dialog is already open, a second call builds a layout but shows nothing new.
		if (alertDialog==null) {
			alertDialog = builder.create();
			alertDialog.show();
		}
	}
	
	private boolean validateCode(final String code){
	    // The pattern accepts zero or more digits, letters, underscores and semicolons: "AB12;3"
	    // passes and "AB-12" fails. Empty input would pass, but submitTypeCodeHandler rejects it
	    // first.
	    Pattern p = Pattern.compile("[\\d;\\w]*");
	    Matcher m = p.matcher(code);
	    return m.matches();
	}
	public void cancelTypeCodeHandler(final View view){
		etCode.setText("");		
	}

	/**
	 * Handle the Info button.
	 * This method overrides the base class method of the same name
	 */
	@Override
	public void infoHandler(View view) {
		Intent intent = new Intent(this, InfoActivity.class);
		startActivity(intent);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The default 0 leaves the text untouched, 1 clears it, and -1 removes the stored key.
		int res = appPreferences.getInt("redeemResult", 0);
		if(res==1){
			etCode.setText("");
		}else if(res==-1){
			SharedPreferences.Editor editor = appPreferences.edit();
			editor.remove("redeemResult");
			editor.commit();
		}
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing an open error dialog keeps it from outliving the activity window.
		if (alertDialog!=null) {
			alertDialog.dismiss();
		}
	}		
}
