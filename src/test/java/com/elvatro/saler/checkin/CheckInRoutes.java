package com.elvatro.saler.checkin;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatro.saler.R;
import com.elvatro.saler.Routes;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.model.GroupText;
import com.elvatro.saler.model.User;
import com.elvatro.saler.utils.MyTool;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Check-in screens send several requests at once: this answers them by the end of the path (JSON written with ' for ") and keeps what was sent. */
class CheckInRoutes extends Dispatcher {
    private final TestServer server;
    private final Map<String, String> bodies = new LinkedHashMap<>();
    private final List<RecordedRequest> seen = new ArrayList<>();

    CheckInRoutes(TestServer server) {
        this.server = server;
        server.server.setDispatcher(this);
    }

    /** Saves the logged-in user as the app does; a manager ("1") has two groups, anyone else one. */
    static User saveUser(String id, String isManager, String isBdm) {
        User user = new User();
        user.setId(id);
        user.setOldid(id);
        user.setToken("tk");
        user.setIs_manager(isManager);
        user.setIs_bdm(isBdm);
        user.setRole("INTENT_OFFLINE_SALESMAN");
        user.setGroup_id("G1");
        GroupText g1 = new Gson().fromJson("{'id':'G1','name':'华东大区'}", GroupText.class);
        user.setNew_groups(new ArrayList<>(Arrays.asList(g1)));
        user.setGroups(new ArrayList<>("1".equals(isManager) ? Arrays.asList(g1, g1) : Arrays.asList(g1)));
        MyTool.save(user, RuntimeEnvironment.getApplication(), "User");
        return user;
    }

    CheckInRoutes on(String fragment, String data) {
        return on(fragment, 200, "ok", data);
    }

    synchronized CheckInRoutes on(String fragment, int code, String msg, String data) {
        bodies.put(fragment, ("{'code':" + code + ",'msg':'" + msg + "','data':" + data + "}").replace('\'', '"'));
        return this;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        for (Map.Entry<String, String> e : bodies.entrySet()) {
            if (request.getPath().endsWith(e.getKey())) return new MockResponse().setBody(e.getValue());
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The form of the next request to fragment. */
    Map<String, String> form(String fragment) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            for (RecordedRequest r : seen) {
                if (r.getPath().endsWith(fragment)) {
                    seen.remove(r);
                    return Routes.form(r);
                }
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("no request to " + fragment);
            TestServer.settle();
            RecordedRequest r = server.server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (r != null) seen.add(r);
        }
    }

    /** The values the next request to fragment sent under keys, joined by "|". */
    String sent(String fragment, String... keys) throws InterruptedException {
        Map<String, String> form = form(fragment);
        List<String> values = new ArrayList<>();
        for (String key : keys) values.add(form.get(key));
        return String.join("|", values);
    }

    /** True when no request to fragment reached the server. */
    boolean none(String fragment) throws InterruptedException {
        TestServer.settle();
        RecordedRequest r;
        while ((r = server.server.takeRequest(50, TimeUnit.MILLISECONDS)) != null) seen.add(r);
        return seen.stream().noneMatch(s -> s.getPath().endsWith(fragment));
    }

    /** Row index of the screen's list (HRecyclerView shows two rows before the list's own), laid out. */
    static View row(Activity activity, int index) {
        return Routes.row((RecyclerView) activity.findViewById(R.id.recyclerview), index);
    }

    /** The number of the list's own rows. */
    static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount() - 4;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the shown text under root that reads text. */
    static void tap(View root, String text) {
        Routes.withText(root, text).performClick();
    }
}
