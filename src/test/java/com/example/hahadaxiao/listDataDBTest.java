/*
 * Tests listDataDB's caching against a ContentServer whose file map each test edits so requests
 * succeed, get 404 or come back empty. typeData and type build the version, category-list and
 * per-category URLs on that server. Each test gets a new database object and server, which
 * tearDown closes and stops.
 */
package com.example.hahadaxiao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class listDataDBTest {
	private ContentServer content;
	private listDataDB db;
	private SharePreferenceUtil util;

	@Before
	public void setUp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port, which url() reads back.
		content = new ContentServer(0);
		db = new listDataDB(context);
		util = new SharePreferenceUtil(context, "setting");
	}

	@After
	public void tearDown() {
		db.close();
		content.server.stop(0);
	}

	private String typeData() {
		return db.getTypeData(util, content.url("/ver"), content.url("/types"));
	}

	private stypeStruct type(String id) {
		stypeStruct type = new stypeStruct();
		type.id = id;
		type.url = content.url("/list" + id);
		return type;
	}

	@Test
	public void versionIsZeroWhenRequestFails() {
		// With no /ver entry the request gets 404 and the version is 0. After "7" is put, it reads
		// 7.
		assertEquals(0, db.getUrlVersion(content.url("/ver")));
		content.files.put("/ver", "7");
		assertEquals(7, db.getUrlVersion(content.url("/ver")));
	}

	@Test
	public void typeListIsFetchedOnlyWhenServerVersionIsNewer() {
		content.files.put("/ver", "1");
		content.files.put("/types", "T1");
		content.files.put("/list1", "L1");
		assertEquals("T1", typeData());
		assertEquals(1, util.getVer());
		assertEquals("L1", db.getData(type("1")));

		content.files.put("/types", "T2");
		// The server version is still 1, not newer than the stored 1, so the cached T1 comes back
		// instead of T2.
		assertEquals("T1", typeData());
		content.files.remove("/ver");
		// A failed version request gives 0, which also keeps the cache.
		assertEquals("T1", typeData());

		content.files.put("/ver", "2");
		content.files.put("/types", "");
		// Version 2 is newer but the category body is empty, so "" is returned and the stored
		// version stays 1. The next call therefore fetches again.
		assertEquals("", typeData());
		assertEquals(1, util.getVer());

		content.files.put("/types", "T2");
		content.files.put("/list1", "L2");
		assertEquals("T2", typeData());
		assertEquals(2, util.getVer());
		// A newer version also refreshes category rows, so L2 replaces the cached L1.
		assertEquals("L2", db.getData(type("1")));
	}

	@Test
	public void categoryRowsAreCachedButEmptyDownloadsAreNot() {
		content.files.put("/list1", "L1");
		content.files.put("/list2", "");
		assertEquals("L1", db.getData(type("1")));
		assertEquals("", db.getData(type("2")));
		content.files.clear();
		// With the server emptied, the cached L1 still returns. The empty list2 download was not
		// cached, so the later L2 is fetched.
		assertEquals("L1", db.getData(type("1")));
		content.files.put("/list2", "L2");
		assertEquals("L2", db.getData(type("2")));
	}

	@Test
	public void clearEmptiesBothTables() {
		content.files.put("/ver", "1");
		content.files.put("/types", "T1");
		content.files.put("/list1", "L1");
		typeData();
		db.getData(type("1"));
		db.clear();
		content.files.clear();
		// The failed version request gives 0, which is not newer than the stored 1, so the cache
		// is read, and clear emptied it.
		assertEquals("", typeData());
		assertEquals("", db.getData(type("1")));
	}
}
