// Stand-in for the map vendor's map SDK (not served by any registry): start and end of a route to
// hand to the vendor's map app.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {

    LatLng startPoint;
    LatLng endPoint;

    public RouteParaOption startPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public RouteParaOption endPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }
}
