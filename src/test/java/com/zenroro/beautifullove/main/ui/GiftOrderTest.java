/*
 * Tests the gift flow for a member punched in at café 101. confirmOrder first checks that an empty
 * pick is refused, then picks two goods in SendGiftActivity and builds CommitOrderDetailsActivity
 * from the intent it starts. Three payments follow. No WeChat client, or a cancelled Alipay
 * payment, gives her no gift. The PaidAlipay shadow gives a receipt, and her gift count rises to 1
 * only after the server's pay notify. The InstalledWeChat shadow sends the order to
 * WXPayEntryActivity, and the typed note is on the server.
 */
package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.widget.GridView;

import com.google.gson.Gson;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.gift.ui.SendGiftPayTest.InstalledWeChat;
import com.zenroro.beautifullove.main.bean.CoffeeDetailsBean;
import com.zenroro.beautifullove.order.bean.PayBean;
import com.zenroro.beautifullove.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: gift goods for a member at a café, the order, its payment and the receipt. */
public class GiftOrderTest extends ServerTest {

    /** She has punched in at 转角咖啡 (101); I pick 拿铁 and 卡布奇诺 for her there and confirm: the order screen. */
    private static CommitOrderDetailsActivity confirmOrder(String her) {
        // Her punch-in must exist first, as her card bean is read from the café's punch list.
        server.post("punchClock/addPunchClock", map("userId", her, "cafeId", "101"));
        String me = logIn(newPhone(), 1);
        // The café address is put in preferences directly, under the key the café list fills on an
        // accepted tap.
        SPUtils.setSharedStringData(app(), "coffee_address", "黄浦区南京东路100号");
        // Queried as me, the first punch-in is hers; it is parsed into the bean the gift screen
        // takes as userBean.
        CoffeeDetailsBean.PunchClockBean card = new Gson().fromJson(server.post("punchClock/queryPunchClockById",
                map("userId", me, "cafeId", "101")).getAsJsonObject("data").getAsJsonArray("punchClock").get(0), CoffeeDetailsBean.PunchClockBean.class);
        SendGiftActivity pick = Robolectric.buildActivity(SendGiftActivity.class, new Intent().putExtra("userBean", card)
                .putExtra("onLine", "1").putExtra("cafeId", "101").putExtra("cafeName", "转角咖啡").putExtra("distance", "0.01")).setup().get();
        // The gift pages arrive later; the first GridView page must exist before any tap.
        waitFor(() -> pick.viewPager.getChildCount() > 0);
        tap(pick.sendGiftBottomBtn);
        assertEquals("您还未选择礼物", ShadowToast.getTextOfLatestToast());
        GridView page = (GridView) pick.viewPager.getChildAt(0);   // 拿铁 28, 美式咖啡 22, 卡布奇诺 30 → 26, 提拉米苏 36
        // Positions 0 and 2 are 拿铁 at 28 and 卡布奇诺 at 26, so the total is 28 + 26 = 54.0.
        page.getAdapter().getView(0, null, page).performClick();
        page.getAdapter().getView(2, null, page).performClick();
        assertEquals("￥ 54.0", pick.sendGiftPrice.getText().toString());
        tap(pick.sendGiftBottomBtn);
        Intent next = shadowOf(pick).getNextStartedActivity();
        CommitOrderDetailsActivity order = Robolectric.buildActivity(CommitOrderDetailsActivity.class, next).setup().get();
        assertEquals("￥54.0", order.orderDetailsPrice.getText().toString());
        // Two rows, one per picked gift.
        assertEquals(2, order.adapter.getCount());
        return order;
    }

    @Test
    public void unpaidAlipayOrNoWeChatGivesNoGift() {
        String her = newMember(newPhone(), 2);
        CommitOrderDetailsActivity order = confirmOrder(her);
        tap(order.findViewById(R.id.pay_weinxin_layout));
        tap(order.orderDetailsBottomBtn);
        assertEquals("请先安装微信客户端，再使用微信支付", ShadowToast.getTextOfLatestToast());
        tap(order.findViewById(R.id.pay_zhifubao_layout));
        tap(order.orderDetailsBottomBtn);
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(order).getNextStartedActivity());
        // unaccepted counts the gifts she has not yet accepted; zero means nothing reached her.
        assertEquals(0, unaccepted(her));
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void paidOrderGivesReceiptThenTheCafe() {
        String her = newMember(newPhone(), 2);
        CommitOrderDetailsActivity order = confirmOrder(her);
        order.order_details_message.setText("请你喝咖啡");
        tap(order.orderDetailsBottomBtn);
        Intent receipt = nextStarted(order);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, unaccepted(her));                     // paid in the app, not yet confirmed by the gateway
        server.post("pay/notify", map("orderNo", PaidAlipay.orderNo()));
        // After the notify, the gift exists for her.
        assertEquals(1, unaccepted(her));

        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, receipt).setup().get();
        // The receipt names the payment channel and shows the amount with two decimals, 54.00.
        assertEquals("支付宝", done.paySuccessValue3.getText().toString());
        assertEquals("54.00元", done.paySuccessValue4.getText().toString());
        assertEquals("请你喝咖啡", server.post("order/queryOrderDetail", map("orderNo", PaidAlipay.orderNo()))
                .getAsJsonObject("data").get("orderNote").getAsString());
        byText(done.paySuccessTitleBar, "完成").performClick();
        // 完成 here goes back to the café, with cafeId 101 and its physical punch-in url, not to the
        // home screen as after a goods order.
        Intent cafe = nextStarted(done);
        assertEquals(CoffeeDetailsActivity.class.getName(), cafe.getComponent().getClassName());
        assertEquals("101", cafe.getStringExtra("cafeId"));
        assertEquals("https://app.example/carvingtime/punchClock/addPunchClock.action", cafe.getStringExtra("url"));
    }

    /** With WeChat installed, the order it pays carries the note typed, as an Alipay one does. */
    @Test
    @Config(shadows = InstalledWeChat.class)
    public void weChatOrderKeepsTheNote() {
        String her = newMember(newPhone(), 2);
        CommitOrderDetailsActivity order = confirmOrder(her);
        order.order_details_message.setText("请你喝咖啡");
        tap(order.findViewById(R.id.pay_weinxin_layout));
        tap(order.orderDetailsBottomBtn);
        Intent pay = nextStarted(order);
        // The WeChat payment screen gets a PayBean, and its order number is used to read the note
        // back from the server.
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("请你喝咖啡", server.post("order/queryOrderDetail", map("orderNo", ((PayBean) pay.getSerializableExtra("bean")).getOrderNo()))
                .getAsJsonObject("data").get("orderNote").getAsString());
    }
}
