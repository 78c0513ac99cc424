/*
 * Drives the team and ranking report screens under Robolectric against a local test server that
 * answers by path fragment. Each test saves a salesman or manager user, builds a screen, takes its
 * startup request with sent to check the fields, waits with TestServer.await for rows or charts to
 * be drawn, then goes on to the next screen and checks that one's request. Views inside list items
 * are hit with tap, which lays the window out and sends a touch at the view's centre; other views
 * use performClick. Each test gets a fresh server and route table, and the server is stopped
 * afterwards.
 */
package com.elvatro.saler.report;

import static com.elvatro.saler.report.ReportKit.intent;
import static com.elvatro.saler.report.ReportKit.laidOut;
import static com.elvatro.saler.report.ReportKit.login;
import static com.elvatro.saler.report.ReportKit.row;
import static com.elvatro.saler.report.ReportKit.rows;
import static com.elvatro.saler.report.ReportKit.sent;
import static com.elvatro.saler.report.ReportKit.tap;
import static com.elvatro.saler.report.ReportKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.elvatro.saler.AppHost;
import com.elvatro.saler.R;
import com.elvatro.saler.Routes;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.manager.RankListActivity;
import com.elvatro.saler.manager.areaprice.SupplierReportActivity;
import com.elvatro.saler.manager.customerreport.CustomerReportActivity;
import com.elvatro.saler.manager.newreport.NewGroupReportActivity;
import com.elvatro.saler.manager.productreport.ProductReportActivity;
import com.elvatro.saler.manager.productreport.SKUListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.saleman.crazy.SalerTaskListActivity;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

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

/** Rankings, new-customer report, team customer reports, product report, supplier report, task rewards. */
@RunWith(RobolectricTestRunner.class)
public class TeamReportJobsTest {
    /**
     * Salesman 5 whose path lists groups from the root down to its own group 11; MANAGER is the
     * same user with is_manager 1.
     */
    private static final String SALER = "{\"id\":\"5\",\"token\":\"t5\",\"mname_true\":\"销售5\",\"is_manager\":\"0\",\"is_bdm\":\"0\",\"group_id\":\"11\",\"path\":\"1,2,3,4,11\","
            + "\"groups\":[{\"id\":\"11\",\"name\":\"华东\"}],\"new_groups\":[{\"id\":\"11\",\"name\":\"华东\"}]}";
    private static final String MANAGER = SALER.replace("\"is_manager\":\"0\"", "\"is_manager\":\"1\"");

