/*
 * Stand-in for the Brasaria platform SDK's analytics channel plug-in type: not the SDK. Brasaria_Entry
 * creates the channels that the app's manifest names and calls these.
 */
package brasaria.android.channels.Analytics.Base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

public abstract class Brasaria_Analytics_Base {
	public abstract void Init(Context context);

	public abstract void Destroyed();

	public abstract void onStart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onRestart();

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onCreate(Bundle savedInstanceState);

	public abstract void onNewIntent(Intent intent);

	public abstract void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data);

	public abstract void SendAnalyticsInfoLog(Context context, String logKey, String ourpalmkey, HashMap<String, Object> logValue);
}
