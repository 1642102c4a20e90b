/*
 * Builds the game's analytics events and hands each one to the SDK entry, which the channel tests
 * show reaching every analytics channel. OpenAppLog fills one static map with platform, game id,
 * channel and app version. Each public method builds a new value map and passes it to SendLog,
 * which merges that identity in, stamps the event name and forwards the map. Events sent before
 * OpenAppLog still go out, only without the identity fields.
 */
package com.velrara.sdkmgr;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;

/**
 * The game's log: each event goes through the SDK to every analytics channel as a custom event, named
 * by eventName and carrying the app's identity that OpenAppLog took.
 */
public class AnalysisEvent {
	/**
	 * Stays null until OpenAppLog runs; SendLog checks it on every event, so calling OpenAppLog
	 * early is what adds identity to the events.
	 */
	private static HashMap<String, Object> appInfo = null;

	/**
	 * Opens the game log once: later calls keep the identity that the first took.
	 */
	public static void OpenAppLog() {
		// A second call returns here, so the version and channel stay as the first call read them.
		if (appInfo != null) {
			return;
		}
		appInfo = new HashMap<String, Object>();
		appInfo.put("platform", TmskConfig.GetPlatName());
		appInfo.put("gameId", TmskConfig.GetGameId());
		appInfo.put("channel", TmskConfig.GetChannelName());
		appInfo.put("version", TmskConfig.GetVersion(UnityPlayer.currentActivity));
	}

	public static void SendGameInfoLog(String key, String desc) {
		HashMap<String, Object> logValue = new HashMap<String, Object>();
		logValue.put("desc", desc);
		SendLog(key, logValue);
	}

	public static void Tutorial_completeLog() {
		SendLog("tutorial_complete", new HashMap<String, Object>());
	}

	public static void UpdateGameLog() {
		SendLog("UpdateGame", new HashMap<String, Object>());
	}

	public static void TrackPropChangeLog(int rolelevel, int roleviplevel, String propkey, String propvalue, String rangeability) {
		HashMap<String, Object> logValue = new HashMap<String, Object>();
		logValue.put("rolelevel", rolelevel);
		logValue.put("roleviplevel", roleviplevel);
		logValue.put("propkey", propkey);
		logValue.put("propvalue", propvalue);
		logValue.put("rangeability", rangeability);
		SendLog("TrackPropChange", logValue);
	}

	/**
	 * Every public method ends here, so the merge order below holds for all events.
	 */
	private static void SendLog(String key, HashMap<String, Object> logValue) {
		if (appInfo != null) {
			// putAll runs after the caller's values, so an identity key such as "version"
			// overwrites a caller value with the same name.
			logValue.putAll(appInfo);
		}
		// Put last, so no caller or identity value can replace it; the channel classes read
		// eventName to name a custom event.
		logValue.put("eventName", key);
		// The key goes in as both of the first two arguments.
		Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).Brasaria_AnalyticsInfoLog(key, key, logValue);
	}
}
