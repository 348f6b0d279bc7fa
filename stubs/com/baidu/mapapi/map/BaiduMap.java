/*
 * Stand-in for the Baidu Map SDK's BaiduMap (not served by any registry).
 * Keeps the map state the app sets (centre, zoom, overlays); nothing is drawn.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	LatLng target;
	float zoom = 12;
	final List<Overlay> overlays = new ArrayList<Overlay>();

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (update.zoom != null) {
			zoom = update.zoom;
		}
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.create();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}
}
