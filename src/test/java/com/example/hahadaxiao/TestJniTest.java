/*
 * Drives TestJni's static calls against a started hellot, whose onCreate gave TestJni its context
 * and handler. showAd, hideAd and finishAct work through that handler, so the main looper must be
 * idled before their effects show. func3, getMobileC and getUUID are checked right after the call.
 */
package com.example.hahadaxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TestJniTest {

	@Test
	public void nativeCallsReachHellot() {
		hellot activity = Robolectric.buildActivity(hellot.class).setup().get();
		SharePreferenceUtil util = new SharePreferenceUtil(activity, "setting");

		// showAd comes first so the following hideAd shows a change from true to false, whatever
		// the stored default.
		TestJni.showAd(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(util.getShowAd());
		TestJni.hideAd(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(util.getShowAd());

		TestJni.func3(0);
		ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Uri.parse("market://details?id=com.example.hahadaxiao"), store.intent.getData());
		// func3 opens the package's store page for a result with request code 100.
		assertEquals(100, store.requestCode);

		assertEquals(Build.MANUFACTURER + Build.MODEL, TestJni.getMobileC(0));
		// The shadow telephony device id must be set before getUUID, which returns it unchanged.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("358240051111110");
		assertEquals("358240051111110", TestJni.getUUID(0));

		TestJni.finishAct(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
