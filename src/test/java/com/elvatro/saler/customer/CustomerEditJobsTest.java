/*
 * Exercises the new-customer form, address completion for incomplete stores, and the customer
 * detail screen, answering requests from a local test server and reading the bodies it records.
 * setUp saves the salesperson from CustomerListJobsTest (id 5), answers check_in_status, and fakes
 * a GPS fix at 30.0, 120.0 so location steps succeed. fillForm walks the whole form in the order a
 * salesperson does, reusing the list test's helpers for area picks and taps. Each test sets routes
 * or queued replies before an action, then uses next to run the main looper until the matching
 * request arrives, skipping earlier ones.
 */
package com.elvatro.saler.customer;

import static com.elvatro.saler.customer.CustomerListJobsTest.body;
import static com.elvatro.saler.customer.CustomerListJobsTest.findList;
import static com.elvatro.saler.Routes.open;
import static com.elvatro.saler.customer.CustomerListJobsTest.pickArea;
import static com.elvatro.saler.customer.CustomerListJobsTest.rows;
import static com.elvatro.saler.customer.CustomerListJobsTest.tap;
import static com.elvatro.saler.customer.CustomerListJobsTest.tapFirstRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvatro.saler.R;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.manager.ZoomImageActivity;
import com.elvatro.saler.model.ConfigInfo;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.saleman.AddressCompletionActivity;
import com.elvatro.saler.saleman.RepeatStoreListActivity;
import com.elvatro.saler.saleman.SetTraceActivity;
import com.elvatro.saler.saleman.TraceListActivity;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.MyTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** Adding and editing a customer, and the customer's detail. */
@RunWith(RobolectricTestRunner.class)
public class CustomerEditJobsTest {
    /**
     * Store 71 of account 9 is owned by sale user 5, the saved salesperson, so the detail screen
     * shows the full view; the order money asserted later, 1000.5, is order_money 1200.5 less
     * ndt_money 200.
     */
    static final String DETAIL = "{\"id\":\"71\",\"smi\":\"71\",\"user_id\":\"9\",\"sale_user_id\":\"5\",\"dx_user_id\":\"0\",\"name\":\"Lucky Store\",\"consignee\":\"Ann\",\"mobile\":\"13800000000\",\"customer_type\":\"3\",\"sales_volume_range\":\"2\",\"address\":\"5 Main Rd\",\"cart_count\":\"2\",\"order_count\":\"4\",\"order_money\":\"1200.5\",\"ndt_money\":\"200\",\"status\":\"2\",\"is_lock\":\"0\",\"level\":\"A\",\"type\":\"1\",\"nature\":\"2\",\"img_url\":\"http://img.example/s.png\",\"province_code\":\"33\",\"province_name\":\"Zhejiang\",\"city_code\":\"3301\",\"region_code\":\"330106\",\"lat\":\"30.1\",\"lng\":\"120.2\"}";
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        MyTool.save(CustomerListJobsTest.salesperson(), RuntimeEnvironment.getApplication(), "User");
        MyTool.save(new ConfigInfo(), RuntimeEnvironment.getApplication(), "ConfigInfo");
        // Answers check_in_status with a bare success envelope in every test.
        server.routeBody("check_in_status", "{\"code\":200,\"data\":\"\"}");
        // A fix timed now; fillForm waits for "lat:30.0" from it, and formChecks clears it to
        // force a failure.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.0);
        here.setLongitude(120.0);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Reads a view's text as a string for direct comparison.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the positive button of the dialog on show; the dialog hands the tap on through the looper. */
    static void confirm() {
        // Used wherever the screen asks before it sends, such as the upload and the user creation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.settle();
    }

