// Stand-in for the map vendor's map SDK (not served by any registry). Route planning opens the
// vendor's map app, which this build has not got: openBaiduMapDrivingRoute always throws
// BaiduMapAppNotSupportNaviException, the case the callers answer with their install dialog.
package com.baidu.mapapi.utils.route;

import android.content.Context;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;

public class BaiduMapRoutePlan {

    public static void openBaiduMapDrivingRoute(RouteParaOption para, Context context)
            throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("no map app for route planning");
    }

    /** Nothing was opened, so there is nothing to release. */
    public static void finish(Context context) {
    }
}
