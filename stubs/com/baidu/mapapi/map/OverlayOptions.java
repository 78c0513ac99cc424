// Stand-in for the map vendor's map SDK (not served by any registry): what BaiduMap.addOverlay
// turns into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
