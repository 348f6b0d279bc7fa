/*
 * Robolectric tests of DestinationFragment hosted in a bare FragmentActivity, with the test
 * backend started once for the class. Before each test the fragment is added, and the main looper
 * is pumped until the hot grid shows 东京, so each test begins with the first region loaded. Helpers
 * read the texts the adapters would render, the section titles with their grids, the banner page
 * count, and the destination handed to the next started activity. The tests check each region's
 * contents and that every kind of tap opens ProCommonActivity for the right place.
 */
package com.lanvebex.lvcheng.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;
import com.lanvebex.lvcheng.product.ProCommonActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

// The destinations tab against stubs/backend: regions 亚洲/欧洲/国内 (catalogue.json), each with its destinations.
@RunWith(RobolectricTestRunner.class)
public class DestinationTest {
	FragmentActivity activity;
	View root;

	@BeforeClass
	public static void startBackend() {
		BackendServer.start();
	}

	@Before
	public void showTab() throws Exception {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		DestinationFragment fragment = new DestinationFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Runs the commit now, so getView below returns the fragment's view instead of null.
		activity.getSupportFragmentManager().executePendingTransactions();
		root = fragment.getView();
		waitFor(() -> texts(R.id.gv_hot, R.id.tv_dest_name).contains("东京"));
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 500 times with 10 ms sleeps (about 5 s), draining queued main-thread work so
		// background answers get delivered. It fails if the condition is still false at the end.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	List<String> texts(int gridId, int textId) {
		return texts((AdapterView<?>) root.findViewById(gridId), textId);
	}

	static List<String> texts(AdapterView<?> grid, int textId) {
		List<String> texts = new ArrayList<String>();
		// Builds each item's view from the adapter, as a list would, and reads its text child; a
		// null adapter gives an empty list.
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			texts.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	/** Section titles and the destinations of each section grid, e.g. "日本:[东京, 大阪]". */
	List<String> sections() {
		LinearLayout container = (LinearLayout) root.findViewById(R.id.llt_main);
		List<String> sections = new ArrayList<String>();
		// llt_main's children are taken in pairs, a title followed by its grid; the i + 1 bound
		// skips an unpaired trailing child.
		for (int i = 0; i + 1 < container.getChildCount(); i += 2) {
			sections.add(((TextView) container.getChildAt(i)).getText() + ":"
					+ texts((AdapterView<?>) container.getChildAt(i + 1), R.id.tv_all_place));
		}
		return sections;
	}

	int bannerPages() {
		LMBanners banners = (LMBanners) root.findViewById(R.id.banners);
		// Pages are counted only while the banner is visible, so a hidden banner reads as 0.
		return banners.getVisibility() == View.VISIBLE ? ((ViewPager) banners.getChildAt(0)).getAdapter().getCount() : 0;
	}

	String startedDest() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProCommonActivity.class.getName(), intent.getComponent().getClassName());
		// Each call takes the next started activity, so calls must match taps one for one.
		return intent.getStringExtra("departList");
	}

	@Test
	public void eachRegionShowsItsOwnDestinations() throws Exception {
		RadioGroup regions = (RadioGroup) root.findViewById(R.id.rg_place);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < regions.getChildCount(); i++) {
			names.add(((TextView) regions.getChildAt(i)).getText().toString());
		}
		assertEquals(Arrays.asList("亚洲", "欧洲", "国内"), names);

		assertEquals(Arrays.asList("东京", "普吉岛"), texts(R.id.gv_hot, R.id.tv_dest_name));
		// The hot-sale list differs from the hot grid: 大阪 appears here and in the sections, but
		// not in the hot grid.
		assertEquals(Arrays.asList("大阪", "普吉岛"), texts(R.id.lv_hot_sale, R.id.tv_address_name));
		assertEquals(Arrays.asList("日本:[东京, 大阪]", "泰国:[普吉岛]"), sections());
		assertEquals(2, bannerPages());

		// The second radio button is 欧洲; the wait holds until the hot grid shows exactly [巴黎].
		regions.getChildAt(1).performClick();
		waitFor(() -> texts(R.id.gv_hot, R.id.tv_dest_name).equals(Arrays.asList("巴黎")));
		assertEquals(Arrays.asList("罗马"), texts(R.id.lv_hot_sale, R.id.tv_address_name));
		assertEquals(Arrays.asList("法国:[巴黎]", "意大利:[罗马]"), sections());
		assertEquals(2, bannerPages());
	}

	@Test
	public void choosingADestinationOpensItsProductList() throws Exception {
		AdapterView<?> hot = (AdapterView<?>) root.findViewById(R.id.gv_hot);
		// A null view still reaches the item listener with position 1, which is 普吉岛 in the hot
		// grid.
		hot.performItemClick(null, 1, 1);
		assertEquals("普吉岛", startedDest());

		AdapterView<?> sale = (AdapterView<?>) root.findViewById(R.id.lv_hot_sale);
		sale.performItemClick(null, 0, 0);
		assertEquals("大阪", startedDest());

		// Child 1 of llt_main is the first section's grid (日本), and its position 1 is 大阪.
		AdapterView<?> section = (AdapterView<?>) ((LinearLayout) root.findViewById(R.id.llt_main)).getChildAt(1);
		section.performItemClick(null, 1, 1);
		assertEquals("大阪", startedDest());

		ViewPager pager = (ViewPager) ((LMBanners) root.findViewById(R.id.banners)).getChildAt(0);
		pager.getChildAt(0).performClick();
		assertEquals("东京", startedDest());
	}
}
