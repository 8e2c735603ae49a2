package com.zenroro.beautifullove.gift.bean;

/**
 * A label the user can pick when evaluating a date; select is the client-side pick state.
 */
public class EvaluateTagBean {
    private String label;
    private int select;

    public String getLabel() {
        return label;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
