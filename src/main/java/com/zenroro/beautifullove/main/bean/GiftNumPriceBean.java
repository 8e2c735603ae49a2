package com.zenroro.beautifullove.main.bean;

/**
 * The user's received gifts: how many, and their total value that can be withdrawn.
 */
public class GiftNumPriceBean {
    private String userName;
    private String photo;
    private int totalNum;
    private double totalPrices;

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public double getTotalPrices() {
        return totalPrices;
    }
}
