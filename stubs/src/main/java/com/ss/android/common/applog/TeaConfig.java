/*
 * Stand-in for the TouTiao analytics SDK's configuration, as TeaConfigBuilder makes it: not the SDK.
 */
package com.ss.android.common.applog;

import android.content.Context;

public class TeaConfig {
	Context context;
	String appName;
	String channel;
	int aid;

	@Override
	public String toString() {
		return "aid=" + aid + " channel=" + channel + " appName=" + appName + " package=" + context.getPackageName();
	}
}
