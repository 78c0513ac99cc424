/*
 * Shows store records from PublicStoreListPresenter as markers on a Baidu map, for an area the
 * user picks. init builds the map and location client. The select_location button opens a bottom
 * address dialog; its province, region, city and town lists are requested level by level through
 * GetLocationPresenter, and the GetLocation* methods hand each list to the dialog's handler.
 * Picking an address stores the codes and calls RunAction to load stores, and listSuccess clears
 * the map and draws one marker per store that has coordinates. Tapping a marker shows a popup, and
 * tapping the popup opens that store's trace detail.
 */
package com.elvatro.saler.loc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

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
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.contract.PublicStoreView;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.PublicStoreListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {PublicStoreListPresenter.class, GetLocationPresenter.class})
public class PublicStoreLocationActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData> implements AddressSelector.OnDialogCloseListener, GetLocationView, PublicStoreView {

	@PresenterVariable
	private PublicStoreListPresenter mPublicStoreListPresenter;
	@PresenterVariable
	private GetLocationPresenter mGetLocationPresenter;

	MapView mMapView = null;
	BaiduMap mBaiduMap;
	// Cleared by the first location fix so that only that fix moves the camera; later fixes, about
	// one per second, only move the location dot.
	public boolean isFirstLoc = true;
	private LocationClient mLocationClient;
	public MyLocationListener mMyLocationListener;
	private BDLocation BDlocation;
	private MarkerOptions markerOptions;
	private LinearLayout mapLayout;
	// Codes from the last address picked in the dialog; each is an empty string when that level
	// was left unchosen.
	private String region_code;
	private String province_code;
	private String city_code;
	private String type;
	private String sort;
	private String saleUserId;
	private String GroupId;
	private BottomDialog dialog;
	// Holds the list from the latest listSuccess call and is replaced on every load.
	private List<SaleTraceData> data = new ArrayList<>();
	private List<SaleTraceData> selectdata = new ArrayList<>();
	// The dialog's own handler, set only when the dialog is first built; the GetLocation*
	// callbacks post level lists to it.
	private Handler handler;
	// Starts as "0" and then takes the picked town code, which is copied into the list presenter
	// before each load.
	private String Town_code="0";
	// Set from the first location fix; setStoreMap moves the camera back to it after drawing
	// markers.
	private LatLng userlocation;


	@Override
	protected int getContentView() {
		// Initialises the map SDK when the layout id is requested, ahead of initMap building any
		// MapView.
		SDKInitializer.initialize(getApplication());
		return R.layout.public_location;
	}

