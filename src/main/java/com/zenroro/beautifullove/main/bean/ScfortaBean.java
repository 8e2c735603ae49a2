package com.zenroro.beautifullove.main.bean;

import java.util.List;

/**
 * A row of the search-conditions screen: tag 0 = a choice from strings, 1 = an age range,
 * 2 = a height range.
 */
public class ScfortaBean {
    private String title;
    private String content;
    private int tag;
    private List<String> strings;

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

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public List<String> getStrings() {
        return strings;
    }

    public void setStrings(List<String> strings) {
        this.strings = strings;
    }
}
