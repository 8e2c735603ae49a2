package com.zenroro.beautifullove.center.bean;

import java.io.Serializable;

/**
 * One titled row of a member's profile details (built on the client, passed in fragment
 * arguments).
 */
public class CenterDataBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
