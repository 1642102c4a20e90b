/*
 * A smoke test that builds UnityPlayerActivity through setup and then runs the work that start
 * posted to the main looper; it passes when nothing throws.
 */
package com.velrara.sdkmgr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android does: the manifest's Application, then the launcher activity. See README. */
@RunWith(RobolectricTestRunner.class)
public class StartBrasaria {
	@Test
	public void start() {
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		// Runs tasks posted with runOnUiThread during start, which setup alone leaves queued.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
