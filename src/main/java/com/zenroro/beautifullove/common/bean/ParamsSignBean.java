package com.zenroro.beautifullove.common.bean;

/**
 * The signature and the timestamp it was made with; both are sent as the "sign" and "timestamp"
 * request parameters.
 */
public class ParamsSignBean {
    private String signParamsStr;
    private String time;

    public ParamsSignBean(String signParamsStr, String time) {
        this.signParamsStr = signParamsStr;
        this.time = time;
    }

    public String getSignParamsStr() {
        return signParamsStr;
    }

    public String getTime() {
        return time;
    }
}
