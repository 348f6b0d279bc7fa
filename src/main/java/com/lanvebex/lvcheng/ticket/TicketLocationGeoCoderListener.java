/*
 * Receives Baidu geocoding results for the location screen. It copies a found point's longitude,
 * latitude and address into the activity. A forward geocode result also shows the map marker; a
 * reverse result only updates the fields.
 */
package com.lanvebex.lvcheng.ticket;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class TicketLocationGeoCoderListener implements OnGetGeoCoderResultListener {
	final TicketLocationActivity activity;

	TicketLocationGeoCoderListener(TicketLocationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// Null or failed results return early and leave the activity's previous coordinates as
		// they were.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			// 经纬度有问题
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			LatLng latLng = result.getLocation();
			// Coordinates are kept as decimal strings, e.g. 116.4 is stored as "116.4".
			activity.lon = String.valueOf(latLng.longitude);
			activity.lat = String.valueOf(latLng.latitude);
			activity.address = result.getAddress();
			activity.showLocationMarker();
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			LatLng latLng = result.getLocation();
			// Unlike the forward result, no marker is shown here.
			activity.lon = String.valueOf(latLng.longitude);
			activity.lat = String.valueOf(latLng.latitude);
			activity.address = result.getAddress();
		}
	}
}
