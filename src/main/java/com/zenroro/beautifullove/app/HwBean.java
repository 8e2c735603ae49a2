package com.zenroro.beautifullove.app;

/**
 * One entry of the "pushMsg" list of a Huawei notification; data is a JSON text of a PushBean.
 */
public class HwBean {
    private String data;

    public String getData() {
        return data;
    }
}
