/*
 * Shows a map of the user's position and of stores fetched for a chosen region, where tapping a
 * store opens its detail. init builds the map and location client, then sets the listeners. The
 * bottom address dialog drives a chain: its getXxxList callbacks ask GetLocationPresenter for each
 * level, and the GetLocationXxx results go back to the dialog through its handler. Choosing an
 * address stores the region codes and calls RunAction, whose result reaches listSuccess, which
 * redraws one marker per store. Each marker carries its store record, which the marker-click popup
 * reads back.
 */
package com.elvatro.saler.loc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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
import com.baidu.mapapi.model.LatLng;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.presenter.FindStoreListPresenter;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.MyTool;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图界面
 */
@CreatePresenter(presenter = {FindStoreListPresenter.class, GetLocationPresenter.class})
public class FindStoreLocationActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData> implements AddressSelector.OnDialogCloseListener, GetLocationView, BaseMvpListView<SaleTraceData> {
    // Used by RunAction for the store query; its town_code field is set separately when an address
    // is chosen.
    @PresenterVariable
    private FindStoreListPresenter mFindStoreListPresenter;
    BaiduMap mBaiduMap;
    MapView mMapView = null;
    private LatLng userlocation;// 当前定位点的经纬度
    // Holds the first location fix, stored together with userlocation.
    private BDLocation BDlocation;
    private List<SaleTraceData> data = new ArrayList<>();// 店铺的坐标集合
    private List<SaleTraceData> selectdata = new ArrayList<>();
    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    private LinearLayout mapLayout;
    public boolean isFirstLoc = true;//首次定位

    private String sort;
    private String type;
    private String GroupId;

    private String province_code;// 省
    private String region_code;//市
    private String city_code;
    // Starts as "0", the same code given to the "全部" entry that GetLocationTown puts first in each
    // street list.
    private String Town_code = "0";
    private MarkerOptions markerOptions;
    private BottomDialog dialog;//位置选择器
    private String saleUserId;

    // Taken from the dialog when ShowWheel first builds it; the GetLocationXxx callbacks post
    // through it, so they rely on the dialog having been shown first.
    private Handler handler;
    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;

    @Override
    protected int getContentView() {
        // The map SDK is initialized here, each time the layout id is requested.
        SDKInitializer.initialize(getApplication());
        return R.layout.public_location;
    }

