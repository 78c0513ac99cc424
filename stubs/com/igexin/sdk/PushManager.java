// Stand-in for the push SDK's PushManager (not served by any registry). There is no push server
// behind this build: initialize gives this install a client id of its own (random, kept in the
// app's SharedPreferences across runs) and starts the app's PushService; registerPushIntentService
// names the app's GTIntentService, which is then told its pid, the client id and that it is
// online. deliverTransmitMessage is how a test or host hands a pass-through payload to that
// service, as the push server would.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "igexin_push";
    private static final String KEY_CLIENT_ID = "clientId";
    private static final String APP_ID = "local";
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends PushService> pushService) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_CLIENT_ID, null) == null) {
            prefs.edit().putString(KEY_CLIENT_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        context.startService(new Intent(context, pushService));
        announce(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        announce(context);
    }

    /** The client id initialize gave this install, or null before it. */
    public String getClientid(Context context) {
        return prefs(context).getString(KEY_CLIENT_ID, null);
    }

    /** Accepted once the install has a client id and the ids name a message. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return getClientid(context) != null && taskid != null && messageid != null;
    }

    /**
     * Hands a pass-through message to the registered GTIntentService (its onReceiveMessageData).
     * False when initialize or registerPushIntentService has not run.
     */
    public boolean deliverTransmitMessage(Context context, String taskId, String messageId, byte[] payload) {
        String clientId = getClientid(context);
        if (intentService == null || clientId == null) {
            return false;
        }
        Intent intent = event(context, GTIntentService.EVENT_MESSAGE_DATA)
                .putExtra(GTIntentService.EXTRA_APP_ID, APP_ID)
                .putExtra(GTIntentService.EXTRA_TASK_ID, taskId)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, messageId)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        context.startService(intent);
        return true;
    }

    private void announce(Context context) {
        String clientId = getClientid(context);
        if (intentService == null || clientId == null) {
            return;
        }
        context.startService(event(context, GTIntentService.EVENT_SERVICE_PID)
                .putExtra(GTIntentService.EXTRA_PID, Process.myPid()));
        context.startService(event(context, GTIntentService.EVENT_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        context.startService(event(context, GTIntentService.EVENT_ONLINE_STATE)
                .putExtra(GTIntentService.EXTRA_ONLINE, true));
    }

    private Intent event(Context context, int event) {
        return new Intent(context, intentService).putExtra(GTIntentService.EXTRA_EVENT, event);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
