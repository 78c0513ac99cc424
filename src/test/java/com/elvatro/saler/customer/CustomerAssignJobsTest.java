/*
 * Robolectric tests that drive the manager's customer screens against a local test server. Each
 * test registers canned replies for request paths, opens an activity, waits for its list to show,
 * then taps rows and buttons. It asserts the form fields each screen posts and the intent extras
 * it hands to the next screen. Screens are chained in order: started reads the intent the previous
 * screen launched, and open starts the next screen with it. A fresh server and a saved manager
 * user are set up before every test, and the server is stopped after it.
 */
package com.elvatro.saler.customer;

import static com.elvatro.saler.Routes.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.elvatro.saler.R;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.loc.StoreLocationActivity;
import com.elvatro.saler.manager.BUserApplyActivity;
import com.elvatro.saler.manager.SelectBdActivity;
import com.elvatro.saler.manager.customermanage.CustomerManageListActivity;
import com.elvatro.saler.manager.customermanage.SelectStoreListActivity;
import com.elvatro.saler.manager.customermanage.SetSaleUserListActivity;
import com.elvatro.saler.manager.customermanage.StoreManageListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.model.WheelData;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.trace.InventoryStoreDetailActivity;
import com.elvatro.saler.trace.InventoryStoreListActivity;
import com.elvatro.saler.utils.MyTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

