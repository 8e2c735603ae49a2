/* Stand-in for the JPush SDK (cn.jpush.android.api): only the members this app calls, written from its callers. */
package cn.jpush.android.api;

import android.content.Context;

/**
 * The push service is not rebuilt: calls are accepted and remembered in the static fields below
 * (a test can read them), and setAlias answers success (code 0) at once.
 */
public class JPushInterface {
    /** The broadcast the SDK sends when its notification is tapped; its extra JSON is under EXTRA_EXTRA. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static boolean initialized;
    /** True after stopPush, false again after resumePush. */
    public static boolean stopped;
    /** Last alias set, or null. */
    public static String alias;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
