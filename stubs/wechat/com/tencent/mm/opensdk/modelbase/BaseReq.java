/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): only the members this app calls, written from its callers. */
package com.tencent.mm.opensdk.modelbase;

/** A request to WeChat. */
public abstract class BaseReq {
}