/** B-side applications assigned to a BD, store audit, reassigning customers by list or map. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAssignJobsTest {
    /**
     * Fresh for each test, so request counts and recorded requests start from zero.
     */
    private TestServer server;
    /**
     * Replies to each path registered with on; form returns the fields of the next request to a
     * path, in the order the test expects them.
     */
    private Routes routes;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server is started before Routes is built on it, so the routes are in place before
        // any activity opens.
        server = new TestServer().start();
        routes = new Routes(server);
        // A manager ("1") in group "g1" with no groups; the group_id "g1" asserts further down
        // depend on this saved user.
        User user = new User();
        user.setId("7");
        user.setToken("tk");
        user.setIs_manager("1");
        user.setGroup_id("g1");
        user.setGroups(new ArrayList<>());
        // Saved under the "User" key before any screen is opened by a test.
        MyTool.save(user, context, "User");
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, passed or failed, because @After is always invoked.
        server.stop();
    }

    /**
     * Takes the next intent the activity launched from its Robolectric shadow, so a second call
     * sees the launch after it. A missing launch compares as null, so the assert fails with a
     * message instead of a NullPointerException.
     */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /**
     * One application with smi_id "12"; ticking it must forward "12" to the following screens and
     * requests.
     */
    private static final String APPLY = "[{\"smi_id\":\"12\",\"store_name\":\"Shop B\",\"consignee\":\"赵六\",\"mobile\":\"137\",\"address\":\"Road 2\"}]";

    @Test
    public void managerAssignsAnApplicationToABd() throws Exception {
        // Three routes for the three requests in this flow: the application list, the salespeople
        // list and the assignment itself.
        routes.on("ps_admin/get_apply_b", 200, "", APPLY)
                .on("ps_admin/sale_list", 200, "", "[{\"user_id\":\"u9\",\"true_name\":\"张三\"}]")
                .on("ps_admin/set_apply_b", 200, "", "\"ok\"");
        BUserApplyActivity apply = open(BUserApplyActivity.class, new Intent().putExtra("isManager", true));
        // Opening the screen loads the first page, so page is "1".
        assertEquals("1", routes.form("ps_admin/get_apply_b").get("page"));
        TestServer.await(() -> Routes.shown(apply).contains("|Shop B|"));
        Routes.tick(apply, "Shop B");
        Routes.click(apply, "指派给");
        // The selected application's smi_id travels in the extra "selectedSmiIds".
        Intent next = started(apply, SelectBdActivity.class);
        assertEquals("12", next.getStringExtra("selectedSmiIds"));

        SelectBdActivity select = open(SelectBdActivity.class, next);
        // The salespeople list is asked for with the same smi_id, "12".
        assertEquals("12", routes.form("ps_admin/sale_list").get("smi_id"));
        TestServer.await(() -> Routes.shown(select).contains("|张三|"));
        Routes.tick(select, "张三");
        Routes.click(select, "确定");
        // The assignment carries the ticked person's user_id "u9" and the application's "12".
        Map<String, String> sent = routes.form("ps_admin/set_apply_b");
        assertEquals("u9", sent.get("to_sale_user_id"));
        assertEquals("12", sent.get("smi_id"));
        // The success toast is checked only after the screen is finishing, so the reply has been
        // handled by then.
        TestServer.await(select::isFinishing);
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void assignNeedsASelectionAndSalespersonOnlyViewsTheCustomer() throws Exception {
        // Both paths get the same reply: the manager screen requests ps_admin, the non-manager one
        // ps_index, as the two forms below show.
        routes.on("ps_admin/get_apply_b", 200, "", APPLY).on("ps_index/get_apply_b", 200, "", APPLY);
        BUserApplyActivity apply = open(BUserApplyActivity.class, new Intent().putExtra("isManager", true));
        assertEquals("", routes.form("ps_admin/get_apply_b").get("kwd"));
        TestServer.await(() -> Routes.shown(apply).contains("|Shop B|"));
        // Pressing assign with nothing ticked only shows a toast, and no screen is started.
        Routes.click(apply, "指派给");
        assertEquals("请选择要分配的B端用户", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(apply).getNextStartedActivity());
        ((EditText) apply.findViewById(R.id.et_search_b_user_apply)).setText("Shop");
        Routes.click(apply, "搜索");
        // The search button reloads the list with the typed text as kwd, where the first load sent
        // "".
        assertEquals("Shop", routes.form("ps_admin/get_apply_b").get("kwd"));

        BUserApplyActivity own = open(BUserApplyActivity.class, new Intent().putExtra("isManager", false));
        routes.take("ps_index/get_apply_b");
        TestServer.await(() -> Routes.shown(own).contains("|Shop B|"));
        // The non-manager screen shows no assign button, only "查看".
        assertFalse(Routes.shown(own).contains("|指派给|"));
        Routes.click(own, "查看");
        // Viewing passes a SaleTraceData whose smi is the application's "12".
        assertEquals("12", ((SaleTraceData) started(own, TraceDetailActivity.class).getSerializableExtra("SalerData")).getSmi());
    }

    /**
     * Store detail with id "S1" and inventory id "I1", status "1" and city_code "3101"; the submit
     * and reject asserts expect these values sent back.
     */
    private static final String AUDIT_DETAIL = "{\"id\":\"S1\",\"inventory_store_id\":\"I1\",\"name\":\"Shop A\",\"status\":\"1\","
            + "\"is_multiple_account\":\"0\",\"account_type\":\"0\",\"is_fencing\":\"0\",\"lat\":\"31.2\",\"lng\":\"121.5\",\"address\":\"Road 1\","
            + "\"province_code\":\"31\",\"city_code\":\"3101\",\"province_name\":\"上海\",\"city_name\":\"上海市\"}";

    @Test
    public void auditsAStoreAndSubmitsTheChecks() throws Exception {
        routes.on("ps_store/get_inventory_store_list", 200, "", "{\"data\":[{\"id\":\"S1\",\"name\":\"Shop A\",\"bd_name\":\"张三\","
                        + "\"group_name\":\"华东\",\"address\":\"Road 1\",\"status\":\"1\",\"updated_at\":\"2024-05-01\"},"
                        + "{\"id\":\"S2\",\"name\":\"Shop B\",\"group_name\":\"华东\",\"address\":\"Road 2\",\"status\":\"1\"}],\"done\":\"1\",\"todo\":\"2\",\"reject\":\"0\"}")
                .on("ps_store/get_inventory_store_detail", 200, "", AUDIT_DETAIL)
                .on("ps_store/get_store_invalid_type", 200, "", "[{\"code\":\"3\",\"name\":\"已关店\"}]")
                .on("ps_store/edit_inventory_store", 200, "", "\"ok\"");
        InventoryStoreListActivity list = open(InventoryStoreListActivity.class,
                new Intent().putExtra("isManager", true).putExtra("groupId", "g1").putExtra("groupName", "华东"));
        Map<String, String> sent = routes.form("ps_store/get_inventory_store_list");
        // The list opens on tab "0" and filters by the groupId extra "g1".
        assertEquals("0", sent.get("tab"));
        assertEquals("g1", sent.get("group_id"));
        TestServer.await(() -> Routes.shown(list).contains("|Shop A|"));
        String shown = Routes.shown(list);
        // The shown text is the assert message, so a failure prints what was on screen.
        assertTrue(shown, shown.contains("|盘点BD:张三|") && shown.contains("|待盘点(2)|") && shown.contains("|华东   公海客户|"));
        Routes.clickRow(list, "Shop A");
        Intent next = started(list, InventoryStoreDetailActivity.class);

        InventoryStoreDetailActivity detail = open(InventoryStoreDetailActivity.class, next);
        assertEquals("S1", routes.form("ps_store/get_inventory_store_detail").get("smi_id"));
        routes.take("ps_store/get_store_invalid_type");
        // Waits until the detail's lat "31.2" is shown, so the loaded fields are on screen before
        // the remark is typed and the form is sent.
        TestServer.await(() -> "31.2".contentEquals(((android.widget.TextView) detail.findViewById(R.id.lat)).getText()));
        ((EditText) detail.findViewById(R.id.remark)).setText("已核实");
        Routes.click(detail, "修改");
        // The edit echoes the loaded status, account flag and city code together with the typed
        // remark.
        sent = routes.form("ps_store/edit_inventory_store");
        assertEquals("S1", sent.get("smi_id"));
        assertEquals("1", sent.get("status"));
        assertEquals("0", sent.get("is_multiple_account"));
        assertEquals("3101", sent.get("city_code"));
        assertEquals("已核实", sent.get("remark"));
        // Waits for both a dialog and its title view, so the title can be read without null.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.title) != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提交成功", ((android.widget.TextView) done.findViewById(R.id.title)).getText().toString());
        // Confirming the success dialog finishes the detail screen.
        done.findViewById(R.id.confirm).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void rejectNeedsAReasonAndInvalidStoreNeedsACause() throws Exception {
        // An empty list of invalid types means no cause can be chosen for an invalid store.
        routes.on("ps_store/get_inventory_store_detail", 200, "", AUDIT_DETAIL)
                .on("ps_store/get_store_invalid_type", 200, "", "[]")
                .on("ps_store/reject_inventory_store", 200, "", "null");
        InventoryStoreDetailActivity detail = open(InventoryStoreDetailActivity.class,
                new Intent().putExtra("smiId", "S1").putExtra("InventoryType", "0").putExtra("isManager", true));
        routes.take("ps_store/get_store_invalid_type");
        TestServer.settle();
        ((android.widget.RadioButton) detail.findViewById(R.id.noEffectRadio)).setChecked(true);
        Routes.click(detail, "修改");
        assertEquals("请选择门店无效原因", ShadowToast.getTextOfLatestToast());

        Routes.click(detail, "驳回");
        // "驳回" opens a dialog; confirming it with an empty reason only shows a toast.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("请填写驳回原因！", ShadowToast.getTextOfLatestToast());
        TestServer.settle();
        // Two requests in all, the detail and the invalid types: neither the refused edit nor the
        // empty rejection reached the server.
        assertEquals(2, server.server.getRequestCount());
        ((EditText) dialog.findViewById(R.id.editText)).setText("照片不符");
        dialog.findViewById(R.id.confirm).performClick();
        Map<String, String> sent = routes.form("ps_store/reject_inventory_store");
        assertEquals("照片不符", sent.get("reason"));
        // The rejection sends the inventory id "I1" from the detail, not the store id "S1".
        assertEquals("I1", sent.get("inventory_id"));
    }

    @Test
    public void reassignsASalespersonsStoreToAnother() throws Exception {
        // The transfer reply's msg "转移成功" is the toast awaited at the end.
        routes.on("ps_admin/store_manage", 200, "", "[{\"smi\":\"S1\",\"name\":\"Shop A\",\"address\":\"Road 1\",\"order_money\":\"100\"}]")
                .on("ps_admin/sale_manage", 200, "", "[{\"user_id\":\"u9\",\"true_name\":\"张三\",\"sum\":\"12\"}]")
                .on("ps_admin/sale_list", 200, "", "[{\"user_id\":\"u8\",\"true_name\":\"李四\"}]")
                .on("ps_admin/set_sale_user", 200, "转移成功", "null");
        CustomerManageListActivity manage = open(CustomerManageListActivity.class, new Intent());
        Map<String, String> sent = routes.form("ps_admin/store_manage");
        assertEquals("g1", sent.get("group_id"));
        // The first load uses sort_type "1" and the user's group "g1".
        assertEquals("1", sent.get("sort_type"));
        // The "销售" tab loads the per-salesperson list with the same group.
        Routes.click(manage, "销售");
        assertEquals("g1", routes.form("ps_admin/sale_manage").get("group_id"));
        TestServer.await(() -> Routes.shown(manage).contains("|张三|"));
        Routes.clickRow(manage, "张三");
        Intent next = started(manage, StoreManageListActivity.class);

        StoreManageListActivity stores = open(StoreManageListActivity.class, next);
        // Tapping a salesperson opens their stores, loaded by sale_user_id "u9".
        assertEquals("u9", routes.form("ps_admin/store_manage").get("sale_user_id"));
        TestServer.await(() -> Routes.shown(stores).contains("|Shop A|"));
        Routes.tick(stores, "Shop A");
        Routes.click(stores, "指派给");
        next = started(stores, SetSaleUserListActivity.class);
        // Store ids are each followed by a comma, so one ticked store gives "S1,".
        assertEquals("S1,", next.getStringExtra("SmiIdList"));

        SetSaleUserListActivity salers = open(SetSaleUserListActivity.class, next);
        // The same "S1," string is sent to the salespeople list and then to the transfer request.
        assertEquals("S1,", routes.form("ps_admin/sale_list").get("smi_id"));
        TestServer.await(() -> Routes.shown(salers).contains("|李四|"));
        Routes.tick(salers, "李四");
        Routes.click(salers, "确认转移");
        sent = routes.form("ps_admin/set_sale_user");
        assertEquals("S1,", sent.get("smi_id"));
        assertEquals("u8", sent.get("sale_user_id"));
        TestServer.await(() -> "转移成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listRefusesAnEmptySelectionAndSortFlipsItsOrder() throws Exception {
        routes.on("ps_admin/store_manage", 200, "", "[{\"smi\":\"S1\",\"name\":\"Shop A\",\"address\":\"Road 1\",\"order_money\":\"100\"}]");
        CustomerManageListActivity manage = open(CustomerManageListActivity.class, new Intent());
        // Sort direction starts at "0"; "排序" flips it to "1", and "订货频次" switches sort_type to
        // "2".
        assertEquals("0", routes.form("ps_admin/store_manage").get("sort_type_sc"));
        TestServer.await(() -> Routes.shown(manage).contains("|Shop A|"));
        // Assigning with no store ticked only shows a toast.
        Routes.click(manage, "指派给");
        assertEquals("请勾选店铺", ShadowToast.getTextOfLatestToast());
        Routes.click(manage, "排序");
        assertEquals("1", routes.form("ps_admin/store_manage").get("sort_type_sc"));
        Routes.click(manage, "订货频次");
        assertEquals("2", routes.form("ps_admin/store_manage").get("sort_type"));
    }

    @Test
    public void picksStoresOnTheMapForReassignment() throws Exception {
        // With no saved region the map screen shows a toast and sends nothing, as the zero request
        // count confirms.
        StoreLocationActivity none = open(StoreLocationActivity.class, new Intent().putExtra("SaleUserId", "u9"));
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        TestServer.settle();
        assertEquals(0, server.server.getRequestCount());
        none.finish();

        // Saved region; the request's city_code is the district code "310101", not the region code
        // "3101".
        WheelData region = new WheelData();
        region.setProvienceCode("31");
        region.setProvienceName("上海");
        region.setRegionCode("3101");
        region.setRegionName("上海市");
        region.setCityLocationCode("310101");
        region.setCityLocationName("黄浦区");
        region.setTownLocationCode("0");
        region.setTownLocationName("全部");
        MyTool.save(region, context, "WheelData");
        routes.on("ps_admin/store_manage", 200, "", "[{\"smi\":\"S1\",\"name\":\"Shop A\",\"address\":\"Road 1\",\"type\":\"1\","
                + "\"lat\":\"31.23\",\"lng\":\"121.47\"}]");
        StoreLocationActivity map = open(StoreLocationActivity.class, new Intent().putExtra("SaleUserId", "u9"));
        Map<String, String> sent = routes.form("ps_admin/store_manage");
        assertEquals("u9", sent.get("sale_user_id"));
        assertEquals("310101", sent.get("city_code"));
        // The MapView is the first child of the R.id.map layout, and its BaiduMap holds the
        // markers.
        BaiduMap baiduMap = ((MapView) ((LinearLayout) map.findViewById(R.id.map)).getChildAt(0)).getMap();
        // One marker is expected for the one store returned.
        TestServer.await(() -> baiduMap.getMarkers().size() == 1);
        // Clicking the marker and then "加入" selects the store, and "已选客户" opens the list of
        // selected stores.
        baiduMap.performMarkerClick(baiduMap.getMarkers().get(0));
        Routes.click(map, "加入");
        Routes.click(map, "已选客户");
        Intent next = started(map, SelectStoreListActivity.class);

        SelectStoreListActivity selected = open(SelectStoreListActivity.class, next);
        TestServer.await(() -> Routes.shown(selected).contains("|Shop A|"));
        Routes.tick(selected, "Shop A");
        Routes.click(selected, "指派给");
        // Assigning from the selected list forwards the same "S1," string to the salespeople
        // screen.
        assertEquals("S1,", started(selected, SetSaleUserListActivity.class).getStringExtra("SmiIdList"));
    }
}
