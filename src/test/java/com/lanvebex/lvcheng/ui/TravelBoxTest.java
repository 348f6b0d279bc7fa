package com.lanvebex.lvcheng.ui;

import static com.lanvebex.lvcheng.ui.LegacyAccountTest.await;
import static com.lanvebex.lvcheng.ui.LegacyAccountTest.shown;
import static com.lanvebex.lvcheng.ui.LegacyAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import backend.BackendServer;

/** Visa and Wi-Fi rental into the legacy travel box, checkout with contact details, the order list and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class TravelBoxTest {

	@BeforeClass
	public static void startBackend() {
		BackendServer.start();
	}

	/** Opens a product detail, waits for it and presses 预订: the next screen's intent. */
	private Intent orderNow(Class<? extends Activity> detail, String id, String typeid) throws Exception {
		final Activity a = Robolectric.buildActivity(detail, new Intent().putExtra("id", id).putExtra("typeid", typeid)).setup().get();
		// A filled title shows the detail has arrived. Pressing 预订 before that does nothing, as
		// the order test below shows.
		await(() -> ((TextView) a.findViewById(R.id.visa_title)).length() > 0);
		a.findViewById(R.id.order_now).performClick();
		// Taken from this activity's shadow, so only a start made by this screen counts.
		return shadowOf(a).getNextStartedActivity();
	}

	/** Waits until the screen has been left for the recommended insurances (added to the box); their screen's intent. */
	private Intent awaitAdded(final Activity a) throws Exception {
		// Adding to the box finishes the screen and starts the recommendations, in that order.
		await(() -> a.isFinishing());
		Intent recommended = shadowOf(a).getNextStartedActivity();
		assertEquals(ProRecommendActivity.class.getName(), recommended.getComponent().getClassName());
		return recommended;
	}

	private Intent addWifi() throws Exception {
		Activity days = Robolectric.buildActivity(WifiDaysActivity.class, orderNow(WifiDetailActivity.class, "107", "4")).setup().get();
		// the chosen day stays marked: tapped again, and when the grid binds its cells anew
		GridView gv = (GridView) days.findViewById(R.id.wifi_gv_days);
		// Each day must turn white as soon as it is tapped.
		for (int day : new int[] { 0, 2 }) {
			gv.findViewWithTag(day).performClick();
			assertEquals(Color.WHITE, ((TextView) gv.findViewWithTag(day)).getCurrentTextColor());
		}
		// A cell view that is bound from scratch must show the same mark.
		assertEquals(Color.WHITE, ((TextView) gv.getAdapter().getView(2, null, gv).findViewById(R.id.title)).getCurrentTextColor());
		// The order detail below expects one rental day.
		gv.findViewWithTag(0).performClick();
		days.findViewById(R.id.add_to_box).performClick();
		return awaitAdded(days);
	}

	/** The visa: package chosen, dates picked on ui.SelectDate. */
	private Intent addVisa() throws Exception {
		Intent combo = orderNow(VisaDetailActivity.class, "106", "2");
		// The package screen is not run; only its info extra is handed on.
		Intent time = new Intent().putExtra("info", combo.getSerializableExtra("info"));
		VisaTimeActivity v = Robolectric.buildActivity(VisaTimeActivity.class, time).setup().get();
		v.findViewById(R.id.add_to_box).performClick(); // no dates yet: told so, and not kept waiting
		// Pressing add without dates must not leave a progress dialog open.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		for (int id : new int[] { R.id.visa_time_start, R.id.visa_time_return }) {
			v.findViewById(id).performClick();
			Intent pick = shadowOf(v).getNextStartedActivity();
			SelectDate d = Robolectric.buildActivity(SelectDate.class, pick).setup().get();
			d.findViewById(R.id.btn_ok).performClick();
			// Hands SelectDate's result back as onActivityResult would.
			shadowOf(v).receiveResult(pick, Activity.RESULT_OK, shadowOf(d).getResultIntent());
		}
		v.findViewById(R.id.add_to_box).performClick();
		return awaitAdded(v);
	}

	/**
	 * The travel box tab of ui.MainActivity, started from its TabHost's Intent as LegacyHomeTest does. What it needs from
	 * its parent is MainActivity itself (the tab badge, the switch to the home tab). Robolectric cannot start an
	 * ActivityGroup's child (LocalActivityManager fails in ActivityThread on SDK 35), so the link that LocalActivityManager
	 * would make is made through the shadow; the badge shows the parent is the real one.
	 */
	private TravelBoxActivity box() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tab 2 is the travel box.
		main.getTabHost().setCurrentTab(2);
		TabHost.TabSpec tab = shadowOf(main.getTabHost()).getCurrentTabSpec();
		ActivityController<TravelBoxActivity> c = Robolectric.buildActivity(TravelBoxActivity.class, shadowOf(tab).getContentAsIntent());
		// The parent has to be set before setup(), so that onCreate already sees MainActivity.
		shadowOf(c.get()).setParent(main);
		final TravelBoxActivity b = c.setup().get();
		await(() -> shown(b, R.id.box_list) || shown(b, R.id.box_null));
		TextView badge = (TextView) shadowOf(tab).getIndicatorAsView().findViewById(R.id.tab_item_num);
		// The tab badge shows exactly when the list does.
		assertEquals(shown(b, R.id.box_list), badge.getVisibility() == View.VISIBLE);
		return b;
	}

	private static int rows(Activity a, int list) {
		return ((ListView) a.findViewById(list)).getAdapter().getCount();
	}

	/** A row's total, "￥30.0" */
	private static double price(View row) {
		// substring(1) drops the ￥ sign: "￥30.0" becomes 30.0.
		return Double.parseDouble(((TextView) row.findViewById(R.id.pro_price)).getText().toString().substring(1));
	}

	@Test
	public void boxedVisaAndWifiAreOrderedThenCancelled() throws Exception {
		addVisa();
		addWifi();
		final TravelBoxActivity b = box();
		assertEquals(1, rows(b, R.id.lv_visa));
		assertEquals(1, rows(b, R.id.lv_wifi));

		b.findViewById(R.id.box_clear).performClick();
		await(() -> shown(b, R.id.box_null));
		// A new box screen is empty too, so the clear reached the stored box, not just this list.
		assertTrue(box().findViewById(R.id.box_null).getVisibility() == View.VISIBLE);

		// the visa's recommended insurances (all come checked) go into the box at the prices shown (adults x price);
		// the box opens once, when both are in
		addWifi();
		ProRecommendActivity recommend = Robolectric.buildActivity(ProRecommendActivity.class, addVisa()).setup().get();
		ListView insurances = (ListView) recommend.findViewById(R.id.lv_insurance);
		recommend.findViewById(R.id.add_travel_box).performClick();
		await(() -> shadowOf(recommend).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(recommend).getNextStartedActivity().getComponent().getClassName());
		// Waits out any second start. The next line requires that none came.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(recommend).getNextStartedActivity());
		TravelBoxActivity full = box();
		assertEquals(1, rows(full, R.id.lv_wifi));
		ListView boxed = (ListView) full.findViewById(R.id.lv_insurance);
		// The prices are compared as sets, so the row order in the box does not matter.
		assertEquals(new HashSet<>(Arrays.asList(price(insurances.getAdapter().getView(0, null, insurances)),
				price(insurances.getAdapter().getView(1, null, insurances)))),
				new HashSet<>(Arrays.asList(price(boxed.getAdapter().getView(0, null, boxed)), price(boxed.getAdapter().getView(1, null, boxed)))));
		full.findViewById(R.id.box_sub_now).performClick();
		final ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, shadowOf(full).getNextStartedActivity())
				.setup().get();
		String phone = "13900000021";
		type(contact, R.id.et_name, "张三");
		type(contact, R.id.et_phone, phone);
		type(contact, R.id.et_email, "zhang@example.com");
		ShadowToast.reset();
		contact.findViewById(R.id.get_code).performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		// asked again during the countdown: it starts over and counts down once a second, not twice
		ShadowToast.reset();
		contact.findViewById(R.id.get_code).performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		Thread.sleep(2200);
		shadowOf(Looper.getMainLooper()).idle();
		String left = ((TextView) contact.findViewById(R.id.get_code)).getText().toString();
		assertTrue(left, Integer.parseInt(left.replaceAll("\\D", "")) >= 55);

		// a wrong SMS code places no order
		String code = BackendServer.lastSmsCode(phone);
		// Any code that differs from the real one will do.
		type(contact, R.id.et_code, code.equals("000000") ? "111111" : "000000");
		ShadowToast.reset();
		contact.findViewById(R.id.btn_next).performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertFalse(contact.isFinishing());
		// No toast alone is enough here: the screen must neither finish nor start the order list.
		assertNull(shadowOf(contact).getNextStartedActivity());

		type(contact, R.id.et_code, code);
		contact.findViewById(R.id.btn_next).performClick();
		await(contact::isFinishing);
		Intent orders = shadowOf(contact).getNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());

		// the new order waits for confirmation; a tab left before its answer came keeps its orders to itself
		ActivityController<OrderActivity> oc = Robolectric.buildActivity(OrderActivity.class, orders).setup();
		oc.windowFocusChanged(true);
		final OrderActivity o = oc.get();
		// Confirm is left before its answer can come. The 500 ms lets that late answer arrive, and
		// it must not fill the no-pay list.
		o.findViewById(R.id.order_rb_confirm).performClick();
		o.findViewById(R.id.order_rb_nopay).performClick();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		final ListView list = (ListView) o.findViewById(R.id.order_list);
		assertEquals(0, list.getAdapter().getCount());
		o.findViewById(R.id.order_rb_confirm).performClick();
		await(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(((TextView) row.findViewById(R.id.order_pro_name)).getText().toString().contains("WiFi"));

		// its detail lists the Wi-Fi (sets and days) and the insurance; the Wi-Fi opens its product
		list.performItemClick(row, 0, 0);
		// without the order's (or a visa's) detail, calling and booking do nothing
		ConnectivityManager cm = (ConnectivityManager) o.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// No network until 575, so neither screen below gets its detail.
		shadowOf(cm).setActiveNetworkInfo(null);
		Intent opened = shadowOf(o).getNextStartedActivity();
		Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get().findViewById(R.id.call_phone).performClick();
		Robolectric.buildActivity(VisaDetailActivity.class, new Intent().putExtra("id", "106").putExtra("typeid", "2")).setup().get()
				.findViewById(R.id.order_now).performClick();
		shadowOf(cm).setActiveNetworkInfo(net);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get();
		await(() -> rows(detail, R.id.lv_wifi) == 1);
		ListView wifi = (ListView) detail.findViewById(R.id.lv_wifi);
		assertEquals("个数：1\t\t租用天数：1", ((TextView) wifi.getAdapter().getView(0, null, wifi).findViewById(R.id.tv)).getText().toString());
		// the insurance covers the visa's dates
		ListView visa = (ListView) detail.findViewById(R.id.lv_visa), insured = (ListView) detail.findViewById(R.id.lv_insurance);
		String dates = ((TextView) visa.getAdapter().getView(0, null, visa).findViewById(R.id.tv)).getText().toString();
		assertEquals(2, insured.getAdapter().getCount());
		// The insurance shows the visa's text from 出发 on, with the single tab before 返回 doubled.
		assertEquals(dates.substring(dates.indexOf("出发")).replace("\t返回", "\t\t返回"),
				((TextView) insured.getAdapter().getView(0, null, insured).findViewById(R.id.tv)).getText().toString());
		wifi.performItemClick(null, 0, 0);
		assertEquals("107", shadowOf(detail).getNextStartedActivity().getStringExtra("id"));

		row.findViewById(R.id.order_cancel).performClick();
		await(() -> list.getAdapter().getCount() == 0);
		o.findViewById(R.id.order_rb_nopay).performClick();
		// The tab is left and reopened, so the empty list comes from a fresh answer after the
		// cancel.
		o.findViewById(R.id.order_rb_confirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
	}
}
