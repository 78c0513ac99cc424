// Stand-in for the map vendor's map SDK (not served by any registry): converts between points and
// pixels of the MapView for the map's current status, with a spherical Mercator projection (a world
// 256 * 2^zoom pixels wide).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private static final double MAX_LATITUDE = 85.05112878;

    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize(status.zoom);
        double dx = worldX(latLng.longitude, size) - worldX(status.target.longitude, size);
        double dy = worldY(latLng.latitude, size) - worldY(status.target.latitude, size);
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    LatLng fromScreenLocation(float x, float y) {
        double size = worldSize(status.zoom);
        double wx = worldX(status.target.longitude, size) + (x - width / 2.0);
        double wy = worldY(status.target.latitude, size) + (y - height / 2.0);
        double longitude = wx / size * 360.0 - 180.0;
        double n = Math.PI * (1 - 2 * wy / size);
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)), longitude);
    }

    /** Metres that one pixel spans at the map's centre. */
    double metersPerPixel() {
        return Math.cos(Math.toRadians(status.target.latitude)) * 2 * Math.PI * 6378137.0 / worldSize(status.zoom);
    }

    private static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    private static double worldX(double longitude, double size) {
        return (longitude + 180.0) / 360.0 * size;
    }

    private static double worldY(double latitude, double size) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * size;
    }
}
