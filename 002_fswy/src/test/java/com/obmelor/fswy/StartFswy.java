/*
 * Drives GameMainActivity through create, start and resume with Robolectric's setup(), then
 * empties the main thread's queue before the test returns.
 */
package com.obmelor.fswy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android does: the launcher activity. See README. */
@RunWith(RobolectricTestRunner.class)
public class StartFswy {
	@Test
	public void start() {
		Robolectric.buildActivity(GameMainActivity.class).setup();
		// In Robolectric's paused looper mode, posted tasks wait until idle() runs them, so
		// without this line the work posted during setup would never run.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
