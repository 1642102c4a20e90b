/*
 * Stand-in for the LY platform SDK's sign-in and pay service: not the SDK, and it reaches no server.
 * It records each call in the Android log under the tag "LYSDK" and answers through the listener given
 * to init, which it keeps. init reports success (1). login reports 4 with a token for the account that
 * a test's own call gave it (setAccount), else 5. pay answers unpaid: 11 (failed) for a price that is
 * not positive, else 33 (cancelled); only a test's own call (setPayResult) makes it answer otherwise,
 * paid (10) among them. raiseExit() raises the exit (36) as the SDK does when the player leaves
 * through the SDK's exit page.
 */
package com.ly.sdk.platform;

import android.app.Activity;
import android.util.Log;

import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.UserExtraData;
import com.ly.sdk.verify.UToken;

import java.util.UUID;

public class LYPlatform {
	private static final String TAG = "LYSDK";
	private static final LYPlatform instance = new LYPlatform();
	private static Long account;
	private static Integer payResult;
	private LYInitListener listener;

	public static LYPlatform getInstance() {
		return instance;
	}

	/** A test's own call: the user id that login accepts, or null for none. */
	public static void setAccount(Long userId) {
		account = userId;
	}

	/** A test's own call: the code that pay answers, or null for unpaid. */
	public static void setPayResult(Integer code) {
		payResult = code;
	}

	public void init(Activity activity, LYInitListener initListener) {
		Log.i(TAG, "init " + activity.getPackageName());
		listener = initListener;
		LYSDK.getInstance().init(activity);
		listener.onInitResult(1, "init success");
	}

	public void login(Activity activity) {
		Log.i(TAG, "login " + account);
		if (account == null) {
			listener.onLoginResult(5, null);
		} else {
			listener.onLoginResult(4, new UToken(account, UUID.randomUUID().toString()));
		}
	}

	public void pay(Activity activity, PayParams params) {
		Log.i(TAG, "pay " + params);
		int code = payResult != null ? payResult : params.getPrice() > 0 ? 33 : 11;
		listener.onPayResult(code, code == 11 ? "price " + params.getPrice() : "");
	}

	public void submitExtraData(UserExtraData data) {
		Log.i(TAG, "submitExtraData " + data);
	}

	public void exitSDK() {
		Log.i(TAG, "exitSDK");
	}

	public void raiseExit() {
		listener.onExit(36);
	}
}
