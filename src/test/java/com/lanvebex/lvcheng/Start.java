package com.lanvebex.lvcheng;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvebex.lvcheng.home.NewerGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The README's start command: {@code mvn -B test -Dtest=Start} (its name matches no test pattern, so plain
 * {@code mvn test} does not run it). Starts the back-end replacement and the manifest's launcher activity, lets its
 * timer run in real time, follows each activity started (pressing through the first-launch guide), then prints the screen reached and saves it as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {
	/**
	 * How long no new activity may start before the current screen is taken as the final one.
	 */
	static final long SETTLE_MS = 8000;

	@Test
	public void start() throws Exception {
		BackendServer.start();
		// Shanghai is the default location, as "latitude,longitude,name", unless lvcheng.location
		// is already set.
		if (System.getProperty("lvcheng.location") == null) System.setProperty("lvcheng.location", "31.2304,121.4737,上海市");
		Application app = RuntimeEnvironment.getApplication();
		// Granted up front so location code does not wait on a permission prompt.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = null;
		// The loop runs while a start is pending or until SETTLE_MS passes after the last start.
		// Each pass sleeps 50 ms, so the app's timers run in real time.
		for (long quietUntil = 0; intent != null || System.currentTimeMillis() < quietUntil; Thread.sleep(50)) {
			if (intent != null) {
				System.out.println("start: " + intent.getComponent().getClassName());
				// Each started intent is built into a real activity, extras included.
				screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
						.setup().get();
				quietUntil = System.currentTimeMillis() + SETTLE_MS;
				if (screen instanceof NewerGuideActivity) {
					// first launch: swipe to the guide's last page and press its button, as a user would
					ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager_guide);
					// Jumps straight to the last page, with no animation.
					pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
					shadowOf(Looper.getMainLooper()).idle();
					screen.findViewById(R.id.open).performClick();
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			// Returns null when nothing new was started, and the loop then waits out the quiet
			// time.
			intent = shadowOf(app).getNextStartedActivity();
		}
		View decor = screen.getWindow().getDecorView();
		List<String> texts = new ArrayList<>();
		visibleTexts(decor, texts);
		System.out.println("screen: " + screen.getClass().getName());
		System.out.println("texts: " + texts);
		// The bitmap takes the decor view's size, set by the w360dp-h640dp qualifiers.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("png: " + png.getAbsolutePath());
	}

	static void visibleTexts(View v, List<String> out) {
		// A hidden view adds nothing, nor does its subtree. Empty texts are skipped, and order is
		// depth-first.
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visibleTexts(((ViewGroup) v).getChildAt(i), out);
	}
}
