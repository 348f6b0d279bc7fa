/*
 * Drives the product list screen against a local back end: it waits for the first page of eight
 * rows, loads one more page, re-sorts by price both ways, filters by a departure choice, opens a
 * row's detail and checks the list footer. Answers arrive off the main thread, so each check polls
 * through waitFor while the paused main looper is advanced.
 */
package com.lanvebex.lvcheng.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.product.view.DetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

// ProCommonActivity: paging, sorting and the departure filter (m.tourapp.example /second/getProducts, /second/getTags).
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
	@BeforeClass
	public static void startBackend() {
		// Runs once before any test in the class, so the screen's requests have a server to answer
		// them.
		BackendServer.start();
	}

	/**
	 * Polls up to 300 rounds. Each round moves the paused main looper's clock 50 ms, so delayed
	 * posts run too, then sleeps 10 ms so background requests can finish. That gives roughly 18 s
	 * before the final assertion fails.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	static String title(RecyclerView list, int i) {
		// getChildAt only reaches rows that are laid out, so i must be below list.getChildCount().
		return ((TextView) list.getChildAt(i).findViewById(R.id.pro_title)).getText().toString();
	}

	@Test
	public void pagesSortsByPriceBothWaysAndFiltersByDeparture() throws Exception {
		// setup() carries the activity through create, start and resume, which sends the first
		// page request.
		ProCommonActivity activity = Robolectric.buildActivity(ProCommonActivity.class, new Intent()).setup().get();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.lv_vp_all);
		// every product, 8 a page; the next page is appended
		waitFor(() -> list.getChildCount() == 8);
		String first = title(list, 0);
		// The first title must survive the next page, which shows that the page is appended and
		// does not replace the list.
		activity.refreshView.notifyLoadMore();
		waitFor(() -> list.getChildCount() > 8);
		assertEquals(first, title(list, 0));

		activity.findViewById(R.id.tv_sort).performClick();
		// The sort popup is reached only after tv_sort was clicked, so the order of these two
		// clicks matters.
		activity.sortPopup.getContentView().findViewById(R.id.rb_price).performClick();
		// The count alone could match a stale page of eight, so the expected first title confirms
		// that the re-sorted answer arrived.
		waitFor(() -> list.getChildCount() == 8 && title(list, 0).equals("日本随身WiFi 4G不限流量"));
		activity.findViewById(R.id.tv_sort).performClick();
		activity.sortPopup.getContentView().findViewById(R.id.rb_price_desc).performClick();
		waitFor(() -> list.getChildCount() == 8 && title(list, 0).equals("日本东京大阪6日游"));

		// The departure grid is filled from departList, so the tags must have loaded before the
		// filter popup opens.
		waitFor(() -> activity.tagsData.departList != null);
		activity.findViewById(R.id.rb_depart).performClick();
		GridView choices = (GridView) activity.filterPopup.getContentView().findViewById(R.id.gv_tags);
		assertEquals(4, choices.getAdapter().getCount());
		// The row from getView is a detached view that serves only as the click argument; position
		// 2 is the third choice.
		choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
		assertEquals("北京", activity.departButton.getText().toString());
		// 北京 departures, dearest first
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("泰国普吉岛6日游", title(list, 0));
		assertEquals("丽江大理6日自由行", title(list, 1));

		list.getChildAt(1).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		// The second row (index 1) must open the detail screen with the id extra "105".
		assertEquals("105", detail.getStringExtra("id"));

		// the last page reads 没有更多了; back on every departure, a first page with more pages does not
		TextView footer = (TextView) activity.findViewById(R.id.xrefreshview_footer_hint_textview);
		assertEquals("没有更多了", footer.getText().toString());
		activity.findViewById(R.id.rb_depart).performClick();
		GridView again = (GridView) activity.filterPopup.getContentView().findViewById(R.id.gv_tags);
		// Position 0 puts the filter back, and the list returns to a first page of eight.
		again.performItemClick(again.getAdapter().getView(0, null, again), 0, 0);
		waitFor(() -> list.getChildCount() == 8);
		assertEquals("加载完成", footer.getText().toString());
	}
}
