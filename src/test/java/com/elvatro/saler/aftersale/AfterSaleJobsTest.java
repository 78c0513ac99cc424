/*
 * Robolectric tests that drive after-sales and special-approval screens as a user would, against a
 * TestServer started before and stopped after each test. Each test logs in through an
 * OrderJobsTest helper, passes route pairs of path fragment and reply data, opens its first screen
 * with openSettled, clicks views, and moves to each following screen by opening the intent that
 * next returns. Fields that sent reads from a posted request are asserted, while texts, visibility
 * and toasts are checked after TestServer.await has run the main looper until replies apply.
 * openApplication and openService are navigation paths shared by two tests each.
 */
package com.elvatro.saler.aftersale;

import static com.elvatro.saler.order.OrderJobsTest.layoutRow;
import static com.elvatro.saler.order.OrderJobsTest.login;
import static com.elvatro.saler.order.OrderJobsTest.next;
import static com.elvatro.saler.Routes.openSettled;
import static com.elvatro.saler.order.OrderJobsTest.route;
import static com.elvatro.saler.order.OrderJobsTest.row;
import static com.elvatro.saler.order.OrderJobsTest.sent;
import static com.elvatro.saler.order.OrderJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elvatro.saler.R;
import com.elvatro.saler.Routes;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.manager.CreateAfterSaleActivity;
import com.elvatro.saler.manager.DeliveryDetailActivity;
import com.elvatro.saler.manager.StoreCorrectInfoActivity;
import com.elvatro.saler.manager.WebActivity;
import com.elvatro.saler.manager.ZoomImageActivity;
import com.elvatro.saler.saleman.ServiceListActivity;
import com.elvatro.saler.saleman.SpecialApplicationActivity;
import com.elvatro.saler.saleman.SpecialWarZoneActivity;
import com.elvatro.saler.saleman.after.AddAfterSaleActivity1;
import com.elvatro.saler.saleman.after.AfterSalePListActivity;
import com.elvatro.saler.saleman.order.OrderBDetailActivity;
import com.elvatro.saler.utils.view.PicsSelector.PicsSelectorLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/** After-sales applications and tracking, special approvals. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleJobsTest {
    /**
     * A new server per test: start points okgo.server at it, and stop cancels calls still running
     * so their replies cannot reach the next test.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * The decor view is the search root, so fields anywhere in the window can be typed into.
     */
    private static void type(Activity a, int id, String s) {
        com.elvatro.saler.order.OrderJobsTest.type(a.getWindow().getDecorView(), id, s);
    }

    /**
     * Clicks the first view whose text contains the submit label; with no such view, get(0)
     * throws.
     */
    private static void submit(Activity a) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, "提交", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Order detail (completed) → 申请售后 → product list → the after-sales form, loaded. */
    private AddAfterSaleActivity1 openApplication() throws Exception {
        // The detail reply describes a finished order with one product. The type list's second
        // entry is disabled and carries a reason, and the upload reply always returns the same
        // image id, which later shows up twice in the submission.
        route(server, "search_orderDetail", "{orderNumber:'B1',order_id:'1',smi_id:'88',orderStatus:'5',is_again:'0',show_transport:'0',"
                        + "shop_list:[{i_name:'牛奶',purchasePrice:'5',promotion_price:'5',shop_id:'p1'}]}",
                "get_order_detail_promotion", "{is_have_active:'0'}", "get_after_pay_status", "''",
                "get_location_info", "[{id:'L1',consignee:'李四',consigneeMobile:'13800000000',address:'幸福路1号'}]",
                "get_unit_name", "{unitName:'箱',minUnitName:'瓶'}",
                "add_aftersales_type_new", "[{key:'1',name:'退货',repair_type:'0'},{key:'3',name:'维修',i_enable:'0',reason:'有未付费用'}]",
                "get_aftersales_r", "[{key:'r1',value:'破损'}]", "get_product_applicable", "{Amount:'2',AmountMin:'24'}", "add_aftersales", "''",
                "upload/uploadImg", "{imgId:'u1',url:'http://img.example/u1.png'}");
        OrderBDetailActivity d = openSettled(OrderBDetailActivity.class, new Intent().putExtra("OrderId", "1").putExtra("OrderNo", "B1"));
        // The after-sale entry only becomes visible once the detail reply has been applied, so
        // clicking earlier would miss it.
        TestServer.await(() -> d.findViewById(R.id.ll_aftersale).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.ll_aftersale).performClick();
        // Clicking the entry first posts the pay-status check with the order number.
        assertEquals("B1", sent(server, "/crm.example/v0.2/aftersales/get_after_pay_status").get("order_number"));
        AfterSalePListActivity list = openSettled(AfterSalePListActivity.class, next(d, AfterSalePListActivity.class));
        // The list rows come from the detail reply's product list.
        assertEquals("牛奶", text(row(list, 0), R.id.s_product_title));
        row(list, 0).performClick();
        AddAfterSaleActivity1 a = openSettled(AddAfterSaleActivity1.class, next(list, AddAfterSaleActivity1.class));
        // The form asks for addresses using the detail's smi_id and for units using the picked
        // product's id.
        assertEquals("88", sent(server, "get_location_info").get("smi_id"));
        assertEquals("p1", sent(server, "get_unit_name").get("product_id"));
        // The address text appearing marks the location reply as applied; returning before that
        // would race the form's loading.
        TestServer.await(() -> "幸福路1号".equals(text(a, R.id.address)));
        return a;
    }

    @Test
    public void applyForAfterSalesFromOrderDetail() throws Exception {
        login(null);
        AddAfterSaleActivity1 a = openApplication();
        a.findViewById(R.id.aftersaletype_text).performClick();
        // Picking the first type posts get_product_applicable with its key, and the quantity field
        // then shows the reply's Amount.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("1", sent(server, "get_product_applicable").get("type"));
        TestServer.await(() -> "2".equals(text(a, R.id.num)));
        a.findViewById(R.id.aftersale_reasons).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Ticks the choice in that dialog row and confirms. The submission later carries r1, the
        // only reason the server returned.
        layoutRow(reasons.findViewById(R.id.recyclerview), 2).findViewById(R.id.choice).performClick();
        reasons.findViewById(R.id.confirm).performClick();
        type(a, R.id.description, "外箱破损");
        type(a, R.id.emergency_contact_name, "李四");
        type(a, R.id.emergency_contact_mobile, "13800000000");
        // Two photos from one pick (the picker allows up to 3); each is uploaded and shown.
        PicsSelectorLayout pics = a.findViewById(R.id.psl_aftersale);
        // PictureSelector keeps a static double-click clock that spans tests, so it is reset
        // before the slot is tapped.
        Routes.pickerReady();
        ((ViewGroup) pics.getChildAt(0)).getChildAt(0).performClick();
        // Two media entries with compress paths pointing at real temp files, delivered as the
        // picker's result for the intent the slot tap started.
        ArrayList<LocalMedia> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            LocalMedia photo = new LocalMedia();
            photo.setCompressPath(File.createTempFile("aftersale", ".png").getPath());
            photos.add(photo);
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        // Waits until both uploads are shown, then settles so every reply lands before submitting.
        TestServer.await(() -> pics.getPicNum() == 2);
        TestServer.settle();
        submit(a);
        Map<String, String> p = sent(server, "/crm.example/v0.2/aftersales/add_aftersales");
        assertEquals("B1", p.get("order_number"));
        // Both uploads received the same id from the route, so the ids are joined with a comma.
        assertEquals("u1,u1", p.get("upimg_id_str"));
        assertEquals("2", p.get("amount"));
        assertEquals("r1", p.get("aftersales_reason"));
        assertEquals("L1", p.get("location_id"));
        // Success shows as the form finishing and the latest toast reading ok.
        TestServer.await(a::isFinishing);
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formRefusesMissingFieldsAndDisabledType() throws Exception {
        login(null);
        AddAfterSaleActivity1 a = openApplication();
        a.findViewById(R.id.aftersaletype_text).performClick();
        // The disabled type (i_enable 0) is refused, and its reason is toasted.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertEquals("有未付费用", ShadowToast.getTextOfLatestToast());
        // Snapshot of the request count. Every refusal below must stay local, which is checked
        // after settling at the end.
        int before = server.server.getRequestCount();
        // Each submit fixes only the field named by the previous toast, so the toasts show the
        // checks in order: description, contact phone, mobile format, reason.
        submit(a);
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        type(a, R.id.description, "外箱破损");
        submit(a);
        assertEquals("请填写联系人电话", ShadowToast.getTextOfLatestToast());
        type(a, R.id.emergency_contact_name, "李四");
        // A five-digit number passes the empty check but fails the mobile format check.
        type(a, R.id.emergency_contact_mobile, "12345");
        submit(a);
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.emergency_contact_mobile, "13800000000");
        submit(a);
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast());
        TestServer.settle();
        assertEquals(before, server.server.getRequestCount());
    }

    /** 售后服务单 tool → list → detail of a pending (-1) service order. */
    private ServiceDetailActivity openService() throws Exception {
        // The details reply describes a pending service with one delivery number and one product
        // of count 3. The special-approval test's caps depend on these values.
        route(server, "get_record_list", "[{store_name:'华联超市',status:'0',status_word:'待审核',aftersales_no:'AS1'}]",
                "aftersales_details", "{aftersales_no:'AS1',status:'-1',type_word:'退货',status_word:'待审核',delivery_list:['D1'],logs:[],"
                        + "product:[{bianma:'SKU1',unit_name:'箱',count:3}]}", "order-info", "[]", "check_ts_info", "{}",
                "get_as_info", "{is_currency:'1',promotion_price:'5',smi_id:'88'}", "get_ts_reason", "[{id:'9',value:'其它'},{id:'3',value:'质量'}]",
                "add_as_contract", "{}", "delivery_detail", "{order_status:'3',is_again:'0',waybill_no:'W1',store_img:'http://img.example/s.png',aftersales_img:[],shop_list:[]}");
        ServiceListActivity list = openSettled(ServiceListActivity.class, new Intent());
        Map<String, String> p = sent(server, "/crm.example/v0.2/aftersales/get_record_list");
        // The list opened from the tool sends smi_id −1 and aftersales_type 1.
        assertEquals("-1", p.get("smi_id"));
        assertEquals("1", p.get("aftersales_type"));
        // The row's createTime view shows the status word.
        assertEquals("待审核", text(row(list, 0), R.id.createTime));
        row(list, 0).performClick();
        ServiceDetailActivity a = openSettled(ServiceDetailActivity.class, next(list, ServiceDetailActivity.class));
        assertEquals("AS1", sent(server, "/crm.example/v0.2/aftersales/aftersales_details").get("aftersales_no"));
        // The status view shows the type word followed directly by the status word.
        TestServer.await(() -> "退货待审核".equals(text(a, R.id.status_word)));
        return a;
    }

    @Test
    public void trackServiceOrderToWaybill() throws Exception {
        login(null);
        ServiceDetailActivity a = openService();
        a.findViewById(R.id.m_seay_butn).performClick();
        // The logistics button opens a web page whose Url starts with the logistics path and the
        // service number.
        assertTrue(next(a, WebActivity.class).getStringExtra("Url").startsWith("https://zt.mall.example/embedRs/aftersales-logistics?cangoback=1&order_number=AS1"));
        // The delivery number row opens delivery detail for D1.
        a.findViewById(R.id.deliverylist).findViewById(R.id.item_text).performClick();
        DeliveryDetailActivity d = openSettled(DeliveryDetailActivity.class, next(a, DeliveryDetailActivity.class));
        assertEquals("D1", sent(server, "/crm.example/v0.2/ps_delivery/delivery_detail").get("delivery_no"));
        TestServer.await(() -> "已执行".equals(text(d, R.id.intent_status)));
        // From delivery detail, the store image opens zoom, the repair button opens the create
        // form carrying waybill W1, and button1 opens store correction.
        d.findViewById(R.id.store_img).performClick();
        openSettled(ZoomImageActivity.class, next(d, ZoomImageActivity.class));
        d.findViewById(R.id.weixiu_btn).performClick();
        assertEquals("W1", openSettled(CreateAfterSaleActivity.class, next(d, CreateAfterSaleActivity.class)).getIntent().getStringExtra("waybill_no"));
        d.findViewById(R.id.button1).performClick();
        openSettled(StoreCorrectInfoActivity.class, next(d, StoreCorrectInfoActivity.class));
    }

    @Test
    public void specialApprovalWithinCaps() throws Exception {
        login(null);
        ServiceDetailActivity d = openService();
        // Applying posts check_ts_info with the service number before the application screen
        // opens.
        d.findViewById(R.id.m_apply_sale).performClick();
        assertEquals("AS1", sent(server, "/crm.example/v0.2/ps_sales/check_ts_info").get("as_no"));
        SaleApplicationActivity a = openSettled(SaleApplicationActivity.class, next(d, SaleApplicationActivity.class));
        assertEquals("SKU1", sent(server, "/crm-api.example/v0.2/ps_sales/get_as_info").get("code"));
        // Waiting for this text marks the get_as_info reply as applied.
        TestServer.await(() -> "大通".equals(text(a, R.id.m_text)));
        a.findViewById(R.id.m_type_name).performClick();
        // The first type option in the dialog; the submission later carries type 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.m_text_name_01).performClick();
        type(a, R.id.m_special_text, "客户坚持");
        type(a, R.id.m_text_14, "退款");
        type(a, R.id.m_text_12, "2");
        type(a, R.id.m_text_13, "10");
        a.findViewById(R.id.commit_butn).performClick();
        // With every amount filled in, submitting without a reason type is refused.
        assertEquals("请选择原因类型", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.m_reason_type_name).performClick();
        // Opening the reason picker sends get_ts_reason; the test waits for its list dialog before
        // picking the first entry.
        sent(server, "get_ts_reason");
        TestServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.xListView) != null);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.xListView)).performItemClick(null, 0, 0);
        // A count above the product's 3 units is refused with the count cap.
        type(a, R.id.m_text_12, "4");
        type(a, R.id.m_text_13, "10");
        a.findViewById(R.id.commit_butn).performClick();
        assertEquals("最多可申请3.0/箱", ShadowToast.getTextOfLatestToast());
        // A valid count with price 20 is refused by the price cap of 15.0.
        type(a, R.id.m_text_12, "2");
        type(a, R.id.m_text_13, "20");
        a.findViewById(R.id.commit_butn).performClick();
        assertEquals("最多可申请15.0", ShadowToast.getTextOfLatestToast());
        type(a, R.id.m_text_13, "10");
        // Within both caps, the submission posts count, price, type and the chosen reason type.
        a.findViewById(R.id.commit_butn).performClick();
        Map<String, String> p = sent(server, "/crm-api.example/v0.2/ps_sales/add_as_contract");
        assertEquals("2", p.get("shop_count"));
        assertEquals("10", p.get("shop_price"));
        assertEquals("1", p.get("type"));
        assertEquals("3", p.get("reason_type"));
        TestServer.await(a::isFinishing);
    }

    @Test
    public void mySpecialRequestAndWithdraw() throws Exception {
        login(null);
        route(server, "get_ts_list", "[{id:'5',status:'0',type:'1'}]", "cancel_ts_order", "{}",
                "get_ts_info", "{approval_no:'AP1',money:'20',shop_price:'10',is_currency:'0',type:'1',list:[]}");
        // The salesperson entry lists the user's own requests; the first page is requested.
        SpecialAfterSaleOrderActivity list = openSettled(SpecialAfterSaleOrderActivity.class, new Intent().putExtra("type", "salesperson"));
        assertEquals("1", sent(server, "/crm-api.example/v0.2/ps_sales/get_ts_list").get("page"));
        assertEquals("张三的特殊售后申请", text(row(list, 0), R.id.m_spe_name));
        assertEquals("待审核", text(row(list, 0), R.id.m_sp_status));
        row(list, 0).performClick();
        SpecialAfterSaleOrderInsterActivity a = openSettled(SpecialAfterSaleOrderInsterActivity.class, next(list, SpecialAfterSaleOrderInsterActivity.class));
        Map<String, String> p = sent(server, "/crm-api.example/v0.2/ps_sales/get_ts_info");
        assertEquals("5", p.get("id"));
        // In the salesperson flow, the detail request sends group_id 0.
        assertEquals("0", p.get("group_id"));
        TestServer.await(() -> "AP1".equals(text(a, R.id.m_text_1)));
        // The approval buttons stay hidden on one's own request. Withdrawing posts cancel_ts_order
        // with the request id and closes the screen.
        assertEquals(View.GONE, a.findViewById(R.id.m_butn2).getVisibility());
        a.findViewById(R.id.m_withdraw_butn).performClick();
        assertEquals("5", sent(server, "/crm-api.example/v0.2/ps_sales/cancel_ts_order").get("id"));
        TestServer.await(a::isFinishing);
    }

    @Test
    public void managerApprovesGroupRequest() throws Exception {
        login("0");
        // The zone reply has an empty manager name and a quota of 1000 with 250.5 used.
        route(server, "get_group_ts_list", "[{group_id:'g2',sale_name:'',allow_money:'1000',use_money:'250.5',is_sales:'0'}]",
                "get_ts_list_manage", "[{id:'5',status:'0',type:'2',true_name:'王五'}]", "pass_ts_as", "{}",
                "get_ts_info", "{approval_no:'AP1',money:'20',shop_price:'10',is_currency:'0',type:'2',list:[{sale_user_name:'王五',status:'0'}]}");
        // As the manager's tool grid sends it.
        SpecialWarZoneActivity zone = openSettled(SpecialWarZoneActivity.class, new Intent().putExtra("GroupIds", "g1").putExtra("type", "administrators"));
        assertEquals("g1", sent(server, "/crm.example/v0.2/ps_sales/get_group_ts_list").get("group_id"));
        View r = row(zone, 0);
        // An empty sale_name shows the placeholder text, and the remaining quota is 1000 − 250.5 =
        // 749.5.
        assertEquals("暂无管理员", text(r, R.id.m_war_name));
        assertEquals("749.5", text(r, R.id.m_war_noquota));
        // This cell opens a nested zone for g2, while the request cell opens that group's pending
        // list (status 0).
        r.findViewById(R.id.m_war_lin).performClick();
        assertEquals("g2", next(zone, SpecialWarZoneActivity.class).getStringExtra("GroupIds"));
        r.findViewById(R.id.m_spe_lin).performClick();
        SpecialApplicationActivity apps = openSettled(SpecialApplicationActivity.class, next(zone, SpecialApplicationActivity.class));
        Map<String, String> p = sent(server, "/crm.example/v0.2/ps_sales/get_ts_list_manage");
        assertEquals("g2", p.get("group_id"));
        assertEquals("0", p.get("status"));
        assertEquals("王五的特殊售后申请", text(row(apps, 0), R.id.m_spe_name));
        row(apps, 0).performClick();
        SpecialAfterSaleOrderInsterActivity a = openSettled(SpecialAfterSaleOrderInsterActivity.class, next(apps, SpecialAfterSaleOrderInsterActivity.class));
        // The manager's detail request carries the group g2, and the approval buttons are shown.
        assertEquals("g2", sent(server, "get_ts_info").get("group_id"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.m_butn2).getVisibility());
        // Agreeing opens a remark dialog; its button posts pass_ts_as with the request id and the
        // typed remark, and then the screen finishes.
        a.findViewById(R.id.m_agree_butn).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        com.elvatro.saler.order.OrderJobsTest.type(dlg.getWindow().getDecorView(), R.id.editText, "同意");
        dlg.findViewById(R.id.button7).performClick();
        p = sent(server, "/crm-api.example/v0.2/ps_sales/pass_ts_as");
        assertEquals("5", p.get("id"));
        assertEquals("同意", p.get("remark"));
        TestServer.await(a::isFinishing);
    }
}
