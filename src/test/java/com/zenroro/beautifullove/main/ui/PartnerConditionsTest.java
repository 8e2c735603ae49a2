/*
 * Covers two screens: the labels screen reached from a member's profile, whose switch adds and
 * removes a blacklist entry on the server, and SetConditionsForTaActivity, whose six rows are
 * edited, saved and read back. Helpers read the rows as one space-joined string, count the home
 * stack's first page from the server and drag a RangeSeekBar with synthetic touches. The
 * conditions test checks both the saved server record and the home CardSlidePanel, whose card
 * count must follow the server's recommendations.
 */
package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.card.library.CardSlidePanel;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.view.widget.RangeSeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The labels/blacklist screen of a member (job 5) and the partner search conditions (job 6). */
public class PartnerConditionsTest extends ServerTest {

    @Test
    public void labelsScreenPutsTheMemberOnAndOffTheBlacklist() {
        String me = logIn(newPhone(), 1);
        String other = newMember(newPhone(), 2);
        // The blacklist entry exists before the profile opens, so the switch must start checked.
        server.post("blackList/add", map("memberId", me, "blackMemberId", other, "type", "1"));
        FriendsDetailsActivity profile = Robolectric.buildActivity(FriendsDetailsActivity.class,
                new Intent().putExtra("userId", other)).setup().get();
        byText(profile.getWindow().getDecorView(), "标签").performClick();
        GoodFriendManagementActivity a = Robolectric.buildActivity(GoodFriendManagementActivity.class, nextStarted(profile)).setup().get();
        SwitchButton black = a.findViewById(R.id.good_friend_black_switch);
        waitFor(black::isChecked);   // the saved state

        black.setChecked(false);
        // Each toggle is confirmed by its toast before the server is asked, since the change is
        // not applied at once.
        waitFor(() -> "已移出黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(blacklisted(me, other));
        black.setChecked(true);
        waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(blacklisted(me, other));
        // what the screen says: the member's messages no longer reach me
        assertEquals("对方已将您加入黑名单", message(other, me, "你好").get("msg").getAsString());
    }

    /** How many members the home stack's first page holds for me. */
    private static int cards(String me) {
        return recommended(me, 1).size();
    }

    /** The text of row i of the conditions list. */
    private static String row(ListView rows, int i) {
        // Rows 1 and 4 are range rows laid out with the item2 layout and the others with item1, so
        // each index reads its own content view.
        return text(rows.getChildAt(i), i == 1 || i == 4 ? R.id.set_conditions_forta_item2_content : R.id.set_conditions_forta_item1_content);
    }

    private static String rows(SetConditionsForTaActivity a) {
        ListView rows = a.findViewById(R.id.setconditions_forta_listview);
        String all = row(rows, 0);
        // Joins rows 0 to 5 with single spaces, giving strings such as 女 18-80 同一城市 未婚 150-200 星座.
        for (int i = 1; i < 6; i++) all += " " + row(rows, i);
        return all;
    }

    /** Drags the left thumb of a range slider (min..max) to value. */
    private static void dragLeftThumb(RangeSeekBar bar, float min, float max, float value) {
        // The thumb radius is taken as 10 dp, so the track runs from paddingLeft + r to width -
        // paddingRight - r and a value maps linearly onto it; for 18..80 and 25 on a 620 px track,
        // to = from + 7 / 62 × 620 = from + 70.
        float r = 10 * bar.getResources().getDisplayMetrics().density, y = bar.getHeight() / 2f;
        float from = bar.getPaddingLeft() + r, width = bar.getWidth() - bar.getPaddingRight() - r - from;
        float to = from + (value - min) / (max - min) * width;
        long t = SystemClock.uptimeMillis();
        // Down on the left end, one move halfway and up at the target, 10 ms apart, so the bar
        // sees a complete drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, y, 0));
    }

    private static SetConditionsForTaActivity openConditions(MainNewActivity home) {
        home.findViewById(R.id.main_personl_center_mydata).performClick();
        // The activity is built from the intent the home tap started, so it receives whatever
        // extras that tap put there.
        SetConditionsForTaActivity a = Robolectric.buildActivity(SetConditionsForTaActivity.class, nextStarted(home)).setup().get();
        ListView rows = a.findViewById(R.id.setconditions_forta_listview);
        waitFor(() -> rows.getChildCount() == 6 && !row(rows, 5).equals("无"));   // the saved conditions have arrived
        return a;
    }

    @Test
    public void partnerConditionsAreSavedReadBackAndReloadTheHomeStack() {
        String me = logIn(newPhone(), 1);
        newMember(newPhone(), 2);
        // The two members differ in the last argument, so widening the gender to 不限 adds cards and
        // the count must grow after saving.
        newMember(newPhone(), 1);
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        CardSlidePanel panel = home.findViewById(R.id.image_slide_panel);
        int women = cards(me);   // none saved: only the opposite sex
        waitFor(() -> panel.getAdapter().getCount() == women);

        SetConditionsForTaActivity a = openConditions(home);
        ListView rows = a.findViewById(R.id.setconditions_forta_listview);
        assertEquals("女 18-80 同一城市 未婚 150-200 星座", rows(a));

        rows.getChildAt(0).performClick();   // 性别: a sheet of the server's dictionary
        tapRow(dialog(), "不限");
        // Moving the left thumb to 25 on the 18..80 bar makes the age row read 25-80.
        dragLeftThumb((RangeSeekBar) rows.getChildAt(1).findViewById(R.id.set_conditions_forta_item2_line), 18, 80, 25);

        rows.getChildAt(5).performClick();   // 星座
        Intent signs = nextStarted(a);
        assertEquals("星座", signs.getStringExtra("name"));
        ConstellationActivity c = Robolectric.buildActivity(ConstellationActivity.class, signs).setup().get();
        RecyclerView list = c.findViewById(R.id.constellation_recyclerView);
        itemAt(list, 2).performClick();   // 白羊座
        itemAt(list, 3).performClick();   // 金牛座
        // Confirming the sign choice finishes ConstellationActivity, and the chosen names come
        // back joined by a comma.
        c.findViewById(R.id.tv_right).performClick();
        assertTrue(c.isFinishing());
        waitFor(() -> row(rows, 5).equals("白羊座,金牛座"));
        String chosen = "不限 25-80 同一城市 未婚 150-200 白羊座,金牛座";
        assertEquals(chosen, rows(a));

        byText(a.getWindow().getDecorView(), "保存").performClick();
        waitFor(a::isFinishing);
        JsonObject saved = server.post("userMember/querySearchConditionByUserid", map("userId", me)).getAsJsonObject("data");
        // 不限 is stored as gender 0, and the age and sign values match what the rows showed.
        assertEquals(0, saved.get("gender").getAsInt());
        assertEquals(25, saved.get("min_age").getAsInt());
        assertEquals("白羊座,金牛座", saved.get("constellation").getAsString());
        // The server's own count rises first, so the panel matching it afterwards shows the stack
        // was reloaded rather than kept.
        assertTrue(cards(me) > women);
        waitFor(() -> panel.getAdapter().getCount() == cards(me));   // the stack reloaded, now with both sexes

        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));   // past the double-tap guard
        assertEquals(chosen, rows(openConditions(home)));   // read back
    }

    /** 保存 tapped before the dictionary has come: nothing is saved and the screen stays; the rows then come as usual. */
    @Test
    public void saveBeforeTheDictionaryHasCome() {
        String me = logIn(newPhone(), 1);
        SetConditionsForTaActivity a = Robolectric.buildActivity(SetConditionsForTaActivity.class).create().start().resume().get();
        ArrayList<View> save = new ArrayList<>();
        // The save button is found by its text in the title bar, not through a view id.
        a.titleBar.findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();   // the main looper has not run: the dictionary's answer is not handled yet
        quiet();
        assertFalse(a.isFinishing());
        // An id of 0 in the returned conditions shows no record was ever saved for this member.
        assertEquals(0, server.post("userMember/querySearchConditionByUserid", map("userId", me)).getAsJsonObject("data").get("id").getAsInt());
        // The six rows still arrive afterwards, so the early tap did not stop the screen from
        // loading.
        assertEquals(6, ((ListView) a.findViewById(R.id.setconditions_forta_listview)).getAdapter().getCount());
    }
}
