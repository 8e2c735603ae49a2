package com.zenroro.beautifullove.app;

/**
 * A push payload whose data is already an object rather than a JSON text.
 */
public class HuaWeiNotifiBean {
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }
}
