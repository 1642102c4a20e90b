/*
 * Stand-in for the LY platform SDK's result listener: not the SDK.
 */
package com.ly.sdk.platform;

import com.ly.sdk.verify.UToken;

public interface LYInitListener {
	void onInitResult(int code, String msg);

	void onLoginResult(int code, UToken token);

	void onSwitchAccount(UToken token);

	void onLogout();

	void onPayResult(int code, String msg);

	void onExit(int code);

	void onRealNameRegister(int code);
}
