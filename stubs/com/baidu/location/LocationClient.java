/*
 * Stand-in for the Baidu Location SDK's LocationClient (not served by any registry).
 * No positioning is done: start() reports, on the main thread, the position given by the
 * system property "lvcheng.location" = "lat,lng,city" (e.g. "31.2304,121.4737,上海市") as a
 * network location (BDLocation.TypeNetWorkLocation). Unset or unreadable: a
 * BDLocation.TypeServerError location at 0,0 with no city.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = BDLocation.fromSetting(System.getProperty("lvcheng.location"));
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
