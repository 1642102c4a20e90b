/*
 * Stand-in for the TouTiao analytics SDK's standard events: not the SDK, and it sends nothing. It
 * records in the Android log, under the tag "EventUtils", each event that it is handed.
 */
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
	private static final String TAG = "EventUtils";

	public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
			String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
		Log.i(TAG, "setPurchase " + contentType + " " + contentName + " " + contentId + " " + contentNumber + " "
				+ paymentChannel + " " + currency + " " + isSuccess + " " + currencyAmount);
	}

	public static void setRegister(String method, boolean isSuccess) {
		Log.i(TAG, "setRegister " + method + " " + isSuccess);
	}

	public static void setLogin(String method, boolean isSuccess) {
		Log.i(TAG, "setLogin " + method + " " + isSuccess);
	}

	public static void setUpdateLevel(int level) {
		Log.i(TAG, "setUpdateLevel " + level);
	}
}
