/*
 * Tests CoffeeDetailsActivity. Opening it posts the logged-in member's punch-in to the endpoint in
 * its url extra, then shows a card stack of the other members punched in at that café. The helpers
 * open the screen, read back the server's list of who is at a café, and swipe the top card off.
 * Café 101 uses the physical punch-in endpoint and 201 the online one.
 */
package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.google.gson.JsonArray;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.main.bean.CoffeeDetailsBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: punch in at a café, then the card stack of who else is there. */
public class CoffeeDetailsActivityTest extends ServerTest {

    /** Opens the café as the list does (CoffeeShopAdapter's extras), with its punch-in endpoint. */
    static CoffeeDetailsActivity open(String cafeId, String name, String punch) {
        // The tests expect the card location to read "0.01km,转角咖啡", combining the distance and
        // name extras given here.
        return Robolectric.buildActivity(CoffeeDetailsActivity.class, new Intent().putExtra("title", name)
                .putExtra("longitude", "121.4840").putExtra("latitude", "31.2390").putExtra("distance", "0.01").putExtra("name", name)
                .putExtra("cafeId", cafeId).putExtra("url", "https://api.coffee.example/carvingtime/punchClock/" + punch)).setup().get();
    }

    /** The first member the server lists at the café, seen by seenBy; "" for none. */
    static String firstAt(String cafeId, String seenBy) {
        JsonArray there = server.post("punchClock/queryPunchClockById", map("userId", seenBy, "cafeId", cafeId))
                .getAsJsonObject("data").getAsJsonArray("punchClock");
        // Only the first entry's id is returned. An empty punchClock array gives "", so callers
        // can compare with equals while polling without a null check.
        return there.size() == 0 ? "" : there.get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Swipes the top card off, as the stack's ItemTouchHelper does when a swipe ends. */
    static void swipeTopCard(RecyclerView stack) throws Exception {
        // touchHelper and callback are private fields looked up by name, so renaming either one
        // makes this throw NoSuchFieldException.
        Field helper = stack.getLayoutManager().getClass().getDeclaredField("touchHelper");
        helper.setAccessible(true);
        Object touchHelper = helper.get(stack.getLayoutManager());
        // Calling onSwiped directly skips the drag gesture. Adapter position 0 is the top card,
        // and LEFT is the direction passed.
        Field callback = touchHelper.getClass().getDeclaredField("callback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(touchHelper)).onSwiped(stack.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
    }

    @Test
    public void punchInAtCafeThenBrowseWhoIsThere() throws Exception {
        // Her phone is kept because her card shows 用户 followed by the phone from index 7 on.
        String herPhone = newPhone(), her = newMember(herPhone, 2);
        server.post("punchClock/addPunchClock", map("userId", her, "cafeId", "101"));
        String me = logIn(newPhone(), 1);
        CoffeeDetailsActivity a = open("101", "转角咖啡", "addPunchClock.action");
        // One card: she is the only other member punched in at 101.
        waitFor(() -> a.recyclerView.getVisibility() == View.VISIBLE && a.recyclerView.getChildCount() == 1);
        assertEquals(me, firstAt("101", her));   // my punch-in went in under cafeId
        View card = a.recyclerView.getChildAt(0);
        assertEquals("用户" + herPhone.substring(7), text(card, R.id.tv_name));
        assertEquals("0.01km,转角咖啡", text(card, R.id.tv_location));

        // Tapping the card opens her profile with her id. The gift image then opens the gift
        // screen with her whole card bean and onLine "1".
        card.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(her, next.getStringExtra("userId"));
        tap(a.findViewById(R.id.coffee_details_gift_image));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(her, ((CoffeeDetailsBean.PunchClockBean) next.getSerializableExtra("userBean")).getId());
        assertEquals("1", next.getStringExtra("onLine"));

        // the last card swiped off: the reload dialog; "刷新" loads the stack again, "退出" leaves
        swipeTopCard(a.recyclerView);
        byText(dialog(), "刷新").performClick();
        // Idling the main looper for 500 ms lets the delayed work posted after 刷新 run before
        // polling for the reloaded card.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> a.recyclerView.getChildCount() == 1);
        swipeTopCard(a.recyclerView);
        byText(dialog(), "退出").performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void onlineCafePunchInGoesUnderOnlineCafeId() {
        String her = newMember(newPhone(), 2), me = logIn(newPhone(), 1);
        CoffeeDetailsActivity a = open("201", "云端咖啡馆", "addOnlineClock.action");
        // Polled rather than asserted once, as the punch-in request may not have been answered
        // when open returns.
        waitFor(() -> me.equals(firstAt("201", her)));
        assertEquals(View.VISIBLE, a.first_no_data_view.getVisibility());   // nobody else there
    }
}
