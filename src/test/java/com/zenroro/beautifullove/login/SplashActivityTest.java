/*
 * Checks two SplashActivity launch cases: a stored login with a birthday and height but no
 * headicon is routed to LoginActivity, and leaving the splash before its delay has passed means
 * nothing gets started.
 */
package com.zenroro.beautifullove.login;

import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.common.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Launch routing: a stored login without a head image goes to the login screen (the other routes: LoginActivityTest, ProfileSetupTest). */
public class SplashActivityTest extends ServerTest {

    @Test
    public void missingHeadIconOpensLogin() {
        // The headicon key is never set here, which is the case under test.
        SPUtils.setSharedBooleanData(app(), "login_state", true);
        SPUtils.setSharedStringData(app(), "userBirthday", "1995-5-20");
        SPUtils.setSharedStringData(app(), "userHeight", "170");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void leftBeforeTheDelayOpensNothing() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is left and destroyed at once; idling 2000 ms lets any delayed start run, and
        // none must have happened.
        c.get().onBackPressed();
        c.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }
}
