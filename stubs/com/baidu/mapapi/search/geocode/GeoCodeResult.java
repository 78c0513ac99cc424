// Stand-in for the map vendor's search SDK (not served by any registry): the answer to a geocode,
// the address asked for and, when found, its point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    private final String address;
    private final LatLng location;

    GeoCodeResult(ERRORNO error, String address, LatLng location) {
        super(error);
        this.address = address;
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
