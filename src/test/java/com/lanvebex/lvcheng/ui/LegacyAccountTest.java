/*
 * Runs the legacy account screens against the local back end: three-step registration using the
 * code the server issued, login, and the account name on the my screen; a code request repeated
 * during its countdown; a hot destination subscribed and unsubscribed as seen from the
 * my-subscriptions tab; and one translation. Shared helpers type into fields, test visibility and
 * poll the main looper.
 */
package com.lanvebex.lvcheng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.UserInfo;
import com.lanvebex.lvcheng.db.UserDao;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvebex.mycache.ConfigCacheUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Legacy account screens, destination subscriptions and the translator against the back-end replacement. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAccountTest {

	@BeforeClass
	public static void startBackend() {
		// Runs once, before any test, so every screen here has a server to answer it.
		BackendServer.start();
	}

	/** Runs the main looper until the condition holds (the app's requests answer on background threads). */
	static void await(Callable<Boolean> condition) throws Exception {
		// Sleeps 20 ms before each idle() for up to 500 rounds, about 10 s, then fails with "timed
		// out".
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", condition.call());
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static boolean shown(Activity a, int id) {
		// A view absent from the layout counts as not shown, and so do INVISIBLE and GONE.
		View v = a.findViewById(id);
		return v != null && v.getVisibility() == View.VISIBLE;
	}

	@Test
	public void registerWithServerCodeThenLogIn() throws Exception {
		final String phone = "13900000011";
		final RegistActivity r = Robolectric.buildActivity(RegistActivity.class).setup().get();
		type(r, R.id.et_phone, phone);
		r.findViewById(R.id.btn_getcode).performClick();
		// Step two appears only after the server has accepted the code request.
		await(() -> shown(r, R.id.ll_step2));
		// The code is read from the back end's record for this phone, so registration needs no
		// real SMS.
		type(r, R.id.et_code, BackendServer.lastSmsCode(phone));
		r.findViewById(R.id.btn_commit_code).performClick();
		await(() -> shown(r, R.id.ll_step3));
		type(r, R.id.et_psd, "secret12");
		r.findViewById(R.id.btn_regist_and_login).performClick();
		// The screen finishing marks that registration and login went through.
		await(r::isFinishing);

		final LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(l, R.id.et_account, phone);
		type(l, R.id.et_pwd, "secret12");
		l.findViewById(R.id.btn_login).performClick();
		await(l::isFinishing);
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		// The my screen shows the logged-in phone number as the account name.
		assertEquals(phone, ((TextView) my.findViewById(R.id.my_account_name)).getText().toString());

		// a code asked for again during the countdown: it starts over and counts down once a second, not twice
		final LoginActivity c = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((RadioGroup) c.findViewById(R.id.login_general).getParent()).getChildAt(1).performClick();
		// The phone field belongs to the second login mode, chosen through the radio group's child
		// at index 1.
		type(c, R.id.et_account_phone, phone);
		for (int i = 0; i < 2; i++) {
			// Each round resets toasts, so it waits for its own request's toast.
			ShadowToast.reset();
			c.findViewById(R.id.get_code).performClick();
			await(() -> ShadowToast.getTextOfLatestToast() != null);
		}
		// After 2.2 s of real time the main looper runs whatever timer ticks are due.
		Thread.sleep(2200);
		shadowOf(Looper.getMainLooper()).idle();
		String left = ((TextView) c.findViewById(R.id.get_code)).getText().toString();
		// Only the label's digits are parsed. A floor of 55 fits one tick per second after a
		// restart, but a countdown ticking twice per second would fall below it.
		assertTrue(left, Integer.parseInt(left.replaceAll("\\D", "")) >= 55);
	}

	/** Opens the destinations tab on "my subscriptions" (it shows the cached list, then the server's). */
	private AddrActivity mySubscriptions() {
		// Returns right after switching tabs, so callers await the list or the empty view
		// themselves.
		AddrActivity a = Robolectric.buildActivity(AddrActivity.class).setup().get();
		a.findViewById(R.id.addr_rb_my).performClick();
		return a;
	}

	@Test
	public void subscribedDestinationIsListedUntilUnsubscribed() throws Exception {
		// Stores a logged-in user, since subscribing needs an account.
		new UserDao(RuntimeEnvironment.getApplication()).insertorUpdateUser(new UserInfo("1", "13900000012", "", true));
		// the first hot destination
		final AddrActivity hot = Robolectric.buildActivity(AddrActivity.class).setup().get();
		final GridView gv = (GridView) hot.findViewById(R.id.addr_hot_gv);
		await(() -> gv.getAdapter().getCount() > 0);
		// A null view suffices to open the first hot destination; its "title" extra is kept to
		// compare later.
		gv.performItemClick(null, 0, 0);
		Intent open = shadowOf(hot).getNextStartedActivity();
		final String name = open.getStringExtra("title");

		ActivityController<AddrListActivity> c = Robolectric.buildActivity(AddrListActivity.class, open).setup();
		// Window focus is given explicitly; setup() alone does not deliver it.
		c.windowFocusChanged(true);
		final AddrListActivity dest = c.get();
		// Either the line section or the visa section being shown means the destination has
		// loaded.
		await(() -> shown(dest, R.id.ll_line) || shown(dest, R.id.ll_visa));
		dest.findViewById(R.id.addr_list_sub_add).performClick();
		// The cancel button appearing means the subscription was accepted.
		await(() -> shown(dest, R.id.addr_list_sub_cancel));

		final AddrActivity my = mySubscriptions();
		// The tab must show the list with the subscribed destination's name.
		await(() -> shown(my, R.id.addr_list) && name.equals(((TextView) my.findViewById(R.id.addr)).getText().toString()));

		dest.findViewById(R.id.addr_list_sub_cancel).performClick();
		await(() -> shown(dest, R.id.addr_list_sub_add));
		final AddrActivity none = mySubscriptions();
		// With nothing subscribed, the empty view addr_not is shown.
		await(() -> shown(none, R.id.addr_not));

		// all destinations from an incomplete kept answer: the tab stays empty
		ConfigCacheUtil.setUrlCache("{\"ret\":\"1\",\"msg\":\"\"}", none.getString(R.string.app_host) + "queryTypeList");
		none.findViewById(R.id.addr_rb_all).performClick();
		// There is no assertion: the test passes if the main looper handles the kept answer
		// without throwing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void translatorShowsTheWordTablesTranslation() throws Exception {
		final TranslateActivity t = Robolectric.buildActivity(TranslateActivity.class).setup().get();
		type(t, R.id.et_text, "你好");
		// The right icon starts the translation; the result block appears when the answer arrives.
		t.findViewById(R.id.iv_right).performClick();
		await(() -> shown(t, R.id.relative_result));
		assertEquals("Hello", ((TextView) t.findViewById(R.id.tv_dst)).getText().toString());
	}
}
