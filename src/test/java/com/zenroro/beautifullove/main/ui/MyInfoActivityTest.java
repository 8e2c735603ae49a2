/*
 * Checks MyInfoActivity, the profile screen, in two cases: another member's profile with its
 * option rows and assessment tags, and your own profile with its edit button. open builds the
 * screen with the given intent and waits until the height text is filled, which the tests treat as
 * the sign that the profile has loaded. assess creates a paid gift, accepts it and posts a rating
 * with labels, so the tags shown on the profile come from real assessments. Passing a userId extra
 * shows that member; an empty intent shows the member who is logged in.
 */
package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.view.View;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.bean.MyInfoTotalBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class MyInfoActivityTest extends ServerTest {

    private static MyInfoActivity open(Intent intent) {
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class, intent).setup().get();
        // An empty height means the profile has not loaded yet.
        waitFor(() -> !text(a, R.id.tv_height).isEmpty());
        return a;
    }

    /** from gives to a gift, to accepts it, and from rates to with these labels. */
    private static void assess(String from, String to, String labels) {
        String orderNo = paidGift(from, to, "", "11");
        server.post("order/acceptGift", map("orderNo", orderNo, "tableId", ""));
        // A successful rating is expected to return code 1001, so a rejected rating fails here
        // rather than later in the tag checks.
        assertEquals(1001, server.post("userAssess/addUserAssess", map("userId", from, "beUserId", to, "orderNo", orderNo,
                "assessContent", labels, "start", "5")).get("code").getAsInt());
    }

    @Test
    public void anotherMembersProfileShowsOptionRowsAndAssessmentTags() {
        String me = logIn(newPhone(), 1);
        String phone = newPhone(), other = newMember(phone, 2);
        // Sets a second residence, a nationality and option rows in the server's packed typeInfo
        // form; the test checks only the labels that come out.
        server.post("userMember/updateUserMember", map("id", other, "national", "汉族", "residenceprovince", "上海市",
                "residencecity", "上海市", "residenceareas", "黄浦区", "typeInfo", "1,104;5,502,503"));
        assess(me, other, "温柔,幽默");
        // A second rater repeats one label, which is what the check for two tags below relies on.
        assess(newMember(newPhone(), 1), other, "温柔");

        MyInfoActivity a = open(new Intent().putExtra("userId", other));
        View screen = a.getWindow().getDecorView();
        // Joins the texts with a bar so that one assertion shows every field and its order.
        String shown = "";
        for (int id : new int[]{R.id.tv_name, R.id.add_user_layout1_value, R.id.add_user_redidence_layout1_value, R.id.base_info_national,
                R.id.add_user_layout2_value, R.id.add_user_layout3_value, R.id.add_user_layout2_value_me}) shown += text(a, id) + "|";
        assertEquals("用户" + phone.substring(7) + "|北京市 东城区|上海市 黄浦区|汉族|170 cm|60 kg|暂无|", shown);
        assertNotNull(byText(screen, "硕士"));
        assertNotNull(byText(screen, "温柔,幽默"));   // a multiple choice row joins its items
        TagFlowLayout tags = a.findViewById(R.id.id_flowlayout);
        // Three labels in total, one of them repeated, give two tags, because each label is shown
        // only once.
        waitFor(() -> tags.getChildCount() == 2);   // each label once
        assertNotNull(byText(tags, "温柔"));
        assertNotNull(byText(tags, "幽默"));
        // The gift and message block shows on another member's profile and is gone on your own.
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_info_gift_message_layout).getVisibility());

        byText(screen, "标签").performClick();
        Intent labels = nextStarted(a);
        assertEquals(GoodFriendManagementActivity.class.getName(), labels.getComponent().getClassName());
        // The labels screen gets the viewed member's id under blackMemberId.
        assertEquals(other, labels.getStringExtra("blackMemberId"));
    }

    @Test
    public void ownProfileOpensTheEditor() {
        logIn(newPhone(), 2);
        // An empty intent has no userId, so the screen shows the member who is logged in.
        MyInfoActivity a = open(new Intent());
        View screen = a.getWindow().getDecorView();
        assertEquals(SPUtils.getSharedStringData(app(), "userName"), text(a, R.id.tv_name));
        assertEquals(View.GONE, a.findViewById(R.id.my_info_gift_message_layout).getVisibility());
        byText(screen, "编辑").performClick();
        Intent edit = nextStarted(a);
        assertEquals(AddUserInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the loaded profile as a bean, checked here by its three photos.
        assertEquals(3, ((MyInfoTotalBean) edit.getSerializableExtra("bean")).getPhoto().size());
    }
}
