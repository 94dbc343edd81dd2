/*
 * Tests the splash screen's first view, its delayed move to MainActivity and its handler's answers
 * to ad-switch messages. Ad settings are read back through a separate helper on the same "setting"
 * preferences. AdView calls are checked through Robolectric's captured log lines under the
 * "AdView" tag.
 */
package com.example.hahadaxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void splashShowsWelcomeThenOpensMainScreen() {
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		WelcomeActivity activity = controller.get();
		// The first child of the content frame must be the TextView that shows the app name.
		TextView welcome = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(activity.getString(R.string.app_name), welcome.getText().toString());
		// Nothing starts until the paused executor runs, so the move to the main screen waits on
		// background work.
		assertNull(shadowOf(activity).getNextStartedActivity());

		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		controller.pause();
	}

	@Test
	public void adSwitchStoresIdAndHandsDerivedIdToAdView() throws Exception {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		SharePreferenceUtil util = new SharePreferenceUtil(activity, "setting");
		// the online-config thread's what 0 turns ads on with the stored (default) id
		for (int i = 0; i < 200 && !util.getShowAd(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(util.getShowAd());
		assertEquals("setAppSec 00000000", lastAdViewLog(0));

		// Ads are reset to off first so the later assertTrue proves that what 2 turned them on.
		util.setShowAd(false);
		// what 2 carries an id in obj. It must be stored as given, and "xx12345678&a&b" must yield
		// 56781234, logged by setAppSid then setAppSec.
		activity.myHandler.obtainMessage(2, "xx12345678&a&b").sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("xx12345678&a&b", util.getAdId());
		assertTrue(util.getShowAd());
		assertEquals("setAppSid 56781234", lastAdViewLog(1));
		assertEquals("setAppSec 56781234", lastAdViewLog(0));

		activity.myHandler.obtainMessage(1).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(util.getShowAd());
	}

	/**
	 * back counts from the newest line, so 0 is the last and 1 the one before. Too few lines
	 * throws IndexOutOfBoundsException.
	 */
	private static String lastAdViewLog(int back) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdView");
		return logs.get(logs.size() - 1 - back).msg;
	}
}
