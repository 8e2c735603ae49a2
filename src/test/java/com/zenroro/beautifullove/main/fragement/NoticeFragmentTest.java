/*
 * Drives the notice list of MyNewMessageActivity, opened with type 1, against the test server.
 * Eleven gifts from a second member give the logged-in member eleven notices, which the list shows
 * ten a page. The test then checks three things: a failed load more still leaves page two for the
 * next one, a refresh drops back to page one, and the first item of the long-press dialog removes
 * the top notice both from the adapter and on the server.
 */
package com.zenroro.beautifullove.main.fragement;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.main.adapter.NoticeAdapter;
import com.zenroro.beautifullove.main.ui.MyNewMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoticeFragmentTest extends ServerTest {

    /** The notices tab: 10 a page, load more, refresh, and a long press deletes the notice on the server. */
    @Test
    public void pagedNoticesRefreshLoadMoreAndDelete() {
        String me = logIn(newPhone(), 1), other = newMember(newPhone(), 2);
        for (int i = 0; i < 11; i++) paidGift(other, me, "", "11");   // each gives me the notice "收到礼物"
        MyNewMessageActivity a = Robolectric.buildActivity(MyNewMessageActivity.class, new Intent().putExtra("type", 1)).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.notice_recyclerView);
        SmartRefreshLayout refresh = a.findViewById(R.id.notice_refreshLayout);
        NoticeAdapter adapter = (NoticeAdapter) list.getAdapter();
        // Eleven notices exceed one page, so the first load stops at 10 and the eleventh can only
        // come from load more.
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals("收到礼物", text(itemAt(list, 0), R.id.notice_item_title));

        // A load more that fails (no server) leaves page 2 to the next one.
        offline(refresh::autoLoadMore);
        // This second load more must still ask for page 2, so reaching 11 shows the offline
        // attempt did not move the page on.
        refresh.autoLoadMore();
        waitFor(() -> adapter.getData().size() == 11);
        // Refresh loads page 1 again in place of what was shown, so the count goes back from 11 to
        // 10.
        refresh.autoRefresh();
        waitFor(() -> adapter.getData().size() == 10);

        // The id is read before deleting so the server can be asked about it afterwards.
        String id = adapter.getData().get(0).getId();
        itemAt(list, 0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除", dialog.getListView().getAdapter().getItem(0).toString());
        dialog.getListView().performItemClick(null, 0, 0);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(9, adapter.getData().size());
        // The adapter only holds the page (10 - 1 = 9), while the server's total over all pages
        // goes from 11 to 10.
        assertEquals(10, server.post("information/findMemberPagination", map("memberId", me, "page", "1", "row", "10"))
                .getAsJsonObject("data").get("total").getAsInt());
        // A second delete of the same id is answered as missing, which shows the first one removed
        // it on the server and not just from the list.
        assertEquals("记录不存在", server.post("information/delete", map("id", id)).get("msg").getAsString());
    }
}
