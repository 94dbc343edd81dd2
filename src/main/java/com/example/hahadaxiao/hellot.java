package com.example.hahadaxiao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * The screen the native game runs in. It hands TestJni its context and handler, which acts on the
 * what codes that TestJni sends.
 */
public class hellot extends Activity {
	private SharePreferenceUtil util;

	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				util.setShowAd(false);
				break;
			case 0:
			case 2:
			case 3:
				util.setShowAd(true);
				break;
			case 4:
				finish();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		util = new SharePreferenceUtil(this, "setting");
		TestJni.context = this;
		TestJni.handler = myHandler;
	}
}
