package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: withdraw gift money, then the records. */
public class WithdrawalActivityTest extends ServerTest {

    /** Types text key by key, as the decimal keyboard does (each key goes through the screen's filter). */
    static String type(WithdrawalActivity a, String keys) {
        a.moneyEt.setText("");
        for (char c : keys.toCharArray()) a.moneyEt.getText().append(c);
        return a.moneyEt.getText().toString();
    }

    static String submit(WithdrawalActivity a, String keys) {
        type(a, keys);
        a.okBtn.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withdrawPartOfAnAcceptedGift() {
        String me = logIn(newPhone(), 2), him = newMember(newPhone(), 1);
        // he gave me 提拉米苏 (36 元) at 转角咖啡, paid, and I accepted it at table 1011
        String orderNo = paidGift(him, me, "101", "5");
        server.post("order/acceptGift", map("orderNo", orderNo, "tableId", "1011"));

        WithdrawalActivity a = Robolectric.buildActivity(WithdrawalActivity.class, new Intent().putExtras(new Bundle())).setup().get();
        waitFor(() -> a.giftMoneyTv.getText().toString().equals("36.00元"));
        assertEquals("1", a.giftNumTv.getText().toString());

        assertEquals("0.", type(a, "."));
        assertEquals("12.34", type(a, "12.345"));
        assertEquals("1234567", type(a, "12345678"));
        assertEquals("未输入金额", submit(a, ""));
        assertEquals("提现金额不能超过5000元", submit(a, "5000.5"));
        assertEquals("提现金额不能小于1元", submit(a, "0.99"));
        assertEquals("余额不足", submit(a, "36.01"));
        assertNull(shadowOf(a).getNextStartedActivity());

        submit(a, "30.5");
        Intent done = nextStarted(a);
        assertEquals("提现提交成功，请等待通知", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(5.5, server.post("order/getGiftNumByMemberId", map("memberId", me)).getAsJsonObject("data").get("totalPrices").getAsDouble(), 0.001);
        assertEquals("¥30.5", text(Robolectric.buildActivity(WithdrawalSuccessActivity.class, done).setup().get(), R.id.withdrawal_success_money));

        byText(a.titleBar, "提现记录").performClick();
        RecyclerView list = Robolectric.buildActivity(WithdrawalRecordActivity.class, shadowOf(a).getNextStartedActivity())
                .setup().get().findViewById(R.id.withdrawal_record_recycler_view);
        waitFor(() -> itemAt(list, 0).findViewById(R.id.withdrawal_record_item_amount) != null);
        assertEquals("-30.50", text(itemAt(list, 0), R.id.withdrawal_record_item_amount));
    }

    /** 提现 tapped before the balance has come: it counts as too low, and nothing is sent. */
    @Test
    public void withdrawBeforeTheBalanceHasCome() {
        logIn(newPhone(), 2);
        WithdrawalActivity a = Robolectric.buildActivity(WithdrawalActivity.class, new Intent().putExtras(new Bundle())).create().start().resume().get();
        assertEquals("余额不足", submit(a, "30"));   // the main looper has not run: the balance's answer is not handled yet
        quiet();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("0.00元", a.giftMoneyTv.getText().toString());
    }
}
