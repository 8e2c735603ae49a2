/* Stand-in for the JPush SDK (cn.jpush.android.api): only the members this app calls, written from its callers. */
package cn.jpush.android.api;

import java.util.Set;

/** Answer to JPushInterface.setAlias: code 0 is success, 6002 a timeout. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
