/*
 * Stand-in for the Brasaria platform SDK's entry point (sign-in, pay, share and friends service, and
 * host of the analytics channel plug-ins): not the SDK, and it reaches no server. It records each
 * request in the Android log under the tag "Brasaria" and answers only through the callbacks
 * registered with it, on the main thread, with the request's own id.
 * Only a test's own calls give it an account to sign in (setAccount), a paid answer (setPaid),
 * friends (setFriends) and enabled interfaces (setEnabledInterfaces): without them sign-in fails, pay
 * answers unpaid, the friend lists are "" and no interface is enabled. Share, photo share and
 * invitation succeed ("0") for a complete request and fail ("1") for one with an empty part.
 * As the host it creates the analytics channels that the app's manifest meta-data
 * "brasaria_analytics" names (class names, comma-separated), calls their Init, forwards the
 * Brasaria_on* lifecycle calls to them and hands every analytics event to each of them: the app's own,
 * and its standard ones (registration, login, UserUniqueID, PaymentStart, purchase, levelN, exit).
 */
package brasaria.android.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.callback.Brasaria_BaseCallBack;
import brasaria.android.callback.Brasaria_SpreadsCallBack;
import brasaria.android.channels.Analytics.Base.Brasaria_Analytics_Base;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Entry {
	private static final String TAG = "Brasaria";
	private static final String PAY_TYPE = "Brasaria";
	private static final int FRIEND_PAGE_SIZE = 10;
	private static Brasaria_Entry instance;
	private static String account;
	private static boolean paid;
	private static List<String> playingFriends = new ArrayList<String>();
	private static List<String> invitableFriends = new ArrayList<String>();
	private static List<String> enabledInterfaces = new ArrayList<String>();

	private final List<Brasaria_Analytics_Base> channels = new ArrayList<Brasaria_Analytics_Base>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Set<String> registered = new HashSet<String>();
	private Brasaria_BaseCallBack baseCallBack;
	private Brasaria_SpreadsCallBack spreadsCallBack;
	private String userId;
	private JSONObject gameInfo = new JSONObject();
	private String pushToken;
	private List<String> friendList = playingFriends;
	private int friendPage;

	public static Brasaria_Entry getInstance(Activity activity) {
		Brasaria_Entry_Model.mActivity = activity;
		if (instance == null) {
			instance = new Brasaria_Entry();
			instance.createChannels(activity);
		}
		return instance;
	}

	/** A test's own call: the account that sign-in accepts, or null for none. */
	public static void setAccount(String userId) {
		account = userId;
	}

	/** A test's own call: whether pay answers paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** A test's own call: the friends who play the game, and those who can be invited. */
	public static void setFriends(List<String> playing, List<String> invitable) {
		playingFriends = playing;
		invitableFriends = invitable;
	}

	/** A test's own call: the SDK interfaces that are enabled ("share" shows sharing). */
	public static void setEnabledInterfaces(String... names) {
		enabledInterfaces = Arrays.asList(names);
	}

	private void createChannels(Activity activity) {
		try {
			String names = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("brasaria_analytics");
			for (String name : names.split(",")) {
				Brasaria_Analytics_Base channel = (Brasaria_Analytics_Base) Class.forName(name.trim())
						.getDeclaredConstructor().newInstance();
				channel.Init(activity);
				channels.add(channel);
				Log.i(TAG, "analytics channel " + name.trim());
			}
		} catch (Exception e) {
			Log.e(TAG, "analytics channels", e);
		}
	}

	public void SetLogs(boolean show) {
		Logs.enabled = show;
	}

	public void Brasaria_SetBaseCallBack(Brasaria_BaseCallBack callBack) {
		baseCallBack = callBack;
	}

	public void Brasaria_SetSpreadsCallBack(Brasaria_SpreadsCallBack callBack) {
		spreadsCallBack = callBack;
	}

	private void answer(final String id, final String... arg) {
		Log.i(TAG, "answer " + id + " " + Arrays.toString(arg));
		mainHandler.post(() -> {
			if (baseCallBack != null) {
				baseCallBack.Brasaria_Base(id, arg);
			}
		});
	}

	private void answerSpreads(final String id, final String result) {
		Log.i(TAG, "answer " + id + " " + result);
		mainHandler.post(() -> {
			if (spreadsCallBack != null) {
				spreadsCallBack.Brasaria_Spreads(id, result);
			}
		});
	}

	private void forward(String call, Consumer<Brasaria_Analytics_Base> action) {
		Log.i(TAG, call);
		for (Brasaria_Analytics_Base channel : channels) {
			action.accept(channel);
		}
	}

	/** Hands the event to every analytics channel. */
	public void Brasaria_AnalyticsInfoLog(String logKey, String ourpalmkey, HashMap<String, Object> logValue) {
		forward("analytics " + logKey + " " + ourpalmkey + " " + logValue,
				channel -> channel.SendAnalyticsInfoLog(Brasaria_Entry_Model.mActivity, logKey, ourpalmkey, logValue));
	}

	private void event(String key, Object... keysAndValues) {
		HashMap<String, Object> logValue = new HashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			logValue.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		Brasaria_AnalyticsInfoLog(key, key, logValue);
	}

	public void Brasaria_Login() {
		Log.i(TAG, "login");
		if (account == null) {
			answer("Login", "1", "");
			return;
		}
		userId = account;
		if (registered.add(userId)) {
			event("registration", "method", PAY_TYPE, "userId", userId);
		}
		event("login", "method", PAY_TYPE, "userId", userId);
		event("UserUniqueID", "userId", userId);
		answer("Login", "0", userId);
	}

	public void Brasaria_Logout() {
		Log.i(TAG, "logout " + userId);
		answer("Logout", userId == null ? "1" : "0", "");
		userId = null;
	}

	/** The order as JSON: orderId, productId, productName, price (in cents), currency. */
	public void Brasaria_Pay(String order) {
		Log.i(TAG, "pay " + order);
		try {
			JSONObject json = new JSONObject(order);
			String orderId = json.getString("orderId");
			int price = json.getInt("price");
			String currency = json.getString("currency");
			event("PaymentStart", "orderId", orderId, "payType", PAY_TYPE, "currency", currency, "amount", price);
			if (paid) {
				event("purchase", "orderId", orderId, "payType", PAY_TYPE, "currency", currency, "amount", price,
						"price", price, "content_type", "item", "content_name", json.getString("productName"),
						"content_id", json.getString("productId"), "content_num", 1);
			}
			answer("Pay", paid ? "0" : "1", orderId);
		} catch (JSONException e) {
			answer("Pay", "1", "");
		}
	}

	/** The role as JSON; type 1 is a new role, 2 entering the game. */
	public void Brasaria_SetGameInfo(String role, int type) {
		Log.i(TAG, "game info " + type + " " + role);
		try {
			gameInfo = new JSONObject(role);
		} catch (JSONException e) {
			Log.e(TAG, "game info", e);
		}
	}

	/** The role as JSON, with its new roleLevel. */
	public void Brasaria_UserUpLevel(String role) {
		Log.i(TAG, "level up " + role);
		try {
			int level = new JSONObject(role).getInt("roleLevel");
			event("level" + level, "roleLevel", level);
		} catch (JSONException e) {
			Log.e(TAG, "level up", e);
		}
	}

	/** The serverId of the role last given to Brasaria_SetGameInfo. */
	public String Brasaria_GetServiceId() {
		return gameInfo.optString("serverId");
	}

	/** The serverCode of the role last given to Brasaria_SetGameInfo. */
	public String Brasaria_GetServiceCode() {
		return gameInfo.optString("serverCode");
	}

	public void Brasaria_GetEnableInterface() {
		Log.i(TAG, "enable interface");
		answer("EnableInterface", "0", new JSONArray(enabledInterfaces).toString());
		answer("IsShareShow", "0", enabledInterfaces.contains("share") ? "1" : "0");
	}

	public void Brasaria_GetPushToken() {
		if (pushToken == null) {
			pushToken = UUID.randomUUID().toString();
		}
		answer("PushToken", "0", pushToken);
	}

	public void Brasaria_OnAppQuit() {
		Log.i(TAG, "app quit");
		event("exit");
		answer("AppQuit", "0", "");
	}

	public void Brasaria_ShowUserCenter(String role) {
		Log.i(TAG, "user center " + role);
	}

	public void Brasaria_EnterServiceQuestion() {
		Log.i(TAG, "service question");
	}

	public void Brasaria_GetNewReplyInfo() {
		Log.i(TAG, "new reply info");
	}

	public void Brasaria_GiftExchange(String giftCode, String url, String ext) {
		Log.i(TAG, "gift exchange " + giftCode + " " + url + " " + ext);
	}

	public void Brasaria_OpenNoticeWebView() {
		Log.i(TAG, "notice web view");
	}

	/** Share, photo share, invitation, and the friend lists, paged by _next and _previous. */
	public void Brasaria_Channel_Spreads(String id, String... args) {
		Log.i(TAG, "spreads " + id + " " + Arrays.toString(args));
		if (id.startsWith("FB_GetFriendList")) {
			answerSpreads(id, friendPage(id));
			return;
		}
		boolean complete = args.length > 0;
		for (String arg : args) {
			complete &= !TextUtils.isEmpty(arg);
		}
		answerSpreads(id, complete ? "0" : "1");
	}

	private String friendPage(String id) {
		if (id.endsWith("_next")) {
			friendPage++;
		} else if (id.endsWith("_previous")) {
			friendPage--;
		} else {
			friendList = id.endsWith("_invitable") ? invitableFriends : playingFriends;
			friendPage = 0;
		}
		int start = friendPage * FRIEND_PAGE_SIZE;
		if (start < 0 || start >= friendList.size()) {
			return "";
		}
		return new JSONArray(friendList.subList(start, Math.min(start + FRIEND_PAGE_SIZE, friendList.size()))).toString();
	}

	public void Brasaria_onStart() {
		forward("onStart", Brasaria_Analytics_Base::onStart);
	}

	public void Brasaria_onResume() {
		forward("onResume", Brasaria_Analytics_Base::onResume);
	}

	public void Brasaria_onPause() {
		forward("onPause", Brasaria_Analytics_Base::onPause);
	}

	public void Brasaria_onStop() {
		forward("onStop", Brasaria_Analytics_Base::onStop);
	}

	public void Brasaria_onRestart() {
		forward("onRestart", Brasaria_Analytics_Base::onRestart);
	}

	public void Brasaria_onDestroy() {
		forward("onDestroy", Brasaria_Analytics_Base::Destroyed);
	}

	public void Brasaria_onNewIntent(Intent intent) {
		forward("onNewIntent " + intent, channel -> channel.onNewIntent(intent));
	}

	public void Brasaria_onConfigurationChanged(Configuration newConfig) {
		forward("onConfigurationChanged", channel -> channel.onConfigurationChanged(newConfig));
	}

	public void Brasaria_onActivityResult(int requestCode, int resultCode, Intent data) {
		forward("onActivityResult " + requestCode + " " + resultCode,
				channel -> channel.onActivityResultBrasariaPay(requestCode, resultCode, data));
	}
}
