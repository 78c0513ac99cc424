/*
 * Shows stores on a Baidu map for a chosen province, region, city and town, and lets the user
 * collect stores into a selection by tapping their markers. init copies the lat, lng and address
 * extras into SelectCustomerListPresenter, builds the map and its listeners, then calls getData.
 * getData resolves the area codes, either from the fields or from the saved WheelData, and asks
 * the presenter for stores; GetSalerPlanCustomerMapSuccess clears the map and draws one marker per
 * store. The area picker asks GetLocationPresenter for each level through getProvinceList and the
 * other get*List methods, and the GetLocation* callbacks hand the results to the dialog's handler.
 * selectdata and planId go to SelectedListActivity and come back through onActivityResult under
 * request code 0x1001.
 */
package com.elvatro.saler.loc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.baidu.mapapi.model.LatLng;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.SalerPlanDetail;
import com.elvatro.saler.model.WheelData;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.contract.SelectCustomerListView;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.SelectCustomerListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.saleman.plan.SelectedListActivity;
import com.elvatro.saler.utils.MyTool;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {SelectCustomerListPresenter.class, GetLocationPresenter.class})
public class SelectCustomerLocationActivity extends BaseMvpActivity implements AddressSelector.OnDialogCloseListener, GetLocationView, SelectCustomerListView {
    // Null until initMap creates it. onReceiveLocation drops fixes while it is null, and the
    // lifecycle overrides forward to it.
    MapView mMapView = null;
    BaiduMap mBaiduMap;
    public MyLocationListener mMyLocationListener;
    private LocationClient mLocationClient;
    // Only the first location fix recentres the map and sets userlocation and BDlocation; later
    // fixes only move the my-location dot.
    public boolean isFirstLoc = true;
    // Stays null until the first location fix; setStoreMap zooms to it after drawing markers.
    private LatLng userlocation;
    private MarkerOptions markerOptions;
    // The last store list delivered by the presenter; GetSalerPlanCustomerMapSuccess replaces it
    // by reference.
    private List<SalerPlanDetail.StoreListBean> data = new ArrayList<>();
    // Stores added from marker popups, in the order they were added. Its size becomes the number
    // drawn on each flag marker, and the whole list is replaced by the one SelectedListActivity
    // returns.
    private List<SalerPlanDetail.StoreListBean> selectdata = new ArrayList<>();
    // The plan that the stores' objectives went into, handed back with selectdata.
    private String planId;
    private LinearLayout mapLayout;
    private BottomDialog dialog;
    // The codes start at "0" and the names at null, so the first getData sees an empty city_name
    // and falls back to the saved WheelData. The picker sets a missing level to "".
    private String province_code = "0";
    private String region_code = "0";
    private String city_code = "0";
    private String Town_code = "0";
    private String province_name;
    private String region_name;
    private String city_name;
    private String Town_name;
    private BDLocation BDlocation;
    private String type;
    private String GroupId;
    private String saleUserId;
    // Taken from the BottomDialog the first time AddressWheelShow builds it. The GetLocation*
    // callbacks post to it, so they depend on the dialog having been created first.
    private Handler handler;
    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;
    @PresenterVariable
    private SelectCustomerListPresenter mSelectCustomerListPresenter;
    // Only message code 1114116 triggers getData; any other message gets just the default
    // dispatch.
    private Handler locationhandler = new Handler() {
        @Override
        public void dispatchMessage(Message message) {
            super.dispatchMessage(message);
            if (message.what == 1114116) {
                getData();
            }
        }
    };

    @Override
    protected int getContentView() {
        // Initializes the map SDK here, before the layout that holds the map container is
        // returned.
        SDKInitializer.initialize(getApplication());
        return R.layout.manage_location;
    }

