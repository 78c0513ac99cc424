package com.elvatro.saler.loc;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.elvatro.saler.R;
import com.elvatro.saler.model.SaleTraceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the places of a nearby search on the map as "潜在" (potential customer) markers. Each marker
 * carries the place as a SaleTraceData under "StoreLocation", the key the map screens' marker
 * listener reads for its popup (name, phone, address).
 */
public class PoiOverlay {

    private BaiduMap mBaiduMap;
    private List<PoiInfo> pois = new ArrayList<>();

    public PoiOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    /**
     * Keeps the places of the result that have a position.
     */
    public void setData(PoiResult result) {
        pois = new ArrayList<>();
        if (result.getAllPoi() == null) {
            return;
        }
        for (PoiInfo poi : result.getAllPoi()) {
            if (poi.getLocation() != null) {
                pois.add(poi);
            }
        }
    }

    public void addToMap() {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka7);//潜在
        for (PoiInfo poi : pois) {
            SaleTraceData place = new SaleTraceData();
            place.setName(poi.getName());
            place.setAddress(poi.getAddress());
            place.setMobile(poi.getPhoneNum());
            place.setLat(String.valueOf(poi.getLocation().latitude));
            place.setLng(String.valueOf(poi.getLocation().longitude));
            Bundle bundle = new Bundle();
            bundle.putSerializable("StoreLocation", place);
            mBaiduMap.addOverlay(new MarkerOptions().position(poi.getLocation()).icon(bitmap).extraInfo(bundle));
        }
    }

    /**
     * Centres the map on the places and zooms so that all of them fit: a span of d degrees needs
     * about 1440 / d to fit the screen, and the zoom level is log2 of that, kept within 3 to 19. A
     * single place is shown at street level (18).
     */
    public void zoomToSpan() {
        if (pois.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (PoiInfo poi : pois) {
            LatLng p = poi.getLocation();
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        LatLng center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        float zoom = 18;
        if (span > 0) {
            zoom = (float) Math.floor(Math.log(1440 / span) / Math.log(2));
            zoom = Math.max(3, Math.min(19, zoom));
        }
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, zoom));
    }
}
