/*
 * Tests the gift details screen for a received gift and for the sender's view of the same order.
 * The "url" extra selects which server list the screen reads the order from. An order is paid on
 * the server through paidGift, then opened by its order number. Accepting or refusing goes through
 * a dialog with a grid, where confirming with nothing picked is refused with a toast. Each outcome
 * is then checked on the receiver's screen, on a freshly opened sender's screen, and in the server
 * lists. A separate test checks that the screen registers with EventBus while alive and
 * unregisters once destroyed.
 */
package com.zenroro.beautifullove.gift.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.gift.bean.AcceptGiftBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 4: a received gift is accepted (with a table at a café) or refused (with a reason); no pick is refused; the sender sees the new state. */
public class GiftDetailsActivityTest extends GiftTest {
    /**
     * The two list endpoints passed as the "url" extra: the receiver's view and the sender's view
     * of the same order.
     */
    private static final String RECEIVED = "https://server.example/carvingtime/order/queryGiftByMyAccept.action";
    private static final String SENT = "https://server.example/carvingtime/order/queryGiftBySend.action";

    /** The details screen as a gift list row opens it, once the details have come. */
    private static GiftDetailsActivity open(String url, String orderNo) {
        // Only the order number is set; everything else on the screen is loaded from the given
        // url.
        AcceptGiftBean bean = new AcceptGiftBean();
        bean.setOrderNo(orderNo);
        GiftDetailsActivity a = Robolectric.buildActivity(GiftDetailsActivity.class,
                new Intent().putExtra("url", url).putExtra("bean", bean)).setup().get();
        // The title is filled only once the details have been bound, so it serves as the load
        // signal.
        waitFor(() -> !text(a, R.id.gift_details_title).isEmpty());
        return a;
    }

    /**
     * The right-hand state label, e.g. "未选择" before a choice, then "已接收" or "已拒绝".
     */
    private static String state(GiftDetailsActivity a) {
        return text(a, R.id.gift_details_right_text);
    }

    /** Confirms the open table or reason dialog, first with nothing picked (refused), then with the item at position. */
    private static void pickAndConfirm(String refusal, int position) {
        // The table dialog and the reason dialog share one layout, so both are found by the same
        // grid id.
        Dialog d = notNull(showing(R.id.accept_gift_table_grid_view));
        // Confirming before any pick must show the given refusal toast and leave the dialog open.
        click(d, R.id.accept_gift_table_rightText);
        assertEquals(refusal, toast());
        assertTrue(d.isShowing());
        ((GridView) d.findViewById(R.id.accept_gift_table_grid_view)).performItemClick(null, position, position);
        // After an item is picked the same confirm button must dismiss the dialog.
        click(d, R.id.accept_gift_table_rightText);
        assertTrue(!d.isShowing());
    }

    @Test
    public void acceptWithTableOrWithoutAndSenderSeesIt() {
        String me = logIn(newPhone(), 1);
        String other = newMember(newPhone(), 2);
        // This order carries "101" and goods "1", which is what makes accepting ask for a table.
        String atCafe = paidGift(other, me, "101", "1");
        GiftDetailsActivity a = open(RECEIVED, atCafe);
        // The sender's name as the server lists it for the receiver, used to build the expected
        // title.
        String sender = gifts(me, true).get(0).getAsJsonObject().get("userName").getAsString();
        assertEquals(sender + " 送给您 1件礼物", text(a, R.id.gift_details_title));
        assertEquals("未选择", state(a));
        tap(a.findViewById(R.id.gift_details_yes_btn));
        pickAndConfirm("请选择桌号", 1);
        // Both the toast and the state label are updated asynchronously, so the test waits until
        // both hold.
        waitFor(() -> "已接受".equals(toast()) && "已接收".equals(state(a)));
        // Once the gift is accepted, the accept and refuse buttons are hidden.
        assertEquals(View.GONE, a.findViewById(R.id.gift_details_bottom_layout).getVisibility());
        // A new screen opened on the sender's list must show the same state.
        assertEquals("已接收", state(open(SENT, atCafe)));
        assertEquals(3, gifts(other, false).get(0).getAsJsonObject().get("accept").getAsInt());

        // This order has an empty third argument, and accepting it asks only for a plain "确定"
        // confirmation with no table.
        GiftDetailsActivity plain = open(RECEIVED, paidGift(other, me, "", "11"));
        tap(plain.findViewById(R.id.gift_details_yes_btn));
        tap(byText(dialog(), "确定"));
        waitFor(() -> "已接收".equals(state(plain)));
    }

    @Test
    public void closedDetailsHearNoMoreEvents() {
        // Built without logging in and with an empty bean; only the EventBus registration matters
        // here.
        ActivityController<GiftDetailsActivity> c = Robolectric.buildActivity(GiftDetailsActivity.class, new Intent()
                .putExtra("url", RECEIVED).putExtra("bean", new AcceptGiftBean()));
        c.setup();
        assertTrue(EventBus.getDefault().isRegistered(c.get()));
        // Running the full tear-down must unregister the activity, otherwise events would reach a
        // destroyed screen.
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(c.get()));
    }

    @Test
    public void refuseWithReasonAndSenderSeesIt() {
        String me = logIn(newPhone(), 1);
        String other = newMember(newPhone(), 2);
        String orderNo = paidGift(other, me, "", "11");
        GiftDetailsActivity a = open(RECEIVED, orderNo);
        tap(a.findViewById(R.id.gift_details_no_btn));
        // Grid position 1 in the reason dialog is the reason "不想见面", which the sender later sees.
        pickAndConfirm("请选择理由", 1);
        waitFor(() -> "已拒绝".equals(toast()) && "已拒绝".equals(state(a)));
        GiftDetailsActivity seen = open(SENT, orderNo);
        assertEquals("已拒绝", state(seen));
        assertEquals("不想见面", text(seen, R.id.gift_details_reasons_refusal_content));
        // In the sender's view the title reverses, starting "您送给 ".
        assertTrue(text(seen, R.id.gift_details_title).startsWith("您送给 "));
        assertEquals(View.GONE, seen.findViewById(R.id.gift_details_bottom_layout).getVisibility());
    }
}
