package com.zenroro.beautifullove.common.eventbus;

/**
 * Event about the user's profile. message says what happened; info and id carry a chosen value
 * and its item id where the message needs them.
 */
public class UserInfoEvent {
    public final String message;
    private String info;
    private String id;

    public UserInfoEvent(String message) {
        this.message = message;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
