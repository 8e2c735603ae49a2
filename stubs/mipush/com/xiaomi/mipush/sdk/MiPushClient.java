/* Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): only the members this app calls, written from its callers. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * The push service is not rebuilt: calls are accepted and remembered in the static fields below,
 * which a test can read. Nothing is sent and no result broadcast follows.
 */
public class MiPushClient {
    public static String appId;
    public static String appKey;
    /** False after disablePush, true again after enablePush. */
    public static boolean enabled = true;
    /** Last alias set, or null. */
    public static String alias;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
    }

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
    }

    public static void enablePush(Context context) {
        enabled = true;
    }

    public static void disablePush(Context context) {
        enabled = false;
    }
}
