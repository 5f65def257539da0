/*
 * Holds the app's shared string constants of two kinds: short camel-case keys, such as the
 * SharedPreferences keys CMActivity reads and clears, and user-facing text for dialogs, headers
 * and validation errors. Every value is a compile-time constant, and some are built by joining
 * literals. Several fragments carry leading or trailing spaces because callers join them with
 * numbers or other text.
 */
package com.pg.pampersgtg.android;

public class CMActivityConstants {

	/**
	 * Default screen name in the header and the value MainActivity writes to clear its fields.
	 */
	public static final String EMPTY_STRING = "";
	public static final String SPACE_STRING = " ";
	public static final String DOT = ".";
	public static final String JPG = ".jpg";
	public static final String CROPPED_IMAGE = "Cropped Image";
	public static final String NEW_LINE = "\n";
	
	public static final String SCAN_STARTED  = "scanStarted";
	public static final String TRANSMITTIN_CALL  = "transmittingCall";
	public static final String TYPE_CODE_LESS_CHARS_SCANNED = "typeCodeLessCharsScanned";
	
	public static final String CONGRATULATIONS = "Congratulations!";
	public static final String EX_MARK = "!";
	public static final String OK = "OK";
	
	public static final String INCORRECT_PASSWORD_SERVER_MSG = "Password incorrect.  Please try again.";
	public static final String INVALID_CODE_RESP = "InvalidCode";
	
	/**
	 * POINT_BALANCE, CONSUMER_ID and SCREEN_NAME are SharedPreferences keys; changing their text
	 * leaves values saved under the old key unread, and signOut would no longer remove them.
	 */
	public static final String POINT_BALANCE = "pointBalance";
	/**
	 * The leading space separates it from the number: a balance of 120 becomes "120 Gifts to Grow
	 * Points".
	 */
	public static final String GIFTS_TO_GROW_POINTS = " Gifts to Grow Points";
	public static final String POINT_MARK = " points!";
	public static final String POINT = " points";
	/**
	 * Ends with a space so a value appended after it stays separated from the text.
	 */
	public static final String YOU_RECEIVED =  "You just received ";
	public static final String YOUR_NEW_BALANCE = "Your new balance is ";
	public static final String PREV_RED_CODE = "Previously Redeemed Code";
	public static final String PASSWORD = "password";
	public static final String CONSUMER_ID = "consumerId";
	public static final String SCREEN_NAME = "screenName";
	public static final String INVALID_CODE = "Invalid Code";
	public static final String EXP_CODE = "Expired Code";
	public static final String LOGIN = "login";
	public static final String EMAIL = "email";
	public static final String CODE = "code";
	
	public static final String THANK_YOU = "Thank you for participating in Pampers Gifts to Grow Rewards. "
        + "Enter more codes now!";
	public static final String TRY_AGAIN = "Try Again";
	public static final String UNSUCCESSFUL_SCAN = "Unsuccessful Scan";
	public static final String EDIT_CODE = "Edit Code";
	public static final String SUCCESSFULLY_SUBMITTED = "Your code has been successfully submitted!";
	public static final String ERROR_COULD_NOT_SCAN = "The code may have been incorrectly processed by your camera.  " +
			"Please type or scan the code again.";
	public static final String CODE_NUM_REQUIRED = "Invalid Code \n" +
			"The code as submitted is not valid. " +
			" Please edit the code and resubmit.";
	/**
	 * Shown by MainActivity through showErrorDialog; the "\n" puts "Invalid E-mail" on its own
	 * line above the format hint.
	 */
	public static final String ERROR_INVALID_EMAIL = "Invalid E-mail \n" +
			"Please enter your E-mail address in this format: yourname@isp.com";
	/**
	 * Shown by MainActivity when the password is empty or shorter than 6 characters.
	 */
	public static final String ERROR_MSG_INVALID_PASS = "Invalid Password \n" +
			"The password you have entered does not contain 6 or more characters and/or has characters not permitted." +
			" Please try again.";
	/**
	 * Ends with a line break, so any text appended after it starts on a new line.
	 */
	public static final String INCORRECT_PASSWORD = "Incorrect Password \n"; 
	
	/**
	 * The only message CMActivity.handleExceptions shows.
	 */
	public static final String MSG_ERR_SOAP_FAULT = "Sorry! Gifts to Grow is currently experiencing problems. " +
			"Please try again later.";
	
	public static final String MSG_ERR_IMAGE_CANNOT_SAVE = "Unable to Take Picture\t\nPlease disconnect phone from " +
			"computer in order to scan codes.";
	public static final String IMAGE_CANNOT_SAVE = "cannotSave";
	public static final String IMAGE_CODE_PATH = "imageCodePath";
	public static final String IMAGE_URI_PATH = "imgPath";
	
	public static final String MSG_ERR_PREVIOUSLY_REDEEMED = "You have already earned Gifts to Grow points from " +
			"this code.";
	public static final String MSG_ERR_PREVIOUSLY_EXPIRED = "We're sorry, the Gifts to Grow code you entered " +
			"is expired.";
	
	public static final String REDEEMED_CODE = "redeemedCode";
	public static final String REDEEM_RESULT = "redeemResult";

	/**
	 * Text of the popup CMActivity shows when no connection is available.
	 */
	public static final String NO_INTERNET_ERROR = "You currently do not have an internet connection, an " +
			"internet connection is required to use this application.";
}
