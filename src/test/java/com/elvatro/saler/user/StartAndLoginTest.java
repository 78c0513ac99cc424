/*
 * Covers the start of the program: the first screen chosen with and without a saved user, login
 * for a salesperson and for a manager, and the local checks that stop an empty login. A fresh
 * TestServer per test answers the login route with a canned user; each login test then checks
 * which home screen was reached, what was saved under the "User" key and what form body went out.
 */
package com.elvatro.saler.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.elvatro.saler.AppHost;
import com.elvatro.saler.MainActivity;
import com.elvatro.saler.ManagerActivity;
import com.elvatro.saler.R;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.model.User;
import com.elvatro.saler.utils.MyTool;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** The program's start: splash routing, login and the two home screens. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    /**
     * Built and started before each test and stopped after it, so routes and recorded requests
     * never carry over between tests.
     */
    private TestServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void withoutSavedUserTheStartReachesLogin() {
        assertTrue(AppHost.launch() instanceof LoginActivity);
    }

    @Test
    public void savedUserGoesStraightToItsHomeScreen() {
        User user = new User();
        user.setId("9");
        user.setToken("t");
        // "1" marks a manager, so the start skips login and opens ManagerActivity.
        user.setIs_manager("1");
        MyTool.save(user, context, "User");
        assertTrue(AppHost.launch() instanceof ManagerActivity);
    }

    @Test
    public void salespersonLoginIsSavedAndReachesMainWithTwoTabs() throws Exception {
        // is_manager "0" makes this user a salesperson, whose home is MainActivity.
        server.route("ps_index/login", 200, "", "{\"id\":\"9\",\"token\":\"t9\",\"is_manager\":\"0\",\"mname_true\":\"Li\"}");
        Activity home = logIn("li", "pw");
        assertTrue(home instanceof MainActivity);
        assertEquals(2, ((TabLayout) home.findViewById(R.id.id_main_tablayout)).getTabCount());
        // The login saves the server's user under the same "User" key the start screen reads.
        assertEquals("9", ((User) MyTool.read(context, "User")).getId());
        RecordedRequest request = server.takeFor("ps_index/login");
        // The account goes out as mname and the password as password, form-encoded.
        assertEquals("mname=li&password=pw", request.getBody().readUtf8());
    }

    @Test
    public void managerLoginReachesManagerActivity() {
        server.route("ps_index/login", 200, "", "{\"id\":\"2\",\"token\":\"t2\",\"is_manager\":\"1\"}");
        assertTrue(logIn("boss", "pw") instanceof ManagerActivity);
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedAndNothingSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        // Both fields are empty here, and the account toast appears, so the account is checked
        // before the password.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_account)).setText("li");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Settle first, so a request sent late would still be counted before the zero is asserted.
        TestServer.settle();
        assertEquals(0, server.server.getRequestCount());
    }

    /**
     * Runs the login through AppHost and returns the activity that AppHost.follow gives back.
     */
    private Activity logIn(String account, String password) {
        return AppHost.follow(AppHost.logIn(account, password), 5000);
    }
}
