/*
 * Drives the login screen against the test server, starting from a launch with nothing stored.
 * Each test opens LoginActivity through launch(), types a phone number, asks for an SMS code and
 * reads that code back from the server to type it in. The tests cover the resend countdown, the
 * refusals for an empty or malformed number and for an empty or wrong code, and where login leads.
 * A new user goes to the basic profile, a complete member goes home, and a member with only name,
 * sex and birthday goes to photo upload. The last test checks the agreement page's URL.
 * requestCode must run before the login button is tapped.
 */
package com.zenroro.beautifullove.login;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.ui.MainNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3 of the sign-up: SMS code, log in, user agreement; from SplashActivity with nothing stored. */
public class LoginActivityTest extends ServerTest {

    /** The app launched with nothing stored: the login screen. */
    private LoginActivity openLogin() {
        // launch() gives the intent the splash routes to; with nothing stored it must name
        // LoginActivity, checked before the activity is built from it.
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        while (shadowOf(login).getNextStartedActivity() != null) ;   // its location permission request
        return login;
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Taps "获取验证码" and waits for the server's answer; returns the code the server made. */
    private static String requestCode(LoginActivity login, String phone) {
        type(login, R.id.edit_phone, phone);
        // Clearing old toasts keeps the wait below from being satisfied by a toast left over from
        // an earlier step.
        ShadowToast.reset();
        tap(login.findViewById(R.id.tv_v_code));
        // The request is asynchronous, so the server is only asked for the code once the success
        // toast has appeared.
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Fails here if the server made no code for this number.
        return notNull(server.lastCode(phone));
    }

    @Test
    public void smsCodeRequestedThenCountdown() {
        LoginActivity login = openLogin();
        TextView button = login.findViewById(R.id.tv_v_code);
        type(login, R.id.et_v_code, requestCode(login, newPhone()));
        assertFalse(button.isEnabled());
        assertEquals("60秒", button.getText().toString());
        // The label read 60 seconds; idling 61 lets the countdown run out and restore the button.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重发验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        assertTrue(login.findViewById(R.id.login_text).isEnabled());   // both fields still filled
    }

    @Test
    public void badNumberSendsNoCode() {
        LoginActivity login = openLogin();
        // The empty field is refused first; then a ten-digit number is refused as malformed, both
        // before any request.
        assertEquals("手机号不能为空", toastAfter(login, R.id.tv_v_code));
        type(login, R.id.edit_phone, "2380000123");
        assertEquals("请输入正确的手机号", toastAfter(login, R.id.tv_v_code));
        assertNull(ShadowDialog.getLatestDialog());          // no request was started (it shows progress)
        assertNull(server.lastCode("2380000123"));
        assertTrue(login.findViewById(R.id.tv_v_code).isEnabled());
    }

    @Test
    public void newUserLogsInToBasicProfile() {
        LoginActivity login = openLogin();
        String phone = newPhone();
        type(login, R.id.et_v_code, requestCode(login, phone));
        assertTrue(login.findViewById(R.id.login_text).isEnabled());
        tap(login.findViewById(R.id.login_text));
        // A user with no profile yet is sent to the basic profile screen.
        assertEquals(PersonalInformationActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(SPUtils.getSharedBooleanData(login, "login_state"));
        assertEquals(phone, SPUtils.getSharedStringData(login, "loginName"));
        String id = SPUtils.getSharedStringData(login, "id");
        // The id kept on the device must be the server user whose loginName is this phone.
        assertEquals(phone, user(id).getAsJsonObject("user").get("loginName").getAsString());
        // A new user has no birthday, so an empty string is stored.
        assertEquals("", SPUtils.getSharedStringData(login, "userBirthday"));
    }

    @Test
    public void wrongOrEmptyCodeRefused() {
        LoginActivity login = openLogin();
        requestCode(login, newPhone());
        // With the code field empty the button shows as disabled, but tapping it still answers
        // with a toast.
        assertFalse(login.findViewById(R.id.login_text).isEnabled());
        assertEquals("请输入短信验证码", toastAfter(login, R.id.login_text));
        type(login, R.id.et_v_code, "1234");
        // "1234" is not the code the server made, and the server's refusal text is shown as is.
        assertEquals("验证码错误", toastAfter(login, R.id.login_text));   // the server's message
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SPUtils.getSharedBooleanData(login, "login_state"));
    }

    @Test
    public void knownMemberLogsInToWhereTheProfileStops() {
        String phone = newPhone();
        // A member with a full profile; after login the device should hold sex "2" and height
        // "170".
        newMember(phone, 2);
        LoginActivity login = openLogin();
        type(login, R.id.et_v_code, requestCode(login, phone));
        tap(login.findViewById(R.id.login_text));
        assertEquals(MainNewActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("2", SPUtils.getSharedStringData(login, "userSex"));
        assertEquals("170", SPUtils.getSharedStringData(login, "userHeight"));

        String half = newPhone();                          // name, sex and birthday only
        // Only name, sex and birthday are set for this second user, with no photos.
        String id = server.createUser(half);
        server.post("userMember/updateUsreInfo", map("userId", id, "userName", "半", "sex", "1", "birthday", "1990-1-2"));
        // The same screen is reused, and its code button stays disabled during the 60-second
        // resend countdown, so the clock is moved past it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));   // the resend countdown
        type(login, R.id.et_v_code, requestCode(login, half));
        tap(login.findViewById(R.id.login_text));
        Intent next = nextStarted(login);
        assertEquals(UploadAvatarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("sex", 0));
        assertEquals("半", next.getStringExtra("userName"));
        // The server holds "1990-1-2"; the intent carries it zero-padded.
        assertEquals("1990-01-02", next.getStringExtra("birthday"));
    }

    @Test
    public void userAgreementOpensTheServedPage() throws Exception {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.register_bottom_text));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("用户协议", next.getStringExtra("title"));
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.user_agreement_web_view)).getLastLoadedUrl();
        // The WebView loads the agreement from the test server's address.
        assertEquals(server.url() + "/carvingtime/html/useragreement.html", url);
        // Fetches the same URL to check that the server really serves the page.
        assertTrue(page(url).contains("用户协议"));
    }
}
