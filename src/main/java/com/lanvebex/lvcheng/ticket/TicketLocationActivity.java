/*
 * Shows one scenic spot on a Baidu map and plans a public-transit route to it from the device's
 * current location. The spot's coordinates arrive as "lat" and "lon" strings in the intent extras.
 * onCreate places the marker, which starts route planning, and then asks the geocoder for the
 * spot's address. Results from the geocoder and the route search are handled by separate listener
 * classes that hold this activity. The map view's lifecycle is forwarded in onPause, onResume and
 * onDestroy.
 */
package com.lanvebex.lvcheng.ticket;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.LocationUtils;
import com.lanvebex.lvcheng.common.utils.StringUtils;

public class TicketLocationActivity extends BaseActivity {

	private MapView mapView;
	private BaiduMap baiduMap;
	private TextView addressView;
	private TextView distanceView;
	private RoutePlanSearch routePlanSearch;
	private Marker marker;

	String lat, lon;
	private String cityName;
	String address;
	BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marks);
	private OverlayOptions markerOptions;

	private GeoCoder geoCoder = GeoCoder.newInstance();

	private boolean autoLocate = true;
	/**
	 * Seventeen distance labels in ascending order, from 20 metres up to 2000 kilometres.
	 */
	private static final String[] distanceOptions = new String[] { "20米", "50米",
			"100米", "200米", "500米", "1公里", "2公里", "5公里", "10公里", "20公里",
			"25公里", "50公里", "100公里", "200公里", "500公里", "1000公里",
			"2000公里" };

	public LocationClient locationClient = null;
	public BDLocationListener locationListener = new LocationCallback();

	OnGetGeoCoderResultListener geoCoderListener = new TicketLocationGeoCoderListener(
			TicketLocationActivity.this);

	OnGetRoutePlanResultListener routePlanListener = new TicketLocationRoutePlanListener(
			TicketLocationActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_map_activity);

		// Created before initMap, because initMap attaches the route listener to it.
		routePlanSearch = RoutePlanSearch.newInstance();

		initMap();

		Bundle bundle = getIntent().getExtras();
		// The listener is attached before the reverse geocode below, so the result reaches it.
		geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

		// With either coordinate missing, no marker, route or address lookup is started and the
		// map stays at its initial state.
		if (bundle.getString("lon") != null && bundle.getString("lat") != null) {
			lon = bundle.getString("lon");
			lat = bundle.getString("lat");
			showLocationMarker();
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(new LatLng(Double.parseDouble(lat), Double
							.parseDouble(lon))));
		}

	}

	private void initMap() {

		((TextView) findViewById(R.id.tv_title_text)).setText("景区地址");
		findViewById(R.id.return_back).setOnClickListener(
				new TicketLocationCloseListener(TicketLocationActivity.this));

		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		// Zoom level 17 is used each time the map is positioned in this activity.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(17);
		baiduMap.setMapStatus(mapStatusUpdate);

		routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);
	}

	/**
	 * Route from the LocationUtils coordinates to the spot's lat and lon strings. Any failure,
	 * such as a coordinate string that cannot be parsed, is caught and only printed, so no route
	 * request is sent.
	 */
	private void planTransitRoute() {
		try {
			LatLng startLatlng = new LatLng(Double.valueOf(LocationUtils
					.getLatitude()), Double.valueOf(LocationUtils
					.getLongitude()));
			LatLng endLatlng = new LatLng(Double.parseDouble(lat),
					Double.parseDouble(lon));

			PlanNode startNode = PlanNode.withLocation(startLatlng);
			PlanNode endNode = PlanNode.withLocation(endLatlng);

			String currentCity = !StringUtils
					.isEmpty(LocationUtils.getCityName()) ? LocationUtils
					.getCityName()
					: LocationUtils.getCityName();

			routePlanSearch.transitSearch(new TransitRoutePlanOption().from(
					startNode).city(currentCity).to(endNode));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Replaces any earlier marker so that only one spot marker is shown. It then centres and zooms
	 * the map on the spot and starts route planning, so lat and lon must already hold parsable
	 * numbers.
	 */
	public void showLocationMarker() {

		if (marker != null) {
			marker.remove();
		}

		LatLng latLng = new LatLng(Double.parseDouble(lat),
				Double.parseDouble(lon));
		markerOptions = new MarkerOptions().position(latLng).icon(markerIcon)
				.zIndex(17);
		// The returned overlay is kept so that the next call can remove it.
		marker = (Marker) (baiduMap.addOverlay(markerOptions));
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLng(latLng);
		baiduMap.setMapStatus(mapStatusUpdate);
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));

		planTransitRoute();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Releases the map view, the geocoder and the route search, which were all created by this
		// activity.
		mapView.onDestroy();
		geoCoder.destroy();
		routePlanSearch.destroy();
		super.onDestroy();
		markerIcon.recycle();
	}

	public void geocodeAddress(String cityName, String targetAddress) {
		geoCoder.geocode(new GeoCodeOption().city(cityName).address(
				targetAddress));

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initOthers() {

	}

	/**
	 * Centres and zooms in a single status update, where showLocationMarker uses two.
	 */
	private void moveMapTo(LatLng point) {
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(
				new MapStatus.Builder().target(point).zoom(17).build());
		baiduMap.setMapStatus(statusUpdate);
	}

	/**
	 * 定位SDK监听函数
	 */
	public class LocationCallback implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored, and the client keeps running.
			if (location == null)
				return;
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(location.getTime());
			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			sb.append(location.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(location.getLongitude());
			sb.append("\nradius : ");
			sb.append(location.getRadius());
			sb.append("\ndestList : ");
			sb.append(location.getCity());
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
			}

			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());

			if (marker != null) {
				marker.remove();
			}
			// Looks up the address of the received position, then stops the client so that only a
			// single fix is handled per start.
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
			locationClient.stop();
		}

	}

}
