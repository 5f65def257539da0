/*
 * Signs a user in against the rewards service in the background and acts on the reply in the
 * calling main screen. doInBackground posts the email and password of the Login given to execute
 * and returns the raw body, or a non-JSON placeholder when anything fails. onPostExecute parses it
 * with ParseJSONObject.parseLogin. On success it saves the balance, screen name and consumer id to
 * the supplied preferences and opens the code-entry screen; otherwise it shows an error dialog.
 */
package com.pg.pampersgtg.android.services;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.pg.pampersgtg.android.MainActivity;
import com.pg.pampersgtg.android.TypeCodeActivity;
import com.pg.pampersgtg.android.services.cmn.Login;
import com.pg.pampersgtg.android.utils.ParseJSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class LoginTask extends AsyncTask<Login, Integer, String> {

	private MainActivity parent;
	/**
	 * Receives the signed-in user's details; a stored consumerId is what CMUtils.isAutoLogin later
	 * checks.
	 */
	private SharedPreferences prefs;

	public LoginTask(MainActivity callingActivity, SharedPreferences prefs) {
		super();
		this.parent = callingActivity;
		this.prefs = prefs;
	}

	@Override
	protected String doInBackground(Login... params) {
		// Returned unchanged when the request or the read throws; it is not JSON, so parseLogin
		// rejects it.
		String result = "No value";
		try {
			Login login = params[0];
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(ServiceConstants.URL + ServiceConstants.SERVICE_LOGIN);
			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			nameValuePairs.add(new BasicNameValuePair(ServiceConstants.EMAIL, login.getEmail()));
			nameValuePairs.add(new BasicNameValuePair(ServiceConstants.PASSWORD, login.getPassword()));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			InputStream is = response.getEntity().getContent();
			byte[] b = new byte[256];
			int read = 0;
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			while ((read = is.read(b)) != -1) {
				buf.write(b, 0, read);
			}
			is.close();
			result = buf.toString();
		} catch (Exception e) {

		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		Login login = null;

		// A JSONException leaves login null, so the null branch below shows its own dialog after
		// this one.
		try {
			login = ParseJSONObject.parseLogin(result);
		} catch (JSONException e) {
			parent.showErrorDialog("Sorry! Gifts to Grow is currently experiencing problems. Please try again later.");
		}
		if (login != null && login.isValid()) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("pointBalance", login.getPointBalance());
			editor.putString("screenName", login.getScreenName());
			editor.putString("consumerId", login.getConsumerId());
			// commit writes synchronously, so the values are stored before the next screen is
			// started.
			editor.commit();
			Intent intent = new Intent(parent, TypeCodeActivity.class);
			intent.putExtra("login", login);
			// Unlike GetPointBalanceTask, the calling activity is not finished here.
			parent.startActivity(intent);
		} else if (login == null) {
			parent.showErrorDialog("Could not reach the Gifts to Grow server at this time.");
		} else {
			String msg = login.getErrorMsg().get(0);
			// compareTo returns 0 only on an exact match, including the two spaces. Only then is a
			// heading line prepended, giving "Incorrect Password" above the server text.
			if (msg.compareTo("Password incorrect.  Please try again.") == 0) {
				msg = "Incorrect Password \n" + msg;
			}
			parent.showErrorDialog(msg);
		}

	}
}
