/*
 * Event object carrying one final message string set at construction.
 */
package com.zenroro.beautifullove.common.eventbus;

public class GiftEvent {
    public final String message;

    public GiftEvent(String message) {
        this.message = message;
    }
}
