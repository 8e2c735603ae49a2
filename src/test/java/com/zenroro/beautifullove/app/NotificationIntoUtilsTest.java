/*
 * Calls NotificationIntoUtils with push payloads and checks which screen it starts and with which
 * extras. Each check reads the application's next started activity, which also removes it from the
 * queue, so a null result shows that nothing was started. Each test sets MainNewActivity.isPush
 * itself. With 1, a payload goes straight to its screen; with 0, it goes to the home screen with
 * the payload attached.
 */
package com.zenroro.beautifullove.app;

import android.content.Intent;

import com.google.gson.Gson;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.gift.bean.AcceptGiftBean;
import com.zenroro.beautifullove.gift.ui.GiftDetailsActivity;
import com.zenroro.beautifullove.main.ui.MainNewActivity;
import com.zenroro.beautifullove.order.bean.OrderBean;
import com.zenroro.beautifullove.order.ui.MyGoodsOrderActivity;
import com.zenroro.beautifullove.order.ui.MyOrderDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationIntoUtilsTest extends ServerTest {

    /** A push payload as the services carry it: data is itself JSON text. */
    private static Intent open(String type, String orderNo, int dataType) {
        // For orderNo "G100" and dataType 0 this gives {"id":"5","orderNo":"G100","type":0}.
        String data = "{\"id\":\"5\",\"orderNo\":\"" + orderNo + "\",\"type\":" + dataType + "}";
        // Gson turns the data string into a quoted, escaped JSON string, so the payload's data
        // field is text rather than a nested object.
        NotificationIntoUtils.nextActivity(app(), "{\"type\":\"" + type + "\",\"data\":" + new com.google.gson.Gson().toJson(data) + "}");
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent opens(Class<?> screen, Intent next) {
        // notNull fails with an assertion when nothing was started, before getComponent could
        // throw a NullPointerException.
        assertEquals(screen.getName(), notNull(next).getComponent().getClassName());
        return next;
    }

    @Test
    public void payloadOpensTheScreenItsTypeNames() {
        MainNewActivity.isPush = 1; // the home screen has been built in this process
        // The inner type chooses the gift URL: 0 gives the accepted-gifts endpoint, and 1 the
        // sent-gifts one.
        Intent gift = opens(GiftDetailsActivity.class, open("gift", "G100", 0));
        assertEquals("G100", ((AcceptGiftBean) gift.getSerializableExtra("bean")).getOrderNo());
        assertTrue(gift.getStringExtra("url").endsWith("/order/queryGiftByMyAccept.action"));
        assertTrue(opens(GiftDetailsActivity.class, open("gift", "G101", 1)).getStringExtra("url").endsWith("/order/queryGiftBySend.action"));
        Intent order = opens(MyOrderDetailsActivity.class, open("order", "O200", 0));
        assertEquals("O200", ((OrderBean) order.getSerializableExtra("bean")).getOrderNo());
        opens(FriendsDetailsActivity.class, open("assess", "A300", 0));
        assertEquals("S400", opens(MyGoodsOrderActivity.class, open("goods", "S400", 0)).getStringExtra("orderNo"));
        // An "im" payload starts no screen at all.
        assertNull(open("im", "", 0));

        for (String nothing : new String[]{"{}", "", "{\"type\":\"order\"}"}) {   // no payload, or no data in it: home
            NotificationIntoUtils.nextActivity(app(), nothing);
            Intent home = opens(MainNewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals("huanxin_push", home.getStringExtra("push"));
        }
    }

    @Test
    public void huaweiPayloadOpensGoodsFromTheApplication() {
        Gson gson = new Gson();
        // The Huawei path takes an already parsed HuaWeiNotifiBean, whose data is a nested object
        // rather than JSON text.
        NotificationIntoUtils.toActivity(app(), gson.fromJson("{\"type\":\"goods\",\"data\":{\"orderNo\":\"S500\"}}", HuaWeiNotifiBean.class));
        assertEquals("S500", opens(MyGoodsOrderActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getStringExtra("orderNo"));
        // Without data the goods screen still opens, but with no orderNo extra.
        NotificationIntoUtils.toActivity(app(), gson.fromJson("{\"type\":\"goods\"}", HuaWeiNotifiBean.class));
        assertNull(opens(MyGoodsOrderActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getStringExtra("orderNo"));
    }

    @Test
    public void beforeTheHomeScreenThePayloadGoesHomeWithIt() {
        MainNewActivity.isPush = 0;
        // With isPush 0 the order payload does not open its details screen. Home gets push="push"
        // plus the parsed NotifiBean and DataBean, which carry type "order" and orderNo "O201".
        Intent home = opens(MainNewActivity.class, open("order", "O201", 0));
        assertEquals("push", home.getStringExtra("push"));
        assertEquals("order", ((NotifiBean) home.getSerializableExtra("notifiBean")).getType());
        assertEquals("O201", ((DataBean) home.getSerializableExtra("dataBean")).getOrderNo());
    }
}
