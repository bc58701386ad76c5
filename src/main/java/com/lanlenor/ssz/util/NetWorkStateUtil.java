/*
 * Returns true when the device has no active network or has one that is not connected yet, and
 * false only when it is connected.
 */
package com.lanlenor.ssz.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkStateUtil {
	public static boolean isNoConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo == null || !networkInfo.isConnected();
	}
}
