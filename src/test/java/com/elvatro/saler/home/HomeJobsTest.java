/*
 * Exercises the launch routing, the account menu, push handling, the version check, the dashboards
 * and the workbench grids against the test server. Replies are set by path with route, and takeFor
 * picks one path's request out of several sent together. Each test first stores a user with
 * saveUser, which fixes the id, the token "t" plus id, the role flags and a group tree of All with
 * child East. The request bodies asserted later follow from that user. Helpers find views by exact
 * text, tap grid rows, read the class of the next started activity and run the push service that
 * Robolectric only records.
 */
package com.elvatro.saler.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatro.saler.AppHost;
import com.elvatro.saler.MainActivity;
import com.elvatro.saler.ManagerActivity;
import com.elvatro.saler.R;
import com.elvatro.saler.Routes;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.WelcomeActivity;
import com.elvatro.saler.getuipush.DemoIntentService;
import com.google.gson.Gson;
import com.elvatro.saler.manager.QRCodeActivity;
import com.elvatro.saler.manager.duang.DuangMessageListActivity;
import com.elvatro.saler.manager.salelist.SaleStatisticsListActivity;
import com.elvatro.saler.model.ConfigInfo;
import com.elvatro.saler.model.GroupText;
import com.elvatro.saler.model.RoleData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.saleman.TraceListActivity;
import com.elvatro.saler.user.LoginActivity;
import com.elvatro.saler.utils.MyTool;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** Launch, account menu, push, version check, dashboards and workbench grids. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /** The home dashboard reply, also used by the misc tests. */
    public static final String INDEX = "{\"user_shop_un\":\"2\",\"month_target\":\"10000\",\"target_new_store\":\"8\",\"month_price\":\"5000\","
            + "\"month_price_ndt\":\"2000\",\"month_price_dt\":\"3000\",\"month_trace_count\":\"2\",\"month_avg_price\":\"2\","
            + "\"day_price\":\"2\",\"day_price_ndt\":\"2\",\"day_price_dt\":\"2\",\"day_trace_avg\":\"2\",\"up_old_store_count\":\"2\","
            + "\"sum_customer_count\":\"2\",\"month_new_user\":\"2\",\"month_last_user\":\"2\",\"last_month_pay\":\"2\","
            + "\"sku_count\":\"2\",\"store_sku_count\":\"2\",\"month_new_user_store\":\"2\",\"day_new_user_store\":\"2\","
            + "\"month_pay_user_count\":\"2\",\"day_pay_user_count\":\"2\",\"day_pay_user_count_ndt\":\"2\",\"day_pay_user_count_dt\":\"2\","
            + "\"day_trace_count\":\"2\",\"day_trace_count_new\":\"10\",\"day_trace_pay_count_new\":\"5\",\"month_pay_user_count_ndt\":\"2\","
            + "\"month_pay_user_count_dt\":\"2\",\"customer_money_r5_month\":\"2\",\"customer_money_r5_day\":\"2\","
            + "\"customer_count_sum_month_un\":\"2\",\"customer_count_sum_day_un\":\"2\",\"customer_count_un_500\":\"2\","
            + "\"month_pay_user_count_500\":\"4\",\"checkin_avg\":\"0.4\",\"store_avg\":\"0.3\",\"rule_message_count\":\"0\","
            + "\"area_message_count\":\"0\",\"avg_sale_price\":\"2\",\"money_type\":\"0\"}";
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

    /**
     * Stores a user under "User" with both current and old fields set from id: for id 9 the token
     * is t9, giving bodies like user_id=9&token=t9. Group g1 (All) with child g2 (East) is the
     * starting region and the tree the manager's region picker shows. Later calls replace the
     * stored user.
     */
    private User saveUser(String id, String isManager, String isBdm) {
        User user = new User();
        user.setId(id);
        user.setToken("t" + id);
        user.setOldid(id);
        user.setOldtoken("t" + id);
        user.setIs_manager(isManager);
        user.setIs_bdm(isBdm);
        user.setMname_true("Li");
        user.setGroup_id("g1");
        GroupText top = new Gson().fromJson("{\"id\":\"g1\",\"name\":\"All\",\"list\":[{\"id\":\"g2\",\"name\":\"East\",\"list\":[]}]}", GroupText.class);
        user.setNew_groups(new ArrayList<>(Arrays.asList(top)));
        user.setGroups(new ArrayList<>(Arrays.asList(top)));
        MyTool.save(user, context, "User");
        return user;
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly; hidden views are searched
     * too, and the first match wins.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the grid row that shows the text, as a user does. */
    private static void tapRow(RecyclerView grid, String text) {
        // Only attached children are searched, so the row has to be laid out already. The click
        // goes to the row's root view, not to the matching text.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (findText(grid.getChildAt(i), text) != null) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static Class<?> startedClass(Activity activity) {
        // Skips started intents that have no component, such as implicit ones, and returns the
        // class of the first one that has one, or null when none are left. Each call consumes the
        // intents it reads.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Turns the component's name into a Class so tests can compare it with activity
            // classes directly.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The host runs the push service the SDK starts (Robolectric records service starts only). */
    private void runPushService() {
        Intent intent;
        // Drains every recorded service start. Only DemoIntentService starts are run, each created
        // and given one start command; other starts are dropped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (DemoIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(DemoIntentService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    @Test
    public void launchSavesConfigAppliesRoleSwitchOnceAndRoutesTheRefreshedUser() throws Exception {
        // The saved ChangeRole entry for user 30 makes launch refresh that user. get_user_new_info
        // is asked with its id and token, the entry is removed so it applies only once, and
        // is_manager 1 in the reply routes to ManagerActivity.
        saveUser("9", "0", "0");
        RoleData role = new Gson().fromJson("{\"user_id\":\"30\",\"token\":\"t30\",\"group_id\":\"g9\"}", RoleData.class);
        MyTool.save(new ArrayList<>(Arrays.asList(role)), context, "ChangeRole");
        // The start image URL points back at the same server, so that download is answered locally
        // too.
        server.route("get_start_img", 200, "", "{\"img\":\"" + server.server.url("/img.png") + "\"}");
        server.routeBody("configCoin_RS.json", "{\"AddShopCart\":true}");
        server.route("get_user_new_info", 200, "", "{\"id\":\"30\",\"token\":\"t30\",\"is_manager\":\"1\"}");

        Activity home = AppHost.launch();

        assertTrue(home instanceof ManagerActivity);
        assertTrue(((ConfigInfo) MyTool.read(context, "ConfigInfo")).isAddShopCart());
        assertNull(MyTool.read(context, "ChangeRole"));
        assertEquals("user_id=30&token=t30", server.takeFor("get_user_new_info").getBody().readUtf8());
        assertEquals("30", ((User) MyTool.read(context, "User")).getOldid());
    }

    @Test
    public void logoutSendsLogoutRequestsClearsTheUserAndOpensLogin() throws Exception {
        saveUser("9", "0", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the account menu dialog as the title bar's right button would.
        main.MainRightBtn(null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // For this user, who is not a manager and whose id equals its oldid, the switch button is
        // gone; button10 is logout.
        assertEquals(View.GONE, dialog.findViewById(R.id.button9).getVisibility());
        dialog.findViewById(R.id.button10).performClick();

        assertEquals(LoginActivity.class, startedClass(main));
        // The stored user remains readable after logout, but its id is cleared.
        assertNull(((User) MyTool.read(context, "User")).getId());
        List<String> sent = new ArrayList<>();
        // The two logout calls may arrive in either order and among other requests, so requests
        // are taken until both are seen. Each is recorded as its last path segment plus its body.
        while (sent.size() < 2) {
            RecordedRequest request = server.take();
            if (request.getPath().contains("app/logout") || request.getPath().contains("login_out")) {
                sent.add(request.getPath().substring(request.getPath().lastIndexOf('/')) + " " + request.getBody().readUtf8());
            }
        }
        assertTrue(sent.contains("/login_out user_id=9&token=t9"));
        // The push client id is sent as driverId, so the server can unbind this device from user
        // 9.
        assertTrue(sent.contains("/logout userId=9&driverId=" + PushManager.getInstance().getClientid(context)));
    }

    @Test
    public void managerSwitchesFromSalespersonViewBackToManager() {
        User user = saveUser("9", "1", "0");
        // A stored id of 44 that differs from oldid 9 puts the manager in a salesperson view.
        // Switching back restores id 9 and opens ManagerActivity.
        user.setId("44");
        MyTool.save(user, context, "User");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.MainRightBtn(null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View switchButton = dialog.findViewById(R.id.button9);
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        switchButton.performClick();
        assertEquals(ManagerActivity.class, startedClass(main));
        assertEquals("9", ((User) MyTool.read(context, "User")).getId());
    }

    @Test
    public void pushIdIsBoundAndPayloadsPostNotificationsThatOpenTheirScreens() throws Exception {
        saveUser("9", "0", "0");
        Robolectric.buildActivity(MainActivity.class).setup();
        String clientId = PushManager.getInstance().getClientid(context);
        // Opening the main screen binds the push client id to user 9 through the rs-java/app/login
        // call.
        assertEquals("userId=9&driverId=" + clientId, server.takeFor("rs-java/app/login").getBody().readUtf8());

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This title makes a notification that opens DuangMessageListActivity with type 1.
        // runPushService is needed because the SDK's service start is only recorded.
        PushManager.getInstance().deliverTransmitMessage(context, "task", "m1", "{\"title\":\"新消息\"}".getBytes());
        runPushService();
        TestServer.await(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification first = shadowOf(notifications).getAllNotifications().get(0);
        Intent opens = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(DuangMessageListActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("1", opens.getStringExtra("type"));

        PushManager.getInstance().deliverTransmitMessage(context, "task", "m2", "{\"title\":\"拜访计划\"}".getBytes());
        runPushService();
        // The second title opens WelcomeActivity instead; the last notification is read because
        // the earlier one is still listed.
        TestServer.await(() -> WelcomeActivity.class.getName().equals(shadowOf(shadowOf(notifications).getAllNotifications()
                .get(shadowOf(notifications).getAllNotifications().size() - 1).contentIntent).getSavedIntent().getComponent().getClassName()));

        // Tapping a notification message opens the message list directly.
        new DemoIntentService().onNotificationMessageClicked(context, new GTNotificationMessage("app", "task", "m3", "com.elvatro.saler", "cid", "title", "content"));
        Intent clicked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DuangMessageListActivity.class.getName(), clicked.getComponent().getClassName());
    }

    @Test
    public void newerVersionOffersTheDownloadAnEqualOneShowsNothing() {
        saveUser("9", "0", "0");
        // The version reply 8.09 raises no dialog and 8.10 raises the update toast and dialog.
        // Each MainActivity built asks ps_ver again, so the changed route applies.
        server.route("ps_ver", 200, "", "{\"ver\":\"8.09\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.route("ps_ver", 200, "", "{\"ver\":\"8.10\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("有新版本请更新", ShadowToast.getTextOfLatestToast());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.settle();
        Intent download = shadowOf(main).getNextStartedActivity();
        // Other starts can come first, so the queue is drained up to the QRCodeActivity start,
        // whose type extra is false for the download.
        while (!QRCodeActivity.class.getName().equals(download.getComponent() == null ? "" : download.getComponent().getClassName())) {
            download = shadowOf(main).getNextStartedActivity();
        }
        assertFalse(download.getBooleanExtra("type", true));
    }

    @Test
    public void salespersonDashboardShowsTheNewIndexFigures() throws Exception {
        saveUser("9", "0", "0");
        server.route("new_index", 200, "", INDEX);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> "门店成交目标：8".contentEquals(((TextView) main.findViewById(R.id.target_new_store)).getText()));
        // trace_rate is day_trace_pay_count_new over day_trace_count_new: 5 / 10 gives 50.0%.
        assertEquals("50.0%", ((TextView) main.findViewById(R.id.trace_rate)).getText().toString());
        assertEquals("user_id=9&token=t9", server.takeFor("ps_index/new_index").getBody().readUtf8());
    }

    @Test
    public void managerDashboardDrillsTheRegionTreeAndBdmUsesItsIndex() throws Exception {
        saveUser("2", "1", "0");
        server.route("admin_index", 200, "", INDEX);
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        // The manager index asks for the saved group g1, the top of the tree.
        assertEquals("user_id=2&token=t2&group_id=g1", server.takeFor("admin_index").getBody().readUtf8());
        TestServer.await(() -> "All".contentEquals(((TextView) manager.findViewById(R.id.groupbtn)).getText()));
        manager.findViewById(R.id.groupbtn).performClick();
        AlertDialog regions = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView list = regions.getWindow().findViewById(R.id.recyclerview);
        // Settling lets the region rows be laid out before tapRow looks for them among the
        // attached children.
        TestServer.settle();
        tapRow(list, "All");
        TestServer.settle();
        // Tapping All then East drills from the top group into its child, so confirm reloads the
        // index with group_id g2.
        tapRow(list, "East");
        regions.getWindow().findViewById(R.id.confirm).performClick();
        assertEquals("user_id=2&token=t2&group_id=g2", server.takeFor("admin_index").getBody().readUtf8());

        // With is_bdm 1 the manager screen uses bdm_index without a group_id. With
        // sum_customer_count 0 and money_type 1 in the reply, the screen shows a 0.0% figure.
        saveUser("3", "1", "1");
        server.route("ps_bdm/bdm_index", 200, "", INDEX.replace("\"sum_customer_count\":\"2\"", "\"sum_customer_count\":\"0\"")
                .replace("\"money_type\":\"0\"", "\"money_type\":\"1\""));
        ManagerActivity bdm = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        assertEquals("user_id=3&token=t3", server.takeFor("ps_bdm/bdm_index").getBody().readUtf8());
        TestServer.await(() -> Routes.shown(bdm).contains("0.0%"));
    }

    @Test
    public void workbenchGridsOpenTheirScreensAndPreviewTheLatestMessages() {
        saveUser("9", "0", "0");
        // One unconfirmed message is served so the workbench preview has a row to show.
        server.route("duang/rs/query", 200, "", "{\"content\":[{\"id\":\"m1\",\"title\":\"季度通知\",\"pushTime\":\"2026-12-01\",\"confirmStatus\":\"0\",\"evenConfirmed\":\"0\",\"typeName\":\"通知\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView messages = main.findViewById(R.id.m_list_recycler);
        TestServer.await(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0);
        TestServer.settle();
        assertTrue(findText(messages, "季度通知") != null);
        // The salesperson grid's customer-status tile opens TraceListActivity.
        tapRow(main.findViewById(R.id.controldata1), "客户状态");
        assertEquals(TraceListActivity.class, startedClass(main));

        saveUser("2", "1", "0");
        // The manager screen is built after user 2 replaces the stored user, so it shows the
        // manager grid.
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        TestServer.settle();
        tapRow(manager.findViewById(R.id.controldata1), "销售战报");
        // With a single group the manager's battle report opens the statistics list.
        assertEquals(SaleStatisticsListActivity.class, startedClass(manager));
    }
}
