package com.lanvebex.lvcheng.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 新手引导只在第一次启动时显示 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchPrefsTest {

	@Test
	public void firstLaunchUntilTheGuideMarksItDone() {
		assertTrue(FirstLaunchPrefs.isFirstLaunch());
		FirstLaunchPrefs.setFirstLaunch(false);
		assertFalse(FirstLaunchPrefs.isFirstLaunch());
	}
}
