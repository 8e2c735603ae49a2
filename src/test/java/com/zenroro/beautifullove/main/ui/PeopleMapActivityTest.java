package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.view.View;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.gift.ui.MyGiftActivity;
import com.zenroro.beautifullove.order.ui.AllOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the map screen from the café list: drawer rows, icons, and the badge of gifts not yet accepted. */
public class PeopleMapActivityTest extends ServerTest {

    static String opened(PeopleMapActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void drawerRowsOpenTheirScreensAndBadgeCountsGifts() {
        String phone = newPhone(), me = logIn(phone, 2), him = newMember(newPhone(), 1);
        shadowOf((android.app.Application) app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);   // else the screen first asks for it
        ActivityController<PeopleMapActivity> c = Robolectric.buildActivity(PeopleMapActivity.class,
                new Intent().putExtra("url", "https://api.coffee.example/carvingtime/cafe/queryRecentOfCafe.action")).setup();
        PeopleMapActivity a = c.get();
        waitFor(() -> a.beanList.size() == 3);
        assertEquals(View.GONE, a.goods_car_number.getVisibility());
        assertEquals("用户" + phone.substring(7), a.mainLeftUserName.getText().toString());

        tap(a.findViewById(R.id.image_left));   // opens the drawer (its slide runs as the screen draws)
        String[] opens = {AllOrderActivity.class.getName(), MyGiftActivity.class.getName(), null, SetActivity.class.getName()};
        for (int i = 0; i < opens.length; i++) {
            itemAt(a.recyclerView, i).performClick();
            assertEquals(opens[i], opened(a));
        }
        tap(a.mainLeftUserName);
        assertEquals(MyInfoActivity.class.getName(), opened(a));
        tap(a.findViewById(R.id.mian_my_gift_text));
        assertEquals(MyGiftActivity.class.getName(), opened(a));
        tap(a.findViewById(R.id.image_right));
        assertEquals(MessageListActivity.class.getName(), opened(a));
        assertNull(opened(a));

        // he sends me a gift and pays it: back on the screen, the badge shows it
        paidGift(him, me, "101", "1");
        c.pause().resume();
        waitFor(() -> a.goods_car_number.getVisibility() == View.VISIBLE);
        assertEquals("1", a.goods_car_number.getText().toString());
    }
}
