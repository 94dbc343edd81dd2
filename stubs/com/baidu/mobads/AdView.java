/*
 * Stand-in for Baidu's ad SDK, an ad service that no registry serves. It shows no ads: it only
 * writes what the app hands it to the log (tag "AdView"), so that a run shows it.
 */
package com.baidu.mobads;

import android.content.Context;
import android.util.Log;

public class AdView {
	public static void setAppSid(Context context, String sid) {
		Log.i("AdView", "setAppSid " + sid);
	}

	public static void setAppSec(Context context, String sec) {
		Log.i("AdView", "setAppSec " + sec);
	}
}
