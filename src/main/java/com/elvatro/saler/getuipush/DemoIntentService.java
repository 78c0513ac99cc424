/*
 * Receives Getui push SDK callbacks in a GTIntentService subclass. Pass-through messages are
 * acknowledged back to the SDK, logged, and when they carry a payload wrapped in a Message whose
 * obj is the payload string and handed to MyApplication.sendMessage. Clicking a notification opens
 * DuangMessageListActivity with type "1". The remaining callbacks only log, or read tag and alias
 * command results without using them.
 */
package com.elvatro.saler.getuipush;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.elvatro.saler.MyApplication;
import com.elvatro.saler.manager.duang.DuangMessageListActivity;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class DemoIntentService extends GTIntentService {

    private static final String TAG = "GetuiSdkDemo";
    private static int cnt;

    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // Reports receipt of this task and message to the SDK with action code 90001; the result
        // is only logged.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        Log.d(TAG, "taskid = " + taskid);
        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);

        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // Bytes are decoded with the platform default charset.
            String data = new String(payload);
            Message message = new Message();
            // what 0 marks a pass-through payload for whatever handles MyApplication.sendMessage.
            message.what = 0;
            message.obj = data;
            MyApplication.sendMessage(message);
            Log.d(TAG, "receiver payload = " + data);
        }
        Log.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    /**
     * The client id is logged only, not stored.
     */
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // 10009: 设置标签回执, 10010: 绑定别名回执
        if (action == 10009) {
            // The cast relies on the action code identifying the message subtype; other action
            // codes are ignored.
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10010)) {
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        }
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());

        Intent intent = new Intent(context, DuangMessageListActivity.class);
        // Required because the context is a service, not an activity, so the new activity must
        // start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tells the list screen which type of messages to show.
        intent.putExtra("type", "1");
        context.startActivity(intent);
    }

    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        setTagCmdMsg.getSn();
        setTagCmdMsg.getCode();
    }

    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        bindAliasCmdMessage.getSn();
        bindAliasCmdMessage.getCode();
    }
}
