/*
 * Walks the launch path and prints what each step shows rather than asserting. It resolves the
 * launcher activity, starts it and drains the paused executor and main looper. It then follows the
 * splash's next intent to the main screen and prints its rows and the AdView log lines. Last, it
 * opens hellot and calls TestJni's static entry points, idling the looper after each call that
 * posts to hellot's handler.
 */
package com.example.hahadaxiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as its users do, with Robolectric as the host: `mvn -B test -Dtest=RunApp`.
 * It also plays the native game library's part for the bridge in TestJni.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// get(0) needs at least one launcher activity for the package, or it throws.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
		launch.setClassName(app, launcher.activityInfo.name);
		Activity splash = start(launcher.activityInfo.name, launch);
		System.out.println("started " + splash.getLocalClassName());
		// Runs the splash's background work, and the idle then delivers its results and the
		// activity start.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		// This is null if the splash started nothing, and the next line would then throw.
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("splash finishing: " + splash.isFinishing() + ", opened " + next.getComponent().getShortClassName());
		Activity main = start(next.getComponent().getClassName(), next);
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter rows = ((ListView) main.findViewById(R.id.tab1_listView)).getAdapter();
		System.out.println("main screen shows " + rows.getCount() + " rows:");
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println("  " + rows.getItem(i));
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView")) {
			System.out.println("AdView: " + item.msg);
		}

		// the native game library's part: it calls TestJni while hellot is up
		hellot game = (hellot) start(hellot.class.getName(), new Intent(app, hellot.class));
		// Uses the same "setting" preferences as hellot's util, so reads see what its handler
		// writes.
		SharePreferenceUtil util = new SharePreferenceUtil(game, "setting");
		// The device id is set before getUUID so that call returns it.
		shadowOf(game.getSystemService(TelephonyManager.class)).setDeviceId("358240051111110");
		System.out.println("getMobileC: " + TestJni.getMobileC(0));
		System.out.println("getUUID: " + TestJni.getUUID(0));
		System.out.println("func3: " + TestJni.func3(0));
		ShadowActivity.IntentForResult store = shadowOf(game).getNextStartedActivityForResult();
		System.out.println("  started " + store.intent.getData() + " with request code " + store.requestCode);
		TestJni.hideAd(0);
		// hideAd acts through hellot's handler, so the preference changes only once the looper
		// runs the message.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("hideAd: show ads " + util.getShowAd());
		TestJni.showAd(0);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("showAd: show ads " + util.getShowAd());
		TestJni.finishAct(0);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("finishAct: hellot finishing " + game.isFinishing());
	}

	@SuppressWarnings("unchecked")
	private static Activity start(String name, Intent intent) throws Exception {
		// The name comes from the manifest or an intent, and the unchecked cast only fails later
		// if the class is not an Activity.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
