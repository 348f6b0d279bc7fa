/*
 * Exposes the running platform's API level from Build.VERSION.SDK_INT.
 */
package com.lanvebex.lvcheng.common.utils;

import android.os.Build;

public class DeviceUtil {

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
