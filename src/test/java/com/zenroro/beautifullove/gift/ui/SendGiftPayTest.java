/*
 * Tests paying for a gift from the home card stack, FriendsDetailsActivity and MyInfoActivity.
 * Each payment opens the gift dialog, picks WeChat (the default) or Alipay, and pays. Without
 * shadows, WeChat reports it is not installed and Alipay ends unpaid, so no order reaches any
 * list. With PaidAlipay, the app shows the success dialog, but the gift, the receiver's notice and
 * the unaccepted count appear only after the test posts "pay/notify" for the order. With
 * InstalledWeChat, the pay request goes through WXPayEntryActivity and is recorded, and a later
 * result Intent with errCode 0 finishes that screen and shows the success dialog.
 */
package com.zenroro.beautifullove.gift.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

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
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Job 1: send a paid gift from the top card, a member's profile (FriendsDetailsActivity) or MyInfoActivity. */
public class SendGiftPayTest extends GiftTest {

    /** Test side only: WeChat is installed and takes the pay request. */
    @Implements(WXAPIFactory.class)
    public static class InstalledWeChat {
        /**
         * The last pay request handed to WeChat; it is static and so stays set between tests in
         * the same class loader.
         */
        static PayReq sent;

        /**
         * A reflector view of WXAPIFactory, so the shadow can reach the real factory method.
         */
        @ForType(WXAPIFactory.class)
        interface Real {
            @Static
            @Direct
            IWXAPI createWXAPI(Context context, String appId);
        }

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // The real API object is still created so that registering and intent handling keep
            // their real behaviour.
            IWXAPI real = reflector(Real.class).createWXAPI(context, appId);
            return new IWXAPI() {
                public boolean registerApp(String id) { return real.registerApp(id); }
                public boolean isWXAppInstalled() { return true; }
                public boolean isWXAppSupportAPI() { return true; }
                // Records the request instead of sending it; any request that is not a PayReq
                // fails the cast.
                public boolean sendReq(BaseReq req) { sent = (PayReq) req; return true; }
                // Delegated so that WXPayEntryActivity's result Intent is parsed by the real API
                // and reaches its handler.
                public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) { return real.handleIntent(intent, handler); }
            };
        }
    }

    /** WeChat (the default) is not installed; Alipay answers unpaid. Each screen says so and no gift reaches the receiver. */
    private static void unpaid(Activity a, int button) {
        // Pressing pay straight away uses WeChat, the default method.
        Dialog d = giftDialog(a, button);
        click(d, R.id.main_gift_dialog_now_withdrawal);
        assertEquals("未安装微信", toast());
        // Switches to Alipay and pays again; the result comes asynchronously, hence the wait.
        click(d, R.id.zhifubao_pay_rlayout);
        click(d, R.id.main_gift_dialog_now_withdrawal);
        waitFor(() -> "取消支付".equals(toast()));
        // An unpaid attempt leaves the gift dialog open.
        assertTrue(d.isShowing());
    }

    /**
     * The total of the member's notices, read from page 1 of the server's list.
     */
    private static int notices(String userId) {
        return server.post("information/findMemberPagination", map("memberId", userId, "page", "1", "row", "10")).getAsJsonObject("data").get("total").getAsInt();
    }

    @Test
    public void unpaidOrNoWeChatGivesNoGift() {
        String me = logIn(newPhone(), 1);
        String other = newMember(newPhone(), 2);
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // Waits for the cards so the gift button has a member to give to.
        cards(home);
        unpaid(home, R.id.main_gift_image);
        unpaid(Robolectric.buildActivity(FriendsDetailsActivity.class, new Intent().putExtra("userId", other)).setup().get(), R.id.my_info_gift_layout);
        unpaid(Robolectric.buildActivity(MyInfoActivity.class, new Intent().putExtra("userId", other)).setup().get(), R.id.my_info_gift_layout);
        // After three unpaid attempts, none of the server's lists may hold the gift.
        assertEquals(0, gifts(other, true).size());
        assertEquals(0, gifts(me, false).size());
        assertEquals(0, unaccepted(other));
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void paidByAlipayFromTopCardAndProfile() {
        String me = logIn(newPhone(), 1);
        newMember(newPhone(), 2);
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        String topName = text(cards(home).getViewList().get(0), R.id.tv_name);
        Dialog d = giftDialog(home, R.id.main_gift_image);
        click(d, R.id.zhifubao_pay_rlayout);
        click(d, R.id.main_gift_dialog_now_withdrawal);
        // The success dialog replaces the gift dialog once the app counts the payment as done.
        waitFor(() -> showing(R.id.main_gift_dialog_succsee_leave_message) != null);
        assertTrue(!d.isShowing());
        // Paid in the app, but not yet confirmed by the gateway: no gift yet.
        assertEquals(0, gifts(me, false).size());
        // Confirms payment for the order PaidAlipay recorded, after which the sender's list shows
        // the top card's member.
        server.post("pay/notify", map("orderNo", PaidAlipay.orderNo()));
        assertEquals(topName, gifts(me, false).get(0).getAsJsonObject().get("userName").getAsString());

        String other = newMember(newPhone(), 2);
        FriendsDetailsActivity profile = Robolectric.buildActivity(FriendsDetailsActivity.class, new Intent().putExtra("userId", other)).setup().get();
        d = giftDialog(profile, R.id.my_info_gift_layout);
        click(d, R.id.zhifubao_pay_rlayout);
        click(d, R.id.main_gift_dialog_now_withdrawal);
        waitFor(() -> showing(R.id.main_gift_dialog_succsee_leave_message) != null);
        // Before confirmation, the receiver has neither the gift nor a notice.
        assertEquals(0, gifts(other, true).size());
        assertEquals(0, notices(other));
        server.post("pay/notify", map("orderNo", PaidAlipay.orderNo()));
        assertEquals(1, gifts(other, true).size());
        assertEquals(1, notices(other));
        // Confirming adds one gift, one notice and one unaccepted gift for the receiver.
        assertEquals(1, unaccepted(other));
    }

    @Test
    @Config(shadows = InstalledWeChat.class)
    public void paidByWeChatFromMyInfo() {
        logIn(newPhone(), 1);
        String other = newMember(newPhone(), 2);
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class, new Intent().putExtra("userId", other)).setup().get();
        // Pressing pay without picking Alipay goes the WeChat way, which starts
        // WXPayEntryActivity.
        click(giftDialog(a, R.id.my_info_gift_layout), R.id.main_gift_dialog_now_withdrawal);
        Intent pay = nextStarted(a);
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The prepay id in the bean is used as the order number for the gateway notice.
        String orderNo = ((WxPayBean) pay.getSerializableExtra("bean")).getPrepayid();
        ActivityController<WXPayEntryActivity> wx = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
        // Set-up of the pay screen hands WeChat a request carrying that same prepay id.
        assertEquals(orderNo, InstalledWeChat.sent.prepayId);
        assertEquals("正在支付…", text(wx.get(), R.id.wx_pay_result_text));
        // WeChat pays: the gateway tells the server, and WeChat hands the result back to the app.
        server.post("pay/notify", map("orderNo", orderNo));
        // errCode 0 is the success result: the pay screen finishes and the success dialog shows.
        wx.newIntent(new Intent().putExtra("errCode", 0));
        assertTrue(wx.get().isFinishing());
        assertNotNull(showing(R.id.main_gift_dialog_succsee_leave_message));
        assertEquals(1, gifts(other, true).size());
    }
}
