package com.zenroro.beautifullove.app;

/**
 * The extras of a Xiaomi notification; data is a JSON text of a PushBean.
 */
public class XmBean {
    private String data;

    public String getData() {
        return data;
    }
}
