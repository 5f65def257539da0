/*
 * Fetches a signed-in consumer's point balance in the background and sends the splash screen on
 * from the result. doInBackground posts the consumer id from the Login given to execute and
 * returns the raw response body. onPostExecute then runs on the UI thread and parses that body
 * with ParseJSONObject.parsePointBalance. It either opens the code-entry screen with the parsed
 * Login and closes the splash screen, or shows an error dialog on that screen.
 */
package com.pg.pampersgtg.android.services;

import android.content.Intent;
import android.os.AsyncTask;

import com.pg.pampersgtg.android.SplashScreenActivity;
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

public class GetPointBalanceTask extends AsyncTask<Login, Integer, String> {

	/**
	 * Splash screen used for dialogs and navigation; it is finished once a valid balance arrives.
	 */
	private SplashScreenActivity parent;

	public GetPointBalanceTask(SplashScreenActivity callingActivity) {
		super();
		this.parent = callingActivity;
	}

	@Override
	protected String doInBackground(Login... params) {
		// Any failure in the request leaves this text, which is not JSON, so parsing it in
		// onPostExecute throws and shows the problems dialog.
		String result = "No value";
		try {
			// Only the first Login is used; calling execute with none throws here, is caught, and
			// the default text is returned.
			Login login = params[0];
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(ServiceConstants.URL
					+ ServiceConstants.SERVICE_POINT_BALANCE);
			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			nameValuePairs.add(new BasicNameValuePair(
					ServiceConstants.CONSUMER_ID, login.getConsumerId()));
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
		// If parsing throws, login stays null and the null branch below runs as well.
		try {
			login = ParseJSONObject.parsePointBalance(result);
		} catch (JSONException e) {
			parent
					.showErrorDialog("Sorry! Gifts to Grow is currently experiencing problems. Please try again later.");
		}
		if (login != null && login.isValid()) {
			Intent intent = new Intent(parent, TypeCodeActivity.class);
			intent.putExtra("login", login);
			parent.startActivity(intent);
			parent.finish();
		} else if (login == null) {
			parent
					.showErrorDialog("Could not reach the Gifts to Grow server at this time.");
		} else {
			// For an invalid response the parser adds the server's fault string to the error list,
			// so its first entry is shown.
			parent.showErrorDialog(login.getErrorMsg().get(0));
		}
	}
}
