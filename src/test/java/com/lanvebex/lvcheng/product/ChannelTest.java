/*
 * Checks the cruise, domestic and outbound channel screens against the local backend. It covers
 * their banners, flash-sale countdowns, company or destination grids, tag tabs and product lists,
 * and the intents their taps start. It borrows title and waitFor from ProductListTest and a layout
 * check from HomeTabTest. Countdown checks only bound the remaining time from above, since the
 * clock keeps running between the server's answer and the read.
 */
package com.lanvebex.lvcheng.product;

import static com.lanvebex.lvcheng.product.ProductListTest.title;
import static com.lanvebex.lvcheng.product.ProductListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;
import com.lanvebex.lvcheng.destination.view.model.CarouselsModel;
import com.lanvebex.lvcheng.home.HomeTabTest;
import com.lanvebex.lvcheng.product.view.CruiseActivity;
import com.lanvebex.lvcheng.product.view.DetailActivity;
import com.lanvebex.lvcheng.product.view.DomesticActivity;
import com.lanvebex.lvcheng.product.view.OutBoundActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

// Channel screens (m.tourapp.example /second/getSecond and /second/getProducts) against stubs/backend.
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	@BeforeClass
	public static void startBackend() {
		BackendServer.start();
	}

	static int banners(android.app.Activity a) {
		// LMBanners keeps its ViewPager as child 0, and a pager with no adapter yet counts as zero
		// banners.
		ViewPager pager = (ViewPager) ((LMBanners) a.findViewById(R.id.banners)).getChildAt(0);
		return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
	}

	/**
	 * One hour in milliseconds, the unit CountdownView reports its remaining time in.
	 */
	static final long HOUR = 3600000L;

	static long remain(View v) {
		// Reads the first CountdownView found under the given view.
		return ((CountdownView) v.findViewById(R.id.count_view)).getRemainTime();
	}

	@Test
	public void cruiseShowsBannersCompaniesTagsAndProductsAndReloadsOnTag() throws Exception {
		CruiseActivity activity = Robolectric.buildActivity(CruiseActivity.class).setup().get();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.lv_vp_all);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
		assertEquals("海洋量子号 上海-福冈-长崎5晚6日", title(list, 0));
		assertEquals(1, banners(activity));
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.llt_countdown)).getChildCount()); // flash sales
		assertTrue(remain(((ViewGroup) activity.findViewById(R.id.llt_countdown)).getChildAt(0)) <= 5 * HOUR); // 103 ends 5 h from now
		assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_dest)).getAdapter().getItemCount());
		RadioGroup tags = (RadioGroup) activity.findViewById(R.id.home_tab_menu);
		assertEquals(2, tags.getChildCount());
		assertEquals("日韩航线", ((RadioButton) tags.getChildAt(0)).getText().toString());

		// 长线邮轮: no cruise has this tag
		tags.getChildAt(1).performClick(); // a tap (check() would tell the listener three times, once with the old tag)
		// An empty answer for the second tag must clear the list, not keep the first tag's items.
		waitFor(() -> list.getAdapter().getItemCount() == 0);
		tags.getChildAt(0).performClick();
		waitFor(() -> list.getAdapter().getItemCount() == 2);

		// Row 1 among the laid-out children is product 108, and its tap starts the detail screen
		// with that id as a string extra.
		list.getChildAt(1).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("108", detail.getStringExtra("id"));

		((RecyclerView) activity.findViewById(R.id.recyclerview_dest)).getChildAt(1).performClick();
		// The second company entry opens the common product list filtered by that company's name.
		Intent list2 = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProCommonActivity.class.getName(), list2.getComponent().getClassName());
		assertEquals("歌诗达", list2.getStringExtra("companyName"));

		// a category entry lists its category by name
		((GridView) activity.findViewById(R.id.vp_gv)).performItemClick(null, 1, 1);
		// Category entry 1 starts ProCommonActivity with the category name as its key extra.
		Intent domestic = shadowOf(activity).getNextStartedActivity();
		assertEquals("国内游", domestic.getStringExtra("key"));
		RecyclerView found = (RecyclerView) Robolectric.buildActivity(ProCommonActivity.class, domestic).setup().get().findViewById(R.id.lv_vp_all);
		// getChildCount counts laid-out rows, so this waits until eight products of that category
		// are both loaded and laid out.
		waitFor(() -> found.getChildCount() == 8);
	}

	@Test
	public void domesticAndOutboundShowTheirHotProductsDestinationsAndTitle() throws Exception {
		DomesticActivity activity = Robolectric.buildActivity(DomesticActivity.class).setup().get();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.lv_vp_all);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
		assertEquals("国内游", ((TextView) activity.findViewById(R.id.tv_title_text)).getText().toString());
		assertEquals(1, banners(activity));
		GridView dests = (GridView) activity.findViewById(R.id.gv_bottom_list);
		assertEquals("三亚", ((CarouselsModel) dests.getAdapter().getItem(0)).getDestName());
		// The domestic screen has no tags, so its tag bar is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.home_tab_menu).getVisibility());
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.llt_countdown)).getChildCount()); // flash sales
		// findViewById on the decor view returns the first CountdownView in the tree. The sales
		// must therefore be listed soonest first for this bound to hold.
		assertTrue(remain(activity.getWindow().getDecorView()) <= 3 * HOUR); // the soonest sale (102) ends 3 h from now
		HomeTabTest.barBelowBanner(activity);
		((GridView) activity.findViewById(R.id.vp_gv)).performItemClick(null, 1, 1);
		assertEquals("国内游", shadowOf(activity).getNextStartedActivity().getStringExtra("key"));

		// outbound: a tab per country, its cities in the grid; a city opens its products
		OutBoundActivity out = Robolectric.buildActivity(OutBoundActivity.class).setup().get();
		GridView cities = (GridView) out.findViewById(R.id.gv_bottom_list);
		// The outbound grid shows the first country's single city once the reply is applied.
		waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 1);
		assertEquals("东京", ((CarouselsModel) cities.getAdapter().getItem(0)).getDestName());
		assertTrue(remain(out.getWindow().getDecorView()) <= 2 * HOUR); // the soonest sale (109) ends 2 h from now
		((GridView) out.findViewById(R.id.vp_gv)).performItemClick(null, 0, 0);
		assertEquals("出境游", shadowOf(out).getNextStartedActivity().getStringExtra("key"));
		((ViewGroup) out.findViewById(R.id.rg_place)).getChildAt(1).findViewById(R.id.llt_hot).performClick();
		assertEquals("普吉岛", ((CarouselsModel) cities.getAdapter().getItem(0)).getDestName());
		cities.performItemClick(null, 0, 0);
		// A city tap opens the common list for that city, which must hold exactly one product.
		RecyclerView phuket = (RecyclerView) Robolectric.buildActivity(ProCommonActivity.class, shadowOf(out).getNextStartedActivity()).setup().get()
				.findViewById(R.id.lv_vp_all);
		waitFor(() -> phuket.getChildCount() == 1);
		assertEquals("泰国普吉岛6日游", title(phuket, 0));
	}
}
