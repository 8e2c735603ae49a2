/*
 * Tests MyGiftActivity's two tabs, received and sent, each a fragment with a RecyclerView fed by
 * an AcceptGiftAdapter. It pages ten rows at a time, loads more when scrolled to the end, shows an
 * end footer, and reloads page 1 on refresh. The test seeds the server with 12 paid received
 * gifts, one unpaid order, and one paid sent gift. It then checks the page sizes, the newest-first
 * order, and that unpaid orders never appear. Tapping a row must open GiftDetailsActivity with
 * that order and the matching list url. A second test checks EventBus unregistering on destroy.
 */
package com.zenroro.beautifullove.gift.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.gift.adapter.AcceptGiftAdapter;
import com.zenroro.beautifullove.gift.bean.AcceptGiftBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 3: my gifts, received and sent tabs, refresh and load more; a row opens the gift details. */
public class MyGiftActivityTest extends GiftTest {

    /**
     * Fragments are found by tag: "acceptGiftFragment" for received, "sendGiftFragment" for sent.
     */
    private static RecyclerView list(MyGiftActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
    }

    private static AcceptGiftAdapter adapter(RecyclerView list) {
        return (AcceptGiftAdapter) list.getAdapter();
    }

    private static String title(RecyclerView list, int position) {
        // The row must have been laid out, or findViewHolderForAdapterPosition returns null and
        // this fails.
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.accept_gift_item_title);
    }

    @Test
    public void receivedAndSentListsPageAndOpenDetails() {
        String me = logIn(newPhone(), 1);
        String other = newMember(newPhone(), 2);
        // Eleven plus one more makes 12 paid received gifts; the one made last, with goods "12",
        // must be listed first.
        for (int i = 0; i < 11; i++) paidGift(other, me, "", "11");
        String newest = paidGift(other, me, "", "12");
        server.post("order/addOrder", map("userId", other, "byGiveUserId", me, "payWay", "2", "cafeId", "", "goodsIds", "13"));   // never paid
        paidGift(me, other, "", "13");
        String name = gifts(me, true).get(0).getAsJsonObject().get("userName").getAsString();

        MyGiftActivity a = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        RecyclerView received = list(a, "acceptGiftFragment");
        // The first page holds 10 of the 12 received gifts.
        waitFor(() -> adapter(received).getData().size() == 10);
        assertEquals(name + " 送给 您 1件礼物", title(received, 0));
        assertEquals(newest, adapter(received).getData().get(0).getOrderNo());
        // Scrolled to the end: the next page comes (the unpaid order is not among them), then the end of the list.
        received.scrollToPosition(adapter(received).getItemCount() - 1);
        // The second page adds the remaining 2; the unpaid order would have made 13.
        waitFor(() -> adapter(received).getData().size() == 12);
        received.scrollToPosition(adapter(received).getItemCount() - 1);
        waitFor(() -> byText(received, "没有更多了") != null);   // the footer that replaces the loading row
        // 12 gifts plus the footer row.
        assertEquals(13, adapter(received).getItemCount());

        // Pull to refresh (at the top of the list): page 1 again, with a gift that came since.
        String later = paidGift(other, me, "", "11");
        // Refresh is meant to run with the list at the top, so the list is scrolled back there
        // first.
        received.scrollToPosition(0);
        ((SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager().findFragmentByTag("acceptGiftFragment")).onRefresh();
        // Refresh replaces the data with page 1 again, so there are 10 rows and the new gift is
        // first.
        waitFor(() -> adapter(received).getData().size() == 10 && later.equals(adapter(received).getData().get(0).getOrderNo()));

        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.all_order_tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        // The sent fragment is looked up only after its tab is clicked.
        RecyclerView sent = list(a, "sendGiftFragment");
        // Also waits until row 0 is laid out, since title() and the click need its view holder.
        waitFor(() -> adapter(sent).getData().size() == 1 && sent.findViewHolderForAdapterPosition(0) != null);
        assertEquals("您 送给 " + name + " 1件礼物", title(sent, 0));
        sent.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = nextStarted(a);
        assertEquals(GiftDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(adapter(sent).getData().get(0).getOrderNo(), ((AcceptGiftBean) details.getSerializableExtra("bean")).getOrderNo());
        // The sent list's url tells the details screen to read the order from the sender's side.
        assertEquals(true, details.getStringExtra("url").endsWith("/order/queryGiftBySend.action"));
    }

    @Test
    public void closedScreenHearsNoMoreRefresh() {
        logIn(newPhone(), 1);
        ActivityController<MyGiftActivity> c = Robolectric.buildActivity(MyGiftActivity.class).setup();
        assertTrue(EventBus.getDefault().isRegistered(c.get()));
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(c.get()));
    }
}
