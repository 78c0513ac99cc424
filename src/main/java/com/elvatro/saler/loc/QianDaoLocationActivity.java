/*
 * Draws the points recorded for one QianDaoId and SmiId on a Baidu map, together with a separate
 * store marker. init reads both ids from the launching intent, builds the map and location client,
 * and makes one presenter call. GetCheckLocation clears the map and draws the points, joined by a
 * red line when there are two or more. GetStoreLocation adds the store marker and zooms to it. The
 * device's own position is shown only as the location dot, and the camera is never moved to it.
 */
package com.elvatro.saler.loc;

import android.view.View;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.CheckMapData;
import com.elvatro.saler.model.MyLocation;
import com.elvatro.saler.mvp.contract.GetCheckLocationView;
import com.elvatro.saler.mvp.presenter.GetQianDaoLocationPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = GetQianDaoLocationPresenter.class)
public class QianDaoLocationActivity extends BaseMvpActivity implements GetCheckLocationView {

	@PresenterVariable
	private GetQianDaoLocationPresenter mGetQianDaoLocationPresenter;
	/**
	 * Both ids come from the intent extras and are passed unchanged to the presenter;
	 * getStringExtra gives null when an extra is absent.
	 */
	private String QianDaoId;
	private String SmiId;

	MapView mMapView = null;
	BaiduMap mBaiduMap;
	/**
	 * Only the first fix records userlocation and BDlocation; unlike the store map, no fix moves
	 * the camera.
	 */
	public boolean isFirstLoc = true;
	private LocationClient mLocationClient;
	public MyLocationListener mMyLocationListener;
	private BDLocation BDlocation;
	private MarkerOptions markerOptions;
	private LinearLayout mapLayout;
	private LatLng userlocation;
	@Override
	protected int getContentView() {
		SDKInitializer.initialize(getApplication());
		return R.layout.public_location;
	}

	@Override
	public void init() {
		initMenu("签到地图","");
		QianDaoId = getIntent().getStringExtra("QianDaoId");
		SmiId = getIntent().getStringExtra("SmiId");
		aq.id(R.id.back).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Hides the relativeLayout view of the shared public_location layout.
		aq.id(R.id.relativeLayout).gone();
		initdata();
		initMap();
		setListener();
		// Runs after initMap so that mBaiduMap exists for GetStoreLocation, which, unlike
		// GetCheckLocation, does not check for a missing map.
		mGetQianDaoLocationPresenter.GetQianDaoLocation(user, QianDaoId,SmiId);

	}
	private void initdata(){
		mapLayout = findViewById(R.id.map);
	}

	//初始化地图
	private void initMap() {
		BaiduMapOptions mMapoptions = new BaiduMapOptions();
		mMapoptions.compassEnabled(true);
		mMapoptions.zoomControlsEnabled(true);
		mMapoptions.scaleControlEnabled(true);
		mMapView =  new MapView(this, mMapoptions);
		mapLayout.addView(mMapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		mMapView.removeViewAt(1);
		// Fixed starting center at zoom 19, closer than the store map's 14; GetStoreLocation later
		// moves to the store at the same zoom.
		LatLng cenpt = new LatLng(31.296014, 121.525867);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(cenpt, 19));
		mLocationClient = new LocationClient(getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		// One fix per 1000 ms keeps the location dot current while the client is started.
		option.setScanSpan(1000);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListener extends BDAbstractLocationListener {


		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || mMapView == null) {
				return;
			}
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				userlocation = new LatLng(location.getLatitude(),
						location.getLongitude());
				BDlocation=location;
			}
		}


		@Override
		public void onConnectHotSpotMessage(String arg0, int arg1) {

		}
	}

	/**
	 * Draws the points in list order: a polyline only when there are at least two, since a single
	 * point cannot form a line, then one marker per point.
	 */
	private void setStoreMap(List<MyLocation> list) {
		// 增加折线覆盖物
		List<LatLng> latLngs = new ArrayList<>();
		if (list.size() > 1) {
			for (MyLocation data : list) {
				// Nothing checks for blank values here, so every entry needs lat and lng that
				// parse as doubles.
				latLngs.add(new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng())));
			}
			// Line width 10 and ARGB colour 0xAAFF0000, a partly transparent red.
			OverlayOptions ooPolyline = new PolylineOptions().width(10).color(0xAAFF0000).points(latLngs);
			mBaiduMap.addOverlay(ooPolyline);
		}
		// 增加点标记覆盖物
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka8);

		for (MyLocation data : list) {
			LatLng point = new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
			OverlayOptions options = new MarkerOptions().position(point).icon(bitmap);
			mBaiduMap.addOverlay(options);
		}
	}
	private void setListener() {
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng arg0) {
				mBaiduMap.hideInfoWindow();
			}

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}
		});

		// Tapping a marker opens nothing on this screen.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				return false;
			}
		});
	}

	/**
	 * Clears all overlays before drawing, so the store marker survives only if GetStoreLocation
	 * delivers it after this call.
	 */
	@Override
	public void GetCheckLocation(List<MyLocation> list) {
		if(mBaiduMap == null)
			initMap();
		mBaiduMap.clear();
		setStoreMap(list);
	}

	/**
	 * Adds one marker at lat2/lng2 without clearing the map, then animates the camera there at
	 * zoom 19; both values must parse as doubles.
	 */
	@Override
	public void GetStoreLocation(CheckMapData data) {
		// 增加点标记覆盖物
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka9);
			LatLng point = new LatLng(Double.parseDouble(data.getLat2()), Double.parseDouble(data.getLng2()));
			OverlayOptions options = new MarkerOptions().position(point).icon(bitmap);
			mBaiduMap.addOverlay(options);
		MapStatusUpdate mapStatusUpdate;

		mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(point, 19);
		if (mapStatusUpdate != null) {
			mBaiduMap.animateMapStatus(mapStatusUpdate);
		}
	}

	/**
	 * Restarts the fixes that onPause stopped and forwards the lifecycle event to the MapView.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
		mLocationClient.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
		mLocationClient.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

}
