/*
 * Stand-in for the Brasaria platform SDK's log helper: not the SDK. Brasaria_Entry.SetLogs(false)
 * silences it.
 */
package brasaria.tools.android.logs;

import android.util.Log;

public class Logs {
	public static boolean enabled = true;

	public static void i(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}
}
