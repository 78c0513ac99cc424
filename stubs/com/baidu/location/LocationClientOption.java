// Stand-in for the map vendor's location SDK (not served by any registry): the request options of
// LocationClient. The scan span decides whether a started client reports once or repeatedly; the
// address flag makes it look up the fix's address with the platform geocoder.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private boolean openGps;
    private String addrType;
    private String coorType;
    private boolean isNeedAddress;
    private boolean locationNotify;
    private boolean isNeedLocationDescribe;
    private int scanSpan;
    private boolean disableCache;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
        // "all" asks for the address, as setIsNeedAddress(true) does.
        if ("all".equals(addrType)) {
            isNeedAddress = true;
        }
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    /** Milliseconds between reports while the client runs; 0 or less reports once per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void disableCache(boolean disableCache) {
        this.disableCache = disableCache;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }
}
