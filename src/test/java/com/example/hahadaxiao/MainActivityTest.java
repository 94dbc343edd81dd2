/*
 * Checks the main screen end to end against the local server, which listens on the port of the
 * version URL resource. The paused executor holds LoadListTask until runAll. Idling the main
 * looper then delivers onPostExecute, after which the list must show five rows from the content
 * directory.
 */
package com.example.hahadaxiao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void mainScreenShowsRowsOfEveryCategory() throws Exception {
		ContentServer content = ContentServer.serveStubContent(
				RuntimeEnvironment.getApplication().getString(R.string.ver_url));
		try {
			PausedExecutorService executor = new PausedExecutorService();
			// Routing AsyncTask through a paused executor lets the test run the background step at
			// a point it chooses.
			ShadowPausedAsyncTask.overrideExecutor(executor);
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			executor.runAll();
			shadowOf(Looper.getMainLooper()).idle();

			ListAdapter rows = ((ListView) activity.findViewById(R.id.tab1_listView)).getAdapter();
			assertEquals(5, rows.getCount());
			assertEquals("Why did the scarecrow win a prize? He was outstanding in his field.", rows.getItem(0));
			assertEquals("I would tell a joke about paper, but it is tearable.", rows.getItem(4));
		} finally {
			// Stopping the server frees the port for other tests that use the same settings URL.
			content.server.stop(0);
		}
	}
}
