/*
 * Checks the sales area screen, the coupon and store web pages, and the map screen that a tap
 * sequence on the manager dashboard unlocks, against a local test server. setUp saves a manager
 * user in group g1 and clears the static SHOPSetting flags. The unlock test sets those flags and
 * tearDown clears them again, so they do not leak into later tests. Replies are either queued with
 * reply and taken in order with take, or keyed to a path word with route and taken with takeFor.
 * find is a view search used to reach list, map and tab views by type or text.
 */
package com.elvatro.saler.misc;

import static com.elvatro.saler.Routes.openSettled;
import static com.elvatro.saler.home.HomeJobsTest.INDEX;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.elvatro.saler.ManagerActivity;
import com.elvatro.saler.R;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.loc.GameLocationActivity;
import com.elvatro.saler.manager.QRCodeActivity;
import com.elvatro.saler.manager.WebActivity;
import com.elvatro.saler.model.GroupText;
import com.elvatro.saler.model.User;
import com.elvatro.saler.model.WheelData;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.SHOPSetting;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** The sales area, the coupon and activity pages, the hidden siege map. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        SHOPSetting.FALALI_MODEL = false;
        SHOPSetting.FALALI_MODEL_CODE = "";
        // These fields become the form-encoded user_id, token, group_id and is_bdm values asserted
        // below.
        User user = new User();
        user.setId("7");
        user.setToken("tk");
        user.setOldid("7");
        user.setMname_true("Ann");
        user.setIs_manager("1");
        user.setIs_bdm("0");
        user.setGroup_id("g1");
        GroupText group = new Gson().fromJson("{\"id\":\"g1\",\"name\":\"All\",\"list\":[]}", GroupText.class);
        user.setGroups(new ArrayList<>(Arrays.asList(group)));
        user.setNew_groups(new ArrayList<>(Arrays.asList(group)));
        MyTool.save(user, RuntimeEnvironment.getApplication(), "User");
    }

    @After
    public void tearDown() throws Exception {
        SHOPSetting.FALALI_MODEL = false;
        SHOPSetting.FALALI_MODEL_CODE = "";
        server.stop();
    }

    /**
     * Reading drains the recorded body buffer, so each request's body can be read only once.
     */
    private static String body(RecordedRequest request) {
        return request.getBody().readUtf8();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> cls, String text) {
        if (cls.isInstance(root) && (text == null || (root instanceof TextView && text.contentEquals(((TextView) root).getText())))) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void setMySalesAreaAndSeeTheAllowedOnes() throws Exception {
        // Queued reply for the first request the screen makes on open: the allowed areas, shown
        // joined with commas after the label.
        server.reply(200, "", "[{\"id\":\"1\",\"name\":\"Pudong\"},{\"id\":\"2\",\"name\":\"Minhang\"}]");
        QRCodeActivity qr = openSettled(QRCodeActivity.class, new Intent());
        RecordedRequest allowed = server.take();
        assertEquals("/crm.example/v0.2/ps_bdm/get_bdm_allow_area_list", allowed.getPath());
        assertEquals("user_id=7&token=tk&group_id=g1&is_bdm=0", body(allowed));
        assertEquals("负责区域：Pudong,Minhang", ((TextView) qr.findViewById(R.id.allow_area_text)).getText().toString());

        // The next queued reply answers the province request (type 1, code 0) made when the
        // location button is tapped.
        server.reply(200, "", "[{\"code\":\"31\",\"name\":\"Shanghai\"}]");
        qr.findViewById(R.id.select_location).performClick();
        assertEquals("user_id=7&token=tk&type=1&code=0", body(server.take()));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView provinces = find(picker.getWindow().getDecorView(), ListView.class, null);
        TestServer.await(() -> provinces.getAdapter().getCount() == 1);
        // Two replies are queued before the click: an empty city list for province 31, then null
        // for the set call. With no cities, the choice ends at the province.
        server.reply(200, "", "[]");
        server.reply(200, "", "null");
        provinces.performItemClick(null, 0, 0);
        assertEquals("user_id=7&token=tk&type=2&code=31", body(server.take()));
        // Four requests in all: allowed areas, provinces, cities and the set call, so the set call
        // is the last one taken.
        TestServer.await(() -> server.server.getRequestCount() == 4);
        RecordedRequest set = server.take();
        assertEquals("/crm.example/v0.2/ps_index/set_sale_fencing", set.getPath());
        // Only the province code is filled; region and city codes go as empty values.
        assertEquals("user_id=7&token=tk&province_code=31&region_code=&city_code=", body(set));
        TestServer.await(() -> "设定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("所选地区：Shanghai", ((TextView) qr.findViewById(R.id.select_location)).getText().toString());
        // The chosen area is also stored locally under SaleAreaData.
        assertEquals("31", ((WheelData) MyTool.read(qr, "SaleAreaData")).getProvienceCode());
    }

    @Test
    public void couponPageOpensFromTheQrScreenWithoutCredentials() throws Exception {
        // Answers the allowed area request made on open.
        server.reply(200, "", "[]");
        QRCodeActivity qr = openSettled(QRCodeActivity.class, new Intent());
        // Starts the web screen with the coupon page URL carrying the user id and a back flag.
        qr.NewQrCode(null);
        Intent toWeb = shadowOf(qr).getNextStartedActivity();
        String coupon = "https://zt.store.example/embedRs/coupon-provide?rs_userId=7&cangoback=1";
        assertEquals(coupon, toWeb.getStringExtra("Url"));
        WebActivity web = openSettled(WebActivity.class, toWeb);
        WebView page = web.findViewById(R.id.webview01);
        assertEquals(coupon, shadowOf(page).getLastLoadedUrl());
        List<String> answers = new ArrayList<>();
        ((com.github.lzyzsd.jsbridge.BridgeWebView) page).dispatchCall("getUserForH5", "", answers::add);
        assertEquals(Arrays.asList("{}"), answers);
    }

    @Test
    public void activityOperationsPageLoads() {
        WebActivity web = openSettled(WebActivity.class, new Intent().putExtra("Url", "https://html.shop.example/textinput/index.html"));
        assertEquals("https://html.shop.example/textinput/index.html", shadowOf((WebView) web.findViewById(R.id.webview01)).getLastLoadedUrl());
    }

    @Test
    public void storePagesAloneGetTheUsersCredentials() {
        WebActivity web = openSettled(WebActivity.class, new Intent().putExtra("Url", "https://m.storefront.example/cart").putExtra("title", "Cart"));
        WebView page = web.findViewById(R.id.webview01);
        // The store page is not loaded through loadUrl, so the last loaded URL stays null while
        // the title extra still shows.
        assertNull(shadowOf(page).getLastLoadedUrl());
        assertEquals("Cart", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // The posted page has loaded (the host's part).
        shadowOf(page).pushEntryToHistory("https://m.storefront.example/cart");
        List<String> answers = new ArrayList<>();
        ((com.github.lzyzsd.jsbridge.BridgeWebView) page).dispatchCall("getUserForH5", "", answers::add);
        assertTrue(answers.toString(), answers.size() == 1 && answers.get(0).contains("\"user_id\":\"7\"") && answers.get(0).contains("\"token\":\"tk\""));
    }

    /**
     * Dashboard entries to tap in this order; each entry's cell sits at adapter position entry
     * plus two.
     */
    private static final String[] UNLOCK = {"1", "3", "5", "7", "9", "2", "4", "6", "8", "10"};

    @Test
    public void dashboardCodeUnlocksTheSiegeMapFromTheQrScreen() throws Exception {
        server.route("admin_index", 200, "", INDEX);
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        RecyclerView cells = manager.findViewById(R.id.maindata);
        // Waiting for more than 12 cells makes sure the highest position used, 10 plus 2, exists.
        TestServer.await(() -> cells.getAdapter().getItemCount() > 12);
        for (String position : UNLOCK) {
            // settle before each tap lets the previous tap's work finish, so the sequence is seen
            // in order.
            TestServer.settle();
            cells.findViewHolderForAdapterPosition(Integer.parseInt(position) + 2).itemView.performClick();
        }
        assertTrue(SHOPSetting.FALALI_MODEL);
        assertEquals("FLL模式已开启。。。", ShadowToast.getTextOfLatestToast());

        server.reply(200, "", "[]");
        QRCodeActivity qr = openSettled(QRCodeActivity.class, new Intent());
        // With the mode on, choosing the named tab and then tapping type opens the map screen.
        find(qr.findViewById(R.id.tl_4), TextView.class, "示例商城").performClick();
        qr.findViewById(R.id.type).performClick();
        Intent toMap = shadowOf(qr).getNextStartedActivity();
        assertEquals(GameLocationActivity.class.getName(), toMap.getComponent().getClassName());

        server.route("all_area_ranking", 200, "", "[{\"group_id\":\"5\",\"group_name\":\"North\",\"order_money\":\"100\"},{\"group_id\":\"6\",\"group_name\":\"Idle\",\"order_money\":\"0\"}]");
        server.route("store_manage", 200, "", "[{\"lat\":\"31.2\",\"lng\":\"121.4\"}]");
        GameLocationActivity game = openSettled(GameLocationActivity.class, toMap);
        // The map screen asks for the area ranking, then for store locations of group 5, the first
        // ranking row.
        RecordedRequest ranking = server.takeFor("all_area_ranking");
        assertTrue(body(ranking).contains("to_group_id=1&date_type=1&order_type=0&select_type=1&type=2"));
        assertTrue(body(server.takeFor("store_manage")).contains("group_id=5"));
        TestServer.settle();
        // button1 shows the map. The one store becomes one marker at its latitude, and tapping the
        // marker adds one child view to the map view.
        game.findViewById(R.id.button1).performClick();
        MapView mapView = find(game.getWindow().getDecorView(), MapView.class, null);
        BaiduMap map = mapView.getMap();
        assertEquals(1, map.getMarkers().size());
        assertEquals(31.2, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        int before = mapView.getChildCount();
        map.performMarkerClick(map.getMarkers().get(0));
        assertEquals(before + 1, mapView.getChildCount());

        // Same intent with no stores: the map gets no markers.
        server.route("store_manage", 200, "", "[]");
        GameLocationActivity empty = openSettled(GameLocationActivity.class, toMap);
        empty.findViewById(R.id.button1).performClick();
        assertEquals("a group without stores has no place on the map", 0,
                find(empty.getWindow().getDecorView(), MapView.class, null).getMap().getMarkers().size());
    }

    @Test
    public void theSiegeMapStaysHiddenWithoutTheCode() throws Exception {
        server.route("admin_index", 200, "", INDEX);
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        RecyclerView cells = manager.findViewById(R.id.maindata);
        TestServer.await(() -> cells.getAdapter().getItemCount() > 12);
        // The same entries with the last two swapped leave the mode off.
        for (String position : new String[]{"1", "3", "5", "7", "9", "2", "4", "6", "10", "8"}) {
            TestServer.settle();
            cells.findViewHolderForAdapterPosition(Integer.parseInt(position) + 2).itemView.performClick();
        }
        assertFalse(SHOPSetting.FALALI_MODEL);
        QRCodeActivity qr = openSettled(QRCodeActivity.class, new Intent());
        find(qr.findViewById(R.id.tl_4), TextView.class, "示例商城").performClick();
        qr.findViewById(R.id.type).performClick();
        // Any activity started from the type tap has no component, so the map screen is not
        // opened.
        for (Intent started; (started = shadowOf(qr).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }
}
