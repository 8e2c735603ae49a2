/*
 * Sets up one conversation on the server, a message and a view record from another member to the
 * logged-in one, then drives MyNewMessageActivity through its dots, its conversation list and a
 * tap on a row. Checks that depend on a server answer are polled with waitFor, while what the
 * screen does at once is asserted directly.
 */
package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.main.adapter.LeaveMessageNewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyNewMessageActivityTest extends ServerTest {

    /**
     * Reads the logged-in member's unread counts from leaveMessage/getUnreadNum and returns the
     * one named kind under data, such as leaveMessageUnreadNum.
     */
    private static int unread(String me, String kind) {
        return server.post("leaveMessage/getUnreadNum", map("memberId", me)).getAsJsonObject("data").get(kind).getAsInt();
    }

    /** Opened on the notices tab: the other tabs' dots show what is unread; a conversation tap marks it read and opens the chat. */
    @Test
    public void unreadDotsAndConversationTapOpensRecordMarkingRead() {
        String me = logIn(newPhone(), 1), otherPhone = newPhone(), other = newMember(otherPhone, 2);
        message(other, me, "你好");
        // The view record gives the seen tab something unread, so both the leave and seen dots are
        // expected while the notice dot stays gone.
        server.post("viewRecord/add", map("sendMemberId", other, "receiveMemberId", me));
        MyNewMessageActivity a = Robolectric.buildActivity(MyNewMessageActivity.class, new Intent().putExtra("type", 1)).setup().get();
        View leaveDot = a.findViewById(R.id.my_message_dot_leave), seenDot = a.findViewById(R.id.my_message_dot_seen);
        waitFor(() -> leaveDot.getVisibility() == View.VISIBLE && seenDot.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.my_message_dot_notice).getVisibility());

        a.findViewById(R.id.my_message_tab_leave).performClick();
        // Runs the main looper's queued work so the tab switch has taken effect before the list is
        // read.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.leavemsg_recyclerView);
        waitFor(() -> ((LeaveMessageNewAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals(View.GONE, leaveDot.getVisibility());
        View row = itemAt(list, 0);
        assertEquals("用户" + otherPhone.substring(7), text(row, R.id.leavemsg_itemtwo_name_tv));
        assertEquals("你好", text(row, R.id.leavemsg_itemtwo_content_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.noread_img).getVisibility());

        row.performClick();
        Intent next = nextStarted(a);
        assertEquals(RecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getStringExtra("memberId2"));
        assertEquals("用户" + otherPhone.substring(7), next.getStringExtra("userName"));
        // The server count reaching zero shows the tap marked the conversation read; the row's dot
        // then going shows the list was refreshed from that state.
        waitFor(() -> unread(me, "leaveMessageUnreadNum") == 0);
        waitFor(() -> itemAt(list, 0).findViewById(R.id.noread_img).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, seenDot.getVisibility());
    }
}
