/*
 * Opens screens straight from constructed Intents with Routes.open, as a manager user stored in
 * setUp, and checks the requests they send and what they show. Most tests register replies with
 * server.reply and then take requests in arrival order. When a screen sends several requests at
 * once, route answers by path suffix instead. The helpers decode form bodies, lay out lists and
 * read row texts, find views by exact text, climb to a row, search for the map view and pick from
 * a dialog's list. Two tests check OnlyGetCardPan, one with no card service and one with a fake
 * service bound through Robolectric.
 */
package com.elvatro.saler.orphan;

import static com.elvatro.saler.Routes.layout;
import static com.elvatro.saler.Routes.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.nypos.pay.thirdpay.pboc.OnlyGetCardPan;
import com.daldelin.nypos.pay.thirdpay.pboc.ReaderCardListener;
import com.daldelin.ypos.usdk.aidl.AidlDeviceService;
import com.daldelin.ypos.usdk.aidl.AidlPBOC;
import com.daldelin.ypos.usdk.aidl.AidlPBOCListener;
import com.daldelin.ypos.usdk.para.OutputCardInfoData;
import com.elvatro.saler.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvatro.saler.TestServer;
import com.androidquery.AQuery;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.elvatro.saler.driver.ChangeProductListActivity;
import com.elvatro.saler.loc.MLocationActivity;
import com.elvatro.saler.manager.productreport.ProductDetailReportActivity;
import com.elvatro.saler.manager.productreport.SKUListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.saleman.FeedbackListActivity;
import com.elvatro.saler.saleman.ProductFeedbackActivity;
import com.elvatro.saler.saleman.ProductSmallReportActivity;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.shopcart.ShoppingCartActivity;
import com.elvatro.saler.trace.SelectChannelBrandActivity;
import com.elvatro.saler.trace.TraceCollectActivity;
import com.elvatro.saler.trace.TraceCollectListActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.elvatro.saler.model.User;
import com.elvatro.saler.saleman.order.TransportListActivity;
import com.elvatro.saler.saleman.plan.SalerPlanDetailActivity;
import com.elvatro.saler.saleman.plan.ToSalerPlanListActivity;
import com.elvatro.saler.utils.MyTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The screens nothing in the app opens, started from their Intents, and the card reader. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {
    /**
     * Restarted for each test; tests read requests from it in the order they arrive.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        // The saved user is a manager with id 7, which some screens send as user_id or
        // sale_user_id.
        User user = new User();
        user.setId("7");
        user.setToken("tk");
        user.setIs_manager("1");
        MyTool.save(user, RuntimeEnvironment.getApplication(), "User");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    static String param(RecordedRequest request, String name) {
        // The body is read from a clone, so the same request can be asked for several parameters.
        String body = request.getBody().clone().readUtf8();
        // The body is parsed as the query of a dummy URL, which decodes the form once; a body
        // "a=1&b=%25" gives b as "%".
        return HttpUrl.parse("http://x/?" + body).queryParameter(name);
    }

    /** The texts of view id in the laid-out rows of the list. */
    static List<String> rows(Activity activity, int listId, int id) {
        // Laid out at 1080 by 8000 so all rows of these short lists are attached children.
        RecyclerView rv = activity.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        List<String> texts = new ArrayList<>();
        // Children come in screen order; those without a TextView under id, such as headers, add
        // nothing.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        // findViewsWithText matches text that contains the search string, ignoring case, so only
        // views whose whole text is equal are accepted.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) return v;
        }
        throw new AssertionError("no view shows " + text);
    }

    static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Answers each request by the end of its path, for screens that send several at once. */
    void route(Map<String, String> dataByPath) {
        // Unlike the order tests' route, there is no match on a query string and no holding back;
        // Map.of has no fixed order, so keys must not be suffixes of one another.
        server.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (Map.Entry<String, String> e : dataByPath.entrySet()) {
                    if (request.getPath().endsWith(e.getKey())) {
                        return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + e.getValue() + "}");
                    }
                }
                // Unrouted paths get 404.
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** The row of the list that holds this view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Returns the direct child of the nearest RecyclerView ancestor; the view must lie inside
        // one.
        return view;
    }

    /**
     * Depth-first search that returns the first MapView found, or null if there is none.
     */
    static MapView findMap(View view) {
        if (view instanceof MapView) return (MapView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapView found = findMap(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks row position of the list in the latest picker dialog. */
    static void pick(int position) {
        // The picker is the latest AlertDialog, and its choices are in xListView.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getWindow().findViewById(R.id.xListView);
        // The click goes through the list's item-click listener with a null view, so only the
        // position matters.
        list.performItemClick(null, position, 0);
    }

    @Test
    public void transportListShowsTheTracksOfTheOrder() throws Exception {
        // Two status groups with three traces between them; the provider name and express number
        // are joined for the header.
        server.reply(200, "ok", "{\"order_number\":\"NO1\",\"express_no\":\"SF9\",\"provider_name\":\"顺丰\",\"goods_img\":\"\","
                + "\"data\":[{\"status_desc\":\"已签收\",\"trace_data\":[{\"trace_time\":\"2024-05-06 10:20:00\",\"trace_message\":\"签收\"}]},"
                + "{\"status_desc\":\"运输中\",\"trace_data\":[{\"trace_time\":\"2024-05-05 08:00:00\",\"trace_message\":\"到达\"},"
                + "{\"trace_time\":\"2024-05-04 09:00:00\",\"trace_message\":\"发出\"}]}]}");
        TransportListActivity a = open(TransportListActivity.class, new Intent().putExtra("OrderNumber", "NO1"));
        RecordedRequest request = server.take();
        assertEquals("/sales-api.example/v0.2/ps_index/transportInfo", request.getPath());
        assertEquals("NO1", param(request, "order_number"));
        TestServer.await(() -> text(a, R.id.order_number).contains("NO1"));
        assertEquals("顺丰：SF9", text(a, R.id.provider_name));
        // In screen order there are four trace_message texts for the three traces in the reply.
        assertEquals(List.of("签收", "到达", "到达", "发出"), rows(a, R.id.recyclerview, R.id.trace_message));
        // The first date view shows only the month and day part of its trace_time.
        assertEquals("05-06", rows(a, R.id.recyclerview, R.id.date).get(0));
    }

    @Test
    public void salerPlanListShowsThePlansOfTheGivenSalesperson() throws Exception {
        server.reply(200, "ok", "[{\"id\":\"p1\",\"sales_name\":\"张三\",\"group_name\":\"一组\",\"checkin_date\":\"2024-05-06\",\"health_index\":\"80\","
                + "\"completion_rate\":\"0.5\",\"store_count\":\"4\",\"store_avg_distance\":\"1500\",\"checkin_duration\":\"90\"}]");
        ToSalerPlanListActivity a = open(ToSalerPlanListActivity.class,
                new Intent().putExtra("saler_name", "张三").putExtra("sale_user_id", "42"));
        RecordedRequest request = server.take();
        assertEquals("/sales-api.example/v0.2/checkin_plan/get_sales_checkin_plan_gather_data", request.getPath());
        String body = request.getBody().readUtf8();
        // Checked with contains, so the order of parameters in the body does not matter.
        assertTrue(body, body.contains("sale_user_id=42") && body.contains("user_id=7") && body.contains("page=1"));
        // The title is the saler_name extra followed by a fixed suffix.
        assertEquals("张三的拜访计划", text(a, R.id.title));
        TestServer.await(() -> rows(a, R.id.recyclerview, R.id.name).contains("张三(一组)"));
        // checkin_duration "90" is shown as hours: 90 / 60 = 1.5, giving "1.5h".
        assertEquals(List.of("1.5h"), rows(a, R.id.recyclerview, R.id.checkin_duration));
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        View row = null;
        // The last child with a name view is taken as the plan row, which skips any row without
        // one.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.name) != null) row = rv.getChildAt(i);
        }
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SalerPlanDetailActivity.class.getName(), next.getComponent().getClassName());
        // The plan's id is passed on as planId.
        assertEquals("p1", next.getStringExtra("planId"));
    }

    @Test
    public void changeProductListOpensItsLayout() {
        // Only checks that the screen's layout is set into the content view as one child.
        ChangeProductListActivity a = open(ChangeProductListActivity.class, new Intent());
        ViewGroup content = a.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }

    /** Records what the card reader reports. */
    static class Reported implements ReaderCardListener {
        final List<String> events = new ArrayList<>();
        public void handlerReaderCardSuccess(String pan) { events.add("pan " + pan); }
        public void handlerReadCardFailed(int code, String msg) { events.add("failed " + code + " " + msg); }
    }

    /**
     * The action and package the reader binds to; the fake service is registered for exactly this
     * Intent.
     */
    static Intent serviceIntent() {
        return new Intent(OnlyGetCardPan.SERVICE_ACTION).setPackage(OnlyGetCardPan.SERVICE_PACKAGE_NAME);
    }

    @Test
    public void cardReaderWithoutDeviceReportsAnError() {
        Reported reported = new Reported();
        // No service is registered for the reader's Intent, so getCardPan ends with failure code
        // -1 and its message.
        new OnlyGetCardPan().getCardPan(RuntimeEnvironment.getApplication(), reported);
        TestServer.await(() -> !reported.events.isEmpty());
        assertEquals(List.of("failed -1 卡号获取失败，请重试"), reported.events);
    }

    @Test
    public void cardReaderReportsThePanOfTheCardTheServiceReads() {
        final List<String> device = new ArrayList<>();
        // This PBOC stub records each call and answers startTransfer at once by reporting a card
        // whose PAN is in the Intent extra.
        final AidlPBOC.Stub pboc = new AidlPBOC.Stub() {
            public void startTransfer(int transType, Intent data, AidlPBOCListener listener) throws android.os.RemoteException {
                device.add("start " + transType);
                listener.onConfirmCardInfo(new Intent().putExtra(OutputCardInfoData.PAN, "6222000011112222"));
            }
            public void confirmCardInfo() { device.add("confirm"); }
            public void stopTransfer() { device.add("stop"); }
        };
        AidlDeviceService.Stub service = new AidlDeviceService.Stub() {
            public android.os.IBinder getPBOC() { return pboc; }
            public void DeviceLogin() { device.add("login"); }
            public void DeviceLogout() { device.add("logout"); }
        };
        // Robolectric hands this stub to any bindService call made with an Intent equal to
        // serviceIntent().
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                serviceIntent(), new ComponentName(OnlyGetCardPan.SERVICE_PACKAGE_NAME, "DeviceService"), service);
        Reported reported = new Reported();
        new OnlyGetCardPan().getCardPan(RuntimeEnvironment.getApplication(), reported);
        TestServer.await(() -> !reported.events.isEmpty());
        assertEquals(List.of("pan 6222000011112222"), reported.events);
        // The device calls must come in this order: login, start, confirm, stop, then logout.
        assertEquals(List.of("login", "start 263", "confirm", "stop", "logout"), device);
    }

    @Test
    public void storeInfoIsCollectedFromTheListThroughBrandsToSave() throws Exception {
        server.reply(200, "ok", "[{\"id\":\"12\",\"name\":\"茶店\",\"address\":\"长阳路1号\",\"order_last\":\"2024-05-01\",\"lat\":\"\",\"lng\":\"\"}]");
        // The list screen sends type "0"; its row type text is asserted below.
        TraceCollectListActivity list = open(TraceCollectListActivity.class, new Intent());
        RecordedRequest request = server.take();
        assertEquals("/crm.example/v0.2/ps_store/get_store_more_list", request.getPath());
        assertEquals("0", param(request, "type"));
        TestServer.await(() -> rows(list, R.id.recyclerview, R.id.name).contains("茶店"));
        assertEquals(List.of("未收集"), rows(list, R.id.recyclerview, R.id.type));
        rowOf(withText(list, "茶店")).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        // The tapped store is passed whole as the serialized SalerData extra, with id 12.
        assertEquals("12", ((SaleTraceData) toDetail.getSerializableExtra("SalerData")).getId());

        server.reply(200, "ok", "{\"type\":\"0\",\"top_pic\":\"\",\"pic_ids\":\"p1,p2\",\"store_year\":\"5\",\"store_type\":\"1\",\"store_nature\":\"2\","
                + "\"store_year_gmv\":\"\",\"order_money_year\":\"\",\"external_factory_year\":\"\",\"order_channel\":\"\",\"delivery_method\":\"送货上门\","
                + "\"customer_groups\":\"电工\",\"business_category\":\"\",\"need_category\":\"\"}");
        // Robolectric only records a started Intent, so the detail screen is built from it
        // directly.
        TraceCollectActivity detail = Robolectric.buildActivity(TraceCollectActivity.class, toDetail).setup().get();
        request = server.take();
        assertEquals("/crm.example/v0.2/ps_store/get_store_more_info", request.getPath());
        assertEquals("12", param(request, "smi_id"));
        // The store_type and store_nature codes in the reply are shown as labels; waiting for the
        // first label shows the reply has been bound.
        TestServer.await(() -> text(detail, R.id.set_type).equals("街边"));
        assertEquals("小型专业店", text(detail, R.id.tv_subordinate));
        assertEquals("5", text(detail, R.id.store_year));

        withText(detail, "经营品类及品牌").performClick();
        // The brand picker is started for a result, so its Intent is taken from the for-result
        // queue.
        Intent toBrand = shadowOf(detail).getNextStartedActivityForResult().intent;
        SelectChannelBrandActivity brand = Robolectric.buildActivity(SelectChannelBrandActivity.class, toBrand).setup().get();
        server.reply(200, "ok", "[{\"id\":\"3\",\"c_name\":\"开关\"}]");
        // The first category picker asks for category_id "0", and the second asks with the id
        // picked in the first, "3".
        brand.findViewById(R.id.channel_name1).performClick();
        assertEquals("0", param(server.take(), "category_id"));
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        pick(0);
        server.reply(200, "ok", "[{\"id\":\"31\",\"c_name\":\"墙壁开关\"}]");
        brand.findViewById(R.id.channel_name2).performClick();
        assertEquals("3", param(server.take(), "category_id"));
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        pick(0);
        // confirm closes the second picker and keeps the chosen subcategory.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.confirm).performClick();
        ((EditText) brand.findViewById(R.id.percent)).setText("30");
        ((EditText) brand.findViewById(R.id.brand_name_input)).setText("公牛");
        brand.findViewById(R.id.brand_btn).performClick();
        withText(brand, "确定").performClick();
        // The same result code is fed back to the detail screen further down.
        assertEquals(1048581, shadowOf(brand).getResultCode());
        Intent result = shadowOf(brand).getResultIntent();
        // The result joins the category, the percent with %, the subcategory and the brand with
        // dashes.
        assertEquals("开关-30%-墙壁开关-公牛", result.getStringExtra("result"));

        // The brand result is delivered to the detail screen as if the picker had returned.
        shadowOf(detail).receiveResult(toBrand, 1048581, result);
        detail.findViewById(R.id.add_pic3).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(detail).getNextStartedActivityForResult();
        LocalMedia photo = new LocalMedia();
        photo.setCompressPath(File.createTempFile("shop", ".png").getPath());
        server.reply(200, "ok", "{\"url\":\"http://img.example/3.png\",\"imgId\":\"i3\"}");
        // PictureSelector.putIntentResult builds the gallery's result Intent, and receiving it
        // makes the screen upload the compressed file.
        shadowOf(detail).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(photo))));
        assertEquals("/crm.example/v0.2/upload/uploadImg", server.take().getPath());
        // The third picture slot holds the uploaded URL under AQuery's URL tag once it is set.
        TestServer.await(() -> "http://img.example/3.png".equals(detail.findViewById(R.id.add_pic3).getTag(AQuery.TAG_URL)));
        ((EditText) detail.findViewById(R.id.store_year)).setText("6");
        server.reply(200, "ok", "null");
        withText(detail, "提交").performClick();
        request = server.take();
        assertEquals("/crm.example/v0.2/ps_store/add_store_info", request.getPath());
        // Submitting sends type "1", where the loaded record had "0".
        assertEquals("1", param(request, "type"));
        // The earlier ids are followed by the new URL, each with a comma after it.
        assertEquals("p1,p2,http://img.example/3.png,", param(request, "pic_ids"));
        assertEquals("6", param(request, "store_year"));
        assertEquals("电工", param(request, "customer_groups"));
        // After param's single decoding, this value reads %25 where the picker's result had %.
        assertEquals("开关-30%25-墙壁开关-公牛", param(request, "business_category"));
        assertEquals("送货上门", param(request, "delivery_method"));
        // A successful save finishes the screen and shows a toast.
        TestServer.await(detail::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeInfoChecksRefuseIncompleteInputAndSendNothing() throws Exception {
        SaleTraceData store = new SaleTraceData();
        store.setId("12");
        // Only one picture id is present, which is the case the submit check below refuses.
        server.reply(200, "ok", "{\"type\":\"0\",\"top_pic\":\"\",\"pic_ids\":\"p1\",\"store_type\":\"0\",\"store_nature\":\"0\",\"delivery_method\":\"\","
                + "\"customer_groups\":\"\",\"business_category\":\"\",\"need_category\":\"\"}");
        TraceCollectActivity detail = open(TraceCollectActivity.class, new Intent().putExtra("SalerData", store));
        server.take();
        // The button bar becomes visible once the detail reply has been bound.
        TestServer.await(() -> detail.findViewById(R.id.btn_layout).getVisibility() == View.VISIBLE);
        withText(detail, "提交").performClick();
        assertEquals("请上传全部图片", ShadowToast.getTextOfLatestToast());

        // In InputNeedCategory mode, the category is typed in instead of picked.
        SelectChannelBrandActivity brand = open(SelectChannelBrandActivity.class, new Intent().putExtra("type", "InputNeedCategory"));
        ((EditText) brand.findViewById(R.id.channel_name1_input)).setText("灯具");
        // Confirming without a brand is refused.
        withText(brand, "确定").performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) brand.findViewById(R.id.brand_name_input)).setText("欧普");
        brand.findViewById(R.id.brand_btn).performClick();
        withText(brand, "确定").performClick();
        // No percent was given, so the result has two dashes with nothing between them.
        assertEquals("灯具--欧普", shadowOf(brand).getResultIntent().getStringExtra("result"));
        TestServer.settle();
        // Only the detail load reached the server; neither refused step sent anything.
        assertEquals(1, server.server.getRequestCount());
    }

    @Test
    public void productFeedbackIsSentAndShownInTheHistory() throws Exception {
        ProductFeedbackActivity a = open(ProductFeedbackActivity.class, new Intent());
        server.reply(200, "ok", "[{\"id\":\"5\",\"c_name\":\"插座\"}]");
        a.findViewById(R.id.channel_name).performClick();
        assertEquals("/crm.shop.example/v0.2/ps_product/get_category_list", server.take().getPath());
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // An empty subcategory list is registered for the request that picking the category sends.
        server.reply(200, "ok", "[]");
        pick(0);
        // Picking row 0 asks for the subcategories of id "5".
        assertEquals("5", param(server.take(), "category_id"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        TestServer.await(() -> ((ListView) sheet.getWindow().findViewById(R.id.xListView)).getAdapter().getCount() == 0);
        // Confirming the empty subcategory sheet leaves the top category's name in channel_name.
        sheet.getWindow().findViewById(R.id.confirm).performClick();
        assertEquals("插座", text(a, R.id.channel_name));
        ((EditText) a.findViewById(R.id.product_name)).setText("五孔插座");
        ((EditText) a.findViewById(R.id.product_price)).setText("12.5");
        ((EditText) a.findViewById(R.id.product_model)).setText("GN-5");
        // button16 is the only input for the content, which arrives with a trailing space.
        a.findViewById(R.id.button16).performClick();

        server.reply(200, "提交成功", "[]");
        withText(a, "提交").performClick();
        RecordedRequest request = server.take();
        assertEquals("/crm.shop.example/v0.2/ps_index/add_product_feedback", request.getPath());
        assertEquals("插座", param(request, "channel_name"));
        assertEquals("五孔插座", param(request, "product_name"));
        assertEquals("12.5", param(request, "product_price"));
        assertEquals("客户评价高 ", param(request, "content"));
        // is_tax is sent as "1" without any tax choice being made.
        assertEquals("1", param(request, "is_tax"));
        TestServer.await(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After submitting, the screen starts the feedback history.
        Intent toHistory = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedbackListActivity.class.getName(), toHistory.getComponent().getClassName());

        server.reply(200, "ok", "[{\"created\":\"2024-05-06\",\"channel_name\":\"插座\",\"product_model\":\"GN-5\",\"product_name\":\"五孔插座\","
                + "\"product_price\":\"12.5\",\"is_tax\":\"含税\",\"is_buy\":\"已购买\",\"content\":\"客户评价高\",\"imgs\":[]}]");
        FeedbackListActivity history = Robolectric.buildActivity(FeedbackListActivity.class, toHistory).setup().get();
        request = server.take();
        assertEquals("/crm.example/v0.2/ps_index/get_product_feedback", request.getPath());
        assertEquals("7", param(request, "sale_user_id"));
        // History rows prefix each value with a label.
        TestServer.await(() -> rows(history, R.id.recyclerview, R.id.product_name).contains("产品名称：五孔插座"));
        // The price is shown with a currency sign and the is_tax text in parentheses.
        assertEquals(List.of("产品价格：￥12.5(含税)"), rows(history, R.id.recyclerview, R.id.product_price));
    }

    @Test
    public void shoppingCartListsTotalsAndDeletes() throws Exception {
        // One product: count 4, price 3.5, min_order "2".
        server.reply(200, "ok", "[{\"count\":4,\"stock_num\":10,\"product\":{\"id\":\"88\",\"i_name\":\"插线板\",\"spec\":\"3米\",\"bianma\":\"B1\","
                + "\"unit_name\":\"个\",\"onlineprice\":3.5,\"original_price\":4,\"min_order\":\"2\",\"i_picture\":\"\",\"delivery_time\":\"\","
                + "\"promotion_additional\":{\"icon\":\"\",\"text\":\"\"}}}]");
        ShoppingCartActivity a = open(ShoppingCartActivity.class, new Intent().putExtra("ToUserId", "55"));
        assertEquals("/crm-api.example/v0.2/cat/search_userCat", server.take().getPath());
        TestServer.await(() -> rows(a, R.id.recyclerview, R.id.i_name).contains("插线板"));
        View row = rowOf(withText(a, "插线板"));
        row.findViewById(R.id.choice).performClick();
        // Choosing the row totals 4 × 3.5 = 14.0.
        assertEquals("14.0", text(a, R.id.countprice));
        // The plus button adds min_order, 4 + 2 = 6, so the total becomes 6 × 3.5 = 21.0.
        row.findViewById(R.id.countplus).performClick();
        assertEquals("6", ((TextView) row.findViewById(R.id.countnum)).getText().toString());
        assertEquals("21.0", text(a, R.id.countprice));

        // Two replies are registered, the first for the delete and the second for the reload that
        // follows it.
        server.reply(200, "删除成功", "\"\"");
        server.reply(200, "ok", "[]");
        row.findViewById(R.id.tv_del).performClick();
        RecordedRequest delete = server.take();
        assertEquals("/crm-api.example/v0.2/ps_sales/del_store_cart", delete.getPath());
        assertEquals("88", param(delete, "goods_id"));
        // The delete sends the row's current count, 6.
        assertEquals("6", param(delete, "num"));
        assertEquals("55", param(delete, "to_user_id"));
        // Three requests in all: the first load, the delete and the reload.
        TestServer.await(() -> server.server.getRequestCount() == 3);
        assertEquals("/crm-api.example/v0.2/cat/search_userCat", server.take().getPath());
        TestServer.await(() -> rows(a, R.id.recyclerview, R.id.i_name).isEmpty());
    }

    @Test
    public void oldCustomerMapMarksTheStoresAndOpensOne() throws Exception {
        // Location permissions and a last known GPS fix are granted so the map screen can get a
        // position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.45);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        server.reply(200, "ok", "{\"count\":\"2\",\"list\":[{\"id\":\"12\",\"name\":\"茶店\",\"mobile\":\"138\",\"address\":\"长阳路1号\",\"lat\":\"31.3\",\"lng\":\"121.5\",\"status\":\"1\"},"
                + "{\"id\":\"13\",\"name\":\"面馆\",\"mobile\":\"139\",\"address\":\"长阳路2号\",\"lat\":\"31.4\",\"lng\":\"121.6\",\"status\":\"3\"}]}");
        MLocationActivity a = open(MLocationActivity.class, new Intent());
        RecordedRequest request = server.take();
        assertEquals("/crm.example/v0.2/ps_store/salesTraceListMap", request.getPath());
        // The first load sends an empty status filter.
        assertEquals("", param(request, "status"));
        assertEquals("310110", param(request, "city_code"));
        BaiduMap map = findMap(a.getWindow().getDecorView()).getMap();
        // One marker per store in the reply's list.
        TestServer.await(() -> map.getMarkers().size() == 2);
        map.performMarkerClick(map.getMarkers().get(1));
        View popup = map.getInfoWindow().getView();
        // The info window shows the store's name and mobile joined by a space.
        assertEquals("面馆 139", ((TextView) popup.findViewById(R.id.storename)).getText().toString());
        popup.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TraceDetailActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the window opens the store detail with that marker's store.
        assertEquals("13", ((SaleTraceData) next.getSerializableExtra("SalerData")).getId());

        server.reply(200, "ok", "{\"count\":\"0\",\"list\":[]}");
        // btn4 reloads with status "3", and the empty reply clears every marker.
        a.findViewById(R.id.btn4).performClick();
        assertEquals("3", param(server.take(), "status"));
        TestServer.await(() -> map.getMarkers().isEmpty());
    }

    @Test
    public void productReportDrillDownShowsPeriodsSkusAndTheProductChart() throws Exception {
        // The detail screen sends more than one request at once, so replies are routed by path.
        route(Map.of("get_brand_or_category_details", "[{\"time\":\"2024-04\",\"gmv\":\"1200\",\"user_count\":\"3\"},{\"time\":\"2024-05\",\"gmv\":\"800\",\"user_count\":\"2\"}]",
                "get_structure_list", "[{\"id\":\"9\",\"name\":\"华东\",\"data_type\":\"1\",\"list\":[]}]",
                "get_report_sku_info", "[{\"product_name\":\"单开开关\",\"gmv\":\"500\",\"sku\":\"S1\",\"sales_num\":\"20\"}]",
                "customer_analysis_product_line", "[{\"date\":\"2024-04\",\"price\":\"10.5\"},{\"date\":\"2024-05\",\"price\":\"11\"}]"));
        Intent toDetail = new Intent().putExtra("type", "manager").putExtra("name", "开关").putExtra("category_level", "1")
                .putExtra("report_type", "1").putExtra("brand_main", "2").putExtra("group_id", "9").putExtra("data_type", "1");
        ProductDetailReportActivity detail = open(ProductDetailReportActivity.class, toDetail);
        RecordedRequest request = server.take();
        // The order of the first two requests is not fixed, so the second is taken when the first
        // is not the details request.
        if (!request.getPath().endsWith("get_brand_or_category_details")) request = server.take();
        assertEquals("/crm.example/v0.2/ps_index/get_brand_or_category_details", request.getPath());
        assertEquals("开关", param(request, "name"));
        assertEquals("9", param(request, "group_id"));
        ViewGroup periods = detail.findViewById(R.id.productlist);
        // Two period rows from the two details entries, and the group label shows the first area
        // name.
        TestServer.await(() -> periods.getChildCount() == 2 && text(detail, R.id.select_group).equals("华东"));
        // withText throws if no period row shows the month label with 月.
        withText(periods, "5月");
        // One bar per period.
        assertEquals(2, ((BarChart) detail.findViewById(R.id.chart1)).getData().getEntryCount());

        detail.findViewById(R.id.grouptext).performClick();
        TestServer.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is laid out so its area rows exist before one is found by text.
        layout(sheet.getWindow().getDecorView());
        rowOf(withText(sheet.getWindow().getDecorView(), "华东")).performClick();
        sheet.getWindow().findViewById(R.id.group_close).performClick();
        detail.findViewById(R.id.grouptext).performClick();
        // After an area without sub-areas is picked and the sheet closed, tapping again builds a
        // new dialog.
        assertNotSame("an area without sub-areas leaves the picker able to open again", sheet, ShadowDialog.getLatestDialog());

        // The SKU list reuses the detail extras plus the chosen period as time.
        SKUListActivity skus = open(SKUListActivity.class, new Intent(toDetail).putExtra("time", "2024-05"));
        // Requests for other paths are skipped until the SKU request arrives.
        while (!(request = server.take()).getPath().endsWith("get_report_sku_info")) { }
        assertEquals("2024-05", param(request, "time"));
        assertEquals("1", param(request, "category_level"));
        TestServer.await(() -> rows(skus, R.id.recyclerview, R.id.name).contains("单开开关"));
        assertEquals(List.of("SKU:S1"), rows(skus, R.id.recyclerview, R.id.product_code));

        ProductSmallReportActivity product = open(ProductSmallReportActivity.class,
                new Intent().putExtra("SmiId", "12").putExtra("ProductName", "单开开关").putExtra("ProductId", "77"));
        while (!(request = server.take()).getPath().endsWith("customer_analysis_product_line")) { }
        assertEquals("77", param(request, "product_id"));
        assertEquals("12", param(request, "smi_id"));
        assertEquals("单开开关", text(product, R.id.product_name));
        LineChart chart = product.findViewById(R.id.chart);
        // The chart gets one entry per price point in the reply.
        TestServer.await(() -> chart.getData() != null && chart.getData().getEntryCount() == 2);

        // With empty areas and details, the report still opens and the group label is empty.
        route(Map.of("get_brand_or_category_details", "[]", "get_structure_list", "[]"));
        ProductDetailReportActivity noAreas = open(ProductDetailReportActivity.class, toDetail);
        TestServer.settle();
        assertEquals("a user without areas gets the report with no area named", "", text(noAreas, R.id.select_group));
    }
}
