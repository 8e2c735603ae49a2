package com.zenroro.beautifullove.login;

import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.common.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Launch routing: a stored login without a head image goes to the login screen (the other routes: LoginActivityTest, ProfileSetupTest). */
public class SplashActivityTest extends ServerTest {

    @Test
    public void missingHeadIconOpensLogin() {
        SPUtils.setSharedBooleanData(app(), "login_state", true);
        SPUtils.setSharedStringData(app(), "userBirthday", "1995-5-20");
        SPUtils.setSharedStringData(app(), "userHeight", "170");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }
}
