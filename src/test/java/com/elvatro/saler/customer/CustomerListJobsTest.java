/*
 * Checks the customer list screens (status, level, analysis, public pool, pool log, lost customers
 * and store finder) by answering each request from replies queued on the test server and reading
 * the rendered rows as text. Replies are queued with server.reply before the action that sends the
 * request and are taken back in order with server.take, so each test pairs replies with requests
 * in sequence. The static helpers are imported by the other customer tests, so they serve layout,
 * tapping and area picking for the detail and edit screens too.
 */
package com.elvatro.saler.customer;

import static com.elvatro.saler.Routes.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatro.saler.R;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.loc.FindStoreLocationActivity;
import com.elvatro.saler.loc.LocationActivity;
import com.elvatro.saler.loc.PublicStoreLocationActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.saleman.FindStoreListActivity;
import com.elvatro.saler.saleman.LostCustomerListActivity;
import com.elvatro.saler.saleman.PubilcStoreListActivity;
import com.elvatro.saler.saleman.PublicStoreLogActivity;
import com.elvatro.saler.saleman.TraceAnalysisListActivity;
import com.elvatro.saler.saleman.TraceLevelListActivity;
import com.elvatro.saler.saleman.TraceListActivity;
import com.elvatro.saler.saleman.detail.RemarkLogListActivity;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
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

import okhttp3.mockwebserver.RecordedRequest;

/** The customer lists a salesperson browses, answered by the test server. */
@RunWith(RobolectricTestRunner.class)
public class CustomerListJobsTest {
    /**
     * A row owned by sale user 5, the salesperson saved in setUp; its numbers feed the row labels,
     * for example cart_count 2 shows as "购物车：2".
     */
    static final String ROW = "{\"id\":\"71\",\"smi\":\"71\",\"user_id\":\"9\",\"sale_user_id\":\"5\",\"name\":\"Lucky Store\",\"consignee\":\"Ann\",\"address\":\"5 Main Rd\",\"cart_count\":\"2\",\"stock_cart_count\":\"0\",\"virtual_money\":\"3\",\"login_count\":\"4\",\"order_money\":\"880\",\"line_sort\":\"70\",\"nature\":\"2\",\"level\":\"A\",\"lat\":\"30.1\",\"lng\":\"120.2\"}";
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        // Saved before each test so that list screens find a logged-in user.
        MyTool.save(salesperson(), RuntimeEnvironment.getApplication(), "User");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * A non-manager salesperson with id 5, which is also the user the edit tests save.
     */
    static User salesperson() {
        User user = new User();
        user.setId("5");
        user.setOldid("5");
        user.setToken("tk");
        user.setIs_manager("0");
        user.setRole("INTENT_OFFLINE_SALESMAN");
        return user;
    }

