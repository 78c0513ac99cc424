// Stand-in for the map vendor's map SDK (not served by any registry). The real call sends the user
// to a download of the vendor's map app; no such app exists for this build, so it does nothing.
package com.baidu.mapapi.utils;

import android.content.Context;

public class OpenClientUtil {

    public static void getLatestBaiduMapApp(Context context) {
    }
}
