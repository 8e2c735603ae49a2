package com.zenroro.beautifullove.main.bean;

/**
 * An entry of the side drawer: title, icon and whether it has something new (haveNoMessage).
 */
public class DrawerBean {
    private String title;
    private int srcImage;
    private int haveNoMessage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSrcImage() {
        return srcImage;
    }

    public void setSrcImage(int srcImage) {
        this.srcImage = srcImage;
    }

    public int getHaveNoMessage() {
        return haveNoMessage;
    }

    public void setHaveNoMessage(int haveNoMessage) {
        this.haveNoMessage = haveNoMessage;
    }
}
