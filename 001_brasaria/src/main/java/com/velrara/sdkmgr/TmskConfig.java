/*
 * Stores the Unity GameObject and method names used by UnitySendMessage, and reads manifest
 * meta-data and package version details. The meta-data getters share one ApplicationInfo that is
 * fetched from UnityPlayer.currentActivity on first use and then cached. So the first call needs
 * Unity's activity to exist already.
 */
package com.velrara.sdkmgr;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

public class TmskConfig {
	/**
	 * Every UnitySendMessage call in these files targets this object, and the method-name fields
	 * below have to match methods on it.
	 */
	public static String _BackUnityObject = "SdkPluginLayer";
	public static String _unityLoginFunc = "LoginCallback";
	public static String _unityLoginOutFunc = "LoginOutCallback";
	public static String _otherBackFunc = "CommonCallback";
	public static String _unityEnableInterfaceFunc = "EnableInterfaceCallback";
	public static String _unityGetFBFriendList = "GetFBFriendListCallback";//获取好友列表回调函数名
	public static String _unityFBInviteSuccess = "FBInviteSuccess";//好友邀请回调函数名
	
	public static String _unityIsShareShow = "IsShareShowCallback";//分享控制显示回调函数名
	
	
	
	/**
	 * Stays null until the first successful lookup. If the lookup throws NameNotFoundException, it
	 * remains null and the next call tries again.
	 */
	private static ApplicationInfo appInfo = null;
	
	private static ApplicationInfo GetInitAppInfo()
	{
		try {
			if (appInfo == null) {
				appInfo = UnityPlayer.currentActivity
						.getPackageManager()
						.getApplicationInfo(
								UnityPlayer.currentActivity.getPackageName(),
								PackageManager.GET_META_DATA);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appInfo;
	}
	public static String GetPlatName() {
		// Reads the "tmsk_platname" value from the application's meta-data, fetched with
		// GET_META_DATA.
		return GetInitAppInfo().metaData.get("tmsk_platname").toString();
	}

	public static String GetGameId() {
		return GetInitAppInfo().metaData.get("tmsk_gameid").toString();	
	}

	public static String GetChannelName() {
		return GetInitAppInfo().metaData.get("tmsk_channel").toString();
	}

	// 获取版本号
	public static String GetVersion(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// On failure this returns the exception text instead of a version name, so callers
			// always get a string back.
			return e.toString();
		}
	}

	/**
	 * 获取应用程序版本versionCode
	 */
	public static int getVersionCode(Context context) {
		// Stays 0 when the package lookup fails, so 0 means "unknown".
		int versionCode = 0;
		try {
			//获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}
