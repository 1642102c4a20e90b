/*
 * Stand-in for the TouTiao analytics SDK's custom events: not the SDK, and it sends nothing. It
 * records in the Android log, under the tag "AppLogNewUtils", each event that it is handed.
 */
package com.ss.android.common.lib;

import android.util.Log;

import org.json.JSONObject;

public class AppLogNewUtils {
	public static void onEventV3(String event, JSONObject params) {
		Log.i("AppLogNewUtils", "onEventV3 " + event + " " + params);
	}
}
