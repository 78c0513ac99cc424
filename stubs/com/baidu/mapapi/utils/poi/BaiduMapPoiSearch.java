// Stand-in for the map vendor's map SDK (not served by any registry). POI pages of the vendor's map
// app are never opened in this build, so finish has nothing to release.
package com.baidu.mapapi.utils.poi;

import android.content.Context;

public class BaiduMapPoiSearch {

    public static void finish(Context context) {
    }
}
