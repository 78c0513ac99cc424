// Stand-in for the OkGo 3 library's callback.AbsCallback (not served by any registry): the
// callback a request hands its reply to. convertResponse runs on the network thread, onSuccess and
// onError on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
