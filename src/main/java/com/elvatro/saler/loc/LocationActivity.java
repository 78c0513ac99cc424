/*
 * Shows customers on a Baidu map for a chosen province, region and city, and can search for places
 * around a point. The first location fix saves the user's position and posts LOCATION_OK, which
 * calls getData. getData takes the area from the fields or from the cached WheelData and asks
 * AllSaleTracelistMapPresenter for records. GetAllSaleTraceMap then draws them, with level icons
 * when type is "ABCD" and with trace-type icons otherwise. The area dialog fetches each level
 * through GetLocationPresenter and gets the answers back through the dialog's handler. initdata
 * must run before initMap, because initMap adds the map view to the layout that initdata looks up.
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

/**
 * Implements the dialog close callback for the area picker, AllSaleTraceMapView for customer
 * results and GetLocationView for the four levels of area lists.
 */
@CreatePresenter(presenter ={ AllSaleTracelistMapPresenter.class
,GetLocationPresenter.class})
public class LocationActivity extends BaseMvpActivity implements AddressSelector.OnDialogCloseListener
,AllSaleTraceMapView
,GetLocationView
{

    // Created in initMap, then started in onResume and stopped in onPause, so location updates
    // only arrive while the activity is in the foreground.
    private LocationClient mLocationClient;
    MapView mMapView = null;
    // Stays true until the first fix arrives. After that, fixes only move the location dot; they
    // never move the camera or reload data. Nothing sets it back to true, so a resume does not
    // trigger a second load.
    public boolean isFirstLoc = true;
    public MyLocationListener mMyLocationListener;

    @PresenterVariable
    private AllSaleTracelistMapPresenter mAllSaleTracelistMapPresenter;
    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;

    BaiduMap mBaiduMap;

    private BDLocation BDlocation;
    private String type;
    // Replaced by the presenter's list in GetAllSaleTraceMap rather than filled, so other code
    // must not keep a reference to an older list.
    List<SaleTraceData> data=new ArrayList<>();

    // Filter code sent to the presenter. The filter buttons set "1" to "7", and initdata sets "5"
    // or "9" when type is "ABCD".
    private String Customtype ="";
    /** 区域选择*/
    private BottomDialog dialog;
    // Taken from the bottom dialog the first time WheelShow runs, and null before that. The
    // GetLocation callbacks post area lists to it.
    private Handler handler;
    private LinearLayout mapLayout;
    // Codes start as "0" and names start as null. The null city_name makes getData fall back to
    // the cached area on the first load.
    private String province_code ="0";
    private String province_name ;
    private String region_code ="0";
    private String region_name ;
    private String city_code ="0";
    private String city_name ;
    private String Town_code ="0";
    private String Town_name ;
    private PoiSearch poiSearch;
    // Set by the first location fix and overwritten by the area search with the map centre. It is
    // the centre of the nearby search and is passed to the detail screen.
    private LatLng userlocation;
    // currentPage is the next result page to request. totalpages caps the paging loop; it starts
    // at 30 and is replaced by the total page count of each successful result.
    private int currentPage =0;
    private int totalpages =30;

    @Override
    protected int getContentView() {
        //在使用SDK各组间之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(this.getApplication());
        return R.layout.tab_location;
    }

    @Override
    public void init() {
        // An extra value of "ABCD" starts the screen in level mode. Null or any other value starts
        // it in trace-type mode.
        type = getIntent().getStringExtra("type");
        initMenu("客户分布","");
        CommonUtils.getBaiduPersimmions(LocationActivity.this);


        // The label names the mode the button switches to, so level mode ("ABCD") offers "客户类型"
        // and the other mode offers "客户等级".
        aq.id(R.id.button1).text(type!=null&&type.equals("ABCD")?"客户类型":"客户等级").visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips between the two modes and updates the label to match.
                if(type!=null&&type.equals("ABCD")){
                    type  = "";
                    aq.id(R.id.button1).text("客户等级");
                }else{
                    type  = "ABCD";
                    aq.id(R.id.button1).text("客户类型");
                }
                // initdata runs first so Customtype fits the new mode before getData sends it.
                // Clearing the map and the list removes old markers even if getData returns early
                // because no area is set. initCheckbox then resets the filter row to "全部".
                initdata();
                mBaiduMap.clear();
                data.clear();
                getData();
                initCheckbox();
            }
        });
        // Users with this role cannot switch modes, so they stay in whichever mode the intent
        // chose.
        if(!TextUtils.isEmpty(user.getRole())&&user.getRole().
                equals("INTENT_LEIMU_SALESMAN")){
            aq.id(R.id.button1).gone();
        }
        // Order matters: initMap needs mapLayout from initdata, and setListener needs mBaiduMap
        // from initMap.
        initdata();
        initMap();
        setListener();
        initCheckbox();
    }

    private void initdata() {
        mapLayout = findViewById(R.id.map);
        // Chooses the starting filter code. For example, in "ABCD" mode a manager whose id equals
        // the old id gets "5", and every other user gets "9". Trace-type mode always starts at
        // "1", which matches the "全部" button.
        if(type!=null&&type.equals("ABCD")){
            aq.id(R.id.typebar).gone();
            if(user.getIs_manager().equals("1")&&user.getId().equals(user.getOldid())){
                Customtype = "5";
            }else{
                Customtype = "9";
            }
        }else{
            aq.id(R.id.typebar).visible();
            Customtype = "1";
        }
        // Any earlier search object is destroyed before a new one is made. nearbyPoiSearch
        // registers its listener on each call, so the new instance gets one on first use.
        if(poiSearch!=null)poiSearch.destroy();
        poiSearch = PoiSearch.newInstance();
    }

    //=====获取客户数据======
    @Override
    public void GetAllSaleTraceMap(List<SaleTraceData> data) {
        // Builds the map if it does not exist yet, so the clear and the drawing below have a map
        // to work on.
        if(mBaiduMap==null)initMap();
        mBaiduMap.clear();
        this.data.clear();
        // clear() empties the previous list object, and the field then points at the presenter's
        // list.
        this.data = data;
        if(type!=null&&type.equals("ABCD")){
            setStoreMap3(this.data);
        }else{
            setStoreMap(this.data);
        }
    }

    /**-------------------城市筛选-------------------**/
    //----城市数据读取
    public void WheelShow(View v){
        // The dialog is built once. Later calls only show it again, keeping its selection,
        // listeners and handler.
        if (dialog != null) {
            dialog.show();
            return;
        }
        dialog = new BottomDialog(this);
        handler = dialog.getHandler();
        //联动选择
        dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(WheelCode province, WheelCode region, WheelCode city, WheelCode Town) {

                // A level that comes back null becomes "", so the fields never stay null after a
                // selection. An empty city_name makes getData read the cache that is saved just
                // below.
                province_code = province == null ? "" : province.getCode();
                province_name = province == null ? "" : province.getName();
                region_code = region == null ? "" : region.getCode();
                region_name = region == null ? "" : region.getName();
                city_code = city == null ? "" : city.getCode();
                city_name = city == null ? "" : city.getName();
                Town_code = Town == null ? "" : Town.getCode();
                Town_name = Town == null ? "" : Town.getName();

                //区域缓存
                WheelData wheelData = new WheelData();
                wheelData.setProvienceCode(province_code);
                wheelData.setProvienceName(province_name);
                wheelData.setRegionCode(region_code);
                wheelData.setRegionName(region_name);
                wheelData.setCityLocationCode(city_code);
                wheelData.setCityLocationName(city_name);
                wheelData.setTownLocationCode(Town_code);
                wheelData.setTownLocationName(Town_name);
                // getData reads this cache when city_name is empty, which restores the last area
                // after the activity is recreated.
                MyTool.save(wheelData,getBaseContext(),"WheelData");
                mAllSaleTracelistMapPresenter.mCurrentTownCode =  Town_code;
                // Loads customers for the new area at once, then closes the dialog.
                getData();
                if(dialog!=null)dialog.dismiss();
            }
        });

        //关闭dialog回调
        dialog.setDialogDismisListener(this);
        //配置属性
        dialog.setTextSize(14);
        dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
        dialog.setTextSelectedColor(R.color.ruigutext1);
        dialog.setTextUnSelectedColor(R.color.ruigutext3);
        dialog.setSelectorAreaPositionListener(new AddressSelector.onSelectorAreaPositionListener() {
            @Override
            public void selectorAreaPosition(int provincePosition, int regionPosition, int cityPosition, int Townosition) {
            }
        });

        dialog.show();
    }

    private void initMap() {
        BaiduMapOptions baiduMapOptions =
                new BaiduMapOptions()
                .compassEnabled(true)
                .zoomControlsEnabled(true)
                .scaleControlEnabled(true);
        // The map is built in code with compass, zoom buttons and scale bar, and added to the
        // layout container that initdata found.
        mMapView = new MapView(this, baiduMapOptions);
        mapLayout.addView(mMapView);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        mMapView.removeViewAt(1);

        // A fixed starting centre at zoom level 15, shown until the first location fix moves the
        // camera to the user.
        LatLng cenpt = new LatLng(31.296014,121.525867);
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(cenpt, 15);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setAddrType("all");//返回的定位结果包含地址信息
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        option.setIsNeedAddress(true);
        option.setLocationNotify(true);//设置是否当GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        // Asks for a fix every 1000 ms. Only the first fix moves the camera and loads data; later
        // ones just update the dot.
        option.setScanSpan(1000);

        option.disableCache(true);//禁止启用缓存定位

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)// 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData); // 设置定位数据
            // Everything in this block runs once per activity instance, gated by isFirstLoc.
            if (isFirstLoc) {
                isFirstLoc = false; // 只定一次位置

                userlocation = new LatLng(
                        location.getLatitude(),
                        location.getLongitude()
                );

                BDlocation = location;
                // Posting to locationhandler runs getData on the looper the handler was created
                // with, which is the activity's looper, since the handler is made in a field
                // initialiser.
                locationhandler.sendEmptyMessage(LOCATION_OK);//定位完成

                //定位完成后才可获取客户数据
                //地图缩放至显示我的位置

                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(userlocation, 15);
                // Zooms to the user at the same level (15) used for the starting centre.
                if (msu != null) {
                    mBaiduMap.animateMapStatus(msu);
                }

            }
        }
    }

    // These two what codes tell the two jobs of locationhandler apart; their values only need to
    // differ.
    private static final int LOCATION_OK = 0x110004;
    private static final int LOCATION_NEARBY = 0x148;
    private Handler locationhandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what){
                case LOCATION_OK:
                    getData();
                    break;
                case LOCATION_NEARBY:
                    nearbyPoiSearch();
                    break;
            }
        }
    };

    // Draws one marker per record. The icon comes from the string MyTool.CheckTraceType returns:
    // for example "队友" gets teammateIcon, and any string not matched, including "潜在", gets
    // prospectIcon. Each marker carries its record in a Bundle under "StoreLocation" for the click
    // handler.
    private void setStoreMap(List<SaleTraceData> datas) {
        BitmapDescriptor taggedIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka3);//打标
        BitmapDescriptor followUpIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka1);//跟进
        BitmapDescriptor dealIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka2);//成交
        BitmapDescriptor blacklistIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka4);//拉黑
        BitmapDescriptor teammateIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka5);//队友
        BitmapDescriptor publicPoolIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka6);//公海

        BitmapDescriptor prospectIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka7);//潜在

        for (SaleTraceData record : datas) {


            MarkerOptions markerOptions=null;
            Bundle bundle = new Bundle();
            bundle.putSerializable("StoreLocation", record);

            // Blank coordinates are written back to the record as "0", so the same objects in data
            // also change. Such customers are drawn at 0,0. Any non-blank text that is not a
            // number makes parseDouble throw NumberFormatException.
            if(TextUtils.isEmpty(record.getLat())||TextUtils.isEmpty(record.getLng())){
                record.setLat("0");
                record.setLng("0");
            }

            LatLng rightlatLng = new LatLng(Double.parseDouble(record.getLat()), Double.parseDouble(record.getLng()));

            String typeresult = MyTool.CheckTraceType(user,record);

            if(typeresult.equals("打标")){
                markerOptions = new MarkerOptions().position(rightlatLng)
                        .icon(taggedIcon).extraInfo(bundle);
            }else if(typeresult.equals("跟进")){
                markerOptions = new MarkerOptions().position(rightlatLng)
                        .icon(followUpIcon).extraInfo(bundle);
            }else if(typeresult.equals("成交")){
                markerOptions = new MarkerOptions().position(rightlatLng)
                        .icon(dealIcon).extraInfo(bundle);
            }else if(typeresult.equals("队友")){
                markerOptions = new MarkerOptions().position(rightlatLng)
                        .icon(teammateIcon).extraInfo(bundle);
            }else if(typeresult.equals("公海")){
                markerOptions = new MarkerOptions().position(rightlatLng)
                        .icon(publicPoolIcon).extraInfo(bundle);
            }else if(typeresult.equals("拉黑")){
                markerOptions = new MarkerOptions().position(rightlatLng)
                        .icon(blacklistIcon).extraInfo(bundle);
            }else{
                markerOptions = new MarkerOptions().position(rightlatLng)
                        .icon(prospectIcon).extraInfo(bundle);
            }
            mBaiduMap.addOverlay(markerOptions);
        }
    }
    // Level-mode drawing. Levels "A", "B" and "C" get their own icons, and any other level, such
    // as "D" or "", gets levelDIcon.
    private void setStoreMap3(List<SaleTraceData> datas) {

        BitmapDescriptor levelAIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka_a);
        BitmapDescriptor levelBIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka_b);
        BitmapDescriptor levelCIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka_c);
        BitmapDescriptor levelDIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka_d);

        for (SaleTraceData record : datas) {

            MarkerOptions markerOptions=null;
            Bundle bundle = new Bundle();
            bundle.putSerializable("StoreLocation", record);
            // Empty coordinates are replaced with "0" so parseDouble does not throw. Any other
            // lat and lng text must be numeric.
            if(TextUtils.isEmpty(record.getLat())||TextUtils.isEmpty(record.getLng())){
                record.setLat("0");
                record.setLng("0");
            }
            LatLng rightlatLng = new LatLng(Double.parseDouble(record.getLat()),
                    Double.parseDouble(record.getLng()));

            // The level is compared with equals on the record's value, so records reaching this
            // point need a non-null level.
            if(record.getLevel().equals("A")){
               markerOptions = new MarkerOptions().position(rightlatLng)
                        .icon(levelAIcon).extraInfo(bundle);
            } else  if(record.getLevel().equals("B")){
                markerOptions = new MarkerOptions().position(rightlatLng)
                        .icon(levelBIcon).extraInfo(bundle);
            } else  if(record.getLevel().equals("C")){
                markerOptions = new MarkerOptions().position(rightlatLng)
                        .icon(levelCIcon).extraInfo(bundle);
            }else{
                markerOptions = new MarkerOptions().position(rightlatLng)
                        .icon(levelDIcon).extraInfo(bundle);
            }
            mBaiduMap.addOverlay(markerOptions);
        }
    }
    private void setListener() {
        // Tapping empty map closes any open customer popup. POI taps return false and are left to
        // the map.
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
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(final Marker marker) {

                // Builds a popup for the tapped marker from the record stored under
                // "StoreLocation" by setStoreMap or setStoreMap3.
                View view = LayoutInflater.from(getBaseContext()).inflate(
                        R.layout.location_popwindow, null);
                Bundle bundle = marker.getExtraInfo();
                final SaleTraceData location = (SaleTraceData) bundle
                        .getSerializable("StoreLocation");

                // When MyTool.IsTraceDetailPart returns true, the popup shows only the name and
                // hides the mobile number.
                if(MyTool.IsTraceDetailPart(location,user)){
                    aq.id(view.findViewById(R.id.storename)).text(location.getName()+" ");
                }else{
                    aq.id(view.findViewById(R.id.storename)).text(location.getName()+" "+location.getMobile());
                }

                aq.id(view.findViewById(R.id.storeinfo)).text(location.getAddress());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the detail screen with the record and the current userlocation,
                        // which is still null if no fix has arrived and no area search has run.
                        Intent intent = new Intent(getBaseContext(), TraceDetailActivity.class);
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
                // The -50 y offset lifts the popup above the marker's position.
                InfoWindow mInfoWindow = new InfoWindow(view,
                        marker.getPosition(), -50);
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Returning false lets the map run its own marker-click handling after the popup
                // is shown.
                return false;
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Saves the map centre after each move. The area search button reads it as the new
                // search centre.
                mCenterLatLng = mapStatus.target;
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }
        });
    }


    /** =================区域反选============*/
    @Override
    public void dialogclose() {
        if(dialog!=null)dialog.dismiss();
    }
    @Override
    public void getProvinceList() {
        // Area levels are requested as "1" to "4", each with its parent's code; provinces use the
        // parent "0".
        mGetLocationPresenter.GetLocation(user,"1","0");
    }
    @Override
    public void getRegionList(String id) {
        mGetLocationPresenter.GetLocation(user,"2",id);
    }
    @Override
    public void getCityList(String id) {
        mGetLocationPresenter.GetLocation(user,"3",id);
    }
    @Override
    public void getTownList(String id) {
        mGetLocationPresenter.GetLocation(user,"4",id);
    }

    @Override
    public void GetLocationProvince(List<WheelCode> data) {
        // The what codes 0 to 3 tell the dialog's handler which column the list fills: province,
        // region, city or town. These calls need WheelShow to have run first so handler is set.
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
    public void GetLocationTown(final List<WheelCode> data) {
        // Puts a "全部" entry with code "0" at the top of the town list, so choosing it sets
        // Town_code to "0". The list passed in is changed in place.
        WheelCode wheelCode = new WheelCode();
        wheelCode.setName("全部");
        wheelCode.setCode("0");
        data.add(0,wheelCode);
        handler.sendMessage(Message.obtain(handler, 3, data));
    }



    /**--------------------------------------客户查询------------------------------------*/

    private void getData() {

        // With no city in memory, the cached area is loaded. For example, on a first launch with
        // no cache, the label asks for an area, a toast is shown and no request is sent.
        if(TextUtils.isEmpty(city_name)){
            WheelData wheelData = (WheelData)
                    MyTool.read(getBaseContext(),"WheelData");
            if(wheelData==null){
                aq.id(R.id.search_location).text("请选择可见省市区");
                Toast.makeText(this,"请选择省市区",Toast.LENGTH_LONG).show();
                return;
            }else{
                province_code =wheelData.getProvienceCode();
                province_name = wheelData.getProvienceName();
                region_code = wheelData.getRegionCode();
                region_name = wheelData.getRegionName();
                city_code = wheelData.getCityLocationCode();
                city_name = wheelData.getCityLocationName();
                Town_code = wheelData.getTownLocationCode();
                Town_name = wheelData.getTownLocationName();
            }
        }
        // The label joins the four area names with spaces. A town name that is still null shows as
        // the text "null".
        if(!TextUtils.isEmpty(city_name)){
            aq.id(R.id.search_location).text(
                    province_name+" "
                            +region_name +" "
                            +city_name +" "
                            +Town_name );
        }else{
            aq.id(R.id.search_location).text("请选择可见省市区");
        }

        // The presenter takes the town code through a field rather than a parameter, so it must be
        // set before each request.
        mAllSaleTracelistMapPresenter.mCurrentTownCode = Town_code;

        // Only province, region and city codes are sent with the user and Customtype. The records
        // come back through GetAllSaleTraceMap.
        mAllSaleTracelistMapPresenter.NewAllSaleTracelistMap(
                user,
                Customtype,
                province_code,
                region_code,
                city_code);
    }
    /* =================批量查些===================*/
    private void initCheckbox() {

        // Resets the filter row to "全部" and hides the area search button, which only Btn8 shows.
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
                // Re-centres the nearby search on the last map centre, which also changes the
                // position later passed to the detail screen.
                userlocation = new LatLng(
                        mCenterLatLng.latitude,
                        mCenterLatLng.longitude);
                locationhandler.sendEmptyMessage(LOCATION_NEARBY);

            }
        });
    }

    // 记录移动后地图的中心点坐标
    private LatLng mCenterLatLng;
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
        // Tapping the filter that is already active only refreshes the check marks. For example,
        // with Customtype "3", Btn3 sends no request, while Btn4 sets "4" and reloads.
        if(!Customtype.equals("1")){
            Customtype = "1";
        }else {
            return;
        }
        getData();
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
        // Same pattern as Btn1, for filter code "2".
        if(!Customtype.equals("2")){
            Customtype = "2";
        }else {
            return;
        }
        getData();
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
        // Same pattern, for filter code "3".
        if(!Customtype.equals("3")){
            Customtype = "3";
        }else {
            return;
        }
        getData();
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
        // Same pattern, for filter code "4".
        if(!Customtype.equals("4")){
            Customtype = "4";
        }else {
            return;
        }
        getData();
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
        // Same pattern, for filter code "5".
        if(!Customtype.equals("5")){
            Customtype = "5";
        }else {
            return;
        }
        getData();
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
        // Same pattern, for filter code "6".
        if(!Customtype.equals("6")){
            Customtype = "6";
        }else {
            return;
        }
        getData();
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
        // Same pattern, for filter code "7".
        if(!Customtype.equals("7")){
            Customtype = "7";
        }else {
            return;
        }
        getData();
    }
    public void Btn8(View v){
        aq.id(R.id.btn1).checked(false);
        aq.id(R.id.btn2).checked(false);
        aq.id(R.id.btn3).checked(false);
        aq.id(R.id.btn4).checked(false);
        aq.id(R.id.btn5).checked(false);
        aq.id(R.id.btn6).checked(false);
        aq.id(R.id.btn7).checked(false);
        aq.id(R.id.btn8).checked(true);
        // Btn8 keeps Customtype unchanged. It shows the area search button, removes all customer
        // markers and starts the nearby place search around userlocation.
        aq.id(R.id.area_search).visible();
        mBaiduMap.clear();
        locationhandler.sendEmptyMessage(LOCATION_NEARBY);

    }
    /**--------------附近查询------------------*/
    public boolean nearbyPoiSearch(){
        // On a successful page, saves the total page count and adds that page's places to the map,
        // zooming so they fit. Error results are ignored.
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
            public void onGetPoiResult(PoiResult result) {
                if (result.error == SearchResult.ERRORNO.NO_ERROR){
                    //成功

                    totalpages = result.getTotalPageNum();

                    PoiOverlay poiOverlay = new PoiOverlay(mBaiduMap);
                    poiOverlay.setData(result);//设置POI数据
                    poiOverlay.addToMap();//将所有的overlay添加到地图上
                    poiOverlay.zoomToSpan();//缩放地图，使所有Overlay都在合适的视野内
                }
            }
            public void onGetPoiDetailResult(PoiDetailResult result) {
            }
            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };

        //设置查询结果监听者
        poiSearch.setOnGetPoiSearchResultListener(listener);
        // Without a position the method returns false before any request, though the listener is
        // already registered.
        if(userlocation==null)return false;
        // Searches a 5000 m radius around userlocation with a fixed keyword. currentPage++ sends
        // the current page and then moves the counter on.
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption()
                .keyword("五金")
                .location(userlocation)
                .pageNum(currentPage++)
                .radius(5*1000);//检索半径，单位是米
        poiSearch.searchNearby(nearbySearchOption);
        // Keeps requesting pages by calling itself until the counter reaches totalpages, then
        // resets it and returns true. For example, with totalpages at 30 and currentPage at 0, one
        // call sends pages 0 to 29 and leaves currentPage at 0.
        if(currentPage == totalpages){
            currentPage = 0;

            return true;
        }else{
            return nearbyPoiSearch();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the map and restarts location updates paused in onPause. isFirstLoc stays false,
        // so the restart does not reload customers.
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
        // Releases the map and the current search object, which initdata may have replaced during
        // the activity's life.
        super.onDestroy();
        mMapView.onDestroy();
        poiSearch.destroy();
    }


}
