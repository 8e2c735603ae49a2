/* Stand-in for the Huawei HMS push SDK (com.huawei.hms): only the members this app calls, written from its callers. */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the app's push receiver. onReceive hands a broadcast's extras (the whole extras Bundle
 * is passed on as well) to the callbacks below, which do nothing unless overridden:
 * <ul>
 * <li>{@link #ACTION_REGISTRATION}: onToken with extra "device_token" (String).</li>
 * <li>{@link #ACTION_RECEIVE}: onPushMsg with extra "msg_data" (byte[]).</li>
 * <li>{@link #ACTION_CLICK}: onEvent with NOTIFICATION_OPENED.</li>
 * <li>{@link #ACTION_PUSH_STATE}: onPushState with extra "push_state" (boolean).</li>
 * </ul>
 */
public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_CLICK = "com.huawei.android.push.intent.CLICK";
    public static final String ACTION_PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            onToken(context, extras.getString("device_token"), extras);
        } else if (ACTION_RECEIVE.equals(action)) {
            onPushMsg(context, extras.getByteArray("msg_data"), extras);
        } else if (ACTION_CLICK.equals(action)) {
            onEvent(context, Event.NOTIFICATION_OPENED, extras);
        } else if (ACTION_PUSH_STATE.equals(action)) {
            onPushState(context, extras.getBoolean("push_state"));
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
