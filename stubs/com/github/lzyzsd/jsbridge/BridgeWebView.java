// Stand-in for the JsBridge library's BridgeWebView (not served by any registry): a WebView that
// keeps the native handlers registered by name. dispatchCall(name, data, reply) is the way in for a
// call from the page: it runs the handler registered under that name with the data and the reply
// function (an unknown name gets no reply).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> mMessageHandlers = new HashMap<String, BridgeHandler>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        mMessageHandlers.put(handlerName, handler);
    }

    /** Runs the handler registered under handlerName; returns false when there is none. */
    public boolean dispatchCall(String handlerName, String data, CallBackFunction reply) {
        BridgeHandler handler = mMessageHandlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        handler.handler(data, reply);
        return true;
    }
}
