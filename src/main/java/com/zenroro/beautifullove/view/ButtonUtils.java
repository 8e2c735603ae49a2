package com.zenroro.beautifullove.view;

import android.os.SystemClock;

/**
 * Tells a repeated tap that comes too soon after the last accepted one.
 */
public class ButtonUtils {
    private static final long INTERVAL = 500;
    private static long lastClickTime = -1;

    /**
     * True when the last accepted tap was less than 500 ms ago; such a tap is not accepted.
     * Otherwise this tap becomes the last accepted one and false is returned.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
