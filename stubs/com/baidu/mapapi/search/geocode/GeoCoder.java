/*
 * Stand-in for the Baidu Map SDK's GeoCoder (not served by any registry).
 * Geocoding and reverse geocoding ask the back-end replacement
 * (GET http://api.map.baidu.com/geocoder/v2/?address=..&city=.. or ?location=lat,lng)
 * and report to the listener on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BaiduApi;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.JsonObject;

/**
 * geocode and reverseGeoCode always return true at once, because the request runs later on a
 * worker thread. A failure shows only in the result's error: NETWORK_ERROR when no JSON came back,
 * RESULT_NOT_FOUND otherwise.
 */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(final GeoCodeOption option) {
		String url = BaiduApi.HOST + "/geocoder/v2/?address=" + BaiduApi.encode(option.address)
				+ "&city=" + BaiduApi.encode(option.city);
		BaiduApi.get(url, new BaiduApi.Callback() {
			public void onAnswer(JsonObject answer) {
				GeoCodeResult result = new GeoCodeResult();
				result.address = option.address;
				if (BaiduApi.found(answer)) {
					JsonObject loc = answer.getAsJsonObject("result").getAsJsonObject("location");
					result.location = new LatLng(loc.get("lat").getAsDouble(), loc.get("lng").getAsDouble());
				} else {
					result.error = answer == null ? SearchResult.ERRORNO.NETWORK_ERROR
							: SearchResult.ERRORNO.RESULT_NOT_FOUND;
				}
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
		String url = BaiduApi.HOST + "/geocoder/v2/?location=" + option.location.latitude
				+ "," + option.location.longitude;
		BaiduApi.get(url, new BaiduApi.Callback() {
			public void onAnswer(JsonObject answer) {
				ReverseGeoCodeResult result = new ReverseGeoCodeResult();
				result.location = option.location;
				if (BaiduApi.found(answer)) {
					JsonObject res = answer.getAsJsonObject("result");
					result.address = res.has("formatted_address")
							? res.get("formatted_address").getAsString() : null;
				} else {
					result.error = answer == null ? SearchResult.ERRORNO.NETWORK_ERROR
							: SearchResult.ERRORNO.RESULT_NOT_FOUND;
				}
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
