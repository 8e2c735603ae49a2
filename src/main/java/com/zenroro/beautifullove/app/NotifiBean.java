package com.zenroro.beautifullove.app;

import java.io.Serializable;

/**
 * A push payload: type names what it is about ("gift", "order", "im", "assess", "goods") and data
 * is a JSON text of a DataBean.
 */
public class NotifiBean implements Serializable {
    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
