/*
 * Hands back ImageOptions.getOptions so older callers share the same image display options.
 */
package com.lanvebex.lvcheng.util;

import com.lanvebex.lvcheng.common.utils.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * ImageLoader 的显示选项（旧代码用）
 */
public class DisplayOptions {

	public static DisplayImageOptions getOptions() {
		return ImageOptions.getOptions();
	}
}
