/*
 * Shows a short toast with the application context, so callers need no activity. showToast is an
 * alias.
 */
package com.lanvebex.lvcheng.common.utils;

import android.widget.Toast;

import com.lanvebex.lvcheng.application.MyApplication;

/**
 * 短提示
 */
public class ToastUtils {

	public static void show(String msg) {
		Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String msg) {
		show(msg);
	}
}
