// Stand-in for the map vendor's map SDK (not served by any registry): thrown when the vendor's map
// app, needed for routes and navigation, is missing.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
