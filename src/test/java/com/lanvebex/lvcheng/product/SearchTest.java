/*
 * Exercises the search screen: a key with hits opens the product list and finishes the search
 * screen, a key without hits opens the no-result screen, and the history grid replays earlier
 * keys, newest first. Before each test the database is opened again and the search-history
 * singleton is cleared by reflection, so the cache binds to the new session.
 */
package com.lanvebex.lvcheng.product;

import static com.lanvebex.lvcheng.product.ProductListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.db.DatabaseManager;
import com.lanvebex.lvcheng.common.utils.db.SearchKeysCache;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import backend.BackendServer;

// Search (m.tourapp.example /second/search) with its history in SearchKeysCache.
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	@BeforeClass
	public static void startBackend() {
		// Runs once before the tests, so each search reaches a live server.
		BackendServer.start();
	}

	@Before
	public void openDatabase() throws Exception {
		// as MainActivity does; the cache singleton is bound to the first session it saw
		DatabaseManager.init();
		// Setting the private static "instance" to null drops any cache bound to an earlier test's
		// session.
		Field instance = SearchKeysCache.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * Types the key and taps search, then polls with peekNextStartedActivity, which leaves the
	 * queue untouched. The final getNextStartedActivity removes that intent, so the next call
	 * waits for a new launch.
	 */
	static Intent search(SearchActivity activity, String key) throws Exception {
		((EditText) activity.findViewById(R.id.et_search)).setText(key);
		activity.findViewById(R.id.rlt_onsearch).performClick();
		ShadowActivity shadow = shadowOf(activity);
		waitFor(() -> shadow.peekNextStartedActivity() != null);
		return shadow.getNextStartedActivity();
	}

	@Test
	public void searchesOpenTheListOrTheNoResultScreenAndHistorySearchesAgain() throws Exception {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		Intent found = search(activity, "日本");
		assertEquals(ProCommonActivity.class.getName(), found.getComponent().getClassName());
		assertEquals("日本", found.getStringExtra("key"));
		// A search that opens a result also finishes the search screen.
		assertTrue(activity.isFinishing());
		ProCommonActivity list = Robolectric.buildActivity(ProCommonActivity.class, found).setup().get();
		// The list opened with that intent shows five matching products.
		assertEquals(5, ((RecyclerView) list.findViewById(R.id.lv_vp_all)).getChildCount());

		SearchActivity second = Robolectric.buildActivity(SearchActivity.class).setup().get();
		Intent none = search(second, "火星");
		assertEquals(SearchNoResultActivity.class.getName(), none.getComponent().getClassName());

		// newest first
		GridView history = (GridView) second.findViewById(R.id.gv_history);
		// Two searches leave two history entries, the newest at position 0.
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("火星", history.getAdapter().getItem(0));
		assertEquals("日本", history.getAdapter().getItem(1));
		// Position 1 is the older key, so the search screen is expected to run it again.
		history.performItemClick(history.getAdapter().getView(1, null, history), 1, 1);
		// The launch is awaited through isFinishing before the started intent is read.
		waitFor(() -> second.isFinishing());
		Intent again = shadowOf(second).getNextStartedActivity();
		assertEquals(ProCommonActivity.class.getName(), again.getComponent().getClassName());
		assertEquals("日本", again.getStringExtra("key"));

		// the no-result screen offers the history too and searches from the search screen
		SearchNoResultActivity noResult = Robolectric.buildActivity(SearchNoResultActivity.class, none).setup().get();
		GridView keys = (GridView) noResult.findViewById(R.id.gv_history);
		// Position 0 on the no-result screen is the newest key, which comes back as the "key"
		// extra of a new search screen.
		keys.performItemClick(keys.getAdapter().getView(0, null, keys), 0, 0);
		Intent retry = shadowOf(noResult).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), retry.getComponent().getClassName());
		assertEquals("火星", retry.getStringExtra("key"));
	}
}
