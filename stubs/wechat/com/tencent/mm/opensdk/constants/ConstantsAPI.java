/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): only the members this app calls, written from its callers. */
package com.tencent.mm.opensdk.constants;

/** Request and response types, as returned by BaseReq.getType() and BaseResp.getType(). */
public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
