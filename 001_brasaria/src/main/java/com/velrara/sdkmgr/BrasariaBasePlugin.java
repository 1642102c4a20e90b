/*
 * Exposes the SDK's base services to Unity as thin static calls on the Brasaria_Entry singleton.
 * Each call looks the entry up again, from the activity it was given or, for the calls without
 * one, from Brasaria_Entry_Model.mActivity. Most requests return nothing; their results arrive
 * later through the one callback Init installs. Only the service id, service code and channel
 * getters answer at once.
 */
package com.velrara.sdkmgr;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONObject;

import brasaria.android.callback.Brasaria_BaseCallBack;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;

/**
 * Bridges the SDK's base services (sign-in, pay, role reports, service pages) to Unity. Every result
 * comes back only through the callback that Init registers, and reaches Unity as JSON
 * {"id":..,"code":..,"data":..}: code "0" is success.
 */
public class BrasariaBasePlugin {
	/**
	 * Used only for the debug line logged for each callback id.
	 */
	private static String TAG = "QJS";	// debug标识

	/**
	 * Call this before any request below, or their results have no handler. The registration is
	 * posted to the UI thread.
	 */
	public static void Init(final Activity act){
		// Init returns before the callback is set; the tests idle the main looper after setup so
		// that this has run before they make requests.
		act.runOnUiThread(new Runnable() {
			public void run() {
				Brasaria_Entry.getInstance(act).Brasaria_SetBaseCallBack(new Brasaria_BaseCallBack() {
					@Override
					public void Brasaria_Base(String id,String... arg) {
						Log.d(TAG, "  Brasaria_Base  id = "+id);
						// Login, Logout, EnableInterface and IsShareShow have their own Unity method;
						// every other result goes to the common one, whose JSON names the id.
						String func = TmskConfig._otherBackFunc;
						if (id.equals("Login")) {
							func = TmskConfig._unityLoginFunc;
						} else if (id.equals("Logout")) {
							func = TmskConfig._unityLoginOutFunc;
						} else if (id.equals("EnableInterface")) {
							func = TmskConfig._unityEnableInterfaceFunc;
						} else if (id.equals("IsShareShow")) {
							func = TmskConfig._unityIsShareShow;
						}
						HashMap<String, String> result = new HashMap<String, String>();
						result.put("id", id);
						// Reads arg[0] and arg[1] with no length check, so every result must carry
						// at least a code and a data argument.
						result.put("code", arg[0]);
						result.put("data", arg[1]);
						// The tests see this object as SdkPluginLayer and the message as, for
						// example, {"id":"Login","code":"0","data":"u1"}.
						UnityPlayer.UnitySendMessage(TmskConfig._BackUnityObject, func, new JSONObject(result).toString());
					}
				});
			}
		});
	}

	public static void Login(Activity act){
		Brasaria_Entry.getInstance(act).Brasaria_Login();
	}

	public static void Logout(Activity act){
		Brasaria_Entry.getInstance(act).Brasaria_Logout();
	}

	/**
	 * Signs the current user out, then in again.
	 */
	public static void ReLogin(Activity act){
		// Login is issued without waiting for Logout's result; in the tests, ReLogin right after a
		// logout yields Logout code "1" and then a new Login code "0".
		Brasaria_Entry.getInstance(act).Brasaria_Logout();
		Brasaria_Entry.getInstance(act).Brasaria_Login();
	}

	/**
	 * @param jsonMsg the order: orderId, productId, productName, price (in cents), currency
	 */
	public static void pay(Activity act,String jsonMsg){
		// The tests pay price 1999, which the Tracking channel shows as 19.99.
		Brasaria_Entry.getInstance(act).Brasaria_Pay(jsonMsg);
	}

	public static void OnAppQuit(Activity act){
		Brasaria_Entry.getInstance(act).Brasaria_OnAppQuit();
	}

	public static void ShowUserCenter(Activity act,String jsonMsg){
		Brasaria_Entry.getInstance(act).Brasaria_ShowUserCenter(jsonMsg);
	}

	/**
	 * @param jsonMsg the role: roleId, roleName, roleLevel, serverId, serverCode, serverName
	 * @param type 2 entering the game, 1 a new role
	 */
	public static void SetGameInfo(Activity act,String jsonMsg,int type){
		// The tests show CreateRole reaching the SDK as type 1 and EnterGame as type 2.
		Brasaria_Entry.getInstance(act).Brasaria_SetGameInfo(jsonMsg, type);
	}

	/**
	 * @param jsonMsg the role, with its new roleLevel
	 */
	public static void UserUpLevelCallBack(Activity act,String jsonMsg){
		Brasaria_Entry.getInstance(act).Brasaria_UserUpLevel(jsonMsg);
	}

	public static void GetEnableInterface(){
		// Uses Brasaria_Entry_Model.mActivity rather than a passed activity, so that field must
		// already be set; the result arrives through the callback under EnableInterface and
		// IsShareShow.
		Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).Brasaria_GetEnableInterface();
	}

	public static void EnterServiceQuestion(){
		Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).Brasaria_EnterServiceQuestion();
	}

	public static void GetNewReplyInfo(){
		Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).Brasaria_GetNewReplyInfo();
	}

	public static void GiftExchange(Activity act,String giftcode,String url,String ext){
		Brasaria_Entry.getInstance(act).Brasaria_GiftExchange(giftcode, url, ext);
	}

	public static void OpenActivityNoticeWebView(Activity act){
		Brasaria_Entry.getInstance(act).Brasaria_OpenNoticeWebView();
	}

	public static String GetServiceId(Activity act){
		// Read synchronously; after EnterGame reported serverId "s7", the tests get "s7" back
		// here.
		return Brasaria_Entry.getInstance(act).Brasaria_GetServiceId();
	}

	public static String GetServiceCode(Activity act){
		return Brasaria_Entry.getInstance(act).Brasaria_GetServiceCode();
	}

	public static String GetChannelId(Activity act){
		// The activity is ignored: the channel comes from TmskConfig, "brasaria_tw" in the tests.
		return TmskConfig.GetChannelName();
	}

	public static void GetPushToken(Activity act){
		// The token comes back through the callback as id PushToken on the common Unity method.
		Brasaria_Entry.getInstance(act).Brasaria_GetPushToken();
	}
}
