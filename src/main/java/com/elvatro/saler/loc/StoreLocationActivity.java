/*
 * Shows stores on a Baidu map for a chosen province, region, city and town, and lets the user
 * collect stores into a selection list. init builds the toolbar, the map, the location client and
 * the listeners, then getData reads the saved area and asks AllSaleTracelistMapPresenter for
 * stores, whose reply arrives in GetAllSaleTraceMap and is drawn by setStoreMap. The bottom
 * address dialog asks for each level's entries through getProvinceList to getTownList,
 * GetLocationPresenter answers through the GetLocation callbacks, and those lists are posted to
 * the dialog's handler. A finished pick is saved and triggers getData again, while the area fields
 * and selectdata are shared by all of these paths.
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
import com.elvatro.saler.manager.customermanage.SelectStoreListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.WheelData;
import com.elvatro.saler.mvp.contract.AllSaleTraceMapView;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.presenter.AllSaleTracelistMapPresenter;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.MyTool;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters and as the dialog's close listener, so presenter results
 * and dialog requests both land in methods of this activity.
 */
@CreatePresenter(
        presenter = {AllSaleTracelistMapPresenter.class,GetLocationPresenter.class}
)
public  class StoreLocationActivity extends BaseMvpActivity implements AddressSelector.OnDialogCloseListener, GetLocationView, AllSaleTraceMapView {

    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;
    @PresenterVariable
    private AllSaleTracelistMapPresenter mAllSaleTracelistMapPresenter;

    // Created on the first AddressWheelShow call and reused afterwards.
    private BottomDialog dialog;
    // Comes from the dialog, so the GetLocation callbacks can only post their lists after
    // AddressWheelShow has run once.
    private Handler handler;
    private String GroupId;
    private String type;
    private String saleUserId;
    private MarkerOptions markerOptions;
    MapView mMapView = null;
    BaiduMap mBaiduMap;
    private LatLng userlocation;
    public boolean isFirstLoc = true;// 是否首次定位
    private BDLocation BDlocation;
    private LinearLayout  mapLayout;
    // Holds the store list from the latest query; each new reply replaces it.
    private List<SaleTraceData> data = new ArrayList<>();
    // Stores the user added from marker popups, in tap order; it is never cleared here and is
    // handed whole to SelectStoreListActivity.
    private List<SaleTraceData> selectdata = new ArrayList<>();
    // Codes start as "0", the same code given to the "全部" town entry, so a query before any choice
    // uses that code at every level.
    private String  province_code="0";
    private String  region_code="0";
    private String  city_code="0";
    private String  Town_code="0";
    private String  province_name;
    private String  region_name;
    private String  city_name;
    private String  Town_name;

    // Initializes the map SDK with the application context before handing back the layout id, so
    // it runs ahead of any map view creation.
    @Override
    protected int getContentView() {
        SDKInitializer.initialize(getApplication());
        return R.layout.manage_location;
    }

