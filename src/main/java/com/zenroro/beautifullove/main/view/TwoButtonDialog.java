/*
 * Base for the simple confirm dialogs: a subclass passes the message and two labels to the
 * constructor and implements onLeft and onRight. The view is built in code in onCreate from final
 * fields, so the texts are fixed once the dialog is constructed.
 */
package com.zenroro.beautifullove.main.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message over two buttons side by side, the right one in the accent colour. A tap on either
 * closes the dialog, then calls onLeft() or onRight().
 */
abstract class TwoButtonDialog extends Dialog {

    private final String message;
    private final String left;
    private final String right;

    TwoButtonDialog(Context context, String message, String left, String right) {
        super(context);
        this.message = message;
        this.left = left;
        this.right = right;
    }

    abstract void onLeft();

    abstract void onRight();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the content is set; with no title bar the message is the only heading.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp in pixels, e.g. 32 px at density 2.0; the message gets twice that above and below.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextSize(16);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        for (int i = 0; i < 2; i++) {
            // Index 0 builds the left button and index 1 the right, which fixes their order in the
            // row.
            final boolean isRight = i == 1;
            TextView button = new TextView(context);
            button.setText(isRight ? right : left);
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER);
            button.setPadding(pad, pad, pad, pad);
            if (isRight) button.setTextColor(Color.parseColor("#FF6F60"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // dismiss runs first, so a subclass callback that opens another dialog or
                    // screen does it with this one closed.
                    if (isRight) onRight(); else onLeft();
                }
            });
            // Zero width with weight 1 gives each button half the row.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
    }
}
