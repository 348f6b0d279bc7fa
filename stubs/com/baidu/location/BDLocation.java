/*
 * Stand-in for the Baidu Location SDK's BDLocation (not served by any registry).
 * Built by LocationClient from the "lvcheng.location" setting.
 */
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	private final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	private int locType = TypeServerError;
	private double latitude;
	private double longitude;
	private String city;

	static BDLocation fromSetting(String setting) {
		BDLocation location = new BDLocation();
		if (setting != null) {
			String[] parts = setting.split(",");
			try {
				location.latitude = Double.parseDouble(parts[0].trim());
				location.longitude = Double.parseDouble(parts[1].trim());
				location.city = parts.length > 2 ? parts[2].trim() : null;
				location.locType = TypeNetWorkLocation;
			} catch (RuntimeException e) {
				location.latitude = 0;
				location.longitude = 0;
			}
		}
		return location;
	}

	public String getTime() {
		return time;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return locType == TypeServerError ? 0 : 100;
	}

	/**
	 * Speed and satellite count are fixed at 0 here; the SDK reports them from the fix.
	 */
	public float getSpeed() {
		return 0;
	}

	public int getSatelliteNumber() {
		return 0;
	}

	public String getCity() {
		return city;
	}

	/**
	 * Gives only the city here, not the SDK's full address.
	 */
	public String getAddrStr() {
		return city;
	}
}
