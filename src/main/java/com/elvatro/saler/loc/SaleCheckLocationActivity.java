/*
 * Lets the user pick a coordinate on a Baidu map and sends it back, with an address, to the screen
 * that opened this one. init reads lat, lng, address and city from the intent. initdata then
 * creates the geocoder, initMap builds the map and starts the location client, and setListener
 * watches for map moves. The fields lat, lng and address are shared state: the first location fix,
 * a forward-geocode result and every finished map move each overwrite them, and the confirm button
 * returns whatever they hold last. Label refreshes and the first geocode go through handler, keyed
 * by numeric message codes.
 */
package com.elvatro.saler.loc;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.SaleTraceData;

import java.util.ArrayList;
import java.util.List;

public class SaleCheckLocationActivity extends BaseMvpActivity {

    private LinearLayout mapLayout;
    /**
     * Built in initMap rather than taken from the layout; it is null until then, which the
     * location listener checks before touching the map.
     */
    MapView mMapView = null;
    BaiduMap mBaiduMap;

    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;


    private String type;
    /**
     * Starts as the intent's address, is the input of the forward geocode, picks the title in
     * init, and is replaced by each successful reverse-geocode result.
     */
    private String address;
    private String city;
    /**
     * Currently chosen coordinate; a lat of exactly 0 means no preset point, which sends initMap
     * and the first location fix to other sources.
     */
    private double lat;
    private  double lng;

    private BDLocation BDlocation;
    private LatLng userlocation;
    List<SaleTraceData> data = new ArrayList<SaleTraceData>();

    /**
     * Cleared by the first location callback, so the camera is recentered only once while the
     * client keeps reporting every second.
     */
    public boolean isFirstLoc = true;

    @Override
    protected int getContentView() {

        // SDKInitializer must run before any MapView is constructed, and initMap creates one later
        // during init.
        SDKInitializer.initialize(getApplication());//实例化

        return R.layout.check_location;
    }

