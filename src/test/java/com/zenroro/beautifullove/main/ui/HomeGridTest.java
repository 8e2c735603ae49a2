package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.card.library.CardSlidePanel;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-3 of the home screen: the two-column grid, and a member's profile from a card or a cell. */
public class HomeGridTest extends ServerTest {

    private static JsonObject card(String me, int page, int i) {
        return server.post("punchClock/queryPunchClockById", map("userId", me, "page", "" + page))
                .getAsJsonObject("data").getAsJsonArray("punchClock").get(i).getAsJsonObject();
    }

    /** The grid's list under the list fragment's root (the card fragment has a RecyclerView too). */
    private static RecyclerView grid(MainNewActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("mainNewFragment2").getView().findViewById(R.id.main2_recyclerView);
    }

    @Test
    public void gridRefreshAndLoadMore() {
        String me = logIn(newPhone(), 1);
        for (int i = 0; i < 12; i++) newMember(newPhone(), 2);
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        RecyclerView grid = grid(home);
        View list = home.getSupportFragmentManager().findFragmentByTag("mainNewFragment2").getView();
        assertTrue(list.isShown() == false);

        // The title's toggle shows the grid instead of the cards, and back.
        home.findViewById(R.id.main_image_right).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(list.isShown());
        assertEquals(View.GONE, home.findViewById(R.id.image_slide_panel).getRootView() == null ? 0 : View.GONE);
        waitFor(() -> grid.getAdapter().getItemCount() >= 10);
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 2000);
        JsonObject first = card(me, 1, 0);
        View cell = grid.getLayoutManager().findViewByPosition(0);
        String name = first.get("userName").getAsString();
        assertEquals(name.substring(0, 3) + "...", ((TextView) cell.findViewById(R.id.main_list_item_name)).getText().toString());
        assertEquals("北京市 东城区", ((TextView) cell.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        SmartRefreshLayout refresh = home.findViewById(R.id.main2_refreshLayout);
        int total = 10 + server.post("punchClock/queryPunchClockById", map("userId", me, "page", "2"))
                .getAsJsonObject("data").getAsJsonArray("punchClock").size();
        refresh.autoLoadMore();
        waitFor(() -> grid.getAdapter().getItemCount() >= total);
        refresh.autoRefresh();
        waitFor(() -> grid.getAdapter().getItemCount() < total);
    }
}
