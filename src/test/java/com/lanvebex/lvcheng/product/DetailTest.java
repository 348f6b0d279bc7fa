/*
 * Checks the product detail screen against the local backend. It covers the fields filled from the
 * server, service tags, the HTML sections loaded into WebViews and the recommended products. It
 * also covers opening by a view link, and the share menu's order and home entries. open builds the
 * activity from any intent and waits until the title text is non-empty, the sign that the product
 * has been applied. html reads back what was last handed to a WebView's loadDataWithBaseURL.
 */
package com.lanvebex.lvcheng.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.UserInfo;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.home.MainActivity;
import com.lanvebex.lvcheng.order.view.MyOrdersChooseActivity;
import com.lanvebex.lvcheng.product.view.DetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

// Product detail (GET m.travelshop.example /Product/Product) against stubs/backend.
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	@BeforeClass
	public static void startBackend() {
		BackendServer.start();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String html(View root, int id) {
		// If the WebView was never loaded this way, Robolectric returns null here and reading data
		// throws.
		return shadowOf((WebView) root.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	static DetailActivity open(Intent intent) throws InterruptedException {
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		View root = detail.getWindow().getDecorView();
		// The title stays empty until the product reply is applied, so its first text marks the
		// end of loading.
		waitFor(() -> text(root, R.id.line_detail_title).length() > 0);
		return detail;
	}

	static DetailActivity open(String id) throws InterruptedException {
		// The product id travels as a string extra, matching what the channel screens send.
		return open(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", id));
	}

	@Test
	public void showsTheServersProductDatesAndRecommendations() throws Exception {
		View root = open("101").getWindow().getDecorView();
		assertEquals("日本东京大阪6日游", text(root, R.id.line_detail_title));
		assertEquals("5999", text(root, R.id.line_detail_price));
		assertEquals("05-01", text(root, R.id.tv_date1));
		assertEquals("05-15", text(root, R.id.tv_date2));
		// The product has two departure dates, so only two chips show and the third is hidden.
		assertEquals(View.GONE, root.findViewById(R.id.tv_date3).getVisibility());
		// service tags, cost included / not included and the booking notice
		LinearLayout tags = (LinearLayout) root.findViewById(R.id.llt_tags);
		// Three service tags, with the visa tag second.
		assertEquals(3, tags.getChildCount());
		assertEquals("签证", ((TextView) tags.getChildAt(1)).getText().toString());
		assertTrue(html(root, R.id.wv_price_have).contains("往返机票、酒店"));
		assertTrue(html(root, R.id.wv_price_no).contains("个人消费"));
		assertTrue(html(root, R.id.wv_notice).contains("需持有效护照"));

		GridView likes = (GridView) root.findViewById(R.id.detail_hlistview);
		// Eight recommended products fill the grid.
		assertEquals(8, likes.getAdapter().getCount());
		// products of the same category come first
		assertEquals("泰国普吉岛6日游", text(likes.getAdapter().getView(0, null, likes), R.id.tv_like_title));
	}

	@Test
	public void viewLinkOpensTheProductOfItsId() throws Exception {
		// A VIEW intent carrying only the product URL, with no id extra; the screen must take
		// product 110 from the id query parameter.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.travelshop.example/Product/Product?id=110&sum=8"));
		View root = open(link).getWindow().getDecorView();
		assertEquals("苏州园林2日游", text(root, R.id.line_detail_title));
		// 产品详情 is filled; a product without service tags shows no tag
		assertTrue(html(root, R.id.wv_detail).contains("拙政园"));
		// With no service tags, the tag row gets no children at all.
		assertEquals(0, ((LinearLayout) root.findViewById(R.id.llt_tags)).getChildCount());
	}

	static Intent orderFromMenu(Activity detail) {
		// The share icon opens a popup menu, and its order entry is found in the latest popup's
		// content view.
		detail.findViewById(R.id.iv_share).performClick();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.findViewById(R.id.tv_order).performClick();
		return shadowOf(detail).getNextStartedActivity();
	}

	@Test
	public void menuAsksForLoginBeforeMyOrdersAndGoesBackHome() throws Exception {
		// The home activity is built first so there is a home screen under the detail when the
		// home entry is tested.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		DetailActivity detail = open("102");
		// With no stored user, My Orders leads to the login screen; once a user is saved, it opens
		// the order chooser directly.
		assertEquals("com.lanvebex.lvcheng.ui.LoginActivity", orderFromMenu(detail).getComponent().getClassName());

		new UserDao(RuntimeEnvironment.getApplication()).insertorUpdateUser(new UserInfo("1", "13900000011", "", true));
		assertEquals(MyOrdersChooseActivity.class.getName(), orderFromMenu(detail).getComponent().getClassName());

		// 首页 closes the pages above the home screen, not the home screen
		detail.findViewById(R.id.iv_share).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_home).performClick();
		// Only the detail must finish; home must stay alive.
		assertTrue(detail.isFinishing());
		assertFalse(home.isFinishing());
	}
}
