/*
 * Shows a welcome layout for about 1.5 seconds, then starts MainActivity and finishes. Meanwhile a
 * MobclickAgentlnterface thread is started with myHandler, and its messages update the stored ad
 * settings: what 1 turns ads off, 2 and 3 store msg.obj as the ad id, and 0 or 2 turn ads on and
 * pass a key derived from the stored id to AdView.
 */
package com.example.hahadaxiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.mobads.AdView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgentlnterface;

public class WelcomeActivity extends Activity {
	private Context mContext;
	private SharePreferenceUtil util;

	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// baidu
			switch (msg.what) {
			case 1:
				util.setShowAd(false);
				break;
			case 2:
				util.setAdId((String) msg.obj);
				break;
			case 3:
				util.setAdId((String) msg.obj);
				break;
			}
			// For what 2 the id stored just above is used; for 0 the previously stored id is used.
			if (msg.what == 0 || msg.what == 2) {
				util.setShowAd(true);
				String id = util.getAdId();
				int st = id.indexOf("&");
				if (st >= 0) {
					// the ad id is the last 8 chars before '&', with its two halves swapped
					id = id.substring(0, st);
					// The part before '&' must have at least 8 characters, or substring throws;
					// for example, "xxABCDEFGH&1" gives "EFGHABCD".
					String idt = id.substring(id.length() - 8);
					String id1 = idt.substring(4);
					String id2 = idt.substring(0, 4);
					String tid = id1 + id2;
					AdView.setAppSid(mContext, tid);
					AdView.setAppSec(mContext, tid);
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		mContext = this;
		LoadFTask task = new LoadFTask();
		task.execute("");
		// util must exist before the thread starts, since handleMessage uses it.
		util = new SharePreferenceUtil(this, "setting");
		MobclickAgentlnterface thread = new MobclickAgentlnterface(this,
				myHandler);
		thread.start();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// LoadFTask
	class LoadFTask extends AsyncTask<String, Integer, Integer> {

		@Override
		protected Integer doInBackground(String... params) {
			int ret = 1;
			long time = System.currentTimeMillis();
			long t = 1500 - (System.currentTimeMillis() - time);
			if (t > 0) {
				try {
					Thread.sleep(t);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return ret;
		}

		protected void onPostExecute(Integer ret) {
			Intent intents = new Intent();
			intents.setClass(mContext, MainActivity.class);
			startActivity(intents);
			finish();
		}

	}
}
