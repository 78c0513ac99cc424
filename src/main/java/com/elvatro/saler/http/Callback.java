package com.elvatro.saler.http;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the reply body with Gson into the type argument the anonymous subclass was written with,
 * e.g. new Callback&lt;LzyResponse&lt;ImageData&gt;&gt;() {...} reads an LzyResponse of ImageData.
 * Subclasses only handle onSuccess and onError.
 */
public abstract class Callback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(response.body().string(), type);
    }
}
