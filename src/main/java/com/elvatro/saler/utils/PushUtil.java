/*
 * Turns a JSON push payload into a system notification. openPush passes the raw body to
 * initNotifyManager, which parses it into a PushEntity, picks the activity a tap opens from the
 * body text, registers the notification channel on Android O and later, then builds and posts the
 * notification. Only JsonSyntaxException is caught; other runtime exceptions reach the caller.
 */
package com.elvatro.saler.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elvatro.saler.R;
import com.elvatro.saler.WelcomeActivity;
import com.elvatro.saler.manager.duang.DuangMessageListActivity;
import com.elvatro.saler.model.PushEntity;

public class PushUtil {

    private static final String CHANNEL_ID = "1";
    private static final String CHANNEL_NAME = "channel_name";

    public static void openPush(Context context, String body) {
        initNotifyManager(context, body);

    }

    private static void initNotifyManager(Context context, String body) {
        try {

            // Gson returns null for a null or empty body, which the check below turns into a
            // silent return; malformed JSON throws JsonSyntaxException and ends in the catch.
            PushEntity pushEntity = new Gson().fromJson(body, PushEntity.class);
            if (pushEntity == null) {
                return;
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//用于管理通知
            Intent intent;
            // The substring test runs on the raw JSON text, not on a parsed field, so the phrase
            // 拜访计划 anywhere in the body routes the tap to WelcomeActivity; any other body opens
            // DuangMessageListActivity.
            if (!body.contains("拜访计划")){
                intent = new Intent(context, DuangMessageListActivity.class);
            }else {
                intent = new Intent(context, WelcomeActivity.class);
            }
            // PendingIntent.getActivity starts the activity outside any existing activity, which
            // calls for FLAG_ACTIVITY_NEW_TASK; both targets receive the extra type "1".
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", "1");

            // With request code 0 and FLAG_UPDATE_CURRENT, a later push for the same target
            // activity reuses the existing PendingIntent and only replaces its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Android O 之后要加上这个
                // 通知渠道的id
                String id = CHANNEL_ID;
                // 用户可以看到的通知渠道的名字.
                CharSequence name = CHANNEL_NAME;
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                // 配置通知渠道的属性
                mChannel.setBypassDnd(true);
                //设置允许徽章
                mChannel.setShowBadge(true);
                // 设置通知出现时的闪光灯（如果 android 设备支持的话）
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                // 最后在notificationmanager中创建该通知渠道
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
            }
            // The builder uses the same CHANNEL_ID, so on Android O and later the channel settings
            // above govern how the notification alerts.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setContentTitle(pushEntity.getTitle());
            builder.setContentText(pushEntity.getContent());
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setWhen(System.currentTimeMillis());
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            builder.setVibrate(new long[]{100, 200, 100}); //等待0.1s，震动0.2s，再停0.1s
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            if (notificationManager != null) {
                // The fixed notification id 0 makes each new push replace the one shown before
                // instead of stacking.
                notificationManager.notify(0, builder.build());
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

}
