/*
 * Drives the customer detail screen and the contact screens through Robolectric against a local
 * test server, checking what each screen shows and which form fields each action posts. Every test
 * starts from the non-manager salesperson with id 7 and the empty config that setUp saves. Most
 * tests open TraceDetailActivity through openDetail, with a reply built by detail. They then tap
 * labels found in the rendered text and read the posted form back through Routes, setting each
 * reply with routes.on before the tap that sends the request.
 */
package com.elvatro.saler.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.elvatro.saler.MainActivity;
import com.elvatro.saler.AppHost;
import com.elvatro.saler.R;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.model.ConfigInfo;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.saleman.detail.ContactListActivity;
import com.elvatro.saler.saleman.detail.ContactsAddActivity;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.user.LoginActivity;
import com.elvatro.saler.utils.MyTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Tagging a customer, changing its ownership, its KP contacts (customer detail and contact screens). */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailJobsTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so no reply set in one test reaches the
     * next.
     */
    private TestServer server;
    /**
     * Wraps the server so a test can set a reply per path and read back the form fields that path
     * received.
     */
    private Routes routes;
    /**
     * The Robolectric application, used for every saved object and every intent built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        routes = new Routes(server);
        // The user id 7 matches the sale_user_id that detail replies use for a customer this
        // salesperson owns.
        saveUser("0");
        // Both saves go through MyTool under fixed keys, "User" and "ConfigInfo", before any
        // activity is built.
        MyTool.save(new ConfigInfo(), context, "ConfigInfo");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Overwrites the saved user and varies only is_manager, so a test can call it again to turn
     * the same id 7 into a manager before opening a screen.
     */
    private void saveUser(String isManager) {
        User user = new User();
        user.setId("7");
        user.setOldid("7");
        user.setToken("tk");
        user.setIs_manager(isManager);
        user.setRole("INTENT_OFFLINE_SALESMAN");
        MyTool.save(user, context, "User");
    }

    /** The detail reply for store S1 (account 55) owned by saleUser, with the given status and lock. */
    private static String detail(String status, String isLock, String saleUser, String dxUser) {
        // status, is_lock and the two owner ids decide which action the screen offers; for example
        // status 2 with sale_user_id 7 offers "丢入公海", status 1 offers "删除", and status 4 with no
        // owner offers "拾取".
        return "{\"smi\":\"S1\",\"name\":\"Shop A\",\"user_id\":\"55\",\"sale_user_id\":\"" + saleUser
                + "\",\"dx_user_id\":\"" + dxUser + "\",\"status\":\"" + status + "\",\"is_lock\":\"" + isLock
                + "\",\"customer_type\":\"3\",\"sales_volume_range\":\"2\",\"cart_count\":\"0\",\"order_count\":\"0\""
                + ",\"order_money\":\"0\",\"ndt_money\":\"0\",\"nature\":\"1\",\"level\":\"A\",\"type\":\"1\",\"c_names\":\"灯具\"}";
    }

    /** Opens the detail the way list screens do: SalerData carries the row's store. */
    private TraceDetailActivity openDetail(String detailJson) {
        // The detail reply is set before the activity is built, because the test only waits for
        // the rendered name afterwards.
        routes.on("ps_store/salesTraceDetail", 200, "", detailJson);
        // The row carries just the store id, the account id and the sale user; the full customer
        // comes from the detail reply.
        SaleTraceData row = new SaleTraceData();
        row.setSmi("S1");
        row.setUser_id("55");
        row.setSale_user_id("7");
        Intent intent = new Intent(context, TraceDetailActivity.class).putExtra("SalerData", row);
        TraceDetailActivity activity = Robolectric.buildActivity(TraceDetailActivity.class, intent).setup().get();
        // The bars around the name match one whole text on the screen, as in the other checks
        // below.
        TestServer.await(() -> Routes.shown(activity).contains("|Shop A|"));
        return activity;
    }

    @Test
    public void tagsCustomerTypeNatureAndCategories() throws Exception {
        // Status 2, not locked, owned by the saved user 7.
        TraceDetailActivity activity = openDetail(detail("2", "0", "7", "0"));
        String shown = Routes.shown(activity);
        // The four tags come from the fixed codes in detail: customer_type 3 gives "装修",
        // sales_volume_range 2 gives "5-10w", nature 1 gives "公牛店" and type 1 gives "街边".
        assertTrue(shown, shown.contains("|装修|") && shown.contains("|5-10w|") && shown.contains("|公牛店|") && shown.contains("|街边|"));

        routes.on("ps_store/set_store_type", 200, "设置成功", "null");
        // Choosing item 1 of the list dialog posts type 2 and turns the tag into "市场", so the
        // posted code is the item index plus one.
        Routes.click(activity, "街边");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Map<String, String> sent = routes.form("ps_store/set_store_type");
        assertEquals("S1", sent.get("smi_id"));
        assertEquals("2", sent.get("type"));
        // The awaited toast is the message of the reply set above.
        TestServer.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Routes.shown(activity).contains("|市场|"));

        routes.on("ps_store/set_store_type_range", 200, "已保存", "null");
        // Confirming the customer-type dialog without a pick still posts customer_type 1 with an
        // empty sales_volume_range, and the tag becomes "工厂".
        Routes.click(activity, "装修");
        Routes.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        sent = routes.form("ps_store/set_store_type_range");
        assertEquals("1", sent.get("customer_type"));
        assertEquals("", sent.get("sales_volume_range"));
        assertTrue(Routes.shown(activity).contains("|工厂|"));

        // Both replies are set up front: the category list answers each get_category_list call,
        // and update_cnames takes the final save.
        routes.on("ps_product/get_category_list", 200, "", "[{\"id\":\"12\",\"c_name\":\"开关\"}]")
                .on("ps_store/update_cnames", 200, "", "null");
        Routes.click(activity, "灯具");
        // Opening the picker asks for the top level, category_id 0.
        assertEquals("0", routes.form("ps_product/get_category_list").get("category_id"));
        // The dialog's list is awaited because it shows only once the category reply has arrived.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.xListView) != null);
        // Picking row 0 (id 12, "开关") asks for that category's children with category_id 12 and
        // puts the name in select_w.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ListView) dialog.findViewById(R.id.xListView)).performItemClick(null, 0, 0);
        assertEquals("12", routes.form("ps_product/get_category_list").get("category_id"));
        TestServer.await(() -> "开关".contentEquals(((android.widget.TextView) dialog.findViewById(R.id.select_w)).getText()));
        // addcategory goes back to the top level, hence the second request with category_id 0.
        dialog.findViewById(R.id.addcategory).performClick();
        assertEquals("0", routes.form("ps_product/get_category_list").get("category_id"));
        // Lets the last reply land before the confirm click.
        TestServer.settle();
        dialog.findViewById(R.id.confirm).performClick();
        sent = routes.form("ps_store/update_cnames");
        // Each name and id is followed by a comma, so one chosen category gives "开关," and "12,".
        assertEquals("开关,", sent.get("c_names"));
        assertEquals("12,", sent.get("c_ids"));
        // The reply's message is empty here, so "修改成功" is the screen's own text.
        TestServer.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Routes.shown(activity).contains("|开关|"));
    }

    @Test
    public void dropsOwnCustomerToPublicPool() throws Exception {
        // Logged in just now, as a new user is: the saved user comes from the login reply.
        routes.on("ps_index/login", 200, "", "{\"id\":\"7\",\"token\":\"tk\",\"is_manager\":\"0\",\"role\":\"INTENT_OFFLINE_SALESMAN\"}");
        // AppHost.logIn replaces the user saved in setUp with one built from the login reply, and
        // the login screen then starts MainActivity.
        LoginActivity login = AppHost.logIn("li", "pw");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        TraceDetailActivity activity = openDetail(detail("2", "0", "7", "0"));
        routes.on("ps_index/del_store", 200, "已丢入公海", "null");
        Routes.click(activity, "丢入公海");
        // Dropping asks for confirmation; del_store is sent only after the positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("S1", routes.form("ps_index/del_store").get("ids"));
        // On success the detail screen finishes and toasts the reply's message.
        TestServer.await(activity::isFinishing);
        assertEquals("已丢入公海", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAndBlacklistRestoreSendTheRemarkAndPickupSendsAtOnce() throws Exception {
        // Status 1 offers "删除", which asks for a remark before sending.
        TraceDetailActivity activity = openDetail(detail("1", "0", "7", "0"));
        Routes.click(activity, "删除");
        // The dialog's content view is the remark EditText; its text goes out as remark_log.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("关店");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Map<String, String> sent = routes.form("ps_store/salesTraceDel");
        assertEquals("S1", sent.get("smi_id"));
        assertEquals("关店", sent.get("remark_log"));

        // Status 0 with is_lock 1 and no owner offers "拉黑恢复", which also takes a remark.
        activity = openDetail(detail("0", "1", "0", "0"));
        Routes.click(activity, "拉黑恢复");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("重开");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("重开", routes.form("ps_store/salesTraceBind").get("remark_log"));

        // Status 4 with no owner offers "拾取", which posts add_store with the store id as ids at
        // once, with no dialog.
        activity = openDetail(detail("4", "0", "0", "0"));
        Routes.click(activity, "拾取");
        assertEquals("S1", routes.form("ps_index/add_store").get("ids"));
    }

    @Test
    public void managerCannotActOnAnotherSalespersonsCustomer() {
        // Re-saves the user as a manager; the customer belongs to sale user 9 and dx user 8,
        // neither of which is id 7, so the drop action is not shown.
        saveUser("1");
        TraceDetailActivity activity = openDetail(detail("2", "0", "9", "8"));
        assertFalse(Routes.shown(activity).contains("|丢入公海|"));
    }

    @Test
    public void listsContactsAndAddsOne() throws Exception {
        // The row's codes render as: account_type 1 gives "主账号KP", roles 2 gives "职位：负责人" and
        // enabled 1 gives "有效KP".
        routes.on("ps_store/store_contact_list", 200, "", "[{\"id\":\"3\",\"account_type\":\"1\",\"contact_name\":\"王明\","
                + "\"mobile\":\"13800000000\",\"roles\":\"2\",\"enabled\":\"1\",\"sex\":\"1\"}]");
        // The list reads the store from the "SmiId" extra and posts it as smi_id.
        Intent intent = new Intent(context, ContactListActivity.class).putExtra("SmiId", "S1").putExtra("fromtype", "TraceDetail");
        ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
        assertEquals("S1", routes.form("ps_store/store_contact_list").get("smi_id"));
        TestServer.await(() -> Routes.shown(list).contains("|王明|"));
        String shown = Routes.shown(list);
        assertTrue(shown, shown.contains("|主账号KP|") && shown.contains("|职位：负责人|") && shown.contains("|有效KP|"));

        Routes.click(list, "添加联系人");
        // The add screen is built from the intent the list started, so the store id it posts
        // travels through that intent.
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(ContactsAddActivity.class.getName(), add.getComponent().getClassName());
        ContactsAddActivity activity = Robolectric.buildActivity(ContactsAddActivity.class, add).setup().get();
        routes.on("ps_store/add_kp_contact", 200, "", "null");
        ((EditText) activity.findViewById(R.id.contactName)).setText("李强");
        ((EditText) activity.findViewById(R.id.mobile)).setText("13900000000");
        // Role item 0 posts roles 1 and sex item 1 posts sex 2, again the index plus one.
        activity.findViewById(R.id.contactRoles).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        activity.findViewById(R.id.sex).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        activity.findViewById(R.id.saveBtn).performClick();
        // Saving asks for confirmation in a dialog with its own confirm view; the request goes out
        // only after that click.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirm).performClick();
        Map<String, String> sent = routes.form("ps_store/add_kp_contact");
        assertEquals("S1", sent.get("smi_id"));
        assertEquals("李强", sent.get("contact_name"));
        assertEquals("13900000000", sent.get("mobile"));
        assertEquals("1", sent.get("roles"));
        assertEquals("2", sent.get("sex"));
        // The screen finishes after the reply and toasts "操作成功".
        TestServer.await(activity::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveRefusesMissingFieldsAndEditSendsOnlyTheChangeableOnes() throws Exception {
        // Here the store id is passed under "smiId".
        Intent add = new Intent(context, ContactsAddActivity.class).putExtra("smiId", "S1");
        ContactsAddActivity activity = Robolectric.buildActivity(ContactsAddActivity.class, add).setup().get();
        // With every field empty, save stops at the name check.
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.contactName)).setText("李强");
        ((EditText) activity.findViewById(R.id.mobile)).setText("13900000000");
        // Name and mobile are filled but no role is picked, so save stops at the role check.
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals("请选择职位", ShadowToast.getTextOfLatestToast());
        // After pending work has run, the server has received no request, so failed checks send
        // nothing.
        TestServer.settle();
        assertEquals(0, server.server.getRequestCount());

        // The contact as the list's edit button hands it on (parsed from the list reply).
        com.elvatro.saler.model.ContactData contact = new com.google.gson.Gson().fromJson("{\"id\":\"3\",\"contact_name\":\"王明\","
                + "\"mobile\":\"13800000000\",\"roles\":\"2\",\"sex\":\"1\",\"enabled\":\"1\"}", com.elvatro.saler.model.ContactData.class);
        // The contact is parsed with Gson from a list row, as the list's edit button hands it on.
        ContactsAddActivity edit = Robolectric.buildActivity(ContactsAddActivity.class,
                new Intent(context, ContactsAddActivity.class).putExtra("contact", contact)).setup().get();
        routes.on("ps_store/edit_kp_contact", 200, "", "null");
        ((android.widget.RadioButton) edit.findViewById(R.id.noEffectCheck)).setChecked(true);
        // The only change is marking the contact as not in effect, which goes out as enabled 0.
        edit.findViewById(R.id.saveBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirm).performClick();
        // The edit posts the contact id and enabled but leaves the name out of the request.
        Map<String, String> sent = routes.form("ps_store/edit_kp_contact");
        assertEquals("3", sent.get("id"));
        assertEquals("0", sent.get("enabled"));
        assertFalse(sent.containsKey("contact_name"));
    }
}
