/*
 * Tests ConfirmGoodsActivity for a goods order that the server creates from goods 4 and 5 and the
 * shop page hands to the app through its JavaScript interface. Without WeChat the WeChat choice is
 * refused, and an Alipay payment answered with 取消支付 leaves the member no orders. With the
 * PaidAlipay shadow, the note reaches the order after the server's pay notify, and the receipt's
 * 完成 opens the home screen and posts a UserInfoEvent. The test subscribes to EventBus itself and
 * stores that event's message in posted.
 */
package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.webkit.WebView;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.common.eventbus.UserInfoEvent;
import com.zenroro.beautifullove.login.UserAgreementActivity;
import com.zenroro.beautifullove.main.bean.JavaScriptinterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a merchandise order made on a web page, confirmed and paid in the app. */
public class ConfirmGoodsActivityTest extends ServerTest {
    /**
     * Stays null unless an event arrives while this test is registered.
     */
    String posted;

    @Subscribe
    public void on(UserInfoEvent e) {
        posted = e.message;
    }

    /** The web shop made an order of 摩卡 and 提拉米苏 for me; the page in the app hands its number over (android.toPay). */
    private static ConfirmGoodsActivity fromShopPage(String me) {
        String orderNo = server.post("order/addOrderForMerchandise", map("userId", me, "goodsIds", "4,5"))
                .getAsJsonObject("data").get("orderNo").getAsString();
        // What the page url loads does not matter; only its registered android interface is used.
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, new Intent().putExtra("title", "商城")
                .putExtra("url", "https://service.example/carvingtime/html/aboutus.html")).setup().get();
        WebView web = page.findViewById(R.id.user_agreement_web_view);
        ((JavaScriptinterface) shadowOf(web).getJavascriptInterface("android")).toPay(orderNo);
        // toPay starts ConfirmGoodsActivity from the page, and that started intent is reused to
        // build the screen.
        ConfirmGoodsActivity a = Robolectric.buildActivity(ConfirmGoodsActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // Waits for the order details to arrive before checking the address, the 68.00 total and
        // the two goods rows.
        waitFor(() -> a.orderDetailsName.getText().length() > 0);
        assertEquals("收货地址:  北京市 北京市 东城区", a.orderDetailsLocation.getText().toString());
        assertEquals("￥68.00", a.orderDetailsPrice.getText().toString());
        assertEquals(2, a.adapter.getCount());
        return a;
    }

    @Test
    public void unpaidAlipayOrNoWeChatPaysNothing() {
        String me = logIn(newPhone(), 1);
        ConfirmGoodsActivity a = fromShopPage(me);
        // The WeChat layout is chosen first; with no WeChat client, the button only toasts.
        tap(a.findViewById(R.id.pay_weinxin_layout));
        tap(a.orderDetailsBottomBtn);
        assertEquals("请先安装微信客户端，再使用微信支付", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.pay_zhifubao_layout));
        tap(a.orderDetailsBottomBtn);
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        // After the cancelled payment, the server lists no order for the member.
        assertEquals(0, server.post("order/queryOrderByUserId", map("userId", me)).getAsJsonArray("data").size());
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void paidOrderGivesReceiptThenHome() {
        ConfirmGoodsActivity a = fromShopPage(logIn(newPhone(), 1));
        a.order_details_message.setText("工作日送货");
        tap(a.orderDetailsBottomBtn);
        // The receipt intent is kept and built into PaySuccessActivity below.
        Intent receipt = nextStarted(a);
        // The note is read only after the server's pay notify for the order number PaidAlipay
        // reports.
        server.post("pay/notify", map("orderNo", PaidAlipay.orderNo()));
        assertEquals("工作日送货", server.post("order/queryOrderDetail", map("orderNo", PaidAlipay.orderNo()))
                .getAsJsonObject("data").get("orderNote").getAsString());

        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, receipt).setup().get();
        assertEquals("68.00元", done.paySuccessValue4.getText().toString());
        // Registered only around the 完成 tap, so just the event that tap posts is caught and no
        // later test reaches this instance.
        EventBus.getDefault().register(this);
        byText(done.paySuccessTitleBar, "完成").performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(MainNewActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertEquals("confirm_goods", posted);
    }
}