    @Override
    public void init() {
       // The order below matters: initdata finds the container that initMap adds the map to,
       // initMap creates the map that setListener attaches to, and getData comes last once the map
       // exists.
       initMenu("客户分配地图","");
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        saleUserId = intent.getStringExtra("SaleUserId");
        GroupId = getIntent().getStringExtra("GroupId");
        aq.id(R.id.back).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StoreLocationActivity.this.finish();
            }
        });
        aq.id(R.id.button1).text("已选客户").textColor(Color.parseColor("#FFFFFF"))
                .visible().clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selected stores travel as one Serializable list under "selectlist", wrapped
                // in a Bundle stored under "SelectList".
                Intent intent = new Intent(getApplicationContext(), SelectStoreListActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("selectlist",(Serializable)selectdata);
                intent.putExtra("SelectList",bundle);

                startActivity(intent);
            }
        });

        initdata();
        initMap();
        setListener();
        getData();
    }

    private void initdata() {

        mapLayout = findViewById(R.id.map);
    }

    // Opens the area picker, building and styling it only the first time; later calls just show
    // the same dialog again.
    public void AddressWheelShow(final View view) {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new BottomDialog(StoreLocationActivity.this);
            handler = dialog.getHandler();
            dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {

                @Override
                public void onAddressSelected(WheelCode province, WheelCode region, WheelCode city, WheelCode Town) {
                    // A level the user left unchosen arrives as null and is stored as an empty
                    // code and name.
                    province_code = province == null ? "" : province.getCode();
                    province_name = province == null ? "" : province.getName();
                    region_code = region == null ? "" : region.getCode();
                    region_name = region == null ? "" : region.getName();
                    city_code = city == null ? "" : city.getCode();
                    city_name = city == null ? "" : city.getName();
                    Town_code = Town == null ? "" : Town.getCode();
                    Town_name = Town == null ? "" : Town.getName();
                    WheelData wheelData = new WheelData();
                    wheelData.setProvienceCode(province_code);
                    wheelData.setProvienceName(province_name);
                    wheelData.setRegionCode(region_code);
                    wheelData.setRegionName(region_name);
                    wheelData.setCityLocationCode(city_code);
                    wheelData.setCityLocationName(city_name);
                    wheelData.setTownLocationCode(Town_code);
                    wheelData.setTownLocationName(Town_name);
                    // The pick is saved under "WheelData" so getData can restore it on a later
                    // visit when no city name is held in memory.
                    MyTool.save(wheelData,getBaseContext(),"WheelData");
                    // Reloads the stores for the new area before closing the dialog.
                    getData();
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }

            });
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14);
            // 标题背景色
            dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
            // 字体选中色
            dialog.setTextSelectedColor(R.color.ruigutext1);
            // 字体非选中色
            dialog.setTextUnSelectedColor(R.color.ruigutext3);
            dialog.setSelectorAreaPositionListener(new AddressSelector.onSelectorAreaPositionListener() {
                @Override
                public void selectorAreaPosition(int pro, int region, int city, int town) {
                }
            });
            dialog.show();

        }
    }

    // Refreshes the area label and asks the presenter for stores in the current area. When no city
    // name is held, the saved WheelData is loaded first; with nothing saved, a prompt is shown and
    // no request is sent.
    private void getData(){
        if (TextUtils.isEmpty(city_name)){
            WheelData wheelData= (WheelData) MyTool.read(getBaseContext(),"WheelData");
            if (wheelData==null){
                aq.id(R.id.search_location).text("请选择可见省市区");
                Toast.makeText(this,"请选择省市区",Toast.LENGTH_LONG).show();
                return;
            }
            province_code=wheelData.getProvienceCode();
            province_name=wheelData.getProvienceName();
            region_code=wheelData.getRegionCode();
            region_name=wheelData.getRegionName();
            city_code = wheelData.getCityLocationCode();
            city_name = wheelData.getCityLocationName();
            Town_code = wheelData.getTownLocationCode();
            Town_name = wheelData.getTownLocationName();
        }
        // If the saved pick itself had no city, the label falls back to the prompt but the request
        // below still goes out with the saved codes.
        if (!TextUtils.isEmpty(city_name)) {
            // Example: province "A", region "B", city "C" and town "D" give the label "A B C D".
            aq.id(R.id.search_location).text(province_name+" "+region_name+" "+city_name + " " + Town_name);
        }else {
            aq.id(R.id.search_location).text("请选择可见省市区");
        }
        mAllSaleTracelistMapPresenter.setmCurrentProviceCode(province_code);
        mAllSaleTracelistMapPresenter.setmCurrentRegionCode(region_code);
        mAllSaleTracelistMapPresenter.setmCurrentCityCode(city_code);
        mAllSaleTracelistMapPresenter.setmCurrentTownCode(Town_code);
        // Only province, region and city codes are passed here; the town code reaches the
        // presenter only through its setter above.
        mAllSaleTracelistMapPresenter.StoreManageMap(user,saleUserId,GroupId, province_code, region_code, city_code);

    }

    @Override
    public void GetAllSaleTraceMap(List<SaleTraceData> data) {
        // Builds the map if the reply comes before one exists, since clear and the markers below
        // need mBaiduMap.
        if (mBaiduMap == null) {
            initMap();
        }

        // Clearing removes every overlay, including markers whose icons were changed by selection,
        // before the new markers are drawn.
        mBaiduMap.clear();
        this.data.clear();
        this.data = data;
        setStoreMap(data);
    }


    /**
     * 初始化地图
     */
    private void initMap() {
        // Builds a new MapView, puts it in the layout container, starts the map at a fixed point
        // at zoom 14, and starts a location client that reports to MyLocationListener.
        BaiduMapOptions mBaiduMapOptions = new BaiduMapOptions();
        mBaiduMapOptions.compassEnabled(true);
        mBaiduMapOptions.zoomControlsEnabled(true);
        mBaiduMapOptions.scaleControlEnabled(true);
        mMapView = new MapView(StoreLocationActivity.this,
                mBaiduMapOptions);
        mapLayout.addView(mMapView);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // Removes the map view's child at index 1, so the view must hold at least two children
        // here.
        mMapView.removeViewAt(1);
        // 定义屏幕中心点经纬度坐标
        LatLng targetLatLng = new LatLng(31.296014, 121.525867);
        MapStatusUpdate mapStatusUpdate=MapStatusUpdateFactory.newLatLngZoom(targetLatLng,14.0f);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mLocationClient=new LocationClient(getApplicationContext());
        mMyLocationListener=new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);

        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);// 打开gps

        option.setAddrType("all");// 返回的定位结果包含地址信息
        // bd09ll coordinates match the map's own coordinate system, so fixes can be drawn without
        // conversion.
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        // Asks for a new fix about every 1000 ms; only the first fix moves the camera.
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    // Draws one marker per store that has a usable position and then animates the camera to the
    // user's first fix at zoom 14.
    private void setStoreMap(List<SaleTraceData> locations) {
        BitmapDescriptor bitmap1 = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka11);
        BitmapDescriptor bitmap2 = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka22);
        // Only markers built here carry the "StoreLocation" extra that onMarkerClick reads.
        // Entries with an empty type get the bitmap1 icon instead.
        for (SaleTraceData location : locations) {
            Bundle mbundle = new Bundle();
            mbundle.putSerializable("StoreLocation", location);
            // Lat and lng arrive as strings. An entry with a missing or non-numeric value is
            // skipped.
            if (TextUtils.isEmpty(location.getLat()) || TextUtils.isEmpty(location.getLng())) {
                continue;
            }
            LatLng point;
            try {
                point = new LatLng(
                        Double.parseDouble(location.getLat()),
                        Double.parseDouble(location.getLng()));
            } catch (NumberFormatException e) {
                continue;
            }
            // 构建MarkerOption,用于生成Marker
            MarkerOptions options = !TextUtils.isEmpty(location.getType())
                    ? new MarkerOptions().position(point).icon(bitmap2).extraInfo(mbundle)
                    : new MarkerOptions().position(point).icon(bitmap1).extraInfo(mbundle);
            // 在地图上添加Marker，并显示
            mBaiduMap.addOverlay(options);

        }

        // 定义地图状态

        MapStatusUpdate mapStatusUpdate=MapStatusUpdateFactory.newLatLngZoom(userlocation,14.0f);
        if (mapStatusUpdate != null) {
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    // Tapping empty map hides any open popup; tapping a marker opens a popup for the store stored
    // in that marker.
    private void setListener() {
        // 图标点击

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {

                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {

                mBaiduMap.hideInfoWindow();

            }
        });
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // The popup shows the store's name and address; its add button selects the store,
                // and a tap anywhere else on the popup opens the store's detail screen.
                View view2 = LayoutInflater.from(getBaseContext())
                        .inflate(R.layout.location_popwindow2, null);
                Bundle extraInfo = marker.getExtraInfo();
                final SaleTraceData location = (SaleTraceData) extraInfo.getSerializable("StoreLocation");
                aq.id(view2.findViewById(R.id.storename))
                        .text(location.getName());

                aq.id(view2.findViewById(R.id.storeinfo)).text(location.getAddress());

                aq.id(view2.findViewById(R.id.addstore)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No duplicate check: adding the same store twice appends it twice and
                        // raises the count.
                        selectdata.add(location);
                        View view = LayoutInflater.from(getBaseContext())
                                .inflate(R.layout.flag, null);
                        aq.id(view.findViewById(R.id.flagimg)).background(R.mipmap.icon_marka33);
                        // The marker's new icon shows the selection count after this add, so the
                        // third store added shows "3".
                        aq.id(view.findViewById(R.id.flagnum)).text(selectdata.size()+"");
                        // 将View转换为BitmapDescriptor，方便地图显示
                        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);
                        marker.setIcon(icon);
                        mBaiduMap.hideInfoWindow();
                    }
                });
                view2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StoreLocationActivity.this,
                                TraceDetailActivity.class);
                        // The full store object is passed to TraceDetailActivity under
                        // "SalerData".
                        intent.putExtra("SalerData", location);
                        StoreLocationActivity.this.startActivity(intent);
                    }
                });
                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    public void onInfoWindowClick() {
                        Toast.makeText(StoreLocationActivity.this, "2",
                                Toast.LENGTH_SHORT).show();
                    }
                };
                // The popup is anchored at the marker with a vertical offset of -50 so it sits
                // above the icon.
                InfoWindow mInfoWindow = new InfoWindow(
                        view2,
                        marker.getPosition(), -50);

                mBaiduMap.showInfoWindow(mInfoWindow);
                // Returning false leaves the event unconsumed by this listener.
                return false;
            }

        });
    }

    // The four GetLocation callbacks forward each level's list to the dialog handler with what 0
    // for province, 1 for region, 2 for city and 3 for town.
    @Override
    public void GetLocationProvince(List<WheelCode> list) {
        handler.sendMessage(Message.obtain(handler, 0, list));
    }

    @Override
    public void GetLocationRegion(List<WheelCode> list) {
        handler.sendMessage(Message.obtain(handler, 1, list));
    }

    @Override
    public void GetLocationCity(List<WheelCode> list) {
        handler.sendMessage(Message.obtain(handler, 2, list));
    }

    // Puts a "全部" entry with code "0" at the front of the town list before it is posted, which
    // changes the list the presenter passed in.
    @Override
    public void GetLocationTown(List<WheelCode> list) {
        WheelCode wheelCode=new WheelCode();
        wheelCode.setName("全部");
        wheelCode.setCode("0");
        list.add(0,wheelCode);
        handler.sendMessage(Message.obtain(handler, 3, list));
    }

    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // Level "1" with parent code "0" asks for provinces; levels "2" to "4" below ask for the
    // children of the given code.
    @Override
    public void getProvinceList() {
        mGetLocationPresenter.GetLocation(this.user, "1", "0");
    }

    @Override
    public void getRegionList(String code) {
        mGetLocationPresenter.GetLocation(this.user, "2", code);
    }

    @Override
    public void getCityList(String code) {
       mGetLocationPresenter.GetLocation(this.user, "3", code);
    }

    @Override
    public void getTownList(String code) {
        mGetLocationPresenter.GetLocation(this.user, "4", code);
    }

    // The map view follows the activity lifecycle, and the location client runs only while the
    // activity is in the foreground.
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
    //百度定位
    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    // Runs getData again on the main thread when a message with what 1114116 is dispatched; any
    // other message gets only the default dispatch.
    private Handler locationhandler =new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if(msg.what== 1114116){
               getData();
            } }};


    // Receives fixes from the location client and draws the user's position on the map, with a
    // fixed direction of 100.
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive when there is no map view, or a null location, are ignored.
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix is kept as userlocation and centres the map; setStoreMap later
            // uses that same point for its camera move.
            if (isFirstLoc) {
                isFirstLoc = false;
                userlocation=new LatLng(location.getLatitude(), location.getLongitude());
                BDlocation=location;
                // 地图初始化
                MapStatusUpdate mapStatusUpdate=MapStatusUpdateFactory.newLatLngZoom(userlocation,14.0f);
                if (mapStatusUpdate!=null) {
                    mBaiduMap.animateMapStatus(mapStatusUpdate);
                }
            }

        }
        /**
         * Left empty, so hotspot messages from the location client are ignored.
         */
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }
}
