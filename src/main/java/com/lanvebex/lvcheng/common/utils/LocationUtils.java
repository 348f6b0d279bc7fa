/*
 * Starts a Baidu LocationClient and keeps the last good latitude, longitude and city in static
 * fields, which the getters read. startLocation and requestLocation differ only in the action
 * string they pass to locate. A null action means the fix is stored and nothing else happens. Each
 * locate call stops the previous client first, so only one client runs at a time.
 */
package com.lanvebex.lvcheng.common.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.ticket.ApiUrls;
import com.lanvebex.lvcheng.ticket.ServerRequest;
import com.lanvebex.lvcheng.ticket.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度定位：记下最近一次的位置和城市，定位完成后可发出广播（门票列表监听）
 */
public class LocationUtils {
	public static final String ACTION_LOCATION = "com.lvcheng.getlocation";
	public static final String ACTION_LOCATION_BY_BTN = "com.lvcheng.getlocationByBtn";

	private static double latitude;
	private static double longitude;
	/**
	 * Raw city name from the last good fix. A later failed fix keeps it. It stays null until a fix
	 * succeeds.
	 */
	private static String cityName;
	/** 同程的城市ID，0 为未知 */
	public static int cityId;
	private static LocationClient client;

	/** 开始定位；sendBroadcast 为 true 时定位完成后发出 com.lvcheng.getlocation */
	public static void startLocation(Context context, boolean sendBroadcast) {
		locate(context, sendBroadcast ? ACTION_LOCATION : null);
	}

	/** 用户要求重新定位；完成后发出 com.lvcheng.getlocationByBtn */
	public static void requestLocation(Context context, boolean sendBroadcast) {
		locate(context, sendBroadcast ? ACTION_LOCATION_BY_BTN : null);
	}

	private static void locate(final Context context, final String action) {
		if (client != null) {
			client.stop();
		}
		// Uses the application context so the client does not hold the caller's activity.
		final LocationClient c = new LocationClient(context.getApplicationContext());
		client = c;
		c.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Takes one fix per call: the client stops as soon as the first result arrives.
				c.stop();
				// A null result or a server error leaves the previous coordinates and city
				// unchanged.
				if (location != null && location.getLocType() != BDLocation.TypeServerError) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					cityName = location.getCity();
				}
				if (action != null) {
					// 按所在城市查同程的城市ID，查完发出广播
					MyApplication.getInstance().city = cityName == null ? null : cityName.replace("市", "");
					ServerRequest.send(context, ApiUrls.CITY_URL, new ResultCallback() {
					});
				}
			}
		});
		c.start();
	}

	public static double getLatitude() {
		return latitude;
	}

	public static double getLongitude() {
		return longitude;
	}

	public static String getCityName() {
		return cityName;
	}

	public static int getCityId() {
		return cityId;
	}

	/** 定位所在城市（首页按目的地推荐用），未定位时为空 */
	public static List<String> getDestList() {
		List<String> list = new ArrayList<String>();
		// isEmpty also treats a whitespace-only name as missing, which gives an empty list.
		if (!StringUtils.isEmpty(cityName)) {
			list.add(cityName);
		}
		return list;
	}
}
