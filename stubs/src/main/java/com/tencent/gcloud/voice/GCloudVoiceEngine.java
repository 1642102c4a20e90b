/*
 * Stand-in for Tencent's GCloud voice engine: not the voice service. It records in the Android log,
 * under the tag "GCloudVoice", what it is handed.
 */
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GCloudVoiceEngine {
	private static final GCloudVoiceEngine instance = new GCloudVoiceEngine();

	public static GCloudVoiceEngine getInstance() {
		return instance;
	}

	public void init(Context context, Activity activity) {
		Log.i("GCloudVoice", "init " + context.getPackageName() + " " + activity.getClass().getName());
	}
}
