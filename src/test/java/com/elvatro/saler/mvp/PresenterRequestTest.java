/*
 * Drives two presenters against a local mock HTTP server and checks both the request each one
 * sends and the callback it makes on a recording view. setUp starts a fresh server, lets
 * PresenterProviders fill the view's annotated fields, and attaches both presenters to the
 * application context and the view. Each test registers a reply, calls a presenter method, and
 * polls with TestServer.await until the expected entry appears in the view's call log. It then
 * takes the recorded request and checks its method, path or body. tearDown stops whichever server
 * is current.
 */
package com.elvatro.saler.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.elvatro.saler.TestServer;
import com.elvatro.saler.model.ConfigInfo;
import com.elvatro.saler.model.ImageData;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.ShowQianDaoView;
import com.elvatro.saler.mvp.contract.WelcomeView;
import com.elvatro.saler.mvp.presenter.QianDaoStatusPresenter;
import com.elvatro.saler.mvp.presenter.WelcomePresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterProviders;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** Requests through the app's presenters and the OkGo stand-in, answered by the test server. */
@RunWith(RobolectricTestRunner.class)
public class PresenterRequestTest {
    /**
     * Replaced in failedTransportGoesThroughHandleError, so tearDown must always see a started
     * server.
     */
    private TestServer server;

    /** Records what a presenter hands its view. */
    @CreatePresenter(presenter = {WelcomePresenter.class, QianDaoStatusPresenter.class})
    static class RecordingView implements WelcomeView, ShowQianDaoView {
        // Null until PresenterProviders.inject runs; setUp fills both fields through it before any
        // test touches them.
        @PresenterVariable
        WelcomePresenter welcome;
        @PresenterVariable
        QianDaoStatusPresenter qianDao;
        // Every callback appends a tag here; tests only check with contains, so neither order nor
        // repeats are verified.
        final List<String> calls = new ArrayList<>();
        ImageData image;
        ConfigInfo config;

        public void GetImageSuccess(ImageData imageData) { image = imageData; calls.add("image"); }
        public void SaveConfig(ConfigInfo configInfo) { config = configInfo; calls.add("config"); }
        // The detail id goes into the tag so a test can tell which reply reached the view, e.g.
        // data {"id":"55"} gives "show 55".
        public void ShowQianDaoView(QianDaoDetail detail) { calls.add("show " + detail.getId()); }
        public void HideQianDaoView() { calls.add("hide"); }
        public void showError(String errorMsg) { calls.add("error " + errorMsg); }
        public void userError() { calls.add("userError"); }
        public void showProgressUI(boolean show) { calls.add("progress " + show); }
        // Records nothing, so no test can wait on completion.
        public void complete() { }
    }

    private RecordingView view;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        view = new RecordingView();
        // inject has to come before attachView, because the presenter fields are still null until
        // it runs.
        PresenterProviders providers = PresenterProviders.inject(view);
        assertSame(providers.getPresenter(0), view.welcome);
        assertSame(providers.getPresenter(1), view.qianDao);
        view.welcome.attachView(RuntimeEnvironment.getApplication(), view);
        view.qianDao.attachView(RuntimeEnvironment.getApplication(), view);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void startImageReachesTheViewByServerCode() throws Exception {
        // The reply is registered before the call that triggers the request, so the answer is
        // ready when the request arrives.
        server.reply(200, "ok", "{\"img\":\"http://img.example/start.png\"}");
        view.welcome.get_start_img();
        TestServer.await(() -> view.calls.contains("image"));
        assertEquals("http://img.example/start.png", view.image.getImg());
        RecordedRequest request = server.take();
        assertEquals("GET", request.getMethod());
        // encodedPath leaves out any query, so this checks only the route, including its version
        // segment.
        assertEquals("/crm-api.example/v0.2/ps_index/get_start_img", request.getRequestUrl().encodedPath());

        // A reply with code 401 takes the session-error path, so the view gets userError instead
        // of showError.
        server.reply(401, "kicked", "null");
        view.welcome.get_start_img();
        TestServer.await(() -> view.calls.contains("userError"));

        // Code 500 instead passes the reply's msg text to showError, giving the tag "error server
        // busy".
        server.reply(500, "server busy", "null");
        view.welcome.get_start_img();
        TestServer.await(() -> view.calls.contains("error server busy"));
    }

    @Test
    public void failedTransportGoesThroughHandleError() throws Exception {
        // With the server stopped, the connection fails before any reply exists, so the only sign
        // is the progress indicator being turned off.
        server.stop();
        view.welcome.runAction_GetAppConfig();
        TestServer.await(() -> view.calls.contains("progress false"));
        // A failed transport must not reach SaveConfig.
        assertTrue(!view.calls.contains("config"));
        // A new server is started so tearDown still has a running one to stop.
        server = new TestServer().start();
    }

    @Test
    public void postCarriesTheParamsItsPresenterSet() throws Exception {
        // The user carries both its own id and token and an old id and token; the request body
        // checks which pair is sent.
        User user = new User();
        user.setId("7");
        user.setToken("tk");
        user.setOldid("3");
        user.setOldtoken("old");
        // An empty msg with code 200 still counts as success; the data id 55 becomes the "show 55"
        // tag.
        server.reply(200, "", "{\"id\":\"55\"}");
        view.qianDao.GetQianDaoStatus(user);
        TestServer.await(() -> view.calls.contains("show 55"));
        RecordedRequest request = server.take();
        assertEquals("POST", request.getMethod());
        // getPath includes any query string, so equality also shows the parameters travel only in
        // the POST body.
        assertEquals("/crm-api.example/v0.2/ps_index/check_in_status", request.getPath());
        // Acting for another user, the original account is sent.
        assertEquals("user_id=3&token=old", request.getBody().readUtf8());
    }
}
