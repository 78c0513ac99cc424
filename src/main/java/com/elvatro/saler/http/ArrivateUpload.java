/*
 * Uploads form fields and files in one multipart POST from a background thread, then reports back
 * through the handler. The request runs on OkGo's shared OkHttpClient, with the URL first passed
 * through OkGo.serverUrl. Gson parses the reply body into LzyResponse<DBUpPicUrl>. A non-2xx
 * status, an envelope code other than 200, and any exception all end as the same failure message.
 */
package com.elvatro.saler.http;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.elvatro.saler.model.DBUpPicUrl;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the fields and files as one multipart form on its own thread. The handler gets what 16
 * with the DBUpPicUrl of a code 200 reply, or what 129 with the error text otherwise.
 */
public class ArrivateUpload extends Thread {

    private final String url;
    private final Map<String, String> fields;
    private final Map<String, File> files;
    private final Handler handler;

    public ArrivateUpload(String url, Map<String, String> fields, Map<String, File> files, Handler handler) {
        this.url = url;
        this.fields = fields;
        this.files = files;
        this.handler = handler;
    }

    @Override
    public void run() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // A null field value is sent as an empty part rather than left out.
            builder.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            // The map key becomes the form field name. Each part carries the file's own name and a
            // generic binary content type.
            builder.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(file.getValue(), MediaType.get("application/octet-stream")));
        }
        Request request = new Request.Builder().url(OkGo.serverUrl(url)).post(builder.build()).build();

        // Obtained before the call so that every path below fills this one message and exactly one
        // is sent.
        Message msg = handler.obtainMessage();
        // try-with-resources closes the response on every path.
        try (Response response = OkGo.getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                msg.what = 129;
                // For example, a 404 reply gives the text "HTTP 404 Not Found".
                msg.obj = "HTTP " + response.code() + " " + response.message();
            } else {
                // The anonymous TypeToken keeps the generic argument, so data is parsed as
                // DBUpPicUrl instead of a map.
                LzyResponse<DBUpPicUrl> reply = new Gson().fromJson(response.body().string(),
                        new TypeToken<LzyResponse<DBUpPicUrl>>() {
                        }.getType());
                if (reply.code == 200) {
                    msg.what = 16;
                    msg.obj = reply.data;
                } else {
                    msg.what = 129;
                    // String.valueOf turns a missing msg into the text "null", so obj is never
                    // null.
                    msg.obj = String.valueOf(reply.msg);
                }
            }
        } catch (Exception e) {
            // This also catches network errors, bad JSON, and an empty body that leaves reply
            // null; obj holds the exception's class and message.
            msg.what = 129;
            msg.obj = e.toString();
        }
        // Sent from the worker thread; the handler's looper decides which thread handles it.
        handler.sendMessage(msg);
    }
}
