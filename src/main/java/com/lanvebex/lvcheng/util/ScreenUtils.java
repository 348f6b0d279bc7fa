/*
 * Gives the screen size in pixels for older callers. The width comes from ScreenUtil, and the
 * height comes from the context's display metrics.
 */
package com.lanvebex.lvcheng.util;

import android.content.Context;

import com.lanvebex.lvcheng.common.utils.ScreenUtil;

/**
 * 屏幕尺寸（旧代码用）
 */
public class ScreenUtils {

	public static int getScreenWidth(Context context) {
		return ScreenUtil.getScreenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
