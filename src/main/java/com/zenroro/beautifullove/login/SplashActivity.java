/*
 * Waits two seconds, then opens the main screen if the stored login state and profile fields show
 * the user is fully set up, and otherwise opens the login screen; either way it then closes
 * itself. The delayed task is posted on a handler created with the activity and cleared in
 * onDestroy.
 */
package com.zenroro.beautifullove.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.ui.MainNewActivity;

/**
 * 启动页
 */
public class SplashActivity extends Activity {

    Handler mHandler = new Handler();

    private Context mContext;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        initView();


    }


    public void initView() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // All four stored values must be present: login_state true and non-empty birthday,
                // height and head icon. If any one is missing, height for example, the user goes
                // to LoginActivity.
                boolean loginState = SPUtils.getSharedBooleanData(mContext, "login_state");
                String birthday = SPUtils.getSharedStringData(mContext, "userBirthday");
                String headIcon = SPUtils.getSharedStringData(mContext, "headicon");
                String userHeight = SPUtils.getSharedStringData(mContext, "userHeight");

                if (loginState && !TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(userHeight)
                        && !TextUtils.isEmpty(headIcon)) {
                    startActivity(new Intent(mContext,MainNewActivity.class));
                } else {
                    startActivity(new Intent(mContext,LoginActivity.class));
                }
                // finish removes the splash, so pressing back on the next screen does not return
                // here.
                finish();
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the delay (back): the next screen is not opened.
        mHandler.removeCallbacksAndMessages(null);
    }
}
