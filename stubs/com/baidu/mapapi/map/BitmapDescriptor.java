/*
 * Stand-in for the Baidu Map SDK's BitmapDescriptor (not served by any registry).
 * Holds only the resource id of the marker icon.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}

	public void recycle() {
	}
}
