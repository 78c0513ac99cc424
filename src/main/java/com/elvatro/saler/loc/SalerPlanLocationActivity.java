/*
 * Shows a plan on a Baidu map: planned stores and actually visited stores each become numbered
 * markers joined by a polyline that starts at a start point passed as lat and lng strings. init
 * reads both store lists from the intent, then initdata, initMap and setListener must run in that
 * order before the two draw methods add overlays to mBaiduMap. Tapping a store marker opens an
 * info window, and tapping that window starts TraceDetailActivity for the store's visit. A
 * location client runs alongside, moving the my-location dot and recentering once on the first
 * fix.
 */
package com.elvatro.saler.loc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.SalerPlanDetail;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SalerPlanLocationActivity extends BaseMvpActivity {


    private LinearLayout mapLayout;
    MapView mMapView = null;
    BaiduMap mBaiduMap;

    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;


    private BDLocation BDlocation;
    private LatLng userlocation;

    private String lat;
    private String lng;
    private List<SalerPlanDetail.StoreListBean> storelist;
    private List<SalerPlanDetail.StoreListBean> storelistActual;
    private MarkerOptions markerOptions;


    @Override
    protected int getContentView() {

        SDKInitializer.initialize(getApplication());//实例化

        return R.layout.public_location;
    }

    @Override
    public void init() {
        initMenu("拜访地图", "");

        // The StoreList bundle and the storelistActual extra are both required: a missing bundle
        // throws on the next call, and a missing actual list throws in setStoreMapActual.
        Bundle bundle = getIntent().getBundleExtra("StoreList");
        storelist = (List<SalerPlanDetail.StoreListBean>) bundle.getSerializable("storelist");
        storelistActual = (List<SalerPlanDetail.StoreListBean>) getIntent().getSerializableExtra("storelistActual");
        // Start point as strings; parsed only when a list holds more than one store.
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");



        aq.id(R.id.back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        aq.id(R.id.relativeLayout).gone();

        initdata();
        initMap();
        setListener();

        // Both draw methods need mBaiduMap, so they run after initMap; each adds its own polyline
        // and markers.
        setStoreMap(storelist);
        setStoreMapActual(storelistActual);

    }

    /**
     * Draws the actual visits; with two or more stores the points are the start plus each store in
     * list order, joined by a polyline, while with 0 or 1 store pointslist stays empty and nothing
     * is drawn. Example: 3 stores give 4 points, a start marker at index 0 and markers numbered 1
     * to 3 holding stores 0 to 2.
     */
    private void setStoreMapActual(List<SalerPlanDetail.StoreListBean> storelistActual) {

        List<LatLng> pointslist = new ArrayList<LatLng>();

        //起点
        if (storelistActual.size() > 1) {
            LatLng Start = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            pointslist.add(Start);

            for (SalerPlanDetail.StoreListBean talkStore : storelistActual) {
                // Each store's lat and lng must parse as doubles or NumberFormatException is
                // thrown.
                LatLng locLatLng = new LatLng(Double.parseDouble(talkStore.getLat()), Double.parseDouble(talkStore.getLng()));
                pointslist.add(locLatLng);
            }

            //设置轨迹
            PolylineOptions polylineOptions = new PolylineOptions()
                    .width(5)
                    .color(Color.parseColor("#2D9FFF"))
                    .points(pointslist);
            mBaiduMap.addOverlay(polylineOptions);
        }

        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka12_bule);
        //没布署图标
        BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka13_bule);

        // One inflated view is reused: its number text is changed and then snapshotted by fromView
        // for each marker, so each marker keeps the number it had when created.
        View iconView = LayoutInflater.from(getBaseContext()).inflate(R.layout.flag3, null);
        TextView flagNum = iconView.findViewById(R.id.flagnum2);



        for (int i = 0; i < pointslist.size(); i++) {
            MarkerOptions marker;
            if (i == 0) {
                //起点
                marker = new MarkerOptions().position(pointslist.get(i)).icon(bd);

            } else {
                //名店点
                Bundle bundle = new Bundle();
                // Point i belongs to store i - 1 because point 0 is the start; the bundle lets the
                // marker click handler find the store.
                bundle.putSerializable("StoreLocation", storelistActual.get(i - 1));
                flagNum.setText(i + "");
                BitmapDescriptor flagBit = BitmapDescriptorFactory.fromView(iconView);

                marker = new MarkerOptions().position(pointslist.get(i)).icon(flagBit).extraInfo(bundle);

            }

            mBaiduMap.addOverlay(marker);

        }

    }

    private void initdata() {

        mapLayout = findViewById(R.id.map);
    }


    private void initMap() {

        //普通地图
        BaiduMapOptions options = new BaiduMapOptions();
        options.compassEnabled(true);//显示指南针
        options.zoomControlsEnabled(true);//显示放大缩小按钮
        options.scaleControlEnabled(true);//显示比例尺

        mMapView = new MapView(this,options);

        mapLayout.addView(mMapView);  //叠加图层
        mBaiduMap = mMapView.getMap();

        mBaiduMap.setMyLocationEnabled(true);//放在点标注之前

        //隐藏缩放控件
        mMapView.removeViewAt(1);

        //设置地图中心点

        LatLng mLatLng = new LatLng(31.296014, 121.525867);

        // Starts at the fixed point at zoom 19; the first location fix later animates to the
        // device position at zoom 14.
        MapStatusUpdate state = MapStatusUpdateFactory.newLatLngZoom(mLatLng, 19);
        mBaiduMap.setMapStatus(state);

        //定位
        mLocationClient = new LocationClient(getApplicationContext());
        mMyLocationListener = new MyLocationListener();
        //注册on监听函数
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);//打开gps
        option.setAddrType("all");//返回的定位结果包含地址信息
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度，默认值gcj02
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(true);//打开gps
        option.setLocationNotify(true); //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        // Fixes every 1000 ms keep the my-location dot current.
        option.setScanSpan(1000);

        mLocationClient.setLocOption(option);
        // Started again in onResume and stopped in onPause.
        mLocationClient.start();

    }

    /**
     * Same steps as setStoreMapActual, for the planned stores, with the flag2 layout and its own
     * icon and line color.
     */
    private void setStoreMap(List<SalerPlanDetail.StoreListBean> storelist) {

        List<LatLng> pointslist = new ArrayList<LatLng>();

        //起点
        if (storelist.size() > 1) {
            LatLng Start = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            pointslist.add(Start);

            for (SalerPlanDetail.StoreListBean talkStore : storelist) {
                LatLng locLatLng = new LatLng(Double.parseDouble(talkStore.getLat()), Double.parseDouble(talkStore.getLng()));
                pointslist.add(locLatLng);
            }

            //设置轨迹
            PolylineOptions polylineOptions = new PolylineOptions()
                    .width(5)
                    .color(0xffe9453d)
                    .points(pointslist);
            mBaiduMap.addOverlay(polylineOptions);

        }

        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka12);
        //没布署图标
        BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka13);

        View iconView = LayoutInflater.from(getBaseContext()).inflate(R.layout.flag2, null);
        TextView flagNum = iconView.findViewById(R.id.flagnum2);



        for (int i = 0; i < pointslist.size(); i++) {
            MarkerOptions marker;
            if (i == 0) {
                //起点
                marker = new MarkerOptions().position(pointslist.get(i)).icon(bd);

            } else {
                //名店点
                Bundle bundle = new Bundle();
                bundle.putSerializable("StoreLocation", storelist.get(i - 1));
                flagNum.setText(i + "");
                BitmapDescriptor flagBit = BitmapDescriptorFactory.fromView(iconView);

                marker = new MarkerOptions().position(pointslist.get(i)).icon(flagBit).extraInfo(bundle);

            }

            mBaiduMap.addOverlay(marker);

        }

    }


    private void setListener() {

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();

            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        // Markers without extraInfo, such as the start marker, get no info window; store markers
        // show name, consignee and address.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {


                InfoWindow mInfoWindow;
                //加载在地图中显示InfoWindow的布局
                View location = LayoutInflater.from(getBaseContext()).inflate(R.layout.location_popwindow, null);
                Bundle bundle = marker.getExtraInfo();
                if (bundle == null) {
                    return false;
                }

                // Unchecked cast; every store marker stores a StoreListBean under StoreLocation.
                SalerPlanDetail.StoreListBean location1 = (SalerPlanDetail.StoreListBean) bundle.getSerializable("StoreLocation");
                aq.id(location.findViewById(R.id.storename)).text(location1.getStore_name() + " " + location1.getConsignee());
                aq.id(location.findViewById(R.id.storeinfo)).text(location1.getAddress());

                // A final copy lets the anonymous click listener capture the store.
                final SalerPlanDetail.StoreListBean location2 = location1;
                //设置相应函数 当在infowindow出点击
                location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //查看到店详情

                        Intent intent = new Intent(SalerPlanLocationActivity.this, TraceDetailActivity.class);
                        // Only the smi id is set on the SaleTraceData passed to
                        // TraceDetailActivity as SalerData.
                        SaleTraceData data = new SaleTraceData();
                        data.setSmi(location2.getSmi_id());
                        intent.putExtra("SalerData", data);
                        startActivity(intent);


                    }
                });

                //创建InfoWindow，传入view，地理坐标，y轴偏移量
                mInfoWindow = new InfoWindow(location, marker.getPosition(), -50);

                //显示InfoWindow
                mBaiduMap.showInfoWindow(mInfoWindow);

                // Returning false leaves the click unconsumed.
                return false;
            }

        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        // Restarts the fixes that onPause stopped.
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
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }


    /**
     * Receives location fixes: every fix moves the location dot, and only the first recenters the
     * map on the device at zoom 14.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null){
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())

                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);
            // Unlike the check-location screen, the device fix always decides the center here and
            // no coordinate field is updated.
            if (isFirstLoc) {
                isFirstLoc = false;
                userlocation = new LatLng(location.getLatitude(), location.getLongitude());
                BDlocation = location;
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(userlocation, 14);
                if (msu != null) {
                    mBaiduMap.animateMapStatus(msu);
                }

            }
        }


        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {
        }

    }

    /**
     * Shared with MyLocationListener and never reset, so only the very first fix recenters, even
     * after onResume restarts the client.
     */
    public boolean isFirstLoc = true;

}
