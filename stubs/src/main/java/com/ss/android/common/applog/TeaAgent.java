/*
 * Stand-in for the TouTiao analytics SDK's agent: not the SDK, and it sends nothing. It records in
 * the Android log, under the tag "TeaAgent", what it is handed.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {
	private static final String TAG = "TeaAgent";

	public static void init(TeaConfig config) {
		Log.i(TAG, "init " + config);
	}

	public static void setDebug(boolean debug) {
		Log.i(TAG, "setDebug " + debug);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context);
	}

	public static void setUserUniqueID(String id) {
		Log.i(TAG, "setUserUniqueID " + id);
	}
}
