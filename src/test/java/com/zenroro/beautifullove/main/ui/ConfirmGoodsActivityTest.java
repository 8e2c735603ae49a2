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

    public static class Events {
        String last;

        @Subscribe
        public void on(UserInfoEvent e) {
            last = e.message;
        }
    }

    /** The web shop made an order of 摩卡 and 提拉米苏 for me; its page hands the number to the app (android.toPay). */
    private static ConfirmGoodsActivity fromShopPage(String me) {
        String orderNo = server.post("order/addOrderForMerchandise", map("userId", me, "goodsIds", "4,5"))
                .getAsJsonObject("data").get("orderNo").getAsString();
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, new Intent().putExtra("title", "商城")
                .putExtra("url", "https://service.example/carvingtime/html/aboutus.html")).setup().get();
        WebView web = page.findViewById(R.id.user_agreement_web_view);
        ((JavaScriptinterface) shadowOf(web).getJavascriptInterface("android")).toPay(orderNo);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(orderNo, next.getStringExtra("orderNo"));
        ConfirmGoodsActivity a = Robolectric.buildActivity(ConfirmGoodsActivity.class, next).setup().get();
        waitFor(() -> a.orderDetailsName.getText().length() > 0);
        assertEquals("收货地址:  北京市 北京市 东城区", a.orderDetailsLocation.getText().toString());
        assertEquals("共2件商品 合计：", a.orderDetailsGoodsNum.getText().toString());
        assertEquals("￥68.00", a.orderDetailsPrice.getText().toString());
        assertEquals(2, a.adapter.getCount());
        return a;
    }

    @Test
    public void unpaidAlipayOrNoWeChatPaysNothing() {
        String phone = newPhone(), me = logIn(phone, 1);
        ConfirmGoodsActivity a = fromShopPage(me);
        assertEquals(phone, a.orderDetailsPhone.getText().toString());
        a.findViewById(R.id.pay_weinxin_layout).performClick();
        a.orderDetailsBottomBtn.performClick();
        assertEquals("请先安装微信客户端，再使用微信支付", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.pay_zhifubao_layout).performClick();
        a.orderDetailsBottomBtn.performClick();
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("[]", server.post("order/queryOrderByUserId", map("userId", me)).getAsJsonArray("data").toString());
    }

    @Test
    @Config(shadows = GiftOrderTest.PaidAlipay.class)
    public void paidOrderGivesReceiptThenHome() {
        String me = logIn(newPhone(), 1);
        ConfirmGoodsActivity a = fromShopPage(me);
        a.order_details_message.setText("工作日送货");
        a.orderDetailsBottomBtn.performClick();
        Intent receipt = nextStarted(a);
        assertEquals("goods", receipt.getStringExtra("tag"));
        server.post("pay/notify", map("orderNo", GiftOrderTest.PaidAlipay.orderNo()));
        assertEquals("工作日送货", server.post("order/queryOrderDetail", map("orderNo", GiftOrderTest.PaidAlipay.orderNo()))
                .getAsJsonObject("data").get("orderNote").getAsString());

        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, receipt).setup().get();
        assertEquals("68.00元", done.paySuccessValue4.getText().toString());
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            done.onBackPressed();   // the same way as "完成"
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(MainNewActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertEquals("confirm_goods", events.last);
    }
}
