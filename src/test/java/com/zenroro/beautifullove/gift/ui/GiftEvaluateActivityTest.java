/*
 * Tests rating the other party of an accepted gift, from the details screen's "评价" button through
 * GiftEvaluateActivity to the server's assessments. The gift is paid and accepted on the server
 * first, so the details open already accepted. The rating screen refuses to save without stars and
 * then without a tag, and allows at most two tags. Saving stores one assessment per chosen tag, in
 * tap order, and the details reload so no second rating is offered.
 */
package com.zenroro.beautifullove.gift.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.gift.bean.AcceptGiftBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Job 5: rate the other party of an accepted gift: stars and one or two tags. */
public class GiftEvaluateActivityTest extends GiftTest {

    @Test
    public void rateTheSenderOfAnAcceptedGift() {
        String me = logIn(newPhone(), 1);
        String other = newMember(newPhone(), 2);
        String orderNo = paidGift(other, me, "", "11");
        // Accepting through the server with an empty table id puts the details straight into the
        // accepted state, where "评价" appears.
        server.post("order/acceptGift", map("orderNo", orderNo, "tableId", ""));
        AcceptGiftBean bean = new AcceptGiftBean();
        bean.setOrderNo(orderNo);
        GiftDetailsActivity details = Robolectric.buildActivity(GiftDetailsActivity.class, new Intent()
                .putExtra("url", "https://server.example/carvingtime/order/queryGiftByMyAccept.action").putExtra("bean", bean)).setup().get();
        View detailsRoot = details.getWindow().getDecorView();
        waitFor(() -> "已接收".equals(text(detailsRoot, R.id.gift_details_right_text)));
        tap(notNull(byText(detailsRoot, "评价")));
        Intent rate = nextStarted(details);
        assertEquals(GiftEvaluateActivity.class.getName(), rate.getComponent().getClassName());

        // The Intent built by the details screen is fed to the rating screen, which uses it to
        // find the order and the sender.
        GiftEvaluateActivity a = Robolectric.buildActivity(GiftEvaluateActivity.class, rate).setup().get();
        View root = a.getWindow().getDecorView();
        ViewGroup tags = a.findViewById(R.id.id_flowlayout);
        // The tags load asynchronously; six must be present before the test taps them.
        waitFor(() -> tags.getChildCount() == 6);
        assertEquals(gifts(me, true).get(0).getAsJsonObject().get("userName").getAsString(), text(a, R.id.gift_evaluate_name));
        View save = notNull(byText(root, "保存"));
        // Saving with no stars is refused first, before the tag check.
        tap(save);
        assertEquals("请给TA打个分吧 ^_^", toast());
        tap(a.findViewById(R.id.star4));
        tap(save);
        assertEquals("至少选择一个标签", toast());
        // Taps tags 0, 1 and 2; the third tap goes over the limit and is refused with a toast.
        for (int i = 0; i < 3; i++) tap(tags.getChildAt(i));
        assertEquals("最多可选两项", toast());
        int white = a.getResources().getColor(R.color.white);   // only the chosen tags are coloured
        // Tag 2 keeps the white background because its tap was refused, while tag 0 is coloured as
        // chosen.
        assertEquals(white, ((GradientDrawable) ((ViewGroup) tags.getChildAt(2)).getChildAt(0).getBackground()).getColor().getDefaultColor());
        assertNotEquals(white, ((GradientDrawable) ((ViewGroup) tags.getChildAt(0)).getChildAt(0).getBackground()).getColor().getDefaultColor());
        tap(save);
        // A successful save finishes the rating screen.
        waitFor(a::isFinishing);

        JsonArray given = server.post("userAssess/queryAssessByBeUserId", map("beUserId", other)).getAsJsonArray("data");
        // One assessment per chosen tag, in the order tapped: tag 0 "温柔体贴", then tag 1 "幽默风趣".
        assertEquals(2, given.size());
        assertEquals("温柔体贴", given.get(0).getAsJsonObject().get("assessContent").getAsString());
        assertEquals("幽默风趣", given.get(1).getAsJsonObject().get("assessContent").getAsString());
        // The details reload on the rating: no second rating is offered.
        waitFor(() -> byText(detailsRoot, "评价") == null);
    }
}
