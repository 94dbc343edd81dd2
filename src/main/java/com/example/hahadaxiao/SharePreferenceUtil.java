/*
 * Wraps one private SharedPreferences file, named by the caller, with typed getters and setters
 * for an ad id string, a type flag, a version number and a show-ad flag; each setter writes
 * through one shared editor and commits at once.
 */
package com.example.hahadaxiao;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	public SharePreferenceUtil(Context cont, String name)
	{
		sp = cont.getSharedPreferences(name, Context.MODE_PRIVATE);
		editor=sp.edit();
	}

	public String getAdId() {
		return sp.getString("googleid", "ca-app-pub-0000000000000000&0000000&0000000");
	}

	public void setAdId(String adId) {
		editor.putString("googleid",adId);
		editor.commit();
	}

	public boolean getType() {
		return sp.getBoolean("type", false);
	}

	public void setType(boolean type) {
		editor.putBoolean("type",type);
		editor.commit();
	}

	public int getVer() {
		// -1 means no version has been stored yet; listDataDB compares this value with the remote
		// version.
		return sp.getInt("ver", -1);
	}

	public void setVer(int ver) {
		editor.putInt("ver",ver);
		editor.commit();
	}
	public void setShowAd(boolean ad){
		editor.putBoolean("showad",ad);
		editor.commit();
	}
	public boolean getShowAd(){
		return sp.getBoolean("showad",false);
	}
	
}
