/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): only the members this app calls, written from its callers. */
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request; errCode 0 is success, -2 cancelled by the user. */
public class BaseResp {
    public int errCode;
}
