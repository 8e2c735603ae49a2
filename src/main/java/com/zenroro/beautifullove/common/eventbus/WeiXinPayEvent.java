/*
 * Event object carrying one final message string set at construction.
 */
package com.zenroro.beautifullove.common.eventbus;

public class WeiXinPayEvent {
    public final String message;

    public WeiXinPayEvent(String message) {
        this.message = message;
    }
}
