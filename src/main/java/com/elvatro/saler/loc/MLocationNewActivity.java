/*
 * Shows a sales user's customers as markers on a Baidu map, filtered by a chosen province, region,
 * city and town and by a customer category or level. The first location fix centers the map and
 * posts a message that triggers the first getData request. The presenter's answer arrives in
 * GetAllSaleTraceMap, which draws markers with status icons or A to D level icons depending on the
 * mode in type. The address dialog's lists are loaded through the location presenter and passed
 * back to the dialog's own Handler. The last button switches to a nearby keyword POI search around
 * the user or the map center.
 */
package com.elvatro.saler.loc;

import android.content.Intent;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.WheelData;
import com.elvatro.saler.mvp.contract.AllSaleTraceMapView;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.presenter.AllSaleTracelistMapPresenter;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.MyTool;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {AllSaleTracelistMapPresenter.class, GetLocationPresenter.class})
public class MLocationNewActivity extends BaseMvpActivity implements AddressSelector.OnDialogCloseListener, AllSaleTraceMapView, GetLocationView {
    MapView mMapView = null;
    BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    // Only the location listener clears this flag, so centering the map and starting the first
    // getData happen once per activity instance.
    public boolean isFirstLoc = true;// 是否首次定位
    List<SaleTraceData> data = new ArrayList<>();
    private BottomDialog dialog;
    // The codes start as "0" and the names as null, so getData sees an empty city_name on its
    // first run and loads the last saved WheelData.
    private String province_code = "0";
    private String region_code = "0";
    private String city_code = "0";
    private String Town_code = "0";
    private String province_name;
    private String region_name;
    private String city_name;
    private String Town_name;
    // Category sent to the presenter: "1" to "7" come from buttons Btn1 to Btn7, and "5" or "9"
    // come from initdata in level mode.
    private String Customtype = "";
    // Handler owned by the BottomDialog, taken in WheelShow, and used by the GetLocation callbacks
    // to pass lists back to the dialog.
    private Handler handler;
    private PoiSearch poiSearch;
    // "ABCD" selects level mode, with icons by level and no category bar; any other value,
    // including null, selects category mode.
    private String type;


    @PresenterVariable
    private AllSaleTracelistMapPresenter mAllSaleTracelistMapPresenter;

    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;

    @Override
    protected int getContentView() {
        // The map SDK is initialized with the application context here, ahead of initMap, which
        // builds a MapView that depends on it.
        SDKInitializer.initialize(getApplication());
        return R.layout.tab_location;
    }

