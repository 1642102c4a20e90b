/*
 * Stand-in for the GeTui push client: not the push service, and it reaches no server. initialize
 * registers this install once, under a new client id; before that getClientid answers null. It
 * records each call in the Android log under the tag "PushManager".
 */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushManager {
	private static final PushManager instance = new PushManager();
	private String clientid;

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		if (clientid == null) {
			clientid = UUID.randomUUID().toString();
		}
		Log.i("PushManager", "initialize " + context.getPackageName() + " clientid " + clientid);
	}

	public String getClientid(Context context) {
		return clientid;
	}
}
