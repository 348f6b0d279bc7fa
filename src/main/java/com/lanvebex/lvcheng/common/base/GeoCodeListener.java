/*
 * Receives geocoding results and writes the coordinates, as strings, and the address into fields
 * of the TicketLocationActivity it was given.
 */
package com.lanvebex.lvcheng.common.base;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class GeoCodeListener implements OnGetGeoCoderResultListener {

	final TicketLocationActivity activity;

	GeoCodeListener(TicketLocationActivity activity) {
		this.activity = activity;
	}

	// 正向编码
	@Override
	public void onGetGeoCodeResult(GeoCodeResult res) {

		if (res != null && res.error != SearchResult.ERRORNO.NO_ERROR) {

		}

		// Null or failed results change nothing; a successful forward geocode stores the location
		// and then asks the activity to show it.
		if (res != null && res.error == SearchResult.ERRORNO.NO_ERROR) {
			LatLng geo = res.getLocation();
			activity.longitude = String.valueOf(geo.longitude);
			activity.latitude = String.valueOf(geo.latitude);
			activity.address = res.getAddress();
			activity.showLocation();

		}
	}

	// 反向编码
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res) {
		if (res != null && res.error == SearchResult.ERRORNO.NO_ERROR
				&& res.error == SearchResult.ERRORNO.NO_ERROR) {
			// A reverse-geocode success stores the same three fields but does not call
			// showLocation.
			LatLng geo = res.getLocation();

			activity.longitude = String.valueOf(geo.longitude);
			activity.latitude = String.valueOf(geo.latitude);
			activity.address = res.getAddress();

		}

	}

}
