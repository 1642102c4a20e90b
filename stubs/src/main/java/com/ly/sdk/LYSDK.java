/*
 * Stand-in for the LY platform SDK's core: not the SDK. It records each lifecycle call in the Android
 * log under the tag "LYSDK". getCurrChannel() reads the channel from the app's manifest meta-data
 * "LY_CHANNEL" (0 before LYPlatform.init, or when the manifest has none).
 */
package com.ly.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

public class LYSDK {
	private static final String TAG = "LYSDK";
	private static final LYSDK instance = new LYSDK();
	private Context context;

	public static LYSDK getInstance() {
		return instance;
	}

	/** Called by LYPlatform.init. */
	public void init(Activity activity) {
		context = activity.getApplicationContext();
	}

	public int getCurrChannel() {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getInt("LY_CHANNEL");
		} catch (Exception e) {
			Log.e(TAG, "channel", e);
			return 0;
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}

	public void onStart() {
		Log.i(TAG, "onStart");
	}

	public void onRestart() {
		Log.i(TAG, "onRestart");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onStop() {
		Log.i(TAG, "onStop");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