    /** Runs the main looper until a request whose path contains part reaches the server. */
    private RecordedRequest next(String part) throws InterruptedException {
        // The deadline is 5 seconds of wall time; each round idles the main looper so posted
        // callbacks run, then waits up to 20 ms for a request.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RecordedRequest r = server.server.takeRequest(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            // Requests whose path lacks part are taken and dropped, so a test can skip earlier
            // calls but cannot read them afterwards.
            if (r != null && r.getPath().contains(part)) return r;
        }
        // Fails the test when no matching request arrives before the deadline.
        throw new AssertionError("no request for " + part);
    }

    /**
     * Picks an item of the latest list dialog by index.
     */
    static void chooseItem(int which) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    /** Fills the new-customer form the way a salesperson does, up to the location fix. */
    private SetTraceActivity fillForm() throws Exception {
        // An empty intent opens the form for a new customer.
        SetTraceActivity a = open(SetTraceActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.storename_edt)).setText("Lucky Store");
        ((EditText) a.findViewById(R.id.name_edt)).setText("Ann");
        ((EditText) a.findViewById(R.id.phone_edt)).setText("13800000000");
        // Three levels give Zhejiang, Hangzhou and Shangcheng with codes 33, 3301 and 330102; no
        // follow-up reply is queued.
        pickArea(server, a.findViewById(R.id.tv_setTrace_shengshiqu), null, "33:Zhejiang", "3301:Hangzhou", "330102:Shangcheng");
        TestServer.await(() -> text(a, R.id.addresstext).contains("Shangcheng"));
        // The handlers are called directly with a null view: SetType takes item 0 and SetNature
        // takes item 1, which the upload later sends as nature=2.
        a.SetType(null);
        chooseItem(0);
        a.SetNature(null);
        chooseItem(1);
        // Both dialogs are confirmed without a choice, and the upload then carries
        // customer_type=1.
        a.SelectCustomerType(null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        a.SelectSaleRange(null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The reply is queued before the call so that the category request finds it.
        server.reply(200, "ok", "[{\"id\":\"12\",\"c_name\":\"Lamps\"}]");
        a.UpdateCnames(null);
        assertTrue(body(server.take()).contains("category_id=0"));
        TestServer.await(() -> findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        ListView categories = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        TestServer.await(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 1);
        // An empty reply for the children of category 12, so the pick stops after one level.
        server.reply(200, "ok", "[]");
        categories.performItemClick(null, 0, 0);
        assertTrue(body(server.take()).contains("category_id=12"));
        // settle lets the child reply land; the confirm then writes the chosen name "Lamps" into
        // cname_text.
        TestServer.settle();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.confirm).performClick();
        assertEquals("Lamps", text(a, R.id.cname_text));
        // GetLoc reads the faked GPS fix from setUp; the street address is typed afterwards.
        a.GetLoc(null);
        TestServer.await(() -> text(a, R.id.lat).equals("lat:30.0"));
        ((EditText) a.findViewById(R.id.address)).setText("5 Main Rd");
        return a;
    }

    @Test
    public void newCustomerIsVerifiedBySmsThenSavedAndItsUserCreated() throws Exception {
        SetTraceActivity a = fillForm();
        // Path routes for the whole chain are set before it starts, because after the SMS confirm
        // the requests follow one another without further taps.
        server.route("send_sms", 200, "ok", "\"\"");
        server.route("check_mobile_captcha", 200, "ok", "\"\"");
        server.routeBody("check_store_address", "{\"code\":200,\"data\":\"\"}");
        server.routeBody("check-region", "{\"code\":200,\"message\":\"\",\"data\":\"7\"}");
        server.route("ps_store/salesTrace", 200, "ok", "{\"smi_id\":\"88\"}");
        server.route("sales_create_user", 200, "ok", "\"\"");

        // codeConfirm opens the SMS dialog.
        a.codeConfirm(null);
        View sms = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sms.findViewById(R.id.getSmsCode).performClick();
        // The send_sms body carries the mobile typed in fillForm.
        assertTrue(next("send_sms").getBody().readUtf8().contains("mobile=13800000000"));
        TestServer.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) sms.findViewById(R.id.editText)).setText("4321");
        // Confirming the code first checks it with check_mobile_captcha; the address check, the
        // region lookup and the upload follow without any further tap.
        sms.findViewById(R.id.confirm).performClick();
        assertTrue(body(next("check_mobile_captcha")).contains("code=4321"));
        RecordedRequest check = next("check_store_address");
        // The district code 330102 goes out as city_code.
        assertTrue(body(check).contains("city_code=330102"));
        next("check-region");
        // The region reply's data 7 reaches the upload as area_id=7; the name is form-encoded, so
        // its space becomes %20.
        String upload = body(next("ps_store/salesTrace"));
        assertTrue(upload, upload.contains("name=Lucky%20Store") && upload.contains("c_ids=12") && upload.contains("area_id=7")
                && upload.contains("nature=2") && upload.contains("customer_type=1") && upload.contains("lat=30.0"));
        // Success shows both a toast and a dialog, and that dialog's positive button leads to the
        // user creation.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "客户记录上传成功".equals(ShadowToast.getTextOfLatestToast()));
        confirm();
        // smi_id 88 comes from the salesTrace reply.
        assertTrue(body(next("sales_create_user")).contains("smi_id=88"));
        // Creating the user ends by opening the trace list.
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(TraceListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void possibleDuplicateShowsTheRepeatedStores() throws Exception {
        SetTraceActivity a = fillForm();
        // A non-empty list from the address check marks the new store as a possible duplicate.
        server.route("check_store_address", 200, "ok", "[{\"id\":\"40\",\"user_id\":\"3\",\"name\":\"Old Lucky\",\"address\":\"5 Main Rd\",\"juli\":\"12.5\"}]");
        // UpLoad asks for confirmation first, and the check is sent only after it.
        a.UpLoad(null);
        confirm();
        next("check_store_address");
        // The duplicate dialog is a custom one, so the test waits for its btn_neg view.
        TestServer.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.btn_neg) != null);
        // btn_neg opens the list of repeated stores instead of uploading.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.btn_neg).performClick();
        Intent repeat = shadowOf(a).getNextStartedActivity();
        assertEquals(RepeatStoreListActivity.class.getName(), repeat.getComponent().getClassName());
        RepeatStoreListActivity r = open(RepeatStoreListActivity.class, repeat);
        assertTrue(rows(r).contains("Old Lucky"));
        // The row's id 40 becomes the smi of the SalerData passed on.
        assertEquals("40", ((SaleTraceData) tapFirstRow(r).getSerializableExtra("SalerData")).getSmi());
    }

    @Test
    public void formChecksRefuseMissingFieldsAndSendNothing() throws Exception {
        SetTraceActivity a = open(SetTraceActivity.class, new Intent());
        // An empty form stops at the store-name check.
        a.codeConfirm(null);
        assertEquals("请输入门店名称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.storename_edt)).setText("Lucky Store");
        ((EditText) a.findViewById(R.id.name_edt)).setText("Ann");
        ((EditText) a.findViewById(R.id.phone_edt)).setText("138");
        // With name, contact and a short phone filled in, the next check to fail is the area.
        a.codeConfirm(null);
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Clearing the last known GPS location makes GetLoc fail with "定位失败".
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        a.GetLoc(null);
        TestServer.await(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
        // With no area and no coordinates, upload stops after the confirm with one combined
        // message.
        a.UpLoad(null);
        confirm();
        assertEquals("请完善信息，如门店名称，门店坐标，门店所属地区", ShadowToast.getTextOfLatestToast());
        TestServer.settle();
        // None of these steps reached the server.
        assertEquals(0, server.server.getRequestCount());
    }

    @Test
    public void incompleteStoreOpensTheFormInAddressModeAndSaves() throws Exception {
        // Queued before the screen opens, because the screen sends need_add_town_store_list as it
        // starts.
        server.reply(200, "ok", "{\"count\":\"1\",\"list\":[{\"id\":\"71\",\"name\":\"Lucky Store\",\"address\":\"5 Main Rd\"}]}");
        AddressCompletionActivity a = open(AddressCompletionActivity.class, new Intent());
        RecordedRequest r = server.take();
        assertTrue(r.getPath().endsWith("/ps_index/need_add_town_store_list"));
        assertTrue(body(r).contains("type=1"));
        TestServer.await(() -> rows(a).contains("Lucky Store"));

        server.reply(200, "ok", DETAIL);
        // rows lays the list out so that the row views exist before the tap.
        rows(a);
        tapFirstRow(a);
        // The tap fetches the full detail of store 71 before opening the form.
        assertTrue(body(next("salesTraceDetail")).contains("smi_id=71"));
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(SetTraceActivity.class.getName(), edit.getComponent().getClassName());
        // The form is opened in address-completion mode, flagged by isAddressComple.
        assertTrue(edit.getBooleanExtra("isAddressComple", false));

        SetTraceActivity form = open(SetTraceActivity.class, edit);
        assertEquals("Lucky Store", text(form, R.id.storename_edt));
        // In that mode the address-completion save button is visible.
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_setTrace_AddressComple).getVisibility());
        server.route("get_address_poi", 200, "ok", "{\"lat\":\"30.2\",\"lng\":\"120.3\",\"address\":\"5 Main Rd\"}");
        // CheckLoc geocodes the address and sends the province name from the detail as city.
        form.CheckLoc(null);
        assertTrue(body(next("get_address_poi")).contains("city=Zhejiang"));
        TestServer.await(() -> shadowOf(form).peekNextStartedActivity() != null
                && shadowOf(form).getNextStartedActivity().getComponent().getClassName().endsWith("SaleCheckLocationActivity"));
        // Started-for-result intents are taken in order until the map check screen's intent comes
        // up; any others started along the way are skipped.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        while (!pick.intent.getComponent().getClassName().endsWith("SaleCheckLocationActivity")) pick = shadowOf(form).getNextStartedActivityForResult();
        // The form matches the result by this request code.
        assertEquals(4097, pick.requestCode);
        assertEquals("30.2", pick.intent.getStringExtra("Lat"));
        com.elvatro.saler.loc.SaleCheckLocationActivity check = open(com.elvatro.saler.loc.SaleCheckLocationActivity.class, pick.intent);
        // Moving the map centre to 30.25, 120.35 sets the point the check screen hands back.
        CustomerMapJobsTest.map(check.getWindow().getDecorView()).setMapStatus(
                com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLngZoom(new com.baidu.mapapi.model.LatLng(30.25, 120.35), 15));
        TestServer.settle();
        // button1 confirms the point and sets RESULT_OK (-1).
        check.findViewById(R.id.button1).performClick();
        assertEquals(-1, shadowOf(check).getResultCode());
        // The result is handed to the form directly, since the two activities are driven
        // separately.
        shadowOf(form).receiveResult(pick.intent, -1, shadowOf(check).getResultIntent());
        // The form now shows the picked latitude, not the geocoded 30.2.
        assertEquals("lat:30.25", text(form, R.id.lat));

        // These are the same check and region routes as for a new store, but salesTrace answers
        // with the existing smi 71.
        server.routeBody("check_store_address", "{\"code\":200,\"data\":\"\"}");
        server.routeBody("check-region", "{\"code\":200,\"message\":\"\",\"data\":\"7\"}");
        server.route("ps_store/salesTrace", 200, "ok", "{\"smi_id\":\"71\"}");
        form.findViewById(R.id.btn_setTrace_AddressComple).performClick();
        confirm();
        String upload = body(next("ps_store/salesTrace"));
        // The save carries the existing store id as smi, the province code from the detail and the
        // picked latitude.
        assertTrue(upload, upload.contains("smi=71") && upload.contains("province_code=33") && upload.contains("lat=30.25"));
    }

    @Test
    public void detailShowsTheCustomerAndLeadsToPhotoAndEdit() throws Exception {
        server.route("salesTraceDetail", 200, "ok", DETAIL);
        SaleTraceData row = new SaleTraceData();
        row.setSmi("71");
        row.setUser_id("9");
        row.setSale_user_id("5");
        // Sale user 5 matches the saved salesperson, so the screen asks for salesTraceDetail.
        TraceDetailActivity a = open(TraceDetailActivity.class, new Intent().putExtra("SalerData", row));
        assertTrue(body(next("salesTraceDetail")).contains("smi_id=71"));
        TestServer.await(() -> "Lucky Store".equals(text(a, R.id.name)));
        // Codes 3 and 2 render as "装修" and "5-10w", and an owned customer offers "丢入公海".
        assertEquals("装修", text(a, R.id.customer_type));
        assertEquals("5-10w", text(a, R.id.sales_volume_range));
        assertEquals("1000.5", text(a, R.id.tv_order_money));
        assertEquals("丢入公海", text(a, R.id.tv_untied));

        // Tapping the store photo opens the zoom screen with the image URL as path.
        a.findViewById(R.id.img).performClick();
        Intent zoom = shadowOf(a).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("http://img.example/s.png", zoom.getStringExtra("path"));
        open(ZoomImageActivity.class, zoom);

        // button1 opens the form with the loaded customer rather than the thin row, as the name
        // shows.
        a.findViewById(R.id.button1).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(SetTraceActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Lucky Store", ((SaleTraceData) edit.getSerializableExtra("SalerData")).getName());
    }

    @Test
    public void teammatesCustomerShowsOnlyThePartialView() throws Exception {
        // Sale user 8 is not the salesperson, so the screen asks for store_info_min instead of the
        // full detail.
        server.route("store_info_min", 200, "ok", "{\"smi\":\"71\",\"name\":\"Lucky Store\",\"address\":\"5 Main Rd\",\"sale_name\":\"Bo\",\"lose_date\":\"2099-01-01\"}");
        SaleTraceData row = new SaleTraceData();
        row.setSmi("71");
        row.setUser_id("9");
        row.setSale_user_id("8");
        TraceDetailActivity a = open(TraceDetailActivity.class, new Intent().putExtra("SalerData", row));
        assertTrue(body(next("store_info_min")).contains("smi_id=71"));
        // The partial view shows the owner's name and the loss date, each behind its label.
        TestServer.await(() -> "门店归属：Bo".equals(text(a, R.id.salername)));
        assertEquals("丢失时间：2099-01-01", text(a, R.id.losttime));
    }

    @Test
    public void navigationWithoutTheMapAppOffersItsInstall() throws Exception {
        server.route("salesTraceDetail", 200, "ok", DETAIL);
        SaleTraceData row = new SaleTraceData();
        row.setSmi("71");
        row.setUser_id("9");
        row.setSale_user_id("5");
        TraceDetailActivity a = open(TraceDetailActivity.class, new Intent().putExtra("SalerData", row));
        TestServer.await(() -> "Lucky Store".equals(text(a, R.id.name)));
        // A zero longitude counts as no fix, so the first navigation attempt shows the retry
        // toast.
        com.elvatro.saler.utils.SHOPSetting.Longitude = 0;
        a.DaoHang(null);
        assertEquals("获取定位失败,请再试一次", ShadowToast.getTextOfLatestToast());
        // Waits for the longitude to be filled in again after that attempt.
        TestServer.await(() -> com.elvatro.saler.utils.SHOPSetting.Longitude != 0);
        a.DaoHang(null);
        // With a fix and no map app in Robolectric's package manager, navigation offers to install
        // one.
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(install).getMessage().toString());
    }
}
