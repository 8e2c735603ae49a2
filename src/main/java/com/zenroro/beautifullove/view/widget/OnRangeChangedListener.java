package com.zenroro.beautifullove.view.widget;

/**
 * Callbacks of RangeSeekBar. isFromUser is true when a drag moved the values; isLeft says which
 * thumb is dragged.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
