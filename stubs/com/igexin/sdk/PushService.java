// Stand-in for the push SDK's PushService (not served by any registry): the push channel service
// that PushManager.initialize starts (the app's subclass, e.g. getuipush.DemoPushService). There is
// no push server behind this build, so the service only keeps running; messages reach the app
// through PushManager.deliverTransmitMessage.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