	@Override
	public void init() {
		initMenu("公海地图","");

		aq.id(R.id.back).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Order matters: initdata finds the container that initMap adds the MapView to, and
		// setListener needs the BaiduMap that initMap creates.
		initdata();
		initMap();
		setListener();

		// In this class stores are loaded only from the picker callback, so the map stays empty
		// until an address is chosen.
		Toast.makeText(PublicStoreLocationActivity.this,"请先选择省市区",Toast.LENGTH_SHORT).show();
		aq.id(R.id.select_location).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowWheel();
			}
		});

	}
	private void initdata(){
		mapLayout = findViewById(R.id.map);
	}
	// Builds the bottom dialog on the first tap and only re-shows it afterwards, so its handler
	// and listeners are set once.
	private void ShowWheel() {
		if (dialog != null) {
			dialog.show();
		} else {
			dialog = new BottomDialog(this);
			// The level callbacks post to this handler, so they rely on the dialog having been
			// built first.
			handler = dialog.getHandler();

			dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
				@Override
				public void onAddressSelected(WheelCode province, WheelCode region, WheelCode city, WheelCode town) {
					// A level may be null when the user stops early; its code then becomes an
					// empty string.
					province_code = province == null ? "" : province.getCode();
					region_code = region == null ? "" : region.getCode();
					city_code = city == null ? "" : city.getCode();
					Town_code = town == null ? "" : town.getCode();
					// Because the town part sits inside the city branch, a null city drops the
					// town name too: province A, region B and no city give "A B ".
					String address = (province == null ? "" : province.getName()) + " "
							+ (region == null ? "" : region.getName()) + " "
							+ (city == null ? "" : city.getName() + " "
							+ (town == null ? "" : town.getName()));
					// The town code is set on the presenter field directly, since
					// PublicStoreListMap takes only the province, region and city codes.
					mPublicStoreListPresenter.town_code = Town_code;
					aq.id(R.id.select_location).text("所在地区："+address);
					// Loads stores for the new area, then closes the picker.
					RunAction(1);
					if (dialog != null){
						dialog.dismiss();
					}
				}
			});
			dialog.setDialogDismisListener(this);
			dialog.setTextSize(14);
			dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
			dialog.setTextSelectedColor(R.color.ruigutext1);
			dialog.setTextUnSelectedColor(R.color.ruigutext3);
			dialog.setSelectorAreaPositionListener(new AddressSelector.onSelectorAreaPositionListener() {
				@Override
				public void selectorAreaPosition(int province, int region, int city, int town) {

				}
			});
			dialog.show();
		}
	}

	@Override
	public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

	}

	@Override
	protected void initAdapter(BaseViewHolder holder, int position) {

	}

	// Clears every overlay from the previous load before the new markers are drawn; the map is
	// built first if it does not exist yet.
	@Override
	public void listSuccess(List<SaleTraceData> list) {
		if(mBaiduMap == null)
			initMap();
		mBaiduMap.clear();
		this.data.clear();
		this.data = list;
		setStoreMap(list);
	}
	//初始化地图
	private void initMap() {
		// Creates the MapView in code with compass, zoom and scale controls, adds it to the
		// container, then starts a location client that delivers repeated fixes.
		BaiduMapOptions mMapoptions = new BaiduMapOptions();
		mMapoptions.compassEnabled(true);
		mMapoptions.zoomControlsEnabled(true);
		mMapoptions.scaleControlEnabled(true);
		mMapView =  new MapView(this, mMapoptions);
		mapLayout.addView(mMapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		// Removes the MapView's child at index 1, which requires the view to have at least two
		// children at this point.
		mMapView.removeViewAt(1);
		// Fixed starting center at zoom 14, shown until the first location fix animates the map to
		// the user.
		LatLng cenpt = new LatLng(31.296014, 121.525867);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(cenpt, 14));
		mLocationClient = new LocationClient(getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		// bd09ll gives fixes in the Baidu map's own coordinate system, so they can be placed on
		// the map without conversion.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		// Requests a fix every 1000 ms, so onReceiveLocation runs about once a second while the
		// client is started.
		option.setScanSpan(1000);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListener extends BDAbstractLocationListener {


		/**
		 * Each fix updates the location dot with its accuracy radius and a fixed direction of 100;
		 * the null check drops fixes that arrive before the map view exists.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || mMapView == null) {
				return;
			}
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {//如果是首次定位
				isFirstLoc = false;
				userlocation = new LatLng(location.getLatitude(),
						location.getLongitude());
				BDlocation=location;

				MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(userlocation, 14);
				if (mMapStatusUpdate != null) {
					mBaiduMap.animateMapStatus(mMapStatusUpdate);
				}
			}
		}


		@Override
		public void onConnectHotSpotMessage(String arg0, int arg1) {

		}
	}

	// Adds one marker per store and puts the record in the marker's extra Bundle under
	// "StoreLocation", so the marker click can read it back.
	private void setStoreMap(List<SaleTraceData> list) {
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka11);
		BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka22);

		for (SaleTraceData data : list) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("StoreLocation", data);
			// Stores missing either coordinate are skipped; values that are present must still
			// parse as doubles, or parseDouble throws NumberFormatException.
			if (data.getLat() == null || data.getLat().trim().isEmpty()
					|| data.getLng() == null || data.getLng().trim().isEmpty()) {
				continue;
			}
			LatLng point = new LatLng(Double.parseDouble(data.getLat()),
					Double.parseDouble(data.getLng()));
								 OverlayOptions options = new MarkerOptions().position(point).icon(bitmap2)
					 .extraInfo(bundle);
			mBaiduMap.addOverlay(options);



		}
		MapStatusUpdate mapStatusUpdate;
		// After drawing, the camera returns to the user's first fix at zoom 14 rather than moving
		// to the stores.
		mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(userlocation, 14);
		if (mapStatusUpdate != null) {
			mBaiduMap.animateMapStatus(mapStatusUpdate);
		}
	}

	// The position argument is ignored; the request uses the current user and the picked province,
	// region and city codes.
	@Override
	protected void RunAction(int position) {
		mPublicStoreListPresenter.PublicStoreListMap(user,province_code, region_code,city_code);
	}


	// Each level list is posted to the dialog handler with a what code for its level: 0 province,
	// 1 region, 2 city, 3 town.
	@Override
	public void GetLocationProvince(List<WheelCode> data) {
			handler.sendMessage(Message.obtain(handler, 0, data));
	}

	@Override
	public void GetLocationRegion(List<WheelCode> data) {
		handler.sendMessage(Message.obtain(handler, 1, data));
	}

	@Override
	public void GetLocationCity(List<WheelCode> data) {
		handler.sendMessage(Message.obtain(handler, 2, data));
	}

	@Override
	public void GetLocationTown(List<WheelCode> data) {
			handler.sendMessage(Message.obtain(handler, 3, data));
	}


	@Override
	public void GetMaxCount(String maxCount) {

	}

	// Close callback from the address selector; it dismisses the dialog only if it was ever built.
	@Override
	public void dialogclose() {
		if (dialog != null)
			dialog.dismiss();
	}

	// The four list requests pass a level string from "1" to "4" and a parent code; provinces pass
	// "0" as the parent code.
	@Override
	public void getProvinceList() {
		mGetLocationPresenter.GetLocation(user, "1", "0");
	}

	@Override
	public void getRegionList(String code) {
		mGetLocationPresenter.GetLocation(user, "2", code);
	}

	@Override
	public void getCityList(String code) {
		mGetLocationPresenter.GetLocation(user, "3", code);
	}
	@Override
	public void getTownList(String code) {
		mGetLocationPresenter.GetLocation(user, "4", code);
	}

	// Restarts the location client that onPause stopped and forwards the event to the MapView,
	// which initMap must already have created.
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
		// Stopping the client here ends the once-a-second fixes while the screen is hidden.
		mLocationClient.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

	// Tapping empty map hides any open store popup; taps on points of interest are not consumed.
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

		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				LayoutInflater layoutInflater = LayoutInflater.from(getBaseContext());
				View view = layoutInflater.inflate(R.layout.location_popwindow, null);

				// Reads back the record stored by setStoreMap, so every marker on this map must
				// carry a "StoreLocation" extra.
				final SaleTraceData location = (SaleTraceData)marker.getExtraInfo().getSerializable("StoreLocation");
				//点击后跳转到
				aq.id(view.findViewById(R.id.storename)).text(location.getName()+" "+location.getMobile());
				aq.id(view.findViewById(R.id.storeinfo)).text(location.getAddress());
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(PublicStoreLocationActivity.this,TraceDetailActivity.class);
						// Copies the record's id into its smi field before the record is sent to
						// TraceDetailActivity as "SalerData".
						location.setSmi(location.getId());
						intent.putExtra("SalerData",location);
						startActivity(intent);
					}
				});
				// The -50 y offset lifts the popup above the marker's anchor point.
				InfoWindow mInfoWindow = new InfoWindow(view, marker.getPosition(), -50);
				mBaiduMap.showInfoWindow(mInfoWindow);

				return false;
			}
		});
	}
}
