/*
 * Drives the TouTiao and Track analytics channel classes directly, with no activity, and checks
 * the lines each writes under its log tags. TouTiao turns purchase, levelN, UserUniqueID and other
 * events into its own calls; Track turns purchase, exit and other events into its own. Each test
 * sends a value map through SendAnalyticsInfoLog and then reads the joined log through
 * UnityPlayerActivityTest.log.
 */
package com.velrara.sdkmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velrara.sdkmgr.UnityPlayerActivityTest.log;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import brasaria.android.channels.Analytics.TouTiao.Brasaria_Analytics_TouTiao;
import brasaria.android.channels.Analytics.Track.Brasaria_Analytics_Track;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsChannelsTest {
	private final Brasaria_Analytics_TouTiao toutiao = new Brasaria_Analytics_TouTiao();
	private final Brasaria_Analytics_Track track = new Brasaria_Analytics_Track();

	/**
	 * Arguments alternate key, value; an odd count throws ArrayIndexOutOfBoundsException when
	 * reading the value of the last key.
	 */
	private static HashMap<String, Object> values(Object... keysAndValues) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@Test
	public void touTiaoPurchaseTakesWholeUnitsOfAnIntegerPrice() {
		HashMap<String, Object> purchase = values("price", 1999, "content_type", "item", "content_name", "gems",
				"content_id", "p1", "content_num", 2, "payType", "card", "currency", "");
		toutiao.SendAnalyticsInfoLog(null, "k", "purchase", purchase);
		// The integer price 1999 gives 19 whole units: 19.99 with the fraction dropped. The empty
		// currency leaves two spaces.
		assertEquals("setPurchase item gems p1 2 card  true 19\n", log("EventUtils"));
		purchase.put("price", "1999");
		toutiao.SendAnalyticsInfoLog(null, "k", "purchase", purchase);
		// Still one line, so a String price makes TouTiao skip setPurchase.
		assertEquals(1, ShadowLog.getLogsForTag("EventUtils").size());
	}

	@Test
	public void touTiaoLevelsUserIdsAndCustomEvents() {
		toutiao.SendAnalyticsInfoLog(null, "k", "level12", values());
		toutiao.SendAnalyticsInfoLog(null, "k", "level", values());
		// "level12" logs setUpdateLevel 12, while a bare "level" logs nothing, so only one line
		// appears.
		assertEquals("setUpdateLevel 12\n", log("EventUtils"));

		toutiao.SendAnalyticsInfoLog(null, "k", "UserUniqueID", values("userId", null));
		toutiao.SendAnalyticsInfoLog(null, "k", "UserUniqueID", values("userId", ""));
		// Both null and "" are passed on as the user id.
		assertTrue(log("TeaAgent").endsWith("\nsetUserUniqueID null\nsetUserUniqueID \n"));

		toutiao.SendAnalyticsInfoLog(null, "k", "custom", values("a", 1));
		toutiao.SendAnalyticsInfoLog(null, "k", "custom", values("eventName", "Boss", "a", 1));
		// A custom event without eventName logs nothing; with one, that name titles the event and
		// is left out of the params JSON.
		assertEquals("onEventV3 Boss {\"a\":1}\n", log("AppLogNewUtils"));
	}

	@Test
	public void trackAmountsExitAndCustomEvents() {
		track.SendAnalyticsInfoLog(null, "k", "purchase", values("amount", "1999", "orderId", "o1", "payType", "card", "currency", "TWD"));
		track.SendAnalyticsInfoLog(null, "k", "exit", values());
		track.SendAnalyticsInfoLog(null, "k", "custom", values("a", 1));
		HashMap<String, Object> custom = values("eventName", "Boss", "a", 1);
		track.SendAnalyticsInfoLog(null, "k", "custom", custom);
		// Track turns the amount string "1999" into 19.99, and it also drops a custom event
		// without eventName.
		assertEquals("setPayment o1 card TWD 19.99\nexitSdk\nsetEvent Boss {a=1}\n", log("Tracking"));
		// Track leaves eventName out of what it logs but does not remove it from the caller's map.
		assertTrue(custom.containsKey("eventName"));
	}
}
