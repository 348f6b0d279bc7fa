/*
 * Covers the ticket screens against the local back end: the list's nearby and whole-city modes,
 * paging, keyword search and an unknown city; a spot's price page with grouped prices, booking
 * link, rules, detail text and gallery; and the order list's cancel and delete. Location is fed by
 * setting the lvcheng.location system property before a list opens and clearing it afterwards.
 * await runs due main-looper tasks between checks, and the row helpers build fresh adapter views,
 * so they read positions that are not on screen.
 */
package com.lanvebex.lvcheng.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.bean.UserInfo;
import com.lanvebex.lvcheng.common.utils.LocationUtils;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.loc.CityList;
import com.lanvebex.lvcheng.ticket.model.TicketInfoModel;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TicketTest {

	@BeforeClass
	public static void startServer() {
		// Runs once before the tests, so all three flows reach a live server.
		BackendServer.start();
	}

	/**
	 * Up to 500 rounds of idle(), which runs only tasks already due and never moves the clock,
	 * each followed by a 10 ms sleep.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String rowTitle(ListView list, int position, int id) {
		// Asks the adapter for a new row with no convert view, so the position need not be laid
		// out on screen.
		return text(list.getAdapter().getView(position, null, list), id);
	}

	/**
	 * Joins the titles with single spaces and trims the end, so startsWith("留园 沧浪亭") checks the
	 * first two names in order. An empty adapter gives "".
	 */
	private static String names(ListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			b.append(rowTitle(list, i, R.id.pro_title)).append(' ');
		}
		return b.toString().trim();
	}

	@Test
	public void listShowsNearbyThenCitySpotsNextPageKeywordInEveryCityAndNoneForAnUnknownCity() throws Exception {
		// located in 苏州 at start: the city lookup gives its ticket city id, the list shows its spots within 10 km
		System.setProperty("lvcheng.location", "31.30,120.60,苏州市");
		// Built after the property is set, so its location at start uses those coordinates.
		TicketListActivity a = Robolectric.buildActivity(TicketListActivity.class).setup().get();
		ListView rows = (ListView) a.findViewById(R.id.pro_list);
		// Both conditions are needed: the title comes from the city lookup and the eight rows come
		// from the nearby answer.
		await(() -> a.titleText.getText().toString().equals("苏州市") && rows.getAdapter().getCount() == 8);
		assertTrue(names(rows).startsWith("留园 沧浪亭"));
		// located again without the button: the whole city, a page at a time
		LocationUtils.startLocation(a, true);
		// Ten rows is the first page of the whole city.
		await(() -> rows.getAdapter().getCount() == 10);
		System.clearProperty("lvcheng.location");
		// The listener is called directly; one more row, eleven in all, is the next page's
		// content.
		a.refreshListener.onLoadMore(a.refreshLayout);
		await(() -> rows.getAdapter().getCount() == 11);
		// The spot checked here is not one of this city's rows.
		assertFalse(names(rows).contains("西湖"));

		// a keyword searches every city
		a.searchInput.setText("西湖");
		a.findViewById(R.id.search_1).performClick();
		// The keyword answer replaces the rows with a single match.
		await(() -> rows.getAdapter().getCount() == 1);
		assertEquals("西湖", names(rows));

		// CityList → 北京, a city the ticket API does not know (city id 0): no spot
		CityList pick = Robolectric.buildActivity(CityList.class).setup().get();
		((AutoCompleteTextView) pick.findViewById(R.id.et)).setText("北京");
		// Typing opens the suggestion dropdown as the latest popup window; its content is the
		// ListView of matching cities.
		ListView offers = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		offers.performItemClick(offers.getAdapter().getView(0, null, offers), 0, 0);
		await(pick::isFinishing);
		// The picker finishing is not enough on its own: the rows are counted only after the
		// latest dialog has closed.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, rows.getAdapter().getCount());
	}

	@Test
	public void spotPageGroupsPricesAndOpensBookingDetailAndGallery() throws Exception {
		System.setProperty("lvcheng.location", "31.30,120.60,苏州市");
		TicketListActivity list = Robolectric.buildActivity(TicketListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.pro_list);
		await(() -> rows.getAdapter().getCount() == 8); // the nearby list first, so that it can't answer after the search
		System.clearProperty("lvcheng.location");
		list.searchInput.setText("拙政园");
		list.findViewById(R.id.search_1).performClick();
		await(() -> rows.getAdapter().getCount() == 1);
		// A null view is enough to pick the first row; the started intent is then handed to the
		// price screen.
		rows.performItemClick(null, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();

		Activity price = Robolectric.buildActivity(TicketPriceActivity.class, open).setup().get();
		ExpandableListView prices = (ExpandableListView) price.findViewById(R.id.el_ticket_list);
		// The adapter is set only once the price answer has arrived, so it is polled for before
		// use.
		await(() -> prices.getExpandableListAdapter() != null);
		ExpandableListAdapter groups = prices.getExpandableListAdapter();
		// Two ticket groups are expected, adult first and student second.
		assertEquals(2, groups.getGroupCount());
		View adult = groups.getGroupView(0, true, null, prices);
		assertEquals("成人票", text(adult, R.id.tv_group_name));
		assertNotNull(adult.findViewById(R.id.iv_group_image).getBackground()); // its ticket type's icon
		assertEquals("学生票", text(groups.getGroupView(1, false, null, prices), R.id.tv_group_name));
		// The price fragment is found through its container id, so its loaded scenery data can be
		// read.
		TicketPriceFragment page = (TicketPriceFragment) ((FragmentActivity) price).getSupportFragmentManager().findFragmentById(R.id.container_view);
		assertEquals("开放时间", page.scenery.notice.get(0).nTypeName); // the notice block's type name
		View child = groups.getChildView(1, 0, true, null, prices);
		assertEquals("拙政园学生票", text(child, R.id.tv_child_name));
		child.findViewById(R.id.llt_go_to_tc).performClick();
		Intent web = shadowOf(price).getNextStartedActivity();
		// The URL is passed as the failure message, so a wrong link is shown in full. It must
		// carry both the scenery id and the price id.
		assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("sceneryId=1001&priceid=10012"));
		// A non-null resolve means the booking intent names an activity declared in the app's
		// manifest.
		assertNotNull(price.getPackageManager().resolveActivity(web, 0));
		assertEquals("需游玩当天12:00前预定", text(child, R.id.tv_child_time));
		child.findViewById(R.id.tv_ticket_notice).performClick();
		// Tapping the notice starts the rules screen, which is built from that intent.
		Activity info = Robolectric.buildActivity(TicketInfoActivity.class, shadowOf(price).getNextStartedActivity()).setup().get();
		ListAdapter rules = ((ListView) info.findViewById(R.id.ticket_info_list)).getAdapter();
		// The sixth entry (index 5) holds the refund rules, both name and content.
		assertEquals("退改说明", ((TicketInfoModel) rules.getItem(5)).name);
		assertEquals("未使用可在游玩日前一天申请全额退款", ((TicketInfoModel) rules.getItem(5)).content);

		price.findViewById(R.id.llt_info).performClick();
		TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class,
				shadowOf(price).getNextStartedActivity()).setup().get();
		// The detail text is loaded asynchronously through loadDataWithBaseURL, so the test waits
		// for the shadow to record a call.
		await(() -> shadowOf(detail.webView).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("拙政园始建于明正德初年"));

		price.findViewById(R.id.btn_picture).performClick();
		TicketImageGallery gallery = Robolectric.buildActivity(TicketImageGallery.class,
				shadowOf(price).getNextStartedActivity()).setup().get();
		// The gallery fills with three image URLs; index 1 is the second one.
		await(() -> gallery.adapter.getCount() == 3);
		assertEquals("http://img.lvcheng.example/scenery/zzy/2.jpg", gallery.adapter.getItem(1));
	}

	/**
	 * Opens a new order list each time and waits for at least one row, so it shows the server's
	 * current state. It cannot return an empty list without failing.
	 */
	private static ListView openOrders() throws InterruptedException {
		TicketOrderListActivity a = Robolectric.buildActivity(TicketOrderListActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.pro_list);
		await(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	@Test
	public void orderListCancelsOnTheServerAndHidesDeletedOrders() throws Exception {
		// Stores a user before the list opens, so the order screen has an account to ask for.
		new UserDao(MyApplication.getInstance()).insertorUpdateUser(new UserInfo("1", "13800000000", "x", true));
		ListView list = openOrders();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("拙政园", rowTitle(list, 0, R.id.tv_name));
		assertEquals("已预订", rowTitle(list, 0, R.id.tv_state));

		// Cancelling the first order opens a dialog with a list of reasons.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_cancel).performClick();
		Dialog reasons = ShadowDialog.getLatestDialog();
		ListView reasonList = (ListView) reasons.findViewById(R.id.lv_dialog_list);
		reasonList.performItemClick(null, 0, 0);
		// The reason dialog closing marks the end of the cancel request.
		await(() -> !reasons.isShowing());
		// A reopened list proves the server kept the cancellation, not just the old adapter.
		list = openOrders();
		assertEquals("已取消", rowTitle(list, 0, R.id.tv_state));

		list.getAdapter().getView(1, null, list).findViewById(R.id.btn_action).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		// After confirming, the open list drops the row at once. The reopened list below shows the
		// server also hides it.
		assertEquals(1, list.getAdapter().getCount());
		list = openOrders();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("拙政园", rowTitle(list, 0, R.id.tv_name));
	}
}
