/*
 * Keeps a static reference to the running Application, set in onCreate, and hands it to
 * ToastUtils.init.
 */
package com.elvatro.saler.base;

import android.app.Application;

import com.elvatro.saler.utils.ToastUtils;

public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
    }

    public static App getInstance() {
        return instance;
    }

}
