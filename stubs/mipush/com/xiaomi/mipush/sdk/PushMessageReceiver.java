/* Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): only the members this app calls, written from its callers. */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * Base of the app's push receiver. onReceive turns a broadcast's extras into a message and hands
 * it to the callbacks below, which do nothing unless overridden.
 * <ul>
 * <li>action {@link #ACTION_RECEIVE_MESSAGE} with extra "command": a command result, given to
 * onCommandResult and, for command "register", to onReceiveRegisterResult too. Extras "command"
 * (String), "commandArguments" (String ArrayList), "resultCode" (long), "reason" (String).</li>
 * <li>action {@link #ACTION_RECEIVE_MESSAGE} otherwise: a message; with "isNotified" true it is a
 * tapped notification (onNotificationMessageClicked), else a pass-through message
 * (onReceivePassThroughMessage). Extras "content", "topic", "alias" (String), "isNotified"
 * (boolean), "extra" (a Serializable Map&lt;String,String&gt;).</li>
 * <li>action {@link #ACTION_MESSAGE_ARRIVED}: the same message extras, to onNotificationMessageArrived.</li>
 * <li>action {@link #ACTION_ERROR}: the command extras, to onCommandResult.</li>
 * </ul>
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        if (ACTION_ERROR.equals(action) || (ACTION_RECEIVE_MESSAGE.equals(action) && extras.containsKey("command"))) {
            MiPushCommandMessage command = new MiPushCommandMessage(extras.getString("command"),
                    extras.getStringArrayList("commandArguments"), extras.getLong("resultCode"), extras.getString("reason"));
            onCommandResult(context, command);
            if (ACTION_RECEIVE_MESSAGE.equals(action) && "register".equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            return;
        }
        MiPushMessage message = new MiPushMessage(extras.getString("content"), extras.getString("topic"),
                extras.getString("alias"), extras.getBoolean("isNotified"), (Map<String, String>) extras.getSerializable("extra"));
        if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            if (message.isNotified()) {
                onNotificationMessageClicked(context, message);
            } else {
                onReceivePassThroughMessage(context, message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
