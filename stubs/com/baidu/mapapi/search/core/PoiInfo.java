// Stand-in for the map vendor's search SDK (not served by any registry): one place of a POI search
// answer.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    private final String name;
    private final String address;
    private final String phoneNum;
    private final LatLng location;

    public PoiInfo(String name, String address, String phoneNum, LatLng location) {
        this.name = name;
        this.address = address;
        this.phoneNum = phoneNum;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public LatLng getLocation() {
        return location;
    }
}
