/*
 * Robolectric tests drive the area-price and rule-price screens against a local TestServer. Each
 * test registers canned answers with routes.on, opens an activity, clicks through it, then takes
 * the recorded requests with routes.take and checks their form fields along with the resulting
 * views, toasts and started intents. setUp starts a fresh server and stores a non-manager User
 * before every test, and tearDown stops the server; tests that need a manager store a different
 * User first. Robolectric does not launch activities started by startActivity, so the tests open
 * each follow-up screen themselves with open(started(...)).
 */
package com.elvatro.saler.price;

import static com.elvatro.saler.Routes.form;
import static com.elvatro.saler.Routes.open;
import static com.elvatro.saler.Routes.started;
import static com.elvatro.saler.Routes.row;
import static com.elvatro.saler.Routes.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.Routes;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.manager.ZoomImageActivity;
import com.elvatro.saler.manager.areaprice.AreaPriceListActivity;
import com.elvatro.saler.manager.areaprice.CreateAreaPriceActivity;
import com.elvatro.saler.manager.areaprice.SaleAreaPriceListActivity;
import com.elvatro.saler.manager.areaprice.SaleAreaReportActivity;
import com.elvatro.saler.manager.ruleprice.CreateRuleProductActivity;
import com.elvatro.saler.manager.ruleprice.RuleItemDetailsActivity;
import com.elvatro.saler.manager.ruleprice.RuleProductListActivity;
import com.elvatro.saler.manager.ruleprice.RuleStoreListActivity;
import com.elvatro.saler.manager.ruleprice.SaleRulePriceListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/** Area price control and rule-price products, answered by the test server. */
@RunWith(RobolectricTestRunner.class)
public class PriceJobsTest {
    /**
     * Shared customer record for the rule tests. Several assertions trace back to it: user_id "9"
     * is sent as user_ids, region_code "330100" becomes the location query code, province_name
     * plus region_name give "ZheHang", and name "Lucky" is what the store list shows.
     */
    static final String STORE = "{\"id\":\"s9\",\"user_id\":\"9\",\"name\":\"Lucky\",\"true_name\":\"Ann\",\"juli\":\"1200\",\"nature\":\"1\",\"level\":\"A\","
            + "\"province_name\":\"Zhe\",\"region_name\":\"Hang\",\"region_code\":\"330100\",\"city_name\":\"Xihu\",\"city_code\":\"330106\"}";
    /**
     * Shared rule record; its id "41" is the id each detail, cancel and pass request must carry.
     */
    static final String RULE = "{\"id\":\"41\",\"brand_name\":\"Acme\",\"bd_name\":\"Bo\",\"group_name\":\"East\",\"created_at\":\"2026-12-01\",\"user_ids\":\"3,7,12\"}";
    /**
     * Created anew for each test, so no canned answer or recorded request carries over from an
     * earlier test.
     */
    private TestServer server;
    /**
     * Wraps the server: on registers answers by path, take returns a recorded request for a path,
     * and none checks that a path was never called.
     */
    private Routes routes;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        routes = new Routes(server);
        // The default user is not a manager, has path "1,2,3" and group g3. Tests that need a
        // manager call saveUser again before they open any activity.
        saveUser("0", "1,2,3");
    }

    /**
     * Builds the User from JSON, so only the listed fields are set, and saves it under the key
     * "User". group_id "g3" is the value the report test expects in group_id.
     */
    static void saveUser(String isManager, String path) {
        User user = new Gson().fromJson("{\"id\":\"5\",\"token\":\"tk\",\"is_manager\":\"" + isManager + "\",\"group_id\":\"g3\",\"path\":\"" + path + "\","
                + "\"new_groups\":[{\"id\":\"g3\",\"name\":\"East\"}]}", User.class);
        MyTool.save(user, RuntimeEnvironment.getApplication(), "User");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the per-test server so the next setUp can start a clean one.
        server.stop();
    }

    /** Picks an entry of the bottom-sheet list the latest dialog shows. */
    static void pick(int position) {
        // Assumes the most recent dialog is the bottom sheet holding R.id.xListView; any dialog
        // opened after it would be read instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The decor view goes through shown before the list is read. getChildAt returns null for
        // an index outside the current child rows, so position must be a row the list has created.
        shown(dialog.getWindow().getDecorView());
        ListView list = dialog.findViewById(R.id.xListView);
        // Passes the row view, its position, and the position again as the id, so listeners that
        // read either value see the same index.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Opens the date picker behind field and confirms year/month (zero-based). */
    static void setDate(View field, int year, int month) {
        field.performClick();
        // The cast only holds if clicking field made a DatePickerDialog the latest dialog.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based and the day is always 1. For example, (2027, 0) later reaches
        // the server as "2027-01", and (2026, 10) as "2026-11-01".
        date.updateDate(year, month, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper by the positive button, so the caller's next
        // take or assertion sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void applyAreaPriceControlForACustomer() throws Exception {
        // The second string given to on for cancel_area_shop and add_area_price ("cancelled",
        // "submitted") is the text the later toast assertions expect.
        routes.on("/sale_area_price_list", "[{\"id\":\"a1\",\"flag\":\"0\",\"brand_str\":\"Acme\",\"category_str\":\"Glue\"}]")
                .on("/cancel_area_shop", 200, "cancelled", "null").on("/get_area_contract", "{\"str\":\"HT-001\"}")
                .on("/get_allow_area_brand_list", "[{\"brand_id\":\"b7\",\"brand_name\":\"Acme\"}]")
                .on("/upload/uploadImg", "{\"imgId\":\"i1\",\"url\":\"http://img.example/c.png\"}").on("/add_area_price", 200, "submitted", "null");
        AreaPriceListActivity list = open(AreaPriceListActivity.class, new Intent().putExtra("SmiId", "s9"));
        // smi comes from the SmiId extra, and page "1" shows that the first load asks for the
        // first page.
        Map<String, String> query = form(routes.take("/sales-api.example/v0.2/ps_index/sale_area_price_list"));
        assertEquals("s9", query.get("smi"));
        assertEquals("1", query.get("page"));
        TestServer.await(() -> shown(list).contains("Acme") && shown(list).contains("Glue"));
        // Cancels the only row, whose id "a1" must be the id the cancel request carries.
        row(list.findViewById(R.id.recyclerview), 0).findViewById(R.id.rule_cancel_btn).performClick();
        assertEquals("a1", form(routes.take("/sales-api.example/v0.2/ps_index/cancel_area_shop")).get("id"));
        // A successful cancel sends a second list request; taking it checks that the reload
        // happens.
        routes.take("/sale_area_price_list"); // the list reloads
        assertEquals("cancelled", ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.button1).performClick();
        CreateAreaPriceActivity create = open(CreateAreaPriceActivity.class, started(list, CreateAreaPriceActivity.class));
        // The contract is fetched when the screen opens, and its str "HT-001" fills brand_number
        // and is later sent as contract_no.
        routes.take("/sales-api.example/v0.2/ps_index/get_area_contract");
        TestServer.await(() -> "HT-001".equals(text(create, R.id.brand_number)));
        create.findViewById(R.id.brand_text).performClick();
        routes.take("/sales-api.example/v0.2/ps_sales/get_allow_area_brand_list");
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        // Picks the only served brand, so "b7" is the brand_id sent on submit.
        pick(0);
        assertEquals("Acme", text(create, R.id.brand_text));

        Routes.pickerReady();
        create.findViewById(R.id.img1).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(create).getNextStartedActivityForResult();
        // The photo slot starts the picker for request code 188, and the result below is delivered
        // under that intent.
        assertEquals(188, gallery.requestCode);
        LocalMedia photo = new LocalMedia();
        // An empty temp file serves as the compressed path. The upload answer's url becomes img1's
        // AQuery URL tag, and its imgId "i1" is what gets submitted.
        photo.setCompressPath(File.createTempFile("contract", ".png").getPath());
        ArrayList<LocalMedia> photos = new ArrayList<>();
        photos.add(photo);
        shadowOf(create).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        routes.take("/sales-api.example/v0.2/upload/uploadImg");
        TestServer.await(() -> "http://img.example/c.png".equals(create.findViewById(R.id.img1).getTag(AQuery.TAG_URL)));

        // Month indexes 0 and 5 become start_date "2027-01" and end_date "2027-06".
        setDate(create.findViewById(R.id.datestart), 2027, 0);
        setDate(create.findViewById(R.id.dateend), 2027, 5);

        Routes.withText(create.getWindow().getDecorView(), "提交").performClick();
        Map<String, String> sent = form(routes.take("/sales-api.example/v0.2/ps_index/add_area_price"));
        assertEquals("s9", sent.get("smi"));
        assertEquals("b7", sent.get("brand_id"));
        // pic is the uploaded imgId followed by a comma, so one photo gives "i1,".
        assertEquals("i1,", sent.get("pic"));
        assertEquals("HT-001", sent.get("contract_no"));
        assertEquals("2027-01", sent.get("start_date"));
        assertEquals("2027-06", sent.get("end_date"));
        TestServer.await(create::isFinishing);
        assertEquals("submitted", ShadowToast.getTextOfLatestToast());
        // Only the create screen closes after submitting; the list it came from stays open.
        assertTrue(!list.isFinishing());
    }

    @Test
    public void managerPassesAnApplicationAndZoomsItsPhoto() throws Exception {
        // Saved before the activity opens, so the review screen sees a manager.
        saveUser("1", "1,2,3");
        routes.on("/sale_area_price_list", "[{\"id\":\"a1\",\"name\":\"Lucky\",\"brand_str\":\"Acme\",\"category_str\":\"\",\"start_date\":\"2027-01\",\"end_date\":\"2027-06\","
                + "\"pics\":[\"http://img.example/c.png\"]}]").on("/pass_area_shop", "null");
        SaleAreaPriceListActivity review = open(SaleAreaPriceListActivity.class, new Intent());
        Map<String, String> query = form(routes.take("/crm-api.example/v0.2/ps_index/sale_area_price_list"));
        // The first load uses type "0".
        assertEquals("0", query.get("type"));
        TestServer.await(() -> shown(review).contains("Lucky"));
        // An empty category_str is shown as placeholder text, and the start and end dates are
        // joined into one range string.
        assertTrue(shown(review).containsAll(java.util.Arrays.asList("暂无信息", "2027-01 至 2027-06")));
        View row = row(review.findViewById(R.id.recyclerview), 0);
        row.findViewById(R.id.pic1).performClick();
        // Tapping a photo starts ZoomImageActivity with the photo URL in the "path" extra.
        assertEquals("http://img.example/c.png", started(review, ZoomImageActivity.class).getStringExtra("path"));
        row.findViewById(R.id.pass_btn).performClick();
        Map<String, String> pass = form(routes.take("/crm-api.example/v0.2/ps_index/pass_area_shop"));
        assertEquals("a1", pass.get("id"));
        // Passing sends type "1"; rejecting in the next test sends type "2" on the same endpoint.
        assertEquals("1", pass.get("type"));
        routes.take("/sale_area_price_list"); // the list reloads
    }

    @Test
    public void rejectNeedsARemarkAndTabsFilterByStatus() throws Exception {
        routes.on("/sale_area_price_list", "[{\"id\":\"a1\",\"name\":\"Lucky\",\"pics\":[]}]").on("/pass_area_shop", "null");
        SaleAreaPriceListActivity review = open(SaleAreaPriceListActivity.class, new Intent());
        routes.take("/sale_area_price_list");
        TestServer.await(() -> shown(review).contains("Lucky"));
        row(review.findViewById(R.id.recyclerview), 0).findViewById(R.id.deny_btn).performClick();
        // The deny button opens a remark dialog; button7 confirms it.
        Dialog remark = ShadowDialog.getLatestDialog();
        remark.findViewById(R.id.button7).performClick();
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        // An empty remark only shows the toast and sends no request.
        assertTrue(routes.none("/pass_area_shop"));
        ((EditText) remark.findViewById(R.id.editText)).setText("wrong price");
        remark.findViewById(R.id.button7).performClick();
        Map<String, String> deny = form(routes.take("/pass_area_shop"));
        assertEquals("2", deny.get("type"));
        assertEquals("wrong price", deny.get("remark"));
        routes.take("/sale_area_price_list");

        // Picks the tab by its label in tl_4; that tab reloads with type "-2".
        Routes.withText(review.findViewById(R.id.tl_4), "已驳回").performClick();
        assertEquals("-2", form(routes.take("/sale_area_price_list")).get("type"));
        TestServer.await(() -> shown(review).contains("Lucky"));
        // Rows in that tab hide btn_layout, so they offer no pass or reject buttons.
        assertEquals(View.GONE, row(review.findViewById(R.id.recyclerview), 0).findViewById(R.id.btn_layout).getVisibility());
    }

    @Test
    public void areaReportDrillsIntoAGroupAndSwitchesToBrands() throws Exception {
        routes.on("/sales_area_price_report", "[{\"group_name\":\"West\",\"group_id\":\"g4\",\"is_click\":\"1\",\"order_price\":\"1200\",\"count\":\"7\"}]")
                .on("/sales_area_price_brand_report", "[{\"brand_name\":\"Acme\",\"order_price\":\"300\",\"count\":\"2\"}]");
        SaleAreaReportActivity report = open(SaleAreaReportActivity.class, new Intent());
        Map<String, String> query = form(routes.take("/crm-api.example/v0.2/ps_admin/sales_area_price_report"));
        // group_id is the saved user's group "g3". The default type "1" covers the first day of
        // the month up to today.
        assertEquals("g3", query.get("group_id"));
        assertEquals("1", query.get("type"));
        assertEquals(DateUtil.getFirstDayOfMonth(), query.get("start_date"));
        assertEquals(DateUtil.getCurrentDate2(), query.get("end_date"));
        TestServer.await(() -> shown(report).contains("West") && shown(report).contains("7"));
        // Tapping the row, whose is_click is "1", reloads the report for that row's group "g4".
        row(report.findViewById(R.id.recyclerview), 0).performClick();
        assertEquals("g4", form(routes.take("/sales_area_price_report")).get("group_id"));

        report.findViewById(R.id.type).performClick();
        // The type toggle switches to the brand report endpoint, and that request carries "g3",
        // not the drilled-into "g4".
        assertEquals("g3", form(routes.take("/crm-api.example/v0.2/ps_admin/sales_area_price_brand_report")).get("group_id"));
        TestServer.await(() -> shown(report).contains("Acme"));
    }

    @Test
    public void reportByMonthAndByChosenBrand() throws Exception {
        routes.on("/sales_area_price_report", "[]").on("/get_brands_list_next", "[{\"id\":\"b7\",\"name\":\"Acme\"}]");
        SaleAreaReportActivity report = open(SaleAreaReportActivity.class, new Intent());
        routes.take("/sales_area_price_report");
        // Changing the end date alone sends a new report request; setDate's month 10 and day 1
        // give "2026-11-01".
        setDate(report.findViewById(R.id.dateend), 2026, 10);
        assertEquals("2026-11-01", form(routes.take("/sales_area_price_report")).get("end_date"));
        // The date-type toggle switches to type "2", with start_date taken from
        // DateUtil.getCurrentDate3.
        report.findViewById(R.id.datetype).performClick();
        Map<String, String> month = form(routes.take("/sales_area_price_report"));
        assertEquals("2", month.get("type"));
        assertEquals(DateUtil.getCurrentDate3(), month.get("start_date"));

        report.findViewById(R.id.brand_text).performClick();
        // Brands for this report are requested with is_area set to "isarea".
        assertEquals("isarea", form(routes.take("/crm.example/v0.2/ps_product/get_brands_list_next")).get("is_area"));
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("选择品牌"));
        // Position 1, not 0, yields the served brand "b7", which is sent as brand_id and shown in
        // brand_text.
        pick(1);
        assertEquals("b7", form(routes.take("/sales_area_price_report")).get("brand_id"));
        assertEquals("Acme", text(report, R.id.brand_text));
    }

    @Test
    public void applyRuleProductsForChosenStores() throws Exception {
        SaleTraceData customer = new Gson().fromJson(STORE, SaleTraceData.class);
        routes.on("/get_store_rule_list", "[{\"brand_name\":\"Acme\",\"bd_name\":\"Bo\",\"pass_time\":\"2026-12-01\",\"status\":\"0\"}]")
                .on("/get_allow_rule_brand_list", "[{\"id\":\"b7\",\"name\":\"Acme\"}]").on("/get_rule_store", "[" + STORE + "]")
                .on("/add_rule_store", 200, "applied", "null").on("/get_location", "[{\"code\":\"330108\",\"name\":\"Binjiang\"}]");
        // SalerData carries the parsed STORE record into the list, and SmiId "s9" becomes the
        // smi_id query field.
        RuleProductListActivity list = open(RuleProductListActivity.class, new Intent().putExtra("SmiId", "s9").putExtra("SalerData", customer));
        assertEquals("s9", form(routes.take("/crm-api.example/v0.2/ps_sales/get_store_rule_list")).get("smi_id"));
        // A status of "0" is shown as the label asserted here.
        TestServer.await(() -> shown(list).contains("待审核") && shown(list).contains("Acme"));

        list.findViewById(R.id.button1).performClick();
        CreateRuleProductActivity create = open(CreateRuleProductActivity.class, started(list, CreateRuleProductActivity.class));
        // pr_text is STORE's province_name followed by its region_name.
        assertEquals("ZheHang", text(create, R.id.pr_text));
        create.findViewById(R.id.brand_text).performClick();
        routes.take("/crm.example/v0.2/ps_sales/get_allow_rule_brand_list");
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        pick(0);
        create.findViewById(R.id.type_text).performClick();
        // Picks the second entry of the type alert list.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        create.findViewById(R.id.cityname).performClick();
        Map<String, String> area = form(routes.take("/crm.example/v0.2/ps_index/get_location"));
        // Areas are requested with STORE's region_code as code.
        assertEquals("330100", area.get("code"));
        Dialog areas = ShadowDialog.getLatestDialog();
        TestServer.await(() -> shown(areas.getWindow().getDecorView()).contains("Binjiang"));
        ((ListView) Routes.withText(areas.getWindow().getDecorView(), "Binjiang").getParent()).performItemClick(null, 0, 0);
        Routes.withText(areas.getWindow().getDecorView(), "确定").performClick();
        assertEquals("Binjiang", text(create, R.id.cityname));
        ((EditText) create.findViewById(R.id.range_text)).setText("5");
        // Opens the store picker for a result, passing the picked brand and the chosen area's code
        // "330108".
        create.findViewById(R.id.select_text).performClick();
        ShadowActivity.IntentForResult select = shadowOf(create).getNextStartedActivityForResult();
        assertEquals("b7", select.intent.getStringExtra("brand_id"));
        assertEquals("330108", select.intent.getStringExtra("city_code"));

        RuleStoreListActivity stores = open(RuleStoreListActivity.class, select.intent);
        Map<String, String> filters = form(routes.take("/crm-api.example/v0.2/ps_sales/get_rule_store"));
        // range is the "5" typed into range_text, and is_only "1" and smi_id "s9" complete the
        // filters.
        assertEquals("5", filters.get("range"));
        assertEquals("1", filters.get("is_only"));
        assertEquals("s9", filters.get("smi_id"));
        TestServer.await(() -> shown(stores).contains("Lucky"));
        row(stores.findViewById(R.id.recyclerview), 0).findViewById(R.id.choice).performClick();
        Routes.withText(stores.getWindow().getDecorView(), "确定").performClick();
        assertTrue(stores.isFinishing());
        // The picker's result code and intent are handed to create by hand, because the two
        // activities run under separate controllers.
        shadowOf(create).receiveResult(select.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertEquals("Lucky", text(create, R.id.select_text));

        Routes.withText(create.getWindow().getDecorView(), "提交").performClick();
        Map<String, String> sent = form(routes.take("/crm.example/v0.2/ps_sales/add_rule_store"));
        // user_ids holds the ticked store's user_id "9".
        assertEquals("9", sent.get("user_ids"));
        assertEquals("b7", sent.get("brand_id"));
        TestServer.await(create::isFinishing);
        assertEquals("applied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ruleProductRefusesMissingBrandStoresOrTicks() throws Exception {
        SaleTraceData customer = new Gson().fromJson(STORE, SaleTraceData.class);
        CreateRuleProductActivity create = open(CreateRuleProductActivity.class, new Intent().putExtra("SmiId", "s9").putExtra("SalerData", customer));
        create.findViewById(R.id.select_text).performClick();
        // With no brand chosen, opening the store picker shows a toast and starts nothing.
        assertEquals("请选择品牌", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(create).getNextStartedActivityForResult() == null);

        routes.on("/get_allow_rule_brand_list", "[{\"id\":\"b7\",\"name\":\"Acme\"}]").on("/get_rule_store", "[" + STORE + "]");
        create.findViewById(R.id.brand_text).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        pick(0);
        Routes.withText(create.getWindow().getDecorView(), "提交").performClick();
        // With a brand but no store, submit shows a toast and sends no add_rule_store request.
        assertEquals("请选择店铺", ShadowToast.getTextOfLatestToast());
        assertTrue(routes.none("/add_rule_store"));

        RuleStoreListActivity stores = open(RuleStoreListActivity.class, new Intent().putExtra("smi_id", "s9"));
        TestServer.await(() -> shown(stores).contains("Lucky"));
        Routes.withText(stores.getWindow().getDecorView(), "确定").performClick();
        // Confirming without a ticked store shows a toast and keeps the picker open.
        assertEquals("请勾选店铺", ShadowToast.getTextOfLatestToast());
        assertTrue(!stores.isFinishing());
    }

    @Test
    public void salespersonWithdrawsAPendingRuleProduct() throws Exception {
        routes.on("/ps_sales/get_sale_rule_list", "[" + RULE + "]")
                .on("/get_rule_detail", "{\"brand_name\":\"Acme\",\"bd_name\":\"Bo\",\"count\":\"3\",\"list\":[{\"name\":\"Lucky\",\"consignee\":\"Li\",\"mobile\":\"\",\"c_names\":\"\",\"level\":\"A\"}]}")
                .on("/ps_sales/cancel_rule", "null");
        // The "salesperson" type loads from the ps_sales path, with status "0" on the first load.
        SaleRulePriceListActivity rules = open(SaleRulePriceListActivity.class, new Intent().putExtra("type", "salesperson"));
        Map<String, String> query = form(routes.take("/crm.example/v0.2/ps_sales/get_sale_rule_list"));
        assertEquals("0", query.get("status"));
        TestServer.await(() -> shown(rules).contains("3 家"));
        row(rules.findViewById(R.id.recyclerview), 0).performClick();
        // Tapping a row starts the detail screen with the rule id "41".
        Intent open = started(rules, RuleItemDetailsActivity.class);
        assertEquals("41", open.getStringExtra("id"));

        RuleItemDetailsActivity detail = open(RuleItemDetailsActivity.class, open);
        assertEquals("41", form(routes.take("/crm-api.example/v0.2/ps_sales/get_rule_detail")).get("id"));
        TestServer.await(() -> shown(detail).contains("Lucky"));
        assertTrue(shown(detail).containsAll(java.util.Arrays.asList("Acme", "暂无信息", "批发型店A")));
        // The salesperson view hides the adopt button and offers withdraw.
        assertEquals(View.GONE, detail.findViewById(R.id.m_sale_adopt).getVisibility());
        detail.findViewById(R.id.m_sale_withdraw).performClick();
        Map<String, String> cancel = form(routes.take("/crm-api.example/v0.2/ps_sales/cancel_rule"));
        assertEquals("41", cancel.get("id"));
        // Withdrawing sends the rule id together with status "0".
        assertEquals("0", cancel.get("status"));
        TestServer.await(detail::isFinishing);
        // The route answered "null" with no message, and the toast still shows the asserted text.
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void managerTabsFollowThePathAndReviewPassesOrRejects() throws Exception {
        // A manager with a five-entry path; this path decides which tabs the list offers.
        saveUser("1", "1,2,3,4,5");
        routes.on("/ps_manager/get_sale_rule_list", "[" + RULE + "]").on("/get_rule_detail", "{\"list\":[]}")
                .on("/ps_manager/pass_rule", "null").on("/ps_manager/cancel_rule", 500, "no", "null");
        SaleRulePriceListActivity rules = open(SaleRulePriceListActivity.class, new Intent().putExtra("type", "administrators"));
        routes.take("/crm.example/v0.2/ps_manager/get_sale_rule_list");
        Routes.withText(rules.findViewById(R.id.tl_4), "审核中").performClick();
        // The tab chosen by its label reloads with status "8".
        assertEquals("8", form(routes.take("/ps_manager/get_sale_rule_list")).get("status"));

        // The detail intent is built directly with status "0" and "administrators" in both type
        // extras, rather than reached through a list row.
        Intent pending = new Intent().putExtra("type", "administrators").putExtra("types", "administrators").putExtra("id", "41").putExtra("status", "0");
        RuleItemDetailsActivity detail = open(RuleItemDetailsActivity.class, pending);
        assertEquals(View.GONE, detail.findViewById(R.id.m_sale_withdraw).getVisibility());
        detail.findViewById(R.id.m_sale_reject).performClick();
        routes.take("/crm-api.example/v0.2/ps_manager/cancel_rule");
        // Lets the failed reply be handled before the screen's state is checked.
        TestServer.settle();
        assertTrue(!detail.isFinishing()); // a failed reject leaves the screen open
        detail.findViewById(R.id.m_sale_adopt).performClick();
        assertEquals("41", form(routes.take("/crm-api.example/v0.2/ps_manager/pass_rule")).get("id"));
        TestServer.await(detail::isFinishing);

        // The same intent with status "1" hides the adopt button.
        RuleItemDetailsActivity passed = open(RuleItemDetailsActivity.class, new Intent(pending).putExtra("status", "1"));
        assertEquals(View.GONE, passed.findViewById(R.id.m_sale_adopt).getVisibility());
    }
}
