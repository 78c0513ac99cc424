/*
 * Shows a Baidu map with the device's live location and, when the start button is pressed, a
 * castle marker for each group in the presenter's game list that has a store position. Tapping any
 * marker launches a rocket image that turns toward the marker and slides there from the fixed
 * lat/lng start point, along screen points projected from those coordinates. init depends on
 * order: the map container is looked up, the map and location client are created, map listeners
 * are attached, then the presenter is asked for the area ranking. The location client reports once
 * a second to MyLocationListener, whose first fix moves the camera. A Handler takes trace data,
 * error text and clear requests by message code.
 */
package com.elvatro.saler.loc;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.GameData;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.presenter.GamePresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = GamePresenter.class)
public class GameLocationActivity extends BaseMvpActivity {

    MapView mMapView = null;
    /**
     * init and getGameDataSuccess call this directly, so it must be non-null by the time init
     * runs.
     */
    @PresenterVariable
    private GamePresenter mGamePresenter;
    private LinearLayout mapLayout;
    private String type;
    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    BaiduMap mBaiduMap;
    /**
     * Cleared by the first location fix so the camera is moved to userlocation once; later fixes
     * just update the location layer.
     */
    public boolean isFirstLoc = true;
    private BDLocation BDlocation;
    private LatLng userlocation;
    //记录路线
    List<SaleTraceData> data = new ArrayList<>();
    /**
     * Fixed start point: the rocket in DrawDynaPath departs from here, and while lat is non-zero
     * the first location fix centres the map here instead of on the device.
     */
    private double lat = 31.335283;
    private double lng = 121.515204;

    @Override
    protected int getContentView() {
        // The Baidu map SDK has to be initialised before initMap constructs the MapView, so it
        // runs while the content layout is being chosen.
        SDKInitializer.initialize(this.getApplication());
        return R.layout.check_location;
    }