    private TestServer server;
    private Routes routes;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        // No routes are shared; each test registers the replies it needs.
        routes = new Routes(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Builds a ranking of n users U1..Un in groups 11 upwards, with order_money falling by 1000
     * per place from 4000: ranks(4) gives 4000, 3000, 2000 and 1000. From i = 5 onwards the money
     * is 0 or negative.
     */
    private static String ranks(int n) {
        StringBuilder b = new StringBuilder("[");
        for (int i = 1; i <= n; i++) {
            // A comma goes before every entry but the first, so the array stays valid.
            b.append(i > 1 ? "," : "").append("{\"user_id\":\"U").append(i).append("\",\"true_name\":\"销售").append(i)
                    .append("\",\"group_id\":\"").append(10 + i).append("\",\"group_name\":\"组").append(i).append("\",\"order_money\":\"").append(1000 * (5 - i)).append("\"}");
        }
        return b.append("]").toString();
    }

    @Test
    public void personalRankingShowsTopThreeMyRankAndTheRest() throws Exception {
        login(SALER);
        // The user is ranked 4th with 900 ordered and 100 short of the place above; get_sale_img
        // answers with an empty list.
        routes.on("all_sale_ranking", "{\"is_top\":\"0\",\"user_rank\":\"4\",\"user_money\":\"900\",\"user_diff\":\"100\",\"user_list\":" + ranks(4) + "}").on("get_sale_img", "[]");
        Activity rank = Robolectric.buildActivity(RankListActivity.class, intent(RankListActivity.class)).setup().get();
        Map<String, String> sent = sent(routes, "all_sale_ranking");
        assertEquals("/crm.vendor.example/v0.2/ps_index/all_sale_ranking", sent.get("PATH"));
        // A salesman's ranking asks with type 4, date_type 1 and order_type 0.
        assertEquals("4 1 0", sent.get("type") + " " + sent.get("date_type") + " " + sent.get("order_type"));
        // Four users arrive but only one list row: the first three fill the podium at the top.
        TestServer.await(() -> rows(rank) == 1);
        // The top user's 4000 is shown with one decimal.
        assertEquals("销售1 4000.0", text(rank, R.id.tv_name1st) + " " + text(rank, R.id.tv_num1st));
        assertTrue(text(rank, R.id.tv_myrank).startsWith("4"));
        assertEquals("销售4", text(row(rank, 0), R.id.tv_name_rankitem));
        // Row numbering continues after the podium, so the remaining user is numbered 4.
        assertEquals("4", text(row(rank, 0), R.id.tv_no_rankitem));
        // Saves a picture of the screen under the name rank.
        AppHost.screenshot(rank, "rank");
    }

    @Test
    public void managerRankingAsksForTheAreaOfItsPath() throws Exception {
        login(MANAGER);
        routes.on("all_area_ranking", ranks(2));
        Activity rank = Robolectric.buildActivity(RankListActivity.class, intent(RankListActivity.class)).setup().get();
        Map<String, String> sent = sent(routes, "all_area_ranking");
        // The manager's path ends in 11, which is sent as to_group_id, with type 2.
        assertEquals("11 2", sent.get("to_group_id") + " " + sent.get("type"));
        // Both entries become list rows, each named by its group.
        TestServer.await(() -> rows(rank) == 2);
        assertEquals("组1", text(row(rank, 0), R.id.tv_name_rankitem));
        // The group rank block is hidden for this ranking.
        assertEquals(View.GONE, rank.findViewById(R.id.rl_grouprank).getVisibility());
    }

    @Test
    public void managerRankingOfATwoLevelPathListsEveryAreaType() throws Exception {
        // Cutting the path to two levels changes the area type the screen labels the list with.
        login(MANAGER.replace("1,2,3,4,11", "1,2"));
        routes.on("all_area_ranking", ranks(2));
        Activity rank = Robolectric.buildActivity(RankListActivity.class, intent(RankListActivity.class)).setup().get();
        TestServer.await(() -> rows(rank) == 2);
        // For a two-level path the area type label is expected to read 大区.
        assertEquals("大区", text(rank, R.id.tv_salertype));
    }

    @Test
    public void newCustomerReportDrillsFromGroupToSalerToStores() throws Exception {
        login(MANAGER);
        routes.on("group_new_customer_report", "[{\"group_name\":\"华东\",\"group_id\":\"12\",\"is_click\":\"0\",\"count\":\"6\"}]")
                .on("sales_new_customer_report", "[{\"group_name\":\"华东\",\"sale_name\":\"张三\",\"sale_id\":\"77\"}]")
                .on("smi_new_customer_report", "[{\"smi_name\":\"五金店\",\"order_count\":\"2\"}]");
        // The GroupId extra 11 is sent as group_id.
        Activity groups = Robolectric.buildActivity(NewGroupReportActivity.class, intent(NewGroupReportActivity.class).putExtra("GroupId", "11")).setup().get();
        Map<String, String> sent = sent(routes, "group_new_customer_report");
        assertEquals("/crm.example/v0.2/ps_area_admin/group_new_customer_report", sent.get("PATH"));
        assertEquals("11", sent.get("group_id"));
        // start_date is compared to the start field's own text, so the check holds for whatever
        // default date the screen shows.
        assertEquals(text(groups, R.id.datestart), sent.get("start_date"));
        TestServer.await(() -> rows(groups) == 1);
        assertEquals("6", text(row(groups, 0), R.id.text2));

        row(groups, 0).performClick();
        // The group row's tap starts the salesman list with that row's group_id 12 and group_name.
        Activity salers = AppHost.open(shadowOf(groups).getNextStartedActivity());
        Map<String, String> saler = sent(routes, "sales_new_customer_report");
        assertEquals("12 华东", saler.get("group_id") + " " + saler.get("group_name"));
        TestServer.await(() -> rows(salers) == 1);
        assertEquals("张三", text(row(salers, 0), R.id.text0));

        row(salers, 0).performClick();
        Activity stores = AppHost.open(shadowOf(salers).getNextStartedActivity());
        // The salesman row's sale_id 77 goes out as sale_user_id.
        assertEquals("77", sent(routes, "smi_new_customer_report").get("sale_user_id"));
        TestServer.await(() -> rows(stores) == 1);
        // The store name is trimmed before comparing; order_count 2 fills text4.
        assertEquals("五金店 2", text(row(stores, 0), R.id.text1).trim() + " " + text(row(stores, 0), R.id.text4));
    }

    @Test
    public void teamCustomerReportShowsGroupsPieAndFullList() throws Exception {
        login(MANAGER);
        // One store of type 1 and nature 1 with smi_id 31, used in both the grouped report and the
        // paged list.
        String store = "{\"name\":\"店1\",\"type\":\"1\",\"nature\":\"1\",\"level\":\"A\",\"true_name\":\"李四\",\"smi_id\":\"31\"}";
        // The two store_type routes are told apart by host: the first answers the grouped report,
        // the second the paged store list. Group A arrives open (type true) with a post key, and
        // group B closed.
        routes.on("crm-api.example/v0.2/ps_admin/store_type", "[{\"title\":\"A级\",\"count\":\"12\",\"post\":\"p1\",\"type\":true,\"list\":[" + store + "]},"
                + "{\"title\":\"B级\",\"count\":\"3\",\"type\":false,\"list\":[]}]").on("crm.vendor.example/v0.2/ps_admin/store_type", "{\"list\":[" + store + "]}");
        Activity report = Robolectric.buildActivity(CustomerReportActivity.class, intent(CustomerReportActivity.class)).setup().get();
        // The report asks for the logged-in user's group 11.
        assertEquals("11", sent(routes, "crm-api.example/v0.2/ps_admin/store_type").get("group_id"));
        ViewGroup groups = report.findViewById(R.id.productlist);
        // One child per group in the reply.
        TestServer.await(() -> groups.getChildCount() == 2);
        // Group A's count 12 is shown with a store unit.
        assertEquals("A级 12家", text(groups.getChildAt(0), R.id.name) + " " + text(groups.getChildAt(0), R.id.all_money));
        PieChart pie = report.findViewById(R.id.consume_pie_chart);
        assertEquals(12f, pie.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        // The pie centre sums every group count: 12 + 3 = 15.
        assertEquals("总计\n15家", pie.getCenterText().toString());

        // checkall sits inside a list item, so it is tapped through the window; the list screen is
        // started from the application.
        tap(groups.getChildAt(0).findViewById(R.id.checkall));
        Activity list = AppHost.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Map<String, String> page = sent(routes, "crm.vendor.example/v0.2/ps_admin/store_type");
        // The paged list sends the group's post key p1 and page 1.
        assertEquals("p1 1", page.get("post") + " " + page.get("p"));
        TestServer.await(() -> rows(list) == 1);
        // In this list the row's money field holds the label expected for a type 1 store.
        assertEquals("街边公牛店", text(row(list, 0), R.id.money));
        row(list, 0).performClick();
        // Tapping a store row opens its trace detail.
        assertEquals(TraceDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // In the report, a store of the open group opens its detail and a closed group's header opens it.
        ListView stores = laidOut(groups.getChildAt(0).findViewById(R.id.xListView));
        tap(stores.getChildAt(0).findViewById(R.id.relativeLayout1));
        Intent trace = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TraceDetailActivity.class.getName(), trace.getComponent().getClassName());
        // The store's smi_id 31 travels in the SaleTraceData extra.
        assertEquals("31", ((SaleTraceData) trace.getSerializableExtra("SalerData")).getSmi());
        // Group B came with type false, so its store list starts hidden until its header is
        // tapped.
        assertEquals(View.GONE, groups.getChildAt(1).findViewById(R.id.xListView).getVisibility());
        tap(groups.getChildAt(1).findViewById(R.id.clickpart));
        assertEquals(View.VISIBLE, groups.getChildAt(1).findViewById(R.id.xListView).getVisibility());
    }

    @Test
    public void customerReportRuleDialogRefusesMissingBounds() throws Exception {
        login(MANAGER);
        // The fragment store_type matches both hosts; every list comes back empty.
        routes.on("store_type", "[]").on("sales_amount", "[]");
        Activity report = Robolectric.buildActivity(CustomerReportActivity.class, intent(CustomerReportActivity.class)).setup().get();
        ViewGroup tabs = report.findViewById(R.id.tl_4);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Drains that request so the checks below see only new ones.
        sent(routes, "sales_amount");
        report.findViewById(R.id.left_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.rule1_left)).setText("0");
        dialog.findViewById(R.id.confirm).performClick();
        // The refusal is a toast asking for every field to be filled.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertTrue(routes.none("sales_amount"));
        report.findViewById(R.id.right_layout).performClick();
        // The right header changes the sort, and the request after it sends order 1.
        assertEquals("1", sent(routes, "sales_amount").get("order"));
    }

    @Test
    public void productReportChartsTheGroupsProducts() throws Exception {
        login(SALER);
        // The structure reply gives the user's group 11 with data_type 2; the gathered data has
        // two products, the first with one second-level class.
        routes.on("get_structure_list", "[{\"id\":\"11\",\"name\":\"华东\",\"data_type\":\"2\",\"list\":[]}]")
                .on("get_product_report_gather_data", "[{\"name\":\"插座\",\"gmv\":\"1500\",\"list\":[{\"classification_second\":\"墙插\",\"gmv\":\"1000\"}]},{\"name\":\"灯\",\"gmv\":\"500\"}]");
        // Type saleman makes it the personal report, titled as such and sending the user's own id.
        Activity report = Robolectric.buildActivity(ProductReportActivity.class, intent(ProductReportActivity.class).putExtra("type", "saleman")).setup().get();
        assertEquals("个人产品报表", text(report, R.id.title));
        Map<String, String> sent = sent(routes, "get_product_report_gather_data");
        assertEquals("/crm.example/v0.2/ps_index/get_product_report_gather_data", sent.get("PATH"));
        // group_id and data_type come from the structure reply, sales_user_id from the saved user
        // 5.
        assertEquals("11 2 5", sent.get("group_id") + " " + sent.get("data_type") + " " + sent.get("sales_user_id"));
        ViewGroup rows = report.findViewById(R.id.productlist);
        TestServer.await(() -> rows.getChildCount() == 2);
        // The first product, which has a second level, is shown with a trailing >.
        assertEquals("插座>", text(rows.getChildAt(0), R.id.name));
        BarChart chart = report.findViewById(R.id.chart1);
        // Bar 0 carries the first product's gmv of 1500.
        assertEquals(1500f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        // A row's header opens its second level, whose rows open their SKU lists.
        tap(rows.getChildAt(0).findViewById(R.id.clickpart));
        // Lays out the opened row so its second-level list has item views.
        ListView second = laidOut(rows.getChildAt(0).findViewById(R.id.xListView));
        assertEquals(View.VISIBLE, second.getVisibility());
        tap(second.getChildAt(0).findViewById(R.id.clickpart));
        Intent skus = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SKUListActivity.class.getName(), skus.getComponent().getClassName());
        // The second-level row opens the SKU list with its class name and category level 2.
        assertEquals("墙插 2", skus.getStringExtra("name") + " " + skus.getStringExtra("category_level"));

        routes.on("get_brand_or_category_details", "[]");
        // Tapping the product name itself opens the detail screen, which asks with the name, group
        // 11 and user 5.
        rows.getChildAt(0).findViewById(R.id.name).performClick();
        AppHost.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Map<String, String> detail = sent(routes, "get_brand_or_category_details");
        assertEquals("插座 11 5", detail.get("name") + " " + detail.get("group_id") + " " + detail.get("sales_user_id"));
    }

    @Test
    public void supplierReportListsSalesAndFiltersBySupplier() throws Exception {
        login(MANAGER);
        routes.on("supplier_sale_shop", "[{\"supplier_name\":\"公牛厂\",\"brand_name\":\"公牛\",\"shop_price\":\"20000\"}]").on("get_supplier_list", "[{\"id\":\"S1\",\"name\":\"公牛厂\"}]");
        SupplierReportActivity report = Robolectric.buildActivity(SupplierReportActivity.class, intent(SupplierReportActivity.class)).setup().get();
        Map<String, String> sent = sent(routes, "supplier_sale_shop");
        assertEquals("/crm.example/v0.2/ps_admin/supplier_sale_shop", sent.get("PATH"));
        // The first page is page 1, with type 1 and the start date shown on screen.
        assertEquals("1 1 " + text(report, R.id.datestart), sent.get("type") + " " + sent.get("page") + " " + sent.get("start_date"));
        TestServer.await(() -> rows(report) == 1);
        // shop_price 20000 is shown in units of ten thousand as 2.0万.
        assertEquals("公牛厂 2.0万", text(row(report, 0), R.id.text1) + " " + text(row(report, 0), R.id.text4));

        // Called directly with a null view; the supplier list request and its dialog follow
        // asynchronously.
        report.SupplierSelect(null);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.xListView);
        // One supplier in the reply gives two choices, so position 1 is that supplier and position
        // 0 is an extra entry.
        assertEquals(2, choices.getAdapter().getCount());
        shadowOf(choices).performItemClick(1);
        // Picking it sends a fresh request with the supplier's id S1 as supplier_id.
        assertEquals("S1", sent(routes, "supplier_sale_shop").get("supplier_id"));
    }

