/*
 * Tests the "who viewed me" tab of MyNewMessageActivity against the test server. Eleven members
 * visit the logged-in user, one more than a page. The test checks that the first page holds ten
 * rows showing the newest visitor's name, height and location, and that the avatar opens that
 * visitor's profile. It then loads the eleventh row and deletes one visit with a long press,
 * checking the list and the server's total.
 */
package com.zenroro.beautifullove.main.fragement;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.main.adapter.HasSeenAdapter;
import com.zenroro.beautifullove.main.ui.MyNewMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HasSeenFragmentTest extends ServerTest {

    /** Who viewed me: 10 a page and load more, a long press deletes the visit, the avatar opens the visitor's profile. */
    @Test
    public void pagedVisitorsDeleteAndAvatarOpensProfile() {
        // logIn returns my member id, and last keeps the final visitor, who should be listed
        // first.
        String me = logIn(newPhone(), 1), last = null, lastPhone = null;
        // Eleven visits, one more than the page of ten, so loading more is needed to see them all.
        for (int i = 0; i < 11; i++) {
            lastPhone = newPhone();
            last = newMember(lastPhone, 2);
            server.post("viewRecord/add", map("sendMemberId", last, "receiveMemberId", me));
        }
        // The activity opens with type 0, then switches to the seen tab; idling lets the switch
        // and its request start.
        MyNewMessageActivity a = Robolectric.buildActivity(MyNewMessageActivity.class, new Intent().putExtra("type", 0)).setup().get();
        a.findViewById(R.id.my_message_tab_seen).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.notice_recyclerView);
        HasSeenAdapter adapter = (HasSeenAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 10);
        View row = itemAt(list, 0);
        // The default name is the prefix plus the phone digits from index 7 on.
        assertEquals("用户" + lastPhone.substring(7), text(row, R.id.leavemsg_itemtwo_name_tv));
        assertEquals("170cm", text(row, R.id.tv_height));
        assertEquals("北京市 东城区", text(row, R.id.tv_location));

        row.findViewById(R.id.leavemsg_itemtwo_heard_img).performClick();
        Intent next = nextStarted(a);
        assertEquals(FriendsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(last, next.getStringExtra("userId"));
        // Opening from this list passes record 1 along with the visitor's id.
        assertEquals(1, next.getIntExtra("record", 0));

        ((SmartRefreshLayout) a.findViewById(R.id.notice_refreshLayout)).autoLoadMore();
        // Loading more brings the eleventh visit.
        waitFor(() -> adapter.getData().size() == 11);

        itemAt(list, 0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item of the long-press dialog deletes the visit.
        dialog.getListView().performItemClick(null, 0, 0);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, adapter.getData().size());
        // The server's total for this user drops from 11 to 10 as well.
        assertEquals(10, server.post("viewRecord/findViewRecord", map("memberId", me, "page", "1", "row", "10"))
                .getAsJsonObject("data").get("total").getAsInt());
    }
}
