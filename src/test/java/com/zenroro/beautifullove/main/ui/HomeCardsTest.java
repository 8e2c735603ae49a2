/*
 * Drives the home card stack in Robolectric and checks its order against the recommendation pages,
 * which the test reads from the server on its own through recommended. Each test logs one member
 * in and creates others so there are members to recommend. It then builds MainNewActivity and
 * waits for the panel's adapter to reach an expected count before asserting anything. swipe fakes
 * a drag with four touch events, and top reads the name on the first view of the panel. So each
 * claim about order compares a card's name with the name at a page and index. noNetworkThenRetry
 * points the server property back at the server in a finally block, so later tests can still reach
 * it.
 */
package com.zenroro.beautifullove.main.ui;

import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.stone.card.library.CardSlidePanel;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 of the home screen: the card stack of recommended members (MainNewFragment3). */
public class HomeCardsTest extends ServerTest {

    /** The name of the member the server recommends to me at i on a page. */
    private static String name(String me, int page, int i) {
        // Asks the server on every call, so the expected name comes from the same pages the app
        // loads, not from a fixed value.
        return recommended(me, page).get(i).getAsJsonObject().get("userName").getAsString();
    }

    /**
     * Treats index 0 of getViewList as the card on top; every order check in this class relies on
     * that.
     */
    private static String top(CardSlidePanel panel) {
        return text(panel.getViewList().get(0), R.id.tv_name);
    }

    /** Drags the top card across half the panel and lets go. */
    private static void swipe(CardSlidePanel panel, boolean right) {
        // Starts at the centre and ends one pixel inside the chosen edge. For a 400 px wide panel,
        // x is 200 and to is 399 for a right swipe or 1 for a left one, so the middle move lands
        // at 299.5 or 100.5.
        float x = panel.getWidth() / 2f, y = panel.getHeight() / 2f, to = right ? panel.getWidth() - 1 : 1;
        // All four events share downTime t, and their event times step by 10 ms, so they form one
        // gesture.
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The card is moved halfway first and then to the target, and the UP releases it at the
        // target.
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x + to) / 2, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, to, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, to, y, 0));
    }

    @Test
    public void swipePrefetchUndoAndReload() {
        // Twelve new members are more than the ten cards the first page is awaited with, so page 2
        // has entries to fetch.
        String me = logIn(newPhone(), 1);
        for (int i = 0; i < 12; i++) newMember(newPhone(), 2);
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        CardSlidePanel panel = home.findViewById(R.id.image_slide_panel);
        waitFor(() -> panel.getAdapter().getCount() == 10);
        assertEquals(name(me, 1, 0), top(panel));
        View card = panel.getViewList().get(0);
        // The age suffix, location and height are the values the home shows for a newly created
        // member.
        assertTrue(text(card, R.id.tv_age).endsWith("岁"));
        assertEquals("北京市东城区", text(card, R.id.tv_location));
        assertEquals("170cm", text(card, R.id.tv_height));

        // Swiping on: once 3 cards or fewer are left behind the top one, the next page is fetched.
        swipe(panel, true);
        assertEquals(name(me, 1, 1), top(panel));
        // The even values of i swipe right, giving right, left, right, left, right. Starting from
        // card 1, five swipes leave card 6 on top, with only cards 7, 8 and 9 behind it, which is
        // the point where page 2 is fetched.
        for (int i = 0; i < 5; i++) swipe(panel, i % 2 == 0);
        assertEquals(name(me, 1, 6), top(panel));
        int more = recommended(me, 2).size();
        assertTrue(more >= 2);
        // Page 2 is appended, not swapped in, so the count becomes 10 plus the size of page 2.
        waitFor(() -> panel.getAdapter().getCount() == 10 + more);

        // Undo brings back the card swiped last.
        tap(home.findViewById(R.id.main_refresh_image));
        // Six cards have been swiped so far (indices 0 to 5), so undo brings back index 5.
        assertEquals(name(me, 1, 5), top(panel));

        // Swiping every card away shows the empty page; its button reloads from page 1.
        for (int i = 0; i < 5 + more; i++) swipe(panel, false);
        View empty = home.findViewById(R.id.first_no_data_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
        tap(home.findViewById(R.id.main_reset_ok_tv));
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(name(me, 1, 0), top(panel));
        // The reload restarts from page 1, so the count falls back to exactly 10 and does not keep
        // page 2.
        assertEquals(10, panel.getAdapter().getCount());

        // The reload dropped the undo history.
        tap(home.findViewById(R.id.main_refresh_image));
        // The toast expected when there is nothing left to undo.
        assertEquals("已经到第一个用户了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedPrefetchIsAskedAgain() {
        String me = logIn(newPhone(), 2);
        for (int i = 0; i < 12; i++) newMember(newPhone(), 1);
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        CardSlidePanel panel = home.findViewById(R.id.image_slide_panel);
        waitFor(() -> panel.getAdapter().getCount() == 10);
        // Five right swipes leave card 5 on top.
        for (int i = 0; i < 5; i++) swipe(panel, true);
        // Card 6 fetches page 2, with no server to answer; card 7 asks for it again.
        offline(() -> swipe(panel, true));
        // The fetch that failed added nothing, so the count is still 10.
        assertEquals(10, panel.getAdapter().getCount());
        int more = recommended(me, 2).size();
        swipe(panel, true);
        waitFor(() -> panel.getAdapter().getCount() == 10 + more);
        // Card 7 is now on top, with cards 8 and 9 behind it, so the first entry of page 2 is
        // fourth in the view list.
        assertEquals(name(me, 2, 0), text(panel.getViewList().get(3), R.id.tv_name));
    }

    @Test
    public void noNetworkThenRetry() {
        logIn(newPhone(), 2);
        newMember(newPhone(), 1);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline when the home starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Points the app's server address at port 1 on loopback, so no request reaches the test
        // server either.
        System.setProperty("server", "http://127.0.0.1:1");
        try {
            MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
            View noWifi = home.findViewById(R.id.no_wifi_view);
            CardSlidePanel panel = home.findViewById(R.id.image_slide_panel);
            assertEquals(View.VISIBLE, noWifi.getVisibility());
            assertEquals(View.GONE, panel.getVisibility());

            // Still offline: the retry only says so.
            tap(home.findViewById(R.id.no_wifi_reset_tv));
            assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, noWifi.getVisibility());

            // Back online: the retry loads the cards.
            shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
            // The real address has to be restored before the retry tap, or the retry would still
            // fail.
            System.setProperty("server", server.url());
            tap(home.findViewById(R.id.no_wifi_reset_tv));
            assertEquals(View.GONE, noWifi.getVisibility());
            waitFor(() -> panel.getAdapter().getCount() > 0);
            assertEquals(View.VISIBLE, panel.getVisibility());
        } finally {
            // Runs even when an assertion fails, so later tests never inherit the unreachable
            // address.
            System.setProperty("server", server.url());
        }
    }
}
