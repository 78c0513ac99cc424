// Stand-in for the map vendor's map SDK (not served by any registry): a view shown on the map above
// a point (yOffset pixels, negative is up). BaiduMap.showInfoWindow adds the view to the MapView,
// so its own click listeners work.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    public View getView() {
        return view;
    }
}
