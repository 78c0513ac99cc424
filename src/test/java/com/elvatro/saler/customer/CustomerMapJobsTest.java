/*
 * Robolectric tests that open each customer map screen against a fresh TestServer and pick a
 * province through the shared pickProvince helper, which queues a canned reply. Each test then
 * checks the request path and form fields, waits for the markers built from the reply, and taps a
 * marker and its popup to reach TraceDetailActivity. setUp stores a salesperson under the "User"
 * key and gives the emulated GPS provider a last-known fix before any screen opens. tearDown stops
 * the server after every test.
 */
package com.elvatro.saler.customer;

import static com.elvatro.saler.customer.CustomerListJobsTest.body;
import static com.elvatro.saler.Routes.open;
import static com.elvatro.saler.customer.CustomerListJobsTest.pickProvince;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.elvatro.saler.R;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.loc.FindStoreLocationActivity;
import com.elvatro.saler.loc.LocationActivity;
import com.elvatro.saler.loc.MLocationNewActivity;
import com.elvatro.saler.loc.PublicStoreLocationActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.MyTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** The customer maps: markers come from the server's rows, a tap on one opens the customer. */
@RunWith(RobolectricTestRunner.class)
public class CustomerMapJobsTest {
    /**
     * Each test gets its own server, started in setUp and stopped in tearDown, so queued replies
     * and recorded requests never carry over between tests.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        // The screens read the logged-in user from this saved "User" entry, so it must be written
        // before open() is called.
        MyTool.save(CustomerListJobsTest.salesperson(), RuntimeEnvironment.getApplication(), "User");
        // A GPS fix at latitude 30, longitude 120, stamped with the current time, is set as the
        // last known location so screens that ask the LocationManager for one get a value.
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
     * Depth-first search of the view tree, children in index order, returning the BaiduMap of the
     * first MapView found, or null if the tree holds none.
     */
    static BaiduMap map(View v) {
        if (v instanceof MapView) return ((MapView) v).getMap();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            BaiduMap m = map(((ViewGroup) v).getChildAt(i));
            if (m != null) return m;
        }
        return null;
    }

    /** Taps the first marker and then its popup, and returns the customer screen it opens. */
    static Intent tapMarker(Activity a, BaiduMap map) {
        // get(0) throws on an empty list, so callers first wait until the map has a marker.
        List<Marker> markers = map.getMarkers();
        map.performMarkerClick(markers.get(0));
        // The marker click shows the info window, and a click on that popup's view is what starts
        // the next screen.
        map.getInfoWindow().getView().performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so only the intent
        // started by this tap is checked.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TraceDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * One customer row at 30.1, 120.2 with smi 71 and sale_user_id 5; some tests swap the
     * sale_user_id to 8 so the store belongs to someone else.
     */
    static final String MAPROW = "{\"id\":\"71\",\"smi\":\"71\",\"user_id\":\"9\",\"sale_user_id\":\"5\",\"is_lock\":\"0\",\"order_count\":\"3\",\"level\":\"A\",\"name\":\"Lucky Store\",\"mobile\":\"13800000000\",\"address\":\"5 Main Rd\",\"lat\":\"30.1\",\"lng\":\"120.2\"}";
    /**
     * The reply wraps the single row in a data array with code 200, so each map under test should
     * end up with exactly one marker.
     */
    static final String MAPREPLY = "{\"code\":200,\"data\":[" + MAPROW + "]}";

    @Test
    public void levelMapShowsTheAreasCustomersAndOpensOne() throws Exception {
        // With type "ABCD" the screen asks for an area by toast and sends nothing until one is
        // picked, as the request count of zero confirms.
        LocationActivity a = open(LocationActivity.class, new Intent().putExtra("type", "ABCD"));
        TestServer.await(() -> "请选择省市区".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.server.getRequestCount());

        pickProvince(server, a.findViewById(R.id.search_location), "33", "Zhejiang", MAPREPLY);
        RecordedRequest r = server.take();
        assertTrue(r.getPath().endsWith("/ps_index/all_map_list"));
        String b = body(r);
        // This screen, opened with the "ABCD" type, sends type=9 together with the picked province
        // code 33.
        assertTrue(b, b.contains("type=9") && b.contains("province_code=33"));
        BaiduMap map = map(a.getWindow().getDecorView());
        // Markers are added after the reply arrives on another thread, hence the wait rather than
        // a direct check.
        TestServer.await(() -> map.getMarkers().size() == 1);
        Intent next = tapMarker(a, map);
        // The started intent carries the tapped row as a serialized SaleTraceData, whose name
        // comes straight from the reply.
        assertEquals("Lucky Store", ((SaleTraceData) next.getSerializableExtra("SalerData")).getName());
    }

    @Test
    public void myMapFiltersByTypeInThePickedArea() throws Exception {
        LocationActivity a = open(LocationActivity.class, new Intent());
        pickProvince(server, a.findViewById(R.id.search_location), "33", "Zhejiang", MAPREPLY.replace("\"sale_user_id\":\"5\"", "\"sale_user_id\":\"8\""));
        // Opened without a type extra, the screen asks for type=1 in the picked area.
        assertTrue(body(server.take()).contains("type=1"));
        BaiduMap map = map(a.getWindow().getDecorView());
        TestServer.await(() -> map.getMarkers().size() == 1);
        map.performMarkerClick(map.getMarkers().get(0));
        // A teammate's store shows without its mobile to a salesperson.
        assertEquals("Lucky Store ", ((android.widget.TextView) map.getInfoWindow().getView().findViewById(R.id.storename)).getText().toString());

        // The empty reply is queued before Btn3 so that the request Btn3 sends receives it.
        server.replyBody("{\"code\":200,\"data\":[]}");
        // Btn3 switches the filter to type=3 and keeps province 33; because its reply is empty,
        // every marker is removed.
        a.Btn3(null);
        String b = body(server.take());
        assertTrue(b, b.contains("type=3") && b.contains("province_code=33"));
        TestServer.await(() -> map.getMarkers().isEmpty());
    }

    @Test
    public void teamMapForManagerShowsTeammatesStores() throws Exception {
        User manager = CustomerListJobsTest.salesperson();
        // The manager flag must be saved before the screen opens, because it is read from the
        // stored user.
        manager.setIs_manager("1");
        MyTool.save(manager, RuntimeEnvironment.getApplication(), "User");
        MLocationNewActivity a = open(MLocationNewActivity.class, new Intent());
        pickProvince(server, a.findViewById(R.id.search_location), "33", "Zhejiang", MAPREPLY.replace("\"sale_user_id\":\"5\"", "\"sale_user_id\":\"8\""));
        RecordedRequest r = server.take();
        assertTrue(r.getPath().endsWith("/ps_index/all_map_list"));
        BaiduMap map = map(a.getWindow().getDecorView());
        TestServer.await(() -> map.getMarkers().size() == 1);
        tapMarker(a, map);
    }

    @Test
    public void poolMapOpensTheCustomerBySmi() throws Exception {
        PublicStoreLocationActivity a = open(PublicStoreLocationActivity.class, new Intent());
        // The test waits until the map reports a status before picking the area.
        TestServer.await(() -> map(a.getWindow().getDecorView()).getMapStatus() != null);
        pickProvince(server, a.findViewById(R.id.select_location), "33", "Zhejiang", MAPREPLY);
        RecordedRequest r = server.take();
        assertTrue(r.getPath().endsWith("/ps_index/public_store_list_map"));
        assertTrue(body(r).contains("province_code=33"));
        BaiduMap map = map(a.getWindow().getDecorView());
        TestServer.await(() -> map.getMarkers().size() == 1);
        // The pool map passes on the row's smi, 71, in the SalerData extra.
        assertEquals("71", ((SaleTraceData) tapMarker(a, map).getSerializableExtra("SalerData")).getSmi());
    }

    @Test
    public void findMapShowsFoundStores() throws Exception {
        FindStoreLocationActivity a = open(FindStoreLocationActivity.class, new Intent());
        pickProvince(server, a.findViewById(R.id.select_location), "33", "Zhejiang", MAPREPLY);
        RecordedRequest r = server.take();
        assertTrue(r.getPath().endsWith("/ps_index/find_store_list"));
        String b = body(r);
        // The find map sends pagesize=5000 with the province, so one request loads the whole area.
        assertTrue(b, b.contains("pagesize=5000") && b.contains("province_code=33"));
        BaiduMap map = map(a.getWindow().getDecorView());
        TestServer.await(() -> map.getMarkers().size() == 1);
        assertEquals("71", ((SaleTraceData) tapMarker(a, map).getSerializableExtra("SalerData")).getSmi());
    }
}
