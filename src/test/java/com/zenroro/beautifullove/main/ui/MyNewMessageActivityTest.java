package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.main.adapter.LeaveMessageNewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyNewMessageActivityTest extends ServerTest {

    private static int unread(String me, String kind) {
        return server.post("leaveMessage/getUnreadNum", map("memberId", me)).getAsJsonObject("data").get(kind).getAsInt();
    }

    /** Opened on the notices tab: the other tabs' dots show what is unread; a conversation tap marks it read and opens the chat. */
    @Test
    public void unreadDotsAndConversationTapOpensRecordMarkingRead() {
        String me = logIn(newPhone(), 1), otherPhone = newPhone(), other = newMember(otherPhone, 2);
        server.post("leaveMessage/add", map("sendMemberId", other, "receiveMemberId", me, "content", "你好", "pId", "0", "type", "1"));
        server.post("viewRecord/add", map("sendMemberId", other, "receiveMemberId", me));
        MyNewMessageActivity a = Robolectric.buildActivity(MyNewMessageActivity.class, new Intent().putExtra("type", 1)).setup().get();
        View leaveDot = a.findViewById(R.id.my_message_dot_leave), seenDot = a.findViewById(R.id.my_message_dot_seen);
        waitFor(() -> leaveDot.getVisibility() == View.VISIBLE && seenDot.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.my_message_dot_notice).getVisibility());

        a.findViewById(R.id.my_message_tab_leave).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.leavemsg_recyclerView);
        waitFor(() -> ((LeaveMessageNewAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals(View.GONE, leaveDot.getVisibility());
        View row = itemAt(list, 0);
        assertEquals("用户" + otherPhone.substring(7), ((TextView) row.findViewById(R.id.leavemsg_itemtwo_name_tv)).getText().toString());
        assertEquals("你好", ((TextView) row.findViewById(R.id.leavemsg_itemtwo_content_tv)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.noread_img).getVisibility());

        row.performClick();
        Intent next = nextStarted(a);
        assertEquals(RecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getStringExtra("memberId2"));
        assertEquals("用户" + otherPhone.substring(7), next.getStringExtra("userName"));
        waitFor(() -> unread(me, "leaveMessageUnreadNum") == 0);
        waitFor(() -> itemAt(list, 0).findViewById(R.id.noread_img).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, seenDot.getVisibility());
    }
}
