/*
 * Loads text rows off the UI thread and shows them in a plain list. onCreate sets up the settings
 * helper and list view, then starts LoadListTask. Its background step asks listDataDB for the
 * category list, using the version and category URLs from resources. It then fetches each
 * category's JSON array of strings and flattens them in category order. onPostExecute runs on the
 * UI thread and hands the rows to an ArrayAdapter.
 */
package com.example.hahadaxiao;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity {
	private Context mContext;
	private SharePreferenceUtil util;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_list);
		mContext = this;
		// util must be set before the task starts, since doInBackground reads it.
		util = new SharePreferenceUtil(this, "setting");
		listView = (ListView) findViewById(R.id.tab1_listView);
		LoadListTask task = new LoadListTask();
		task.execute("");
	}

	// LoadListTask: the categories, then the rows of each, from listDataDB's cache or the server
	class LoadListTask extends AsyncTask<String, Integer, ArrayList<String>> {

		@Override
		protected ArrayList<String> doInBackground(String... params) {
			ArrayList<String> rows = new ArrayList<String>();
			listDataDB db = new listDataDB(mContext);
			try {
				JSONArray types = new JSONArray(db.getTypeData(util,
						getString(R.string.ver_url), getString(R.string.type_url)));
				for (int i = 0; i < types.length(); i++) {
					JSONObject o = types.getJSONObject(i);
					stypeStruct type = new stypeStruct();
					type.id = o.getString("id");
					type.url = o.getString("url");
					// Each category's payload must parse as a JSON array, and its items are read
					// with getString.
					JSONArray data = new JSONArray(db.getData(type));
					for (int j = 0; j < data.length(); j++) {
						rows.add(data.getString(j));
					}
				}
			} catch (Exception e) {
				// Any parse error or missing "id" or "url" ends the loop, and the rows gathered so
				// far are still shown.
				e.printStackTrace();
			}
			// Runs after a caught exception too, because the catch swallows it.
			db.close();
			return rows;
		}

		protected void onPostExecute(ArrayList<String> rows) {
			listView.setAdapter(new ArrayAdapter<String>(mContext,
					android.R.layout.simple_list_item_1, rows));
		}

	}
}
