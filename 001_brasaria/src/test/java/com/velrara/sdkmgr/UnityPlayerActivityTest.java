/*
 * Runs UnityPlayerActivity on Robolectric against the SDK entry and checks, by log tag, what
 * reaches Unity, the SDK and each analytics channel. Before each test the static Brasaria_Entry
 * state (account, paid flag, friend lists, enabled interfaces) is reset, because it outlives the
 * activity. Then the activity is set up and the main looper idled. Unity messages are logged as
 * "UnitySendMessage object.method payload"; messages and lastResult parse that form, and most
 * tests idle again after a call because results arrive posted.
 */
package com.velrara.sdkmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import brasaria.android.callback.Brasaria_SpreadsCallBack;
import brasaria.android.pay.Brasaria_Entry;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
	/**
	 * The price is in cents: channels show 1999 as 19.99, or as 19 whole units in TouTiao's
	 * purchase.
	 */
	private static final String ORDER = "{\"orderId\":\"o1\",\"productId\":\"p1\",\"productName\":\"gems\",\"price\":1999,\"currency\":\"TWD\"}";
	// Bugly installs a JVM-wide handler for uncaught exceptions: each test puts the earlier one back.
	private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
	private ActivityController<UnityPlayerActivity> controller;
	private UnityPlayerActivity activity;

	@Before
	public void start() {
		// These setters are static, so without the reset a value set by one test would leak into
		// the next.
		Brasaria_Entry.setAccount(null);
		Brasaria_Entry.setPaid(false);
		Brasaria_Entry.setFriends(Collections.<String>emptyList(), Collections.<String>emptyList());
		Brasaria_Entry.setEnabledInterfaces();
		// setup runs create, start and resume before the test body.
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		activity = controller.get();
		// Lets posted startup work, such as the callback registration, finish before any test
		// calls.
		idle();
	}

	@After
	public void restoreHandler() {
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Joins each message logged under tag, one per line, so tests can search with contains or
	 * endsWith; package-visible because AnalyticsChannelsTest uses it too.
	 */
	static String log(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	/** The messages sent to the Unity method on SdkPluginLayer, in order. */
	private static List<String> messages(String method) {
		// The trailing space splits method from payload, so "LoginCallback" does not also match a
		// longer method name.
		String prefix = "UnitySendMessage SdkPluginLayer." + method + " ";
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith(prefix)) {
				found.add(item.msg.substring(prefix.length()));
			}
		}
		return found;
	}

	/** The last result on the Unity method: "id code data". */
	private static String lastResult(String method) throws Exception {
		List<String> found = messages(method);
		// With no message at all, get(-1) throws and the test fails there.
		JSONObject result = new JSONObject(found.get(found.size() - 1));
		// {"id":"Login","code":"0","data":"u1"} becomes "Login 0 u1"; empty data leaves a trailing
		// space, as in "Login 1 ".
		return result.getString("id") + " " + result.getString("code") + " " + result.getString("data");
	}

	@Test
	public void startInitsTouTiaoAndSendsOpenAppToBothChannels() {
		assertTrue(log("TeaAgent").contains("init aid=164523 channel=brasaria_tw appName=brasaria"));
		assertTrue(log("TeaAgent").contains("setDebug false"));
		assertTrue(log("AppLogNewUtils").contains("onEventV3 OpenApp"));
		String tracking = log("Tracking");
		assertTrue(tracking.contains("setEvent OpenApp"));
		// The identity fields come from AnalysisEvent.OpenAppLog, so this also proves OpenApp was
		// sent after it.
		assertTrue(tracking.contains("platform=brasaria") && tracking.contains("gameId=1001") && tracking.contains("version=1.0.0"));
	}

	@Test
	public void loginLoginOutAndReLogin() throws Exception {
		activity.Login();
		idle();
		// With no account set, Login answers code 1 and empty data.
		assertEquals("Login 1 ", lastResult("LoginCallback"));

		Brasaria_Entry.setAccount("u1");
		activity.Login();
		idle();
		assertEquals("Login 0 u1", lastResult("LoginCallback"));
		activity.LoginOut();
		idle();
		assertEquals("Logout 0 ", lastResult("LoginOutCallback"));
		activity.ReLogin();
		idle();
		// ReLogin's logout finds no session after LoginOut, so its code is 1, yet its login still
		// succeeds; that gives three login results in all.
		assertEquals("Logout 1 ", lastResult("LoginOutCallback"));
		assertEquals(3, messages("LoginCallback").size());
		assertEquals("Login 0 u1", lastResult("LoginCallback"));
	}

	@Test
	public void payAnswersUnpaid() throws Exception {
		activity.Pay(ORDER);
		idle();
		// start set paid to false, so pay answers code 1 with the order id as data. The payment
		// start is tracked, but no completed payment is.
		assertEquals("Pay 1 o1", lastResult("CommonCallback"));
		assertTrue(log("Tracking").contains("setPaymentStart o1 Brasaria TWD 19.99"));
		assertFalse(log("Tracking").contains("setPayment "));

		activity.Pay("{}");
		idle();
		// An order with no orderId still gets an answer, with empty data.
		assertEquals("Pay 1 ", lastResult("CommonCallback"));
	}

	@Test
	public void roleReportsReachTheSdk() {
		activity.CreateRole("{\"roleId\":\"r1\",\"serverId\":\"s7\"}");
		activity.EnterGame("{\"roleId\":\"r1\",\"serverId\":\"s7\"}");
		activity.UserUpLevelCallBack("{\"roleId\":\"r1\",\"roleLevel\":12}");
		String sdk = log("Brasaria");
		// A level up reaches TouTiao's level call with the roleLevel given.
		assertTrue(sdk.contains("game info 1 {\"roleId\":\"r1\""));
		assertTrue(sdk.contains("game info 2 {\"roleId\":\"r1\""));
		assertTrue(log("EventUtils").contains("setUpdateLevel 12"));
	}

	@Test
	public void servicePagesAndQuitReachTheSdk() throws Exception {
		activity.ShowUserCenter("{\"roleId\":\"r1\"}");
		activity.EnterServiceQuestion();
		activity.GetNewReplyInfo();
		activity.GiftExchange("CODE1", "http://gift", "x");
		activity.OpenActivityNoticeWebView();
		activity.OnAppQuit();
		idle();
		String sdk = log("Brasaria");
		for (String call : new String[] { "user center {\"roleId\":\"r1\"}", "service question", "new reply info",
				"gift exchange CODE1 http://gift x", "notice web view", "app quit" }) {
			assertTrue(call, sdk.contains(call));
		}
		// Only app quit sends a result to Unity here; the other calls are checked in the SDK log.
		assertEquals("AppQuit 0 ", lastResult("CommonCallback"));
	}

	@Test
	public void enableInterfaceAndShareShow() throws Exception {
		activity.GetEnableInterface();
		idle();
		// With no interfaces enabled, IsShareShow reports 0.
		assertEquals("IsShareShow 0 0", lastResult("IsShareShowCallback"));

		Brasaria_Entry.setEnabledInterfaces("share", "userCenter");
		activity.GetEnableInterface();
		idle();
		// A single request yields two results: the enabled list on its own method, and IsShareShow
		// 1 because "share" is in it.
		assertEquals("EnableInterface 0 [\"share\",\"userCenter\"]", lastResult("EnableInterfaceCallback"));
		assertEquals("IsShareShow 0 1", lastResult("IsShareShowCallback"));
	}

	@Test
	public void serviceIdCodeChannelAndPushToken() throws Exception {
		activity.EnterGame("{\"serverId\":\"s7\",\"serverCode\":\"S-7\"}");
		// Read back at once from the role EnterGame reported, with no callback involved.
		assertEquals("s7", activity.GetServiceId());
		assertEquals("S-7", activity.GetServiceCode());
		assertEquals("brasaria_tw", activity.GetChannelId());
		activity.GetPushToken();
		idle();
		// The token only has to be non-blank text.
		assertTrue(lastResult("CommonCallback").matches("PushToken 0 \\S+"));
	}

	@Test
	public void voicePermissionIsDeclared() {
		// True because the voice permission is declared in the manifest.
		assertTrue(activity.GCVoicePersionCheck());
	}

	@Test
	public void gameLogEventsReachBothChannels() {
		activity.tutorial_complete();
		activity.UpdateGame();
		activity.TrackPropChange(5, 2, "gold", "100", "+10");
		activity.MiniApkUpdateEvent();
		activity.LoginSceneLoadedEvent();
		activity.ServerListEvent();
		activity.NoviceSceneLoadedEvent();
		activity.FirstTaskFinishedEvent();
		for (String event : new String[] { "tutorial_complete", "UpdateGame", "TrackPropChange", "MiniApkUpdate",
				"LoginSceneLoaded", "ServerList", "NoviceSceneLoaded", "FirstTaskFinished" }) {
			// Every game-log event reaches TouTiao as onEventV3 and Track as setEvent, each with a
			// params object.
			assertTrue(event, log("AppLogNewUtils").contains("onEventV3 " + event + " {"));
			assertTrue(event, log("Tracking").contains("setEvent " + event + " {"));
		}
		assertTrue(log("Tracking").contains("propkey=gold"));
	}

	@Test
	public void sdkStandardEventsReachEachChannel() {
		Brasaria_Entry.setAccount("u2");
		Brasaria_Entry.setPaid(true);
		activity.Login();
		activity.Pay(ORDER);
		activity.OnAppQuit();
		// With an account and paid set, one login, pay and quit produce the standard channel
		// events.
		String toutiao = log("EventUtils") + log("TeaAgent");
		for (String call : new String[] { "setRegister Brasaria true", "setLogin Brasaria true",
				"setUserUniqueID u2", "setPurchase item gems p1 1 Brasaria TWD true 19" }) {
			assertTrue(call, toutiao.contains(call));
		}
		String tracking = log("Tracking");
		for (String call : new String[] { "setRegisterWithAccountID u2", "setLoginSuccessBusiness u2",
				"setPaymentStart o1 Brasaria TWD 19.99", "setPayment o1 Brasaria TWD 19.99", "exitSdk" }) {
			assertTrue(call, tracking.contains(call));
		}
	}

	@Test
	public void shareAndPhotoShare() {
		activity.FBShare("title", "text", "http://share");
		activity.FBShareImg("/sdcard/shot.png");
		idle();
		// Share results show a toast and are never forwarded to Unity's common method.
		assertTrue(log("Brasaria").contains("answer share 0"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(messages("CommonCallback").isEmpty());
	}

	@Test
	public void friendListsArePagedToUnity() {
		List<String> playing = new ArrayList<String>();
		// Twelve friends with pages of ten: f0 to f9 on the first page, then f10 and f11.
		for (int i = 0; i < 12; i++) {
			playing.add("f" + i);
		}
		Brasaria_Entry.setFriends(playing, Arrays.asList("i1"));
		activity.FBPlayGameFriend();
		activity.FB_GetFriendList_next();
		activity.FB_GetFriendList_previous();
		activity.UnFBPlayGameFriend();
		idle();
		List<String> lists = messages("GetFBFriendListCallback");
		assertEquals(4, lists.size());
		assertTrue(lists.get(0).startsWith("[\"f0\",") && lists.get(0).endsWith("\"f9\"]"));
		assertEquals("[\"f10\",\"f11\"]", lists.get(1));
		// Going back from the second page returns the first page unchanged; UnFBPlayGameFriend
		// then sends the second list given to setFriends.
		assertEquals(lists.get(0), lists.get(2));
		assertEquals("[\"i1\"]", lists.get(3));
	}

	@Test
	public void inviteSendsOneRequestPerId() {
		activity.InviteFBFriend("host", "a,b");
		idle();
		// Ids are split on commas and each gets its own invite.
		assertEquals(2, messages("FBInviteSuccess").size());
		activity.InviteFBFriend("host", "c,d,");
		idle();
		// The trailing comma in "c,d," adds no empty invite, so the count rises by two only.
		assertEquals(4, messages("FBInviteSuccess").size());
		// The invite message starts with the first argument, here "host".
		assertTrue(log("Brasaria").contains("host與百萬玩家見證神話永恆的誕生，以神的傲視姿態，正式邀您參戰！, d]"));
	}

	@Test
	public void lifecycleReachesUnityTheSdkAndItsChannels() {
		// Drives the whole pause-to-resume cycle so that each step can be checked on both sides.
		controller.pause().stop().restart().start().resume();
		activity.onWindowFocusChanged(true);
		activity.onConfigurationChanged(new Configuration());
		activity.onNewIntent(new Intent("next"));
		String unity = log("Unity");
		for (String call : new String[] { "pause", "stop", "start", "resume", "windowFocusChanged true", "configurationChanged" }) {
			assertTrue(call, unity.contains(call));
		}
		String sdk = log("Brasaria");
		for (String call : new String[] { "onPause", "onStop", "onRestart", "onStart", "onResume", "onConfigurationChanged", "onNewIntent" }) {
			assertTrue(call, sdk.contains(call));
		}
		assertTrue(log("TeaAgent").contains("onPause " + activity));
		assertEquals("next", activity.getIntent().getAction());

		// Destroy makes Unity quit and clears TouTiao's user id to null.
		controller.pause().stop().destroy();
		assertTrue(log("Unity").contains("quit"));
		assertTrue(log("TeaAgent").contains("setUserUniqueID null"));
	}

	@Test
	public void activityResultsReachTheSdkAndTheVoiceResultReachesUnity() {
		activity.onActivityResult(10001, -1, null);
		activity.onActivityResult(7, 0, null);
		// Only request code 10001 reaches Unity, as "requestCode_resultCode"; every result still
		// goes to the SDK.
		assertEquals(Arrays.asList("10001_-1"), messages("OnStartTTSCallback"));
		assertTrue(log("Brasaria").contains("onActivityResult 10001 -1"));
		assertTrue(log("Brasaria").contains("onActivityResult 7 0"));
	}

	@Test
	public void onlyCriticalTrimAndLowMemoryReachUnity() {
		// TRIM_MEMORY_RUNNING_LOW is not forwarded; RUNNING_CRITICAL and onLowMemory both are.
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		assertFalse(log("Unity").contains("lowMemory"));
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
		assertTrue(log("Unity").contains("lowMemory"));
		// Clearing the log makes the next check see only onLowMemory's message.
		ShadowLog.clear();
		activity.onLowMemory();
		assertTrue(log("Unity").contains("lowMemory"));
	}

	@Test
	public void keysAndTouchAreInjected() {
		long now = SystemClock.uptimeMillis();
		// A multi-character key event is consumed and injected into Unity, like single keys and
		// touches.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		assertTrue(activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 2, 0)));
		assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 3, 4, 0)));
		for (String event : new String[] { "KeyEvent { action=ACTION_MULTIPLE", "KeyEvent { action=ACTION_DOWN",
				"KeyEvent { action=ACTION_UP", "MotionEvent { action=ACTION_DOWN", "MotionEvent { action=ACTION_HOVER_MOVE" }) {
			assertTrue(event, log("Unity").contains("injectEvent " + event));
		}
	}

	@Test
	public void tmskConfigReadsTheManifest() {
		assertEquals("brasaria", TmskConfig.GetPlatName());
		assertEquals("1001", TmskConfig.GetGameId());
		assertEquals("brasaria_tw", TmskConfig.GetChannelName());
		assertEquals("1.0.0", TmskConfig.GetVersion(activity));
		// The version code is 1 in the test manifest.
		assertEquals(1, TmskConfig.getVersionCode(activity));
	}

	@Test
	public void spreadsResultCodes() throws Exception {
		// The spreads callback is a private field, so reflection fetches it to feed it result
		// codes directly.
		Field field = Brasaria_Entry.class.getDeclaredField("spreadsCallBack");
		field.setAccessible(true);
		Brasaria_SpreadsCallBack callBack = (Brasaria_SpreadsCallBack) field.get(Brasaria_Entry.getInstance(activity));
		String[][] toasts = { { "PhotoShare", "1", "分享失敗 錯誤" }, { "PhotoShare", "2", "分享失敗 用戶取消" },
				{ "Friend_Invitation", "1", "邀請失敗 錯誤" }, { "Friend_Invitation", "2", "邀請失敗 用戶取消" },
				{ "FB_GetFriendList", "", "好友獲取失敗" }, { "FB_GetFriendList_next", "", "好友獲取失敗" } };
		for (String[] toast : toasts) {
			callBack.Brasaria_Spreads(toast[0], toast[1]);
			// For shares and invites code 1 means an error and 2 a user cancel; a friend list
			// failure toasts whatever its code.
			assertEquals(toast[0] + " " + toast[1], toast[2], ShadowToast.getTextOfLatestToast());
		}
		int shown = ShadowToast.shownToastCount();
		callBack.Brasaria_Spreads("PhotoShare", "9");
		callBack.Brasaria_Spreads("Friend_Invitation", "9");
		callBack.Brasaria_Spreads("share", "1");
		// Unknown codes and ids show no toast, and none of these failures sends anything to Unity.
		assertEquals(shown, ShadowToast.shownToastCount());
		assertTrue(messages("FBInviteSuccess").isEmpty());
		assertTrue(messages("GetFBFriendListCallback").isEmpty());
	}
}
