/*
 * Tests CoffeeShopActivity, the café list, whose endpoint comes from the url extra. For physical
 * cafés, a tap opens CoffeeDetailsActivity only when the café is within 1000 m of the device; a
 * farther one toasts and starts nothing. The device position comes from the location_lat and
 * location_lng preferences set by open, or, in the second test, from a shadowed GPS fix read after
 * MainNewActivity has been set up once. Online cafés skip the distance check, and each list passes
 * its own punch-in url to the details screen.
 */
package com.zenroro.beautifullove.main.ui;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.common.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the café lists (entry: the manifest, with the "url" extra). */
public class CoffeeShopActivityTest extends ServerTest {
    /**
     * Every url extra is API plus a path, and the assertions compare whole urls.
     */
    static final String API = "https://api.coffee.example/carvingtime/";

    /** The device stands by 转角咖啡 (101) in the data file; the list opens with this url. */
    static CoffeeShopActivity open(String url) {
        logIn(newPhone(), 1);
        // The position is written before the activity is built, so its first query already uses
        // it.
        SPUtils.setSharedStringData(app(), "location_lat", "31.2391");
        SPUtils.setSharedStringData(app(), "location_lng", "121.4841");
        return Robolectric.buildActivity(CoffeeShopActivity.class, new Intent().putExtra("url", API + url)).setup().get();
    }

    @Test
    public void nearCafesListedPagedAndOpened() {
        CoffeeShopActivity a = open("cafe/queryRecentOfCafe.action");
        assertNotNull(byText(a.titleBar, "我在这儿"));
        // page 1: the 3 physical cafés, nearest first; page 2 is empty, so the "no more" footer follows
        waitFor(() -> a.adapter.getData().size() == 3 && a.adapter.getItemCount() == 4);
        assertEquals("转角咖啡", a.adapter.getData().get(0).getName());

        itemAt(a.recyclerView, 2).performClick();   // 街角书店咖啡, about 5 km away
        assertEquals("距离大于1000m，无法打卡", ShadowToast.getTextOfLatestToast());
        // Null means the refused tap started nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        itemAt(a.recyclerView, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CoffeeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("cafeId"));
        assertEquals(API + "punchClock/addPunchClock.action", next.getStringExtra("url"));
        // The accepted tap also stores the café's address under coffee_address.
        assertEquals("黄浦区南京东路100号", SPUtils.getSharedStringData(app(), "coffee_address"));

        a.titleBar.getChildAt(3).performClick();   // the title bar's right image: the map
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(PeopleMapActivity.class.getName(), next.getComponent().getClassName());
        // The map gets the same list url the activity was opened with.
        assertEquals(API + "cafe/queryRecentOfCafe.action", next.getStringExtra("url"));
    }

    /** A fix of the device's GPS at this position. */
    static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void punchInFollowsTheDevicesPosition() {
        logIn(newPhone(), 1);
        // Fine location is granted before anything reads the GPS position.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(31.2391, 121.4841));   // by 转角咖啡 (101)
        // Set up once so the app takes its position from the location manager before the list
        // opens; no preference position is written in this test.
        Robolectric.buildActivity(MainNewActivity.class).setup();
        CoffeeShopActivity a = Robolectric.buildActivity(CoffeeShopActivity.class,
                new Intent().putExtra("url", API + "cafe/queryRecentOfCafe.action")).setup().get();
        waitFor(() -> a.adapter.getData().size() == 3);
        itemAt(a.recyclerView, 1).performClick();   // 慢时光咖啡馆 (102), about 3 km away
        assertEquals("距离大于1000m，无法打卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        itemAt(a.recyclerView, 0).performClick();
        // 101 opens, so the GPS fix alone put the device in range.
        assertEquals("101", shadowOf(a).getNextStartedActivity().getStringExtra("cafeId"));

        gps.simulateLocation(fix(31.2291, 121.4561));   // the device has walked to 102
        // simulateLocation reports the new fix to the app, and idling the main looper lets that
        // update run before the next taps.
        shadowOf(getMainLooper()).idle();
        // Now 102 opens and 101 is refused, the reverse of before, so the check uses the latest
        // position.
        itemAt(a.recyclerView, 1).performClick();
        assertEquals("102", shadowOf(a).getNextStartedActivity().getStringExtra("cafeId"));
        itemAt(a.recyclerView, 0).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void onlineCafesOpenWithoutDistanceCheck() {
        CoffeeShopActivity a = open("cafe/queryRecentOfOnlineCafe.action");
        assertNotNull(byText(a.titleBar, "你在哪儿"));
        waitFor(() -> a.adapter.getData().size() == 2);
        itemAt(a.recyclerView, 1).performClick();   // 星空线上咖啡, in Beijing
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("202", next.getStringExtra("cafeId"));
        // The online café opens despite being far away, and its details screen gets the online
        // punch-in endpoint.
        assertEquals(API + "punchClock/addOnlineClock.action", next.getStringExtra("url"));
    }
}
