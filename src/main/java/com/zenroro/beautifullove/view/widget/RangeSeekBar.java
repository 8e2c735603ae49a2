/*
 * Keeps two values inside [min, max] with left ≤ right and maps them to x positions on a track.
 * The track is inset by the thumb radius at both ends, so a thumb at an end is drawn wholly inside
 * the padding. onMeasure reserves, from the top down, the value text, a gap, the thumb and a gap,
 * and onDraw paints in the same vertical order. On ACTION_DOWN a thumb is chosen and held in
 * dragging until UP or CANCEL. Each touch x becomes a value through valueAt, which clamps it, and
 * moveTo then keeps the thumbs in order and redraws.
 */
package com.zenroro.beautifullove.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenroro.beautifullove.R;

import java.text.DecimalFormat;

/**
 * Two-thumb range slider drawn on a Canvas: a track, the chosen part between the thumbs in the
 * accent colour, and each thumb's value above it. The range comes from the XML attributes
 * rsb_min / rsb_max (default 0..100); setValue places the thumbs without calling the listener; a
 * drag moves the nearer thumb (the left one never passes the right one) and reports
 * onStartTrackingTouch, onRangeChanged(..., true) and onStopTrackingTouch.
 */
public class RangeSeekBar extends View {

    /** One thumb: its value and the typeface of the value shown above it. */
    public class SeekBar {
        /**
         * Held in range units, not pixels; xOf converts it for drawing.
         */
        float value;
        Typeface typeface = Typeface.DEFAULT;

        public void setTypeface(Typeface typeface) {
            this.typeface = typeface;
            // Redraws the outer view, because the typeface is read only in onDraw.
            invalidate();
        }
    }

    private static final int ACCENT = Color.parseColor("#FF6F60");
    private static final int TRACK = Color.parseColor("#D7D7D7");

    private float min = 0;
    private float max = 100;
    private final SeekBar leftSB = new SeekBar();
    private final SeekBar rightSB = new SeekBar();
    /**
     * The thumb under the current gesture, and null between gestures; ACTION_MOVE does nothing
     * while it is null.
     */
    private SeekBar dragging;
    /**
     * The pattern "0" shows whole numbers; for example, 37.6 is drawn as 38.
     */
    private DecimalFormat indicatorFormat = new DecimalFormat("0");
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float textSize;
    private final float gap;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are fixed at construction from the display metrics. For example, the 10 dp radius
        // is 30 px at density 3. The text size uses scaledDensity, so it follows the user's
        // font-size setting.
        thumbRadius = 10 * density;
        textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        gap = 4 * density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
            min = a.getFloat(R.styleable.RangeSeekBar_rsb_min, min);
            max = a.getFloat(R.styleable.RangeSeekBar_rsb_max, max);
            a.recycle();
        }
        // Attributes given in the wrong order are swapped, so clamp, xOf and valueAt can all rely
        // on min ≤ max.
        if (max < min) {
            float t = max;
            max = min;
            min = t;
        }
        // Both thumbs start at the ends, so the whole range is selected.
        leftSB.value = min;
        rightSB.value = max;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public SeekBar getLeftSeekBar() {
        return leftSB;
    }

    /** Typeface of the values shown above both thumbs. */
    public void setTypeface(Typeface typeface) {
        leftSB.typeface = typeface;
        rightSB.typeface = typeface;
        invalidate();
    }

    /** Pattern of java.text.DecimalFormat for the values shown above the thumbs, e.g. "0". */
    public void setIndicatorTextDecimalFormat(String pattern) {
        indicatorFormat = new DecimalFormat(pattern);
        invalidate();
    }

    /** Places both thumbs, clamped into the range; the smaller value goes to the left thumb. */
    public void setValue(float leftValue, float rightValue) {
        // With a range of 0..100, setValue(80, 20) gives left 20 and right 80, and setValue(-5,
        // 150) gives 0 and 100.
        leftSB.value = clamp(Math.min(leftValue, rightValue));
        rightSB.value = clamp(Math.max(leftValue, rightValue));
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        float span = max - min;
        // A linear map. With min 0, max 100, trackLeft 30 and trackRight 330, the value 25 lands
        // at 30 + 0.25 × 300 = 105. A zero span puts every value at trackLeft instead of dividing
        // by zero.
        return trackLeft() + (span == 0 ? 0 : (value - min) / span) * (trackRight() - trackLeft());
    }

    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        // The inverse of xOf, clamped so that touches past either end of the track give min or
        // max. Before layout, when the width is not positive, every x maps to min.
        return clamp(min + (width <= 0 ? 0 : (x - trackLeft()) / width) * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The same stack that onDraw uses for cy. The width has no content size of its own, so
        // wrap_content gets only the suggested minimum width.
        int wanted = (int) (getPaddingTop() + textSize + gap + 2 * thumbRadius + gap + getPaddingBottom());
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text baseline is at paddingTop + textSize, and the thumb centres sit one gap plus
        // one radius below it.
        float cy = getPaddingTop() + textSize + gap + thumbRadius;
        float lx = xOf(leftSB.value);
        float rx = xOf(rightSB.value);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(thumbRadius / 4);
        paint.setColor(TRACK);
        // The grey full-length track is drawn first, and the accent segment between the thumbs is
        // drawn over it.
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, paint);
        paint.setColor(ACCENT);
        canvas.drawLine(lx, cy, rx, cy, paint);
        for (SeekBar sb : new SeekBar[]{leftSB, rightSB}) {
            float x = sb == leftSB ? lx : rx;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            // A white fill followed by an accent ring, so the track line does not show through the
            // thumb.
            canvas.drawCircle(x, cy, thumbRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(thumbRadius / 5);
            paint.setColor(ACCENT);
            canvas.drawCircle(x, cy, thumbRadius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(sb.typeface);
            canvas.drawText(indicatorFormat.format(sb.value), x, getPaddingTop() + textSize, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float lx = xOf(leftSB.value);
                float rx = xOf(rightSB.value);
                // On equal positions the thumb on the side of the touch is taken.
                if (lx == rx) {
                    dragging = x > lx ? rightSB : leftSB;
                } else {
                    // A tie goes to the left thumb. For example, with lx 100 and rx 200, a touch
                    // at 150 takes the left one.
                    dragging = Math.abs(x - lx) <= Math.abs(x - rx) ? leftSB : rightSB;
                }
                // Keeps a scrolling parent from taking over the drag until UP or CANCEL releases
                // it.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, dragging == leftSB);
                // The chosen thumb jumps to the touch point at once, and this also reports
                // onRangeChanged.
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    // A cancelled gesture keeps the last moved value instead of using the cancel
                    // event's x.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) moveTo(x);
                    if (listener != null) listener.onStopTrackingTouch(this, dragging == leftSB);
                    dragging = null;
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        // Only other actions, such as extra pointers, reach the default View handling.
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        float v = valueAt(x);
        if (dragging == leftSB) {
            // For example, dragging the left thumb to 90 while the right one sits at 70 leaves
            // both at 70.
            leftSB.value = Math.min(v, rightSB.value);
        } else {
            rightSB.value = Math.max(v, leftSB.value);
        }
        invalidate();
        // Reported on every move, even when the value has not changed.
        if (listener != null) listener.onRangeChanged(this, leftSB.value, rightSB.value, true);
    }
}
