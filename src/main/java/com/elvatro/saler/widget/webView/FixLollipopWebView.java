/*
 * Both constructors pass their Context through getFixedContext before it reaches BridgeWebView. On
 * API 21 and 22 the view is built on a context derived from a fresh Configuration; on every other
 * version it uses the caller's context unchanged.
 */
package com.elvatro.saler.widget.webView;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Android 5.0/5.1（API 21/22）上，WebView用带AppCompat配置的Context创建时会因找不到WebView资源而崩溃，
 * 在这两个版本上改用新建配置的Context创建
 */
public class FixLollipopWebView extends BridgeWebView {

    public FixLollipopWebView(Context context) {
        super(getFixedContext(context));
    }

    public FixLollipopWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // An empty Configuration object is applied on top of the context's own configuration.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
