/*
 * Checks the grid view of the home and the profile intents sent from a card and from a grid cell.
 * Both views are fragments that fragment() finds by tag in the support fragment manager:
 * mainNewFragment3 holds the cards and mainNewFragment2 holds the grid. showGrid switches to the
 * grid with the title toggle and waits for data, so any test that calls it starts from a filled
 * grid. Paging is driven through the SmartRefreshLayout's autoLoadMore and autoRefresh, using
 * offline to make single calls fail.
 */
package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.card.library.CardSlidePanel;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 2-3 of the home screen: the two-column grid (MainNewFragment2), and a member's profile from a card or a cell. */
public class HomeGridTest extends ServerTest {

    private static View fragment(MainNewActivity home, String tag) {
        // Both fragments are expected to be added and to have a view by the time this is called; a
        // missing tag would fail on getView.
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Shows the grid through the title's toggle; returns it once filled. */
    private static RecyclerView showGrid(MainNewActivity home) {
        slowTap(home.findViewById(R.id.main_image_right));
        RecyclerView grid = fragment(home, "mainNewFragment2").findViewById(R.id.main2_recyclerView);
        // Waits on the adapter's data list rather than on laid-out children, so the count does not
        // depend on how many cells fit on screen.
        waitFor(() -> data(grid) > 0);
        return grid;
    }

    private static int data(RecyclerView grid) {
        return ((BaseQuickAdapter<?>) grid.getAdapter()).getData().size();
    }

    @Test
    public void gridToggleRefreshAndLoadMore() {
        String me = logIn(newPhone(), 1);
        for (int i = 0; i < 12; i++) newMember(newPhone(), 2);
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        View cards = fragment(home, "mainNewFragment3"), list = fragment(home, "mainNewFragment2");
        // isShown also checks the parents' visibility, so it tells which of the two fragments is
        // really showing.
        assertTrue(cards.isShown());
        assertFalse(list.isShown());

        RecyclerView grid = showGrid(home);
        assertTrue(list.isShown());
        assertFalse(cards.isShown());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(10, data(grid));
        View cell = itemAt(grid, 0);
        String name = recommended(me, 1).get(0).getAsJsonObject().get("userName").getAsString();
        // A cell cuts the name to three characters plus an ellipsis. The location has a space
        // between city and district, which the card text does not.
        assertEquals(name.substring(0, 3) + "...", text(cell, R.id.main_list_item_name));
        assertEquals("北京市 东城区", text(cell, R.id.tv_location));
        assertEquals("170cm", text(cell, R.id.tv_height));

        // Load more appends page 2; pull to refresh starts again from page 1.
        SmartRefreshLayout refresh = home.findViewById(R.id.main2_refreshLayout);
        int more = recommended(me, 2).size();
        assertTrue(more >= 2);
        // The failed load more adds nothing, so the next load more still asks for page 2 and the
        // count goes from 10 to 10 plus that page's size.
        offline(() -> assertTrue(refresh.autoLoadMore()));   // a failed load more leaves page 2 to the next
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> data(grid) == 10 + more);
        assertTrue(refresh.autoRefresh());
        // A refresh replaces the data with page 1 rather than adding to it.
        waitFor(() -> data(grid) == 10);

        // A failed refresh ends and hides the list; the next one shows it again.
        offline(() -> assertTrue(refresh.autoRefresh()));
        // The failed refresh leaves the grid gone, and the empty page is checked below to stay
        // hidden once it recovers.
        assertEquals(View.GONE, grid.getVisibility());
        assertTrue(refresh.autoRefresh());
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.first_no_data_view).getVisibility());

        // The toggle goes back to the cards.
        tap(home.findViewById(R.id.main_image_right));
        assertTrue(cards.isShown());
        assertFalse(list.isShown());
    }

    @Test
    public void profileFromCardAndCell() {
        String me = logIn(newPhone(), 2);
        String other = newMember(newPhone(), 1);
        // Me writing to other is what makes other's recommendation carry userRecord 1.
        message(me, other, "你好");
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        CardSlidePanel panel = home.findViewById(R.id.image_slide_panel);
        waitFor(() -> panel.getAdapter().getCount() > 0);
        JsonObject first = recommended(me, 1).get(0).getAsJsonObject();
        // The recommendation checked is the newly created member.
        assertEquals(other, first.get("id").getAsString());
        assertEquals(1, first.get("userRecord").getAsInt());

        // A card gives userId, onLine and record (1: I have written to this member).
        panel.getViewList().get(0).performClick();
        Intent intent = nextStarted(home);
        assertEquals(FriendsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(other, intent.getStringExtra("userId"));
        // onLine is passed as a string, so it is compared as "0".
        assertEquals("0", intent.getStringExtra("onLine"));
        assertEquals(1, intent.getIntExtra("record", -1));
        FriendsDetailsActivity profile = Robolectric.buildActivity(FriendsDetailsActivity.class, intent).setup().get();
        // The profile fills its name after it loads, so the test waits for it instead of checking
        // at once.
        waitFor(() -> first.get("userName").getAsString().equals(text(profile, R.id.tv_name)));

        // A grid cell gives userId and record.
        RecyclerView grid = showGrid(home);
        itemAt(grid, 0).performClick();
        intent = nextStarted(home);
        assertEquals(FriendsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(other, intent.getStringExtra("userId"));
        assertEquals(1, intent.getIntExtra("record", -1));
    }
}
