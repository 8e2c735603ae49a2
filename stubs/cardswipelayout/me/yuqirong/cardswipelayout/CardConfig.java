/* Stand-in for the CardSwipeLayout library (me.yuqirong.cardswipelayout), in the modified form this app uses: only the members it calls, written from its callers. */
package me.yuqirong.cardswipelayout;

/** How the card stack looks, and the direction values handed to OnSwipeListener.onSwiping. */
public final class CardConfig {
    /** Cards laid out at once: the top card and the ones peeking out beneath it. */
    public static final int DEFAULT_SHOW_ITEM = 3;
    /** Each card beneath is this much smaller than the one above it. */
    public static final float DEFAULT_SCALE = 0.1f;
    /** Each card beneath is moved this many dp down. */
    public static final int DEFAULT_TRANSLATE_Y = 14;
    /** Tilt in degrees of the top card at a full swipe. */
    public static final float DEFAULT_ROTATE_DEGREE = 15f;

    public static final int SWIPING_NONE = 1;
    public static final int SWIPING_LEFT = 4;
    public static final int SWIPING_RIGHT = 8;

    private CardConfig() {
    }
}
