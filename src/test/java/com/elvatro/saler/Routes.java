package com.elvatro.saler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.recyclerview.HRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Answers the test server by path, for screens that send several requests at once: the reply of
 * the last route whose fragment the request path contains. Also reads what screens show.
 */
public class Routes extends Dispatcher {
    private final TestServer server;
    private final Map<String, String> bodies = new LinkedHashMap<>();
    private final List<RecordedRequest> seen = new ArrayList<>();

    public Routes(TestServer server) {
        this.server = server;
        server.server.setDispatcher(this);
    }

    /** Replies {code:200, msg:"ok", data} to paths containing fragment. */
    public Routes on(String fragment, String data) {
        return on(fragment, 200, "ok", data);
    }

    public synchronized Routes on(String fragment, int code, String msg, String data) {
        bodies.remove(fragment);
        bodies.put(fragment, "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}");
        return this;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String body = null;
        for (Map.Entry<String, String> e : bodies.entrySet()) {
            if (request.getPath().contains(e.getKey())) body = e.getValue();
        }
        return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
    }

    /** The next request whose path contains fragment (requests to other paths are kept for later); the main looper runs meanwhile. */
    public RecordedRequest take(String fragment) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            for (Iterator<RecordedRequest> it = seen.iterator(); it.hasNext(); ) {
                RecordedRequest r = it.next();
                if (r.getPath().contains(fragment)) {
                    it.remove();
                    return r;
                }
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("no request to " + fragment);
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest r = server.server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (r != null) seen.add(r);
        }
    }

    /** True when no request to fragment has reached the server (after the app settled). */
    public boolean none(String fragment) throws InterruptedException {
        TestServer.settle();
        RecordedRequest r;
        while ((r = server.server.takeRequest(50, TimeUnit.MILLISECONDS)) != null) seen.add(r);
        for (RecordedRequest s : seen) {
            if (s.getPath().contains(fragment)) return false;
        }
        return true;
    }

    /** The decoded fields of a form body. */
    public static Map<String, String> form(RecordedRequest request) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
        return fields;
    }

    /** Every text shown under root, after a layout pass. */
    public static List<String> shown(View root) {
        layout(root);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static List<String> shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    /** Lays root out as a tall phone screen (1080 x 6000 px). */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The view of row index (of the list's own rows) in a RecyclerView, laid out with its window. */
    public static View row(RecyclerView list, int index) {
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index + (list instanceof HRecyclerView ? 2 : 0));
        if (holder == null) throw new AssertionError("row " + index + " not shown");
        return holder.itemView;
    }

    /** The shown view under root with exactly this text. */
    public static View withText(View root, String text) {
        layout(root);
        View found = find(root, text);
        if (found == null) throw new AssertionError("nothing shows " + text);
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Opens cls, then lets its first requests and their replies settle. */
    public static <T extends Activity> T openSettled(Class<T> cls, Intent intent) {
        T activity = open(cls, intent);
        TestServer.settle();
        return activity;
    }

    /** The intent the activity started last, checked to open cls. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to open, got " + intent);
        }
        return intent;
    }

    /**
     * PictureSelector refuses a second gallery opening within its double-click window, and that
     * clock is static, so it spans tests run in one sandbox: call this before tapping a photo slot.
     */
    public static void pickerReady() {
        try {
            java.lang.reflect.Field last = Class.forName("com.luck.picture.lib.tools.DoubleUtils").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
