/*
 * Forwards the app's analytics events to the Tracking SDK. Every lifecycle callback only logs.
 * SendAnalyticsInfoLog chooses a Tracking call from ourpalmkey: purchase, PaymentStart,
 * registration, login, exit, or otherwise a custom event named by the "eventName" entry. logKey is
 * only logged, and any exception is logged and swallowed, so a bad event never reaches the caller.
 */
package brasaria.android.channels.Analytics.Track;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.reyun.tracking.sdk.Tracking;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import brasaria.android.channels.Analytics.Base.Brasaria_Analytics_Base;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Analytics_Track extends Brasaria_Analytics_Base {
	private final String LogTag = "Brasaria_Analytics_Track >>";
	private Context mContext;

	@Override
	public void Init(Context context) {
		Logs.i("info", LogTag + " Init ");
		mContext = context;
	}
	@Override
	public void Destroyed() {
		Logs.i("info", LogTag + " Destroyed ");
	}

	@Override
	public void onStart() {
		Logs.i("info", LogTag + " onStart ");
	}

	@Override
	public void onResume() {
		Logs.i("info", LogTag + " onResume ");
	}

	@Override
	public void onPause() {
		Logs.i("info", LogTag + " onPause ");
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
		// Missing keys throw NullPointerException from toString, and an unparsable amount throws
		// NumberFormatException. Both land in the catch below, which logs them and drops the
		// event.
		try {
            if("purchase".equals(ourpalmkey) ) {//注單
                // The amount is parsed from its string form, so an Integer, Long or String value
                // all work. Float division keeps the fraction: "650" is sent as 6.5.
                float fAmount = Float.parseFloat(logValue.get("amount").toString());
                Tracking.setPayment(logValue.get("orderId").toString(), logValue.get("payType").toString(), logValue.get("currency").toString(), fAmount/100f);
            } else if("PaymentStart".equals(ourpalmkey) ) {  ///注單申請
                // Same four fields and the same /100 scaling as purchase, but this call reports
                // the payment as started rather than completed.
                float fAmount = Float.parseFloat(logValue.get("amount").toString());
                Tracking.setPaymentStart(logValue.get("orderId").toString(), logValue.get("payType").toString(), logValue.get("currency").toString(),fAmount/100f);
            } else if( "registration".equals(ourpalmkey)) { //註冊
                // "userId" is required here. Without it the account ID is never sent.
                Tracking.setRegisterWithAccountID(logValue.get("userId").toString());
            } else if( "login".equals(ourpalmkey) ) {  //登入
                Tracking.setLoginSuccessBusiness(logValue.get("userId").toString());
            } else if( "exit".equals(ourpalmkey) ) {   //退出
				Logs.i("info", LogTag + " 点击了退出事件 ");
                // Only the "exit" key shuts down the Tracking SDK. Destroyed and the other
                // lifecycle callbacks in this class do not call it.
                Tracking.exitSdk();
            } else {
                // This message is logged for every unmatched key, before checking whether
                // "eventName" exists.
                Logs.i("info", LogTag + " 点击了自定义效果点时间 ");
                if(logValue.containsKey("eventName")) {
                	// The parameters go into a new map without "eventName", so the caller's
                	// logValue is left unmodified.
                	HashMap<String, Object> mapValue = new HashMap<String, Object>();
					Iterator<Map.Entry<String, Object>> iter = logValue.entrySet().iterator();
			        while (iter.hasNext()) {
			            Map.Entry<String, Object> entry = iter.next();
			            String key = entry.getKey().toString();
			            Object val = entry.getValue();
			            if(!"eventName".equals(key))
			            	mapValue.put(key, val);
			        }
                	// For example, {eventName: "open_shop", tab: 2} sends event "open_shop" with
                	// {tab=2}.
                	Tracking.setEvent(logValue.get("eventName").toString(),mapValue);              
				} else {
					Logs.i("info",
							LogTag + " 自定义事件id不存在 ");
				}
            }
		} catch (Exception e) {
			Logs.i("info", LogTag + e.toString());
		}
	}
}
