/*
 * Checks the parts of the home screen around the cards: the unread-message dot, share, the
 * first-run guide, the drawer rows and the screens they open, the version dialog (also after a
 * rotation), and the back key. Most tests set up data with server.post first and then build the
 * home through home(). home() grants location permission before setup and calls quiet afterwards.
 * The two version tests raise the server's app version to 1.1.0 and reset it to 1.0.0 in finally,
 * so the other tests never see an update dialog. settle drives the drawer's slide frame by frame,
 * because the drawer only moves when computeScroll is called.
 */
package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.login.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-9 of the home screen: unread dot, share, first-run guide, drawer, version check, back key. */
public class HomeDrawerTest extends ServerTest {

    /** The home of a member who has allowed the location, so no permission screen comes first. */
    private static MainNewActivity home() {
        // Granted before setup, so the permission is already held when the activity is created.
        shadowOf((android.app.Application) app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        quiet();
        return home;
    }

    @Test
    public void unreadDotAndMyMessages() {
        String me = logIn(newPhone(), 1), other = newMember(newPhone(), 2);
        // One message from other to me gives me something unread before the home loads.
        message(other, me, "你好");
        ActivityController<MainNewActivity> controller = Robolectric.buildActivity(MainNewActivity.class).setup();
        MainNewActivity home = controller.get();
        View dot = home.findViewById(R.id.main_message_image_red);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        // Read elsewhere: coming back to home hides the dot.
        server.post("leaveMessage/updateReadByMemberId", map("memberId1", me, "memberId2", other));
        controller.pause().resume();
        waitFor(() -> dot.getVisibility() == View.GONE);

        tap(home.findViewById(R.id.main_message_image));
        Intent intent = nextStarted(home);
        assertEquals(MyNewMessageActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default tells a missing extra apart from the expected type 0.
        assertEquals(0, intent.getIntExtra("type", -1));
        // Setting up the target screen with the captured intent checks that it starts with exactly
        // these extras.
        Robolectric.buildActivity(MyNewMessageActivity.class, intent).setup();
    }

    @Test
    public void shareWithoutWeChat() {
        logIn(newPhone(), 1);
        MainNewActivity home = home();
        tap(home.findViewById(R.id.main_share_image));
        // The test environment has no WeChat installed, so share must stop at the toast and start
        // nothing.
        assertEquals("未安装微信", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void firstRunGuideShownOnce() {
        logIn(newPhone(), 1);
        MainNewActivity home = home();
        // The guide has three pages, and each one has its own ok_img. notNull fails the test at
        // once if a page is missing.
        for (int page = 0; page < 3; page++) {
            tap(notNull(home.findViewById(R.id.ok_img)));
        }
        assertNull(home.findViewById(R.id.ok_img));
        assertEquals("yes", SPUtils.getSharedStringData(app(), "isFirstInstallationApp"));
        // A second home() builds a fresh activity; the stored flag alone must keep the guide from
        // showing again.
        assertNull(home().findViewById(R.id.ok_img));
    }

    @Test
    public void drawerSummaryAndRows() {
        String phone = newPhone(), me = logIn(phone, 2), giver = newMember(newPhone(), 1);
        // The gift accepted here is what gives the header its one gift and its gift money line.
        String orderNo = paidGift(giver, me, "", "3");
        server.post("order/acceptGift", map("orderNo", orderNo, "userId", me));
        MainNewActivity home = home();
        View header = ((NavigationView) home.findViewById(R.id.main_nav_view)).getHeaderView(0);
        // The default display name is the prefix followed by the phone number from index 7 on.
        assertEquals("用户" + phone.substring(7), text(header, R.id.main_personl_center_tv_name));
        assertEquals("1份礼物", text(header, R.id.main_personl_center_gift_num));
        assertEquals("礼物金 ¥ 26.00", text(header, R.id.main_personl_center_price));
        // The flag is unset at first, which is why the withdrawal row in the table below opens
        // WxAuthorizationActivity.
        assertFalse(SPUtils.getSharedBooleanData(app(), "wxauthorizatiflag"));

        // Each row holds a header view id, the activity it should start and, for web pages, the
        // expected title and url joined by a space. A null in the last slot skips that check.
        Object[][] rows = {
                {R.id.rl_person, FriendsDetailsActivity.class, null},
                {R.id.main_personl_center_withdrawal, WxAuthorizationActivity.class, null},
                {R.id.main_personl_center_mydata, SetConditionsForTaActivity.class, null},
                {R.id.main_personl_center_useragreement, UserAgreementActivity.class, "用户协议 https://service.example/carvingtime/html/useragreement.html"},
                {R.id.main_person_center_servicetelephone, UserAgreementActivity.class, "联系我们 https://service.example/carvingtime/html/servicetel.html"},
                {R.id.main_personl_center_aboutus, UserAgreementActivity.class, "关于我们 https://service.example/carvingtime/html/aboutus.html"},
                {R.id.main_personl_center_complaints, ComplaintsActivity.class, null},
        };
        for (Object[] row : rows) {
            slowTap(header.findViewById((Integer) row[0]));
            Intent intent = nextStarted(home);
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            if (row[2] != null) assertEquals(row[2], intent.getStringExtra("title") + " " + intent.getStringExtra("url"));
            // The unchecked cast holds because every second column is an Activity class.
            Robolectric.buildActivity((Class<? extends android.app.Activity>) row[1], intent).setup();
        }

        // With the WeChat authorisation flag stored, the withdrawal row opens the withdrawal screen.
        SPUtils.setSharedBooleanData(app(), "wxauthorizatiflag", true);
        slowTap(header.findViewById(R.id.main_personl_center_withdrawal));
        Intent withdrawal = nextStarted(home);
        assertEquals(WithdrawalActivity.class.getName(), withdrawal.getComponent().getClassName());
        Robolectric.buildActivity(WithdrawalActivity.class, withdrawal).setup();

        slowTap(header.findViewById(R.id.main_personl_center_versionupdata));
        Intent browser = nextStarted(home);
        // The version row hands its page to a browser through ACTION_VIEW rather than opening an
        // app screen.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://service.example/carvingtime/html/versionupdate.html", browser.getDataString());

        // The exit-login row is looked up on the home itself, not in the navigation header.
        slowTap(home.findViewById(R.id.set_exit_login_layout));
        Intent setting = nextStarted(home);
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        Robolectric.buildActivity(SettingActivity.class, setting).setup();
    }

    @Test
    public void versionCheck() {
        logIn(newPhone(), 1);
        // The server's latest version is the app's own: no dialog.
        assertNull(home().getSupportFragmentManager().findFragmentByTag("versionUpdata"));

        // Any version other than the 1.0.0 restored in finally counts as newer here, so the dialog
        // must show.
        server.setAppVersion("1.1.0");
        try {
            MainNewActivity home = home();
            DialogFragment update = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("versionUpdata");
            View dialog = update.getDialog().getWindow().getDecorView();
            assertNotNull(byText(dialog, "(1.1.0)"));
            tap(byText(dialog, "立即更新"));
            Intent browser = nextStarted(home);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://service.example/carvingtime/html/versionupdate.html", browser.getDataString());
            // The update button opens the page but leaves the dialog showing; only the later
            // button removes it.
            assertTrue(update.getDialog().isShowing());
            tap(byText(dialog, "以后再说"));
            assertNull(home.getSupportFragmentManager().findFragmentByTag("versionUpdata"));
        } finally {
            server.setAppVersion("1.0.0");
        }
    }

    @Test
    public void versionDialogAfterRotation() {
        logIn(newPhone(), 1);
        server.setAppVersion("1.1.0");
        try {
            shadowOf((android.app.Application) app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
            ActivityController<MainNewActivity> controller = Robolectric.buildActivity(MainNewActivity.class).setup();
            quiet();
            // recreate destroys the activity and builds it again, as a rotation does. The fragment
            // manager restores the dialog it held, so the count below catches a home that adds a
            // second dialog on top.
            controller.recreate();
            quiet();
            MainNewActivity home = controller.get();
            // One dialog, the one the home shows again, with its text and a working button.
            int dialogs = 0;
            for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                if ("versionUpdata".equals(f.getTag())) dialogs++;
            }
            assertEquals(1, dialogs);
            View dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("versionUpdata")).getDialog().getWindow().getDecorView();
            assertNotNull(byText(dialog, "(1.1.0)"));
            tap(byText(dialog, "以后再说"));
            assertNull(home.getSupportFragmentManager().findFragmentByTag("versionUpdata"));
        } finally {
            server.setAppVersion("1.0.0");
        }
    }

    /** Runs the drawer's slide (DrawerLayout moves on by computeScroll, which a drawn frame calls) until it settles. */
    private static void settle(DrawerLayout drawer) {
        // 100 frames of 16 ms give 1.6 s of main-looper time. Each frame is followed by
        // computeScroll, which steps the slide forward, and the loop always runs all 100 frames.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void backClosesDrawerThenTwiceLeaves() {
        logIn(newPhone(), 1);
        MainNewActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.main_drawer_layout);
        tap(home.findViewById(R.id.main_image_left));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // The first back closes the open drawer and nothing else.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // No toast means this back press was used up by closing the drawer and never reached the
        // exit warning.
        assertNull(ShadowToast.getLatestToast());

        // Then one back only warns, and a second within 2 s sends home to the background.
        home.onBackPressed();
        assertEquals("再按一次返回键返回到桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        // No clock time passes between the two presses, so the second one falls well inside the 2
        // s window.
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
        // The home is only moved to the background, not finished.
        assertFalse(home.isFinishing());
    }
}
