/*
 * Opens the page named by the intent's "Url" extra in a JavaScript bridge WebView. isStoreUrl
 * gates both the first load and the getUserForH5 bridge handler. For store pages, the first load
 * posts user id, token and order type as the request body, and the handler returns them as JSON.
 * Other pages are loaded plainly, and the handler answers them with an empty object. The toolbar
 * back button and the hardware back key both go through WebBack, which lets a page marked
 * "cangoback" take the back step itself.
 */
package com.elvatro.saler.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.utils.SHOPSetting;
import com.elvatro.saler.widget.webView.FixLollipopWebView;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.apache.http.util.TextUtils;

public class WebActivity extends BaseMvpActivity {

    private FixLollipopWebView webView;
    private String url;

    @Override
    public void init() {
        aq.id(R.id.back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebBack();
            }
        });

        url = getIntent().getStringExtra("Url");
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            aq.id(R.id.title).text(title);
        }
        webView = findViewById(R.id.webview01);
        // These two entries are used only by the store branch below; plain loads send no
        // parameters.
        Map<String, String> params = new HashMap<String, String>();
        params.put("rg_ver", "8.09");
        params.put("rg_id", "android");
        if (isStoreUrl(url)) {
            params.put("user_id", user.getId());
            params.put("token", user.getToken());
            params.put("order_type", SHOPSetting.ordertype);
            // Flattens the map's toString form into a form-like body by removing the braces and
            // turning commas into ampersands. For example, {a=1, b=2} becomes "a=1& b=2", and the
            // pair order follows the HashMap's iteration.
            String strParam = params.toString().replaceAll("[{}]", "").replace(",", "&");
            webView.postUrl(url, EncodingUtils.getBytes(strParam, "BASE64"));
        } else {
            webView.loadUrl(url);
        }

        webView.registerHandler("getUserForH5", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Checks the page shown right now rather than the starting url, so if navigation
                // has left the store domain the page only receives "{}".
                if (!isStoreUrl(webView.getUrl())) {
                    function.onCallBack("{}");
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", user.getId());
                params.put("token", user.getToken());
                params.put("order_type", SHOPSetting.ordertype);
                String strParams = new Gson().toJson(params);
                function.onCallBack(strParams);
            }
        });

        webView.registerHandler("fromH5ToNative", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });


        webView.setWebViewClient(new MyWebViewClient(webView));
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();

        settings.setDomStorageEnabled(true);
        String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 支持js
        settings.setJavaScriptEnabled(true);
        // 是否允许通过js打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }

    /**
     * Returns true only for http or https URLs whose lower-cased host equals the store domain or
     * ends with a dot followed by it. A null url, a missing host or any other scheme yields false.
     * A host that merely ends with the same letters without the dot does not match.
     */
    private static boolean isStoreUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("storefront.example") || host.endsWith(".storefront.example");
    }

    /**
     * Leaves request interception entirely to BridgeWebViewClient, which also handles the bridge's
     * message traffic.
     */
    class MyWebViewClient extends BridgeWebViewClient{

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to WebBack; the method returns false for every key, the back key
        // included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebBack();
        }
        return false;
    }

    protected void WebBack() {
        // Only pages whose URL contains "cangoback" are asked to handle back; any other page, or
        // no page at all, closes the activity at once.
        if (webView.getUrl() != null && webView.getUrl().contains("cangoback")) {
            // Posting queues the script call on the WebView's message queue instead of running it
            // inside the key or click handler.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // On SDK versions below 18, the activity finishes instead of asking the page.
                    if (Build.VERSION.SDK_INT < 18) {
                        finish();
                    } else {
                        webView.evaluateJavascript("javascript:goback()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // The page's goback() result decides: the string "false" closes
                                // the activity, and any other value, null included, leaves it
                                // open.
                                if (value != null && value.equals("false")) {
                                    finish();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.webview;
    }

}
