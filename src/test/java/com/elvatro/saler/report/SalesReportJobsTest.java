/*
 * Drives the sales report screens under Robolectric against a local test server, checking both
 * what each screen sends and what it shows from canned replies. Each test saves a logged-in user,
 * registers replies on Routes by path fragment, builds or opens a screen, then takes the matching
 * recorded request with sent and waits with TestServer.await for the reply to be drawn. Screens
 * reached by a click are opened from the intent the previous screen started, so a drill-down runs
 * as a chain of requests. Each test gets a fresh server and route table, and the server is stopped
 * afterwards.
 */
package com.elvatro.saler.report;

import static com.elvatro.saler.report.ReportKit.intent;
import static com.elvatro.saler.report.ReportKit.login;
import static com.elvatro.saler.report.ReportKit.row;
import static com.elvatro.saler.report.ReportKit.rows;
import static com.elvatro.saler.report.ReportKit.sent;
import static com.elvatro.saler.report.ReportKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.elvatro.saler.AppHost;
import com.elvatro.saler.MainActivity;
import com.elvatro.saler.ManagerActivity;
import com.elvatro.saler.R;
import com.elvatro.saler.Routes;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.WelcomeActivity;
import com.elvatro.saler.manager.SaleVolumeListActivity;
import com.elvatro.saler.manager.salelist.CityReportListActivity;
import com.elvatro.saler.manager.salelist.RecordListActivity;
import com.elvatro.saler.manager.salelist.SaleBdmGroupListActivity;
import com.elvatro.saler.manager.salelist.SaleGroupListActivity;
import com.elvatro.saler.model.User;
import com.elvatro.saler.saleman.SalesReportActivity;
import com.elvatro.saler.user.LoginActivity;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Battle report drill-down, my statistics, performance record, identity switch, city report, targets. */
@RunWith(RobolectricTestRunner.class)
public class SalesReportJobsTest {
    /**
     * Manager user whose group 10 is the root for the group lists; the identity switch test strips
     * its oldid and oldtoken to mimic a fresh login reply.
     */
    private static final String MANAGER = "{\"id\":\"1\",\"token\":\"t1\",\"oldid\":\"1\",\"oldtoken\":\"t1\",\"is_manager\":\"1\",\"is_bdm\":\"0\",\"group_id\":\"10\",\"groups\":[{\"id\":\"10\",\"name\":\"全国\"}]}";
    /**
     * Plain salesman with id 5, which the screens below send as sale_user_id; the BDM test swaps
     * its is_bdm to 3.
     */
    private static final String SALER = "{\"id\":\"5\",\"token\":\"t5\",\"is_manager\":\"0\",\"is_bdm\":\"0\",\"group_id\":\"11\",\"groups\":[{\"id\":\"11\",\"name\":\"华东\"}]}";
    /**
     * One statistics row serves both the group list and the salesman list: group_id 11 is what a
     * tap drills into, and sale_user_id 77 is what the personal statistics request carries.
     */
    private static final String STAT = "[{\"group_name\":\"华东\",\"group_id\":\"11\",\"is_click\":\"0\",\"is_bdm\":\"0\",\"count\":\"7\",\"total_money\":\"12345\",\"true_name\":\"张三\",\"sale_user_id\":\"77\"}]";
    /**
     * 60 sold against a target of 100; the my-statistics test expects 40.0%, which matches (100 −
     * 60) / 100.
     */
    private static final String PERSONAL = "{\"sum_order_price\":60,\"target\":100,\"new_store_count\":\"4\"}";
    /**
     * Two chart points; the second one's value, 500, is read back from the chart.
     */
    private static final String LINE = "[{\"date\":\"2026-11\",\"data_value\":\"300\"},{\"date\":\"2026-12\",\"data_value\":\"500\"}]";

