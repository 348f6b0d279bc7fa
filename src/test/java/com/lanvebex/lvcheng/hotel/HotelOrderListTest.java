/*
 * Drives the hotel order list end to end under Robolectric against the local backend, which is
 * started once per class. It stores a user so the app treats it as logged in, taps the hotel entry
 * on the order chooser, and builds the hotel list from the intent that tap started. It then checks
 * paging, hiding an order and reloading. Replies are applied on the main looper, so each check
 * goes through waitFor, which idles that looper and sleeps between polls.
 */
package com.lanvebex.lvcheng.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.UserInfo;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.order.view.MyOrdersChooseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

// Hotel order list (GET m.travelapp.example /elOrder/orderList) against stubs/backend: 11 orders for 13700000001.
@RunWith(RobolectricTestRunner.class)
public class HotelOrderListTest {
	@BeforeClass
	public static void startBackend() {
		BackendServer.start();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 500 times with a 10 ms sleep, about five seconds in all. Idling the paused
		// main looper runs posted callbacks such as adapter updates. If the condition never holds,
		// the final assertTrue fails the test instead of returning silently.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		// Builds every row with a fresh view (convertView null) and reads its name field, so every
		// row layout must hold a TextView with that id.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name)).getText().toString());
		}
		return names;
	}

	@Test
	public void listPagesOnAndAHiddenOrderStaysHiddenAfterReload() throws Exception {
		new UserDao(RuntimeEnvironment.getApplication()).insertorUpdateUser(new UserInfo("1", "13700000001", "", true));
		MyOrdersChooseActivity choose = Robolectric.buildActivity(MyOrdersChooseActivity.class).setup().get();
		choose.findViewById(R.id.llt_hotel).performClick();
		Intent intent = shadowOf(choose).getNextStartedActivity();
		HotelOrderListActivity activity = Robolectric.buildActivity(HotelOrderListActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.pro_list);
		// The first page holds 10 of the user's 11 orders; load more then brings in the eleventh.
		waitFor(() -> list.getAdapter().getCount() == 10);
		assertEquals("北京王府井酒店", names(list).get(0));

		activity.refreshListener.onLoadMore(activity.refreshLayout);
		waitFor(() -> list.getAdapter().getCount() == 11);
		assertEquals("拉萨布达拉宫酒店", names(list).get(10));

		// The row's action button opens a confirm dialog. Confirming removes the row locally at
		// once, so the count drops from 11 to 10 without waiting.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_action).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		assertEquals(10, list.getAdapter().getCount());

		// A full refresh refetches from the start and must give 9 rows, one fewer than the first
		// page's 10, with the hidden hotel absent. This shows the hide outlives the reload and is
		// not only held in the adapter.
		activity.refreshListener.onRefresh(activity.refreshLayout);
		waitFor(() -> list.getAdapter().getCount() == 9);
		assertTrue(!names(list).contains("北京王府井酒店"));
	}
}
