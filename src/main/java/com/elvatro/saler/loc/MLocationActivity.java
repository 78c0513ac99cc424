/*
 * Shows customers on a Baidu map, one marker per SaleTraceData record, with icons chosen by status
 * or, in "ABCD" mode, by level. init reads the mode from the intent, derives the Customtype
 * filter, builds the map and starts location updates. The first location fix posts message
 * 1114116, and its handler calls getData, which asks the presenter for records using the filter,
 * the search text and the stored region. The presenter answers through GetAllSaleTraceMap, which
 * clears the map and draws markers. The filter buttons and the mode toggle rewrite Customtype or
 * type and fetch again, and tapping a marker opens a popup that leads to TraceDetailActivity.
 */
package com.elvatro.saler.loc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.elvatro.saler.base.BaseWheelNewActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.WheelData;
import com.elvatro.saler.mvp.contract.AllSaleTraceMapView;
import com.elvatro.saler.mvp.presenter.AllSaleTracelistMapPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.MyTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation names the presenter class, and the base class fills the field marked with
 * PresenterVariable; this activity receives results as the AllSaleTraceMapView.
 */
@CreatePresenter(presenter = AllSaleTracelistMapPresenter.class)
public class MLocationActivity extends BaseWheelNewActivity implements AllSaleTraceMapView {
    @PresenterVariable
    private AllSaleTracelistMapPresenter mAllSaleTracelistMapPresenter;

    /**
     * Stays null until initMap runs; the location listener checks it and drops fixes while it is
     * null.
     */
    MapView mMapView = null;

    BaiduMap mBaiduMap;
    //定位相关
    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    /**
     * Only the first fix loads data and moves the camera; later fixes just update the location
     * dot.
     */
    public boolean isFirstLoc = true;
    /**
     * Null until the first fix, so a marker popup tapped before that passes null as MyLocation to
     * the detail screen.
     */
    private LatLng userlocation;
    private BDLocation BDlocation;
    private LinearLayout mapLayout;
    /**
     * Replaced by each presenter result rather than appended to.
     */
    List<SaleTraceData> data=new ArrayList<>();
    /**
     * "ABCD" selects level mode (setStoreMap3, typebar hidden); null or any other value selects
     * status mode (setStoreMap).
     */
    private String type;
    /**
     * Stays empty in this class; it is still sent as the search argument on every request.
     */
    private String searchtext="";
    /**
     * Filter code sent to the presenter: "" for all, "1" to "9" from the buttons, or "5"/"6" set
     * by initdata in level mode.
     */
    private String Customtype="";

