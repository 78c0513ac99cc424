// Stand-in for the map vendor's location SDK (not served by any registry): one location result as
// LocationClient reports it. Coordinates are those of Android's LocationManager, unconverted.
package com.baidu.location;

public class BDLocation {

    /** A fix from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** No provider had a fix. */
    public static final int TypeCriteriaException = 62;
    /** A fix from a cache; the stand-in reads the providers only and never reports it. */
    public static final int TypeOffLineLocation = 66;
    /** A fix from the network, fused or passive provider. */
    public static final int TypeNetWorkLocation = 161;
    /** The fix was refused (for example, no location permission). */
    public static final int TypeServerError = 167;

    private final int locType;
    private double latitude;
    private double longitude;
    private float radius;
    private String addrStr;

    BDLocation(int locType) {
        this.locType = locType;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** The address of the fix, when the option asked for one and the platform geocoder found it. */
    public String getAddrStr() {
        return addrStr;
    }

    void setPosition(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
