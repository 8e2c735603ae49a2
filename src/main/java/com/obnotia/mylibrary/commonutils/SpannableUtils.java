/*
 * Builds a new SpannableString from the text and sets one span over the range, or two for the
 * underline helper. Indices are char offsets and must satisfy 0 <= start <= end <= length,
 * otherwise setSpan throws.
 */
package com.obnotia.mylibrary.commonutils;

import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

/** Styles a part [start, end) of a text. */
public class SpannableUtils {

    public static SpannableString setTextForeground(String text, int start, int end, @ColorInt int color) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** The part in the given text size, in pixels. */
    public static SpannableString setTextSize(String text, int start, int end, int px) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static SpannableString setTextColorUnderLine(String text, int start, int end, @ColorInt int color) {
        // Reuses the coloured string, then adds an underline over the same range. For example,
        // text "Agree terms" with 6..11 colours and underlines "terms".
        SpannableString s = setTextForeground(text, start, end, color);
        s.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
