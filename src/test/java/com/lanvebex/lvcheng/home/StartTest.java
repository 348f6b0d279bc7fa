/*
 * Robolectric tests of the start flow against the test backend. The expected version code, update
 * text and download link are read once from the backend's catalogue resource. launch() drives
 * WelcomeActivity to its next screen. The tests cover the first-launch guide, a later launch that
 * offers the update, and no offer when the installed versionCode equals the server's code. waitFor
 * here is the polling helper HomeTabTest also calls.
 */
package com.lanvebex.lvcheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.FirstLaunchPrefs;
import com.lanvebex.lvcheng.home.bean.JsonAppModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

// The start: WelcomeActivity asks the server's app version, its timer goes to the guide (first launch) or MainActivity,
// and MainActivity offers the update when the server's version is newer than the installed one.
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static JsonObject app;

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
		// Reading the same catalogue.json beside BackendServer ties every expected value to the
		// stub data instead of constants.
		app = new JsonParser().parse(new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/catalogue.json"), "UTF-8"))
				.getAsJsonObject().getAsJsonObject("app");
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 500 times with 10 ms sleeps (about 5 s), draining the main looper each
		// round; it fails if the condition never holds.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Starts WelcomeActivity, waits for the version answer, runs its timer's task; returns the activity it starts. */
	static Intent launch() throws InterruptedException {
		ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
		WelcomeActivity welcome = c.get();
		// appModel is set once the version request is answered. Running jumpTask directly then
		// performs the timer's navigation without waiting for the timer.
		waitFor(() -> welcome.appModel != null);
		welcome.jumpTask.run();
		assertTrue(welcome.isFinishing());
		Intent next = shadowOf(welcome).getNextStartedActivity();
		// The started intent is read before destroy; callers build the next activity from it.
		c.destroy();
		return next;
	}

	@Test
	public void firstLaunchGoesThroughTheGuideToMain() throws Exception {
		// Robolectric gives each test fresh preferences, so the flag is at its first-launch
		// default here.
		assertTrue(FirstLaunchPrefs.isFirstLaunch());
		Intent intent = launch();
		assertEquals(NewerGuideActivity.class.getName(), intent.getComponent().getClassName());

		NewerGuideActivity guide = Robolectric.buildActivity(NewerGuideActivity.class, intent).setup().get();
		((ViewPager) guide.findViewById(R.id.viewpager_guide)).setCurrentItem(2, false);
		// Page 2 is expected to hold the open button; idling lets the page change settle before
		// the click.
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.open).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// Leaving the guide clears the first-launch flag.
		assertFalse(FirstLaunchPrefs.isFirstLaunch());
	}

	@Test
	public void laterLaunchGoesStraightToMainAndOffersTheNewerVersion() throws Exception {
		FirstLaunchPrefs.setFirstLaunch(false);
		Intent intent = launch();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// The server's version model travels as the "model" extra, and MainActivity built from
		// that intent shows the update dialog.
		assertEquals(app.get("code").getAsInt(), ((JsonAppModel) intent.getSerializableExtra("model")).getCode());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.get("appUpdateInfo").getAsString(),
				((TextView) dialog.findViewById(R.id.umeng_update_content)).getText().toString());
		dialog.findViewById(R.id.umeng_update_id_ok).performClick();
		// The OK button opens the server's download link with ACTION_VIEW.
		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(app.get("appDownload").getAsString(), download.getDataString());
	}

	@Test
	public void currentVersionGetsNoUpdateDialog() throws Exception {
		Application a = RuntimeEnvironment.getApplication();
		// Equal installed and server codes mean no update is offered, so no dialog has been shown
		// at all.
		shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionCode = app.get("code").getAsInt();
		FirstLaunchPrefs.setFirstLaunch(false);
		Robolectric.buildActivity(MainActivity.class, launch()).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
