/*
 * Submits a product code for a consumer to the redeem endpoint and returns the raw response text,
 * which ParseJSONObject.parseRedeemCode can turn into a RedeemCode.
 */
package com.pg.pampersgtg.android.services;

import android.content.Context;

import com.pg.pampersgtg.android.services.cmn.RedeemCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ServiceUtils {

	/**
	 * Runs on the calling thread and blocks on the network, so it belongs off the UI thread.
	 * Unlike the task classes, it lets IOException propagate instead of returning a placeholder.
	 */
	public static String redeemCode(RedeemCode redeemCode, String consumerId, Context context) throws CMException,
			IOException {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(ServiceConstants.URL + ServiceConstants.SERVICE_REDEEM_CODE);
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(ServiceConstants.CONSUMER_ID, consumerId));
		nameValuePairs.add(new BasicNameValuePair(ServiceConstants.CODE, redeemCode.getCode()));
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		// Execute HTTP Post Request
		HttpResponse response = httpclient.execute(httppost);
		InputStream is = response.getEntity().getContent();
		byte[] b = new byte[256];
		int read = 0;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Copies the body in 256-byte chunks until read returns -1 at end of stream; toString then
		// decodes the bytes with the platform default charset.
		while ((read = is.read(b)) != -1) {
			buf.write(b, 0, read);
		}
		is.close();
		return buf.toString();
	}
}
