// Stand-in for the push SDK's GTIntentService (not served by any registry): the service that
// receives push events. PushManager starts the registered subclass with an Intent naming the event;
// onStartCommand turns it into the matching callback, on the main thread.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Each start Intent becomes one callback chosen by its event extra, after which the service stops
 * for that start id; a missing or unknown event calls nothing. Unlike the push SDK, which calls
 * onReceiveCommandResult and both notification callbacks, this stub never calls them.
 */
public abstract class GTIntentService extends Service {

    static final String EXTRA_EVENT = "igexin.event";
    static final String EXTRA_PID = "igexin.pid";
    static final String EXTRA_CLIENT_ID = "igexin.clientId";
    static final String EXTRA_ONLINE = "igexin.online";
    static final String EXTRA_APP_ID = "igexin.appId";
    static final String EXTRA_TASK_ID = "igexin.taskId";
    static final String EXTRA_MESSAGE_ID = "igexin.messageId";
    static final String EXTRA_PAYLOAD = "igexin.payload";

    static final int EVENT_SERVICE_PID = 1;
    static final int EVENT_CLIENT_ID = 2;
    static final int EVENT_ONLINE_STATE = 3;
    static final int EVENT_MESSAGE_DATA = 4;

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            switch (intent.getIntExtra(EXTRA_EVENT, 0)) {
                case EVENT_SERVICE_PID:
                    onReceiveServicePid(this, intent.getIntExtra(EXTRA_PID, 0));
                    break;
                case EVENT_CLIENT_ID:
                    onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
                    break;
                case EVENT_ONLINE_STATE:
                    onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
                    break;
                case EVENT_MESSAGE_DATA:
                    onReceiveMessageData(this, new GTTransmitMessage(
                            intent.getStringExtra(EXTRA_APP_ID),
                            intent.getStringExtra(EXTRA_TASK_ID),
                            intent.getStringExtra(EXTRA_MESSAGE_ID),
                            getPackageName(),
                            intent.getStringExtra(EXTRA_CLIENT_ID),
                            intent.getByteArrayExtra(EXTRA_PAYLOAD)));
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
