/*
 * Eager singleton for external storage: hasSdCard checks that the storage state is mounted, and
 * getRootPath returns the external directory path, which is meaningful only when mounted.
 */
package com.lanvebex.lvcheng.common.utils;

import android.os.Environment;

/**
 * 外部存储（头像图片等）
 */
public class CacheUtils {

	private static final CacheUtils instance = new CacheUtils();

	public static CacheUtils getInstance() {
		return instance;
	}

	public boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public String getRootPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}
}