    /** The texts the list's rows show, laid out as on a screen. */
    static String rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Exact 1080 by 1920 specs followed by layout make the RecyclerView create and bind its
        // row views; unmeasured, it has no children to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        StringBuilder sb = new StringBuilder();
        // Each text is followed by '|', so "Lucky Store" becomes "Lucky Store|".
        texts(rv, sb);
        return sb.toString();
    }

    static void texts(View v, StringBuilder sb) {
        // Only the TextView's own visibility is checked, and the walk still enters hidden groups.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append('|');
        // Children are visited depth-first in order, so texts appear in view-tree order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    /** Clicks the first row as a tap does and returns the screen it starts. */
    static Intent tapFirstRow(Activity a) {
        // Lays the list out first so there are children to click.
        rows(a);
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // The first child with a click listener gets the click; if no child has one, nothing
            // is clicked.
            if (child.hasOnClickListeners()) {
                child.performClick();
                break;
            }
        }
        // Returns null when the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * readUtf8 drains the body buffer, so read each request once; form fields appear URL-encoded,
     * for example %2C for a comma.
     */
    static String body(RecordedRequest r) {
        return r.getBody().readUtf8();
    }

    /**
     * Opens the area picker and picks the first entry of each level, answering the level requests
     * with one entry per "code:name"; the empty list after the last level ends the pick, and the
     * request that follows gets the reply then.
     */
    static void pickArea(TestServer server, View opener, String then, String... levels) throws Exception {
        // levels must hold at least one entry, since lv is used after the loop.
        ListView lv = null;
        for (int i = 0; i < levels.length; i++) {
            String[] cn = levels[i].split(":");
            // One entry per level, so row 0 is always the one picked.
            server.reply(200, "ok", "[{\"code\":\"" + cn[0] + "\",\"name\":\"" + cn[1] + "\"}]");
            // The first level opens from the opener view, and each later level opens by picking
            // row 0 of the previous list.
            if (lv == null) opener.performClick(); else lv.performItemClick(null, 0, 0);
            RecordedRequest r = server.take();
            assertTrue(r.getPath().endsWith("/ps_index/get_location"));
            // Levels are requested as type 1, 2, 3 and so on, in order.
            assertTrue(body(r).contains("type=" + (i + 1)));
            ListView shown = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            // Waits until the dialog's list holds the one entry just served.
            TestServer.await(() -> shown.getAdapter().getCount() == 1);
            lv = shown;
        }
        server.reply(200, "ok", "[]");
        // Queued after the empty list, so it answers the request the screen sends once the pick
        // has ended.
        if (then != null) server.replyBody(then);
        // n is read before the last click; more than n + 1 requests means both the last level
        // request and the follow-up have arrived.
        int n = server.server.getRequestCount();
        lv.performItemClick(null, 0, 0);
        // Takes the request after the last pick, which the empty list answers.
        server.take();
        if (then != null) TestServer.await(() -> server.server.getRequestCount() > n + 1);
    }

    /**
     * A one-level pick; then, when not null, answers the request that follows it.
     */
    static void pickProvince(TestServer server, View opener, String code, String name, String then) throws Exception {
        pickArea(server, opener, then, code + ":" + name);
    }

    /** Taps the view showing this text, as a finger does. */
    static void tap(View root, String text) {
        // Matches the full text only.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // Climbs the parents to the first view with a click listener, since the text itself is
            // often not the clickable view; if no view has one, the TextView itself is clicked.
            View v = root;
            while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            (v == null ? root : v).performClick();
            return;
        }
        // The search goes on after a match, so every TextView in the tree with this text gets
        // tapped.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tap(((ViewGroup) root).getChildAt(i), text);
    }

    static ListView findList(View v) {
        // Returns the first ListView found depth-first, or null.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    @Test
    public void statusListSearchesAndOpensDetail() throws Exception {
        server.reply(200, "ok", "{\"count\":\"1\",\"list\":[" + ROW + "]}");
        TraceListActivity a = open(TraceListActivity.class, new Intent());
        RecordedRequest r = server.take();
        assertTrue(r.getPath().endsWith("/ps_store/salesTraceList"));
        // The status list asks with status=3 when it opens.
        assertTrue(body(r).contains("status=3"));
        TestServer.await(() -> rows(a).contains("Lucky Store"));
        assertTrue(rows(a).contains("购物车：2"));

        // button1 opens the search dialog, whose editcount text goes out as keyword.
        a.findViewById(R.id.button1).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.editcount)).setText("Lucky");
        server.reply(200, "ok", "{\"count\":\"1\",\"list\":[" + ROW + "]}");
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(body(server.take()).contains("keyword=Lucky"));
        TestServer.await(() -> rows(a).contains("Lucky Store"));

        Intent next = tapFirstRow(a);
        assertEquals(TraceDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail receives the row as SalerData, with id 71.
        assertEquals("71", ((SaleTraceData) next.getSerializableExtra("SalerData")).getId());
    }

    @Test
    public void levelListFiltersByLevelAndOpensLevelMap() throws Exception {
        server.reply(200, "ok", "{\"count\":\"12\",\"list\":[" + ROW + "]}");
        TraceLevelListActivity a = open(TraceLevelListActivity.class, new Intent());
        // The level list asks with status=6.
        assertTrue(body(server.take()).contains("status=6"));
        TestServer.await(() -> rows(a).contains("Lucky Store"));
        // The label uses the reply's count of 12, not the single row returned.
        assertEquals("共12个客户", ((TextView) a.findViewById(R.id.count)).getText().toString());

        server.reply(200, "ok", "{\"count\":\"0\",\"list\":[]}");
        // The "B级" tab sits inside tl_4, and picking it requests level=B.
        tap(a.findViewById(R.id.tl_4), "B级");
        assertTrue(body(server.take()).contains("level=B"));
        // The level map opens LocationActivity in "ABCD" mode.
        a.ABCDMap(null);
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("ABCD", map.getStringExtra("type"));
    }

    @Test
    public void analysisListSortsByOrderCount() throws Exception {
        // order_money_selected is inserted into the row, and the label "总金额：880" reads from it.
        server.reply(200, "ok", "{\"count\":\"1\",\"list\":[" + ROW.replace("\"cart_count\"", "\"order_money_selected\":\"880\",\"cart_count\"") + "]}");
        TraceAnalysisListActivity a = open(TraceAnalysisListActivity.class, new Intent());
        RecordedRequest r = server.take();
        assertTrue(r.getPath().endsWith("/ps_store/salesTraceList"));
        String b = body(r);
        // By default the list is sorted with sort_type 1 over time_type all.
        assertTrue(b, b.contains("sort_type=1") && b.contains("time_type=all"));
        TestServer.await(() -> rows(a).contains("总金额：880"));

        server.reply(200, "ok", "{\"count\":\"1\",\"list\":[]}");
        // Sort switches the order, sent as sort_type_sc=1.
        a.Sort(null);
        assertTrue(body(server.take()).contains("sort_type_sc=1"));

        server.reply(200, "ok", "{\"count\":\"1\",\"list\":[]}");
        a.findViewById(R.id.button1).performClick();
        // Filter item 1 opens an order-money range dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog money = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) money.findViewById(R.id.left_edt)).setText("100");
        ((EditText) money.findViewById(R.id.right_edt)).setText("500");
        money.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work of the positive click run before the request is taken.
        TestServer.settle();
        // The two bounds go out side by side as left_order_money and right_order_money.
        assertTrue(body(server.take()).contains("left_order_money=100&right_order_money=500"));

        server.reply(200, "ok", "{\"count\":\"1\",\"list\":[]}");
        a.findViewById(R.id.button1).performClick();
        // Item 0 opens a second list, and its item 2 sends the range 10 to 30 as left_per and
        // right_per, with no order-money fields.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        b = body(server.take());
        assertTrue(b, b.contains("left_per=10") && b.contains("right_per=30") && !b.contains("order_money"));
    }

    @Test
    public void publicPoolPicksUpCheckedCustomers() throws Exception {
        // The pool reply carries max_count, shown as "/30".
        server.reply(200, "ok", "{\"max_count\":\"30\",\"data\":[" + ROW + "]}");
        PubilcStoreListActivity a = open(PubilcStoreListActivity.class, new Intent());
        RecordedRequest r = server.take();
        assertTrue(r.getPath().endsWith("/ps_index/public_store_list"));
        assertTrue(body(r).contains("sort=4"));
        TestServer.await(() -> rows(a).contains("Lucky Store"));
        assertEquals("/30", ((TextView) a.findViewById(R.id.maxcount)).getText().toString());

        a.PickUpStore(null);
        // Picking with nothing checked is refused with a toast and sends no request.
        assertEquals("请勾选客户", ShadowToast.getTextOfLatestToast());
        ((CheckBox) ((RecyclerView) a.findViewById(R.id.recyclerview)).findViewById(R.id.choice)).setChecked(true);
        // Two replies are queued: one for the pickup and one for the list reload after it; the
        // checked box marks store 71.
        server.reply(200, "拾取成功", "\"\"");
        server.reply(200, "ok", "{\"max_count\":\"30\",\"data\":[" + ROW.replace("71", "72").replace("Lucky", "Next") + "]}");
        a.PickUpStore(null);
        RecordedRequest pick = server.take();
        assertTrue(pick.getPath().endsWith("/ps_index/add_store"));
        // Ids are joined with a trailing comma, encoded as %2C, so one store gives "71%2C".
        assertTrue(body(pick).contains("ids=71%2C"));
        TestServer.await(() -> "拾取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.take().getPath().endsWith("/ps_index/public_store_list"));
        TestServer.await(() -> rows(a).contains("Next Store"));
        // After the reload the selection count is back to 0.
        assertEquals("0", ((TextView) a.findViewById(R.id.selectcount)).getText().toString());

        ((CheckBox) ((RecyclerView) a.findViewById(R.id.recyclerview)).findViewById(R.id.choice)).setChecked(true);
        server.reply(200, "拾取成功", "\"\"");
        server.reply(200, "ok", "{\"max_count\":\"30\",\"data\":[]}");
        a.PickUpStore(null);
        // The checked box of the reloaded row picks store 72, again with a trailing comma.
        assertTrue(body(server.take()).endsWith("ids=72%2C"));

        a.MapChoice(null);
        assertEquals(PublicStoreLocationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // button2 opens the pool operation log.
        a.findViewById(R.id.button2).performClick();
        assertEquals(PublicStoreLogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void poolHistoryOfOneStoreLeadsToItsOperationLog() throws Exception {
        // action 1 renders as "被拾取".
        server.reply(200, "ok", "[{\"smi_id\":\"71\",\"name\":\"Lucky Store\",\"true_name\":\"Bo\",\"remark\":\"moved\",\"action\":\"1\",\"create_at\":\"2024-01-02\"}]");
        // The log is for the store given under "SmiId".
        PublicStoreLogActivity a = open(PublicStoreLogActivity.class, new Intent().putExtra("SmiId", "71"));
        RecordedRequest r = server.take();
        assertTrue(r.getPath().endsWith("/ps_index/store_log"));
        assertTrue(body(r).contains("smi_id=71"));
        TestServer.await(() -> rows(a).contains("被拾取"));

        // button1 leads on to the store's operation log.
        a.findViewById(R.id.button1).performClick();
        Intent log = shadowOf(a).getNextStartedActivity();
        assertEquals(RemarkLogListActivity.class.getName(), log.getComponent().getClassName());
        server.reply(200, "ok", "[{\"content\":\"dropped to pool\",\"remark\":\"closed\",\"created\":\"2024-01-03\",\"mname_true\":\"Bo\"}]");
        RemarkLogListActivity logs = open(RemarkLogListActivity.class, log);
        RecordedRequest lr = server.take();
        // That log comes from get_sale_member_log for the same smi_id.
        assertTrue(lr.getPath().endsWith("/ps_intent/get_sale_member_log"));
        assertTrue(body(lr).contains("smi_id=71"));
        TestServer.await(() -> rows(logs).contains("dropped to pool"));
    }

    @Test
    public void lostCustomersByTabOpenDetailBySmi() throws Exception {
        server.reply(200, "ok", "[{\"id\":\"71\",\"name\":\"Lucky Store\",\"consignee\":\"Ann\",\"login_count\":\"4\",\"order_money\":\"880\",\"address\":\"5 Main Rd\",\"lose_date\":\"2099-01-01\",\"nature\":\"1\",\"level\":\"B\"}]");
        LostCustomerListActivity a = open(LostCustomerListActivity.class, new Intent());
        RecordedRequest r = server.take();
        assertTrue(r.getPath().endsWith("/ps_index/will_discard_store"));
        // The first tab asks will_discard_store with type=1.
        assertTrue(body(r).contains("type=1"));
        // nature 1 and level B render together as "大公牛店B".
        TestServer.await(() -> rows(a).contains("大公牛店B"));
        assertTrue(rows(a).contains("丢失时间:2099-01-01"));

        Intent next = tapFirstRow(a);
        // The row's id becomes the smi of the SalerData passed on.
        assertEquals("71", ((SaleTraceData) next.getSerializableExtra("SalerData")).getSmi());
    }

    @Test
    public void findStoresByAreaAndOpenMap() throws Exception {
        server.reply(200, "ok", "[" + ROW + "]");
        FindStoreListActivity a = open(FindStoreListActivity.class, new Intent());
        assertTrue(server.take().getPath().endsWith("/ps_index/find_store_list"));
        TestServer.await(() -> rows(a).contains("Lucky Store"));

        // The follow-up reply is a raw body, code 200 with the data list, passed as the then
        // argument.
        pickProvince(server, a.findViewById(R.id.select_location), "33", "Zhejiang", "{\"code\":200,\"data\":[" + ROW + "]}");
        RecordedRequest r = server.take();
        assertTrue(r.getPath().endsWith("/ps_index/find_store_list"));
        // The list request after the pick filters by province_code 33.
        assertTrue(body(r).contains("province_code=33"));
        // The location label shows the picked province name.
        assertEquals("所在地区：Zhejiang", ((TextView) a.findViewById(R.id.select_location)).getText().toString());

        TestServer.await(() -> rows(a).contains("Lucky Store"));
        Intent next = tapFirstRow(a);
        assertEquals("71", ((SaleTraceData) next.getSerializableExtra("SalerData")).getSmi());
        a.MapChoice(null);
        assertEquals(FindStoreLocationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listReplyWith401GoesToLoginAndOtherCodesShowTheMessage() throws Exception {
        // A 401 reply sends the screen to login.
        server.reply(401, "expired", "null");
        TraceListActivity a = open(TraceListActivity.class, new Intent());
        server.take();
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        server.reply(500, "busy", "null");
        LostCustomerListActivity b = open(LostCustomerListActivity.class, new Intent());
        server.take();
        // Other error codes show the reply's message as a toast and leave the list without the
        // row.
        TestServer.await(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(b).isEmpty() || !rows(b).contains("Lucky"));
    }
}
