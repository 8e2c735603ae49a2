/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): only the members this app calls, written from its callers. */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** A payment request, filled from the order the server made. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
