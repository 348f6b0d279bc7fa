/*
 * Walks the tour booking flow screen by screen against the local backend. The product detail opens
 * the date picker, whose counts give a total, and the room step adds a single-room supplement. The
 * contact form, with travellers added and picked, then posts the order, which shows in the detail
 * and the order list. Robolectric records started activities without starting them, so next reads
 * the intent each screen started, checks its target class and builds that activity from it.
 * Results of startActivityForResult are delivered by hand with receiveResult, and waitFor pumps
 * the main looper while server replies arrive.
 */
package com.lanvebex.lvcheng.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.UserInfo;
import com.lanvebex.lvcheng.common.utils.db.DatabaseManager;
import com.lanvebex.lvcheng.common.views.NumberSelectView;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.order.model.TravelOrderDetail;
import com.lanvebex.lvcheng.order.model.Trip;
import com.lanvebex.lvcheng.order.view.AddTravelsActivity;
import com.lanvebex.lvcheng.order.view.ChooseTravelsActivity;
import com.lanvebex.lvcheng.order.view.MyOrdersChooseActivity;
import com.lanvebex.lvcheng.order.view.OrderChooseActivity;
import com.lanvebex.lvcheng.order.view.TravelContactActivity;
import com.lanvebex.lvcheng.order.view.TravelDateActivity;
import com.lanvebex.lvcheng.product.model.ProductInfo;
import com.lanvebex.lvcheng.product.view.DetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

