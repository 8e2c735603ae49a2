/*
 * Checks the order screens against the test server. Orders are created through requests.
 * AllOrderActivity is then built with Robolectric and polled until its list fills. The clicked
 * row's started intent builds MyOrderDetailsActivity, and an "orderNo" extra builds
 * MyGoodsOrderActivity. Each screen loads asynchronously, so the checks come only after a waitFor.
 * A second test logs in a fresh member and expects the list to hold only the empty row.
 */
package com.zenroro.beautifullove.order.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: my orders, one order's details, a shop order. */
public class OrdersTest extends ServerTest {

    @Test
    public void paidOrdersListedWithDetails() {
        String phone = newPhone(), me = logIn(phone, 1), her = newMember(newPhone(), 2);
        String gift = paidOrder("order/addOrder", "userId", me, "byGiveUserId", her, "payWay", "2", "cafeId", "101", "goodsIds", "1,3", "orderNote", "你好");
        server.post("order/addOrder", map("userId", me, "byGiveUserId", her, "payWay", "2", "cafeId", "102", "goodsIds", "4"));   // never paid
        String goods = paidOrder("order/addOrderForMerchandise", "userId", me, "goodsIds", "5");

        AllOrderActivity all = Robolectric.buildActivity(AllOrderActivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.all_order_recycler_view);
        // A count of 2 alone could also mean one order plus a load-more or footer row, so the test
        // also requires row 0 to hold the order-number view, which marks it as an order row.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && itemAt(list, 0).findViewById(R.id.all_order_item_no) != null);
        assertEquals("订单号：" + goods, text(itemAt(list, 0), R.id.all_order_item_no));   // newest first; the unpaid one is not there
        assertEquals("￥54.00", text(itemAt(list, 1), R.id.all_order_item_price));
        itemAt(list, 1).performClick();
        // Robolectric records a started intent without launching it, so the detail screen is built
        // from that recorded intent.
        MyOrderDetailsActivity details = Robolectric.buildActivity(MyOrderDetailsActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        waitFor(() -> text(details, R.id.my_order_details_no).equals(gift));
        View d = details.getWindow().getDecorView();
        assertEquals("转角咖啡", text(d, R.id.my_order_details_cafe));
        assertEquals("支付宝", text(d, R.id.my_order_details_pay_way));
        assertEquals("你好", text(d, R.id.my_order_details_note));
        // Two rows, one for each id in the gift order's goodsIds "1,3".
        assertEquals(2, ((ListView) d.findViewById(R.id.my_order_details_list_view)).getAdapter().getCount());

        // a shop order, as a notice of type "goods" opens it
        MyGoodsOrderActivity shop = Robolectric.buildActivity(MyGoodsOrderActivity.class, new Intent().putExtra("orderNo", goods)).setup().get();
        View s = shop.getWindow().getDecorView();
        // The phone shown should match the number the member logged in with.
        waitFor(() -> text(s, R.id.my_goods_order_phone).equals(phone));
        assertEquals("收货地址:  北京市 北京市 东城区", text(s, R.id.my_goods_order_address));
        // One item, matching the single id "5" in goodsIds.
        assertEquals("共1件商品，合计：￥36.00", text(s, R.id.my_goods_order_total));
    }

    @Test
    public void noPaidOrderShowsTheEmptyView() {
        logIn(newPhone(), 2);
        RecyclerView list = Robolectric.buildActivity(AllOrderActivity.class).setup().get().findViewById(R.id.all_order_recycler_view);
        waitFor(() -> itemAt(list, 0).getVisibility() == View.VISIBLE);   // the empty view, the only row
        assertNull(itemAt(list, 0).findViewById(R.id.all_order_item_no));
    }
}
