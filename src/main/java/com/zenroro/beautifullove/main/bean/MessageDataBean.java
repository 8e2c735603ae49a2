package com.zenroro.beautifullove.main.bean;

/**
 * What a system message is about: the order, and type 0 = a received gift.
 */
public class MessageDataBean {
    private String orderNo;
    private int type;

    public String getOrderNo() {
        return orderNo;
    }

    public int getType() {
        return type;
    }
}
