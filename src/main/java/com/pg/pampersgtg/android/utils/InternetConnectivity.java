/*
 * Reports whether any network is connected, using the system connectivity service fetched once at
 * construction.
 */
package com.pg.pampersgtg.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnectivity {

	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfos[];

	public InternetConnectivity(Context mContext) {
		connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Returns the first network in CONNECTED state, skipping null entries, or null when there is
	 * none; the array is fetched again on every call.
	 */
	private NetworkInfo getConnectivity() {
		networkInfos = connectivityManager.getAllNetworkInfo();
		for (int i = 0; i < networkInfos.length; i++) {
			if (networkInfos[i] != null && networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
				return networkInfos[i];
			}
		}
		return null;
	}

	public boolean isAvailable() {
		NetworkInfo networkInfo = getConnectivity();
		// Requires both a connected state and availability.
		return (networkInfo != null && networkInfo.isAvailable());
	}

}
