/*
 * Small helpers for text cleanup and for checking saved sign-in state.
 */
package com.pg.pampersgtg.android.utils;

import android.content.SharedPreferences;

public class CMUtils {

	public static String removeWhitespace(String txt) {
		// Removes only space characters; tabs and line breaks are kept, so "AB 12\t3" becomes
		// "AB12\t3".
		return (txt.replace(" ", ""));
	}

	public static boolean isAutoLogin(SharedPreferences appPreferences) {
		// LoginTask stores consumerId on success, so its presence means a user signed in before.
		String id = appPreferences.getString("consumerId", null);
		return id != null;
	}
}
