package com.zenroro.beautifullove.gift.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zenroro.beautifullove.ServerTest;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the gift tests share: gifts made and paid on the server, and reading dialogs and toasts. */
abstract class GiftTest extends ServerTest {

    /** A gift from one member to another (at a café when cafeId is not empty), paid: the payment gateway's notice confirms it. */
    static String paidGift(String from, String to, String cafeId, String goodsIds) {
        String orderNo = server.post("order/addOrder", map("userId", from, "byGiveUserId", to, "payWay", "2",
                "cafeId", cafeId, "goodsIds", goodsIds)).getAsJsonObject("data").get("orderNo").getAsString();
        server.post("pay/notify", map("orderNo", orderNo));
        return orderNo;
    }

    /** The gifts the member has received (true) or sent, as the server lists them. */
    static JsonArray gifts(String userId, boolean received) {
        return server.post(received ? "order/queryGiftByMyAccept" : "order/queryGiftBySend", map("userId", userId, "page", "1", "row", "10")).getAsJsonArray("data");
    }

    /** The dialog shown last, if it is showing and holds the view id. */
    static Dialog showing(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, plain or with an image (a custom view holding a TextView). */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View v = ShadowToast.getLatestToast().getView();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i) instanceof TextView) return ((TextView) ((ViewGroup) v).getChildAt(i)).getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
