/*
 * Stand-in for the Reyun tracking SDK: not the SDK, and it sends nothing. It records in the Android
 * log, under the tag "Tracking", each event that it is handed.
 */
package com.reyun.tracking.sdk;

import android.util.Log;

import java.util.Map;

public class Tracking {
	private static final String TAG = "Tracking";

	public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount) {
		Log.i(TAG, "setPaymentStart " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount);
	}

	public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
		Log.i(TAG, "setPayment " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount);
	}

	public static void setRegisterWithAccountID(String accountId) {
		Log.i(TAG, "setRegisterWithAccountID " + accountId);
	}

	public static void setLoginSuccessBusiness(String accountId) {
		Log.i(TAG, "setLoginSuccessBusiness " + accountId);
	}

	public static void setEvent(String eventName, Map<String, Object> extra) {
		Log.i(TAG, "setEvent " + eventName + " " + extra);
	}

	public static void exitSdk() {
		Log.i(TAG, "exitSdk");
	}
}
