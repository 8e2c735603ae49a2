/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): only the members this app calls, written from its callers. */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Asking WeChat for a login authorisation. */
public class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
