// Stand-in for the map vendor's map SDK (not served by any registry): keeps the application context
// that the map classes use to load marker images.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return applicationContext;
    }
}
