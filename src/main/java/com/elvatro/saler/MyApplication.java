package com.elvatro.saler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.SDKInitializer;
import com.elvatro.saler.base.App;
import com.elvatro.saler.getuipush.DemoIntentService;
import com.elvatro.saler.getuipush.DemoPushService;
import com.elvatro.saler.loc.LocationService;
import com.elvatro.saler.utils.PushUtil;
import com.igexin.sdk.PushManager;

/**
 * The manifest's application: App's set-up, the shared location service, the map SDK and the push
 * SDK, whose payloads come back through sendMessage.
 */
public class MyApplication extends App {
    public LocationService locationService;
    private static Context context;

    // Push payloads (what 0) are handed on to PushUtil, which posts the notification.
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && context != null) {
                PushUtil.openPush(context, (String) msg.obj);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        locationService = new LocationService(context);
        SDKInitializer.initialize(this);
        PushManager.getInstance().initialize(this, DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
    }

    public static void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }
}