    private TestServer server;
    /**
     * Maps path fragments to canned replies and queues the recorded requests for sent to take.
     */
    private Routes routes;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        // The chart and personal statistics replies are registered for every test, since several
        // screens ask for them at startup; tests add their own routes on top.
        routes = new Routes(server).on("personal_statistics_next", PERSONAL).on("i_report_line", LINE);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void battleReportDrillsFromGroupsToPersonalStatistics() throws Exception {
        login(MANAGER);
        routes.on("sales_area_statistics", STAT).on("sales_sale_statistics_new", STAT);
        // The GroupId extra is sent as group_id, checked just below.
        Activity groups = Robolectric.buildActivity(SaleGroupListActivity.class, intent(SaleGroupListActivity.class).putExtra("GroupId", "10")).setup().get();
        Map<String, String> sent = sent(routes, "sales_area_statistics");
        assertEquals("/crm-api.example/v0.2/ps_area_admin/sales_area_statistics", sent.get("PATH"));
        assertEquals("10", sent.get("group_id"));
        // rows subtracts the list's fixed non-data items, so 1 means the single STAT row has
        // arrived.
        TestServer.await(() -> rows(groups) == 1);
        // total_money 12345 is expected in units of ten thousand with two decimals: 1.2345 becomes
        // 1.23.
        assertEquals("1.23万", text(row(groups, 0), R.id.statistics4));

        row(groups, 0).performClick();
        // The group row's tap starts the salesman list; AppHost.open turns that intent into a
        // running activity so its startup request can be taken.
        Activity salers = AppHost.open(shadowOf(groups).getNextStartedActivity());
        // The tapped row's group_id 11, not the starting group 10, goes to the salesman list.
        assertEquals("11", sent(routes, "sales_sale_statistics_new").get("group_id"));
        TestServer.await(() -> rows(salers) == 1);
        assertEquals("张三", text(row(salers, 0), R.id.statistics1));

        row(salers, 0).performClick();
        Activity report = AppHost.open(shadowOf(salers).getNextStartedActivity());
        // The salesman row hands over sale_user_id 77, and the report title is built from that
        // row's true name.
        assertEquals("77", sent(routes, "personal_statistics_next").get("sale_user_id"));
        TestServer.await(() -> text(report, R.id.new_store_count).equals("4"));
        assertEquals("张三的统计", text(report, R.id.title));
    }

    @Test
    public void myStatisticsShowsOwnFiguresAndChart() throws Exception {
        login(SALER);
        SalesReportActivity report = Robolectric.buildActivity(SalesReportActivity.class, intent(SalesReportActivity.class)).setup().get();
        // This is the startup chart request, with line_type 1 for the first metric.
        Map<String, String> line = sent(routes, "i_report_line");
        assertEquals("/sales-api.example/v0.2/ps_index/i_report_line", line.get("PATH"));
        assertEquals("5", line.get("sale_user_id"));
        assertEquals("1", line.get("line_type"));
        LineChart chart = report.findViewById(R.id.chart);
        // Both the chart reply and the personal figures must arrive before the percentage and
        // points are read.
        TestServer.await(() -> chart.getData() != null && text(report, R.id.new_store_count).equals("4"));
        assertEquals("40.0%", text(report, R.id.percentage));
        // Dataset 0, entry 1 is the second LINE point, so its value must be 500.
        assertEquals(500f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);

        // A second metric tap before the chart's reply is ignored.
        routes.on("i_report_line", 500, "", "null");
        report.findViewById(R.id.new_store_count_layout).performClick();
        // Called directly with a null view, in place of the layout's click handler.
        report.AvgStorePrice(null);
        assertEquals("2", sent(routes, "i_report_line").get("line_type"));
        // Only the first tap's request, with line_type 2, reaches the server.
        assertTrue(routes.none("i_report_line"));
    }

    @Test
    public void performanceRecordChartsMonthsAndDrillsToDays() throws Exception {
        login(SALER);
        // Months come newest first, and only the first carries order_sum_price_ndt.
        routes.on("i_record_new", "[{\"date_y_m\":\"2026-12\",\"post\":\"2026-12\",\"sum_order_price\":\"800\",\"order_sum_price_ndt\":\"300\"},"
                + "{\"date_y_m\":\"2026-11\",\"post\":\"2026-11\",\"sum_order_price\":\"600\"}]").on("i_record_day_new", "[]");
        Activity report = Robolectric.buildActivity(SalesReportActivity.class, intent(SalesReportActivity.class)).setup().get();
        // The performance record is opened from the report by its visible button text.
        Routes.withText(report.getWindow().getDecorView(), "我的战绩").performClick();
        Activity record = AppHost.open(shadowOf(report).getNextStartedActivity());
        Map<String, String> sent = sent(routes, "i_record_new");
        assertEquals("/crm.vendor.example/v0.2/ps_area_index/i_record_new", sent.get("PATH"));
        assertEquals("5", sent.get("sale_user_id"));
        TestServer.await(() -> rows(record) == 2);
        assertEquals("800", text(row(record, 0), R.id.sum_order_price));
        // Dataset 1, entry 1 holds 800, so the chart puts the newest month last, the reverse of
        // the reply order.
        assertEquals(800f, ((LineChart) record.findViewById(R.id.chart)).getData().getDataSetByIndex(1).getEntryForIndex(1).getY(), 0f);

        row(record, 0).findViewById(R.id.ll_content).performClick();
        Activity day = AppHost.open(shadowOf(record).getNextStartedActivity());
        // The month row's ll_content opens the day list, sending the row's date and titling it as
        // the daily record.
        assertEquals("2026-12", sent(routes, "i_record_day_new").get("date"));
        assertEquals("我的战绩(日)", text(day, R.id.title));

        routes.on("search_orderList", "[{\"name\":\"五金店\",\"order_id\":\"9\",\"totalMoney\":\"120\"}]");
        row(record, 0).findViewById(R.id.order_deny_money_layout).performClick();
        Activity orders = AppHost.open(shadowOf(record).getNextStartedActivity());
        Map<String, String> search = sent(routes, "search_orderList");
        // The order search opened from a month row sends the user id 5 both as sale_user_id and as
        // switch_status.
        assertEquals("5 5", search.get("sale_user_id") + " " + search.get("switch_status"));
        TestServer.await(() -> rows(orders) == 1);
        assertEquals("五金店", text(row(orders, 0), R.id.title));
    }