    @Override
    public void init() {
        // The mode comes from the launching intent and is flipped later by button1.
        type = getIntent().getStringExtra("type");
        initMenu("客户分布", "");
        CommonUtils.getBaiduPersimmions(this);
        // The button label names the mode that a tap switches to: "客户类型" in level mode and "客户等级"
        // otherwise.
        aq.id(com.elvatro.saler.R.id.button1).text(type != null && type.equals("ABCD") ? "客户类型" : "客户等级").visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode flips type, then rebuilds Customtype, clears all markers and the
                // cached list, and asks for data again. Last, it resets the category buttons to
                // "全部".
                if (type != null && type.equals("ABCD")) {
                    type="";
                    aq.id(com.elvatro.saler.R.id.button1).text("客户等级");
                }else {
                    type="ABCD";
                    aq.id(com.elvatro.saler.R.id.button1).text("客户类型");
                }
                initdata();
                mBaiduMap.clear();
                data.clear();
                getData();
                initCheckbox();
            }
        });
        // Users with this role cannot switch modes because the toggle is hidden.
        if (!TextUtils.isEmpty(user.getRole())&& user.getRole().equals("INTENT_LEIMU_SALESMAN"))
        {
            aq.id(com.elvatro.saler.R.id.button1).gone();
        }

        // initdata must run before initMap, which adds the MapView to mapLayout. setListener needs
        // mBaiduMap, which only exists after initMap has run.
        initdata();
        initMap();
        setListener();
        initCheckbox();

    }

    private LinearLayout mapLayout;

    private void initdata() {
        // Container that receives the MapView created in initMap.
        mapLayout = findViewById(R.id.map);
        // In level mode, a manager viewing their own account (id equal to oldid) sends "5";
        // everyone else sends "9". Category mode starts at "1", which matches the preselected "全部"
        // button.
        if (type != null && type.equals("ABCD")){
            aq.id(R.id.typebar).gone();
            if (user.getIs_manager().equals("1")&&user.getId().equals(user.getOldid()))
            {
                Customtype="5";
            }else
            {
                Customtype="9";
            }
        }else
        {
            aq.id(R.id.typebar).visible();
            Customtype="1";
        }
        // The single PoiSearch is created on the first call and kept, because initdata runs again
        // on each mode switch. onDestroy destroys it.
        if (poiSearch == null) {
            poiSearch=PoiSearch.newInstance();
        }

    }

    @Override
    public void GetAllSaleTraceMap(List<SaleTraceData> data) {
        // The field takes over the presenter's list after the old one is cleared. The renderer is
        // chosen by the mode in effect when the answer arrives.
        this.data.clear();
        this.data = data;
        if (type != null && type.equals("ABCD")){
            setStoreMap3(this.data);
        }else{
            setStoreMap(this.data);
        }


    }

    // Receives periodic fixes from the LocationClient configured in initMap and feeds them to the
    // map's location layer.
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Accuracy and position come from the fix, while the heading is fixed at 100 degrees.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix records userlocation, which later serves as the POI search center
            // and the "MyLocation" extra, and posts LOCATION. LOCATION has the same value as LOC,
            // so locationhandler runs getData.
            if (isFirstLoc) {
                isFirstLoc = false;
                userlocation = new LatLng(location.getLatitude(), location.getLongitude());
                BDlocation = location;
                locationhandler.sendEmptyMessage(LOCATION);


                // Moves the camera to the user at zoom 15, replacing the fixed start point set in
                // initMap.
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(userlocation, 15.0f);
                if (null != msu) {
                    mBaiduMap.animateMapStatus(msu);
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    // Click handler that builds the BottomDialog once and reuses it on later taps.
    public void WheelShow(View v) {
        if (dialog!=null){
            dialog.show();
        }else{
            dialog = new BottomDialog(this);
            // handler is assigned only here, so the GetLocation callbacks below depend on this
            // dialog having been created.
            handler = dialog.getHandler();
            dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(WheelCode province, WheelCode region, WheelCode city, WheelCode town) {
                    // A missing level becomes an empty code and name, so a selection that stops at
                    // region leaves city and town as "".
                    province_code = province == null ? "" : province.getCode();
                    province_name = province == null ? "" : province.getName();
                    region_code = region == null ? "" : region.getCode();
                    region_name = region == null ? "" : region.getName();
                    city_code = city == null ? "" : city.getCode();
                    city_name = city == null ? "" : city.getName();
                    Town_code = town == null ? "" : town.getCode();
                    Town_name = town == null ? "" : town.getName();
                    WheelData mWheelData = new WheelData();
                    mWheelData.setProvienceCode(province_code);
                    mWheelData.setProvienceName(province_name);
                    mWheelData.setRegionCode(region_code);
                    mWheelData.setRegionName(region_name);
                    mWheelData.setCityLocationCode(city_code);
                    mWheelData.setCityLocationName(city_name);
                    mWheelData.setTownLocationName(Town_name);
                    mWheelData.setTownLocationCode(Town_code);
                    // A city of "全部" is never saved, so a later reload from storage returns the
                    // last specific selection. An empty city_name still gets saved.
                    if (!city_name.equals("全部"))
                    {
                        MyTool.save(mWheelData,getBaseContext(),"WheelData");
                    }

                    mBaiduMap.clear();
                    data.clear();
                    // The town code reaches the presenter only through this field, because
                    // NewAllSaleTracelistMap takes no town argument. getData sets it again.
                    mAllSaleTracelistMapPresenter.mCurrentTownCode=Town_code;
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
                public void selectorAreaPosition(int provincePosition, int regionPosition, int cityPosition, int townPosition) {

                }
            });

            dialog.show();
        }


    }

    private void initMap() {
        // Builds the MapView in code with compass, zoom and scale controls, and attaches it to
        // mapLayout.
        BaiduMapOptions mBaiduMapOptions = new BaiduMapOptions();
        // 打开指南针图层
        mBaiduMapOptions.compassEnabled(true);
        //打开比例尺后所有地图操作都会导致比例尺更新
        mBaiduMapOptions.zoomControlsEnabled(true);
        mBaiduMapOptions.scaleControlEnabled(true);
        mMapView = new MapView(MLocationNewActivity.this, mBaiduMapOptions);
        mapLayout.addView(mMapView);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.removeViewAt(1);

        // Fixed starting view at zoom 15, shown until the first location fix moves the camera.
        LatLng ll = new LatLng(31.296014, 121.525867);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 15f));


        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());

        mMyLocationListener = new MyLocationListener();
        // The listener must be registered before start(), or fixes are delivered to no one.
        mLocationClient.registerLocationListener(mMyLocationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式：高精度、低功耗、仅设备
        option.setOpenGps(true); // 打开gps
        option.setAddrType("all");
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setLocationNotify(true);// 设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果，可以在BDLocation、// .getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
        option.disableCache(true);// 默认为false，true表示禁止使用缓存定位，false表示启用缓存定位
        mLocationClient.setLocOption(option);
        // onResume starts the client again and onPause stops it, so fixes only arrive while the
        // activity is in the foreground.
        mLocationClient.start();


    }

    // Category mode draws one marker per record, and MyTool.CheckTraceType picks the icon. The
    // seven icon descriptors are built once per call and shared by all markers.
    private void setStoreMap(List<SaleTraceData> list) {

        final BitmapDescriptor taggedIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka3);
        final BitmapDescriptor followUpIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka1);
        final BitmapDescriptor dealIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka2);
        final BitmapDescriptor blacklistIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka4);
        final BitmapDescriptor teammateIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka5);
        final BitmapDescriptor publicPoolIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka6);
        final BitmapDescriptor prospectIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka7);

        for (SaleTraceData mStoreLocation:list)
        {
            Bundle mBundle = new Bundle();
            // The record travels with its marker under "StoreLocation", and the marker click
            // listener reads it back from the same key.
            mBundle.putSerializable("StoreLocation", mStoreLocation);

            // A record with an empty latitude or longitude is changed in place to "0","0", so it
            // is drawn at 0,0 and not skipped.
            if (TextUtils.isEmpty(mStoreLocation.getLat())|| TextUtils.isEmpty(mStoreLocation.getLng()))
            {
                mStoreLocation.setLat("0");
                mStoreLocation.setLng("0");
            }

            // 位置
            LatLng mLatLng = new LatLng(Double.parseDouble(mStoreLocation.getLat()),
                    Double.parseDouble(mStoreLocation.getLng()));

            OverlayOptions mOption;
            // The local type hides the mode field. Each label maps to its icon, and any other
            // label falls through to prospectIcon.
            String type = MyTool.CheckTraceType(user, mStoreLocation);
            if (type.equals("打标")) {
                mOption = new MarkerOptions().position(mLatLng).icon(taggedIcon).extraInfo(mBundle);
            } else if (type.equals("跟进")) {
                mOption = new MarkerOptions().position(mLatLng).icon(followUpIcon).extraInfo(mBundle);
            } else if (type.equals("成交")) {
                mOption = new MarkerOptions().position(mLatLng).icon(dealIcon).extraInfo(mBundle);
            }else if (type.equals("队友")) {
                mOption = new MarkerOptions().position(mLatLng).icon(teammateIcon).extraInfo(mBundle);
            }else if (type.equals("公海")) {
                mOption = new MarkerOptions().position(mLatLng).icon(publicPoolIcon).extraInfo(mBundle);
            } else if (type.equals("拉黑")) {
                mOption = new MarkerOptions().position(mLatLng).icon(blacklistIcon).extraInfo(mBundle);
            }else
            {
                mOption = new MarkerOptions().position(mLatLng).icon(prospectIcon).extraInfo(mBundle);
            }
            mBaiduMap.addOverlay(mOption);
        }
        System.gc();
    }

    // Level mode (type "ABCD"): one marker per customer, icon by level. Empty lat and lng are
    // plotted at 0,0 as in setStoreMap.
    private void setStoreMap3(List<SaleTraceData> list) {

        final BitmapDescriptor levelAIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka_a);
        final BitmapDescriptor levelBIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka_b);
        final BitmapDescriptor levelCIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka_c);
        final BitmapDescriptor levelDIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka_d);

        for (SaleTraceData mStoreLocation:list)
        {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("StoreLocation", mStoreLocation);

            if (TextUtils.isEmpty(mStoreLocation.getLat())|| TextUtils.isEmpty(mStoreLocation.getLng()))
            {
                mStoreLocation.setLat("0");
                mStoreLocation.setLng("0");
            }

            // 位置
            LatLng mLatLng = new LatLng(Double.parseDouble(mStoreLocation.getLat()),
                    Double.parseDouble(mStoreLocation.getLng()));

            OverlayOptions mOption ;
            // Any level other than "A", "B" or "C" gets the D icon.
            if (mStoreLocation.getLevel().equals("A")) {
                mOption = new MarkerOptions().position(mLatLng).icon(levelAIcon).extraInfo(mBundle);
            } else if (mStoreLocation.getLevel().equals("B")) {
                mOption = new MarkerOptions().position(mLatLng).icon(levelBIcon).extraInfo(mBundle);
            } else if (mStoreLocation.getLevel().equals("C")) {
                mOption = new MarkerOptions().position(mLatLng).icon(levelCIcon).extraInfo(mBundle);
            }else
            {
                mOption = new MarkerOptions().position(mLatLng).icon(levelDIcon).extraInfo(mBundle);
            }
            mBaiduMap.addOverlay(mOption);
        }

    }

    // Wires the map's click, marker and camera callbacks. It must run after initMap has set
    // mBaiduMap.
    private void setListener() {
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng arg0) {
                // A tap on empty map closes any open info window, while a tap on a POI is left
                // unhandled.
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi arg0) {
                return false;
            }
        });
        // Builds a fresh popup each time from the record stored in the marker's extra Bundle,
        // showing name plus mobile and the address.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker mMarker) {

                View mView;
                mView = LayoutInflater.from(getBaseContext()).inflate(R.layout.location_popwindow, null);

                Bundle mBundle = mMarker.getExtraInfo();
                final SaleTraceData location = (SaleTraceData) mBundle.getSerializable("StoreLocation");

                aq.id(mView.findViewById(R.id.storename)).text(location.getName() + " " + location.getMobile());
                aq.id(mView.findViewById(R.id.storeinfo)).text(location.getAddress());

                // Tapping the popup opens TraceDetailActivity with the record and userlocation.
                // After an area search, userlocation holds the map center and not the device
                // position.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), TraceDetailActivity.class);
                        intent.putExtra("SalerData", location);
                        intent.putExtra("MyLocation", userlocation);
                        startActivity(intent);
                    }
                });

                InfoWindow.OnInfoWindowClickListener mListener = new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {

                    }
                };

                // The window is anchored to the marker with a y offset of -50 pixels.
                InfoWindow mInfoWindow = new InfoWindow(mView, mMarker.getPosition(), -50);
                mBaiduMap.showInfoWindow(mInfoWindow);

                return false;
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
            * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
            *
            * @param mapStatus 地图状态改变开始时的地图状态
            */
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            /**
            * 地图状态变化中
            *
            * @param mapStatus 当前地图状态
            */
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            /**
            * 地图状态改变结束
            *
            * @param mapStatus 地图状态改变结束后的地图状态
            */
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // mCenterLatLng is set only when a camera move finishes. The area_search button
                // uses it as the new search center.
                mCenterLatLng = mapStatus.target;
            }
        });
    }
    private LatLng mCenterLatLng;

    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void getProvinceList() {
        // The first argument gives the level, "1" to "4" for province to town. Provinces use
        // parent "0" and each lower level uses the code of the level picked above it.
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

    @Override
    public void GetLocationProvince(List<WheelCode> list) {
        // The message what codes 0 to 3 tell the dialog's handler which column the list fills:
        // province, region, city or town.
        handler.sendMessage(Message.obtain(handler, 0, list));

    }

    @Override
    public void GetLocationRegion(List<WheelCode> list) {
        handler.sendMessage(Message.obtain(handler, 1, list));
    }

    @Override
    public void GetLocationCity(List<WheelCode> list) {
        // Puts an "全部" entry first whose code joins every city code with a trailing comma. For
        // example, codes "11" and "12" give "11,12,", and an empty list gives "".
        WheelCode BFResult = new WheelCode();
        BFResult.setName("全部");
        String ems = "";
        for (WheelCode item : list) {
            ems = ems + item.getCode() + ",";
        }
        BFResult.setCode(ems);
        list.add(0, BFResult);
        handler.sendMessage(Message.obtain(handler, 2, list));

    }

    @Override
    public void GetLocationTown(List<WheelCode> list) {
        // The town list gets a leading "全部" entry with code "0", and the real towns keep their
        // positions after it.
        WheelCode BFResult1 = new WheelCode();
        BFResult1.setName("全部");
        BFResult1.setCode("0");
        list.add(0, BFResult1);
        handler.sendMessage(Message.obtain(handler, 3, list));
    }

    // Assigned from the first fix and read nowhere else in this class.
    private BDLocation BDlocation;


    // Sends one marker request for the current area and Customtype. The answer comes back in
    // GetAllSaleTraceMap.
    private void getData() {

        // With no city in memory the saved selection is used. If nothing was ever saved, a prompt
        // is shown and no request is sent.
        if (TextUtils.isEmpty(city_name)){
            WheelData mWheelData = (WheelData) MyTool.read(getBaseContext(),"WheelData");
            if (mWheelData == null) {
                aq.id(R.id.search_location).text("请选择可见省市区");
                // 是否选择
                Toast.makeText(this, "请选择省市区", Toast.LENGTH_LONG).show();
                return;
            }
            province_code = mWheelData.getProvienceCode();
            province_name = mWheelData.getProvienceName();
            region_code = mWheelData.getRegionCode();
            region_name = mWheelData.getRegionName();
            city_code = mWheelData.getCityLocationCode();
            city_name = mWheelData.getCityLocationName();
            Town_code = mWheelData.getTownLocationCode();
            Town_name = mWheelData.getTownLocationName();
        }

        // The label joins all four names with spaces, so an empty town still leaves a trailing
        // space.
        if (!TextUtils.isEmpty(city_name)) {

            aq.id(R.id.search_location).text(province_name + " " + region_name + " " + city_name + " " +Town_name);
        }
        else
        {
            aq.id(R.id.search_location).text("请选择可见省市区");
        }
        mAllSaleTracelistMapPresenter.mCurrentTownCode= Town_code;
        mAllSaleTracelistMapPresenter.NewAllSaleTracelistMap(user,Customtype,province_code,region_code,city_code);
    }

    // Resets the eight category buttons to "全部" selected, hides area_search, and binds its click.
    private void initCheckbox(){
        aq.id(R.id.btn1).text("全部");
        aq.id(R.id.btn2).text("打标");
        aq.id(R.id.btn3).text("跟进");
        aq.id(R.id.btn4).text("成交");
        aq.id(R.id.btn5).text("队友");
        aq.id(R.id.btn6).text("公海");
        aq.id(R.id.btn7).text("拉黑");
        aq.id(R.id.btn8).text("潜在");
        aq.id(R.id.btn1).checked(true);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);
        aq.id(R.id.area_search).gone();
        aq.id(R.id.area_search).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           // Recenters the POI search on the last finished camera position, replaces userlocation,
           // and then posts SEARCHLOCATION.
           userlocation = new LatLng(mCenterLatLng.latitude, mCenterLatLng.longitude);
                locationhandler.sendEmptyMessage(SEARCHLOCATION);
          }
      });

    }

    // LOC is the same number as LOCATION below, so the first-fix message lands in the LOC case.
    private final int LOC = 1114116;
    private final int SEARCHLOCATION = 0x148;
    // Page count assumed for nearby search until a result reports the real total.
    private final int TOTAL = 30;
    private int currentPage = 0;
    private int totalpages = TOTAL;
    // The work runs after super.dispatchMessage, on the thread that created the activity. Unknown
    // what values are ignored.
    private Handler locationhandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case LOC:
                    getData();
                    break;
                case SEARCHLOCATION:
                    nearbyPoiSearch();
                    break;
            }
        }
    };

    // Btn1 to Btn7 check only their own button and hide area_search. Each refetches only when
    // Customtype actually changes, so a repeated tap does nothing.
    public void Btn1(View v){
        aq.id(R.id.btn1).checked(true);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);
        aq.id(R.id.area_search).gone();
        if (!Customtype.equals("1"))
        {
            Customtype="1";
            // Clearing a "全部" city forces getData to reload the last saved specific area, because
            // "全部" selections are never saved.
            if ("全部".equals(city_name))
            {
                city_name ="";
            }

            mBaiduMap.clear();
            data.clear();
            getData();
        }
    }
    public void Btn2(View v){
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(true);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);
        aq.id(R.id.area_search).gone();
        if (!Customtype.equals("2"))
        {
            Customtype="2";
            mBaiduMap.clear();
            data.clear();
            getData();
        }
    }
    public void Btn3(View v){
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(true);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);
        aq.id(R.id.area_search).gone();
        if (!Customtype.equals("3"))
        {
            Customtype="3";
            mBaiduMap.clear();
            data.clear();
            getData();
        }
    }
    public void Btn4(View v){
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(true);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);
        aq.id(R.id.area_search).gone();
        if (!Customtype.equals("4"))
        {
            Customtype="4";
            mBaiduMap.clear();
            data.clear();
            getData();
        }
    }
    public void Btn5(View v){
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(true);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);
        aq.id(R.id.area_search).gone();
        if (!Customtype.equals("5"))
        {
            Customtype="5";
            mBaiduMap.clear();
            data.clear();
            getData();
        }

    }
    public void Btn6(View v){
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(true);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);
        aq.id(R.id.area_search).gone();
        if (!Customtype.equals("6"))
        {
            Customtype="6";
            mBaiduMap.clear();
            data.clear();
            getData();
        }
    }
    public void Btn7(View v){
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(true);
        aq.id(R.id.btn8).checked(false);
        aq.id(R.id.area_search).gone();
        if (!Customtype.equals("7"))
        {
            Customtype="7";
            mBaiduMap.clear();
            data.clear();
            getData();
        }
    }
    // Unlike the other buttons, this one keeps Customtype, shows area_search, clears all markers
    // and starts a keyword search near userlocation.
    public void Btn8(View v){
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(true);
        aq.id(R.id.area_search).visible();
        mBaiduMap.clear();
        locationhandler.sendEmptyMessage(SEARCHLOCATION);
    }


    // Each call registers a fresh listener, sends one nearby request for currentPage, and then
    // advances the page. It calls itself until the counter reaches totalpages, resets it to 0, and
    // returns true.
    public boolean nearbyPoiSearch() {

        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {

            @Override
            public void onGetPoiResult(PoiResult result) {
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                    // totalpages changes only here, when a result arrives. Each successful page is
                    // drawn by its own PoiOverlay and the camera zooms to fit it.
                    totalpages = result.getTotalPageNum();

                    PoiOverlay poiOverlay = new PoiOverlay(mBaiduMap);
                    poiOverlay.setData(result);
                    poiOverlay.addToMap();
                    poiOverlay.zoomToSpan();
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult arg0) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult arg0) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult arg0) {
            }
        };
        poiSearch.setOnGetPoiSearchResultListener(poiListener);

        // Before the first fix, with no area search either, there is no center, so nothing is sent
        // and false is returned.
        if (userlocation == null) {
            return false;
        }
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                .keyword("五金").location(userlocation).pageNum(currentPage).radius(5000);
        poiSearch.searchNearby(poiNearbySearchOption);
        // 逐页请求，直到最后一页后重置页码
        currentPage++;
        // Example: with totalpages 30 and currentPage 0, one top-level call sends pages 0 through
        // 29. It leaves currentPage at 0 and returns true.
        if (currentPage == totalpages) {
            currentPage = 0;
            return true;
        }
        return nearbyPoiSearch();
    }
    // Set by the first location fix and replaced by the map center on each area search.
    private LatLng userlocation;
    private final int LOCATION = 1114116;

    @Override
    protected void onResume() {
        // The MapView lifecycle calls mirror the activity's, and location updates restart here
        // after onPause stopped them.
        super.onResume();
        // activity 恢复
        mMapView.onResume();
        mLocationClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // activity 暂停
        mMapView.onPause();
        mLocationClient.stop();
    }

    @Override
    protected void onDestroy() {
        // Frees the map view and the PoiSearch created in initdata.
        super.onDestroy();
        // activity 销毁
        mMapView.onDestroy();
        poiSearch.destroy();
    }
}
