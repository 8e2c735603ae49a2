package com.zenroro.beautifullove.main.bean;

/**
 * An uploaded complaint picture: its url and its stored path (riskPath).
 */
public class UpdataImgBean {
    private String url;
    private String riskPath;

    public String getUrl() {
        return url;
    }

    public String getRiskPath() {
        return riskPath;
    }
}
