package com.zenroro.beautifullove.gift.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.stone.card.library.CardSlidePanel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.main.ui.MainNewActivity;
import com.zenroro.beautifullove.main.ui.MyInfoActivity;
import com.zenroro.beautifullove.order.bean.WxPayBean;
import com.zenroro.beautifullove.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Job 1: send a paid gift from the top card, a member's profile (FriendsDetailsActivity) or MyInfoActivity. */
@Config(shadows = {SendGiftPayTest.PaidAlipay.class, SendGiftPayTest.InstalledWeChat.class})
public class SendGiftPayTest extends GiftTest {

    /** Test side only: while paid is set, Alipay answers paid ("9000"); else the stand-in answers. Keeps the order string. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        static boolean paid;
        static String orderInfo;
        @RealObject
        PayTask real;

        @ForType(PayTask.class)
        interface Real {
            @Direct
            Map<String, String> payV2(String orderInfo, boolean showLoading);
        }

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            PaidAlipay.orderInfo = orderInfo;
            if (!paid) return reflector(Real.class, real).payV2(orderInfo, showLoading);
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }

        /** The order number in the Alipay order string. */
        static String orderNo() {
            return orderInfo.replaceAll(".*out_trade_no=([^&]*).*", "$1");
        }
    }

    /** Test side only: while installed is set, WeChat is installed and takes the pay request; else the stand-in answers. */
    @Implements(WXAPIFactory.class)
    public static class InstalledWeChat {
        static boolean installed;
        static PayReq sent;

        @ForType(WXAPIFactory.class)
        interface Real {
            @Static
            @Direct
            IWXAPI createWXAPI(Context context, String appId);
        }

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            IWXAPI real = reflector(Real.class).createWXAPI(context, appId);
            if (!installed) return real;
            return new IWXAPI() {
                public boolean registerApp(String id) { return real.registerApp(id); }
                public boolean isWXAppInstalled() { return true; }
                public boolean isWXAppSupportAPI() { return true; }
                public boolean sendReq(BaseReq req) { sent = (PayReq) req; return true; }
                public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) { return real.handleIntent(intent, handler); }
            };
        }
    }

    /** Opens the gift dialog by its button once the price has come from the server. */
    private static Dialog giftDialog(Activity a, int button) {
        Dialog[] d = new Dialog[1];
        waitFor(() -> {
            a.findViewById(button).performClick();
            return (d[0] = showing(R.id.main_gift_dialog_money)) != null;
        });
        assertEquals("9.90", text(d[0].getWindow().getDecorView(), R.id.main_gift_dialog_money));
        return d[0];
    }

    /** WeChat (the default) is not installed; Alipay answers unpaid. Each screen says so and no gift reaches the receiver. */
    private static void unpaid(Activity a, int button) {
        Dialog d = giftDialog(a, button);
        click(d, R.id.main_gift_dialog_now_withdrawal);
        assertEquals("未安装微信", toast());
        click(d, R.id.zhifubao_pay_rlayout);
        click(d, R.id.main_gift_dialog_now_withdrawal);
        waitFor(() -> "取消支付".equals(toast()));
        assertTrue(d.isShowing());
    }

    private static int notices(String userId) {
        return server.post("information/findMemberPagination", map("memberId", userId, "page", "1", "row", "10")).getAsJsonObject("data").get("total").getAsInt();
    }

    private static CardSlidePanel cards(MainNewActivity home) {
        CardSlidePanel panel = home.findViewById(R.id.image_slide_panel);
        waitFor(() -> panel.getAdapter() != null && panel.getAdapter().getCount() > 0);
        return panel;
    }

    @Test
    public void unpaidOrNoWeChatGivesNoGift() {
        PaidAlipay.paid = InstalledWeChat.installed = false;
        String me = logIn(newPhone(), 1);
        String other = newMember(newPhone(), 2);
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        cards(home);
        unpaid(home, R.id.main_gift_image);
        unpaid(Robolectric.buildActivity(FriendsDetailsActivity.class, new Intent().putExtra("userId", other)).setup().get(), R.id.my_info_gift_layout);
        unpaid(Robolectric.buildActivity(MyInfoActivity.class, new Intent().putExtra("userId", other)).setup().get(), R.id.my_info_gift_layout);
        assertEquals(0, gifts(other, true).size());
        assertEquals(0, gifts(me, false).size());
        assertEquals(0, server.post("userMember/queryGiftByUnAccept", map("userId", other)).get("data").getAsInt());
    }

    @Test
    public void paidByAlipayFromTopCardAndProfile() {
        PaidAlipay.paid = true;
        InstalledWeChat.installed = false;
        String me = logIn(newPhone(), 1);
        newMember(newPhone(), 2);
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        String topName = text(cards(home).getViewList().get(0), R.id.tv_name);
        Dialog d = giftDialog(home, R.id.main_gift_image);
        click(d, R.id.zhifubao_pay_rlayout);
        click(d, R.id.main_gift_dialog_now_withdrawal);
        waitFor(() -> showing(R.id.main_gift_dialog_succsee_leave_message) != null);
        assertTrue(!d.isShowing());
        // Paid in the app, but not yet confirmed by the gateway: no gift yet.
        assertEquals(0, gifts(me, false).size());
        server.post("pay/notify", map("orderNo", PaidAlipay.orderNo()));
        assertEquals(topName, gifts(me, false).get(0).getAsJsonObject().get("userName").getAsString());

        String other = newMember(newPhone(), 2);
        FriendsDetailsActivity profile = Robolectric.buildActivity(FriendsDetailsActivity.class, new Intent().putExtra("userId", other)).setup().get();
        d = giftDialog(profile, R.id.my_info_gift_layout);
        click(d, R.id.zhifubao_pay_rlayout);
        click(d, R.id.main_gift_dialog_now_withdrawal);
        waitFor(() -> showing(R.id.main_gift_dialog_succsee_leave_message) != null);
        assertEquals(0, gifts(other, true).size());
        assertEquals(0, notices(other));
        server.post("pay/notify", map("orderNo", PaidAlipay.orderNo()));
        assertEquals(1, gifts(other, true).size());
        assertEquals(1, notices(other));
        assertEquals(1, server.post("userMember/queryGiftByUnAccept", map("userId", other)).get("data").getAsInt());
    }

    @Test
    public void paidByWeChatFromMyInfo() {
        PaidAlipay.paid = false;
        InstalledWeChat.installed = true;
        logIn(newPhone(), 1);
        String other = newMember(newPhone(), 2);
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class, new Intent().putExtra("userId", other)).setup().get();
        click(giftDialog(a, R.id.my_info_gift_layout), R.id.main_gift_dialog_now_withdrawal);
        Intent pay = nextStarted(a);
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        String orderNo = ((WxPayBean) pay.getSerializableExtra("bean")).getPrepayid();
        ActivityController<WXPayEntryActivity> wx = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
        assertEquals(orderNo, InstalledWeChat.sent.prepayId);
        assertEquals("正在支付…", text(wx.get().getWindow().getDecorView(), R.id.wx_pay_result_text));
        // WeChat pays: the gateway tells the server, and WeChat hands the result back to the app.
        server.post("pay/notify", map("orderNo", orderNo));
        wx.newIntent(new Intent().putExtra("errCode", 0));
        assertTrue(wx.get().isFinishing());
        assertNotNull(showing(R.id.main_gift_dialog_succsee_leave_message));
        assertEquals(1, gifts(other, true).size());
    }
}
