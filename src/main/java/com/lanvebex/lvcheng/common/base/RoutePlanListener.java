/*
 * Route-search listener for TicketLocationActivity. Only transit results get a response: a toast
 * when nothing was found. Walking, driving and cycling results are ignored.
 */
package com.lanvebex.lvcheng.common.base;

import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

class RoutePlanListener implements OnGetRoutePlanResultListener {

	final TicketLocationActivity activity;

	RoutePlanListener(TicketLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult res) {

	}

	// 路线检索结果回调
	@Override
	public void onGetTransitRouteResult(TransitRouteResult res) {

		// A null result and any error code, including an ambiguous address, both give the same
		// short "not found" toast.
		if (res == null || res.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		if (res != null && (res.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
				|| res.error != SearchResult.ERRORNO.NO_ERROR)) {

		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult res) {

	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult res) {

	}

}
