// Stand-in for the JsBridge library's BridgeWebViewClient (not served by any registry): the
// WebViewClient of a BridgeWebView; pages load as with a plain WebViewClient.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
