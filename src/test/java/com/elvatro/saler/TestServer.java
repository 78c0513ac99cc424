package com.elvatro.saler;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The app's server in tests: a MockWebServer that okgo.server points every request at. */
public class TestServer {
    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> routes = new ConcurrentHashMap<>();
    private final ConcurrentLinkedQueue<String> queue = new ConcurrentLinkedQueue<>();

    public TestServer start() throws IOException {
        // A path that a route names gets that reply every time; others take the queued replies in order.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (Map.Entry<String, String> route : routes.entrySet()) {
                    if (request.getPath().contains(route.getKey())) return new MockResponse().setBody(route.getValue());
                }
                String body = queue.poll();
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        System.setProperty("okgo.server", server.url("/").toString());
        return this;
    }

    public void stop() throws IOException {
        // Requests still on their way end here, in this test, rather than in the next one.
        Dispatcher calls = OkGo.getOkHttpClient().dispatcher();
        calls.cancelAll();
        long end = System.currentTimeMillis() + 2000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            settleOnce();
        }
        settleOnce();
        System.clearProperty("okgo.server");
        server.shutdown();
    }

    private static void settleOnce() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Queues a reply in the app's envelope {code, msg, data}; data is raw JSON or null. */
    public void reply(int code, String msg, String data) {
        queue.add(envelope(code, msg, data));
    }

    public void replyBody(String body) {
        queue.add(body);
    }

    /** Every request whose path contains pathPart gets this reply in the app's envelope. */
    public void route(String pathPart, int code, String msg, String data) {
        routes.put(pathPart, envelope(code, msg, data));
    }

    /** Every request whose path contains pathPart gets this raw body. */
    public void routeBody(String pathPart, String body) {
        routes.put(pathPart, body);
    }

    /** Takes requests until one whose path contains pathPart. */
    public RecordedRequest takeFor(String pathPart) throws InterruptedException {
        RecordedRequest request;
        do {
            request = take();
        } while (!request.getPath().contains(pathPart));
        return request;
    }

    private static String envelope(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}";
    }

    public RecordedRequest take() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) throw new AssertionError("no request reached the server");
        return request;
    }

    /** Runs the main looper until the condition holds (replies arrive on the main thread). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets queued replies arrive and the main looper run, for checks that something did not happen. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
