/* Stand-in for the NewbieGuide library (com.app.hubert.guide): only the members this app calls, written from its callers. */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Shows a guide's pages one at a time over the whole activity (added to its content frame). A
 * guide shows once per label: show() does nothing if the label is stored as shown (in
 * SharedPreferences {@link #PREFS}), and otherwise stores it. Each page is
 * a full-screen layer in the page's background colour with holes over its highlighted views, and
 * the page's layout inflated on top; the OnLayoutInflatedListener gets that layout and this
 * controller. The layer takes every touch, so only the page's own buttons act. The enter
 * animation is played; the exit animation is not: a page leaves the screen at once.
 */
public class Controller {
    public static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private ViewGroup parent;
    private FrameLayout current;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        Activity activity = builder.fragment.getActivity();
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(builder.label, false)) {
            return;
        }
        prefs.edit().putBoolean(builder.label, true).apply();
        parent = activity.findViewById(android.R.id.content);
        showPage(0);
    }

    /** Replaces the page on screen with page index (0-based). */
    public void showPage(int index) {
        remove();
        GuidePage page = builder.pages.get(index);
        current = new FrameLayout(parent.getContext());
        current.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        current.setBackground(new PageBackground(current, page));
        current.setClickable(true);
        parent.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View view = LayoutInflater.from(parent.getContext()).inflate(page.getLayoutResId(), current, false);
        current.addView(view);
        page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
        current.startAnimation(page.getEnterAnimation());
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (current != null) {
            current.clearAnimation();
            parent.removeView(current);
            current = null;
        }
    }

    /** Draws a page's background colour with holes over its highlighted views. */
    private static class PageBackground extends Drawable {
        private final View layer;
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        PageBackground(View layer, GuidePage page) {
            this.layer = layer;
            this.page = page;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            for (HighLight highLight : page.getHighLights()) {
                canvas.drawRect(highLight.getRectF(layer), clear);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
