/*
 * Returns the display width in pixels from the context's current resources, so the value follows
 * the orientation.
 */
package com.lanvebex.lvcheng.common.utils;

import android.content.Context;

/**
 * 屏幕尺寸（新代码用）
 */
public class ScreenUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