    @Override
    public void init() {
        initMenu("选择客户地图", "");
        // The presenter keeps these intent values so the selected-customers button can pass them
        // on to SelectedListActivity.
        mSelectCustomerListPresenter.setLat(getIntent().getStringExtra("lat"));
        mSelectCustomerListPresenter.setLng(getIntent().getStringExtra("lng"));
        mSelectCustomerListPresenter.setAddress(getIntent().getStringExtra("address"));
        aq.id(R.id.back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sends selectdata serialized under "selectlist" inside a bundle, along with location and
        // planId. The result comes back to onActivityResult with request code 0x1001.
        aq.id(R.id.button1).text("已选客户").textColor(Color.parseColor("#FFFFFF")).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SelectedListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectlist", (Serializable) selectdata);
                intent.putExtra("SelectList", bundle);
                intent.putExtra("lat",mSelectCustomerListPresenter.getLat());
                intent.putExtra("lng",mSelectCustomerListPresenter.getLng());
                intent.putExtra("address",mSelectCustomerListPresenter.getAddress());
                intent.putExtra("planId", planId);
                startActivityForResult(intent,0x1001);
            }
        });
        // Order matters: initdata finds the container before initMap adds the MapView to it, and
        // setListener needs the mBaiduMap that initMap sets.
        initdata();
        initMap();
        setListener();
        getData();
    }

    private void initdata() {
        mapLayout = findViewById(R.id.map);
    }

    // Builds the BottomDialog only once and just reshows it on later calls; the first build also
    // captures the handler that the GetLocation* callbacks post to.
    public void AddressWheelShow(View view) {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new BottomDialog(this);
            handler = dialog.getHandler();
            dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(WheelCode currentProvince,
                                              WheelCode currentRegion,
                                              WheelCode currentCity,
                                              WheelCode currentArea) {
                    // A level with no selection gets "" for both its code and its name.
                    province_code = currentProvince == null ? "" : currentProvince.getCode();
                    province_name = currentProvince == null ? "" : currentProvince.getName();
                    region_code = currentRegion == null ? "" : currentRegion.getCode();
                    region_name = currentRegion == null ? "" : currentRegion.getName();
                    city_code = currentCity == null ? "" : currentCity.getCode();
                    city_name = currentCity == null ? "" : currentCity.getName();
                    Town_code = currentArea == null ? "" : currentArea.getCode();
                    Town_name = currentArea == null ? "" : currentArea.getName();

                    WheelData wheelData = new WheelData();
                    wheelData.setProvienceCode(province_code);
                    wheelData.setProvienceName(province_name);
                    wheelData.setRegionCode(region_code);
                    wheelData.setRegionName(region_name);
                    wheelData.setCityLocationCode(city_code);
                    wheelData.setCityLocationName(city_name);
                    wheelData.setTownLocationCode(Town_code);
                    wheelData.setTownLocationName(Town_name);
                    // Saves the picked area under the key "WheelData" so getData can restore it
                    // whenever city_name is empty, including on the next visit.
                    MyTool.save(wheelData, getBaseContext(), "WheelData");
                    // Reloads stores with the new codes before closing the dialog.
                    getData();
                    if (dialog != null) {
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
                public void selectorAreaPosition(int position_areaLevel, int position_province, int position_city, int position_county) {
                }
            });
            dialog.show();
        }
    }

    // Worked case: the user picks a province and region but no city. city_name becomes "", so this
    // method rereads the WheelData just saved, which holds the same "". The label then shows the
    // prompt, yet the request is still sent with those codes. Only when nothing has been saved
    // does it show a toast and return without a request.
    private void getData() {
        if (TextUtils.isEmpty(city_name)) {
            WheelData data = (WheelData) MyTool.read(getBaseContext(), "WheelData");
            if (data != null) {
                province_code = data.getProvienceCode();
                province_name = data.getProvienceName();
                region_code = data.getRegionCode();
                region_name = data.getRegionName();
                city_code = data.getCityLocationCode();
                city_name = data.getCityLocationName();
                Town_code = data.getTownLocationCode();
                Town_name = data.getTownLocationName();
            } else {
                aq.id(R.id.search_location).text("请选择可见省市区");
                Toast.makeText(this, "请选择省市区", Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (!TextUtils.isEmpty(city_name)) {
            // Joins the four names with spaces; a missing town name shows as "" or "null"
            // depending on its source.
            aq.id(R.id.search_location).text(province_name + " " + region_name + " " + city_name + " " + Town_name);
        } else {
            aq.id(R.id.search_location).text("请选择可见省市区");
        }
        mSelectCustomerListPresenter.setProvince_code(province_code);
        mSelectCustomerListPresenter.setRegion_code(region_code);
        mSelectCustomerListPresenter.setCity_code(city_code);
        mSelectCustomerListPresenter.setTown_code(Town_code);
        // user comes from the base activity; the store list arrives in
        // GetSalerPlanCustomerMapSuccess.
        mSelectCustomerListPresenter.SelectCustomerListMap(user);


    }


    /**
     * 初始化地图
     */
    private void initMap() {
        BaiduMapOptions baiduMapOptions = new BaiduMapOptions();
        baiduMapOptions.compassEnabled(true);
        baiduMapOptions.zoomControlsEnabled(true);
        baiduMapOptions.scaleControlEnabled(true);
        mMapView = new MapView(this, baiduMapOptions);
        mapLayout.addView(mMapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        //移除地图的第二个子视图
        mMapView.removeViewAt(1);
        // A fixed starting centre at zoom 14, used until the first location fix animates to the
        // device position.
        LatLng latLng = new LatLng(31.296014, 121.525867);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 14));
        mLocationClient = new LocationClient(getApplicationContext());
        mMyLocationListener = new MyLocationListener();

        // The listener is registered before start() so the first fix reaches it.
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true); // 打开gps
        option.setAddrType("all");//返回的定位结果包含地址信息
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true); // 设置是否需要地址信息
        option.setOpenGps(true); // 设置是否打开gps进行定位
        option.setLocationNotify(true); //设置是否当GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true); //是否需要位置描述信息
        // Requests a fix every 1000 ms. Each fix updates the location dot, and only the first one
        // recentres the map.
        option.setScanSpan(1000);  //设置定时时间
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }


    /**
     * 设置门店图标（定位图标）
     */
    private void setStoreMap(List<SalerPlanDetail.StoreListBean> data) {
        // Eight icons: a coloured one and a grey one for each of the four levels.
        BitmapDescriptor levelAIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka_a);
        BitmapDescriptor levelBIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka_b);
        BitmapDescriptor levelCIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka_c);
        BitmapDescriptor levelDIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka_d);
        BitmapDescriptor levelAGreyIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka_g_a);
        BitmapDescriptor levelBGreyIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka_g_b);
        BitmapDescriptor levelCGreyIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka_g_c);
        BitmapDescriptor levelDGreyIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka_g_d);
        // A store with an empty lat or lng gets no marker. Each other store must have numeric lat
        // and lng strings and a non-null level.
        for (SalerPlanDetail.StoreListBean location : data) {
            Bundle bundle = new Bundle();
            // Each marker carries its store under "StoreLocation", and onMarkerClick reads it back
            // from the marker.
            bundle.putSerializable("StoreLocation", location);
            MarkerOptions option = null;
            if (TextUtils.isEmpty(location.getLat()) || TextUtils.isEmpty(location.getLng())) {
                continue;
            }
            LatLng locationStore = new LatLng(Double.parseDouble(location.getLat()), Double.parseDouble(location.getLng()));
            boolean ableSetMarker = true;
            // Only an is_can_choice of exactly "0" gives the grey icon; an empty value or any
            // other value keeps the coloured one.
            if (!TextUtils.isEmpty(location.getIs_can_choice())) {
                if (location.getIs_can_choice().equals("0"))
                    ableSetMarker = false;
            }
            // "A", "B" and "C" have their own icons; any other level, "D" included, falls to the D
            // icons.
            if (location.getLevel().equals("A"))
                option = ableSetMarker ? new MarkerOptions().position(locationStore).icon(levelAIcon).extraInfo(bundle) : new MarkerOptions().position(locationStore).icon(levelAGreyIcon).extraInfo(bundle);
            else if (location.getLevel().equals("B"))
                option = ableSetMarker ? new MarkerOptions().position(locationStore).icon(levelBIcon).extraInfo(bundle) : new MarkerOptions().position(locationStore).icon(levelBGreyIcon).extraInfo(bundle);
            else if (location.getLevel().equals("C"))
                option = ableSetMarker ? new MarkerOptions().position(locationStore).icon(levelCIcon).extraInfo(bundle) : new MarkerOptions().position(locationStore).icon(levelCGreyIcon).extraInfo(bundle);
            else
                option = ableSetMarker ? new MarkerOptions().position(locationStore).icon(levelDIcon).extraInfo(bundle) : new MarkerOptions().position(locationStore).icon(levelDGreyIcon).extraInfo(bundle);
            // Overlays accumulate here; GetSalerPlanCustomerMapSuccess clears them before each
            // redraw.
            mBaiduMap.addOverlay(option);
        }
        // After all markers are placed, moves the camera back to the device position recorded by
        // the first fix.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newLatLngZoom(userlocation, 14);
        if (mapStatusUpdate != null) {
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }

    }

    /**
     * 设置监听器
     */
    private void setListener() {
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes any open store popup.
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps to the map's default handling.
                return false;
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // A new popup view is inflated on every marker tap and bound to that marker's
                // store.
                View popwindow = LayoutInflater.from(getBaseContext()).inflate(R.layout.location_popwindow2, null);
                SalerPlanDetail.StoreListBean location = (SalerPlanDetail.StoreListBean) (marker.getExtraInfo().getSerializable("StoreLocation"));
                aq.id(popwindow.findViewById(R.id.storename)).text(location.getName());
                aq.id(popwindow.findViewById(R.id.storeinfo)).text(location.getAddress());
                aq.id(popwindow.findViewById(R.id.addstore)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing checks for duplicates, so adding the same store twice puts it in
                        // selectdata twice and raises the count twice.
                        selectdata.add(location);
                        View flag = LayoutInflater.from(getBaseContext()).inflate(R.layout.flag, null);
                        aq.id(flag.findViewById(R.id.flagimg)).background(R.mipmap.icon_marka33);
                        // The number is the selection size after the add; the third store added
                        // shows "3". The marker's level icon is replaced by this flag view.
                        aq.id(flag.findViewById(R.id.flagnum)).text("" + selectdata.size());
                        BitmapDescriptor textflag = BitmapDescriptorFactory.fromView(flag);
                        marker.setIcon(textflag);
                        mBaiduMap.hideInfoWindow();
                    }
                });

                popwindow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the popup body opens the store's trace detail, passing the store
                        // id as smi in a SaleTraceData.
                        Intent intent = new Intent(SelectCustomerLocationActivity.this, TraceDetailActivity.class);
                        SaleTraceData data = new SaleTraceData();
                        data.setSmi(location.getId());
                        intent.putExtra("SalerData", data);
                        startActivity(intent);
                    }
                });
                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        Toast.makeText(SelectCustomerLocationActivity.this, "2", Toast.LENGTH_SHORT).show();
                    }
                };
                final InfoWindow mInfoWindow;
                // The popup is anchored at the marker with a y offset of -50.
                mInfoWindow = new InfoWindow(popwindow, marker.getPosition(), -50);
                // A store whose is_can_choice is "0" shows its check-in count in a toast instead
                // of the popup, so it cannot be added from the map.
                if ("0".equals(location.getIs_can_choice()))
                    Toast.makeText(SelectCustomerLocationActivity.this, "该店铺已经拜访" + location.getCheckin_count() + "次", Toast.LENGTH_SHORT).show();
                else
                    mBaiduMap.showInfoWindow(mInfoWindow);
                // Returning false means the tap is not reported as consumed.
                return false;
            }
        });
    }

    @Override
    public void GetSalerPlanCustomerMapSuccess(List<SalerPlanDetail.StoreListBean> data) {
        // Builds the map if a result arrives before it exists. clear() removes every overlay, flag
        // markers included, so earlier selections are redrawn with plain level icons while
        // selectdata keeps them.
        if (mBaiduMap == null) {
            initMap();
        }
        mBaiduMap.clear();
        this.data.clear();
        // clear() empties the previous list, and then the field takes the presenter's list by
        // reference.
        this.data = data;
        setStoreMap(data);
    }

    @Override
    public void listSuccess(List<SalerPlanDetail.StoreListBean> data) {

    }

    @Override
    public void listNoMore() {

    }

    @Override
    public void GetLocationProvince(List<WheelCode> codes) {
        // Message codes 0, 1, 2 and 3 carry province, region, city and town lists to the dialog's
        // handler.
        handler.sendMessage(Message.obtain(handler, 0, codes));
    }

    @Override
    public void GetLocationRegion(List<WheelCode> codes) {
        handler.sendMessage(Message.obtain(handler, 1, codes));
    }

    @Override
    public void GetLocationCity(List<WheelCode> codes) {
        handler.sendMessage(Message.obtain(handler, 2, codes));
    }

    @Override
    public void GetLocationTown(List<WheelCode> codes) {
        WheelCode wheelCode = new WheelCode();
        wheelCode.setName("全部");
        wheelCode.setCode("0");
        // Puts a "全部" entry with code "0" at the head of the town list, so choosing it sends town
        // code "0".
        codes.add(0, wheelCode);
        handler.sendMessage(Message.obtain(handler, 3, codes));
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {

        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Ignores empty fixes and any fix that arrives before the map exists.
            if (bdLocation == null || mMapView == null) {
                return;
            }
            // The direction is fixed at 100 and the accuracy circle uses the fix radius.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                userlocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                BDlocation = bdLocation;
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                        .newLatLngZoom(userlocation, 14);
                if (mapStatusUpdate != null) {
                    mBaiduMap.animateMapStatus(mapStatusUpdate);
                }
            }
        }

    }


    @Override
    public void dialogclose() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void getProvinceList() {
        // Levels "1" to "4" are province, region, city and town; each passes its parent id, and
        // provinces use "0".
        mGetLocationPresenter.GetLocation(user, "1", "0");
    }

    @Override
    public void getRegionList(String proviceID) {
        mGetLocationPresenter.GetLocation(user, "2", proviceID);
    }

    @Override
    public void getCityList(String regionID) {
        mGetLocationPresenter.GetLocation(user, "3", regionID);
    }

    @Override
    public void getTownList(String Id) {
        mGetLocationPresenter.GetLocation(user, "4", Id);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map and the location client restart on resume and stop in onPause, so no fixes
        // arrive while the screen is paused.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0x100005 for request 0x1001 replaces selectdata and planId; any other
        // result leaves them as they are.
        if (resultCode == 0x100005){
            switch (requestCode){
                case 0x1001:
                    Bundle bundle = data.getBundleExtra("SelectList");
                    // The returned list replaces the field outright, so removals made in
                    // SelectedListActivity carry over, but the numbers on the flag markers are not
                    // redrawn.
                    selectdata = (List<SalerPlanDetail.StoreListBean>)bundle.getSerializable("selectlist");
                    planId = data.getStringExtra("planId");
                    break;
            }
        }
    }

    @Override
    public void AddSalerPlanCustomerSuccess(String result) {

    }
}
