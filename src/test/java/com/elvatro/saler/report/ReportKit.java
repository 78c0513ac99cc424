package com.elvatro.saler.report;

import android.app.Activity;
import android.content.Intent;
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
}