    @Test
    public void dayModeAndPickedDatesGoToTheChartRequest() throws Exception {
        login(SALER);
        Activity report = Robolectric.buildActivity(SalesReportActivity.class, intent(SalesReportActivity.class)).setup().get();
        // Drains the startup chart request so the next take sees the one the date type tap causes.
        sent(routes, "i_report_line");
        report.findViewById(R.id.datetype).performClick();
        Map<String, String> day = sent(routes, "i_report_line");
        // Day mode sends date_type 1 and a seven-day window: start six days before today and end
        // today, both inclusive.
        assertEquals("1 " + DateUtil.datePlusMinus(DateUtil.getCurrentDate2(), -6) + " " + DateUtil.getCurrentDate2(),
                day.get("date_type") + " " + day.get("start_date") + " " + day.get("end_date"));
        report.findViewById(R.id.dateend).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is sent as 01.
        picker.updateDate(2026, 0, 9);
        // Confirming the picker sends a new chart request at once with the picked end date.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("2026-01-09", sent(routes, "i_report_line").get("end_date"));
    }

    @Test
    public void bdmListsAskByIsBdm() throws Exception {
        login(MANAGER);
        // The salesman list and monthly record reply with empty lists; only their requests are
        // checked.
        routes.on("bdm_group_report", STAT).on("sales_sale_statistics_new", "[]").on("bdm_i_record_month", "[]");
        Activity bdm = Robolectric.buildActivity(SaleBdmGroupListActivity.class, intent(SaleBdmGroupListActivity.class).putExtra("GroupId", "10")).setup().get();
        TestServer.await(() -> rows(bdm) == 1);
        row(bdm, 0).performClick();
        AppHost.open(shadowOf(bdm).getNextStartedActivity());
        Map<String, String> sent = sent(routes, "sales_sale_statistics_new");
        // From the BDM group list, the tapped row's group_id 11 is sent as is_bdm, and no group_id
        // field is sent at all.
        assertEquals("11", sent.get("is_bdm"));
        assertFalse(sent.containsKey("group_id"));

        // Logging in again overwrites the saved user; the monthly record then takes is_bdm 3 from
        // that saved user.
        login(SALER.replace("\"is_bdm\":\"0\"", "\"is_bdm\":\"3\""));
        Robolectric.buildActivity(RecordListActivity.class, intent(RecordListActivity.class)).setup();
        assertEquals("3", sent(routes, "bdm_i_record_month").get("is_bdm"));
    }

