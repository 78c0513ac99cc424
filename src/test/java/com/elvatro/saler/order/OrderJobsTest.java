/*
 * Runs the order screens end to end under Robolectric against a mock server. Screens are opened
 * with Routes.openSettled after login stores a user with MyTool. route installs a dispatcher that
 * answers by path suffix, and sent pulls out the next request to a given path and decodes its
 * parameters. count, row and layoutRow read the screen's RecyclerView, and next checks which
 * activity a tap started. The helpers are public and static so other tests can reuse them. They
 * share the static skipped list, which route clears.
 */
package com.elvatro.saler.order;

import static com.elvatro.saler.Routes.openSettled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatro.saler.R;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.aftersale.ServiceDetailActivity;
import com.elvatro.saler.manager.WebActivity;
import com.elvatro.saler.model.User;
import com.elvatro.saler.saleman.order.OrderBDetailActivity;
import com.elvatro.saler.saleman.order.OrderBListActivity;
import com.elvatro.saler.saleman.order.OrderBNewListActivity;
import com.elvatro.saler.saleman.order.OrderforHimActivity;
import com.elvatro.saler.saleman.order.ReturnIntentListActivity;
import com.elvatro.saler.saleman.order.ReverseOrderListActivity;
import com.elvatro.saler.shopcart.ShoppingCartNewActivity;
import com.elvatro.saler.user.LoginActivity;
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

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Order lists and detail actions, reverse and rejected orders, ordering for a customer. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * A fresh server is started for each test and stopped after it.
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

    // Helpers, also used by the after-sales tests. Replies are lenient JSON (single quotes).

    public static void login(String isBdm) {
        // Fixed id 7 and token "tk"; screens that send the salesperson's id send 7.
        User u = new User();
        u.setId("7");
        u.setToken("tk");
        // is_manager is "0" only when isBdm is null; login("2") gives is_manager "1" and is_bdm
        // "2".
        u.setIs_manager(isBdm == null ? "0" : "1");
        u.setIs_bdm(isBdm);
        u.setRole("INTENT_OFFLINE_SALESMAN");
        u.setMname_true("张三");
        // Stored under the name "User" before any screen is opened, so the opened screen can load
        // it.
        MyTool.save(u, RuntimeEnvironment.getApplication(), "User");
    }

    /**
     * Requests that sent took from the server while waiting for a different path; a later sent
     * call for their path still finds them. route clears the list so leftovers from an earlier
     * test cannot match.
     */
    private static final List<RecordedRequest> skipped = new ArrayList<>();

    /**
     * A match is a path ending in pathEnd, or pathEnd followed by '?' for a GET with a query;
     * "…/get_main_order_list?bdIds=7" matches "get_main_order_list".
     */
    private static boolean hits(RecordedRequest r, String pathEnd) {
        return r.getPath().endsWith(pathEnd) || r.getPath().contains(pathEnd + "?");
    }

    /** Answers each path ending in a key with {code:200,msg:ok,data:value}; others get 404. */
    public static void route(TestServer s, String... pathAndData) {
        // A new routing starts with no held-back requests.
        skipped.clear();
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // pathAndData must hold path and data pairs; keys are tried in the order given and
                // the first suffix match wins.
                for (int i = 0; i < pathAndData.length; i += 2) {
                    // The data text goes into the envelope unchanged, so lenient JSON is passed
                    // through; "[]" gives {"code":200,"msg":"ok","data":[]}.
                    if (hits(r, pathAndData[i])) return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + pathAndData[i + 1] + "}");
                }
                // A path with no key gets 404.
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** The parameters of the next request to a path ending in pathEnd (the main looper runs meanwhile). */
    public static Map<String, String> sent(TestServer s, String pathEnd) throws Exception {
        // Requests held back earlier are checked first, oldest first; remove(null) does nothing
        // when none matched.
        RecordedRequest r = null;
        for (RecordedRequest k : skipped) if (r == null && hits(k, pathEnd)) r = k;
        skipped.remove(r);
        // The 5 second deadline only ends the wait when no request arrives; unrelated requests
        // keep the loop going.
        long end = System.currentTimeMillis() + 5000;
        while (r == null) {
            // Idling the main looper each round lets the app's posted callbacks run, and these may
            // send the awaited request.
            shadowOf(Looper.getMainLooper()).idle();
            // Waits at most 20 ms, so the looper is idled again soon even while the server is
            // quiet.
            RecordedRequest k = s.server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (k == null && System.currentTimeMillis() > end) throw new AssertionError("nothing sent to " + pathEnd);
            // A non-matching request is held back in skipped, not dropped.
            if (k != null && hits(k, pathEnd)) r = k; else if (k != null) skipped.add(k);
        }
        Map<String, String> m = new HashMap<>();
        // A GET's parameters come from the URL query; any other method's come from the
        // form-encoded body.
        String body = r.getMethod().equals("GET") ? r.getRequestUrl().query() : r.getBody().readUtf8();
        // Pieces without '=' or with an empty name are skipped, and a repeated name keeps its last
        // value. "bdIds=7&orderStatus=" gives bdIds→"7" and orderStatus→"", which is how an empty
        // status can be asserted.
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    public static int count(Activity a) {
        // The adapter's count less 4, the entries it holds beyond the screen's own data rows.
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount() - 4;
    }

    /** The laid-out row at this index of the screen's own list (the wrapper puts two rows before it). */
    public static View row(Activity a, int pos) {
        // Waits until at least pos+1 data rows are loaded before laying them out.
        TestServer.await(() -> count(a) > pos);
        // Two wrapper rows come first, so data row 0 is adapter position 2.
        return layoutRow(a.findViewById(R.id.recyclerview), pos + 2);
    }

    public static View layoutRow(RecyclerView rv, int adapterPos) {
        // The list is measured and laid out at a fixed 1080 by 6000 so its view holders get bound.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so a row
        // past that height fails here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(adapterPos).itemView;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static void type(View v, int id, String s) {
        ((EditText) v.findViewById(id)).setText(s);
    }

    /**
     * The first child of the tl_4 view holds one child per tab, and index tab is clicked.
     */
    public static void tapTab(Activity a, int tab) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tl_4)).getChildAt(0)).getChildAt(tab).performClick();
    }

    /**
     * Waits for a started activity and then removes it from the queue, so the next call sees the
     * following start.
     */
    public static Intent next(Activity a, Class<?> expected) {
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * One customer with two sub-orders, B1 and B2, in lenient JSON; userId '55' is what the detail
     * screen later receives as toUserId.
     */
    private static final String ORDERS = "[{name:'华联超市',nowTotalAmount:'120',userId:'55',payAt:'',"
            + "orderInfoList:[{orderId:'1',orderNumber:'B1',orderStatus:'-1',nowTotalAmount:'30'},{orderId:'2',orderNumber:'B2',orderStatus:'4'}]}]";

    @Test
    public void salerOrderListOpensSubOrdersAndDetail() throws Exception {
        login(null);
        route(server, "ps_order/get_main_order_list", ORDERS);
        // SaleUserId "7" is sent as bdIds, and with no tab chosen orderStatus is sent empty.
        OrderBNewListActivity a = openSettled(OrderBNewListActivity.class, new Intent().putExtra("SaleUserId", "7"));
        Map<String, String> p = sent(server, "/crm.shop.example/v0.2/ps_order/get_main_order_list");
        assertEquals("7", p.get("bdIds"));
        assertEquals("", p.get("orderStatus"));
        // The row's name view shows the customer's total with a currency sign, '120' becoming
        // "￥120".
        assertEquals("￥120", text(row(a, 0), R.id.name));
        row(a, 0).performClick();
        // The sub-order screen is built from the Intent the tap started; its two rows are the two
        // orderInfoList entries.
        OrderBListActivity sub = openSettled(OrderBListActivity.class, next(a, OrderBListActivity.class));
        assertEquals(2, count(sub));
        // Row 1 is sub-order B2, and the customer's userId travels with it into the detail Intent.
        row(sub, 1).performClick();
        Intent detail = next(sub, OrderBDetailActivity.class);
        assertEquals("B2", detail.getStringExtra("OrderNo"));
        assertEquals("55", detail.getStringExtra("toUserId"));
    }

    @Test
    public void bdmGroupListTabsAndSearchRule() throws Exception {
        // A BDM login makes the screen send is_bdm and the GroupId extra as groupIds.
        login("2");
        route(server, "get_main_order_list", "[]");
        OrderBNewListActivity a = openSettled(OrderBNewListActivity.class, new Intent().putExtra("GroupId", "g1"));
        Map<String, String> p = sent(server, "get_main_order_list");
        assertEquals("2", p.get("is_bdm"));
        assertEquals("g1", p.get("groupIds"));
        // Tab index 2 reloads with orderStatus "4".
        tapTab(a, 2);
        assertEquals("4", sent(server, "get_main_order_list").get("orderStatus"));
        // A product name is refused without a customer; a short number goes out as a SKU.
        a.findViewById(R.id.button1).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        type(d.getWindow().getDecorView(), R.id.editcount, "牛奶");
        d.findViewById(R.id.confirm).performClick();
        assertEquals("品名模糊查询仅可在单客户维度使用", ShadowToast.getTextOfLatestToast());
        // After settling, only the first load and the tab reload have reached the server, so the
        // refused search sent nothing.
        TestServer.settle();
        assertEquals(2, server.server.getRequestCount());
        type(d.getWindow().getDecorView(), R.id.editcount, "123456");
        d.findViewById(R.id.confirm).performClick();
        assertEquals("123456", sent(server, "get_main_order_list").get("skuCodes"));
    }

    /**
     * Routes the detail and the four action endpoints at once, so later taps in either detail test
     * get code 200. It then waits for the status text, which shows the detail reply has been
     * bound.
     */
    private OrderBDetailActivity openDetail() {
        route(server, "search_orderDetail", "{orderNumber:'B1',order_id:'1',smi_id:'88',orderStatus:'1',is_again:'0',show_transport:'1',"
                        + "status_word:'待付款',is_again_date_list:['2026-12-20'],shop_list:[{i_name:'牛奶',purchasePrice:'5',promotion_price:'5',shop_id:'p1'}]}",
                "get_order_detail_promotion", "{amount_html:'',is_have_active:'0'}", "ps_cancel_order", "''", "set_b_is_again", "''", "batch_addCat", "''");
        // OrderId, OrderNo and toUserId are the extras the detail screen sends as order_number and
        // to_user_id.
        OrderBDetailActivity a = openSettled(OrderBDetailActivity.class, new Intent().putExtra("OrderId", "1").putExtra("OrderNo", "B1").putExtra("toUserId", "55"));
        TestServer.await(() -> "待付款".equals(text(a, R.id.tv_status_orderb_detail)));
        return a;
    }

    @Test
    public void orderDetailCancelAndLogistics() throws Exception {
        login(null);
        OrderBDetailActivity a = openDetail();
        // sent returns requests as they arrive, first the detail request and then the promotion
        // request.
        assertEquals("B1", sent(server, "/crm.example/v0.2/ps_index/search_orderDetail").get("order_number"));
        assertEquals("55", sent(server, "get_order_detail_promotion").get("to_user_id"));
        assertEquals("牛奶", text(row(a, 0), R.id.tv_name_item_product_orderb));
        // A long press on the order number copies it and confirms with a toast.
        a.findViewById(R.id.tv_order_no_orderb_detail).performLongClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_showcancelorder).performClick();
        // The positive dialog button confirms the cancel; the order_id and smi_id sent come from
        // the detail reply.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Map<String, String> p = sent(server, "/crm.example/v0.2/ps_order/ps_cancel_order");
        assertEquals("1", p.get("order_id"));
        assertEquals("88", p.get("smi_id"));
        // Tapping logistics opens WebActivity, which loads a URL carrying the order number B1.
        a.findViewById(R.id.ll_showtransport).performClick();
        String url = "https://logistics.example/embedRs/pack-logistics?cangoback=1&order_number=B1";
        WebActivity web = openSettled(WebActivity.class, next(a, WebActivity.class));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview01)).getLastLoadedUrl());
    }

    @Test
    public void redeliveryNeedsRemarkAndBuyAgainTwoTaps() throws Exception {
        login(null);
        OrderBDetailActivity a = openDetail();
        // The redelivery calendar refuses confirmation while the remark is empty.
        a.findViewById(R.id.ll_delivery_again).performClick();
        Dialog cal = ShadowDialog.getLatestDialog();
        cal.findViewById(R.id.id_confirm).performClick();
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        type(cal.getWindow().getDecorView(), R.id.remark, "店里没人");
        cal.findViewById(R.id.id_confirm).performClick();
        // The date sent is the single entry of is_again_date_list from the detail reply.
        Map<String, String> p = sent(server, "set_b_is_again");
        assertEquals("2026-12-20", p.get("is_again_date"));
        assertEquals("店里没人", p.get("remark"));
        // Buy-again needs two taps; the first only shows a toast.
        a.findViewById(R.id.ll_buy_again).performClick();
        assertEquals("再按一次确定", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_buy_again).performClick();
        // The products parameter carries the shop_id of each listed item, here p1.
        assertTrue(sent(server, "batch_addCat").get("products").contains("p1"));
    }

    @Test
    public void sessionKickedGoesToLogin() {
        login(null);
        // No dispatcher is set, so the registered 401 reply answers the detail request and the
        // screen starts LoginActivity.
        server.reply(401, "kicked", "null");
        OrderBDetailActivity a = openSettled(OrderBDetailActivity.class, new Intent().putExtra("OrderNo", "B1"));
        next(a, LoginActivity.class);
    }

    @Test
    public void reverseOrdersCancelledAndReturnTabs() throws Exception {
        login(null);
        // Routes the cancelled list, the daily and monthly return totals, and the after-sales
        // records, so every tab gets an answer.
        route(server, "get_main_order_list", ORDERS, "get_return_order_list", "{data_day:{cancel_money:'30'},data_month:{cancel_money:'300'}}",
                "aftersales/get_record_list", "[{store_name:'华联超市',aftersales_no:'AS1'}]");
        ReverseOrderListActivity a = openSettled(ReverseOrderListActivity.class, new Intent().putExtra("SaleUserId", "7"));
        // The reverse list uses the main order list endpoint with actionType "cancel".
        assertEquals("cancel", sent(server, "/crm.shop.example/v0.2/ps_order/get_main_order_list").get("actionType"));
        // The amount is shown negated with one decimal place.
        assertEquals("￥-30.0", text(row(a, 0), R.id.name));
        assertEquals("付款前取消", text(row(a, 0), R.id.status_word));
        // Tab index 3 switches to after-sales records, sent with aftersales_type "1" and status
        // "2".
        tapTab(a, 3);
        Map<String, String> p = sent(server, "/crm.shop.example/v0.2/aftersales/get_record_list");
        assertEquals("1", p.get("aftersales_type"));
        assertEquals("2", p.get("status"));
        TestServer.await(() -> "华联超市".equals(text(row(a, 0), R.id.title)));
        row(a, 0).performClick();
        // The record's aftersales_no is passed to ServiceDetailActivity as OrderNo.
        assertEquals("AS1", next(a, ServiceDetailActivity.class).getStringExtra("OrderNo"));
    }

    @Test
    public void rejectedOrdersOfACustomerByTab() throws Exception {
        login(null);
        route(server, "search_orderList", "[{name:'华联超市',order_id:'9',totalMoney:'88'}]");
        // SmiId goes out as smi_id, and the first tab sends switch_status "5".
        ReturnIntentListActivity a = openSettled(ReturnIntentListActivity.class, new Intent().putExtra("SmiId", "88"));
        Map<String, String> p = sent(server, "/crm-api.example/v0.2/ps_index/search_orderList");
        assertEquals("88", p.get("smi_id"));
        assertEquals("5", p.get("switch_status"));
        assertEquals("￥88", text(row(a, 0), R.id.name));
        row(a, 0).performClick();
        // The row's order_id becomes the detail screen's OrderId.
        assertEquals("9", next(a, OrderBDetailActivity.class).getStringExtra("OrderId"));
        tapTab(a, 1);
        // Tab index 1 sends switch_status "6".
        assertEquals("6", sent(server, "search_orderList").get("switch_status"));
    }

    @Test
    public void orderForCustomerAddsToHisCartAndShowsIt() throws Exception {
        login(null);
        // Covers the product list, adding to the cart, and both cart requests the cart screen
        // makes.
        route(server, "get_store_cart_list", "[{product_name:'牛奶',onlineprice:'5',min_order:'6',goods_id:'g9'}]", "add_store_cart", "[]",
                "get_cart_min_list", "{goods_data:[{group_type:'NORMAL',group_promotion:{},goods_list:[{goods_id:'g9',buy_num:'6'}]}]}",
                "get_cart_goods_list", "[{i_name:'牛奶'}]");
        OrderforHimActivity a = openSettled(OrderforHimActivity.class, new Intent().putExtra("SmiId", "88").putExtra("store_userId", "55"));
        // The customer's SmiId is sent as smi_id, and store_userId is later sent as to_user_id.
        assertEquals("88", sent(server, "/crm-api.example/v0.2/ps_sales/get_store_cart_list").get("smi_id"));
        row(a, 0).findViewById(R.id.m_buy_butn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming without changing the quantity sends num "6", the product's min_order.
        d.findViewById(R.id.m_determine_butn).performClick();
        Map<String, String> p = sent(server, "/crm-api.example/v0.2/ps_sales/add_store_cart");
        assertEquals("55", p.get("to_user_id"));
        assertEquals("g9", p.get("goods_id"));
        assertEquals("6", p.get("num"));
        // The toast shows the reply's msg, here "ok".
        TestServer.await(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        // elevation_line1 opens the customer's cart.
        a.findViewById(R.id.elevation_line1).performClick();
        ShoppingCartNewActivity cart = openSettled(ShoppingCartNewActivity.class, next(a, ShoppingCartNewActivity.class));
        assertEquals("88", sent(server, "get_cart_min_list").get("smi_id"));
        // goods_ids is built from the goods_list of the cart summary reply, here g9.
        assertEquals("g9", sent(server, "get_cart_goods_list").get("goods_ids"));
        assertTrue(text(row(cart, 0), R.id.i_name).contains("牛奶"));
    }
}
