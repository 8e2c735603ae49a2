package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.common.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Nearby people (job 7): the manifest's entry, PeopleListActivity, two people per row. */
public class PeopleListActivityTest extends ServerTest {

    /** A member whose device last sent this position (as queryRecentOfUser does with the device's location). */
    private static String memberAt(String phone, String lat, String lng) {
        String id = newMember(phone, 2);
        server.post("userMember/queryRecentOfUser", map("userId", id, "latitude", lat, "longitude", lng, "page", "1", "row", "1"));
        return id;
    }

    @Test
    public void nearbyPeopleTwoPerRowWithLoadMoreRefreshAndProfiles() {
        logIn(newPhone(), 1);
        // the device's position, as the location code of a device stores it
        SPUtils.setSharedStringData(app(), "location_lat", "39.9042");
        SPUtils.setSharedStringData(app(), "location_lng", "116.4074");
        String nearPhone = newPhone(), near = memberAt(nearPhone, "39.9142", "116.4074");
        for (int i = 0; i < 10; i++) newMember(newPhone(), i % 2 + 1);   // 11 people: a page of 10, then 1

        PeopleListActivity a = Robolectric.buildActivity(PeopleListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.people_list_listview);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        View first = itemAt(list, 0);
        assertEquals("用户" + nearPhone.substring(7), text(first, R.id.home_people_item_title));
        assertEquals("1.11km", text(first, R.id.home_people_tv_distance12));
        assertEquals("金牛座", text(first, R.id.home_people_tv_constellation));
        assertEquals(user(near).getAsJsonObject("user").get("age").getAsString(), text(first, R.id.home_people_tv_age));

        // the load-more row, once laid out, fetches page 2: one person, a row of its own; page 3 is empty
        waitFor(() -> {
            itemAt(list, 0);
            return byText(list, "没有更多了") != null;
        });
        List<?> rows = ((BaseQuickAdapter<?>) list.getAdapter()).getData();
        assertEquals(6, rows.size());
        assertEquals(1, ((List<?>) rows.get(5)).size());
        assertNotNull(byText(itemAt(list, 5), "金牛座"));

        // a tap on a person opens that person's profile
        itemAt(list, 0).findViewById(R.id.home_people_item_image).performClick();
        Intent profile = nextStarted(a);
        assertEquals(MyInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(near, profile.getStringExtra("userId"));

        // refreshing reloads page 1: someone nearer has come
        String nearerPhone = newPhone();
        memberAt(nearerPhone, "39.9043", "116.4074");
        a.onRefresh();
        waitFor(() -> text(itemAt(list, 0), R.id.home_people_item_title).equals("用户" + nearerPhone.substring(7)));
        assertEquals("用户" + nearPhone.substring(7), text(itemAt(list, 0), R.id.home_people_item_title2));
        itemAt(list, 0).findViewById(R.id.home_people_item_image2).performClick();
        assertEquals(near, nextStarted(a).getStringExtra("userId"));
    }
}
