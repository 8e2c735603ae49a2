/* Stand-in for the Huawei HMS push SDK (com.huawei.hms): only the members this app calls, written from its callers. */
package com.huawei.hms.api;

import android.content.Context;

/**
 * Client of the Huawei mobile services, which are not rebuilt: connect and disconnect are
 * accepted and remembered, nothing is contacted.
 */
public class HuaweiApiClient {
    private boolean connected;

    public HuaweiApiClient(Context context) {
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
