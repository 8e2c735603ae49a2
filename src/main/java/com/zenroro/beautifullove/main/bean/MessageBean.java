package com.zenroro.beautifullove.main.bean;

/**
 * A system message: creationTime in seconds, and data, a JSON text of a MessageDataBean, for
 * the type ("assess", "gift", "order", "goods", "im").
 */
public class MessageBean {
    private String creationTime;
    private String content;
    private String type;
    private String data;

    public String getCreationTime() {
        return creationTime;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
