/*
 * Drives FriendsDetailsActivity under Robolectric against the server reached through the shared
 * `server` helper. It checks what a profile screen shows, what it starts, and what it leaves on
 * the server. Each test logs in a fresh member and often creates a second member. It then builds
 * the activity from an Intent whose "userId" extra picks the profile; without that extra the
 * screen shows the logged-in member's own profile. Fields arrive asynchronously, so tests wait for
 * a filled view before asserting. Outcomes are checked in the view tree, in the Intent the screen
 * starts, and in the server's own records.
 */
package com.zenroro.beautifullove.center.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.center.bean.CenterDataBean;
import com.zenroro.beautifullove.center.fragment.HobbiesFragment;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.bean.MyInfoTotalBean;
import com.zenroro.beautifullove.main.ui.AddUserInfoActivity;
import com.zenroro.beautifullove.main.ui.RecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendsDetailsActivityTest extends ServerTest {

    /**
     * Runs the full create/start/resume set-up, then blocks until the height text is filled, which
     * serves as the sign that the profile response has been bound; asserting straight after set-up
     * would see empty views.
     */
    private static FriendsDetailsActivity open(Intent intent) {
        FriendsDetailsActivity a = Robolectric.buildActivity(FriendsDetailsActivity.class, intent).setup().get();
        waitFor(() -> !text(a, R.id.tv_height).isEmpty());
        return a;
    }

    @Test
    public void anotherMembersProfileShowsWhatTheySavedAndRecordsTheVisit() {
        String me = logIn(newPhone(), 1);
        String phone = newPhone(), other = newMember(phone, 2);
        // Saves a brief and a typeInfo string for the other member before the screen opens, so
        // every shown value must come from the server; the same typeInfo is what later makes "跑步"
        // appear on the hobbies tab.
        server.post("userMember/updateUserMember", map("id", other, "brief", "喜欢安静", "typeInfo", "1,103;20,2001,2002"));
        // With "record" set to 1, the test ends by expecting exactly one view record on the
        // server, sent by the logged-in member.
        FriendsDetailsActivity a = open(new Intent().putExtra("userId", other).putExtra("record", 1));
        View screen = a.getWindow().getDecorView();
        // The expected default name is "用户" followed by the phone from index 7 on, e.g. the last
        // four digits of an 11-digit number.
        String name = "用户" + phone.substring(7);
        String header = text(a, R.id.tv_name) + " " + text(a, R.id.tv_age) + " " + text(a, R.id.tv_constellation) + " "
                + text(a, R.id.tv_height) + " " + text(a, R.id.tv_address);
        // Only the age is a pattern, since it depends on the birth date and today; constellation,
        // height, city and district must match exactly.
        assertTrue(header, header.matches(name + " \\d+岁 金牛座 170cm 北京市 东城区"));
        assertNotNull(byText(screen, "170 cm"));
        assertNotNull(byText(screen, "本科"));
        assertNotNull(byText(screen, "喜欢安静"));
        byText(screen, "兴趣爱好").performClick();
        // The tab click may move the pager asynchronously, so the test waits until page 3 (the
        // hobbies page) is current.
        waitFor(() -> ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem() == 3);
        assertNotNull(byText(screen, "跑步"));
        HobbiesFragment hobbies = null;
        // Keeps the last HobbiesFragment found; if there is none it stays null and notNull fails
        // the test.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof HobbiesFragment) hobbies = (HobbiesFragment) f;
        CenterDataBean none = new CenterDataBean();
        none.setTitle("运动");
        // Passes a fresh one-item list, so the test also shows whether the adapter clears old rows
        // when rebinding.
        notNull(hobbies).updata(new ArrayList<>(Collections.singletonList(none)));   // the row bound again to an item with no hobbies
        // Runs the work posted to the main looper by the rebind, so the view tree is current
        // before it is searched.
        shadowOf(getMainLooper()).idle();
        assertNotNull(byText(screen, "运动"));
        // The old hobby must be gone, proving the rebound row dropped the child views of its
        // previous item.
        assertNull(byText(screen, "跑步"));
        // On another member's profile the gift and message row is shown, and the record icon is
        // checked by the resource id its drawable was created from.
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_info_gift_message_layout).getVisibility());
        assertEquals(R.drawable.history_love_y, shadowOf(((android.widget.ImageView) a.findViewById(R.id.my_info_record_image)).getDrawable()).getCreatedFromResId());

        a.findViewById(R.id.my_info_record_layout).performClick();   // the record of messages with the member
        Intent record = nextStarted(a);
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        // Both extras are joined with a space so one assertion covers the member id and the
        // display name passed to RecordActivity.
        assertEquals(other + " " + name, record.getStringExtra("memberId2") + " " + record.getStringExtra("userName"));

        // Read back from the server, the visit list must hold one entry whose sender is the
        // logged-in member.
        JsonObject visits = server.post("viewRecord/findViewRecord", map("memberId", other)).getAsJsonObject("data");
        assertEquals(1, visits.get("total").getAsInt());
        assertEquals(me, visits.getAsJsonArray("data").get(0).getAsJsonObject().get("sendMemberId").getAsString());
    }

    @Test
    public void recordRowAndEditorOpenNothingWithoutTheProfile() {
        logIn(newPhone(), 1);
        FriendsDetailsActivity a = Robolectric.buildActivity(FriendsDetailsActivity.class,
                new Intent().putExtra("userId", "999999")).setup().get();   // a member the server doesn't know: refused
        quiet();
        // The profile was refused, so the record row has nothing to pass on and must start no
        // activity.
        tap(a.findViewById(R.id.my_info_record_layout));
        assertNull(shadowOf(a).getNextStartedActivity());

        SPUtils.setSharedStringData(app(), "id", "999999");   // my own profile refused too
        // Without a "userId" extra the screen loads the profile of the id stored under "id", here
        // the unknown one.
        FriendsDetailsActivity own = Robolectric.buildActivity(FriendsDetailsActivity.class).setup().get();
        quiet();
        tap(byText(own.getWindow().getDecorView(), "编辑"));
        assertNull(shadowOf(own).getNextStartedActivity());
    }

    @Test
    public void ownProfileOpensTheEditorWithTheLoadedProfile() {
        String me = logIn(newPhone(), 2);
        FriendsDetailsActivity a = Robolectric.buildActivity(FriendsDetailsActivity.class).setup().get();
        View screen = a.getWindow().getDecorView();
        // Asserted before any wait, so the own name must appear without waiting for the server
        // response.
        assertNotNull(byText(screen, SPUtils.getSharedStringData(app(), "userName")));
        waitFor(() -> !text(a, R.id.tv_height).isEmpty());
        // On the own profile the gift and message row is hidden and no "标签" section is shown.
        assertEquals(View.GONE, a.findViewById(R.id.my_info_gift_message_layout).getVisibility());
        assertNull(byText(screen, "标签"));
        // Opening one's own profile must leave no view record.
        assertEquals(0, server.post("viewRecord/findViewRecord", map("memberId", me)).getAsJsonObject("data").get("total").getAsInt());

        byText(screen, "编辑").performClick();
        Intent edit = nextStarted(a);
        assertEquals(AddUserInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the loaded profile serialized under "bean", holding the stored user
        // name and all 3 album photos.
        MyInfoTotalBean bean = (MyInfoTotalBean) edit.getSerializableExtra("bean");
        assertEquals(SPUtils.getSharedStringData(app(), "userName"), bean.getUser().getUserName());
        assertEquals(3, bean.getPhoto().size());
    }

    @Test
    public void tappingABannerPhotoBrowsesAllPhotosFullScreen() {
        logIn(newPhone(), 1);
        FriendsDetailsActivity a = open(new Intent().putExtra("userId", newMember(newPhone(), 2)));
        ViewPager banner = ((ConvenientBanner<?>) a.findViewById(R.id.banner_view)).getViewPager();
        assertEquals(4, banner.getAdapter().getCount());   // the head photo, then the 3 album photos
        ((ViewGroup) banner).getChildAt(2).performClick();
        // The third child was clicked, so the browser must open at index 2 and carry all four
        // photos under "data".
        Intent browse = nextStarted(a);
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(2, browse.getIntExtra("index", -1));
        List<?> photos = (List<?>) browse.getSerializableExtra("data");
        assertEquals(4, photos.size());

        // The Intent built by the profile screen is fed straight to ImageBrowseActivity, which
        // must open on the same page and finish when a page is tapped.
        ImageBrowseActivity b = Robolectric.buildActivity(ImageBrowseActivity.class, browse).setup().get();
        ViewPager pager = b.findViewById(R.id.image_browse_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        ((ViewGroup) pager).getChildAt(0).performClick();
        assertTrue(b.isFinishing());
    }
}
