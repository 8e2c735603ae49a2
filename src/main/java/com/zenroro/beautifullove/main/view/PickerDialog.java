/*
 * Builds the bottom sheet that SelectCityView, SelectSingleNumView and SelectTimeView put around
 * their NumberPicker wheels: a bar of cancel, optional title and confirm over the caller's wheel
 * view. The dialog is returned unshown, so the caller decides when to call show().
 */
package com.zenroro.beautifullove.main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bottom dialog of the picker views: a bar with "取消", the title (when not null) and "确定"
 * over the wheels. "确定" closes the dialog, then runs onOk.
 */
class PickerDialog {

    static Dialog create(Context context, String title, View wheels, final Runnable onOk) {
        final Dialog dialog = new Dialog(context);
        // A window feature has to be requested before the content is set, so this comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton(context, "取消", Gravity.START);
        TextView ok = barButton(context, "确定", Gravity.END);
        bar.addView(cancel);
        if (title != null) bar.addView(barButton(context, title, Gravity.CENTER));
        bar.addView(ok);
        root.addView(bar);
        root.addView(wheels);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismissal comes first; onOk is run without a null check, so every caller must
                // pass one.
                onOk.run();
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width with bottom gravity makes the dialog a sheet along the lower edge of the
        // screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    private static TextView barButton(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        // Zero width with weight 1 shares the bar evenly: thirds when a title is added, halves
        // without one.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }
}
