package com.zenroro.beautifullove.main.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.main.bean.CoffeeDetailsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoffeeDetailsActivityTest extends ServerTest {

    /** The extras CoffeeShopAdapter gives for a café of the list. */
    static Intent fromList(String cafeId, String name, String punchUrl) {
        return new Intent().putExtra("title", name).putExtra("location", "地址：上海市" + name)
                .putExtra("longitude", "121.4840").putExtra("latitude", "31.2390").putExtra("distance", "0.01")
                .putExtra("name", name).putExtra("cafeId", cafeId).putExtra("url", punchUrl);
    }

    /** Who the server lists at the café, seen by the member seenBy. */
    static JsonArray at(String cafeId, String seenBy) {
        return server.post("punchClock/queryPunchClockById", map("userId", seenBy, "cafeId", cafeId))
                .getAsJsonObject("data").getAsJsonArray("punchClock");
    }

    /** Swipes the top card off as the stack's ItemTouchHelper does when a swipe completes. */
    static void swipeTopCard(RecyclerView stack) throws Exception {
        Field helper = stack.getLayoutManager().getClass().getDeclaredField("touchHelper");
        helper.setAccessible(true);
        Object touchHelper = helper.get(stack.getLayoutManager());
        Field callback = touchHelper.getClass().getDeclaredField("callback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(touchHelper)).onSwiped(stack.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
    }

    @Test
    public void punchInAtCafeThenBrowseWhoIsThere() throws Exception {
        String herPhone = newPhone(), her = newMember(herPhone, 2);
        server.post("punchClock/addPunchClock", map("userId", her, "cafeId", "101"));
        String me = logIn(newPhone(), 1);
        CoffeeDetailsActivity a = Robolectric.buildActivity(CoffeeDetailsActivity.class,
                fromList("101", "转角咖啡", "https://api.coffee.example/carvingtime/punchClock/addPunchClock.action")).setup().get();
        waitFor(() -> a.recyclerView.getVisibility() == View.VISIBLE && a.recyclerView.getChildCount() == 1);
        // the punch-in went in under cafeId: she now sees me at the café
        assertEquals(me, at("101", her).get(0).getAsJsonObject().get("id").getAsString());
        View card = a.recyclerView.getChildAt(0);
        assertEquals("用户" + herPhone.substring(7), ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0.01km,转角咖啡", ((TextView) card.findViewById(R.id.tv_location)).getText().toString());

        card.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(her, next.getStringExtra("userId"));

        a.findViewById(R.id.coffee_details_gift_image).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(SendGiftActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(her, ((CoffeeDetailsBean.PunchClockBean) next.getSerializableExtra("userBean")).getId());
        assertEquals("1", next.getStringExtra("onLine"));
        assertEquals("101", next.getStringExtra("cafeId"));

        // the last card swiped off: the reload dialog; "刷新" loads the stack again
        swipeTopCard(a.recyclerView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        byText(dialog.getWindow().getDecorView(), "刷新").performClick();
        waitFor(() -> a.recyclerView.getChildCount() == 1);
        swipeTopCard(a.recyclerView);
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出").performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void onlineCafePunchInGoesUnderOnlineCafeId() {
        String her = newMember(newPhone(), 2);
        String me = logIn(newPhone(), 1);
        CoffeeDetailsActivity a = Robolectric.buildActivity(CoffeeDetailsActivity.class,
                fromList("201", "云端咖啡馆", "https://api.coffee.example/carvingtime/punchClock/addOnlineClock.action")).setup().get();
        waitFor(() -> at("201", her).size() == 1);
        assertEquals(me, at("201", her).get(0).getAsJsonObject().get("id").getAsString());
        // nobody else is there: the no-data view stays
        assertEquals(View.VISIBLE, a.first_no_data_view.getVisibility());
    }
}
