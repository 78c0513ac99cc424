// Stand-in for the map vendor's location SDK (not served by any registry): the listener base that
// LocationClient reports each fix to, on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }
}
