/*
 * Shows toasts through the application instance, either as plain text or as a centred custom view
 * with an image above white text on a dark rounded panel. All plain variants go through show,
 * which holds the empty check.
 */
package com.obnotia.mylibrary.commonutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenroro.beautifullove.app.MyApplication;

/**
 * Toasts on the application context, so callers need no Context. An empty message shows nothing.
 * The success flag of showShort/showLong does not change the look.
 */
public class ToastUitl {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg, boolean success) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg, boolean success) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void show(CharSequence msg, int duration) {
        // TextUtils.isEmpty is true for both null and "", so neither of them reaches Toast.
        if (TextUtils.isEmpty(msg)) return;
        // The application context lets this work from any component without an Activity.
        Toast.makeText(MyApplication.getInstance(), msg, duration).show();
    }

    /** A toast with the image above the message. */
    public static void showToastWithImg(String msg, @DrawableRes int img, int duration) {
        if (TextUtils.isEmpty(msg)) return;
        Context context = MyApplication.getInstance();
        float density = context.getResources().getDisplayMetrics().density;
        // This is 16 dp in pixels, e.g. density 2 gives 32 px of padding; the text's top gap is
        // half of it.
        int pad = (int) (16 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        // The colour is ARGB, with alpha CC (about 80% opaque) over black.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ImageView image = new ImageView(context);
        image.setImageResource(img);
        layout.addView(image);

        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);

        // A Toast built with new and given setView shows the custom layout instead of the default
        // text view; setGravity then centres it on the screen.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
