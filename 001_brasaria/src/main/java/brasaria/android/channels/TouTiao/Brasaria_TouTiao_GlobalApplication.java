/*
 * Sets up TeaAgent once when the application process is created. It reads the app ID, channel, app
 * name and debug flag from the application's manifest meta-data and passes them to
 * TeaConfigBuilder. onCreate calls init only after super.onCreate.
 */
package brasaria.android.channels.TouTiao;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;

@SuppressLint("NewApi")
public class Brasaria_TouTiao_GlobalApplication extends Application{
	private final String LogTag = " TouTiao >> ";

	@Override
	public void onCreate() {
		super.onCreate();
		init(this);
	}

	public void init(Context context) {
		ApplicationInfo Info = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			Info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);		
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.i("info", LogTag + "  init start");
		// Bundle.getInt returns 0 when the key is absent, and getString returns null, so missing
		// meta-data reaches the config as 0 or null.
		int TouTiao_APPID = Info.metaData.getInt("our_toutiao_appid") ;
		String TouTiao_Channel = Info.metaData.getString("our_toutiao_channel");
		String TouTiao_APPName = Info.metaData.getString("our_toutiao_appname");
		// Debug logging stays off unless the meta-data sets it to true.
		Boolean TouTiao_ChannelDebug = Info.metaData.getBoolean("our_toutiao_debug", false);
		Log.i("info", LogTag + "  init TouTiao_APPID = " + TouTiao_APPID + " TouTiao_Channel = " + TouTiao_Channel + " TouTiao_APPName = " + TouTiao_APPName + " TouTiao_ChannelDebug = " + TouTiao_ChannelDebug);
		TeaAgent.init(TeaConfigBuilder.create(context)
				.setAppName(TouTiao_APPName)
				.setChannel(TouTiao_Channel)
				.setAid(TouTiao_APPID)
				.createTeaConfig());
		// The debug flag is applied only after TeaAgent.init has received the config.
		TeaAgent.setDebug(TouTiao_ChannelDebug);		
	}
}
