package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.common.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CoffeeShopActivityTest extends ServerTest {
    static final String CAFES = "https://api.coffee.example/carvingtime/cafe/queryRecentOfCafe.action";
    static final String ONLINE_CAFES = "https://api.coffee.example/carvingtime/cafe/queryRecentOfOnlineCafe.action";

    /** The device stands by the café 转角咖啡 (101) in the data file. */
    static void standBy101() {
        SPUtils.setSharedStringData(app(), "location_lat", "31.2391");
        SPUtils.setSharedStringData(app(), "location_lng", "121.4841");
    }

    static CoffeeShopActivity open(String url) {
        return Robolectric.buildActivity(CoffeeShopActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    /** Clicks the row of the café with this name. */
    static void tap(CoffeeShopActivity a, String name) {
        RecyclerView list = a.recyclerView;
        for (int i = 0; i < a.adapter.getData().size(); i++) {
            if (a.adapter.getData().get(i).getName().equals(name)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void nearCafesListedPagedAndOpened() {
        logIn(newPhone(), 1);
        standBy101();
        CoffeeShopActivity a = open(CAFES);
        assertNotNull(byText(a.titleBar, "我在这儿"));
        // page 1 holds the 3 physical cafés, nearest first; page 2 is empty, so the "no more" footer follows
        waitFor(() -> a.adapter.getData().size() == 3 && a.adapter.getItemCount() == 4);
        assertEquals("转角咖啡", a.adapter.getData().get(0).getName());
        assertEquals(3, a.adapter.getData().size());

        tap(a, "街角书店咖啡");   // about 5 km away
        assertEquals("距离大于1000m，无法打卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        tap(a, "转角咖啡");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CoffeeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("cafeId"));
        assertEquals("https://api.coffee.example/carvingtime/punchClock/addPunchClock.action", next.getStringExtra("url"));
        assertEquals("黄浦区南京东路100号", SPUtils.getSharedStringData(app(), "coffee_address"));

        a.titleBar.getChildAt(3).performClick();   // the title bar's right image: the map icon
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(PeopleMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CAFES, next.getStringExtra("url"));
    }

    @Test
    public void onlineCafesOpenWithoutDistanceCheck() {
        logIn(newPhone(), 2);
        standBy101();
        CoffeeShopActivity a = open(ONLINE_CAFES);
        assertNotNull(byText(a.titleBar, "你在哪儿"));
        waitFor(() -> a.adapter.getData().size() == 2);
        tap(a, "星空线上咖啡");    // in Beijing, yet online
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("202", next.getStringExtra("cafeId"));
        assertEquals("https://api.coffee.example/carvingtime/punchClock/addOnlineClock.action", next.getStringExtra("url"));
    }
}
