package com.zenroro.beautifullove.gift.ui;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonArray;
import com.stone.card.library.CardSlidePanel;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.main.ui.MainNewActivity;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** What the gift tests share: the gift lists on the server, and the gift dialogs. */
abstract class GiftTest extends ServerTest {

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

    /** The home screen's card stack, once its cards have come. */
    static CardSlidePanel cards(MainNewActivity home) {
        CardSlidePanel panel = home.findViewById(R.id.image_slide_panel);
        waitFor(() -> panel.getAdapter() != null && panel.getAdapter().getCount() > 0);
        return panel;
    }

    /** Opens the gift dialog by its button once the price has come from the server. */
    static Dialog giftDialog(Activity a, int button) {
        Dialog[] d = new Dialog[1];
        waitFor(() -> {
            a.findViewById(button).performClick();
            return (d[0] = showing(R.id.main_gift_dialog_money)) != null;
        });
        assertEquals("9.90", text(d[0].getWindow().getDecorView(), R.id.main_gift_dialog_money));
        return d[0];
    }
}
