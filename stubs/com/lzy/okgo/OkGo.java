// Stand-in for the OkGo 3 library's OkGo entry point (not served by any registry): OkGo.get/post
// start a request that OkHttp carries out. The system property okgo.server (for example
// -Dokgo.server=http://127.0.0.1:8080) sends every request to that server, keeping the original
// host as the first path segment: https://crm-api.example/v0.2/x?y goes to
// http://127.0.0.1:8080/crm-api.example/v0.2/x?y. Unset, the URL goes out as written.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** The client every request of the stand-in (and the app's own ArrivateUpload) goes through. */
    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    /** The URL a request really goes to under the okgo.server setting. */
    public static HttpUrl serverUrl(String url) {
        HttpUrl original = HttpUrl.get(url);
        String server = System.getProperty("okgo.server");
        if (server == null || server.isEmpty()) {
            return original;
        }
        return HttpUrl.get(server).newBuilder()
                .addPathSegment(original.host())
                .addEncodedPathSegments(original.encodedPath().substring(1))
                .encodedQuery(original.encodedQuery())
                .build();
    }
}
