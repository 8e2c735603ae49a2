package com.zenroro.beautifullove.main.bean;

/**
 * An evaluation the user received.
 */
public class MyInfoEvBean {
    private String assessContent;

    public String getAssessContent() {
        return assessContent;
    }
}
