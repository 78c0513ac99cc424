// Stand-in for the map vendor's map SDK (not served by any registry): builds MapStatusUpdates.
// newLatLngZoom with no point gives no update (null), which the callers check for.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        if (latLng == null) {
            return null;
        }
        return new MapStatusUpdate(latLng, zoom);
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status.target, status.zoom);
    }
}
