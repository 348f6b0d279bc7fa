/*
 * Builds Universal Image Loader display options; the no-argument getters all return one instance,
 * built at class load with memory and disk caching on.
 */
package com.lanvebex.lvcheng.common.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * ImageLoader 的显示选项
 */
public class ImageOptions {

	private static final DisplayImageOptions cached = getOptions(true);

	/** cache：是否缓存（本地照片不缓存） */
	public static DisplayImageOptions getOptions(boolean cache) {
		// Builds a new object on each call; EXIF orientation is honoured either way.
		return new DisplayImageOptions.Builder().cacheInMemory(cache).cacheOnDisk(cache)
				.considerExifParams(true).build();
	}

	public static DisplayImageOptions getOptions() {
		return cached;
	}

	public static DisplayImageOptions getDefaultOptions() {
		return cached;
	}

	public static DisplayImageOptions defaultOptions() {
		return cached;
	}

	public static DisplayImageOptions getDisplayOptions() {
		return cached;
	}
}
