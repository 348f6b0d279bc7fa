/*
 * Wraps android.util.Log. Each method runs msg through String.valueOf, so a null message is logged
 * as the text "null". log always uses the tag lvcheng.
 */
package com.lanvebex.lvcheng.util;

import android.util.Log;

/**
 * 日志工具（旧代码用）
 */
public class LogUtil {

	private static final String TAG = "lvcheng";

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void logWithTag(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
