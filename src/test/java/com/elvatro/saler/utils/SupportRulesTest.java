/*
 * Checks rules of the support classes: the activity stack pops up to a screen or through it,
 * LocationService posts each fix to a handler as message 7, MyTool saves and reads a User under a
 * key, and MyTool's money and date helpers round and pad. The location test sets the last known
 * GPS fix through Robolectric's LocationManager shadow and settles before each read, so the posted
 * report has been handled.
 */
package com.elvatro.saler.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elvatro.saler.TestServer;
import com.elvatro.saler.driver.ChangeProductListActivity;
import com.elvatro.saler.loc.LocationService;
import com.elvatro.saler.model.MyLocation;
import com.elvatro.saler.model.User;
import com.elvatro.saler.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rules of the support classes that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SupportRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stackPopsStopAtTheirScreenOrTakeItToo() {
        Activity base = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity middle = Robolectric.buildActivity(ChangeProductListActivity.class).setup().get();
        Activity top = Robolectric.buildActivity(ChangeProductListActivity.class).setup().get();
        ActivityStackManager stack = ActivityStackManager.getInstance();
        stack.pushActivity(middle);
        stack.pushActivity(top);
        assertSame(top, stack.currentActivity());

        // Finishes every screen above the LoginActivity but not the LoginActivity itself, which
        // becomes current again.
        stack.popActivity(5, LoginActivity.class);
        assertTrue(top.isFinishing() && middle.isFinishing());
        assertFalse(base.isFinishing());
        assertSame(base, stack.currentActivity());

        // Unlike popActivity, this also finishes the LoginActivity it stops at.
        stack.popSuccessActivity(5, LoginActivity.class);
        assertTrue(base.isFinishing());
    }

    @Test
    public void formFixIsPostedAsWhatSevenAndAMissingFixAsZero() {
        List<MyLocation> fixes = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages with any other what are ignored, so only reported fixes are collected.
                if (msg.what == 7) fixes.add((MyLocation) msg.obj);
            }
        };
        LocationService service = new LocationService(context);
        service.sethandler(handler);
        service.settype("2", new User());
        service.start();
        TestServer.settle();
        // No location is known yet, and the fix still arrives, with latitude "0" rather than being
        // left out.
        assertEquals("0", fixes.get(0).getLat());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.17);
        // GPS is the first provider the location client reads, so this fix is the one reported.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        service.start();
        TestServer.settle();
        assertEquals("30.25", fixes.get(1).getLat());
        assertEquals("120.17", fixes.get(1).getLng());
        // After reporting one fix the service is no longer started, so each start gives a single
        // report.
        assertFalse(service.isStart());
    }

    @Test
    public void savedUserReadsBackAndAMissingOneReadsAsEmpty() {
        // Nothing is saved yet, and read still returns a User, only with a null id.
        assertNull(((User) MyTool.read(context, "User")).getId());
        User user = new User();
        user.setId("9");
        user.setOldtoken("old");
        MyTool.save(user, context, "User");
        User read = (User) MyTool.read(context, "User");
        assertEquals("9", read.getId());
        assertEquals("old", read.getOldtoken());
        // Clearing the preferences drops the saved user, and reading again gives an empty User.
        MyTool.SPclear(context);
        assertNull(((User) MyTool.read(context, "User")).getId());
    }

    @Test
    public void moneyAndDateHelpersRoundAndPad() {
        // 12345 is 1.2345 ten-thousands, rounded to one place as "1.2"; 1234 is below ten thousand
        // and comes back unscaled with one decimal.
        assertEquals("1.2", MyTool.get1Wan("12345"));
        assertEquals("1234.0", MyTool.get1Wan("1234"));
        assertEquals("1.23", MyTool.getWan("12345"));
        // A negative amount counts too: -10000 is ten thousand in size.
        assertTrue(MyTool.isWan("-10000"));
        // An infinite input (1.0 / 0) gives 0.0.
        assertEquals(0.0, MyTool.get2double(1.0 / 0), 0);
        // The month is zero-based, so 0 becomes "01", and the day 5 is padded to "05".
        assertEquals("20260105", MyTool.GetDateText(2026, 0, 5));
        assertEquals("2026-10-15", MyTool.GetDateText2(2026, 9, 15));
    }
}
