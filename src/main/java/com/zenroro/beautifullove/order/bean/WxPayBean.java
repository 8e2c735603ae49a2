/*
 * Holds the fields of a WeChat pay request as the server sends them. WXPayEntryActivity takes it
 * either straight from the "bean" intent extra or parsed by Gson from a PayBean's JSON, then
 * copies each getter into a PayReq.
 */
package com.zenroro.beautifullove.order.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The data of an order reply for WeChat pay: the fields of the WeChat pay request.
 */
public class WxPayBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Gson maps the JSON key "package" to this field, because package is a Java keyword and cannot
     * be a field name.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
