/*
 * Robolectric tests of MainActivity's tab switching and of the home tab against the test backend,
 * started once for the class. The home test first fetches GetMain and two pages of GetProduct to
 * learn what the screen should show. It then opens MainActivity, waits for the first page and
 * follows taps through the ads, the service dialog with its permission round trip, load-more and
 * the category bar. The last test checks that HomeDataSourceImpl.loadHome answers at once after an
 * earlier load, without waiting for a request.
 */
package com.lanvebex.lvcheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.UserInfo;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.destination.DestinationFragment;
import com.lanvebex.lvcheng.found.FoundFragment;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.home.data.HomeDataSource;
import com.lanvebex.lvcheng.home.data.HomeDataSourceImpl;
import com.lanvebex.lvcheng.home.ui.HomeFragment;
import com.lanvebex.lvcheng.mine.MineFragment;
import com.lanvebex.lvcheng.order.view.MyOrdersChooseActivity;
import com.lanvebex.lvcheng.product.view.IntegralActivity;
import com.lanvebex.lvcheng.ticket.TicketListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

// MainActivity's four tabs, and the home tab filled from stubs/backend (GetMain, GetProduct paged, the GetMain cache).
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	@BeforeClass
	public static void startBackend() {
		BackendServer.start();
	}

	static JsonObject get(String url) throws Exception {
		// A blocking GET on the test thread, parsed as a JSON object with no status check.
		return new JsonParser().parse(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string())
				.getAsJsonObject();
	}

	/**
	 * Collects the text of every TextView under v, depth-first in child order, and appends it to
	 * out.
	 */
	static List<String> texts(View v, List<String> out) {
		if (v instanceof TextView) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	static List<String> titles(JsonObject page) {
		List<String> l = new ArrayList<>();
		for (JsonElement p : page.getAsJsonArray("data")) l.add(p.getAsJsonObject().get("title").getAsString());
		return l;
	}

	/**
	 * Returns the page count of the first ViewPager inside the banner, or 0 if there is none yet,
	 * so it also works as a wait condition.
	 */
	static int bannerCount(MainActivity main) {
		ViewGroup banners = (ViewGroup) main.findViewById(R.id.banners);
		for (int i = 0; i < banners.getChildCount(); i++)
			if (banners.getChildAt(i) instanceof ViewPager) return ((ViewPager) banners.getChildAt(i)).getAdapter().getCount();
		return 0;
	}

	/** The category bar is placed below the banner, not over it. */
	public static void barBelowBanner(Activity a) {
		View banner = a.findViewById(R.id.banners);
		ViewGroup top = (ViewGroup) a.findViewById(R.id.rlt_main);
		// The bar is taken to be rlt_main's last child. The banner must already be laid out
		// (bottom above 0), and the bar must start at or below the banner's bottom.
		View bar = top.getChildAt(top.getChildCount() - 1);
		assertTrue(banner.getBottom() > 0 && bar.getTop() >= banner.getBottom());
		assertEquals(top.getWidth(), a.findViewById(R.id.vPager).getWidth()); // the category pages span the screen, dots or not
	}

	static MainActivity openMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void tab(MainActivity main, int id) {
		main.findViewById(id).performClick();
		// Drains the main looper so the fragment change started by the click has run before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void check(MainActivity main, int id, Class<? extends Fragment> type) {
		tab(main, id);
		assertTrue(type.isInstance(main.currentFragment));
		assertTrue(main.currentFragment.isVisible());
		// All four fragments are expected to exist after setup, and every one except the current
		// fragment must be hidden.
		for (Fragment f : new Fragment[] { main.homeFragment, main.destinationFragment, main.foundFragment, main.mineFragment })
			if (f != main.currentFragment) assertFalse(f.isVisible());
	}

	@Test
	public void eachTabShowsItsFragment() {
		MainActivity main = openMain();
		assertTrue(main.homeFragment.isVisible());
		check(main, R.id.rb_dest, DestinationFragment.class);
		check(main, R.id.rb_found, FoundFragment.class);
		check(main, R.id.rbMine, MineFragment.class);
		check(main, R.id.rbHome, HomeFragment.class);
	}

	@Test
	public void mineTabShowsTheAccountAndOpensOrdersOrLogin() {
		MainActivity main = openMain();
		tab(main, R.id.rbMine);
		// With no stored user the name reads 未登录, and the order entry opens the login screen.
		assertEquals("未登录", ((TextView) main.findViewById(R.id.my_account_name)).getText().toString());
		main.findViewById(R.id.my_order).performClick();
		assertEquals("com.lanvebex.lvcheng.ui.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// Stores a user, then leaves and re-enters the mine tab so the account is read again; the
		// name then shows 13800000000.
		new UserDao(RuntimeEnvironment.getApplication()).insertorUpdateUser(new UserInfo("1", "13800000000", "", true));
		tab(main, R.id.rbHome);
		tab(main, R.id.rbMine);
		assertEquals("13800000000", ((TextView) main.findViewById(R.id.my_account_name)).getText().toString());
		main.findViewById(R.id.my_order).performClick();
		assertEquals(MyOrdersChooseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeTabShowsTheServersHomeAndPagesTheFirstTheme() throws Exception {
		JsonObject home = get("https://m.shop.example/Main/GetMain").getAsJsonObject("data");
		JsonObject theme = home.getAsJsonArray("tagsList").get(0).getAsJsonObject();
		// Builds the paged product URL with pageSize 8 and the first tag's id and name; pageIndex
		// 0 and 1 give the first two pages.
		String products = "https://m.shop.example/Main/GetProduct?pageSize=8&id=" + theme.get("id").getAsString() + "&name="
				+ theme.get("name").getAsString() + "&pageIndex=";
		List<String> first = titles(get(products + 0)), second = titles(get(products + 1));
		// A full first page of 8 and a non-empty second page make the later load-more check
		// meaningful.
		assertEquals(8, first.size());
		assertFalse(second.isEmpty());

		MainActivity main = openMain();
		View view = main.homeFragment.getView();
		StartTest.waitFor(() -> texts(view, new ArrayList<>()).containsAll(first));
		assertEquals(home.getAsJsonArray("topList").size(), bannerCount(main));
		List<String> shown = texts(view, new ArrayList<>());
		for (JsonElement c : home.getAsJsonArray("productTagList")) assertTrue(shown.contains(c.getAsJsonObject().get("name").getAsString()));
		assertTrue(shown.contains(theme.get("name").getAsString()));
		// Before load-more, the second page must not be shown.
		assertFalse(shown.containsAll(second));
		barBelowBanner(main);
		// the flash sale (started an hour ago) counts down the time left until its end
		JsonObject panic = home.getAsJsonArray("panicList").get(0).getAsJsonObject();
		long left = ((CountdownView) main.findViewById(R.id.count_view)).getRemainTime();
		// The time left must be positive and no more than endTime minus currentTime as sent by the
		// server.
		assertTrue(left > 0 && left <= panic.get("endTime").getAsLong() - panic.get("currentTime").getAsLong());

		// the middle ad (a link) opens the declared web page
		main.findViewById(R.id.tv_home_right_island).performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(home.getAsJsonArray("midList").get(0).getAsJsonObject().get("jumpRoad").getAsString(), web.getStringExtra("url"));
		// A non-null result means some activity handles the started web intent.
		assertNotNull(main.getPackageManager().resolveActivity(web, 0));

		// 客服: the first tap asks for CALL_PHONE; once it is granted the call is placed
		main.findViewById(R.id.search_1).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list)).performItemClick(null, 0, 0);
		// Grants the permission, then delivers the result with the request code last asked for;
		// the call intent is expected only after this.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
				new String[] { Manifest.permission.CALL_PHONE }, new int[] { PackageManager.PERMISSION_GRANTED });
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4005550100", call.getDataString()); // the number picked in the dialog

		((XRefreshView) main.findViewById(R.id.custom_view)).notifyLoadMore();
		StartTest.waitFor(() -> texts(view, new ArrayList<>()).containsAll(second));
		assertTrue(texts(view, new ArrayList<>()).containsAll(first));

		// 门票 and 积分 in the category bar open their screens
		GridView cates = (GridView) view.findViewById(R.id.vp_gv);
		// Items are addressed by position: 5 opens TicketListActivity and 6 opens
		// IntegralActivity.
		cates.performItemClick(null, 5, 5);
		assertEquals(TicketListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		cates.performItemClick(null, 6, 6);
		Intent integral = shadowOf(main).getNextStartedActivity();
		assertEquals(IntegralActivity.class.getName(), integral.getComponent().getClassName());
		// a page there that asks for the location is not granted it without asking
		WebView page = (WebView) Robolectric.buildActivity(IntegralActivity.class, integral).setup().get().findViewById(R.id.webview);
		boolean[] granted = { false };
		// The callback records the allow flag; granted stays false whether the client never calls
		// it or calls it with false.
		shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://m.elong.com", (origin, allow, retain) -> granted[0] = allow);
		assertFalse(granted[0]);

		// a theme with child tags starts on its first child tag
		main.findViewById(R.id.tv_home_top_iconfont).performClick();
		// The wait expects a product of the child tag, and getCurrentTagName reports the child tag
		// 三亚.
		StartTest.waitFor(() -> texts(view, new ArrayList<>()).contains("三亚5日自由行"));
		assertEquals("三亚", main.homeFragment.getCurrentTagName());
	}

	@Test
	public void cachedHomeIsShownWithoutAskingTheServer() throws Exception {
		MainActivity main = openMain();
		// A home load must finish first, so loadHome below can answer from what that load kept.
		StartTest.waitFor(() -> bannerCount(main) > 0);
		JsonArray top = get("https://m.shop.example/Main/GetMain").getAsJsonObject("data").getAsJsonArray("topList");
		// A one-element array lets the callback hand the model back to the test.
		HomeModel[] cached = new HomeModel[1];
		new HomeDataSourceImpl().loadHome(new HomeDataSource.HomeCallback() {
			@Override
			public void onError(Call call, Exception e) {
			}

			@Override
			public void onHomeLoaded(HomeModel model) {
				cached[0] = model;
			}
		}, true);
		// answered at once, before any request could come back: from the saved answer
		assertNotNull(cached[0]);
		assertEquals(top.size(), cached[0].getTopList().size());
		assertEquals(top.get(0).getAsJsonObject().get("objectShow").getAsString(), cached[0].getTopList().get(0).getObjectShow());
	}
}