    @Test
    public void taskRewardsShowTasksDetailStoresAndProgress() throws Exception {
        login(SALER);
        // The task list, a reward total of 88, and a task detail with one filter; the store list
        // gives one store with two rules, one met and one not.
        routes.on("crazy/task/list", "{\"content\":[{\"id\":\"3\",\"name\":\"拉新\",\"status\":1}]}").on("crazy/task/reward/5", "\"88\"").on("get_sale_img", "[]")
                .on("crazy/task/detail/3", "{\"name\":\"拉新\",\"status\":2,\"mediaType\":2,\"content\":\"说明\",\"taskFilters\":[{\"filterName\":\"区域\",\"optionValues\":\"华东\"}]}")
                .on("crazy/task/store/list", "{\"content\":[{\"storeId\":\"31\",\"storeName\":\"五金店\",\"status\":1,"
                        + "\"taskRules\":[{\"ruleName\":\"首单\",\"completed\":1,\"targetValue\":1},{\"ruleName\":\"复购\",\"completed\":0,\"targetValue\":3}]}]}");
        Activity tasks = Robolectric.buildActivity(SalerTaskListActivity.class, intent(SalerTaskListActivity.class)).setup().get();
        Map<String, String> sent = sent(routes, "crazy/task/list");
        assertEquals("/tasks-api.example/rs-java/crazy/task/list", sent.get("PATH"));
        // Task pages count from 0, and the user id goes as bdUserId.
        assertEquals("5 0", sent.get("bdUserId") + " " + sent.get("page"));
        // Both the list and the reward reply must arrive; the reward is shown with a yuan sign.
        TestServer.await(() -> rows(tasks) == 1 && text(tasks, R.id.reward_money).equals("¥88"));
        // Task status 1 is shown as in progress.
        assertEquals("拉新 进行中", text(row(tasks, 0), R.id.name) + " " + text(row(tasks, 0), R.id.status));

        row(tasks, 0).findViewById(R.id.btn_task).performClick();
        Activity detail = AppHost.open(shadowOf(tasks).getNextStartedActivity());
        // The detail's status 2 is shown as ended, and each filter as name:value on its own line.
        TestServer.await(() -> text(detail, R.id.status).equals("已结束"));
        assertEquals("区域:华东\n", text(detail, R.id.taskFilters));

        // The same task row's store button opens the store list for task 3.
        row(tasks, 0).findViewById(R.id.btn_store).performClick();
        Activity stores = AppHost.open(shadowOf(tasks).getNextStartedActivity());
        Map<String, String> list = sent(routes, "crazy/task/store/list");
        assertEquals("3", list.get("taskId"));
        TestServer.await(() -> rows(stores) == 1);
        assertEquals("五金店", text(row(stores, 0), R.id.storeName));
        ((ViewGroup) ((ViewGroup) stores.findViewById(R.id.tl_4)).getChildAt(0)).getChildAt(2).performClick();
        assertEquals("1", sent(routes, "crazy/task/store/list").get("status"));
        EditText search = stores.findViewById(R.id.editText);
        search.setText("五金");
        // The search action sends the typed name and keeps the chosen status.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Map<String, String> found = sent(routes, "crazy/task/store/list");
        assertEquals("五金 1", found.get("storeName") + " " + found.get("status"));
        // Waits for the filtered reply before its row is used.
        TestServer.await(() -> rows(stores) == 1);

        row(stores, 0).findViewById(R.id.tolist_btn).performClick();
        Activity progress = AppHost.open(shadowOf(stores).getNextStartedActivity());
        // Checked without waiting, so the progress rows are filled from the store row's rules when
        // the screen starts, one row per rule.
        assertEquals(2, rows(progress));
        assertEquals("复购", text(row(progress, 1), R.id.ruleName));
        // The second rule, 0 of 3 done, has its status mark hidden.
        assertEquals(View.GONE, row(progress, 1).findViewById(R.id.status).getVisibility());
    }
}
