/*
 * Sizes an image view by passing the context, the view and the width:height pair straight to
 * MeasureUtil.setHeight.
 */
package com.lanvebex.lvcheng.common.utils;

import android.content.Context;
import android.view.View;

import com.lanvebex.lvcheng.util.MeasureUtil;

/**
 * 图片控件尺寸
 */
public class ImageUtils {

	/** 宽占满屏幕，高按图片 width:height 的比例 */
	public static void resizeView(Context context, View view, int width, int height) {
		MeasureUtil.setHeight(context, view, width, height);
	}
}
