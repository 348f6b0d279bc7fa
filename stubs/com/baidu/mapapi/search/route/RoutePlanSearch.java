/*
 * Stand-in for the Baidu Map SDK's RoutePlanSearch (not served by any registry).
 * The transit search asks the back-end replacement
 * (GET http://api.map.baidu.com/direction/v1?mode=transit&origin=lat,lng&destination=lat,lng)
 * and reports to the listener on the main thread.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.BaiduApi;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.JsonObject;

public class RoutePlanSearch {
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		// The city is not sent, unlike the real SDK, whose transit search is scoped to it.
		String url = BaiduApi.HOST + "/direction/v1?mode=transit&origin="
				+ option.from.location.latitude + "," + option.from.location.longitude
				+ "&destination=" + option.to.location.latitude + "," + option.to.location.longitude;
		BaiduApi.get(url, new BaiduApi.Callback() {
			public void onAnswer(JsonObject answer) {
				TransitRouteResult result = new TransitRouteResult();
				if (answer == null) {
					result.error = SearchResult.ERRORNO.NETWORK_ERROR;
				} else if (!BaiduApi.found(answer) || !answer.getAsJsonObject("result").has("routes")
						|| answer.getAsJsonObject("result").getAsJsonArray("routes").size() == 0) {
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				}
				if (listener != null) {
					listener.onGetTransitRouteResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
