// Stand-in for the map vendor's map SDK (not served by any registry): the controls a new MapView
// shows. Zoom controls are two buttons; the scale control is a scale bar drawn on the map.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    boolean compassEnabled = true;
    boolean zoomControlsEnabled = true;
    boolean scaleControlEnabled = true;

    public BaiduMapOptions compassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        this.scaleControlEnabled = enabled;
        return this;
    }
}
