/*
 * Creates one GeTuiManager on first use and forwards push setup and client id lookup to the GeTui
 * PushManager singleton; the instance itself holds no state.
 */
package com.obmelor.fswy;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * The app's one holder of the GeTui push client.
 */
public class GeTuiManager {
	private static GeTuiManager instance;

	public static GeTuiManager GetInstance() {
		// Created on the first call and then reused.
		if (instance == null) {
			instance = new GeTuiManager();
		}
		return instance;
	}

	public void initialize(Context context) {
		PushManager.getInstance().initialize(context);
	}

	/** The push client id; null before initialize. */
	public String getClientid(Context context) {
		return PushManager.getInstance().getClientid(context);
	}
}
