/*
 * Reads and writes boolean flags in one private SharedPreferences file named lvcheng_prefs. The
 * file is reached through the application instance, so callers need no context.
 */
package com.lanvebex.lvcheng.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvebex.lvcheng.application.MyApplication;

/**
 * 本地开关（如：已删除的订单号）
 */
public class PrefUtil {

	private static SharedPreferences prefs() {
		return MyApplication.getInstance().getSharedPreferences("lvcheng_prefs", Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		// commit writes synchronously on the calling thread before returning. saveBoolean makes
		// this same call.
		prefs().edit().putBoolean(key, value).commit();
	}

	public static void saveBoolean(String key, boolean value) {
		putBoolean(key, value);
	}
}
