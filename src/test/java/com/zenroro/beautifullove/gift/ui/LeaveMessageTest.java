/*
 * Tests sending a message to a member through the leave-message dialog, opened from three places.
 * They are the success dialog after a paid gift on the home card stack, the message row on
 * FriendsDetailsActivity, and the message row on MyInfoActivity. type fills and sends the dialog,
 * and sent waits for the success toast and the dismissed dialog. The server's message lists then
 * confirm who received the message and the stored text. Text is saved trimmed, a blank text is
 * refused with the dialog kept open, and over-long text is cut to its first 100 characters.
 */
package com.zenroro.beautifullove.gift.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.main.ui.MainNewActivity;
import com.zenroro.beautifullove.main.ui.MyInfoActivity;
import com.zenroro.beautifullove.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 2: leave a message for a member, from the gift-success dialog or the message row. */
public class LeaveMessageTest extends GiftTest {

    /** Types text into the open leave-message dialog and sends it; returns the dialog. */
    private static Dialog type(String text) {
        // The most recent dialog must be showing and must contain the message field, otherwise
        // notNull fails.
        Dialog d = notNull(showing(R.id.main_dialog_leavemessage_et));
        ((EditText) d.findViewById(R.id.main_dialog_leavemessage_et)).setText(text);
        click(d, R.id.main_dialog_leavemessage_send_tv);
        return d;
    }

    /**
     * The toast comes after the server answers, so the test waits for it before checking the
     * dialog was closed.
     */
    private static void sent(Dialog d) {
        waitFor(() -> "发送成功".equals(toast()));
        assertFalse(d.isShowing());
    }

    /** The latest message between me and other, as the server keeps it. */
    private static JsonObject last(String me, String other) {
        // The test takes the first row of page 1 as the latest message between the two members.
        return server.post("leaveMessage/getByMemberId", map("memberId1", me, "memberId2", other, "page", "1", "row", "10"))
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void fromGiftSuccessOnTopCard() {
        String me = logIn(newPhone(), 1);
        newMember(newPhone(), 2);
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The name on the top card names the member the gift and the message will go to.
        String topName = text(cards(home).getViewList().get(0), R.id.tv_name);
        giftDialog(home, R.id.main_gift_image);
        // WeChat hands a paid result back: the home screen swaps to the success dialog.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra("errCode", 0)).setup();
        // The success dialog's leave-message button opens the message dialog for the same member.
        click(notNull(showing(R.id.main_gift_dialog_succsee_leave_message)), R.id.main_gift_dialog_succsee_leave_message);
        // Spaces around the text must be trimmed before saving.
        sent(type("  你好，很高兴认识你 "));
        JsonObject row = server.post("leaveMessage/getMemberList", map("memberId", me)).getAsJsonArray("data").get(0).getAsJsonObject();
        // The first row of my message list must be addressed to the top card's member.
        assertEquals(topName, row.get("receiveMemberName").getAsString());
        assertEquals("你好，很高兴认识你", row.get("content").getAsString());
    }

    @Test
    public void fromMessageRowEmptyRefusedLongCut() {
        String me = logIn(newPhone(), 1);
        String other = newMember(newPhone(), 2);
        FriendsDetailsActivity profile = Robolectric.buildActivity(FriendsDetailsActivity.class, new Intent().putExtra("userId", other)).setup().get();
        profile.findViewById(R.id.my_info_message_layout).performClick();
        // Whitespace-only text is refused and the dialog stays open for another try.
        Dialog d = type("   ");
        assertEquals("消息不能为空", toast());
        assertTrue(d.isShowing());
        StringBuilder longText = new StringBuilder();
        // 12 copies of ten digits makes 120 characters, and only the first 100 must be stored.
        for (int i = 0; i < 12; i++) longText.append("0123456789");
        sent(type(longText.toString()));
        assertEquals(longText.substring(0, 100), last(me, other).get("content").getAsString());

        // MyInfoActivity's message row must send to the same member; the test reads back the
        // newest message to confirm it.
        Activity info = Robolectric.buildActivity(MyInfoActivity.class, new Intent().putExtra("userId", other)).setup().get();
        info.findViewById(R.id.my_info_message_layout).performClick();
        sent(type("周末一起喝咖啡吧"));
        assertEquals("周末一起喝咖啡吧", last(me, other).get("content").getAsString());
    }
}