    @Override
    public void init() {

       type = getIntent().getStringExtra("type");
       // Double.parseDouble throws if the Lat or Lng extra is missing or not numeric, so callers
       // must pass both as numeric strings.
       lat = Double.parseDouble(getIntent().getStringExtra("Lat"));
       lng = Double.parseDouble(getIntent().getStringExtra("Lng"));
       aq.id(R.id.select_vw).text("选取坐标" + lat+"  "+lng );
       address = getIntent().getStringExtra("address");
       city =  getIntent().getStringExtra("city");


        // A non-empty address selects the start-point title, otherwise the visit-point title is
        // shown.
        if (!TextUtils.isEmpty(address)){
            initMenu("修改起点位置", "");
        }else{
            initMenu("修改踩点位置", "");
        }


        aq.id(R.id.back).image(R.mipmap.back1).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        aq.id(R.id.button1).text("确认修改").visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the last chosen coordinate as double extras under the keys Lat and lng,
                // plus address, which still holds the intent's value if no reverse geocode has
                // succeeded yet.
                Intent intent = new Intent();
                intent.putExtra("Lat",lat);
                intent.putExtra("lng",lng);
                intent.putExtra("address",address);
                setResult(RESULT_OK,intent);
                finish();
            }
        });


        // Order matters: initdata must set mapLayout before initMap adds the MapView to it, and
        // setListener needs the mBaiduMap that initMap creates.
        initdata();
        initMap();
        setListener();

    }

    private void initdata() {

        mapLayout = findViewById(R.id.map);


        // Created here because handler case 1114117 and updateMapState both call it, and its
        // results arrive in listener.
        mSearch=GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(listener);

        // With a city, a forward geocode of city plus address is queued; posting it defers the
        // search until init has finished building the map that the result recenters.
        if (!TextUtils.isEmpty(city)){
            handler.sendEmptyMessage(1114117);
        }
    }


    private void initMap() {

        //普通地图
        BaiduMapOptions options = new BaiduMapOptions();
        options.compassEnabled(true);//显示指南针
        options.zoomControlsEnabled(true);//显示放大缩小按钮
        options.scaleControlEnabled(true);//显示比例尺


        mMapView = new MapView(this,options);

        // Needs mapLayout from initdata, otherwise this throws.
        mapLayout.addView(mMapView);  //叠加图层
        mBaiduMap = mMapView.getMap();

        mBaiduMap.setMyLocationEnabled(true);//放在点标注之前

        //隐藏缩放控件
        mMapView.removeViewAt(1);

        //设置地图中心点
        LatLng  mLatLng = null;
        //根据门店

        if (lat != 0){
            // For example Lat 31.2 and Lng 121.5 from the intent center the map there at zoom 15;
            // a lat of 0 falls back to the fixed point below.
            mLatLng = new LatLng(lat, lng);
        }else{
            //默认上海
            mLatLng = new LatLng(31.296014, 121.525867);
        }

        MapStatusUpdate state = MapStatusUpdateFactory.newLatLngZoom(mLatLng, 15);
        mBaiduMap.setMapStatus(state);

        //定位
        mLocationClient = new LocationClient(getApplicationContext());
        mMyLocationListener = new MyLocationListener();
        //注册on监听函数
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();


            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);//打开gps
            option.setAddrType("all");//返回的定位结果包含地址信息
            option.setCoorType("bd09ll");//返回的定位结果是百度经纬度，默认值gcj02
            option.setIsNeedAddress(true);//返回的定位结果包含地址信息
            option.setLocationNotify(true); //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
            option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
            // Requests a fix every 1000 ms; every fix moves the my-location dot, but only the
            // first one moves the camera.
            option.setScanSpan(1000);


        option.disableCache(true);

        mLocationClient.setLocOption(option);
        // Started here and again in onResume, stopped in onPause.
        mLocationClient.start();

    }

    /**
     * Receives location fixes from mLocationClient; each fix updates the location dot, and the
     * first also decides the selected coordinate and recenters the map.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null){
                return;
            }
            // Direction is fixed at 100 instead of coming from the fix, so the dot's heading does
            // not follow the device.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())

                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;

                // A preset coordinate wins over the device fix: with lat 31.2 from the intent the
                // camera goes there, and with lat 0 it goes to the fix, whose values then become
                // lat and lng.
                if (lat != 0) {
                    userlocation = new LatLng(lat, lng);
                }else{
                    userlocation = new LatLng(location.getLatitude(), location.getLongitude());
                }

                BDlocation = location;
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(userlocation, 16);
                if (msu != null) {
                    mBaiduMap.animateMapStatus(msu);
                }

                lat = userlocation.latitude;
                lng = userlocation.longitude;

                // The label refresh goes through handler message 1114116 so it runs in handler's
                // dispatch.
                handler.sendEmptyMessage(1114116);

            }
        }


        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {
        }

    }

    /**
     * Called at the end of each map move: the new screen center becomes lat and lng, the label is
     * refreshed, and a reverse geocode starts whose result later replaces address.
     */
    private void updateMapState(MapStatus mMapStatus){
        LatLng mCenterLatLong = mMapStatus.target;

        lat =  mCenterLatLong.latitude;
        lng =  mCenterLatLong.longitude;
        aq.id(R.id.select_vw).text("选取坐标" + lat+"  "+lng );

        //反地理编码查询
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mCenterLatLong));

    }

    /**
     * Shared by the forward geocode from handler and the reverse geocode from updateMapState;
     * released in onDestroy.
     */
    private GeoCoder mSearch;

    private void setListener() {

        // Tapping the map only hides an open info window; POI taps return false and are not
        // consumed.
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

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 地图状态改变开始时调用。
             *
             * @param status 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            /**
             * 地图状态变化中
             * @param status 当前地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            /**
             * 地图状态改变结束
             *
             * @param status 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {

                // Only the finish event is used, so one drag triggers a single reverse geocode
                // rather than one per frame.
                updateMapState(status);

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        // Restarts the fixes that onPause stopped; isFirstLoc is not reset, so the camera is not
        // recentered again.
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
        // Releases the geocoder whose callbacks touch this activity's views.
        mSearch.destroy();
    }


     OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {

            // On failure lat, lng and address stay as they were and only a toast is shown.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //详细地址没有检索到
                Toast.makeText(SaleCheckLocationActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                return;
            }



            //获取地理编码结果
            Toast.makeText(SaleCheckLocationActivity.this, "已经定位"+result.getAddress(), Toast.LENGTH_SHORT).show();

            // Zoom 20 is closer than the 16 used for the first fix; the geocoded point then
            // becomes lat and lng and the label is refreshed.
            userlocation = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(userlocation, 20);
            if (msu != null) {
                mBaiduMap.animateMapStatus(msu);
            }

            lat = userlocation.latitude;
            lng = userlocation.longitude;

            aq.id(R.id.select_vw).text("选取坐标" + lat+"  "+lng );

        }



        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

            // On failure address keeps its previous value even though lat and lng have already
            // moved to the new center.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //没有找到检索结果
                Toast.makeText(SaleCheckLocationActivity.this, "没有找到检索结果  ", Toast.LENGTH_LONG).show();
                return;
            }

            //获取反向地理编码结果
            address = result.getAddress();

        }
    };


    /**
     * Switches on msg.what: -1 toasts msg.obj, 0 clears overlays and takes a new list from
     * msg.obj, 1 calls ClearAllInfo, 1114116 refreshes the coordinate label and 1114117 starts a
     * forward geocode.
     */
    Handler handler = new Handler(){

        @Override
        public void dispatchMessage(Message msg) {

            switch (msg.what){
                case -1:
                    //失败
                    Toast.makeText(SaleCheckLocationActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    //成功

                    if (mBaiduMap == null){
                        // Builds the map if a message arrives before initMap has run.
                        initMap();
                    }

                    mBaiduMap.clear();
                    data.clear();

                    // The old list is emptied first, then the field is pointed at msg.obj, which
                    // must be a List of SaleTraceData because the cast is unchecked.
                    data = (List<SaleTraceData>) msg.obj;

                    data.size();

                    break;
                case 1:
                    ClearAllInfo();
                    break;
                case 1114116:
                    //刷新选取坐标显示
                    aq.id(R.id.select_vw).text("选取坐标" + lat+"  "+lng );
                    break;

                case 1114117:
                    //地理编码  查询
                    GeoCodeOption option = new GeoCodeOption();
                    // Uses the current city and address fields; the result is handled by
                    // listener.onGetGeoCodeResult.
                    option.city(city);
                    option.address(address);
                    mSearch.geocode(option);
                    break;
            }
        }
    };


}
