package com.lanvebex.lvcheng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.ProductCateInfo;
import com.lanvebex.lvcheng.bean.ProductInfo;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvebex.mycache.ConfigCacheUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

// Legacy ui/ generation, part 1: tab host and home, search and filters, product detail, URL cache.
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeTest {
	@BeforeClass
	public static void startBackend() {
		BackendServer.start();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls for up to 500 × 10 ms, about 5 s. It idles first, so work that is already posted
		// is seen without a sleep.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Intent nextStarted(Class<?> type) {
		// The application's shadow records starts from any activity. The class is checked so that
		// a wrong screen fails here.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static DetailActivity detail(String id, String typeid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", id)
				.putExtra("typeid", typeid);
		return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
	}

	@Test
	public void mainOpensOnHomeTabFilledFromHomePageAndSearchesAndFilters() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Robolectric does not launch a tab's activity: start the current tab's Intent the way the TabHost would
		assertEquals(0, main.getTabHost().getCurrentTab());
		Intent homeTab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(HomeActivity.class.getName(), homeTab.getComponent().getClassName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeTab).setup().get();
		// The grid can still be missing, so null is checked before its adapter.
		waitFor(() -> home.findViewById(R.id.home_gv_cate) != null
				&& ((GridView) home.findViewById(R.id.home_gv_cate)).getAdapter().getCount() == 4);
		GridView cates = (GridView) home.findViewById(R.id.home_gv_cate);
		assertEquals("签证", ((ProductCateInfo) cates.getAdapter().getItem(1)).getName());
		// one row of cells as high as home_cate_item says
		assertEquals(home.getResources().getDimensionPixelSize(R.dimen.gv_1), cates.getLayoutParams().height);
		// a pull to refresh that gets no answer leaves the product pagers and their dots: paging on still works
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// A null active network makes the app see no connection. It is put back below, before the
		// ad and the searches, which need the back end.
		shadowOf(cm).setActiveNetworkInfo(null);
		((PullToRefreshLayout) home.findViewById(R.id.refresh_view_home)).autoRefresh();
		// Gives the refresh attempt time to end before its callbacks are run.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		((ViewPager) home.findViewById(R.id.home_vp_1)).setCurrentItem(1);
		shadowOf(cm).setActiveNetworkInfo(net);
		// the third ad is a link, opened in the legacy web screen
		ViewPager ads = (ViewPager) home.findViewById(R.id.home_vp_ad);
		// Without smooth scrolling the page is current at once, and its view is found by the tag
		// of its position.
		ads.setCurrentItem(2, false);
		ads.findViewWithTag(2).performClick();
		Intent page = nextStarted(WebViewActivity.class);
		assertEquals("http://m.travelshop.example/Product/Product?id=103", page.getStringExtra("url"));
		// back from a second page inside the web view goes back to the first, and stays on the screen
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
		android.webkit.WebView view = (android.webkit.WebView) web.findViewById(R.id.webview);
		// Two history entries let the web view go back instead of the screen finishing.
		shadowOf(view).pushEntryToHistory(page.getStringExtra("url"));
		shadowOf(view).pushEntryToHistory("http://m.travelshop.example/Product/Product?id=104");
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(web.isFinishing());
		// the special images after the first four make the theme list; its row shows and lists the cruises
		ListView themes = (ListView) home.findViewById(R.id.home_more_theme_listview);
		assertEquals(1, themes.getAdapter().getCount());
		themes.performItemClick(themes.getAdapter().getView(0, null, themes), 0, 4);
		assertTrue(nextStarted(ProductListActivity.class).getStringExtra("str").contains("\"type\":\"cruise\""));

		// the cruise type's page: its keywords and images are the cruises'; the second image lists them
		cates.performItemClick(null, 2, 2);
		CruiseActivity cruise = Robolectric.buildActivity(CruiseActivity.class, nextStarted(CruiseActivity.class)).setup().get();
		// A tag on img2 shows that the type's data has arrived and been bound.
		waitFor(() -> cruise.findViewById(R.id.img2).getTag() != null);
		assertEquals(3, ((GridView) cruise.findViewById(R.id.youlun_gv)).getAdapter().getCount());
		cruise.findViewById(R.id.img2).performClick();
		ProductListActivity cruises = Robolectric.buildActivity(ProductListActivity.class, nextStarted(ProductListActivity.class)).setup()
				.windowFocusChanged(true).get();
		ListView listed = (ListView) cruises.findViewById(R.id.pro_list);
		waitFor(() -> listed.getAdapter().getCount() == 2);
		assertEquals("cruise", ((ProductInfo) listed.getAdapter().getItem(0)).getType());
		// a type's image of the web-page kind opens its page
		ConfigCacheUtil.setUrlCache("{\"ret\":\"1\",\"icon\":[],\"list\":[],\"slider\":[{\"imageurl\":\"\",\"type\":\"url\","
				+ "\"url\":\"http://m.travelshop.example/Cruise\"}]}", home.getString(R.string.app_host) + "goodsTypeByID?tid=9");
		CruiseActivity linked = Robolectric.buildActivity(CruiseActivity.class, new Intent().putExtra("id", "9")).setup().get();
		linked.findViewById(R.id.img1).performClick();
		assertEquals("http://m.travelshop.example/Cruise", nextStarted(WebViewActivity.class).getStringExtra("url"));

		((AutoCompleteTextView) home.findViewById(R.id.autoTextview)).setText("日本");
		home.findViewById(R.id.search_1).performClick();
		Intent search = nextStarted(ProductActivity.class);
		assertEquals("日本", search.getStringExtra("key"));

		ProductActivity products = Robolectric.buildActivity(ProductActivity.class, search).setup()
				.windowFocusChanged(true).get();
		ListView list = (ListView) products.findViewById(R.id.pro_list);
		waitFor(() -> list.getAdapter().getCount() == 5);

		products.findViewById(R.id.tag_cate).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		RadioGroup group = (RadioGroup) pop.getContentView().findViewById(R.id.rg);
		// The radio group is filled by its own request, so its children are waited for.
		waitFor(() -> group.getChildCount() == 5);
		assertEquals("跟团游", ((RadioButton) group.getChildAt(1)).getText().toString());
		group.getChildAt(1).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("日本东京大阪6日游", ((ProductInfo) list.getAdapter().getItem(0)).getTitle());
		// the filtered answer is not kept as the unfiltered search's: the same search shows all five again
		ProductActivity again = Robolectric.buildActivity(ProductActivity.class, search).setup().windowFocusChanged(true).get();
		assertEquals(5, ((ListView) again.findViewById(R.id.pro_list)).getAdapter().getCount());
	}

	@Test
	public void detailShowsDatesAndPackages() throws Exception {
		// share, book and more dates wait for a detail that did not come
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// With no network the detail never arrives. The clicks below must do nothing and must not
		// throw.
		shadowOf(cm).setActiveNetworkInfo(null);
		DetailActivity none = detail("101", "1");
		for (int id : new int[] { R.id.share, R.id.order_now, R.id.detail_date_more })
			none.findViewById(id).performClick();
		shadowOf(cm).setActiveNetworkInfo(net);
		DetailActivity tour = detail("101", "1");
		// The second date is the last to be bound, so waiting on it covers the first.
		waitFor(() -> text(tour, R.id.detail_date_item_date2).equals("05-15"));
		assertEquals("05-01", text(tour, R.id.detail_date_item_date1));
		tour.findViewById(R.id.date2).performClick();
		SelectCount count = Robolectric.buildActivity(SelectCount.class, nextStarted(SelectCount.class)).setup().get();
		assertTrue(text(count, R.id.count_date).startsWith("05-15"));
		// 立即预订: the legacy calendar opens on next year's May with its trips priced, and only its own views
		tour.findViewById(R.id.order_now).performClick();
		TravelDateActivity dates = Robolectric.buildActivity(TravelDateActivity.class, nextStarted(TravelDateActivity.class)).setup().get();
		GridView days = (GridView) dates.findViewById(R.id.gridview);
		assertTrue(text(dates, R.id.tv_month).endsWith("年5月\t")); // next year's May from June on
		String cells = "";
		java.util.Set<Integer> heights = new java.util.HashSet<>();
		for (int i = 0; i < days.getAdapter().getCount(); i++) {
			TextView cell = (TextView) days.getAdapter().getView(i, null, days);
			cells += cell.getText() + "|";
			// MeasureSpec 0 is UNSPECIFIED in both directions, so each cell reports its own
			// height.
			cell.measure(0, 0);
			heights.add(cell.getMeasuredHeight());
		}
		// Each cell reads "day\nprice". Days are joined with "|" so that "15" cannot match inside
		// another day.
		assertTrue(cells.contains("|15\n￥6299|"));
		assertEquals(1, heights.size()); // days with and without a price are as high: no row overlaps the next or cuts off the last
		assertEquals(null, dates.findViewById(R.id.calendarView));

		DetailActivity visa = detail("106", "2");
		waitFor(() -> text(visa, R.id.detail_date_item_date1).equals("05-01"));
		visa.findViewById(R.id.order_now).performClick();
		SelectComboActivity combo = Robolectric.buildActivity(SelectComboActivity.class,
				nextStarted(SelectComboActivity.class)).setup().get();
		ListView packs = (ListView) combo.findViewById(R.id.combo_list);
		assertEquals("日本单次旅游签证  ￥399", packs.getAdapter().getItem(0));
	}

	@Test
	public void cachedAnswerIsShownWithoutAskingTheServer() throws Exception {
		// The cache is keyed by the full URL, query included.
		String url = RuntimeEnvironment.getApplication().getString(R.string.app_host) + "goodsDetails?id=104&typeid=1";
		ConfigCacheUtil.setUrlCache("{\"ret\":\"1\",\"data\":{\"id\":\"104\",\"title\":\"缓存里的千岛湖\",\"price\":\"1\"}}", url);
		DetailActivity cached = detail("104", "1");
		assertEquals("缓存里的千岛湖", text(cached, R.id.line_detail_title));
		// a refusal is not kept: the next visit asks the server again
		detail("999", "1");
		// There is nothing to wait for when checking that something is absent, so the looper
		// simply runs for about 1 s.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// The key for id 999 is the same URL with 104 replaced.
		assertNull(ConfigCacheUtil.getUrlCache(url.replace("104", "999")));
	}
}
