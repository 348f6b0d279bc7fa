/*
 * Robolectric screen tests against the local BackendServer: one drives UploadPhotoActivity from an
 * album pick through cropping to its returned image path, the other checks CityList's letter
 * sections, index overlay, row choice and search offers, including the city id lookup.
 */
package com.lanvebex.lvcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.lvcheng.common.utils.LocationUtils;
import com.lanvebex.lvcheng.common.utils.uploadpic.UploadPhotoActivity;
import com.lanvebex.lvcheng.loc.CityList;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MiscScreensTest {

	/**
	 * The server is started once, before any test in the class.
	 */
	@BeforeClass
	public static void startServer() {
		BackendServer.start();
	}

	/**
	 * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, about 5 s in
	 * all, then fails if the condition is still false.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void uploadPhotoCropsAPickedImageAndReturnsItsPath() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A real 400x300 PNG is written so the native graphics mode decodes and crops actual
		// pixels.
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picked);
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		// setup shows the choice dialog at once; its album button must start a chooser for a
		// result.
		UploadPhotoActivity a = Robolectric.buildActivity(UploadPhotoActivity.class).setup().get();
		AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
		choose.findViewById(R.id.find_albums).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
		// The PNG's file URI comes back as the picked image.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		// The crop dialog shows up later and is told apart as a newer AlertDialog than the choice
		// dialog.
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != choose);
		AlertDialog crop = (AlertDialog) ShadowDialog.getLatestDialog();
		// The positive button confirms the crop; idling runs the posted work that sets the result.
		crop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The activity must finish with RESULT_OK and an imagePath that matches getHeadImagePath
		// and names a nonempty file.
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		String path = shadowOf(a).getResultIntent().getStringExtra("imagePath");
		assertEquals(UploadPhotoActivity.getHeadImagePath(), path);
		assertTrue(new File(path).length() > 0);
	}

	@Test
	public void cityListShowsCitiesUnderTheirLettersAndReturnsTheChosenOne() throws Exception {
		CityList a = Robolectric.buildActivity(CityList.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.city_list);
		ListAdapter adapter = list.getAdapter();
		// Walks every row; a visible alpha header starts a new section, so letter holds the
		// section of each later row.
		StringBuilder letters = new StringBuilder();
		String letter = null;
		int suzhou = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView alpha = (TextView) row.findViewById(R.id.alpha);
			if (alpha.getVisibility() == View.VISIBLE) {
				letter = alpha.getText().toString();
				letters.append(letter);
			}
			String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
			if (name.equals("北京")) {
				assertEquals("B", letter);
			}
			if (name.equals("苏州")) {
				assertEquals("S", letter);
				suzhou = i;
			}
		}
		// Letters without cities (E, I, M, O, P, R, U, V) get no header.
		assertEquals("ABCDFGHJKLNQSTWXYZ", letters.toString());

		View index = a.findViewById(R.id.cityLetterListView); // touch "S", the 19th of A-Z
		// The Y is 18.5/26 of the index height, the middle of the 19th of 26 equal bands.
		index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, index.getHeight() * 18.5f / 26, 0));
		TextView overlay = (TextView) a.findViewById(R.id.overlay);
		// The overlay must show the touched letter.
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals("S", overlay.getText().toString());

		// Clicking the Suzhou row must finish the screen with its name as result and set
		// LocationUtils.cityId from the server.
		list.performItemClick(adapter.getView(suzhou, null, list), suzhou, suzhou);
		await(() -> a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("苏州", shadowOf(a).getResultIntent().getStringExtra("city"));
		assertEquals(226, LocationUtils.cityId); // the city lookup on the ticket API

		// the search box offers the cities that begin with what is typed; a city the ticket API does not know has no city id
		CityList b = Robolectric.buildActivity(CityList.class).setup().get();
		AutoCompleteTextView search = (AutoCompleteTextView) b.findViewById(R.id.et);
		// Typing one character opens the suggestion popup, whose first offer must be 北京.
		search.setText("北");
		ListView offers = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		View first = offers.getAdapter().getView(0, null, offers);
		assertEquals("北京", ((TextView) first).getText().toString());
		offers.performItemClick(first, 0, 0);
		await(() -> b.isFinishing());
		assertEquals("北京", shadowOf(b).getResultIntent().getStringExtra("city"));
		assertEquals(0, LocationUtils.cityId);
	}
}
