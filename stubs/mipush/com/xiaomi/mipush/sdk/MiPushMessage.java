/* Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): only the members this app calls, written from its callers. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Map;

/** A push message as handed to PushMessageReceiver. */
public class MiPushMessage implements Serializable {
    private String content;
    private String topic;
    private String alias;
    private boolean notified;
    private Map<String, String> extra;

    public MiPushMessage(String content, String topic, String alias, boolean notified, Map<String, String> extra) {
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.notified = notified;
        this.extra = extra;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isNotified() {
        return notified;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", topic=" + topic + ", alias=" + alias
                + ", notified=" + notified + ", extra=" + extra + "}";
    }
}
