package com.zenroro.beautifullove.app;

/**
 * What a tapped notification is about: type 1 or 2 opens the first message tab, 3 or 4 the
 * second, anything else the home screen.
 */
public class PushBean {
    private int type;

    public int getType() {
        return type;
    }
}
