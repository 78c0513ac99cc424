/*
 * Robolectric tests that drive the check-in, track, accompanied-visit, team, report,
 * unvisited-store and customer-level screens against a local TestServer whose canned replies are
 * registered through CheckInRoutes. Each test opens a screen directly or follows the intent a
 * previous screen started, works its views, then checks both what the screen shows and what it
 * sent; expected request strings list the named fields in order, joined by '|'. Screens share the
 * saved user, the open check-in stored under "QianDaoStatus", the application's location service
 * and the activity stack. setUp puts these into a known state before each test, and tearDown
 * clears them after it.
 */
package com.elvatro.saler.checkin;

import static com.elvatro.saler.Routes.open;
import static com.elvatro.saler.checkin.CheckInRoutes.row;
import static com.elvatro.saler.checkin.CheckInRoutes.rows;
import static com.elvatro.saler.checkin.CheckInRoutes.tap;
import static com.elvatro.saler.checkin.CheckInRoutes.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.elvatro.saler.MyApplication;
import com.elvatro.saler.R;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.loc.QianDaoLocationActivity;
import com.elvatro.saler.manager.qiandao.PeiFangListActivity;
import com.elvatro.saler.manager.qiandao.PeifangDetailActivity;
import com.elvatro.saler.manager.qiandao.QianDaoDetailActivity;
import com.elvatro.saler.manager.qiandao.QianDaoListActivity;
import com.elvatro.saler.manager.qiandao.QianDaoPeiFangActivity;
import com.elvatro.saler.manager.qiandao.QianDaoReportActivity;
import com.elvatro.saler.manager.qiandao.UnCheckStoreListActivity;
import com.elvatro.saler.model.ConfigInfo;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.saleman.detail.ContactListActivity;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.saleman.plan.CustomerLevelActivity;
import com.elvatro.saler.user.LoginActivity;
import com.elvatro.saler.utils.ActivityStackManager;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;
import com.github.mikephil.charting.charts.CombinedChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Checking in at a store (float button, track), accompanied visits, tracks and maps, team check-ins, the report, unvisited stores, customer levels. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobsTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown.
     */
    private TestServer server;
    /**
     * Registers replies by request name and reads back the fields a request sent, or reports that
     * a request never went out.
     */
    private CheckInRoutes routes;
    /**
     * The Robolectric application; its shadow carries the granted permissions and the location fix
     * that the screens read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        routes = new CheckInRoutes(server);
        // User 7 matches the sale_user_id '7' in the store replies below, so store S1 counts as
        // this user's own customer; manager tests re-save the user as 9.
        CheckInRoutes.saveUser("7", "0", "0");
        // Granted up front so the screens can read a location without stopping to ask for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Every test starts with a known fix; the no-fix test removes it itself.
        locate(true);
        // Resets the shared activity stack, since the accompany test compares the stack's current
        // activity with the list it opened.
        ActivityStackManager.getInstance().exitActivity();
        // Default replies: the first objective (id 2) and the first progress (id 3) become the
        // values the start and end requests carry, and category 12 matches the store's
        // cooperation_ids '12'; add_check_location gets a reply so every track post is answered.
        routes.on("get_objective_list", "[{'id':'2','name':'开发新客'}]").on("get_progress_list", "[{'id':'3','name':'初次接触'}]")
                .on("get_category_list", "[{'id':'12','c_name':'开关'}]").on("get_is_update", "{'is_update':'1'}")
                .on("get_store_data", "{'month_count':'2','cooperation_ids':'12'}").on("add_check_location", "null");
    }

    @After
    public void tearDown() throws Exception {
        // Replies still on their way land in this test, and no track outlives it.
        TestServer.settle();
        // Removes the saved open check-in, otherwise the next test's screens would show the float
        // and refuse a new check-in.
        MyTool.save(null, app, "QianDaoStatus");
        ((MyApplication) app).locationService.stopEnd();
        server.stop();
    }

    /** The phone's last known fix, or none. */
    private void locate(boolean known) {
        // The fix sits at 31.2, 121.5, close to the store at 31.2001, 121.5 in genJin, so the
        // detail screen can report a distance.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        // Passing null leaves no last known fix, which the no-fix test relies on to see "定位失败".
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, known ? fix : null);
    }

    /**
     * Pops the next intent the screen started, asserts it targets the given class, then opens that
     * class with the same intent so extras pass through unchanged.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** 签到 on the detail of store S1, the user's own customer. */
    private Intent genJin() {
        // Town code "310101" is a filled-in town, so the follow-up goes straight to the check-in
        // detail without the address prompt.
        return genJin("310101");
    }

    /**
     * Kept so a test can inspect what the customer screen starts after genJin returns, as the
     * address-prompt test does once its dialog is cancelled.
     */
    private TraceDetailActivity customer;

    /**
     * Opens store S1's detail and clicks its follow-up button; returns the started intent, or null
     * when the screen refuses or shows a dialog instead.
     */
    private Intent genJin(String townCode) {
        // townCode is spliced into the reply; "0" stands for a store without a town address and
        // triggers the address prompt.
        routes.on("salesTraceDetail", "{'smi':'S1','name':'Shop A','user_id':'55','sale_user_id':'7','town_code':'" + townCode + "','lat':'31.2001','lng':'121.5',"
                + "'status':'2','is_lock':'0','customer_type':'0','sales_volume_range':'0','cart_count':'0','order_money':'0','ndt_money':'0','nature':'1','level':'A','type':'1'}");
        // A default ConfigInfo is saved before the screen opens.
        MyTool.save(new ConfigInfo(), app, "ConfigInfo");
        SaleTraceData row = new SaleTraceData();
        row.setSmi("S1");
        row.setUser_id("55");
        row.setSale_user_id("7");
        // The row only carries ids; the displayed fields come from the salesTraceDetail reply.
        customer = open(TraceDetailActivity.class, new Intent(app, TraceDetailActivity.class).putExtra("SalerData", row));
        // The click below only counts once the detail has loaded, which the shop name shows.
        TestServer.await(() -> "Shop A".equals(text(customer, R.id.name)));
        customer.findViewById(R.id.genjin).performClick();
        return shadowOf(customer).getNextStartedActivity();
    }

    /**
     * Opens the check-in detail directly with a hand-built record, skipping the customer screen; a
     * null id and status give a check-in that has not started, and status "1" with user 7 gives
     * the user's own open check-in.
     */
    private QianDaoDetailActivity checkIn(String id, String status, String saleUser) {
        QianDaoDetail record = new QianDaoDetail();
        record.setId(id);
        record.setSmi_id("S1");
        record.setStatus(status);
        record.setSale_user_id(saleUser);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qiandao", record);
        return open(QianDaoDetailActivity.class, new Intent(app, QianDaoDetailActivity.class).putExtra("QianDao", bundle));
    }

    /** Picks the first option once the options have arrived. */
    private static void pickFirst(View button) {
        // Each retry clicks again, because the options arrive asynchronously and the dialog only
        // shows once they are there.
        TestServer.await(() -> {
            button.performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        });
        // Item 0 is the first option, so for the objective picker the start request carries id 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    /**
     * Looked up through the decor view because the float sits over the whole window; null means no
     * float is shown.
     */
    private static View floatButton(Activity a) {
        return a.getWindow().getDecorView().findViewById(R.id.dragview);
    }

    @Test
    public void checksInAtTheStoreTracksTheVisitAndEndsIt() throws Exception {
        Intent intent = genJin();
        // The record handed to the detail screen is marked type "1".
        assertEquals("1", ((QianDaoDetail) intent.getBundleExtra("QianDao").get("qiandao")).getType());
        QianDaoDetailActivity a = open(QianDaoDetailActivity.class, intent);
        // The start button needs a location, so the test waits for the fix to be reported.
        TestServer.await(() -> "定位成功".equals(text(a, R.id.loc_status)));
        assertTrue(text(a, R.id.loc_distance).startsWith("距离"));
        pickFirst(a.findViewById(R.id.select_objective));
        pickFirst(a.findViewById(R.id.select_progress));
        ((TextView) a.findViewById(R.id.result)).setText("有意向");
        ((TextView) a.findViewById(R.id.next_plan)).setText("下周送样");
        // The start reply hands back check-in 88, which the saved record, the track posts and the
        // end request all reuse.
        routes.on("start_user_position_record_next", "{'checkin_id':'88','max_time':'30'}").on("check_in_status", "{'id':'88','type':'1'}");
        a.findViewById(R.id.qiandao_start_btn).performClick();
        // S1 is the store, 31.2 and 121.5 come from the fix, 2 is the first objective and the
        // result is the typed text.
        assertEquals("S1|31.2|121.5|2|有意向", routes.sent("start_user_position_record_next", "smi_id", "lat", "lng", "objective", "result"));

        // The open check-in is saved, the float shows and the track is posted with its id.
        TestServer.await(() -> floatButton(a) != null);
        assertEquals("88", ((QianDaoDetail) MyTool.read(app, "QianDaoStatus")).getId());
        assertEquals(View.VISIBLE, a.findViewById(R.id.qiandao_end_btn).getVisibility());
        // Track posts begin as soon as the check-in starts, tagged with the new id.
        assertEquals("88", routes.sent("add_check_location", "checkin_id"));
        // A fresh fix, and the KP picker that hides the float, leave the track running.
        a.RefreshLocation(null);
        assertEquals("88", routes.sent("add_check_location", "checkin_id"));
        TestServer.await(() -> "定位成功".equals(text(a, R.id.loc_status)));
        a.findViewById(R.id.custom_name).performClick();
        // The contact picker is started for a result, so its answer is handed back by hand through
        // receiveResult below.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        routes.on("store_contact_list", "[{'id':'K1','contact_name':'王老板','mobile':'138','enabled':'1','account_type':'1','roles':'1','sex':'1'}]");
        ContactListActivity picker = open(ContactListActivity.class, asked);
        // The picker loads the contacts of the store being checked in at.
        assertEquals("S1", routes.sent("store_contact_list", "smi_id"));
        TestServer.await(() -> rows(picker) == 1);
        row(picker, 0).performClick();
        shadowOf(a).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("王老板", text(a, R.id.custom_name));
        // Leaving for the picker and coming back keeps the location service running.
        assertTrue(((MyApplication) app).locationService.isStart());

        // Status 200 with message "签到结束", which the screen shows as a toast.
        routes.on("end_user_position_record_next", 200, "签到结束", "null");
        a.findViewById(R.id.qiandao_end_btn).performClick();
        // K1 and the name come from the picked contact, and progress 3 is the first progress
        // option picked earlier.
        assertEquals("88|王老板|K1|3", routes.sent("end_user_position_record_next", "checkin_id", "custom_name", "kp_id", "progress"));
        TestServer.await(a::isFinishing);
        assertEquals("签到结束", ShadowToast.getTextOfLatestToast());
        // Ending clears the saved check-in, removes the float and stops the location service.
        assertNull(MyTool.read(app, "QianDaoStatus"));
        assertNull(floatButton(a));
        assertFalse(((MyApplication) app).locationService.isStart());
    }

    @Test
    public void whileACheckInIsOpenEveryScreenShowsTheFloatAndASecondCheckInIsRefused() throws Exception {
        // A saved record with an id stands for a check-in still in progress when the screen opens.
        QianDaoDetail open = new QianDaoDetail();
        open.setId("88");
        open.setType("1");
        MyTool.save(open, app, "QianDaoStatus");
        // Any screen will do; opening it alone starts the track posts for the saved check-in.
        Activity other = open(CustomerLevelActivity.class, new Intent(app, CustomerLevelActivity.class));
        assertEquals("88", routes.sent("add_check_location", "checkin_id"));
        // A down and an up at the same point, with no move between them, reach the float as a tap;
        // the next asserts expect it to open the saved check-in.
        floatButton(other).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        floatButton(other).dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent next = shadowOf(other).getNextStartedActivity();
        assertEquals(QianDaoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("88", ((QianDaoDetail) next.getBundleExtra("QianDao").get("qiandao")).getId());

        // The status reply reports check-in 88 as still open, so genJin is refused with a toast
        // and starts nothing.
        routes.on("check_in_status", "{'id':'88','type':'1'}");
        assertNull(genJin());
        assertEquals("请完成当前签到陪访", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoreWithoutATownAddressAsksToCompleteItButCancelStillChecksIn() throws Exception {
        // With town code "0" the follow-up shows a prompt instead of starting a screen.
        assertNull(genJin("0"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请补齐4级行政区地址", shadowOf(ask).getMessage());
        // Cancelling the prompt still goes on to the check-in, once the pending replies have
        // settled.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestServer.settle();
        assertEquals(QianDaoDetailActivity.class.getName(), shadowOf(customer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAndStoreCategoriesAreSentWhileEndRefusesAMissingContactOrUnfinishedForm() throws Exception {
        // The user's own check-in 88, already started, so the end and save buttons apply.
        QianDaoDetailActivity a = checkIn("88", "1", "7");
        // The end button checks for a contact before anything else.
        a.findViewById(R.id.qiandao_end_btn).performClick();
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.custom_name)).setText("王老板");
        ((TextView) a.findViewById(R.id.custom_mobile)).setText("138");
        TestServer.await(() -> "定位成功".equals(text(a, R.id.loc_status)));
        // With a contact and a fix but no objective, progress or result, ending is refused and no
        // end request goes out.
        a.findViewById(R.id.qiandao_end_btn).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertTrue(routes.none("end_user_position_record_next"));

        ((TextView) a.findViewById(R.id.result)).setText("有意向");
        routes.on("update_user_position_record", 200, "暂存成功", "null");
        a.findViewById(R.id.qiandao_save_btn).performClick();
        // Saving sends the record id and the result so far, without ending the check-in.
        assertEquals("88|有意向", routes.sent("update_user_position_record", "id", "result"));
        TestServer.await(() -> "暂存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store's cooperation category 12 shows selected; tapping it sends the new selection.
        ViewGroup tags = a.findViewById(R.id.id_flowlayout1);
        // The store's cooperation_ids '12' from get_store_data mark the single category tag as
        // selected.
        TestServer.await(() -> tags.getChildCount() == 1 && tags.getChildAt(0).isSelected());
        routes.on("cooperation_ids", "null");
        tags.getChildAt(0).performClick();
        // Tapping the only selected tag deselects it, so the selection sent is empty.
        assertEquals("", routes.sent("cooperation_ids", "cooperation_ids"));
        // The channel names are picked in the category dialog and saved for the store.
        a.findViewById(R.id.edt1).performClick();
        // Waits for the category dialog, whose list view shows once the categories have loaded.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.xListView) != null);
        AlertDialog categories = ShadowAlertDialog.getLatestAlertDialog();
        ((ListView) categories.findViewById(R.id.xListView)).performItemClick(null, 0, 0);
        routes.on("update_cnames", "null");
        categories.findViewById(R.id.confirm).performClick();
        // The names are sent with a trailing comma, as in "开关,", while the ids are not.
        assertEquals("S1|开关,|12", routes.sent("update_cnames", "smi", "c_names", "c_ids"));
        TestServer.await(() -> "开关".equals(text(a, R.id.edt1)));
    }

    @Test
    public void startWithoutALocationFixIsRefusedAnd401GoesToLogin() throws Exception {
        // Without a fix the screen reports "定位失败" and start refuses with a toast instead of
        // sending.
        locate(false);
        QianDaoDetailActivity a = checkIn(null, null, "0");
        TestServer.settle();
        assertEquals("定位失败", text(a, R.id.loc_status));
        a.findViewById(R.id.qiandao_start_btn).performClick();
        assertEquals("获取定位失败，请查看手机是否开启了定位权限或者GPS定位", ShadowToast.getTextOfLatestToast());
        assertTrue(routes.none("start_user_position_record_next"));

        locate(true);
        // Refreshing after a fix becomes known lets start go through.
        a.RefreshLocation(null);
        TestServer.await(() -> "定位成功".equals(text(a, R.id.loc_status)));
        // A 401 status on start is expected to send the user to the login screen.
        routes.on("start_user_position_record_next", 401, "", "null");
        a.findViewById(R.id.qiandao_start_btn).performClick();
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A finished check-in of salesperson 7 at store S1, as track rows and the detail carry it. */
    private static String visit(String isEffect) {
        // is_effect decides whether the visit can be accompanied; time_str 3.5 and distance 1500
        // show as "3.5分钟" and "1.5KM" in the track row.
        return "{'id':'88','smi_id':'S1','sale_user_id':'7','sale_user_name':'小李','status':'0','is_effect':'" + isEffect
                + "','is_update':'1','is_kp':'1','time_str':'3.5','distance':'1500','name':'Shop A'}";
    }

    /** Salesperson 7's track as the team screen opens it. */
    private QianDaoListActivity track(String isEffect) {
        // The same visit answers both the track list and the detail that a row opens.
        routes.on("user_trajectory_next", "[" + visit(isEffect) + "]").on("get_checkin_info", visit(isEffect));
        QianDaoListActivity list = open(QianDaoListActivity.class, new Intent(app, QianDaoListActivity.class)
                .putExtra("SaleName", "小李").putExtra("SaleUserId", "7").putExtra("Type", true));
        TestServer.await(() -> rows(list) == 1);
        return list;
    }

    /**
     * Clicks the first track row, then the accompany button on its detail; returns null when the
     * detail starts nothing, which is how a refused accompany shows.
     */
    private static PeifangDetailActivity accompany(QianDaoListActivity list) {
        row(list, 0).performClick();
        QianDaoDetailActivity detail = follow(list, QianDaoDetailActivity.class);
        TestServer.await(() -> detail.findViewById(R.id.peifang_btn).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.peifang_btn).performClick();
        return shadowOf(detail).peekNextStartedActivity() == null ? null : follow(detail, PeifangDetailActivity.class);
    }

    @Test
    public void managerAccompaniesAFinishedVisitAndRecordsIt() throws Exception {
        // User 9 is not the visit's salesperson, so the row offers "陪访"; for the owner, user 7, it
        // offers "修改".
        CheckInRoutes.saveUser("9", "1", "0");
        QianDaoListActivity list = track("1");
        assertEquals("  陪访 >", text(row(list, 0), R.id.tv_operation_item_sign_in));
        PeifangDetailActivity form = accompany(list);
        assertEquals("小李", text(form, R.id.sale_name));
        ((CheckBox) form.findViewById(R.id.ren_type)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.is_pay)).setChecked(true);
        ((TextView) form.findViewById(R.id.bright_spot)).setText("讲解清楚");
        ((TextView) form.findViewById(R.id.scotoma)).setText("未推新品");
        ((TextView) form.findViewById(R.id.plan)).setText("周会复盘");
        routes.on("add_accompany_checkin", 200, "陪访成功", "null");
        tap(form.getWindow().getDecorView(), "保存");
        // pid 88 is the visit id, bd_user_id 7 its salesperson, type 1 and is_pay 1 come from the
        // two ticked boxes, is_sample 0 from the unticked one; the scotoma text is not among the
        // checked fields.
        assertEquals("88|S1|7|1|1|0|讲解清楚|周会复盘", routes.sent("add_accompany_checkin",
                "pid", "smi_id", "bd_user_id", "type", "is_pay", "is_sample", "bright_spot", "plan"));
        // The form closes and the stack's current screen goes back to the track list.
        TestServer.await(() -> form.isFinishing() && ActivityStackManager.getInstance().currentActivity() == list);
        assertEquals("陪访成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accompanyingIsRefusedOnAnInvalidVisitAndAnIncompleteRecordIsNotSent() throws Exception {
        CheckInRoutes.saveUser("9", "1", "0");
        // is_effect '0' marks an invalid visit, so the detail refuses to accompany it.
        assertNull(accompany(track("0")));
        assertEquals("该签到记录无效,无法陪访", ShadowToast.getTextOfLatestToast());
        PeifangDetailActivity form = accompany(track("1"));
        ((CheckBox) form.findViewById(R.id.ren_type)).setChecked(true);
        ((TextView) form.findViewById(R.id.bright_spot)).setText("讲解清楚");
        // Only one box and one text are filled, so saving is refused and nothing is sent.
        tap(form.getWindow().getDecorView(), "保存");
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertTrue(routes.none("add_accompany_checkin"));
    }

    @Test
    public void reviewsACheckInTrackAndItsMap() throws Exception {
        QianDaoListActivity list = track("1");
        // The first page of 10 rows for salesperson 7.
        assertEquals("7|1|10", routes.sent("user_trajectory_next", "sale_user_id", "page", "pagesize"));
        View row = row(list, 0);
        assertEquals("小李签到轨迹", text(list, R.id.title));
        assertEquals("Shop A|3.5分钟|1.5KM|  修改 >", text(row, R.id.tv_name_item_sign_in) + "|" + text(row, R.id.tv_spend_time_item_sign_in)
                + "|" + text(row, R.id.tv_distance_item_sign_in) + "|" + text(row, R.id.tv_operation_item_sign_in));

        // Two track points plus the store position in lat2/lng2; the map is expected to show three
        // markers and centre on lat2.
        routes.on("get_check_map", "{'lat2':'31.21','lng2':'121.51','list':[{'lat':'31.2','lng':'121.5'},{'lat':'31.205','lng':'121.505'}]}");
        row.findViewById(R.id.btn_check_map).performClick();
        QianDaoLocationActivity map = follow(list, QianDaoLocationActivity.class);
        assertEquals("88|S1", routes.sent("get_check_map", "checkin_id", "smi_id"));
        // The map view is the first child of the map container.
        BaiduMap baiduMap = ((MapView) ((ViewGroup) map.findViewById(R.id.map)).getChildAt(0)).getMap();
        TestServer.await(() -> baiduMap.getMarkers().size() == 3);
        assertEquals(31.21, baiduMap.getMapStatus().target.latitude, 1e-9);

        // The user's own finished record opens for editing.
        row.performClick();
        QianDaoDetailActivity detail = follow(list, QianDaoDetailActivity.class);
        TestServer.await(() -> detail.findViewById(R.id.edt_btn).getVisibility() == View.VISIBLE);
        ((TextView) detail.findViewById(R.id.result)).setText("已下单");
        routes.on("update_user_position_record", 200, "修改成功", "null");
        detail.findViewById(R.id.edt_btn).performClick();
        // Editing sends checkin_id, whereas the save on an open check-in sends id.
        assertEquals("88|已下单", routes.sent("update_user_position_record", "checkin_id", "result"));
        TestServer.await(detail::isFinishing);
    }

    @Test
    public void monitorsTeamCheckInsAndAccompaniedVisitsByArea() throws Exception {
        CheckInRoutes.saveUser("9", "1", "0");
        routes.on("all_area_checkin_list", "[{'group_name':'华东一区','group_id':'G11','is_click':'1','is_bdm':'0','user_count':'120',"
                + "'visit_count_num':'30','effective_visit_count_num':'15'}]");
        QianDaoPeiFangActivity team = open(QianDaoPeiFangActivity.class, new Intent(app, QianDaoPeiFangActivity.class));
        // date_type 1 is sent before any period tab is tapped; the month tab sends 2.
        assertEquals("G1|1", routes.sent("all_area_checkin_list", "group_id", "date_type"));
        TestServer.await(() -> rows(team) == 1);
        // user_count 120 fills the first column; the row button reads "无效签到客户".
        assertEquals("120|无效签到客户", text(row(team, 0), R.id.text1) + "|" + text(row(team, 0), R.id.button1));
        row(team, 0).performClick();
        Intent drill = shadowOf(team).getNextStartedActivity();
        // Drilling into a row passes the row's group_id on to the next screen.
        assertEquals("G11|1", drill.getStringExtra("GroupId") + "|" + drill.getStringExtra("GroupSalerType"));

        routes.on("all_area_accompany_list", "[{'is_click':'0','is_bdm':'0','user_id':'9','user_name':'老王','visit_count':'6'}]");
        // The "陪访" tab switches the list to accompanied visits.
        tap(team.findViewById(R.id.tl_2), "陪访");
        assertEquals("1", routes.sent("all_area_accompany_list", "user_type"));
        TestServer.await(() -> rows(team) == 1 && "管理员:老王".equals(text(row(team, 0), R.id.user_name)));
        row(team, 0).performClick();
        routes.on("user_trajectory_next_new", "[{'bd_user_name':'小李','type':'1','is_sample':'1','is_sk':'0','is_pay':'1'}]");
        PeiFangListActivity visits = follow(team, PeiFangListActivity.class);
        assertEquals("9", routes.sent("user_trajectory_next_new", "sale_user_id"));
        TestServer.await(() -> rows(visits) == 1);
        View visit = row(visits, 0);
        // type '1' shows as "陪人" and is_pay '1' as "是".
        assertEquals("陪访BD:小李|陪单/陪人:陪人|陪访现场下单:是", text(visit, R.id.bd_user_name) + "|" + text(visit, R.id.type) + "|" + text(visit, R.id.is_pay));

        routes.on("current_accompany_list", "{'visit_count':'6','user_name':'老王'}");
        // The user's own accompanied visits come from current_accompany_list and open on a list
        // headed "我的陪访轨迹".
        team.findViewById(R.id.mypeifang).performClick();
        PeiFangListActivity mine = follow(team, PeiFangListActivity.class);
        TestServer.await(() -> "6".equals(text(mine, R.id.text1)));
        assertEquals("我的陪访轨迹|管理员:老王", text(mine, R.id.title) + "|" + text(mine, R.id.user_name));
    }

    @Test
    public void aSalesLevelViewFiltersByTheBdmAndItsRowsOpenTracksAndUnvisitedStores() throws Exception {
        // The third saved value, 5, is sent as is_bdm, and this view hides the report button.
        CheckInRoutes.saveUser("9", "0", "5");
        routes.on("all_bd_checkin_list", "[{'is_click':'0','is_bdm':'0','user_id':'7','true_name':'小李','visit_count_num':'12','effective_visit_count_num':'9'}]");
        QianDaoPeiFangActivity team = open(QianDaoPeiFangActivity.class, new Intent(app, QianDaoPeiFangActivity.class));
        assertEquals("5|1", routes.sent("all_bd_checkin_list", "is_bdm", "date_type"));
        assertEquals(View.GONE, team.findViewById(R.id.go_report).getVisibility());
        TestServer.await(() -> rows(team) == 1);
        // The row joins visit_count_num 12 and effective_visit_count_num 9 as "12/9".
        assertEquals("12/9", text(row(team, 0), R.id.text4));
        row(team, 0).performClick();
        assertEquals("7", follow(team, QianDaoListActivity.class).getIntent().getStringExtra("SaleUserId"));

        // The month tab resends with date_type 2, and the row button becomes "未签到客户".
        tap(team.findViewById(R.id.tl_4), "月");
        assertEquals("2", routes.sent("all_bd_checkin_list", "date_type"));
        TestServer.await(() -> "未签到客户".equals(text(row(team, 0), R.id.button1)));
        row(team, 0).findViewById(R.id.button1).performClick();
        Intent next = shadowOf(team).getNextStartedActivity();
        assertEquals(UnCheckStoreListActivity.class.getName(), next.getComponent().getClassName());
        // StoreType true chooses the unvisited-store list rather than the invalid check-in list.
        assertTrue(next.getBooleanExtra("StoreType", false));
        assertEquals("7", next.getStringExtra("SaleUserId"));
    }

    @Test
    public void chartsCheckInsAgainstOrderMoneyByDayAndMonth() throws Exception {
        // Two days of data; the second has 10 check-ins, the largest count.
        routes.on("get_sale_group_report_data", "{'data_list':[{'date':'12-01','checkin_count':'4','order_money_dt':'100','order_money_ndt':'50'},"
                + "{'date':'12-02','checkin_count':'10','order_money_dt':'0','order_money_ndt':'20'}]}");
        QianDaoReportActivity report = open(QianDaoReportActivity.class, new Intent(app, QianDaoReportActivity.class).putExtra("GroupId", "G11"));
        // Day mode (time_type 1) runs from the first day of the month to today.
        assertEquals("G11|1|" + DateUtil.getFirstDayOfMonth() + "|" + DateUtil.getCurrentDate2(),
                routes.sent("get_sale_group_report_data", "group_id", "time_type", "start_date", "end_date"));
        CombinedChart chart = report.findViewById(R.id.lc_developer_detail);
        TestServer.await(() -> chart.getData() != null);
        // Line data set 0 holds the check-in counts, so entry 1 is the second day's 10.
        assertEquals(10f, chart.getData().getLineData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        // The x axis labels index 1 with the second row's date.
        assertEquals("12-02", chart.getXAxis().getValueFormatter().getFormattedValue(1f));
        // The right axis maximum is a float, so it is compared within 1e-4.
        assertEquals(11f, chart.getAxisRight().getAxisMaximum(), 1e-4);

        // Switching to month mode sends time_type 2 over the six months up to the current month.
        report.findViewById(R.id.datetype).performClick();
        assertEquals("2|" + DateUtil.monthPlusMinus(DateUtil.getCurrentDate3(), -6) + "|" + DateUtil.getCurrentDate3(),
                routes.sent("get_sale_group_report_data", "time_type", "start_date", "end_date"));
        assertEquals(DateUtil.getCurrentDate3(), text(report, R.id.dateend));
        report.findViewById(R.id.datestart).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month index 5 is the sixth month, sent and
        // shown as "-06".
        picker.updateDate(2026, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("2|2026-06", routes.sent("get_sale_group_report_data", "time_type", "start_date"));
        assertEquals("2026-06", text(report, R.id.datestart));
    }

    @Test
    public void listsUnvisitedStoresAndOpensTheCustomer() throws Exception {
        routes.on("no_check_store_list", "[{'id':'S5','name':'Shop B','order_last':'2026-11-02','nature':'1','level':'A'}]");
        UnCheckStoreListActivity stores = open(UnCheckStoreListActivity.class, new Intent(app, UnCheckStoreListActivity.class)
                .putExtra("GroupId", "G11").putExtra("StoreType", true));
        // This list asks for pages of 20, where the track list asks for 10.
        assertEquals("G11|1|20", routes.sent("no_check_store_list", "group_id", "page", "pagesize"));
        assertEquals("未签到客户列表", text(stores, R.id.title));
        TestServer.await(() -> rows(stores) == 1);
        // nature '1' and level 'A' together show as "大公牛店A".
        assertEquals("最后下单时间:2026-11-02|大公牛店A", text(row(stores, 0), R.id.tv_lasttime) + "|" + text(row(stores, 0), R.id.tv_nature));
        row(stores, 0).performClick();
        // A row opens the customer with a SaleTraceData carrying the store id S5.
        assertEquals("S5", ((SaleTraceData) shadowOf(stores).getNextStartedActivity().getSerializableExtra("SalerData")).getSmi());
    }

    @Test
    public void invalidCheckInStoresFilterByTheBdmBeforeTheSalespersonAndGroup() throws Exception {
        routes.on("no_invalid_check_store_list", "[]");
        UnCheckStoreListActivity stores = open(UnCheckStoreListActivity.class, new Intent(app, UnCheckStoreListActivity.class)
                .putExtra("GroupId", "G11").putExtra("BdmId", "G11").putExtra("SaleUserId", "7").putExtra("StoreType", false));
        // With BdmId set, is_bdm carries it and sale_user_id and group_id are sent as null, even
        // though both extras were given.
        assertEquals("G11|null|null", routes.sent("no_invalid_check_store_list", "is_bdm", "sale_user_id", "group_id"));
        assertEquals("无效签到客户列表", text(stores, R.id.title));
    }

    @Test
    public void reportsCheckInsPerCustomerLevel() throws Exception {
        // Levels A, B and C share these counts; D is all zeros.
        String level = "{'user_count':'30','pay_count':'3','user_count_un':'12'}";
        routes.on("all_area_checkin_report", "{'all_agv_count':'2.1','all_agv_pay':'0.4','level_data':{'A':" + level + ",'B':" + level
                + ",'C':" + level + ",'D':{'user_count':'0','pay_count':'0','user_count_un':'0'}}}");
        CustomerLevelActivity levels = open(CustomerLevelActivity.class, new Intent(app, CustomerLevelActivity.class).putExtra("group_id", "G11"));
        assertEquals("G11", routes.sent("all_area_checkin_report", "group_id"));
        // Four level rows plus a "全部" total row.
        TestServer.await(() -> rows(levels) == 5);
        // 2.5 and 25.00% match 30/12 and 3/12 from the reply.
        assertEquals("A|2.5|25.00%", text(row(levels, 0), R.id.tv_item_customerLevel_class) + "|" + text(row(levels, 0), R.id.tv_item_customerLevel_num)
                + "|" + text(row(levels, 0), R.id.tv_item_customerLevel_rate));
        // Level D's zero counts show as "0.00%" rather than failing on the zero divisor.
        assertEquals("0.00%", text(row(levels, 3), R.id.tv_item_customerLevel_rate));
        // The total row uses all_agv_count 2.1 as it is and shows all_agv_pay 0.4 as 40.00%.
        assertEquals("全部|2.1|40.00%", text(row(levels, 4), R.id.tv_item_customerLevel_class) + "|" + text(row(levels, 4), R.id.tv_item_customerLevel_num)
                + "|" + text(row(levels, 4), R.id.tv_item_customerLevel_rate));
    }
}
