/*
 * Tests the two database caches against a real session. Travellers get ids from the current count,
 * are read back, updated, checked with raw SQL and deleted by key. Search keys are saved only when
 * not already present, then listed and cleared.
 */
package com.lanvebex.lvcheng.common.utils.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import greendao.SearchKeys;
import greendao.Travels;

// Each cache is a process-wide singleton bound to the session of its first use,
// so each test method uses only one of them.
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	@Before
	public void openDatabase() {
		// Runs before each test, so the session exists before the test fetches its cache for the
		// first time.
		DatabaseManager.init();
	}

	/**
	 * Builds an entity with only id, name and icNo set; every other field keeps its default.
	 */
	private static Travels person(long id, String name, String icNo) {
		Travels t = new Travels();
		t.setId(id);
		t.setName(name);
		t.setIcNo(icNo);
		return t;
	}

	@Test
	public void travellersAreSavedUpdatedListedAndDeleted() {
		TravelsCache cache = TravelsCache.getInstance();
		// as AddTravelsActivity: the next id is the current count
		cache.save(person(cache.count(), "张三", "110101199003077777"));
		// After the first save count() is 1, so this traveller gets id 1 and the first one got id
		// 0.
		cache.save(person(cache.count(), "李四", "110101201501011234"));

		// The cast expects loadAll to hand back an ArrayList, and the checks expect rows in the
		// order they were saved.
		ArrayList<Travels> list = (ArrayList<Travels>) cache.loadAll();
		assertEquals(2, list.size());
		assertEquals("张三", list.get(0).getName());
		assertEquals("110101201501011234", list.get(1).getIcNo());

		cache.update(person(0, "张三丰", "110101199003077777"));
		// Reads the row straight from the database rather than through the cache, so the update is
		// proven in the stored table.
		Cursor c = DatabaseManager.getSession().getDatabase()
				.rawQuery("SELECT NAME FROM TRAVELS WHERE _id = 0", null);
		assertTrue(c.moveToFirst());
		assertEquals("张三丰", c.getString(0));
		c.close();
		assertEquals("张三丰", cache.loadByKey(0).getName());

		// Deleting key 1 leaves only id 0, which the list checks below confirm.
		assertTrue(cache.exists(1));
		cache.delete(1);
		assertFalse(cache.exists(1));
		list = (ArrayList<Travels>) cache.loadAll();
		assertEquals(1, list.size());
		assertEquals(0L, (long) list.get(0).getId());
	}

	@Test
	public void searchKeysAreSavedListedAndCleared() {
		SearchKeysCache cache = SearchKeysCache.getInstance();
		// 三亚 appears twice; the hasKeyword guard skips the second one, so only two rows are saved.
		for (String key : new String[] { "三亚", "丽江", "三亚" }) {
			if (!cache.hasKeyword(key)) {
				SearchKeys k = new SearchKeys();
				k.setSearchName(key);
				cache.save(k);
			}
		}

		assertEquals(2, cache.count());
		List<SearchKeys> keys = cache.loadAll();
		assertEquals("三亚", keys.get(0).getSearchName());
		assertEquals("丽江", keys.get(1).getSearchName());
		assertTrue(cache.hasKeyword("丽江"));
		assertFalse(cache.hasKeyword("桂林"));

		// clear() empties the table, so a word that was saved earlier is no longer found.
		cache.clear();
		assertEquals(0, cache.loadAll().size());
		assertFalse(cache.hasKeyword("三亚"));
	}
}
