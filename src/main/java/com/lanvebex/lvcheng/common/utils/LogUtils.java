/*
 * Thin wrappers over android.util.Log. The one-argument methods log under the fixed tag and the
 * two-argument ones under the caller's tag. log, d, debug, print and show all write the same debug
 * line. i and info write at info level, error at error level and verbose at verbose level.
 */
package com.lanvebex.lvcheng.common.utils;

import android.util.Log;

/**
 * 日志工具（新代码用）：无标签的方法都用标签 lvcheng
 */
public class LogUtils {

	private static final String TAG = "lvcheng";

	public static void log(String msg) {
		// String.valueOf turns a null message into the text null instead of passing null to Log.
		Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logTagged(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void verbose(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void print(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void show(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
