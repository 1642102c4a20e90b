/*
 * A full-screen, untitled dialog whose whole content is one coloured view; it stays up until code
 * dismisses it.
 */
package com.obmelor.fswy.input;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The welcome screen over the whole window until it is hidden. Its art is a plain placeholder: one
 * solid colour.
 */
public class WellcomeDialog extends Dialog {
	public WellcomeDialog(Activity activity) {
		super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		View screen = new View(activity);
		screen.setBackgroundColor(0xFF1E4D8C);
		setContentView(screen);
		// The back key and outside touches cannot close it, so only an explicit hide or dismiss
		// does.
		setCancelable(false);
	}
}
