// Stand-in for the map vendor's map SDK (not served by any registry). Navigation in the vendor's map
// app is never opened in this build, so finish has nothing to release.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

    public static void finish(Context context) {
    }
}
