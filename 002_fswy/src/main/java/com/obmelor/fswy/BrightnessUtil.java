/*
 * Bridges two brightness scales: the system setting is read as an int from 0 to 255, while the
 * window override is a float from 0 to 1, set by dividing by 255, so 120 gives about 0.47.
 */
package com.obmelor.fswy;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness, 0-255: the system's, and this window's own.
 */
public class BrightnessUtil {
	/** The system screen brightness; 255 when it is not set. */
	public static int getScreenBrightness(Activity activity) {
		// The default 255 is used only when the setting is missing.
		return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
	}

	/** Sets this window's brightness, leaving the system's as it is. */
	public static void setBrightness(Activity activity, int brightness) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// The 255f divisor keeps the division in float; an int divisor would round every value
		// below 255 down to 0.
		lp.screenBrightness = brightness / 255f;
		activity.getWindow().setAttributes(lp);
	}
}
