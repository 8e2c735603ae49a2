package com.zenroro.beautifullove.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * Handles JPush callbacks: a tapped notification's extra JSON goes to NotificationIntoUtils, which
 * opens the screen it names.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            NotificationIntoUtils.nextActivity(context, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        }
    }
}