    @Override
    protected int getContentView() {
        // The MapView built in initMap relies on the map SDK being initialized with the
        // application context.
        SDKInitializer.initialize(getApplication());
        return R.layout.tab_mlocation;
    }
    @Override
    public void init() {
        type=getIntent().getStringExtra("type");
        initMenu("管理客户分布","");
        CommonUtils.getBaiduPersimmions(this);
        // The button label names the mode a tap switches to: in "ABCD" mode it reads the status
        // label, otherwise the level label.
        aq.id(R.id.button1).text(type!=null&&type.equals("ABCD")?"客户类型":"客户等级").visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between the two modes; initdata then derives a new Customtype before the
                // refetch, so the old filter is not reused.
                if (type!=null&&type.equals("ABCD")){
                    type="";
                    aq.id(R.id.button1).text("客户等级");
                }else{
                    type="ABCD";
                    aq.id(R.id.button1).text("客户类型");
                }
                initdata();
                // Overlays and the list are cleared first so markers from the old mode do not stay
                // while the new request runs.
                mBaiduMap.clear();
                data.clear();
                getData();
                // Resets the checkbox row to "all" checked, matching the reset of the filter in
                // status mode.
                initCheckbox();
            }
        });

        // Users with this role cannot switch modes and stay in whatever mode the intent gave.
        if (!TextUtils.isEmpty(user.getRole())&&user.getRole().equals("INTENT_LEIMU_SALESMAN"))
            aq.id(R.id.button1).gone();
        initdata();
        initMap();
        setListener();
        initCheckbox();
    }
    /**
     * Derives the default filter for the current mode and looks up the map container that initMap
     * adds the MapView into.
     */
    private void initdata() {
        mapLayout=findViewById(R.id.map);
        if (type!=null&&type.equals("ABCD")){
            aq.id(R.id.typebar).gone();
            // Example: a manager whose id equals getOldid gets "5"; any other user, including a
            // manager with a different oldid, gets "6".
            if (user.getIs_manager().equals("1")&&user.getId().equals(user.getOldid())){
                Customtype="5";
            }else {
                Customtype="6";
            }
        }else{
            aq.id(R.id.typebar).visible();
            Customtype="";
        }
    }
    @Override
    protected void dispatchOtherMessage(Message msg) {
        super.dispatchOtherMessage(msg);
        // sent once the first location fix arrives
        if (msg.what==1114116){
            // Data is requested only after a location fix, because this message is sent only from
            // the first-fix branch of the listener.
            getData();
        }
    }
    @Override
    public void GetAllSaleTraceMap(List<SaleTraceData> datas) {
        // Guards against a result arriving with no map object by building the map before drawing.
        if (mBaiduMap==null)
        {
            initMap();
        }
        mBaiduMap.clear();
        data.clear();
        data=datas;
        // The mode at the time the result arrives picks the icon scheme, not the mode at the time
        // of the request.
        if (type!=null&&type.equals("ABCD")){
            setStoreMap3(data);
        }else{
            setStoreMap(data);
        }
    }
    //定位SDK监听函数
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Accuracy and position come from the fix, while direction is always set to 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            //设置定位数据
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                // The first fix is kept for the detail screen and becomes the camera center at
                // zoom 15.
                userlocation = new LatLng(location.getLatitude(), location.getLongitude());
                BDlocation = location;
                handler.sendEmptyMessage(1114116);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(userlocation, 15);
                if (mapStatusUpdate != null)
                    mBaiduMap.animateMapStatus(mapStatusUpdate);
            }
        }
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
    /**
     * Builds the MapView in code with compass, zoom and scale controls and adds it to the map
     * layout, centers it on a fixed point at zoom 15, then registers the listener and starts the
     * location client.
     */
    private void initMap() {
        BaiduMapOptions mapoption = new BaiduMapOptions();
        mapoption.compassEnabled(true);
        mapoption.zoomControlsEnabled(true);
        mapoption.scaleControlEnabled(true);
        mMapView = new MapView(this, mapoption);
        mapLayout.addView(mMapView);
        mBaiduMap = mMapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //去掉百度logo
        mMapView.removeViewAt(1);
        //设置初始点
        LatLng point = new LatLng(31.296014, 121.525867);
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(point, 15);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS, bd09ll coordinates, address and location description,
        // periodic fixes every 1000 ms and no cache; only latitude, longitude and radius are read
        // by the listener.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);// open gps
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setScanSpan(1000);
        option.disableCache(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }
    /**
     * Draws one marker per record with an icon chosen by getStatus, and attaches the record to the
     * marker so the click handler can read it back.
     */
    private void setStoreMap(List<SaleTraceData> locations) {
        BitmapDescriptor taggedIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka3);
        BitmapDescriptor followUpIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka1);
        BitmapDescriptor dealIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka2);
        BitmapDescriptor blacklistIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka4);
        BitmapDescriptor teammateIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka5);
        BitmapDescriptor publicPoolIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka6);
        BitmapDescriptor prospectIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka7);
        for (SaleTraceData location :locations) {
            // The record travels in the marker's extra info under the key "StoreLocation", the
            // same key the marker click handler reads.
            Bundle mBudle = new Bundle();
            // 将商店信息传入覆盖物的标记
            mBudle.putSerializable("StoreLocation", location);
            // Records missing either coordinate get "0"/"0" written into the record itself, so
            // parseDouble does not fail and the marker is placed at latitude 0, longitude 0.
            if (TextUtils.isEmpty(location.getLat())||TextUtils.isEmpty(location.getLng())){
            	location.setLat("0");
				location.setLng("0");
			}
            // 创建MarkerOptions属性
            LatLng latLng = new LatLng(Double.parseDouble(location.getLat()), Double.parseDouble(location.getLng()));
            MarkerOptions option=null;
            // Status maps to icons as 1, 2, 3, 5, 7, 8 to their own icons; any other value, such
            // as "4" or "6", gets blacklistIcon.
            if (location.getStatus().equals("1")){
                option= new MarkerOptions().position(latLng).icon(taggedIcon)
                        .extraInfo(mBudle);
            }else if (location.getStatus().equals("2")){
                option= new MarkerOptions().position(latLng).icon(followUpIcon)
                        .extraInfo(mBudle);
            }else if (location.getStatus().equals("3")){
                option= new MarkerOptions().position(latLng).icon(dealIcon)
                        .extraInfo(mBudle);
            }else if (location.getStatus().equals("5")){
                option= new MarkerOptions().position(latLng).icon(teammateIcon)
                        .extraInfo(mBudle);
            }else if (location.getStatus().equals("7")){
                option= new MarkerOptions().position(latLng).icon(publicPoolIcon)
                        .extraInfo(mBudle);
            }else if (location.getStatus().equals("8")){
                option= new MarkerOptions().position(latLng).icon(prospectIcon)
                        .extraInfo(mBudle);
            }else {
                option= new MarkerOptions().position(latLng).icon(blacklistIcon)
                        .extraInfo(mBudle);
            }
            // 在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
        }
    }
    /**
     * Same drawing loop as setStoreMap, but with the icon chosen by getLevel.
     */
    private void setStoreMap3(List<SaleTraceData> locations) {
        BitmapDescriptor levelAIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka_a);
        BitmapDescriptor levelBIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka_b);
        BitmapDescriptor levelCIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka_c);
        BitmapDescriptor levelDIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka_d);
        for (SaleTraceData location :locations) {
            Bundle mBudle = new Bundle();
            // 将商店信息传入覆盖物的标记
            mBudle.putSerializable("StoreLocation", location);
            if (TextUtils.isEmpty(location.getLat())||TextUtils.isEmpty(location.getLng())){
                location.setLat("0");
                location.setLng("0");
            }
            // 创建MarkerOptions属性
            LatLng latLng = new LatLng(Double.parseDouble(location.getLat()), Double.parseDouble(location.getLng()));
            MarkerOptions option=null;
            // Levels "A", "B" and "C" have their own icons; any other level, including an empty
            // one, gets the D icon.
            if (location.getLevel().equals("A")){
                option= new MarkerOptions().position(latLng).icon(levelAIcon)
                        .extraInfo(mBudle);
            }else if (location.getLevel().equals("B")){
                option= new MarkerOptions().position(latLng).icon(levelBIcon)
                        .extraInfo(mBudle);
            }else if (location.getLevel().equals("C")){
                option= new MarkerOptions().position(latLng).icon(levelCIcon)
                        .extraInfo(mBudle);
            }else{
                option= new MarkerOptions().position(latLng).icon(levelDIcon)
                        .extraInfo(mBudle);
            }
            // 在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
        }
    }
    private void setListener() {
        // A tap on empty map closes any open popup; POI taps return false and are left to the map.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //地图点击事件处理
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {
                // Builds the popup from the record stored in the marker: name and mobile on one
                // line, address on the next.
                View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.location_popwindow, null);
                final SaleTraceData location = (SaleTraceData) marker.getExtraInfo().getSerializable("StoreLocation");
                aq.id(view.findViewById(R.id.storename)).text(location.getName()+" "+location.getMobile());
                aq.id(view.findViewById(R.id.storeinfo)).text(location.getAddress());
                // The whole popup view is the click target; it opens the detail screen with this
                // record and the user location.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(getBaseContext(), TraceDetailActivity.class);
                        intent.putExtra("SalerData",location);
                        intent.putExtra("MyLocation",userlocation);
                        startActivity(intent);
                    }
                });
                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                    }
                };
                // Anchored at the marker position with a y offset of -50; showing a new window
                // replaces the one already open.
                InfoWindow mInfoWindow = new InfoWindow(view, marker.getPosition(), -50);
                mBaiduMap.showInfoWindow(mInfoWindow);
                return false;
            }
        });

    }
    /**
     * Loads the last saved region from storage under the key "WheelData" into the inherited region
     * fields, shows it in the search_location view, then asks the presenter for records; both mode
     * branches send the same arguments.
     */
    private void getData() {
        if (type!=null&&type.equals("ABCD")) {
            WheelData read=(WheelData)MyTool.read(getBaseContext(),"WheelData");
            // With no saved region the inherited values are kept and sent unchanged.
            if (read!=null){
                mCurrentProviceCode=read.getProvienceCode();
                mCurrentProviceName=read.getProvienceName();
                mCurrentRegionCode=read.getRegionCode();
                mCurrentRegionName=read.getRegionName();
                mCurrentCityCode=read.getCityLocationCode();
                mCurrentCityName=read.getCityLocationName();
            }
            aq.id(R.id.search_location).text(mCurrentProviceName + " " + mCurrentRegionName + " " + mCurrentCityName);
            mAllSaleTracelistMapPresenter.AllSaleTracelistMap(user, Customtype, searchtext, mCurrentProviceCode, mCurrentRegionCode, mCurrentCityCode);

        }else{
            WheelData read=(WheelData)MyTool.read(getBaseContext(),"WheelData");
            if (read!=null){
                mCurrentProviceCode=read.getProvienceCode();
                mCurrentProviceName=read.getProvienceName();
                mCurrentRegionCode=read.getRegionCode();
                mCurrentRegionName=read.getRegionName();
                mCurrentCityCode=read.getCityLocationCode();
                mCurrentCityName=read.getCityLocationName();
            }
            aq.id(R.id.search_location).text(mCurrentProviceName + " " + mCurrentRegionName + " " + mCurrentCityName);
            mAllSaleTracelistMapPresenter.AllSaleTracelistMap(user, Customtype, searchtext, mCurrentProviceCode, mCurrentRegionCode, mCurrentCityCode);
        }
    }
    /**
     * Sets the eight filter labels and checks only btn1; it changes no filter value and fetches
     * nothing.
     */
    private void initCheckbox() {
		aq.id(R.id.btn1).text("全部");
		aq.id(R.id.btn2).text("打标");
		aq.id(R.id.btn3).text("跟进");
		aq.id(R.id.btn4).text("成交");
        aq.id(R.id.btn5).text("队友");
        aq.id(R.id.btn6).text("未登录");
        aq.id(R.id.btn7).text("断约");
        aq.id(R.id.btn8).text("拉黑");

        aq.id(R.id.btn1).checked(true);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);

    }
    /**
     * Btn1 to Btn8 act as one radio group: each checks only its own box, sets its filter code and
     * fetches only when the code actually changes.
     */
    public void Btn1(View view) {
        aq.id(R.id.btn1).checked(true);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);

        // Example: Customtype is "2", tapping btn1 sets "" and refetches; tapping btn1 again finds
        // "" and makes no request.
        if (!Customtype.equals("")){
            Customtype="";
            getData();
        }
    }
    /**
     * Selects filter code "1".
     */
    public void Btn2(View view) {
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(true);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);

        if (!Customtype.equals("1")){
            Customtype="1";
            getData();
        }
    }
    /**
     * Selects filter code "2".
     */
    public void Btn3(View view) {
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(true);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);

        if (!Customtype.equals("2")){
            Customtype="2";
            getData();
        }
    }
    /**
     * Selects filter code "3".
     */
    public void Btn4(View view) {
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(true);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);

        if (!Customtype.equals("3")){
            Customtype="3";
            getData();
        }
    }
    /**
     * Selects filter code "5".
     */
    public void Btn5(View view) {
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(true);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);

        if (!Customtype.equals("5")){
            Customtype="5";
            getData();
        }
    }
    /**
     * Selects filter code "7"; the button order does not follow the code order.
     */
    public void Btn6(View view) {
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(true);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(false);

        if (!Customtype.equals("7")){
            Customtype="7";
            getData();
        }
    }
    /**
     * Selects filter code "8".
     */
    public void Btn7(View view) {
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(true);
        aq.id(R.id.btn8).checked(false);

        if (!Customtype.equals("8")){
            Customtype="8";
            getData();
        }
    }
    /**
     * Selects filter code "9".
     */
    public void Btn8(View view) {
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(true);

        if (!Customtype.equals("9")){
            Customtype="9";
            getData();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        // Location updates run only while the activity is in the foreground; onPause stops them.
        mLocationClient.start();
    }
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
        mLocationClient.stop();
    }
    @Override
    protected void onDestroy() {
        // The location client is not stopped here; onPause has already stopped it before the
        // activity is destroyed.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }
}
