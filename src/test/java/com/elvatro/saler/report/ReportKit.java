package com.elvatro.saler.report;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvatro.saler.R;
import com.elvatro.saler.Routes;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.model.User;
import com.google.gson.Gson;
import com.lvr.library.recyclerview.HRecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/** The report tests' saved login, sent params, list rows and texts. */
class ReportKit {
    static void login(String userJson) {
        MyTool.save(new Gson().fromJson(userJson, User.class), RuntimeEnvironment.getApplication(), "User");
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Params of the next request to fragment (form fields, query params) and its "PATH". */
    static Map<String, String> sent(Routes routes, String fragment) throws InterruptedException {
        RecordedRequest r = routes.take(fragment);
        Map<String, String> m = Routes.form(r);
        for (String n : r.getRequestUrl().queryParameterNames()) m.put(n, r.getRequestUrl().queryParameter(n));
        m.put("PATH", r.getRequestUrl().encodedPath());
        return m;
    }

    static int rows(Activity a) {
        return ((HRecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount() - 4;
    }

    static View row(Activity a, int i) {
        return Routes.row(a.findViewById(R.id.recyclerview), i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Lays out v's window as a tall phone screen (1080 x 6000 px) and gives v back. */
    static <T extends View> T laidOut(T v) {
        Routes.layout(v.getRootView());
        return v;
    }

    /**
     * Taps the centre of v as a finger does: once its window is laid out v must be shown with a
     * size, and the press and release go through the window's root to whatever lies under that
     * point. Then runs what the tap posted.
     */
    static void tap(View v) {
        View root = laidOut(v).getRootView();
        assertTrue("tapped view is shown with a size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        for (View p = v; p != root; p = (View) p.getParent()) {
            View parent = (View) p.getParent();
            x += p.getLeft() - parent.getScrollX();
            y += p.getTop() - parent.getScrollY();
        }
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
