package com.zenroro.beautifullove.login;

import android.content.Intent;

import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.ui.MainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void nothingStoredOpensLogin() {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, next).setup();
    }

    @Test
    public void completeProfileOpensHome() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        SPUtils.setSharedBooleanData(c, "login_state", true);
        SPUtils.setSharedStringData(c, "userBirthday", "1995-5-20");
        SPUtils.setSharedStringData(c, "userHeight", "170");
        SPUtils.setSharedStringData(c, "headicon", "http://127.0.0.1:1/files/h.jpg");
        assertEquals(MainNewActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void missingHeadIconOpensLogin() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        SPUtils.setSharedBooleanData(c, "login_state", true);
        SPUtils.setSharedStringData(c, "userBirthday", "1995-5-20");
        SPUtils.setSharedStringData(c, "userHeight", "170");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }
}
