/*
 * Stand-in for the Unity engine's player view: not the engine. It records in the Android log, under
 * the tag "Unity", each call that the activities make and each message sent to a Unity GameObject.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	private static final String TAG = "Unity";
	/** The activity that created the player. */
	public static Activity currentActivity;
	private final Bundle settings = new Bundle();

	public UnityPlayer(Context context) {
		super(context);
		if (context instanceof Activity) {
			currentActivity = (Activity) context;
		}
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Only logs the message. The engine would instead run the named method on the named
		// GameObject, with the message as its argument. Nothing here reaches any script.
		Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + " " + message);
	}

	/** The player's settings; this stand-in has none, so each lookup gives its default. */
	public Bundle getSettings() {
		return settings;
	}

	public void start() {
		Log.i(TAG, "start");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void stop() {
		Log.i(TAG, "stop");
	}

	public void quit() {
		// Only logs. The engine's quit would shut the player down, but here the view and the
		// currentActivity field stay as they were.
		Log.i(TAG, "quit");
	}

	public void lowMemory() {
		Log.i(TAG, "lowMemory");
	}

	public void configurationChanged(Configuration newConfig) {
		Log.i(TAG, "configurationChanged " + newConfig);
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "windowFocusChanged " + hasFocus);
	}

	/** Takes every key and motion event that it is given. */
	public boolean injectEvent(InputEvent event) {
		Log.i(TAG, "injectEvent " + event);
		return true;
	}
}
