/*
 * Turns the JSON text returned by the login, point balance and redeem endpoints into Login and
 * RedeemCode objects. Each method reads the boolean valid flag first and then picks which keys to
 * read: success fields when true, the fault string when false. Any missing key or non-JSON input
 * throws JSONException to the caller, which the task classes turn into an error dialog.
 */
package com.pg.pampersgtg.android.utils;

import com.pg.pampersgtg.android.services.cmn.Login;
import com.pg.pampersgtg.android.services.cmn.RedeemCode;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseJSONObject {

	private static final String POINT_BALANCE = "pointBalance";
	private static final String SCREEN_NAME = "screenName";
	private static final String CONSUMER_ID = "consumerId";
	private static final String VALID = "valid";
	private static final String RECOGNIZED_CODE = "recognizedCode";
	private static final String REDEMPTION_RESULT = "redeemptionResult";
	private static final String REDEMPTION_STATUS = "redeemptionStatus";
	private static final String FAULT_STRING = "faultString";

	/**
	 * Example: {"valid":false,"faultString":"Password incorrect."} yields an invalid Login whose
	 * error list gets that text. A valid reply must also carry consumerId, pointBalance and
	 * screenName.
	 */
	public static Login parseLogin(String jsonObjectString) throws JSONException {
		Login login = new Login();
		JSONObject jObject = new JSONObject(jsonObjectString);
		login.setValid(jObject.getBoolean(VALID));
		if (login.isValid()) {
			login.setConsumerId(jObject.getString(CONSUMER_ID));
			login.setPointBalance(jObject.getInt(POINT_BALANCE));
			login.setScreenName(jObject.getString(SCREEN_NAME));
		} else {
			login.addToErrorMsg(jObject.getString(FAULT_STRING));
		}
		return login;
	}

	/**
	 * Works like parseLogin but without the screen name, so a successful balance reply needs only
	 * valid, consumerId and pointBalance.
	 */
	public static Login parsePointBalance(String jsonObjectString) throws JSONException {
		Login login = new Login();
		JSONObject jObject = new JSONObject(jsonObjectString);
		login.setValid(jObject.getBoolean(VALID));
		if (login.isValid()) {
			login.setConsumerId(jObject.getString(CONSUMER_ID));
			login.setPointBalance(jObject.getInt(POINT_BALANCE));
		} else {
			login.addToErrorMsg(jObject.getString(FAULT_STRING));
		}
		return login;
	}

	public static RedeemCode parseRedeemCode(String jsonObjectString) throws JSONException {
		RedeemCode redeemCode = new RedeemCode();
		JSONObject jObject = new JSONObject(jsonObjectString);
		redeemCode.setValid(jObject.getBoolean(VALID));
		if (redeemCode.isValid()) {
			redeemCode.setPointBalance(jObject.getInt(POINT_BALANCE));
			redeemCode.setCode(jObject.getString(RECOGNIZED_CODE));
			redeemCode.setRedeemptionResult(jObject.getString(REDEMPTION_RESULT));
			redeemCode.setRedeemptionStatus(jObject.getString(REDEMPTION_STATUS));
		} else {
			redeemCode.setFaultString(jObject.getString(FAULT_STRING));
			redeemCode.setPointBalance(jObject.getInt(POINT_BALANCE));
			redeemCode.setCode(jObject.getString(RECOGNIZED_CODE));
			redeemCode.setRedeemptionStatus(jObject.getString(REDEMPTION_STATUS));
			redeemCode.setRedeemptionResult(jObject.getString(REDEMPTION_RESULT));
		}
		return redeemCode;
	}
}
