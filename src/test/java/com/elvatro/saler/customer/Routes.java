package com.elvatro.saler.customer;

import com.elvatro.saler.TestServer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Answers each request by the end of its path, so screens that send several requests at once get
 * the right reply for each; a path without a reply gets code 201 with an empty msg (nothing shown).
 */
class Routes extends Dispatcher {
    private final Map<String, String> bodies = new LinkedHashMap<>();
    private final TestServer server;

    Routes(TestServer server) {
        this.server = server;
        server.server.setDispatcher(this);
    }

    Routes on(String pathEnd, int code, String msg, String data) {
        bodies.put(pathEnd, "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}");
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        for (Map.Entry<String, String> e : bodies.entrySet()) {
            if (path.endsWith(e.getKey())) return new MockResponse().setBody(e.getValue());
        }
        return new MockResponse().setBody("{\"code\":201,\"msg\":\"\",\"data\":null}");
    }

    /** The next request that went to a path ending in pathEnd (earlier other requests are skipped). */
    RecordedRequest take(String pathEnd) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Dialog buttons and posted work run on the main looper, so it runs while waiting.
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest r = server.server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (r != null && r.getRequestUrl().encodedPath().endsWith(pathEnd)) return r;
        }
        throw new AssertionError("no request to " + pathEnd);
    }

    /** The form parameters of the next request to pathEnd. */
    Map<String, String> form(String pathEnd) throws Exception {
        return com.elvatro.saler.Routes.form(take(pathEnd));
    }

    /** Lays the window out on a tall screen and returns the texts of its shown TextViews, joined by "|". */
    static String shown(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        StringBuilder out = new StringBuilder("|");
        collect(root, out);
        return out.toString();
    }

    static String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the shown view whose text is exactly text: the tap goes to it or its nearest clickable parent. */
    static void click(View root, String text) {
        shown(root);
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the list row (the child of a RecyclerView) that shows text. */
    static void clickRow(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        shown(root);
        View v = find(root, text);
        if (v == null) throw new AssertionError("no row shows " + text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    /** Ticks the check box of the list row that shows text. */
    static void tick(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        shown(root);
        View v = find(root, text);
        if (v == null) throw new AssertionError("no row shows " + text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        View box = checkBox(v);
        if (box == null) throw new AssertionError("row " + text + " has no check box");
        box.performClick();
    }

    private static View checkBox(View v) {
        if (v instanceof android.widget.CheckBox) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = checkBox(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
