/*
 * Converts between dp and px using the display density; the four dp-to-px names all delegate to
 * dip2px.
 */
package com.lanvebex.lvcheng.common.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtils {

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncation rounds to the nearest value for positive inputs: at density
		// 1.5, 3dp is 4.5, and adding 0.5 gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int pxToDp(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
