/*
 * Builds the title bar in code as a RelativeLayout with fixed children and no XML layout. The
 * constructor creates every child once, and the setters only change a child's text, image,
 * visibility or listener, returning the child where the caller needs more control. The right text
 * and the right image are both aligned to the right edge. The default back action walks the
 * context chain to reach the hosting Activity.
 */
package com.obnotia.mylibrary.commonwidget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotia.mylibrary.R;

/**
 * Title bar: a back image on the left, the title in the middle, a text or an image on the right
 * (both hidden until set) and a thin line at the bottom. Until a listener is set, the back image
 * presses Back on the screen it sits in.
 */
public class NormalTitleBar extends RelativeLayout {

    private final ImageView leftImage;
    private final TextView titleText;
    private final TextView rightTitle;
    private final ImageView rightImage;
    private final View line;

    public NormalTitleBar(Context context) {
        // Delegates with no attributes, for creation from code.
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This gives square 48 dp cells for the images and a 48 dp height for the texts, e.g. 144
        // px at density 3.
        int barHeight = dp(48);
        setBackgroundColor(Color.WHITE);

        leftImage = new ImageView(context);
        // CENTER shows the icon unscaled in the middle of its cell, so the whole 48 dp square is
        // the touch target.
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        leftImage.setImageResource(R.drawable.bar_normal_back);
        LayoutParams lp = new LayoutParams(barHeight, barHeight);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftImage, lp);
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Activity is looked up at click time because getContext() may be a wrapper
                // around the Activity.
                Activity activity = findActivity();
                if (activity != null) activity.onBackPressed();
            }
        });

        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine(true);
        titleText.setGravity(Gravity.CENTER);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        // CENTER_IN_PARENT centres the title on the whole bar rather than between the side
        // children.
        lp.addRule(CENTER_IN_PARENT);
        addView(titleText, lp);

        rightTitle = new TextView(context);
        rightTitle.setTextColor(Color.parseColor("#333333"));
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTitle.setGravity(Gravity.CENTER);
        rightTitle.setPadding(dp(12), 0, dp(12), 0);
        // GONE rather than INVISIBLE, so a hidden right text takes no space and gets no clicks.
        rightTitle.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(rightTitle, lp);

        rightImage = new ImageView(context);
        rightImage.setScaleType(ImageView.ScaleType.CENTER);
        rightImage.setVisibility(GONE);
        lp = new LayoutParams(barHeight, barHeight);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(rightImage, lp);

        line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The height of 1 is in raw pixels, not dp, so the line is one pixel thick on every
        // screen.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(line, lp);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    /** Shows the right text and returns it, e.g. to set its click listener or colour. */
    public TextView setRightTitle(String text) {
        rightTitle.setText(text);
        // Setting the text always reveals the view; setRightTitleVisibility(false) hides it again.
        rightTitle.setVisibility(VISIBLE);
        return rightTitle;
    }

    public void setRightTitleVisibility(boolean visible) {
        rightTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightTextListener(OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
    }

    /** Shows the right image and returns it, e.g. to set its click listener. */
    public ImageView setRightImagSrc(@DrawableRes int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
        return rightImage;
    }

    /** Sets and shows the left image and returns it, e.g. to set its click listener. */
    public ImageView setLeftImagSrc(@DrawableRes int resId) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(VISIBLE);
        return leftImage;
    }

    public void setLeftImagVisibility(boolean visible) {
        leftImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnLeftImagListener(OnClickListener listener) {
        // This replaces the default back listener set in the constructor.
        leftImage.setOnClickListener(listener);
    }

    public void setLineVisibility(int visibility) {
        line.setVisibility(visibility);
    }

    private Activity findActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity appears; a base context that is not a
        // wrapper ends the loop and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float dp) {
        // The cast truncates, e.g. 12 dp at density 1.33 is 15.96 and becomes 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
