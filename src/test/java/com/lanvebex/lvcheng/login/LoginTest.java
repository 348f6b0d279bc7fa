/*
 * Exercises the SMS-code login screen against the local backend. Each test opens the login
 * activity, switches to the code tab, asks for a code, and then logs in with the right code, a
 * wrong one, or no phone. Outcomes are read from toasts and from UserSession. The code the server
 * issued is read back through BackendServer.lastSmsCode. Server replies are applied on the main
 * looper, so awaitToast alternates sleeping and idling it until a toast shows.
 */
package com.lanvebex.lvcheng.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.ui.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@BeforeClass
	public static void startBackend() {
		BackendServer.start();
	}

	/** Opens ui.LoginActivity on its SMS-code tab. */
	private LoginActivity open() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The tab buttons are siblings of the general-login view inside one RadioGroup, and child
		// 1 is the SMS-code tab.
		RadioGroup group = (RadioGroup) a.findViewById(R.id.login_general).getParent();
		group.getChildAt(1).performClick();
		return a;
	}

	private void type(LoginActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Runs the main looper until the server's answer has been shown as a toast. */
	private String awaitToast() throws InterruptedException {
		// Waits up to 500 rounds of 20 ms, about ten seconds, and returns null if nothing was
		// shown. Callers must call ShadowToast.reset first, or an older toast ends the wait at
		// once.
		for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private void sendCode(LoginActivity a, String phone) throws InterruptedException {
		type(a, R.id.et_account_phone, phone);
		ShadowToast.reset();
		a.findViewById(R.id.get_code).performClick();
		assertNotNull(awaitToast());
	}

	@Test
	public void codeSentByServerLogsIn() throws Exception {
		LoginActivity a = open();
		sendCode(a, "13900000001");
		// Null here would mean the server kept no code for this phone, so the login step could not
		// be tried.
		String code = BackendServer.lastSmsCode("13900000001");
		assertNotNull(code);
		assertFalse(UserSession.isLoggedIn());

		type(a, R.id.et_code, code);
		ShadowToast.reset();
		a.findViewById(R.id.btn_login).performClick();
		awaitToast();
		assertTrue(UserSession.isLoggedIn());
		assertEquals("13900000001", UserSession.getPhone());
		assertTrue(a.isFinishing());
		// the new account's id is not the catalogue user's ("1")
		assertNotEquals("1", new UserDao(a).getUserInfo().getUid());
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		LoginActivity a = open();
		sendCode(a, "13900000002");
		String code = BackendServer.lastSmsCode("13900000002");
		// Picks a six-digit code that can never equal the one the server sent.
		type(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
		ShadowToast.reset();
		a.findViewById(R.id.btn_login).performClick();
		awaitToast();
		assertFalse(UserSession.isLoggedIn());
		assertNull(UserSession.getPhone());
		assertFalse(a.isFinishing());
	}

	@Test
	public void emptyPhoneIsRefused() throws Exception {
		LoginActivity a = open();
		ShadowToast.reset();
		// With no phone typed, the client refuses before any request. The toast is therefore there
		// without waiting, and the server holds no code for an empty phone.
		a.findViewById(R.id.get_code).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertNull(BackendServer.lastSmsCode(""));

		type(a, R.id.et_code, "123456");
		// The code field is filled but the phone is still empty, so login is refused on the phone
		// check first.
		a.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		assertFalse(UserSession.isLoggedIn());
	}
}
