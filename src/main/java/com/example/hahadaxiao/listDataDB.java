/*
 * Caches downloaded text in a local SQLite database, listdata.db, storing it as Base64 in two
 * tables: _type holds the type list and _data holds one row per list id. getTypeData checks a
 * remote version number against the one kept in SharePreferenceUtil and downloads only when the
 * remote one is newer. A new download clears both tables, so each list is fetched again later by
 * getData. getData serves a list from _data when a row with its id exists, and otherwise downloads
 * and stores it.
 */
package com.example.hahadaxiao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class listDataDB {
	private SQLiteDatabase db;
	private Context context;

	public listDataDB(Context context) {
		this.context = context;
		db = context.openOrCreateDatabase("listdata.db",
				SQLiteDatabase.OPEN_READWRITE, null);
	}

	public void close() {
		db.close();
	}

	public int getUrlVersion(String url) {
		HttpGet httpRequest = new HttpGet(url);
		String res = "";
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				res = EntityUtils.toString(httpResponse.getEntity());

			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();

		}
		// Any failure or non-200 response leaves res empty and yields 0. A body such as "12" gives
		// 12, while a non-numeric body throws NumberFormatException here, outside the try.
		return res.length() > 0 ? Integer.parseInt(res) : 0;
	}

	public String getTypeData(SharePreferenceUtil util, String verurl, String url) {
		db.execSQL("CREATE table IF NOT EXISTS _type " +
				"(_id INTEGER PRIMARY KEY AUTOINCREMENT,data TEXT, listid TEXT, time TEXT)");
		db.execSQL("CREATE table IF NOT EXISTS _data " +
				"(_id INTEGER PRIMARY KEY AUTOINCREMENT,data TEXT, listid TEXT, time TEXT)");
		int localver = util.getVer();
		int curver = getUrlVersion(verurl);
		String res = "";
		// With nothing stored, localver is -1, so any reachable server wins. If the version
		// request fails, curver is 0, so a stored version of 0 or more falls back to the cache.
		if (localver >= curver){
			Cursor c = db.rawQuery("SELECT * from _type", null);
			while (c.moveToNext()) {
				byte[] resd = Base64.decode(
						c.getString(c.getColumnIndex("data")).getBytes(), Base64.DEFAULT);

				// If several rows exist, the last one read wins; with no rows an empty string is
				// returned.
				res = new String(resd);
			}
			c.close();
			return res;
		}
		HttpGet httpRequest = new HttpGet(url);
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				res = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty download stores nothing and keeps the old version, so the next call tries
		// again.
		if (res.length() > 0) {
			db.execSQL("delete from _type");
			db.execSQL("delete from _data");
			byte[] data_t = Base64.encode(res.getBytes(), Base64.DEFAULT);
			long time_t = System.currentTimeMillis();
			db.execSQL("insert into _type (data,listid,time) values(?,?,?)",
					new Object[] { new String(data_t), "tuwnyun", time_t });
			util.setVer(curver);
		}
		return res;
		
	}

	public String getData(stypeStruct type) {
		db.execSQL("CREATE table IF NOT EXISTS _data " +
				"(_id INTEGER PRIMARY KEY AUTOINCREMENT,data TEXT, listid TEXT, time TEXT)");
		Cursor c = db.rawQuery("SELECT * from _data", null);
		boolean getFromNet = true;
		String res = "";
		while (c.moveToNext()) {
			String id_t = c.getString(c.getColumnIndex("listid"));
			if (type.id.equals(id_t)) {
				String data_t = c.getString(c.getColumnIndex("data"));
				getFromNet = false;
				byte[] resd = Base64.decode(data_t.getBytes(), Base64.DEFAULT);

				res = new String(resd);
			}
		}
		c.close();
		// Only a missing row triggers a download; a stored row is reused however old it is, since
		// time is written but never read in this class.
		if (getFromNet) {
			HttpGet httpRequest = new HttpGet(type.url);
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse httpResponse = httpclient.execute(httpRequest);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					res = EntityUtils.toString(httpResponse.getEntity());
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (res.length() > 0) {
				db.execSQL("delete from _data where listid = ?",
						new Object[] { type.id });
				byte[] data_t = Base64.encode(res.getBytes(), Base64.DEFAULT);
				long time_t = System.currentTimeMillis();
				db.execSQL("insert into _data (data,listid,time) values(?,?,?)",
						new Object[] { new String(data_t), type.id, time_t });
				
			}
		}
		return res;
	}

	/**
	 * Both tables must already exist, created by getTypeData or getData, or execSQL throws.
	 */
	public void clear() {
		db.execSQL("delete from _data");
		db.execSQL("delete from _type");
	}
}
