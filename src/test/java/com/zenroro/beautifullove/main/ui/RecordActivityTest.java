/*
 * Drives RecordActivity, the chat with one other member opened through memberId2 and userName
 * extras, against the server. One scenario pages through twelve stored messages and sends replies;
 * the other blocks and unblocks the member with the record_check1 switch. The between helper
 * counts stored messages for a pair and is the common measure of what got through.
 */
package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.main.adapter.RecordMessagesAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecordActivityTest extends ServerTest {

    private static RecordActivity open(String other, String name) {
        return Robolectric.buildActivity(RecordActivity.class, new Intent().putExtra("memberId2", other).putExtra("userName", name)).setup().get();
    }

    /**
     * Returns the total field, the count of all messages for the pair rather than of this page, so
     * it reads 13 even though a page holds 10 rows.
     */
    private static int between(String a, String b) {
        return server.post("leaveMessage/getByMemberId", map("memberId1", a, "memberId2", b, "page", "1", "row", "10"))
                .getAsJsonObject("data").get("total").getAsInt();
    }

    private static String content(RecordMessagesAdapter adapter, int position) {
        return adapter.getData().get(position).getContent();
    }

    /** Page 1 with the newest at the bottom, a pull brings older ones on top; an empty reply is refused, a sent one reaches the other. */
    @Test
    public void historyPagingAndSend() {
        String me = logIn(newPhone(), 1), otherPhone = newPhone(), other = newMember(otherPhone, 2);
        for (int i = 1; i <= 12; i++) message(other, me, "消息" + i);
        RecordActivity a = open(other, "用户" + otherPhone.substring(7));
        assertEquals("用户" + otherPhone.substring(7), text(a, R.id.tv_title));
        RecyclerView list = a.findViewById(R.id.record_recyclerView);
        RecordMessagesAdapter adapter = (RecordMessagesAdapter) list.getAdapter();
        // Page 1 holds the ten newest of 12 with the oldest on top: 消息3 to 消息12, since 12 - 10 + 1
        // = 3.
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals("消息3", content(adapter, 0));
        assertEquals("消息12", content(adapter, 9));

        ((SmartRefreshLayout) a.findViewById(R.id.record_refreshLayout)).autoRefresh();
        waitFor(() -> adapter.getData().size() == 12);
        assertEquals("消息1", content(adapter, 0));

        EditText input = a.findViewById(R.id.mymessage_reply_et);
        // Spaces alone are refused before anything is sent; the next reply is trimmed, appended as
        // item 12 and the input cleared.
        input.setText("   ");
        a.findViewById(R.id.mymessage_reply_okbtn).performClick();
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        input.setText(" 晚上好 ");
        a.findViewById(R.id.mymessage_reply_okbtn).performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, adapter.getData().size());
        assertEquals("晚上好", content(adapter, 12));
        assertEquals("", input.getText().toString());
        assertEquals(13, between(me, other));

        // Asked with the roles reversed, the server lists the newest first, the reverse of the
        // screen's order, and the reply is attributed to me.
        JsonObject latest = server.post("leaveMessage/getByMemberId", map("memberId1", other, "memberId2", me, "page", "1", "row", "10"))
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("晚上好", latest.get("content").getAsString());
        assertEquals(me, latest.get("sendMemberId").getAsString());
    }

    /** Blocking asks first (cancel reverts the switch); while blocked the member's messages are refused; unblocking lets them through. */
    @Test
    public void blockAndUnblockWithTheSwitch() {
        String me = logIn(newPhone(), 1), otherPhone = newPhone(), other = newMember(otherPhone, 2);
        RecordActivity a = open(other, "用户" + otherPhone.substring(7));
        SwitchButton sw = a.findViewById(R.id.record_check1);
        // Lets the initial blacklist check answer before the switch's first state is read.
        quiet();
        assertFalse(sw.isChecked());

        sw.performClick();
        notNull(byText(dialog(), "拉黑后将收不到对方的消息"));
        // Cancel in the confirmation sets the switch back and leaves the server without an entry.
        byText(dialog(), "取消").performClick();
        assertFalse(sw.isChecked());
        quiet();
        assertFalse(blacklisted(me, other));

        sw.performClick();
        byText(dialog(), "确定").performClick();
        quiet();
        assertTrue(sw.isChecked());
        assertTrue(blacklisted(me, other));
        assertEquals("对方已将您加入黑名单", message(other, me, "在吗").get("msg").getAsString());
        // The refused message is not stored, so the pair's total stays 0.
        assertEquals(0, between(me, other));

        RecordActivity again = open(other, "用户" + otherPhone.substring(7));
        SwitchButton sw2 = again.findViewById(R.id.record_check1);
        // A fresh screen reads the blocked state from the server; unblocking then needs no
        // confirmation, and code 1001 marks an accepted message that raises the total to 1.
        waitFor(sw2::isChecked);
        quiet();
        sw2.performClick();
        quiet();
        assertFalse(sw2.isChecked());
        assertFalse(blacklisted(me, other));
        assertEquals(1001, message(other, me, "在吗").get("code").getAsInt());
        assertEquals(1, between(me, other));
    }
}
