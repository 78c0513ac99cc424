/*
 * Drives the sales visit-plan screens under Robolectric against the mock web server that
 * TestServer wraps. Each test queues canned JSON replies, opens an activity, then checks the
 * request it sent (path and form body) and what the screen shows. Screens are chained by hand: the
 * intent the current activity started is read back from its shadow and used to open the next one,
 * and results come back through receiveResult. The user saved in setUp supplies the user and group
 * ids seen in request bodies, and manager() turns that user into a manager before a dashboard or
 * review screen opens. Replies must be queued before the action that sends their request, in the
 * order the requests go out.
 */
package com.elvatro.saler.plan;

import static com.elvatro.saler.Routes.openSettled;
import static com.elvatro.saler.Routes.shown;
import static com.elvatro.saler.Routes.started;
import static com.elvatro.saler.Routes.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.elvatro.saler.R;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.loc.SaleCheckLocationActivity;
import com.elvatro.saler.loc.SalerPlanLocationActivity;
import com.elvatro.saler.loc.SelectCustomerLocationActivity;
import com.elvatro.saler.model.GroupText;
import com.elvatro.saler.model.User;
import com.elvatro.saler.saleman.plan.SalerDashBoardActivity;
import com.elvatro.saler.saleman.plan.SalerPlanDetailActivity;
import com.elvatro.saler.saleman.plan.SalerPlanGroupMeetActivity;
import com.elvatro.saler.saleman.plan.SalerPlanListActivity;
import com.elvatro.saler.saleman.plan.SalerPlanManagerListActivity;
import com.elvatro.saler.saleman.plan.SelectCustomerListActivity;
import com.elvatro.saler.saleman.plan.SelectedListActivity;
import com.elvatro.saler.saleman.plan.VisitObjectiveActivity;
import com.elvatro.saler.user.LoginActivity;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

