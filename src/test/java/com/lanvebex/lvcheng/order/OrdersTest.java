/*
 * Checks the order list, the order detail and payment against the local backend. Each test logs in
 * with its own phone number, and the counts it expects assume that phone has no other orders on
 * the server. saveOrder puts orders on the server directly, with the same form
 * TravelContactActivity posts. Screens are reached by tapping through and rebuilding the started
 * activity with next, while waitFor pumps the main looper. PayTask can be set to answer paid; the
 * last test turns that on only inside try/finally.
 */
package com.lanvebex.lvcheng.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonParser;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.UserInfo;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.order.view.MyOrdersChooseActivity;
import com.lanvebex.lvcheng.pay.PayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

// My orders (order tabs, detail) and payment through the Alipay stand-in, against stubs/backend.
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	@BeforeClass
	public static void startBackend() {
		BackendServer.start();
	}

	/** Puts an order on the server the way TravelContactActivity does (POST /Order/saveOrder). */
	static String saveOrder(String phone, String travellers) throws Exception {
		FormBody form = new FormBody.Builder().add("lineId", "102").add("date", "2027-05-03").add("type", "4")
				.add("phone", phone).add("name", "李雷").add("email", "").add("otherDetails", "")
				.add("singleRoomCounts", "0").add("adultCounts", "2").add("childCounts", "0")
				.add("totalPrice", "3998.0").add("travelPersonInfos", travellers).build();
		// Makes a blocking call on the test thread and returns data.orderCode from the JSON reply;
		// a reply without that field throws and fails the test.
		String body = new OkHttpClient().newCall(new Request.Builder().url("https://m.shop.example/Order/saveOrder")
				.post(form).build()).execute().body().string();
		return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data").get("orderCode").getAsString();
	}

	static void login(String phone) {
		// Stores a local user record with uid 1 for the given phone; the order screens in these
		// tests then run as that user.
		new UserDao(RuntimeEnvironment.getApplication()).insertorUpdateUser(new UserInfo("1", phone, "", true));
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static OrderActivity openOrders() {
		MyOrdersChooseActivity choose = Robolectric.buildActivity(MyOrdersChooseActivity.class).setup().get();
		choose.findViewById(R.id.llt_common).performClick();
		Intent next = shadowOf(choose).getNextStartedActivity();
		return Robolectric.buildActivity(OrderActivity.class, next).setup().windowFocusChanged(true).get();
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void savedOrderShowsUnderItsTabAndDetailShowsTravellersAndTotal() throws Exception {
		login("13900000001");
		String code = saveOrder("13900000001",
				"[{\"name\":\"李雷\",\"icNo\":\"110101199001011234\"},{\"name\":\"韩梅梅\",\"icNo\":\"110101199202021234\"}]");
		OrderActivity orders = openOrders();
		ListView list = (ListView) orders.findViewById(R.id.order_list);
		// The default tab must list the one unpaid order just saved.
		waitFor(() -> list.getAdapter().getCount() == 1);
		TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_order_name);
		assertEquals("三亚5日自由行", name.getText().toString());

		// Switching to the paid tab reloads to zero rows, and switching back brings the order
		// back, so each tab fetches its own state.
		orders.findViewById(R.id.order_rb_paid).performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
		orders.findViewById(R.id.order_rb_nopay).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The item click starts OrderDetailActivity for that order, and next fails if anything
		// else was started.
		OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
		ListView travellers = (ListView) detail.findViewById(R.id.travel_listview);
		waitFor(() -> travellers.getAdapter() != null);
		assertEquals(code, text(detail, R.id.order_number));
		assertEquals("¥3998.0", text(detail, R.id.order_money));
		assertEquals(2, travellers.getAdapter().getCount());
		// Travellers keep the order they were posted in, so row 1 is the second person in the
		// JSON.
		assertEquals("韩梅梅", ((TextView) travellers.getAdapter().getView(1, null, travellers)
				.findViewById(R.id.tv_person_name)).getText().toString());
	}

	@Test
	public void stateExtraOpensItsTabWithItsOrders() throws Exception {
		login("13900000004");
		saveOrder("13900000004", "[]");
		// The state extra picks the starting tab; 1 must show the unpaid order saved just before.
		Intent unpaid = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("state", 1);
		OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, unpaid).setup().windowFocusChanged(true).get();
		ListView list = (ListView) orders.findViewById(R.id.order_list);
		waitFor(() -> list.getAdapter().getCount() == 1); // the unpaid order, under 待支付
	}

	@Test
	public void payingThroughTheStandInAnswersNotPaidAndTheOrderStaysUnpaid() throws Exception {
		login("13900000002");
		String code = saveOrder("13900000002", "[]");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", code);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		waitFor(() -> text(detail, R.id.order_number).equals(code));
		// Online payment opens PayActivity, which fetches the amount itself, hence the wait for
		// the total.
		detail.findViewById(R.id.relative_onlinepay).performClick();
		PayActivity pay = next(detail, PayActivity.class);
		waitFor(() -> text(pay, R.id.tv_pay_amount).equals("¥3998.0"));
		pay.findViewById(R.id.btn_pay).performClick();
		// With the default unpaid answer, the pay screen stays open, shows payment not completed
		// and sends no pay-finish broadcast. The order is still listed afterwards.
		waitFor(() -> text(pay, R.id.tv_pay_result).equals("支付未完成"));
		assertFalse(pay.isFinishing());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.noneMatch(i -> "com.lvcheng.payfinish".equals(i.getAction())));

		OrderActivity orders = openOrders();
		ListView list = (ListView) orders.findViewById(R.id.order_list);
		waitFor(() -> list.getAdapter().getCount() == 1);
	}

	@Test
	public void paidAnswerRefreshesTheOrderListThroughThePayFinishBroadcast() throws Exception {
		login("13900000003");
		String first = saveOrder("13900000003", "[]");
		OrderActivity orders = openOrders();
		ListView list = (ListView) orders.findViewById(R.id.order_list);
		waitFor(() -> list.getAdapter().getCount() == 1);
		// A second order is saved after the list has loaded, so the list still shows one until
		// something reloads it. The pay-finish broadcast is what must bring it to two.
		saveOrder("13900000003", "[]");

		PayTask.answerPaidForTest(true);
		try {
			list.getAdapter().getView(0, null, list).findViewById(R.id.btn_order_pay).performClick();
			PayActivity pay = next(orders, PayActivity.class);
			// Paying from row 0 carries the first order's code to the pay screen.
			assertEquals(first, text(pay, R.id.tv_pay_order_num));
			waitFor(() -> text(pay, R.id.tv_pay_amount).equals("¥3998.0"));
			pay.findViewById(R.id.btn_pay).performClick();
			waitFor(pay::isFinishing);
			waitFor(() -> list.getAdapter().getCount() == 2);
		} finally {
			// The paid answer is a shared setting, so it is restored even when an assertion fails,
			// keeping the default for every other test.
			PayTask.answerPaidForTest(false);
		}
	}
}
