/*
 * Caches response json in the url_cache preferences file, keyed by the full URL string; getCache
 * returns null for an unseen URL, and saveCache overwrites synchronously.
 */
package com.lanvebex.lvcheng.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvebex.lvcheng.application.MyApplication;

/**
 * 按 URL 缓存接口返回的 json
 */
public class ConfigCacheUtil {

	private static SharedPreferences prefs() {
		return MyApplication.getInstance().getSharedPreferences("url_cache", Context.MODE_PRIVATE);
	}

	public static String getCache(String url) {
		return prefs().getString(url, null);
	}

	public static void saveCache(String json, String url) {
		prefs().edit().putString(url, json).commit();
	}
}
