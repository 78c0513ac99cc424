/*
 * Robolectric tests of a customer's detail screens: purchase analysis down to SKUs, agency brand
 * amounts, invoice applications with express tracking, and the sign-in and accompanied-visit log.
 * A same-package Routes helper puts a status, message and body on each server path, reads back the
 * form fields each request sent, and clicks views by their text. The checks wrap each expected
 * text in bars so that it matches a whole entry of Routes.shown. Each test opens a screen, checks
 * the fields it sent, waits for the reply to be rendered, then clicks through to the next screen
 * and opens it with the intent that was captured.
 */
package com.elvatro.saler.customer;

import static com.elvatro.saler.Routes.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;

import com.elvatro.saler.R;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.manager.productreport.CustomerReportActivity;
import com.elvatro.saler.manager.productreport.CustomerSKUListActivity;
import com.elvatro.saler.manager.qiandao.QianDaoDetailActivity;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.User;
import com.elvatro.saler.saleman.detail.BrandAgencyActivity;
import com.elvatro.saler.saleman.detail.CustomerAnalysisActivity;
import com.elvatro.saler.saleman.detail.ExpressTraceActivity;
import com.elvatro.saler.saleman.detail.GetInvoiceOrdersActivity;
import com.elvatro.saler.saleman.detail.QianDaoPeiFangLogListActivity;
import com.elvatro.saler.user.LoginActivity;
import com.elvatro.saler.utils.MyTool;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A customer's purchase analysis, agency brands, invoices with express tracking, visit log. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRecordsJobsTest {
    /**
     * A fresh server and a fresh Routes are built on it before every test and stopped afterwards.
     */
    private TestServer server;
    private Routes routes;
    /**
     * The application context is the one the screens use, so a user saved through it is the user
     * they read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        routes = new Routes(server);
        saveUser("0");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Stores user 7 with token "tk" and the given manager flag under "User"; a later call
     * overwrites it for screens opened after the call.
     */
    private void saveUser(String isManager) {
        User user = new User();
        user.setId("7");
        user.setToken("tk");
        user.setIs_manager(isManager);
        MyTool.save(user, context, "User");
    }

    /**
     * Takes the next started intent off the shadow's queue and returns its class name, or null
     * when the activity started nothing.
     */
    private static String startedClass(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void analysesPurchasesByMonthThenByBrandDownToSkus() throws Exception {
        routes.on("ps_index/customer_analysis_next", 200, "", "{\"info\":{\"create_date\":\"2020-01-01\",\"order_last\":\"2024-05-01\","
                + "\"customer_m_price\":\"500\",\"customer_m_count\":\"3\",\"order_sum_price\":5000,\"month_customer_price\":\"100\","
                + "\"login_count\":\"9\",\"avg_month_price\":\"800\",\"avg_month_order\":\"2\",\"avg_month_login\":\"4\",\"month_dt\":1200},"
                + "\"report\":[{\"date\":\"2024-04\",\"data_value\":\"700\"},{\"date\":\"2024-05\",\"data_value\":\"900\"}]}");
        CustomerAnalysisActivity analysis = open(CustomerAnalysisActivity.class, new Intent().putExtra("SmiId", "S1"));
        Map<String, String> sent = routes.form("ps_index/customer_analysis_next");
        assertEquals("S1", sent.get("smi_id"));
        String shown = Routes.shown(analysis);
        // The start and end dates sent in the request are also shown on screen as their own
        // entries.
        assertTrue(shown, shown.contains("|" + sent.get("start_date") + "|") && shown.contains("|" + sent.get("end_date") + "|"));
        TestServer.await(() -> Routes.shown(analysis).contains("|建立时间:2020-01-01|"));
        assertTrue(Routes.shown(analysis).contains("|3800.0|"));
        // The chart has one entry for each of the two rows in the reply's report array.
        assertEquals(2, ((LineChart) analysis.findViewById(R.id.chart)).getData().getEntryCount());

        Routes.click(analysis, "客户产品分析");
        Intent next = shadowOf(analysis).getNextStartedActivity();
        routes.on("ps_index/get_store_sku_report", 200, "", "[{\"name\":\"开关\",\"gmv\":\"3000\",\"sku_count\":\"4\"}]");
        // The report screen is opened with the intent the analysis tap produced, so the SmiId it
        // forwards comes from the analysis screen.
        CustomerReportActivity report = open(CustomerReportActivity.class, next);
        sent = routes.form("ps_index/get_store_sku_report");
        assertEquals("S1", sent.get("smi_id"));
        assertEquals("1", sent.get("report_type"));
        TestServer.await(() -> Routes.shown(report).contains("|开关>|"));
        assertTrue(Routes.shown(report).contains("|SKU数：4|"));
        // In category mode (report_type 1) a tap on the amount row starts nothing.
        Routes.click(report, "3000.0>");
        assertNull("the category view does not open SKUs", startedClass(report));

        // Switching to the brand tab reloads the report with report_type 2.
        Routes.click(report, "品牌");
        assertEquals("2", routes.form("ps_index/get_store_sku_report").get("report_type"));
        // Pending work is let to finish so the brand reply's rows are in place before the tap.
        TestServer.settle();
        Routes.click(report, "3000.0>");
        next = shadowOf(report).getNextStartedActivity();
        assertEquals(CustomerSKUListActivity.class.getName(), next.getComponent().getClassName());
        routes.on("ps_index/get_store_report_sku_list", 200, "", "[{\"product_name\":\"五孔插座\",\"gmv\":\"200\",\"sku\":\"K1\",\"sales_num\":\"5\"}]");
        CustomerSKUListActivity skus = open(CustomerSKUListActivity.class, next);
        sent = routes.form("ps_index/get_store_report_sku_list");
        // The SKU list request carries the tapped row's name, the customer's smi and the brand
        // report_type forwarded from the report screen.
        assertEquals("开关", sent.get("name"));
        assertEquals("S1", sent.get("smi_id"));
        assertEquals("2", sent.get("report_type"));
        TestServer.await(() -> Routes.shown(skus).contains("|五孔插座|"));
        assertTrue(Routes.shown(skus).contains("|SKU:K1|"));
    }

    /** Picks a date in the date dialog the tap opened and confirms it. */
    private static void pickDate(int year, int month, int day) {
        // This relies on the preceding tap having opened a DatePickerDialog as the latest dialog;
        // any other dialog would fail the cast.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void datePickersAndBrandTabsReloadWithTheirValues() throws Exception {
        // The analysis path answers 201 with a null body, and the date pick still triggers a fresh
        // request.
        routes.on("ps_index/customer_analysis_next", 201, "", "null").on("ps_index/get_store_sku_report", 200, "", "[]");
        CustomerAnalysisActivity analysis = open(CustomerAnalysisActivity.class, new Intent().putExtra("SmiId", "S1"));
        // The request sent when the screen opens is consumed here, so the next form() check reads
        // the one the date pick sends.
        routes.take("ps_index/customer_analysis_next");
        analysis.findViewById(R.id.datestart).performClick();
        // DatePickerDialog months start at 0, so 0 is January, and the start date is sent as year
        // and month only: "2024-01".
        pickDate(2024, 0, 15);
        assertEquals("2024-01", routes.form("ps_index/customer_analysis_next").get("start_date"));

        CustomerReportActivity report = open(CustomerReportActivity.class, new Intent().putExtra("SmiId", "S1"));
        // On open, the report sends brand_main 2; the two brand tabs change it to 0 and 1.
        assertEquals("2", routes.form("ps_index/get_store_sku_report").get("brand_main"));
        report.findViewById(R.id.date_end).performClick();
        // Month 4 is May, so the end date is sent in full as "2024-05-31".
        pickDate(2024, 4, 31);
        assertEquals("2024-05-31", routes.form("ps_index/get_store_sku_report").get("end_date"));
        Routes.click(report, "非大通");
        assertEquals("0", routes.form("ps_index/get_store_sku_report").get("brand_main"));
        Routes.click(report, "大通");
        assertEquals("1", routes.form("ps_index/get_store_sku_report").get("brand_main"));
    }

    @Test
    public void listsPurchaseAmountPerAgencyBrand() throws Exception {
        routes.on("ps_sales/get_store_brand_price_list", 200, "", "[{\"brand_name\":\"飞雕\",\"start_time\":\"2024-01-01\","
                + "\"end_time\":\"2024-12-31\",\"total_amount\":\"12800\"}]");
        BrandAgencyActivity activity = open(BrandAgencyActivity.class, new Intent().putExtra("user_id", "55"));
        Map<String, String> sent = routes.form("ps_sales/get_store_brand_price_list");
        assertEquals("55", sent.get("user_id"));
        // Loading starts at page 1 and sends the user_id extra unchanged.
        assertEquals("1", sent.get("page"));
        TestServer.await(() -> Routes.shown(activity).contains("|飞雕|"));
        assertTrue(Routes.shown(activity).contains("|12800|"));
    }

    @Test
    public void serverRefusalShowsItsMessageAnd401GoesToLogin() {
        // With a 500 status the screen shows the server's message as a toast.
        routes.on("ps_sales/get_store_brand_price_list", 500, "无权限", "null");
        open(BrandAgencyActivity.class, new Intent().putExtra("user_id", "55"));
        TestServer.await(() -> "无权限".equals(ShadowToast.getTextOfLatestToast()));

        // A 401 status instead starts LoginActivity from the screen that made the request.
        routes.on("ps_sales/get_store_brand_price_list", 401, "", "null");
        BrandAgencyActivity activity = open(BrandAgencyActivity.class, new Intent().putExtra("user_id", "55"));
        TestServer.await(() -> LoginActivity.class.getName().equals(startedClass(activity)));
    }

    @Test
    public void listsInvoiceApplicationsAndTracksTheirExpress() throws Exception {
        routes.on("ps_index/get_invoice_apply_list", 200, "", "{\"applied_money\":\"100\",\"passed_money\":\"50\",\"accepted_meney\":\"20\","
                + "\"invoiced_money\":\"10\",\"list\":[{\"apply_no\":\"A1\",\"created\":\"2024-05-01\",\"total_money\":88.5,"
                + "\"express_no\":\"SF1\",\"express_name\":\"顺丰\",\"express_code\":\"SF\"}]}");
        GetInvoiceOrdersActivity invoices = open(GetInvoiceOrdersActivity.class, new Intent().putExtra("SmiId", "S1"));
        Map<String, String> sent = routes.form("ps_index/get_invoice_apply_list");
        assertEquals("S1", sent.get("smi_id"));
        // The list first loads with status 0; the tab tapped at the end asks for status -1.
        assertEquals("0", sent.get("status"));
        TestServer.await(() -> Routes.shown(invoices).contains("|A1|"));
        String shown = Routes.shown(invoices);
        assertTrue(shown, shown.contains("|申请单创建时间:2024-05-01|") && shown.contains("|￥88.5|") && shown.contains("|顺丰 SF1|"));

        // Tapping an application number opens express tracking with that row's express number and
        // code.
        Routes.click(invoices, "A1");
        Intent next = shadowOf(invoices).getNextStartedActivity();
        assertEquals(ExpressTraceActivity.class.getName(), next.getComponent().getClassName());
        routes.on("order/expressTrace", 200, "", "[{\"content\":\"已签收\",\"time\":\"2024-05-03\"},{\"content\":\"运输中\",\"time\":\"2024-05-02\"}]");
        ExpressTraceActivity trace = open(ExpressTraceActivity.class, next);
        sent = routes.form("order/expressTrace");
        assertEquals("SF1", sent.get("express_no"));
        assertEquals("SF", sent.get("express_code"));
        TestServer.await(() -> Routes.shown(trace).contains("|已签收|"));
        shown = Routes.shown(trace);
        // The trace screen shows the carrier name from the invoice row above the tracking events.
        assertTrue(shown, shown.contains("|顺丰|") && shown.contains("|运输中|"));

        // The invoice screen remains usable after the trace screen has been opened, and its tab
        // reloads the list.
        Routes.click(invoices, "已关闭");
        assertEquals("-1", routes.form("ps_index/get_invoice_apply_list").get("status"));
    }

    /**
     * One sign-in row: time_str 3 is shown as "3分钟", distance 1500 as "1.5KM" (1500 / 1000), and
     * is_kp 1 adds a KP label. Its sale_user_id 9 is not the saved user's id 7.
     */
    private static final String SIGN_IN = "[{\"name\":\"Shop A\",\"sale_user_id\":\"9\",\"is_update\":\"1\",\"time_str\":\"3\","
            + "\"distance\":\"1500\",\"is_kp\":\"1\",\"create_time\":\"2024-05-01 10:00\"}]";

    @Test
    public void reviewsSignInsAndAccompaniedVisits() throws Exception {
        routes.on("ps_index/user_trajectory_next", 200, "", SIGN_IN)
                .on("ps_index/user_trajectory_next_new", 200, "", "[{\"name\":\"Shop A\",\"bd_user_name\":\"张三\",\"type\":\"1\","
                        + "\"is_sample\":\"1\",\"is_sk\":\"0\",\"is_pay\":\"1\",\"created_at\":\"2024-05-02\"}]");
        QianDaoPeiFangLogListActivity log = open(QianDaoPeiFangLogListActivity.class, new Intent().putExtra("SmiId", "S1"));
        assertEquals("S1", routes.form("ps_index/user_trajectory_next").get("smi_id"));
        TestServer.await(() -> Routes.shown(log).contains("|签到时间:2024-05-01 10:00|"));
        String shown = Routes.shown(log);
        assertTrue(shown, shown.contains("|3分钟|") && shown.contains("|1.5KM|") && shown.contains("|有效KP|"));
        // Tapping a sign-in row opens its detail, with the row passed as "qiandao" inside the
        // "QianDao" bundle.
        Routes.clickRow(log, "Shop A");
        Intent next = shadowOf(log).getNextStartedActivity();
        assertEquals(QianDaoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Shop A", ((QianDaoDetail) next.getBundleExtra("QianDao").getSerializable("qiandao")).getName());

        // This tab loads the accompanied-visit log from the _new path; in it type 1 reads "陪人",
        // and flags of 1 read "是".
        Routes.click(log, "陪访日志");
        assertEquals("S1", routes.form("ps_index/user_trajectory_next_new").get("smi_id"));
        TestServer.await(() -> Routes.shown(log).contains("|陪访BD:张三|"));
        shown = Routes.shown(log);
        assertTrue(shown, shown.contains("|陪单/陪人:陪人|") && shown.contains("|样品:是|") && shown.contains("|陪访现场下单:是|"));
        Routes.clickRow(log, "Shop A");
        // Rows in the accompanied-visit log start nothing when tapped.
        assertNull(startedClass(log));
    }

    @Test
    public void othersSignInsOfferManagersTheAccompanyLabelOnly() {
        routes.on("ps_index/user_trajectory_next", 200, "", SIGN_IN);
        QianDaoPeiFangLogListActivity log = open(QianDaoPeiFangLogListActivity.class, new Intent().putExtra("SmiId", "S1"));
        TestServer.await(() -> Routes.shown(log).contains("|Shop A|"));
        // For a non-manager, another person's sign-in row has no accompany label.
        assertFalse(Routes.shown(log).contains("|陪访|"));

        // The manager flag is saved before the second screen opens, so only that screen shows the
        // label.
        saveUser("1");
        QianDaoPeiFangLogListActivity managerLog = open(QianDaoPeiFangLogListActivity.class, new Intent().putExtra("SmiId", "S1"));
        TestServer.await(() -> Routes.shown(managerLog).contains("|陪访|"));
    }
}
