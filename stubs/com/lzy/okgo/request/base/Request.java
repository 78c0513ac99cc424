// Stand-in for the OkGo 3 library's request.base.Request (not served by any registry): the part
// GetRequest and PostRequest share. execute hands the call to OkHttp, converts the reply on
// OkHttp's thread with the callback's convertResponse, and delivers onSuccess or onError on the
// main thread. A reply outside 2xx, a failed transport or a failed conversion goes to onError.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            this.params.urlParamsMap.put(entry.getKey(), entry.getValue());
        }
        return (R) this;
    }

    protected abstract okhttp3.Request buildRequest(HttpUrl url);

    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request request = buildRequest(OkGo.serverUrl(url));
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(main, callback, new Response<T>(null, e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                if (!raw.isSuccessful()) {
                    raw.close();
                    deliverError(main, callback, new Response<T>(null,
                            new IOException("HTTP " + raw.code() + " " + raw.message()), raw));
                    return;
                }
                final Response<T> response;
                try {
                    response = new Response<>(callback.convertResponse(raw), null, raw);
                } catch (Throwable e) {
                    raw.close();
                    deliverError(main, callback, new Response<T>(null, e, raw));
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response);
                    }
                });
            }
        });
    }

    private void deliverError(Handler main, final AbsCallback<T> callback, final Response<T> response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
            }
        });
    }
}
