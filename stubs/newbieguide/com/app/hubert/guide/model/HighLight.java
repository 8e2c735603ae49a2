/* Stand-in for the NewbieGuide library (com.app.hubert.guide): only the members this app calls, written from its callers. */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/** A view left uncovered by a guide page, with some padding around it (always as a rectangle). */
public class HighLight {
    public enum Shape {
        RECTANGLE
    }

    private final View view;
    private final int padding;

    public HighLight(View view, Shape shape, int padding) {
        this.view = view;
        this.padding = padding;
    }

    /** The view's bounds plus padding, in the coordinates of target. */
    public RectF getRectF(View target) {
        int[] viewPos = new int[2];
        int[] targetPos = new int[2];
        view.getLocationInWindow(viewPos);
        target.getLocationInWindow(targetPos);
        float left = viewPos[0] - targetPos[0];
        float top = viewPos[1] - targetPos[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }
}
