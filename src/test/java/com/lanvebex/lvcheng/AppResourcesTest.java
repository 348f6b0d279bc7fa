/*
 * Robolectric check that the application under test is the one MyApplication.getInstance returns
 * and that its string resources load.
 */
package com.lanvebex.lvcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lanvebex.lvcheng.application.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

	@Test
	public void startsWithTheAppsManifestAndResources() {
		assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
		// app_name must resolve to 驴程 through the app's own resources.
		assertEquals("驴程", MyApplication.getInstance().getString(R.string.app_name));
	}
}
