/*
 * Forwards the app's analytics events to the TeaAgent, EventUtils and AppLogNewUtils SDK calls.
 * Most lifecycle callbacks only log. onResume and onPause pass TeaAgent the activity shared
 * through Brasaria_Entry_Model, and Destroyed clears the user ID. SendAnalyticsInfoLog chooses an
 * SDK call from ourpalmkey: purchase, registration, login, "level" plus a number, UserUniqueID, or
 * otherwise a custom event named by the "eventName" entry. logKey is only logged, and any
 * exception while sending is logged and swallowed.
 */
package brasaria.android.channels.Analytics.TouTiao;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.lib.EventUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import brasaria.android.channels.Analytics.Base.Brasaria_Analytics_Base;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Analytics_TouTiao extends Brasaria_Analytics_Base {
	private final String LogTag = "Brasaria_Analytics_TouTiao >>";
	private Context mContext;

	@Override
	public void Init(Context context) {
		Logs.i("info", LogTag + " Init ");
		mContext = context;
	}
	@Override
	public void Destroyed() {
		Logs.i("info", LogTag + " Destroyed ");
		// Clearing the unique ID here means events sent after teardown are not attributed to the
		// last user set through the UserUniqueID key.
		TeaAgent.setUserUniqueID(null);
	}

	@Override
	public void onStart() {
		Logs.i("info", LogTag + " onStart ");
	}

	@Override
	public void onResume() {
		Logs.i("info", LogTag + " onResume ");
		// Uses the activity held in Brasaria_Entry_Model, not mContext. Keep onResume and onPause
		// paired on the same activity.
		TeaAgent.onResume(Brasaria_Entry_Model.mActivity);
	}

	@Override
	public void onPause() {
		Logs.i("info", LogTag + " onPause ");
		TeaAgent.onPause(Brasaria_Entry_Model.mActivity);
	}

	@Override
	public void onStop() {
		Logs.i("info", LogTag + " onStop ");
	}

	@Override
	public void onRestart() {
		Logs.i("info", LogTag + " onRestart ");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Logs.i("info", LogTag + " onConfigurationChanged ");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logs.i("info", LogTag + " onCreate ");
	}

	@Override
	public void onNewIntent(Intent intent) {
		Logs.i("info", LogTag + " onNewIntent ");
	}

	@Override
	public void onActivityResultBrasariaPay(int requestCode, int resultCode,Intent data) {
		Logs.i("info", LogTag + " onActivityResultBrasariaPay requestCode =" + requestCode + ",resultCode = " + resultCode + ",data = " + data);
	}
	
	@Override
	public void SendAnalyticsInfoLog(Context context,String logKey,String ourpalmkey,HashMap<String, Object> logValue) {
		Logs.i("info", LogTag + " SendAnalyticsInfoLog logKey =" + logKey + ",ourpalmkey = " + ourpalmkey + ",logValue = " + logValue);
		// All branches share this try, so a missing key (NullPointerException from toString), a
		// value of the wrong type (ClassCastException from the int casts) or a null ourpalmkey is
		// logged at the catch below and the event is dropped, not rethrown.
		try {
			if("purchase".equals(ourpalmkey)) {
				// "price" must be stored as an Integer for this cast. It is divided by 100 with
				// integer division below, so 650 is sent as 6 and 99 as 0.
				int price = (int) logValue.get("price");
				EventUtils.setPurchase(emptyIfNull(logValue.get("content_type").toString()),
						emptyIfNull(logValue.get("content_name").toString()),
						emptyIfNull(logValue.get("content_id").toString()),
						(int) logValue.get("content_num"),
						emptyIfNull(logValue.get("payType").toString()),
						emptyIfNull(logValue.get("currency").toString()),
						true,
						price/100);
			} else if("registration".equals(ourpalmkey)) {
				EventUtils.setRegister(emptyIfNull(logValue.get("method").toString()), true);
			} else if("login".equals(ourpalmkey)) {
				EventUtils.setLogin(emptyIfNull(logValue.get("method").toString()), true);
			} else if (ourpalmkey.startsWith("level")) {
				String ourlevel = ourpalmkey.substring("level".length());
				if (ourlevel != null) {
					try {
						int level = Integer.parseInt(ourlevel);
						EventUtils.setUpdateLevel(level);
					} catch (Exception e) {

					}
				}
			} else if("UserUniqueID".equals(ourpalmkey)) {
				// An absent "userId" and one mapped to null both clear the unique ID rather than
				// setting it.
				if(logValue.get("userId") == null) {
					TeaAgent.setUserUniqueID(null);
				} else {
					TeaAgent.setUserUniqueID(emptyIfNull(logValue.get("userId").toString()));
				}
			} else {
				// Every entry except "eventName" becomes a JSON parameter. For example,
				// {eventName: "shop_open", tab: 2} sends event "shop_open" with {"tab":2}.
				if(logValue.containsKey("eventName")) {
					JSONObject uploadParam = new JSONObject();
					Iterator<Map.Entry<String, Object>> iter = logValue.entrySet().iterator();
			        while (iter.hasNext()) {
			            Map.Entry<String, Object> entry = iter.next();
			            String key = entry.getKey().toString();
			            Object val = entry.getValue();
			            if(!"eventName".equals(key))
			            	uploadParam.put(key, val);
			        }
			        AppLogNewUtils.onEventV3(emptyIfNull(logValue.get("eventName").toString()),uploadParam);
				} else {
					// Without "eventName" there is no event to name, so only this message is
					// logged and nothing is sent.
					Logs.i("info",
							LogTag + " 自定义事件id不存在 ");
				}
			}
		} catch (Exception e) {
			Logs.i("info", LogTag + e.toString());
		}
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so either yields "". Any other string is
	 * returned unchanged.
	 */
	public String emptyIfNull(String value) {
		if (TextUtils.isEmpty(value)) {
			return "";
		} else {
			return value;
		}
	}
}