    @Override
    public void init() {
        type = getIntent().getStringExtra("type");
        initMenu("攻城战", "");
        aq.id(R.id.back).image(R.mipmap.back1).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        aq.id(R.id.button1).text("start").visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGameDataSuccess();
            }
        });
        // Order matters: initMap adds the MapView to the mapLayout found by initdata, and
        // setListener needs the mBaiduMap that initMap assigns.
        initdata();
        initMap();
        setListener();
        mGamePresenter.areaRanking(user);
    }

    public void getGameDataSuccess() {
        // Draws whatever list the presenter currently holds; setStoreMap3 removes no overlays
        // itself, so pressing start again stacks new markers on the old ones.
        List<GameData> list = mGamePresenter.getGamelist();
        setStoreMap3(list);
    }

    private void initdata() {
        mapLayout = findViewById(R.id.map);

    }

    private void initMap() {

        //定义地图状态
        BaiduMapOptions bmapStatus = new BaiduMapOptions();
        bmapStatus.compassEnabled(true);
        bmapStatus.zoomControlsEnabled(false);
        bmapStatus.scaleControlEnabled(true);
        mMapView = new MapView(this, bmapStatus);
        mapLayout.addView(mMapView);
        mBaiduMap = mMapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.removeViewAt(1);
        //初始地图中心点
        LatLng point = new LatLng(31.296014, 121.525867);
        // Starting view at zoom 8, kept until the first location fix animates the camera to
        // userlocation.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 8));
        // 定位初始化
        mLocationClient = new LocationClient(this.getApplicationContext());
        //通过LocationClientOption设置LocationClient相关参数
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setOpenGps(true); // 打开gps
        option.setAddrType("all");                        //返回的定位结果包含地址信息
        // bd09ll is the map's own coordinate system, so fixes can be plotted without conversion.
        option.setCoorType("bd09ll");                     //设置坐标类型
        option.setIsNeedAddress(true);                //返回的定位结果包含地址信息
        option.setLocationNotify(true);               //设置是否在GPS有效时按固定频率输出定位结果
        option.setIsNeedLocationDescribe(true);           //返回的定位结果包含位置描述
        // With a scan span of 1000 ms, a fix reaches MyLocationListener about once a second while
        // the client runs.
        option.setScanSpan(1000);                        //设置发起定位请求的间隔时间为1000ms
        option.disableCache(true);                       //禁止启用缓存定位
        mLocationClient.setLocOption(option);
        mLocationClient.start(); // 开启定位
    }

    /**
     * 设置相关监听
     */
    private void setListener() {
        //地图点击事件处理
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {
                mBaiduMap.hideInfoWindow();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param poi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // Any marker tap, including the castle markers from setStoreMap3, sends a rocket
                // from the fixed lat/lng to the tapped marker's position.
                DrawDynaPath(marker.getPosition().latitude, marker.getPosition().longitude);
                return false;
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });
    }

    /**
     * Centres and zooms the map on the two points that lie farthest apart. For fewer than two
     * points, getZoomnum leaves center at 0,0.
     */
    public void MoveToPoint(List<LatLng> points) {
        double[] center = new double[2];
        // getZoomnum writes the midpoint into center in place, so the two-element array must exist
        // before the call and is read only after it.
        int zoomnum = getZoomnum(center, points);
        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(center[0], center[1]))
                .zoom(zoomnum)
                .build());
        mBaiduMap.setMapStatus(mapstatus);
    }

    /**
     * Fills center with the midpoint of the farthest pair of points and returns a zoom level for that
     * distance. An empty or one-point list gives distance 0 and zoom 21.
     */
    public int getZoomnum(double[] center, List<LatLng> latLngs) {
        // Band edges are the scale values times runtimes, giving 60, 120, 240 up to 240000 metres.
        int runtimes = 12;
        int[] distances = new int[]
                {
                        5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000
                };
        double maxDistane = 0;
        // Compares each unordered pair once, O(n²) in the list size, keeping the midpoint of the
        // farthest pair; because the test is strict, a tie keeps the pair found first.
        for (int j = 0; j < latLngs.size(); j++) {
            for (int k = j + 1; k < latLngs.size(); k++) {
                LatLng p1 = latLngs.get(j);
                LatLng p2 = latLngs.get(k);
                double distane = DistanceUtil.getDistance(p1, p2);
                if (distane > maxDistane) {
                    center[0] = (p1.latitude + p2.latitude) / 2;
                    center[1] = (p1.longitude + p2.longitude) / 2;
                    maxDistane = distane;
                }
            }
        }
        // Example: a farthest distance of 3000 m lies between 2400 (i = 5) and 6000 (i = 6), so i
        // = 5 returns zoom 15; closer points give larger zooms, up to 20 for 60 to 120 m.
        for (int i = 0; i < 11; i++) {
            if (maxDistane > distances[i] * runtimes && maxDistane < distances[i+1] * runtimes) {
                //取距离最大值 找到最近的zoom值
                int zoom = 20 - i;
                return zoom;
            }
        }

        // Below 60 m the view zooms in fully; a distance equal to a band edge, or of 240000 m or
        // more, matches no band and falls through to 10.
        if (maxDistane < distances[0] * runtimes) {
            return 21;
        }
        return 10;
    }

    /**
     * 获取角度--三个点、以第二个点为顶点
     */
    public float getangle(Point pStart, Point pCenter, Point pEnd) {

        // Uses the vector from start to vertex and from vertex to end, so the result is how far
        // the heading turns at the vertex, not the interior angle.
        double dx1 = pCenter.x - pStart.x;
        double dy1 = pCenter.y - pStart.y;
        double dx2 = pEnd.x - pCenter.x;
        double dy2 = pEnd.y - pCenter.y;
        double d1 = Math.sqrt(dx1 * dx1 + dy1 * dy1);
        double d2 = Math.sqrt(dx2 * dx2 + dy2 * dy2);
        // The cross product's sign gives the turn direction; in screen coordinates with y growing
        // downward, a positive value is a clockwise turn, the same sense as View rotation.
        double cross = dx1 * dy2 - dx2 * dy1;
        double dotmul = dx1 * dx2 + dy1 * dy2;
        double mm;
        float ret = 0;
        // If either segment has zero length the product is 0, acos is skipped and the angle stays
        // 0 instead of dividing by zero. Example: start (0,0), vertex (1,0), end (1,1) gives dot
        // 0, product 1, acos(0) = π/2 and cross 1, so 90 degrees.
        if ((mm = d1 * d2) != 0) {
            ret = (float) Math.acos(dotmul / mm);
        }
        if (cross < 0) {

            ret = -ret;
        }

        return ret * 180 / (float) Math.PI;
    }


    /**
     * 匀速从初始位置移动到终点, 为移动中的点设置匀速旋转
     *
     * @param view
     * @param points
     */
    public void rotateyAnimRun(final View view, final List<Point> points) {
        //旋转动画开始时检查下一个点是否在屏幕宽度内，结果暂未使用
        class newAnListener implements Animator.AnimatorListener {
            private int center;

            public newAnListener(int center) {
                this.center = center;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                int width = windowManager.getDefaultDisplay().getWidth();
                windowManager.getDefaultDisplay().getHeight();
                if (points.get(center + 1).x >= 0 && points.get(center + 1).y >= 0
                        && points.get(center + 1).x <= width) {
                    int y = points.get(center + 1).y;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }
        List<Animator> animators = new ArrayList<Animator>();
        Animator rotateAnimator = null;
        ObjectAnimator goAnimator = null;
        float angle = 0;
        AnimatorSet animatorSet = new AnimatorSet();
        for (int i = 0, len = points.size(); i < len - 1; i++) {
            //跳过同一个坐标相邻的点
            int count = i;
            // Advances count past consecutive duplicate points so the segment built below actually
            // moves the view.
            for (; count < len - 1; count++) {
                if (points.get(count).x != points.get(count + 1).x || points.get(count).y != points.get(count + 1).y) {
                    break;
                }
            }
            // Only duplicates remain after i, so there are no more segments to animate.
            if (count == len - 1) {
                break;
            }
            // Translations are offsets from the first point because the view is laid out at
            // points[0]; for example a segment from (100,50) to (180,50) with points[0] at
            // (100,50) runs translationX from 0 to 80.
            PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat("translationX", points.get(count).x - points.get(0).x, points.get(count + 1).x - points.get(0).x);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", points.get(count).y - points.get(0).y, points.get(count + 1).y - points.get(0).y);

            //第一个点以水平方向为参照计算角度
            if (i == 0) {
                // A reference point one pixel to the left makes the first turn relative to a
                // rightward heading, so rotation 0 means the image faces right.
                Point p1 = new Point(points.get(count).x - 1, points.get(count).y);
                angle += getangle(p1, points.get(count), points.get(count + 1));
                // angle accumulates across segments because the rotation property is absolute:
                // each turn is added to the heading reached so far.
                rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("rotation", angle)).setDuration(500);
                ((ObjectAnimator) rotateAnimator).addListener(new newAnListener(count));

            } else {
                angle += getangle(points.get(i - 1), points.get(count), points.get(count + 1));
                rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("rotation", angle)).setDuration(500);
                ((ObjectAnimator) rotateAnimator).addListener(new newAnListener(count));
            }
            //设置位移方向
            goAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvh, pvhY).setDuration(1000);
            animators.add(rotateAnimator);
            animators.add(goAnimator);
            // Setting i to count lets the loop's increment begin the next search at this segment's
            // end point.
            i = count;
        }
        animatorSet.playSequentially(animators);
        //添加动画监听，动画期间隐藏缩放控件，结束后移除图标并恢复缩放控件
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mMapView.showZoomControls(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mMapView.removeViewInLayout(view);
                mMapView.showZoomControls(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        //动画开始
        animatorSet.start();
    }

    /**
     * 从当前位置到目标点绘制移动动画
     *
     * @param lat
     * @param lng
     */
    public void DrawDynaPath(double lat, double lng) {
        List<LatLng> points = new ArrayList<LatLng>();
        // The start is the fixed lat/lng fields, not the device's current fix.
        points.add(new LatLng(this.lat, this.lng));
        points.add(new LatLng(lat, lng));
        //火箭图片
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.rocket2);

        ImageView button = new ImageView(this);
        button.setImageBitmap(bitmap);
        //绘图时需要使用
        Projection projection = mBaiduMap.getProjection();
        List<Point> pointArray = new ArrayList<Point>();
        for (LatLng latLng : points) {
            //经纬度转换成坐标
            Point screenPoint = projection.toScreenLocation(latLng);
            pointArray.add(screenPoint);
        }
        mMapView.removeViewInLayout(button);
        LatLng position = points.get(0);

        // mapMode places the view at the start coordinate, which is pointArray's first point on
        // screen, so the translation offsets computed from pointArray line up with it.
        MapViewLayoutParams mp = new MapViewLayoutParams.Builder()
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .position(position)//图标当前位置
                .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        // The animator set's end listener removes this view again, so the rocket added by each tap
        // is taken off the map when its flight ends.
        rotateyAnimRun(button, pointArray);
        mMapView.addView(button, mp);
        mMapView.refreshDrawableState();
    }

    //添加地图覆盖物
    private void setStoreMap3(List<GameData> storlist) {
        BitmapDescriptor bitmap0 = BitmapDescriptorFactory.fromResource(R.mipmap.castle);
        LatLng storePoint;
        for (GameData stor : storlist) {
            // A group whose store position has not come, or that has no store, has no place yet.
            if (TextUtils.isEmpty(stor.getLat())) continue;
            // Each group gets its own inflated flag view rendered to a bitmap, so its marker shows
            // that group's name.
            View inflate = LayoutInflater.from(getBaseContext()).inflate(R.layout.flag_game, null);
            TextView tvnum = inflate.findViewById(R.id.flagnum2);
            Bundle extraInfo = new Bundle();

            tvnum.setText(stor.getGroup_name());

            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                    .fromView(inflate);
            //固定经纬度
            storePoint = new LatLng(Double.parseDouble(stor.getLat()), Double
                    .parseDouble(stor.getLng()));

            OverlayOptions marker = new MarkerOptions().position(storePoint).icon(
                    bitmapDescriptor).extraInfo(extraInfo);
            mBaiduMap.addOverlay(marker);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
        // Restarts the location client on return to the foreground; onPause stops it so no fixes
        // arrive while the activity is paused.
        mLocationClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
        mLocationClient.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
    }

    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    if (mBaiduMap == null) {
                        initMap();
                    }
                    // Removes all overlays, castle markers included, before the new trace list is
                    // taken.
                    mBaiduMap.clear();
                    // clear empties the previous list object itself before the field is pointed at
                    // msg.obj, so any other holder of that old list sees it emptied.
                    data.clear();
                    // msg.obj must be a List; its element type is not checked by this cast.
                    data = (List<SaleTraceData>) msg.obj;
                    data.size();
                    break;
                case -1:
                    // msg.obj must be non-null here, since its text is shown.
                    Toast.makeText(GameLocationActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    ClearAllInfo();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            //设置定位数据
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                // While lat is non-zero the camera goes to the fixed lat/lng rather than the
                // device fix; with lat at 0 the device position is used.
                if (lat != 0) {
                    userlocation = new LatLng(lat, lng);
                } else {
                    userlocation = new LatLng(location.getLatitude(), location.getLongitude());
                }
                // Keeps the first fix; later fixes do not update BDlocation.
                BDlocation = location;
                //中心点移动
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(userlocation, 8);
                if (u != null) {
                    mBaiduMap.animateMapStatus(u);

                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

}