// Booking: detail -> date and people -> single-room supplement -> contact form and travellers -> POST /Order/saveOrder.
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
	@BeforeClass
	public static void startBackend() {
		BackendServer.start();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 rounds of idling the main looper and sleeping 10 ms; the final assert fails
		// the test if the condition never held.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails on a class mismatch before building the wrong screen, and throws if no activity
		// was started at all.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void dateAndPeopleGiveTheTotalAndTheSingleRoomSupplementAddsToIt() throws Exception {
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", "101")).setup().get();
		// The detail screen fills its date chips only after the product arrives, so the tap waits
		// until the first chip shows its date.
		waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_date1).equals("05-01"));
		detail.findViewById(R.id.tv_date1).performClick();
		TravelDateActivity date = next(detail, TravelDateActivity.class);

		// the chip's day is selected as if tapped
		assertEquals("价格：¥4500/人", text(date.getWindow().getDecorView(), R.id.tv_child_price));
		((NumberSelectView) date.findViewById(R.id.number_adult)).plusButton.performClick();
		((NumberSelectView) date.findViewById(R.id.number_child)).plusButton.performClick();
		// 2 x 5999 + 1 x 4500
		assertEquals("¥16498.00", text(date.getWindow().getDecorView(), R.id.tv_priceTotal));

		date.findViewById(R.id.btn_next).performClick();
		OrderChooseActivity choose = next(date, OrderChooseActivity.class);
		// The next screen receives the 16498 total and first shows it unformatted as 16498.0.
		// After the room count changes it shows the recomputed 16498 + 1200 = 17698 with two
		// decimals.
		assertEquals("16498.0", text(choose.getWindow().getDecorView(), R.id.tv_priceTotal));
		((NumberSelectView) choose.findViewById(R.id.number_room)).plusButton.performClick();
		// + one single room at 1200
		assertEquals("17698.00", text(choose.getWindow().getDecorView(), R.id.tv_priceTotal));
	}

	static void addTraveller(ChooseTravelsActivity choose, String name, String icNo) {
		// Adds one traveller: the started-for-result intent is rebuilt as a real
		// AddTravelsActivity, name and ID number are filled, and saving must finish that form.
		choose.findViewById(R.id.tv_add_travels).performClick();
		Intent addIntent = shadowOf(choose).getNextStartedActivityForResult().intent;
		AddTravelsActivity add = Robolectric.buildActivity(AddTravelsActivity.class, addIntent).setup().get();
		((EditText) add.findViewById(R.id.et_name)).setText(name);
		((EditText) add.findViewById(R.id.et_icno)).setText(icNo);
		add.findViewById(R.id.btn_next).performClick();
		assertTrue(add.isFinishing());
		// The returned intent carries no extras, yet the new row must appear in the choose list
		// after this result alone.
		shadowOf(choose).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void travellersAreToldApartByIdCardAndTheContactFormSavesTheOrder() throws Exception {
		DatabaseManager.init();
		new UserDao(RuntimeEnvironment.getApplication()).insertorUpdateUser(new UserInfo("1", "13900000021", "", true));
		ProductInfo product = new ProductInfo();
		product.setId(101);
		product.setCategory(5);
		// One adult at 5999 and one child at 4500 make the 10499 total (5999 + 4500) that the date
		// step would pass on.
		TravelOrderDetail order = new TravelOrderDetail("2027-05-01", 1, 1, 10499, 5999, 4500,
				new Trip("2027-05-01", 5999, 4500), product);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelContactActivity.class).putExtra("OrderDetail", order);
		TravelContactActivity contact = Robolectric.buildActivity(TravelContactActivity.class, intent).setup().get();

		// Submitting with the contact name empty is refused with a toast, before travellers are
		// even checked.
		contact.findViewById(R.id.btn_next).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

		contact.findViewById(R.id.tv_choose_travels).performClick();
		Intent chooseIntent = shadowOf(contact).getNextStartedActivityForResult().intent;
		ChooseTravelsActivity choose = Robolectric.buildActivity(ChooseTravelsActivity.class, chooseIntent).setup().get();
		ListView list = (ListView) choose.findViewById(R.id.lv_choose_travels);
		// travellers kept by an earlier test in this JVM stay listed first
		int before = list.getAdapter().getCount();
		// No age or type is entered, so the type label can come only from the ID number. The first
		// number is expected to be labelled adult and the second child.
		addTraveller(choose, "李雷", "110101199003077774");
		addTraveller(choose, "李小雷", "110101201806011234");
		assertEquals(before + 2, list.getAdapter().getCount());
		assertEquals("成人", text(list.getAdapter().getView(before, null, list), R.id.tv_type));
		assertEquals("儿童", text(list.getAdapter().getView(before + 1, null, list), R.id.tv_type));
		// Clicks only the two new rows to select them; rows kept from earlier runs stay
		// unselected.
		for (int i = before; i < before + 2; i++) {
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		}
		choose.findViewById(R.id.tv_next).performClick();
		// The choose screen's own result intent is handed back to the contact form, which then
		// lists the child in its child section. findViewById(0) relies on that added name view
		// having id 0.
		shadowOf(contact).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		assertEquals("李小雷", ((TextView) contact.findViewById(R.id.llt_travel_child).findViewById(0)).getText().toString());

		((EditText) contact.findViewById(R.id.et_name)).setText("李雷");
		// With a name and travellers set, submitting posts the order. The form finishes, sends the
		// order-finish broadcast and opens the order detail with the new order code as its orderId
		// extra.
		contact.findViewById(R.id.btn_next).performClick();
		waitFor(contact::isFinishing);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.lvcheng.orderfinish".equals(i.getAction())));
		OrderDetailActivity orderDetail = next(contact, OrderDetailActivity.class);
		String code = orderDetail.getIntent().getStringExtra("orderId");
		// The detail screen loads the order by that code and shows it once the server answers.
		waitFor(() -> text(orderDetail.getWindow().getDecorView(), R.id.order_number).equals(code));

		// The order list is reached through the chooser as a user would. The new order must be
		// this user's only entry, titled with the name product 101 carries.
		MyOrdersChooseActivity myOrders = Robolectric.buildActivity(MyOrdersChooseActivity.class).setup().get();
		myOrders.findViewById(R.id.llt_common).performClick();
		OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, shadowOf(myOrders).getNextStartedActivity())
				.setup().windowFocusChanged(true).get();
		ListView orderList = (ListView) orders.findViewById(R.id.order_list);
		waitFor(() -> orderList.getAdapter() != null && orderList.getAdapter().getCount() == 1);
		assertEquals("日本东京大阪6日游", text(orderList.getAdapter().getView(0, null, orderList), R.id.tv_order_name));
	}
}