/** Visit plans, tomorrow's plan, the route map, the team dashboard, plan review. */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown, so queued replies and recorded
     * requests never carry over between tests.
     */
    private TestServer server;
    private final User user = new User();
    /**
     * Worked out once per test instance; request bodies are matched against these strings, so the
     * expected dates are the same ones the activities compute at run time.
     */
    private final String today = DateUtil.getCurrentDate2();
    /**
     * One day after today, e.g. the day after the current date in the same format; the plan list
     * and the group review screen ask for this day in both start_date and end_date.
     */
    private final String tomorrow = DateUtil.datePlusMinus(today, 1);

    @Before
    public void setUp() throws Exception {
        // Every test queues replies on this server before the activity it opens sends its first
        // request.
        server = new TestServer().start();
        // The id 7 comes back as sale_user_id=7 in the plan list request, which shows that the
        // screens read this saved user.
        user.setId("7");
        user.setToken("tk");
        user.setMname_true("Ann");
        // A plain salesperson by default; manager() changes this flag for the dashboard and review
        // tests.
        user.setIs_manager("0");
        user.setIs_bdm("0");
        // Group 3 is the one the dashboard asks for (group_id=3), and its name "East" is what the
        // board shows for the user's own group.
        user.setGroup_id("3");
        // Parsed from JSON with Gson so the GroupText fields are filled the same way as a server
        // reply would fill them.
        user.setGroups(new ArrayList<>(Arrays.asList(new Gson().fromJson("{\"id\":\"3\",\"name\":\"East\"}", GroupText.class))));
        // Saved under the key "User" in the application context, which the activities under test
        // read; it must run before any activity is opened.
        MyTool.save(user, RuntimeEnvironment.getApplication(), "User");
    }

    @After
    public void tearDown() throws Exception {
        // Shuts the server down so the next test's fresh server does not clash with it.
        server.stop();
    }

    /**
     * Must be called before the screen opens, because the saved user is only read when the
     * activity starts.
     */
    private void manager() {
        user.setIs_manager("1");
        // Saved again because changing the field alone leaves the stored copy unchanged.
        MyTool.save(user, RuntimeEnvironment.getApplication(), "User");
    }

    /** Taps the shown text as a finger would: its nearest view that listens for clicks. */
    static void tap(Activity activity, String text) {
        // Finds the view showing exactly this text anywhere in the window, which is often a
        // TextView inside a list row rather than the row itself.
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Clicks the first ancestor that has a listener, so taps on labels reach the row or button
        // that handles them.
        view.performClick();
    }

    /** Picks the first entry of the list shown under root, once it holds one. */
    static boolean pickFirst(View root) {
        // The performItemClick result is ignored through "|| true", so finding a non-empty list
        // counts as done even when no item listener handled the click.
        if (root instanceof ListView && ((ListView) root).getCount() > 0) return ((ListView) root).performItemClick(null, 0, 0) || true;
        if (root instanceof ViewGroup) {
            // Depth-first search over the children, stopping at the first list that held an entry;
            // it returns false while nothing is listed yet, so a condition passed to
            // TestServer.await is not met until the list is filled.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (pickFirst(((ViewGroup) root).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Reads the form body of a recorded request as text; readUtf8 drains the Okio buffer, so a
     * second call on the same request returns an empty string, which is why a test that checks a
     * body twice keeps it in a variable.
     */
    static String body(RecordedRequest request) {
        return request.getBody().readUtf8();
    }

    /**
     * A summary row for one saleswoman: with these numbers the list should show completion_rate
     * 0.5 as 50%, store_avg_distance 1200 as 1.2km and checkin_duration 90 as 1.5h, while
     * avg_checkin_duration 150 becomes 2.5h on the manager's group list.
     */
    static final String PLAN = "{\"id\":\"31\",\"health_index\":\"80\",\"sales_name\":\"Ann\",\"group_name\":\"East\",\"completion_rate\":\"0.5\","
            + "\"store_count\":\"6\",\"store_avg_distance\":\"1200\",\"checkin_duration\":\"90\",\"sale_user_id\":\"9\",\"sale_user_name\":\"Cy\",\"avg_checkin_duration\":\"150\"}";

    /**
     * Builds one store entry in which id and smi_id are equal and the latitude is 31 followed by
     * the smi digits (smi 12 gives 31.12), so every store gets its own map position; actual is the
     * check-in time, empty for a store not yet visited.
     */
    static String store(String smi, String name, String actual) {
        return "{\"smi_id\":\"" + smi + "\",\"id\":\"" + smi + "\",\"store_name\":\"" + name + "\",\"consignee\":\"Bo\",\"spacing_distance\":\"500\",\"checkin_status\":\"0\","
                + "\"lat\":\"31." + smi + "\",\"lng\":\"121.5\",\"customer_type\":\"1\",\"actual_checkin_time\":\"" + actual + "\",\"checkin_purpose\":\"\",\"comment\":\"\","
                + "\"level\":\"A\",\"is_can_choice\":\"1\",\"distance\":\"1.5\"}";
    }

    /**
     * Builds a plan detail reply: audit is the audit_status, canEdit is can_edit, and target fills
     * both the GMV target and the new-store target, so an empty target stands for a plan with no
     * targets set and stores is the comma-joined list from store().
     */
    static String detail(String audit, String canEdit, String target, String stores) {
        return "{\"sale_user_id\":\"7\",\"add_store_num_tar\":\"" + target + "\",\"gmv_tar\":\"" + target + "\",\"avg_checkin_duration\":\"30\",\"audit_status\":\"" + audit + "\","
                + "\"health_index\":\"60\",\"estimate_total_duration\":\"120\",\"estimate_total_mileage\":\"8000\",\"store_avg_distance\":\"2000\",\"checkin_completion_rate\":\"0.5\","
                + "\"can_edit\":\"" + canEdit + "\",\"tips\":[],\"origin_data\":{\"address\":\"Home St\",\"spacing_distance\":\"100\",\"lat\":\"31.2\",\"lng\":\"121.4\"},"
                + "\"store_list\":[" + stores + "]}";
    }

    /**
     * One team or person row shared by the dashboard and review tests: gmv_completion_rate 0.25
     * should show as 25.00%, the single purpose with rate 1 as 100%, and group_all_sales_count 3
     * as the head count label tapped in the next-day test.
     */
    static final String TEAM = "{\"group_id\":\"5\",\"group_name\":\"North\",\"is_bdm\":\"0\",\"is_click\":\"0\",\"health_index\":\"70\",\"gmv_completion_rate\":\"0.25\","
            + "\"checkin_purpose_list\":[{\"checkin_purpose\":\"激活\",\"checkin_purpose_rate\":\"1\"}],\"checkin_plan_id\":\"88\",\"sale_user_id\":\"9\",\"sale_user_name\":\"Cy\","
            + "\"store_avg_distance\":\"1000\",\"checkin_date\":\"2026-12-17\",\"start_date\":\"2026-12-17\",\"end_date\":\"2026-12-17\",\"group_all_sales_count\":\"3\"}";

    @Test
    public void myPlansShowTomorrowsPlanAndOpenIt() throws Exception {
        // A one-element array reply holding PLAN, queued before the list opens because its first
        // load is sent straight away.
        server.reply(200, "", "[" + PLAN + "]");
        SalerPlanListActivity activity = openSettled(SalerPlanListActivity.class, new Intent());
        RecordedRequest request = server.take();
        assertEquals("/sales-api.example/v0.2/checkin_plan/get_sales_checkin_plan_gather_data", request.getPath());
        // Both dates are tomorrow because the list opens on the next-day tab by default, and
        // paging starts at 1.
        assertTrue(body(request).contains("sale_user_id=7&start_date=" + tomorrow + "&end_date=" + tomorrow + "&page=1"));
        // Expects the heading "Ann(East)" (sales_name plus group_name) and the numbers worked out
        // from PLAN.
        assertTrue(shown(activity).containsAll(Arrays.asList("Ann(East)", "80", "50%", "6", "1.2km", "1.5h")));
        tap(activity, "Ann(East)");
        // Tapping the row passes the plan's id 31 on as planId to the screen it starts for a
        // result.
        assertEquals("31", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("planId"));
    }

    @Test
    public void tomorrowsPlanFromStartPointToSubmit() throws Exception {
        // Location permissions and a last known GPS fix are set up before any screen opens, so the
        // start-point step can read 31.25, 121.45 without a live provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.45);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // An empty plan list is enough; this test only needs the add button on the list screen.
        server.reply(200, "", "[]");
        SalerPlanListActivity plans = openSettled(SalerPlanListActivity.class, new Intent());
        server.take();
        ((ViewGroup) plans.findViewById(R.id.add_plan_layout)).getChildAt(0).performClick();
        // The new plan screen is opened with the exact intent the list started, so any extras it
        // set reach the detail screen.
        SalerPlanDetailActivity start = openSettled(SalerPlanDetailActivity.class, shadowOf(plans).getNextStartedActivityForResult().intent);
        // Confirms the start-point dialog that the new plan shows; the fix set up above becomes
        // the lat extra passed to customer selection.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirm).performClick();
        Intent toSelect = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals("31.25", toSelect.getStringExtra("lat"));

        // The customer list reply holds one store, smi 12, with customer_type 1.
        server.reply(200, "", "[" + store("12", "Tea House", "") + "]");
        SelectCustomerListActivity select = openSettled(SelectCustomerListActivity.class, toSelect);
        assertEquals("/crm.example/v0.2/checkin_plan/get_sales_belong_customer_type_info", server.take().getPath());
        // Waits for the list to be drawn so the row's checkbox exists before it is ticked.
        shown(select);
        ((CheckBox) select.findViewById(R.id.choice)).setChecked(true);
        // Called directly as the layout's click handler would call it; the null view argument is
        // not used in this path.
        select.SelectNext(null);
        Intent toObjective = shadowOf(select).getNextStartedActivityForResult().intent;
        // Selected ids are joined with a trailing comma, so one store gives "12,".
        assertEquals("12,", toObjective.getStringExtra("smiIds"));

        // The purpose list reply, three objectives.
        server.reply(200, "", "[\"激活\",\"推新品\",\"其它\"]");
        VisitObjectiveActivity objective = openSettled(VisitObjectiveActivity.class, toObjective);
        assertEquals("/crm-api.example/v0.2/checkin_plan/get_sales_purpose_list", server.take().getPath());
        // Picks the second objective by its label; its percent-encoded UTF-8 form is what the
        // create request below should carry as checkin_purpose.
        tap(objective, "推新品");
        // Reply for the create call, giving the new plan id 88.
        server.reply(200, "", "{\"checkin_plan_id\":\"88\"}");
        objective.findViewById(R.id.btn_visitObjective_ok).performClick();
        RecordedRequest create = server.take();
        assertEquals("/crm-api.example/v0.2/checkin_plan/create_plan_of_no_submit_status", create.getPath());
        // Worked through the chain: "12," is sent as 12%2C, and lng and lat are the fix from the
        // start of the test, carried through each intent; address is empty because no address was
        // set.
        assertTrue(body(create).contains("smi_ids=12%2C&lng=121.45&lat=31.25&address=&customer_type=1&checkin_purpose=%E6%8E%A8%E6%96%B0%E5%93%81"));
        // The screen finishes only after the create reply arrives, so the test waits before
        // reading the activity it started.
        TestServer.await(objective::isFinishing);
        Intent toDetail = started(objective, SalerPlanDetailActivity.class);
        assertEquals("88", toDetail.getStringExtra("planId"));

        // First load of the new plan: audit status 0, editable, no targets yet.
        server.reply(200, "", detail("0", "1", "", store("12", "Tea House", "")));
        SalerPlanDetailActivity plan = openSettled(SalerPlanDetailActivity.class, toDetail);
        assertTrue(body(server.take()).contains("checkin_plan_id=88"));
        // Opens the target dialog, in which editText2 is the GMV target and editText3 the
        // new-store target, as the request body below confirms.
        plan.findViewById(R.id.btn4).performClick();
        Dialog targets = ShadowDialog.getLatestDialog();
        ((EditText) targets.findViewById(R.id.editText2)).setText("5000");
        ((EditText) targets.findViewById(R.id.editText3)).setText("3");
        // Two replies in order: "set" answers the target call, and a detail with target 5000
        // answers the reload the screen makes after it.
        server.reply(200, "set", "{}");
        server.reply(200, "", detail("0", "1", "5000", store("12", "Tea House", "")));
        targets.findViewById(R.id.button7).performClick();
        RecordedRequest setTargets = server.take();
        assertEquals("/crm.example/v0.2/checkin_plan/set_next_day_tar", setTargets.getPath());
        assertTrue(body(setTargets).contains("checkin_plan_id=88&gmv_tar=5000&add_store_num_tar=3"));
        // Waits for the reload to show the new target; the take that follows drains that reload
        // request so the submit request is the next one taken.
        TestServer.await(() -> shown(plan).contains("5000"));
        server.take();
        // The message "submitted" is what the screen shows as a toast once the submit call
        // succeeds.
        server.reply(200, "submitted", "null");
        plan.findViewById(R.id.btn2).performClick();
        RecordedRequest submit = server.take();
        assertEquals("/crm.example/v0.2/checkin_plan/generate_submit_status_plan", submit.getPath());
        // is_resubmit is 0 for a plan that was never rejected, and reply_message is sent empty.
        assertTrue(body(submit).contains("checkin_plan_id=88&is_resubmit=0&reply_message="));
        // Submitting closes the plan screen, and the toast text is read only after it has
        // finished.
        TestServer.await(plan::isFinishing);
        assertEquals("submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStartPointIsMovedOnTheMap() throws Exception {
        // An editable plan with targets and one store, so the start-point button is live.
        server.reply(200, "", detail("0", "1", "100", store("12", "Tea House", "")));
        SalerPlanDetailActivity plan = openSettled(SalerPlanDetailActivity.class, new Intent().putExtra("planId", "88"));
        server.take();
        // Waits for the detail to be drawn before its start-point button is used.
        shown(plan);
        plan.findViewById(R.id.start_point_select).performClick();
        Intent toPicker = shadowOf(plan).getNextStartedActivityForResult().intent;
        SaleCheckLocationActivity picker = openSettled(SaleCheckLocationActivity.class, toPicker);
        // The MapView is the first child of the map container, and its BaiduMap is moved directly
        // in place of a drag by the user.
        BaiduMap pickerMap = ((MapView) ((ViewGroup) picker.findViewById(R.id.map)).getChildAt(0)).getMap();
        // Centres the picker on 31.3, 121.6 at zoom 14; these coordinates should come back in the
        // origin request.
        pickerMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(31.3, 121.6), 14));
        // Lets the map status change and any reverse lookup finish before confirming.
        TestServer.settle();
        picker.findViewById(R.id.button1).performClick();
        // Two replies in order: null for the origin call, then a store-less detail for the reload
        // that follows it.
        server.reply(200, "", "null");
        server.reply(200, "", detail("0", "1", "100", ""));
        // Hands the picker's result code and intent back to the plan screen as the platform would
        // on return.
        shadowOf(plan).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecordedRequest origin = server.take();
        assertEquals("/crm.example/v0.2/checkin_plan/sales_set_origin", origin.getPath());
        String moved = body(origin);
        // The address part is not pinned because it depends on the lookup; only the plan id and
        // the moved coordinates are checked, and moved is passed as the message so a failure shows
        // the full body.
        assertTrue(moved, moved.contains("checkin_plan_id=88&address=") && moved.contains("&lat=31.3&lng=121.6"));
        TestServer.settle();
        // After the origin is saved the plan reloads itself with the same plan id.
        assertTrue(body(server.take()).contains("checkin_plan_id=88"));
    }

    @Test
    public void customersPickedOnTheMapGetTheirObjective() throws Exception {
        // An empty customer list is enough to reach the map choice button.
        server.reply(200, "", "[]");
        SelectCustomerListActivity select = openSettled(SelectCustomerListActivity.class, new Intent().putExtra("lat", "31.2").putExtra("lng", "121.4").putExtra("address", "Home"));
        server.take();
        select.MapChoice(null);
        // Opens the map with the intent the list started for it.
        SelectCustomerLocationActivity map = openSettled(SelectCustomerLocationActivity.class, started(select, SelectCustomerLocationActivity.class));
        // The map screen asks for a region as soon as it opens, shown as this toast.
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        // The first region level, one entry with code 31.
        server.reply(200, "", "[{\"code\":\"31\",\"name\":\"Shanghai\"}]");
        map.findViewById(R.id.search_location).performClick();
        // The first region query asks for type 1 with code 0, the top level.
        assertTrue(body(server.take()).contains("type=1&code=0"));
        server.reply(200, "", "[]");
        // Two replies in order: an empty next-level list, then the store list wrapped under
        // "list", with a name field added to the store JSON because this endpoint reads name as
        // well as store_name.
        server.reply(200, "", "{\"list\":[" + store("12", "Tea House", "").replace("\"consignee", "\"name\":\"Tea House\",\"consignee") + "]}");
        // Waits until the region dialog lists its entry and then picks it.
        TestServer.await(() -> pickFirst(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // Drains the next-level region request that picking the entry sent.
        server.take();
        TestServer.settle();
        RecordedRequest stores = server.take();
        assertEquals("/crm.example/v0.2/checkin_plan/sales_trace_list", stores.getPath());
        // The map store search asks with customer_type=0 here, unlike the list flow, which creates
        // with type 1.
        assertTrue(body(stores).contains("customer_type=0"));
        BaiduMap baiduMap = ((MapView) ((ViewGroup) map.findViewById(R.id.map)).getChildAt(0)).getMap();
        // One store in the reply should give exactly one marker.
        TestServer.await(() -> baiduMap.getMarkers().size() == 1);
        baiduMap.performMarkerClick(baiduMap.getMarkers().get(0));
        // The marker popup must show the store's name; withText is used only as a check that it
        // exists.
        withText(map.getWindow().getDecorView(), "Tea House");
        // Adds the popped-up store to the picked set, then button1 moves on to the picked list.
        map.findViewById(R.id.addstore).performClick();
        map.findViewById(R.id.button1).performClick();
        Intent toSelected = shadowOf(map).getNextStartedActivityForResult().intent;
        SelectedListActivity selected = openSettled(SelectedListActivity.class, toSelected);
        shown(selected);
        ((CheckBox) selected.findViewById(R.id.choice)).setChecked(true);
        selected.findViewById(R.id.map_choice).performClick();
        Intent toObjective = shadowOf(selected).getNextStartedActivityForResult().intent;
        assertEquals("12,", toObjective.getStringExtra("smiIds"));
        // back_type true tells the objective screen it was opened from the picked list rather than
        // from the plain customer list.
        assertTrue(toObjective.getBooleanExtra("back_type", false));
        // Stands in for the objective screen returning: the store ids and the created plan id 88.
        shadowOf(selected).receiveResult(toObjective, Activity.RESULT_OK, new Intent().putExtra("smiIds", "12,").putExtra("planId", "88"));
        selected.findViewById(R.id.button).performClick();
        // Submit opens the plan that the objective step returned.
        assertEquals("88", started(selected, SalerPlanDetailActivity.class).getStringExtra("planId"));

        // Back on the map and in again: the stores keep their objective and submit opens the same plan.
        selected.findViewById(R.id.back).performClick();
        // The picked list's own result is handed back to the map, so when the list opens again it
        // should keep the same stores and plan id.
        shadowOf(map).receiveResult(toSelected, shadowOf(selected).getResultCode(), shadowOf(selected).getResultIntent());
        map.findViewById(R.id.button1).performClick();
        SelectedListActivity again = openSettled(SelectedListActivity.class, shadowOf(map).getNextStartedActivityForResult().intent);
        again.findViewById(R.id.button).performClick();
        // The reopened list still submits to plan 88, so the plan id survived the round trip
        // through the map.
        assertEquals("88", started(again, SalerPlanDetailActivity.class).getStringExtra("planId"));
    }

    @Test
    public void routeMapShowsPlannedAndVisitedStores() throws Exception {
        // A plan already approved (audit 1) and not editable, whose two stores both have check-in
        // times, so both the planned route and the visited route are drawn.
        server.reply(200, "", detail("1", "0", "100", store("12", "Tea House", "2026-12-16 09:00") + "," + store("13", "Noodle Bar", "2026-12-16 10:00")));
        SalerPlanDetailActivity plan = openSettled(SalerPlanDetailActivity.class, new Intent().putExtra("planId", "88"));
        // button1 on the detail opens the route map; no request is taken because the map draws
        // from the detail already loaded.
        plan.findViewById(R.id.button1).performClick();
        SalerPlanLocationActivity map = openSettled(SalerPlanLocationActivity.class, started(plan, SalerPlanLocationActivity.class));
        BaiduMap baiduMap = ((MapView) ((ViewGroup) map.findViewById(R.id.map)).getChildAt(0)).getMap();
        // The start point and the two planned stores, then the same for the visited route.
        assertEquals(6, baiduMap.getMarkers().size());
        // Markers are in order start point, Tea House, Noodle Bar, so index 2 is the second
        // planned store.
        baiduMap.performMarkerClick(baiduMap.getMarkers().get(2));
        // The popup joins the store name and the consignee "Bo" with a space.
        assertTrue(shown(map).contains("Noodle Bar Bo"));
    }

    @Test
    public void teamDashboardDrillsIntoAGroup() throws Exception {
        manager();
        // Board totals: 250 of a 1000 GMV target is expected to show as 25.00%, and 3 of 4 new
        // stores as 75.00%.
        server.reply(200, "", "{\"total_plan_gmv_tar\":\"1000\",\"total_completion_gmv\":\"250\",\"total_plan_add_store_num_tar\":\"4\",\"total_completion_add_store_num\":\"3\",\"team_list\":[" + TEAM + "]}");
        SalerDashBoardActivity board = openSettled(SalerDashBoardActivity.class, new Intent());
        RecordedRequest request = server.take();
        assertEquals("/crm.example/v0.2/checkin_plan/get_manager_of_gather_bulletin_board", request.getPath());
        // The board asks for the saved user's group 3 over today only, with sort_condition 4.
        assertTrue(body(request).contains("group_id=3&start_date=" + today + "&end_date=" + today + "&sort_condition=4"));
        // Expects the team row, the two completion figures worked out above, the user's own group
        // name, and the purpose with its rate shown as 100%.
        assertTrue(shown(board).containsAll(Arrays.asList("North", "25.00%", "75.00%", "East", "激活  100%")));
        tap(board, "North");
        server.reply(200, "", "[" + PLAN + "]");
        // The team row opens the manager list with the intent the board started.
        SalerPlanManagerListActivity group = openSettled(SalerPlanManagerListActivity.class, started(board, SalerPlanManagerListActivity.class));
        RecordedRequest members = server.take();
        assertEquals("/sales-api.example/v0.2/checkin_plan/get_manager_subord_bulletin_board", members.getPath());
        // group_id 5 comes from the tapped team row, not from the saved user.
        assertTrue(body(members).contains("group_id=5&data_type=0&page=1"));
        // Cy is sale_user_name, and 2.5h is PLAN's avg_checkin_duration of 150 in hours.
        assertTrue(shown(group).containsAll(Arrays.asList("Cy", "2.5h")));
        tap(group, "Cy");
        Intent history = started(group, SalerPlanListActivity.class);
        assertEquals("9", history.getStringExtra("sale_user_id"));
        // The member's plans open with isToDay false, so the list does not start on the next-day
        // tab.
        assertEquals(false, history.getBooleanExtra("isToDay", true));
    }

    @Test
    public void managerApprovesASubordinatesPlan() throws Exception {
        manager();
        // The review screen for tomorrow in group 5 gets one person row.
        server.reply(200, "", "[" + TEAM + "]");
        SalerPlanGroupMeetActivity meet = openSettled(SalerPlanGroupMeetActivity.class, new Intent()
                .putExtra("start_date", tomorrow).putExtra("end_date", tomorrow).putExtra("group_id", "5").putExtra("is_bdm", "0"));
        RecordedRequest request = server.take();
        assertEquals("/sales-api.example/v0.2/checkin_plan/get_group_sales_next_day_plan_data", request.getPath());
        assertTrue(body(request).contains("group_id=5"));
        tap(meet, "Cy");
        Intent toDetail = started(meet, SalerPlanDetailActivity.class);
        // A manager opening from the next-day review passes isManager 1 to the plan.
        assertEquals(1, toDetail.getIntExtra("isManager", 0));

        server.reply(200, "", detail("0", "1", "100", store("12", "Tea House", "")));
        SalerPlanDetailActivity plan = openSettled(SalerPlanDetailActivity.class, toDetail);
        server.take();
        // btn6 opens the approval note dialog.
        plan.findViewById(R.id.btn6).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.editText)).setText("ok");
        // Two replies in order: "audited" for the audit call, then an approved, locked detail for
        // the reload.
        server.reply(200, "audited", "null");
        server.reply(200, "", detail("1", "0", "100", ""));
        note.findViewById(R.id.confirm).performClick();
        RecordedRequest audit = server.take();
        assertEquals("/crm.example/v0.2/checkin_plan/audit_plan", audit.getPath());
        // smi_ids is empty because no single store is singled out; the opinion is the manager's
        // name, a colon and the note, so "Ann" and "ok" give Ann%3Aok.
        assertTrue(body(audit).contains("checkin_plan_id=88&smi_ids=&audit_status=1&audit_opinion=Ann%3Aok"));
        // Waits for the reload to fill the screen and for the status label to show the approved
        // text that audit_status 1 maps to.
        TestServer.await(() -> !shown(plan).isEmpty() && "通过".equals(((TextView) plan.findViewById(R.id.audit_status)).getText().toString()));
    }

    @Test
    public void planChecksRefuseBadInputAndSendNothing() throws Exception {
        server.reply(200, "", "[" + store("12", "Tea House", "") + "]");
        SelectCustomerListActivity select = openSettled(SelectCustomerListActivity.class, new Intent().putExtra("lat", "31.2"));
        // Nothing is ticked, so the screen refuses with a toast and starts nothing.
        select.SelectNext(null);
        assertEquals("请勾选店铺", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());

        server.reply(200, "", "[\"激活\",\"其它\"]");
        // Opened directly with one store id, skipping the list.
        VisitObjectiveActivity objective = openSettled(VisitObjectiveActivity.class, new Intent().putExtra("smiIds", "12,"));
        // No objective picked yet gives the first refusal toast.
        objective.findViewById(R.id.btn_visitObjective_ok).performClick();
        assertEquals("请选择拜访目的", ShadowToast.getTextOfLatestToast());
        View other = objective.findViewById(R.id.cb_item_reasonselect);
        while (!other.hasOnClickListeners()) other = (View) other.getParent();
        // Clicks the clickable row above the first objective checkbox found, walking up as tap
        // does.
        other.performClick();
        objective.findViewById(R.id.btn_visitObjective_ok).performClick();
        // With that objective chosen but no text typed, a second refusal asks for the text.
        assertEquals("请输入拜访目的", ShadowToast.getTextOfLatestToast());

        // An editable plan with no targets set, because the target argument is empty.
        server.reply(200, "", detail("0", "1", "", store("12", "Tea House", "")));
        SalerPlanDetailActivity plan = openSettled(SalerPlanDetailActivity.class, new Intent().putExtra("planId", "88"));
        plan.findViewById(R.id.btn2).performClick();
        // Submitting without targets is refused before any request is sent.
        assertEquals("请设置目标", ShadowToast.getTextOfLatestToast());
        plan.findViewById(R.id.btn4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button7).performClick();
        // Saving the target dialog with both fields empty is refused.
        assertEquals("请输入完整目标", ShadowToast.getTextOfLatestToast());
        plan.findViewById(R.id.btn4).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText2)).setText("0");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText3)).setText("2");
        ShadowDialog.getLatestDialog().findViewById(R.id.button7).performClick();
        // A GMV target of 0 is refused even though the store target of 2 is valid, so each target
        // must be above zero.
        assertEquals("请输入大于0的数值", ShadowToast.getTextOfLatestToast());
        TestServer.settle();
        // Only the three loads (customer list, objective list, plan detail) reached the server;
        // none of the refused actions sent a request.
        assertEquals(3, server.server.getRequestCount());
    }

    @Test
    public void confirmedCustomersGoBackToThePlanAndARejectedPlanIsResubmittedWithANote() throws Exception {
        server.reply(200, "", "[" + store("12", "Tea House", "") + "]");
        // The list gets the start point as extras, which the create call below sends back.
        SelectCustomerListActivity select = openSettled(SelectCustomerListActivity.class, new Intent().putExtra("lat", "31.2").putExtra("lng", "121.4").putExtra("address", "Home"));
        server.take();
        shown(select);
        ((CheckBox) select.findViewById(R.id.choice)).setChecked(true);
        server.reply(200, "", "{\"checkin_plan_id\":\"88\"}");
        // Confirming straight from the list creates the plan without an objective step.
        select.SelectConfirm(null);
        RecordedRequest create = server.take();
        assertEquals("/crm.example/v0.2/checkin_plan/create_plan_of_no_submit_status", create.getPath());
        // Here smi_ids has no trailing comma, unlike the ids passed on by SelectNext, and lng, lat
        // and address come from the extras above.
        assertTrue(body(create).contains("smi_ids=12&lng=121.4&lat=31.2&address=Home&customer_type=1"));
        // The list finishes once the create reply arrives, and only then are its result code and
        // intent read.
        TestServer.await(select::isFinishing);
        // The result code must equal this value exactly for the caller to accept the result.
        assertEquals(0x100005, shadowOf(select).getResultCode());
        assertEquals("88", shadowOf(select).getResultIntent().getStringExtra("checkin_plan_id"));

        // A rejected plan (audit_status -1) that can still be edited.
        server.reply(200, "", detail("-1", "1", "100", store("12", "Tea House", "")));
        SalerPlanDetailActivity plan = openSettled(SalerPlanDetailActivity.class, new Intent().putExtra("planId", "88"));
        server.take();
        // The rejected status label is on screen.
        assertTrue(shown(plan).contains("驳回"));
        // For a rejected plan, submit first asks for a note.
        plan.findViewById(R.id.btn2).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("moved");
        server.reply(200, "resubmitted", "null");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // A resubmit sends is_resubmit=1 with the typed note as reply_message.
        assertTrue(body(server.take()).contains("is_resubmit=1&reply_message=moved"));
    }

    @Test
    public void historyTabServerMessagesAndExpiredSession() throws Exception {
        server.reply(200, "", "[]");
        SalerPlanListActivity plans = openSettled(SalerPlanListActivity.class, new Intent());
        server.take();
        // A 500 reply whose message "busy" should be shown as a toast.
        server.reply(500, "busy", "null");
        tap(plans, "历史规划");
        // The history tab sends an empty start_date and ends at today, so it covers every earlier
        // day.
        assertTrue(body(server.take()).contains("start_date=&end_date=" + today));
        TestServer.await(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        // The add-plan button is hidden on the history tab.
        assertEquals(View.GONE, plans.findViewById(R.id.add_plan_layout).getVisibility());
        // A 401 reply on the next request should send the user back to login.
        server.reply(401, "kicked", "null");
        tap(plans, "次日计划");
        // Waits until some activity has been started before checking that it is the login screen.
        TestServer.await(() -> shadowOf(plans).peekNextStartedActivity() != null);
        started(plans, LoginActivity.class);
    }

    @Test
    public void dashboardNextDayTabAndRangesLeadToTheRightPlans() throws Exception {
        manager();
        // All totals are zero and the team list is empty.
        server.reply(200, "", "{\"total_plan_gmv_tar\":\"0\",\"total_plan_add_store_num_tar\":\"0\",\"team_list\":[]}");
        SalerDashBoardActivity board = openSettled(SalerDashBoardActivity.class, new Intent());
        server.take();
        // With zero targets the completion rate is still shown as 0.00%.
        assertTrue(shown(board).contains("0.00%"));
        server.reply(200, "", "[" + TEAM + "]");
        tap(board, "次日计划");
        RecordedRequest nextDay = server.take();
        assertEquals("/crm.example/v0.2/checkin_plan/get_group_next_day_plan_data", nextDay.getPath());
        // The next-day tab sends empty dates.
        assertTrue(body(nextDay).contains("group_id=3&start_date=&end_date="));
        // Waits for the head count label built from group_all_sales_count 3.
        TestServer.await(() -> shown(board).contains("BD总人数：3"));
        tap(board, "BD总人数：3");
        // Tapping the head count opens the group review for tomorrow.
        assertEquals(tomorrow, started(board, SalerPlanGroupMeetActivity.class).getStringExtra("start_date"));

        // A range of days lists each person's plans, then one day's plan opens in review mode 2.
        server.reply(200, "", "[" + TEAM.replace("\"end_date\":\"2026-12-17\"", "\"end_date\":\"2026-12-19\"") + "]");
        SalerPlanGroupMeetActivity range = openSettled(SalerPlanGroupMeetActivity.class, new Intent().putExtra("start_date", "2026-12-17").putExtra("end_date", "2026-12-19"));
        server.take();
        // A range is shown as its start and end dates joined by the range word.
        assertTrue(shown(range).contains("2026-12-17 至 2026-12-19"));
        tap(range, "Cy");
        server.reply(200, "", "[" + TEAM + "]");
        // Tapping a person in a range opens another review screen listing that person's plans one
        // day at a time.
        SalerPlanGroupMeetActivity person = openSettled(SalerPlanGroupMeetActivity.class, started(range, SalerPlanGroupMeetActivity.class));
        RecordedRequest history = server.take();
        assertEquals("/sales-api.example/v0.2/checkin_plan/get_sales_next_day_plan_detail_data", history.getPath());
        // The per-person query is keyed by the tapped row's sale_user_id 9.
        assertTrue(body(history).contains("sale_user_id=9"));
        tap(person, "Cy");
        // From the per-person list a plan opens with isManager 2, unlike the 1 passed from the
        // next-day review.
        assertEquals(2, started(person, SalerPlanDetailActivity.class).getIntExtra("isManager", 0));
    }
}
