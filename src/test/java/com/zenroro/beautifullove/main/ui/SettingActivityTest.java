/*
 * Exercises SettingActivity's agreement and about rows, which open UserAgreementActivity with a
 * URL, and its logout, which is confirmed in a dialog and asked of the server before the session
 * ends. The logout test starts the push clients first so it can see each one stopped, and the
 * cancel test shows that neither a cancelled dialog nor a refusal from the server starts another
 * screen or clears the login.
 */
package com.zenroro.beautifullove.main.ui;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.huawei.hms.api.HuaweiApiClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.app.MyApplication;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.login.LoginActivity;
import com.zenroro.beautifullove.login.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends ServerTest {

    @Test
    public void agreementAndAboutOpenInWebPage() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each pair is a row's title and the URL the row passes on; the title must appear on the
        // web screen.
        String[][] rows = {{"用户协议", "https://api.example/carvingtime/html/useragreement.html"},
                {"关于我们", "https://api.example/carvingtime/html/aboutus.html"}};
        int[] ids = {R.id.main_personl_center_useragreement, R.id.main_personl_center_aboutus};
        for (int i = 0; i < ids.length; i++) {
            slowTap(setting.findViewById(ids[i]));
            Intent next = nextStarted(setting);
            assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(rows[i][1], next.getStringExtra("url"));
            UserAgreementActivity web = Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
            notNull(byText(web.getWindow().getDecorView(), rows[i][0]));
            // The page is loaded from the server the app is pointed at, which serves it.
            String loaded = shadowOf((WebView) web.findViewById(R.id.user_agreement_web_view)).getLastLoadedUrl();
            // Only the path of the passed URL is kept and joined to server.url(), so the agreement
            // row loads /carvingtime/html/useragreement.html from the running server, whose body
            // must hold the title.
            assertEquals(server.url() + new URL(rows[i][1]).getPath(), loaded);
            assertTrue(page(loaded).contains(rows[i][0]));
        }
    }

    @Test
    public void logOutStopsPushClearsDataAndNextLaunchOpensLogin() {
        logIn(newPhone(), 1);
        // Manufacturer and brand are set and Xiaomi push, JPush and the Huawei client are started,
        // so the checks after logout see each of them turned off.
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowBuild.setBrand("XIAOMI");
        MiPushClient.enablePush(app());
        JPushInterface.resumePush(app());
        HuaweiApiClient hms = MyApplication.client;
        assertTrue(hms.isConnected());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        slowTap(setting.findViewById(R.id.seting_exit_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        notNull(byText(confirm.getWindow().getDecorView(), "您确定要退出?"));
        // Confirming finishes the screen and opens LoginActivity; the stored id and headicon
        // become empty and login_state false.
        slowTap(byText(confirm.getWindow().getDecorView(), "确定"));

        Intent next = nextStarted(setting);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertFalse(hms.isConnected());
        assertFalse(MiPushClient.enabled);
        assertTrue(JPushInterface.stopped);
        assertEquals("", SPUtils.getSharedStringData(app(), "id"));
        assertFalse(SPUtils.getSharedBooleanData(app(), "login_state"));
        assertEquals("", SPUtils.getSharedStringData(app(), "headicon"));

        // With login_state cleared, a fresh launch goes to LoginActivity.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void cancelledOrRefusedLogOutKeepsTheUser() {
        logIn(newPhone(), 2);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        slowTap(setting.findViewById(R.id.seting_exit_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog: no screen is started.
        slowTap(byText(confirm.getWindow().getDecorView(), "取消"));
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(setting).getNextStartedActivity());

        // The server knows no such member: it refuses, and nothing of the logout runs.
        SPUtils.setSharedStringData(app(), "id", "999999");
        slowTap(setting.findViewById(R.id.seting_exit_tv));
        slowTap(byText(dialog(), "确定"));
        // A toast marks the server's answer; only after it do the checks that nothing of the
        // logout ran mean anything.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertFalse(setting.isFinishing());
        // login_state is still true from logIn, as the refused logout left the stored data alone.
        assertTrue(SPUtils.getSharedBooleanData(app(), "login_state"));
    }
}
