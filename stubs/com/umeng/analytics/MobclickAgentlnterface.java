/*
 * Stand-in for the online ad switch, an ad service that is not in Umeng's jar. It asks no server:
 * it sends the handler one message, what 0 (ads on with the stored ad id).
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.Handler;

public class MobclickAgentlnterface extends Thread {
	private Handler handler;

	public MobclickAgentlnterface(Context context, Handler handler) {
		this.handler = handler;
	}

	public void run() {
		handler.sendEmptyMessage(0);
	}
}