    @Test
    public void expiredLoginGoesToLoginAndOtherCodesShowTheMessage() throws Exception {
        login(MANAGER);
        // Status 401 stands for an expired login and 500 carries a message; get_location is
        // answered so the city report can start.
        routes.on("sales_area_statistics", 401, "expired", "null").on("city_report", 500, "无权限", "null").on("get_location", "[]");
        Robolectric.buildActivity(SaleGroupListActivity.class, intent(SaleGroupListActivity.class).putExtra("GroupId", "10")).setup();
        // The login screen is started from the application rather than the group list, so the
        // application's started intents are watched.
        TestServer.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Robolectric.buildActivity(CityReportListActivity.class, intent(CityReportListActivity.class)).setup();
        // Other failure codes show the reply's message as a toast.
        TestServer.await(() -> "无权限".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void identitySwitchKeepsManagerAndNextLaunchRestoresIt() throws Exception {
        // Logged in just now: the login reply has no oldid or oldtoken.
        routes.on("ps_index/login", MANAGER.replace("\"oldid\":\"1\",\"oldtoken\":\"t1\",", ""));
        // Logs in through the login screen itself, which saves the reply as the user.
        LoginActivity login = AppHost.logIn("boss", "pw");
        assertEquals(ManagerActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The switch reply gives the salesman's id and token; the info request at the next launch
        // gets a failing reply, and only what it sends is checked.
        routes.on("identity_switch", "{\"id\":\"77\",\"token\":\"t77\"}").on("get_user_new_info", 500, "", "null");
        Activity report = Robolectric.buildActivity(SalesReportActivity.class, intent(SalesReportActivity.class)
                .putExtra("SaleUserId", "77").putExtra("SaleName", "张三")).setup().get();
        // The button names the salesman from the SaleName extra.
        assertEquals("切换成张三", text(report, R.id.changeuser));
        report.findViewById(R.id.changeuser).performClick();
        // The switch sends the SaleUserId extra as sales_user_id.
        assertEquals("77", sent(routes, "identity_switch").get("sales_user_id"));
        TestServer.await(() -> shadowOf(report).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        User saved = (User) MyTool.read(RuntimeEnvironment.getApplication(), "User");
        // After the switch the saved user acts as salesman 77 but keeps the manager's id 1 and
        // token t1 as oldid and oldtoken, even though the login reply had none.
        assertEquals("77 t77 1 t1", saved.getId() + " " + saved.getToken() + " " + saved.getOldid() + " " + saved.getOldtoken());

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Map<String, String> info = sent(routes, "get_user_new_info");
        // At the next launch the welcome screen asks for fresh user info with the old id and
        // token, so it asks as the manager.
        assertEquals("1 t1", info.get("user_id") + " " + info.get("token"));
    }

    @Test
    public void cityReportDrillsFromProvinceToRegion() throws Exception {
        login(MANAGER);
        routes.on("get_location", "[{\"code\":\"11\",\"name\":\"北京\"}]")
                .on("city_report", "[{\"name\":\"北京\",\"province_code\":\"11\",\"store_count\":\"4\",\"order_money\":\"12000\",\"new_count\":\"2\"}]");
        Activity city = Robolectric.buildActivity(CityReportListActivity.class, intent(CityReportListActivity.class)).setup().get();
        // type 1 asks for the province list.
        assertEquals("1", sent(routes, "get_location").get("type"));
        Map<String, String> sent = sent(routes, "city_report");
        assertEquals("/sales-api.example/v0.2/ps_admin/city_report", sent.get("PATH"));
        // province_code carries the province list as JSON, so the code is checked as a substring.
        assertTrue(sent.get("province_code").contains("\"code\":\"11\""));
        TestServer.await(() -> rows(city) == 1);
        // 12000 of orders over 4 stores gives 3000.0 per store.
        assertEquals("3000.0", text(row(city, 0), R.id.statistics3));

        row(city, 0).performClick();
        AppHost.open(shadowOf(city).getNextStartedActivity());
        Map<String, String> region = sent(routes, "get_location");
        // A province row's tap asks for its regions: type 2 with that province's code 11.
        assertEquals("2 11", region.get("type") + " " + region.get("code"));
    }

    @Test
    public void allocatingATargetSendsTheEnteredFiguresAndRefusesEmptyOnes() throws Exception {
        login(MANAGER);
        // The area reply plus one salesman row with target 2000, success ratio 1.2 and 4 new
        // users.
        routes.on("sale_volume_list_area", "{\"target\":\"0\",\"new_user\":\"9\",\"list\":[{\"true_name\":\"张三\",\"user_id\":\"77\",\"group_id\":\"11\","
                + "\"target\":\"2000\",\"success_percentage\":\"1.2\",\"new_user\":\"4\",\"new_user_success_percentage\":\"0.5\"}]}").on("sale_volume_set", "\"ok\"");
        // The target extra 10000 is what the header shows.
        Activity volume = Robolectric.buildActivity(SaleVolumeListActivity.class, intent(SaleVolumeListActivity.class)
                .putExtra("Type", "SalerList").putExtra("GroupId", "11").putExtra("target", "10000")).setup().get();
        // The full path is given as the fragment, so only the area list request matches.
        assertEquals("11", sent(routes, "/crm.example/v0.2/ps_admin/sale_volume_list_area").get("group_id"));
        TestServer.await(() -> rows(volume) == 1);
        // 10000 is shown in units of ten thousand as 1.0万.
        assertEquals("1.0万", text(volume, R.id.target));
        // A success ratio of 1.2 is shown as 120.0%.
        assertEquals("120.0%", text(row(volume, 0), R.id.success_percentage));

        // The first pass confirms an empty target and the second 2500; each pass opens a fresh
        // dialog from the row's icon.
        for (String target : new String[]{"", "2500"}) {
            row(volume, 0).findViewById(R.id.imageView24).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.editText2)).setText(target);
            dialog.findViewById(R.id.button7).performClick();
        }
        Map<String, String> set = sent(routes, "sale_volume_set");
        // Only the 2500 entry is sent, with the row's new_user 4, its user_id 77 and is_bdm 0.
        assertEquals("2500 4 77 0", set.get("target") + " " + set.get("new_user") + " " + set.get("set_user_id") + " " + set.get("is_bdm"));
        // The empty entry sent nothing, so no second set request is queued.
        assertTrue(routes.none("sale_volume_set"));
        // A successful set reloads the list, which sends the area list request again.
        sent(routes, "sale_volume_list_area");
    }
}
