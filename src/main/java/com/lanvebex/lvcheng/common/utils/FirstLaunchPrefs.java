/*
 * Stores the first-launch flag under one key; it reads true until setFirstLaunch(false) is saved.
 */
package com.lanvebex.lvcheng.common.utils;

/**
 * 是否第一次启动（决定是否显示新手引导）
 */
public class FirstLaunchPrefs {

	private static final String KEY = "first_launch";

	public static boolean isFirstLaunch() {
		return PrefUtil.getBoolean(KEY, true);
	}

	public static void setFirstLaunch(boolean first) {
		PrefUtil.putBoolean(KEY, first);
	}
}
