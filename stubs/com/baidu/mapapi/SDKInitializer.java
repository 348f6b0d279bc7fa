/*
 * Stand-in for the Baidu Map SDK's SDKInitializer (not served by any registry).
 * There is no native map engine to start: initialize() does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
