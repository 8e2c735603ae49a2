/*
 * Holds one gift row as read from the server, with getters for all fields and a setter only for
 * orderNo. It is Serializable so a row can be passed in an intent or bundle.
 */
package com.zenroro.beautifullove.gift.bean;

import java.io.Serializable;

/**
 * A gift in the received or sent gift lists; accept is its state (1..4).
 */
public class AcceptGiftBean implements Serializable {
    private String orderNo;
    private String userName;
    private int num;
    private String goods;
    private String time;
    private String photo;
    private int accept;

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * This is the only setter; the other fields change only when the bean is filled from data.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUserName() {
        return userName;
    }

    public int getNum() {
        return num;
    }

    public String getGoods() {
        return goods;
    }

    public String getTime() {
        return time;
    }

    public String getPhoto() {
        return photo;
    }

    public int getAccept() {
        return accept;
    }
}
