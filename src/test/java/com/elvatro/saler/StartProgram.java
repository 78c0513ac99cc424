package com.elvatro.saler;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Starts the program in its host: launches the launcher, lets the splash route, prints the screen
 * that shows and writes its screenshot to target/screenshots/start.png. Unless -Dokgo.server names
 * a server on this machine, a local server that knows no path answers the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        MockWebServer local = null;
        if (System.getProperty("okgo.server") == null) {
            local = new MockWebServer();
            for (int i = 0; i < 20; i++) {
                local.enqueue(new MockResponse().setResponseCode(404));
            }
            local.start();
            System.setProperty("okgo.server", local.url("/").toString());
        }
        try {
            Activity shown = AppHost.launch();
            System.out.println("Screen shown: " + shown.getClass().getName());
            System.out.println("Screenshot: " + AppHost.screenshot(shown, "start").getAbsolutePath());
        } finally {
            if (local != null) {
                System.clearProperty("okgo.server");
                local.shutdown();
            }
        }
    }
}
