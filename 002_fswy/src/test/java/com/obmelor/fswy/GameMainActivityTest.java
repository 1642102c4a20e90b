/*
 * Runs GameMainActivity on Robolectric against the LY platform SDK and checks what reaches Unity,
 * the SDK, toasts, dialogs and system services. Each test resets the static LYPlatform account and
 * pay result, sets up a fresh activity and reads logs by tag. Many activity calls post to the UI
 * thread, so the tests idle the main looper before asserting.
 */
package com.obmelor.fswy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ly.sdk.platform.LYPlatform;
import com.obmelor.fswy.input.WellcomeDialog;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** No test goes through onDestroy or the exit button: both call System.exit(0). */
@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
	/**
	 * Shared charge JSON: amount "6" is paid as 600 cents, ctext passes through as the extension,
	 * and basePath prefixes the notify URL.
	 */
	private static final String CHARGE = "{\"serverId\":\"s1\",\"roleId\":\"r1\",\"des\":\"60 gems\",\"amount\":\"6\","
			+ "\"productId\":\"p6\",\"ctext\":\"a$zsymhfj$b\",\"roleName\":\"Ann\",\"serverName\":\"One\",\"vipLevel\":3,"
			+ "\"roleLevel\":\"20\",\"basePath\":\"http://pay.example/\"}";
	// Bugly installs a JVM-wide handler for uncaught exceptions: each test puts the earlier one back.
	private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
	private ActivityController<GameMainActivity> controller;
	private GameMainActivity activity;

	@Before
	public void start() {
		LYPlatform.setAccount(null);
		LYPlatform.setPayResult(null);
		controller = Robolectric.buildActivity(GameMainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void restoreHandler() {
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String log(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	@Test
	public void startInitsTheSdkChannelAndPush() {
		// Start shows the SDK's init toast, starts GeTui with the package name and tells Unity
		// OnResume.
		assertTrue(ShadowToast.showedToast("初始化成功"));
		assertEquals("zsymhfj1024", activity.GetPlatformChanleId());
		assertTrue(log("PushManager").contains("initialize com.obmelor.fswy"));
		assertTrue(log("Unity").contains("UnitySendMessage SdkGameObject.OnResume"));
	}

	@Test
	public void loginByEachCallAndItsFailure() {
		activity.OnShowLoginView();
		idle();
		// With no account, login fails with a toast and Unity hears nothing.
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertFalse(log("Unity").contains("OnloginOnFinish"));

		LYPlatform.setAccount(77L);
		activity.OnShowLoginView();
		activity.ChangeAccount();
		// SdkCallFunc with ChangeAccount returns "" and acts like ChangeAccount, so with
		// OnShowLoginView there are three login results.
		assertEquals("", activity.SdkCallFunc("{\"funname\":\"ChangeAccount\",\"args\":\"\"}"));
		idle();
		String unity = log("Unity");
		// split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
		// number of matches: 3.
		assertEquals(3, unity.split("SdkGameObject.OnloginOnFinish 77\n", -1).length - 1);
		// The extra info reports changeAccount 1, userCenter 0 and a positive memory size.
		assertTrue(unity.matches("(?s).*SdkGameObject.OnLoginOtherInfo changeAccount=1\\|userCenter=0\\|getMemorySize=[1-9][0-9]*\n.*"));
	}

	@Test
	public void sdkCallFuncIgnoresUserCenterAndBadJson() {
		LYPlatform.setAccount(77L);
		// UserCenter and input that is not JSON both return "" and start no login.
		assertEquals("", activity.SdkCallFunc("{\"funname\":\"UserCenter\",\"args\":\"a#b\"}"));
		assertEquals("", activity.SdkCallFunc("not json"));
		idle();
		assertFalse(log("LYSDK").contains("login"));
	}

	@Test
	public void chargeViewPaysInCentsWithThePlatformsExtension() {
		activity.ShowChargeView(CHARGE);
		idle();
		String pay = log("LYSDK");
		// The des field becomes productDesc and the notify URL is basePath plus zsy/pay/; the
		// other values are as the SDK receives them.
		assertTrue(pay.contains("pay price=600 buyNum=6 coinNum=100 productId=1 productName=钻石 productDesc=60 gems roleId=r1 "
				+ "roleName=Ann roleLevel=20 serverId=s1 serverName=One vip=3 extension=a$zsymhfj$b "
				+ "payNotifyUrl=http://pay.example/zsy/pay/"));
		// With no pay result set, the SDK answers as cancelled.
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

		activity.ShowChargeView(CHARGE.replace("\"roleName\":\"Ann\",", ""));
		idle();
		// Without roleName no second payment reaches the SDK, so there is still one "pay price".
		assertEquals(1, log("LYSDK").split("pay price").length - 1);
	}

	@Test
	public void payResultCodes() {
		// Pay result 10 means success, 11 failure and 33 cancel; any other code gives the
		// unknown-error toast.
		Object[][] toasts = { { 10, "支付成功" }, { 11, "支付失败" }, { 33, "支付取消" }, { 34, "未知错误" } };
		for (Object[] toast : toasts) {
			LYPlatform.setPayResult((Integer) toast[0]);
			activity.ShowChargeView(CHARGE);
			idle();
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith((String) toast[1]));
		}
		LYPlatform.setPayResult(null);
		activity.ShowChargeView(CHARGE.replace("\"amount\":\"6\"", "\"amount\":\"0\""));
		idle();
		// Amount 0 stops before the SDK with a failure toast that names the price.
		assertEquals("支付失败price 0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roleReports() {
		activity.SendExtendDataRoleCreate("{\"userMoney\":\"50\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":\"1\","
				+ "\"serverId\":\"3\",\"serverName\":\"One\"}");
		// moneyNum is taken from userMoney.
		assertTrue(log("LYSDK").contains("submitExtraData roleID=r1 roleName=Ann roleLevel=1 moneyNum=50 serverID=3 serverName=One"));
		activity.SendExtendDataRoleLogin("{\"serverName\":\"One\",\"roleName\":\"Ann\"}");
		// Role login sets the crash report user id to serverName-roleName.
		assertEquals("One-Ann", CrashReport.getUserId());
		activity.SendExtendDataRoleLevelUpdate("{\"roleLevel\":\"2\"}");
		assertTrue(log("game").contains("6"));
	}

	@Test
	public void copyContentToTheClipboard() {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		activity.CopyContent("{\"content\":\"invite-42\"}");
		idle();
		assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		activity.CopyContent("not json");
		idle();
		// JSON that does not parse leaves the clipboard as it was.
		assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void deviceAndAppInfo() {
		// Reading the device id needs this permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("8650001");
		assertEquals("8650001", activity.GetDeviceIdIMEI());
		assertNotNull(activity.GetGeTuiClientid());
		assertEquals("1.0.0", activity.getVersion());
		assertEquals("zsymhfj", activity.GetPlatformName());
	}

	@Test
	public void networkTypes() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		Object[][] networks = { { ConnectivityManager.TYPE_WIFI, 0, "", "WIFI" },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, "EDGE", "2G" },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, "UMTS", "3G" },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, "LTE", "4G" },
				{ ConnectivityManager.TYPE_MOBILE, 17, "TD-SCDMA", "3G" },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, "NR", "NR" } };
		for (Object[] network : networks) {
			NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, (Integer) network[0],
					(Integer) network[1], true, NetworkInfo.State.CONNECTED);
			// The shadow offers no setter for the subtype name, so reflection sets the field.
			ReflectionHelpers.setField(info, "mSubtypeName", network[2]);
			shadowOf(connectivity).setActiveNetworkInfo(info);
			// Mobile subtypes map to generations: EDGE to 2G, UMTS and TD-SCDMA (17) to 3G, LTE to
			// 4G; NR is reported by its subtype name.
			assertEquals(network[3], activity.GetNetworkType());
		}
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// With no active network the result is empty.
		assertEquals("", activity.GetNetworkType());
	}

	@Test
	public void inputDialogSendsItsTextWithItsFromId() {
		// The arguments are fromId 5, keyboard type 4 (number), x 10, y 20, font 18, gravity,
		// width 300 and default text "12".
		activity.ShowInputDialog(5, 4, 10, 20, 18, Gravity.BOTTOM, 300, "12");
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		assertEquals(Gravity.BOTTOM + " 10 20 300", lp.gravity + " " + lp.x + " " + lp.y + " " + lp.width);
		EditText edit = (EditText) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("12", edit.getText().toString());
		edit.setText("1234");
		// Done sends "fromId|text" to Unity and closes the dialog.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(log("Unity").contains("UnitySendMessage SdkGameObject.OnInputDialogFinish 5|1234"));
		assertFalse(dialog.isShowing());

		activity.ShowInputDialog(6, 0, 0, 0, 0, Gravity.TOP, 0, "dark");
		idle();
		Dialog dark = ShadowDialog.getLatestDialog();
		activity.ShowInputDialogWhite(7, 0, 0, 0, 0, Gravity.TOP, 0, "white");
		idle();
		Dialog white = ShadowDialog.getLatestDialog();
		// Opening the white dialog dismissed the dark one.
		assertFalse(dark.isShowing());
		assertTrue(white.isShowing());
		int darkColour = ((ColorDrawable) dark.getWindow().getDecorView().getBackground()).getColor();
		int whiteColour = ((ColorDrawable) white.getWindow().getDecorView().getBackground()).getColor();
		// bgcolor picks one of two background colours.
		assertTrue(whiteColour != darkColour);
		activity.HideInputDialog();
		idle();
		assertFalse(white.isShowing());
	}

	@Test
	public void wellcomeDialogShowsUntilHidden() {
		activity.ShowWellcomeDialog();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof WellcomeDialog);
		assertTrue(dialog.isShowing());
		activity.HideWellcomeDialog();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void lightIsSetAndResetWithinBounds() {
		activity.SetLight(120);
		idle();
		// 120 on the 0-255 scale is stored as 120/255, about 0.47.
		assertEquals(120 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.0001f);
		// ResetLight clamps the system brightness to 50..200: 30 gives 50, 120 stays, 250 gives
		// 200.
		int[][] resets = { { 30, 50 }, { 120, 120 }, { 250, 200 } };
		for (int[] reset : resets) {
			Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, reset[0]);
			// A new activity per case, so each reset reads the setting just written.
			GameMainActivity lit = Robolectric.buildActivity(GameMainActivity.class).setup().get();
			lit.ResetLight();
			idle();
			assertEquals(reset[1] / 255f, lit.getWindow().getAttributes().screenBrightness, 0.0001f);
		}
	}

	@Test
	public void downloadedApkIsOpenedForInstall() {
		activity.RunDownloadApk("/sdcard/game.apk");
		idle();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file:////sdcard/game.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void reloginAndExitPanelReachUnity() {
		activity.OnRelogin("server");
		activity.OnShowExitConfirmPanel();
		assertTrue(log("Unity").contains("UnitySendMessage SdkGameObject.OnRelogin server\n"));
		assertTrue(log("Unity").contains("UnitySendMessage SdkGameObject.OnShowExitConfirmPanel \n"));
	}

	@Test
	public void sdkExitAsksForConfirmation() {
		// Raises the SDK's exit result the way the SDK itself would.
		LYPlatform.getInstance().raiseExit();
		idle();
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出确认", shadowOf(dialog).getTitle());
		// Confirming closes the dialog, but in this test it neither finishes the activity nor
		// calls the SDK's exitSDK.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(log("LYSDK").contains("exitSDK"));
	}

	@Test
	public void lifecycleResultsKeysAndTouchReachTheSdkAndUnity() {
		controller.pause().stop().restart().start().resume();
		activity.onActivityResult(9, 1, null);
		activity.onNewIntent(new Intent("next"));
		activity.onConfigurationChanged(new Configuration());
		activity.onWindowFocusChanged(true);
		String sdk = log("LYSDK");
		for (String call : new String[] { "onPause", "onStop", "onRestart", "onStart", "onResume", "onActivityResult 9 1", "onNewIntent" }) {
			assertTrue(call, sdk.contains(call));
		}
		String unity = log("Unity");
		// Unity gets both its own pause and the OnPause game message.
		for (String call : new String[] { "pause", "OnPause", "configurationChanged", "windowFocusChanged true" }) {
			assertTrue(call, unity.contains(call));
		}

		long now = SystemClock.uptimeMillis();
		// A multi-character key event is consumed and injected into Unity, as it is in the
		// brasaria activity.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		assertTrue(activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 2, 0)));
		assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 3, 4, 0)));
		unity = log("Unity");
		for (String event : new String[] { "KeyEvent { action=ACTION_MULTIPLE", "KeyEvent { action=ACTION_DOWN",
				"KeyEvent { action=ACTION_UP", "MotionEvent { action=ACTION_DOWN", "MotionEvent { action=ACTION_HOVER_MOVE" }) {
			assertTrue(event, unity.contains("injectEvent " + event));
		}
	}
}
