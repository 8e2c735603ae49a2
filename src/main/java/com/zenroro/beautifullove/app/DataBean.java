package com.zenroro.beautifullove.app;

import java.io.Serializable;

/**
 * The details of a push payload: the message id, the order it is about, and its type (0 = a
 * received gift; 1..4 = message kinds).
 */
public class DataBean implements Serializable {
    private String id;
    private String orderNo;
    private int type;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getType() {
        return type;
    }
}
