/*
 * Builds one of each kind of system message through server calls, then opens MessageListActivity
 * and checks the screen each row opens. The local tap helper clicks a row, takes the next intent
 * the activity started and checks its target class. It returns the intent so the caller can check
 * extras. Rows are read by position, so the assertions depend on the order in which the messages
 * were created.
 */
package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.gift.bean.AcceptGiftBean;
import com.zenroro.beautifullove.gift.ui.GiftDetailsActivity;
import com.zenroro.beautifullove.main.adapter.MessageAdapter;
import com.zenroro.beautifullove.order.bean.OrderBean;
import com.zenroro.beautifullove.order.ui.MyGoodsOrderActivity;
import com.zenroro.beautifullove.order.ui.MyOrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageListActivityTest extends ServerTest {

    private static Intent tap(MessageListActivity a, RecyclerView list, int position, Class<?> opens) {
        itemAt(list, position).performClick();
        Intent next = nextStarted(a);
        assertEquals(opens.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Gifts, paid orders (a gift order, a shop order) and assessments make the user's system messages; each row opens the screen its type names. */
    @Test
    public void systemMessagesOpenTheScreenOfTheirType() {
        // Creation order is: a gift received, an assessment of me, a gift sent at a table, a shop
        // order, and the rejection of that sent gift. The list shows them newest first, so row 0
        // is the rejection and row 4 is the received gift.
        String me = logIn(newPhone(), 1), other = newMember(newPhone(), 2);
        String received = paidGift(other, me, "", "11");
        // The received gift must be accepted before other can rate me for it.
        server.post("order/acceptGift", map("orderNo", received, "tableId", ""));
        server.post("userAssess/addUserAssess", map("userId", other, "beUserId", me, "orderNo", received, "start", "5", "assessContent", "温柔"));
        String atCafe = paidGift(me, other, "201", "11");
        String shop = paidOrder("order/addOrderForMerchandise", "userId", me, "goodsIds", "1,3");
        server.post("order/rejectGift", map("orderNo", atCafe, "reasonBlocking", "没时间"));

        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.message_list_recycler_view);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 5);
        View first = itemAt(list, 0);
        assertTrue(text(first, R.id.announcement_item_text).contains("拒绝了您的礼物：没时间"));
        // The date is shown as year-month-day and hour:minute:second, with zero padding.
        assertTrue(text(first, R.id.announcement_item_date).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        Intent sent = tap(a, list, 0, GiftDetailsActivity.class);
        // The url tells the two gift detail screens apart: this one queries sent gifts, and row 4
        // queries accepted ones.
        assertTrue(sent.getStringExtra("url").endsWith("/order/queryGiftBySend.action"));
        assertEquals(atCafe, ((AcceptGiftBean) sent.getSerializableExtra("bean")).getOrderNo());
        assertEquals(shop, tap(a, list, 1, MyGoodsOrderActivity.class).getStringExtra("orderNo"));
        assertEquals(atCafe, ((OrderBean) tap(a, list, 2, MyOrderDetailsActivity.class).getSerializableExtra("bean")).getOrderNo());
        // The assessment row opens the profile with no extras at all, so getExtras is null.
        assertEquals(null, tap(a, list, 3, FriendsDetailsActivity.class).getExtras());
        Intent got = tap(a, list, 4, GiftDetailsActivity.class);
        assertTrue(got.getStringExtra("url").endsWith("/order/queryGiftByMyAccept.action"));
        assertEquals(received, ((AcceptGiftBean) got.getSerializableExtra("bean")).getOrderNo());
    }
}
