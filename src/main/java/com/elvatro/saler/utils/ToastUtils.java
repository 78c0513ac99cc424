/*
 * Shows short toasts through a context stored once by init; init must run before either show
 * method, since both hand the stored context to Toast.makeText.
 */
package com.elvatro.saler.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 全局Toast，init在Application中调用，保存的是Application Context
 */
public class ToastUtils {

    private static Context mContext;

    public static void init(Context context) {
        // Keeps the application context, so holding it statically does not keep alive the activity
        // that called init.
        mContext = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 屏幕中间显示
     */
    public static void showToastCenter(String msg) {
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
