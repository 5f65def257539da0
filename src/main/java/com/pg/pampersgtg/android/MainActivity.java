/*
 * Sign-in screen. It inherits CMActivity's connectivity check and error dialog, but CMActivity
 * excludes it from the header and the sign-out menu. The login button calls validateLogin, which
 * returns an error message or null. On null, the email and password go to a LoginTask along with
 * the preferences; otherwise the message appears in the error dialog. Returning to the screen
 * clears both fields.
 */
package com.pg.pampersgtg.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pg.pampersgtg.android.services.LoginTask;
import com.pg.pampersgtg.android.services.cmn.Login;
import com.pg.pampersgtg.android.utils.CMUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends CMActivity {
	
	private static final String ACTION = "android.intent.action.VIEW";
	private static final String URL_PAMPERS = "https://www.brand.example/en_US/signup";
	private static final String EMAIL_PATTERN = ".+@.+\\.[A-Za-z]+";
	
	protected EditText etEmail;
	protected EditText etPassword;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		etEmail = (EditText) findViewById(R.id.etEmail);
		etPassword = (EditText) findViewById(R.id.etPassword);
	}

	public void openBrowserHandler(View view){
        
        Intent intent = new Intent();
        intent.setAction(ACTION);
        Uri uri = Uri.parse(URL_PAMPERS);
        intent.setData(uri);
        try{
                // An exception, such as no app being able to open the link, is only printed.
                startActivity(intent);
        }catch(Exception e){
                e.printStackTrace();
        }
	}
	
	private void login(){
		
		String errorMsg = validateLogin();
		
		if (errorMsg == null){
			Login login = new Login();
			login.setEmail(etEmail.getText().toString());
			login.setPassword(etPassword.getText().toString());
			new LoginTask(this, appPreferences).execute(login);
		}
		else{
			showErrorDialog(errorMsg);
		}
	}
	
	public String validateLogin(){
		
		String errMsg = null;
		
		String email = CMUtils.removeWhitespace(etEmail.getText().toString());
		String pass = etPassword.getText().toString();
		
		// Only the first failure is returned: a blank or malformed email is checked before a
		// password shorter than 6 characters, so "abc12" fails.
		if (email == null || email.compareTo("") == 0)
			errMsg = CMActivityConstants.ERROR_INVALID_EMAIL;
		else if (!isEmailValid(email))
			errMsg = CMActivityConstants.ERROR_INVALID_EMAIL;
		else if (pass == null || pass.compareTo("") == 0 || pass.length() < 6)
			errMsg = CMActivityConstants.ERROR_MSG_INVALID_PASS;
		
		return errMsg;
	}
	
	private boolean isEmailValid(String email){
		
		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(email);
		
		return matcher.matches();
	}
	
	public void loginHandler (View view){
		this.login();
	}
	
	@Override
	public void infoHandler(View view){
		Intent infoIntent = new Intent(this, InfoActivity.class);
		
		startActivity(infoIntent);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// onRestart runs when the user returns to this stopped screen, for example by pressing
		// Back from InfoActivity, so typed credentials are wiped.
		if (etEmail.getText().toString().compareTo(CMActivityConstants.EMPTY_STRING) != 0){
			etEmail.setText(CMActivityConstants.EMPTY_STRING);
		}
		if (etPassword.getText().toString().compareTo(CMActivityConstants.EMPTY_STRING) != 0){
			etPassword.setText(CMActivityConstants.EMPTY_STRING);
		}
		
	}
}
