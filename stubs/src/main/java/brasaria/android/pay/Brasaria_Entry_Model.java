/*
 * Stand-in for the Brasaria platform SDK's shared state: not the SDK.
 */
package brasaria.android.pay;

import android.app.Activity;

public class Brasaria_Entry_Model {
	/** The activity last given to Brasaria_Entry.getInstance. */
	public static Activity mActivity;
}