    @Override
    public void init() {
        initMenu("寻找客户地图", "");
        aq.id(R.id.back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initdata();
        initMap();
        setListener();

        aq.id(R.id.select_location).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowWheel();
            }
        });
    }

    private void initdata() {
        mapLayout = findViewById(R.id.map);
    }

    // Builds the dialog only once and reuses it, so its listeners and colors are set a single
    // time.
    private void ShowWheel() {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new BottomDialog(this);
            handler = dialog.getHandler();
            dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(WheelCode province, WheelCode city, WheelCode area, WheelCode street) {
                    // A missing level gives an empty code, not null, so RunAction always sends
                    // strings.
                    province_code = province == null ? "" : province.getCode();
                    region_code = city == null ? "" : city.getCode();
                    city_code = area == null ? "" : area.getCode();
                    Town_code = street == null ? "" : street.getCode();
                    // The street name is joined only inside the area branch: province P, city C
                    // and no area give "P C ", while area A and no street give "P C A ".
                    String address = (province == null ? "" : province.getName()) + " " + (city == null ? "" : city.getName()) + " " + (area == null ? "" : area.getName() + " " + (street == null ? "" : street.getName()));

                    mFindStoreListPresenter.town_code = Town_code;
                    aq.id(R.id.select_location).text("所在地区：" + address);

                    // The page value is ignored by RunAction; the query uses the codes just
                    // stored.
                    RunAction(1);// 选择地址后根据地址寻找客户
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
                public void selectorAreaPosition(int province, int city, int area, int street) {
                    // 每滚动一次获取一次当前选择器的位置
                }
            });
            dialog.show();// 显示筛选坐标栏
        }
    }

    @Override
    public void listSuccess(List<SaleTraceData> data) {
        // listSuccess can run before init has built the map, so the map is created on demand
        // before clear() is called.
        if (mBaiduMap == null) {
            initMap();
        }
        // Removing all overlays first keeps markers from an earlier region off the new result.
        mBaiduMap.clear();
        this.data.clear();
        this.data = data;
        setStoreMap(data);
    }

    // Adds a new MapView to the map container on each call, centers it on a fixed start point at
    // zoom 14, and starts a location client that reports every 1000 ms in bd09ll coordinates.
    private void initMap() {
        BaiduMapOptions options = new BaiduMapOptions();
        options.compassEnabled(true);
        options.zoomControlsEnabled(true);
        options.scaleControlEnabled(true);
        mMapView = new MapView(this, options);
        mapLayout.addView(mMapView);
        //一个地图的操作对象（控制地图状态， 地图覆盖物，添加各种地图事件监听）在MapView的getMap方法中获取
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Removes the child view at index 1 of the MapView.
        mMapView.removeViewAt(1);
        //百度默认定位点
        LatLng default_latlong = new LatLng(31.296014, 121.525867);
        //设置地图状态(更新地图状态)，缩放级别
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(default_latlong, 14);
        mBaiduMap.setMapStatus(mapStatusUpdate);

        // The client uses the application context, so it is not bound to this activity's context.
        mLocationClient = new LocationClient(getApplicationContext());
        //声明定位回调监听器
        mMyLocationListener = new MyLocationListener();
        //注册监听函数
        mLocationClient.registerLocationListener(mMyLocationListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setAddrType("all");
        // 设置定位坐标系  百度坐标
        option.setCoorType("bd09ll");
        // 需要地址信息
        option.setIsNeedAddress(true);
        //打开Gps
        option.setOpenGps(true);
        //GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        // 可选，是否需要位置描述信息，默认为不需要，即参数为false
        // 如果开发者需要获得当前点的位置信息，此处必须为true
        option.setIsNeedLocationDescribe(true);
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    // Adds one marker per store, then animates the map back to the user's first fix at zoom 14.
    private void setStoreMap(List<SaleTraceData> data) {
        //构建Marker图标
        BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka11);

        BitmapDescriptor storebitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka22);
        for (SaleTraceData storelocation : data) {
            //定义Maker坐标点
            Bundle bundle = new Bundle();
            // The whole store record travels with the marker under "StoreLocation"; onMarkerClick
            // reads it back by that key.
            bundle.putSerializable("StoreLocation", storelocation);

            // Lat and lng arrive as strings. A store with a null or non-numeric value gets no
            // marker, and the loop goes on to the later stores.
            LatLng point;
            try {
                point = new LatLng(Double.parseDouble(storelocation.getLat()), Double.parseDouble(storelocation.getLng()));
            } catch (NumberFormatException | NullPointerException e) {
                continue;
            }

            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions options = new MarkerOptions().position(point).icon(storebitmap).extraInfo(bundle);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(options);
        }
        // userlocation is only set by the first location fix in MyLocationListener.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(userlocation, 14);
        if (mapStatusUpdate != null) {
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    // Needs mBaiduMap, so it must run after initMap.
    private void setListener() {
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes any open store popup.
                mBaiduMap.hideInfoWindow();
            }
        });

        //覆盖物点击事件监听器
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override   //覆盖物被点击回调
            public boolean onMarkerClick(Marker marker) {
                // A fresh popup view is inflated for each tap, so a popup never shows a previous
                // store's text.
                View view_pop = LayoutInflater.from(getBaseContext()).inflate(R.layout.location_popwindow, null);
                final SaleTraceData location = (SaleTraceData) marker.getExtraInfo().getSerializable("StoreLocation");
                // When MyTool.IsTraceDetailPart returns true for this store and user, the popup
                // shows only the name; otherwise the mobile number is added.
                if (MyTool.IsTraceDetailPart(location, user)) {
                    aq.id(view_pop.findViewById(R.id.storename)).text(location.getName() + " ");
                } else {
                    aq.id(view_pop.findViewById(R.id.storename)).text(location.getName() + " " + location.getMobile());
                }
                aq.id(view_pop.findViewById(R.id.storeinfo)).text(location.getAddress());
                view_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(FindStoreLocationActivity.this, TraceDetailActivity.class);
                        // The store id is copied into smi before the record is passed to
                        // TraceDetailActivity as "SalerData".
                        location.setSmi(location.getId());
                        intent.putExtra("SalerData", location);
                        startActivity(intent);
                    }
                });

                // The popup is anchored at the marker's position with a y offset of -50.
                InfoWindow mInfoWindow = new InfoWindow(view_pop, marker.getPosition(), -50);
                //显示InfoWindow
                mBaiduMap.showInfoWindow(mInfoWindow);

                // Returning false leaves the tap unconsumed, so the map SDK still runs its own
                // marker handling.
                return false;
            }
        });
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {

    }

    @Override
    protected void RunAction(int page) {
        // sort is not assigned anywhere in this activity, so it is sent as it stands.
        mFindStoreListPresenter.FindStoreListMap(user, sort, province_code, region_code, city_code);
    }

    /**
     * 定位监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive after the map is gone, or null fixes, are dropped.
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Every fix, about one per second, moves the location dot, but only the first one
            // recenters the map.
            mBaiduMap.setMyLocationData(locData);
            // Clearing the flag before moving the camera means later fixes don't pull the map back
            // while the user pans.
            if (isFirstLoc) {
                isFirstLoc = false;
                userlocation = new LatLng(location.getLatitude(), location.getLongitude());  // 获取当前定位坐标
                BDlocation = location;
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(userlocation, 14);
                if (mapStatusUpdate != null) {
                    mBaiduMap.animateMapStatus(mapStatusUpdate);
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        // Restarts the location updates that onPause stopped.
        mLocationClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
        // Stops location updates while the activity is not in front.
        mLocationClient.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // 获取省
    @Override
    public void getProvinceList() {
        // Level "1" with parent "0" asks for provinces; each following level passes the code
        // chosen one level up.
        mGetLocationPresenter.GetLocation(user, "1", "0");
    }

    // 获取市
    @Override
    public void getRegionList(String code) {
        mGetLocationPresenter.GetLocation(user, "2", code);
    }

    // 获取区
    @Override
    public void getCityList(String code) {
        mGetLocationPresenter.GetLocation(user, "3", code);
    }

    // 获取街道
    @Override
    public void getTownList(String code) {
        mGetLocationPresenter.GetLocation(user, "4", code);
    }

    @Override
    public void GetLocationProvince(List<WheelCode> province) {
        // Message what 0 to 3 carry provinces, cities, areas and streets, in that order, to the
        // dialog's handler.
        handler.sendMessage(handler.obtainMessage(0, province));
    }

    @Override
    public void GetLocationRegion(List<WheelCode> region) {
        handler.sendMessage(handler.obtainMessage(1, region));
    }

    @Override
    public void GetLocationCity(List<WheelCode> city) {
        handler.sendMessage(handler.obtainMessage(2, city));
    }

    @Override
    public void GetLocationTown(List<WheelCode> town) {
        // 添加全部
        WheelCode all = new WheelCode();
        all.setName("全部");
        all.setCode("0");
        // The list passed in is changed in place: streets [A, B] become [全部 (code "0"), A, B], so
        // a whole-area choice is always first.
        town.add(0, all);

        handler.sendMessage(handler.obtainMessage(3, town));
    }

}
